/*
 * Shows one event poll and records the user's vote. The expiry time from the arguments is checked
 * against the current time; an expired poll shows an alert and returns to the events list, and an
 * open poll is loaded through EventsViewModel. The inner adapter and submitPressed share
 * mSelectedIndex, pollOptionID and isSubmited: a row tap sets the first two, and submit posts the
 * chosen option and replaces the screen with a chart fragment. An optional attached content item
 * gets a thumbnail and a tap action chosen by its content type, and time on the page is reported
 * on each pause.
 */
package com.ralnevan.acto.ui.events;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.ActionPack_Helper;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.data.models.EventActionContentTemplate;
import com.ralnevan.acto.data.models.EventPoll;
import com.ralnevan.acto.data.models.VideoDescription;
import com.ralnevan.acto.databinding.FragmentEventPollBinding;
import com.ralnevan.acto.ui.action_pack_lesson_detail.AttachmentFullScreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GalleryExpanderFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GeneralWebFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.PdfFullscreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ScormFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ShareAttachmentFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ThirdPartyLinkWebFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.VideoFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.YoutubePlayerFragment;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.ui.my_resources.MyResourcesInterface;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.viewmodel.EventsViewModel;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * Also acts as the resources and share-attachment callback target; the share callbacks below are
 * empty, and the other interface methods pass straight to the base fragment.
 */
public class EventPollFragment extends BaseDeepFragment implements MyResourcesInterface, ShareAttachmentFragment.ShareAttachmentListener {

    private FragmentEventPollBinding binding;
    public ArrayList<YouTubePlayer> mYouTubePlayerToReleaseList = new ArrayList<>();

    /**
     * Opened when the fragment is constructed; in this class it is only read by the content-type 3
     * branch of initPollAttachment.
     */
    private SQLiteDatabase db = BackendManager.getInstance().openDatabase();
    /**
     * -1 means no option has been picked yet, and submitPressed refuses to post while it stays
     * below zero; otherwise it is the adapter position of the checked row.
     */
    private int mSelectedIndex = -1;
    /**
     * All four start at 0: userID, eventID and pollID are filled in onCreateView, and pollOptionID
     * is set only by a row tap, so it is the value submitted.
     */
    private int eventID, userID, pollID, pollOptionID = 0;
    private EventPoll eventPoll;
    private EventPollAdapter eventPollAdapter;
    private EventsViewModel eventsViewModel;
    private String pollQuestion;
    /**
     * Set once a vote is posted; after that, row taps no longer change the selection.
     */
    private boolean isSubmited = false;

    /**
     * Stores the values under the keys read back in onCreateView; a null expiryTime skips the
     * expiry check and loads the poll directly.
     */
    public static EventPollFragment getInstance(int eventID, int pollID, String expiryTime) {

        Bundle args = new Bundle();
        args.putInt("event_id", eventID);
        args.putInt("poll_id", pollID);
        args.putString("expiry_time", expiryTime);
        EventPollFragment fragment = new EventPollFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.event_poll);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so poll data, smart-link requests and resource lookups all go
        // through one ViewModel instance.
        eventsViewModel = new ViewModelProvider(this).get(EventsViewModel.class);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEventPollBinding.inflate(inflater, container, false);
        hideActionBar();
        userID = UserManagement.getUserID(requireActivity());
        eventID = requireArguments().getInt("event_id");
        pollID = requireArguments().getInt("poll_id");
        String expiryTime = requireArguments().getString("expiry_time");

