/*
 * Shows the breadcrumb path from the root collection down to the open one. The root, at depth 0,
 * is drawn as an icon with no text, and each deeper level as its name after a slash. The
 * constructor starts the path at the depth 0 collection, and updateSetPath rebuilds it by walking
 * parent links upward whenever CollectionsAdapter shows new children. A tap on a path item goes to
 * the same CallbackFromCollection that CollectionsAdapter uses, so moving back up works like
 * opening a collection.
 */
package com.ralnevan.acto.ui.my_resources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.Collection;
import com.ralnevan.acto.data.models.Collection_Helper;
import com.ralnevan.acto.databinding.ItemFolderPathBinding;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;

public class CollectionsPathAdapter extends RecyclerView.Adapter <CollectionsPathAdapter.ViewHolder> {
    private ArrayList<Collection> set;
    private View fnd_set_title;
    private CallbackFromCollection callbackFromCollection;
    private CollectionsAdapter collectionsAdapter;

    public CollectionsPathAdapter(CallbackFromCollection callbackFromCollection, ArrayList<Collection> collections, View fnd_set_title) {
        // RxJava's Observable.from emits synchronously, so set is filled before the constructor
        // returns. Each depth 0 item makes a new list, so with several roots only the last one
        // remains. With no root, set stays null and getItemCount returns 0.
        Observable.from(collections)
                .map(collection -> collection)
                .filter(collection -> collection.depth == 0)
                .subscribe(collection -> {
                    this.set = new ArrayList<>();
                    this.set.add(collection);
                });
        this.callbackFromCollection = callbackFromCollection;
        this.fnd_set_title = fnd_set_title;
    }
    public void setCollectionAdapter(CollectionsAdapter collectionAdapter) {
        this.collectionsAdapter = collectionAdapter;
    }

    @Override
    public int getItemCount() {
        return set == null ? 0 : set.size();
    }

    /**
     * Callback shared with CollectionsAdapter. clickCollection receives both child taps and
     * breadcrumb taps.
     */
    public interface CallbackFromCollection {

        void clickCollection(Collection collection);

        void clickCollectionMenu(int positionId, Collection clickedCollection, ImageView imgItemMenu);

        void cacheCollection(int position, int collectionID, int downloadStatus);

    }

    /**
     * For a collection C whose parent is B and whose grandparent is A, the walk collects [B, A],
     * the reverse gives [A, B], and appending C gives [A, B, C]. A null collection yields an empty
     * path. The walk stops at the first null parent link.
     */
    public void updateSetPath(Collection collection) {
        ArrayList<Collection> collections = new ArrayList<>();
        Collection parent = null;
        if (collection != null) {
            parent = collection.parent;
        }
        while (parent != null) {
            collections.add(parent);
            parent = parent.parent;
        }
        Collections.reverse(collections);
        if (collection != null) collections.add(collection);
        this.set = collections;
        notifyDataSetChanged();
        // Reads CollectionsAdapter's list, which must already be linked through
        // setCollectionAdapter. The title view is GONE when that list is empty and VISIBLE
        // otherwise.
        if (collectionsAdapter.collections.size() < 1) {
            fnd_set_title.setVisibility(View.GONE);
        } else {
            fnd_set_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Provides a reference to each item in the recyclerView
     * can also access the full data set
     * data type ArrayList<Collection>
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ItemFolderPathBinding binding;

        public ViewHolder(View folderItem) {
            super(folderItem);
            binding = ItemFolderPathBinding.bind(folderItem);
        }

        /**
         * Runs on every bind and replaces the previous click listener, so a recycled holder never
         * keeps the listener of an old item.
         */
        private void bindViews(ArrayList<Collection> collections, int position, CallbackFromCollection callbackFromCollection) {
            if (collections != null) {
                binding.pathName.setOnClickListener(view -> {
                    Collection collection = collections.get(position);
                    if (collection.getParent() == null) {
                        // Loads and stores a missing parent before reporting the tap, as
                        // CollectionsAdapter does, so later path rebuilds can follow the link.
                        collection.setParent(Collection_Helper.getCollectionFromID(collection.getParentID(), BackendManager.getInstance().openDatabase()));
                    }
                    callbackFromCollection.clickCollection(collection);
                });
                // The root shows only the end-side drawable and no slash. Other items clear that
                // drawable again, because the holder may earlier have shown the root.
                if (collections.get(position).depth == 0) {
                    binding.pathSlash.setVisibility(View.GONE);
                    binding.pathName.setText("");
                    binding.pathName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.svg_my_resources, 0);
                } else {
                    binding.pathSlash.setVisibility(View.VISIBLE);
                    binding.pathName.setText(collections.get(position).getCollectionName());
                    binding.pathName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bindViews(set, position, callbackFromCollection);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemFolderPathBinding binding = ItemFolderPathBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding.getRoot());
    }
}
