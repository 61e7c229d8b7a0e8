/*
 * Shows the comments of one coaching notification as a list. Each row has an avatar or initials,
 * expandable text and a timestamp, and video comments also get a thumbnail, a review badge and a
 * post-to-leaderboard button. What each row shows depends on two checks: whether the current user
 * sent the notification or is in the mentors list, and whether the commenter is the sender or a
 * mentor. Clicks go through the comments listener, which opens review, rating or video screens, or
 * adds the comment to the leaderboard after an expiry date is picked. setData swaps the list and
 * redraws all rows, and recycling a row clears its avatar image load.
 */
package com.ralnevan.acto.ui.coaching;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.CoachingCompetencyModel;
import com.ralnevan.acto.data.models.CoachingScenario;
import com.ralnevan.acto.data.models.NotificationComment;
import com.ralnevan.acto.data.models.UserLoginResponse;
import com.ralnevan.acto.data.models.UserNotification;
import com.ralnevan.acto.databinding.ItemCoachingCommentBinding;
import com.ralnevan.acto.ui.action_pack_lesson_detail.VideoFragment;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.offline.GlideImageCache;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.image.loader.ImageLoader;
import com.ralnevan.acto.util.view.text.ExpandableTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class CoachingConversationAdapter extends RecyclerView.Adapter<CoachingConversationAdapter.ViewHolder> {

    private FragmentActivity fragmentActivity;
    private List<NotificationComment> notificationComments;
    private CoachingListener.CoachingMessageCommentsListener messageDetailListener;
    private UserNotification userNotification;
    private ArrayList<UserLoginResponse> mentors;
    private boolean isVisibleLeaderBoardButton;
    /**
     * Shared across rows, but reset at the start of each bind and read only later in that same
     * bind, so it carries no state between rows.
     */
    private boolean isReviewVisible;


    /**
     * The notification and mentor list given here decide every role check in the rows. mentors
     * must be non-null, because both role helpers iterate over it.
     */
    public CoachingConversationAdapter(FragmentActivity fragmentActivity, List<NotificationComment> notificationComments, CoachingListener.CoachingMessageCommentsListener messageDetailListener, UserNotification userNotification,
                                       boolean isVisibleLeaderBoardButton, ArrayList<UserLoginResponse> mentors) {
        this.fragmentActivity = fragmentActivity;
        this.notificationComments = notificationComments;
        this.messageDetailListener = messageDetailListener;
        this.userNotification = userNotification;
        this.isVisibleLeaderBoardButton = isVisibleLeaderBoardButton;
        this.mentors = mentors;
    }

    @Override
    public int getItemCount() {
        return notificationComments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        NotificationComment mData = notificationComments.get(position);
        holder.bindViews(mData);
    }

    /**
     * Returns 1 when the current user's id is in mentors and 0 otherwise, including for an empty
     * list. It is called several times per bind and scans the list each time.
     */
    private int getIs_mentor() {
        int flag = 0;
        int id = UserManagement.getUserID(fragmentActivity);
        for (UserLoginResponse user : mentors) {
            if (id == user.getUserID()) {
                flag = 1;
                break;
            }
        }
        return flag;
    }

    /**
     * Returns true when the given user is the notification's sender or any mentor. Videos from
     * such commenters get no review badge and no leaderboard button.
     */
    private boolean isMentorVideo(int id) {
        if (userNotification.getFromID() == id)
            return true;
        for (UserLoginResponse user : mentors) {
            if (id == user.getUserID()) {
                return true;
            }
        }
        return false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemCoachingCommentBinding binding;
        /**
         * The review text's gravity is saved at creation so each bind can restore it after the
         * resubmission case has centered the text.
         */
        private final int defaultReviewGravity;

        public ViewHolder(@NonNull View view) {
            super(view);
            binding = ItemCoachingCommentBinding.bind(view);
            defaultReviewGravity = binding.review.getGravity();
        }

        private void clearView() {
            // Clears any Glide load on the avatar so a pending request cannot land in the row
            // after it is reused.
            Glide.with(binding.itemNotificationImage.getContext()).clear(binding.itemNotificationImage);
        }

        private void bindViews(NotificationComment notificationComment) {

            //set color of initials background
            LayerDrawable layerDrawable = (LayerDrawable) binding.layoutProfileImage.getBackground();
            // The avatar background must be a LayerDrawable whose thumbnail_foreground layer is a
            // GradientDrawable, tinted with the theme color on each bind.
            GradientDrawable shape = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.thumbnail_foreground);
            shape.setColor(UserManagement.getThemeColor(binding.getRoot().getContext()));

            // Initials come from the listener's getInitials, and the image view is hidden so that
            // only the initials show.
            if (notificationComment.getProfilePictureUrl() == null) {
                binding.ncFromInitials.setVisibility(View.VISIBLE);
                binding.ncFromInitials.setText(messageDetailListener.getInitials(notificationComment.getFromName()));
                binding.itemNotificationImage.setVisibility(View.GONE);
            } else {
                binding.ncFromInitials.setVisibility(View.GONE);
                binding.itemNotificationImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImageInto(notificationComment.getProfilePictureUrl(), binding.itemNotificationImage, binding.ncFromInitials);
            }

            binding.ncFromName.setText(notificationComment.getFromName());

            if (notificationComment.getComment() != null && !notificationComment.getComment().isEmpty()) {
                binding.ncMessage.setVisibility(View.VISIBLE);
                ExpandableTextView.makeTextViewResizable(binding.ncMessage, "", notificationComment.getComment());
            } else {
                binding.ncMessage.setVisibility(View.GONE);
            }
            // A null or empty create date leaves the timestamp blank.
            String dueDate = "";
            if (notificationComment.getCreateDate() != null && !notificationComment.getCreateDate().isEmpty()) {
                dueDate = StringDataHelper.getACoachingNotificationDueDate(notificationComment.getCreateDate());
            }
            binding.ncTimestamp.setText(dueDate);

            // The scenario is parsed from the notification's JSON on every bind. With no JSON,
            // both the scenario and its competency model stay null.
            CoachingScenario coachingScenario = null;
            CoachingCompetencyModel coachingCompetencyModel = null;
            if (userNotification.getStrCoachingScenario() != null) {
                coachingScenario = new Gson().fromJson(userNotification.getStrCoachingScenario(), CoachingScenario.class);
            }
            if (coachingScenario != null) {
                coachingCompetencyModel = coachingScenario.getCoachingCompetencyModel();
            }
            // The flag and the gravity are reset first, so a recycled row starts from defaults.
            isReviewVisible = false;
            binding.review.setGravity(defaultReviewGravity);
            if (!isMentorVideo(notificationComment.getUserId())) {
                // For video or recorded content under a scenario with a competency model, the
                // badge tracks approval. With no competency yet, it reads review for the sender or
                // a mentor and pending approval for others. isApproved 1 reads completed, and
                // isApproved 0 reads requested resubmission, centered.
                if (coachingScenario != null &&
                        coachingCompetencyModel != null &&
                        ((notificationComment.getContentTypeId() == GlobalConstants.CONTENT_VIDEO) || (notificationComment.getContentTypeId() == GlobalConstants.CONTENT_RECORDED))) {
                    isReviewVisible = true;
                    // Layer 0 of the badge background must be a GradientDrawable, since each case
                    // below casts it to set the color.
                    LayerDrawable ld = (LayerDrawable) binding.layoutTextReview.getBackground();
                    binding.layoutTextReview.setVisibility(View.VISIBLE);
                    if (notificationComment.getCoachingCompetency() == null) {
                        if ((userNotification.getFromID() == UserManagement.getUserID(binding.getRoot().getContext()) || getIs_mentor() == 1)) {
                            (((GradientDrawable) ld.getDrawable(0))).setColor(binding.review.getContext().getResources().getColor(R.color.pending_review));
                            binding.review.setText(binding.getRoot().getContext().getString(R.string.review));
                        } else {
                            (((GradientDrawable) ld.getDrawable(0))).setColor(binding.review.getContext().getResources().getColor(R.color.pending_review));
                            binding.review.setText(binding.getRoot().getContext().getString(R.string.pending_approval));
                        }
                    } else if (notificationComment.getCoachingCompetency().getIsApproved() == 1) {
                        binding.review.setText("  " + binding.getRoot().getContext().getString(R.string.completed));
                        (((GradientDrawable) ld.getDrawable(0))).setColor(binding.review.getContext().getResources().getColor(R.color.completed));
                    } else if (notificationComment.getCoachingCompetency().getIsApproved() == 0) {
                        binding.review.setGravity(Gravity.CENTER);
                        binding.review.setText(binding.getRoot().getContext().getString(R.string.requested_resubmittion));
                        (((GradientDrawable) ld.getDrawable(0))).setColor(binding.review.getContext().getResources().getColor(R.color.awaiting_submission));
                    }
                } else if (coachingCompetencyModel == null && notificationComment.getCompetencyRatings() != null
                        && ((notificationComment.getContentTypeId() == GlobalConstants.CONTENT_VIDEO) || (notificationComment.getContentTypeId() == GlobalConstants.CONTENT_RECORDED))) {
                    // Without a competency model the video is rated per competency of the message.
                    binding.layoutTextReview.setVisibility(View.VISIBLE);
                    binding.review.setText(binding.getRoot().getContext().getString(R.string.rating));
                } else {
                    // Any other comment from a non-mentor, such as a text reply or a video with
                    // neither a competency model nor ratings, hides the badge.
                    binding.layoutTextReview.setVisibility(View.GONE);
                }
            } else {
                // A video from the sender or a mentor never gets a badge.
                binding.layoutTextReview.setVisibility(View.GONE);
            }

            // Enabled when a competency exists or the viewer is the sender or a mentor. For
            // example, a non-mentor recipient sees a pending badge that cannot be tapped.
            binding.layoutTextReview.setEnabled(notificationComment.getCoachingCompetency() != null || (userNotification.getFromID() == UserManagement.getUserID(binding.getRoot().getContext()) || getIs_mentor() == 1));

            // Comments that are not video or recorded content hide the video, processing and
            // leaderboard views.
            if (notificationComment.getContentTypeId() != GlobalConstants.CONTENT_VIDEO && notificationComment.getContentTypeId() != GlobalConstants.CONTENT_RECORDED) {
                binding.videoProcessing.setVisibility(View.GONE);
                binding.attachedVideo.setVisibility(View.GONE);
                binding.layoutTextAddToLeaderBoard.setVisibility(View.GONE);
            } else {

                // The leaderboard button needs four things: the constructor flag, feature 182 for
                // this user, a viewer who is the sender or a mentor, and a commenter who is
                // neither. Its label switches to the added text once getIsAddedToLeaderboard is
                // not 0.
                if (isVisibleLeaderBoardButton && UserManagement.isFeatureThere(182, binding.getRoot().getContext())) {
                    if (!isMentorVideo(notificationComment.getUserId()) && (userNotification.getFromID() == UserManagement.getUserID(binding.getRoot().getContext()) || getIs_mentor() == 1)) {
                        binding.layoutTextAddToLeaderBoard.setVisibility(View.VISIBLE);
                        LayerDrawable ld = (LayerDrawable) binding.layoutTextAddToLeaderBoard.getBackground();
                        (((GradientDrawable) ld.getDrawable(0))).setColor(UserManagement.getThemeColor(binding.layoutTextAddToLeaderBoard.getContext()));
                        binding.addToLeaderboard.setText(notificationComment.getIsAddedToLeaderboard() == 0 ? binding.getRoot().getContext().getString(R.string.post_to_channel) : "  " + binding.getRoot().getContext().getString(R.string.added_to_leaderboard1));
                    } else
                        binding.layoutTextAddToLeaderBoard.setVisibility(View.GONE);
                } else
                    binding.layoutTextAddToLeaderBoard.setVisibility(View.GONE);

                // A thumbnail or video URL means the upload can be shown, so the thumbnail view is
                // used. getDescription must be non-null for these checks.
                if (notificationComment.getDescription().getThumbnail_url() != null
                        || notificationComment.getDescription().getVideo_url() != null
                        || notificationComment.getContentTypeId() == GlobalConstants.CONTENT_NONE) {
                    if (notificationComment.getDescription().getThumbnail_url() != null) {
                        // The thumbnail loads with a circular progress placeholder and caches the
                        // decoded resource on disk.
                        Glide.with(binding.attachedVideo.getContext())
                                .load(notificationComment.getDescription().getThumbnail_url())
                                .fitCenter()
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(GlideImageCache.showCircularProgressDrawable(binding.getRoot().getContext(), 2))
                                .into(binding.attachedVideo);
                    } else {
                        // Without a thumbnail, the view's earlier Glide load is cleared so a
                        // recycled row does not keep another comment's image.
                        Glide.with(binding.attachedVideo.getContext()).clear(binding.attachedVideo);
                    }
                    binding.videoProcessing.setVisibility(View.INVISIBLE);
                    binding.attachedVideo.setVisibility(View.VISIBLE);
                    // The processing drawable is set as the image view's background, beneath any
                    // loaded thumbnail.
                    binding.attachedVideo.setBackgroundResource(R.drawable.svg_portrait_video_porcessing);
                } else {
                    // With neither URL, the processing indicator takes the thumbnail's place.
                    binding.attachedVideo.setVisibility(View.INVISIBLE);
                    binding.videoProcessing.setVisibility(View.VISIBLE);
                }
            }


            // Margins are set only when the review badge is shown and the constructor flag allows
            // the leaderboard button, spacing the badge and the button with padding and half
            // padding.
            if (isReviewVisible && isVisibleLeaderBoardButton) {
                messageDetailListener.setMargins(binding.layoutTextReview, 0, (int) binding.layoutTextReview.getContext().getResources().getDimension(R.dimen.padding), (int) binding.layoutTextReview.getContext().getResources().getDimension(R.dimen.half_padding), (int) binding.layoutTextReview.getContext().getResources().getDimension(R.dimen.padding));
                messageDetailListener.setMargins(binding.layoutTextAddToLeaderBoard, (int) binding.layoutTextAddToLeaderBoard.getContext().getResources().getDimension(R.dimen.half_padding), 0, 0, 0);
            }

            // Click listeners are set on every bind and read the comment captured at that bind.
            // For a comment not yet posted, this opens a date picker, and the chosen date goes to
            // addToLeaderBoard with the comment id. For a posted comment, it only shows a warning.
            binding.layoutTextAddToLeaderBoard.setOnClickListener(view -> {
                if (notificationComment.getIsAddedToLeaderboard() == 0) {
                    ExpiryDateSelectFragment expiryDateSelectFragment = new ExpiryDateSelectFragment();
                    expiryDateSelectFragment.setListener(date -> {
                        messageDetailListener.addToLeaderBoard(notificationComment.getId(), date);
                    });
                    expiryDateSelectFragment.show(fragmentActivity.getSupportFragmentManager(), "ExpiryDateSelectFragment");
                } else {
                    SweetAlert.createSweetWarningMessage(binding.getRoot().getContext(), binding.getRoot().getContext().getString(R.string.user_error), binding.getRoot().getContext().getString(R.string.add_to_leaderboard));
                }
            });

            // Held in a final local so the click lambda can read it. It decides between the
            // per-competency rating screen and the scenario review screen.
            boolean rateByCompetency = coachingCompetencyModel == null && notificationComment.getCompetencyRatings() != null;
            binding.layoutTextReview.setOnClickListener(view -> {
                if (rateByCompetency) {
                    // The boolean passed to the rating screen is true when the viewer is the
                    // sender or a mentor.
                    messageDetailListener.openFragment(CoachingMessageRating.getInstance(notificationComment.getId(), notificationComment.getCompetencyRatings(),
                            userNotification.getFromID() == UserManagement.getUserID(view.getContext()) || getIs_mentor() == 1, notificationComment.getFromName()));
                    return;
                }
                // The scenario JSON is parsed again at click time instead of reusing the one
                // parsed during bind.
                messageDetailListener.openFragment(CoachingReviewFragment.getInstance(new Gson().fromJson(userNotification.getStrCoachingScenario(), CoachingScenario.class), notificationComment.getCoachingCompetency(), notificationComment.getId(), notificationComment.getFromName()));
            });

            // Only video or recorded comments play. The description's video URL replaces the
            // content URL, and without one a not-ready warning is shown instead.
            binding.attachedVideo.setOnClickListener(view -> {
                if (notificationComment.getContentTypeId() == GlobalConstants.CONTENT_VIDEO || notificationComment.getContentTypeId() == GlobalConstants.CONTENT_RECORDED) {
                    ActionContent actionContent = new ActionContent();
                    actionContent.setContentID(notificationComment.getId());
                    actionContent.setContentSize(123);
                    actionContent.setContentFileName(notificationComment.getFile_name());
                    actionContent.setContentUrl(notificationComment.getContentUrl());
                    actionContent.setContentName(notificationComment.getFile_name());
                    actionContent.setUpdateDate(notificationComment.getUpdateDate());
                    actionContent.setIsDownloadable(0);
                    actionContent.setIsDownloadable(0);
                    if (notificationComment.getDescription().getVideo_url() != null) {
                        actionContent.setContentUrl(notificationComment.getDescription().getVideo_url());
                        actionContent.setNotificationID(notificationComment.getId());
                        messageDetailListener.openFragment(VideoFragment.getInstance(actionContent));
                    } else {
                        messageDetailListener.showWarning(fragmentActivity.getString(R.string.video_not_ready));
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemCoachingCommentBinding binding = ItemCoachingCommentBinding.inflate(layoutInflater, parent, false);
        return new ViewHolder(binding.getRoot());
    }

    public void setData(List<NotificationComment> notificationComments) {
        this.notificationComments = notificationComments;
        // The whole list is redrawn, since no per-item change is computed.
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(@NonNull CoachingConversationAdapter.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Called after super, so the holder's avatar load is cleared before the row is reused.
        holder.clearView();
    }

    @Override
    public long getItemId(int position) {
        // Position ids change whenever comments are inserted or removed.
        return position;
    }
}
