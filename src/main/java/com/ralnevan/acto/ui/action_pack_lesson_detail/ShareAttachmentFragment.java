/*
 * Lets the user email one or several content items to a list of addresses, with address
 * suggestions drawn from a local SQLite UserContact table, the backend's contact list and the
 * device's contacts. The static factories put ids and names into the arguments Bundle,
 * onCreateView reads them back, creates the table if needed and fills the subject, then initUI
 * loads the suggestion lists and wires the tag field and the contact-details dialog. Adding a tag
 * can open that dialog, whose OK or Send action runs saveContactDetails to store the contact
 * locally, remotely or both. The menu's send item runs sendEmail, which turns every tag into a
 * bare address and chooses between a Retrofit call and an Rx request. The db handle, the two email
 * lists, the dialog and mListener are shared by these steps.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ResponseMessage;
import com.ralnevan.acto.data.models.ShareAttachment;
import com.ralnevan.acto.data.models.UserContact;
import com.ralnevan.acto.data.models.UserContact_Helper;
import com.ralnevan.acto.databinding.FragmentShareAttachmentBinding;
import com.ralnevan.acto.databinding.UserDetailShareAttachmentBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.sensor.FullScreenHelper;
import com.ralnevan.acto.util.view.MeditTextAutoComplete;
import com.ralnevan.acto.util.view.StatusBarHelper;
import com.ralnevan.acto.util.view.SweetAlert;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;

/**
 * Implements the permission callback so that onRequestPermissionsResult can load contact
 * suggestions once READ_CONTACTS is granted.
 */
public class ShareAttachmentFragment extends BaseDeepFragment implements ActivityCompat.OnRequestPermissionsResultCallback {

  private FragmentShareAttachmentBinding binding;
  /**
   * ccStatus is 1 when the send-copy box is checked at send time, else 0; the four ids come from
   * arguments, and Bundle.getInt gives 0 for a key that the chosen factory did not set.
   */
  private int ccStatus = 0, mContentID, mActionContentTempID, mFolderID, mCollectionID;
  /**
   * Set directly by the factories and not stored in the Bundle, so it is not restored with the
   * arguments; every use checks it for null.
   */
  private ShareAttachmentListener mListener;
  private int mUserDownloadID;
  /**
   * Filled only by getInstanceMulti; the other factories leave the key out, so it is null for
   * single shares.
   */
  private ArrayList<Integer> action_content_ids;
  /**
   * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
   */
  private static final int PERMISSION_REQUEST_CONTACTS = 0;
  private String subjectLine, message, contentType;
  private String mContentName;
  private List<String> emailList,repeatedEmails;
  /**
   * Opened in onCreateView and read by the local AsyncTasks and by saveContactDetails when
   * inserting a contact.
   */
  private SQLiteDatabase db;
  /**
   * Addresses already stored on the server and in the local table; the tag callback and
   * saveContactDetails compare against them to decide whether to ask for contact details and where
   * to save them.
   */
  private ArrayList<String> remoteDBEmails, localDBEmails;
  /**
   * The tag list after each "(name) address" entry has been replaced by its bare address; this is
   * what the send requests receive.
   */
  private List<String> addressArray;
  private List<UserContact> userContactEmailList = new ArrayList<>();
  /**
   * The contact-details dialog, built once in initUI and re-shown with cleared fields whenever a
   * new tag needs details.
   */
  private AlertDialog alertDialog;
  /**
   * The address entry field; its suggestion adapter is set by getAllUserContactEmails once
   * contacts can be read.
   */
  MeditTextAutoComplete  input;

  /**
   * Called when the user confirms the result alert after a send, whether it succeeded or failed.
   */
  public interface ShareAttachmentListener {
    void attachmentShared();
  }

  /**
   * Factory for one content item; the template, collection and folder keys are left unset, so
   * onCreateView reads them as 0.
   */
  public static ShareAttachmentFragment getInstance(String contentType, ShareAttachmentListener mListener, int actionContentId, int actionPackDownloadID, String Name) {
    ShareAttachmentFragment shareAttachmentFragment = new ShareAttachmentFragment();
    shareAttachmentFragment.mListener = mListener;
    Bundle args = new Bundle();
    args.putInt("actionContentId", actionContentId);
    args.putInt("userActionPackDownloadID", actionPackDownloadID);
    args.putString("Name",Name);
    args.putString("contentType", contentType);
    shareAttachmentFragment.setArguments(args);
    return shareAttachmentFragment;
  }

  /**
   * Factory that also carries template, collection and folder ids, which sendEmail uses to pick
   * the request type when the download id is 55.
   */
  public static ShareAttachmentFragment getInstance(String contentType, ShareAttachmentListener mListener, int actionContentId,int actionContentTemplateId,int collectionId,int folderId, int actionPackDownloadID, String Name) {
    ShareAttachmentFragment shareAttachmentFragment = new ShareAttachmentFragment();
    shareAttachmentFragment.mListener = mListener;
    Bundle args = new Bundle();
    args.putInt("actionContentId", actionContentId);
    args.putInt("action_content_template_id", actionContentTemplateId);
    args.putInt("collection_id", collectionId);
    args.putInt("folder_id", folderId);
    args.putInt("userActionPackDownloadID", actionPackDownloadID);
    args.putString("Name",Name);
    args.putString("contentType", contentType);
    shareAttachmentFragment.setArguments(args);
    return shareAttachmentFragment;
  }

