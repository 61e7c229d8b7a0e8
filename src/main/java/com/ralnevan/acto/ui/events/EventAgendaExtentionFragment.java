/*
 * Shows one agenda item of an event: its name, venue, date, coordinator, description, registration
 * deadline, seat count and a grid of sections that open detail screens. getInstance stores the
 * main event, the agenda and a title, and onCreateView reads them back, parsing the agenda's
 * embedded event-user JSON to get the opt-in flag. That flag decides whether the seat count shows
 * and which options-menu items appear. The add and remove menu items send the new opt-in value
 * through EventsViewModel and refetch all events when the reply carries events. onPause reports
 * the time spent on the page to the backend.
 */
package com.ralnevan.acto.ui.events;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.EventLocationMapGoogleResponse;
import com.ralnevan.acto.data.models.EventUsers;
import com.ralnevan.acto.data.models.Events;
import com.ralnevan.acto.data.models.Events_Helper;
import com.ralnevan.acto.databinding.FragmentEventAgendaExtentionBinding;
import com.ralnevan.acto.databinding.ItemEventDetailBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.viewmodel.EventsViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint("SetTextI18n")
public class EventAgendaExtentionFragment extends BaseDeepFragment {

    private FragmentEventAgendaExtentionBinding binding;
    private String agendaType;
    private EventsViewModel eventsViewModel;
    private Events mainEvent,agenda;
    private EventUsers eventUser;
    /**
     * Local opt-in flag seeded from eventUser and flipped by the add and remove taps; eventUser
     * keeps the value it was parsed with.
     */
    private int optInState;
    /**
     * Kept so the delayed icon swaps after add or remove can reach the menu items.
     */
    private Menu menu;

    /**
     * The bundle keys set here are the ones onCreateView reads; eventType becomes the toolbar
     * title, not the numeric agenda type.
     */
    public static EventAgendaExtentionFragment getInstance(Events mainEvent, Events eventDetail, String eventType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("mainEvent",mainEvent);
        bundle.putParcelable("event",eventDetail);
        bundle.putString("agenda_type",eventType);

        EventAgendaExtentionFragment eventAgendaExtentionFragment = new EventAgendaExtentionFragment();
        eventAgendaExtentionFragment.setArguments(bundle);
        return eventAgendaExtentionFragment;
    }

