/*
 * A RecyclerView adapter that lists actions found by a search. Rows are grouped under action-pack
 * and milestone headers by comparing each row with the one before it. Tapping a row sends its
 * action id and pack download id to the ActionFlowListener.
 */
package com.ralnevan.acto.ui.action_pack_search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.data.models.Action;
import com.ralnevan.acto.databinding.ItemSearchActionBinding;
import com.ralnevan.acto.ui.main.ActoInterface;

import java.util.ArrayList;

public class ActionsAdapter extends RecyclerView.Adapter<ActionsAdapter.ViewHolder> {

    private ArrayList<Action> actionList;
    private ArrayList<Action> filteredActionList;
    private ActoInterface.ActionFlowListener mListener;

    public ActionsAdapter(ArrayList<Action> actionList, ActoInterface.ActionFlowListener mListener) {
        this.actionList = actionList;
        this.filteredActionList = actionList;
        this.mListener = mListener;
    }


    @Override
    public int getItemCount() {
        return actionList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The ViewHolder is static, so the list and listener are handed to it here instead of
        // being read from the adapter.
        holder.bindViews(actionList.get(position), position, ActionsAdapter.this.actionList, ActionsAdapter.this.mListener);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemSearchActionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ItemSearchActionBinding binding;

        public ViewHolder(View view) {
            super(view);
            binding = ItemSearchActionBinding.bind(view);
        }

        private void bindViews(Action model, int position, ArrayList<Action> actionList, ActoInterface.ActionFlowListener mListener) {
            // Grouping depends on order: rows of the same pack and milestone must be adjacent for
            // headers to be hidden. Every branch sets the action name, so recycled rows never show
            // a stale name.
            if (position == 0) {
                binding.overviewActionPackName.setVisibility(View.VISIBLE);
                binding.overviewMilestoneName.setVisibility(View.VISIBLE);
                binding.overviewActionPackName.setText(model.getAction_pack_name());
                binding.overviewMilestoneName.setText(model.getMilestone_name());
                binding.overviewChildName.setText(model.getActionName());
            } else {
                Action previousModel = actionList.get(position - 1);
                // Within the same pack, the pack-name text is emptied. Only a milestone change
                // brings the milestone header back.
                if (model.getAction_pack_name().equals(previousModel.getAction_pack_name())) {
                    binding.overviewActionPackName.setText("");
                    // Same pack and same milestone: both headers are hidden and only the action
                    // name shows.
                    if (model.getMilestone_name().equals(previousModel.getMilestone_name())) {
                        binding.overviewActionPackName.setVisibility(View.GONE);
                        binding.overviewMilestoneName.setVisibility(View.GONE);
                        binding.overviewChildName.setText(model.getActionName());

                    } else {
                        // This branch sets the milestone header visible but does not set
                        // visibility on the pack-name view, whose text was just emptied.
                        binding.overviewMilestoneName.setVisibility(View.VISIBLE);
                        binding.overviewMilestoneName.setText(model.getMilestone_name());
                        binding.overviewChildName.setText(model.getActionName());

                    }
                } else {
                    binding.overviewActionPackName.setVisibility(View.VISIBLE);
                    binding.overviewMilestoneName.setVisibility(View.VISIBLE);
                    binding.overviewActionPackName.setText(model.getAction_pack_name());
                    binding.overviewMilestoneName.setText(model.getMilestone_name());
                    binding.overviewChildName.setText(model.getActionName());

                }
            }
            // The lambda captures this row's model, so a rebound holder replaces the listener
            // along with the ids.
            binding.getRoot().setOnClickListener(v -> {
                mListener.pushSearchActionDetail(
                        model.getActionID(),
                        model.getUserActionPackDownloadId()
                );
            });
        }
    }
}
