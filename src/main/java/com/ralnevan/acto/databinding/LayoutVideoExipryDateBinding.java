/*
 * Binds a ScrollView-rooted layout holding three TextViews (alertTitle, btnCancel, btnUpdate) and
 * a CalendarView. bind checks alertTitle, btnCancel, btnUpdate and calendarViewExpiryDate in that
 * order. The first missing one aborts with a NullPointerException naming it, so every instance
 * holds all four views.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class LayoutVideoExipryDateBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView alertTitle;

    /**
     * The lookup accepts any TextView under this id, including a Button, since Button extends
     * TextView.
     */
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnUpdate;

    @NonNull
    public final CalendarView calendarViewExpiryDate;

    private LayoutVideoExipryDateBinding(@NonNull ScrollView rootView, @NonNull TextView alertTitle,
            @NonNull TextView btnCancel, @NonNull TextView btnUpdate,
            @NonNull CalendarView calendarViewExpiryDate) {
        this.rootView = rootView;
        this.alertTitle = alertTitle;
        this.btnCancel = btnCancel;
        this.btnUpdate = btnUpdate;
        this.calendarViewExpiryDate = calendarViewExpiryDate;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVideoExipryDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoExipryDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_video_exipry_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoExipryDateBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup jumps past the constructor to the shared throw, with id left at the
        // view being sought. For example, if only calendarViewExpiryDate is absent, the first
        // three lookups succeed and the message names calendarViewExpiryDate.
        missingId: {
            id = R.id.alertTitle;
            TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
            if (alertTitle == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnUpdate;
            TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.calendarViewExpiryDate;
            CalendarView calendarViewExpiryDate = ViewBindings.findChildViewById(rootView, id);
            if (calendarViewExpiryDate == null) {
                break missingId;
            }

            // A ScrollView holds one direct child, but each lookup searches the whole subtree
            // below the root. These views can therefore sit deep inside that child. The cast
            // requires the root itself to be a ScrollView.
            return new LayoutVideoExipryDateBinding((ScrollView) rootView, alertTitle, btnCancel, btnUpdate,
                    calendarViewExpiryDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
