/*
 * Binds a RelativeLayout-rooted layout whose single required child is a ListView under lv_bos,
 * exposed as lvBos. Both inflate overloads lead into bind. bind does one lookup and either returns
 * the holder or throws a NullPointerException naming the id.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class LayoutSwitchAssignedUserToRunningBoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ListView lvBos;

    private LayoutSwitchAssignedUserToRunningBoBinding(@NonNull RelativeLayout rootView, @NonNull ListView lvBos) {
        this.rootView = rootView;
        this.lvBos = lvBos;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSwitchAssignedUserToRunningBoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSwitchAssignedUserToRunningBoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand afterwards. If attachToParent is true with a null
        // parent, the call fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.layout_switch_assigned_user_to_running_bo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSwitchAssignedUserToRunningBoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id = R.id.lv_bos;
        ListView lvBos = ViewBindings.findChildViewById(rootView, id);
        // There is no fallback for a missing list. The whole binding fails instead of holding a
        // null lvBos.
        if (lvBos == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        return new LayoutSwitchAssignedUserToRunningBoBinding((RelativeLayout) rootView, lvBos);
    }
}
