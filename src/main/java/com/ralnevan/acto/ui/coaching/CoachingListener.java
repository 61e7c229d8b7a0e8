/*
 * Callback interfaces that coaching screens use to pass user actions back to their host.
 * CoachingMessageDetailAdapter uses CoachingMessageDetailListener to get a user's initials and to
 * open the conversation screen. CoachingMessageRating uses RateListener to collect ratings from
 * its rows.
 */
package com.ralnevan.acto.ui.coaching;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public interface CoachingListener {
    /**
     * CoachingMessageRating's row holders call this on every rating bar change, passing the
     * competency name and the new value; that fragment's implementation stores ratings above zero
     * and drops the name otherwise.
     */
    interface RateListener {
        void onRateCompetence(String name, float rating);
    }

    interface OnDateSelectListener {
        void onSelect(String date);
    }

    interface UserSelectionListener {
        void onSelected(String user);
    }

    interface MultipleUserSelectionListener {
        void onSelected(ArrayList<String> ids);
    }

    interface CoachingLeaderBoardListener {
        void openFragment(Fragment fragment);

        void showEditMenu(int videoId, ImageView imgMore, String expiredDate);

        void updateVideoExpiryDate(int videoId, String expiryDate);

        void updateLikeStatus(int leaderboardVideoId, int notificationCommentId, int status);

        String getInitials(String userName);
    }

    interface CoachingMessageDetailListener {
        void showWarning(String message);

        void openFragment(Fragment fragment);

        String getInitials(String userName);
    }

    interface CoachingMessageCommentsListener {
        String getInitials(String userName);

        void addToLeaderBoard(int commentId, String videoUrl);

        void openFragment(Fragment fragment);

        void setMargins(View view, int left, int top, int right, int bottom);

        void showWarning(String message);
    }
}
