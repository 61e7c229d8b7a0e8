/*
 * Shows the child collections of the open collection in a RecyclerView, as list rows for modes 0
 * and 1 or grid cards for modes 2 and 4, and keeps the breadcrumb adapter in step with it. The
 * constructor keeps only depth 1 collections. After that, updateChildCollections swaps in a whole
 * new list and first asks CollectionsPathAdapter to rebuild the path. Each bound item shows the
 * name, loads the remote image when online or fully downloaded, and reports taps on the card and
 * on the menu icon through CallbackFromCollection. The two adapters read each other, so both
 * setCollectionsPathAdapter and the path adapter's setCollectionAdapter must run before any
 * update.
 */
package com.ralnevan.acto.ui.my_resources;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.Collection;
import com.ralnevan.acto.data.models.CollectionResource_Helper;
import com.ralnevan.acto.data.models.Collection_Helper;
import com.ralnevan.acto.databinding.ItemCollectionBinding;
import com.ralnevan.acto.databinding.ItemCollectionListViewBinding;
import com.ralnevan.acto.util.offline.GlideImageCache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * adapter class for viewing the collections grid or list
 * recycler view adapter which inflates the layout and delivers data to each inflated list item
 */
public class CollectionsAdapter extends RecyclerView.Adapter<CollectionsAdapter.ViewHolder> {

    /**
     * Supplies the online check that each bind uses to choose between the remote image and the
     * offline drawable, and to show or hide the menu icon.
     */
    private MyResourcesInterface myResourcesListener;
    /**
     * Protected so CollectionsPathAdapter, in the same package, can read its size when it decides
     * whether to show the title view.
     */
    protected ArrayList<Collection> collections;

    /**
     * Modes 0 and 1 mean the list-row layout, and modes 2 and 4 mean the grid card layout. The
     * mode also picks the offline padding and the list or grid variant of the download badge.
     */
    private int selectedMode;
    private int mThemeColorCode;
    private View fnd_set_title;
    /**
     * Null until setCollectionsPathAdapter is called. updateChildCollections dereferences it
     * without a check.
     */
    private CollectionsPathAdapter collectionsPathAdapter;
    private CollectionsPathAdapter.CallbackFromCollection callbackFromCollection;

    public CollectionsAdapter(MyResourcesInterface myResourcesListener, CollectionsPathAdapter.CallbackFromCollection callbackFromCollection, ArrayList<Collection> collections,
                              int themeColorCode, View fnd_set_title, int selectedMode) {
        this.myResourcesListener = myResourcesListener;
        // Copies the input into a fresh list, keeping only depth 1 collections, the level just
        // below the depth 0 root that the path adapter holds. For example, depths [0, 1, 1, 2]
        // leave two items. A null input list throws here.
        this.collections = new ArrayList<>();
        for (Collection collection : collections) {
            if (collection.depth == 1) {
                this.collections.add(collection);
            }
        }
        this.callbackFromCollection = callbackFromCollection;
        this.mThemeColorCode = themeColorCode;
        this.fnd_set_title = fnd_set_title;
        this.selectedMode = selectedMode;
    }

    public void setCollectionsPathAdapter (CollectionsPathAdapter collectionsPathAdapter) {
        this.collectionsPathAdapter = collectionsPathAdapter;
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, which updateChildCollections stores unchanged if it is given
        // one.
        return collections != null ? collections.size() : 0;
    }

