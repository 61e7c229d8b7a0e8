/*
 * Shows a titleless dialog listing the users who liked a video. getInstance stores the names in
 * the arguments under "liked_user", and onViewCreated reads them back to fill the list, so the
 * dialog can be rebuilt from its arguments. onStart sets the window to 90% of the screen width
 * with a height that wraps the content.
 */
package com.ralnevan.acto.ui.coaching;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnevan.acto.R;
import com.ralnevan.acto.databinding.FragmentLeaderboardLikesBinding;
import com.ralnevan.acto.util.view.list.RecyclerViewItemDecoration;

import java.util.ArrayList;

public class CoachingLeaderBoardLikesFragment extends DialogFragment {

    private FragmentLeaderboardLikesBinding binding;

    /**
     * The names travel in the arguments rather than a field, so a dialog the system rebuilds still
     * has them.
     */
    public static CoachingLeaderBoardLikesFragment getInstance(ArrayList<String> likedUser) {
        CoachingLeaderBoardLikesFragment coachingLeaderBoardLikesFragment = new CoachingLeaderBoardLikesFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("liked_user", likedUser);
        coachingLeaderBoardLikesFragment.setArguments(bundle);
        return coachingLeaderBoardLikesFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        requireDialog().getWindow().setWindowAnimations(R.style.PopDialogTheme);
        // 90% of the screen width: for example, 1080 pixels wide gives 972.
        int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        int screenHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.90);
        // The height wraps the content, so a short list gives a short dialog.
        requireDialog().getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (ViewGroup.LayoutParams.WRAP_CONTENT == screenHeight) {
            requireDialog().getWindow().setLayout(screenWidth, screenHeight);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLeaderboardLikesBinding.inflate(inflater, container, false);
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Must come before content is added to the window, which is why it is requested here,
        // before the view is returned.
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<String> likedUsers = requireArguments().getStringArrayList("liked_user");
        // Row size does not depend on the content, so the list can skip re-measuring itself when
        // items change.
        binding.listViewLeaderBoardLikes.setHasFixedSize(true);
        binding.listViewLeaderBoardLikes.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.listViewLeaderBoardLikes.addItemDecoration(new RecyclerViewItemDecoration(getResources().
                getDrawable(R.drawable.divider_line, null)));
        // The adapter gets the list read from the arguments, so a missing argument would reach it
        // as null.
        binding.listViewLeaderBoardLikes.setAdapter(new CoachingLeaderBoardLikesAdapter(likedUsers));
    }
}