        try {
            // The pattern uses the default locale and time zone, so expiry strings must be in
            // local time in this exact form.
            SimpleDateFormat dateExpiryFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar expiryDate = Calendar.getInstance();
            // Formatting now and parsing it back drops the milliseconds: 10:00:00.700 becomes
            // 10:00:00.000. The comparison therefore runs at whole-second resolution.
            Date currentDate = dateExpiryFormatter.parse(dateExpiryFormatter.format(new Date()));
            Calendar today = Calendar.getInstance();
            today.setTime(currentDate);
            if (expiryTime != null) {
                expiryDate.setTime(dateExpiryFormatter.parse(expiryTime));
                // The comparison is strict, so an expiry equal to the current second still counts
                // as open. With an expiry of 10:00:00 and now at 10:00:00.700, the poll still
                // loads.
                if (expiryDate.before(today)) {
                    binding.layoutPoll.setVisibility(View.GONE);
                    SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.sorry), getString(R.string.poll_ended))
                            .setConfirmText(getString(R.string.ok))
                            .setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                                // Clear the back stack and go back to the events list
                                FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                                // popBackStack only queues the pop, so the entry count stays the
                                // same during the loop and one pop is queued per entry, emptying
                                // the stack.
                                for (int entry = 0; entry < fragmentManager.getBackStackEntryCount(); entry++) {
                                    fragmentManager.popBackStack();
                                }
                                // After the pops, the container shows the events list rather than
                                // whatever sat under this fragment.
                                requireActivity().getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.container, new MyEventsFragment())
                                        .commit();
                            })
                            .show();
                } else {
                    loadEventPoll(pollID);
                }
            } else {
                loadEventPoll(pollID);
            }
        } catch (ParseException | NullPointerException pE) {
            showWarning(getString(R.string.invalid_format));
        }

        return binding.getRoot();
    }

    /**
     * Also styles and wires the submit button, so the button works only when the poll has not
     * expired.
     */
    private void loadEventPoll(int pollID) {
        binding.layoutPoll.setVisibility(View.VISIBLE);
        // Bound to the view lifecycle, so the observer stops when the view is destroyed. Each
        // emission with a non-null poll rebuilds the option list and a new adapter.
        eventsViewModel.getAllEventPoll(pollID).observe(getViewLifecycleOwner(), observedRepo -> {
            if (observedRepo.getAllEventPolls() != null) {
                // Guards against the emission arriving after the fragment has been detached, when
                // the UI calls below would have no host.
                if (!isAdded()) return;

                eventPoll = observedRepo.getAllEventPolls();
                pollQuestion = eventPoll.getQuestion();
                binding.txtPollName.setText(pollQuestion);
                JsonObject actionTempItems = eventPoll.getActionConentTemplate();
                // Without a template object the thumbnail is hidden; otherwise Gson maps the
                // object into attachment fields for initPollAttachment.
                if (actionTempItems == null) {
                    binding.imgPollTemplateThumbnail.setVisibility(View.GONE);
                } else {
                    EventActionContentTemplate.EventAttachments eventAttachments = new Gson().fromJson(actionTempItems, EventActionContentTemplate.EventAttachments.class);
                    initPollAttachment(eventAttachments, binding.imgPollTemplateThumbnail);
                }
                JsonArray pollOptions = eventPoll.getPollOptions();
                List<EventPoll.EventPollOption> eventPollOptions = new ArrayList<>();
                // Expects a non-null options array and parses each element on its own into an
                // EventPollOption, keeping the server order, which is also the adapter position
                // order.
                for (int pollOp = 0; pollOp < pollOptions.size(); pollOp++) {
                    EventPoll.EventPollOption eventPollOption = new Gson().fromJson(pollOptions.get(pollOp), EventPoll.EventPollOption.class);
                    eventPollOptions.add(eventPollOption);
                }
                eventPollAdapter = new EventPollAdapter(EventPollFragment.this, eventPoll, eventPollOptions);
                binding.pollListView.setAdapter(eventPollAdapter);
            }
        });

        // The button background must be a LayerDrawable whose first layer is a GradientDrawable,
        // or these casts throw ClassCastException; only that layer is tinted with the user's theme
        // color.
        LayerDrawable rectBGShape = (LayerDrawable) binding.btnPollSubmit.getBackground();
        GradientDrawable gradientDrawable = (GradientDrawable) rectBGShape.getDrawable(0);
        gradientDrawable.setColor(UserManagement.getThemeColor(binding.btnPollSubmit.getContext()));

        binding.btnPollSubmit.setOnClickListener(v -> submitPressed());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and focused to receive key events. Every key is then
        // passed on to the activity, a release to its key-up handler.
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        requireView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // The boolean the activity returns decides whether this view consumes the event.
                return requireActivity().onKeyUp(keyCode, event);
            }
            return requireActivity().onKeyDown(keyCode, event);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the timeSpent kept by the base fragment without waiting for the response.
        // Resetting timeSpent and startTime lets the next resume start a new count rather than add
        // to the one just sent.
        BackendManager.getInstance().postUserSession(getActivity(),
                GlobalConstants.EVENT_POLL_PAGE_ID,
                "Event Poll page",
                timeSpent).enqueue(new SimpleCallbackObject());
        timeSpent = 0;
        startTime = null;
    }

    /**
     * Disabling the button first blocks a second tap while the vote is posted; it is enabled again
     * only when no option was chosen.
     */
    void submitPressed() {

        binding.btnPollSubmit.setEnabled(false);

        if (mSelectedIndex < 0) {
            SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.no_answer)).show();
            binding.btnPollSubmit.setEnabled(true);
        } else {
            // Locks the selection before posting. The chart fragment replaces this screen at once,
            // without waiting for the post to finish.
            isSubmited = true;
            BackendManager.getInstance().postEventPollQuiz(userID, eventID, pollID, pollOptionID).enqueue(new SimpleCallbackObject());
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, EventPollChartFragment.getInstance(eventID, pollID, pollQuestion))
                    .commit();
        }
    }

    /**
     * Single-choice list of poll options; the checked row comes from the fragment's mSelectedIndex
     * rather than from state kept in the adapter.
     */
    private class EventPollAdapter extends ArrayAdapter<EventPoll.EventPollOption> {

        EventPoll poll;
        private List<EventPoll.EventPollOption> mAnswerList;

        public EventPollAdapter(EventPollFragment fragment, EventPoll poll, List<EventPoll.EventPollOption> pollOptionsList) {
            // Passes 0 as the layout resource because getView inflates its own row layout.
            super(fragment.requireActivity(), 0);

            this.poll = poll;
            this.mAnswerList = pollOptionsList;
        }

        /**
         * getItem and getCount read mAnswerList, not ArrayAdapter's internal list, which is never
         * filled here.
         */
        @Override
        public EventPoll.EventPollOption getItem(int position) {
            return this.mAnswerList.get(position);
        }

        @Override
        public int getCount() {
            return mAnswerList.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final EventPoll.EventPollOption pollOption = getItem(position);
            // Reuses a recycled row when one is given, so every field below is set again on each
            // bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poll_question, parent, false);
            }
            LinearLayout rowContainer = convertView.findViewById(R.id.layoutPollItem);
            TextView txtQuizQuestion = convertView.findViewById(R.id.quiz_option_text);
            ImageView quizAnswerImage = convertView.findViewById(R.id.quiz_single_check);
            txtQuizQuestion.setText(pollOption.getPollName());
            quizAnswerImage.setVisibility(View.VISIBLE);

            // Only the row whose position equals mSelectedIndex shows the checked box, so at most
            // one row is checked at a time.
            if (mSelectedIndex == position)
                quizAnswerImage.setImageResource(R.drawable.action_detail_checkbox_checked);
            else
                quizAnswerImage.setImageResource(R.drawable.action_detail_checkbox_unchecked);

            // Reattached on each bind because rows are recycled. Tapping position 2 sets
            // mSelectedIndex to 2 and pollOptionID to that option's id, and notifyDataSetChanged
            // redraws the rows so the earlier check clears.
            rowContainer.setOnClickListener(v -> {
                if (!isSubmited) {
                    mSelectedIndex = position;
                    pollOptionID = pollOption.getId();
                    notifyDataSetChanged();
                }

            });
            return convertView;
        }
    }

    /**
     * Copies the attachment fields into a CollectionResource that the viewer fragments take. The
     * first switch picks the thumbnail, and the click listener's switch opens a viewer for the
     * same content type.
     */
    private void initPollAttachment(EventActionContentTemplate.EventAttachments attachments, ImageView imgPollTemplateThum) {
        int actionID = attachments.getID();
        int attID = attachments.getID();
        int contentTypeID = attachments.getContentTypeID();
        int isSharable = attachments.getIsSharable();
        int isDownloadable = attachments.getIsDownloadable();
        String contentName = attachments.getContentName();
        String contentFileName = attachments.getContentFileName();
        String contentUrl = attachments.getContentUrl();
        String description = attachments.getDescription();
        String thumbnailUrl = attachments.getThumbnailUrl();

        final CollectionResource res = new CollectionResource();
        res.setID(attID);
        res.setContentTypeID(contentTypeID);
        res.setIsSharable(isSharable);
        res.setIsDownloadable(isDownloadable);
        res.setContentName(contentName);
        res.setContentFileName(contentFileName);
        res.setContentUrl(contentUrl);
        res.setDescription(description);
        res.setThumbnailUrl(thumbnailUrl);

        // Stays empty unless a file name is present; it is only used by the content-type 1 branch.
        String mimeType = "";

        // Content types with no case here leave the thumbnail as the layout defines it.
        switch (contentTypeID) {
            case 2:
            case 9:
            case 14:
                // For these video types, the description holds JSON, and its thumbnail URL is
                // loaded into the image.
                VideoDescription videoDescription = new Gson().fromJson(description, VideoDescription.class);
                String videoThumbnail = videoDescription.getThumbnail_url();
                Glide.with(imgPollTemplateThum.getContext()).load(videoThumbnail).fitCenter().into(imgPollTemplateThum);
                break;
            case 3:
                // Sets the audio icon only when action pack details for actionID are found in the
                // local database.
                if (ActionPack_Helper.getActionPackDetails(actionID, db) != null) imgPollTemplateThum.setImageResource(R.drawable.svg_audio);
                break;
            case 4:
                // Type 4 content is itself an image, so contentUrl is loaded as its own thumbnail.
                Glide.with(imgPollTemplateThum.getContext()).load(contentUrl).fitCenter().into(imgPollTemplateThum);
                break;
            case 1:
                imgPollTemplateThum.setPadding(5, 5, 5, 5);
                // A server thumbnail takes priority; without one, an icon is chosen from the
                // file's MIME type.
                if (thumbnailUrl != null) {
                    Glide.with(imgPollTemplateThum.getContext()).load(thumbnailUrl).fitCenter().into(imgPollTemplateThum);
                } else {
                    if (!(StringDataHelper.isNull(contentFileName))) {
                        String extension = "";

                        int i = contentFileName.lastIndexOf('.');
                        // Requiring i > 0 leaves the extension empty when there is no dot or the
                        // name starts with one. For "report.pdf", i is 6, the extension is "pdf"
                        // and the MIME type is application/pdf, which gives the PDF icon.
                        if (i > 0) {
                            extension = contentFileName.substring(i + 1);
                        }
                        // MimeTypeMap returns null for an unknown extension, which the following
                        // check screens out, so no icon is set.
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    }
                    if (!StringDataHelper.isNull(mimeType)) {
                        switch (mimeType) {
                            case "application/pdf":
                            case "application/PDF":
                                imgPollTemplateThum.setImageResource(R.drawable.svg_file_pdf_new);
                                break;
                            case "application/msword":
                            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                                imgPollTemplateThum.setImageResource(R.drawable.svg_file_doc_new);
                                break;
                            case "application/vnd.ms-powerpoint":
                            case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                                imgPollTemplateThum.setImageResource(R.drawable.svg_file_ppt_new);
                                break;
                            case "application/vnd.ms-excel":
                            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                                imgPollTemplateThum.setImageResource(R.drawable.svg_file_xls_new);
                                break;
                            // A recognized MIME type that is not a PDF or an office document shows
                            // the invalid-format warning.
                            default:
                                showWarning(getString(R.string.invalid_format));
                                break;
                        }
                    }
                }
                break;
            case 6:
                String youtubeUrl = contentUrl;
                // Stripping the embed prefix and the fixed query string leaves only the video id,
                // which is then placed into the thumbnail image path.
                youtubeUrl = youtubeUrl.replace("https://www.youtube.com/embed/", "");
                youtubeUrl = youtubeUrl.replace("?hd=1&rel=0&autohide=1&showinfo=0", "");
                final String youtubeThumbnail = "http://img.youtube.com/vi/" + youtubeUrl + "/0.jpg";

                Glide.with(imgPollTemplateThum.getContext()).load(youtubeThumbnail).fitCenter().into(imgPollTemplateThum);
                break;
            case 7:
                imgPollTemplateThum.setImageResource(R.drawable.svg_scorm_icon);
                break;
            case 5:
                imgPollTemplateThum.setImageResource(R.drawable.svg_checklist_black);

                break;
            case 8:
            case 11:
            case 12:
            case 13:
                imgPollTemplateThum.setImageResource(R.drawable.svc_link);
                break;
            case 10:
                imgPollTemplateThum.setImageResource(R.drawable.svg_digital_sign_black);
                break;
        }
        // The listener reuses the captured res, so the content URL set by a video branch stays on
        // res for later taps.
        imgPollTemplateThum.setOnClickListener(v -> {
            String extension = "";

            switch (contentTypeID) {
                case 2:
                case 9:
                case 14:
                    VideoDescription videoDescription = new Gson().fromJson(description, VideoDescription.class);
                    // A description without a video URL gets a not-ready warning instead of
                    // opening the player.
                    if (videoDescription.getVideo_url() != null) {
                        res.setContentUrl(videoDescription.getVideo_url());
                        openVideoFragment(VideoFragment.getInstance(res));
                    } else {
                        SweetAlert.createSweetWarningMessage(getActivity(), getString(R.string.user_error), getString(R.string.video_not_ready))
                                .setConfirmText(getString(R.string.ok))
                                .setConfirmClickListener(SweetAlertDialog::dismiss).show();
                    }
                    break;
                case 6:
                    // Passes only the bare video id to the player, the same id the thumbnail
                    // branch extracts.
                    final String youtubeUrl = contentUrl.replace("https://www.youtube.com/embed/", "").replace("?hd=1&rel=0&autohide=1&showinfo=0", "");
                    res.setContentUrl(youtubeUrl);
                    openVideoFragment(YoutubePlayerFragment.getInstance(res));
                    break;
                case 1:
                    String attachmentMimeType = "";
                    // PDFs open directly in the PDF viewer. Other MIME types fetch the collection
                    // resource by attID, and a missing file name or unknown extension opens
                    // nothing.
                    if (!(StringDataHelper.isNull(contentFileName))) {
                        int i = contentFileName.lastIndexOf('.');
                        contentFileName.substring(i + 1);
                        if (i > 0) {
                            extension = contentFileName.substring(i + 1);
                        }
                        attachmentMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    }
                    final String fileLocation = "/data/data/com.ralnevan.acto/cache/ACTO/" + actionID + "/attachments/" + attID;
                    if (!StringDataHelper.isNull(attachmentMimeType)) {
                        if (attachmentMimeType.equals("application/pdf") || attachmentMimeType.equals("application/PDF")) {
                            openFragment(PdfFullscreenFragment.getInstance(res));
                        } else {
                            openTemplateAttachments(attID);
                        }
                    }

                    break;
                case 4:
                    openFragment(GalleryExpanderFragment.getInstance(res, 0));
                    break;
                case 7:
                    openFragment(ScormFragment.getInstance(res, "", 0));
                    break;
                case 13:
                case 12:
                case 11:
                case 8:

                    // A link on the user's own tenant domain is treated as a smart download: its
                    // token query parameter is posted and the server's message or error is shown.
                    // A URL that cannot be parsed, or has no token, does nothing.
                    WeakReference<String> domainNameRef = new WeakReference<>(UserManagement.getDomainName(v.getContext()));
                    String domainName = domainNameRef.get();
                    if (contentUrl.contains(domainName + ".tenant-portal.example")) {
                        HttpUrl url = HttpUrl.parse(contentUrl);
                        if (url != null) {
                            String token = url.queryParameter("token");
                            if (token != null) {
                                eventsViewModel.postSmartDownloadLink(token).observe(getViewLifecycleOwner(), observedRepo -> {
                                    if (observedRepo.getSmartDownloadLink() != null) {
                                        SweetAlert.descriptionDialog(v.getContext(), observedRepo.getSmartDownloadLink().getMessage()).show();
                                    } else if (observedRepo.getError() != null) {
                                        SweetAlert.createSweetAlert(v.getContext(), observedRepo.getError());
                                    }
                                });
                            }
                        }
                    } else {
                        // External links open in ThirdPartyLinkWebFragment with mode 0, 1 or 2 for
                        // types 11, 12 and 13, and type 8 opens in the general web fragment.
                        switch (contentTypeID) {
                            case 11:
                                openFragment(ThirdPartyLinkWebFragment.getInstance(res, (byte) 0));
                                // Nothing follows the switch inside the listener, so each return
                                // behaves like a break.
                                return;
                            case 12:
                                openFragment(ThirdPartyLinkWebFragment.getInstance(res, (byte) 1));
                                return;
                            case 13:
                                openFragment(ThirdPartyLinkWebFragment.getInstance(res, (byte) 2));
                                return;
                            default:
                                openFragment(GeneralWebFragment.getInstance(res, false));
                                return;
                        }
                    }
                    break;
            }
        });
    }

    public void openPdfFullscreen(ActionContent res) {
        openFragment(PdfFullscreenFragment.getInstance(res));
    }

    /**
     * Loads the full resource for the attachment id. On an error, the cast requires the hosting
     * activity to be MainActivity, and the user is sent to the action packs screen.
     */
    public void openTemplateAttachments(int attID) {
        eventsViewModel.getActionContentforCollectionResources(attID).observe(getViewLifecycleOwner(), observedRepo -> {
            if (observedRepo.getCollectionResource() != null) {
                openFragment(AttachmentFullScreenFragment.getInstance(observedRepo.getCollectionResource(), 0));
            } else if (observedRepo.getError() != null) {
                ((MainActivity) requireActivity()).openMyActionPacksFragment();
            }
        });
    }

    /**
     * Sharing is not handled on this screen, so this callback and the two below do nothing.
     */
    @Override
    public void openShareAttachmentOptionsEmailDialog(ActionContent attachment) {

    }

    @Override
    public void openShareAttachmentOptionsOtherDialog(ActionContent attachment) {

    }

    @Override
    public void attachmentShared() {

    }

    /**
     * Delegates to the base fragment so that MyResourcesInterface callers get its connectivity
     * check.
     */
    @Override
    public boolean isOnline() {
        return super.isOnline();
    }

    @Override
    public void showWarningMessage(String message) {
        showWarning(message);
    }

    @Override
    public void openFragment(Fragment targetFragment) {
        super.openFragment(targetFragment);
    }

    /**
     * Videos open in the same container as any other fragment; no separate player host is used.
     */
    @Override
    public void openVideoFragment(Fragment targetFragment) {
        openFragment(targetFragment);
    }

    /**
     * Adds nothing beyond the base class; session reporting happens in onPause.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

}
