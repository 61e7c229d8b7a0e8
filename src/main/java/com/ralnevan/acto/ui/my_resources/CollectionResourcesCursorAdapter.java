/*
 * Shows one row per collection resource from a SQLite cursor, in either a list layout or a card
 * layout, and wires up that row's popup menu and its tap action. bindView reads the row's columns
 * and asks CollectionResource_Helper for the row's offline cache status. That status picks the
 * download badge, the thumbnail and the menu labels. Menu actions and taps go to the owning
 * MyResourcesFragment, which opens viewers, caches files and shows warnings. The downloadedStatus
 * field is shared by binding, the menu and the tap handler, so each of them reloads it or sets it
 * just before using it.
 */
package com.ralnevan.acto.ui.my_resources;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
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
 * Each row runs through newView and then bindView. Everything a row needs later is captured as
 * effectively-final locals inside bindView, so the click listeners keep the values of the row they
 * were bound to.
 */
public class CollectionResourcesCursorAdapter extends CursorAdapter {
    /**
     * Set once in the constructor. Values 0 and 1 choose the list layout, and any other value
     * chooses the card layout. It is also passed to the Glide placeholder helper.
     */
    private int selectedViewMode;
    /**
     * Connection used for cache-status and bookmark lookups while binding and on each click.
     */
    private SQLiteDatabase db;
    private MyResourcesFragment myResourcesFragment;
    /**
     * Cache status of the row being handled: -1 downloading, 0 not cached, 1 cached, matching how
     * the offline menu labels these values. One field serves every row, so each handler reloads or
     * sets it before reading it.
     */
    private int downloadedStatus;
    /**
     * Permission text for the user. Bookmarking is offered only when it equals the string "true".
     */
    private String permission;
    /**
     * Tab tag, collection ID and search text are only written to default shared preferences before
     * a menu action or a tap.
     */
    private int currentTabTag;
    private String currentQueryText;
    private int currentCollectionID;

    /**
     * The cursor comes from CollectionResource_Helper for collection ID and data mode, always with
     * an empty search string; the text argument is stored only for the preferences. Auto-requery
     * is off (false), so new data reaches the list only when the caller swaps or changes the
     * cursor.
     */
    CollectionResourcesCursorAdapter(Context context, MyResourcesFragment f, int selectedViewMode,
                                     SQLiteDatabase database, int ID,
                                     int selectedDataMode, int currentTabTag, String text) {
        // The cursor must supply an "_id" column, which CursorAdapter needs for item IDs, plus
        // every column read in bindView.
        super(context, CollectionResource_Helper.getCollectionResourcesCursor(database,
                "", ID, selectedDataMode), false);
        this.selectedViewMode = selectedViewMode;
        db = database;
        myResourcesFragment = f;
        permission = UserManagement.getUserMyResourcesPermission(context);
        this.currentTabTag = currentTabTag;
        currentQueryText = text;
        currentCollectionID = ID;
    }

    /**
     * Delegates to the owning fragment. It is checked again at bind time, when the menu opens,
     * when an item is picked and on tap, so each of these uses the connectivity of that moment.
     */
    public boolean isOnline() {
        return myResourcesFragment.isOnline();
    }

    /**
     * Shows the message through the owning fragment, used for offline and not-downloaded cases.
     */
    public void showWarningMessage(String message) {
        myResourcesFragment.showWarningMessage(message);
    }

