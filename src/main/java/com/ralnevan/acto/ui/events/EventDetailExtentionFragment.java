/*
 * Shows one section of an event: presentations, speakers, sponsors, trainings, resources, forum
 * posts or the user's notes, picked by the detail_name argument. Each section shows one list or
 * panel of the same layout, filled by its own BaseAdapter. Section data comes as JSON on the
 * parcelled Events object and is parsed with Gson. It is either shown directly, or its IDs are
 * used to load action packs through EventsViewModel or collections from the local SQLite database
 * in db. Item menus lead to share-link requests, the share-attachment page, bookmarking, and
 * DownloadManager downloads watched by one lazily registered receiver. On pause, the time spent is
 * posted as a user session for the section.
 */
package com.ralnevan.acto.ui.events;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.Telephony;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.Action;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.ActionPack;
import com.ralnevan.acto.data.models.ActionPackBookmark;
import com.ralnevan.acto.data.models.Action_Helper;
import com.ralnevan.acto.data.models.Collection;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.data.models.CollectionResource_Helper;
import com.ralnevan.acto.data.models.Collection_Helper;
import com.ralnevan.acto.data.models.EventActionContentTemplate;
import com.ralnevan.acto.data.models.EventActionPacks;
import com.ralnevan.acto.data.models.EventCollections;
import com.ralnevan.acto.data.models.EventFormPost;
import com.ralnevan.acto.data.models.EventSpeakers;
import com.ralnevan.acto.data.models.EventSponsors;
import com.ralnevan.acto.data.models.EventUsers;
import com.ralnevan.acto.data.models.Events;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.data.models.SmartDownloadLink;
import com.ralnevan.acto.data.models.UserActionPackDownload;
import com.ralnevan.acto.data.models.UserActionPackDownload_Helper;
import com.ralnevan.acto.data.models.VideoDescription;
import com.ralnevan.acto.databinding.FragmentEventDetailExtentionBinding;
import com.ralnevan.acto.databinding.ItemCollectionBinding;
import com.ralnevan.acto.databinding.ItemEventFormsBinding;
import com.ralnevan.acto.databinding.ItemEventPresentationBinding;
import com.ralnevan.acto.databinding.ItemEventSpeakersAndSponsorsBinding;
import com.ralnevan.acto.databinding.ItemMyActionPackNewBinding;
import com.ralnevan.acto.ui.action_pack_detail.OverviewFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.AttachmentFullScreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.AudioFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GalleryExpanderFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GeneralWebFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.MyResourceSavingFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.PdfFullscreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ScormFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ShareAttachmentFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ThirdPartyLinkWebFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.VideoFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.YoutubePlayerFragment;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.ui.my_resources.MyResourceToLessonFragment;
import com.ralnevan.acto.ui.my_resources.MyResourcesFragment;
import com.ralnevan.acto.ui.my_resources.MyResourcesInterface;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.offline.GlideImageCache;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.fragment.FragmentAnimation;
import com.ralnevan.acto.util.view.image.loader.ImageLoader;
import com.ralnevan.acto.viewmodel.EventsViewModel;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.HttpUrl;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventDetailExtentionFragment extends BaseDeepFragment implements
        MyResourcesInterface,
        ShareAttachmentFragment.ShareAttachmentListener {

    /**
     * Opened when the field initializer runs, once per fragment instance. The resources branch,
     * the collection menu, the attachment menu and the action-pack rows all query it on the main
     * thread.
     */
    SQLiteDatabase db = BackendManager.getInstance().openDatabase();
    /**
     * Read from the arguments in onCreateView. Every section takes its JSON fields, its ID or its
     * colour from this object.
     */
    private Events event;
    /**
     * Domain type from UserManagement. In the action-pack tiles the value 1 turns on overdue
     * colouring and the due-date rows, and hides the current action name once a pack is completed.
     */
    private int mDomainType;
    /**
     * Set only in the presentations branch, so it stays null in every other section. The
     * attachment popup compares it with "true" before offering the bookmark item.
     */
    private String permission;
    /**
     * Localised section title taken from the arguments. Every branch compares it with a string
     * resource, so callers must pass exactly one of those resource strings.
     */
    private String detailName;
    /**
     * Attachments parsed from the event's content templates, in array order. The presentation
     * grid's adapter shows them.
     */
    private ArrayList<EventActionContentTemplate.EventAttachments> eventAttachments;
    private EventsViewModel eventsViewModel;
    /**
     * Created on the first download that is started, then reused for later ones. onDestroy
     * unregisters it and sets it back to null.
     */
    private BroadcastReceiver receiver;
    /**
     * Assigned just before each enqueue, and read by the receiver to query download status.
     */
    private DownloadManager dm;
    /**
     * ID of the most recent download request. The receiver queries this ID, so with several
     * downloads running only the latest one's status is checked.
     */
    private long enqueue;
    /**
     * Set to null in onDestroyView. Later callbacks, such as the snackbar's, check it before
     * touching views.
     */
    private FragmentEventDetailExtentionBinding binding;
    /**
     * Root of the inflated layout, used as the snackbar's anchor view.
     */
    private View mView;

    public EventDetailExtentionFragment() {
        // Set in the constructor, so it also applies when the framework recreates the fragment
        // through this no-argument constructor.
        setHasOptionsMenu(true);
    }

    /**
     * Puts the event and section name into the arguments bundle, which is kept across recreation.
     * onCreateView reads them back under the keys "event" and "detail_name".
     */
    public static EventDetailExtentionFragment getInstance(String detail_name, Events event) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("event", event);
        bundle.putString("detail_name", detail_name);
        EventDetailExtentionFragment fragment = new EventDetailExtentionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the two-argument form, with the register count also stored under the key
     * "register_count".
     */
    public static EventDetailExtentionFragment getInstance(
            String detail_name,
            Events event,
            Events.EventRegisterCount eventRegisterCount
    ) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("event", event);
        bundle.putParcelable("register_count", eventRegisterCount);
        bundle.putString("detail_name", detail_name);
        EventDetailExtentionFragment fragment = new EventDetailExtentionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Turns the screen size class into a word. The callers test only for "large" and "xlarge",
     * which get the wider grid layouts.
     */
    private static String getDeviceSize(Context context) {
        String size;
        // Masking keeps only the size bits of screenLayout. Any other value falls through to
        // "undefined".
        switch (context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                size = "large";
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                size = "normal";
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                size = "small";
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                size = "xlarge";
                break;
            default:
                size = "undefined";
        }

        return size;
    }

    /**
     * Returns the string resource that equals detailName, which is therefore the same text as
     * detailName. A name that matches none of the eight resources gives null.
     */
    @Override
    public String getToolbarTitle() {
        // detailName is compared with resources in the current locale, so a name stored under
        // another locale matches none of them.
        if (detailName.equals(getString(R.string.event_detail_title))) {
            return getString(R.string.event_detail_title);
        } else if (detailName.equals(getString(R.string.event_detail_presentations))) {
            return getString(R.string.event_detail_presentations);
        } else if (detailName.equals(getString(R.string.event_detail_speakers))) {
            return getString(R.string.event_detail_speakers);
        } else if (detailName.equals(getString(R.string.event_detail_sponsors))) {
            return getString(R.string.event_detail_sponsors);
        } else if (detailName.equals(getString(R.string.learn))) {
            return getString(R.string.learn);
        } else if (detailName.equals(getString(R.string.event_detail_resources))) {
            return getString(R.string.event_detail_resources);
        } else if (detailName.equals(getString(R.string.event_detail_forms))) {
            return getString(R.string.event_detail_forms);
        } else if (detailName.equals(getString(R.string.event_detail_notes))) {
            return getString(R.string.event_detail_notes);
        }
        return null;
    }

    /**
     * Resets grid column counts for the new orientation, using the same counts onCreateView picks.
     * Only the presentations, learn and resources sections have grids to adjust. Example:
     * presentations on a normal-size screen get 2 columns in portrait and 4 in landscape; on a
     * large or xlarge screen, 3 and 4.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // An orientation that is neither portrait nor landscape leaves every column count as it
        // was.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                if (detailName.equals(getString(R.string.event_detail_presentations))) {
                    if (getDeviceSize(requireActivity()).equals("large") || getDeviceSize(requireActivity()).equals("xlarge")) {
                        binding.eventExtDetailsList.setNumColumns(3);
                    } else {
                        binding.eventExtDetailsList.setNumColumns(2);
                    }
                } else if (detailName.equals(getString(R.string.learn))) {
                    // Training tiles are wider, so they get one column fewer than presentations.
                    // In portrait that is 2 on large screens and 1 otherwise.
                    if (getDeviceSize(requireActivity()).equals("large") || getDeviceSize(requireActivity()).equals("xlarge")) {
                        binding.myActionPackList.setNumColumns(2);
                    } else {
                        binding.myActionPackList.setNumColumns(1);
                    }
                } else if (detailName.equals(getString(R.string.event_detail_resources))) {
                    // Collections use fixed counts, 2 in portrait and 4 in landscape, whatever the
                    // screen size.
                    binding.eventCollectionList.setNumColumns(2);
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                if (detailName.equals(getString(R.string.event_detail_presentations))) {
                    binding.eventExtDetailsList.setNumColumns(4);
                } else if (detailName.equals(getString(R.string.learn))) {
                    if (getDeviceSize(requireActivity()).equals("large") || getDeviceSize(requireActivity()).equals("xlarge")) {
                        binding.myActionPackList.setNumColumns(3);
                    } else {
                        binding.myActionPackList.setNumColumns(2);
                    }
                } else if (detailName.equals(getString(R.string.event_detail_resources))) {
                    binding.eventCollectionList.setNumColumns(4);
                }
                break;
        }
    }

    /**
     * Inflates the layout, reads the event and section name, then builds only the section that
     * detailName names. Each branch parses a JSON array from the event, turns its elements into
     * models and binds an adapter to one of the lists. The event exposes each list in two forms.
     * The string form is parsed when it is present; otherwise the other form's toString is parsed,
     * so that text must be a JSON array. The forum-post button listener is set for every section.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentEventDetailExtentionBinding.inflate(inflater, container, false);
        mView = binding.getRoot();
        showActionBar();

        // Scoped to this fragment, so every request and observer in this page goes through one
        // view model instance.
        eventsViewModel = new ViewModelProvider(this).get(EventsViewModel.class);
        event = requireArguments().getParcelable("event");
        detailName = requireArguments().getString("detail_name");
        // Read once here; the action-pack adapter reads the field for every tile it draws.
        mDomainType = UserManagement.getDomainType(requireActivity());

        if (detailName.equals(getString(R.string.event_detail_presentations))) {
            // The my-resources permission string is read only for presentations, because only the
            // attachment menu uses it.
            permission = UserManagement.getUserMyResourcesPermission(requireActivity());
            JsonParser jsonParser = new JsonParser();
            JsonArray jsonArray;
            if (event.getEventActionContentTemplate() != null) {
                // The cast to JsonArray throws ClassCastException if the text parses to a JSON
                // object or a primitive instead of an array.
                jsonArray = (JsonArray) jsonParser.parse(event.getEventActionContentTemplate());
            } else {
                jsonArray = (JsonArray) jsonParser.parse(event.getEventActionContentTemplates().toString());
            }

            eventAttachments = new ArrayList<>();
            // Each element is parsed twice: first into the template wrapper, then its
            // actionContentTemplate value into the attachment itself. Example: an array of three
            // templates yields three attachments in the same order.
            for (int i = 0; i < jsonArray.size(); i++) {
                EventActionContentTemplate eventActionContentTemplate = new Gson().fromJson(jsonArray.get(i), EventActionContentTemplate.class);
                EventActionContentTemplate.EventAttachments eventAttachments1 = new Gson().fromJson(eventActionContentTemplate.getActionContentTemplate(), EventActionContentTemplate.EventAttachments.class);
                eventAttachments.add(eventAttachments1);
            }

            binding.eventExtDetailsList.setVisibility(View.VISIBLE);
            // The adapter keeps a reference to the list built above rather than its own copy.
            AdapterPresentation adapterPresentation = new AdapterPresentation(getActivity(), eventAttachments);
            binding.eventExtDetailsList.setAdapter(adapterPresentation);
            binding.eventExtDetailsList.setExpanded(true);
            // MainActivity.orientationMode is a shared static value. If it holds neither
            // orientation, the grid keeps the column count from its layout.
            if (MainActivity.orientationMode == Configuration.ORIENTATION_LANDSCAPE) {
                binding.eventExtDetailsList.setNumColumns(4);
            } else if (MainActivity.orientationMode == Configuration.ORIENTATION_PORTRAIT) {
                // Same counts as the portrait case in onConfigurationChanged: 3 columns on large
                // or xlarge screens, 2 otherwise.
                if (getDeviceSize(requireActivity()).equals("large") || getDeviceSize(requireActivity()).equals("xlarge")) {
                    binding.eventExtDetailsList.setNumColumns(3);
                } else {
                    binding.eventExtDetailsList.setNumColumns(2);
                }
            }
        } else if (detailName.equals(getString(R.string.event_detail_speakers))) {
            JsonParser jsonParser = new JsonParser();
            JsonArray jsonArray;
            if (event.getEventSpeaker() != null) {
                jsonArray = (JsonArray) jsonParser.parse(event.getEventSpeaker());
            } else {
                // Fallback when the string form is null. The other getter's text must parse as a
                // JSON array of speaker wrappers.
                jsonArray = (JsonArray) jsonParser.parse(event.getEventSpeakers().toString());
            }

            // Typed as Object because one adapter serves both speakers and sponsors and tells them
            // apart with instanceof.
            ArrayList<Object> speakers = new ArrayList<>();
            EventSpeakers.Speaker speaker;
            for (int i = 0; i < jsonArray.size(); i++) {
                EventSpeakers eventSpeakers = new Gson().fromJson(jsonArray.get(i), EventSpeakers.class);
                // The wrapper's speaker value is parsed a second time into the Speaker model the
                // row binds to.
                speaker = new Gson().fromJson(eventSpeakers.getSpeaker(), EventSpeakers.Speaker.class);
                speakers.add(speaker);
            }

            // Speakers and sponsors share the pack list view, so the presentation grid is hidden
            // and that list shown.
            binding.eventExtDetailsList.setVisibility(View.GONE);
            binding.myActionPackList.setVisibility(View.VISIBLE);
            SpeakersAndSponsorsAdapter speakersAndSponsorsAdapter = new SpeakersAndSponsorsAdapter(getActivity(), event, speakers);
            binding.myActionPackList.setAdapter(speakersAndSponsorsAdapter);

        } else if (detailName.equals(getString(R.string.event_detail_sponsors))) {
            JsonParser jsonParser = new JsonParser();
            JsonArray jsonArray;
            if (event.getEventSponsor() != null) {
                jsonArray = (JsonArray) jsonParser.parse(event.getEventSponsor());
            } else {
                jsonArray = (JsonArray) jsonParser.parse(event.getEventSponsors().toString());
            }

            ArrayList<Object> sponsors = new ArrayList<>();
            EventSponsors.Sponsor sponsor;
            for (int i = 0; i < jsonArray.size(); i++) {
                EventSponsors eventSponsors = new Gson().fromJson(jsonArray.get(i), EventSponsors.class);
                // As for speakers, each wrapper's sponsor value is parsed into the Sponsor model
                // the shared adapter expects.
                sponsor = new Gson().fromJson(eventSponsors.getSponsor(), EventSponsors.Sponsor.class);
                sponsors.add(sponsor);
            }

            binding.eventExtDetailsList.setVisibility(View.GONE);
            binding.myActionPackList.setVisibility(View.VISIBLE);
            SpeakersAndSponsorsAdapter speakersAndSponsorsAdapter = new SpeakersAndSponsorsAdapter(getActivity(), event, sponsors);
            binding.myActionPackList.setAdapter(speakersAndSponsorsAdapter);

        } else if (detailName.equals(getString(R.string.learn))) {
            // Only the action-pack IDs are taken from the event. The packs themselves load
            // asynchronously in loadActionPacks. The column counts set just after apply to the
            // list before its adapter arrives.
            JsonParser jsonParser = new JsonParser();
            JsonArray jsonArray;
            if (event.getEventActionPack() != null) {
                jsonArray = (JsonArray) jsonParser.parse(event.getEventActionPack());
            } else {
                jsonArray = (JsonArray) jsonParser.parse(event.getEventActionPacks().toString());
            }

            // One slot per array element, so the IDs keep the event's order. An empty array still
            // sends a bulk request with no IDs.
            int[] actionPacksIDs = new int[jsonArray.size()];
            for (int i = 0; i < jsonArray.size(); i++) {
                EventActionPacks eventActionPack = new Gson().fromJson(jsonArray.get(i), EventActionPacks.class);
                actionPacksIDs[i] = eventActionPack.getActionPackID();
            }

            loadActionPacks(actionPacksIDs);

            // Landscape gets 3 training columns on large or xlarge screens and 2 otherwise;
            // portrait gets 2 and 1.
            if (MainActivity.orientationMode == Configuration.ORIENTATION_LANDSCAPE) {
                if (getDeviceSize(requireActivity()).equals("large") || getDeviceSize(requireActivity()).equals("xlarge")) {
                    binding.myActionPackList.setNumColumns(3);
                } else {
                    binding.myActionPackList.setNumColumns(2);
                }
            } else if (MainActivity.orientationMode == Configuration.ORIENTATION_PORTRAIT) {
                if (getDeviceSize(requireActivity()).equals("large") || getDeviceSize(requireActivity()).equals("xlarge")) {
                    binding.myActionPackList.setNumColumns(2);
                } else {
                    binding.myActionPackList.setNumColumns(1);
                }
            }

        } else if (detailName.equals(getString(R.string.event_detail_resources))) {
            JsonParser jsonParser = new JsonParser();
            JsonArray jsonArray;
            if (event.getEventCollection() != null) {
                jsonArray = (JsonArray) jsonParser.parse(event.getEventCollection());
            } else {
                jsonArray = (JsonArray) jsonParser.parse(event.getEventCollections().toString());
            }

            // The IDs are turned into strings because Collection_Helper.getCollectionListByID
            // takes a String array.
            String[] collectionID = new String[jsonArray.size()];
            for (int i = 0; i < jsonArray.size(); i++) {
                EventCollections eventCollections = new Gson().fromJson(jsonArray.get(i), EventCollections.class);
                // Appending an empty string converts the int ID to text. Example: ID 42 becomes
                // "42".
                collectionID[i] = eventCollections.getCollectionID() + "";
            }

            // A synchronous read of the local database through db on the main thread, before the
            // grid is bound.
            ArrayList<Collection> collectionList = Collection_Helper.getCollectionListByID(db, collectionID);


            binding.myActionPackList.setVisibility(View.GONE);
            binding.eventCollectionList.setVisibility(View.VISIBLE);
            MyResourcesAdapter myResourcesAdapter = new MyResourcesAdapter(getActivity(), collectionList);
            binding.eventCollectionList.setAdapter(myResourcesAdapter);
            binding.eventCollectionList.setExpanded(true);
            // Like the presentation grid, the column count follows the shared orientation value: 4
            // in landscape, 2 in portrait.
            if (MainActivity.orientationMode == Configuration.ORIENTATION_LANDSCAPE) {
                binding.eventCollectionList.setNumColumns(4);
            } else if (MainActivity.orientationMode == Configuration.ORIENTATION_PORTRAIT) {
                binding.eventCollectionList.setNumColumns(2);
            }
        } else if (detailName.equals(getString(R.string.event_detail_forms))) {
            // The forum list, its add button and its colour are all set up once the posts arrive.
            refreshFormPosts();
        } else if (detailName.equals(getString(R.string.event_detail_notes))) {
            // The notes panel is the only section not built on a list. The editor gets focus so
            // the user can type at once.
            binding.layoutNotes.setVisibility(View.VISIBLE);
            binding.txtEventUserNote.setFocusable(true);
            binding.txtEventUserNote.requestFocus();

            // Fetches the event again by its ID. When it arrives, the notes from its event-user
            // JSON fill the editor. A null notes value leaves the editor's current text alone.
            eventsViewModel.getOneEvent(event.getId()).observe(getViewLifecycleOwner(), eventsRepo -> {
                if (eventsRepo.getEvent() != null) {
                    // This local variable shadows the event field only inside the lambda.
                    Events event = eventsRepo.getEvent();
                    // Here the fresh event's getEventUsers is parsed, while the save path below
                    // parses the argument event's getEventUser.
                    EventUsers user = new Gson().fromJson(event.getEventUsers(), EventUsers.class);
                    String notes = user.getNotes();
                    if (notes != null) {
                        binding.txtEventUserNote.setHtml(notes);
                    }
                }
            });

            // The event-user record from the argument event supplies the ID that the note is
            // posted to.
            EventUsers user = new Gson().fromJson(event.getEventUser(), EventUsers.class);
            binding.btnSaveNote.setOnClickListener(v -> {
                String inputNotes = binding.txtEventUserNote.getHtml();
                Map<String, String> map = new HashMap<>();
                // Whitespace-only text counts as empty and is refused with an alert, and nothing
                // is posted.
                if (inputNotes == null || inputNotes.trim().length() == 0 || inputNotes.equals("")) {
                    SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.user_error), getString(R.string.user_note_warning))
                            .setConfirmText(getString(R.string.ok))
                            .setConfirmClickListener(sweetAlertDialog -> {
                                binding.btnSaveNote.setEnabled(true);
                                sweetAlertDialog.dismiss();
                            })
                            .show();
                } else {
                    map.put("notes", inputNotes);
                    // The user can't cancel this dialog; the success branch below dismisses it.
                    final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMessage(getString(R.string.uploading));
                    progressDialog.show();
                    // Posts a one-entry map, notes to the editor's HTML, for the event-user ID.
                    // Each emission of the returned LiveData holds either a JSON response or an
                    // error.
                    eventsViewModel.postEventPostPlain(user.getId(), map).observe(getViewLifecycleOwner(), eventsRepo -> {
                        if (eventsRepo.getJsonObjectEvent() != null) {
                            // The response may arrive after the fragment is detached. Without this
                            // check, requireView and getString would throw.
                            if (isAdded()) {
                                progressDialog.dismiss();
                                closeSoftKeyBoard(requireView());
                                // Disabled so the same note can't be posted again while the
                                // success snackbar runs; that snackbar then closes the page.
                                binding.btnSaveNote.setEnabled(false);
                                updateSuccessful(getString(R.string.updated_success));
                            }
                        } else if (eventsRepo.getError() != null) {
                            if (isAdded()) {
                                SweetAlert.createSweetAlert(getActivity(), eventsRepo.getError());
                            }
                        }
                    });
                }
            });
        }

        // Opens the post-creation page for this event's ID. The button is made visible only in the
        // forms branch shown here.
        binding.btnAddForumPost.setOnClickListener(v -> openFragment(EventForumPostCreateFragment.getInstance(event.getId())));

        return mView;
    }

    /**
     * Shows the message in green. The progress bar is visible while the snackbar is on screen. On
     * dismissal while the view still exists, the back stack is popped, so a success message closes
     * this page.
     */
    private void updateSuccessful(String msg) {
        Snackbar snackbar = Snackbar.make(mView, msg, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.GREEN);
        View sb = snackbar.getView();
        TextView tv = sb.findViewById(R.id.snackbar_text);
        tv.setTextSize(18);
        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tv.setTextColor(Color.GREEN);
        snackbar.show();

        // onShown shows the progress bar for as long as the message is on screen, and onDismissed
        // hides it again.
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                // The snackbar can outlive the view. Once onDestroyView has cleared binding,
                // nothing is done, and the back stack is not popped.
                if (binding == null) {
                    return;
                }
                binding.progressBar.setVisibility(View.GONE);
                requireActivity().getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onShown(Snackbar snackbar) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Loads the event's forum posts through the view model and rebuilds the list each time the
     * observed data changes. When the post container is null, the list is left as it was.
     */
    private void refreshFormPosts() {
        eventsViewModel.getAllFormsForOneEvent(event.getId()).observe(getViewLifecycleOwner(), repository -> {
            if (repository.getEventFormPost() != null) {
                JsonArray jsonArray = repository.getEventFormPost().getForumPosts();
                ArrayList<EventFormPost.FormPostDetail> formPostList = new ArrayList<>();
                // A null post array gives an empty list, and the adapter is still bound, so the
                // button and list are shown without rows.
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        EventFormPost.FormPostDetail postDetail = new Gson().fromJson(jsonArray.get(i), EventFormPost.FormPostDetail.class);
                        formPostList.add(postDetail);
                    }
                }

                // Reversed before display, and the list is then scrolled to its last row. Example:
                // posts A, B, C from the server are shown as C, B, A, scrolled so A is in view.
                Collections.reverse(formPostList);

                binding.eventExtDetailsList.setVisibility(View.GONE);
                binding.btnAddForumPost.setVisibility(View.VISIBLE);
                binding.myActionPackList.setVisibility(View.VISIBLE);
                // Color.parseColor throws IllegalArgumentException if the event's colour is not a
                // colour string it knows.
                binding.btnAddForumPost.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(event.getColor())));

                FormsAdapter formsAdapter = new FormsAdapter(getActivity(), formPostList, event.getId());
                binding.myActionPackList.setAdapter(formsAdapter);
                binding.myActionPackList.setSelection(binding.myActionPackList.getCount() - 1);
            }
        });
    }

    /**
     * Fetches every pack for the given IDs in one bulk request. The adapter is bound only when a
     * list comes back, so an error leaves the list as it was.
     */
    private void loadActionPacks(int[] actionPackIds) {
        eventsViewModel.getActionPackBulk(actionPackIds).observe(getViewLifecycleOwner(), eventsRepo -> {
            if (eventsRepo.getListOfActionPack() != null) {
                binding.eventExtDetailsList.setVisibility(View.GONE);
                binding.myActionPackList.setVisibility(View.VISIBLE);
                MyActionPackAdapter adapter = new MyActionPackAdapter(getActivity(), eventsRepo.getListOfActionPack());
                binding.myActionPackList.setAdapter(adapter);
            }
        });
    }

    /**
     * Called by ShareAttachmentFragment when sharing ends. The immediate pop removes the share
     * page that openShareAttachmentOptionsEmailDialog pushed.
     */
    @Override
    public void attachmentShared() {
        requireActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * Skipped when the activity's state is already saved, since committing then would throw
     * IllegalStateException. The tap is dropped, not deferred.
     */
    public void openOverview(int actionPackId, int userActionPackId) {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        if (!fm.isStateSaved()) {
            OverviewFragment overviewFragment = OverviewFragment.getInstance(actionPackId, userActionPackId);
            FragmentAnimation.transactionWithAnimation(fm)
                    .replace(R.id.container, overviewFragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * A subscriber that ignores every event, errors included. The bookmark PATCH uses it because
     * the new state is already shown and stored locally.
     */
    private Subscriber getNothingSubscriber() {
        return new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }
        };
    }

    /**
     * Stores the state in the view's tag so the click handler can read and toggle it without
     * another database lookup. Any value other than 1 shows the unchecked icon.
     */
    private void setupBookmark(ImageView imageView, int bookmarked) {
        imageView.setTag(bookmarked);
        if (bookmarked == 1) {
            imageView.setImageResource(R.drawable.svg_bookmark_checked);
        } else {
            imageView.setImageResource(R.drawable.svg_bookmark_unchecked);
        }
    }

    /**
     * Shows a share-only popup for a collection: edit and download are hidden. The collection goes
     * to the share paths as an ActionContent whose only non-zero ID is actionPackID, holding the
     * collection ID. So the share-link request is sent with type 2, and the share page gets the ID
     * in its action-pack slot.
     */
    public void clickCollectionMenu(final Collection collection, ImageView menuButton) {

        PopupMenu popup = new PopupMenu(requireActivity(), menuButton);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.my_resource_folder_popup, popup.getMenu());

        popup.getMenu().findItem(R.id.editFolder).setVisible(false);
        popup.getMenu().findItem(R.id.downloadCollection).setVisible(false);

        ActionContent tempContent = new ActionContent();
        tempContent.setContentName(collection.getCollectionName());
        tempContent.setContentID(0);
        tempContent.setActionContentTemplateID(0);
        tempContent.setActionPackID(collection.getId());
        tempContent.setMilestoneID(0);
        tempContent.setUserDownloadId(1);

        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.single_share:
                    // Sharing goes ahead only when the collection has at least one shareable
                    // resource in the local database. Otherwise the not-selected error is shown.
                    if (CollectionResource_Helper.getResourseShareableList(collection.getId(), db).size() > 0) {
                        openShareAttachmentOptionsEmailDialog(tempContent);
                    } else {
                        SweetAlert.createSweetErrorMessage(getContext(),
                                getString(R.string.user_error),
                                getString(R.string.share_attachment_not_selected))
                                .setConfirmText(getString(R.string.ok))
                                .setConfirmClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss())
                                .show();
                    }
                    break;
                // Same shareable-resource check as above, but this path asks the server for a link
                // and opens the system chooser instead of the share page.
                case R.id.multi_share:
                    if (CollectionResource_Helper.getResourseShareableList(collection.getId(), db).size() > 0) {
                        openShareAttachmentOptionsOtherDialog(tempContent);
                    } else {
                        SweetAlert.createSweetErrorMessage(getContext(),
                                getString(R.string.user_error),
                                getString(R.string.share_attachment_not_selected))
                                .setConfirmText(getString(R.string.ok))
                                .setConfirmClickListener(SweetAlertDialog::dismiss)
                                .show();
                    }
                    break;

            }
            // Returns true for every item, even unhandled ones, so the menu treats each click as
            // consumed.
            return true;
        });
        popup.show();
    }

    /**
     * Video players open through the same navigation as other pages.
     */
    @Override
    public void openVideoFragment(Fragment fragment) {
        openFragment(fragment);
    }

    @Override
    public void openFragment(Fragment fragment) {
        super.openFragment(fragment);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Posts the time on the page under the section's page ID. The call runs in the background and
     * its result is ignored. Then it clears startTime and timeSpent, which come from
     * BaseDeepFragment, so the next visit counts from zero.
     */
    @Override
    public void onPause() {
        super.onPause();

        // Only the seven content sections report time. A detailName that matches none of them
        // posts nothing, but the counters are still reset.
        if (detailName.equals(getString(R.string.event_detail_presentations))) {
            BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.EVENT_PRESENTATIONS_PAGE_ID, "Event Presentations page", timeSpent)
                    .enqueue(new SimpleCallbackObject());

        } else if (detailName.equals(getString(R.string.event_detail_speakers))) {
            BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.EVENT_SPEAKERS_PAGE_ID, "Event Speakers page", timeSpent)
                    .enqueue(new SimpleCallbackObject());

        } else if (detailName.equals(getString(R.string.event_detail_sponsors))) {
            BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.EVENT_SPONSORS_PAGE_ID, "Event Sponsors page", timeSpent)
                    .enqueue(new SimpleCallbackObject());

        } else if (detailName.equals(getString(R.string.learn))) {
            BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.EVENT_TRAININGS_PAGE_ID, "Event Trainings page", timeSpent)
                    .enqueue(new SimpleCallbackObject());

        } else if (detailName.equals(getString(R.string.event_detail_resources))) {
            BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.EVENT_RESOURCES_PAGE_ID, "Event Resources page", timeSpent)
                    .enqueue(new SimpleCallbackObject());

        } else if (detailName.equals(getString(R.string.event_detail_forms))) {
            BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.EVENT_FORUMS_PAGE_ID, "Event Forums page", timeSpent)
                    .enqueue(new SimpleCallbackObject());
        } else if (detailName.equals(getString(R.string.event_detail_notes))) {
            BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.EVENT_NOTES_PAGE_ID, "Event Notes page", timeSpent)
                    .enqueue(new SimpleCallbackObject());

        }

        startTime = null;
        timeSpent = 0;
    }

    /**
     * The fragment is still attached during onDestroy, so requireActivity returns the activity the
     * receiver was registered on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            requireActivity().
                    unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Downloads URL to Downloads/ActoApp/fileName through the system DownloadManager. If that file
     * already exists, only a warning is shown and nothing is requested. When the tracked request
     * completes successfully, the receiver opens the system downloads screen.
     */
    public void downloadAttachment(String URL, String fileName, int contentID) {
        // First, check if the file exist
        File file;
        String filename = "/ActoApp/" + fileName;
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + filename;
        file = new File(filePath);
        // Example: fileName "Guide.pdf" checks Downloads/ActoApp/Guide.pdf, the same relative path
        // the request below writes to.
        if (file.exists()) {
            SweetAlert.createSweetWarningMessage(getActivity(), getString(R.string.user_error), getString(R.string.attachment_exist))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss())
                    .show();
        } else {
            // Registered once per fragment. Later downloads reuse it, and each broadcast is
            // checked against the latest enqueue value.
            if (receiver == null) {
                receiver = new BroadcastReceiver() {
                    @SuppressLint("Range")
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                            long downloadId = intent.getLongExtra(
                                    DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                            DownloadManager.Query query = new DownloadManager.Query();
                            // Filtered by the stored enqueue ID, so any completion broadcast leads
                            // to a status check of that request.
                            query.setFilterById(enqueue);
                            Cursor c = dm.query(query);
                            // An empty cursor, as for a download that has been removed, skips the
                            // status check. The cursor is closed either way.
                            if (c.moveToFirst()) {
                                int columnIndex = c
                                        .getColumnIndex(DownloadManager.COLUMN_STATUS);
                                if (DownloadManager.STATUS_SUCCESSFUL == c
                                        .getInt(columnIndex)) {
                                    // Only a successful download opens the downloads screen.
                                    // Failed or other states do nothing.
                                    openUserDownloads();
                                }
                            }
                            c.close();
                        }
                    }
                };
                requireActivity().
                        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }

            try {
                // dm is set before the first enqueue, so the receiver has it by the time a tracked
                // request completes.
                dm = (DownloadManager) requireActivity().
                        getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager
                        .Request(Uri.parse(URL));
                // Allows Wi-Fi or mobile data, but not while roaming.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setAllowedOverRoaming(false);
                request.setVisibleInDownloadsUi(true);
                // Same relative path as the existence check above, so a finished download makes
                // later calls show the warning instead.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/ActoApp/" + fileName);
                request.setDescription(getString(R.string.app_name) + ": " + getString(R.string.attachment_download));
                request.setTitle(fileName);
                // The returned ID replaces any earlier one, so only the newest request is tracked.
                enqueue = dm.enqueue(request);

            } catch (Exception e) {
                // Failures from the download service or the URL are logged, and a warning is
                // shown.
                Log.d("errorHappened", String.valueOf(e.getMessage()), e);
                showWarning(getString(R.string.sweet_alert_422));
            }
        }
    }

    /**
     * Opens the system list of all downloads rather than the downloaded file itself.
     */
    private void openUserDownloads() {
        Intent intent = new Intent();
        intent.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        startActivity(intent);
    }

    /**
     * Asks the server for a share link, then opens a chooser with that link. The share type sent
     * follows which single ID is non-zero: content 0, template 1, action pack 2, milestone 3.
     * Example: the presentation menu passes only a template ID, so only the second check matches
     * and type 1 is sent with that ID.
     */
    @Override
    public void openShareAttachmentOptionsOtherDialog(final ActionContent actionContent) {
        // The view model takes arrays, so each ID is wrapped in a one-element array.
        int[] contentID = {actionContent.getContentID()};
        int[] templateID = {actionContent.getActionContentTemplateID()};
        int actionPackId = actionContent.getActionPackID();
        int milestoneID = actionContent.getMilestoneID();
        // The view model's last value is captured before posting. The observer below can then
        // ignore the old value that LiveData redelivers when observing starts.
        final Object previousResult = eventsViewModel.getPostSharedMyResources().getValue();

        // The four checks are independent. An item whose IDs are all zero matches every one and
        // posts four requests.
        if (actionContent.getActionContentTemplateID() == 0 && actionContent.getActionPackID() == 0 && actionContent.getMilestoneID() == 0) {

            eventsViewModel.postShareMyResources(contentID, templateID, actionPackId, milestoneID, 0);

        }
        if (actionContent.getContentID() == 0 && actionContent.getActionPackID() == 0 && actionContent.getMilestoneID() == 0) {

            eventsViewModel.postShareMyResources(contentID, templateID, actionPackId, milestoneID, 1);

        }
        if (actionContent.getContentID() == 0 && actionContent.getActionContentTemplateID() == 0 && actionContent.getMilestoneID() == 0) {

            eventsViewModel.postShareMyResources(contentID, templateID, actionPackId, milestoneID, 2);

        }
        if (actionContent.getContentID() == 0 && actionContent.getActionContentTemplateID() == 0
                && actionContent.getActionPackID() == 0) {

            eventsViewModel.postShareMyResources(contentID, templateID, actionPackId, milestoneID, 3);

        }

        // Observers left from earlier calls are removed first, so one result does not open several
        // choosers.
        eventsViewModel.getPostSharedMyResources().removeObservers(getViewLifecycleOwner());
        eventsViewModel.getPostSharedMyResources().observe(getViewLifecycleOwner(), shareResult -> {
            // A reference comparison: a result object identical to the one seen before posting is
            // ignored.
            if (shareResult == previousResult) {
                return;
            }
            if (shareResult.getMapStringObject() != null) {
                Map<String, Object> map = shareResult.getMapStringObject();
                // The key of the first entry the map's iterator returns decides the outcome. A key
                // of "error" means the server refused the share.
                String errorType = map.entrySet().iterator().next().getKey();

                if (errorType.equals("error")) {
                    SweetAlert.createSweetErrorMessage(getContext(),
                            getString(R.string.user_error),
                            getString(R.string.share_attachment_not_selected))
                            .setConfirmText(getString(R.string.ok))
                            .setConfirmClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss())
                            .show();

                } else {
                    // Get your link
                    String link = map.get("share_link").toString();
                    List<Intent> targetedShareIntents = new ArrayList<>();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Attachment");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, actionContent.getContentName() + ":  " + link);
                    // The wildcard type lets the chooser offer every app that accepts a send
                    // intent.
                    shareIntent.setType("*/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // Targets the default SMS app. getDefaultSmsPackage returns null when there is
                    // none, and setPackage(null) leaves the intent untargeted.
                    String smsPkg = Telephony.Sms.getDefaultSmsPackage(getActivity());
                    Intent smsIntent = new Intent(Intent.ACTION_SEND);
                    smsIntent.setPackage(smsPkg);
                    smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    smsIntent.setType("text/x-vcard");
                    smsIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Attachment");
                    smsIntent.putExtra(Intent.EXTRA_TEXT, actionContent.getContentName() + ":  " + link);
                    smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Plain-text send to one fixed package. The new-task and clear-top flags are
                    // set here as well.
                    Intent shareIntent1 = new Intent(Intent.ACTION_SEND);
                    shareIntent1.setType("text/plain");
                    shareIntent1.setPackage("com.whatsapp");
                    shareIntent1.putExtra(Intent.EXTRA_SUBJECT, "Share Attachment");
                    shareIntent1.putExtra(Intent.EXTRA_TEXT, actionContent.getContentName() +
                            ":  " + link);
                    shareIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    Uri printUri = Uri.parse("/data/data/com.ralnevan.acto/files/attachments/" + actionContent.getContentFileName());

                    Intent printIntent = new Intent("org.androidprinting.intent.action.PRINT");
                    printIntent.setDataAndType(printUri, "text/plain");
                    targetedShareIntents.add(shareIntent1);
                    targetedShareIntents.add(smsIntent);
                    targetedShareIntents.add(shareIntent);
                    // The chooser wraps the generic intent. EXTRA_INITIAL_INTENTS puts the three
                    // targeted intents first, in the order added.
                    Intent chooser = Intent.createChooser(shareIntent, getString(R.string.share_attachment));
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));

                    // If no activity can handle the chooser, nothing is shown. Request code 100
                    // comes back through onActivityResult.
                    if (chooser.resolveActivity(requireActivity().getPackageManager()) != null) {
                        startActivityForResult(chooser, 100);
                    }
                }
            } else if (shareResult.getError() != null) {
                SweetAlert.createSweetErrorMessage(getContext(),
                        getString(R.string.user_error),
                        getString(R.string.share_attachment_not_selected))
                        .setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss())
                        .show();
            }
        });
    }

    /**
     * Opens ShareAttachmentFragment for the non-zero ID, placed in its own slot (content,
     * template, action pack, milestone) with the other slots zero and the fixed value 55. This
     * fragment is passed as the listener, so attachmentShared pops that page. A content item that
     * also has pack and milestone IDs, but no template, is still shared by its content ID.
     */
    @Override
    public void openShareAttachmentOptionsEmailDialog(ActionContent actionContent) {
        if ((actionContent.getActionContentTemplateID() == 0) && (actionContent.getActionPackID() == 0) && (actionContent.getMilestoneID() == 0)) {

            openFragment(ShareAttachmentFragment.getInstance("single", this, actionContent.getContentID(), 0, 0, 0, 55, actionContent.getContentName()));

        } else if ((actionContent.getActionContentTemplateID() == 0) && (actionContent.getActionPackID() != 0) && (actionContent.getMilestoneID() != 0) && (actionContent.getContentID() != 0)) {

            openFragment(ShareAttachmentFragment.getInstance("single", this, actionContent.getContentID(), 0, 0, 0, 55, actionContent.getContentName()));

        }
        // From here the checks are independent of the first pair and of each other, so an item
        // with several zero IDs can match more than one.
        if ((actionContent.getContentID() == 0) && (actionContent.getActionPackID() == 0) && (actionContent.getMilestoneID() == 0)) {

            openFragment(ShareAttachmentFragment.getInstance("single", this, 0, actionContent.getActionContentTemplateID(), 0, 0, 55, actionContent.getContentName()));

        }
        if ((actionContent.getContentID() == 0) && (actionContent.getActionContentTemplateID() == 0) && (actionContent.getMilestoneID() == 0)) {

            openFragment(ShareAttachmentFragment.getInstance("single", this, 0, 0, actionContent.getActionPackID(), 0, 55, actionContent.getContentName()));

        }
        if ((actionContent.getContentID() == 0) && (actionContent.getActionContentTemplateID() == 0) && (actionContent.getActionPackID() == 0)) {

            openFragment(ShareAttachmentFragment.getInstance("single", this, 0, 0, 0, actionContent.getMilestoneID(), 55, actionContent.getContentName()));

        }
    }

    @Override
    public boolean isOnline() {
        return super.isOnline();
    }

    @Override
    public void showWarningMessage(String message) {
        showWarning(message);
    }

    /**
     * Deletes the plain files directly inside cacheDir/ACTO/<actionPackID>. The folder itself
     * stays. A non-empty subdirectory's delete returns false, and that result is ignored. A
     * missing path or a plain file does nothing.
     */
    public void deleteActionPack(int actionPackID) {
        File actionPackFile = new File(requireActivity().getCacheDir() + "/ACTO/" + actionPackID);
        if (actionPackFile.isDirectory()) {
            String[] children = actionPackFile.list();
            for (int i = 0; i < children.length; i++) {
                new File(actionPackFile, children[i]).delete();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * binding is cleared before super, so callbacks that arrive during or after teardown see null.
     */
    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /**
     * Grid adapter for event presentations. Each cell is inflated fresh, gets an icon for its
     * content type, a popup menu of share, bookmark and download actions, and a tap action that
     * opens the matching viewer.
     */
    class AdapterPresentation extends BaseAdapter {

        Context context;
        ArrayList<EventActionContentTemplate.EventAttachments> content;

        public AdapterPresentation(Context context, ArrayList<EventActionContentTemplate.EventAttachments> content) {
            this.context = context;
            this.content = content;
        }

        @Override
        public int getCount() {
            return content.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemEventPresentationBinding binding;
            // convertView is not reused, so every getView inflates a new cell and sets up its
            // listeners again.
            binding = ItemEventPresentationBinding.inflate(
                    LayoutInflater.from(requireActivity()),
                    parent,
                    false
            );

            final EventActionContentTemplate.EventAttachments attachments = content.get(position);

            // The attachment's one ID serves as both actionPackID and contentID in the code below.
            final int actionPackID = attachments.getID();
            final int contentID = attachments.getID();
            final int contentTypeID = attachments.getContentTypeID();
            final int isSharable = attachments.getIsSharable();
            final int isDownloadable = attachments.getIsDownloadable();
            final int isBookmarkable = attachments.getIsBookmarkable();
            final String contentName = attachments.getContentName();
            final String contentFileName = attachments.getContentFileName();
            final String contentUrl = attachments.getContentUrl();
            final String description = attachments.getDescription();
            final String thumbnailUrl = attachments.getThumbnailUrl();

            // The viewers take a CollectionResource, so one is built from the attachment's fields.
            final CollectionResource collectionResource = new CollectionResource();
            collectionResource.setID(contentID);
            collectionResource.setContentName(contentName);
            collectionResource.setContentFileName(contentFileName);
            collectionResource.setContentUrl(contentUrl);
            collectionResource.setUpdateDate(attachments.getUpdateDate());
            collectionResource.setContentSize(attachments.getContentSize());

            binding.txtAttachmentName.setText(contentName);

            // 20 dp converted to pixels and rounded. Example: density 2.0 gives (int)(40 + 0.5) =
            // 40 px; density 1.5 gives (int)(30 + 0.5) = 30 px.
            final int padding = (int) (20 * getResources().getDisplayMetrics().density + 0.5f);

            // The menu is built on each click, so the bookmark list is read fresh from the
            // database every time.
            binding.imgMenu.setOnClickListener(v -> {
                FolderResources_Helper folderResourcesHelper = new FolderResources_Helper();
                final ArrayList<Integer> bookmarkList = folderResourcesHelper.getBookmarkContentTempIDList(db);
                PopupMenu popup = new PopupMenu(requireActivity(), binding.imgMenu);
                MenuInflater menuInflater = popup.getMenuInflater();
                menuInflater.inflate(R.menu.my_resource_popup, popup.getMenu());
                // The menu is shown through this helper, not popup.show(), so forcing icons on
                // makes the item icons appear.
                MenuPopupHelper menuHelper = new MenuPopupHelper(getActivity(), (MenuBuilder) popup.getMenu(), binding.imgMenu);
                menuHelper.setForceShowIcon(true);

                MenuItem shareItem = popup.getMenu().findItem(R.id.single_share);
                MenuItem multiShareItem = popup.getMenu().findItem(R.id.multi_share);
                MenuItem bookmarkItem = popup.getMenu().findItem(R.id.bookmark);
                MenuItem downloadItem = popup.getMenu().findItem(R.id.download);
                MenuItem offlineBookmarkItem = popup.getMenu().findItem(R.id.offline);
                offlineBookmarkItem.setVisible(false);

                // Download is offered only for attachment and audio types marked downloadable, and
                // only while online.
                if (attachments.getContentTypeID() == GlobalConstants.CONTENT_ATTACHMENT || attachments.getContentTypeID() == GlobalConstants.CONTENT_AUDIO) {
                    if (attachments.getIsDownloadable() == 1 && isOnline()) {
                        downloadItem.setVisible(true);
                    } else {
                        downloadItem.setVisible(false);
                    }
                } else {
                    downloadItem.setVisible(false);
                }
                // Bookmarking needs feature 127 enabled for the user, the permission string
                // "true", and a bookmarkable item.
                if (UserManagement.isFeatureThere(127, getActivity())
                        && permission.equals("true")) {
                    if (isBookmarkable == 1) {
                        bookmarkItem.setVisible(true);
                        // actionPackID equals contentID here, so this is the same ID the bookmark
                        // case below looks up.
                        if (bookmarkList.contains(actionPackID)) {
                            bookmarkItem.setTitle(getResources().getString(R.string.bookmarked_resource));
                            bookmarkItem.setIcon(R.drawable.svg_action_content_bookmarked);
                        } else {
                            bookmarkItem.setTitle(getResources().getString(R.string.bookmark));
                            bookmarkItem.setIcon(R.drawable.svg_action_content_not_bookmarked);
                        }
                    } else {
                        bookmarkItem.setVisible(false);
                    }
                } else {
                    bookmarkItem.setVisible(false);
                }
                if (isSharable == 1) {
                    shareItem.setVisible(true);
                    multiShareItem.setVisible(true);
                } else {
                    shareItem.setVisible(false);
                    multiShareItem.setVisible(false);
                }

                // Only the template ID is non-zero, so both share paths treat a presentation as a
                // content template.
                final ActionContent tempContent = new ActionContent();
                tempContent.setActionContentTemplateID(contentID);
                tempContent.setContentName(contentName);
                tempContent.setContentID(0);
                tempContent.setMilestoneID(0);
                tempContent.setActionPackID(0);
                tempContent.setUserDownloadId(1);


                popup.setOnMenuItemClickListener(item -> {
                    switch (item.getItemId()) {

                        case R.id.link_to_lesson:
                            FragmentAnimation.transactionWithAnimation(getActivity().getSupportFragmentManager())
                                    .replace(R.id.container, MyResourceToLessonFragment.getInstance(0, actionPackID))
                                    .addToBackStack(null)
                                    .commit();

                            break;

                        case R.id.offline:
                            break;

                        case R.id.bookmark:
                            // The last argument is 1 when the ID is already in the bookmark list
                            // and 0 otherwise. Both cases open the saving page.
                            if (bookmarkList.contains(contentID)) {
                                FragmentAnimation.transactionWithAnimation(getActivity().getSupportFragmentManager())
                                        .replace(R.id.container, MyResourceSavingFragment.getInstance(0, 0, contentID, 0, 1))
                                        .addToBackStack(null)
                                        .commit();
                            } else {
                                FragmentAnimation.transactionWithAnimation(getActivity().getSupportFragmentManager())
                                        .replace(R.id.container, MyResourceSavingFragment.getInstance(0, 0, contentID, 0, 0))
                                        .addToBackStack(null)
                                        .commit();
                            }
                            break;

                        case R.id.download:
                            String downloadFileName;
                            // Adds ".pdf" when the display name or the stored file name contains
                            // "PDF" or "pdf". Example: name "Report" with file "r.pdf" becomes
                            // "Report.pdf". Name "Report" with file "r.docx" stays "Report".
                            if (contentName.contains("PDF") || contentName.contains("pdf")) {
                                downloadFileName = contentName.concat(".pdf");
                            } else if (contentFileName.contains("PDF") || contentFileName.contains("pdf")) {
                                downloadFileName = contentName.concat(".pdf");
                            } else {
                                downloadFileName = contentName;
                            }
                            downloadAttachment(contentUrl, downloadFileName, contentID);
                            break;
                        case R.id.single_share:
                            openShareAttachmentOptionsEmailDialog(tempContent);
                            break;

                        case R.id.multi_share:
                            openShareAttachmentOptionsOtherDialog(tempContent);
                            break;
                    }

                    return true;
                });
                menuHelper.show();
            });
            // Picks the icon by content type ID. Type IDs not listed keep the layout's default
            // icon.
            switch (contentTypeID) {
                case 1: // Attachments

                    binding.imgAttachmentIcon.setPadding(5, 5, 5, 5);

                    // Is there a thumbnail ?
                    if (thumbnailUrl != null) {
                        Glide.with(binding.imgAttachmentIcon.getContext())
                                .load(thumbnailUrl)
                                .fitCenter()
                                .into(binding.imgAttachmentIcon);
                    } else {
                        // Based on content type - set a predefined image for file type
                        String contentType = "";
                        // Without a thumbnail, the file extension maps to a MIME type, which picks
                        // one of the four document icons.
                        if (!StringDataHelper.isNull(contentFileName)) {
                            String extension = "";
                            // The extension is the text after the last dot, and only when that dot
                            // is not the first character. "report.pdf" gives "pdf"; ".pdf" and
                            // "report" give an empty extension.
                            int dotIndex = contentFileName.lastIndexOf('.');
                            if ((dotIndex > 0)) {
                                extension = contentFileName.substring(dotIndex + 1);
                            }
                            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                            // getMimeTypeFromExtension returns null for an empty or unknown
                            // extension.
                            contentType = mimeTypeMap.getMimeTypeFromExtension(extension);
                        }
                        if (!StringDataHelper.isNull(contentType)) {
                            switch (contentType) {
                                case "application/pdf":
                                case "application/PDF":
                                    binding.imgAttachmentIcon.setImageResource(R.drawable.svg_file_pdf_new);
                                    break;
                                case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                                case "application/msword":
                                    binding.imgAttachmentIcon.setImageResource(R.drawable.svg_file_doc_new);
                                    break;
                                case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                                case "application/vnd.ms-powerpoint":
                                    binding.imgAttachmentIcon.setImageResource(R.drawable.svg_file_ppt_new);
                                    break;
                                case "application/vnd.ms-excel":
                                case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                                    binding.imgAttachmentIcon.setImageResource(R.drawable.svg_file_xls_new);
                                    break;
                                // Any other resolved MIME type keeps the icon as it is.
                                default:
                                    break;
                            }
                        }
                    }
                    // Runs each time an attachment cell is drawn, clearing the cached files under
                    // this attachment's ID.
                    deleteActionPack(actionPackID);
                    break;
                case 2:  // Video
                case 9:  // Video Questionnaire
                case 14: // Video Conditional
                    // The description field holds JSON that carries the video's thumbnail URL and,
                    // once processed, its video URL.
                    VideoDescription videoDescription = new Gson().fromJson(description, VideoDescription.class);
                    String thumbUrl = videoDescription.getThumbnail_url();
                    Glide.with(binding.imgAttachmentIcon.getContext())
                            .load(thumbUrl)
                            .fitCenter()
                            .into(binding.imgAttachmentIcon);
                    break;
                case 3:  // Audio
                    if (isOnline()) {
                        binding.imgAttachmentIcon.setImageResource(R.drawable.svg_audio);
                        // The larger padding is added only to the online audio icon; the offline
                        // icon keeps the padding from the layout.
                        binding.imgAttachmentIcon.setPadding(padding, padding, padding, padding);
                    } else {
                        binding.imgAttachmentIcon.setImageResource(R.drawable.svg_audio_offline);
                    }

                    break;
                case 4:  // Gallery
                    Glide.with(binding.imgAttachmentIcon.getContext()).load(contentUrl).fitCenter().into(binding.imgAttachmentIcon);
                    break;
                case 5: // Questionnaire
                    binding.imgAttachmentIcon.setImageResource(R.drawable.svg_checklist_black);
                    break;
                case 6: // Youtube Video
                    // The video ID is the embed URL with its fixed prefix and query suffix
                    // removed. Example: an embed URL for abc123 with exactly that suffix gives
                    // abc123, which is then placed between the thumbnail host and "/0.jpg".
                    String id = contentUrl.replace("https://www.youtube.com/embed/", "").replace("?hd=1&rel=0&autohide=1&showinfo=0", "");
                    String youtubeThumbnailUrl = "http://img.youtube.com/vi/" + id + "/0.jpg";
                    Glide.with(binding.imgAttachmentIcon.getContext())
                            .load(youtubeThumbnailUrl)
                            .fitCenter()
                            .into(binding.imgAttachmentIcon);
                    break;
                case 7: // Scorm
                    binding.imgAttachmentIcon.setImageResource(R.drawable.svg_scorm_icon);
                    break;
                case 8:  // Link to 3rd party site
                case 11: // Smart Link
                case 12: // Smart Link to Q
                case 13: // Smart Link to VQ
                    binding.imgAttachmentIcon.setImageResource(R.drawable.svc_link);
                    break;
                case 10: // e-Sign
                    binding.imgAttachmentIcon.setImageResource(R.drawable.svg_digital_sign_black);
                    break;
            }

            // The tap action follows the same content type IDs as the icon switch. Questionnaire
            // and sign types do nothing.
            binding.imgAttachmentIcon.setOnClickListener(v -> {
                String contentType = "";
                switch (contentTypeID) {
                    case 1: // PDF, Word, other
                        if (!StringDataHelper.isNull(contentFileName)) {
                            String extension = "";
                            int dotIndex = contentFileName.lastIndexOf('.');
                            String fileName = contentFileName.substring(dotIndex + 1);
                            if ((dotIndex > 0)) {
                                extension = contentFileName.substring(dotIndex + 1);
                            }
                            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                            contentType = mimeTypeMap.getMimeTypeFromExtension(extension);
                        }

                        String filePath = "/data/data/com.ralnevan.acto/files/ACTO/" + actionPackID + "/attachments/" + contentID;
                        // No viewer opens when the extension does not resolve to a MIME type.
                        if (!StringDataHelper.isNull(contentType)) {
                            // PDFs open in the PDF viewer. Every other resolved type opens the
                            // generic attachment viewer.
                            if (contentType.equals("application/pdf") ||
                                    contentType.equals("application/PDF")) {
                                PdfFullscreenFragment fragment = PdfFullscreenFragment.getInstance(collectionResource);
                                openFragment(fragment);

                            } else {
                                AttachmentFullScreenFragment fragment = AttachmentFullScreenFragment.getInstance(collectionResource, 0);
                                openFragment(fragment);
                            }
                        }
                        break;
                    case 2:  // Video
                    case 9:  // Video Questionnaire
                    case 14: // Video Conditional

                        // Play hosted video
                        VideoDescription videoDescription = new Gson().fromJson(description, VideoDescription.class);
                        // Without a processed video URL a warning is shown instead of playback.
                        // The resource's URL is replaced with the video URL before the player
                        // opens.
                        if (videoDescription.getVideo_url() != null) {
                            // Go to video playback fragment
                            collectionResource.setContentUrl(videoDescription.getVideo_url());
                            VideoFragment videoFragment = VideoFragment.getInstance(collectionResource);
                            openVideoFragment(videoFragment);
                        } else {
                            SweetAlert.createSweetWarningMessage(getActivity(), getString(R.string.user_error), getString(R.string.video_not_ready))
                                    .setConfirmText(getString(R.string.ok))
                                    .setConfirmClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss())
                                    .show();
                        }
                        break;
                    case 3:  // Audio
                        AudioFragment audioFragment = AudioFragment.getInstance(contentUrl, contentName, -1, 0, contentID, 1, 0, true, false);
                        openFragment(audioFragment);

                        break;
                    case 4:   // Gallery
                        GalleryExpanderFragment galleryExpanderFragment = GalleryExpanderFragment.getInstance(collectionResource, 0);
                        openFragment(galleryExpanderFragment);
                        break;
                    case 5: // Questionnaire
                        break;
                    case 6: // Youtube Video
                        YoutubePlayerFragment youtubePlayerFragment;
                        // Same ID extraction as for the thumbnail. The resource's URL is replaced
                        // with the bare video ID that the player receives.
                        collectionResource.setContentUrl(contentUrl.replace("https://www.youtube.com/embed/", "").replace("?hd=1&rel=0&autohide=1&showinfo=0", ""));
                        youtubePlayerFragment = YoutubePlayerFragment.getInstance(collectionResource);
                        openVideoFragment(youtubePlayerFragment);
                        break;
                    case 7: // Scorm
                        ScormFragment scormFragment = ScormFragment.getInstance(collectionResource, "", 0);
                        openFragment(scormFragment);
                        break;
                    case 8:  // Link to 3rd party site
                    case 11: // Smart Link
                    case 12: // Smart Link to Q
                    case 13: // Smart Link to VQ

                        // Go to web view
                        WeakReference<String> currDomain = new WeakReference<>(UserManagement.getDomainName(binding.imgAttachmentIcon.getContext()));
                        // Links on the user's own domain portal are treated as smart download
                        // links. Their "token" query parameter is posted, and the returned message
                        // is shown in a dialog. Other links open in a web view. Errors from the
                        // post show an alert.
                        if (contentUrl.contains(currDomain.get() + ".portal.example")) {
                            // HttpUrl.parse returns null for a URL it can't parse, and
                            // queryParameter returns null when there is no token parameter.
                            HttpUrl httpUrl = HttpUrl.parse(contentUrl);
                            String shortToken = httpUrl.queryParameter("token");
                            // The request runs on the IO scheduler and results arrive on the main
                            // thread, where the dialogs are built.
                            BackendManager.getInstance().postSmartDownloadLink(shortToken)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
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
                                            SweetAlert.descriptionDialog(binding.imgAttachmentIcon.getContext(),
                                                    smartDownloadLink.getMessage())
                                                    .show();
                                        }
                                    });
                        } else {
                            // The three smart-link types pass 0, 1 or 2 to
                            // ThirdPartyLinkWebFragment. Type 8 opens the general web view.
                            switch (contentTypeID) {
                                case 11: // Smart Link
                                    ThirdPartyLinkWebFragment linkWebFragment = ThirdPartyLinkWebFragment.getInstance(collectionResource, (byte) 0);
                                    openFragment(linkWebFragment);
                                    break;
                                case 12: // Smart Link to Q
                                    ThirdPartyLinkWebFragment smartLinkToQFragment = ThirdPartyLinkWebFragment.getInstance(collectionResource, (byte) 1);
                                    openFragment(smartLinkToQFragment);
                                    break;
                                case 13: // Smart Link to VQ
                                    ThirdPartyLinkWebFragment smartLinkToVQFragment = ThirdPartyLinkWebFragment.getInstance(collectionResource, (byte) 2);
                                    openFragment(smartLinkToVQFragment);
                                    break;
                                default:
                                    GeneralWebFragment generalWebFragment = GeneralWebFragment.getInstance(collectionResource, false);
                                    openFragment(generalWebFragment);
                                    break;
                            }
                        }
                        break;
                    case 10:  // Sign
                        break;
                }
            });

            return binding.getRoot();
        }
    }

    /**
     * List adapter for speakers or sponsors. The cell layout is shared, and instanceof picks which
     * fields fill it. A tap opens the detail page with the event and whichever of speaker or
     * sponsor applies; the other is passed as null.
     */
    private class SpeakersAndSponsorsAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<Object> content;
        private Events mainEvent;

        public SpeakersAndSponsorsAdapter(Context context, Events mainEvent, ArrayList<Object> content) {
            this.context = context;
            this.mainEvent = mainEvent;
            this.content = content;
        }

        @Override
        public int getCount() {
            return content.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemEventSpeakersAndSponsorsBinding binding;
            binding = ItemEventSpeakersAndSponsorsBinding.inflate(
                    LayoutInflater.from(requireActivity()),
                    parent,
                    false
            );

            if (content.get(position) instanceof EventSpeakers.Speaker) {
                EventSpeakers.Speaker speaker = (EventSpeakers.Speaker) content.get(position);

                // The full name is first and last name joined by a space, so a null part shows as
                // the text "null".
                String speakerName = speaker.getFirstName() + " " + speaker.getLastName();
                binding.txtSpeakerSponsorName.setText(speakerName);
                binding.txtSpeakerCompany.setText(speaker.getCompany());
                ImageLoader.loadImageInto(speaker.getImageUrl(), binding.imgEventSponsor, binding.txtinitials);
                binding.layoutSpeakSponsorItem.setOnClickListener(v -> openFragment(EventDetailSponsorSpeakerFragment.getInstance(getString(R.string.event_speaker_detail), mainEvent, speaker, null)));
            } else if (content.get(position) instanceof EventSponsors.Sponsor) {
                // Sponsors have no company line, so that view is hidden.
                binding.txtSpeakerCompany.setVisibility(View.GONE);

                EventSponsors.Sponsor sponsor = (EventSponsors.Sponsor) content.get(position);

                binding.txtSpeakerSponsorName.setText(sponsor.getName());
                ImageLoader.loadImageInto(sponsor.getImageUrl(), binding.imgEventSponsor, binding.txtinitials);
                binding.layoutSpeakSponsorItem.setOnClickListener(v -> openFragment(EventDetailSponsorSpeakerFragment.getInstance(getString(R.string.event_sponsor_detail), mainEvent, null, sponsor)));
            }
            return binding.getRoot();
        }
    }

    /**
     * Grid of event collections read from the local database. Tapping a picture leaves the event
     * pages for that collection's My Resources page. The menu icon opens the share popup.
     */
    private class MyResourcesAdapter extends BaseAdapter {

        Context context;
        List<Collection> collectionList;

        public MyResourcesAdapter(Context context, List<Collection> collectionList) {
            this.context = context;
            this.collectionList = collectionList;
        }

        @Override
        public int getCount() {
            return collectionList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemCollectionBinding binding = ItemCollectionBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false);
            final Collection collection = collectionList.get(position);

            String collectionName = collection.getCollectionName();
            String url = collection.getImageUrl();

            Glide.with(requireActivity())
                    .load(url)
                    .placeholder(GlideImageCache.showCircularProgressDrawable(binding.imgItemMenu.getContext(), 2))
                    .into(binding.inPictureImage);

            binding.txtCollectionName.setText(collectionName);

            binding.inPictureImage.setOnClickListener(v -> {
                // The parent collection is loaded from the local database on first tap when the
                // object has none yet.
                if (collection.getParent() == null) {
                    collection.setParent(Collection_Helper.getCollectionFromID(collection.getParentID(), BackendManager.getInstance().openDatabase()));
                }

                FragmentManager fm = requireActivity().getSupportFragmentManager();
                // Each popBackStack call queues one pop. With N entries, N pops are queued before
                // the replace below commits, so the My Resources page ends up over an empty back
                // stack.
                for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                    fm.popBackStack();
                }

                // The replace is not added to the back stack, so Back does not return to the event
                // pages.
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new MyResourcesFragment(collection))
                        .commit();
            });

            binding.imgItemMenu.setOnClickListener(v -> clickCollectionMenu(collection, binding.imgItemMenu));

            return binding.getRoot();
        }
    }

    /**
     * Tile grid for the event's action packs. Each pack from the server is combined with the
     * user's local download record (progress, due date, bookmark, completion) read from db.
     */
    private class MyActionPackAdapter extends BaseAdapter {

        private List<ActionPack> content;
        private Context context;

        public MyActionPackAdapter(Context context, List<ActionPack> content) {
            this.context = context;
            this.content = content;
        }

        @Override
        public int getCount() {
            return content.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemMyActionPackNewBinding binding;
            binding = ItemMyActionPackNewBinding.inflate(
                    LayoutInflater.from(requireActivity()),
                    parent,
                    false
            );

            final ActionPack actionPack = content.get(position);
            // Looked up by pack ID. Its getters are called below without a check, so each pack
            // shown needs a local record.
            final UserActionPackDownload userActionPackDownload =
                    UserActionPackDownload_Helper.getUAPDByActionPackID(actionPack.getActionPackID(), db);

            final int maxActionsCount = actionPack.getActionsCount();
            final int actionPackID = actionPack.getActionPackID();
            final int currentActionID = userActionPackDownload.getCurrentActionID();
            final int userActionPackDownloadID = userActionPackDownload.getId();
            final String actionPackName = actionPack.getActionPackName();
            int themeColor;
            // An unparsable theme colour falls back to a fixed colour for the bottom border.
            try {
                themeColor = Color.parseColor(actionPack.getThemeColor());
            } catch (IllegalArgumentException exception) {
                themeColor = Color.parseColor("#14988B");
            }
            // Set tile
            binding.titleActionPack.setText(actionPackName);

            int bookmarked = userActionPackDownload.getBookmarked();
            setupBookmark(binding.myActionPackBookmarked, bookmarked);
            // Flips the state stored in the tag, updates the icon at once, writes the local table,
            // then sends the PATCH, whose result is ignored. Example: tag 1 gives request 0, the
            // unchecked icon, and bookmarked 0 both locally and on the server.
            binding.myActionPackBookmarked.setOnClickListener(v -> {
                int currentBookmarkStatus = (Integer) binding.myActionPackBookmarked.getTag();
                int requestBookmarkStatus = (currentBookmarkStatus == 1) ? 0 : 1;

                setupBookmark(binding.myActionPackBookmarked, requestBookmarkStatus);

                UserActionPackDownload_Helper.patchBookmarked(userActionPackDownloadID, requestBookmarkStatus, db);
                bindObservableAndSubscribe(BackendManager.getInstance().patchBookmark(userActionPackDownloadID, new ActionPackBookmark(requestBookmarkStatus)), getNothingSubscriber());
            });

            // Set an image
            String imageUrl = actionPack.getMyActionPacksImageUrl();
            Glide.with(requireActivity())
                    .load(imageUrl)
                    .fitCenter()
                    .into(binding.imgActionPack);

            binding.imgActionPack.setOnClickListener(v -> openOverview(actionPackID, userActionPackDownloadID));

            final int completed = userActionPackDownload.getCompleted();
            final int daysOverdue = userActionPackDownload.getDaysOverdue();
            final int actionsCompleted = userActionPackDownload.getActionsCompleted();

            // Completion as a percentage in float. Example: 3 of 8 actions gives 37.5, shown as 37
            // after the int cast below.
            float percentage = ((float) actionsCompleted / maxActionsCount) * 100.0f;

            final int progressBlack = getResources().getColor(android.R.color.black);
            final int progressRed = getResources().getColor(android.R.color.holo_red_light);

            // Both the image and the continue button open the overview for the same pack and
            // download record.
            binding.myActionPackContinue.setOnClickListener(v -> openOverview(actionPackID, userActionPackDownloadID));


            // Is planned or in progress
            if (actionsCompleted > 0) {
                // The progress ring replaces the "new" badge once at least one action is
                // completed.
                binding.myActionPackPercentage.setValue((int) percentage);
                binding.myActionPackPercentage.setVisibility(View.VISIBLE);
                binding.myActionPackNewAp.setVisibility(View.GONE);

                // The ring turns red only when the pack is overdue and mDomainType is 1. Its
                // contours stay black in every case.
                if (daysOverdue > 0 && mDomainType == 1) {
                    binding.myActionPackPercentage.setBarColor(progressRed);
                    binding.myActionPackPercentage.setInnerContourColor(progressBlack);
                    binding.myActionPackPercentage.setOuterContourColor(progressBlack);
                } else {
                    binding.myActionPackPercentage.setBarColor(progressBlack);
                    binding.myActionPackPercentage.setInnerContourColor(progressBlack);
                    binding.myActionPackPercentage.setOuterContourColor(progressBlack);
                }
                binding.myActionPackContinue.setText(R.string.continues);
            } else {
                // With no completed actions the "new" badge is shown. Its overdue version uses the
                // same domain-type rule.
                binding.myActionPackNewAp.setVisibility(View.VISIBLE);
                binding.myActionPackPercentage.setVisibility(View.GONE);

                if (daysOverdue > 0 && mDomainType == 1) {
                    binding.myActionPackNewAp.setImageResource(R.drawable.svg_new_ap_overdue);
                } else {
                    binding.myActionPackNewAp.setImageResource(R.drawable.svg_new_ap);
                }
                binding.myActionPackContinue.setText(R.string.get_started);
            }

            // Populate due by
            String dueDateStr = userActionPackDownload.getDueDate();

            // Due-date rows appear only for domain type 1. A null or empty due date leaves the
            // text as the layout has it.
            if (mDomainType == 1) {
                binding.myActionPackDueByTitle.setVisibility(View.VISIBLE);
                binding.myActionPackDueBy.setVisibility(View.VISIBLE);
                // Calculate and set due date
                if (!StringDataHelper.isNull(dueDateStr)) {
                    // The input is parsed as GMT. The output is formatted in the device's default
                    // time zone and locale.
                    SimpleDateFormat formatter = new SimpleDateFormat("EEE, LLL d, yyyy");
                    SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    // Set it to GMT time
                    inputFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));

                    Date date = null;
                    try {
                        date = inputFormatter.parse(dueDateStr);

                        // Reset the timeZone
                        inputFormatter.setTimeZone(Calendar.getInstance().getTimeZone());
                    } catch (ParseException e) {
                        // On a parse error date stays null, and the due-by text becomes empty.
                        e.printStackTrace();
                    }

                    String strDate = "";
                    if (date != null) {
                        strDate = formatter.format(date);
                    }
                    binding.myActionPackDueBy.setText(strDate);
                    // If overdue, make the date red
                    if (daysOverdue > 0) {
                        binding.myActionPackDueByTitle.setTextColor(progressRed);
                        binding.myActionPackDueBy.setTextColor(progressRed);
                    } else if (daysOverdue == 0 && completed != 1) {
                        // Set today
                        binding.myActionPackDueBy.setText(R.string.today);
                        binding.myActionPackDueBy.setTextColor(progressBlack);
                        binding.myActionPackDueByTitle.setTextColor(progressBlack);
                    } else {
                        binding.myActionPackDueByTitle.setTextColor(progressBlack);
                        binding.myActionPackDueBy.setTextColor(progressBlack);
                    }
                }
            } else { // Don't show date related items
                binding.myActionPackDueByTitle.setVisibility(View.GONE);
                binding.myActionPackDueBy.setVisibility(View.GONE);
            }

            // Completed packs override the due-date row set above: its title becomes "completed"
            // and its text the completion date. The row's visibility stays as set above.
            if (completed == 1) {

                // Make the due date "Completed"
                String completionDateStr = userActionPackDownload.getCompletionDate();
                SimpleDateFormat formatter = new SimpleDateFormat("EEE, LLL d, yyyy");
                Date date = null;
                if (completionDateStr != null) {
                    // Completion dates use the same GMT input format as due dates. A null string
                    // leaves the text empty.
                    SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Set it to GMT time
                    inputFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                    try {
                        date = inputFormatter.parse(completionDateStr);
                        // Reset the timeZone
                        inputFormatter.setTimeZone(Calendar.getInstance().getTimeZone());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                String strDate = "";
                if (date != null) {
                    strDate = formatter.format(date);
                }

                binding.myActionPackDueByTitle.setTextColor(progressBlack);
                binding.myActionPackDueByTitle.setText(R.string.completed);
                binding.myActionPackDueBy.setTextColor(progressBlack);
                binding.myActionPackDueBy.setText(strDate);

                // Hide current action name
                if (mDomainType == 1) {
                    binding.myActionPackCurrentActionNameTitle.setVisibility(View.GONE);
                    binding.myActionPackCurrentActionName.setVisibility(View.GONE);
                } else {
                    binding.myActionPackCurrentActionNameTitle.setVisibility(View.VISIBLE);
                    binding.myActionPackCurrentActionName.setVisibility(View.VISIBLE);
                    Action action = new Action();
                    // The selection is built from the int action ID. With no matching row, the
                    // name comes from a new Action object.
                    String query = "action_id = " + currentActionID;
                    Cursor cursor = db.query("Actions", null, query, null, null, null, null);
                    if (cursor.getCount() != 0) {
                        cursor.moveToFirst();
                        action = Action_Helper.cursorToAction(cursor);
                    }
                    cursor.close();

                    binding.myActionPackCurrentActionName.setText(action.getActionName());
                }
                // Completed packs always get black ring colours and a "review" button, whatever
                // their overdue count.
                binding.myActionPackPercentage.setBarColor(progressBlack);
                binding.myActionPackPercentage.setInnerContourColor(progressBlack);
                binding.myActionPackPercentage.setOuterContourColor(progressBlack);
                binding.myActionPackContinue.setText(R.string.review);
            } else {
                // Unfinished packs restore the "due by" title and show the current action's name,
                // looked up in the local Actions table.
                binding.myActionPackDueByTitle.setText(R.string.due_by);
                binding.myActionPackCurrentActionNameTitle.setVisibility(View.VISIBLE);
                binding.myActionPackCurrentActionName.setVisibility(View.VISIBLE);
                Action action = new Action();
                String query = "action_id = " + currentActionID;
                Cursor cursor = db.query("Actions", null, query, null, null, null, null);
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    action = Action_Helper.cursorToAction(cursor);
                }
                cursor.close();

                binding.myActionPackCurrentActionName.setText(action.getActionName());
            }

            // The theme colour, or its fallback, is used only for the bottom border strip.
            binding.borderActionPackBottom.setBackgroundColor(themeColor);

            return binding.getRoot();
        }
    }

    /**
     * List of an event's forum posts. Each row shows the poster, title, date, counts of images,
     * videos and PDF attachments grouped by extension, and a comment count. A tap opens the post's
     * comment page.
     */
    private class FormsAdapter extends BaseAdapter {

        Context context;
        private ArrayList<EventFormPost.FormPostDetail> listOfPosts;
        private int eventID;

        public FormsAdapter(Context context, ArrayList<EventFormPost.FormPostDetail> listOfPosts, int eventID) {
            this.context = context;
            this.listOfPosts = listOfPosts;
            this.eventID = eventID;
        }

        @Override
        public int getCount() {
            return listOfPosts.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemEventFormsBinding binding = ItemEventFormsBinding.inflate(LayoutInflater.from(requireActivity()),
                    parent, false);
            final EventFormPost.FormPostDetail postDetail = listOfPosts.get(position);
            // The post's user field holds JSON that is parsed into the poster's name and picture
            // URL.
            EventFormPost.FormPostUser postUser = new Gson().fromJson(postDetail.getUser(), EventFormPost.FormPostUser.class);
            ArrayList<EventFormPost.FormPostAttachment> attachments = new ArrayList<>();
            ArrayList<EventFormPost.FormPostComments> comments = new ArrayList<>();
            JsonArray attachmentsInfo = postDetail.getAttachments();
            JsonArray commentsInfo = postDetail.getForumPostComments();

            String extension;
            // Null attachment or comment arrays are treated as empty lists.
            if (attachmentsInfo != null) {
                for (int i = 0; i < attachmentsInfo.size(); i++) {
                    EventFormPost.FormPostAttachment attachment = new Gson().fromJson(attachmentsInfo.get(i), EventFormPost.FormPostAttachment.class);
                    attachments.add(attachment);
                }
            }

            if (commentsInfo != null) {
                for (int i = 0; i < commentsInfo.size(); i++) {
                    EventFormPost.FormPostComments comment = new Gson().fromJson(commentsInfo.get(i), EventFormPost.FormPostComments.class);
                    comments.add(comment);
                }
            }

            ImageLoader.loadImageInto(postUser.getProfilePictureurl(), binding.imgFormPoster, binding.txtinitials);
            binding.txtPostTittle.setText(postDetail.getTittle());
            binding.txtPostDate.setText(postDetail.getWasPosted());
            binding.txtPostBy.setText(postUser.getFullName());

            int images = 0;
            int videos = 0;
            int attach = 0;

            if (attachments.size() > 0) {
                for (int i = 0; i < attachments.size(); i++) {
                    extension = attachments.get(i).getExtention();
                    // Extensions match exactly and case-sensitively, except PDF, which also
                    // accepts upper case. Any other, for example "JPG" or "docx", shows an
                    // invalid-format alert once per such attachment each time the row is drawn. A
                    // null extension makes the string switch throw NullPointerException.
                    switch (extension) {
                        case "jpg":
                        case "png":
                        case "jpeg":
                        case "gif":
                            images++;
                            break;
                        case "pdf":
                        case "PDF":
                            attach++;
                            break;
                        case "mov":
                        case "wmv":
                        case "flv":
                        case "avi":
                        case "mp4":
                            videos++;
                            break;
                        default:
                            SweetAlert.createSweetWarningMessage(getActivity(), getString(R.string.user_error), getString(R.string.invalid_format))
                                    .setConfirmText(getString(R.string.ok))
                                    .setConfirmClickListener(SweetAlertDialog::dismiss)
                                    .show();
                            break;
                    }
                }

                // Each counter is shown with its icon only when its count is above zero; otherwise
                // it is hidden.
                if (images > 0) {
                    binding.textPostImages.setText(" " + images);
                    binding.textPostImages.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_image, 0, 0, 0);
                } else {
                    binding.textPostImages.setVisibility(View.GONE);
                }
                if (videos > 0) {
                    binding.textPostVideos.setText(" " + videos);
                    binding.textPostVideos.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_videos, 0, 0, 0);
                } else {
                    binding.textPostVideos.setVisibility(View.GONE);
                }
                if (attach > 0) {
                    binding.textPostAttachment.setText("" + attach);
                    binding.textPostAttachment.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_attach_file_light_black, 0, 0, 0);
                } else {
                    binding.textPostAttachment.setVisibility(View.GONE);
                }
            } else {
                binding.textPostImages.setVisibility(View.GONE);
                binding.textPostVideos.setVisibility(View.GONE);
                binding.textPostAttachment.setVisibility(View.GONE);
            }

            // The comment counter is the rightmost item when there are comments, so the other
            // counters keep their layout positions.
            if (comments.size() > 0) {
                binding.textPostCommentCount.setText(" " + comments.size());
                binding.textPostCommentCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_comments_icon, 0, 0, 0);
            } else {
                // Without comments, the rightmost visible counter is pinned to the parent's end
                // and its LEFT_OF rule is cleared. With videos but no PDFs, images are anchored
                // left of the videos counter. Example: 0 comments, 2 images, 1 video puts videos
                // at the end with images to their left.
                if (attach > 0) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.textPostAttachment.getLayoutParams();
                    int align = RelativeLayout.ALIGN_PARENT_END;
                    params.addRule(align);
                    // addRule with anchor 0 removes the LEFT_OF rule, so only the alignment to the
                    // parent's end applies.
                    params.addRule(RelativeLayout.LEFT_OF, 0);
                    binding.textPostAttachment.setLayoutParams(params);
                } else if (videos > 0) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.textPostVideos.getLayoutParams();
                    int align = RelativeLayout.ALIGN_PARENT_END;
                    params.addRule(align);
                    params.addRule(RelativeLayout.LEFT_OF, 0);
                    binding.textPostVideos.setLayoutParams(params);
                    params = (RelativeLayout.LayoutParams) binding.textPostImages.getLayoutParams();
                    params.addRule(RelativeLayout.LEFT_OF, binding.textPostVideos.getId());
                    binding.textPostImages.setLayoutParams(params);
                } else if (images > 0) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.textPostImages.getLayoutParams();
                    int align = RelativeLayout.ALIGN_PARENT_END;
                    params.addRule(align);
                    params.addRule(RelativeLayout.LEFT_OF, 0);
                    binding.textPostImages.setLayoutParams(params);
                }
                binding.textPostCommentCount.setVisibility(View.GONE);
            }

            // Opens the comment page for the post's ID, with the fixed string
            // "notification_video_null" and this adapter's event ID.
            binding.layoutFormItem.setOnClickListener(v -> openFragment(EventForumCommentsFragment.getInstance(postDetail.getId(), "notification_video_null", eventID)));

            return binding.getRoot();
        }
    }
}
