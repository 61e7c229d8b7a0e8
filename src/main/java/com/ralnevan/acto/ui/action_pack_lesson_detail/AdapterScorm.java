/*
 * Shows SCORM packages as cards, each with a WebView that loads the package either from its
 * content URL or, when offline and downloaded, from the local package through RSOfflinePlayer and
 * ScormFileManager. The download state comes from the database via ActionContent_Helper for each
 * bind, and the online state from MainActivity, so the context must be a MainActivity. A touch
 * starting on the WebView posts a click count when tracking is set and then opens a ScormFragment,
 * or shows a warning when the package is neither reachable online nor downloaded. The menu icon
 * works as in the other content adapters, with a bookmark ID looked up at tap time.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.ActionContent_Helper;
import com.ralnevan.acto.data.models.ClickTrackingBase;
import com.ralnevan.acto.data.models.ClickTrackingList;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.data.models.TimeTrackingSimpleContent;
import com.ralnevan.acto.databinding.ItemDetailScormBinding;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.util.offline.FileUtil;
import com.ralnevan.acto.util.offline.ScormFileManager;
import com.ralnevan.acto.util.rustici.RSOfflinePlayer;
import com.ralnevan.acto.util.view.web.WebViewHelper;

import java.util.ArrayList;
import java.util.Calendar;

public class AdapterScorm extends RecyclerView.Adapter<AdapterScorm.ViewHolder> {
        private ArrayList<ActionContent> actionContents;
        private FragmentActivity context;
        private Fragment fragment;
        private ActionDetailInterface mActionDetailInterface;
        private ActoInterface.ActionDetailMenuOption actionDetailMenuOption;
        private SQLiteDatabase db;
        /**
         * May be null, in which case no click count is posted; when set, its clickedContentID is
         * overwritten on every open, so all cards share and change the same object.
         */
        private ClickTrackingList clickTracking;
        /**
         * Holds the player from the most recent bind of a downloaded card while offline; each such
         * bind replaces it.
         */
        private RSOfflinePlayer rsOfflinePlayer;
        private boolean orientationType;

        public AdapterScorm(FragmentActivity context, Fragment fragment, SQLiteDatabase db, ActionDetailInterface mActionDetailInterface, ActoInterface.ActionDetailMenuOption actionDetailMenuOption,
                            ArrayList<ActionContent> actionContents, ClickTrackingList clickTracking, boolean tabletMode) {
            this.context = context;
            this.fragment = fragment;
            this.db = db;
            this.mActionDetailInterface = mActionDetailInterface;
            this.actionDetailMenuOption = actionDetailMenuOption;
            this.actionContents = actionContents;
            this.clickTracking = clickTracking;
            this.orientationType = tabletMode;
        }
    @Override
    public int getItemCount() {
        return actionContents.size();
    }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bindViews(position);
        }


        /**
         * The click count is posted asynchronously and its result does not affect what happens
         * next; isDownloaded is 1 for a downloaded package, which opens the fragment even with no
         * connection.
         */
        private void openScormPage(ActionContent actionContent, int isDownloaded) {

            if (clickTracking != null) {
                clickTracking.clickedContentID = new int[]{actionContent.getContentID()};
                BackendManager.getInstance().postClickCount(clickTracking).enqueue(new SimpleCallbackObject());
            }
            // The cast throws if the adapter was built with an activity other than MainActivity.
            if (((MainActivity) context).isOnline()|| isDownloaded == 1) {
                mActionDetailInterface.openFragment(ScormFragment.getInstance(actionContent, FileUtil.getFolderFilePath(context), isDownloaded));
            } else {
                mActionDetailInterface.showWarningMessage(context.getString(R.string.not_downlaoded));
            }
        }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        ItemDetailScormBinding binding = ItemDetailScormBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ViewHolder(binding.getRoot());
}
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ItemDetailScormBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemDetailScormBinding.bind(itemView);

        }

        private void bindViews(int position) {
            String scormUrl = actionContents.get(position).getContentUrl();
            String scormTitle = actionContents.get(position).getContentName();
            // The switch below handles 0 as not downloaded, 1 as downloaded and -1 by showing the
            // downloading icon.
            int isDownloaded = ActionContent_Helper.getCachedStatus(actionContents.get(position).getContentID(), db); //Content downloading check
            // Taken from a fresh ClickTrackingBase, so it is whatever that class sets as its
            // default.
            int userActionStatusID = new ClickTrackingBase().userActionStatusId;
            int contentID = actionContents.get(position).getContentID();
            binding.lbAttachmentCount.setText((AdapterScorm.this.getItemViewType(position) + 1) + "/" + actionContents.size());
            binding.txtScormName.setText(scormTitle);

            if (contentID != -1 && userActionStatusID != -1) {
                TimeTrackingSimpleContent tts = new TimeTrackingSimpleContent(userActionStatusID, contentID);
                tts.startTime = Calendar.getInstance();
            }
            // item width depends on orientation and screen size
            if (orientationType) {
                if (ActionDetailFragment.getDeviceSize(itemView.getContext()).equals("large") || ActionDetailFragment.getDeviceSize(itemView.getContext()).equals("xlarge")) {
                    binding.toplayout.getLayoutParams().width = ActionDetailFragment.getScreenWidth(context) / 3;
                } else {
                    binding.toplayout.getLayoutParams().width = ActionDetailFragment.getScreenWidth(context) / 2;
                }
            } else {
                if (ActionDetailFragment.getDeviceSize(itemView.getContext()).equals("large") || ActionDetailFragment.getDeviceSize(itemView.getContext()).equals("xlarge")) {
                    binding.toplayout.getLayoutParams().width = ActionDetailFragment.getScreenWidth(context) / 2;
                }
            }


            // While online, a status of 0 or 1 loads the remote URL even if the package is
            // downloaded; any other status, or being offline, goes to the switch, so online with
            // status -1 only changes the download icon and loads nothing.
            if (((MainActivity) context).isOnline() && (isDownloaded == 0 || isDownloaded == 1)) {
                WebViewHelper.loadFromUrl(fragment, binding.detailWeb, binding.webProgressbar, scormUrl);
            } else {
                switch (isDownloaded) {
                    case 0: // not downloaded
                        binding.offlineLayout.setVisibility(View.VISIBLE);
                        binding.topframelayout.setVisibility(View.GONE);
                        break;
                    case 1:   // downloaded
                        binding.offlineLayout.setVisibility(View.GONE);
                        binding.topframelayout.setVisibility(View.VISIBLE);
                        // The local entry page is the download folder path, then the package name
                        // for the course ID, then "/index.html"; a first player is made only to
                        // resolve that name and a second one is built with the resulting URL.
                        String path = FileUtil.getFolderFilePath(context);
                        RSOfflinePlayer rsOfflinePlayer = new RSOfflinePlayer(context);
                        String url = path + rsOfflinePlayer.getPackageName(actionContents.get(position).getScormCourseId()) + "/index.html";
                        AdapterScorm.this.rsOfflinePlayer = new RSOfflinePlayer(context, url);
                        ScormFileManager.setupScormOffline(fragment, AdapterScorm.this.rsOfflinePlayer, actionContents.get(position).getScormCourseId(), actionContents.get(position).getScormRegistrationId(), ((MainActivity) context).isOnline(), binding.detailWeb, context, null);
                        break;

                    case -1:
                        binding.imgScormDownload.setImageResource(R.drawable.svg_collection_downloading_grey);
                        break;
                }
            }
            // This acts only when a touch on the WebView starts. Returning false
            // still lets the WebView handle the event.
            binding.detailWeb.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    openScormPage(actionContents.get(position), isDownloaded);
                }
                return false;
            });
            // While offline the menu is hidden regardless of the content's flags.
            if (!((MainActivity) context).isOnline()) {
                binding.imgScormMenu.setVisibility(View.INVISIBLE);
            }
            // Also hidden when the content is not shareable, downloadable or bookmarkable; nothing
            // here makes the menu visible again.
            if (actionContents.get(position).getIsShareable() == 0 && actionContents.get(position).getIsDownloadable() == 0 && actionContents.get(position).getIsBookmarkable() == 0) {
                binding.imgScormMenu.setVisibility(View.INVISIBLE);
            }
            binding.imgScormMenu.setOnClickListener(view -> {
                // The bookmark ID is read from the database when the menu is tapped, so it matches
                // the state at that moment.
                int bookmarkID = FolderResources_Helper.bookmarkID(actionContents.get(position).getContentID(), db);
                actionDetailMenuOption.clickContentMenu(actionContents.get(position), bookmarkID, binding.imgScormMenu);
            });
        }
    }
}