  /**
   * Factory for several items; the names list later becomes the subject, and contentType must
   * differ from "single" for sendEmail to send the id list.
   */
  public static ShareAttachmentFragment getInstanceMulti(String contentType, ShareAttachmentListener mListener, ArrayList<Integer> action_content_ids, int actionPackDownloadID, ArrayList<String> actionMultiContentNames) {
    ShareAttachmentFragment shareAttachmentFragment = new ShareAttachmentFragment();
    shareAttachmentFragment.mListener = mListener;
    Bundle args = new Bundle();
    args.putIntegerArrayList("action_content_ids", action_content_ids);
    args.putInt("userActionPackDownloadID", actionPackDownloadID);
    args.putStringArrayList("actionMultiContentNames", actionMultiContentNames);
    args.putString("contentType", contentType);
    shareAttachmentFragment.setArguments(args);
    return shareAttachmentFragment;
  }

  @Override
  public String getToolbarTitle() {
    return getString(R.string.share_attachment);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    binding = FragmentShareAttachmentBinding.inflate(inflater,container,false);

    showActionBar();
    input = (MeditTextAutoComplete) binding.getRoot().findViewById(R.id.input_tag_edit_text);
    // Every key is read whichever factory was used: absent int keys become 0 and absent list keys
    // null, so the later branches rely on contentType to know which values are real.
    action_content_ids = requireArguments().getIntegerArrayList("action_content_ids");
    ArrayList<String> actionMultiContentNames = requireArguments().getStringArrayList("actionMultiContentNames");
    mContentID = requireArguments().getInt("actionContentId");
    mActionContentTempID = requireArguments().getInt("action_content_template_id");
    mCollectionID = requireArguments().getInt("collection_id");
    mFolderID = requireArguments().getInt("folder_id");
    mUserDownloadID = requireArguments().getInt("userActionPackDownloadID");
    contentType = requireArguments().getString("contentType");
    mContentName = requireArguments().getString("Name");

    // The message box offers a Send key on the soft keyboard and takes plain single-class text
    // input.
    binding.shareAttachmentMessage.setImeOptions(EditorInfo.IME_ACTION_SEND);
    binding.shareAttachmentMessage.setRawInputType(InputType.TYPE_CLASS_TEXT);

    // The table is created before initUI starts the tasks that query it, so a fresh install reads
    // an empty table instead of failing on a missing one.
    db = BackendManager.getInstance().openDatabase();
    db.execSQL("CREATE TABLE IF NOT EXISTS UserContact (" +
        "id INTEGER PRIMARY KEY NOT NULL," +
        "user_id INTEGER ," +
        "first_name TEXT ," +
        "last_name TEXT ," +
        "email TEXT NOT NULL," +
        "phone TEXT , " +
        "create_date DATETIME DEFAULT CURRENT_TIMESTAMP ," +
        "update_date DATETIME DEFAULT CURRENT_TIMESTAMP )");

    // Any contentType other than "single" takes the multi path and needs the names list to be
    // non-null.
    if (contentType.equals("single")) {
      binding.shareAttachmentSubject.setText(mContentName);
    } else {
      String contentName = "";
      // Names are concatenated with no separator, e.g. ["Intro", "Quiz"] gives the subject
      // "IntroQuiz"; setText runs on each pass, so the last call shows the full string.
      for (int i = 0; i < actionMultiContentNames.size(); i++) {
        contentName = contentName + actionMultiContentNames.get(i);
        binding.shareAttachmentSubject.setText(contentName);
      }
    }
    // An exception from initUI, such as a failed contact query, is only logged; the view is still
    // returned without the remaining wiring.
    try{
    initUI();
    } catch (Exception e){
      Log.d("errorShare", "" + e.getMessage());
    }
    return binding.getRoot();
  }
  /**
   * Sets up focus and keyboard, contact suggestions, the send-copy default, the contact-details
   * dialog and the tag validation callback, in that order.
   */
  private void initUI() throws Exception {
    input.requestFocus();
    input.setShowSoftInputOnFocus(true);
    InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    // Forces the keyboard open so the user can type an address straight away.
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    // With permission granted, suggestions load now; otherwise the request is made only when no
    // rationale is due, and the result arrives in onRequestPermissionsResult.
    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CONTACTS)
        != PackageManager.PERMISSION_GRANTED) {
      if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_CONTACTS)) {
        ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_CONTACTS}, PERMISSION_REQUEST_CONTACTS);
      }
    } else {
      getAllUserContactEmails();
    }
    // Picking a suggestion copies its text, possibly "(first last) address", into a new tag and
    // clears the field for the next entry.
    input.setOnItemClickListener((parent, view, position, id) -> {
      String emails = input.getText().toString();  // this is the selected item
      binding.shareAttachmentEmailEditTag.addTag(emails);
      input.setText("");
    });
    // The send-copy box starts checked when UserManagement.isFeatureThere returns true for the id
    // passed here.
    binding.checkSendCopy.setChecked(UserManagement.isFeatureThere(204,requireActivity()));