    @Override
    public String getToolbarTitle() {
        // Stays null until onCreateView has read the agenda_type argument.
        return agendaType;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEventAgendaExtentionBinding.inflate(inflater,container,false);
        showActionBar();

        eventsViewModel = new ViewModelProvider(this).get(EventsViewModel.class);
        mainEvent  = requireArguments().getParcelable("mainEvent");
        agenda  = requireArguments().getParcelable("event");
        // The event user travels inside the agenda as a JSON string; its OptIN value seeds
        // optInState and later drives the menu.
        eventUser = new Gson().fromJson(agenda.getEventUser(), EventUsers.class);
        optInState = eventUser.getOptIN();
        agendaType = requireArguments().getString("agenda_type");
        final int eventType         = agenda.getEventTypeID();
        final String eventName      = agenda.getEventName();
        final String eventVenue     = agenda.getVenue();
        final String eventDate      = agenda.getStartDateTime();
        final String eventRegiDueDate = agenda.getRegistrationDueDate();
        String eventCoordinator     = agenda.getCoordinator();
        String eventDescription     = agenda.getDetails();

        // Type 1 gets the activity icon and type 2 the session icon; any other type keeps the
        // layout's default image.
        if(eventType==1)
            binding.imgAgendaType.setImageResource(R.drawable.svg_event_activity);
        else if(eventType==2)
            binding.imgAgendaType.setImageResource(R.drawable.svg_event_session);

        binding.txtEventName.setText(eventName);
        // The whole venue text is underlined to mark it as tappable; the click listener below does
        // the work.
        SpannableString eventVenueObj = new SpannableString(eventVenue);
        eventVenueObj.setSpan(new UnderlineSpan(),0,eventVenueObj.length(),0);
        binding.txtEventVenue.setText(eventVenueObj);
        binding.txtEventDate.setText(eventDate);
        try {
            // The row stays hidden unless the value has non-whitespace text; only the label goes
            // through Html.fromHtml, and the appended name stays plain text.
            if(eventCoordinator!=null && eventCoordinator.trim().length()>0 && !eventCoordinator.equals("")) {
                binding.txtEventCoordinator.setVisibility(View.VISIBLE);
                binding.txtEventCoordinator.setText(Html.fromHtml("<b>" + getString(R.string.event_coordinator) + ":</b> "));
                binding.txtEventCoordinator.append(eventCoordinator);
            }
            if(eventDescription!=null && eventDescription.trim().length()>0 && !eventDescription.equals("")) {
                binding.txtEventDetailTitle.setVisibility(View.VISIBLE);
                binding.txtEventDetail.setVisibility(View.VISIBLE);
                binding.txtEventDetail.setText(eventDescription);
            }

            // Today is formatted and parsed back so both dates sit at midnight and compare by day
            // only. A due date of yesterday shows that registration has ended, while a due date of
            // today still shows the date. A malformed due date throws ParseException and leaves
            // that row as laid out, after the coordinator and description are already set.
            if(eventRegiDueDate!=null) {
                SimpleDateFormat sdfFormatter  = new SimpleDateFormat("yyyy-MM-dd");
                String today =sdfFormatter.format(new Date());
                Date todayObject = sdfFormatter.parse(today);
                Date regiDate = sdfFormatter.parse(eventRegiDueDate);
                if(regiDate.before(todayObject))
                    binding.txtEventRegistrDueDate.setText(getString(R.string.registration_has_ended));
                else
                    binding.txtEventRegistrDueDate.setText(getString(R.string.event_registration_date)+" "+eventRegiDueDate);

            }else{
                binding.layoutEventRegDueDate.setVisibility(View.GONE);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Seat usage shows only for opted-in users as registered over limit, for example 12
        // registered with a limit of 50 shows "12/50".
        if(eventUser.getOptIN()==1) {
            binding.layoutEventSeatLimit.setVisibility(View.VISIBLE);
            eventsViewModel.getEventRegisteredUserCount(agenda.getId()).observe(getViewLifecycleOwner(), apiResponse -> {
                if (apiResponse.getEventsJsonObject() != null) {
                    JsonObject eventUserCount = apiResponse.getEventsJsonObject();
                    Events.EventRegisterCount eventRegisterCount = new Gson().fromJson(eventUserCount, Events.EventRegisterCount.class);
                    binding.txtEventRegistSeatLimit.setText(eventRegisterCount.getRegisteredUserCount()+"/" +agenda.getSeatLimit());
                }
            });
        }

        // The lookup starts when the view is created, so its result is usually ready by the time
        // the venue is tapped.
        if(agenda.getLocartion()!=null)
            eventsViewModel.getMainEventLocation(agenda.getLocartion());

        binding.txtEventVenue.setMovementMethod(LinkMovementMethod.getInstance());
        binding.txtEventVenue.setOnClickListener(v-> {
            if(agenda.getLocartion()!=null) {
                // Each tap replaces the previous observer. LiveData hands the latest value to a new observer at
                // once, so a finished lookup opens the map right away.
                eventsViewModel.showMainEventLocation().removeObservers(getViewLifecycleOwner());
                eventsViewModel.showMainEventLocation().observe(getViewLifecycleOwner(), apiResponse -> {
                    // Only the first result is used: its geometry.location gives the latitude and
                    // longitude sent to the map activity.
                    if (apiResponse.getEventLocationMapGoogleResponse() != null && apiResponse.getEventLocationMapGoogleResponse().getResults().size() > 0) {
                        JsonObject geometryObject = ((JsonObject) apiResponse.getEventLocationMapGoogleResponse().getResults().get(0)).getAsJsonObject("geometry");
                        EventLocationMapGoogleResponse.EventLocationCoordinates eventLocationCoordinates = new Gson().fromJson(geometryObject.getAsJsonObject("location"), EventLocationMapGoogleResponse.EventLocationCoordinates.class);
                        double agendaLat = eventLocationCoordinates.getLat();
                        double agendaLong = eventLocationCoordinates.getLng();
                        Intent intent = new Intent(getActivity(), EventLocationActivity.class);
                        intent.putExtra("lat", agendaLat);
                        intent.putExtra("lng", agendaLong);
                        intent.putExtra("event_name", agenda.getEventName());
                        startActivity(intent);
                    }
                });
            }else {
                SweetAlert.createSweetWarningMessage(getContext(), getString(R.string.user_error), getString(R.string.event_location_not_found))
                        .setConfirmText(getString(R.string.ok)).setConfirmClickListener(SweetAlertDialog::dismiss).show();
            }
        });


        JsonArray eventPresentationObject;
        JsonArray eventSpeakerObject;
        JsonArray eventSponsorsObject;
        JsonArray eventActionPackObject;
        JsonArray eventResourcesObject;
        JsonParser parser  = new JsonParser();

        // Each section's array comes from its string field when set, otherwise from the
        // list-valued getter's toString; an empty array hides that section.
        if(agenda.getEventActionContentTemplate()!=null)
            eventPresentationObject = (JsonArray) parser.parse(agenda.getEventActionContentTemplate());
        else
            eventPresentationObject = (JsonArray) parser.parse(agenda.getEventActionContentTemplates().toString());

        if(agenda.getEventSpeaker()!=null)
            eventSpeakerObject = (JsonArray) parser.parse(agenda.getEventSpeaker());
        else
            eventSpeakerObject = (JsonArray) parser.parse(agenda.getEventSpeakers().toString());

        if(agenda.getEventSponsor()!=null)
            eventSponsorsObject = (JsonArray) parser.parse(agenda.getEventSponsor());
        else
            eventSponsorsObject = (JsonArray) parser.parse(agenda.getEventSponsors().toString());

        if(agenda.getEventActionPack()!=null)
            eventActionPackObject = (JsonArray) parser.parse(agenda.getEventActionPack());
        else
            eventActionPackObject = (JsonArray) parser.parse(agenda.getEventActionPacks().toString());

        if(agenda.getEventCollection()!=null)
            eventResourcesObject = (JsonArray) parser.parse(agenda.getEventCollection());
        else
            eventResourcesObject = (JsonArray) parser.parse(agenda.getEventCollections().toString());

        // Forms and Notes are always listed, while Live Q&A appears only when is_qa_enabled is 1.
        ArrayList<String> listMenuNames = new ArrayList<>();
        if(eventPresentationObject.size()>0)
            listMenuNames.add(getResources().getString(R.string.event_detail_presentations));
        if(eventSpeakerObject.size()>0)
            listMenuNames.add(getResources().getString(R.string.event_detail_speakers));
        if(eventSponsorsObject.size()>0)
            listMenuNames.add(getResources().getString(R.string.event_detail_sponsors));
        if(eventActionPackObject.size()>0)
            listMenuNames.add(getResources().getString(R.string.event_detail_training));
        if(eventResourcesObject.size()>0)
            listMenuNames.add(getResources().getString(R.string.event_detail_resources));
        listMenuNames.add(getResources().getString(R.string.event_detail_forms));
        listMenuNames.add(getResources().getString(R.string.event_detail_notes));
        if(agenda.getIs_qa_enabled()==1)
            listMenuNames.add(getResources().getString(R.string.live_qa));

        // Icons use the same conditions in the same order as the names, so index i of each list
        // describes the same row; a change to one list must be mirrored in the other.
        ArrayList<Integer> listMenuIcons = new ArrayList<>();
        if(eventPresentationObject.size()>0)
            listMenuIcons.add(R.drawable.svg_event_presentation);
        if(eventSpeakerObject.size()>0)
            listMenuIcons.add(R.drawable.svg_event_speakers);
        if(eventSponsorsObject.size()>0)
            listMenuIcons.add(R.drawable.svg_event_sponsors);
        if(eventActionPackObject.size()>0)
            listMenuIcons.add(R.drawable.svg_action_pack_icon);
        if(eventResourcesObject.size()>0)
            listMenuIcons.add(R.drawable.svg_event_my_resources);
        listMenuIcons.add(R.drawable.svg_event_forum);
        listMenuIcons.add(R.drawable.svg_event_notes);
        if(agenda.getIs_qa_enabled()==1)
            listMenuIcons.add(R.drawable.svg_event_qa);

        EventDetailListAdatper adatper = new EventDetailListAdatper(listMenuNames,listMenuIcons);
        binding.eventDetailsList.setAdapter(adatper);
        binding.eventDetailsList.setVerticalSpacing(40);
        binding.eventDetailsList.setExpanded(true);

        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu=menu;
        inflater.inflate(R.menu.menu_agenda,menu);

        // The delayed icon swaps in onOptionsItemSelected reach this item through menu.getItem(1),
        // so its position in menu_agenda matters.
        MenuItem menuItem = menu.findItem(R.id.agenda_add_remove);
        MenuItem menuItemUpdate = menu.findItem(R.id.agenda_update);
        // The update item shows only for opted-in users; both items are hidden for users who
        // have not opted in to a mandatory agenda.
        if(eventUser.getOptIN()==1 || agenda.getOptInMandatory()==0){
            menuItemUpdate.setVisible(eventUser.getOptIN()==1);
            // The add item appears only for an optional agenda the user has not joined; an
            // opted-in user sees the remove icon.
            if(agenda.getOptInMandatory()==0 && eventUser.getOptIN()==0) {
                menuItem.setVisible(true);
                menuItem.setIcon(R.drawable.svg_event_add_agenda);
            }
            else if(eventUser.getOptIN()==1)
                menuItem.setIcon(R.drawable.svg_event_remove_agenda);
        }else{
            menuItem.setVisible(false);
            menuItemUpdate.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int id = item.getItemId();
        if(id==R.id.agenda_update)
            openFragment(EventDetailRegisterFragment.getInstance(agenda));

        else if(id==R.id.agenda_add_remove) {

            binding.progressbar.setVisibility(View.VISIBLE);
            // Opting in: the icon swap after 2 seconds does not wait for the server reply, and
            // optInState flips at once. The agenda-details screen opens next, and its Next button
            // returns here.
            if(agenda.getOptInMandatory()==0 && optInState==0) {
                new Handler().postDelayed(() -> {
                    // The view may be destroyed within the 2-second delay; this check stops the
                    // callback from touching a cleared binding.
                    if (binding == null) return;
                    binding.progressbar.setVisibility(View.GONE);
                    menu.getItem(1).setIcon(ContextCompat.getDrawable(requireActivity(), R.drawable.svg_event_remove_agenda));
                },2000);

                eventsViewModel.updateEventUserMandatory(eventUser.getId(),1).observe(getViewLifecycleOwner(), apiResponse -> {
                    if(apiResponse.getEvents() !=null)
                        Events_Helper.fetchAllEvents();
                });
                optInState = 1;
                openFragment(new EventAgendaDetailFragment());

            }else if(optInState==1) {
                new Handler().postDelayed(() -> {
                    if (binding == null) return;
                    binding.progressbar.setVisibility(View.GONE);
                    menu.getItem(1).setIcon(ContextCompat.getDrawable(requireActivity(), R.drawable.svg_event_add_agenda));
                },2000);

                // The flag flips before the request is sent, so a second tap within the delay acts
                // on the new state.
                optInState = 0;
                eventsViewModel.updateEventUserMandatory(eventUser.getId(),0).observe(getViewLifecycleOwner(), apiResponse -> {
                    if(apiResponse.getEvents() !=null)
                        Events_Helper.fetchAllEvents();
                });
            }
        }
        // Both branches fall through to super, so the item is never reported as handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void openFragment(Fragment fragment) {
        super.openFragment(fragment);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Time spent is posted under the agenda-detail page id before the inherited timing fields
        // are reset; SimpleCallbackObject receives the reply.
        BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.EVENT_AGENDA_DETAIL_PAGE_ID,"Event Agenda Detail page", timeSpent)
                .enqueue(new SimpleCallbackObject());
        startTime = null;
        timeSpent=0;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /**
     * Grid adapter over parallel name and icon lists; getItem returns null, so rows are told apart
     * by their displayed name.
     */
    private class EventDetailListAdatper extends BaseAdapter {

        private ArrayList<String> listMenuNames;
        private ArrayList<Integer> listMenuIcons;

        public EventDetailListAdatper(ArrayList<String> listMenuNames, ArrayList<Integer> listMenuIcons) {
            this.listMenuNames = listMenuNames;
            this.listMenuIcons = listMenuIcons;
        }

        @Override
        public int getCount() {
            return listMenuNames.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call, and the passed-in view is not reused.
            ItemEventDetailBinding binding = ItemEventDetailBinding.inflate(LayoutInflater.from(requireActivity()),viewGroup,false);

            binding.txtEventListItemName.setText(listMenuNames.get(i));
            binding.imgEventListItemIcon.setImageResource(listMenuIcons.get(i));

            final String itemName = binding.txtEventListItemName.getText().toString();

            // Clicks are routed by label text: Notes opens the extension screen with mainEvent,
            // Live Q&A opens EventAgendaLiveQA with the agenda, and every other label opens the
            // extension screen with that label and the agenda.
            binding.layoutDetailItem.setOnClickListener(view1 -> {
                String notes = getResources().getString(R.string.event_detail_notes);
                String live_qa = getResources().getString(R.string.live_qa);

                if(itemName.equals(notes))
                    openFragment(EventDetailExtentionFragment.getInstance(notes,mainEvent));

                else if(itemName.equals(live_qa))
                    openFragment(EventAgendaLiveQA.getInstance(agenda));

                else
                    openFragment(EventDetailExtentionFragment.getInstance(itemName,agenda));
            });
            return binding.getRoot();
        }
    }
}
