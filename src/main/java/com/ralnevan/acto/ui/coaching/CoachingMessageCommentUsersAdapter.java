/*
 * Shows a list of user name strings in a RecyclerView, one reply-users row per string, with each
 * row's text set to that string.
 */
package com.ralnevan.acto.ui.coaching;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.databinding.ItemReplyUsersBinding;

import java.util.ArrayList;

public class CoachingMessageCommentUsersAdapter extends RecyclerView.Adapter<CoachingMessageCommentUsersAdapter.UsersViewHolder> {

    /**
     * Kept by reference, not copied, so getItemCount and binding read the caller's list directly;
     * nothing in this adapter calls notify after the list changes.
     */
    private ArrayList<String> usersList;

    public CoachingMessageCommentUsersAdapter(ArrayList<String> usersList) {
        this.usersList = usersList;
    }

    @NonNull
    @Override
    public UsersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemReplyUsersBinding binding = ItemReplyUsersBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The binding inflated here only supplies the root view; the holder binds that root again
        // to get its own view references.
        return new UsersViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull CoachingMessageCommentUsersAdapter.UsersViewHolder holder, int position) {
        holder.bindViews(this.usersList.get(position));
    }

    @Override
    public int getItemCount() {
        return this.usersList.size();
    }

    public static class UsersViewHolder extends RecyclerView.ViewHolder {
        private ItemReplyUsersBinding binding;

        public UsersViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemReplyUsersBinding.bind(itemView);
        }

        /**
         * Called from onBindViewHolder for each position, so a recycled row always has its
         * previous name overwritten.
         */
        private void bindViews(String user) {
            binding.userName.setText(user);
        }
    }
}
