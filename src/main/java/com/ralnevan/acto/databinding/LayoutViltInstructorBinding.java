package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

/**
 * Binds the layout_vilt_instructor layout, whose RelativeLayout root holds an instructors TextView
 * and a RecyclerView. The inflate overloads inflate the layout and hand the root to bind, which
 * resolves both children before the private constructor stores them.
 */
public final class LayoutViltInstructorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView viltDetailInstructors;

  @NonNull
  public final RecyclerView viltInstuctorsRecyclerview;

  private LayoutViltInstructorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView viltDetailInstructors, @NonNull RecyclerView viltInstuctorsRecyclerview) {
    this.rootView = rootView;
    this.viltDetailInstructors = viltDetailInstructors;
    this.viltInstuctorsRecyclerview = viltInstuctorsRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViltInstructorBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload sets no parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViltInstructorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. Attaching happens in the next step, and
    // it fails when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.layout_vilt_instructor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViltInstructorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // The title TextView is looked up before the RecyclerView. If both are missing, the exception
    // reports only vilt_detail_instructors, because id is not advanced past the first failure.
    missingId: {
      id = R.id.vilt_detail_instructors;
      TextView viltDetailInstructors = ViewBindings.findChildViewById(rootView, id);
      if (viltDetailInstructors == null) {
        break missingId;
      }

      id = R.id.vilt_instuctors_recyclerview;
      RecyclerView viltInstuctorsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (viltInstuctorsRecyclerview == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new LayoutViltInstructorBinding((RelativeLayout) rootView, viltDetailInstructors,
          viltInstuctorsRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
