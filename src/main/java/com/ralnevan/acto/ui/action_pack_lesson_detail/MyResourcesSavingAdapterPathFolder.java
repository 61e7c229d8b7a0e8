/*
 * Draws the breadcrumb from the root folder to the folder currently open and lets the user jump
 * back to any folder in it. The folder list adapter calls updateSetPath when the user opens a
 * folder, and the path is rebuilt from that folder's parent links. In turn, this adapter reads the
 * folder adapter's list size to toggle the shared empty-state view. It also declares the callback
 * both adapters use to report a chosen folder.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.Folder;
import com.ralnevan.acto.data.models.Folder_Helper;
import com.ralnevan.acto.databinding.ItemFolderPathBinding;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;

/**
 * Adapter for the path of the current folder.
 */

public class MyResourcesSavingAdapterPathFolder extends RecyclerView.Adapter<MyResourcesSavingAdapterPathFolder.ViewHolder> {

    private MyResourcesSavingAdapterPathFolder.CallbackFromCategory mCategoryCallback;
    private ArrayList<Folder> set;
    /**
     * Must be set through setFolderAdapter before updateSetPath runs, because that method reads
     * this adapter's list size.
     */
    private MyResourcesSavingAdapterFolder folderAdapter;
    private View fnd_set_title;

    public MyResourcesSavingAdapterPathFolder(MyResourcesSavingAdapterPathFolder.CallbackFromCategory listener, ArrayList<Folder> setArr, View noSet) {
        // Observable.from without a scheduler emits synchronously, so set is ready when the
        // constructor returns. Each depth-0 folder starts a new list, so only the last one
        // remains; with none, set stays null and the count is 0.
        Observable.from(setArr)
                .map(folder -> folder)
                .filter(folder -> folder.depth == 0)
                .subscribe(folder -> {
                    this.set = new ArrayList<>();
                    this.set.add(folder);
                });

        mCategoryCallback = listener;
        fnd_set_title = noSet;
    }

    public void setFolderAdapter(MyResourcesSavingAdapterFolder folderAdapter) {
        this.folderAdapter = folderAdapter;
    }

    @Override
    public int getItemCount() {
        return set == null ? 0 : set.size();
    }

    /**
     * Update set path.
     */

    public void updateSetPath(Folder target) {
        // Walks parent links upward, then reverses so the root comes first and the target last.
        // For target C with parent B whose parent is A, the walk gives [B, A], reversal gives [A,
        // B], and adding C gives [A, B, C].
        ArrayList<Folder> pathArr = new ArrayList<>();
        Folder iter = target.parent;
        while (iter != null) {
            pathArr.add(iter);
            iter = iter.parent;
        }
        Collections.reverse(pathArr);
        pathArr.add(target);
        set = pathArr;
        notifyDataSetChanged();
        // Here the empty-state view must be non-null.
        if (folderAdapter.set.size() < 1) {
            fnd_set_title.setVisibility(View.VISIBLE);
        } else {
            fnd_set_title.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindViews(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemFolderPathBinding b = ItemFolderPathBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder vh = new ViewHolder(b.getRoot());
        return vh;
    }

    /**
     * Item views.
     */

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemFolderPathBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemFolderPathBinding.bind(itemView);

        }

        /**
         * Bind view to data.
         */

        private void bindViews(final int position) {
            // Resets the size on every bind because a recycled holder may still carry the enlarged
            // pressed size.
            binding.pathName.setTextSize(14);
            if (set != null) {
                binding.pathName.setOnClickListener(v -> {
                    Folder clickedFolder = set.get(position);
                    if (clickedFolder.getParent() == null) {
                        clickedFolder.setParent(Folder_Helper.getCurrentFolder(clickedFolder.getParentID(), BackendManager.getInstance().openDatabase()));
                    }
                    mCategoryCallback.clickSet(clickedFolder);
                });

                // Enlarges the label while pressed and restores it on release or cancel; returning
                // false leaves the event to the click listener.
                binding.pathName.setOnTouchListener((v, event) -> {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            binding.pathName.setTextSize(16);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            binding.pathName.setTextSize(14);
                            break;
                    }
                    return false;
                });

                // Depth 0 is the root, which is labelled with the home string and drawn without a
                // leading slash.
                if (set.get(position).depth == 0) {
                    binding.pathSlash.setVisibility(View.GONE);
                    binding.pathName.setText(R.string.home);
                } else {
                    binding.pathSlash.setVisibility(View.VISIBLE);
                    binding.pathName.setText(set.get(position).getFolderName());
                }
            }
        }
    }

    /**
     * clickSet handles normal navigation; clickSetFromSearch is used by the folder adapter when
     * its host is the search screen.
     */
    public interface CallbackFromCategory {
        void clickSet(Folder target);
        void clickSetFromSearch(Folder target);
    }
}
