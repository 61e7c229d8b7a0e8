/*
 * Shows a list of link items as rows, each with the item's name as a tappable caption and an
 * optional menu icon. Tapping the caption first reports the click to the backend when a
 * click-tracking object was given. Links on the user's own workspace domain then go to the backend
 * as a smart download request, whose message appears in a dialog. Every other link opens an in-app
 * web fragment chosen by its content type, through ActionDetailInterface. Tapping the menu icon
 * looks up the item's bookmark in the local database and passes it to the ActionDetailMenuOption
 * callback.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.ClickTrackingList;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.data.models.SmartDownloadLink;
import com.ralnevan.acto.databinding.ItemDetailUrlBinding;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.util.view.SweetAlert;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.HttpUrl;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdapterURL extends RecyclerView.Adapter<AdapterURL.ViewHolder> {

    private Context context;
    private ActionDetailInterface mActionDetailInterface;
    private ActoInterface.ActionDetailMenuOption actionDetailMenuOption;
    /**
     * The list is kept as passed in, not copied; getItemCount and every lookup by position read it
     * directly.
     */
    private ArrayList<ActionContent> actionContents;
    /**
     * Read only by the menu icon's click handler, to find the bookmark ID of the tapped item.
     */
    private SQLiteDatabase db;
    /**
     * May be null; when it is, no click is reported, but links still open as usual.
     */
    private ClickTrackingList clickTracking;

    public AdapterURL(Context context, ActionDetailInterface actionDetailInterface, ActoInterface.ActionDetailMenuOption actionDetailMenuOption, ArrayList<ActionContent> actionContents, SQLiteDatabase db, ClickTrackingList clickTracking) {
        this.context = context;
        this.mActionDetailInterface = actionDetailInterface;
        this.actionDetailMenuOption = actionDetailMenuOption;
        this.actionContents = actionContents;
        this.db = db;
        this.clickTracking = clickTracking;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.bindViews(position);
    }

    @Override
    public int getItemCount() {
        return actionContents.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDetailUrlBinding binding = ItemDetailUrlBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding.getRoot());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemDetailUrlBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemDetailUrlBinding.bind(itemView);
        }

        /**
         * Both click handlers capture the position passed here and read the item at that index
         * when tapped.
         */
        private void bindViews(int position) {

            binding.inUrlCaption.setText(actionContents.get(position).getContentName());
            binding.inUrlCaption.setOnClickListener(v -> {
                if (clickTracking != null) {
                    int contentID = actionContents.get(position).getContentID();
                    // The one shared tracking object is overwritten on every tap, so it always
                    // carries a one-element array holding the ID of the last tapped item.
                    clickTracking.clickedContentID = new int[]{contentID};
                    BackendManager.getInstance().postClickCount(clickTracking).enqueue(new SimpleCallbackObject());
                }

                String url = actionContents.get(position).getContentUrl();
                WeakReference<String> domainName = new WeakReference<>(UserManagement.getDomainName(binding.inUrlCaption.getContext()));
                // Links on the user's own domain are resolved through the backend instead of being opened
                if (url.contains("" + domainName.get() + ".workspace.example")) {
                    // parse returns null for a URL it cannot read as http or https; in that case
                    // the tap does nothing after the click report.
                    HttpUrl httpUrl = HttpUrl.parse(url);
                    if (httpUrl != null) {
                        // queryParameter returns null when the URL has no such parameter, and that
                        // null is passed on to the request unchanged.
                        String securityKey = httpUrl.queryParameter("token");
                        // The request runs on the io scheduler and delivers on the main thread,
                        // which the dialog needs. Errors show an alert, completion nothing, and the link
                        // itself is never opened on this path.
                        Subscription subscription = BackendManager.getInstance().postSmartDownloadLink(securityKey)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<SmartDownloadLink>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        SweetAlert.createSweetAlert(binding.inUrlCaption.getContext(), e);
                                    }

                                    @Override
                                    public void onNext(SmartDownloadLink smartDownloadLink) {
                                        SweetAlert.descriptionDialog(binding.inUrlCaption.getContext(), smartDownloadLink.getMessage()).show();
                                    }
                                });
                        // Unsubscribing when the caption leaves the window stops the result from
                        // raising a dialog over a row or screen that is gone. The listener removes
                        // itself so it runs once, and each tap adds its own listener for its own
                        // subscription.
                        binding.inUrlCaption.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View view) {

                            }

                            @Override
                            public void onViewDetachedFromWindow(View view) {
                                subscription.unsubscribe();
                                view.removeOnAttachStateChangeListener(this);
                            }
                        });
                    }
                } else {
                    // Both branches dispatch the same way. Dropbox, Google Drive and Box links
                    // open a ThirdPartyLinkWebFragment through openLinkFragment, tagged with the
                    // matching provider constant. Any other content type opens a
                    // GeneralWebFragment through openFragment, with false as its second argument.
                    if (clickTracking != null) {
                        switch (actionContents.get(position).getContentTypeID()) {
                            case GlobalConstants.CONTENT_DROPBOX_LINK:
                                ThirdPartyLinkWebFragment dropboxFragment = ThirdPartyLinkWebFragment.getInstance(actionContents.get(position), ThirdPartyLinkWebFragment.URL_DROPBOX);
                                mActionDetailInterface.openLinkFragment(dropboxFragment);
                                break;
                            case GlobalConstants.CONTENT_GOOGLE_DRIVE_LINK:
                                ThirdPartyLinkWebFragment googleDriveFragment = ThirdPartyLinkWebFragment.getInstance(actionContents.get(position), ThirdPartyLinkWebFragment.URL_GOOGLE_DRIVE);
                                mActionDetailInterface.openLinkFragment(googleDriveFragment);
                                break;
                            case GlobalConstants.CONTENT_BOX_LINK:
                                ThirdPartyLinkWebFragment boxFragment = ThirdPartyLinkWebFragment.getInstance(actionContents.get(position), ThirdPartyLinkWebFragment.URL_BOX);
                                mActionDetailInterface.openLinkFragment(boxFragment);
                                break;
                            default:
                                GeneralWebFragment generalWebFragment = GeneralWebFragment.getInstance(actionContents.get(position), false);
                                mActionDetailInterface.openFragment(generalWebFragment);
                                break;
                        }
                    } else {
                        switch (actionContents.get(position).getContentTypeID()) {
                            case GlobalConstants.CONTENT_DROPBOX_LINK:
                                ThirdPartyLinkWebFragment dropboxFragment = ThirdPartyLinkWebFragment.getInstance(actionContents.get(position), ThirdPartyLinkWebFragment.URL_DROPBOX);
                                mActionDetailInterface.openLinkFragment(dropboxFragment);
                                break;
                            case GlobalConstants.CONTENT_GOOGLE_DRIVE_LINK:
                                ThirdPartyLinkWebFragment googleDriveFragment = ThirdPartyLinkWebFragment.getInstance(actionContents.get(position), ThirdPartyLinkWebFragment.URL_GOOGLE_DRIVE);
                                mActionDetailInterface.openLinkFragment(googleDriveFragment);
                                break;
                            case GlobalConstants.CONTENT_BOX_LINK:
                                ThirdPartyLinkWebFragment boxFragment = ThirdPartyLinkWebFragment.getInstance(actionContents.get(position), ThirdPartyLinkWebFragment.URL_BOX);
                                mActionDetailInterface.openLinkFragment(boxFragment);
                                break;
                            default:
                                GeneralWebFragment generalWebFragment = GeneralWebFragment.getInstance(actionContents.get(position), false);
                                mActionDetailInterface.openFragment(generalWebFragment);
                        }
                    }
                }
            });

            // The icon is hidden only when sharing, download and bookmark are all 0; any nonzero
            // flag shows it. INVISIBLE keeps the icon's space in the row. Setting visibility in
            // both branches matters because recycled holders keep whatever state they had before.
            if (actionContents.get(position).getIsShareable() == 0 && actionContents.get(position).getIsDownloadable() == 0 && actionContents.get(position).getIsBookmarkable() == 0) {
                binding.imgUrlMenu.setVisibility(View.INVISIBLE);
            } else {
                binding.imgUrlMenu.setVisibility(View.VISIBLE);
            }

            binding.imgUrlMenu.setOnClickListener(v -> {
                // The bookmark ID is looked up at tap time, so it reflects the database as it is
                // then, not when the row was bound.
                int bookmarkID = FolderResources_Helper.bookmarkID(actionContents.get(position).getContentID(), db);
                actionDetailMenuOption.clickContentMenu(actionContents.get(position), bookmarkID, binding.imgUrlMenu);
            });
        }
    }

}
