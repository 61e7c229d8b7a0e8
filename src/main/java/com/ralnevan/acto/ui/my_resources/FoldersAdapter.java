/*
 * Shows the child folders of the open folder in a RecyclerView, as list rows for modes 0 and 1 or
 * grid cards for other modes, and keeps FoldersPathAdapter's breadcrumb in step. The constructor
 * keeps only depth 1 folders, and updateChildFolders rebuilds the path and then swaps in a new
 * list. The mode is also returned as the view type, so RecyclerView builds and recycles holders
 * separately per mode. Each bound item shows the name, a fixed online or offline folder icon and a
 * download badge, and reports card and menu taps through CallbackFromCategory. Both adapters must
 * be linked to each other before any update, since each reads the other without a check.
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
import com.ralnevan.acto.data.models.Folder;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.data.models.Folder_Helper;
import com.ralnevan.acto.databinding.ItemFolderBinding;
import com.ralnevan.acto.databinding.ItemFolderListViewBinding;

import java.util.ArrayList;

/**
 * adapter class for viewing the folders grid or list
 * recycler view adapter which inflates the layout and delivers data to each inflated list item
 */
public class FoldersAdapter extends RecyclerView.Adapter<FoldersAdapter.ViewHolder> {

    private MyResourcesInterface myResourcesListener;
    /**
     * Protected so FoldersPathAdapter, in the same package, can check whether it is empty.
     */
    protected ArrayList<Folder> folderList;
    /**
     * Modes 0 and 1 select the list-row layout and the small download drawables. Any other value
     * selects the grid layout.
     */
    private int selectedViewMode;
    private int mThemeColorCode;
    private View fnd_set_title;
    private FoldersPathAdapter foldersPathAdapter;
    private FoldersPathAdapter.CallbackFromCategory mCategoryCallback;

    public FoldersAdapter(MyResourcesInterface myResourcesListener, FoldersPathAdapter.CallbackFromCategory mCategoryCallback, ArrayList<Folder> folders,
                          int themeColorCode,  View fnd_set_title, int selectedViewMode) {
        this.myResourcesListener = myResourcesListener;
        // Keeps only depth 1 folders, the level just below the depth 0 root in the path adapter.
        // For example, depths [0, 1, 2, 1] leave two items.
        this.folderList = new ArrayList<>();
        for (Folder folder : folders) {
            if (folder.depth == 1) {
                this.folderList.add(folder);
            }
        }
        this.mCategoryCallback = mCategoryCallback;
        this.mThemeColorCode = themeColorCode;
        this.fnd_set_title = fnd_set_title;
        this.selectedViewMode = selectedViewMode;
    }

    public void setFoldersPathAdapter (FoldersPathAdapter foldersPathAdapter) {
        this.foldersPathAdapter = foldersPathAdapter;
    }

    @Override
    public int getItemCount() {
        return folderList != null ? folderList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the mode as the view type means that after a mode change, RecyclerView does not
        // reuse holders inflated with the other layout.
        return selectedViewMode;
    }

