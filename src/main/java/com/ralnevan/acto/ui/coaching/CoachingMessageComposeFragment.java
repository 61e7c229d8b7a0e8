/*
 * Runs a screen where the user composes a coaching message and sends it to chosen users, teams
 * and, optionally, mentors. The view model's LiveData fills name-to-id maps and autocomplete
 * adapters. The tag fields keep the chosen names, and the spinner supplies the scenario. At most
 * one attachment (image, video or document) is chosen through onActivityResult. sendCompose checks
 * the input, turns tag names into id arrays and then posts in one of four ways: image or document
 * as a multipart part, video uploaded first and posted by its returned id, or a plain post. The
 * chosen spinner position is kept in default SharedPreferences under
 * "selected_scenario_item_index" so it survives a trip to the preview screen; back, home and a
 * successful send remove it.
 */
package com.ralnevan.acto.ui.coaching;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.InputType;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.models.CoachingScenario;
import com.ralnevan.acto.data.models.UserNotificaionsCompose;
import com.ralnevan.acto.databinding.FragmentCMessageComposeBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.ForegroundCheckTask;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.view.MeditTextAutoComplete;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.image.loader.ImageLoader;
import com.ralnevan.acto.util.vimeo.VimeoVideoUploader;
import com.ralnevan.acto.viewmodel.CoachingViewModel;
import com.ralnevan.acto.util.offline.FileUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The fragment handles the scenario spinner's selection and the message field's editor action
 * itself. The binding, the view model and the attachment fields are shared by every handler below.
 */
public class CoachingMessageComposeFragment extends BaseDeepFragment implements AdapterView.OnItemSelectedListener, TextView.OnEditorActionListener {
    private static final int REQUEST_CAMERA = 0;
    /**
     * The request codes are passed to startActivityForResult, and onActivityResult uses them to
     * choose the branch that handles each picker's result.
     */
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int CAPTURE_VIDEO_REQUEST_CODE = 101;
    /**
     * Used as the media type of every text part built by createPartFromString.
     */
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Keys under which getInstance stores its arguments.
     */
    private static final String NOTIFICATION_ID = "notificationID";
    private static final String NOTIFICATION_PATH = "notification_video_null";
    private static final int GET_DOC_REQUEST_CODE = 1;
    /**
     * These map display name to id string, as the compose-users LiveData delivers them. If a name
     * appears twice, the later put replaces the earlier id. sendCompose looks each tag up in both
     * usersMap and groupsMap, so a name found in both maps yields both a user id and a group id.
     */
    private HashMap<String, String> usersMap = new HashMap<>();
    private HashMap<String, String> groupsMap = new HashMap<>();
    private HashMap<String, String> mentorsMap = new HashMap<>();
    /**
     * Rebuilt from listName each time the users LiveData delivers. The user tag callback accepts
     * only names it contains.
     */
    private String[] namesArray;
    private ArrayList<String> listID = new ArrayList<>();
    private ArrayList<String> listName = new ArrayList<>();
    /**
     * Stays empty until a date is picked in selectDueDate, and is sent as due_date on both post
     * paths.
     */
    private String selectedDate = "";
    /**
     * Both are captured in sendCompose. postCoachingMessage reads messageLine later, which on the
     * video path happens only after the upload has finished.
     */
    String inputLine, messageLine;
    MeditTextAutoComplete inputUser, inputMentor;
    private List<String> tagList;
    private FragmentCMessageComposeBinding binding;
    private CoachingViewModel coachingViewModel;
    private String selected_uri, video_name, ppath;
    /**
     * emptyFile is created before a camera chooser opens and is read back as the captured photo.
     * temDocFile is the local copy of a picked document, and deleteDocFile removes it.
     */
    private File emptyFile, videoFile, temDocFile;
    private int notification_id;
    private ProgressDialog progressDialog;
    /**
     * onActivityResult clears all three parts and then sets at most one. sendCompose checks the
     * image first, then videoFile, then the document, and if none is set it sends a plain post.
     */
    private MultipartBody.Part imageAttachmentFile;
    private MultipartBody.Part videoAttachmentFile;
    private MultipartBody.Part docsAttachmentFile;
    private SharedPreferences sharedPreferences;
    /**
     * Read from the "view_mentor" preference in onCreateView. This happens before onViewCreated
     * runs initUI, which uses the flag to show or hide the mentor field.
     */
    private boolean isMentorFieldVisible;

