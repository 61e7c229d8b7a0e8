/*
 * Lists milestones in a RecyclerView and narrows them as the user types, using a case-insensitive
 * substring match on the milestone name. The filter scans the full list off the UI thread.
 * publishResults then swaps in the matching list and redraws every row. Tapping a row passes that
 * milestone's action pack id and user action pack id to the flow listener.
 */
package com.ralnevan.acto.ui.action_pack_search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.data.models.Milestone;
import com.ralnevan.acto.databinding.ItemSearchMilestoneBinding;
import com.ralnevan.acto.ui.main.ActoInterface;

import java.util.ArrayList;

/**
 * Keeps two list references: milestoneList drives getItemCount and onBindViewHolder and is
 * what publishResults replaces, and filteredMilestoneList is the full list performFiltering reads.
 */
public class MilestonesAdapter extends RecyclerView.Adapter<MilestonesAdapter.ViewHolder> implements Filterable{

    private ArrayList<Milestone> milestoneList, filteredMilestoneList;
    private ValueFilter valueFilter;
    private ActoInterface.ActionPackFlowListener mListener;

    public MilestonesAdapter(ArrayList<Milestone> milestoneList, ActoInterface.ActionPackFlowListener listener) {
        this.milestoneList = milestoneList;
        // Both fields start as the same list object, so before any filter runs, the shown rows and
        // the search source are one list.
        this.filteredMilestoneList = milestoneList;
        this.mListener = listener;
    }

    /**
     * Both lists are replaced, and the adapter is not notified here, so the caller must
     * trigger the refresh.
     */
    public void updateData(ArrayList<Milestone> milestoneList) {
        this.milestoneList = milestoneList;
        this.filteredMilestoneList = milestoneList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private ItemSearchMilestoneBinding binding;
        private View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            binding = ItemSearchMilestoneBinding.bind(view);
        }

        private void bindViews(Milestone milestone) {
            binding.overviewGroupName.setText(milestone.getMilestoneName());
            // The click listener is set on each bind and replaces the previous one, so a recycled
            // row opens the milestone it now shows.
            mView.setOnClickListener(v -> mListener.openOverview(milestone.getActionPackID(), milestone.getUserActionPackID()));
        }
    }

    @Override
    public int getItemCount() {
        return this.milestoneList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Milestone mData = milestoneList.get(position);
        holder.bindViews(mData);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemSearchMilestoneBinding binding = ItemSearchMilestoneBinding.inflate(layoutInflater, parent, false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public Filter getFilter() {
        return new ValueFilter();
    }

    private class ValueFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query takes the else branch and returns the full list itself, so
            // clearing the search restores every milestone.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Milestone> filterList = new ArrayList<>();
                for (int i = 0; i < filteredMilestoneList.size(); i++) {
                    // Both sides are upper-cased before contains, so the query "run" matches the
                    // name "Morning Run". Each name must be non-null, because toUpperCase is
                    // called on it.
                    if ((filteredMilestoneList
                            .get(i)
                            .getMilestoneName()
                            .toUpperCase())
                            .contains(constraint.toString().toUpperCase())) {
                        // Each match is added as the original Milestone.
                        Milestone milestone =
                                filteredMilestoneList
                                        .get(i);

                        filterList.add(milestone);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = filteredMilestoneList.size();
                results.values = filteredMilestoneList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls this on the UI thread after performFiltering. The cast holds because
            // values is always an ArrayList of Milestone: either the new match list or the full
            // list.
            milestoneList = (ArrayList<Milestone>) results.values;
            notifyDataSetChanged();
        }

    }
}
