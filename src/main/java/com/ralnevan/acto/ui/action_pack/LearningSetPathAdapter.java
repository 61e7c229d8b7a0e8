/*
 * Shows a breadcrumb row of category nodes inside a RecyclerView, running from the root down to
 * the selected node. The constructor seeds the list with a depth-0 node from the supplied nodes.
 * updateSetPath later rebuilds the whole chain from parent links and shows or hides a title based
 * on the LearningSetAdapter registered through setSetAdapter. A row click links the node's parent
 * from the database if missing, then passes the node to CallbackFromCategory.clickSet.
 */
package com.ralnevan.acto.ui.action_pack;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.CategoryNode;
import com.ralnevan.acto.data.models.Category_Helper;
import com.ralnevan.acto.databinding.ItemSetPathBinding;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;

public class LearningSetPathAdapter extends RecyclerView.Adapter<LearningSetPathAdapter.ViewHolder> {
    /**
     * Path nodes in display order, root first; stays null until a depth-0 node is found or
     * updateSetPath runs, and getItemCount treats null as an empty list.
     */
    private ArrayList<CategoryNode> set;
    private CallbackFromCategory mCategoryCallback;
    private LearningSetAdapter learningSetAdapter;
    private View fnd_set_title;

    public LearningSetPathAdapter (CallbackFromCategory mCategoryCallback, ArrayList<CategoryNode> categoryNodes, View fnd_set_title) {
        // Observable.from without a scheduler emits synchronously, and each depth-0 match creates
        // a fresh list, so only the last root node survives; with no root node the list remains
        // null.
        Observable.from(categoryNodes)
                .map(x -> x)
                .filter(x -> x.depth == 0)
                .subscribe(y -> {
                    set = new ArrayList<>();
                    set.add(y);
                });
        this.mCategoryCallback = mCategoryCallback;
        this.fnd_set_title = fnd_set_title;
    }

    void setSetAdapter(LearningSetAdapter learningSetAdapter) {
        this.learningSetAdapter = learningSetAdapter;
    }

    @Override
    public int getItemCount() {
        return set == null ? 0 : set.size();
    }

    /**
     * Parents are collected from the leaf upward, reversed, then the node itself appended. For C
     * whose parent is B whose parent is A, the loop gives [B, A], reversal gives [A, B], and the
     * final path is [A, B, C].
     */
    public void updateSetPath(CategoryNode set) {
        ArrayList<CategoryNode> newSet = new ArrayList<>();
        CategoryNode parent = set.getParent();
        while (parent != null) {
            newSet.add(parent);
            parent = parent.getParent();
        }
        Collections.reverse(newSet);
        newSet.add(set);
        this.set = newSet;
        notifyDataSetChanged();
        // learningSetAdapter is read here, so setSetAdapter must be called before the first update;
        // the title stays hidden while that adapter has no items.
        if (learningSetAdapter.set.size() < 1) {
            fnd_set_title.setVisibility(View.GONE);
        }
        else{
            fnd_set_title.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindViews(set, position, mCategoryCallback);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemSetPathBinding itemSetPathBinding = ItemSetPathBinding.inflate(inflater,parent,false);
        view =itemSetPathBinding.getRoot();
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ItemSetPathBinding itemSetPathBinding;
        LinearLayout in_picture_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            itemSetPathBinding = ItemSetPathBinding.bind(itemView);
            in_picture_layout = itemSetPathBinding.inPictureLayout;
        }

        private void bindViews(ArrayList<CategoryNode> set, int pos, CallbackFromCategory mCategoryCallback) {
            if(set != null) {
                // The position is captured at bind time and the node looked up when clicked; a
                // node whose parent link is null gets it resolved from the database by parent ID
                // before the callback receives it.
                itemSetPathBinding.pathName.setOnClickListener(view -> {
                    CategoryNode setClicked = set.get(pos);
                    if(setClicked.getParent() == null) {
                        setClicked.setParent(Category_Helper.getCategoryNodeFromID(setClicked.getParentID(), BackendManager.getInstance().openDatabase()));
                    }
                    mCategoryCallback.clickSet(setClicked);
                });

                // Both branches set the slash, text and drawable, so a recycled holder never keeps
                // the previous row's look; the root shows only the action pack icon, deeper nodes
                // a slash and their name.
                if (set.get(pos).depth == 0) {
                    itemSetPathBinding.pathSlash.setVisibility(View.GONE);
                    itemSetPathBinding.pathName.setText("");
                    itemSetPathBinding.pathName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.svg_action_pack_icon, 0);
                } else {
                    itemSetPathBinding.pathSlash.setVisibility(View.VISIBLE);
                    itemSetPathBinding.pathName.setText(set.get(pos).categoryName);
                    itemSetPathBinding.pathName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0 , 0);
                }

            }
        }
    }

    public interface CallbackFromCategory {
        void clickSetFromSearch(CategoryNode set);

        void clickSet(CategoryNode set);
    }
}
