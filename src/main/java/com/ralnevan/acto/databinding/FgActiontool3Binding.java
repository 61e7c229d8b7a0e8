/*
 * Binds the fg_actiontool3 layout: a LinearLayout root with three AppCompatButtons for reset, save
 * and summary, and a RichEditor from the richeditor library. bind finds all four by id in the
 * order the fields are declared and only then builds the binding, so callers can use every field
 * without null checks. Click handling and editor content are set up by whoever holds the binding.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

import jp.wasabeef.richeditor.RichEditor;

public final class FgActiontool3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton actionToolReset;

  @NonNull
  public final AppCompatButton actionToolSave;

  @NonNull
  public final AppCompatButton actionToolSummary;

  @NonNull
  public final RichEditor rtEditText;

  private FgActiontool3Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton actionToolReset, @NonNull AppCompatButton actionToolSave,
      @NonNull AppCompatButton actionToolSummary, @NonNull RichEditor rtEditText) {
    this.rootView = rootView;
    this.actionToolReset = actionToolReset;
    this.actionToolSave = actionToolSave;
    this.actionToolSummary = actionToolSummary;
    this.rtEditText = rtEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgActiontool3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgActiontool3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added through addView only when attachToParent is true.
    // That case needs a non-null parent.
    View root = inflater.inflate(R.layout.fg_actiontool3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgActiontool3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.action_tool_reset;
      AppCompatButton actionToolReset = ViewBindings.findChildViewById(rootView, id);
      if (actionToolReset == null) {
        break missingId;
      }

      id = R.id.action_tool_save;
      AppCompatButton actionToolSave = ViewBindings.findChildViewById(rootView, id);
      if (actionToolSave == null) {
        break missingId;
      }

      id = R.id.action_tool_summary;
      AppCompatButton actionToolSummary = ViewBindings.findChildViewById(rootView, id);
      if (actionToolSummary == null) {
        break missingId;
      }

      // The RichEditor is found through the same generic call as the platform widgets, and its
      // type comes only from this assignment. A view of another class under this id fails with
      // ClassCastException, not the missing-id error.
      id = R.id.rtEditText;
      RichEditor rtEditText = ViewBindings.findChildViewById(rootView, id);
      if (rtEditText == null) {
        break missingId;
      }

      return new FgActiontool3Binding((LinearLayout) rootView, actionToolReset, actionToolSave,
          actionToolSummary, rtEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
