/*
 * Supplies folder-style item views for a list of collections through the classic BaseAdapter
 * contract. Each getView call inflates a new item, loads the collection's image with Glide and
 * sets its name. Tapping the image fills in the collection's parent from the local database if it
 * is not already set, then opens a MyResourcesFragment for that collection. The menu icon passes
 * both the collection and the icon view to the listener.
 */
package com.ralnevan.acto.ui.event_search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.Collection;
import com.ralnevan.acto.data.models.Collection_Helper;
import com.ralnevan.acto.databinding.ItemFolderBinding;
import com.ralnevan.acto.ui.my_resources.MyResourcesFragment;
import com.bumptech.glide.Glide;

import java.util.List;

public class EventCollectionsAdapter extends BaseAdapter {
    private List<Collection> collectionList;
    private EventSearchListener eventSearchListener;

    public EventCollectionsAdapter(List<Collection> collectionList, EventSearchListener eventSearchListener) {
        this.collectionList = collectionList;
        this.eventSearchListener = eventSearchListener;
    }

    @Override
    public int getCount() {
        return collectionList.size();
    }

    /**
     * Returns the position itself, boxed, rather than the Collection at that position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is never reused, so every call inflates a fresh item view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //unused parameter

        @NonNull
        ItemFolderBinding binding = ItemFolderBinding.inflate
                (LayoutInflater.from(parent.getContext()), parent,false);
        View view = binding.getRoot();
        Collection collection = collectionList.get(position);
        // Looked up by id on the root view rather than through the binding field.
        TextView collectionTitle = view.findViewById(R.id.in_picture_name);
        String strTitle = collection.getCollectionName();

        String imageUrl = collection.getImageUrl();
        Glide.with(binding.inPictureImage.getContext())
                .load(imageUrl)
                .fitCenter()
                .into(binding.inPictureImage);
        collectionTitle.setText(strTitle);

        binding.inPictureImage.setOnClickListener(view1 -> {
            // The parent is fetched lazily and stored on the collection object, so once it is
            // resolved to a non-null value, later taps skip the database lookup.
            if (collection.getParent() == null) {
                collection.setParent (Collection_Helper.getCollectionFromID(collection.getParentID (), BackendManager.getInstance ().openDatabase ()));
            }
            eventSearchListener.openFragment(new MyResourcesFragment(collection));
        });

        binding.imgItemMenu.setOnClickListener(view12 -> {
            // The menu icon view is passed along with the collection, so the listener receives the
            // exact view that was tapped.
            eventSearchListener.clickCollectionMenu(collection, binding.imgItemMenu);
        });
        return view;
    }
}
