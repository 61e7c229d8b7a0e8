/*
 * Shows one event, received as a parcelable argument, and drives signing up for it and joining it
 * as a virtual event. onCreateView fills in the header text and image, looks up the venue's
 * location for a map screen, and watches the registered-seat count to choose which registration
 * state to show. It also builds the list of event sections from the event's JSON arrays and, for
 * virtual events, fetches the event again to set up the join button. The options menu adds the
 * user to or removes them from the event through EventsViewModel, and onPause reports the time
 * spent on the page.
 */
package com.ralnevan.acto.ui.events;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.EventLocationMapGoogleResponse;
import com.ralnevan.acto.data.models.EventUsers;
import com.ralnevan.acto.data.models.Events;
import com.ralnevan.acto.data.models.Events_Helper;
import com.ralnevan.acto.data.models.VirtualEvent;
import com.ralnevan.acto.databinding.FragmentEventDetailBinding;
import com.ralnevan.acto.databinding.ItemEventDetailBinding;
import com.ralnevan.acto.ui.action_pack.MyActionPackFragment;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.PermissionsHelper;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.viewmodel.EventsViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EventDetailFragment extends BaseDeepFragment {

    private FragmentEventDetailBinding binding;
    private EventUsers eventUser;
    private Events event;
    private EventsViewModel eventsViewModel;
    private EventDetailAdatper eventDetailAdatper;
    private Menu menu;
    private boolean isBackFrom;
    /**
     * Opened when the fragment is created and used only to reload the event from local storage
     * after the user leaves the event.
     */
    private SQLiteDatabase db = BackendManager.getInstance().openDatabase();
   /**
    * Filled by the registered-count observer in onCreateView; stays null until the first non-null
    * result arrives.
    */
   private Events.EventRegisterCount registerCount;
    /**
     * Holds the fragment whose Zoom setup waits on the Bluetooth permission result, so the
     * launcher callback knows what to set up.
     */
    private MyActionPackFragment pendingZoomFragment;
    // Registered at construction, as launchers cannot be registered once the fragment is started
    private final ActivityResultLauncher<String> bluetoothPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), isGranted -> {
                // A denied request, or no waiting fragment, leaves Zoom uninitialised and the join
                // button does nothing extra.
                if (isGranted && pendingZoomFragment != null) {
                    pendingZoomFragment.initializeZoom(requireActivity());
                }
            });

    @Override
    public String getToolbarTitle() {
        return getString(R.string.event_detail);
    }
    /**
     * Stores the event under the key "event", which onCreateView reads back with requireArguments,
     * so the fragment must be made through this method.
     */
    public static EventDetailFragment getInstance(Events event){
        EventDetailFragment eventDetailFragment = new EventDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("event", event);
        eventDetailFragment.setArguments(bundle);
        return eventDetailFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEventDetailBinding.inflate(inflater, container, false);
        showActionBar();
        eventsViewModel = new ViewModelProvider(this).get(EventsViewModel.class);
        event = requireArguments().getParcelable("event");
        Gson gson =new Gson();
        // The event's user record arrives as a JSON string; many later branches call getOptIN on
        // it, so they depend on this parse giving a non-null object.
        eventUser = gson.fromJson(event.getEventUser(), EventUsers.class);
        String name = event.getEventName();
        String image = event.getImageUrl();
        String venue = event.getVenue();
        String startTime = event.getStartDate();
        String formattedStartTime = event.getStartTimeFormatted();
        String endTime = event.getEndDate();
        String formattedEndTime = event.getEndTimeFormatted();
        String coordinator = event.getCoordinator();
        String detail = event.getDetails();
        String eventDueDate = event.getRegistrationDueDate();

        try {
            // The coordinator row stays hidden unless the text has non-whitespace content; the
            // bold label goes through Html while the name is appended as plain text, so markup in
            // the name is not interpreted.
            if (coordinator!=null && coordinator.trim().length() > 0 && !coordinator.equals("")) {
                binding.txtEventCoordinator.setVisibility(View.VISIBLE);
                binding.txtEventCoordinator.setText(Html.fromHtml("<b>" + getString(R.string.event_coordinator) + ":</b> "));
                binding.txtEventCoordinator.append(coordinator);
            }
            if (detail!=null && detail.trim().length() > 0 && !detail.equals("")) {
                binding.txtEventDetailTitle.setVisibility(View.VISIBLE);
                binding.txtEventDetail.setVisibility(View.VISIBLE);
                binding.txtEventDetail.setText(detail);
            }
            // Dates arrive as yyyy-MM-dd and are shown as weekday, day, short month name and year;
            // the formatter is re-created for the end date so both parses start from the same
            // input pattern.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date dateObj = format.parse(startTime);
            format.applyPattern("EEE, d MMM yyyy");
            String newDateStr = format.format(dateObj);
            binding.txtEventStartDate.setText(Html.fromHtml("<b>"+ getString(R.string.start) + ": </b>"));
            binding.txtEventStartDate.append(newDateStr + " | " + formattedStartTime+" EST");
            format = new SimpleDateFormat("yyyy-MM-dd");
            dateObj = format.parse(endTime);
            format.applyPattern("EEE, d MMM yyyy");
            newDateStr = format.format(dateObj);
            binding.txtEventEndDate.setText(Html.fromHtml("<b>"+ getString(R.string.end) + ": </b>"));
            binding.txtEventEndDate.append(newDateStr + " | " + formattedEndTime);
        } catch (ParseException e) {
            Events_Helper.fetchAllEvents();  // Date could not be parsed: refresh the events and open the event list.
            openFragment(new MyEventsFragment());
        }
        // Glide loads the image URL in the background and scales it with fitCenter so the whole
        // picture fits the view.
        RequestBuilder<Drawable> builder = Glide.with(binding.imgEvent.getContext()).load(image).fitCenter();
        builder.into(binding.imgEvent);
        binding.txtEventName.setText(name);
        // The underline span covers the whole venue text so it reads as a tappable link.
        SpannableString content = new SpannableString(venue);
        content.setSpan(new UnderlineSpan(),0,content.length(),0);
        binding.txtEventVenue.setText(content);
        PermissionsHelper.checkLocationPermision(getActivity());

        // Both permission results are captured once here, so the venue click handler keeps using
        // these values even if the user grants permission later in the same view's life.
        boolean isLocationGranted = PermissionsHelper.isPermissionGranted(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        boolean isCoarseLocationGranted = PermissionsHelper.isPermissionGranted(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);

        // Starts the geocode lookup early so the result may already be waiting when the venue is
        // tapped.
        if(event.getLocartion()!=null)
            eventsViewModel.getMainEventLocation(event.getLocartion());
        binding.txtEventVenue.setMovementMethod(LinkMovementMethod.getInstance());
        binding.txtEventVenue.setOnClickListener(view-> {
            if (isLocationGranted || isCoarseLocationGranted) {
                if (event.getLocartion() != null) {
                    // Removing earlier observers before adding a new one means repeated taps do
                    // not pile up observers that would each start the map activity.
                    eventsViewModel.showMainEventLocation().removeObservers(getViewLifecycleOwner());
                    eventsViewModel.showMainEventLocation().observe(getViewLifecycleOwner(), sessionRepo -> {
                        // Only a response with at least one result is used; the first result's
                        // geometry.location object is turned into latitude and longitude for
                        // EventLocationActivity.
                        if (sessionRepo.getEventLocationMapGoogleResponse() != null
                                && sessionRepo.getEventLocationMapGoogleResponse().getResults().size() > 0) {
                            EventLocationMapGoogleResponse eventLocationMapGoogleResponse = sessionRepo.getEventLocationMapGoogleResponse();
                            JsonObject geometryObject = ((JsonObject) eventLocationMapGoogleResponse.getResults().get(0)).getAsJsonObject("geometry");
                            JsonObject locationObject = geometryObject.getAsJsonObject("location");
                            EventLocationMapGoogleResponse.EventLocationCoordinates coordinates = gson.fromJson(locationObject, EventLocationMapGoogleResponse.EventLocationCoordinates.class);
                            double lat = coordinates.getLat();
                            double lng = coordinates.getLng();
                            Intent intent = new Intent(getActivity(), EventLocationActivity.class);
                            intent.putExtra("lat", lat);
                            intent.putExtra("lng", lng);
                            intent.putExtra("event_name", event.getEventName());
                            startActivity(intent);
                        }
                    });
                } else {
                    SweetAlert.createSweetWarningMessage(getContext(), getString(R.string.user_error), getString(R.string.event_location_not_found)).setConfirmText(getString(R.string.ok))
                            .setConfirmClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss()).show();

                }
            } else{
                // Without location permission, confirming the dialog asks for permission again,
                // and cancelling just closes it.
                SweetAlert.createSweetWarningMessage(getContext(), getString(R.string.user_error), getString(R.string.enable_permission)).setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            PermissionsHelper.checkLocationPermision(getActivity());
                        }).setCancelText(getString(R.string.cancel)).setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss()).show();
            }

        });

        eventsViewModel.getEventRegisteredUserCount(event.getId()).observe(getViewLifecycleOwner(), fetchDataRepo -> {  // get updated count of seats registered by users.
            if (fetchDataRepo.getEventsJsonObject() != null) {
                // isAdded guards the getString calls, because the result can arrive after the
                // fragment has been detached.
                if(isAdded()) {
                    JsonObject eventCount = fetchDataRepo.getEventsJsonObject();
                    registerCount = new Gson().fromJson(eventCount, Events.EventRegisterCount.class);
                    try {

                        // Today is formatted and parsed again to drop the time of day, so
                        // comparisons are by whole days: an event that ends today is not before
                        // currentDate and still counts as open.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Date currentDate = format.parse(format.format(new Date()));
                        Date eventEndDate = format.parse(event.getEndDate());
                        // A finished event stretches the top section to full height, hides the
                        // seat counter and shows the event-ended label.
                        if (eventEndDate.before(currentDate)) {
                            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            binding.layoutEventDetailTop.setLayoutParams(parms);
                            binding.layoutEventSeatLimit.setVisibility(View.GONE);
                            binding.txtEventRegistrDueDate.setText(getString(R.string.event_ended));
                        }else if(eventDueDate!=null) {
                            Date regEndDate = format.parse(eventDueDate);
                            // Once the registration deadline has passed, the top section fills the
                            // screen and the label says registration has ended.
                            if (regEndDate.before(currentDate)) {
                                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                binding.layoutEventDetailTop.setLayoutParams(parms);
                                binding.txtEventRegistrDueDate.setText(getString(R.string.registration_ended));
                            }
                            else if (registerCount.getRegisteredUserCount() < event.getSeatLimit() && eventUser.getOptIN()!=1) {
                                binding.txtEventRegistrDueDate.setText(getString(R.string.event_registration_date) + " " + eventDueDate);
                                binding.txtEventRegistSeatLimit.setText(registerCount.getRegisteredUserCount() + "/" + event.getSeatLimit());
                                binding.layoutEventDetailBottom.setVisibility(View.VISIBLE);

                            } else if (registerCount.getRegisteredUserCount() <= event.getSeatLimit() && eventUser.getOptIN()==1) {
                                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                binding.layoutEventDetailTop.setLayoutParams(parms);
                                binding.txtEventRegistrDueDate.setText(getString(R.string.event_registration_date) + " " + eventDueDate);
                                binding.txtEventRegistSeatLimit.setText(registerCount.getRegisteredUserCount() + "/" + event.getSeatLimit());

                            }
                            else if (registerCount.getRegisteredUserCount() == event.getSeatLimit() && eventUser.getOptIN()!=1) {
                                binding.txtEventRegistrDueDate.setText(getString(R.string.event_registration_date) + " " + eventDueDate);
                                binding.txtEventRegistSeatLimit.setText(registerCount.getRegisteredUserCount() + "/" + event.getSeatLimit() + " : " + getString(R.string.seat_limit_reached));

                            } else if (registerCount.getRegisteredUserCount() == event.getSeatLimit() && eventUser.getOptIN()==1) {
                                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                binding.layoutEventDetailTop.setLayoutParams(parms);
                                binding.txtEventRegistrDueDate.setText(getString(R.string.event_registration_date) + " " + eventDueDate);
                                binding.txtEventRegistSeatLimit.setText(registerCount.getRegisteredUserCount() + "/" + event.getSeatLimit() + " : " + getString(R.string.seat_limit_reached));


                            } else {
                                binding.layoutEventDetailBottom.setVisibility(View.VISIBLE);
                                binding.txtEventRegistrDueDate.setText(getString(R.string.event_registration_date) + " " + eventDueDate);

                            }
                        }
                        else{
                            // With no registration due date, the seat and due-date rows are
                            // hidden; a user who has not opted in gets the register button, and an
                            // opted-in user gets a full-height top section instead.
                            binding.layoutEventSeatLimit.setVisibility(View.GONE);
                            binding.layoutEventRegDueDate.setVisibility(View.GONE);
                            if(eventUser.getOptIN()!=1){
                            binding.layoutEventDetailBottom.setVisibility(View.VISIBLE);
                            }else{
                                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                binding.layoutEventDetailTop.setLayoutParams(parms);

                            }
                        }

                    } catch (ParseException e) {
                        // A date that cannot be parsed is only logged, so the layout keeps
                        // whatever the XML or earlier branches set.
                        e.printStackTrace();
                    }
                }
            }
        });
        // Each section's data comes from a JSON string field when present, or else from the string
        // form of the matching plural getter; either way the text must parse as a JSON array, or
        // the cast fails.
        JsonArray presentationarray;
        JsonParser parser = new JsonParser();
        if(event.getEventActionContentTemplate() != null)
            presentationarray = (JsonArray) parser.parse(event.getEventActionContentTemplate());
        else
            presentationarray = (JsonArray) parser.parse(event.getEventActionContentTemplates().toString());

        JsonArray speakersarray;
        if(event.getEventSpeaker() != null)
            speakersarray = (JsonArray) parser.parse(event.getEventSpeaker());
        else
            speakersarray = (JsonArray) parser.parse(event.getEventSpeakers().toString());

        JsonArray sponsorsarray;
        if(event.getEventSponsor() != null)
            sponsorsarray= (JsonArray) parser.parse(event.getEventSponsor());
        else
            sponsorsarray = (JsonArray) parser.parse(event.getEventSponsors().toString());

        JsonArray actionpackarray;
        if(event.getEventActionPack() != null)
            actionpackarray = (JsonArray) parser.parse(event.getEventActionPack());
        else
            actionpackarray = (JsonArray) parser.parse(event.getEventActionPacks().toString());

        JsonArray eventresourcesarray;
        if(event.getEventCollection() != null)
            eventresourcesarray  = (JsonArray) parser.parse(event.getEventCollection());
        else
            eventresourcesarray = (JsonArray) parser.parse(event.getEventCollections().toString());

        // Names and icons are added under the same conditions and in the same order, so index i in
        // both lists describes the same row; the adapter relies on these lists staying parallel.
        ArrayList<String> eventmenuName = new ArrayList<>();
        if(presentationarray.size()>0)
          eventmenuName.add(getString(R.string.event_detail_presentations));
        if(speakersarray.size()>0)
            eventmenuName.add(getString(R.string.event_detail_speakers));
        if(sponsorsarray.size()>0)
            eventmenuName.add(getString(R.string.event_detail_sponsors));
        if(actionpackarray.size()>0)
            eventmenuName.add(getString(R.string.learn));
        if(eventresourcesarray.size()>0)
            eventmenuName.add(getString(R.string.event_detail_resources));

        ArrayList<Integer> eventmeneIcon = new ArrayList<>();
        if(presentationarray.size()>0)
          eventmeneIcon.add(R.drawable.svg_event_presentation);
        if(speakersarray.size()>0)
            eventmeneIcon.add(R.drawable.svg_event_speakers);
        if(sponsorsarray.size()>0)
            eventmeneIcon.add(R.drawable.svg_event_sponsors);
        if(actionpackarray.size()>0)
            eventmeneIcon.add(R.drawable.svg_action_pack_icon);
        if(eventresourcesarray.size()>0)
            eventmeneIcon.add(R.drawable.svg_event_my_resources);

        // Opted-in users get Agenda inserted at index 0 of both lists. For example, with
        // presentations and speakers present the rows are Agenda, Presentations, Speakers, Forms,
        // Notes; without opt-in they are Presentations, Speakers, Forms, Notes.
        if (eventUser.getOptIN() == 1) {
            eventmenuName.add(0, getString(R.string.event_agenda));
            eventmenuName.add(getString(R.string.event_detail_forms));
            eventmenuName.add(getString(R.string.event_detail_notes));
            eventmeneIcon.add(0,R.drawable.svg_event_agenda);
            eventmeneIcon.add(R.drawable.svg_event_forum);
            eventmeneIcon.add(R.drawable.svg_event_notes);
            eventDetailAdatper = new EventDetailAdatper(eventmenuName,eventmeneIcon);
            binding.eventDetailsList.setAdapter(eventDetailAdatper);
            binding.eventDetailsList.setExpanded(true);
        } else {
            eventmenuName.add(getString(R.string.event_detail_forms));
            eventmenuName.add(getString(R.string.event_detail_notes));
            eventmeneIcon.add(R.drawable.svg_event_forum);
            eventmeneIcon.add(R.drawable.svg_event_notes);
            eventDetailAdatper = new EventDetailAdatper(eventmenuName,eventmeneIcon);
            binding.eventDetailsList.setAdapter(eventDetailAdatper);
            binding.eventDetailsList.setExpanded(true);
        }
        // The button background must be a LayerDrawable whose first layer is a GradientDrawable,
        // or these casts throw; that layer is tinted with the user's theme colour.
        LayerDrawable btnNextBG = (LayerDrawable) binding.btnNext.getBackground();
        GradientDrawable shape = (GradientDrawable) btnNextBG.getDrawable(0);
        shape.setColor(UserManagement.getThemeColor(binding.btnNext.getContext()));
        binding.btnNext.setOnClickListener(view ->{
            openFragment(EventDetailRegisterFragment.getInstance(event));
        });

        // For a virtual event the event is fetched again, and the join controls are set up from
        // its VirtualEvent; if the fresh event has none, the virtual section is hidden.
        if (event.getIs_virtual() == 1) {
            binding.virtualEventEnabled.setVisibility(View.VISIBLE);
            binding.layoutVirtualEvent.setVisibility(View.VISIBLE);
            eventsViewModel.getOneEvent(event.getId()).observe(getViewLifecycleOwner(), getEventRepo -> {
                if (getEventRepo.getEvent() != null) {
                    if (getEventRepo.getEvent().getVirtualEvent() != null) {
                        setVirtualEvent(getEventRepo.getEvent(), getEventRepo.getEvent().getVirtualEvent());
                    } else {
                        binding.layoutVirtualEvent.setVisibility(View.GONE);
                    }

                }
            });
        } else {
            binding.layoutVirtualEvent.setVisibility(View.GONE);
            binding.virtualEventEnabled.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    /**
     * The join button starts disabled and is enabled only when the event is live, the parsed user
     * has opted in or opt-in is mandatory, and getCanJoin is true. Zoom is set up right away in
     * that case, and on Android 12 (API S) and later it waits for the BLUETOOTH_CONNECT runtime
     * permission if that is not yet granted.
     */
    private void setVirtualEvent(Events event, VirtualEvent virtualEvent) {
        boolean enableButton = false;

        if (virtualEvent.isLive() != null) {
            if (virtualEvent.isLive()) {
                binding.txtVirtualEventIsLive.setVisibility(View.VISIBLE);
               // This reads getEventUsers, not the getEventUser string parsed into the eventUser
               // field, so the two checks can see different records.
               EventUsers eventUsers = new Gson().fromJson(event.getEventUsers(), EventUsers.class);

                if (eventUsers != null && (eventUsers.getOptIN() == 1 || event.getOptInMandatory() == 1) && virtualEvent.getCanJoin()) {
                    // A new MyActionPackFragment is made on each call and kept only in the click
                    // listener and, when permission is pending, in pendingZoomFragment.
                    MyActionPackFragment myActionPackFragment = new MyActionPackFragment();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                            pendingZoomFragment = myActionPackFragment;
                            bluetoothPermissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT);
                        }else{
                            myActionPackFragment.initializeZoom(requireActivity());
                        }
                    } else {
                        myActionPackFragment.initializeZoom(requireActivity());
                    }
                    enableButton = true;
                    binding.btnJoinVirtualEvent.setOnClickListener(view -> {
                        joinVirtualEventClicked(virtualEvent, myActionPackFragment);
                    });

                }
            } else {
                // If isLive is null, neither branch runs, so the live label keeps its layout state
                // and the button stays disabled.
                binding.txtVirtualEventIsLive.setVisibility(View.GONE);
            }
        }

        // A disabled button is made non-clickable and dimmed to 40% opacity.
        if (enableButton) {
            binding.btnJoinVirtualEvent.setClickable(true);
            binding.btnJoinVirtualEvent.setAlpha(1.0f);
        } else {
            binding.btnJoinVirtualEvent.setClickable(false);
            binding.btnJoinVirtualEvent.setAlpha(0.4f);
        }
    }

    /**
     * Host status and the ZAK token default to false and "" when the host record leaves them null;
     * the meeting id and password come from the ZoomMeeting, and the event id comes from the
     * fragment's event field, not from a parameter.
     */
    private void joinVirtualEventClicked(VirtualEvent virtualEvent, MyActionPackFragment myActionPackFragment) {
        boolean isHost = false;
        String zak = "";
        if (virtualEvent.getHost().isCurrentUser() != null) {
            isHost = virtualEvent.getHost().isCurrentUser();
        }
        if (virtualEvent.getHost().getZak() != null) {
            zak = virtualEvent.getHost().getZak();
        }
        myActionPackFragment.onClickJoin(requireContext(), event.getId(), virtualEvent.getZoomMeeting().getZoomMeetingId(), virtualEvent.getZoomMeeting().getMeetingPassword(), false, false, false, false, isHost, zak, false);
    }

    @Override
    public void openFragment(Fragment toFragment) {
        super.openFragment(toFragment);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is kept so the add/remove icon can be swapped later in onOptionsItemSelected,
        // which reaches it as item index 1.
        this.menu = menu;
        inflater.inflate(R.menu.menu_agenda, menu);
        MenuItem showMenu = menu.findItem(R.id.agenda_add_remove);
        MenuItem updateMenu = menu.findItem(R.id.agenda_update);
        try {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date currentDate = format.parse(format.format(new Date()));
        Date eventEndDate = format.parse(event.getEndDate());
        // For an ended event both agenda items are hidden; an opted-in user sees the update item
        // and the remove icon; everyone else has both items hidden. A parse failure leaves the
        // items as inflated.
        if (eventEndDate.before(currentDate)) {
            showMenu.setVisible(false);
            updateMenu.setVisible(false);

        }
        else if (eventUser.getOptIN() == 1) {
            updateMenu.setVisible(true);
            if (event.getOptInMandatory() == 0 && eventUser.getOptIN() == 0) {
                showMenu.setVisible(true);
                showMenu.setIcon(R.drawable.svg_event_add_agenda);
            } else if (eventUser.getOptIN() == 1) {
                showMenu.setIcon(R.drawable.svg_event_remove_white);
            }
        } else {
            showMenu.setVisible(false);
            updateMenu.setVisible(false);
        }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if(id ==R.id.agenda_update){
            openFragment(EventDetailRegisterFragment.getInstance(event));
        }
        else if (id == R.id.agenda_add_remove) {
            // The progress bar is shown before either branch; the opt-in path hides it after a
            // 2-second delay, and the opted-out path hides it after confirmation.
            binding.progressbar.setVisibility(View.VISIBLE);
            // Opting in sends 1 to the server, refreshes all events when the update returns data,
            // and opens the agenda detail at once without waiting for the server reply.
            if (event.getOptInMandatory() == 0 && eventUser.getOptIN() == 0) {
                eventsViewModel.updateEventUserMandatory(eventUser.getId(), 1).observe(getViewLifecycleOwner(), viewRepo -> {
                    if (viewRepo.getEvents() != null) {
                        Events_Helper.fetchAllEvents();         //sync for data change
                    }
                });
                // After 2 seconds the progress bar is hidden and the second menu item shows the
                // remove icon.
                new Handler().postDelayed(() -> {
                    binding.progressbar.setVisibility(View.GONE);
                    menu.getItem(1).setIcon(ContextCompat.getDrawable(requireActivity(), R.drawable.svg_event_remove_agenda));
                }, 2000);
                openFragment(new EventAgendaDetailFragment());
            } else if (eventUser.getOptIN() == 1) {
                SweetAlert.createSweetWarningMessage(getContext(), getString(R.string.event_unregister_title), "").setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            // Confirming sends 0 to remove the user; the cancel button only closes
                            // the dialog and changes nothing.
                            eventsViewModel.updateEventUserMandatory(eventUser.getId(), 0).observe(getViewLifecycleOwner(), viewRepo -> {
                                if (viewRepo.getEvents() != null) {
                                    Events_Helper.fetchAllEvents();         //sync for data change
                                }
                            });
                            binding.progressbar.setVisibility(View.GONE);
                            // A zero height with weight 11 hands sizing back to the parent's
                            // weights, undoing the MATCH_PARENT height set while the user was
                            // opted in, and the register button is shown again.
                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                            params1.weight = 11.0f;
                            binding.layoutEventDetailTop.setLayoutParams(params1);
                            binding.layoutEventDetailBottom.setVisibility(View.VISIBLE);
                            // The event is reloaded from the local database opened when the
                            // fragment was created, replacing the field that the adapter and the
                            // join code read.
                            event = Events_Helper.getEventFromID(event.getId(), db);
                            Events_Helper.fetchAllEvents();         //sync for data change
                            SweetAlertDialog progressDialog = SweetAlert.createSweetProgress(requireContext());
                            // A progress dialog shows for 2 seconds before the success message;
                            // confirming that message clears the back stack and opens the event
                            // list.
                            new Handler().postDelayed(() -> {
                                progressDialog.dismiss();
                                SweetAlert.createSweetNoImageMessage(getActivity(), getString(R.string.success), getString(R.string.user_registered)).setConfirmText(getString(R.string.ok))
                                        .setConfirmClickListener(sweetAlertDialog1 -> {
                                           sweetAlertDialog1.dismiss();
                                           Events_Helper.fetchAllEvents();         //sync for data change
                                           openFragmentClearBackStack(new MyEventsFragment());
                                        }).show();
                            }, 2000);
                        }).setCancelText(getString(R.string.cancel)).setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss()).show();

            }
        }
        // The result of the superclass is returned whichever item was handled, so these cases do
        // not mark the selection as consumed.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        isBackFrom = true;
        // The time spent, kept by the base class, is reported with this page's id and label
        // through an async call; startTime and timeSpent are then reset so the next visit is
        // measured from zero.
        BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.EVENT_DETAIL_PAGE_ID, "Event Detail page", timeSpent).enqueue(new SimpleCallbackObject());
        startTime = null;
        timeSpent = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The binding is cleared before the superclass teardown so the fragment does not hold the
        // destroyed view tree.
        binding = null;
        super.onDestroyView();
    }

    /**
     * Feeds the section list from the parallel name and icon lists; getItem returns null and the
     * id is the position, so callers must use the position rather than an item object.
     */
    private class EventDetailAdatper extends BaseAdapter {

        private ArrayList<String> listMenuNames;
        private ArrayList<Integer> listMenuIcons;

        public EventDetailAdatper(ArrayList<String> listMenuNames, ArrayList<Integer> listMenuIcons) {
            this.listMenuNames = listMenuNames;
            this.listMenuIcons = listMenuIcons;
        }

        @Override
        public int getCount() {
            return listMenuNames.size();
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
            // A new row is inflated on every call, and convertView is not reused.
            ItemEventDetailBinding normalItemBinding = ItemEventDetailBinding.inflate(LayoutInflater.from(requireActivity()), parent, false);
            normalItemBinding.txtEventListItemName.setText(listMenuNames.get(position));
            normalItemBinding.imgEventListItemIcon.setImageResource(listMenuIcons.get(position));
            // The label is read back from the row and captured for its click handler, so routing
            // depends on the displayed text.
            String clickedEventName = normalItemBinding.txtEventListItemName.getText().toString();
            normalItemBinding.layoutDetailItem.setOnClickListener(view -> {
                 // Only a label equal to the Agenda string opens the agenda screen; any other
                 // label goes to EventDetailExtentionFragment as the section name, so row labels
                 // must match the resource strings exactly.
                 if(clickedEventName.equals(getResources().getString(R.string.event_agenda))){
                     openFragment(EventAgendaFragment.getInstance(event));
                 }
                 else
                    openFragment(EventDetailExtentionFragment.getInstance(clickedEventName, event));

            });
            return normalItemBinding.getRoot();
        }

    }
}
