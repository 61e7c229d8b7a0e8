/*
 * Binds rows of a folder-resource query into list or grid cards, each with a title, a thumbnail, a
 * cache badge and a popup menu. For each row, bindView reads the cursor columns into final locals
 * and fills an ActionContent and a CollectionResource from them. It then sets up the content half
 * when content_id is non-zero and the collection half when action_content_template_id is non-zero.
 * The menu and tap listeners it attaches run later: they reread cache status from the database,
 * save the current tab, folder and search term to default SharedPreferences, and hand viewing,
 * sharing, downloading and offline caching to MyResourcesFragment. Two mutable status fields are
 * shared by all rows and listeners and are overwritten on each bind and each click.
 */
package com.ralnevan.acto.ui.my_resources;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.ActionContent_Helper;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.data.models.CollectionResource_Helper;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.data.models.SmartDownloadLink;
import com.ralnevan.acto.data.models.VideoDescription;
import com.ralnevan.acto.databinding.ItemMyResourceBinding;
import com.ralnevan.acto.databinding.ItemMyResourcesListViewBinding;
import com.ralnevan.acto.ui.action_pack_lesson_detail.AttachmentFullScreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.AudioFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GalleryExpanderFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GeneralWebFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.MyResourceSavingFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.PdfFullscreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ScormFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ThirdPartyLinkWebFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.VideoFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.YoutubePlayerFragment;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.offline.FileUtil;
import com.ralnevan.acto.util.offline.GlideImageCache;
import com.ralnevan.acto.util.offline.PdftronUtil;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.fragment.FragmentAnimation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.HttpUrl;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps the fragment and database for its whole lifetime. View mode, folder, tab, search text and
 * permission are assigned only in the constructor and never reassigned, so changing any of them
 * means building a new adapter. Only the two status fields change after construction.
 */
public class FolderResourcesCursorAdapter extends CursorAdapter {
    /**
     * Every screen change, dialog, download request, cache request, connectivity check and warning
     * goes through this fragment. The collection download action also reaches into its
     * searchEditText field directly, so that field must exist when that menu item is chosen.
     */
    private MyResourcesFragment myResourcesFragment;
    /**
     * Values 0 and 1 both select the list layout in newView, and any other value selects the grid
     * layout. The same value is passed to GlideImageCache when building the loading placeholder
     * for remote thumbnails.
     */
    private int selectedViewMode;
    /**
     * The search text given at construction. The adapter does not filter by it. It is only written
     * under the key searched_term in default SharedPreferences each time a menu item or a card is
     * tapped.
     */
    private String currentQueryText;
    /**
     * Saved under current_tab_tag before every menu action and every card tap. It is never read by
     * the adapter itself.
     */
    private int currentTabTag;
    /**
     * Saved under current_id before every menu action and card tap. The constructor parameter of
     * the same name also selects which folder the initial cursor queries.
     */
    private int currentFolderID;
    /**
     * Read as a cache status for collection rows: -1 draws the downloading badge, 1 draws the
     * downloaded badge and allows offline opening, and any other value hides the badge. The menu
     * code also stores the inverted, requested state in it, so its meaning depends on which code
     * wrote it last.
     */
    private int downloadedStatus;
    /**
     * Cache status for the content half, read from ActionContent_Helper by content_id. It uses the
     * same codes as downloadedStatus. It is set on each bind and again on each card tap. The
     * content menu reads its status into downloadedStatus instead.
     */
    private int contentDownloadedStatus;
    /**
     * Must be non-null, because both menus call equals on it. Only the exact string "true" allows
     * the bookmark item, so values such as "True" or "1" keep bookmarking hidden.
     */
    private String permission;
    /**
     * Queried during every bind and inside every menu or card tap, for cache status and bookmark
     * id lists. These calls run on whatever thread binds views and delivers clicks, which for a
     * CursorAdapter is the UI thread.
     */
    private SQLiteDatabase db;

    /**
     * selectedDataMode only shapes the initial cursor and is not stored, so no later code can see
     * it. The remaining parameters are copied into fields and kept for the adapter's lifetime.
     */
    FolderResourcesCursorAdapter(Context context, MyResourcesFragment myResourcesFragment, SQLiteDatabase db,
                                 int selectedViewMode, int selectedDataMode, int currentFolderID, int currentTabTag,
                                 String currentQueryText, String permission) {
        // The initial cursor is built from an empty string, the folder id and selectedDataMode.
        // autoRequery is false, so the list only changes when a new cursor is supplied.
        super(context, FolderResources_Helper.getFolderResourceCursor(db, "", currentFolderID, selectedDataMode), false);
        this.myResourcesFragment = myResourcesFragment;
        this.db = db;
        this.selectedViewMode = selectedViewMode;
        this.currentFolderID = currentFolderID;
        this.currentTabTag = currentTabTag;
        this.currentQueryText = currentQueryText;
        this.permission = permission;
    }

    /**
     * Checked fresh at bind time and again inside each listener. A card drawn with online artwork
     * can therefore still refuse an action with a warning if the connection drops before the tap.
     */
    public boolean isOnline() {
        return myResourcesFragment.isOnline();
    }

    /**
     * Passes the text to the fragment. It is used for the no-connection, not-downloaded,
     * downloading and video-not-ready messages.
     */
    public void showWarningMessage(String message) {
        myResourcesFragment.showWarningMessage(message);
    }

