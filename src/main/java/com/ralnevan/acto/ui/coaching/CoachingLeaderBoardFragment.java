/*
 * Shows the coaching leaderboard as a refreshable list and acts as the listener its adapter calls
 * for likes, edits, initials and opening videos. Every change (like, delete, new expiry) goes
 * through CoachingViewModel and is followed by a reload, with refreshLeaderBoardVideos's type
 * choosing between building a new adapter and feeding the list to the existing one. Edit and
 * remove rights are read from the default shared preferences when the view is created and shared
 * with the adapter and the popup menu. Expiry edits run through a tagged dialog that carries the
 * video id, so the listener can be attached again after the activity is rebuilt.
 */
package com.ralnevan.acto.ui.coaching;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.models.CoachinLeaderBoardVideo;
import com.ralnevan.acto.databinding.FragmentCoachingLeaderboardBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.list.RecyclerViewItemDecoration;
import com.ralnevan.acto.viewmodel.CoachingViewModel;

import java.util.List;

public class CoachingLeaderBoardFragment extends BaseDeepFragment implements CoachingListener.CoachingLeaderBoardListener {

    private FragmentCoachingLeaderboardBinding binding;
    private CoachingViewModel coachingViewModel;
    /**
     * Holds the most recently loaded list, which is also what the adapter is built with on a full
     * reload.
     */
    private List<CoachinLeaderBoardVideo> coachingLeaderBoardVideoList;
    /**
     * Created only by a type 0 reload, which the first load in onViewCreated always is; types 1 to
     * 3 assume it already exists.
     */
    private CoachingLeaderBoardAdapter coachingLeaderboardAdapter;
    private boolean editVideo;
    private boolean removeVideo;

    @Override
    public String getToolbarTitle() {
        return getString(R.string.leaderboard);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change runs a full reload, so a new adapter is built.
        refreshLeaderBoardVideos(0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCoachingLeaderboardBinding.inflate(inflater, container, false);
        showActionBar();
        // Scoped to this fragment, so the view model lives as long as the fragment does.
        coachingViewModel = new ViewModelProvider(this).get(CoachingViewModel.class);

        // Both rights default to false when the key is missing, which hides the row menu.
        removeVideo = PreferenceManager.getDefaultSharedPreferences(getActivity()).
                getBoolean("remove_leader_board", false);

        editVideo = PreferenceManager.getDefaultSharedPreferences(getActivity()).
                getBoolean("edit_leader_board", false);

        binding.swipeLeaderBoard.setOnRefreshListener(() -> {
            // The spinner is kept on while the reload runs; the result callback turns it off.
            binding.swipeLeaderBoard.setRefreshing(true);
            refreshLeaderBoardVideos(0);
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First load with type 0, which builds the adapter and sets up the list.
        refreshLeaderBoardVideos(0);
        // An expiry dialog that the system rebuilt (after a rotation) gets its listener back, for
        // the video it was opened for.
        Fragment dateDialog = requireActivity().getSupportFragmentManager().findFragmentByTag("DueDateSelectFragment");
        if (dateDialog instanceof CoachingLeaderBVideoUpdateFragment) {
            // The video id was put into the arguments by showDateSelectionPopup, so it survives
            // the rebuild.
            int videoId = dateDialog.requireArguments().getInt("video_id");
            ((CoachingLeaderBVideoUpdateFragment) dateDialog).setListener(date -> updateVideoExpiryDate(videoId, date));
        }
    }

    @Override
    public void updateLikeStatus(int leaderboardVideoId, int notificationCommentId, int status) {
        // Status 1 means the user already likes the video, so it is unliked by comment id alone;
        // any other value sends a like with the video id, the comment id and the current user id.
        if (status == 1) {
            coachingViewModel.postUnLikeCoachingLeaderBoardVideo(notificationCommentId).observe(getViewLifecycleOwner(), repo -> {
                if (repo.getMessage() != null) {
                    // A non-null message counts as success; type 3 updates the list without a
                    // success popup.
                    refreshLeaderBoardVideos(3);
                }
            });
        } else {
            coachingViewModel.postLikeCoachingLeaderBoardVideo(leaderboardVideoId, notificationCommentId, UserManagement.getUserID(requireContext())).observe(getViewLifecycleOwner(), repo -> {
                if (repo.getMessage() != null) {
                    refreshLeaderBoardVideos(3);
                }
            });
        }
    }

    @Override
    public void showEditMenu(int videoId, ImageView view, String expiredDate) {
        // The popup is anchored to the row's menu icon that was tapped.
        PopupMenu popup = new PopupMenu(requireActivity(), view);
        popup.getMenuInflater().inflate(R.menu.menu_update_leaderboard_video, popup.getMenu());

        MenuItem edit = popup.getMenu().findItem(R.id.menu_edit_video);
        CharSequence title = edit.getTitle();
        // Each item title is replaced with a styled copy of its own text.
        CharSequence styledTitle = MenuTextAppearance(title.toString());
        edit.setTitle(styledTitle);

        // Each item is hidden when its right is off; the adapter only shows the icon when at least
        // one right is on, so the popup keeps at least one item.
        if (!editVideo)
            edit.setVisible(false);

        MenuItem delete = popup.getMenu().findItem(R.id.menu_delete_video);
        CharSequence deleteTitle = delete.getTitle();
        CharSequence styledDeleteTitle = MenuTextAppearance(deleteTitle.toString());
        delete.setTitle(styledDeleteTitle);

        if (!removeVideo)
            delete.setVisible(false);

        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_delete_video:
                    deleteVideo(videoId);
                    break;
                case R.id.menu_edit_video:
                    showDateSelectionPopup(videoId, expiredDate);
                    break;
                default:
                    break;
            }
            // True marks every click as handled, including unknown items.
            return true;
        });
        popup.show();
    }

