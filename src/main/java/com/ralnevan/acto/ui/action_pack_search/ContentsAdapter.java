/*
 * Shows lesson contents from a search as a list in which each row has a pack-name header, lesson
 * name, item name, a type-specific icon or thumbnail and an overflow menu. The adapter gives each
 * row the whole list, the two click-tracking payloads, the database and the callbacks, and the
 * holder's bindViews lays out the row and sets its two listeners. A tap on the titles first posts
 * a click count and then, by content type, opens a fragment through ActionDetailInterface. A menu
 * tap looks up the item's bookmark id in the database and passes it to ActionDetailMenuOption. The
 * tracking payloads are shared by every row and overwritten on each tap.
 */
package com.ralnevan.acto.ui.action_pack_search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.ClickTrackingBase;
import com.ralnevan.acto.data.models.ClickTrackingList;
import com.ralnevan.acto.data.models.ClickTrackingVideo;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.data.models.SmartDownloadLink;
import com.ralnevan.acto.data.models.TimeTrackingSimpleContent;
import com.ralnevan.acto.data.models.VideoDescription;
import com.ralnevan.acto.databinding.ResourcesAdapterItemBinding;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ActionDetailInterface;
import com.ralnevan.acto.ui.action_pack_lesson_detail.AudioFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ChecklistFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GalleryExpanderFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GeneralWebFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ScormFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ThirdPartyLinkWebFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.VideoFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.YoutubePlayerFragment;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.offline.FileUtil;
import com.ralnevan.acto.util.view.SweetAlert;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.HttpUrl;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Count, binding and header grouping all read actionContents in its given order, so the caller's
 * sort decides how rows group under pack headers.
 */
public class ContentsAdapter extends RecyclerView.Adapter<ContentsAdapter.ViewHolder> {

    private Context context;
    /**
     * Also handed to every holder, which reads the previous entry for the header check and the
     * tapped entry for the tap actions.
     */
    private ArrayList<ActionContent> actionContents;
    private ArrayList<ActionContent> filteredActionList;
    private ActionDetailInterface mActionDetailInterface;
    private ActoInterface.ActionDetailMenuOption actionDetailMenuOption;
    /**
     * One payload shared by all rows; each tap overwrites clickedContentID before posting, and a
     * null value leaves out click counting entirely.
     */
    private ClickTrackingList clickTrackingSimple;
    private ActoInterface.ActionFlowListener mListener;
    private int userStatusID;
    /**
     * Shared by all rows; contentID is overwritten on each video or YouTube tap just before the
     * post.
     */
    private ClickTrackingVideo clickTrackingVideo;
    /**
     * Used on each menu tap to look up the item's bookmark id.
     */
    private SQLiteDatabase db;

    public ContentsAdapter(Context context, SQLiteDatabase db, ArrayList<ActionContent> actionContents,
                           ActoInterface.ActionDetailMenuOption actionDetailMenuOption, ActoInterface.ActionFlowListener mListener,
                            ActionDetailInterface mActionDetailInterface, ClickTrackingList clickTrackingSimple, int userStatusID, ClickTrackingVideo clickTrackingVideo)
    {
        this.context = context;
        this.db = db;
        this.actionContents = actionContents;
        this.filteredActionList = actionContents;
        this.mActionDetailInterface = mActionDetailInterface;
        this.actionDetailMenuOption = actionDetailMenuOption;
        this.clickTrackingSimple = clickTrackingSimple;
        this.mListener = mListener;
        this.userStatusID = userStatusID;
        this.clickTrackingVideo = clickTrackingVideo;
    }

    @Override
    public int getItemCount()
    {
        // The count comes from the same list that binding and the previous-row header check index,
        // so the three always agree.
        return actionContents.size();
    }

