/*
 * Binds rows of a coaching inbox from a database cursor. The cursor is queried once in the
 * constructor for the given tab and filter. bindView reads each row into a UserNotification and
 * fills in the status or assigned-user count, the comment count, the sender name, the picture or
 * initials, the message title, the date and an unread dot. Item ids are the row positions.
 */
package com.ralnevan.acto.ui.coaching;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.CoachingScenario;
import com.ralnevan.acto.data.models.UserNotification;
import com.ralnevan.acto.data.models.UserNotification_Helper;
import com.ralnevan.acto.databinding.ItemCoachingMessageBinding;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.view.image.loader.ImageLoader;
import com.google.gson.Gson;

public class CoachingAdapter extends CursorAdapter {

    private int currentTabTag, checkedFilter;
    private Context context;


    public CoachingAdapter(Context context, int currentTabTag, int checkedFilter) {
        // The false argument turns off auto-requery, so the rows stay as queried here until the
        // cursor is swapped or changed elsewhere.
        super(context, UserNotification_Helper.getTabInboxCursor(context, BackendManager.getInstance().openDatabase(), currentTabTag,"", checkedFilter), false);
        this.context = context;
        this.currentTabTag = currentTabTag;
        this.checkedFilter = checkedFilter;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ItemCoachingMessageBinding binding = ItemCoachingMessageBinding.inflate(layoutInflater, parent, false);
        return binding.getRoot();
    }


    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        //get data from cursor
        UserNotification inbox = UserNotification_Helper.getUserNotificationStatusFromCursor(cursor);

        // bind is used because newView returns only the root view, so the binding is rebuilt from
        // the row each time it is bound.
        ItemCoachingMessageBinding binding = ItemCoachingMessageBinding.bind(view);

        // A coaching status is shown only when the sender is not the current user and the row's
        // mentor flag is not 1. Otherwise the line reads the assigned-users label followed by the
        // count in parentheses.
        if (inbox.getFromID() != UserManagement.getUserID(context) && inbox.getIs_mentor() != 1) {
            // Types 0 and 1 both read as pending submission. For any other type no case runs, and
            // the text view keeps whatever it last showed.
            switch (inbox.getCoachingStatusTypeId()) {
                case 0:
                case 1:
                    String str = context.getString(R.string.status_coaching_main)+": <font color='#4B89C8'>" + context.getString(R.string.pending_submission)+"</font>";
                    binding.txtAssignedUsers.setText(Html.fromHtml(str), TextView.BufferType.SPANNABLE);
                    break;
                case 2:
                    str = context.getString(R.string.status_coaching_main)+": <font color='#D39217'>" + context.getString(R.string.pending_approval)+"</font>";
                    binding.txtAssignedUsers.setText(Html.fromHtml(str), TextView.BufferType.SPANNABLE);
                    break;
                case 3:
                    str = context.getString(R.string.status_coaching_main)+": <font color='#0AA245'>" + context.getString(R.string.completed)+"</font>";
                    binding.txtAssignedUsers.setText(Html.fromHtml(str), TextView.BufferType.SPANNABLE);
                    break;
            }
        } else
            binding.txtAssignedUsers.setText(context.getString(R.string.assigned_users) + "(" + inbox.getAssignedUserCount() + ")");

        // A zero count hides the badge, but the text and the comment icon are set either way.
        binding.inCommentsCount.setVisibility(inbox.getCommentsCount() == 0 ? View.GONE : View.VISIBLE);
        binding.inCommentsCount.setText(" " + inbox.getCommentsCount());
        Drawable drawable = binding.inCommentsCount.getContext().getResources().getDrawable(R.drawable.svg_comment);
        binding.inCommentsCount.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        binding.inFrom.setText(inbox.getFromName());

        //set color of initials background
        LayerDrawable layerDrawable = (LayerDrawable) binding.inFf.getBackground();
        // The background must be a LayerDrawable holding a GradientDrawable with id
        // thumbnail_foreground, which is tinted with the user's theme color on every bind.
        GradientDrawable shape = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.thumbnail_foreground);
        shape.setColor(UserManagement.getThemeColor(context));

        // With no picture URL, the initials are made visible and filled by a new
        // CoachingFragment's getInitials. In both branches the URL and the initials view are
        // handed to ImageLoader.
        if (inbox.getProfile_picture_url() == null) {
            binding.ncFromInitials.setVisibility(View.VISIBLE);
            binding.ncFromInitials.setText(new CoachingFragment().getInitials(inbox.getFromName()));
            ImageLoader.loadImageInto(inbox.getProfile_picture_url(), binding.inTypeIndicator, binding.ncFromInitials);
        } else {
            binding.ncFromInitials.setVisibility(View.INVISIBLE);
            ImageLoader.loadImageInto(inbox.getProfile_picture_url(), binding.inTypeIndicator, binding.ncFromInitials);
        }

        // The scenario name from the stored JSON takes precedence over the plain message. A
        // whitespace-only message gives empty text, and setting "" clears text left over from a
        // recycled row.
        if (inbox.getStrCoachingScenario() != null && !inbox.getStrCoachingScenario().isEmpty()) {
            CoachingScenario coachingScenario = new Gson().fromJson(inbox.getStrCoachingScenario(), CoachingScenario.class);
            binding.inMessage.setText(coachingScenario.getName());
        } else if (inbox.getMessage() != null && !inbox.getMessage().trim().equals("")) {
            binding.inMessage.setText(inbox.getMessage());
        } else {
            binding.inMessage.setText("");
        }

        String dueDate = "";

        if (inbox.getCreateDate() != null && !inbox.getCreateDate().isEmpty()) {
            dueDate = StringDataHelper.getACoachingNotificationDueDate(inbox.getCreateDate());
        }
        binding.itemNotificationDueDate.setText(dueDate);


        // The dot shows only for an unviewed row whose archived value is the string "0", and only
        // while checkedFilter is not 1. getArchived must be non-null here, because equals is
        // called on it.
        if ((inbox.getViewed() == 0) && inbox.getArchived().equals("0") && checkedFilter != 1) {
            binding.inReadIndicator.setVisibility(View.VISIBLE);
            GradientDrawable gradientDrawable = (GradientDrawable) binding.inReadIndicator.getBackground();
            gradientDrawable.setColor(binding.inReadIndicator.getContext().getResources().getColor(R.color.acto_teal));
        } else {
            binding.inReadIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change when rows are inserted or removed.
        return position;
    }
}
