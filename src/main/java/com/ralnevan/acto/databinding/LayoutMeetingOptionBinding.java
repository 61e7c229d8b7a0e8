/*
 * Binds a RelativeLayout-rooted layout that includes two sub-layouts, a bottom bar and a top bar.
 * Each one is wrapped in its own binding instead of being exposed as a raw view. bind finds each
 * container by id and passes it to LayoutMeetingBottombarBinding.bind or
 * LayoutOptionTopbarBinding.bind. One call therefore checks every required view of all three
 * layouts. Callers reach nested views through the sub-bindings, for example bottomBar.btnAudio.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class LayoutMeetingOptionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LayoutMeetingBottombarBinding bottomBar;

    @NonNull
    public final LayoutOptionTopbarBinding topBar;

    private LayoutMeetingOptionBinding(@NonNull RelativeLayout rootView,
            @NonNull LayoutMeetingBottombarBinding bottomBar, @NonNull LayoutOptionTopbarBinding topBar) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMeetingOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMeetingOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_meeting_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMeetingOptionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.bottom_bar;
            // The container is looked up as a plain View because the nested binding does its own
            // typing. LayoutMeetingBottombarBinding.bind casts it to LinearLayout and checks its
            // thirteen children.
            View bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            // If a child inside the bottom bar is missing, the nested bind throws with that
            // child's id, and top_bar is never looked up. Only the absence of bottom_bar itself
            // reaches this method's own error path.
            LayoutMeetingBottombarBinding binding_bottomBar = LayoutMeetingBottombarBinding.bind(bottomBar);

            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // Same pattern as above. The top bar's five children are checked by
            // LayoutOptionTopbarBinding.bind, which also requires this view to be a
            // RelativeLayout.
            LayoutOptionTopbarBinding binding_topBar = LayoutOptionTopbarBinding.bind(topBar);

            return new LayoutMeetingOptionBinding((RelativeLayout) rootView, binding_bottomBar, binding_topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
