/*
 * Shows picture contents as cards in a RecyclerView, one card per ActionContent, with a name, a
 * caption, an "index/total" counter and an image loaded by Glide. Each card's width comes from the
 * orientation flag and the device size class reported by ActionDetailFragment. Tapping an image
 * collects the URLs of all contents and opens a GalleryListExpanderFragment at the tapped position
 * through ActionDetailInterface. Tapping the menu icon looks up the content's bookmark ID in the
 * SQLite database and hands the content, that ID and the icon to ActionDetailMenuOption.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.databinding.ItemDetailPictureBinding;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.util.offline.GlideImageCache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class AdapterPicture extends RecyclerView.Adapter<AdapterPicture.ViewHolder>{
    /**
     * Kept as the reference passed in; the item count, each bind and each click listener read it
     * at the time they run.
     */
    private ArrayList<ActionContent> actionContents;
    private SQLiteDatabase db;
    private int mThemeColorCode;
    private Context context;
    private ActionDetailInterface mActionDetailInterface;
    private ActoInterface.ActionDetailMenuOption actionDetailMenuOption;
    private int mUserActionStatusID;
    /**
     * When true, large and xlarge screens get a third of the screen width and other screens get
     * half; when false, only large and xlarge screens get half and other screens keep the layout's
     * own width.
     */
    private boolean orientationType;

    public AdapterPicture(Context context, SQLiteDatabase db, ActionDetailInterface mActionDetailInterface, ActoInterface.ActionDetailMenuOption actionDetailMenuOption,
                          ArrayList<ActionContent> actionContents, int themeColorCode, int userActionStatusID, boolean type){
        this.context = context;
        this.db = db;
        this.mActionDetailInterface = mActionDetailInterface;
        this.actionDetailMenuOption = actionDetailMenuOption;
        this.actionContents = actionContents;
        this.mThemeColorCode = themeColorCode;
        this.mUserActionStatusID = userActionStatusID;
        this.orientationType = type;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindViews(position);
    }
    @Override
    public int getItemCount() {
        return actionContents.size();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        ItemDetailPictureBinding binding = ItemDetailPictureBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        // bindViews sets this again, so the image is visible whether or not a holder is rebound.
        binding.inPictureImage.setVisibility(View.VISIBLE);
        return new ViewHolder(binding.getRoot());
    }
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position;
        // the counter also uses this value as the zero-based index.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ItemDetailPictureBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemDetailPictureBinding.bind(itemView);
        }
        /**
         * Width example: a large device 1200 px wide with the orientation flag true gives 1200 / 3
         * = 400 px per card; with the flag false it gives 600 px.
         */
        private void bindViews(int position) {
            // item width depends on orientation and screen size
            if (orientationType) {
                if (ActionDetailFragment.getDeviceSize(itemView.getContext()).equals("large") || ActionDetailFragment.getDeviceSize(itemView.getContext()).equals("xlarge")) {
                    binding.inPictureLayout.getLayoutParams().width = ActionDetailFragment.getScreenWidth(context) / 3;
                } else {
                    binding.inPictureLayout.getLayoutParams().width = ActionDetailFragment.getScreenWidth(context) / 2;
                }
            } else {
                if (ActionDetailFragment.getDeviceSize(itemView.getContext()).equals("large") || ActionDetailFragment.getDeviceSize(itemView.getContext()).equals("xlarge")) {
                    binding.inPictureLayout.getLayoutParams().width = ActionDetailFragment.getScreenWidth(context) / 2;
                }
            }

            binding.actionImageName.setText(actionContents.get(position).getContentName());
            binding.inPictureName.setText(actionContents.get(position).getCaption());
            // Position 0 in a list of 5 shows "1/5".
            binding.lbAttachmentCount.setText((AdapterPicture.this.getItemViewType(position) + 1) + "/" + actionContents.size());
            binding.inPictureImage.setVisibility(View.VISIBLE);
            // A circular progress drawable shows while loading; DiskCacheStrategy.RESOURCE keeps
            // the decoded, transformed image on disk rather than the source data.
            Glide.with(binding.inPictureImage.getContext()).load(actionContents.get(position).getContentUrl())
                .placeholder(GlideImageCache.showCircularProgressDrawable(binding.inPictureImage.getContext(), 2))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .fitCenter()
                .into(binding.inPictureImage);
            binding.inPictureImage.setOnClickListener(view -> {
                // URLs are added in list order, so the position passed to the gallery points at
                // the tapped picture.
                List<String> galleryListResources = new ArrayList<>();
                for (ActionContent actionContent : actionContents) {
                    galleryListResources.add(actionContent.getContentUrl());
                }
                GalleryListExpanderFragment galleryListExpanderFragment = GalleryListExpanderFragment.getInstance(position,
                        mUserActionStatusID, actionContents, mThemeColorCode);

                galleryListExpanderFragment.setupContent(galleryListResources);
                mActionDetailInterface.openFragment(galleryListExpanderFragment);
            });
            // The menu is hidden only when the content is not shareable, not downloadable and not
            // bookmarkable; if any flag is non-zero it stays as inflated.
            if(actionContents.get(position).getIsShareable() == 0 && actionContents.get(position).getIsDownloadable() == 0 && actionContents.get(position).getIsBookmarkable() == 0){
                binding.imgPictureMenu.setVisibility(View.INVISIBLE);
            }
            binding.imgPictureMenu.setOnClickListener(view -> {
                // The bookmark ID is read when the menu is tapped, so it reflects the database at
                // that moment rather than at bind time.
                int bookmarkID = FolderResources_Helper.bookmarkID(actionContents.get(position).getContentID(),db);
                actionDetailMenuOption.clickContentMenu(actionContents.get(position),bookmarkID, binding.imgPictureMenu);
            });
        }
    }

}