    /**
     * @purpose setting the data
     */
    public void updateChildCollections(Collection collection, ArrayList<Collection> collections, int mode) {
        // Runs before the list below is replaced, so the path adapter's empty-list check of this
        // adapter's collections sees the list held before this call. This throws if no path
        // adapter has been set.
        collectionsPathAdapter.updateSetPath(collection);
        this.selectedMode = mode;
        // Unlike the constructor, this stores the caller's list as given, with no depth filter.
        this.collections = collections;
        notifyDataSetChanged();
        if (fnd_set_title != null) {
            if (this.collections.size() == 0) {
                fnd_set_title.setVisibility(View.VISIBLE);
            } else {
                fnd_set_title.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This method is called by Android when RecyclerView.Adapter needs to display an item at the given position.
     * Existing ViewHolder object should adapts to display this data. RecyclerView.ViewHolder has layout variables.
     * Method updates the contents of the recyclerView based on CollectionID.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int positionId) {
        Collection_Helper.getCachedStatus(collections.get(positionId).getId(),
                BackendManager.getInstance().openDatabase());
        // The boolean becomes 1 when every resource of the collection is downloaded and 0
        // otherwise. That int drives both the image choice and the badge switch below.
        int downloadedAllResources = CollectionResource_Helper.downloadedAllResources(
                BackendManager.getInstance().openDatabase(), collections.get(positionId).getId()) ? 1 : 0;

        holder.txtCollectionName.setText(collections.get(positionId).getCollectionName());
        // A fully downloaded collection still goes through Glide while offline.
        // DiskCacheStrategy.RESOURCE lets the decoded image come from Glide's disk cache.
        if (myResourcesListener.isOnline() || downloadedAllResources == 1) {
            // Clears any padding left by the offline branch, because holders are recycled between
            // positions.
            holder.vImage.setPadding(0, 0, 0, 0);
                Glide.with(holder.vImage.getContext())
                        .load(collections.get(positionId).getImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(GlideImageCache.showCircularProgressDrawable(holder.vImage.getContext(), selectedMode))
                        .into(holder.vImage);
        } else {
            // Offline drawable with padding in pixels: 50 in list modes 0 and 1, 100 in the grid
            // modes.
            holder.vImage.setImageResource(R.drawable.svg_collection_offline);
            if (selectedMode == 1 || selectedMode == 0) {
                holder.vImage.setPadding(50, 50, 50, 50);
            } else {
                holder.vImage.setPadding(100, 100, 100, 100);
            }
        }

        // Opens the clicked collection, loading its parent first if it is missing
        holder.in_picture_layout.setOnClickListener(view -> {
            // The lambda captured positionId at bind time and reads the list when clicked. It
            // opens whatever item sits at that index then.
            Collection collection = collections.get(positionId);
            if (collection.getParent() == null) {
                // Loads the missing parent from the database and stores it on the object, so
                // CollectionsPathAdapter.updateSetPath can walk at least one level of parent
                // links.
                collection.setParent(Collection_Helper.getCollectionFromID(collection.getParentID(), BackendManager.getInstance().openDatabase()));
            }
            callbackFromCollection.clickCollection(collection);
        });

        if (!myResourcesListener.isOnline()) {
            // INVISIBLE rather than GONE keeps the icon's space, so rows keep the same layout
            // whether online or offline.
            holder.imgItemMenu.setVisibility(View.INVISIBLE);
        } else {
            holder.imgItemMenu.setVisibility(View.VISIBLE);
        }

        holder.imgItemMenu.setOnClickListener(v -> {
            Collection collection = collections.get(positionId);
            // Hands over the position, the collection and the icon view itself.
            callbackFromCollection.clickCollectionMenu(positionId, collection, holder.imgItemMenu);
        });
        switch (downloadedAllResources) {
            case (-1):
                if (selectedMode == 1 || selectedMode == 0) {
                    holder.imgDownload.setVisibility(View.VISIBLE);
                    holder.imgDownload.setImageResource(R.drawable.svg_collection_downloading_list_view);
                } else {
                    holder.imgDownload.setVisibility(View.VISIBLE);
                    holder.imgDownload.setImageResource(R.drawable.svg_collection_downloading);
                }
                break;
            case (0):
                // Not fully downloaded, so the badge is hidden but keeps its space.
                holder.imgDownload.setVisibility(View.INVISIBLE);
                break;
            case (1):
                // Fully downloaded: the badge shows the done icon, with a list-sized drawable in
                // modes 0 and 1 and the grid drawable otherwise.
                holder.imgDownload.setVisibility(View.VISIBLE);
                if (selectedMode == 1 || selectedMode == 0) {
                    holder.imgDownload.setImageResource(R.drawable.svg_collection_download_done_listview);
                } else {
                    holder.imgDownload.setImageResource(R.drawable.svg_collection_download_done);
                }
                break;
        }
        new GradientDrawable().setColor(mThemeColorCode);

    }

    @Override
    public CollectionsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        // The layout is picked from the adapter's current selectedMode, not from the viewType
        // argument.
        if (selectedMode == 1 || selectedMode == 0) {
            ItemCollectionListViewBinding binding = ItemCollectionListViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            view = binding.getRoot();
        } else if (selectedMode == 2 || selectedMode == 4) {
            ItemCollectionBinding binding = ItemCollectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            view = binding.getRoot();
        }

        // The holder gets the same mode so that it binds with the binding class matching the
        // inflated layout.
        return new CollectionsAdapter.ViewHolder(view, selectedMode);
    }

    /**
     * ViewHolder class represent each row of the scrolling list
     * interface between the recyclerView.Adapter and recyclerView
     * it also initializes the views to be updated by onBindViewHolder()
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled from whichever binding matches the mode. Both layouts expose the same view ids,
         * so onBindViewHolder does not care which layout is in use.
         */
        ImageView vImage, imgItemMenu, imgDownload;
        CardView in_picture_layout;
        TextView txtCollectionName;

        /**
         * mode must be the one used to inflate itemView. A ViewBinding bind call throws if the
         * view lacks the expected child ids.
         */
        public ViewHolder(View itemView, int mode) {
            super(itemView);
            if (mode == 1 || mode == 0) {
                ItemCollectionListViewBinding binding = ItemCollectionListViewBinding.bind(itemView);
                this.in_picture_layout = binding.inPictureLayout;
                this.vImage = binding.inPictureImage;
                this.imgItemMenu = binding.imgItemMenu;
                this.imgDownload = binding.imgDownload;
                this.txtCollectionName = binding.txtCollectionName;
            } else if (mode == 2 || mode == 4) {
                ItemCollectionBinding binding = ItemCollectionBinding.bind(itemView);
                this.in_picture_layout = binding.inPictureLayout;
                this.vImage = binding.inPictureImage;
                this.imgItemMenu = binding.imgItemMenu;
                this.imgDownload = binding.imgDownload;
                this.txtCollectionName = binding.txtCollectionName;
            }

        }
    }
}
