/*
 * Binds full-screen picture pages: each page shows the content name, a caption that scrolls inside
 * its own view, an "index/total" counter and the image loaded by Glide with a progress
 * placeholder. The border behind each picture is filled with the theme color given to the
 * constructor. Pages have no click handling here; the adapter only renders the list it was given.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.databinding.ItemDetailPicture2Binding;
import com.ralnevan.acto.util.offline.GlideImageCache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class AdapterPictureFullScreen extends RecyclerView.Adapter<AdapterPictureFullScreen.ViewHolder>{
    private Context context;
    /**
     * Kept as the reference passed in; the item count and every bind read it directly.
     */
    private ArrayList<ActionContent> actionContents;
    private int mThemeColorCode;
    private int mUserActionStatusID;

    public AdapterPictureFullScreen(Context context, ArrayList<ActionContent> actionContents, int themeColorCode, int userActionStatusID){
        this.context = context;
        this.actionContents = actionContents;
        this.mThemeColorCode = themeColorCode;
        this.mUserActionStatusID = userActionStatusID;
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
        ItemDetailPicture2Binding binding = ItemDetailPicture2Binding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ViewHolder(binding.getRoot());
}
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ItemDetailPicture2Binding binding;
        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemDetailPicture2Binding.bind(itemView);
        }
        private void bindViews(int position) {
            binding.actionImageName.setText(actionContents.get(position).getContentName());
            // Lets a caption longer than the view scroll within the TextView instead of being cut
            // off.
            binding.inPictureName.setMovementMethod(new ScrollingMovementMethod());
            binding.inPictureName.setText(actionContents.get(position).getCaption());
            binding.lbAttachmentCount.setText((AdapterPictureFullScreen.this.getItemViewType(position) + 1) + "/" + actionContents.size());
            // DiskCacheStrategy.RESOURCE stores the decoded, fitted image on disk, so reopening a
            // page can skip decoding the source again.
            Glide.with(binding.inPictureImage.getContext()).load(actionContents.get(position).getContentUrl())
                    .fitCenter()
                    .placeholder(GlideImageCache.showCircularProgressDrawable(binding.inPictureImage.getContext(),2))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(binding.inPictureImage);
            // A new drawable is made on every bind and filled only with the theme color, giving
            // the border a plain rectangle of that color.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(mThemeColorCode);
            binding.inPictureBorder.setBackground(gradientDrawable);
            }
        }
}
