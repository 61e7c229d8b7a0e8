/*
 * Shows one level of saved folders in a list and lets the user toggle whether the current content
 * item or template is bookmarked into each folder. Tapping a folder hands it to the host callback.
 * When the host is the saving screen, updateChildFolders swaps in the child list and asks the
 * paired path adapter to redraw the breadcrumb; when the host is the search screen, the folder is
 * forwarded instead. Bookmark state is read from the local database on each bind, flipped in the
 * view at once on tap, and then synchronised with the local table and the server.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.Folder;
import com.ralnevan.acto.data.models.FolderResources;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.data.models.Folder_Helper;
import com.ralnevan.acto.databinding.ItemSavedFolderBinding;
import com.ralnevan.acto.ui.action_pack_search.DeepSearchFragment;

import java.util.ArrayList;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Adapter for saved folders.
 */
public class MyResourcesSavingAdapterFolder extends RecyclerView.Adapter<MyResourcesSavingAdapterFolder.ViewHolder> {

    /**
     * Folders currently listed; the constructor fills it with depth-1 folders only, while
     * updateChildFolders replaces it wholesale with whatever list it is given.
     */
    protected ArrayList<Folder> set;

    private MyResourcesSavingAdapterPathFolder.CallbackFromCategory mCategoryCallback;
    /**
     * Breadcrumb adapter updated on navigation; it must be set through
     * setMyResourcesSavingAdapterPathFolder before updateChildFolders runs for the saving screen.
     */
    private MyResourcesSavingAdapterPathFolder spa;
    private SQLiteDatabase db;
    /**
     * Scratch value shared by all holders, recomputed on every bind before setupBookmark reads it.
     */
    private int folderBookmarked;
    private int contentId;
    private int userID;
    private int userActionPackDownloadID;
    private int savedFolderID;
    private int actionContentTemplateID;
    private int contentBookmarkFolderID;
    /**
     * 1 when the content is bookmarked somewhere, which enables the per-folder lookup in
     * bindViews; any other value shows every folder as not bookmarked.
     */
    private int bookmarked;
    /**
     * Optional empty-state view; it may be null, which is why updateChildFolders checks it before
     * use.
     */
    private View fnd_set_title;
    private int mThemeColorCode;

    public MyResourcesSavingAdapterFolder(MyResourcesSavingAdapterPathFolder.CallbackFromCategory listener
            , ArrayList<Folder> set, SQLiteDatabase db, int savedFolderID, int mThemeColorCode,
                                          View notFound,
                                          int isBookmark, int contentId, int actionContentTemplateID,
                                          int userActionPackDownloadID, int userID) {
        // Builds a fresh list, so the caller's list is not altered, and keeps only depth-1
        // folders; for example, depths [0,1,1,2] yield the two depth-1 folders.
        this.set = new ArrayList<>();

        for (Folder child : set) {
            if (child.depth == 1)
                this.set.add(child);
        }

        mCategoryCallback = listener;
        this.db = db;
        this.savedFolderID = savedFolderID;
        this.mThemeColorCode = mThemeColorCode;
        this.fnd_set_title = notFound;
        this.bookmarked = isBookmark;
        this.contentId = contentId;
        this.actionContentTemplateID = actionContentTemplateID;
        this.userActionPackDownloadID = userActionPackDownloadID;
        this.userID = userID;
    }

    public void setMyResourcesSavingAdapterPathFolder(MyResourcesSavingAdapterPathFolder spa) {
        this.spa = spa;
    }


    @Override
    public int getItemCount() {
        return set != null ? set.size() : 0;
    }

    public void updateChildFolders(Folder folder, ArrayList<Folder> children) {
        // Only the saving screen navigates in place: the breadcrumb is rebuilt from the folder's
        // parent chain, the list becomes the given children, and the empty-state view is shown
        // when no children remain.
        if (mCategoryCallback instanceof MyResourceSavingFragment) {
            spa.updateSetPath(folder);
            this.set = children;
            notifyDataSetChanged();
            if (fnd_set_title != null) {
                if (set.size() < 1) {
                    fnd_set_title.setVisibility(View.VISIBLE);
                } else {
                    fnd_set_title.setVisibility(View.GONE);
                }
            }
        }
        // The search screen keeps this list unchanged and receives the folder through
        // clickSetFromSearch; the two checks are independent, so a host of neither type makes this
        // call do nothing.
        if (mCategoryCallback instanceof DeepSearchFragment) {

            mCategoryCallback.clickSetFromSearch(folder);
        }


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindViews(position);
    }

    /**
     * Setup the bookmark.
     */

