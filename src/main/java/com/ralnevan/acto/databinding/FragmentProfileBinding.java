/*
 * Inflates or wraps the profile screen layout and resolves twenty child views by id into public
 * final fields, so callers reach each widget without repeated findViewById calls. Both inflate
 * overloads end in bind, which is the only path to the private constructor. bind checks every id
 * in a fixed order and throws on the first one absent, so an instance always holds all twenty
 * views. The root must be a ScrollView, because bind casts it once every lookup has succeeded. The
 * object keeps only references; the views stay owned by their view hierarchy.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.image.circular.CircularImageView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView fpGroupNameList;

  @NonNull
  public final TextView fpGroupNameOne;

  @NonNull
  public final FrameLayout fpInitIcon;

  @NonNull
  public final CircularImageView fpInitImage;

  @NonNull
  public final TextView fpInitInitials;

  @NonNull
  public final TextView fpUpdateUserDetails;

  @NonNull
  public final EditText fpUserEmail;

  @NonNull
  public final EditText fpUserFirstName;

  @NonNull
  public final EditText fpUserLastName;

  @NonNull
  public final FrameLayout frmHeader;

  @NonNull
  public final CircularImageView imgProfilePicture;

  @NonNull
  public final LinearLayout layoutLeaderBoard;

  @NonNull
  public final LinearLayout layoutUpdateButton;

  @NonNull
  public final TextView txtEmailSignature;

  @NonNull
  public final TextView txtFullName;

  @NonNull
  public final TextView txtInitials;

  @NonNull
  public final TextView txtItemCountProfile;

  @NonNull
  public final TextView txtResetPassword;

  @NonNull
  public final TextView txtTotalScore;

  @NonNull
  public final TextView txtViewList;

  /**
   * Private so that instances come only from bind, which has already ensured that no argument is
   * null; the constructor itself performs no checks and just stores each reference.
   */
  private FragmentProfileBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView fpGroupNameList, @NonNull TextView fpGroupNameOne,
      @NonNull FrameLayout fpInitIcon, @NonNull CircularImageView fpInitImage,
      @NonNull TextView fpInitInitials, @NonNull TextView fpUpdateUserDetails,
      @NonNull EditText fpUserEmail, @NonNull EditText fpUserFirstName,
      @NonNull EditText fpUserLastName, @NonNull FrameLayout frmHeader,
      @NonNull CircularImageView imgProfilePicture, @NonNull LinearLayout layoutLeaderBoard,
      @NonNull LinearLayout layoutUpdateButton, @NonNull TextView txtEmailSignature,
      @NonNull TextView txtFullName, @NonNull TextView txtInitials,
      @NonNull TextView txtItemCountProfile, @NonNull TextView txtResetPassword,
      @NonNull TextView txtTotalScore, @NonNull TextView txtViewList) {
    this.rootView = rootView;
    this.fpGroupNameList = fpGroupNameList;
    this.fpGroupNameOne = fpGroupNameOne;
    this.fpInitIcon = fpInitIcon;
    this.fpInitImage = fpInitImage;
    this.fpInitInitials = fpInitInitials;
    this.fpUpdateUserDetails = fpUpdateUserDetails;
    this.fpUserEmail = fpUserEmail;
    this.fpUserFirstName = fpUserFirstName;
    this.fpUserLastName = fpUserLastName;
    this.frmHeader = frmHeader;
    this.imgProfilePicture = imgProfilePicture;
    this.layoutLeaderBoard = layoutLeaderBoard;
    this.layoutUpdateButton = layoutUpdateButton;
    this.txtEmailSignature = txtEmailSignature;
    this.txtFullName = txtFullName;
    this.txtInitials = txtInitials;
    this.txtItemCountProfile = txtItemCountProfile;
    this.txtResetPassword = txtResetPassword;
    this.txtTotalScore = txtTotalScore;
    this.txtViewList = txtViewList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container, so the caller must attach it
   * to a hierarchy itself.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true, a null parent
   * fails at addView with a NullPointerException.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. Passing the parent still lets it build layout params
    // for the root from the parent, but attaching inside inflate would return the parent instead
    // of the new root, and bind would then search the wrong view. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ScrollView whose subtree holds all twenty ids; otherwise an
   * exception is thrown and no binding is returned.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block acts as a single failure exit: any null lookup breaks to the code after
    // it, and only a full pass reaches the return. Order matters for reporting. If
    // fp_group_name_list is found but fp_group_name_one is not, the second check breaks with id
    // set to R.id.fp_group_name_one, and later lookups are never tried. When several views are
    // absent, only the earliest in this order is named.
    missingId: {
      id = R.id.fp_group_name_list;
      RecyclerView fpGroupNameList = ViewBindings.findChildViewById(rootView, id);
      if (fpGroupNameList == null) {
        break missingId;
      }

      id = R.id.fp_group_name_one;
      TextView fpGroupNameOne = ViewBindings.findChildViewById(rootView, id);
      if (fpGroupNameOne == null) {
        break missingId;
      }

      id = R.id.fp_init_icon;
      FrameLayout fpInitIcon = ViewBindings.findChildViewById(rootView, id);
      if (fpInitIcon == null) {
        break missingId;
      }

      id = R.id.fp_init_image;
      CircularImageView fpInitImage = ViewBindings.findChildViewById(rootView, id);
      if (fpInitImage == null) {
        break missingId;
      }

      id = R.id.fp_init_initials;
      TextView fpInitInitials = ViewBindings.findChildViewById(rootView, id);
      if (fpInitInitials == null) {
        break missingId;
      }

      id = R.id.fp_update_user_details;
      TextView fpUpdateUserDetails = ViewBindings.findChildViewById(rootView, id);
      if (fpUpdateUserDetails == null) {
        break missingId;
      }

      id = R.id.fp_user_email;
      EditText fpUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (fpUserEmail == null) {
        break missingId;
      }

      id = R.id.fp_user_first_name;
      EditText fpUserFirstName = ViewBindings.findChildViewById(rootView, id);
      if (fpUserFirstName == null) {
        break missingId;
      }

      id = R.id.fp_user_last_name;
      EditText fpUserLastName = ViewBindings.findChildViewById(rootView, id);
      if (fpUserLastName == null) {
        break missingId;
      }

      id = R.id.frmHeader;
      FrameLayout frmHeader = ViewBindings.findChildViewById(rootView, id);
      if (frmHeader == null) {
        break missingId;
      }

      id = R.id.imgProfilePicture;
      CircularImageView imgProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePicture == null) {
        break missingId;
      }

      id = R.id.layoutLeaderBoard;
      LinearLayout layoutLeaderBoard = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeaderBoard == null) {
        break missingId;
      }

      id = R.id.layoutUpdateButton;
      LinearLayout layoutUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdateButton == null) {
        break missingId;
      }

      id = R.id.txtEmailSignature;
      TextView txtEmailSignature = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailSignature == null) {
        break missingId;
      }

      id = R.id.txtFullName;
      TextView txtFullName = ViewBindings.findChildViewById(rootView, id);
      if (txtFullName == null) {
        break missingId;
      }

      id = R.id.txtInitials;
      TextView txtInitials = ViewBindings.findChildViewById(rootView, id);
      if (txtInitials == null) {
        break missingId;
      }

      id = R.id.txtItemCountProfile;
      TextView txtItemCountProfile = ViewBindings.findChildViewById(rootView, id);
      if (txtItemCountProfile == null) {
        break missingId;
      }

      id = R.id.txtResetPassword;
      TextView txtResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtResetPassword == null) {
        break missingId;
      }

      id = R.id.txtTotalScore;
      TextView txtTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalScore == null) {
        break missingId;
      }

      id = R.id.txtViewList;
      TextView txtViewList = ViewBindings.findChildViewById(rootView, id);
      if (txtViewList == null) {
        break missingId;
      }

      // The cast runs only after all twenty lookups succeed, so a root of another type that has
      // every id present fails here with a ClassCastException rather than the NullPointerException
      // below.
      return new FragmentProfileBinding((ScrollView) rootView, fpGroupNameList, fpGroupNameOne,
          fpInitIcon, fpInitImage, fpInitInitials, fpUpdateUserDetails, fpUserEmail,
          fpUserFirstName, fpUserLastName, frmHeader, imgProfilePicture, layoutLeaderBoard,
          layoutUpdateButton, txtEmailSignature, txtFullName, txtInitials, txtItemCountProfile,
          txtResetPassword, txtTotalScore, txtViewList);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with a null field, so every public field keeps its
    // @NonNull promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
