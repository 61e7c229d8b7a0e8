/*
 * Lists learning sets, each with a name, a pack count and a thumbnail, and filters them by name.
 * The source list stays in categoryNodes, while fileteredCategoryNodes drives the count and
 * binding. A filter pass replaces the filtered list and refreshes every row. Tapping a set's
 * picture goes through updateSet, which forwards only when the category callback is a
 * DeepSearchFragment. With the activity constructor the callback stays null, so taps do nothing.
 */
package com.ralnevan.acto.ui.action_pack_search;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.data.models.CategoryNode;
import com.ralnevan.acto.databinding.ItemSetBinding;
import com.ralnevan.acto.ui.action_pack.LearningSetPathAdapter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class LearningSetsAdapter extends RecyclerView.Adapter<LearningSetsAdapter.ViewHolder> implements Filterable {

    private final ArrayList<CategoryNode> categoryNodes;
    private final int mThemeColorCode;
    private final View fnd_set_title;
    private LearningSetPathAdapter.CallbackFromCategory mCategoryCallback;
    private ArrayList<CategoryNode> fileteredCategoryNodes;
    private FragmentActivity activity;
    private LearningSetPathAdapter learningSetPathAdapter;
    private ValueFilter valueFilter;

    public LearningSetsAdapter(LearningSetPathAdapter.CallbackFromCategory mCategoryCallback, ArrayList<CategoryNode> categoryNodes, int mThemeColorCode, View fnd_set_title) {
        this.categoryNodes = categoryNodes;
        // Both lists start as the same object. Filtering only swaps the filtered reference and
        // never changes the source list.
        this.fileteredCategoryNodes = categoryNodes;
        this.mCategoryCallback = mCategoryCallback;
        this.mThemeColorCode = mThemeColorCode;
        this.fnd_set_title = fnd_set_title;

    }

    public LearningSetsAdapter(FragmentActivity fragmentActivity, ArrayList<CategoryNode> categoryNodes, int mThemeColorCode, View fnd_set_title) {
        this.categoryNodes = categoryNodes;
        this.fileteredCategoryNodes = categoryNodes;
        this.activity = fragmentActivity;
        this.mThemeColorCode = mThemeColorCode;
        this.fnd_set_title = fnd_set_title;
    }

    @Override
    public int getItemCount() {
        return fileteredCategoryNodes.size();
    }

    public void updateSet(CategoryNode categoryNode) {
        // instanceof is false for null, so an adapter built with the activity constructor ignores
        // set taps.
        if (mCategoryCallback instanceof DeepSearchFragment) {
            mCategoryCallback.clickSetFromSearch(categoryNode);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Binding reads the filtered list, so positions refer to the current filter result, not to
        // the source list.
        CategoryNode categoryNode = fileteredCategoryNodes.get(position);
        viewHolder.bindViews(categoryNode, mThemeColorCode);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                         int viewType) {
        ItemSetBinding binding = ItemSetBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new filter, and any of them sets the same filtered list when it
        // publishes.
        return new ValueFilter();
    }

    private class ValueFilter extends android.widget.Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Matching is a case-insensitive substring test using upper case in the default
            // locale, e.g. "sal" matches "Sales Basics". A null or empty query returns the full
            // list unchanged.
            if (constraint != null && constraint.length() > 0) {

                ArrayList<CategoryNode> filterList = new ArrayList<>();
                for (int i = 0; i < categoryNodes.size(); i++) {
                    if ((categoryNodes.get(i).getCategoryName().toUpperCase())
                            .contains(constraint.toString().toUpperCase())) {
                        CategoryNode categoryNode = categoryNodes.get(i);
                        filterList.add(categoryNode);

                    }
                }
                // The match loop reads the source list every time, so narrowing a query never
                // depends on the previous result.
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = categoryNodes.size();
                // An empty query publishes the source list object itself, which restores the full
                // list.
                results.values = categoryNodes;

            }
            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter delivers publishResults on the main thread, so swapping the list and
            // notifying here keeps RecyclerView in step.
            fileteredCategoryNodes = (ArrayList<CategoryNode>) results.values;
            notifyDataSetChanged();

        }

    }

    /**
     * Inner rather than static, so the tap listener can call the adapter's updateSet.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ItemSetBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemSetBinding.bind(itemView);
        }

        private void bindViews(CategoryNode categoryNode, int colorCodeHex) {

            binding.txtLearningSetName.setText(categoryNode.categoryName);
            // The pack count is shown as a plain decimal number.
            binding.txtActionPackCount.setText(String.valueOf(categoryNode.actionPackCount));
            Glide.with(binding.imgLearningSetThumbnail.getContext())
                    .load(categoryNode.categoryImageUrl).fitCenter().into(binding.imgLearningSetThumbnail);

            binding.inPictureLayout.setOnClickListener((i) ->
            {
                updateSet(categoryNode);
            });

            final GradientDrawable btnBackground = new GradientDrawable();
            btnBackground.setColor(colorCodeHex);
        }
    }

}
