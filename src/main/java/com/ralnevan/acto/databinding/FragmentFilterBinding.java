/*
 * Gives callers typed, ready-found references to every view in the filter layout, so they never
 * look views up by id themselves. A binding comes from inflate, which builds the layout and passes
 * its root to bind, or from bind alone on a view tree that already exists. bind looks up each
 * required child by id in a fixed order and stops at the first one that is absent, throwing an
 * exception that names it. If every lookup succeeds, bind hands all the views to the private
 * constructor. All fields are final and set once, so a binding always reflects the one tree it was
 * made from.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.list.MultiSelectionFilterSpinner;

public final class FragmentFilterBinding implements ViewBinding {
  /**
   * This is the root of the bound tree, returned by getRoot. It is typed as ScrollView because
   * bind casts whatever root it is given to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView btnFilter;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final ImageView filterClose;

  @NonNull
  public final LinearLayout layoutChannel;

  @NonNull
  public final LinearLayout layoutCreatedBy;

  @NonNull
  public final LinearLayout layoutPostedBY;

  /**
   * bind accepts a view here only if it really is a MultiSelectionFilterSpinner. If a view with
   * this id has another type, the typed assignment in bind throws ClassCastException instead of
   * the missing-view exception.
   */
  @NonNull
  public final MultiSelectionFilterSpinner spinnerChannel;

  @NonNull
  public final MultiSelectionFilterSpinner spinnerCreatedBy;

  @NonNull
  public final MultiSelectionFilterSpinner spinnerPostedBY;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView txtChannels;

  @NonNull
  public final TextView txtCreatedBy;

  @NonNull
  public final TextView txtPostedBY;

  @NonNull
  public final TextView txtPostedDate;

  @NonNull
  public final TextView txtPostedFromDate;

  @NonNull
  public final TextView txtPostedToDate;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument against null.
   */
  private FragmentFilterBinding(@NonNull ScrollView rootView, @NonNull TextView alertTitle,
      @NonNull TextView btnFilter, @NonNull TextView btnReset, @NonNull ImageView filterClose,
      @NonNull LinearLayout layoutChannel, @NonNull LinearLayout layoutCreatedBy,
      @NonNull LinearLayout layoutPostedBY, @NonNull MultiSelectionFilterSpinner spinnerChannel,
      @NonNull MultiSelectionFilterSpinner spinnerCreatedBy,
      @NonNull MultiSelectionFilterSpinner spinnerPostedBY,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView txtChannels,
      @NonNull TextView txtCreatedBy, @NonNull TextView txtPostedBY, @NonNull TextView txtPostedDate,
      @NonNull TextView txtPostedFromDate, @NonNull TextView txtPostedToDate) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.btnFilter = btnFilter;
    this.btnReset = btnReset;
    this.filterClose = filterClose;
    this.layoutChannel = layoutChannel;
    this.layoutCreatedBy = layoutCreatedBy;
    this.layoutPostedBY = layoutPostedBY;
    this.spinnerChannel = spinnerChannel;
    this.spinnerCreatedBy = spinnerCreatedBy;
    this.spinnerPostedBY = spinnerPostedBY;
    this.titleLayout = titleLayout;
    this.txtChannels = txtChannels;
    this.txtCreatedBy = txtCreatedBy;
    this.txtPostedBY = txtPostedBY;
    this.txtPostedDate = txtPostedDate;
    this.txtPostedFromDate = txtPostedFromDate;
    this.txtPostedToDate = txtPostedToDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes of the root, and the caller must
    // add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while still returning the layout root. With true it would return parent instead, and
    // bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, and parent is dereferenced here, so parent must be non-null
      // whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for seventeen required views, one id at a time. Only if
   * all of them are found does it build the binding; otherwise it throws after the first failure.
   */
  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it holds the failing view's
      // id. For example, if alertTitle and btnFilter are found but btnReset is not, control leaves
      // the block with id equal to R.id.btnReset.
      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      TextView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnReset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.filter_close;
      ImageView filterClose = ViewBindings.findChildViewById(rootView, id);
      if (filterClose == null) {
        break missingId;
      }

      id = R.id.layoutChannel;
      LinearLayout layoutChannel = ViewBindings.findChildViewById(rootView, id);
      if (layoutChannel == null) {
        break missingId;
      }

      id = R.id.layoutCreatedBy;
      LinearLayout layoutCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreatedBy == null) {
        break missingId;
      }

      id = R.id.layoutPostedBY;
      LinearLayout layoutPostedBY = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostedBY == null) {
        break missingId;
      }

      id = R.id.spinnerChannel;
      MultiSelectionFilterSpinner spinnerChannel = ViewBindings.findChildViewById(rootView, id);
      if (spinnerChannel == null) {
        break missingId;
      }

      id = R.id.spinnerCreatedBy;
      MultiSelectionFilterSpinner spinnerCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCreatedBy == null) {
        break missingId;
      }

      id = R.id.spinnerPostedBY;
      MultiSelectionFilterSpinner spinnerPostedBY = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPostedBY == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.txtChannels;
      TextView txtChannels = ViewBindings.findChildViewById(rootView, id);
      if (txtChannels == null) {
        break missingId;
      }

      id = R.id.txtCreatedBy;
      TextView txtCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (txtCreatedBy == null) {
        break missingId;
      }

      id = R.id.txtPostedBY;
      TextView txtPostedBY = ViewBindings.findChildViewById(rootView, id);
      if (txtPostedBY == null) {
        break missingId;
      }

      id = R.id.txtPostedDate;
      TextView txtPostedDate = ViewBindings.findChildViewById(rootView, id);
      if (txtPostedDate == null) {
        break missingId;
      }

      id = R.id.txtPostedFromDate;
      TextView txtPostedFromDate = ViewBindings.findChildViewById(rootView, id);
      if (txtPostedFromDate == null) {
        break missingId;
      }

      id = R.id.txtPostedToDate;
      TextView txtPostedToDate = ViewBindings.findChildViewById(rootView, id);
      if (txtPostedToDate == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The cast requires the layout
      // root itself to be a ScrollView.
      return new FragmentFilterBinding((ScrollView) rootView, alertTitle, btnFilter, btnReset,
          filterClose, layoutChannel, layoutCreatedBy, layoutPostedBY, spinnerChannel,
          spinnerCreatedBy, spinnerPostedBY, titleLayout, txtChannels, txtCreatedBy, txtPostedBY,
          txtPostedDate, txtPostedFromDate, txtPostedToDate);
    }
    // Runs only after a break. The label and this local share the name missingId, which Java
    // allows because labels and variables live in separate namespaces. getResourceName turns the
    // int id into its full resource name for the message. Only the first missing view is reported,
    // even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
