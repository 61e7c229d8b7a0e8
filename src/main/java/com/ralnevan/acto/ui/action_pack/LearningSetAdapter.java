/*
 * Lists learning sets, each a CategoryNode, as cards showing a name, an action pack count and an
 * image. The constructor keeps only nodes of depth 1, so the list starts at the top level. A
 * tapped card goes to the callback's clickSet. The callback may then call updateChildSets, which
 * for a MyActionPackFragment advances the set path adapter and swaps in the child list, and for a
 * DeepSearchFragment hands the node to clickSetFromSearch.
 */
package com.ralnevan.acto.ui.action_pack;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.CategoryNode;
import com.ralnevan.acto.data.models.Category_Helper;
import com.ralnevan.acto.databinding.ItemSetBinding;
import com.ralnevan.acto.ui.action_pack_search.DeepSearchFragment;
import com.ralnevan.acto.util.offline.GlideImageCache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class LearningSetAdapter extends RecyclerView.Adapter<LearningSetAdapter.ViewHolder> {
       /**
        * The sets currently shown; updateChildSets replaces this with the list it receives.
        */
       protected ArrayList<CategoryNode> set = new ArrayList<>();
        private LearningSetPathAdapter.CallbackFromCategory mCategoryCallback;
        /**
         * Optional title view, hidden whenever the current list is empty.
         */
        private View fnd_set_title;
        private int mThemeColorCode;
        /**
         * Path adapter that is told about each drill-down. It must be set with setSetPathAdapter
         * before updateChildSets runs with a MyActionPackFragment callback.
         */
        private LearningSetPathAdapter spa;
        public LearningSetAdapter(LearningSetPathAdapter.CallbackFromCategory mCategoryCallback,
        ArrayList<CategoryNode> setsAPs,
        int mThemeColorCode,
        View fnd_set_title) {
            // For example, nodes at depths 1, 2 and 1 keep only the two depth-1 nodes.
            for (CategoryNode cat : setsAPs) {
            if (cat.depth == 1) set.add(cat);
            }
            this.mCategoryCallback = mCategoryCallback;
            this.mThemeColorCode = mThemeColorCode;
            this.fnd_set_title = fnd_set_title;
        }

        void setSetPathAdapter(LearningSetPathAdapter spa) {
            this.spa = spa;
        }

        @Override
        public int getItemCount() {
            return set != null ? set.size() : 0;
        }


    /**
     * The two instanceof checks are independent, so each callback type runs only its own branch,
     * and any other callback type makes this call do nothing.
     */
    public void updateChildSets(CategoryNode c, ArrayList<CategoryNode> categories) {
        if (mCategoryCallback instanceof MyActionPackFragment) {
            spa.updateSetPath(c);
            set = categories;
            notifyDataSetChanged();
            if(fnd_set_title != null) {
                        // For example, an empty child list hides the title, and a list of one or
                        // more shows it.
                        if (set.size() < 1) {
                            fnd_set_title.setVisibility(View.GONE);
                        } else {
                            fnd_set_title.setVisibility(View.VISIBLE);
                        }
                }
        }
        if (mCategoryCallback instanceof DeepSearchFragment) {
            mCategoryCallback.clickSetFromSearch(c);
        }


    }
        @Override
        public void onBindViewHolder(ViewHolder mViewHolder, int position) {
            mViewHolder.bindViews(set, position, mThemeColorCode, mCategoryCallback);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parentLayout, int arg1) {
            ItemSetBinding itemSetBinding = ItemSetBinding.inflate(LayoutInflater.from(parentLayout.getContext()), parentLayout, false);
            ViewHolder mViewHolder = new ViewHolder(itemSetBinding.getRoot());
            return mViewHolder;
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            private ItemSetBinding itemSetBinding;

            public ViewHolder(View itemLayout) {
                super(itemLayout);
                itemSetBinding = ItemSetBinding.bind(itemLayout);
            }

            /***
             * Handle events and recyclerView item components here
             **/
            private void bindViews(final ArrayList<CategoryNode> set, final int position, int mThemeColorCode, LearningSetPathAdapter.CallbackFromCategory mCategoryCallback) {
                // Any exception while binding is printed and swallowed, and the row keeps whatever
                // it showed before.
                try {
                    itemSetBinding.txtLearningSetName.setText(set.get(position).categoryName);
                    // The count text is the number followed by the onboarding_title_1 string.
                    itemSetBinding.txtActionPackCount.setText(set.get(position).actionPackCount + " " + itemSetBinding.txtActionPackCount.getContext().getString(R.string.onboarding_title_1));
                    String imageUrl = set.get(position).categoryImageUrl;
                    // RESOURCE caching stores the transformed image on disk. A circular progress
                    // drawable shows while the image loads.
                    Glide
                            .with(itemSetBinding.imgLearningSetThumbnail.getContext())
                            .load(imageUrl)
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(GlideImageCache.showCircularProgressDrawable(itemSetBinding.imgLearningSetThumbnail.getContext(), 1))
                            .into(itemSetBinding.imgLearningSetThumbnail);

                    // The listener captures the list and the position as they were at bind time.
                    itemSetBinding.inPictureLayout.setOnClickListener(v -> {
                        if (set.size() > 0) {
                            CategoryNode c = set.get(position);
                            // The parent is looked up in the database by parent id the first time
                            // the node is tapped, so the callback receives a node with its parent
                            // set.
                            if(c.getParent() == null) c.setParent(Category_Helper.getCategoryNodeFromID(c.getParentID(),
                                    BackendManager.getInstance().openDatabase()));
                            mCategoryCallback.clickSet(c);
                        }
                    });

                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(mThemeColorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
