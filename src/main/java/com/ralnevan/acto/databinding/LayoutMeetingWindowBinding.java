/*
 * Binds a LinearLayout-rooted layout with one required child, a MobileRTCVideoView under
 * active_video_view, exposed as activeVideoView. Both inflate overloads lead into bind. With a
 * single lookup, bind checks it directly and needs no shared error path.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

import us.zoom.sdk.MobileRTCVideoView;

public final class LayoutMeetingWindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MobileRTCVideoView activeVideoView;

    private LayoutMeetingWindowBinding(@NonNull LinearLayout rootView,
            @NonNull MobileRTCVideoView activeVideoView) {
        this.rootView = rootView;
        this.activeVideoView = activeVideoView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMeetingWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMeetingWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is always false here, and the root is added to parent by hand below. That
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_meeting_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMeetingWindowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id = R.id.active_video_view;
        MobileRTCVideoView activeVideoView = ViewBindings.findChildViewById(rootView, id);
        // A null result means no view below the root has active_video_view. The message then holds
        // that id's full resource name.
        if (activeVideoView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // This cast assumes the root element is a LinearLayout. Any other root throws
        // ClassCastException.
        return new LayoutMeetingWindowBinding((LinearLayout) rootView, activeVideoView);
    }
}
