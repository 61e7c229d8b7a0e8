/*
 * Binds a FrameLayout-rooted layout with one required RecyclerView under recycler_video_list,
 * exposed as recyclerVideoList. Both inflate overloads lead into bind. bind does a single lookup
 * and either returns the holder or throws a NullPointerException naming the missing id.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class LayoutVideoListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerVideoList;

    private LayoutVideoListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerVideoList) {
        this.rootView = rootView;
        this.recyclerVideoList = recyclerVideoList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is passed as false, and attaching is done by hand below. When parent is non-null,
        // it still shapes the root's layout params.
        View root = inflater.inflate(R.layout.layout_video_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id = R.id.recycler_video_list;
        RecyclerView recyclerVideoList = ViewBindings.findChildViewById(rootView, id);
        // Without the list the holder is never built, so recyclerVideoList is non-null on every
        // instance.
        if (recyclerVideoList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast assumes the root element is a FrameLayout. Any other root throws
        // ClassCastException.
        return new LayoutVideoListBinding((FrameLayout) rootView, recyclerVideoList);
    }
}