// *************************************Adding User Contact To Email List Dialog *************************************************

    try {

      // The get() calls wait until each task's doInBackground returns. localDBEmails and
      // remoteDBEmails are read by the tag callback and by saveContactDetails, so they are loaded
      // before those handlers are set.
      UserEmailsFromLocalDBUserContactTable localDBUserContactEmails = new UserEmailsFromLocalDBUserContactTable(this);
      localDBEmails = localDBUserContactEmails.execute().get();
      UserEmailsFromRemoteDBUserContactTable getRemoteUserContacts = new UserEmailsFromRemoteDBUserContactTable(this);
    // The remote task lowercases every address and returns whatever it collected before any
    // failure, so a network error yields an empty list instead of an exception.
    remoteDBEmails = getRemoteUserContacts.execute("https://api.acto.example/").get();

    } catch (InterruptedException | ExecutionException e) {
      e.printStackTrace();
    }

    // The form is inflated once with no parent; the same views are reused each time the dialog is
    // shown, which is why every show clears them first.
    UserDetailShareAttachmentBinding userDetailShareAttachmentBinding =
        UserDetailShareAttachmentBinding.inflate(requireActivity().getLayoutInflater(),null,false);


    // Set up the contact details form.
    AutoCompleteTextView txtUserName = userDetailShareAttachmentBinding.txtUserName;
    AutoCompleteTextView txtUserLastName = userDetailShareAttachmentBinding.txtUserLastName;
    AutoCompleteTextView txtUserEmail = userDetailShareAttachmentBinding.txtUserEmail;
    AutoCompleteTextView txtUserPhoneNo = userDetailShareAttachmentBinding.txtUserPhoneNo;
    LinearLayout btnUserDetailOK = userDetailShareAttachmentBinding.btnUserDetailOK;
    LinearLayout btnUserDetailCancel = userDetailShareAttachmentBinding.btnUserDetailCancel;

    // Not cancelable, so only the Cancel button or a successful save closes the form.
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_Alert);
    builder.setCancelable(false);
    builder.setView(userDetailShareAttachmentBinding.getRoot());
    alertDialog = builder.create();

    // Done on the first-name field moves focus to the last name, and Done there moves it to the
    // email field, giving a keyboard path through the form.
    txtUserName.setOnEditorActionListener((textView, id, keyEvent) -> {
      if (id == EditorInfo.IME_ACTION_DONE) {
        txtUserLastName.setFocusable(true);
        txtUserLastName.requestFocus();
        return true;
      }
      return false;
    });

    txtUserLastName.setOnEditorActionListener((textView, id, keyEvent) -> {
      if (id == EditorInfo.IME_ACTION_DONE) {
        txtUserEmail.setFocusable(true);
        txtUserEmail.requestFocus();
        return true;
      }
      return false;
    });

    // Send from the email or phone field saves just like the OK button, so the form can be
    // submitted without touching the screen.
    txtUserEmail.setOnEditorActionListener((textView, id, keyEvent) -> {
      if (id == EditorInfo.IME_ACTION_SEND) {
        saveContactDetails(localDBEmails, remoteDBEmails, txtUserName, txtUserLastName, txtUserEmail, txtUserPhoneNo);
        return true;
      }
      return false;
    });

    txtUserPhoneNo.setOnEditorActionListener((textView, id, keyEvent) -> {
      if (id == EditorInfo.IME_ACTION_SEND ) {
        saveContactDetails(localDBEmails, remoteDBEmails, txtUserName, txtUserLastName, txtUserEmail, txtUserPhoneNo);
        return true;
      }
      return false;
    });