    public void showDateSelectionPopup(int videoId, String expiredDate) {
        CoachingLeaderBVideoUpdateFragment coachingLeaderBVideoUpdateFragment = new CoachingLeaderBVideoUpdateFragment(expiredDate);
        // The constructor already created the arguments, so requireArguments does not throw; the
        // id is added before show so it is saved with the dialog.
        coachingLeaderBVideoUpdateFragment.requireArguments().putInt("video_id", videoId);
        coachingLeaderBVideoUpdateFragment.show(requireActivity().getSupportFragmentManager(), "DueDateSelectFragment");
        // Setting the listener after show still works, because show commits later and the listener
        // is only read when update is tapped.
        coachingLeaderBVideoUpdateFragment.setListener(date -> {
            updateVideoExpiryDate(videoId, date);
        });
    }

    @Override
    public void updateVideoExpiryDate(int videoId, String expiredDate) {
        // Type 2 reloads the list and shows the expiry success message.
        coachingViewModel.updateLeaderBoardVideo(videoId, expiredDate).observe(getViewLifecycleOwner(), repo -> {
            if (repo.getMessage() != null) {
                refreshLeaderBoardVideos(2);
            }
        });
    }

    /**
     * A delete always goes through the confirmation dialog first.
     */
    private void deleteVideo(int videoId) {
        showConfirmationVideoDelete(videoId);
    }

    private void showConfirmationVideoDelete(int videoId) {
        SweetAlert.createSweetWarningMessage(getActivity(), getString(R.string.sure_message),
                getString(R.string.video_delete_message))
                .setCancelText(getResources().getString(R.string.cancel))
                .setCancelClickListener(SweetAlertDialog::dismiss)
                .setConfirmText(getResources().getString(R.string.remove_it))
                .setConfirmClickListener(sweetAlertDialog -> {
                    // The confirmation closes before the request starts; the list reloads only
                    // after a reply with a message.
                    sweetAlertDialog.dismiss();
                    coachingViewModel.deleteLeaderBoardVideo(videoId).observe(getViewLifecycleOwner(), repo -> {
                        if (repo.getMessage() != null) {
                            refreshLeaderBoardVideos(1);
                        }
                    });
                })
                .show();
    }

    // type 0 rebuilds the list; 1 (deleted), 2 (expiry updated) and 3 (like changed) only update the data
    private void refreshLeaderBoardVideos(int type) {
        // Each call observes a new LiveData tied to the view lifecycle. A null list (a failed load)
        // leaves the views unchanged; during a pull to refresh it stops the spinner and shows the
        // error once.
        coachingViewModel.getCoachingLeaderBoardVideos().observe(getViewLifecycleOwner(), repo -> {
            if (repo.getCoachingLeaderBoardVideosList() != null) {
                coachingLeaderBoardVideoList = repo.getCoachingLeaderBoardVideosList();
                // Types 1 to 3 hand the new list to the existing adapter, which keeps the list's
                // scroll position.
                if (type == 1 || type == 2 || type == 3) {
                    coachingLeaderboardAdapter.updateVideoList(repo.getCoachingLeaderBoardVideosList());
                } else {
                    binding.swipeLeaderBoard.setRefreshing(true);
                    coachingLeaderboardAdapter = new CoachingLeaderBoardAdapter(this,
                            coachingLeaderBoardVideoList, this, editVideo, removeVideo);
                    binding.listViewLeaderBoard.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    binding.listViewLeaderBoard.setAdapter(coachingLeaderboardAdapter);
                    // The same RecyclerView survives type 0 reloads, so the divider is added only
                    // once rather than stacking on each reload.
                    if (binding.listViewLeaderBoard.getItemDecorationCount() == 0)
                        binding.listViewLeaderBoard.addItemDecoration(new RecyclerViewItemDecoration(getResources().
                                getDrawable(R.drawable.divider_line, null)));
                }
                // The empty view shows when the loaded list has no items and hides otherwise.
                binding.emptyVideosView.setVisibility(repo.getCoachingLeaderBoardVideosList().isEmpty()
                        ? View.VISIBLE : View.GONE);
                binding.swipeLeaderBoard.setRefreshing(false);

                // Only a delete (1) or an expiry change (2) shows a success message; types 0 and 3
                // stay silent.
                if (type == 1) {
                    postSuccessful(getString(R.string.video_deleted_success));
                } else if (type == 2) {
                    postSuccessful(getString(R.string.video_expired));
                }
            } else if (binding.swipeLeaderBoard.isRefreshing()) {
                binding.swipeLeaderBoard.setRefreshing(false);
                SweetAlert.createSweetAlert(getActivity(), repo.getError());
            }
        });
    }

    @Override
    public String getInitials(String userName) {
        // Delegates to the base fragment so the adapter can get initials through the listener
        // interface.
        return super.getInitials(userName);
    }

    @Override
    public void openFragment(Fragment fragment) {
        // Delegates to the base fragment, which opens the video screen the adapter built.
        super.openFragment(fragment);
    }

    private void postSuccessful(String message) {
        SweetAlert.createSweetInfoMessage(getActivity(), getString(R.string.success), message).show();
    }

    @Override
    public void onDestroyView() {
        // Dropped so the destroyed views are not held; callbacks tied to the view lifecycle stop
        // with it.
        binding = null;
        super.onDestroyView();
    }
}
