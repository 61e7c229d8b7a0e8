/*
 * Shows a list of user name strings, one text row per name. The list starts empty. It can be
 * replaced through the constructor, setUsersList, or setData. setData first removes the entry
 * equal to the localised "all" string from the list it is given, then refreshes every row.
 */
package com.ralnevan.acto.ui.coaching;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.databinding.ItemReplyUsersBinding;

import java.util.ArrayList;

public class ReplyUsersAdapter extends RecyclerView.Adapter<ReplyUsersAdapter.UsersViewHolder> {

    private Activity context;
    /**
     * Starts empty, so the count is 0 until a list is supplied.
     */
    private ArrayList<String> usersList = new ArrayList<>();

    public ArrayList<String> getUsersList() {
        return usersList;
    }

    public void setUsersList(ArrayList<String> usersList) {
        // Does not notify the adapter, so the screen changes only after a later notify call.
        this.usersList = usersList;
    }

    private boolean isSingleSelections;
    private CoachingListener.UserSelectionListener userSelectionListener;

    public ReplyUsersAdapter(Activity context, ArrayList<String> usersList) {
        this.context = context;
        this.usersList = usersList;
    }

    @NonNull
    @Override
    public UsersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflates with the activity's inflater and does not attach, because the
                // RecyclerView attaches the row.
                ItemReplyUsersBinding binding = ItemReplyUsersBinding.inflate(LayoutInflater.from(context), parent, false);
        return new UsersViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull UsersViewHolder holder, int position) {
        holder.bindViews( usersList.get(position));
    }

    @Override
    public int getItemCount() {
        return usersList.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    public static class UsersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ItemReplyUsersBinding binding;

        public UsersViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemReplyUsersBinding.bind(itemView);
            // The holder itself is registered as the click listener for the name view.
            binding.userName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }

        private void bindViews(  String user) {

                binding.userName.setText(user);

        }
    }

    public void setListener(CoachingListener.UserSelectionListener userSelectionListener) {
        this.userSelectionListener = userSelectionListener;
    }


    public void setData(ArrayList<String> usersList) {
        // Changes the caller's own list. ArrayList.remove(Object) removes only the first entry
        // equal to the "all" string.
        usersList.remove(context.getString(R.string.all));
        this.usersList = usersList;
        // The whole list is replaced, so every row is rebound.
        notifyDataSetChanged();
    }
}