    private void setupBookmark(ImageView imgBookmark, int bookmarked) {
        // The state is kept in the view's tag so the click listener can read the current value
        // without a lookup; 1 means bookmarked, anything else means not bookmarked.
        imgBookmark.setTag(bookmarked);
        if (bookmarked == 1) {
            imgBookmark.setImageResource(R.drawable.svg_action_content_bookmarked);
        } else {
            imgBookmark.setImageResource(R.drawable.svg_action_content_not_bookmarked);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSavedFolderBinding b = ItemSavedFolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder vh = new ViewHolder(b.getRoot());
        return vh;
    }

    /**
     * Item views.
     */

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemSavedFolderBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemSavedFolderBinding.bind(itemView);

        }

        /**
         * Bind view to data.
         */

        private void bindViews(final int position) {
            binding.txtFolderName.setText(set.get(position).getFolderName());
            try {
                Folder_Helper.getCurrentFolder(savedFolderID, db);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // A folder missing its parent object gets it loaded from the database by parent id, so
            // receivers that walk the parent chain, such as the breadcrumb builder, can reach the
            // root.
            binding.inPictureLayout.setOnClickListener(v -> {
                Folder clickedFolder = set.get(position);
                if (clickedFolder.getParent() == null) {
                    clickedFolder.setParent(Folder_Helper.getCurrentFolder(clickedFolder.getParentID(), BackendManager.getInstance().openDatabase()));
                }
                mCategoryCallback.clickSet(clickedFolder);
            });

            // When both ids are non-zero, the template list replaces the content list; when both
            // are zero, the list stays empty and the folder shows as not bookmarked.
            if (bookmarked == 1) {
                contentBookmarkFolderID = FolderResources_Helper.folderID(contentId, db);
                ArrayList<Integer> contentBookmarkFolderIDList = new ArrayList<>();

                if (contentId != 0) {
                    contentBookmarkFolderIDList = FolderResources_Helper.getBookmarkFolderIDList(contentId, db);
                }
                if (actionContentTemplateID != 0) {
                    contentBookmarkFolderIDList =
                            FolderResources_Helper.getBookmarkFolderTempIDList(actionContentTemplateID, db);
                }
                if (contentBookmarkFolderIDList.contains(set.get(position).getId())) {
                    folderBookmarked = 1;
                } else {
                    folderBookmarked = 0;
                }
            } else {
                folderBookmarked = 0;
            }

            setupBookmark(binding.imgBookmark, folderBookmarked);
            binding.imgBookmark.setOnClickListener(v -> {

                // Flips the tag value, so 1 becomes 0 and anything else becomes 1; the icon
                // updates before any storage call is made.
                final int isBookmarked = (int) binding.imgBookmark.getTag() == 1 ? 0 : 1;
                setupBookmark(binding.imgBookmark, isBookmarked);

                // On removal, a zero template id looks the record up by content id, and otherwise
                // it is looked up by template id. In each branch the local row is deleted first,
                // then the server is patched without waiting for the result.
                if (isBookmarked == 0) {
                    if (actionContentTemplateID == 0) {
                        int resourceID = FolderResources_Helper.bookmarkID(contentId, set.get(position).getId(), db);
                        FolderResources_Helper.deleteContentBoorkmarkRecord(resourceID, db);


                        BackendManager.getInstance().patchUserActionContentBookmark(resourceID).enqueue(new SimpleCallbackObject());
                    } else {
                        int templateResourceID = FolderResources_Helper.bookmarkTempID(actionContentTemplateID, set.get(position).getId(), db);
                        FolderResources_Helper.deleteContentBoorkmarkRecord(templateResourceID, db);
                        BackendManager.getInstance().patchUserActionContentBookmark(templateResourceID).enqueue(new SimpleCallbackObject());
                    }
                } else {
                    // Adding goes to the server first, and the local row is inserted only when the
                    // server returns a non-null record; the empty onError leaves the local table
                    // as it was. Work runs on an IO thread and results arrive on a new thread, not
                    // the main thread.
                    BackendManager.getInstance().postUserActionContentBookmark(contentId, actionContentTemplateID, userID, userActionPackDownloadID, set.get(position).getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.newThread())
                            .subscribe(new Subscriber<FolderResources>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(FolderResources folderResources) {
                                    if (folderResources != null)
                                        FolderResources_Helper.insertUserActionContentBookmarks(folderResources, db);

                                }
                            });
                }
            });

            // Setting Set color
            final GradientDrawable shape = new GradientDrawable();
            shape.setColor(mThemeColorCode);

        }
    }
}