// *************************************Adding User Contact To Email List Dialog END *************************************************

    binding.shareAttachmentEmailEditTag.setTagAddCallBack(tag -> {
      // email keeps the tag as typed and email1 is the bare address; the callback returns true
      // only for a valid address not already tagged, and both error paths show an alert and return
      // false.
      String email = tag; // actualEmail
      String email1 = tag;
      if (tag.contains("(") && tag.indexOf(")") > tag.indexOf("(")) {
        email1 = tag.replace(tag.substring(tag.indexOf("("), tag.indexOf(")") + 1), "").trim();
      }
      // *************************** To Add Users Name as well as email note ******************************
      if ((localDBEmails.contains(email) && remoteDBEmails.contains(email)) || (localDBEmails.contains(email1) && remoteDBEmails.contains(email1))) {

        // already stored locally and remotely, no contact details needed
      } else if ((localDBEmails.contains(email) && !remoteDBEmails.contains(email)) || (localDBEmails.contains(email1) && !remoteDBEmails.contains(email1))) {
        // The OK and Cancel listeners are set again on each show; they capture the same views, so
        // reassigning them just replaces the old listener.
        alertDialog.show();
        txtUserName.setText("");
        txtUserName.requestFocus();
        txtUserLastName.setText("");
        txtUserEmail.setText(email1);
        txtUserPhoneNo.setText("");
        btnUserDetailOK.setOnClickListener(v -> saveContactDetails(localDBEmails, remoteDBEmails, txtUserName, txtUserLastName, txtUserEmail, txtUserPhoneNo));
        btnUserDetailCancel.setOnClickListener(v -> alertDialog.dismiss());

      } else if ((!localDBEmails.contains(email) && remoteDBEmails.contains(email)) || (!localDBEmails.contains(email1) && remoteDBEmails.contains(email1))) {
        alertDialog.show();
        txtUserName.setText("");
        txtUserName.requestFocus();
        txtUserLastName.setText("");
        txtUserEmail.setText(email1);
        txtUserPhoneNo.setText("");
        btnUserDetailOK.setOnClickListener(v -> saveContactDetails(localDBEmails, remoteDBEmails, txtUserName, txtUserLastName, txtUserEmail, txtUserPhoneNo));
        btnUserDetailCancel.setOnClickListener(v -> alertDialog.dismiss());

      } else {
        alertDialog.show();
        txtUserName.setText("");
        txtUserName.requestFocus();
        txtUserLastName.setText("");
        txtUserEmail.setText(email1);
        txtUserPhoneNo.setText("");
        btnUserDetailOK.setOnClickListener(v -> saveContactDetails(localDBEmails, remoteDBEmails, txtUserName, txtUserLastName, txtUserEmail, txtUserPhoneNo));
        btnUserDetailCancel.setOnClickListener(v -> alertDialog.dismiss());
      }
      if (UserManagement.isValidEmail(email1) && !binding.shareAttachmentEmailEditTag.getTagList().contains(email)) {
        return true;
      } else if (binding.shareAttachmentEmailEditTag.getTagList().contains(email) || binding.shareAttachmentEmailEditTag.getTagList().contains(email1)) {
        SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.duplicate_email))
            .setConfirmText(getString(R.string.ok))
            .setConfirmClickListener(sDialog -> {
              alertDialog.dismiss();
              sDialog.dismiss();
              input.setText("");
            }).show();
              return false;
      } else {
        SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
            getString(R.string.share_attachment_invalid_email))
            .setConfirmText(getString(R.string.ok))
            .setConfirmClickListener(sDialog -> {
              sDialog.dismiss();
              alertDialog.dismiss();
              InputMethodManager imm2 = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
              imm2.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }).show();
              return false;
      }
    });
  }
  /**
   * Validates the recipients, subject and text still in the input field, then sends through one of
   * three request paths and hides the keyboard.
   */
  private void sendEmail() {
    // Text still in the input field that was never turned into a tag; it is parsed below so that
    // typed but uncommitted addresses are not lost.
    String email2 = input.getText().toString();

      emailList = binding.shareAttachmentEmailEditTag.getTagList();
      // With no tags and more than four typed characters, the user is shown an alert and nothing
      // is sent; shorter text falls through to the parsing below.
      if (emailList.size() == 0 && email2.length()>4) {
        SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.share_attachment_enter_click))
            .setConfirmText(getString(R.string.ok))
            .setConfirmClickListener(sDialog -> {
              sDialog.dismiss();
              InputMethodManager imm2 = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
              imm2.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }).show();
      } else {
        // Typed text equal to an existing tag is reported as a duplicate and cleared, and nothing
        // is sent on this press.
        if (emailList.contains(email2)){
          SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.duplicate_email))
              .setConfirmText(getString(R.string.ok))
              .setConfirmClickListener(sDialog -> {
                sDialog.dismiss();
                input.setText("");
              }).show();
        }
        else {
          if (!email2.matches("")) {
            String splitEmail = email2.replace(",", " ");
            String[] newEmailList = splitEmail.split("\\s+");
            for (String s : newEmailList) {
              if (s.contains("(") && s.indexOf(")") > s.indexOf("(")) {
                String emailFromName = s.replace(s.substring(s.indexOf("("), s.indexOf(")") + 1), "").trim();
                if (UserManagement.isValidEmail(emailFromName)) {
                  binding.shareAttachmentEmailEditTag.addTag(s);
                }
              }
              else {
                if (UserManagement.isValidEmail(s)) {
                  binding.shareAttachmentEmailEditTag.addTag(s);
                }
              }
            }
          }
          // Entries holding "(" are swapped in place for their bare address, so the list sent
          // holds addresses only.
          addressArray = binding.shareAttachmentEmailEditTag.getTagList();
          String emailFromName;
          for (int i = 0; i < addressArray.size(); i++) {
            if (addressArray.get(i).contains("(")){
              emailFromName = addressArray.get(i).replace(addressArray.get(i).substring(addressArray.get(i).indexOf("("),
                  addressArray.get(i).indexOf(")")+1),"").trim();
              addressArray.remove(i);
              addressArray.add(i,emailFromName);
            }
          }
          subjectLine = binding.shareAttachmentSubject.getText().toString();
          message = binding.shareAttachmentMessage.getText().toString();
          // Checks run in order: no addresses, then an empty subject; an empty message is allowed.
          if (addressArray.size() == 0) {
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                    getString(R.string.share_attachment_empty_email))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(sDialog -> {
                      sDialog.dismiss();
                    }).show();
          } else if (subjectLine.matches("")) {
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error),
                    getString(R.string.share_attachment_empty_subject))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(sDialog -> sDialog.dismiss()).show();
          } else {
            if (binding.checkSendCopy.isChecked()) {
              ccStatus = 1;
            } else {
              ccStatus = 0;
            }
            // Single shares go through one of two request types depending on the download id;
            // everything else sends the whole id list.
            if (contentType.equals("single")) {
              // A download id of 55 takes the resource-share request built from content, template,
              // collection and folder ids; any other id uses postShareAttachment.
              if (mUserDownloadID == 55) {
                int actionContentIdSelfShare[]= {mContentID};
                int action_content_template_id[]= {mActionContentTempID};
                int collectionIdSelfShare = mCollectionID;
                int folderIdIdSelfShare = mFolderID;
                String[] emails = addressArray.toArray(new String[addressArray.size()]);
                Call<Map<String, Object>> call=null;
                // The int before ccStatus names which id is set: 0 when collection, template and
                // folder are all zero, then 1 for template, 2 for collection, 3 for folder; e.g.
                // content 0, template 0, collection 7, folder 0 gives 2, and the first matching
                // branch wins.
                if (collectionIdSelfShare==0 && mActionContentTempID == 0 && mFolderID == 0){
                   call = BackendManager.getInstance().postShareMyResourceAttachmentDetails(actionContentIdSelfShare,
                      action_content_template_id, collectionIdSelfShare, folderIdIdSelfShare,
                          emails, subjectLine, message, 0, ccStatus);
              } else if (actionContentIdSelfShare[0]==0 && collectionIdSelfShare ==0 && folderIdIdSelfShare ==0) {
                   call = BackendManager.getInstance().postShareMyResourceAttachmentDetails(actionContentIdSelfShare,
                      action_content_template_id, collectionIdSelfShare, folderIdIdSelfShare,
                          emails, subjectLine, message, 1, ccStatus);
              } else if (actionContentIdSelfShare[0]==0 && action_content_template_id[0]==0 && folderIdIdSelfShare ==0) {
                   call = BackendManager.getInstance().postShareMyResourceAttachmentDetails(actionContentIdSelfShare,
                      action_content_template_id, collectionIdSelfShare, folderIdIdSelfShare,
                          emails, subjectLine, message, 2, ccStatus);
              } else if (actionContentIdSelfShare[0]==0 && action_content_template_id[0]==0 && collectionIdSelfShare ==0) {
                   call = BackendManager.getInstance().postShareMyResourceAttachmentDetails(actionContentIdSelfShare,
                      action_content_template_id, collectionIdSelfShare, folderIdIdSelfShare,
                          emails, subjectLine, message, 3, ccStatus);
              }

              call.enqueue(new Callback<Map<String, Object>>() {
                @Override
                public void onResponse(Call<Map<String, Object>> call, Response<Map<String, Object>> response) {

                  // Only the first key of the response map is looked at. The key "error" shows the
                  // failure alert, and any other key counts as success. On both the error alert
                  // and onFailure, confirming still calls attachmentShared, when a listener is set.
                  Map<String, Object> errorMap = response.body();
                  // Starts as "error", so a null or empty body is treated as a failure.
                  String ErrorString = "error";
                  if (errorMap != null && !errorMap.isEmpty()) {
                    Iterator<Map.Entry<String, Object>> iter = errorMap.entrySet().iterator();
                    Map.Entry<String, Object> entry = iter.next();
                    ErrorString = entry.getKey();
                  }

                  if (ErrorString.equals("error")) {
                    SweetAlert.createSweetErrorMessage(getActivity(), getString(R.string.user_error),
                            getString(R.string.share_attachment_not_selected))
                            .setConfirmText(getString(R.string.ok))
                            .setConfirmClickListener(sDialog -> {
                              sDialog.dismiss();
                              if (mListener != null) {
                                mListener.attachmentShared();
                              }
                            })
                            .show();

                  } else {
                    showSuccessMessage(getString(R.string.email_sent));
                  }
                }

                @Override
                public void onFailure(Call<Map<String, Object>> call, Throwable t) {
                  // A transport failure shows the same alert as an error response, and confirming
                  // it also notifies the listener.
                  SweetAlert.createSweetErrorMessage(getActivity(), getString(R.string.user_error),
                          getString(R.string.share_attachment_not_selected))
                          .setConfirmText(getString(R.string.ok))
                          .setConfirmClickListener(sDialog -> {
                            sDialog.dismiss();
                            if (mListener != null) {
                              mListener.attachmentShared();
                            }
                          })
                          .show();
                }
              });
              } else {
                // Uses the single-id constructor with the download id; bindObservableAndSubscribe
                // from the base class subscribes the Rx request to this subscriber.
                ShareAttachment attachment = new ShareAttachment(mContentID, mUserDownloadID, subjectLine, message, addressArray.toArray(new String[addressArray.size()]), ccStatus);
                bindObservableAndSubscribe(BackendManager.getInstance().postShareAttachment(attachment), new Subscriber<ResponseMessage>() {
                  @Override
                  public void onCompleted() {
                  }

                  @Override
                  public void onError(Throwable e) {
                    // Any error from the request is shown through an alert built from the
                    // throwable, and the listener is not called.
                    SweetAlert.createSweetAlert(getActivity(), e);
                  }

                  @Override
                  public void onNext(ResponseMessage responseMessage) {
                    // A response without a message counts as failure and shows a warning; with
                    // one, the success alert notifies the listener on confirm.
                    if (responseMessage.getMessage() == null) {
                      showWarning(getString(R.string.share_attachment_error));
                    } else {
                      showSuccessMessage(getString(R.string.email_sent));
                    }
                  }
                });
              }

            } else {

              // Multi shares pass the whole id list from the arguments, with the same download id,
              // subject, message, addresses and copy flag.
              ShareAttachment multiAttachment = new ShareAttachment(action_content_ids, mUserDownloadID, subjectLine, message, addressArray.toArray(new String[addressArray.size()]), ccStatus);
              bindObservableAndSubscribe(BackendManager.getInstance().postShareAttachment(multiAttachment), new Subscriber<ResponseMessage>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                  SweetAlert.createSweetAlert(getActivity(), e);
                }

                @Override
                public void onNext(ResponseMessage responseMessage) {
                  if (responseMessage.getMessage() == null) {
                    showWarning(getString(R.string.share_attachment_error));
                  } else {
                    showSuccessMessage(getString(R.string.email_sent));
                  }
                }
              });
            }