    /**
     * Both layouts must contain in_picture_layout, titleResource, thumbnailResource, imgDownload
     * and imgMenu. bindView looks these ids up without checking the mode and uses the results
     * without null checks. The mode is fixed per adapter, so list and grid views are never mixed
     * in one list.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        if (selectedViewMode == 1 || selectedViewMode == 0) {
            return ItemMyResourcesListViewBinding.inflate(LayoutInflater.from(context), parent, false).getRoot(); // inflate list view
        } else {
            return ItemMyResourceBinding.inflate(LayoutInflater.from(context), parent, false).getRoot(); // Inflate the grid view
        }
    }

    /**
     * A row with a non-zero content_id gets the content half, and a row with a non-zero
     * action_content_template_id gets the collection half. If both are non-zero, both halves run,
     * and the collection half, running second, replaces the title and both listeners. If both are
     * zero, only the menu visibility is set.
     */
    @Override
    public void bindView(final View root, final Context context, final Cursor cursor) {
        // Views are looked up by id on every bind rather than kept in a holder. The cast requires
        // in_picture_layout to be a CardView in both layouts, otherwise it throws
        // ClassCastException.
        final CardView pictureLayout = (CardView) root.findViewById(R.id.in_picture_layout);
        final TextView titleTextView = (TextView) root.findViewById(R.id.titleResource);
        final ImageView thumbnail = (ImageView) root.findViewById(R.id.thumbnailResource);
        ImageView download = (ImageView) root.findViewById(R.id.imgDownload);
        final ImageView menu = (ImageView) root.findViewById(R.id.imgMenu);

        /* Content details */
        int userId = cursor.getInt(cursor.getColumnIndex("user_id"));
        // _id is the row id column that CursorAdapter requires. Here it also serves as the user
        // content id passed to MyResourceSavingFragment by both bookmark actions.
        final int userContentId = cursor.getInt(cursor.getColumnIndex("_id"));
        final int contentTemplateID = cursor.getInt(cursor.getColumnIndex("action_content_template_id"));
        final int userActionPackDownloadID = cursor.getInt(cursor.getColumnIndex("user_action_pack_download_id"));
        final int actionPackId = cursor.getInt(cursor.getColumnIndex("action_pack_id"));
        final int folderId = cursor.getInt(cursor.getColumnIndex("folder_id"));
        final int column_contentID = cursor.getInt(cursor.getColumnIndex("content_id"));
        final int column_contentTypeID = cursor.getInt(cursor.getColumnIndex("content_type_id"));
        final int column_isShareable = cursor.getInt(cursor.getColumnIndex("is_shareable"));
        final int column_isDownloadable = cursor.getInt(cursor.getColumnIndex("is_downloadable"));
        final int column_isBookmarkable = cursor.getInt(cursor.getColumnIndex("is_bookmarkable"));
        final int column_contentSize = cursor.getInt(cursor.getColumnIndex("content_size"));
        final String column_contentName = cursor.getString(cursor.getColumnIndex("content_name"));
        final String column_contentFileName = cursor.getString(cursor.getColumnIndex("content_file_name"));
        final String column_contentURL = cursor.getString(cursor.getColumnIndex("content_url"));
        final String column_thumbnailURL = cursor.getString(cursor.getColumnIndex("thumbnail_url"));
        final String column_description = cursor.getString(cursor.getColumnIndex("description"));
        final String column_updateDate = cursor.getString(cursor.getColumnIndex("update_date"));
        // Reads the same content_id column as column_contentID. The two values are always equal
        // and are used interchangeably for cache lookups, file paths and cache requests.
        final int column_contentID_int = cursor.getInt(cursor.getColumnIndex("content_id"));
        final int user_checklist_status_id = cursor.getInt(cursor.getColumnIndex("user_checklist_status_id"));
        final String list = cursor.getString(cursor.getColumnIndex("list"));
        final String list_status = cursor.getString(cursor.getColumnIndex("list_status"));
        final String column_content_scorm_course_id = cursor.getString(cursor.getColumnIndex("content_scorm_course_id"));
        final String column_content_scorm_registration_id = cursor.getString(cursor.getColumnIndex("content_scorm_registration_id"));

        // The cached state of the row's content item, used only by the content half. -1 shows the
        // downloading badge, 1 shows the downloaded badge and unlocks offline opening, and any
        // other value hides the badge. Example: a fully cached PDF gives 1, so it gets the
        // downloaded badge and opens from its local path while offline.
        contentDownloadedStatus = ActionContent_Helper.getCachedStatus(column_contentID_int, db);

        // One object is captured by both content listeners of this bind. Offline taps replace its
        // content URL with a local path, and YouTube taps replace it with the video id. The share
        // actions later send this same object, so they see the replaced URL until the row is bound
        // again.
        final ActionContent actionContentObject = new ActionContent();
        actionContentObject.setContentID(column_contentID);
        actionContentObject.setContentUrl(column_contentURL);
        actionContentObject.setContentName(column_contentName);
        actionContentObject.setContentFileName(column_contentFileName);
        actionContentObject.setUpdateDate(column_updateDate);
        actionContentObject.setContentSize(column_contentSize);
        actionContentObject.setIsShareable(column_isShareable);
        actionContentObject.setIsDownloadable(column_isDownloadable);
        actionContentObject.setScormCourseId(column_content_scorm_course_id);
        actionContentObject.setScormRegistrationId(column_content_scorm_registration_id);
        actionContentObject.setUserStatusId(-1); //Default value

        /* Collection details */
        final int column_collection_collection_ID = cursor.getInt(cursor.getColumnIndex("collection_collection_ID"));
        // col_res_id keys the collection cache status, the collection bookmark lookup, collection
        // downloads, offline requests and local file names. action_content_template_id keys
        // bookmark saving, lesson linking and audio playback.
        final int collection_resou_id = cursor.getInt(cursor.getColumnIndex("col_res_id"));
        final int column_resource_contentTypeID = cursor.getInt(cursor.getColumnIndex("collection_content_type_id"));
        final int column_resource_isShareable = cursor.getInt(cursor.getColumnIndex("collection_is_shareable"));
        final int column_resource_isDownloadable = cursor.getInt(cursor.getColumnIndex("collection_is_downloadable"));
        final int column_collection_isBookmarkable = cursor.getInt(cursor.getColumnIndex("collection_is_bookmarkable"));
        final int column_resource_contentSize = cursor.getInt(cursor.getColumnIndex("collection_content_size"));
        final String column_resource_contentName = cursor.getString(cursor.getColumnIndex("collection_content_name"));
        final String column_resource_contentFileName = cursor.getString(cursor.getColumnIndex("collection_content_file_name"));
        final String column_resource_contentURL = cursor.getString(cursor.getColumnIndex("collection_content_url"));
        final String column_resource_thumbnailURL = cursor.getString(cursor.getColumnIndex("collection_thumbnail_url"));
        final String column_resource_description = cursor.getString(cursor.getColumnIndex("collection_description"));
        final String column_resource_updateDate = cursor.getString(cursor.getColumnIndex("collection_update_date"));
        final String column_resource_content_scorm_course_id = cursor.getString(cursor.getColumnIndex("scorm_course_id"));
        final String column_resource_content_scorm_registration_id = cursor.getString(cursor.getColumnIndex("scorm_registration_id"));

        // Its ID is the template id, not col_res_id. Collection viewers receive this object, and
        // offline taps replace its content URL with a local path, which persists until the row is
        // rebound.
        final CollectionResource collectionResourceObject = new CollectionResource();
        collectionResourceObject.setID(contentTemplateID);
        collectionResourceObject.setContentName(column_resource_contentName);
        collectionResourceObject.setContentFileName(column_resource_contentFileName);
        collectionResourceObject.setContentUrl(column_resource_contentURL);
        collectionResourceObject.setUpdateDate(column_resource_updateDate);
        collectionResourceObject.setContentSize(column_resource_contentSize);
        collectionResourceObject.setScormCourseId(column_resource_content_scorm_course_id);
        collectionResourceObject.setScormRegistrationId(column_resource_content_scorm_registration_id);
        collectionResourceObject.setUserStatusId(-2); //Default value

        // downloadedStatus is one field shared by every row and by every open menu. It is first
        // set here from the collection cache table, then overwritten when a menu opens or a
        // collection item is clicked. The offline action reads its row's status again before use.
        downloadedStatus = CollectionResource_Helper.getCachedStatus(collection_resou_id, db);
        // Converts 20dp to pixels and rounds to the nearest value by adding 0.5 before truncating.
        // Example: at density 2.625, 52.5 + 0.5 = 53.0, giving 53 px. Icon thumbnails use it,
        // while attachment thumbnails use a raw 5 px instead.
        final int padding = (int) ((20 * context.getResources().getDisplayMetrics().density) + 0.5f);

        /**
         * hide the popup menu while offline
         */
        if (!isOnline()) {
            // INVISIBLE keeps the menu's space so the card layout does not shift. Both branches
            // set visibility because a recycled view may come from a row drawn in the other
            // connectivity state.
            menu.setVisibility(View.INVISIBLE);
        } else {
            menu.setVisibility(View.VISIBLE);
        }

        // The content half. Every value it uses is a final local captured by the lambdas, so each
        // listener acts on the row it was bound for even after the cursor has moved on.
        if (column_contentID != 0) {
            titleTextView.setText(column_contentName);

            // Each tap builds a new popup and rereads the bookmark id list from the database.
            // Labels therefore reflect bookmarks added since the bind, at the cost of a query per
            // tap.
            menu.setOnClickListener (it -> {
                FolderResources_Helper folderResources_helper = new FolderResources_Helper();
                final ArrayList<Integer> bookmarkContentIDList = folderResources_helper.getBookmarkContentIDList(db);
                final PopupMenu popup = new PopupMenu(context, menu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.my_resource_popup, popup.getMenu());

                // MenuPopupHelper displays popup's own menu with icons forced on, instead of
                // popup.show(). The visibility and label changes below act on that same menu
                // object, and item clicks still reach the listener set on popup.
                MenuPopupHelper menuHelper = new MenuPopupHelper(context, (MenuBuilder) popup.getMenu(), menu);
                menuHelper.setForceShowIcon(true);
                menuHelper.show();

                // MenuTextAppearance restyles every item title in the content menu, including the
                // replacement offline and bookmark labels. The collection menu leaves its titles
                // unstyled.
                MenuItem shareByEmailMenu = popup.getMenu().findItem(R.id.single_share);
                shareByEmailMenu.setTitle(myResourcesFragment.MenuTextAppearance(shareByEmailMenu.getTitle().toString()));
                MenuItem shareByOtherMenu = popup.getMenu().findItem(R.id.multi_share);
                shareByOtherMenu.setTitle(myResourcesFragment.MenuTextAppearance(shareByOtherMenu.getTitle().toString()));
                MenuItem bookmarkMenu = popup.getMenu().findItem(R.id.bookmark);
                bookmarkMenu.setTitle(myResourcesFragment.MenuTextAppearance(bookmarkMenu.getTitle().toString()));
                MenuItem downloadMenu = popup.getMenu().findItem(R.id.download);
                downloadMenu.setTitle(myResourcesFragment.MenuTextAppearance(downloadMenu.getTitle().toString()));
                MenuItem offlineMenu = popup.getMenu().findItem(R.id.offline);
                offlineMenu.setTitle(myResourcesFragment.MenuTextAppearance(offlineMenu.getTitle().toString()));
                MenuItem linkToLesson = popup.getMenu().findItem(R.id.link_to_lesson);
                linkToLesson.setTitle(myResourcesFragment.MenuTextAppearance(linkToLesson.getTitle().toString()));

                /*
                 * Offline caching is not offered for these content types
                 */
                if (column_contentTypeID == GlobalConstants.CONTENT_URL || column_contentTypeID == GlobalConstants.CONTENT_DROPBOX_LINK ||
                        column_contentTypeID == GlobalConstants.CONTENT_GOOGLE_DRIVE_LINK || column_contentTypeID == GlobalConstants.CONTENT_BOX_LINK ||
                        column_contentTypeID == GlobalConstants.CONTENT_CHECKLIST || column_contentTypeID == GlobalConstants.CONTENT_DIGITAL_SIGNATURE ||
                        column_contentTypeID == GlobalConstants.CONTENT_YOUTUBE || column_contentTypeID == GlobalConstants.CONTENT_SCORM) {
                    offlineMenu.setVisible(false);
                } else if (UserManagement.isFeatureThere(78, context)) {
                    // This toggles on purpose. A cached status of 0 shows the enable label and
                    // leaves downloadedStatus at 1, while a status of 1 shows the disable label
                    // and leaves it at 0. The offline action flips this row's status the same way
                    // and passes it to cacheFolderResource as the requested state. A status of -1
                    // means a download is in progress, so it is passed through unchanged.
                    downloadedStatus = ActionContent_Helper.getCachedStatus(column_contentID_int, db);
                    if (downloadedStatus != -1) {
                        if (downloadedStatus == 0) {
                            // enable offline
                            offlineMenu.setTitle(myResourcesFragment.MenuTextAppearance(context.getResources().getString(R.string.enable_offline)));
                            offlineMenu.setIcon(R.drawable.svg_action_content_download);
                            downloadedStatus = 1;
                        } else if (downloadedStatus == 1) {
                            // disable offline
                            offlineMenu.setTitle(myResourcesFragment.MenuTextAppearance(context.getResources().getString(R.string.disable_offline)));
                            offlineMenu.setIcon(R.drawable.svg_action_content_downloaded);
                            downloadedStatus = 0;
                        }
                    } else {
                        offlineMenu.setTitle(myResourcesFragment.MenuTextAppearance(context.getResources().getString(R.string.downloading)));
                        offlineMenu.setIcon(R.drawable.svg_action_content_download);
                    }
                } else {
                    offlineMenu.setVisible(false);
                }

                // Download needs three things: a type other than URL, SCORM or checklist,
                // is_downloadable equal to 1, and a connection at the moment the menu opens. The
                // download action itself does not check connectivity again.
                if (column_contentTypeID == GlobalConstants.CONTENT_URL || column_contentTypeID == GlobalConstants.CONTENT_SCORM || column_contentTypeID == GlobalConstants.CONTENT_CHECKLIST) {
                    downloadMenu.setVisible(false);
                } else if (column_isDownloadable == 1 && isOnline()) {
                    downloadMenu.setVisible(true);
                } else {
                    downloadMenu.setVisible(false);
                }

                // The bookmark item shows only when feature 127 is present, permission is "true"
                // and is_bookmarkable is 1. Its label reflects membership in the bookmark list.
                // Example: content_id 42 found in the list gives the bookmarked label and icon,
                // and 42 absent gives the plain bookmark label and the not-bookmarked icon.
                if (UserManagement.isFeatureThere(127, context)) {
                    /**
                     * bookmark allowance
                     */
                    if (permission.equals("true")) {
                        if (column_isBookmarkable == 1) {
                            bookmarkMenu.setVisible(true);
                            if (bookmarkContentIDList.contains(column_contentID)) {
                                bookmarkMenu.setTitle(myResourcesFragment.MenuTextAppearance(context.getResources().getString(R.string.bookmarked_resource)));
                                bookmarkMenu.setIcon(R.drawable.svg_action_content_bookmarked);
                            } else {
                                bookmarkMenu.setTitle(myResourcesFragment.MenuTextAppearance(context.getResources().getString(R.string.bookmark)));
                                bookmarkMenu.setIcon(R.drawable.svg_action_content_not_bookmarked);
                            }
                        } else {
                            bookmarkMenu.setVisible(false);
                        }
                    } else {
                        bookmarkMenu.setVisible(false);
                    }
                } else {
                    bookmarkMenu.setVisible(false);
                }

                // Feature 206 hides both share items even for shareable content. Without it,
                // is_shareable equal to 1 shows both items and any other value hides them. The
                // collection menu does not consult feature 206.
                if (column_isShareable == 1) {
                    if (UserManagement.isFeatureThere(206, context)) {
                        shareByEmailMenu.setVisible(false);
                        shareByOtherMenu.setVisible(false);
                    } else {
                        shareByEmailMenu.setVisible(true);
                        shareByOtherMenu.setVisible(true);
                    }
                } else {
                    shareByEmailMenu.setVisible(false);
                    shareByOtherMenu.setVisible(false);
                }

                // Before any action runs, the current tab, folder and search term are written to
                // default SharedPreferences, each with its own edit and apply, overwriting earlier
                // values under the same keys. This happens even for items that end up only showing
                // a warning.
                popup.setOnMenuItemClickListener(item -> {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_tab_tag", currentTabTag).apply();
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_id", currentFolderID).apply();
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("searched_term", currentQueryText).apply();
                    switch (item.getItemId()) {
                        case R.id.single_share:
                            if (isOnline()) {
                                myResourcesFragment.openShareAttachmentOptionsEmailDialog(actionContentObject);
                            } else {
                                showWarningMessage(context.getResources().getString(R.string.no_internet_connection));
                            }
                            break;

                        case R.id.multi_share:
                            if (isOnline()) {
                                myResourcesFragment.openShareAttachmentOptionsOtherDialog(actionContentObject);
                            } else {
                                showWarningMessage(context.getResources().getString(R.string.no_internet_connection));
                            }
                            break;

                        // The cast requires the adapter to be created with a FragmentActivity
                        // context. An application context would throw ClassCastException here. The
                        // arguments are user content id, content id, 0 for the template, the
                        // download id, and 1. The collection half passes 0 for content and
                        // download ids and the template id instead.
                        case R.id.bookmark:
                            if (isOnline()) {
                                FragmentAnimation.transactionWithAnimation(((FragmentActivity) context).getSupportFragmentManager())
                                        .replace(R.id.container, MyResourceSavingFragment.getInstance(userContentId, column_contentID, 0, userActionPackDownloadID, 1))
                                        .addToBackStack(null)
                                        .commit();
                            } else {
                                // If the user is offline
                                showWarningMessage(context.getResources().getString(R.string.no_internet_connection));
                            }
                            break;

                        // No connectivity check happens here, because the item was only visible if
                        // the device was online when the menu opened. The content id is passed
                        // with 0 as the collection id, the reverse of the collection half.
                        case R.id.download:
                            myResourcesFragment.sendAttachmentsToDownload(column_contentTypeID, column_contentURL, column_contentName, column_contentFileName, column_contentID, 0);
                            break;

                        case R.id.link_to_lesson:
                            // Lesson linking here is by content id, with 0 for the template id.
                            // The collection half passes the reverse.
                            FragmentAnimation.transactionWithAnimation(((FragmentActivity) context).getSupportFragmentManager())
                                    .replace(R.id.container, MyResourceToLessonFragment.getInstance(column_contentID, 0))
                                    .addToBackStack(null)
                                    .commit();
                            break;

                        case R.id.offline:
                            // Example: a cached status of 1 becomes 0, and a status of 0 becomes
                            // 1. The first argument to cacheFolderResource is 1 for content rows
                            // and 2 for collection rows. Video, screen recordings, recordings and
                            // YouTube are all sent as CONTENT_VIDEO. Audio sends an empty
                            // thumbnail. Only SCORM passes course and registration ids, and the
                            // other types pass null for both.
                            downloadedStatus = toggledOfflineStatus(ActionContent_Helper.getCachedStatus(column_contentID_int, db));
                            if (column_contentTypeID == GlobalConstants.CONTENT_IMAGE) {
                                myResourcesFragment.cacheFolderResource(1, downloadedStatus, column_thumbnailURL, GlobalConstants.CONTENT_IMAGE, folderId, column_contentID_int, column_contentURL, column_contentName, column_contentFileName, column_updateDate, column_contentSize, null, null);
                            } else if (column_contentTypeID == GlobalConstants.CONTENT_VIDEO || column_contentTypeID == GlobalConstants.CONTENT_SCREEN_RECORD || column_contentTypeID == GlobalConstants.CONTENT_RECORDED || column_contentTypeID == GlobalConstants.CONTENT_YOUTUBE) {
                                myResourcesFragment.cacheFolderResource(1, downloadedStatus, column_thumbnailURL, GlobalConstants.CONTENT_VIDEO, folderId, column_contentID_int, column_contentURL, column_contentName, column_contentFileName, column_updateDate, column_contentSize, null, null);
                            } else if (column_contentTypeID == GlobalConstants.CONTENT_ATTACHMENT) {
                                if (column_contentID != 0) {
                                    myResourcesFragment.cacheFolderResource(1, downloadedStatus, column_thumbnailURL, GlobalConstants.CONTENT_ATTACHMENT, folderId, column_contentID_int, column_contentURL, column_contentName, column_contentFileName, column_updateDate, column_contentSize, null, null);
                                } else if (contentTemplateID != 0) {
                                    myResourcesFragment.cacheFolderResource(1, downloadedStatus, column_resource_thumbnailURL, GlobalConstants.CONTENT_ATTACHMENT, folderId, collection_resou_id, column_resource_contentURL, column_resource_contentName, column_resource_contentFileName, column_resource_updateDate, column_contentSize, null, null);
                                }
                            } else if (column_contentTypeID == GlobalConstants.CONTENT_AUDIO) {
                                myResourcesFragment.cacheFolderResource(1, downloadedStatus, "", GlobalConstants.CONTENT_AUDIO, folderId, column_contentID_int, column_contentURL, column_contentName, column_contentFileName, column_updateDate, column_contentSize, null, null);
                            } else if (column_contentTypeID == GlobalConstants.CONTENT_SCORM) {
                                myResourcesFragment.cacheFolderResource(1, downloadedStatus, column_thumbnailURL, GlobalConstants.CONTENT_SCORM, folderId, column_contentID_int, column_contentURL, column_contentName, column_contentFileName, column_updateDate, column_contentSize, column_content_scorm_course_id, column_content_scorm_registration_id);
                            }
                            break;
                    }
                    return true;
                });
            });

            // Sets the badge and thumbnail by content type. For cacheable types, -1 shows the
            // downloading badge, 1 shows the downloaded badge, and other values make it invisible.
            // Artwork loads when online or cached, and an offline placeholder is shown otherwise.
            // Each branch sets the badge explicitly because the view may be recycled.
            switch (column_contentTypeID) {
                case GlobalConstants.CONTENT_ATTACHMENT:
                    if (contentDownloadedStatus == -1) {
                        download.setVisibility(View.VISIBLE);
                        download.setImageResource(R.drawable.svg_folder_downloading);
                    } else if (contentDownloadedStatus == 1) {
                        download.setVisibility(View.VISIBLE);
                        download.setImageResource(R.drawable.svg_resource_downloaded);
                    } else {
                        download.setVisibility(View.INVISIBLE);
                    }
                    // The 5 here is raw pixels, not dp, unlike the density-scaled padding used for
                    // icon types.
                    thumbnail.setPadding(5, 5, 5, 5);
                    // Attachments without a thumbnail URL get an icon from their mime type.
                    // setupAttachmentIcon receives 1 when online or cached and 0 when offline and
                    // uncached, and the same mime lookup runs in both cases.
                    if (isOnline() || contentDownloadedStatus == 1) {
                        if (column_thumbnailURL != null) {
                            Glide.with(thumbnail.getContext()).load(column_thumbnailURL)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(GlideImageCache.showCircularProgressDrawable(context, selectedViewMode))
                                    .into(thumbnail);
                        } else {
                            String fileMimeType = myResourcesFragment.getFileMimeType(column_contentFileName);
                            myResourcesFragment.setupAttachmentIcon(1, fileMimeType, thumbnail);
                        }
                    } else {
                        String fileMimeType = myResourcesFragment.getFileMimeType(column_contentFileName);
                        myResourcesFragment.setupAttachmentIcon(0, fileMimeType, thumbnail);
                    }
                    break;

                case GlobalConstants.CONTENT_VIDEO:
                case GlobalConstants.CONTENT_RECORDED:
                case GlobalConstants.CONTENT_SCREEN_RECORD:
                    if (contentDownloadedStatus == -1) {
                        download.setVisibility(View.VISIBLE);
                        download.setImageResource(R.drawable.svg_folder_downloading);
                    } else if (contentDownloadedStatus == 1) {
                        download.setVisibility(View.VISIBLE);
                        download.setImageResource(R.drawable.svg_resource_downloaded);
                    } else {
                        download.setVisibility(View.INVISIBLE);
                    }

                    // Online or cached videos take their thumbnail from the description column,
                    // which must hold VideoDescription JSON. A null description makes Gson return
                    // null, and the getter call then throws.
                    if (isOnline() || contentDownloadedStatus == 1) {
                        Gson gson = new Gson();
                        VideoDescription videoDescription = gson.fromJson(column_description, VideoDescription.class);
                        String thumbnailUrl = videoDescription.getThumbnail_url();
                        Glide.with(thumbnail.getContext()).load(thumbnailUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(GlideImageCache.showCircularProgressDrawable(context, selectedViewMode))
                                .into(thumbnail);
                    } else {
                        thumbnail.setImageResource(R.drawable.svg_video_offline);
                    }
                    break;

                case GlobalConstants.CONTENT_AUDIO:
                    if (contentDownloadedStatus == -1) {
                        download.setVisibility(View.VISIBLE);
                        download.setImageResource(R.drawable.svg_folder_downloading);
                    } else if (contentDownloadedStatus == 1) {
                        download.setVisibility(View.VISIBLE);
                        download.setImageResource(R.drawable.svg_resource_downloaded);
                    } else {
                        download.setVisibility(View.INVISIBLE);
                    }
                    // Audio has no remote thumbnail. Online or cached, it shows a fixed icon with
                    // the scaled padding, and otherwise the offline audio icon.
                    if (isOnline() || contentDownloadedStatus == 1) {
                        thumbnail.setImageResource(R.drawable.svg_audio);
                        thumbnail.setPadding(padding, padding, padding, padding);
                    } else {
                        thumbnail.setImageResource(R.drawable.svg_audio_offline);
                    }
                    break;

                case GlobalConstants.CONTENT_IMAGE:
                    if (contentDownloadedStatus == -1) {
                        download.setVisibility(View.VISIBLE);
                        download.setImageResource(R.drawable.svg_folder_downloading);
                    } else if (contentDownloadedStatus == 1) {
                        download.setVisibility(View.VISIBLE);
                        download.setImageResource(R.drawable.svg_resource_downloaded);
                    } else {
                        download.setVisibility(View.INVISIBLE);
                    }
                    // Images use their own content as the thumbnail through the fragment's
                    // showImage, which receives both the file name and the remote URL.
                    if (isOnline() || contentDownloadedStatus == 1) {
                        myResourcesFragment.showImage(thumbnail.getContext(), column_contentFileName, column_contentURL, thumbnail);
                    } else {
                        thumbnail.setImageResource(R.drawable.svg_image_offline);
                    }
                    break;

                // Checklists and link types never show a badge, and their icon depends only on
                // connectivity, because they cannot be cached.
                case GlobalConstants.CONTENT_CHECKLIST:// List
                    download.setVisibility(View.INVISIBLE);
                    if (isOnline()) {
                        thumbnail.setImageResource(R.drawable.svg_checklist_black);
                        thumbnail.setPadding(padding, padding, padding, padding);
                    } else {
                        thumbnail.setImageResource(R.drawable.svg_checklist_offline);
                    }
                    break;

                // YouTube rows never show a badge. Online, the stored thumbnail URL is loaded only
                // when present. The collection half builds one from the video id when it is
                // absent.
                case GlobalConstants.CONTENT_YOUTUBE:
                    download.setVisibility(View.INVISIBLE);
                    if (isOnline()) {
                        if (column_thumbnailURL != null) {
                            Glide.with(thumbnail.getContext()).load(column_thumbnailURL)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(GlideImageCache.showCircularProgressDrawable(context, selectedViewMode))
                                    .into(thumbnail);
                        }
                    } else {
                        thumbnail.setImageResource(R.drawable.svg_youtube_offline);
                    }
                    break;

                case GlobalConstants.CONTENT_SCORM:
                    if (contentDownloadedStatus == -1) {
                        download.setVisibility(View.VISIBLE);
                        download.setImageResource(R.drawable.svg_folder_downloading);
                    } else if (contentDownloadedStatus == 1) {
                        download.setVisibility(View.VISIBLE);
                        download.setImageResource(R.drawable.svg_resource_downloaded);
                    } else {
                        download.setVisibility(View.INVISIBLE);
                    }
                    if (isOnline() || contentDownloadedStatus == 1) {
                        thumbnail.setImageResource(R.drawable.svg_scorm_icon);
                        thumbnail.setPadding(padding, padding, padding, padding);
                    } else {
                        thumbnail.setImageResource(R.drawable.svg_scorm_offline);
                    }
                    break;

                case GlobalConstants.CONTENT_URL:
                case GlobalConstants.CONTENT_DROPBOX_LINK:
                case GlobalConstants.CONTENT_GOOGLE_DRIVE_LINK:
                case GlobalConstants.CONTENT_BOX_LINK:
                    download.setVisibility(View.INVISIBLE);
                    if (isOnline()) {
                        thumbnail.setImageResource(R.drawable.svc_link);
                        thumbnail.setPadding(padding, padding, padding, padding);
                    } else {
                        thumbnail.setImageResource(R.drawable.svg_url_offline);
                    }
                    break;

                // Digital signatures show the same icon and padding whether online or offline.
                case GlobalConstants.CONTENT_DIGITAL_SIGNATURE:
                    download.setVisibility(View.INVISIBLE);
                    thumbnail.setImageResource(R.drawable.svg_digital_sign_black);
                    thumbnail.setPadding(padding, padding, padding, padding);
                    break;
            }

            /**
             * It will open content according to content type_id
             */
            pictureLayout.setOnClickListener(v -> {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_tab_tag", currentTabTag).apply();
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_id", currentFolderID).apply();
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("searched_term", currentQueryText).apply();
                contentDownloadedStatus = ActionContent_Helper.getCachedStatus(column_contentID_int, db);

                switch (column_contentTypeID) {
                    case GlobalConstants.CONTENT_ATTACHMENT:     /* Attachment */
                        // The mime type comes from the file name. When StringDataHelper.isNull
                        // reports it missing, the tap does nothing at all.
                        String type = myResourcesFragment.getFileMimeType(column_contentFileName);
                        if (!StringDataHelper.isNull(type)) {
                            // PDFs are matched in exactly two spellings. Any other mime type,
                            // including other letter cases, goes to the non-PDF branch.
                            if (type.equals("application/pdf") || type.equals("application/PDF")) {
                                if (isOnline()) {
                                    PdfFullscreenFragment pdfFullscreenFragment = PdfFullscreenFragment.getInstance(actionContentObject);
                                    myResourcesFragment.openFragment(pdfFullscreenFragment);
                                } else if (contentDownloadedStatus == 1) {
                                    // The local path is the folder file path, then the content id,
                                    // the timestamp from update_date, and the name with the file
                                    // extension, joined by underscores and a dot. Example: id 42,
                                    // name Guide, extension pdf gives <folder
                                    // path>42_<timestamp>_Guide.pdf. Any change to this pattern
                                    // must match wherever cached files are written.
                                    String offline_filePath = FileUtil.getFolderFilePath(context) + column_contentID_int + "_" + FileUtil.getTimeStampFromTime(column_updateDate) + "_" + column_contentName + "." +
                                            myResourcesFragment.getFileExtension(column_contentFileName);             // offline path
                                    actionContentObject.setContentUrl(offline_filePath);
                                    PdfFullscreenFragment pdfFullscreenFragment = PdfFullscreenFragment.getInstance(actionContentObject);
                                    myResourcesFragment.openFragment(pdfFullscreenFragment);
                                } else {
                                    showWarningMessage(context.getResources().getString(R.string.not_downlaoded));
                                }
                            } else {
                                // Non-PDF attachments open online in AttachmentFullScreenFragment
                                // with mode 1, while collection rows use 2. Offline and cached,
                                // they open in PdfFullscreenFragment, with the local path passed
                                // through Uri.parse and back to a string.
                                if (isOnline()) {
                                    AttachmentFullScreenFragment attachmentFullScreenFragment = AttachmentFullScreenFragment.getInstance(actionContentObject, 1);
                                    myResourcesFragment.openFragment(attachmentFullScreenFragment);
                                } else if (contentDownloadedStatus == 1) {
                                    String offline_filePath = FileUtil.getFolderFilePath(context) + column_contentID_int + "_" + FileUtil.getTimeStampFromTime(column_updateDate) + "_" + column_contentName + "." +
                                            myResourcesFragment.getFileExtension(column_contentFileName);             // offline path
                                    Uri fileUri = Uri.parse(offline_filePath);
                                    actionContentObject.setContentUrl(fileUri.toString());
                                    PdfFullscreenFragment pdfFullscreenFragment =
                                            PdfFullscreenFragment.getInstance(actionContentObject);
                                    myResourcesFragment.openFragment(pdfFullscreenFragment);
                                } else {
                                    showWarningMessage(context.getResources().getString(R.string.not_downlaoded));
                                }
                            }
                        }
                        break;

                    case GlobalConstants.CONTENT_VIDEO: // Video
                    case GlobalConstants.CONTENT_SCREEN_RECORD:
                    case GlobalConstants.CONTENT_RECORDED:
                        // Online videos need a non-null content URL, otherwise the not-ready
                        // warning shows. The offline path always ends in .mp4 whatever the stored
                        // file name. Example: id 42, name Demo gives <folder
                        // path>42_<timestamp>_Demo.mp4.
                        if (isOnline()) {
                            if (column_contentURL != null) {
                                myResourcesFragment.openVideoFragment(VideoFragment.getInstance(actionContentObject));
                            } else {
                                showWarningMessage(context.getString(R.string.video_not_ready));
                            }
                        } else if (contentDownloadedStatus == 1) {
                            actionContentObject.setContentUrl(FileUtil.getFolderFilePath(context) + column_contentID_int + "_"
                                    + FileUtil.getTimeStampFromTime(column_updateDate) + "_" + column_contentName + "." + "mp4");
                            myResourcesFragment.openVideoFragment(VideoFragment.getInstance(actionContentObject));
                        } else {
                            showWarningMessage(context.getResources().getString(R.string.not_downlaoded));
                        }
                        break;

                    case GlobalConstants.CONTENT_AUDIO: // Audio
                        // Audio prefers the local file whenever it is cached, even while online.
                        // The AudioFragment arguments -2, content id, 0 and 2 differ from the
                        // collection half's -1, 0, template id and 1. The current status is passed
                        // through in both cases.
                        if (isOnline() && contentDownloadedStatus != 1) {
                            myResourcesFragment.openFragment(AudioFragment.getInstance(column_contentURL, column_contentName,
                                    -2, column_contentID, 0, 2, contentDownloadedStatus, true, false));
                        } else if (contentDownloadedStatus == 1) {
                            String audoFilePath = FileUtil.getFolderFilePath(context) + column_contentID + "_" + FileUtil.getTimeStampFromTime(column_updateDate) + "_"
                                    + column_contentName + "." + myResourcesFragment.getFileExtension(column_contentFileName);
                            myResourcesFragment.openFragment(AudioFragment.getInstance(audoFilePath,
                                    column_contentName, -2, column_contentID, 0, 2, contentDownloadedStatus, true, false));
                        } else {
                            showWarningMessage(context.getResources().getString(R.string.not_downlaoded));
                        }
                        break;

                    case GlobalConstants.CONTENT_IMAGE: // Gallery
                        // Images are blocked only when offline and not cached. A status of -1 gets
                        // the distinct downloading message. The gallery receives the object with
                        // its remote URL unchanged.
                        if (!isOnline() && contentDownloadedStatus != 1) {
                            if (contentDownloadedStatus == -1) {
                                showWarningMessage(context.getResources().getString(R.string.downloading));
                            } else {
                                showWarningMessage(context.getResources().getString(R.string.not_downlaoded));
                            }
                        } else {
                            myResourcesFragment.openFragment(GalleryExpanderFragment.getInstance(actionContentObject, 0));
                        }
                        break;

                    case GlobalConstants.CONTENT_YOUTUBE: /* Youtube */
                        if(isOnline())
                        {
                            // The embed prefix and the fixed parameter suffix are removed, so an
                            // embed URL for id abc123 with those parameters becomes abc123. The
                            // player receives this id as the content URL.
                            actionContentObject.setContentUrl(column_contentURL.replace("https://www.youtube.com/embed/","")
                                    .replace("?hd=1&rel=0&autohide=1&showinfo=0", ""));
                            YoutubePlayerFragment youtubePlayerFragment = YoutubePlayerFragment.getInstance(actionContentObject);
                            myResourcesFragment.openVideoFragment(youtubePlayerFragment);
                        }else
                        {
                            // Youtube error in offline
                            showWarningMessage(context.getResources().getString(R.string.no_internet_connection));
                        }
                        break;

                    case GlobalConstants.CONTENT_SCORM: // Scorm
                        // SCORM opens when online or cached. It passes the folder file path and
                        // the current status, while collection rows pass the collection file path.
                        if (isOnline() || contentDownloadedStatus == 1) {
                            myResourcesFragment.openFragment(ScormFragment.getInstance(actionContentObject, FileUtil.getFolderFilePath(context), contentDownloadedStatus));
                        } else {
                            showWarningMessage(context.getResources().getString(R.string.not_downlaoded));
                        }
                        break;

                    case GlobalConstants.CONTENT_URL:
                    case GlobalConstants.CONTENT_DROPBOX_LINK:
                    case GlobalConstants.CONTENT_GOOGLE_DRIVE_LINK:
                    case GlobalConstants.CONTENT_BOX_LINK:
                        if (isOnline()) {
                            // A link whose URL contains the user's domain name plus the portal
                            // suffix is treated as a smart download link rather than opened in a
                            // web view. Its "token" query parameter is posted, and the returned
                            // message is shown in a dialog. HttpUrl.parse returns null for an
                            // unparsable URL, so such a link would throw here. A missing token is
                            // sent as null. Errors from the request show an alert.
                            // The WeakReference is dereferenced immediately, so the value is
                            // simply the domain name string, and a null domain becomes the text
                            // "null".
                            if (column_contentURL.contains(new WeakReference<>(UserManagement.getDomainName(thumbnail.getContext())).get() + ".portal.example")) {
                                HttpUrl httpUrl = HttpUrl.parse(column_contentURL);
                                String token = httpUrl.queryParameter("token");
                                // The request is made on the io scheduler and its result is
                                // delivered on the main thread. The dialog uses the thumbnail's
                                // context, so it attaches to the screen holding this card.
                                BackendManager.getInstance()
                                        .postSmartDownloadLink(token)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<SmartDownloadLink>() {
                                            @Override
                                            public void onNext(SmartDownloadLink smartDownloadLink) {
                                                SweetAlert.descriptionDialog(thumbnail.getContext(), smartDownloadLink.getMessage()).show();
                                            }

                                            @Override
                                            public void onCompleted() {
                                                // do nothing
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                SweetAlert.createSweetAlert(thumbnail.getContext(), e);
                                            }
                                        });
                            } else {
                                // Links that are not smart links open in ThirdPartyLinkWebFragment
                                // with the Dropbox, Google Drive or Box constant. CONTENT_URL
                                // opens GeneralWebFragment with false.
                                if (column_contentTypeID == GlobalConstants.CONTENT_DROPBOX_LINK) {
                                    myResourcesFragment.openFragment(ThirdPartyLinkWebFragment.getInstance(actionContentObject, ThirdPartyLinkWebFragment.URL_DROPBOX));
                                } else if (column_contentTypeID == GlobalConstants.CONTENT_GOOGLE_DRIVE_LINK) {
                                    myResourcesFragment.openFragment(ThirdPartyLinkWebFragment.getInstance(actionContentObject, ThirdPartyLinkWebFragment.URL_GOOGLE_DRIVE));
                                } else if (column_contentTypeID == GlobalConstants.CONTENT_BOX_LINK) {
                                    myResourcesFragment.openFragment(ThirdPartyLinkWebFragment.getInstance(actionContentObject, ThirdPartyLinkWebFragment.URL_BOX));
                                } else {
                                    /**
                                     * Other links open in the general web view
                                     */
                                    myResourcesFragment.openFragment(GeneralWebFragment.getInstance(actionContentObject, false));
                                }
                            }
                        } else {
                            showWarningMessage(context.getResources().getString(R.string.no_internet_connection));
                        }
                        break;
                }
            });
        }

        // The collection half runs after the content half. When both ids are non-zero, its title,
        // menu listener and card listener replace those set above.
        if (contentTemplateID != 0) {
            titleTextView.setText(column_resource_contentName);
            // The share actions below send the content object: on a collection row it names the template.
            actionContentObject.setActionContentTemplateID(contentTemplateID);
            actionContentObject.setContentName(column_resource_contentName);
            menu.setOnClickListener(v -> {
                FolderResources_Helper folderResources_helper = new FolderResources_Helper();
                // Bookmark state here uses the template-based id list, and membership is checked
                // with col_res_id.
                final ArrayList<Integer> bookmarkContentIDList = folderResources_helper.getBookmarkContentTempIDList(db);
                final PopupMenu popup = new PopupMenu(context, menu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.my_resource_popup, popup.getMenu());
                MenuPopupHelper menuHelper = new MenuPopupHelper(context, (MenuBuilder) popup.getMenu(), menu);
                menuHelper.setForceShowIcon(true);
                menuHelper.show();

                // The collection menu leaves inflated titles unstyled and sets the offline and
                // bookmark labels as plain strings.
                MenuItem shareByEmailMenu = popup.getMenu().findItem(R.id.single_share);
                MenuItem shareByOtherMenu = popup.getMenu().findItem(R.id.multi_share);
                MenuItem bookmarkMenu = popup.getMenu().findItem(R.id.bookmark);
                MenuItem downloadMenu = popup.getMenu().findItem(R.id.download);
                MenuItem offlineMenu = popup.getMenu().findItem(R.id.offline);

                /*
                 * Offline caching is not offered for these content types
                 */
                if (column_resource_contentTypeID == GlobalConstants.CONTENT_URL || column_resource_contentTypeID == GlobalConstants.CONTENT_DROPBOX_LINK ||
                        column_resource_contentTypeID == GlobalConstants.CONTENT_GOOGLE_DRIVE_LINK || column_resource_contentTypeID == GlobalConstants.CONTENT_BOX_LINK ||
                        column_resource_contentTypeID == GlobalConstants.CONTENT_CHECKLIST || column_resource_contentTypeID == GlobalConstants.CONTENT_DIGITAL_SIGNATURE ||
                        column_resource_contentTypeID == GlobalConstants.CONTENT_YOUTUBE || column_resource_contentTypeID == GlobalConstants.CONTENT_SCORM) {
                    offlineMenu.setVisible(false);
                } else if (UserManagement.isFeatureThere(78, context)) {
                    // The status is read from CollectionResource_Helper by col_res_id and goes
                    // through the same toggle as the content menu. Example: 0 shows the enable
                    // label and leaves 1 in downloadedStatus.
                    downloadedStatus = CollectionResource_Helper.getCachedStatus(collection_resou_id, db);
                    if (downloadedStatus != -1) {
                        if (downloadedStatus == 0) {
                            // enable offline
                            offlineMenu.setTitle(context.getResources().getString(R.string.enable_offline));
                            offlineMenu.setIcon(R.drawable.svg_action_content_download);
                            downloadedStatus = 1;
                        } else if (downloadedStatus == 1) {
                            // disable offline
                            offlineMenu.setTitle(context.getResources().getString(R.string.disable_offline));
                            offlineMenu.setIcon(R.drawable.svg_action_content_downloaded);
                            downloadedStatus = 0;
                        }
                    } else {
                        offlineMenu.setTitle(context.getResources().getString(R.string.downloading));
                        offlineMenu.setIcon(R.drawable.svg_action_content_download);
                    }
                } else {
                    offlineMenu.setVisible(false);
                }

                // The same three types hide the download item, and the same is_downloadable and
                // connectivity test applies, using the collection columns.
                if (column_resource_contentTypeID == GlobalConstants.CONTENT_URL || column_resource_contentTypeID == GlobalConstants.CONTENT_CHECKLIST || column_resource_contentTypeID == GlobalConstants.CONTENT_SCORM) {
                    downloadMenu.setVisible(false);
                } else if (column_resource_isDownloadable == 1 && isOnline()) {
                    downloadMenu.setVisible(true);
                } else {
                    downloadMenu.setVisible(false);
                }

                if (UserManagement.isFeatureThere(127, context)) {
                    /*
                     * bookmark allowance
                     */
                    if (permission.equals("true")) {
                        if (column_collection_isBookmarkable == 1) {
                            bookmarkMenu.setVisible(true);
                            if (bookmarkContentIDList.contains(collection_resou_id)) {
                                bookmarkMenu.setTitle(context.getResources().getString(R.string.bookmarked_resource));
                                bookmarkMenu.setIcon(R.drawable.svg_action_content_bookmarked);
                            } else {
                                bookmarkMenu.setTitle(context.getResources().getString(R.string.bookmark));
                                bookmarkMenu.setIcon(R.drawable.svg_action_content_not_bookmarked);
                            }
                        } else {
                            bookmarkMenu.setVisible(false);
                        }
                    } else {
                        bookmarkMenu.setVisible(false);
                    }

                } else {
                    bookmarkMenu.setVisible(false);
                }
                // Sharing here depends only on collection_is_shareable. No feature check applies,
                // unlike the content menu.
                if (column_resource_isShareable == 1) {
                    shareByEmailMenu.setVisible(true);
                    shareByOtherMenu.setVisible(true);
                } else {
                    shareByEmailMenu.setVisible(false);
                    shareByOtherMenu.setVisible(false);
                }

                popup.setOnMenuItemClickListener(item -> {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_tab_tag", currentTabTag).apply();
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_id", currentFolderID).apply();
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("searched_term", currentQueryText).apply();
                    switch (item.getItemId()) {
                        case R.id.single_share:
                            if (isOnline()) {
                                myResourcesFragment.openShareAttachmentOptionsEmailDialog(actionContentObject);
                            } else {
                                showWarningMessage(context.getResources().getString(R.string.no_internet_connection));
                            }
                            break;

                        case R.id.multi_share:
                            if (isOnline()) {
                                myResourcesFragment.openShareAttachmentOptionsOtherDialog(actionContentObject);
                            } else {
                                showWarningMessage(context.getResources().getString(R.string.no_internet_connection));
                            }
                            break;

                        // Saves by template id, with 0 for content id and download id, and the
                        // user content id and 1 as in the content half.
                        case R.id.bookmark:
                            if (isOnline()) {
                                FragmentAnimation.transactionWithAnimation(((FragmentActivity) context).getSupportFragmentManager())
                                        .replace(R.id.container, MyResourceSavingFragment.getInstance(userContentId, 0, contentTemplateID, 0, 1))
                                        .addToBackStack(null)
                                        .commit();
                            } else {
                                // If the user is offline
                                showWarningMessage(context.getResources().getString(R.string.no_internet_connection));
                            }
                            break;

                        case R.id.download:
                            // Downloads by collection id with 0 as the content id. Afterwards the
                            // fragment's search field hint is reset to the search string.
                            myResourcesFragment.sendAttachmentsToDownload(column_resource_contentTypeID, column_resource_contentURL, column_resource_contentName, column_resource_contentFileName, 0, collection_resou_id);
                            myResourcesFragment.searchEditText.setHint(context.getResources().getString(R.string.search));
                            break;

                        case R.id.link_to_lesson:
                            // Lesson linking by template id, with 0 for the content id.
                            FragmentAnimation.transactionWithAnimation(((FragmentActivity) context).getSupportFragmentManager())
                                    .replace(R.id.container, MyResourceToLessonFragment.getInstance(0, contentTemplateID))
                                    .addToBackStack(null)
                                    .commit();
                            break;

                        case R.id.offline:
                            // The collection status is reread and inverted. Example: 0 becomes 1,
                            // which is sent with 2 as the first argument. All requests here use
                            // col_res_id and the collection columns, including
                            // collection_content_size.
                            downloadedStatus = toggledOfflineStatus(CollectionResource_Helper.getCachedStatus(collection_resou_id, db));
                            if (column_resource_contentTypeID == GlobalConstants.CONTENT_IMAGE) {
                                myResourcesFragment.cacheFolderResource(2, downloadedStatus, column_resource_thumbnailURL, GlobalConstants.CONTENT_IMAGE, folderId, collection_resou_id, column_resource_contentURL, column_resource_contentName, column_resource_contentFileName, column_resource_updateDate, column_resource_contentSize, null, null);
                            } else if (column_resource_contentTypeID == GlobalConstants.CONTENT_VIDEO || column_resource_contentTypeID == GlobalConstants.CONTENT_SCREEN_RECORD || column_resource_contentTypeID == GlobalConstants.CONTENT_RECORDED || column_resource_contentTypeID == GlobalConstants.CONTENT_YOUTUBE) {
                                myResourcesFragment.cacheFolderResource(2, downloadedStatus, column_resource_thumbnailURL, GlobalConstants.CONTENT_VIDEO, folderId, collection_resou_id, column_resource_contentURL, column_resource_contentName, column_resource_contentFileName, column_resource_updateDate, column_resource_contentSize, null, null);
                            } else if (column_resource_contentTypeID == GlobalConstants.CONTENT_ATTACHMENT) {
                                myResourcesFragment.cacheFolderResource(2, downloadedStatus, column_resource_thumbnailURL, GlobalConstants.CONTENT_ATTACHMENT, folderId, collection_resou_id, column_resource_contentURL, column_resource_contentName, column_resource_contentFileName, column_resource_updateDate, column_resource_contentSize, null, null);
                            } else if (column_resource_contentTypeID == GlobalConstants.CONTENT_AUDIO) {
                                myResourcesFragment.cacheFolderResource(2, downloadedStatus, "", GlobalConstants.CONTENT_AUDIO, folderId, collection_resou_id, column_resource_contentURL, column_resource_contentName, column_resource_contentFileName, column_resource_updateDate, column_resource_contentSize, null, null);
                            } else if (column_resource_contentTypeID == GlobalConstants.CONTENT_SCORM) {
                                myResourcesFragment.cacheFolderResource(2, downloadedStatus, column_resource_thumbnailURL, GlobalConstants.CONTENT_SCORM, folderId, collection_resou_id, column_resource_contentURL, column_resource_contentName, column_resource_contentFileName, column_resource_updateDate, column_resource_contentSize, column_resource_content_scorm_course_id, column_resource_content_scorm_registration_id);
                            }
                            break;
                    }
                    return true;
                });
            });

            // At this point downloadedStatus still holds the collection status read earlier in
            // this bind, because the listeners only run later. It drives the badges here as
            // contentDownloadedStatus does in the content half.
            switch (column_resource_contentTypeID) {
                /*
                 * Attachment
                 */
                case GlobalConstants.CONTENT_ATTACHMENT:
                    // The 5 is raw pixels, and the same mime-type icon fallback applies as for
                    // content attachments.
                    thumbnail.setPadding(5, 5, 5, 5);
                    if (downloadedStatus == -1) {
                        download.setVisibility(View.VISIBLE);
                        download.setImageResource(R.drawable.svg_folder_downloading);
                    } else if (downloadedStatus == 1) {
                        download.setVisibility(View.VISIBLE);
                        download.setImageResource(R.drawable.svg_resource_downloaded);
                    } else {
                        download.setVisibility(View.INVISIBLE);
                    }
                    if (isOnline() || downloadedStatus == 1) {
                        if (column_resource_thumbnailURL != null) {
                            Glide.with(thumbnail.getContext()).load(column_resource_thumbnailURL)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(GlideImageCache.showCircularProgressDrawable(context, selectedViewMode))
                                    .into(thumbnail);
                        } else {
                            String fileMimeType = myResourcesFragment.getFileMimeType(column_resource_contentFileName);
                            myResourcesFragment.setupAttachmentIcon(1, fileMimeType, thumbnail);
                        }
                    } else {
                        String fileMimeType = myResourcesFragment.getFileMimeType(column_resource_contentFileName);
                        myResourcesFragment.setupAttachmentIcon(0, fileMimeType, thumbnail);
                    }
                    break;

                case GlobalConstants.CONTENT_VIDEO:
                case GlobalConstants.CONTENT_SCREEN_RECORD:
                case GlobalConstants.CONTENT_RECORDED:
                    if (downloadedStatus == -1) {
                        download.setVisibility(View.VISIBLE);
                        download.setImageResource(R.drawable.svg_folder_downloading);
                    } else if (downloadedStatus == 1) {
                        download.setVisibility(View.VISIBLE);
                        download.setImageResource(R.drawable.svg_resource_downloaded);
                    } else {
                        download.setVisibility(View.INVISIBLE);
                    }
                    if (isOnline() || downloadedStatus == 1) {
                        Gson gson = new Gson();
                        // The collection description must also hold VideoDescription JSON whenever
                        // the row is online or cached, since a null result throws on the getter.
                        VideoDescription videoDescription = gson.fromJson(column_resource_description, VideoDescription.class);
                        String thumbnailUrl = videoDescription.getThumbnail_url();
                        Glide.with(thumbnail.getContext()).load(thumbnailUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(GlideImageCache.showCircularProgressDrawable(context, selectedViewMode))
                                .into(thumbnail);
                    } else {
                        thumbnail.setImageResource(R.drawable.svg_video_offline);
                    }
                    break;

                case GlobalConstants.CONTENT_AUDIO:
                    if (downloadedStatus == -1) {
                        download.setVisibility(View.VISIBLE);
                        download.setImageResource(R.drawable.svg_folder_downloading);
                    } else if (downloadedStatus == 1) {
                        download.setVisibility(View.VISIBLE);
                        download.setImageResource(R.drawable.svg_resource_downloaded);
                    } else {
                        download.setVisibility(View.INVISIBLE);
                    }
                    if (isOnline() || downloadedStatus == 1) {
                        thumbnail.setImageResource(R.drawable.svg_audio);
                        thumbnail.setPadding(padding, padding, padding, padding);
                    } else {
                        thumbnail.setImageResource(R.drawable.svg_audio_offline);
                    }
                    break;

                case GlobalConstants.CONTENT_IMAGE:
                    if (downloadedStatus == -1) {
                        download.setVisibility(View.VISIBLE);
                        download.setImageResource(R.drawable.svg_folder_downloading);
                    } else if (downloadedStatus == 1) {
                        download.setVisibility(View.VISIBLE);
                        download.setImageResource(R.drawable.svg_resource_downloaded);
                    } else {
                        download.setVisibility(View.INVISIBLE);
                    }
                    if (isOnline() || downloadedStatus == 1) {
                        myResourcesFragment.showImage(thumbnail.getContext(), column_resource_contentFileName, column_resource_contentURL, thumbnail);
                    } else {
                        thumbnail.setImageResource(R.drawable.svg_image_offline);
                    }
                    break;

                case GlobalConstants.CONTENT_CHECKLIST:
                    download.setVisibility(View.INVISIBLE);
                    if (isOnline()) {
                        thumbnail.setImageResource(R.drawable.svg_checklist_black);
                        thumbnail.setPadding(padding, padding, padding, padding);
                    } else {
                        thumbnail.setImageResource(R.drawable.svg_checklist_offline);
                    }
                    break;

                case GlobalConstants.CONTENT_YOUTUBE:
                    download.setVisibility(View.INVISIBLE);
                    if (isOnline()) {
                        if (column_resource_thumbnailURL != null) {
                            Glide.with(thumbnail.getContext()).load(column_resource_thumbnailURL)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(GlideImageCache.showCircularProgressDrawable(context, selectedViewMode))
                                    .into(thumbnail);
                        } else {
                            // With no stored thumbnail, the video id is recovered by stripping the
                            // embed prefix and parameter suffix. A thumbnail address on YouTube's
                            // image host is then built from it and loaded through Glide.
                            String url = column_resource_contentURL;
                            url = url.replace("https://www.youtube.com/embed/", "");
                            url = url.replace("?hd=1&rel=0&autohide=1&showinfo=0", "");
                            final String youtubeThumbnailURL = "http://img.youtube.com/vi/" + url + "/0.jpg";
                            Glide.with(thumbnail.getContext()).load(youtubeThumbnailURL)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(GlideImageCache.showCircularProgressDrawable(context, selectedViewMode))
                                    .into(thumbnail);
                        }
                    } else {
                        thumbnail.setImageResource(R.drawable.svg_youtube_offline);
                    }
                    break;

                case GlobalConstants.CONTENT_SCORM:
                    if (downloadedStatus == -1) {
                        download.setVisibility(View.VISIBLE);
                        download.setImageResource(R.drawable.svg_folder_downloading);
                    } else if (downloadedStatus == 1) {
                        download.setVisibility(View.VISIBLE);
                        download.setImageResource(R.drawable.svg_resource_downloaded);
                    } else {
                        download.setVisibility(View.INVISIBLE);
                    }
                    if (isOnline() || downloadedStatus == 1) {
                        thumbnail.setImageResource(R.drawable.svg_scorm_icon);
                        thumbnail.setPadding(padding, padding, padding, padding);
                    } else {
                        thumbnail.setImageResource(R.drawable.svg_scorm_offline);
                    }
                    break;

                case GlobalConstants.CONTENT_URL:
                case GlobalConstants.CONTENT_DROPBOX_LINK:
                case GlobalConstants.CONTENT_GOOGLE_DRIVE_LINK:
                case GlobalConstants.CONTENT_BOX_LINK:
                    download.setVisibility(View.INVISIBLE);
                    if (isOnline()) {
                        thumbnail.setImageResource(R.drawable.svc_link);
                        thumbnail.setPadding(padding, padding, padding, padding);
                    } else {
                        thumbnail.setImageResource(R.drawable.svg_url_offline);
                    }
                    break;

                case GlobalConstants.CONTENT_DIGITAL_SIGNATURE:
                    download.setVisibility(View.INVISIBLE);
                    thumbnail.setImageResource(R.drawable.svg_digital_sign_black);
                    thumbnail.setPadding(padding, padding, padding, padding);
                    break;
            }

            /*
             * It will open content according to content type_id
             */
            pictureLayout.setOnClickListener(v -> {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_tab_tag", currentTabTag).apply();
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_id", currentFolderID).apply();
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("searched_term", currentQueryText).apply();
                // Each tap rereads the collection status into the shared field before choosing
                // between remote and local opening.
                downloadedStatus = CollectionResource_Helper.getCachedStatus(collection_resou_id, db);
                String attachment_resource_filePath = "/data/data/com.ralnevan.acto/files/ACTO/" + contentTemplateID + "/attachments/" + contentTemplateID; // actual content path
                switch (column_resource_contentTypeID) {
                    case GlobalConstants.CONTENT_ATTACHMENT:     /* Attachment */
                        String type = myResourcesFragment.getFileMimeType(column_resource_contentFileName);
                        if (!StringDataHelper.isNull(type)) {
                            // The local path uses the collection file path, col_res_id, the
                            // timestamp from the update date, the name and the extension. Example:
                            // id 7, name Plan, extension docx gives <collection
                            // path>7_<timestamp>_Plan.docx. It is built on every attachment tap
                            // but used only offline.
                            String attachment_offline_filePath = FileUtil.getCollectionFilePath(context) + collection_resou_id + "_" + FileUtil.getTimeStampFromTime(column_resource_updateDate) + "_" + column_resource_contentName + "."
                                    + myResourcesFragment.getFileExtension(column_resource_contentFileName);   // offline path
                            if (type.equals("application/pdf") || type.equals("application/PDF")) {
                                if (isOnline()) {
                                    PdfFullscreenFragment pdfFullscreenFragment = PdfFullscreenFragment.getInstance(collectionResourceObject);
                                    myResourcesFragment.openFragment(pdfFullscreenFragment);
                                } else if (downloadedStatus == 1) {
                                    collectionResourceObject.setContentUrl(attachment_offline_filePath);
                                    PdfFullscreenFragment pdfFullscreenFragment = PdfFullscreenFragment.getInstance(collectionResourceObject);
                                    myResourcesFragment.openFragment(pdfFullscreenFragment);
                                } else {
                                    showWarningMessage(context.getResources().getString(R.string.not_downlaoded));
                                }
                            } else {
                                if (isOnline()) {
                                    AttachmentFullScreenFragment attachmentFullScreenFragment = AttachmentFullScreenFragment.getInstance(collectionResourceObject, 2);
                                    myResourcesFragment.openFragment(attachmentFullScreenFragment);
                                } else if (downloadedStatus == 1) {
                                    Uri fileUri = Uri.parse(attachment_offline_filePath);
                                    collectionResourceObject.setContentUrl(fileUri.toString());
                                    PdfFullscreenFragment pdfFullscreenFragment = PdfFullscreenFragment.getInstance(collectionResourceObject);
                                    myResourcesFragment.openFragment(pdfFullscreenFragment);
                                    PdftronUtil.openDocument(context, fileUri);
                                } else {
                                    showWarningMessage(context.getResources().getString(R.string.not_downlaoded));
                                }
                            }
                        }
                        break;

                    case GlobalConstants.CONTENT_VIDEO: // Video
                    case GlobalConstants.CONTENT_SCREEN_RECORD:
                    case GlobalConstants.CONTENT_RECORDED:
                        if (isOnline()) {
                            if (column_resource_contentURL != null) {
                                myResourcesFragment.openVideoFragment(VideoFragment.getInstance(collectionResourceObject));
                            } else {
                                showWarningMessage(context.getString(R.string.video_not_ready));
                            }
                        } else if (downloadedStatus == 1) {
                            // Cached collection videos are opened from a path that always ends in
                            // .mp4, built with col_res_id under the collection file path.
                            collectionResourceObject.setContentUrl(FileUtil.getCollectionFilePath(context) + collection_resou_id + "_" + FileUtil.getTimeStampFromTime(column_resource_updateDate) + "_" + column_resource_contentName + "." + "mp4");
                            myResourcesFragment.openVideoFragment(VideoFragment.getInstance(collectionResourceObject));
                        } else {
                            showWarningMessage(context.getResources().getString(R.string.not_downlaoded));
                        }
                        break;

                    case GlobalConstants.CONTENT_AUDIO: // Audio
                        // As in the content half, a cached file wins even when online. Here the
                        // AudioFragment arguments are -1, 0, template id and 1.
                        if (isOnline() && downloadedStatus != 1) {
                            myResourcesFragment.openFragment(AudioFragment.getInstance(column_resource_contentURL, column_resource_contentName,
                                    -1, 0, contentTemplateID, 1, downloadedStatus, true, false));
                        } else if (downloadedStatus == 1) {
                            String attachment_audoFilePath = FileUtil.getCollectionFilePath(context) + collection_resou_id + "_" + FileUtil.getTimeStampFromTime(column_resource_updateDate) + "_" + column_resource_contentName + "."
                                    + myResourcesFragment.getFileExtension(column_resource_contentFileName);
                            myResourcesFragment.openFragment(AudioFragment.getInstance(attachment_audoFilePath, column_resource_contentName,
                                    -1, 0, contentTemplateID, 1, downloadedStatus, true, false));
                        } else {
                            showWarningMessage(context.getResources().getString(R.string.not_downlaoded));
                        }
                        break;

                    case GlobalConstants.CONTENT_IMAGE: // Gallery
                        // Collection images are blocked only when offline and uncached, with the
                        // downloading message shown for a status of -1.
                        if (!isOnline() && downloadedStatus != 1) {
                            if (downloadedStatus == -1) {
                                showWarningMessage(context.getResources().getString(R.string.downloading));
                            } else {
                                showWarningMessage(context.getResources().getString(R.string.not_downlaoded));
                            }
                        } else {
                            myResourcesFragment.openFragment(GalleryExpanderFragment.getInstance(collectionResourceObject, 0));
                        }
                        break;

                    case GlobalConstants.CONTENT_YOUTUBE: /* Youtube */
                        if(isOnline()) {
                            // The same id extraction as for content rows is applied to the
                            // collection URL and stored on collectionResourceObject before the
                            // player opens.
                            collectionResourceObject.setContentUrl(column_resource_contentURL.replace("https://www.youtube.com/embed/","")
                                    .replace("?hd=1&rel=0&autohide=1&showinfo=0",""));
                            YoutubePlayerFragment youtubePlayerFragment = YoutubePlayerFragment.getInstance(collectionResourceObject);
                            myResourcesFragment.openVideoFragment(youtubePlayerFragment);
                        }else
                        {
                            // Youtube error in offline
                            showWarningMessage(context.getResources().getString(R.string.no_internet_connection));
                        }
                        break;

                    case GlobalConstants.CONTENT_SCORM: // Scorm
                        // Collection SCORM passes the collection file path and the freshly read
                        // status.
                        if (isOnline() || downloadedStatus == 1) {
                            myResourcesFragment.openFragment(ScormFragment.getInstance(collectionResourceObject, FileUtil.getCollectionFilePath(context), downloadedStatus));
                        } else {
                            showWarningMessage(context.getResources().getString(R.string.not_downlaoded));
                        }
                        break;

                    case GlobalConstants.CONTENT_URL:
                    case GlobalConstants.CONTENT_DROPBOX_LINK:
                    case GlobalConstants.CONTENT_GOOGLE_DRIVE_LINK:
                    case GlobalConstants.CONTENT_BOX_LINK:
                        // The same smart-link check as for content rows, but with no online test
                        // first. The request is made even without a connection, and any failure
                        // shows an alert.
                        if (column_resource_contentURL.contains(new WeakReference<>(UserManagement.getDomainName(thumbnail.getContext())).get() + ".portal.example")) {
                            HttpUrl httpUrl = HttpUrl.parse(column_resource_contentURL);
                            String token = httpUrl.queryParameter("token");
                            BackendManager.getInstance()
                                    .postSmartDownloadLink(token)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<SmartDownloadLink>() {
                                        @Override
                                        public void onNext(SmartDownloadLink smartDownloadLink) {
                                            SweetAlert.descriptionDialog(thumbnail.getContext(), smartDownloadLink.getMessage()).show();
                                        }

                                        @Override
                                        public void onCompleted() {
                                            // do nothing
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            SweetAlert.createSweetAlert(thumbnail.getContext(), e);
                                        }
                                    });
                        } else {
                            if (column_resource_contentTypeID == GlobalConstants.CONTENT_DROPBOX_LINK) {
                                myResourcesFragment.openFragment(ThirdPartyLinkWebFragment.getInstance(collectionResourceObject, ThirdPartyLinkWebFragment.URL_DROPBOX));
                            } else if (column_resource_contentTypeID == GlobalConstants.CONTENT_GOOGLE_DRIVE_LINK) {
                                myResourcesFragment.openFragment(ThirdPartyLinkWebFragment.getInstance(collectionResourceObject, ThirdPartyLinkWebFragment.URL_GOOGLE_DRIVE));
                            } else if (column_resource_contentTypeID == GlobalConstants.CONTENT_BOX_LINK) {
                                myResourcesFragment.openFragment(ThirdPartyLinkWebFragment.getInstance(collectionResourceObject, ThirdPartyLinkWebFragment.URL_BOX));
                            } else {
                                myResourcesFragment.openFragment(GeneralWebFragment.getInstance(collectionResourceObject, false));   // Other links open in the general web view
                            }
                        }
                        break;
                }
            });

        }
    }

    /** The status the offline menu asks for: cached (1) and not cached (0) swap; downloading (-1) stays. */
    private static int toggledOfflineStatus(int cachedStatus) {
        // Example: 0 gives 1 and 1 gives 0. -1 and any other value, such as 2, are returned
        // unchanged.
        if (cachedStatus == 0) {
            return 1;
        } else if (cachedStatus == 1) {
            return 0;
        }
        return cachedStatus;
    }
}