    /**
     * @purpose setting the data
     */
    public void updateChildFolders(Folder folder, ArrayList<Folder> folders, int mode) {
        // Runs before folderList is replaced, so the path adapter's empty check sees the list held
        // before this call. This throws if setFoldersPathAdapter was never called.
        foldersPathAdapter.updateSetPath(folder);
        this.selectedViewMode = mode;
        // Stored as given, without the depth filter the constructor applies.
        this.folderList = folders;
        notifyDataSetChanged();
        if (fnd_set_title != null) {
            if (this.folderList.size() == 0) {
                fnd_set_title.setVisibility(View.VISIBLE);
            } else {
                fnd_set_title.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This method is called by Android when RecyclerView.Adapter needs to display an item at the given position.
     * Existing ViewHolder object should adapts to display this data. RecyclerView.ViewHolder has layout variables.
     * Method updates the contents of the recyclerView based on FolderID.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int positionId) {
        Folder_Helper.getCachedStatus(folderList.get(positionId).getId(),
                BackendManager.getInstance().openDatabase());
        // 1 when every resource of the folder is downloaded and 0 otherwise. It chooses the icon
        // and the badge below.
        int downloadedAllResources = FolderResources_Helper.downloadedAllResources(
                BackendManager.getInstance().openDatabase(), folderList.get(positionId).getId()) ? 1 : 0;

        holder.txtFoderName.setText(folderList.get(positionId).getFolderName());

        // Fully downloaded folders keep the normal icon even offline, because their content is
        // available locally.
        if (myResourcesListener.isOnline() || downloadedAllResources == 1) {
            holder.vImage.setImageResource(R.drawable.svg_folder);
        }
        else {
            holder.vImage.setImageResource(R.drawable.svg_folder_offline);
        }

        // Opens the clicked folder, loading its parent first if it is missing
        holder.in_picture_layout.setOnClickListener(view -> {
            // Reads the list at click time using the position captured at bind time.
            Folder folder = folderList.get(positionId);
            if (folder.getParent() == null) {
                // Stores the loaded parent on the folder so FoldersPathAdapter.updateSetPath can
                // walk to it.
                folder.setParent(Folder_Helper.getCurrentFolder(folder.getParentID(), BackendManager.getInstance().openDatabase()));
            }
            mCategoryCallback.clickFolder(folder);
        });

        if (!myResourcesListener.isOnline()) {
            // INVISIBLE keeps the icon's space, so row layout does not shift between online and
            // offline.
            holder.imgItemMenu.setVisibility(View.INVISIBLE);
        } else {
            holder.imgItemMenu.setVisibility(View.VISIBLE);
        }

        holder.imgItemMenu.setOnClickListener(v -> {
            Folder folder = folderList.get(positionId);
            mCategoryCallback.clickFolderMenu(positionId, folder, holder.imgItemMenu);
        });
        switch (downloadedAllResources) {
            case (-1):
                holder.imgDownload.setVisibility(View.VISIBLE);
                if (selectedViewMode == 1 || selectedViewMode == 0) {
                    holder.imgDownload.setImageResource(R.drawable.svg_folder_downloading_24dp);
                } else {
                    holder.imgDownload.setImageResource(R.drawable.svg_folder_downloading);
                }
                break;
            case (0):
                // Not fully downloaded: the badge is hidden.
                holder.imgDownload.setVisibility(View.INVISIBLE);
                break;
            case (1):
                // Fully downloaded: the badge shows the done icon, with the 24dp drawable in modes
                // 0 and 1 and the grid drawable otherwise.
                holder.imgDownload.setVisibility(View.VISIBLE);
                if (selectedViewMode == 1 || selectedViewMode == 0) {
                    holder.imgDownload.setImageResource(R.drawable.svg_folder_download_done_24dp);
                } else {
                    holder.imgDownload.setImageResource(R.drawable.svg_folder_download_done);
                }
                break;
        }
        new GradientDrawable().setColor(mThemeColorCode);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // viewType here is the mode returned by getItemViewType. Any value besides 0 and 1, for
        // example 2 or 4, gets the grid layout.
        if (viewType == 1 || viewType == 0) {
            ItemFolderListViewBinding binding = ItemFolderListViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            view = binding.getRoot();
        } else {
            ItemFolderBinding binding = ItemFolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            view = binding.getRoot();

        }

        // Passing viewType keeps the holder's binding class in line with the layout inflated just
        // above.
        return new ViewHolder(view, viewType);
    }

    /**
     * ViewHolder class represent each row of the scrolling list
     * interface between the recyclerView.Adapter and recyclerView
     * it also initializes the views to be updated by onBindViewHolder()
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView vImage, imgItemMenu, imgDownload;
        CardView in_picture_layout;
        TextView txtFoderName;

        /**
         * Must match the mode used to inflate itemView. Both layouts expose the same ids, so the
         * fields are the same either way.
         */
        public ViewHolder(View itemView, int selectedViewMode) {
            super(itemView);

            if (selectedViewMode == 1 || selectedViewMode == 0) {
                ItemFolderListViewBinding binding = ItemFolderListViewBinding.bind(itemView);
                this.in_picture_layout = binding.inPictureLayout;
                this.vImage = binding.inPictureImage;
                this.imgItemMenu = binding.imgItemMenu;
                this.imgDownload = binding.imgDownload;
                this.txtFoderName = binding.txtFolderName;
            } else {
                ItemFolderBinding binding = ItemFolderBinding.bind(itemView);
                this.in_picture_layout = binding.inPictureLayout;
                this.vImage = binding.inPictureImage;
                this.imgItemMenu = binding.imgItemMenu;
                this.imgDownload = binding.imgDownload;
                this.txtFoderName = binding.txtFolderName;
            }

        }
    }
}