    @Override
    public void onBindViewHolder( ViewHolder viewHolder, int position)
    {
        ActionContent actionContent = actionContents.get(position);

        // ViewHolder is static and cannot reach adapter fields, so everything its listeners need
        // is passed in here.
        viewHolder.bindViews(context, actionContent, position, actionDetailMenuOption, actionContents, clickTrackingSimple,clickTrackingVideo,mActionDetailInterface, db);
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup viewGroup,
                                                        int viewType) {

        // attachToParent is false because RecyclerView adds the row to the parent itself.
        ResourcesAdapterItemBinding binding = ResourcesAdapterItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()),viewGroup,false);

        // The holder binds a fresh binding to this root, so the binding created here is used only
        // to inflate.
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onViewRecycled(ViewHolder holder)
    {
        super.onViewRecycled(holder);
        // Cancels any pending Glide request on the row image, so a late thumbnail cannot land on a
        // holder that has moved on.
        holder.clearImage();
    }

    @Override
    public int getItemViewType( int position)
    {
        // Returning the position gives every row its own view type, and RecyclerView pools holders
        // by type, so a holder is only reused for the same position. State that bindViews sets
        // only in some cases, such as the menu icon it hides, therefore stays with that position.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ResourcesAdapterItemBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ResourcesAdapterItemBinding.bind(itemView);
        }

        /**
         * position indexes actionContentsList, which must be the list the adapter binds from,
         * because the header check reads the entry at position - 1.
         */
        private void bindViews(Context context, ActionContent actionContent, int position,
                                ActoInterface.ActionDetailMenuOption actionDetailMenuOption,
                                ArrayList<ActionContent> actionContentsList,
                                ClickTrackingList clickTrackingSimple,
                                ClickTrackingVideo clickTrackingVideo,
                                ActionDetailInterface actionDetailInterface,SQLiteDatabase db)
        {
            int contentID = actionContent.getContentID();
            int contentTyepID = actionContent.getContentTypeID();
            String actionPackName = actionContent.getAction_pack_name();
            String actionName = actionContent.getAction_name();
            String itemName = actionContent.getContentName();
            String contentURL = actionContent.getContentUrl();

            try {
                // The pack name works as a group header. It shows on the first row and wherever
                // the pack differs from the previous row's. For packs A, A, B the header shows at
                // positions 0 and 2 only.
                if (position == 0) {
                    binding.itemActionPackName.setVisibility(View.VISIBLE);
                    binding.viewActionpacknameBottom.setVisibility(View.VISIBLE);
                    binding.itemActionPackName.setText(actionPackName);
                    binding.itemLessonName.setText("Lesson: " + actionName);
                    binding.itemName.setText(itemName);

                } else {
                    ActionContent prevActionContent = actionContentsList.get(position - 1);

                    // TextUtils.equals treats two nulls as equal and null against text as
                    // different, so rows that all lack a pack name share one header.
                    if (TextUtils.equals(actionPackName, prevActionContent.getAction_pack_name())) {

                        binding.itemActionPackName.setVisibility(View.GONE);
                        binding.viewActionpacknameBottom.setVisibility(View.GONE);
                        binding.itemActionPackName.setText("");
                        binding.itemLessonName.setText("Lesson: " + actionName);
                        binding.itemName.setText(itemName);
                    } else {
                        binding.itemActionPackName.setVisibility(View.VISIBLE);
                        binding.viewActionpacknameBottom.setVisibility(View.VISIBLE);
                        binding.itemActionPackName.setText(actionPackName);
                        binding.itemLessonName.setText("Lesson: " + actionName);
                        binding.itemName.setText(itemName);
                    }
                }
            }
            catch (NullPointerException exception)
            {
                // A null pointer anywhere in the header block is printed and binding goes on to
                // the image, so such a row may show partial text.
                exception.printStackTrace();
            }

            // Picks the row image by content type. Types with no case below leave the image view
            // unchanged.
            switch (contentTyepID) {
                case GlobalConstants.CONTENT_ATTACHMENT:
                    final String attachmentThumbnailUrl = actionContentsList.get(position).getThumbnailUrl();
                    // A server thumbnail takes priority. Without one, an icon is chosen from the
                    // file name's extension.
                    if (attachmentThumbnailUrl != null) {
                        Glide.with(binding.inItemImage.getContext())
                                .load(actionContentsList.get(position).getThumbnailUrl()).fitCenter().into(binding.inItemImage);
                    }
                    else {
                        final String contentFname =  actionContentsList.get(position).getContentFileName();
                        String extension = "";
                        String mimeType = "";
                        if(!StringDataHelper.isNull(contentFname)){
                            int i = contentFname.lastIndexOf('.');
                            // i > 0 skips names with no dot and names whose only dot comes first,
                            // such as .hidden, which leaves the extension empty. For
                            // report.final.xlsx the last dot is used and the extension is xlsx.
                            if (i > 0) {
                                extension = contentFname.substring(i+1);
                            }
                            // MimeTypeMap gives null for an unknown extension, and the isNull
                            // check below then keeps the generic icon.
                            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        }

                        // The generic icon covers a missing file name, an unknown extension and
                        // any MIME type not listed. The checks are separate ifs, but each compares
                        // against a different string, so at most one matches.
                        int fileIcon = R.drawable.svg_file;
                        if(!StringDataHelper.isNull(mimeType))
                        {
                            // For each document family, the legacy MIME type and the Open XML MIME
                            // type map to the same icon.
                            if(mimeType.equals("application/pdf")) {
                                fileIcon = R.drawable.svg_file_pdf_new;
                            }
                            if(mimeType.equals("application/msword")) {
                                fileIcon = R.drawable.svg_file_doc_new;
                            }
                            if(mimeType.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document")) {
                                fileIcon = R.drawable.svg_file_doc_new;
                            }
                            if(mimeType.equals("application/vnd.ms-excel")) {
                                fileIcon = R.drawable.svg_file_xls_new;
                            }
                            if(mimeType.equals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")) {
                                fileIcon = R.drawable.svg_file_xls_new;
                            }
                            if(mimeType.equals("application/vnd.ms-powerpoint")) {
                                fileIcon = R.drawable.svg_file_ppt_new;
                            }
                            if(mimeType.equals("application/vnd.openxmlformats-officedocument.presentationml.presentation")) {
                                fileIcon = R.drawable.svg_file_ppt_new;
                            }
                        }
                        binding.inItemImage.setImageResource(fileIcon);
                    }
                    break;
                case GlobalConstants.CONTENT_VIDEO:
                case GlobalConstants.CONTENT_RECORDED:
                case GlobalConstants.CONTENT_SCREEN_RECORD:


                    // Types 2, 9 and 14 keep a JSON VideoDescription in the description field.
                    // Malformed JSON is logged and treated as no description.
                    Gson gson = new Gson();
                    VideoDescription videoDescription = null;
                    try {
                        videoDescription = gson.fromJson(actionContent.getDescription(), VideoDescription.class);
                    } catch (JsonSyntaxException ex) {
                        ex.printStackTrace();
                    }
                    // A null result skips the thumbnail; the tap and menu listeners are still set.
                    if (videoDescription == null)
                        break;

                    String thumbnailUrl = videoDescription.getThumbnail_url();

                    // The thumbnail URL from the parsed description is loaded with fitCenter into
                    // the row image.
                    Glide.with(binding.inItemImage.getContext())
                            .load(thumbnailUrl).fitCenter().into(binding.inItemImage);
                    break;
                case GlobalConstants.CONTENT_AUDIO:
                    binding.inItemImage.setImageResource(R.drawable.svg_audio);
                    break;
                case GlobalConstants.CONTENT_IMAGE:
                    binding.inItemImage.setImageResource(R.drawable.svh_video_icon);
                    // Image content has no separate thumbnail, so the content URL itself is loaded
                    // into the row image.
                    Glide.with(binding.inItemImage.getContext())
                            .load(contentURL).fitCenter().into(binding.inItemImage);
                    break;
                case GlobalConstants.CONTENT_CHECKLIST:
                    binding.inItemImage.setImageResource(R.drawable.svg_checklist_black);
                    break;
                case GlobalConstants.CONTENT_YOUTUBE:
                    binding.inItemImage.setImageResource(R.drawable.svg_youtube_icon);
                    break;
                case GlobalConstants.CONTENT_SCORM:

                    binding.inItemImage.setImageResource(R.drawable.svg_scorm_icon);

                    ClickTrackingBase clickTrackingBase = new ClickTrackingBase();
                    int userActionStatusID = clickTrackingBase.userActionStatusId;
                    int CONTENTID = actionContentsList.get(position).getContentID();
                    // A TimeTrackingSimpleContent with its start time set to now is created only
                    // when both the content id and the status id differ from -1.
                    if(CONTENTID != -1 && userActionStatusID != -1)
                    {
                        new TimeTrackingSimpleContent(userActionStatusID, CONTENTID).startTime = Calendar.getInstance();
                    }
                    break;
                case GlobalConstants.CONTENT_URL:
                case GlobalConstants.CONTENT_DROPBOX_LINK:
                case GlobalConstants.CONTENT_GOOGLE_DRIVE_LINK:
                case GlobalConstants.CONTENT_BOX_LINK:
                    // All four link types share one icon and differ only in how a tap opens them.
                    binding.inItemImage.setImageResource(R.drawable.svg_url_v15);

                    break;
                default:
                    break;
            }

            // A tap runs in this order: the click count, if tracking is set, and then the per-type
            // action. The ids, URL and name used are the values read when the row was bound.
            binding.itemTitles.setOnClickListener((e) ->
            {
                if(clickTrackingSimple != null)
                {
                    // Each tap posts a one-element array for this row. SimpleCallbackObject takes
                    // the reply, and the open action below does not wait for it.
                    clickTrackingSimple.clickedContentID = new int[]{contentID};
                    BackendManager.getInstance()
                            .postClickCount(clickTrackingSimple)
                            .enqueue(new SimpleCallbackObject());
                }
                switch(contentTyepID)
                {
                    // An attachment with either PDF flag goes to the full-screen reader, after its
                    // download id is set to -1 on the list item. Any other attachment is opened by
                    // content id.
                    case GlobalConstants.CONTENT_ATTACHMENT:

                        // Open the attachment in reader
                        if(actionContentsList.get(position).isPDF() || actionContentsList.get(position).isPDFCaptial())
                        {
                            actionContentsList.get(position).setUserDownloadId(-1);
                            actionDetailInterface.openPdfFullscreen(actionContentsList.get(position));
                        }
                        else
                            actionDetailInterface.openAttachment(actionContentsList.get(position).getContentID());
                        break;
                    case GlobalConstants.CONTENT_VIDEO:
                    case GlobalConstants.CONTENT_RECORDED:
                    case GlobalConstants.CONTENT_SCREEN_RECORD:
                        // The description is parsed again here. If it is missing or invalid, the
                        // tap ends after the simple click count, with no video post and no
                        // fragment.
                        VideoDescription videoDescription = null;
                        try {
                            videoDescription = new Gson().fromJson(actionContent.getDescription(), VideoDescription.class);
                        } catch (JsonSyntaxException ex) {
                            ex.printStackTrace();
                        }
                        if (videoDescription == null)
                            return;

                        // The id is written into the shared payload immediately before the post,
                        // so the post carries this row's id.
                        clickTrackingVideo.contentID = contentID;
                        BackendManager.getInstance()
                                .postClickVideo(clickTrackingVideo)
                                .enqueue(new SimpleCallbackObject());

                        // VideoFragment receives the whole item, and the parsed description serves
                        // here only as a check that it exists.
                        actionDetailInterface.openVideoFragment(VideoFragment.getInstance(actionContent));
                        break;
                    case GlobalConstants.CONTENT_YOUTUBE:

                        // YouTube taps post the same video click as uploaded videos, with no
                        // description check.
                        clickTrackingVideo.contentID = contentID;
                        BackendManager.getInstance()
                                .postClickVideo(clickTrackingVideo)
                                .enqueue(new SimpleCallbackObject());

                        // Writes the URL captured at bind time back onto the item before the
                        // player fragment is built from it.
                        actionContent.setContentUrl(contentURL);
                        actionDetailInterface.openVideoFragment(YoutubePlayerFragment.getInstance(actionContent));
                        break;

                    case GlobalConstants.CONTENT_URL:
                    case GlobalConstants.CONTENT_DROPBOX_LINK:
                    case GlobalConstants.CONTENT_GOOGLE_DRIVE_LINK:
                    case GlobalConstants.CONTENT_BOX_LINK:

                        // Links on the tenant's own domain are smart download links resolved through the backend
                        if(contentURL.contains(new WeakReference<>(UserManagement.getDomainName(binding.itemName.getContext())).get() + ".learnhub.example"))
                        {
                            // The token comes from the link's query string. The backend reply's
                            // message is shown in a dialog on the main thread, and errors show an
                            // alert.
                            HttpUrl parsedURL = HttpUrl.parse(contentURL);
                            // queryParameter returns null when the link has no token parameter,
                            // and that null is then posted as the token.
                            String token = parsedURL.queryParameter("token");
                            BackendManager.getInstance()
                                    .postSmartDownloadLink(token)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<SmartDownloadLink>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            SweetAlert.createSweetAlert(binding.itemName.getContext(), e);
                                        }

                                        @Override
                                        public void onNext(SmartDownloadLink smartDownloadLink) {
                                            SweetAlert.descriptionDialog(binding.itemName.getContext(), smartDownloadLink.getMessage()).show();

                                        }
                                    });

                        }
                        else
                        {
                            // Links outside the domain open in a web fragment chosen by provider
                            // type. A plain URL uses GeneralWebFragment with false.
                            switch (actionContent.getContentTypeID())
                            {
                                case GlobalConstants.CONTENT_DROPBOX_LINK:
                                    actionDetailInterface.openLinkFragment(ThirdPartyLinkWebFragment.getInstance(actionContent, ThirdPartyLinkWebFragment.URL_DROPBOX));
                                    break;
                                case GlobalConstants.CONTENT_GOOGLE_DRIVE_LINK:
                                    actionDetailInterface.openLinkFragment(ThirdPartyLinkWebFragment.getInstance(actionContent, ThirdPartyLinkWebFragment.URL_GOOGLE_DRIVE));
                                    break;
                                case GlobalConstants.CONTENT_BOX_LINK:
                                    actionDetailInterface.openLinkFragment(ThirdPartyLinkWebFragment.getInstance(actionContent, ThirdPartyLinkWebFragment.URL_BOX));
                                    break;
                                default:
                                    actionDetailInterface.openFragment(GeneralWebFragment.getInstance(actionContent, false));
                                    break;

                            }
                        }
                        break;
                    case GlobalConstants.CONTENT_CHECKLIST:
                        // The checklist opens with the item's name, id, saved status id, entries
                        // and their stored states.
                        actionDetailInterface.openFragment(ChecklistFragment.getInstance(itemName, contentID, actionContent.getUserChecklistStatusID(), actionContent.getList(), actionContent.getListStatus()));
                        break;
                    case GlobalConstants.CONTENT_SCORM:

                        ClickTrackingBase clickTrackingBase = new ClickTrackingBase();
                        int userActionStatusID = clickTrackingBase.userActionStatusId;
                        if(contentID != -1 && userActionStatusID != -1)
                        {
                            new TimeTrackingSimpleContent(userActionStatusID, contentID).startTime = Calendar.getInstance();
                        }

                        // SCORM content opens with the folder path from FileUtil as its
                        // destination, after the same time-tracking check that binding does.
                        String destination = FileUtil.getFolderFilePath(context);
                        actionDetailInterface.openFragment(ScormFragment.getInstance(actionContent, destination, 0));
                        break;
                    case GlobalConstants.CONTENT_AUDIO:

                        // Audio opens with the tapped item's URL, name and content id, plus fixed
                        // arguments.
                        actionDetailInterface.openFragment(AudioFragment.getInstance(actionContentsList.get(position).getContentUrl(),
                                actionContentsList.get(position).getContentName(), -2, contentID,
                                0 , 3,
                                0, true, false));

                        break;
                    case GlobalConstants.CONTENT_IMAGE:
                        ArrayList<String> mediaGalleryList = new ArrayList<String>();
                        for(ActionContent actionContentTemp: actionContentsList)
                        {
                            mediaGalleryList.add(actionContentTemp.getContentUrl());
                        }
                        // The gallery opens on the tapped item, with its position in the list.
                        actionDetailInterface.openFragment(GalleryExpanderFragment.getInstance(actionContentsList.get(position), position));
                        break;
                    default:
                        break;
                }
            });


            // The menu icon is hidden only when sharing, downloading and bookmarking are all 0.
            // INVISIBLE keeps its space, so the row layout does not shift.
            if((actionContent.getIsShareable() == 0) && (actionContent.getIsDownloadable() == 0) && (actionContent.getIsBookmarkable() == 0))
            {
                binding.imgMenu.setVisibility(View.INVISIBLE);
            }

            binding.imgMenu.setOnClickListener((e) ->
            {
                // The bookmark id is read from the database when the menu is tapped, not when the
                // row is bound.
                int contentBookmarkID = FolderResources_Helper.bookmarkID(actionContentsList.get(position).getContentID(),db);

                actionDetailMenuOption.clickContentMenu(actionContent,contentBookmarkID, binding.imgMenu);

            });

        }


        private void clearImage(){
            // Clears through the image view's own context, the same one used for every load in
            // bindViews, so the pending request is found and cancelled.
            Glide.with(binding.inItemImage.getContext()).clear(binding.inItemImage);
        }
    }

}
