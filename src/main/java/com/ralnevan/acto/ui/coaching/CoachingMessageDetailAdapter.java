/*
 * Fills a list of the users assigned to one coaching notification, one row per user, showing an
 * avatar or initials, the full name and a coloured status label. The list starts empty and is
 * replaced through setData, which also refreshes the view. Tapping a row asks the listener to open
 * a CoachingConversationFragment for that notification. The fragment receives copies of the
 * assigned users and mentors, the tapped position and the manager flag.
 */
package com.ralnevan.acto.ui.coaching;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.models.NotificationAssignedUser;
import com.ralnevan.acto.data.models.UserLoginResponse;
import com.ralnevan.acto.data.models.UserNotification;
import com.ralnevan.acto.databinding.ItemCoachingAssignedUserBinding;
import com.ralnevan.acto.util.view.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CoachingMessageDetailAdapter extends BaseAdapter {

    private UserNotification userNotification;
    private boolean isManager;
    /**
     * Starts empty, so getCount is 0 until setData is called; the constructor never fills it.
     */
    private List<NotificationAssignedUser> assignedUserArrayList = new ArrayList<>();
    private List<UserLoginResponse> mentors = new ArrayList<>();
    private CoachingListener.CoachingMessageDetailListener coachingMessageDetailListener;
    private boolean isVisibleLeaderBoardButton;

    /**
     * The click handler reads this field when a row is tapped, so a change takes effect on
     * existing rows without rebinding them.
     */
    public void setManager(boolean manager) {
        isManager = manager;
    }

    /**
     * Like isManager, read only at tap time, and copied into a new list for the opened fragment.
     */
    public void setMentors(List<UserLoginResponse> mentors) {
        this.mentors = mentors;
    }

    public CoachingMessageDetailAdapter(CoachingListener.CoachingMessageDetailListener coachingMessageDetailListener, UserNotification notification, boolean isVisibleLeaderBoardButton, boolean manager, List<UserLoginResponse> mentors) {
        this.coachingMessageDetailListener = coachingMessageDetailListener;
        this.userNotification = notification;
        this.isVisibleLeaderBoardButton = isVisibleLeaderBoardButton;
        this.isManager = manager;
        this.mentors = mentors;
    }

    @Override
    public int getCount() {
        return assignedUserArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return assignedUserArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        final NotificationAssignedUser data = (NotificationAssignedUser) getItem(position);
        ViewHolder viewHolder;
        final View result;

        // Reuse the recycled row's views instead of filling a detached, freshly inflated one
        ItemCoachingAssignedUserBinding binding = view == null
                ? ItemCoachingAssignedUserBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false)
                : ItemCoachingAssignedUserBinding.bind(view);
        if (view == null) {

            view = binding.getRoot();
            viewHolder = new ViewHolder();

            // The theme tint is applied only when a row is first inflated; recycled rows keep the
            // tint they were given then.
            binding.layoutProfileImage.getBackground().setColorFilter(UserManagement.getThemeColor(binding.layoutProfileImage.getContext()), PorterDuff.Mode.SRC_IN);

            result = view;

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
            result = view;
        }

        // A null picture URL shows initials that the listener derives from the full name.
        // Otherwise the initials are hidden and the URL is handed to ImageLoader along with both
        // the image and initials views.
        if (data.getProfilePictureUrl() == null) {
            binding.txtInitials.setVisibility(View.VISIBLE);
            binding.txtInitials.setText(coachingMessageDetailListener.getInitials(data.getUserFullName()));
            binding.imgProfilePicture.setVisibility(View.GONE);
        } else {
            binding.txtInitials.setVisibility(View.GONE);
            binding.imgProfilePicture.setVisibility(View.VISIBLE);
            ImageLoader.loadImageInto(data.getProfilePictureUrl(), binding.imgProfilePicture, binding.txtInitials);
        }

        //Name
        binding.txtUserName.setText(data.getUserFullName());

        // set status
        binding.txtResponseStatus.setVisibility(View.VISIBLE);
        // The label was made visible just above because a recycled row may have been hidden by the
        // default branch. Status 1 shows pending submission, 2 pending approval and 3 completed,
        // each with its own colour; any other id hides the label.
        switch (data.getCoachingStatusTypeId()) {
            case 1:
                binding.txtResponseStatus.setText(binding.txtResponseStatus.getContext().getString(R.string.pending_submission));

                binding.txtResponseStatus.setTextColor(binding.txtResponseStatus.getContext().getResources().getColor(R.color.awaiting_submission));
                break;
            case 2:
                binding.txtResponseStatus.setText(binding.txtResponseStatus.getContext().getString(R.string.pending_approval));

                binding.txtResponseStatus.setTextColor(binding.txtResponseStatus.getContext().getResources().getColor(R.color.pending_review));
                break;
            case 3:
                binding.txtResponseStatus.setText(binding.txtResponseStatus.getContext().getString(R.string.completed));

                binding.txtResponseStatus.setTextColor(binding.txtResponseStatus.getContext().getResources().getColor(R.color.completed));
                break;
            default:
                binding.txtResponseStatus.setVisibility(View.GONE);
                break;
        }

        // The lambda captures this call's position and copies both lists at tap time. The
        // conversation screen therefore gets a snapshot, and a later setData will not change what
        // it holds.
        view.setOnClickListener(v -> coachingMessageDetailListener.openFragment(CoachingConversationFragment.getInstance(userNotification.getId(), userNotification.getNotificationID(), isManager, new ArrayList<>(assignedUserArrayList), position, new ArrayList<>(mentors))));

        return result;
    }

    public void applyStatusFilter(String selectedStatus) {
        notifyDataSetChanged();
    }

    /**
     * The given list is kept by reference and the list view is redrawn right away.
     */
    public void setData(List<NotificationAssignedUser> assignUserList) {
        this.assignedUserArrayList = assignUserList;
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView imgProfilePicture;
        TextView txtUserName, txtInitials, txtResponseStatus;
        FrameLayout circle;
    }

    /**
     * Always reports non-empty, even when getCount is 0, so an AdapterView will not switch to its
     * empty view.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }
}
