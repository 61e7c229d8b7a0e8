/*
 * Binds a layout rooted at a FrameLayout with two required children: a CustomShareView and a
 * MobileRTCVideoView. Both inflate overloads lead into bind. bind finds custom_share_view first
 * and then videoView. It either returns the holder or throws a NullPointerException naming the
 * first missing id.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.view.share.CustomShareView;

import us.zoom.sdk.MobileRTCVideoView;

public final class LayoutMeetingContentNormalBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CustomShareView customShareView;

    @NonNull
    public final MobileRTCVideoView videoView;

    private LayoutMeetingContentNormalBinding(@NonNull FrameLayout rootView,
            @NonNull CustomShareView customShareView, @NonNull MobileRTCVideoView videoView) {
        this.rootView = rootView;
        this.customShareView = customShareView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMeetingContentNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMeetingContentNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always uses attach false, and the root is added by hand afterwards, so parent
        // only supplies layout params. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_meeting_content_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMeetingContentNormalBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break with id still set to R.id.custom_share_view means the share view was missing and
        // videoView was never searched for. The order of the checks decides which id the message
        // names.
        missingId: {
            id = R.id.custom_share_view;
            CustomShareView customShareView = ViewBindings.findChildViewById(rootView, id);
            if (customShareView == null) {
                break missingId;
            }

            id = R.id.videoView;
            MobileRTCVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The cast assumes the root element is a FrameLayout. Any other root throws
            // ClassCastException.
            return new LayoutMeetingContentNormalBinding((FrameLayout) rootView, customShareView, videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
