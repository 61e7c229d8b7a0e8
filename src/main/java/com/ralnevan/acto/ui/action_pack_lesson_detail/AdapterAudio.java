/*
 * Lists audio content as tappable captions, each with an optional menu. A tap reports the click,
 * then opens an AudioFragment through ActionDetailInterface. It only opens when the app is online
 * or the item is marked cached in the local database; otherwise a warning message is shown. The
 * cached status and the bookmark id are both read from the same SQLiteDatabase passed in at
 * construction.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.ActionContent_Helper;
import com.ralnevan.acto.data.models.ClickTrackingList;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.databinding.ItemDetailAudioBinding;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.ui.main.MainActivity;

import java.util.ArrayList;

public class AdapterAudio extends RecyclerView.Adapter<AdapterAudio.ViewHolder> {

    public AdapterAudio(Context context, ActionDetailInterface actionDetailInterface, ActoInterface.ActionDetailMenuOption actionDetailMenuOption, ArrayList<ActionContent> actionContents, SQLiteDatabase db, ClickTrackingList clickTracking, int userStatusID) {
        this.context = context;
        this.mActionDetailInterface = actionDetailInterface;
        this.actionDetailMenuOption = actionDetailMenuOption;
        this.actionContents = actionContents;
        this.db = db;
        this.clickTracking = clickTracking;
        this.mUserStatusID = userStatusID;
    }


    private ArrayList<ActionContent> actionContents;
    private int mUserStatusID;
    private SQLiteDatabase db;
    private ClickTrackingList clickTracking;

    private Context context;
    private ActionDetailInterface mActionDetailInterface;
    private ActoInterface.ActionDetailMenuOption actionDetailMenuOption;

    @Override
    public int getItemCount() {
        return actionContents.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bindViews(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDetailAudioBinding binding = ItemDetailAudioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding.getRoot());
    }

    /**
     * Overwrites the shared tracking object with this content id and queues the click post before
     * deciding whether the audio can open.
     */
    private void openAudioPage(String contentUrl, String contentName, int userStatusID, int contentID, int contentTypeID ,int copyright, int cachedStatus) {

        if (clickTracking!=null){
            clickTracking.clickedContentID = new int[]{contentID};
            BackendManager.getInstance().postClickCount(clickTracking).enqueue(new SimpleCallbackObject());
        }
        // The context must be a MainActivity for this cast. A cached status of 1 lets the audio
        // open while offline.
        if(((MainActivity) context).isOnline() || cachedStatus == 1)
            mActionDetailInterface.openFragment(AudioFragment.getInstance(contentUrl, contentName, userStatusID, contentID, contentTypeID, copyright, cachedStatus, true, true));
        else

            mActionDetailInterface.showWarningMessage(context.getString(R.string.not_downlaoded));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemDetailAudioBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemDetailAudioBinding.bind(itemView);
        }


        private void bindViews(int position) {

            final String contentUrl = actionContents.get(position).getContentUrl();
            final String contentName = actionContents.get(position).getContentName();
            final int contentID = actionContents.get(position).getContentID();
            // The cached status is read once per bind, so a tap uses the value from the card's
            // last bind.
            final int contentCacheStatus = ActionContent_Helper.getCachedStatus(contentID, db);
            final int userStatusID = mUserStatusID;

            binding.inAudioCaption.setText(contentName);
            // The fragment gets this item's URL, name, id and cached status, plus the adapter-wide
            // user status and fixed values 0 and 3.
            binding.inAudioLayout.setOnClickListener(view -> openAudioPage(contentUrl, contentName, userStatusID, contentID, 0, 3, contentCacheStatus));

            // The menu is hidden, keeping its space, only when sharing, downloading and
            // bookmarking are all off.
            if(actionContents.get(position).getIsShareable() == 0 &&
               actionContents.get(position).getIsDownloadable() == 0 &&
               actionContents.get(position).getIsBookmarkable() == 0 )
            {
                binding.imgAudioMenu.setVisibility(View.INVISIBLE);
            }
            else
            {
                binding.imgAudioMenu.setVisibility(View.VISIBLE);
            }

            // The bookmark id is looked up on each tap, so it reflects the current database state.
            binding.imgAudioMenu.setOnClickListener(view -> {
                int bookmarkID = FolderResources_Helper.bookmarkID(actionContents.get(position).getContentID(), db);
                actionDetailMenuOption.clickContentMenu(actionContents.get(position), bookmarkID,binding.imgAudioMenu  );
            });
        }
    }
}