// *************************************Hide Keyboard **************************
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Runs right after the request is started, not after it finishes, so the keyboard
            // closes whatever the outcome.
            imm.hideSoftInputFromWindow(binding.shareAttachmentMessage.getWindowToken(), 0);
// *************************************Hide Keyboard End *************************
          }
      }
    }

  }
  /**
   * Validates the contact form, checks that its email matches the newest tag, then saves the
   * contact to whichever of the local table and the server lacks it.
   */
  private void saveContactDetails(ArrayList<String> localDBEmails, ArrayList<String> remoteDBEmails, AutoCompleteTextView txtUserName, AutoCompleteTextView txtUserLastName, AutoCompleteTextView txtUserEmail, AutoCompleteTextView txtUserPhoneNo) {
    // Reset errors.
    txtUserName.setError(null);
    txtUserLastName.setError(null);
    txtUserEmail.setError(null);
    // Store values at the time of the login attempt.
    String userNameData = txtUserName.getText().toString();
    String userLastNameData = txtUserLastName.getText().toString();
    String userEmail = txtUserEmail.getText().toString();

    boolean cancel = false;
    View focusView = null;

    // Check the required fields.
    if (TextUtils.isEmpty(userNameData)) {
      // getString needs an attached fragment, so messages are set only then; focus and cancel
      // still change either way.
      if (isactivityAttached()) {
        txtUserName.setError(Html.fromHtml(getString(R.string.error_field_required)));
      }
      focusView = txtUserName;
      cancel = true;
    }

    if (TextUtils.isEmpty(userLastNameData)) {
      if (isactivityAttached()) {
        txtUserLastName.setError(Html.fromHtml(getString(R.string.error_field_required)));
      }
      focusView = txtUserLastName;
      cancel = true;
    }

    if (TextUtils.isEmpty(userEmail)) {
      if (isactivityAttached()) {
        txtUserEmail.setError(Html.fromHtml(getString(R.string.error_field_required)));
      }
      focusView = txtUserEmail;
      cancel = true;
    }

    if (!UserManagement.isValidEmail(userEmail)) {
      if (isactivityAttached()) {
        txtUserEmail.setError(Html.fromHtml(getString(R.string.error_invalid_email)));
      }
      focusView = txtUserEmail;
      cancel = true;
    }
    String emailOfEntryFormatted=binding.shareAttachmentEmailEditTag.getTagList().get(binding.shareAttachmentEmailEditTag.getTagList().size()-1);
    String emailOfEntryFormatted1=emailOfEntryFormatted;
    if (emailOfEntryFormatted1.contains("(")){
      emailOfEntryFormatted1= emailOfEntryFormatted1.replace(emailOfEntryFormatted1.substring(emailOfEntryFormatted1.indexOf("("), emailOfEntryFormatted1.indexOf(")") + 1), "").trim();
    }
    if (!emailOfEntryFormatted1.equals(userEmail)){
      if (isactivityAttached()) {
        txtUserEmail.setError(Html.fromHtml(getString(R.string.error_incorrect_email)));
      }
      focusView = txtUserEmail;
      cancel = true;
    }

    if (cancel) {
      // There was an error; don't attempt login and focus the last
      // form field with an error.
      focusView.requestFocus();
    } else {
      // One timestamp is used as both create and update date for the local row and the remote
      // post.
      @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
      String formattedDate = formatter.format(new Date());
      try {
        // Known only remotely: insert into the local table; known only locally: post to the
        // server; known nowhere: do both. The form closes after the branch that ran.
        if (localDBEmails.contains(userEmail) || remoteDBEmails.contains(userEmail)){
        if (!localDBEmails.contains(userEmail)) {
          UserContact userContact = new UserContact(txtUserName.getText().toString(),txtUserLastName.getText().toString(),txtUserEmail.getText().toString(),txtUserPhoneNo.getText().toString(), formattedDate, formattedDate);
          UserContact_Helper.insertUserContactInDB(userContact, db);
          alertDialog.dismiss();
        } else if (!remoteDBEmails.contains(userEmail)) {
          Call<JsonObject> UserRemoteDBContacts = BackendManager
              .getInstance()
              .postUserContacts(txtUserName.getText().toString(), txtUserLastName.getText().toString(),
                  txtUserEmail.getText().toString(), txtUserPhoneNo.getText().toString(), formattedDate, formattedDate);
          // The response is ignored and neither email list is updated here, so both keep the state
          // loaded in initUI for the rest of this view's life.
          UserRemoteDBContacts.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
          });
          alertDialog.dismiss();
        }
      } else {
          UserContact userContact = new UserContact(txtUserName.getText().toString(),txtUserLastName.getText().toString(),txtUserEmail.getText().toString(),txtUserPhoneNo.getText().toString(), formattedDate, formattedDate);
          UserContact_Helper.insertUserContactInDB(userContact, db);
          Call<JsonObject> UserRemoteDBContacts = BackendManager
              .getInstance()
              .postUserContacts(txtUserName.getText().toString(), txtUserLastName.getText().toString(),
                  txtUserEmail.getText().toString(), txtUserPhoneNo.getText().toString(), formattedDate, formattedDate);
          UserRemoteDBContacts.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
          });
          alertDialog.dismiss();
        }
      } catch (Exception e) {
      }
    }
  }

  /**
   * True only when the fragment has a host activity and is added, the condition getString needs.
   */
  private boolean isactivityAttached() {
    return getActivity() != null && isAdded();
  }

  /**
   * Builds the suggestion list from local full-name entries, then remote full-name entries, then
   * device contact addresses, removes repeats and installs it as the input's adapter.
   */
  private void getAllUserContactEmails() throws Exception {

    UserEmailFullNamesFromLocalDBUserContactTable localFullNamesAndEmails = new UserEmailFullNamesFromLocalDBUserContactTable(this);
    ArrayList<String> localEmails = localFullNamesAndEmails.execute().get();
    UserEmailFullNamesFromRemoteDBUserContactTable remoteFullNamesAndEmails = new UserEmailFullNamesFromRemoteDBUserContactTable(this);
    ArrayList<String> remoteEmails = remoteFullNamesAndEmails.execute("https://api.acto.example/").get();


    ArrayList<String> contactAdd = new ArrayList<>();

    contactAdd.addAll(localEmails);
    contactAdd.addAll(remoteEmails);

    // A null projection and selection return every email row; "data1" below is the column
    // ContactsContract uses for the address itself.
    Cursor cursor = requireActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
        null,
        null,
        null,
        null);
    while (cursor.moveToNext()) {
      contactAdd.add(cursor.getString(cursor.getColumnIndex("data1")));
    }
    cursor.close();

    String emailNames;

    // Drop entries whose email already appears in an earlier entry
    for (int i = 0; i < contactAdd.size(); i++) {
      if (contactAdd.get(i).contains("(")){
        emailNames = contactAdd.get(i).replace(contactAdd.get(i).substring(contactAdd.get(i).indexOf("("),
            contactAdd.get(i).indexOf(")")+1),"").trim();
      }else {
        emailNames = contactAdd.get(i);
      }
      for (int j = 0; j < i; j++) {
        if (contactAdd.get(j).contains(emailNames)) {
          contactAdd.remove(i);
          i--;
          break;
        }
      }
    }

    // Copied to an array because the adapter is given a fixed snapshot of the merged list.
    String newEmails[] = new String[contactAdd.size()];
    for (int i=0; i < contactAdd.size(); i++)
      newEmails[i] = contactAdd.get(i);

    ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_dropdown_item_1line, newEmails);
    // A threshold of 1 shows suggestions after the first typed character.
    input.setThreshold(1);//will start working from first character
    input.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView
  }


  @SuppressWarnings("deprecation")
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // The menu supplies the send item that onOptionsItemSelected routes to sendEmail.
    inflater.inflate(R.menu.menu_share_email, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home only hides the keyboard; super is still called so the base class can handle the
    // navigation itself.
    switch (item.getItemId()) {
      case R.id.share_email_send:
        sendEmail();
        break;
      case android.R.id.home:
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.shareAttachmentMessage.getWindowToken(), 0);
        break;
    }

    return super.onOptionsItemSelected(item);
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onResume() {
    // The branch is chosen by comparing the two FullScreenHelper values: one sets fullscreen and
    // keep-screen-on flags, hides the action bar and turns tint off; the other clears them, shows
    // the bar and tints the status bar.
    super.onResume();
    Activity mActivity = requireActivity();
    ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
    if (FullScreenHelper.FORCE_TO_LEAVE_FULLSCREEN == FullScreenHelper.FORCE_TO_FULLSCREEN) {
      WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
      attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
      attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
      mActivity.getWindow().setAttributes(attrs);
      mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
      if (actionBar != null) {
        actionBar.hide();
      }
      StatusBarHelper.getmSystemBarTintManager().setStatusBarTintEnabled(false);
      FullScreenHelper.fullScreenFlag = true;
    } else {
      WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
      attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
      attrs.flags &= (~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      mActivity.getWindow().setAttributes(attrs);
      mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
      if (actionBar != null) {
        actionBar.show();
      }
      StatusBarHelper.getmSystemBarTintManager().setStatusBarTintEnabled(true);
      // Color.parseColor needs a form such as "#RRGGBB"; without a theme color the tint falls back
      // to black.
      if (StatusBarHelper.themeColor != null) {
        StatusBarHelper.mSystemBarTintManager.setStatusBarTintEnabled(true);
        StatusBarHelper.mSystemBarTintManager.setTintColor(Color.parseColor(StatusBarHelper.themeColor));
      } else {
        StatusBarHelper.mSystemBarTintManager.setStatusBarTintEnabled(true);
        StatusBarHelper.mSystemBarTintManager.setTintColor(Color.parseColor("#000000"));
      }
      FullScreenHelper.fullScreenFlag = false;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // An empty result array, which Android delivers when the request is interrupted, counts as
    // denied and shows the warning.
    if (requestCode == PERMISSION_REQUEST_CONTACTS) {
      // Check if the only required permission has been granted
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        try {
          getAllUserContactEmails();
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        showWarning(getString(R.string.no_contact_permission));
      }

    }
  }

  /**
   * Confirming calls mListener. It is set only by the getInstance factories, so it can be
   * null after the fragment is recreated.
   */
  @Override
  public void showSuccessMessage(String message) {
    SweetAlert.createSweetInfoMessage(getActivity(), getString(R.string.congratulations), message)
        .setConfirmText(getString(R.string.ok))
        .setConfirmClickListener(sDialog -> {
          sDialog.dismiss();
          if (mListener != null) {
            mListener.attachmentShared();
          }
        })
        .show();
  }

  // ********************************************* To fetch details from UserTable in local DataBase To Show Suggestions **********************************************
  class UserEmailsFromLocalDBUserContactTable extends AsyncTask<Void, Void, ArrayList<String>> {

    /**
     * These tasks are inner classes, so doInBackground reads the fragment's db field directly; the
     * weak reference is only stored.
     */
    WeakReference<ShareAttachmentFragment> fragmentWeakReference;

    public UserEmailsFromLocalDBUserContactTable(ShareAttachmentFragment fragment) {
      fragmentWeakReference = new WeakReference<>(fragment);
    }

    @Override
    protected ArrayList<String> doInBackground(Void... voids) {
      // Runs the local table query off the main thread; initUI waits for the result with get().
      return UserContact_Helper.getAllUserContactEmails(db);
    }
  }

  class UserEmailsFromRemoteDBUserContactTable extends AsyncTask<String, Void, ArrayList<String>> {

    WeakReference<ShareAttachmentFragment> fragmentWeakReference;

    public UserEmailsFromRemoteDBUserContactTable(ShareAttachmentFragment fragment) {
      fragmentWeakReference = new WeakReference<>(fragment);
    }

    @Override
    protected ArrayList<String> doInBackground(String... strings) {
        // Retrofit's execute below is synchronous, which is allowed here because doInBackground
        // runs on a worker thread.
        Call<List<UserContact>> getRemoteUserContacts = BackendManager.getInstance().getUserContactEmails();
        ArrayList<String> resultList = new ArrayList<>();
        // The request runs here, on the task's thread, so the list is filled before it is returned
            try {
              Response<List<UserContact>> response = getRemoteUserContacts.execute();
              // Any exception, such as a null body or a contact without email, ends the loop and
              // returns whatever was collected so far.
              for (int i = 0; i < response.body().size(); i++) {
                resultList.add(response.body().get(i).getEmail().toLowerCase());
              }
            } catch (Exception e) {
            }
        return resultList;
    }
  }

  /**
   * Produces "(first last) address" strings, the format that the tag callback, sendEmail and the
   * duplicate filter strip with their parenthesis logic.
   */
  class UserEmailFullNamesFromRemoteDBUserContactTable extends AsyncTask<String, Void, ArrayList<String>> {

    WeakReference<ShareAttachmentFragment> fragmentWeakReference;

    public UserEmailFullNamesFromRemoteDBUserContactTable(ShareAttachmentFragment fragment) {
      fragmentWeakReference = new WeakReference<>(fragment);
    }

    @Override
    protected ArrayList<String> doInBackground(String... strings) {
        Call<List<UserContact>> getRemoteUserContacts = BackendManager.getInstance().getUserContactEmails();
        ArrayList<String> resultList = new ArrayList<>();
        // The request runs here, on the task's thread, so the list is filled before it is returned
            try {
              Response<List<UserContact>> response = getRemoteUserContacts.execute();
              for (int i = 0; i < response.body().size(); i++) {
                if (response.body().get(i).getFirstName() != null && response.body().get(i).getLastName() != null) {
                  resultList.add("(" + response.body().get(i).getFirstName().toLowerCase() + " "
                        + response.body().get(i).getLastName().toLowerCase() + ") "
                        + response.body().get(i).getEmail().toLowerCase());
                }
                else {
                  resultList.add("(" + response.body().get(i).getFirstName() + " " + response.body().get(i).getLastName()
                                                + ") " + response.body().get(i).getEmail().toLowerCase());
                }

              }
            } catch (Exception e) {
            }
        return resultList;
    }
  }

  class UserEmailFullNamesFromLocalDBUserContactTable extends AsyncTask<Void, Void, ArrayList<String>> {

    WeakReference<ShareAttachmentFragment> fragmentWeakReference;

    public UserEmailFullNamesFromLocalDBUserContactTable(ShareAttachmentFragment fragment) {
      fragmentWeakReference = new WeakReference<>(fragment);
    }

    @Override
    protected ArrayList<String> doInBackground(Void... voids) {
      // Local counterpart of the remote full-name task; its entries are placed first in the
      // suggestion list.
      return UserContact_Helper.getAllUserContactEmailsFullName(db);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    BackendManager.getInstance()
        .postUserSession(getActivity(), GlobalConstants.ATTACHMENT_SHARE_PAGE_ID, "Share Attachment page", timeSpent)
        .enqueue(new SimpleCallbackObject());
    startTime = null;
    timeSpent = 0;
  }

  @Override
  public void onStop() {
    super.onStop();
    // Both calls ask the VM to collect garbage when the fragment stops; System.gc delegates to
    // Runtime.gc, and the VM may ignore the request.
    Runtime.getRuntime().gc();
    System.gc();
  }

  @Override
  public void onDestroyView() {
    // Cleared so the fragment does not hold the destroyed view; code that reads binding, such as
    // sendEmail or the result callbacks, has to run while the view exists.
    binding = null;
    super.onDestroyView();
  }
}
