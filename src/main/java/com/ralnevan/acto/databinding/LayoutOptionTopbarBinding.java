/*
 * Binds a RelativeLayout-rooted top bar with five required children: two LinearLayouts, a Button
 * and two TextViews. bind looks them up in the order btnBack, btnLeaveZoomMeeting,
 * btnSwitchCamera, meetingNumber, txtPassword. The first one missing ends the search with a
 * NullPointerException naming it. LayoutMeetingOptionBinding calls bind on its top_bar view, so
 * this class also checks the top bar whenever the enclosing option layout is bound.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class LayoutOptionTopbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout btnBack;

    @NonNull
    public final Button btnLeaveZoomMeeting;

    @NonNull
    public final LinearLayout btnSwitchCamera;

    @NonNull
    public final TextView meetingNumber;

    @NonNull
    public final TextView txtPassword;

    private LayoutOptionTopbarBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnBack,
            @NonNull Button btnLeaveZoomMeeting, @NonNull LinearLayout btnSwitchCamera,
            @NonNull TextView meetingNumber, @NonNull TextView txtPassword) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnLeaveZoomMeeting = btnLeaveZoomMeeting;
        this.btnSwitchCamera = btnSwitchCamera;
        this.meetingNumber = meetingNumber;
        this.txtPassword = txtPassword;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOptionTopbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOptionTopbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for the root's layout params. Attaching happens afterwards by hand
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_option_topbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOptionTopbarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // On a break, id holds the id being searched for at that moment. For example, a layout
        // missing both meetingNumber and txtPassword breaks at id = R.id.meetingNumber, and only
        // that name appears in the message.
        missingId: {
            id = R.id.btnBack;
            // This btnBack is typed as LinearLayout, while LayoutSearchBinding types its own
            // btnBack as ImageView. Each binding resolves the id only below its own root, so
            // sharing the id name causes no conflict.
            LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnLeaveZoomMeeting;
            // A view with this id that is not a Button fails on this assignment with
            // ClassCastException, not with the missing-view message.
            Button btnLeaveZoomMeeting = ViewBindings.findChildViewById(rootView, id);
            if (btnLeaveZoomMeeting == null) {
                break missingId;
            }

            id = R.id.btnSwitchCamera;
            LinearLayout btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchCamera == null) {
                break missingId;
            }

            id = R.id.meetingNumber;
            TextView meetingNumber = ViewBindings.findChildViewById(rootView, id);
            if (meetingNumber == null) {
                break missingId;
            }

            id = R.id.txtPassword;
            TextView txtPassword = ViewBindings.findChildViewById(rootView, id);
            if (txtPassword == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout. LayoutMeetingOptionBinding relies
            // on the same requirement for its top_bar view.
            return new LayoutOptionTopbarBinding((RelativeLayout) rootView, btnBack, btnLeaveZoomMeeting,
                    btnSwitchCamera, meetingNumber, txtPassword);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
