/*
 * Shows an event's attachments as a list, one row per EventAttachments item, with an icon chosen
 * by content type and a popup menu of share, bookmark and link-to-lesson actions.
 * onCreateViewHolder inflates the row binding, and onBindViewHolder passes the item at that
 * position to ViewHolder.bindViews. bindViews builds a CollectionResource from the attachment,
 * sets the icon and wires two click listeners, one on the menu image and one on the icon. Every
 * action leaves the adapter through the host's EventSearchListener, which opens fragments, dialogs
 * and the PDF viewer. The SQLiteDatabase is read on each menu tap for bookmarked template IDs, and
 * on audio rows for action pack details.
 */
package com.ralnevan.acto.ui.event_search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.ActionPack_Helper;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.data.models.EventActionContentTemplate;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.data.models.SmartDownloadLink;
import com.ralnevan.acto.data.models.VideoDescription;
import com.ralnevan.acto.databinding.ItemEventPresentationBinding;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GalleryExpanderFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GeneralWebFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.MyResourceSavingFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ScormFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ThirdPartyLinkWebFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.VideoFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.YoutubePlayerFragment;
import com.ralnevan.acto.ui.my_resources.MyResourceToLessonFragment;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.view.SweetAlert;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.HttpUrl;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventPresentationAdapter extends RecyclerView.Adapter<EventPresentationAdapter.ViewHolder> {
    /**
     * Used to build the popup menu, read string resources and show alert dialogs.
     */
    private Context context;
    /**
     * Held as passed in. getItemCount and onBindViewHolder index straight into this list, so later
     * changes to it show only after the host notifies the adapter.
     */
    private ArrayList<EventActionContentTemplate.EventAttachments> content;
    private EventSearchListener eventSearchListener;
    private SQLiteDatabase db;
    /**
     * Used only for its MenuTextAppearance, which turns each popup menu title into the styled
     * Spannable set on the item.
     */
    private EventDeepSearchFragment eventDeepSearchFragment;

    public EventPresentationAdapter(Context context, ArrayList<EventActionContentTemplate.EventAttachments> content, EventSearchListener eventSearchListener, SQLiteDatabase mdDatabase) {
        this.context = context;
        this.content = content;
        this.eventSearchListener = eventSearchListener;
        eventDeepSearchFragment = new EventDeepSearchFragment();
        this.db = mdDatabase;
    }

    @Override
    public int getItemCount() {
        return content.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindViews(content.get(position));

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemEventPresentationBinding binding = ItemEventPresentationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding.getRoot());
    }

    /**
     * Returning the position gives every row its own view type. RecyclerView pools holders by
     * type, so a holder is reused only for the position it was first created for, at the cost of
     * one inflation per position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ItemEventPresentationBinding binding;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            binding = ItemEventPresentationBinding.bind(itemView);
        }

        /**
         * Reads the attachment once, and the lambdas below capture these values, so later clicks
         * act on the data as it was at bind time. moduleId and actionContentTemplateId both hold
         * the attachment's ID. The first goes to the lesson link and the audio lookup, and the
         * second goes to the bookmark check, sharing and templates.
         */
        private void bindViews(EventActionContentTemplate.EventAttachments eventAttachments) {
            int moduleId = eventAttachments.getID();
            int actionContentTemplateId = eventAttachments.getID();
            int contentTypeId = eventAttachments.getContentTypeID();
            int isShareable = eventAttachments.getIsSharable();
            int isDownloadable = eventAttachments.getIsDownloadable();
            String contentName = eventAttachments.getContentName();
            String fileName = eventAttachments.getContentFileName();
            String url = eventAttachments.getContentUrl();
            String videoDescription = eventAttachments.getDescription();
            String thumbnail = eventAttachments.getThumbnailUrl();
            // The content URL starts as the attachment URL. The video and YouTube click branches
            // replace it before a fragment is opened.
            CollectionResource collectionResource = new CollectionResource();
            // The same CollectionResource instance is passed to every fragment opened from this
            // row, so a URL set by a video click stays on it for later clicks.
            collectionResource.setID(actionContentTemplateId);
            collectionResource.setContentUrl(url);

            collectionResource.setContentTypeID(contentTypeId);
            collectionResource.setIsSharable(isShareable);
            collectionResource.setIsDownloadable(isDownloadable);
            collectionResource.setContentName(contentName);
            collectionResource.setContentFileName(fileName);
            collectionResource.setThumbnailUrl(thumbnail);
            binding.txtAttachmentName.setText(contentName);
            // Each menu tap queries the bookmark ID list from db again, so the bookmark title and
            // action match the table at tap time. The same list is reused when an item is chosen.
            binding.imgMenu.setOnClickListener(view -> {
                FolderResources_Helper resources_helper = new FolderResources_Helper();
                ArrayList<Integer> idList = resources_helper.getBookmarkContentTempIDList(db);
                PopupMenu popup = new PopupMenu(context, binding.imgMenu);
                popup.getMenuInflater().inflate(R.menu.my_resource_popup, popup.getMenu());

                // Each of the four titles is passed through MenuTextAppearance and replaced by the
                // styled Spannable it returns.
                MenuItem item1 = popup.getMenu().findItem(R.id.single_share);
                String originalText1 = item1.getTitle().toString();
                Spannable wordtoSpan1 = eventDeepSearchFragment.MenuTextAppearance(originalText1);
                item1.setTitle(wordtoSpan1);

                item1 = popup.getMenu().findItem(R.id.multi_share);
                originalText1 = item1.getTitle().toString();
                wordtoSpan1 = eventDeepSearchFragment.MenuTextAppearance(originalText1);
                item1.setTitle(wordtoSpan1);

                item1 = popup.getMenu().findItem(R.id.bookmark);
                originalText1 = item1.getTitle().toString();
                wordtoSpan1 = eventDeepSearchFragment.MenuTextAppearance(originalText1);
                item1.setTitle(wordtoSpan1);

                item1 = popup.getMenu().findItem(R.id.link_to_lesson);
                originalText1 = item1.getTitle().toString();
                wordtoSpan1 = eventDeepSearchFragment.MenuTextAppearance(originalText1);
                item1.setTitle(wordtoSpan1);

                // The bookmark title set above is replaced here. It becomes bookmarked_resource
                // when this template's ID is already in the list and bookmark otherwise, styled
                // the same way in both cases.
                MenuItem bookmarkItem = popup.getMenu().findItem(R.id.bookmark);
                if (idList.contains(actionContentTemplateId)) {
                    String originalText = context.getResources().getString(R.string.bookmarked_resource);
                    Spannable wordtoSpan = eventDeepSearchFragment.MenuTextAppearance(originalText);
                    bookmarkItem.setTitle(wordtoSpan);

                } else {
                    String originalText = context.getResources().getString(R.string.bookmark);
                    Spannable wordtoSpan = eventDeepSearchFragment.MenuTextAppearance(originalText);
                    bookmarkItem.setTitle(wordtoSpan);


                }

                // A shareable flag of 0 hides both share entries and the bookmark entry, leaving
                // only link to lesson. Any other value leaves all four entries visible.
                if (isShareable == 0) {
                    MenuItem shareEmail = popup.getMenu().findItem(R.id.single_share);
                    shareEmail.setVisible(false);
                    MenuItem shareAll = popup.getMenu().findItem(R.id.multi_share);
                    shareAll.setVisible(false);
                    MenuItem bookmark = popup.getMenu().findItem(R.id.bookmark);
                    bookmark.setVisible(false);

                }
                // The share dialogs get a minimal ActionContent: the template ID and name,
                // content, milestone and action pack IDs of 0, and a user download ID of 1.
                ActionContent contentTemplete = new ActionContent();
                contentTemplete.setActionContentTemplateID(actionContentTemplateId);

                contentTemplete.setContentName(contentName);
                contentTemplete.setContentID(0);
                contentTemplete.setMilestoneID(0);
                contentTemplete.setActionPackID(0);
                contentTemplete.setUserDownloadId(1);
                // Returning true marks every item click as handled, including IDs with no case.
                popup.setOnMenuItemClickListener(item -> {
                    switch (item.getItemId()) {
                        case R.id.single_share:
                            eventSearchListener.openShareAttachmentOptionsEmailDialog(contentTemplete);
                            break;
                        case R.id.multi_share:
                            eventSearchListener.openShareAttachmentOptionsOtherDialog(contentTemplete);
                            break;

                        case R.id.bookmark:
                            // The last argument to MyResourceSavingFragment.getInstance is 1 when
                            // the ID was in the list fetched when the menu opened, and 0
                            // otherwise. The template ID is the only other argument that is not
                            // fixed.
                            if (idList.contains(actionContentTemplateId)) {
                                MyResourceSavingFragment bookmarkSavingDialog = MyResourceSavingFragment.getInstance(0, 0, actionContentTemplateId, 0, 1);
                                eventSearchListener.openFragment(bookmarkSavingDialog);
                            } else {
                                MyResourceSavingFragment bookmarkSavingDialog = MyResourceSavingFragment.getInstance(0, 0, actionContentTemplateId, 0, 0);
                                eventSearchListener.openFragment(bookmarkSavingDialog);
                            }

                            break;
                        case R.id.link_to_lesson:
                            // moduleId is passed here, and it equals the template ID because both
                            // come from getID.
                            eventSearchListener.openFragment(MyResourceToLessonFragment.getInstance(0, moduleId));
                            break;
                    }
                    return true;

                });
                popup.show();
            });
            // type holds the MIME type derived for file rows. subType stays 0 and is only passed
            // to ScormFragment on click.
            String type = "";
            int subType = 0;
            // Picks the row icon by content type. Types not listed here, and branches that set
            // nothing, leave the icon as the layout provides it.
            switch (contentTypeId) {
                case 5://CheckList
                    binding.imgAttachmentIcon.setImageResource(R.drawable.svg_checklist_black);
                    break;

                case 3://Audio
                    // The audio icon is set only when db returns action pack details for moduleId;
                    // otherwise the icon is left unchanged.
                    if (ActionPack_Helper.getActionPackDetails(moduleId, db) != null)
                        binding.imgAttachmentIcon.setImageResource(R.drawable.svg_audio);
                    break;
                case 2://videolink
                case 9://videoDirectLink
                case 14://LiveStream
                    // For the three video types, the description field is parsed as
                    // VideoDescription JSON, and its thumbnail URL is loaded into the icon with
                    // Glide.
                    Gson gson = new Gson();
                    VideoDescription videoDescrip = gson.fromJson(videoDescription, VideoDescription.class);
                    String videoThumbnailUrl = videoDescrip.getThumbnail_url();
                    Glide.with(binding.imgAttachmentIcon.getContext()).load(videoThumbnailUrl).fitCenter().into(binding.imgAttachmentIcon);
                    break;

                case 1://Files
                    // File rows get 5 pixels of padding on each side. A non-null thumbnail URL
                    // takes priority over the file type icon.
                    binding.imgAttachmentIcon.setPadding(5, 5, 5, 5);
                    if (thumbnail != null) {
                        Glide.with(binding.imgAttachmentIcon.getContext()).load(thumbnail).fitCenter().into(binding.imgAttachmentIcon);
                    } else {
                        if (!StringDataHelper.isNull(fileName)) {
                            // The extension is the text after the last dot. A dot at index 0, or
                            // no dot at all, gives an empty extension. For "report.pdf" the index
                            // is 6, the extension is "pdf", and MimeTypeMap returns
                            // application/pdf, which selects the PDF icon.
                            int index = fileName.lastIndexOf('.');
                            String extension;
                            if (index > 0) {
                                extension = fileName.substring(index + 1);
                            } else {
                                extension = "";
                            }
                            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        }
                        // The switch runs only when StringDataHelper.isNull reports no value
                        // missing. Only the spreadsheet, presentation, word processing and PDF
                        // types below change the icon.
                        if (!StringDataHelper.isNull(type)) {
                            switch (type) {
                                case "application/vnd.ms-excel":
                                case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                                    binding.imgAttachmentIcon.setImageResource(R.drawable.svg_file_xls_new);
                                    break;
                                case "application/vnd.ms-powerpoint":
                                case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                                    binding.imgAttachmentIcon.setImageResource(R.drawable.svg_file_ppt_new);
                                    break;
                                case "application/msword":
                                case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                                    binding.imgAttachmentIcon.setImageResource(R.drawable.svg_file_doc_new);
                                    break;
                                case "application/pdf":
                                case "application/PDF":
                                    binding.imgAttachmentIcon.setImageResource(R.drawable.svg_file_pdf_new);
                                    break;
                                // Any other resolved MIME type keeps the icon as it is.
                                default:
                                    break;
                            }

                        }

                    }
                    break;
                case 6://YoutubeVideo
                    String videoID = url;
                    videoID = videoID.replace("https://www.youtube.com/embed/", "")
                            .replace("?hd=1&rel=0&autohide=1&showinfo=0", "");
                    String youtubeThumbnailURL = "http://img.youtube.com/vi/" + videoID + "/0.jpg";
                    Glide.with(binding.imgAttachmentIcon.getContext()).load(youtubeThumbnailURL).fitCenter().into(binding.imgAttachmentIcon);
                    break;
                case 4://image
                    // Image rows load the content URL itself as the icon.
                    Glide.with(binding.imgAttachmentIcon.getContext()).load(url).fitCenter().into(binding.imgAttachmentIcon);
                    break;
                case 7://Scorm
                    binding.imgAttachmentIcon.setImageResource(R.drawable.svg_scorm_icon);
                    break;
                case 8://_3rd-party-link
                case 11://_3rd-party-link Folder
                case 12://_3rd-party-link Drop-Box
                case 13://_3rd-party-link One-Drive
                    binding.imgAttachmentIcon.setImageResource(R.drawable.svc_link);
                    break;
                case 10:
                    binding.imgAttachmentIcon.setImageResource(R.drawable.svg_digital_sign_black);
                    break;
            }
            // The icon click repeats the type switch to choose what to open. Checklist and audio
            // rows do nothing, and neither does any type not listed.
            binding.imgAttachmentIcon.setOnClickListener(view -> {
                String type1 = "";
                switch (contentTypeId) {
                    case 5://CheckList
                        break;
                    case 3://Audio
                        break;
                    case 2://videolink
                    case 14://livestream
                    case 9://video direct link
                        Gson gson = new Gson();
                        VideoDescription videoDescrip = gson.fromJson(videoDescription, VideoDescription.class);
                        // When the description has no video URL, a warning dialog with an OK
                        // button that dismisses it is shown instead of the player.
                        if (videoDescrip.getVideo_url() != null) {
                            String video_URL = videoDescrip.getVideo_url();
                            // The video URL replaces the attachment URL on the shared
                            // CollectionResource before VideoFragment receives it.
                            collectionResource.setContentUrl(video_URL);
                            eventSearchListener.openVideoFragment(VideoFragment.getInstance(collectionResource));
                        } else {
                            SweetAlert.createSweetWarningMessage(context, context.getString(R.string.user_error),
                                    context.getString(R.string.video_not_ready))
                                    .setConfirmText(context.getString(R.string.ok))
                                    .setConfirmClickListener(SweetAlertDialog::dismiss)
                                    .show();
                        }
                        break;
                    case 6://YoutubeVideo
                        String videoID = url;
                        videoID = videoID.replace("https://www.youtube.com/embed/", "")
                                .replace("?hd=1&rel=0&autohide=1&showinfo=0", "");

                        // The YouTube player gets the bare video ID as its content URL, derived
                        // the same way as for the thumbnail above.
                        collectionResource.setContentUrl(videoID);

                        YoutubePlayerFragment youtubePlayerFragment = YoutubePlayerFragment.getInstance(collectionResource);
                        eventSearchListener.openVideoFragment(youtubePlayerFragment);
                        break;

                    case 1://Files
                        // The extension is found as for the icon. A PDF opens in the full-screen
                        // viewer, any other resolved type goes to openTemplateAttachments with the
                        // template ID, and a type that isNull rejects opens nothing.
                        if (!StringDataHelper.isNull(fileName)) {
                            int index = fileName.lastIndexOf('.');
                            String extension = fileName.substring(index + 1);
                            if (index > 0) {
                                extension = fileName.substring(index + 1);
                            } else {
                                extension = "";
                            }
                            type1 = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        }
                        if (!StringDataHelper.isNull(type1)) {
                            if (type1.equals("application/pdf") || type1.equals("application/PDF")) {
                                eventSearchListener.openPdfFullscreen(collectionResource);
                            } else {
                                eventSearchListener.openTemplateAttachments(actionContentTemplateId);
                            }
                        }

                        break;
                    case 4://image
                        // Image rows open the gallery at index 0.
                        GalleryExpanderFragment galleryExpanderFragment = GalleryExpanderFragment.getInstance(collectionResource, 0);
                        eventSearchListener.openFragment(galleryExpanderFragment);
                        break;
                    case 7://Scorm
                        eventSearchListener.openFragment(ScormFragment.getInstance(collectionResource, "", subType));
                        break;
                    case 8://3rd-party-link
                    case 11://3rd-party-folder
                    case 12://3rd-party-Drop
                    case 13://_3rd-party-link One drop
                        // A URL that contains the user's domain name from UserManagement followed
                        // by the app's domain suffix is handled by the backend. Its token query
                        // parameter is posted as a smart download link request on the io
                        // scheduler, and the result is observed on the main thread so the dialogs
                        // can be shown.
                        if (url.contains(new WeakReference<>(UserManagement.getDomainName(binding.imgAttachmentIcon.getContext())).get() + ".actoapp.com")) {
                            String token1 = HttpUrl.parse(url).queryParameter("token");
                            BackendManager.getInstance().postSmartDownloadLink(token1)
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<SmartDownloadLink>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            SweetAlert.createSweetAlert(binding.imgAttachmentIcon.getContext(), e);
                                        }

                                        @Override
                                        public void onNext(SmartDownloadLink smartDownloadLink) {
                                            // The returned message is shown. Errors show an
                                            // alert, and completion produces no UI.
                                            SweetAlert.descriptionDialog(binding.imgAttachmentIcon.getContext(), smartDownloadLink.getMessage()).show();
                                        }
                                    });
                        } else {
                            // Other URLs open in a web fragment. Types 11, 12 and 13 use
                            // ThirdPartyLinkWebFragment with byte modes 0, 1 and 2 through
                            // openLinkFragment, and type 8 falls to GeneralWebFragment through
                            // openFragment.
                            switch (contentTypeId) {
                                case 11:
                                    ThirdPartyLinkWebFragment folderFragment = ThirdPartyLinkWebFragment.getInstance(collectionResource, (byte) 0);
                                    eventSearchListener.openLinkFragment(folderFragment);
                                    break;
                                case 12:
                                    ThirdPartyLinkWebFragment dropBoxFragment = ThirdPartyLinkWebFragment.getInstance(collectionResource, (byte) 1);
                                    eventSearchListener.openLinkFragment(dropBoxFragment);
                                    break;
                                case 13:
                                    ThirdPartyLinkWebFragment oneDriveFragment = ThirdPartyLinkWebFragment.getInstance(collectionResource, (byte) 2);
                                    eventSearchListener.openLinkFragment(oneDriveFragment);
                                    break;
                                default:
                                    GeneralWebFragment generalWebFragment = GeneralWebFragment.getInstance(collectionResource, false);
                                    eventSearchListener.openFragment(generalWebFragment);
                                    break;
                            }
                        }
                        break;
                }
            });
        }
    }
}