    /**
     * Both layouts must contain the same view IDs (in_picture_layout, titleResource,
     * thumbnailResource, imgDownload, imgMenu), because bindView looks them up without knowing
     * which layout was inflated.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        View root;
        // View modes 0 and 1 use the list item layout
        if (selectedViewMode == 1 || selectedViewMode == 0) {
            LayoutInflater listViewInflater = LayoutInflater.from(context);
            ItemMyResourcesListViewBinding binding = ItemMyResourcesListViewBinding.inflate(listViewInflater, viewGroup, false);
            root = binding.getRoot();
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            ItemMyResourceBinding binding = ItemMyResourceBinding.inflate(inflater, viewGroup, false);
            root = binding.getRoot();
        }
        return root;
    }

    /**
     * Reads the row's columns once, sets the title, badge and thumbnail from the content type and
     * cache status, and attaches two listeners. One builds the popup menu when the menu icon is
     * tapped, and the other opens the content when the card is tapped.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // collection_collection_ID is used only when caching for offline, where it is passed as
        // the first argument.
        int collectionID = cursor.
                getInt(cursor.getColumnIndex("collection_collection_ID"));

        // rowID and id both hold the "_id" value. rowID goes to the link-to-lesson screen, and id
        // is used everywhere else.
        int rowID = cursor.getInt(cursor.getColumnIndex("_id"));
        final int id = cursor.getInt(cursor.getColumnIndex("_id"));
        final int contentType = cursor.getInt(cursor.getColumnIndex("collection_content_type_id"));
        final int isShareable = cursor.getInt(cursor.getColumnIndex("collection_is_shareable"));
        final int isDownloadable = cursor.getInt(cursor.getColumnIndex("collection_is_downloadable"));
        final int isBookmarkable = cursor.getInt(cursor.getColumnIndex("collection_is_bookmarkable"));


        cursor.getInt(cursor.getColumnIndex("downloaded"));
        final int contentSize = cursor.getInt(cursor.getColumnIndex("collection_content_size"));

        final String contentName = cursor.getString(cursor.getColumnIndex("collection_content_name"));
        final String contentFileName = cursor.getString(cursor.getColumnIndex("collection_content_file_name"));
        final String contentUrl = cursor.getString(cursor.getColumnIndex("collection_content_url"));
        final String description = cursor.getString(cursor.getColumnIndex("collection_description"));
        String thumbnailUrl = cursor.getString(cursor.getColumnIndex("collection_thumbnail_url"));
        final String scormCourseId = cursor.getString(cursor.getColumnIndex("scorm_course_id"));
        final String scormRegistrationId = cursor.getString(cursor.getColumnIndex("scorm_registration_id"));
        final String updateDate = cursor.getString(cursor.getColumnIndex("collection_update_date"));
        // Loaded per row before the thumbnail switch below, so the badge and the online-or-cached
        // checks reflect this row and not the previous one.
        downloadedStatus = CollectionResource_Helper.getCachedStatus(id, db);
        CardView cardView = view.findViewById(R.id.in_picture_layout);
        TextView title = view.findViewById(R.id.titleResource);
        title.setText(contentName);
        final ImageView thumbnailResource = view.findViewById(R.id.thumbnailResource);
        ImageView imgDownload = view.findViewById(R.id.imgDownload);
        final ImageView imgMenu = view.findViewById(R.id.imgMenu);
        // Turns 20 dp into pixels, adding 0.5 so the int cast rounds to the nearest pixel. At
        // density 2.0 this is 40.5, giving 40 px; at 1.5 it is 30.5, giving 30 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        int thumbnailPadding = (int) (20 * scale + 0.5f);

        // INVISIBLE rather than GONE keeps the icon's space in the layout, so offline rows line up
        // with online ones.
        imgMenu.setVisibility(isOnline() ? View.VISIBLE : View.INVISIBLE);

        // The menu is rebuilt on every tap, so bookmark state, cache status and connectivity are
        // read fresh each time the menu opens.
        imgMenu.setOnClickListener((View view1) -> {

            FolderResources_Helper folderResourcesHelper = new FolderResources_Helper();
            // Bookmarked IDs are read from the database at tap time. The same list decides the
            // bookmark label and which saving screen the bookmark item opens.
            ArrayList<Integer> bookmarkedResources = folderResourcesHelper.getBookmarkContentTempIDList(db);
            PopupMenu popup = new PopupMenu(context, imgMenu);
            // Inflating the Popup using xml file
            popup.getMenuInflater().inflate(R.menu.my_resource_popup, popup.getMenu());
            // MenuPopupHelper with setForceShowIcon(true) is used so item icons appear, which the
            // plain PopupMenu does not show. The titles and visibility below are changed on the
            // menu that is already showing.
            MenuPopupHelper menuHelper = new MenuPopupHelper(context, (MenuBuilder) popup.getMenu(), imgMenu);
            menuHelper.setForceShowIcon(true);
            menuHelper.show();

            // Each title is passed through the fragment's MenuTextAppearance before use. Titles
            // replaced later in this block go through it as well.
            MenuItem emailShare = popup.getMenu().findItem(R.id.single_share);
            emailShare.setTitle(myResourcesFragment.MenuTextAppearance(emailShare.getTitle().toString()));
            MenuItem otherShare = popup.getMenu().findItem(R.id.multi_share);
            otherShare.setTitle(myResourcesFragment.MenuTextAppearance(otherShare.getTitle().toString()));

            MenuItem bookmark = popup.getMenu().findItem(R.id.bookmark);
            bookmark.setTitle(myResourcesFragment.MenuTextAppearance(bookmark.getTitle().toString()));
            MenuItem download = popup.getMenu().findItem(R.id.download);
            download.setTitle(myResourcesFragment.MenuTextAppearance(download.getTitle().toString()));
            MenuItem offline = popup.getMenu().findItem(R.id.offline);
            offline.setTitle(myResourcesFragment.MenuTextAppearance(offline.getTitle().toString()));
            MenuItem linkToLesson = popup.getMenu().findItem(R.id.link_to_lesson);
            linkToLesson.setTitle(myResourcesFragment.MenuTextAppearance(linkToLesson.getTitle().toString()));


            // Offline caching is hidden for link types, checklists, signatures, YouTube and SCORM,
            // and whenever feature 78 is absent for the user.
            if (contentType == GlobalConstants.CONTENT_URL || contentType == GlobalConstants.CONTENT_DROPBOX_LINK ||
                    contentType == GlobalConstants.CONTENT_GOOGLE_DRIVE_LINK || contentType == GlobalConstants.CONTENT_BOX_LINK ||
                    contentType == GlobalConstants.CONTENT_CHECKLIST ||
                    contentType == GlobalConstants.CONTENT_DIGITAL_SIGNATURE ||
                    contentType == GlobalConstants.CONTENT_YOUTUBE ||
                    contentType == GlobalConstants.CONTENT_SCORM || !UserManagement.isFeatureThere(78, context)) {
                offline.setVisible(false);
            } else {
                // Status -1 shows the "downloading" label, 0 shows "enable offline", and 1 shows
                // "disable offline". For 0 and 1, downloadedStatus is then set to the opposite
                // value, which is the state the offline action asks for. For example, an uncached
                // row (0) sends 1 to cacheCollectionResource.
                int offlineStatus = CollectionResource_Helper.getCachedStatus(id, db);
                downloadedStatus = offlineStatus;
                if (offlineStatus == -1) {
                    offline.setTitle(myResourcesFragment.MenuTextAppearance(context.getResources().getString(R.string.downloading)));
                    offline.setIcon(R.drawable.svg_action_content_download);
                } else if (offlineStatus == 0) {
                    offline.setTitle(myResourcesFragment.MenuTextAppearance(context.getResources().getString(R.string.enable_offline)));
                    offline.setIcon(R.drawable.svg_action_content_download);
                    downloadedStatus = 1;
                } else if (offlineStatus == 1) {
                    offline.setTitle(myResourcesFragment.MenuTextAppearance(context.getResources().getString(R.string.disable_offline)));
                    offline.setIcon(R.drawable.svg_action_content_downloaded);
                    downloadedStatus = 0;
                }
            }


            // Download is offered only when the row is downloadable (1), the device is online, and
            // the type is not a URL, checklist or SCORM.
            if ((contentType == GlobalConstants.CONTENT_URL || contentType == GlobalConstants.CONTENT_CHECKLIST ||
                    contentType == GlobalConstants.CONTENT_SCORM) || isDownloadable != 1 || !isOnline()) {
                download.setVisible(false);
            } else {
                download.setVisible(true);
            }

            // Bookmarking needs feature 127, the permission string "true" and a bookmarkable row.
            // The label and icon then depend on whether the ID is already in the bookmarked list.
            if (UserManagement.isFeatureThere(127, context) && permission.equals("true")) {
                if (isBookmarkable == 1) {
                    bookmark.setVisible(true);
                    if (bookmarkedResources.contains(id)) {
                        bookmark.setTitle(myResourcesFragment.MenuTextAppearance(context.getResources().getString(R.string.bookmarked_resource)));
                        bookmark.setIcon(R.drawable.svg_action_content_bookmarked);
                    } else {
                        bookmark.setTitle(myResourcesFragment.MenuTextAppearance(context.getResources().getString(R.string.bookmark)));
                        bookmark.setIcon(R.drawable.svg_action_content_not_bookmarked);
                    }
                } else
                    bookmark.setVisible(false);
            } else
                bookmark.setVisible(false);

            // Both share items appear together only when the row is shareable and feature 206 is
            // absent. Otherwise both are hidden.
            if (isShareable == 1 && !UserManagement.isFeatureThere(206, context)) {
                emailShare.setVisible(true);
                otherShare.setVisible(true);
            } else {
                emailShare.setVisible(false);
                otherShare.setVisible(false);
            }

            // Share dialogs take an ActionContent. Only the template ID (the row ID) and the name
            // come from the row. Content, milestone and action pack IDs are 0, and the user
            // download ID is 1.
            ActionContent actionContent = new ActionContent();
            actionContent.setActionContentTemplateID(id);
            actionContent.setContentName(contentName);
            actionContent.setContentID(0);
            actionContent.setMilestoneID(0);
            actionContent.setActionPackID(0);
            actionContent.setUserDownloadId(1);
            // Every item first stores the tab, collection ID and search text. Each apply() commits
            // its own edit and writes to disk asynchronously. The listener returns true, marking
            // the click as handled.
            popup.setOnMenuItemClickListener(item -> {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_tab_tag", currentTabTag).apply();
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_id", currentCollectionID).apply();
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("searched_term", currentQueryText).apply();
                switch (item.getItemId()) {
                    case R.id.bookmark:
                        if (isOnline()) {
                            // The last argument to MyResourceSavingFragment is 1 when the row is
                            // already bookmarked and 0 when not. The list used was read when the
                            // menu opened.
                            if (bookmarkedResources.contains(id))
                                FragmentAnimation.
                                        transactionWithAnimation(((FragmentActivity) context).getSupportFragmentManager()).
                                        replace(R.id.container,
                                                MyResourceSavingFragment.getInstance(0, 0, id, 0, 1)).addToBackStack(null).commit();
                            else
                                FragmentAnimation.
                                        transactionWithAnimation(((FragmentActivity) context).getSupportFragmentManager()).
                                        replace(R.id.container,
                                                MyResourceSavingFragment.getInstance(0, 0, id, 0, 0)).addToBackStack(null).commit();
                        } else {
                            showWarningMessage(context.getResources().getString(R.string.no_internet_connection));
                        }
                        break;
                    case R.id.download:
                        // The fragment receives the type, URL, names and row ID. The 0 passed in
                        // the fifth position is fixed here.
                        myResourcesFragment.sendAttachmentsToDownload(contentType, contentUrl, contentName, contentFileName, 0, id);
                        break;

                    // This item has no visibility rule in this adapter. It opens the link screen
                    // with the "_id" value captured as rowID.
                    case R.id.link_to_lesson:
                        FragmentAnimation.
                                transactionWithAnimation(((FragmentActivity) context).getSupportFragmentManager()).
                                replace(R.id.container, MyResourceToLessonFragment.getInstance(0, rowID)).
                                addToBackStack(null).commit();
                        break;
                    case R.id.multi_share:
                        if (isOnline()) {
                            myResourcesFragment.openShareAttachmentOptionsOtherDialog(actionContent);
                        } else {
                            showWarningMessage(context.getResources().getString(R.string.no_internet_connection));
                        }
                        break;
                    // downloadedStatus here is the flipped value set when the menu opened.
                    // Recorded and screen recordings are cached as CONTENT_VIDEO, so they share
                    // the video path.
                    case R.id.offline:
                        switch (contentType) {
                            case GlobalConstants.CONTENT_IMAGE:
                                myResourcesFragment.cacheCollectionResource(collectionID, downloadedStatus, contentUrl, "",
                                        id, GlobalConstants.CONTENT_IMAGE, contentSize, contentName, contentFileName, updateDate, null, null);
                                break;
                            case GlobalConstants.CONTENT_VIDEO:
                            case GlobalConstants.CONTENT_SCREEN_RECORD:
                            case GlobalConstants.CONTENT_RECORDED:
                            case GlobalConstants.CONTENT_YOUTUBE:
                                myResourcesFragment.cacheCollectionResource(collectionID, downloadedStatus, contentUrl, "",
                                        id, GlobalConstants.CONTENT_VIDEO, contentSize, contentName, contentFileName, updateDate, null, null);
                                break;
                            case GlobalConstants.CONTENT_ATTACHMENT:
                                // Attachments are the only regular type that passes the thumbnail
                                // URL as the second URL argument. Images, videos and audio pass an
                                // empty string.
                                myResourcesFragment.cacheCollectionResource(collectionID, downloadedStatus, contentUrl, thumbnailUrl,
                                        id, GlobalConstants.CONTENT_ATTACHMENT, contentSize, contentName, contentFileName, updateDate, null, null);
                                break;
                            case GlobalConstants.CONTENT_SCORM:
                                // SCORM passes the thumbnail URL in both URL positions, together
                                // with its course and registration IDs. Other types pass null for
                                // those IDs.
                                myResourcesFragment.cacheCollectionResource(collectionID, downloadedStatus, thumbnailUrl, thumbnailUrl,
                                        id, GlobalConstants.CONTENT_SCORM, contentSize, contentName, contentFileName, updateDate, scormCourseId, scormRegistrationId);
                                break;
                            case GlobalConstants.CONTENT_AUDIO:
                                myResourcesFragment.cacheCollectionResource(collectionID, downloadedStatus, contentUrl, "",
                                        id, GlobalConstants.CONTENT_AUDIO, contentSize, contentName, contentFileName, updateDate, null, null);
                                break;
                        }
                        break;
                    case R.id.single_share:
                        if (isOnline()) {
                            myResourcesFragment.openShareAttachmentOptionsEmailDialog(actionContent);

                        } else {
                            showWarningMessage(context.getResources().getString(R.string.no_internet_connection));
                        }
                        break;
                }


                return true;
            });
        });

        // Badge rule for cacheable types: -1 shows the downloading icon, 1 shows the downloaded
        // icon, and anything else hides the badge. The thumbnail is loaded only when online or
        // cached; otherwise a type-specific offline icon is shown.
        switch (contentType) {

            case GlobalConstants.CONTENT_ATTACHMENT:
                // Attachments use a fixed 5 px padding. The icon types below use the density-based
                // padding.
                thumbnailResource.setPadding(5, 5, 5, 5);
                if (downloadedStatus == -1) {
                    imgDownload.setVisibility(View.VISIBLE);
                    imgDownload.setImageResource(R.drawable.svg_folder_downloading);
                } else if (downloadedStatus == 1) {
                    imgDownload.setVisibility(View.VISIBLE);
                    imgDownload.setImageResource(R.drawable.svg_resource_downloaded);
                } else
                    imgDownload.setVisibility(View.INVISIBLE);
                // A cached attachment still shows its remote thumbnail when offline. This relies
                // on Glide's RESOURCE disk cache, which keeps the decoded, transformed image.
                if (isOnline() || downloadedStatus == 1) {
                    if (thumbnailUrl != null) {
                        Glide.with(thumbnailResource.getContext())
                                .load(thumbnailUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(GlideImageCache.showCircularProgressDrawable(context, selectedViewMode))
                                .into(thumbnailResource);
                    } else {
                        // With no thumbnail URL, the icon is chosen by the MIME type of the file
                        // name. The first argument is 1 on the online-or-cached path and 0 on the
                        // offline path.
                        String mimeType = myResourcesFragment.getFileMimeType(contentFileName);
                        myResourcesFragment.setupAttachmentIcon(1, mimeType, thumbnailResource);
                    }
                } else {
                    String mimeType = myResourcesFragment.getFileMimeType(contentFileName);
                    myResourcesFragment.setupAttachmentIcon(0, mimeType, thumbnailResource);
                }

                break;
            case GlobalConstants.CONTENT_VIDEO:
            case GlobalConstants.CONTENT_RECORDED:
            case GlobalConstants.CONTENT_SCREEN_RECORD:
                if (downloadedStatus == -1) {
                    imgDownload.setVisibility(View.VISIBLE);
                    imgDownload.setImageResource(R.drawable.svg_folder_downloading);
                } else if (downloadedStatus == 1) {
                    imgDownload.setVisibility(View.VISIBLE);
                    imgDownload.setImageResource(R.drawable.svg_resource_downloaded);
                } else {
                    imgDownload.setVisibility(View.INVISIBLE);
                }

                if (isOnline() || downloadedStatus == 1) {
                    // Video thumbnails come from the description column, which is parsed as JSON
                    // into VideoDescription.
                    String thumbnailUrl_v = new Gson().fromJson(description, VideoDescription.class).getThumbnail_url();
                    Glide.with(thumbnailResource.getContext())
                            .load(thumbnailUrl_v)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(GlideImageCache.showCircularProgressDrawable(context, selectedViewMode))
                            .into(thumbnailResource);
                } else {
                    thumbnailResource.setImageResource(R.drawable.svg_video_offline);
                }

                break;
            case GlobalConstants.CONTENT_AUDIO:
                if (downloadedStatus == -1) {
                    imgDownload.setVisibility(View.VISIBLE);
                    imgDownload.setImageResource(R.drawable.svg_folder_downloading);
                } else if (downloadedStatus == 1) {
                    imgDownload.setVisibility(View.VISIBLE);
                    imgDownload.setImageResource(R.drawable.svg_resource_downloaded);
                } else
                    imgDownload.setVisibility(View.INVISIBLE);

                // Audio, SCORM, checklist, signature and link rows show bundled icons with density
                // padding rather than loading a remote image.
                if (isOnline() || downloadedStatus == 1) {
                    thumbnailResource.setImageResource(R.drawable.svg_audio);
                    thumbnailResource.setPadding(thumbnailPadding, thumbnailPadding, thumbnailPadding, thumbnailPadding);
                } else {
                    thumbnailResource.setImageResource(R.drawable.svg_audio_offline);
                }

                break;
            case GlobalConstants.CONTENT_IMAGE:
                if (downloadedStatus == -1) {
                    imgDownload.setVisibility(View.VISIBLE);
                    imgDownload.setImageResource(R.drawable.svg_folder_downloading);
                } else if (downloadedStatus == 1) {
                    imgDownload.setVisibility(View.VISIBLE);
                    imgDownload.setImageResource(R.drawable.svg_resource_downloaded);
                } else
                    imgDownload.setVisibility(View.INVISIBLE);

                // Images are drawn by the fragment's showImage from the file name and URL.
                if (isOnline() || downloadedStatus == 1) {
                    myResourcesFragment.showImage(thumbnailResource.getContext(), contentFileName, contentUrl, thumbnailResource);
                } else
                    thumbnailResource.setImageResource(R.drawable.svg_image_offline);
                break;
            case GlobalConstants.CONTENT_SCORM:
                if (downloadedStatus == -1) {
                    imgDownload.setVisibility(View.VISIBLE);
                    imgDownload.setImageResource(R.drawable.svg_folder_downloading);
                } else if (downloadedStatus == 1) {
                    imgDownload.setVisibility(View.VISIBLE);
                    imgDownload.setImageResource(R.drawable.svg_resource_downloaded);
                } else
                    imgDownload.setVisibility(View.INVISIBLE);

                if (isOnline() || downloadedStatus == 1) {
                    thumbnailResource.setImageResource(R.drawable.svg_scorm_icon);
                    thumbnailResource.setPadding(thumbnailPadding, thumbnailPadding, thumbnailPadding, thumbnailPadding);
                } else
                    thumbnailResource.setImageResource(R.drawable.svg_scorm_offline);

                break;
            // Checklists, signatures, YouTube and link types never show the download badge.
            case GlobalConstants.CONTENT_CHECKLIST:
                imgDownload.setVisibility(View.INVISIBLE);
                if (isOnline()) {
                    thumbnailResource.setImageResource(R.drawable.svg_checklist_black);
                    thumbnailResource.setPadding(thumbnailPadding, thumbnailPadding, thumbnailPadding, thumbnailPadding);
                } else
                    thumbnailResource.setImageResource(R.drawable.svg_checklist_offline);
                break;
            // Digital signatures show the same icon whether online or offline.
            case GlobalConstants.CONTENT_DIGITAL_SIGNATURE:
                imgDownload.setVisibility(View.INVISIBLE);
                thumbnailResource.setImageResource(R.drawable.svg_digital_sign_black);
                thumbnailResource.setPadding(thumbnailPadding, thumbnailPadding, thumbnailPadding, thumbnailPadding);
                break;
            // YouTube thumbnails are loaded with Glide only when online. Offline rows get the
            // YouTube offline icon.
            case GlobalConstants.CONTENT_YOUTUBE:
                imgDownload.setVisibility(View.INVISIBLE);
                if (isOnline()) {
                    if (thumbnailUrl != null) {
                        Glide.with(thumbnailResource.getContext())
                                .load(thumbnailUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(GlideImageCache.showCircularProgressDrawable(context, selectedViewMode))
                                .into(thumbnailResource);
                    } else {
                        Glide.with(thumbnailResource.getContext())
                                .load(thumbnailUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(GlideImageCache.showCircularProgressDrawable(context, selectedViewMode))
                                .into(thumbnailResource);
                    }
                } else
                    thumbnailResource.setImageResource(R.drawable.svg_youtube_offline);
                break;
            // The four link types share one online icon and one offline icon.
            case GlobalConstants.CONTENT_URL:
            case GlobalConstants.CONTENT_DROPBOX_LINK:
            case GlobalConstants.CONTENT_GOOGLE_DRIVE_LINK:
            case GlobalConstants.CONTENT_BOX_LINK:
                imgDownload.setVisibility(View.INVISIBLE);
                if (isOnline()) {
                    thumbnailResource.setImageResource(R.drawable.svc_link);
                    thumbnailResource.setPadding(thumbnailPadding, thumbnailPadding, thumbnailPadding, thumbnailPadding);
                } else
                    thumbnailResource.setImageResource(R.drawable.svg_url_offline);
                break;
        }


        // Opening a resource stores the same three preferences as the menu, then builds a
        // CollectionResource from the captured row values and dispatches on content type.
        cardView.setOnClickListener(
                v -> {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_tab_tag", currentTabTag).apply();
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_id", currentCollectionID).apply();
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("searched_term", currentQueryText).apply();
                    // The cache status is read again on tap, so a download that finished after
                    // binding decides whether the local copy is opened.
                    downloadedStatus = CollectionResource_Helper.getCachedStatus(id, db);
                    CollectionResource collectionResource = new CollectionResource();

                    collectionResource.setID(id);
                    collectionResource.setContentName(contentName);
                    collectionResource.setContentFileName(contentFileName);
                    collectionResource.setContentUrl(contentUrl);
                    collectionResource.setUpdateDate(updateDate);
                    collectionResource.setContentSize(contentSize);
                    collectionResource.setScormCourseId(scormCourseId);
                    collectionResource.setScormRegistrationId(scormRegistrationId);
                    // User status ID is fixed at -2 for resources opened from this list.
                    collectionResource.setUserStatusId(-2);
                    switch (contentType) {
                        case GlobalConstants.CONTENT_VIDEO:
                        case GlobalConstants.CONTENT_RECORDED:
                        case GlobalConstants.CONTENT_SCREEN_RECORD:
                            // Offline video plays only from the local copy. Online video streams,
                            // but only when the URL is not null; otherwise a "not ready" message
                            // is shown.
                            if (!isOnline()) {
                                if (downloadedStatus == 1) {
                                    String videoPath;
                                    // The local file name is the row ID, the timestamp from the
                                    // update date and the content name, joined by underscores,
                                    // with ".mp4". For example, ID 42 named "Intro" becomes
                                    // collection-dir + "42_" + stamp + "_Intro.mp4".
                                    videoPath = FileUtil.getCollectionFilePath(context) + id + "_" +
                                            FileUtil.getTimeStampFromTime(updateDate) + "_" + contentName
                                            + "." + "mp4";

                                    collectionResource.setContentUrl(videoPath);
                                    myResourcesFragment.openVideoFragment(VideoFragment.getInstance(collectionResource));

                                } else
                                    showWarningMessage(context.getResources().getString(R.string.not_downlaoded));
                            } else {
                                if (contentUrl != null)
                                    myResourcesFragment.openVideoFragment(VideoFragment.getInstance(collectionResource));
                                else
                                    showWarningMessage(context.getString(R.string.video_not_ready));
                            }
                            break;
                        case GlobalConstants.CONTENT_URL:
                        case GlobalConstants.CONTENT_DROPBOX_LINK:
                        case GlobalConstants.CONTENT_GOOGLE_DRIVE_LINK:
                        case GlobalConstants.CONTENT_BOX_LINK:
                            // Links need a connection. A URL that contains the user's domain name
                            // followed by the fixed host suffix is treated as a smart download
                            // link; any other URL is opened in a web view.
                            if (isOnline()) {
                                if (contentUrl.contains(new WeakReference<>(UserManagement.getDomainName(thumbnailResource.getContext())).get() + ".platform.example")) {

                                    // HttpUrl.parse returns null for a URL it cannot parse, and
                                    // then the token sent is null.
                                    HttpUrl httpUrl = HttpUrl.parse(contentUrl);
                                    String tokenId = (httpUrl != null) ? httpUrl.queryParameter("token") : null;

                                    // The request runs on the IO scheduler, and its result is
                                    // delivered on the main thread so the dialogs can be shown.
                                    BackendManager.getInstance().postSmartDownloadLink(tokenId)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Subscriber<SmartDownloadLink>() {
                                                @Override
                                                public void onCompleted() {

                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // Failures are shown in an alert built from the
                                                    // exception.
                                                    SweetAlert.createSweetAlert(thumbnailResource.getContext(), e);
                                                }

                                                @Override
                                                public void onNext(final SmartDownloadLink smartDownloadLink) {

                                                    // On success, the server's message is shown in a
                                                    // dialog. The link itself is not opened.
                                                    SweetAlert.descriptionDialog(thumbnailResource.getContext(), smartDownloadLink.getMessage()).show();
                                                }
                                            });

                                } else {
                                    // Dropbox, Google Drive and Box links open the third-party web
                                    // screen with their type constant. Plain URLs use the general
                                    // web screen with false.
                                    switch (contentType) {
                                        case GlobalConstants.CONTENT_DROPBOX_LINK:
                                            myResourcesFragment.openFragment(ThirdPartyLinkWebFragment.getInstance(collectionResource, ThirdPartyLinkWebFragment.URL_DROPBOX));
                                            break;
                                        case GlobalConstants.CONTENT_GOOGLE_DRIVE_LINK:
                                            myResourcesFragment.openFragment(ThirdPartyLinkWebFragment.getInstance(collectionResource, ThirdPartyLinkWebFragment.URL_GOOGLE_DRIVE));
                                            break;
                                        case GlobalConstants.CONTENT_BOX_LINK:
                                            myResourcesFragment.openFragment(ThirdPartyLinkWebFragment.getInstance(collectionResource, ThirdPartyLinkWebFragment.URL_BOX));
                                            break;
                                        default:
                                            myResourcesFragment.openFragment(GeneralWebFragment.getInstance(collectionResource, false));
                                            break;
                                    }
                                }
                            } else
                                showWarningMessage(context.getResources().getString(R.string.no_internet_connection));
                            break;
                        // Audio is blocked only when offline and not cached. When a cached copy
                        // exists, it is played even if the device is online.
                        case GlobalConstants.CONTENT_AUDIO:
                            if (isOnline() || downloadedStatus == 1) {
                                // Streaming from the remote URL when not cached. The -1, 0, 1,
                                // true and false arguments are the same on both paths; only the
                                // source and the status differ.
                                if (downloadedStatus != 1) {

                                    myResourcesFragment.openFragment(AudioFragment.getInstance(contentUrl, contentName, -1, 0, id, 1, downloadedStatus, true, false));
                                } else if (downloadedStatus == 1) {
                                    String audioPath;
                                    // Same naming scheme as video, but the extension comes from
                                    // the stored file name instead of being fixed to mp4.
                                    audioPath = FileUtil.getCollectionFilePath(context) + id + "_" +
                                            FileUtil.getTimeStampFromTime(updateDate) + "_" + contentName
                                            + "." + myResourcesFragment.getFileExtension(contentFileName);

                                    myResourcesFragment.openFragment(AudioFragment.getInstance(audioPath, contentName, -1, 0, id, 1, downloadedStatus, true, false));
                                }

                            } else
                                showWarningMessage(context.getResources().getString(R.string.not_downlaoded));
                            break;
                        case GlobalConstants.CONTENT_ATTACHMENT:
                            // A MIME type the helper reports as null ends the tap with no action.
                            // PDFs go to the PDF viewer and every other type to the attachment
                            // viewer.
                            String mimeType = myResourcesFragment.getFileMimeType(contentFileName);
                            if (!StringDataHelper.isNull(mimeType)) {
                                // Only the lower-case and all-caps spellings of the PDF MIME type
                                // match; any other casing goes to the attachment viewer.
                                if (mimeType.equals("application/pdf") || mimeType.equals("application/PDF")) {
                                    if (isOnline()) {
                                        PdfFullscreenFragment pdfFullscreenFragment = PdfFullscreenFragment.getInstance(collectionResource);
                                        myResourcesFragment.openFragment(pdfFullscreenFragment);
                                    } else {
                                        if (downloadedStatus == 1) {
                                            // Offline PDFs are opened from the local file built
                                            // with the same ID, timestamp, name and extension
                                            // scheme used for audio.
                                            collectionResource.setContentUrl(FileUtil.getCollectionFilePath(context) + id + "_" +
                                                    FileUtil.getTimeStampFromTime(updateDate) + "_" + contentName
                                                    + "." + myResourcesFragment.getFileExtension(contentFileName));
                                            PdfFullscreenFragment pdfFullscreenFragment = PdfFullscreenFragment.getInstance(collectionResource);
                                            myResourcesFragment.openFragment(pdfFullscreenFragment);
                                        } else
                                            showWarningMessage(context.getResources().getString(R.string.not_downlaoded));
                                    }
                                } else {
                                    if (isOnline()) {
                                        // The attachment viewer is given mode 2 for the remote URL
                                        // and mode 1 for the local file path below.
                                        AttachmentFullScreenFragment attachmentFullScreenFragment =
                                                AttachmentFullScreenFragment.getInstance(collectionResource, 2);
                                        myResourcesFragment.openFragment(attachmentFullScreenFragment);
                                    } else {
                                        if (downloadedStatus == 1) {
                                            collectionResource.setContentUrl(FileUtil.getCollectionFilePath(context) + id + "_" +
                                                    FileUtil.getTimeStampFromTime(updateDate) + "_"
                                                    + contentName + "." + myResourcesFragment.getFileExtension(contentFileName));
                                            myResourcesFragment.openFragment(AttachmentFullScreenFragment.getInstance(collectionResource, 1));
                                        } else
                                            showWarningMessage(context.getResources().getString(R.string.not_downlaoded));
                                    }
                                }
                            }
                            break;
                        case GlobalConstants.CONTENT_SCORM:
                            // The SCORM screen gets the collection directory and the current
                            // status, and chooses the source from those itself.
                            if (!isOnline() && downloadedStatus != 1) {
                                showWarningMessage(context.getResources().getString(R.string.not_downlaoded));
                            } else {
                                myResourcesFragment.openFragment(ScormFragment.getInstance(collectionResource
                                        , FileUtil.getCollectionFilePath(context), downloadedStatus));
                            }
                            break;
                        case GlobalConstants.CONTENT_IMAGE:
                            // Images open in the gallery at index 0 when online or cached. Offline
                            // rows that are still downloading (-1) get the downloading message
                            // instead of not-downloaded.
                            if (isOnline() || downloadedStatus == 1) {
                                GalleryExpanderFragment galleryExpanderFragment =
                                        GalleryExpanderFragment.getInstance(collectionResource, 0);
                                myResourcesFragment.openFragment(galleryExpanderFragment);
                            } else if (downloadedStatus == -1)
                                showWarningMessage(context.getResources().getString(R.string.downloading));
                            else
                                showWarningMessage(context.getResources().getString(R.string.not_downlaoded));
                            break;
                        // YouTube needs a connection. The stored embed URL is reduced to the video
                        // ID before it is passed to the player.
                        case GlobalConstants.CONTENT_YOUTUBE:
                            if (isOnline()) {

                                // Strips the embed prefix and then one exact query-string suffix.
                                // A URL of the form prefix + ID + that suffix leaves only the ID,
                                // while any other query string stays attached to the ID.
                                String videoUrl = contentUrl.replace("https://www.youtube.com/embed/", "");
                                String videoId = videoUrl.replace("?hd=1&rel=0&autohide=1&showinfo=0", "");
                                collectionResource.setContentUrl(videoId);

                                YoutubePlayerFragment youtubePlayerFragment =
                                        YoutubePlayerFragment.getInstance(collectionResource);
                                myResourcesFragment.openVideoFragment(youtubePlayerFragment);
                            } else {
                                showWarningMessage(context.getResources().getString(R.string.no_internet_connection));
                            }
                            break;
                    }
                }
        );
    }

    /**
     * Delegates to CursorAdapter, which returns the "_id" value of the row at that position.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Delegates unchanged. selectedViewMode is fixed per adapter, so all rows use one layout and a
     * single view type is enough for recycling.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Delegates to CursorAdapter, which returns the cursor moved to that position.
     */
    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    /**
     * Keeps the base count of one view type, consistent with getItemViewType above.
     */
    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }
}
