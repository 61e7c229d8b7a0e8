/*
 * Wraps the inflated checklist header layout, exposing its LinearLayout root, which also fills
 * layoutChecklist, plus the indicator ImageView and the title TextView. Both inflate overloads
 * load header_checklist and pass the root to bind, which checks both children and then builds the
 * instance.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

/**
 * A view binding for the checklist header layout.
 */
public final class HeaderChecklistBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checklistHeaderIndicator;

  @NonNull
  public final TextView checklistHeaderTitle;

  @NonNull
  public final LinearLayout layoutChecklist;

  private HeaderChecklistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checklistHeaderIndicator, @NonNull TextView checklistHeaderTitle,
      @NonNull LinearLayout layoutChecklist) {
    this.rootView = rootView;
    this.checklistHeaderIndicator = checklistHeaderIndicator;
    this.checklistHeaderTitle = checklistHeaderTitle;
    this.layoutChecklist = layoutChecklist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not parent, comes back for bind; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.header_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderChecklistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is assigned before each search, so after a break it names the child that was not found.
    // With both children absent it holds R.id.checklist_header_indicator, the first one checked.
    missingId: {
      id = R.id.checklist_header_indicator;
      ImageView checklistHeaderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (checklistHeaderIndicator == null) {
        break missingId;
      }

      id = R.id.checklist_header_title;
      TextView checklistHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (checklistHeaderTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      LinearLayout layoutChecklist = (LinearLayout) rootView;

      return new HeaderChecklistBinding((LinearLayout) rootView, checklistHeaderIndicator,
          checklistHeaderTitle, layoutChecklist);
    }
    // Reached only through a break; the resource name of id makes the NullPointerException message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
