/*
 * Binds each leaderboard video to a list row: the creator's name with a picture or initials, a
 * thumbnail or a processing marker, the poster's name, the date, the like count, the like state
 * and an options icon. Row clicks go back to the CoachingLeaderBoardListener to open the video,
 * toggle the like or show the edit menu. A click on the like count opens the likes dialog in the
 * given fragment's child fragment manager. The list is held by reference and swapped as a whole by
 * updateVideoList. Glide thumbnail loads are cleared when a row is recycled.
 */
package com.ralnevan.acto.ui.coaching;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.models.CoachinLeaderBoardVideo;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.databinding.ItemCoachingLeaderboardBinding;
import com.ralnevan.acto.ui.action_pack_lesson_detail.VideoFragment;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.offline.GlideImageCache;
import com.ralnevan.acto.util.view.image.loader.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class CoachingLeaderBoardAdapter extends RecyclerView.Adapter<CoachingLeaderBoardAdapter.ViewHolder> {

    /**
     * Used only for its child fragment manager, which hosts the likes dialog.
     */
    private Fragment fragment;
    private List<CoachinLeaderBoardVideo> coachingLeaderBoardVideoList;
    private CoachingListener.CoachingLeaderBoardListener coachingLeaderBoardListener;
    /**
     * Together with removeVideo, this only decides whether the row's menu icon shows; the popup's
     * items are chosen by the listener.
     */
    private boolean editVideo;
    private boolean removeVideo;

    public CoachingLeaderBoardAdapter(Fragment fragment,
                                      List<CoachinLeaderBoardVideo> coachingLeaderBoardVideoList,
                                      CoachingListener.CoachingLeaderBoardListener coachingLeaderBoardListener,
                                      boolean editVideo,
                                      boolean removeVideo) {

        this.fragment = fragment;
        this.coachingLeaderBoardVideoList = coachingLeaderBoardVideoList;
        this.coachingLeaderBoardListener = coachingLeaderBoardListener;
        this.editVideo = editVideo;
        this.removeVideo = removeVideo;
    }

    /**
     * The new list replaces the old reference and every visible row is rebound; no item-level
     * change events are sent.
     */
    public void updateVideoList(List<CoachinLeaderBoardVideo> coachingLeaderBoardVideoList) {
        this.coachingLeaderBoardVideoList = coachingLeaderBoardVideoList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindViews(position);
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels any pending Glide load for the thumbnail, so a reused row does not get the image
        // meant for an earlier item.
        holder.clearImage();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCoachingLeaderboardBinding binding = ItemCoachingLeaderboardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The ViewHolder binds the root view again to get its own binding object.
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return coachingLeaderBoardVideoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemCoachingLeaderboardBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemCoachingLeaderboardBinding.bind(itemView);
        }

        private void clearImage() {
            Glide.with(binding.imgLeaderVideoThumbnail.getContext()).clear(binding.imgLeaderVideoThumbnail);
        }

        private void bindViews(int position) {
            // Rows are recycled, so every view below is set on each bind, including the empty
            // cases, to overwrite the previous item.
            CoachinLeaderBoardVideo leaderBoardVideo = coachingLeaderBoardVideoList.get(position);

            // Without a creator, the name, picture and initials are cleared.
            if (leaderBoardVideo.getCoachingVideoCreator() != null) {
                final String imageURL = leaderBoardVideo.getCoachingVideoCreator().getProfilePictureUrl();
                String userName = leaderBoardVideo.getCoachingVideoCreator().getFullName();
                binding.txtCoachingLeaderName.setText(userName);
                // Both a null URL and an empty URL count as no picture and show initials made by
                // the listener from the full name.
                if (imageURL == null || imageURL.equals("")) {
                    binding.imgCoachingLeaderImage.setVisibility(View.GONE);
                    binding.txtCoachingLeaderInitials.setVisibility(View.VISIBLE);
                    binding.txtCoachingLeaderInitials.setText(coachingLeaderBoardListener.getInitials(userName));
                } else {
                    binding.imgCoachingLeaderImage.setVisibility(View.VISIBLE);
                    // This branch does not set the initials view's visibility itself; it hands
                    // that view to ImageLoader along with the image view.
                    ImageLoader.loadImageInto(imageURL, binding.imgCoachingLeaderImage, binding.txtCoachingLeaderInitials);
                }
            } else {
                binding.txtCoachingLeaderName.setText("");
                binding.imgCoachingLeaderImage.setVisibility(View.GONE);
                binding.txtCoachingLeaderInitials.setVisibility(View.VISIBLE);
                binding.txtCoachingLeaderInitials.setText("");
            }

            // Expects the notification comment and its description to be present, since both are
            // dereferenced. A null video URL shows the processing marker, and INVISIBLE keeps the
            // thumbnail's space in the layout.
            if (leaderBoardVideo.getNotificationComment().getDescription().getVideo_url() == null) {
                binding.imgLeaderVideoThumbnail.setVisibility(View.INVISIBLE);
                binding.videoProcessing.setVisibility(View.VISIBLE);
            } else {
                binding.videoProcessing.setVisibility(View.INVISIBLE);
                binding.imgLeaderVideoThumbnail.setVisibility(View.VISIBLE);

                // RESOURCE caches the decoded image on disk; the placeholder is a circular
                // progress drawable shown until the load finishes.
                Glide.with(binding.imgLeaderVideoThumbnail.getContext())
                        .load(leaderBoardVideo.getNotificationComment().getDescription().getThumbnail_url())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(GlideImageCache.showCircularProgressDrawable(binding.imgLeaderVideoThumbnail.getContext(),
                                2))
                        .into(binding.imgLeaderVideoThumbnail);
            }

            // The label is the localized "video by" text, a space and the sender's name.
            binding.txtVideoByName.setText(binding.txtVideoByName.getContext().getString(R.string.video_by) + " " +
                    leaderBoardVideo.getNotificationComment().getFromName());

            // A null or empty create date leaves the date blank rather than passing it to the
            // formatter.
            binding.txtCoachingLeaderDate.setText((leaderBoardVideo.getCreateDate() == null || leaderBoardVideo.getCreateDate().isEmpty()) ? "" :
                    StringDataHelper.getACoachingNotificationDueDate(leaderBoardVideo.getCreateDate()));

            // The count picks the wording: 1 gives "1" plus the singular string, 5 gives "5" plus
            // the plural string, and 0 or less clears the text.
            if (leaderBoardVideo.getCommentLikeCount() == 1) {
                binding.txtCoachingVideoLikes.setText(leaderBoardVideo.getCommentLikeCount() + " " +
                        binding.txtCoachingVideoLikes.getContext().getString(R.string.like));
            } else if (leaderBoardVideo.getCommentLikeCount() > 1) {
                binding.txtCoachingVideoLikes.setText(leaderBoardVideo.getCommentLikeCount() + " " +
                        binding.txtCoachingVideoLikes.getContext().getString(R.string.likes));
            } else {
                binding.txtCoachingVideoLikes.setText("");
            }

            // A flag of 1 marks the video as liked by the current user and gives bold text; each
            // branch sets its own icon on the left of the text.
            if (leaderBoardVideo.getVideoLikedByCurrentUSer() == 1) {
                Drawable img = binding.imgLeaderVideoLike.getContext().getResources().getDrawable(R.drawable.svg_like);
                binding.imgLeaderVideoLike.setTypeface(binding.imgLeaderVideoLike.getTypeface(), Typeface.BOLD);
                binding.imgLeaderVideoLike.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            } else {
                binding.imgLeaderVideoLike.setTypeface(binding.imgLeaderVideoLike.getTypeface(), Typeface.NORMAL);
                Drawable img = binding.imgLeaderVideoLike.getContext().getResources().getDrawable(R.drawable.svg_liked);
                binding.imgLeaderVideoLike.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            }

            // Listeners are set again on each bind so they capture this position's item instead of
            // the one the row held before.
            binding.imgLeaderVideoThumbnail.setOnClickListener(view -> {
                CollectionResource collectionResource = new CollectionResource();
                collectionResource.setContentUrl(leaderBoardVideo.getNotificationComment().getDescription().getVideo_url());
                collectionResource.setNotificationCommentId(leaderBoardVideo.getNotificationCommentId());
                coachingLeaderBoardListener.openFragment(VideoFragment.getInstance(collectionResource));
            });

            binding.txtCoachingVideoLikes.setOnClickListener(view -> {
                // The dialog opens only when the count is above zero. Each liker entry is turned
                // into text with its double quotes removed, so an entry printing as "\"name\""
                // becomes name.
                if (leaderBoardVideo.getCommentLikeCount() > 0) {
                    ArrayList<String> likedUsers = new ArrayList<>();
                    for (int i = 0; i < leaderBoardVideo.getCommentLikeUsers().size(); i++) {
                        String userName = leaderBoardVideo.getCommentLikeUsers().get(i).toString().replaceAll("\"", "");
                        likedUsers.add(userName);
                    }
                    CoachingLeaderBoardLikesFragment.getInstance(likedUsers).show(fragment.getChildFragmentManager(), null);
                }
            });

            binding.imgLeaderVideoLike.setOnClickListener(view -> {
                // The current liked flag is passed as the status: 1 tells the listener the user
                // already likes it, 0 that they do not.
                if (leaderBoardVideo.getVideoLikedByCurrentUSer() == 1) {

                    coachingLeaderBoardListener.updateLikeStatus(leaderBoardVideo.getId(),
                            leaderBoardVideo.getNotificationCommentId(), 1);
                } else {
                    coachingLeaderBoardListener.updateLikeStatus(leaderBoardVideo.getId(),
                            leaderBoardVideo.getNotificationCommentId(), 0);
                }
            });

            // The icon is hidden when neither edit nor remove is allowed; INVISIBLE keeps its
            // space so rows line up.
            if (!editVideo && !removeVideo) {
                binding.imgMenuLeaderBoard.setVisibility(View.INVISIBLE);
            } else {
                binding.imgMenuLeaderBoard.setVisibility(View.VISIBLE);
                binding.imgMenuLeaderBoard.setOnClickListener(view -> {
                    // The expire date goes along so the edit dialog can preset its calendar.
                    coachingLeaderBoardListener.showEditMenu(leaderBoardVideo.getId(), binding.imgMenuLeaderBoard,
                            leaderBoardVideo.getExpireDate());
                });
            }
        }
    }
}
