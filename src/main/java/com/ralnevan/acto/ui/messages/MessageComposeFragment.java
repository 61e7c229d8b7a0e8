/*
 * Lets the user write a message to chosen users and groups and send it, optionally with one image,
 * video or document attached. onCreateView binds the views, restores a video passed in through the
 * arguments and the "data" preferences, and calls initUI. initUI fills an autocomplete from the
 * view model's user and group list and turns each picked name into a tag. The attach menu opens a
 * bottom sheet whose options launch pickers, and onActivityResult turns each pick into a multipart
 * part or a video file kept in fields. sendMessage validates the tags and text, maps names to
 * numeric ids, and sends by one of four paths; postSuccessful then clears the form and leaves the
 * screen.
 */
package com.ralnevan.acto.ui.messages;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.UserNotificaionsCompose;
import com.ralnevan.acto.databinding.BottomAttatchComposeOptionsBinding;
import com.ralnevan.acto.databinding.FragmentMessageComposeBinding;
import com.ralnevan.acto.repository.MessagesComposeRepo;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.ForegroundCheckTask;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.fileUtil.FileDownloadInterface;
import com.ralnevan.acto.util.view.MeditTextAutoComplete;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.image.loader.ImageLoader;
import com.ralnevan.acto.util.vimeo.VimeoVideoUploader;
import com.ralnevan.acto.viewmodel.MessagesViewModel;
import com.ralnevan.acto.util.offline.FileUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.originqiu.library.EditTag;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MessageComposeFragment extends BaseDeepFragment implements FileDownloadInterface {
    /**
     * Media type of the text parts built by createPartFromString.
     */
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell the
     * document, image and video results apart.
     */
    private static final int GET_DOC_REQUEST_CODE = 1;
    private static final int REQUEST_CAMERA = 0;
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int CAPTURE_VIDEO_REQUEST_CODE = 101;
    /**
     * Argument key for the notification id; onCreateView also reads the same value through the
     * literal "notificationID".
     */
    private static final String NOTIFICATION_ID = "notificationID";
    /**
     * Argument key for the video path. onCreateView compares the path value with this same text,
     * so a caller passing it as the path means no video was carried in.
     */
    private static final String NOTIFICATION_PATH = "notification_video_null";
    EditTag emailEditTag;
    EditText txtMessage;
    MeditTextAutoComplete input;
    Switch switchComment;
    ImageView sendImage;
    boolean hidden = true;
    private String inputLine;
    private String ppath;
    private String messageLine;
    private String video_name;
    private String selected_uri;
    private List<String> emailList;
    /**
     * Set in sendMessage to 1 when the comment switch is on and 0 when off, before any send path
     * runs; postMessage reads it when it runs, which for a video is only after the upload
     * finishes.
     */
    private int switchIsChecked;
    /**
     * Array copy of listName, built for the autocomplete adapter.
     */
    private String[] namesArray;
    private ProgressDialog progressDialog;
    /**
     * The picked video. sendMessage uploads this file, so a non-null value is what sends the
     * message down the video path.
     */
    private File videoFile;
    /**
     * Attachment parts. sendMessage checks imageAttachmentFile first, then videoFile, then
     * docsAttachmentFile, so when more than one is set only the first in that order is sent.
     */
    private MultipartBody.Part videoAttachmentFile;
    private MultipartBody.Part imageAttachmentFile;
    private MultipartBody.Part docsAttachmentFile;
    /**
     * File created by StringDataHelper.createImageFile before a picker opens; the image result
     * reads the camera photo back from it.
     */
    private File emptyFile;
    /**
     * Copy of the chosen document in the app's external files directory; deleteDocFile removes it
     * after a successful document send and when the view is destroyed.
     */
    private File temDocFile;
    private int comment_size;
    private SharedPreferences sharedPreferences;
    private int notification_id;
    /**
     * Display name to user id, from the user list; ids that are null or "0" are left out. With a
     * repeated name, the later entry overwrites the earlier one.
     */
    private HashMap<String, String> usersMap = new HashMap<>();
    /**
     * Display name to group id, filled under the same rules as usersMap.
     */
    private HashMap<String, String> groupsMap = new HashMap<>();
    private ArrayList<String> listID = new ArrayList<>();
    /**
     * Each non-empty user name and group name, in list order. It feeds the autocomplete, and
     * sendMessage rejects any tag that is not in it.
     */
    private ArrayList<String> listName = new ArrayList<>();
    private FragmentMessageComposeBinding fragmentMessageComposeBinding;
    private MessagesViewModel messagesViewModel;

    /**
     * Opened through the BackendManager singleton when the fragment object is constructed.
     */
    SQLiteDatabase sqLiteDatabase = BackendManager.getInstance().openDatabase();

    /**
     * Builds the fragment with the notification id and a video path as arguments. onCreateView
     * reads both keys from getArguments without a null check, so instances need to be made with
     * these arguments.
     */
    public static MessageComposeFragment getInstance(int notificationId,String notificationPath) {
        Bundle args = new Bundle();
        MessageComposeFragment fragment = new MessageComposeFragment();
        args.putInt(NOTIFICATION_ID,notificationId);
        args.putString(NOTIFICATION_PATH,notificationPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.compose);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Installs a Back key handler on the root view. On release it hides the keyboard, pops the
     * back stack through MainActivity.popBackStack, and puts a MessagesFragment in the container.
     * Returning true consumes the key so no other handler sees it.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The root view must hold focus, or the key listener below receives no key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Reacting only to ACTION_UP keeps one press from running the handler twice, once for
            // key down and once for key up.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                InputMethodManager inputMethodManager=(InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(txtMessage.getWindowToken(), 0);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                new MainActivity().popBackStack(fragmentManager);
                fragmentManager.beginTransaction().replace(R.id.container, new MessagesFragment()).commit();
                return true;
            }
            return false;
        });

    }

    /**
     * Reports the time spent on this page through the view model, then resets the inherited timing
     * fields so the next visible period counts from zero.
     */
    @Override
    public void onPause() {
        super.onPause();

        messagesViewModel.postUserSession(requireActivity(),GlobalConstants.MESSAGE_COMPOSE_PAGE_ID,"Message Compose page",timeSpent);
        startTime = null;
        timeSpent = 0;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent; the root is returned at the end of this method and attached
        // by the fragment machinery.
        fragmentMessageComposeBinding = FragmentMessageComposeBinding.inflate(inflater,null,false);

        showActionBar();
        bindViews();
        // The view model must exist before initUI, which observes its LiveData.
        messagesViewModel = new ViewModelProvider(this).get(MessagesViewModel.class);

        Bundle bundle = getArguments();

        sharedPreferences = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        // Stored count read from the "data" preferences, 0 when none was saved.
        comment_size = Integer.valueOf(sharedPreferences.getInt("comment_size", 0));

        String videoPath = bundle.getString(NOTIFICATION_PATH);
        notification_id = bundle.getInt(NOTIFICATION_ID);

        // Copies the notificationID argument into "not_id" in the "data" preferences, defaulting
        // to 0.
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putInt("not_id", bundle.getInt("notificationID", 0));
        editor.apply();

        // The sentinel path means no video came in. Clearing the saved video keys keeps an earlier
        // pick from coming back, and the preview stays hidden. When the arguments also hold
        // "retake", the disclaimer and video picker open at once.
        if (videoPath.equals("notification_video_null")) {
            SharedPreferences.Editor editor1 = this.sharedPreferences.edit();
            editor1.remove("path");
            editor1.remove("video_name");
            editor1.remove("selected_uri");
            editor1.apply();

            sendImage.setVisibility(View.GONE);
            String retake = bundle.getString("retake");
            if (retake != null) {
                SharedPreferences.Editor editor2 = this.sharedPreferences.edit();
                editor2.remove("path");
                editor2.remove("video_name");
                editor2.remove("selected_uri");
                editor2.apply();
                showContentDisclaimer();
            }

        } else {
            // A real path was passed. The file path itself is read from the "path" preference
            // saved by the video branch of onActivityResult, while video_name and selected_uri
            // come from the arguments.
            if (this.sharedPreferences != null) {
                ppath = this.sharedPreferences.getString("path",null);
                notification_id = bundle.getInt("notificationID");
                video_name = bundle.getString("video_name");
                selected_uri = bundle.getString("selected_uri");
                    // Both steps below run only when a saved path exists; with none, the screen
                    // opens with no attachment.
                    if (ppath != null) try {
                        videoFile = new File(ppath);
                        videoAttachmentFile = MultipartBody.Part.createFormData("attachment", video_name,
                                RequestBody.create(MediaType.parse("video/*"),videoFile));
                    }
                    catch (ArrayIndexOutOfBoundsException e){
                        // On ArrayIndexOutOfBoundsException it leaves for the messages list
                        // instead of showing the attachment.
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        new MainActivity().popBackStack(fragmentManager);
                        fragmentManager.beginTransaction().replace(R.id.container, new MessagesFragment());
                    }

                    if (ppath != null) {
                        // Shows a mini-size frame of the video as the preview background.
                        sendImage.setVisibility(View.VISIBLE);
                        Bitmap bitmapThumbnail = ThumbnailUtils.createVideoThumbnail(ppath, MediaStore.Video.Thumbnails.MINI_KIND);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmapThumbnail);
                        sendImage.setBackgroundDrawable(bitmapDrawable);
                    }
                }
            }

        // Initial switch state comes from "comment_enabled" in the default preferences: 0 means
        // off and any other value means on. The listener below writes 1 or 0 back, so the choice
        // carries over to the next compose.
        if(PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("comment_enabled",0) == 0){
            switchComment.setChecked(false);
            switchComment.setText(getString(R.string.enable_comment));
        }else{
            switchComment.setChecked(true);
            switchComment.setText(getString(R.string.disable_comment));
        }

        switchComment.setOnCheckedChangeListener((compoundButton, b) -> {
            if (compoundButton.isChecked()) {
                switchComment.setText(getString(R.string.disable_comment));
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("comment_enabled",1).apply();
            } else {
                switchComment.setText(getString(R.string.enable_comment));
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("comment_enabled",0).apply();
            }
        });


        sendImage.setOnClickListener(v -> {

        });
        // Runs last, after bindViews and the view model are ready, because initUI uses both.
        initUI();
        return fragmentMessageComposeBinding.getRoot();
    }

    /**
     * Copies views into fields; it must run before anything that sets listeners. The autocomplete
     * field is found by id under the root instead of through a binding field.
     */
    private void bindViews() {
        emailEditTag = fragmentMessageComposeBinding.shareAttachmentEmailEditTag;
        txtMessage = fragmentMessageComposeBinding.shareAttachmentMessage;
        input = fragmentMessageComposeBinding.getRoot().findViewById(R.id.input_tag_edit_text);
        switchComment = fragmentMessageComposeBinding.switchComment;
        sendImage = fragmentMessageComposeBinding.ndSendImage;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Hooks the recipient autocomplete to the view model's user and group list, focuses it with
     * the keyboard up, and wires tag handling. Each emission of the list rebuilds the suggestions.
     */
    private void initUI() {

        txtMessage.setRawInputType(InputType.TYPE_CLASS_TEXT);

        messagesViewModel.getUsersForMessageComposeLiveData().observe(getViewLifecycleOwner(),messagesComposeRepo -> {
            // A null list leaves the previous suggestions and maps unchanged.
            if (messagesComposeRepo.getUsersForMessageComposeList() != null) {
            List<UserNotificaionsCompose> list = messagesComposeRepo.getUsersForMessageComposeList();
            // listName is rebuilt on each emission, but usersMap and groupsMap are only added to,
            // so names from earlier emissions stay mapped.
            listName.clear();
            for (int i = 0; i < list.size(); i++) {
                // One entry can carry both a user and a group. For example, userName "Ann", userID
                // "7" and a null group puts Ann to "7" in usersMap and "Ann" in listName. A userID
                // of "0" keeps the name out of usersMap, but the name still enters listName.
                if (list.get(i).getUserID() != null && !list.get(i).getUserID().equals("0")) {
                    usersMap.put(list.get(i).getUserName(), list.get(i).getUserID());
                }
                if (list.get(i).getGroupID() != null && !list.get(i).getGroupID().equals("0")) {
                    groupsMap.put(list.get(i).getGroupName(), list.get(i).getGroupID());
                }
                if (list.get(i).getUserName() != null && !list.get(i).getUserName().equals("")) {
                    listName.add(list.get(i).getUserName());
                }
                if (list.get(i).getGroupName() != null && !list.get(i).getGroupName().equals("")) {
                    listName.add(list.get(i).getGroupName());
                }
            }
            namesArray = new String[listName.size()];
            for (int i = 0; i < namesArray.length; i++) {
                namesArray[i] = listName.get(i);
            }
            // for setting the users names
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, namesArray);
            // Suggestions appear after one typed character.
            input.setThreshold(1);
            input.setAdapter(adapter);
        }});

        // for setting keyboard on editext
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        // Forces the soft keyboard open so typing can start in the focused autocomplete field.
        InputMethodManager imm3 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm3.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        // Tapping the tag area sends focus and the keyboard back to the autocomplete field, where
        // names are typed.
        emailEditTag.setOnClickListener(v -> {
            InputMethodManager imm1 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm1.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            input.setFocusableInTouchMode(true);
            input.requestFocus();
        });

        // for duplicate name error
        emailEditTag.setTagAddCallBack(text -> {
            // Returning false stops EditTag from adding the tag, so each name appears at most
            // once; confirming the alert also clears the typed text.
            if (emailEditTag.getTagList().contains(text)){
                SweetAlert.createSweetNoImageMessage(getContext(),getString(R.string.user_error),getString(R.string.duplicate_name)).setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            input.setText("");
                        }).show();
                return false;
            }else {
                return true;
            }

        });

        // for setting name in edittext
        input.setOnItemClickListener((parent, view, position, id) -> {
            // After a suggestion is clicked, the field holds the chosen name; it becomes a tag
            // (subject to the duplicate check above), and the field is cleared for the next name.
            String name = input.getText().toString();
            emailEditTag.addTag(name);
            input.setText("");
        });

    }

    // method for createing partfromstring
    private RequestBody createPartFromString(String descriptionString) {
        // Wraps a plain string as a request body with multipart/form-data type; sendMessage uses
        // it for the "message" part.
        return RequestBody.create(
                MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
    }

    /**
     * Shows a toast only when the app is in the foreground, then resets the tags, preview, text
     * and every attachment field so nothing carries into a later send. It finishes by calling
     * onBackPressed, which leaves the compose screen.
     */
    private void postSuccessful() {
        if (ForegroundCheckTask.isAppinForeground(getActivity()))
            Toast.makeText(getActivity(), getString(R.string.post_success), Toast.LENGTH_SHORT).show();
        emailEditTag.getTagList().clear();
        sendImage.setImageResource(0);
        sendImage.setBackgroundDrawable(null);
        sendImage.setVisibility(View.GONE);
        txtMessage.setText("");
        videoFile = null;
        imageAttachmentFile = null;
        videoAttachmentFile = null;
        docsAttachmentFile = null;
        InputMethodManager imm5 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm5.hideSoftInputFromWindow(txtMessage.getWindowToken(), 0);
        getActivity().onBackPressed();

    }

    /**
     *method to send the message
     */
    private void sendMessage() {

        // Asks the VM to run garbage collection before the send work starts.
        System.gc();

        // Each send attempt clears the saved video keys, even one that fails validation below.
        // videoFile still holds the picked video, so a retry on this screen still sends it.
        sendImage.setVisibility(View.GONE);
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.remove("path");
        editor.remove("video_name");
        editor.remove("selected_uri");
        editor.apply();
        emailList = emailEditTag.getTagList();
        inputLine = input.getText().toString();
        messageLine = txtMessage.getText().toString();

        // Checks run in this order and only the first match shows. No tags with more than four
        // typed characters asks the user to pick from the list. Text equal to an existing tag is a
        // duplicate. No tags at all asks for a name. An empty message asks for text. For example,
        // no tags and "john" typed (four characters) skips the first check and fails the third.
        if (emailList.size() == 0 && inputLine.length() > 4) {
            SweetAlert.createSweetNoImageMessage(getContext(),getString(R.string.user_error),getString(R.string.share_attachment_enter_click2)).setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        InputMethodManager imm2 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm2.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }).show();
        }
        else if (emailList.contains(inputLine)) {
            SweetAlert.createSweetNoImageMessage(getContext(),getString(R.string.user_error),getString(R.string.duplicate_name)).setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        input.setText("");

                    }).show();
        }
        else if (emailList.size() == 0) {
            SweetAlert.createSweetNoImageMessage(getContext(),getString(R.string.user_error),getString(R.string.share_attachment_name_email)).setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss()).show();
        }
        else if (messageLine.matches("")) {
            SweetAlert.createSweetNoImageMessage(getContext(),getString(R.string.user_error),getString(R.string.share_attachment_empty_message)).setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss()).show();
        }
        else {

        // Every tag must be a name from the loaded list; one unknown tag is enough to stop the
        // send.
        boolean emailFlg = false;

        for (int i = 0; i < emailList.size(); i++) {
            if (!listName.contains(emailList.get(i))) {
                emailFlg = true;
            }
        }

        if (emailFlg) {
            SweetAlert.createSweetNoImageMessage(getContext(),getString(R.string.user_error),getString(R.string.share_attachment_name_email)).setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss()).show();
        }
        else {

            // Shown before the send branches; each branch's success or error callback dismisses
            // it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
            progressDialog.setMessage(getString(R.string.uploading));


            List<String> names = emailEditTag.getTagList();
            ArrayList<Integer> user_id = new ArrayList<>();
            ArrayList<Integer> group_id = new ArrayList<>();

            // A name found in both maps adds an id to both lists. For example, tags [Ann, Team]
            // with Ann to "7" in usersMap and Team to "3" in groupsMap give uid {7} and gid {3}.
            // Integer.valueOf throws on an id that is not a number.
            for (int j = 0; j < names.size(); j++) {

                if (usersMap.containsKey(names.get(j))) {
                    user_id.add(Integer.valueOf(usersMap.get(names.get(j))));
                }

                if (groupsMap.containsKey(names.get(j))){
                    group_id.add(Integer.valueOf(groupsMap.get(names.get(j))));
                }
            }
            // Boxed arrays are built for the view model and postMessage calls, which take Integer
            // arrays.
            Integer [] uid = new Integer[user_id.size()];
            for(int i = 0; i<user_id.size();i++){
                uid[i] = user_id.get(i);
            }
            Integer [] gid = new Integer[group_id.size()];
            for(int i = 0; i<group_id.size();i++){
                gid[i] = group_id.get(i);
            }

            // for comment switch
            if (switchComment.isChecked()) {
                switchIsChecked = 1;
            } else {
                switchIsChecked = 0;
            }

            // partMap carries only the message text; recipients, the comment flag and the file go
            // to the call as separate arguments.
            RequestBody message = createPartFromString(messageLine);

            Map<String, RequestBody> partMap = new HashMap<>();
            partMap.put("message", message);

            // Image path: a multipart post through the view model. Each send adds a fresh observer
            // tied to the view's lifecycle.
            if (imageAttachmentFile != null) {
                progressDialog.show();

                messagesViewModel.postMessageCompose(uid, gid, switchIsChecked, partMap, imageAttachmentFile).observe(getViewLifecycleOwner(),new Observer<MessagesComposeRepo>() {
                    @Override
                    public void onChanged(MessagesComposeRepo messagesComposeRepo) {
                        // Work runs only while the fragment is added, because postSuccessful and
                        // the alerts need its activity.
                        if (messagesComposeRepo.getPostComposeMessageNotification() != null) {
                            if (isAdded()){
                                progressDialog.dismiss();
                                postSuccessful();
                            }
                        }else if(messagesComposeRepo.getError()!=null){
                            if (isAdded()) {
                                SweetAlert.createSweetAlert(getActivity(),messagesComposeRepo.getError());
                                progressDialog.dismiss();
                            }
                        }
                    }
                });

            } else if (videoFile != null) {
                System.gc();
                VimeoVideoUploader.getInstance().uploadVideo(getActivity(), videoFile.getAbsolutePath(), new VimeoVideoUploader.UploadListener() {
                    @Override
                    public void onUploadStarted() {
                    }

                    @Override
                    public void onUploadComplete(String videoId) {
                        // Call post method with videoId
                        postMessage(uid,gid,videoId);
                    }

                    @Override
                    public void onError(String error) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        SweetAlert.createSweetErrorMessage(getActivity(),getString(R.string.error),error);
                    }
                });
            } else if (docsAttachmentFile != null) {
                System.gc();
                progressDialog.show();
                messagesViewModel.postMessageCompose(uid, gid, switchIsChecked, partMap, docsAttachmentFile).observe(getViewLifecycleOwner(),new Observer<MessagesComposeRepo>() {
                    @Override
                    public void onChanged(MessagesComposeRepo messagesComposeRepo) {
                        if (messagesComposeRepo.getPostComposeMessageNotification() != null) {
                            if (isAdded()){
                                progressDialog.dismiss();
                                postSuccessful();
                                deleteDocFile();
                            }
                        }else if(messagesComposeRepo.getError()!=null){
                            if (isAdded()) {
                                SweetAlert.createSweetAlert(getActivity(),messagesComposeRepo.getError());
                                progressDialog.dismiss();
                            }
                        }
                    }
                });
            } else {
                postMessage(uid,gid,null);
            }

            // for hiding keyboard
            InputMethodManager imm4 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm4.hideSoftInputFromWindow(txtMessage.getWindowToken(), 0);
        }
        }
    }

    /**
     * Posts the message as a key-value body of user ids, group ids, comment flag and text;
     * "vimeo_id" is added only when an upload produced one. The text and flag come from the fields
     * set by the last sendMessage call.
     */
    private void postMessage(Integer [] uid, Integer [] gid,String vimeoId) {
        Map<String,Object> body = new HashMap<>();
        body.put("user_ids",uid);
        body.put("group_ids",gid);
        body.put("comments_enabled",switchIsChecked);
        body.put("message",messageLine);
        if (vimeoId!= null) {
            body.put("vimeo_id", vimeoId);
        }
        messagesViewModel.postComposePlainMessage(body).observe(getViewLifecycleOwner(),new Observer<MessagesComposeRepo>() {
            @Override
            public void onChanged(MessagesComposeRepo messagesComposeRepo) {
                // A non-null plain-message result means the post succeeded; an error text is shown
                // in an alert instead.
                if (messagesComposeRepo.getPostComposePlainMessageNotification() != null){
                    if (isAdded()){
                        progressDialog.dismiss();
                        postSuccessful();
                    }
                } else if(messagesComposeRepo.getError() != null){
                    progressDialog.dismiss();
                    SweetAlert.createSweetAlert(getActivity(), messagesComposeRepo.getError());
                }
            }
        });
    }

    /**
     * Shows the domain's content disclaimer before the video picker. Accepting opens the picker,
     * and declining only closes the dialog. With no disclaimer text, null or empty, the picker
     * opens at once.
     */
    private void showContentDisclaimer() {
        String content = UserManagement.getDomainContentDisclaimer(requireContext());
        if (content!= null && !content.equals("")){
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            View customLayout = requireActivity().getLayoutInflater().inflate(R.layout.content_disclaimer_dialog, null);
            builder.setView(customLayout);
            AlertDialog addDialog = builder.create();
            addDialog.show();

            WebView content_text = customLayout.findViewById(R.id.webview_content);
            content_text.setVerticalScrollBarEnabled(true);
            // The disclaimer is HTML, rendered with an empty base URL.
            content_text.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");

            Button btn_disclaimer_positive = customLayout.findViewById(R.id.btn_disclaimer_positive);
            Button btn_disclaimer_negative = customLayout.findViewById(R.id.btn_disclaimer_negative);

            btn_disclaimer_negative.setOnClickListener(v -> {
                addDialog.dismiss();
            });

            btn_disclaimer_positive.setOnClickListener(v -> {
                attachVideoRecorded();
                addDialog.dismiss();
            });
        }
        else {
            attachVideoRecorded();
        }
    }

    /**
     * Clears any saved video, then opens a chooser that offers the gallery video picker plus each
     * camera app that can record video. The result returns under CAPTURE_VIDEO_REQUEST_CODE. If
     * creating the temporary file fails, an error shows and the chooser still opens with only the
     * gallery.
     */
    protected void attachVideoRecorded() {

        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.remove("path");
        editor.remove("video_name");
        editor.remove("selected_uri");
        editor.apply();

        // Gallery Intent
        Intent pickIntent = new Intent(Intent.ACTION_PICK,MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("video/*");
        pickIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);

        Intent chooserIntent = Intent.createChooser(pickIntent, getString(R.string.select_source));
        try {
            // The video branch of onActivityResult reads the Uri from the returned Intent, not
            // from this file.
            emptyFile = StringDataHelper.createImageFile();
            // Camera Intent
            List<Intent> cameraIntentList = new ArrayList<Intent>();
            Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // EXTRA_DURATION_LIMIT is in seconds, so 1800 caps a recording at 30 minutes.
            captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 1800);
            captureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            PackageManager packageManager = getActivity().getPackageManager();
            // Building one explicit intent per camera app makes each appear as its own entry next
            // to the gallery in the chooser.
            List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, "");
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                cameraIntentList.add(intent);
            }
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntentList.toArray(new Parcelable[]{}));

        } catch (IOException e) {
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),getString(R.string.file_system_error));
        }

        // The chooser starts only when some activity can handle it; otherwise nothing happens.
        if (chooserIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(chooserIntent, CAPTURE_VIDEO_REQUEST_CODE);
        }

    }

    /**
     * Clears any saved video, then opens a chooser with the gallery image picker and each camera
     * app that can take a photo. Photos from a camera are written to emptyFile. The result returns
     * under CAPTURE_IMAGE_REQUEST_CODE.
     */
    protected void attachImagePressed() {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.remove("path");
        editor.remove("video_name");
        editor.remove("selected_uri");
        editor.apply();

        // Gallery Intent
        Intent pickIntent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");

        // Create the chooser Intent.
        Intent chooserIntent = Intent.createChooser(pickIntent, getString(R.string.select_source));

        Uri outputUri = null;

        try {
            // The camera writes the photo to this file through its content Uri from the app's
            // FileProvider. onActivityResult reads it back from emptyFile, so this field must not
            // change before the result arrives.
            emptyFile = StringDataHelper.createImageFile();
            outputUri = FileProvider.getUriForFile(requireContext(), "com.ralnevan.acto.fileprovider", emptyFile);
            // Determine Uri of camera image to  save.
            List<Intent> cameraIntentList = new ArrayList<Intent>();
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            PackageManager packageManager = getActivity().getPackageManager();
            List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent intent1 = new Intent(captureIntent);
                intent1.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent1.setPackage(packageName);
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                cameraIntentList.add(intent1);
            }
            // Add the camera options.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntentList.toArray(new Parcelable[]{}));
        } catch (IOException e) {
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),getString(R.string.file_system_error));
        }

        // Launches only when something can handle the chooser.
        if (chooserIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(chooserIntent, CAPTURE_IMAGE_REQUEST_CODE);
        }

    }

    /**
     * Opens a document picker limited to Word, PowerPoint, Excel, text, PDF and zip types. The
     * result returns under GET_DOC_REQUEST_CODE, where onActivityResult checks the size and
     * extension again.
     */
    protected void attachDocsPressed() {
        String[] mimeTypes =
                {"application/msword","application/vnd.openxmlformats-officedocument.wordprocessingml.document", // doc & docx
                        "application/vnd.ms-powerpoint","application/vnd.openxmlformats-officedocument.presentationml.presentation", // ppt & pptx
                        "application/vnd.ms-excel","application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // xls & xlsx
                        "text/plain",
                        "application/pdf",
                        "application/zip"};

        Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
        intent1.putExtra(MediaStore.EXTRA_SIZE_LIMIT, (long) 24 * 1024 * 1024); // to limit the file size to 24 mb
        intent1.addCategory(Intent.CATEGORY_OPENABLE);
        intent1.setType("*/*");
        intent1.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

        if (intent1.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(intent1,getString(R.string.choose_file)),GET_DOC_REQUEST_CODE);
        }
    }

    /**
     * Turns a picker result into an attachment field and a preview. Results other than RESULT_OK
     * are ignored. For documents, fileTypeIndex selects the preview icon, and it stays -1 for any
     * extension not listed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int fileTypeIndex=-1;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAPTURE_IMAGE_REQUEST_CODE) {
                try {
                    // A null Intent, or an action of ACTION_IMAGE_CAPTURE, is taken as a camera
                    // result written to emptyFile; otherwise the gallery Uri is resolved to a file
                    // path.
                    boolean bIsCamera = data==null ||
                            (data.getAction() == null ? false : data.getAction().equals(MediaStore.ACTION_IMAGE_CAPTURE));
                    File file = bIsCamera ? emptyFile : new File(StringDataHelper.getRealPathFromURI(getContext(), data.getData()));
                    // Camera photos are also added to the device gallery.
                    if (bIsCamera) StringDataHelper.addPhotoToGallery(file,getActivity());
                    String str = file.getName();
                    // Extension is the text after the last dot; "IMG_1.jpg" gives "jpg". A name
                    // with no dot, or whose only dot is first such as ".jpg", gives an empty
                    // extension.
                    int k = str.lastIndexOf('.');
                    String ext = "";
                    if (k > 0) {
                        ext = str.substring(k + 1);
                    }
                    // MimeTypeMap returns null for an unknown or empty extension, which leads to
                    // the file selection error below.
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                    if (file != null && mimeType != null) {
                        imageAttachmentFile = MultipartBody.Part.createFormData("Notification", file.getName(),
                                RequestBody.create(MediaType.parse("image/*"), file));
                        ImageLoader.getInstance(sendImage.getId()).load(file).fit().centerCrop().into(sendImage);
                        sendImage.setVisibility(View.VISIBLE);
                    } else {
                        SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),getString(R.string.error_file_selection)).show();
                    }
                } catch (Exception e) {
                    SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),getString(R.string.camera_app_error)).show();
                }

            } else if (requestCode == CAPTURE_VIDEO_REQUEST_CODE) {
                try {
                    // A null Intent makes getData throw; the catch below reports it as the camera
                    // app error.
                    Uri selectedVideoUri = data.getData();
                    videoFile = new File(StringDataHelper.getVideoRealPathFromURI(getContext(),selectedVideoUri));
                    String str = videoFile.getName();
                    int k = str.lastIndexOf('.');
                    String ext = "";
                    if (k > 0) {
                        ext = str.substring(k + 1);
                    }
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                    if (videoFile != null && mimeType != null) {
                        sendImage.setVisibility(View.VISIBLE);
                        Bitmap bitmapThumbnail = ThumbnailUtils.createVideoThumbnail(StringDataHelper.getVideoRealPathFromURI(getContext(),selectedVideoUri), MediaStore.Video.Thumbnails.MINI_KIND);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmapThumbnail);
                        sendImage.setBackgroundDrawable(bitmapDrawable);

                        // Saves the path, file name and Uri in the "data" preferences;
                        // onCreateView reads "path" back when its arguments name a video, and each
                        // new pick or send clears these keys.
                        SharedPreferences.Editor editor = this.sharedPreferences.edit();
                        editor.putString("path",StringDataHelper.getVideoRealPathFromURI(getContext(),selectedVideoUri)).putString("video_name",videoFile.getName()).putString("selected_uri",""+selectedVideoUri);
                        editor.apply();
                        sendImage.setOnClickListener(v -> {

                        });
                    } else {
                        SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),getString(R.string.error_file_selection)).show();
                    }
                } catch (Exception e) {
                    SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),getString(R.string.camera_app_error)).show();
                }
            }
            else if (requestCode == GET_DOC_REQUEST_CODE) {
                String pathToDownload = null; // path to where file is to be copied
                try {
                    Uri uri = data.getData();
                    String mimeType = getActivity().getContentResolver().getType(uri);
                    // A Uri whose type the resolver does not know is rejected with the file
                    // selection error.
                    if (mimeType == null) {
                        String path = StringDataHelper.getPath(getActivity(), uri);
                        if (path != null) {
                            new File(path).getName();
                        }
                        SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),getString(R.string.error_file_selection)).show();
                    } else {
                        Uri returnUri = data.getData();
                        // Reads the display name and byte size from the provider's first row.
                        Cursor returnCursor =
                                getActivity().getContentResolver().query(returnUri, null, null, null, null);
                        /*
                         * Get the column indexes of the data in the Cursor,
                         * move to the first row in the Cursor, get the data,
                         * and display it.
                         */
                        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                        returnCursor.moveToFirst();
                        String fileName = returnCursor.getString(nameIndex);
                        String size = Long.toString(returnCursor.getLong(sizeIndex));
                        returnCursor.close();
                        // Checking file size
                        if (Integer.valueOf(size) / (1024 * 1024) >= 23){
                           showWarning(getString(R.string.file_size_warning));
                        } else {
                            // The copy goes to the app's external files directory.
                            pathToDownload = getActivity().getExternalFilesDir(null).toString();
                            // getName drops any directory part of the provider's display name. The
                            // canonical-path check below rejects a name that still resolves
                            // outside that directory by throwing, which the inner catch reports as
                            // a file selection error.
                            fileName = new File(fileName).getName();
                            int k = fileName.lastIndexOf('.');
                            String ext = "";
                            if (k > 0) {
                                ext = fileName.substring(k + 1);

                            }
                            try {
                                // Creating file
                                File DocToSend = new File(pathToDownload + "/" + fileName);
                                String baseDir = new File(pathToDownload).getCanonicalPath() + File.separator;
                                if (!DocToSend.getCanonicalPath().startsWith(baseDir)) {
                                    throw new IOException("Invalid file name: " + fileName);
                                }
                                // Recorded before copying, so deleteDocFile can remove a partial
                                // copy if a later step fails.
                                temDocFile = DocToSend;
                                FileUtil.copyFileStream(DocToSend, uri, getActivity());

                                sendImage.setVisibility(View.VISIBLE);
                                sendImage.setImageResource(0);

                                // The extension match is case-sensitive. Any extension not listed
                                // leaves fileTypeIndex at -1 and falls to the invalid-format warning.
                                switch (ext) {
                                    case "doc":
                                        fileTypeIndex=1;
                                        break;
                                    case "docx":
                                        fileTypeIndex=2;
                                        break;
                                    case "xls":
                                        fileTypeIndex=3;
                                        break;
                                    case "xlsx":
                                        fileTypeIndex=4;
                                        break;
                                    case "ppt":
                                        fileTypeIndex=5;
                                        break;
                                    case "pptx":
                                        fileTypeIndex=6;
                                        break;
                                    case "pdf":
                                        fileTypeIndex=0;
                                        break;
                                    default:
                                        break;
                                }

                                // Chooses the preview icon. An unlisted type deletes the copy,
                                // hides the preview and returns before docsAttachmentFile is set,
                                // so nothing is sent for it.
                                switch(fileTypeIndex){
                                    case 0:
                                        sendImage.setImageResource(R.drawable.svg_file_pdf);
                                        break;
                                    case 1:
                                        sendImage.setImageResource(R.drawable.svg_file_doc);
                                        break;
                                    case 2:
                                        sendImage.setImageResource(R.drawable.svg_file_docx);
                                        break;
                                    case 3:
                                        sendImage.setImageResource(R.drawable.svg_file_xls);
                                        break;
                                    case 4:
                                        sendImage.setImageResource(R.drawable.svg_file_xlsx);
                                        break;
                                    case 5:
                                        sendImage.setImageResource(R.drawable.svg_file_ppt);
                                        break;
                                    case 6:
                                        sendImage.setImageResource(R.drawable.svg_file_pptx);
                                        break;
                                    default:
                                        showWarning(getString(R.string.invalid_format));
                                        DocToSend.delete();
                                        sendImage.setVisibility(View.GONE);
                                        return;
                                }

                                docsAttachmentFile = MultipartBody.Part.createFormData("Notification", fileName,
                                        RequestBody.create(MediaType.parse("application/*"), DocToSend));

                            } catch (Exception e) {
                                e.printStackTrace();
                                SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),getString(R.string.error_file_selection)).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Deletes only the file recorded in temDocFile, if it still exists; errors are printed and
     * swallowed.
     */
    private void deleteDocFile() {
        try {
            String pathToDownload = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.ralnevan.acto/files/";
            File directory = new File(pathToDownload);
            File[] file = directory.listFiles();
            if (temDocFile != null) {
                if (temDocFile.exists()) {
                    temDocFile.delete();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Drops the binding and removes any document copy when the view goes away, whether or not it
     * was sent.
     */
    @Override
    public void onDestroyView() {
        fragmentMessageComposeBinding = null;
        super.onDestroyView();
        deleteDocFile();
    }

    /**
     * Adds the send and attach actions from the message_compose_attach menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
        inflater.inflate(R.menu.message_compose_attach,menu);
        super.onCreateOptionsMenu(menu,inflater);
        LayoutInflater layoutInflater =
                getActivity().getLayoutInflater();
        View layout = layoutInflater.inflate(R.layout.bottom_attatch_compose_options,null);
        TextView videoAttachment = layout.findViewById(R.id.video_attachment);

        if (UserManagement.isFeatureThere(128,getActivity())){
            videoAttachment.setVisibility(View.VISIBLE);
        } else {
            videoAttachment.setVisibility(View.GONE);
        }
    }

    /**
     * Home hides the keyboard. Send runs sendMessage only when online, and shows a warning
     * otherwise. Attach opens a bottom sheet of attachment types. Every item still goes to the
     * superclass afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(txtMessage.getWindowToken(), 0);
                break;
            }
            case R.id.message_compose_send: {
                if (isOnline())
                sendMessage();
                else
                    showWarning(getString(R.string.no_internet_connection));
                break;
            }
            case R.id.message_compose_attachment:
                InputMethodManager imm = (InputMethodManager)requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(txtMessage.getWindowToken(), 0);
                BottomSheetDialog dialog = new BottomSheetDialog(requireActivity());
                BottomAttatchComposeOptionsBinding bottomAttatchComposeOptionsBinding = BottomAttatchComposeOptionsBinding.inflate(requireActivity().getLayoutInflater(),null,false);
                // The video option shows only when UserManagement.isFeatureThere reports feature
                // 128 for this user.
                if (!UserManagement.isFeatureThere(128,requireActivity())) {
                    bottomAttatchComposeOptionsBinding.videoAttachment.setVisibility(View.GONE);
                }

                // One listener serves all three options, switching on the clicked view's id. The
                // video option goes through the disclaimer first, and the sheet closes after any
                // choice.
                View.OnClickListener onClickListener = view -> {
                    switch (view.getId()){
                        case R.id.image_attachment:{
                            attachImagePressed();
                            break;
                        }
                        case R.id.video_attachment:{
                            showContentDisclaimer();
                            break;
                        }
                        case R.id.docs_attachment:{
                            attachDocsPressed();
                            break;
                        }
                    }
                    dialog.dismiss();
                };

                bottomAttatchComposeOptionsBinding.docsAttachment.setOnClickListener(onClickListener);
                bottomAttatchComposeOptionsBinding.videoAttachment.setOnClickListener(onClickListener);
                bottomAttatchComposeOptionsBinding.imageAttachment.setOnClickListener(onClickListener);
                dialog.setContentView(bottomAttatchComposeOptionsBinding.getRoot());
                dialog.show();
        }
        // Called for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Passes the warning to the base fragment's implementation.
     */
    @Override
    public void showWarning(String message){
        super.showWarning(message);
    }


    /**
     * FileDownloadInterface callbacks; this fragment does nothing in any of them.
     */
    @Override
    public void downloadCompleted(File file) {

    }

    @Override
    public void downloadError() {

    }

    @Override
    public void updateProgress(int d) {

    }
}