    /**
     * Spinner position restored from preferences. Position 0 is always the placeholder that
     * fillScenarios inserts.
     */
    private int selectedScenarioItemIndex = 0;
    /**
     * Puts the notification id and path into the argument bundle under the two keys above.
     */
    public static CoachingMessageComposeFragment getInstance(int notificationId, String path) {
        Bundle args = new Bundle();
        args.putInt(NOTIFICATION_ID, notificationId);
        args.putString(NOTIFICATION_PATH, path);
        CoachingMessageComposeFragment fragment = new CoachingMessageComposeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.compose_);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The view must take focus to receive key events. Otherwise the back-key listener below
        // would never fire.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Back removes the stored scenario position before leaving, so the next compose screen
            // starts again on the placeholder. Returning true stops the key from being handled
            // twice.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("selected_scenario_item_index").apply();
                requireActivity().onBackPressed();
                return true;
            }
            return false;
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The returned root is attached by the fragment machinery.
        binding = FragmentCMessageComposeBinding.inflate(inflater, null, false);
        showActionBar();
        coachingViewModel = new ViewModelProvider(this).get(CoachingViewModel.class);
        // Each of the three buttons' backgrounds is tinted with the user's theme colour. SRC_IN
        // keeps the background's shape and replaces its colour.
        binding.btnSendCoachingMessage.getBackground().setColorFilter(UserManagement.getThemeColor(binding.btnSendCoachingMessage.getContext()), PorterDuff.Mode.SRC_IN);
        binding.btnAttachFile.getBackground().setColorFilter(UserManagement.getThemeColor(binding.btnSendCoachingMessage.getContext()), PorterDuff.Mode.SRC_IN);
        binding.btnPreview.getBackground().setColorFilter(UserManagement.getThemeColor(binding.btnSendCoachingMessage.getContext()), PorterDuff.Mode.SRC_IN);
        // This must be read here so that initUI, which runs from onViewCreated, sees the final
        // value.
        isMentorFieldVisible = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("view_mentor", false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        // Sets the keyboard's action key to Send. onEditorAction only reports that action as
        // handled; it does not send anything.
        binding.coachingMessage.setImeOptions(EditorInfo.IME_ACTION_SEND);
        binding.coachingMessage.setRawInputType(InputType.TYPE_CLASS_TEXT);

    }

    /**
     * Wires every control. Because it uses binding and coachingViewModel, it must run after
     * onCreateView has set them.
     */
    private void initUI() {

        // Registers the scenario observer first, so the spinner has its listener before an adapter
        // arrives.
        fillScenarios();
        binding.spinnerSenario.setOnItemSelectedListener(this);

        binding.btnPreview.setOnClickListener(v -> previewScenario());

        binding.txtDueDateSelect.setOnClickListener(v->selectDueDate());
        inputUser = (MeditTextAutoComplete) binding.getRoot().findViewById(R.id.input_tag_edit_text);
        inputMentor = (MeditTextAutoComplete) binding.getRoot().findViewById(R.id.input_tag_edit_text_mentor);
        binding.coachingMessage.setOnEditorActionListener(this);
        // The observer builds the name/id maps and the autocomplete list from the same response.
        // If the response carries no list, the screen goes back.
        coachingViewModel.getUsersForMessageCompose().observe(getViewLifecycleOwner(), res-> {
            if (res.getUserNotificationComposeList() != null) {
                List<UserNotificaionsCompose> nofiList = res.getUserNotificationComposeList();
                // Only listName is cleared on each delivery. The maps keep entries from earlier
                // deliveries and are overwritten by name.
                listName.clear();
                for (int i = 0; i < nofiList.size(); i++) {
                    // An entry counts as a user only if its id is non-null, is not "0" and differs
                    // from the signed-in user's id. This keeps the sender out of the recipient
                    // map.
                    if (nofiList.get(i).getUserID() != null && !nofiList.get(i).getUserID().equals("0") && !nofiList.get(i).getUserID().equalsIgnoreCase(String.valueOf(UserManagement.getUserID(inputUser.getContext())))) {
                        usersMap.put(nofiList.get(i).getUserName(), nofiList.get(i).getUserID());
                    }
                    if (nofiList.get(i).getGroupID() != null && !nofiList.get(i).getGroupID().equals("0") )
                        groupsMap.put(nofiList.get(i).getGroupName(), nofiList.get(i).getGroupID());

                    // The sender is also left out of the suggestions, by comparing the name with
                    // "user_full_name" ignoring case. One entry can add both a user name and a
                    // group name.
                    if (nofiList.get(i).getUserName() != null && !nofiList.get(i).getUserName().equals("") && !nofiList.get(i).getUserName().equalsIgnoreCase(UserManagement.getSharedPreferences(inputUser.getContext()).getString("user_full_name",""))) {
                        listName.add(nofiList.get(i).getUserName());
                    }
                    if (nofiList.get(i).getGroupName() != null && !nofiList.get(i).getGroupName().equals(""))
                        listName.add(nofiList.get(i).getGroupName());

                }
                // Copied into an array because the adapter and the tag callback both read the
                // array form.
                namesArray = new String[listName.size()];
                for (int i = 0; i < listName.size(); i++)
                    namesArray[i] = listName.get(i);

                if (getActivity() != null) {
                    // Only built while attached to an activity. A threshold of 1 shows suggestions
                    // from the first typed character.
                    ArrayAdapter userAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, namesArray);
                    inputUser.setThreshold(1);
                    inputUser.setAdapter(userAdapter);
                }
            } else {
                requireActivity().onBackPressed();
            }

        });

        // The mentor label and tag field are shown only when the preference is set. Mentors are
        // fetched only in that case, so otherwise mentorsMap stays empty.
        binding.txtTagMentor.setVisibility(isMentorFieldVisible ? View.VISIBLE : View.GONE);
        binding.editTagMentor.setVisibility(isMentorFieldVisible ? View.VISIBLE : View.GONE);
        if(isMentorFieldVisible){
            fillMentors();
        }

        // Restores the position stored by previewScenario. fillScenarios applies it again once its
        // adapter is set.
        selectedScenarioItemIndex = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_scenario_item_index", 0);
        binding.spinnerSenario.setSelection(selectedScenarioItemIndex);

        // Returning false rejects the tag. A tag is accepted only if it matches a suggested name
        // exactly and is not already in the list. On rejection the input is cleared after the
        // warning.
        binding.editTagUser.setTagAddCallBack((String tag) ->
        {
           if  (!Arrays.asList(namesArray).contains(tag))  {
               showWarning(getString(R.string.please_select_user_team));
               inputUser.setText("");
               return false;
           }
           else if (binding.editTagUser.getTagList().contains(tag)) {
               showWarning(getString(R.string.duplicate_name));
               inputUser.setText("");
               return false;
            }
           else
           return true;

        });

        // Mentor tags must be keys of mentorsMap, so only names the mentors LiveData supplied
        // pass. Duplicates get their own warning.
        binding.editTagMentor.setTagAddCallBack((String tag) -> {
            if (!mentorsMap.containsKey(tag)) {
                showWarning(getString(R.string.please_select_user_team));
                inputMentor.setText("");
                return false;
            }
            if (binding.editTagMentor.getTagList().contains(tag)) {
                showWarning(getString(R.string.duplicate_mentor_name));
                inputMentor.setText("");
                return false;
            }
            return true;
        });

        // Choosing a suggestion turns the input text into a tag and clears the input for the next
        // name.
        inputUser.setOnItemClickListener((parent, view, position, id) -> {
                String autoSelected = inputUser.getText().toString();
                binding.editTagUser.addTag(autoSelected);
                inputUser.setText("");
        });

        inputMentor.setOnItemClickListener((parent, view, position, id) -> {
            String autoSelected = inputMentor.getText().toString();
            binding.editTagMentor.addTag(autoSelected);
            inputMentor.setText("");
        });

        // Tapping the tag area opens the keyboard on the matching autocomplete input.
        binding.editTagUser.setOnClickListener(v -> {
            showSoftKeyBoard(inputUser);
        });

        binding.editTagMentor.setOnClickListener(v ->{
            showSoftKeyBoard(inputMentor);
        } );

        binding.btnAttachFile.setOnClickListener(v ->openAttachmentDialog());
        binding.btnSendCoachingMessage.setOnClickListener(v -> sendCompose());

    }



    /**
     * Closes the keyboard so it does not cover the dialog. The picker is pre-filled with the shown
     * date unless the text is still the "select" placeholder.
     */
    protected void selectDueDate() {
        closeSoftKeyBoard(binding.txtDueDateSelect);
        String dueDate = binding.txtDueDateSelect.getText().toString();
        DueDateSelectFragment dueDateSelectFragment = new DueDateSelectFragment();
        if(!dueDate.equalsIgnoreCase(getString(R.string.select))){
            dueDateSelectFragment.setSelectedDate(dueDate);
        }
        dueDateSelectFragment.show(requireActivity().getSupportFragmentManager(),"DueDateSelectFragment");
        // The chosen date is stored for the post and also shown in the field. The shown text then
        // becomes the next pre-fill.
        dueDateSelectFragment.setListener(date->{

            setSelectedDate(date);
            binding.txtDueDateSelect.setText(date);
        });
    }

    /**
     * Position 0 is the placeholder, so it cannot be previewed. Before opening the preview, the
     * real position is stored so that initUI and fillScenarios can restore it when this screen is
     * rebuilt.
     */
    protected void previewScenario() {

        if (binding.spinnerSenario.getSelectedItemPosition() == 0 ) {
            showWarning(getResources().getString(R.string.choose_scenario));
        } else {
            // Store the selected scenario item index in shared preferences
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("selected_scenario_item_index", binding.spinnerSenario.getSelectedItemPosition()).apply();

            openFragment(CoachingPreviewFragment.getInstance((CoachingScenario) binding.spinnerSenario.getSelectedItem()));
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectScenario(parent, view, position, id);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do Nothing here
    }
    /**
     * Child 0 of the spinner is its visible selected view, which is restyled on every selection.
     * The message field and its label are shown only when the scenario allows an additional
     * message, that is, when the flag equals 1.
     */
    protected void selectScenario(AdapterView<?> parent, View view, int position, long id) {
        ((TextView) parent.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_medium));
        Typeface typeFaceReg = ResourcesCompat.getFont(view.getContext(), R.font.poppins_regular);
        ((TextView) parent.getChildAt(0)).setTypeface(typeFaceReg);
        parent.getChildAt(0).setPadding(20, 0, 0, 0);

        CoachingScenario selectedScenario = (CoachingScenario) binding.spinnerSenario.getSelectedItem();
        binding.coachingMessageInputLayout.setVisibility(selectedScenario.getAllowAdditionalMessage() == 1 ? View.VISIBLE : View.GONE);
        binding.txtMessage.setVisibility(selectedScenario.getAllowAdditionalMessage() == 1 ? View.VISIBLE : View.GONE);

    }

    /**
     * Every mentor goes into mentorsMap by name, with the id turned into a string. The signed-in
     * user's entry is then removed from the suggestion list only, so the own name is not offered
     * but is still in mentorsMap.
     */
    private void fillMentors() {
        coachingViewModel.getMentorsForCoachingVideo().observe(getViewLifecycleOwner(), res -> {
            if (res != null) {
                int mentorIndex = -1;
                for (int i = 0; i < res.size(); i++) {
                    mentorsMap.put(res.get(i).getUserName(), res.get(i).getUserId() + "");

                    if (res.get(i).getUserName().equalsIgnoreCase(UserManagement.retrieveUserProfile(inputMentor.getContext()).getFullName())) {
                        // Only the last entry that matches the profile's full name (ignoring case)
                        // is removed, because each match overwrites mentorIndex.
                        mentorIndex = i;
                    }
                }

                if (mentorIndex != -1)
                    res.remove(mentorIndex);

                // Initialize and set up the adapter
                ArrayAdapter mentorsAdapter =  new ArrayAdapter<>(requireContext(), R.layout.spinner_dropdown, res);
                inputMentor.setThreshold(1);
                inputMentor.setAdapter(mentorsAdapter);
            }
        });
    }

    /**
     * Inserts a placeholder at position 0 in every case. If the list is empty it reads "no
     * scenario", otherwise "choose your option". The send button is made visible only when real
     * scenarios exist. Example: three scenarios from the server give four spinner items, with the
     * real ones at positions 1 to 3.
     */
    private void fillScenarios() {
        coachingViewModel.getCoachingScenarios().observe(getViewLifecycleOwner(),res->{
            if(res != null){

                if (!res.isEmpty()) {
                    binding.btnSendCoachingMessage.setVisibility(View.VISIBLE);
                }
                CoachingScenario coachingScenario = new CoachingScenario();
                if(res.isEmpty()){
                    coachingScenario.setName(getString(R.string.no_scenario_option));
                }else{
                    coachingScenario.setName(getString(R.string.choose_your_option));
                }
                // Add the new value to the list at position 0
                res.add(0, coachingScenario);
                // Set up the adapter
                ArrayAdapter<CoachingScenario> coachingScenarioArrayAdapter = new ArrayAdapter<CoachingScenario>(requireActivity(), android.R.layout.simple_spinner_item, res) {
                    @Override
                    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                        TextView view = (TextView) super.getView(position, convertView, parent);
                        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_medium));
                        view.setPadding(20, 0, 0, 0);
                        return view;
                    }
                };
                coachingScenarioArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);

                // Set the adapter to the spinner
                binding.spinnerSenario.setAdapter(coachingScenarioArrayAdapter);
                // Re-applies the stored position now that the adapter holds the items. The earlier
                // setSelection in initUI may have run before any items existed.
                selectedScenarioItemIndex = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_scenario_item_index", 0);
                binding.spinnerSenario.setSelection(selectedScenarioItemIndex);
            }
        });

    }

    /**
     * The checks run in order: offline, placeholder scenario, no tags while more than four
     * characters are typed, typed text already a tag, no tags. Example: no tags and "Anna" typed
     * is only four characters, so it skips the third check and reaches the fifth, which shows the
     * same warning without opening the keyboard.
     */
    private void sendCompose(){
        CoachingScenario selectedScenario = (CoachingScenario) binding.spinnerSenario.getSelectedItem();
        tagList = binding.editTagUser.getTagList();
        inputLine = inputUser.getText().toString();
        messageLine = binding.coachingMessage.getText().toString();

        if (!isOnline()) {
            showWarning(getString(R.string.no_internet_connection));
        } else if (binding.spinnerSenario.getSelectedItemPosition() == 0 ) {
            showWarning(getResources().getString(R.string.choose_scenario));
        } else if (tagList.size() == 0 && inputLine.length() > 4) {
            showWarning(getString(R.string.please_select_at_least_one_user_or_team));
            showSoftKeyBoard(binding.editTagUser);
        } else if (tagList.contains(inputLine)) {
            showWarning(getString(R.string.duplicate_name));
            inputUser.setText("");
        } else if (tagList.size() == 0) {
            showWarning(getString(R.string.please_select_at_least_one_user_or_team));
        }else {
            System.gc();
            // Prepared here for every path, but shown only on the image and document paths.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage(getString(R.string.posting));

            // A tag matching neither map adds no id. A name present in both maps adds one id to
            // each list.
            List<String> users = binding.editTagUser.getTagList();
            List<String> mentors = binding.editTagMentor.getTagList();

            // logic to handle both users and groups together
            List<Integer> userList = new ArrayList<>();
            List<Integer> groupList = new ArrayList<>();

            for (int j = 0; j<users.size(); j++ ) {
                if (usersMap.containsKey(users.get(j))) {
                    int val = Integer.valueOf(usersMap.get(users.get(j)));
                    userList.add(val);
                }
                if (groupsMap.containsKey(users.get(j))) {
                    int val = Integer.valueOf(groupsMap.get(users.get(j)));
                    groupList.add(val);
                }
            }

            // creating final array
            Integer[] user_id_arrays = new Integer[userList.size()];
            Integer[] group_id_arrays = new Integer[groupList.size()];
            Integer[] mentor_id_arrays = new Integer[mentors.size()];


            for (int k = 0; k < userList.size(); k++) {
                user_id_arrays[k] = userList.get(k);
            }

            for (int a = 0; a < groupList.size(); a++) {
                group_id_arrays[a] = groupList.get(a);
            }

            // Each mentor tag is turned back into its id. The mentor tag callback only admits
            // names that are keys of mentorsMap.
            for (int m = 0; m < mentors.size(); m++) {
                mentor_id_arrays[m] = Integer.valueOf(mentorsMap.get(String.valueOf(mentors.get(m))));

            }

            // These multipart text parts are used only by the image and document posts.
            // postCoachingMessage builds its own plain map from the same values.
            Map<String, RequestBody> params = new HashMap<>();
            params.put("message", createPartFromString(messageLine));
            params.put("due_date", createPartFromString(getSelectedDate()));
            params.put("scenario_id",createPartFromString(selectedScenario.getId()+""));
            String[] docsArray = new String[]{"dsdsd", "sddsdssd"};

            // The image is checked first, then the video, then the document. onActivityResult
            // clears all of them on each successful pick, so normally only one is set.
            if (imageAttachmentFile != null) {
                progressDialog.show();
                // Success is a non-null compose result, and failure is a non-null error. Both are
                // acted on only while the fragment is still added, so the dialog and alerts never
                // touch a detached fragment.
                coachingViewModel.postComposeCoachingMessage(user_id_arrays, group_id_arrays,mentor_id_arrays, docsArray, params, imageAttachmentFile).observe(getViewLifecycleOwner(), res -> {
                    if (res.getUserNotificationsCompose() != null) {
                        if (isAdded()) {
                            progressDialog.dismiss();
                            postSuccessful();
                        }

                    } else if (res.getError() != null) {
                        if (isAdded()) {
                            progressDialog.dismiss();
                            SweetAlert.createSweetAlert(getActivity(), res.getError());
                        }
                    }
                });
            } else if (videoFile != null) {
                System.gc();
                // The video is uploaded before any post. The message returned on completion is
                // passed on as the vimeo id. No progress dialog is shown on this path.
                VimeoVideoUploader.getInstance().uploadVideo(getActivity(), videoFile.getAbsolutePath(), new VimeoVideoUploader.UploadListener() {
                    @Override
                    public void onUploadComplete(String message) {
                        // The upload may finish after the view is gone. onDestroyView nulls
                        // binding, and postCoachingMessage reads the spinner through binding.
                        if (binding == null || !isAdded()) {
                            return;
                        }
                        postCoachingMessage(user_id_arrays, group_id_arrays, mentor_id_arrays, message);
                    }

                    @Override
                    public void onUploadStarted() {
                        //do nothing
                    }

                    @Override
                    public void onError(String message) {
                        if (!isAdded()) {
                            return;
                        }
                        SweetAlert.createSweetErrorMessage(getActivity(), getString(R.string.error), message);
                    }
                });

            } else if (docsAttachmentFile != null) {
                System.gc();
                progressDialog.show();
                // Same result handling as the image path. On success, the local copy made in
                // onActivityResult is also deleted.
                coachingViewModel.postComposeCoachingMessage(user_id_arrays, group_id_arrays, mentor_id_arrays, docsArray, params, docsAttachmentFile).observe(getViewLifecycleOwner(), res -> {
                    if (res.getUserNotificationsCompose() != null) {
                        if (isAdded()) {
                            progressDialog.dismiss();
                            postSuccessful();
                            deleteDocFile();
                        }

                    } else if (res.getError() != null) {
                        if (isAdded()) {
                            progressDialog.dismiss();
                            SweetAlert.createSweetAlert(getActivity(), res.getError());
                        }
                    }
                });

            } else {
                // Without an attachment, the message is sent as a plain post with no vimeo id.
                postCoachingMessage(user_id_arrays, group_id_arrays, mentor_id_arrays, null);
            }
        }
    }

    /**
     * Sends the id arrays, the message captured in sendCompose and the due date. The scenario id
     * is read from the spinner at the moment this runs, which on the video path is after the
     * upload. vimeo_id is added only when an upload supplied it.
     */
    private void postCoachingMessage(Integer[] user_id_arrays, Integer[] group_id_arrays, Integer[] mentor_id_arrays, String vimeoid) {

        CoachingScenario selectedScenario = (CoachingScenario) binding.spinnerSenario.getSelectedItem();
        Map<String, Object> params = new HashMap<>();
        params.put("user_ids", user_id_arrays);
        params.put("group_ids", group_id_arrays);
        params.put("mentor_ids", mentor_id_arrays);
        params.put("message", messageLine);
        params.put("due_date", getSelectedDate());
        params.put("scenario_id",selectedScenario.getId());



        if (vimeoid != null ) {
            params.put("vimeo_id",vimeoid);
        }

        // Success here is a non-null object response. As in sendCompose, nothing is shown once the
        // fragment is detached.
        coachingViewModel.postComposeCoachingPlainMessage(params).observe(getViewLifecycleOwner(), res -> {
            if (res.getObjectResponse() != null) {
                if (isAdded()) {
                    postSuccessful();
                }
            } else if (res.getError() != null) {
                if (isAdded()) {
                    SweetAlert.createSweetAlert(getActivity(), res.getError());
                }
            }
        });
    }


    /**
     * Wraps a plain string as a request body with the multipart/form-data type, for use as a text
     * field in the multipart post.
     */
    @NonNull
    private RequestBody createPartFromString(String string) {
        return RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), string);
    }

    /**
     * In the foreground, a success dialog is shown, and confirming it resets the thumbnail, tags,
     * message and attachments, removes the stored scenario position and goes back. Otherwise it
     * goes back at once without the dialog.
     */
    private void postSuccessful() {
        if (ForegroundCheckTask.isAppinForeground(getActivity()))
            SweetAlert.createSweetInfoMessage(getActivity(), getString(R.string.success), getString(R.string.post_success))
                    .setConfirmClickListener(sDialog -> {
                        sDialog.dismiss();
                        binding.imgAttachmentThumbnail.setVisibility(View.INVISIBLE);
                        binding.editTagUser.getTagList().clear();
                        binding.editTagMentor.getTagList().clear();
                        binding.imgAttachmentThumbnail.setImageResource(0);
                        binding.imgAttachmentThumbnail.setBackground(null);
                        binding.coachingMessage.setText("");
                        videoFile = null;
                        imageAttachmentFile = null;
                        videoAttachmentFile = null;
                        docsAttachmentFile = null;
                        closeSoftKeyBoard(binding.coachingMessage);
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("selected_scenario_item_index").apply();
                        requireActivity().onBackPressed();
                    })
                    .show();
        else
            requireActivity().onBackPressed();
    }

    /**
     * Builds a chooser whose main choice is picking a video from the gallery. One capture intent
     * is added for each activity that handles video capture, each with a 1800-second duration
     * limit and a front-camera hint.
     */
    protected void attachVideoRecorded() {
        final Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("video/*");
        galleryIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
        //create a chooser
        Intent chooser = Intent.createChooser(galleryIntent, getString(R.string.select_source));

        //create an intent to capture a video from camera
        try {
            // If creating the file throws, an error alert is shown, but the chooser is still
            // started, with the gallery pick only.
            emptyFile = StringDataHelper.createImageFile();
            final Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 1800);
            captureIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);

            List<Intent> intentList = new ArrayList<>();
            //create an array of camera intents;
            List<ResolveInfo> cameraIntentsList = requireActivity().getPackageManager().queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res :
                    cameraIntentsList) {
                String pack = res.activityInfo.packageName;
                Intent i = new Intent(captureIntent);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                i.setPackage(pack);
                i.putExtra(MediaStore.EXTRA_OUTPUT, "");
                i.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
                intentList.add(i);
            }

            //add the array of camera intents and display the chooser
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[intentList.size()]));
        } catch (IOException e) {
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.file_system_error));
        }
        startActivityForResult(chooser, CAPTURE_VIDEO_REQUEST_CODE);
    }

    /**
     * Works like the video chooser. Here each camera intent writes its photo to emptyFile through
     * a FileProvider uri, and onActivityResult later reads the photo from that file.
     */
    protected void attachImagePressed() {
        final Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");
        //create a chooser
        Intent chooser = Intent.createChooser(galleryIntent, getString(R.string.select_source));

        //create an intent to capture an image from camera
        try {
            emptyFile = StringDataHelper.createImageFile();
            // The authority string has to match the FileProvider declared for the app, or
            // getUriForFile throws.
            Uri outputFileUri = FileProvider.getUriForFile(requireContext(), "com.ralnevan.acto.fileprovider", emptyFile);
            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            List<Intent> intentList = new ArrayList<>();
            //create an array of camera intents;
            List<ResolveInfo> cameraIntentsList = requireActivity().getPackageManager().queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res :
                    cameraIntentsList) {
                String pack = res.activityInfo.packageName;
                Intent i = new Intent(captureIntent);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                i.setPackage(pack);
                i.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                intentList.add(i);
            }

            //add the array of camera intents and display the chooser
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[intentList.size()]));
        } catch (IOException e) {
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.file_system_error));
        }
        startActivityForResult(chooser, CAPTURE_IMAGE_REQUEST_CODE);
    }

    protected void attachDocsPressed() {
        final String[] mimeTypes =
                {"application/msword", // .doc
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .docx
                        "application/vnd.ms-powerpoint", // .ppt
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .pptx
                        "application/vnd.ms-excel", // .xls
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xlsx
                        "text/plain", // .txt
                        "application/pdf",
                        "application/zip"}; // Zip
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 25L * 1024 * 1024);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_file)), GET_DOC_REQUEST_CODE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful pick first drops the image, video and document attachments held from
        // earlier picks. The branch below then sets at most one of them.
        if (resultCode == Activity.RESULT_OK) {
            videoFile = null;
            imageAttachmentFile = null;
            videoAttachmentFile = null;
            docsAttachmentFile = null;

            // A null result intent counts as a camera capture, whose output is already in
            // emptyFile. An intent with no action counts as a gallery pick. Otherwise it counts as
            // a capture only if the action is ACTION_IMAGE_CAPTURE.
            if (requestCode == CAPTURE_IMAGE_REQUEST_CODE) {
                boolean isCamera;
                if (data == null) {
                    isCamera = true;
                } else {
                    final String action = data.getAction();
                    if (action == null) {
                        isCamera = false;
                    } else {
                        isCamera = action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
                    }
                }
                File photoFile;
                if (isCamera) {
                    photoFile = emptyFile;
                    // The captured photo is added to the gallery before it is used as the
                    // attachment.
                    StringDataHelper.addPhotoToGallery(emptyFile, requireActivity());
                } else {
                    Uri uri = data.getData();
                    if (uri == null)
                        return;
                    String path = StringDataHelper.getRealPathFromURI(requireContext(), uri);
                    photoFile = new File(path);
                }


                // Example: "photo.jpg" has its last dot at index 5, which gives "jpg" and then
                // image/jpeg. A name with no dot, or with its only dot first such as ".jpg", gives
                // "". MimeTypeMap finds no type for that, so the error dialog is shown.
                String fileName = photoFile.getName();
                int lastIndexOfDot = fileName.lastIndexOf('.');
                String extension = lastIndexOfDot > 0 ? fileName.substring(lastIndexOfDot + 1) : "";
                String type_att = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                if(type_att == null) {
                    Dialog dialog = SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                            getString(R.string.error_file_selection));
                    dialog.show();
                } else {


                    // The form field name is "Notification". The type is only used to label the
                    // part.
                    imageAttachmentFile = MultipartBody.Part.createFormData("Notification", photoFile.getName(), RequestBody.create(MediaType.parse("image/*"), photoFile));

                    ImageLoader.getInstance(binding.imgAttachmentThumbnail.getId())
                            .load(photoFile)
                            .fit()
                            .centerCrop()
                            .into(binding.imgAttachmentThumbnail);
                    binding.imgAttachmentThumbnail.setVisibility(View.VISIBLE);

                }
            } else if (requestCode == CAPTURE_VIDEO_REQUEST_CODE) {
                // Any exception in this branch, including a missing result intent or path, ends in
                // the camera-app error dialog, and no video is set.
                try {
                    String fileName;
                    Uri uri = data.getData();
                    String path = StringDataHelper.getVideoRealPathFromURI(requireContext(), uri);
                    videoFile = new File(path);
                    fileName = videoFile.getName();
                    int lastIndexOfDot = fileName.lastIndexOf('.');
                    String extension = lastIndexOfDot > 0 ? fileName.substring(lastIndexOfDot + 1) : "";
                    String type_att = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                    // An unknown extension clears videoFile, so sendCompose will not take the
                    // video path.
                    if(videoFile == null || type_att == null) {
                        videoFile = null;
                        Dialog dialog = SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                                getString(R.string.error_file_selection));
                        dialog.show();
                    } else {

                        binding.imgAttachmentThumbnail.setVisibility(View.VISIBLE);

                        // The thumbnail is drawn from a frame of the video. The frame is the
                        // view's background, and a play icon is the foreground image.
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(
                                StringDataHelper.getVideoRealPathFromURI(requireContext(), uri), MediaStore.Images.Thumbnails.MINI_KIND);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                        binding.imgAttachmentThumbnail.setBackground(bitmapDrawable);
                        binding.imgAttachmentThumbnail.setImageResource(R.drawable.svg_notification_video_play);
                    }

                } catch (Exception e) {
                    Dialog dialog = SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                            getString(R.string.camera_app_error));
                    dialog.show();
                }

            } else if (requestCode == GET_DOC_REQUEST_CODE) {
                // A document is copied and attached only when the content resolver reports a MIME
                // type. When no type is reported, nothing is attached, since every attachment was
                // already cleared above.
                try {
                    Uri uri = data.getData();
                    String mimeType = requireActivity().getContentResolver().getType(uri);
                    if (mimeType == null) {
                        String path = StringDataHelper.getPath(getActivity(), uri);
                        if (path != null) {
                            File attachmentFile = new File(path);
                            String filename = attachmentFile.getName();
                        }
                    } else {
                        uri = data.getData();
                        // Reads the display name and size columns from the first row. The cursor
                        // is closed in finally even if reading fails.
                        Cursor returnCursor = requireActivity().getContentResolver().query(uri, null, null, null, null);

                        /*
                         * Get the column indexes of the data in the Cursor,
                         * move to the first row in the Cursor, get the data,
                         * and display it.
                         */
                        String fileName;
                        String file_size;
                        try {
                            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                            returnCursor.moveToFirst();
                            fileName = returnCursor.getString(nameIndex);

                            file_size = Long.toString(returnCursor.getLong(sizeIndex));
                        } finally {
                            returnCursor.close();
                        }
                        int sz = Integer.valueOf(file_size);

                        // The integer division drops the remainder. Example: 24,000,000 bytes /
                        // 1,048,576 = 22, which is accepted. 24,117,248 bytes (23 × 1,048,576)
                        // gives 23 and is rejected with a warning.
                        if (sz / (1024 * 1024) >= 23) {
                            showWarning(getString(R.string.file_size_warning));
                        }  else {
                            // The picked content is copied into the app's external files
                            // directory, because the multipart body is built from a File.
                            String dir = getActivity().getExternalFilesDir(null).toString();
                            int lastIndexOfDot = fileName.lastIndexOf('.');
                            String extension = lastIndexOfDot > 0 ? fileName.substring(lastIndexOfDot + 1) : "";

                            try {
                                // The previous copy is removed first, so only one document copy
                                // exists at a time.
                                deleteDocFile();
                                // resolveInDirectory drops any directory part of the display name
                                // and keeps the copy directly inside dir.
                                File newFile = resolveInDirectory(dir, fileName);
                                temDocFile = newFile;
                                FileUtil.copyFileStream(newFile, uri, getActivity());

                                binding.imgAttachmentThumbnail.setVisibility(View.VISIBLE);
                                binding.imgAttachmentThumbnail.setImageResource(0);
                                binding.imgAttachmentThumbnail.setBackground(null);
                                // The match is case-sensitive, and only "PDF" has an upper-case
                                // case. Any other extension, including the txt and zip types the
                                // picker allows, shows the invalid-format warning, deletes the
                                // copy and attaches nothing.
                                switch (extension) {
                                    case "PDF":
                                    case "pdf":
                                        binding.imgAttachmentThumbnail.setImageResource(R.drawable.svg_file_pdf);
                                        break;
                                    case "doc":
                                        binding.imgAttachmentThumbnail.setImageResource(R.drawable.svg_file_doc);
                                        break;
                                    case "docx":
                                        binding.imgAttachmentThumbnail.setImageResource(R.drawable.svg_file_docx);
                                        break;
                                    case "xls":
                                        binding.imgAttachmentThumbnail.setImageResource(R.drawable.svg_file_xls);
                                        break;
                                    case "xlsx":
                                        binding.imgAttachmentThumbnail.setImageResource(R.drawable.svg_file_xlsx);
                                        break;
                                    case "ppt":
                                        binding.imgAttachmentThumbnail.setImageResource(R.drawable.svg_file_ppt);
                                        break;
                                    case "pptx":
                                        binding.imgAttachmentThumbnail.setImageResource(R.drawable.svg_file_pptx);
                                        break;
                                    default:
                                        showWarning(getString(R.string.invalid_format));
                                        deleteDocFile();
                                        return;
                                }
                                // Uses the same "Notification" field name as the image, with the
                                // original display name as the file name.
                                docsAttachmentFile = MultipartBody.Part.createFormData("Notification", fileName, RequestBody.create(MediaType.parse("application/*"), newFile));
                            } catch (Exception e) {
                                e.printStackTrace();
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
     * Resolves symbolic links and ".." in the result. Example: "../x.pdf" gives getName "x.pdf",
     * so the file is base/x.pdf. The name ".." stays "..", its canonical form is base's parent,
     * the parent check fails and IOException is thrown.
     */
    private static File resolveInDirectory(String dir, String name) throws IOException {
        File base = new File(dir).getCanonicalFile();
        File target = new File(base, new File(name).getName()).getCanonicalFile();
        if (!base.equals(target.getParentFile())) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    /**
     * Deletes the current document copy if it exists and always forgets it. Any exception is
     * swallowed, so callers can call this at any time, including when no copy exists.
     */
    private void deleteDocFile() {
        try {
            if (temDocFile != null && temDocFile.exists()) {
                boolean delete = temDocFile.delete();
            }
            temDocFile = null;
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows a bottom sheet with image, video and document options. The listener starts the
     * matching picker and then dismisses the sheet, and all three buttons share that one listener.
     */
    private void openAttachmentDialog() {
        closeSoftKeyBoard(binding.btnAttachFile);
        final BottomSheetDialog mBottomSheet;
        mBottomSheet = new BottomSheetDialog(requireActivity());
        // The layout is inflated with no parent because the bottom sheet becomes its container.
        @SuppressLint("InflateParams")
        final View bottomView = requireActivity().getLayoutInflater()
                .inflate(R.layout.bottom_attatch_compose_options, null);
        View.OnClickListener attachmentClickListener = v -> {
            if (v.getId() == R.id.video_attachment) {
                attachVideoRecorded();
            } else if (v.getId() == R.id.image_attachment) {
                attachImagePressed();
            } else if (v.getId() == R.id.docs_attachment) {
                attachDocsPressed();
            }
            mBottomSheet.dismiss();
        };
        View docsButton = bottomView.findViewById(R.id.docs_attachment);
        View videoButton = bottomView.findViewById(R.id.video_attachment);
        View imageButton = bottomView.findViewById(R.id.image_attachment);
        imageButton.setOnClickListener(attachmentClickListener);
        videoButton.setOnClickListener(attachmentClickListener);
        docsButton.setOnClickListener(attachmentClickListener);
        mBottomSheet.setContentView(bottomView);
        mBottomSheet.show();

    }


    /**
     * Returns true only for the Send action, so the keyboard action is consumed here. Nothing is
     * posted from the keyboard.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_SEND;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    /**
     * The menu's attach and send items are hidden, because this screen uses its own buttons for
     * both.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.message_compose_attach, menu);
        super.onCreateOptionsMenu(menu, inflater);
        final MenuItem item = menu.findItem(R.id.message_compose_attachment);
        final MenuItem item1 = menu.findItem(R.id.message_compose_send);
        item.setVisible(false);
        item1.setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button clears the stored scenario position, just as the back-key
        // listener in onResume does.
        if (item.getItemId() == android.R.id.home) {
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("selected_scenario_item_index").apply();
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Reports the time spent on this page for the session, then resets the timer values so the
        // next resume starts counting from zero.
        coachingViewModel.postUserSession(requireActivity(),GlobalConstants.COACHING_MESSAGE_COMPOSE_PAGE_ID,"Coaching Message Compose page",timeSpent);
        startTime = null;
        timeSpent = 0;
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // binding is cleared before the views go away. The video upload callback checks for null
        // before touching the view. The local document copy is then deleted so it does not outlive
        // the view.
        binding = null;
        super.onDestroyView();
        deleteDocFile();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
