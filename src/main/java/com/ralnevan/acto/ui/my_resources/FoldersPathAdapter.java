/*
 * Shows the breadcrumb path from the root folder down to the open folder. The root, at depth 0,
 * appears as an icon, and each deeper folder appears as its name after a slash. The constructor
 * seeds the path with the depth 0 folder, and updateSetPath rebuilds it from parent links whenever
 * FoldersAdapter shows new children. Tapping a path item forwards the folder to the same
 * CallbackFromCategory that FoldersAdapter uses. Pressing an item enlarges its text until the
 * touch ends.
 */
package com.ralnevan.acto.ui.my_resources;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.Folder;
import com.ralnevan.acto.data.models.Folder_Helper;
import com.ralnevan.acto.databinding.ItemFolderPathBinding;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;

public class FoldersPathAdapter extends RecyclerView.Adapter <FoldersPathAdapter.ViewHolder> {
    private ArrayList<Folder> set;
    private View fnd_set_title;
    private CallbackFromCategory mCategoryCallback;
    private FoldersAdapter foldersAdapter;

    public FoldersPathAdapter(CallbackFromCategory mCategoryCallback, ArrayList<Folder> folders, View fnd_set_title) {
        // RxJava's Observable.from emits synchronously, so set is ready when the constructor
        // returns. Each depth 0 folder starts a new one-item list, so only the last root is kept.
        // With none, set stays null and the count is 0.
        Observable.from(folders)
                .map(folder -> folder)
                .filter(folder -> folder.depth == 0)
                .subscribe(folder -> {
                    this.set = new ArrayList<>();
                    this.set.add(folder);
                });
        this.mCategoryCallback = mCategoryCallback;
        this.fnd_set_title = fnd_set_title;
    }
    public void setFolderAdapter(FoldersAdapter foldersAdapter) {
        this.foldersAdapter = foldersAdapter;
    }

    @Override
    public int getItemCount() {
        return set == null ? 0 : set.size();
    }

    /**
     * Shared with FoldersAdapter. clickFolder receives taps from both the child folders and the
     * breadcrumb.
     */
    public interface CallbackFromCategory {

        void clickFolder(Folder folder);

        void clickFolderMenu(int positionId, Folder clickedFolder, ImageView imgItemMenu);

        void cacheFolder(int position, int folderID, int downloadStatus);

    }

    /**
     * Walks parent links up from folder, reverses them so the root comes first, then appends
     * folder. For D whose parent is C and whose grandparent is the root R, this gives [C, R], then
     * [R, C], then [R, C, D]. Unlike the collection version, folder must not be null.
     */
    public void updateSetPath(Folder folder) {
        ArrayList<Folder> folders = new ArrayList<>();
        Folder parent = folder.parent;
        while (parent != null) {
            folders.add(parent);
            parent = parent.parent;
        }
        Collections.reverse(folders);
        folders.add(folder);
        this.set = folders;
        notifyDataSetChanged();
        // Reads FoldersAdapter's list, so setFolderAdapter must have been called. The title view
        // is GONE when that list is empty.
        if (foldersAdapter.folderList.size() < 1) {
            fnd_set_title.setVisibility(View.GONE);
        } else {
            fnd_set_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Provides a reference to each item in the recyclerView
     * can also access the full data set
     * data type ArrayList<Folder>
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ItemFolderPathBinding binding;

        public ViewHolder(View folderItem) {
            super(folderItem);
            binding = ItemFolderPathBinding.bind(folderItem);
        }

        private void bindViews(ArrayList<Folder> folders, int position, CallbackFromCategory mCategoryCallback) {
            // Resets the text to 14sp on every bind, so a recycled holder starts at the normal
            // size.
            binding.pathName.setTextSize(14f);
            if (folders != null) {
                binding.pathName.setOnClickListener(view -> {
                    Folder folder = folders.get(position);
                    if (folder.getParent() == null) {
                        folder.setParent(Folder_Helper.getCurrentFolder(folder.getParentID(), BackendManager.getInstance().openDatabase()));
                    }
                        mCategoryCallback.clickFolder(folder);
                });
                // Grows the text to 16sp while pressed and restores 14sp on release or cancel.
                // Returning false leaves the event unconsumed, so the click listener above still
                // fires.
                binding.pathName.setOnTouchListener( (view, event) -> {
                    switch(event.getAction()) {

                        case(MotionEvent.ACTION_DOWN) :
                            binding.pathName.setTextSize(16f);
                            break;

                        case(MotionEvent.ACTION_UP):
                            binding.pathName.setTextSize(14f);
                            break;

                        case(MotionEvent.ACTION_CANCEL):
                            binding.pathName.setTextSize(14f);
                            break;
                    }
                    return false;
                });
                // The root hides the slash, clears the text and shows only the end drawable. Other
                // items clear that drawable, because the holder may have been showing the root
                // before.
                if (folders.get(position).depth == 0) {
                    binding.pathSlash.setVisibility(View.GONE);
                    binding.pathName.setText("");
                    binding.pathName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.svg_my_resources, 0);
                } else {
                    binding.pathSlash.setVisibility(View.VISIBLE);
                    binding.pathName.setText(folders.get(position).getFolderName());
                    binding.pathName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bindViews(set, position, mCategoryCallback);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemFolderPathBinding binding = ItemFolderPathBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding.getRoot());
    }
}
