/*
 * Shows a list of video items as cards, each with its name, an "n/total" counter, a thumbnail and
 * an optional menu icon. Each position gets its own view type, and the card width depends on
 * screen size and the orientation flag. For hosted, recorded and screen-recorded videos the
 * thumbnail comes from JSON in the item's description. For YouTube it comes from the item's
 * thumbnail URL, or is built from the video ID. Taps on the thumbnail or frame report the click
 * through the shared ClickTrackingVideo object, then open VideoFragment or YoutubePlayerFragment
 * through ActionDetailInterface. Offline, frame taps play a locally cached copy.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.ClickTrackingVideo;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.data.models.VideoDescription;
import com.ralnevan.acto.databinding.ItemDetailVideoBinding;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.util.audio_controller.AudioPlayerService;
import com.ralnevan.acto.util.offline.GlideImageCache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.util.ArrayList;

public class AdapterVideo extends RecyclerView.Adapter<AdapterVideo.ViewHolder> {

    private Context context;
    private SQLiteDatabase db;
    private ActionDetailInterface mActionDetailInterface;
    private ActoInterface.ActionDetailMenuOption actionDetailMenuOption;
    /**
     * The same list is indexed by position everywhere. YouTube taps rewrite an item's URL in
     * place, so changes persist in the caller's list.
     */
    private ArrayList<ActionContent> actionContents;
    private String youtubeKey;
    /**
     * Sent as userActionStatusId only with YouTube click reports; other video types leave that
     * field at whatever value it last held.
     */
    private int userStatusID;
    private ClickTrackingVideo clickTracking;
    /**
     * When true, cards are sized for a narrower share of the screen; see the width logic in
     * bindViews.
     */
    private boolean orientationType;


    public AdapterVideo(Context context, SQLiteDatabase db, ActionDetailInterface actionDetailInterface, ActoInterface.ActionDetailMenuOption actionDetailMenuOption, ArrayList<ActionContent> actionContents, String youtubeKey, int userStatusID, ClickTrackingVideo clickTracking, boolean orientationType) {
        this.context = context;
        this.db = db;
        this.mActionDetailInterface = actionDetailInterface;
        this.actionDetailMenuOption = actionDetailMenuOption;
        this.actionContents = actionContents;
        this.youtubeKey = youtubeKey;
        this.userStatusID = userStatusID;
        this.clickTracking = clickTracking;
        this.orientationType = orientationType;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.bindViews(position);
    }

    @Override
    public int getItemCount() {
        return actionContents.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDetailVideoBinding binding = ItemDetailVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Set here once per created holder, so every card starts with the player view visible
        // whatever the layout default is.
        binding.videoPlayer.setVisibility(View.VISIBLE);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. RecyclerView then reuses a
        // holder only for the same position, never one created for another row.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemDetailVideoBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemDetailVideoBinding.bind(itemView);
        }

        private void bindViews(int position) {
            ActionContent actionContent = actionContents.get(position);

            binding.inlineVideoFileName.setText(actionContents.get(position).getContentName());
            // The int sum is computed before the string is joined, so position 2 in a list of 5
            // shows "3/5".
            binding.lbAttachmentCount.setText(AdapterVideo.this.getItemViewType(position) + 1 + "/" + actionContents.size());
            // With orientationType set, the card is a third of the screen width on large and xlarge
            // screens and half elsewhere. Without it, the card is half width on large and xlarge
            // screens and keeps its layout width elsewhere. Integer division applies, so 1080
            // gives 360 or 540.
            if (orientationType) {
                if (ActionDetailFragment.getDeviceSize(binding.getRoot().getContext()).equals("large") || ActionDetailFragment.getDeviceSize(binding.getRoot().getContext()).equals("xlarge")){
                    binding.toplayout.getLayoutParams().width = ActionDetailFragment.getScreenWidth(context) / 3;
                }
                else {
                    binding.toplayout.getLayoutParams().width = ActionDetailFragment.getScreenWidth(context) / 2;
                }
            } else if (ActionDetailFragment.getDeviceSize(binding.getRoot().getContext()).equals("large") || ActionDetailFragment.getDeviceSize(binding.getRoot().getContext()).equals("xlarge")){
                binding.toplayout.getLayoutParams().width = ActionDetailFragment.getScreenWidth(context) / 2;
            }

            // Only hides the icon. Because view types are per position, a holder is not reused for
            // an item with different flags, so there is no branch that makes it visible again.
            if (actionContent.getIsShareable() == 0 && actionContent.getIsDownloadable() == 0 && actionContent.getIsBookmarkable() == 0) {
                binding.imgVideoMenu.setVisibility(View.INVISIBLE);
            }

            binding.imgVideoMenu.setOnClickListener(v -> {
                int bookmarkID = FolderResources_Helper.bookmarkID(actionContents.get(position).getContentID(), db);
                actionDetailMenuOption.clickContentMenu(actionContents.get(position), bookmarkID, binding.imgVideoMenu);
            });

            switch (actionContent.getContentTypeID()) {
                case GlobalConstants.CONTENT_VIDEO:
                case GlobalConstants.CONTENT_RECORDED:
                case GlobalConstants.CONTENT_SCREEN_RECORD:
                    // Gson returns null for a null description. The early return then skips the
                    // thumbnail, its click handler and also the frame click handler set below,
                    // leaving the card's frame with no tap action.
                    VideoDescription videoDescription = new Gson().fromJson(actionContent.getDescription(), VideoDescription.class);
                    if (videoDescription == null) {
                        return;
                    }
                    String thumbnailURL = videoDescription.getThumbnail_url();
                    Glide.with(binding.videoThumbnail.getContext()).load(thumbnailURL)
                            .fitCenter().centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(GlideImageCache.showCircularProgressDrawable(binding.videoThumbnail.getContext(), 2))
                            .into(binding.videoThumbnail);

                    binding.videoThumbnail.setOnClickListener(v -> {
                        // The shared tracking object is mutated before each report, so it holds
                        // the ID of the last tapped video.
                        clickTracking.contentID = actionContents.get(position).getContentID();
                        BackendManager.getInstance().postClickVideo(clickTracking).enqueue(new SimpleCallbackObject());
                        VideoFragment videoFragment = VideoFragment.getInstance(actionContent);
                        mActionDetailInterface.openVideoFragment(videoFragment);
                    });
                    break;

                case GlobalConstants.CONTENT_YOUTUBE:
                    // Stripping the embed prefix and the fixed query suffix leaves the bare ID.
                    // For example, an embed URL ending in "abc123" plus that suffix yields
                    // "abc123". A URL in any other form passes through unchanged.
                    String videoID = actionContent.getContentUrl().replace("https://www.youtube.com/embed/", "").replace("?hd=1&rel=0&autohide=1&showinfo=0", "");
                    if (actionContents.get(position).getThumbnailUrl() != null) {
                        Glide.with(binding.videoThumbnail.getContext()).load(actionContents.get(position).getThumbnailUrl())
                                .fitCenter().centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(GlideImageCache.showCircularProgressDrawable(binding.videoThumbnail.getContext(), 2))
                                .into(binding.videoThumbnail);
                    } else {
                        // Used only when the item has no thumbnail URL of its own; the image is
                        // requested from YouTube's thumbnail host by video ID.
                        thumbnailURL = "http://img.youtube.com/vi/" + videoID + "/0.jpg";
                        Glide.with(binding.videoThumbnail.getContext()).load(thumbnailURL)
                                .fitCenter().centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(GlideImageCache.showCircularProgressDrawable(binding.videoThumbnail.getContext(), 2))
                                .into(binding.videoThumbnail);
                    }

                    binding.videoThumbnail.setOnClickListener(v -> {
                        clickTracking.contentID = actionContents.get(position).getContentID();
                        clickTracking.userActionStatusId = userStatusID;
                        BackendManager.getInstance().postClickVideo(clickTracking).enqueue(new SimpleCallbackObject());
                        // This rewrites the shared list item to hold the bare ID. A later bind
                        // strips nothing from it, so the same ID comes out again.
                        actionContent.setContentUrl(videoID);
                        YoutubePlayerFragment youtubePlayerFragment = YoutubePlayerFragment.getInstance(actionContent);
                        mActionDetailInterface.openVideoFragment(youtubePlayerFragment);
                    });
                    break;

            }
            // Computed for every type but used only on the YouTube branch of the frame tap below.
            String embedVideoID = actionContent.getContentUrl().replace("https://www.youtube.com/embed/", "").replace("?hd=1&rel=0&autohide=1&showinfo=0", "");
            binding.topframelayout.setOnClickListener(v -> {
                // Any running audio playback service is stopped before a video opens, so both
                // never play at once.
                context.stopService(new Intent(context, AudioPlayerService.class));
                if (clickTracking != null) {
                    int contentID = actionContents.get(position).getContentID();
                }
                if (actionContent.getContentTypeID() == GlobalConstants.CONTENT_YOUTUBE) {
                    clickTracking.contentID = actionContents.get(position).getContentID();
                    clickTracking.userActionStatusId = userStatusID;
                    BackendManager.getInstance().postClickVideo(clickTracking).enqueue(new SimpleCallbackObject());
                    actionContent.setContentUrl(embedVideoID);
                    YoutubePlayerFragment youtubePlayerFragment = YoutubePlayerFragment.getInstance(actionContent);
                    mActionDetailInterface.openVideoFragment(youtubePlayerFragment);
                } else {
                    // The cast requires the adapter's context to be a MainActivity; connectivity
                    // decides between streaming and the cached file.
                    if (((MainActivity) context).isOnline()) {
                        clickTracking.contentID = actionContents.get(position).getContentID();
                        BackendManager.getInstance().postClickVideo(clickTracking).enqueue(new SimpleCallbackObject());
                        VideoFragment videoFragment = VideoFragment.getInstance(actionContent);
                        mActionDetailInterface.openVideoFragment(videoFragment);
                    } else {
                        // Offline: play the locally cached copy of the video
                        String path = "/data/data/com.ralnevan.acto/cache/ACTO/" + actionContents.get(position).getActionPackID() + "/videos/" + actionContents.get(position).getContentID();
                        clickTracking.contentID = actionContents.get(position).getContentID();
                        BackendManager.getInstance().postClickVideo(clickTracking).enqueue(new SimpleCallbackObject());
                        // The player gets a copy of the item that carries the local path as its URL.
                        ActionContent offlineContent = new Gson().fromJson(new Gson().toJson(actionContent), ActionContent.class);
                        offlineContent.setContentUrl(path);
                        VideoFragment videoFragment = VideoFragment.getInstance(offlineContent);
                        mActionDetailInterface.openVideoFragment(videoFragment);
                    }
                }
            });

        }
    }

}
