/*
 * Lists the names of the users who liked a leaderboard video, one name per row, for the likes
 * dialog. The list is given once in the constructor and is not replaced later.
 */
package com.ralnevan.acto.ui.coaching;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.databinding.ItemCoachingLiderbaordLikesBinding;

import java.util.ArrayList;

public class CoachingLeaderBoardLikesAdapter extends RecyclerView.Adapter<CoachingLeaderBoardLikesAdapter.ViewHolder> {

    /**
     * Must be non-null, because getItemCount reads its size directly.
     */
    private ArrayList<String> likedUsers;

    public CoachingLeaderBoardLikesAdapter(ArrayList<String> likedUsers) {
        this.likedUsers = likedUsers;
    }

    @Override
    public int getItemCount() {
        return likedUsers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindViews(likedUsers.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCoachingLiderbaordLikesBinding binding = ItemCoachingLiderbaordLikesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding.getRoot());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemCoachingLiderbaordLikesBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row's binding is created once here and reused each time the row is bound to
            // another name.
            binding = ItemCoachingLiderbaordLikesBinding.bind(itemView);
        }

        /**
         * Only the name text is set, so a recycled row simply shows the new name.
         */
        private void bindViews(String likedUser) {
            binding.txtUserLikeName.setText(likedUser);
        }
    }
}
