/*
 * Shows the detail page for either one event speaker or one sponsor, chosen by whether the
 * detail_name argument matches one of two string resources. For a speaker it fills the header from
 * the parcelled speaker. It then loads that speaker's events through EventsViewModel into
 * AdapterAgenda, whose rows open EventAgendaExtentionFragment on tap. For a sponsor it only fills
 * the header and description. detailName also picks the toolbar title and the page id reported in
 * onPause.
 */
package com.ralnevan.acto.ui.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.EventSpeakers;
import com.ralnevan.acto.data.models.EventSponsors;
import com.ralnevan.acto.data.models.Events;
import com.ralnevan.acto.databinding.FragmentEventDetailSponsorSpeakerBinding;
import com.ralnevan.acto.databinding.ItemEventAgendaBinding;
import com.ralnevan.acto.repository.EventsRepo;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.view.image.loader.ImageLoader;
import com.ralnevan.acto.util.view.list.ScrollingLinearLayoutManager;
import com.ralnevan.acto.viewmodel.EventsViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EventDetailSponsorSpeakerFragment extends BaseDeepFragment {

    private FragmentEventDetailSponsorSpeakerBinding binding;

    private EventsViewModel eventsViewModel;

    private EventSpeakers.Speaker eventSpeaker;
    private EventSponsors.Sponsor eventSponsor;

    /**
     * Compared against the speaker and sponsor detail strings to pick the mode; set in
     * onCreateView.
     */
    private String detailName;
    private Events mainEvent;
    /**
     * Root of the most recently inflated agenda row; the row click listeners read string resources
     * through it, and onCreateViewHolder sets it before any row exists to be tapped.
     */
    private View view;

    /**
     * Stores speaker and sponsor only when non-null; onCreateView reads just the one that
     * detailName selects, so the caller must pass the matching object.
     */
    public static EventDetailSponsorSpeakerFragment getInstance(String detailName, Events mainEvent, EventSpeakers.Speaker eventSpeaker, EventSponsors.Sponsor eventSponsor){
        Bundle arguments = new Bundle();
        if(eventSpeaker != null)
            arguments.putParcelable("event_speaker", eventSpeaker);
        if(eventSponsor != null)
            arguments.putParcelable("event_sponsor", eventSponsor);
        arguments.putParcelable("mainEvent", mainEvent);
        arguments.putString("detail_name", detailName);

        EventDetailSponsorSpeakerFragment fragment = new EventDetailSponsorSpeakerFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public String getToolbarTitle() {
        // Depends on detailName having been set in onCreateView; any value other than the two
        // detail strings gives a null title.
        if(detailName.equals(getString(R.string.event_speaker_detail)))
            return getString(R.string.event_speaker_detail);
        else if(detailName.equals(getString(R.string.event_sponsor_detail)))
            return getString(R.string.event_sponsor_detail);

        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEventDetailSponsorSpeakerBinding.inflate(inflater, container, false);
        showActionBar();
        eventsViewModel = new ViewModelProvider(this).get(EventsViewModel.class);

        mainEvent = requireArguments().getParcelable("mainEvent");
        detailName = requireArguments().getString("detail_name");

        // Speaker mode: the name is first plus last name, the subtitle is title/company, the
        // sponsor text is hidden, and the speaker's events are fetched.
        if(detailName.equals(getString(R.string.event_speaker_detail))){
            eventSpeaker = requireArguments().getParcelable("event_speaker");
            int speakerId = eventSpeaker.getId();
            String speakerPicture = eventSpeaker.getImageUrl();
            String speakerName = eventSpeaker.getFirstName() + " " + eventSpeaker.getLastName();
            String specialistTitle = eventSpeaker.getTitle() + "/" + eventSpeaker.getCompany();
            String speakerDetail = eventSpeaker.getDetails();

            //configurations
            binding.txtSpeakerSponsorDetail.setText(getString(R.string.event_session_activity));
            ImageLoader.loadImageInto(speakerPicture, binding.imgEventSponsor, binding.txtinitials);
            binding.txtSpeakerSponsorName.setText(speakerName);
            binding.txtSpeakerCompany.setText(specialistTitle);
            binding.txtSpeakerDetail.setText(speakerDetail);
            binding.txtSponsorDetail.setVisibility(View.GONE);

            // A non-null events list fills the agenda; a null list leaves this page with a back
            // press.
            eventsViewModel.getAllEventsForOnSpeaker(speakerId).observe(getViewLifecycleOwner(), new Observer<EventsRepo>() {
                @Override
                public void onChanged(EventsRepo eventsRepo) {
                    if(eventsRepo.getArrayOfEvents() != null){
                        ArrayList<Events> events = eventsRepo.getArrayOfEvents();

                        //set layout manager
                        binding.agendaList.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        //adapter
                        binding.agendaList.setAdapter(new AdapterAgenda(mainEvent, events));
                        //each item is of fixed width and heights
                        binding.agendaList.setHasFixedSize(true);
                        //number of views cached
                        binding.agendaList.setItemViewCacheSize(20);
                        //cache is enabled
                        binding.agendaList.setDrawingCacheEnabled(true);
                        //specify caching quality
                        binding.agendaList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    }else{
                        requireActivity().onBackPressed();
                    }
                }
            });

        }else if(detailName.equals(getString(R.string.event_sponsor_detail))){
            // Sponsor mode hides the speaker-only fields and loads no list.
            binding.txtSpeakerDetail.setVisibility(View.GONE);
            binding.txtSpeakerCompany.setVisibility(View.GONE);
            eventSponsor = requireArguments().getParcelable("event_sponsor");
            String sponsorPicture = eventSponsor.getImageUrl();
            String sponsorName = eventSponsor.getName();
            String sponsorDetail = eventSponsor.getDetails();

            //configurations
            ImageLoader.loadImageInto(sponsorPicture, binding.imgEventSponsor, binding.txtinitials);
            binding.txtSpeakerSponsorName.setText(sponsorName);
            binding.txtSpeakerSponsorDetail.setText(getString(R.string.event_detail_title));
            binding.txtSponsorDetail.setText(sponsorDetail);
        }

        return binding.getRoot();
    }

    //adapter for the speaker's agenda items
    public class AdapterAgenda extends RecyclerView.Adapter<AdapterAgenda.ViewHolder>{
        private Events mainEvent;
        private ArrayList<Events> events;

        public AdapterAgenda(Events mainEvent, ArrayList<Events> events){
            this.mainEvent = mainEvent;
            this.events = events;
        }


        @Override
        public int getItemCount() {
            return events.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bindViews(events.get(position));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemEventAgendaBinding binding = ItemEventAgendaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            view = binding.getRoot();
            return new ViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            private ItemEventAgendaBinding itemEventAgendaBinding;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                itemEventAgendaBinding = ItemEventAgendaBinding.bind(itemView);
            }

            private void bindViews(Events event){
                int eventType = event.getEventTypeID();
                String date = event.getStartDate();
                String title = event.getEventName();
                // The time range is shown with a fixed EST label.
                String time = event.getStartTimeFormatted() + " - " + event.getEndTimeFormatted() + " EST ";

                itemEventAgendaBinding.imgAgendaAdding.setVisibility(View.GONE);
                // Reformats "yyyy-MM-dd" to "EEE, d MMM yyyy"; on a parse error the date view is
                // left unchanged.
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date start_date = simpleDateFormat.parse(date);
                    simpleDateFormat.applyPattern("EEE, d MMM yyyy");
                    String startDate = simpleDateFormat.format(start_date);
                    itemEventAgendaBinding.txtAgendaDate.setText(startDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                itemEventAgendaBinding.txtAgendaName.setText(title);
                itemEventAgendaBinding.txtStartAndEndTime.setText(time);

                // Type 1 gets the activity icon and type 0 the session icon; other types keep
                // whatever image the layout has.
                if(eventType == 1) {
                    itemEventAgendaBinding.imgEventAgendaTopic.setImageResource(R.drawable.svg_event_activity);
                }else if(eventType == 0){
                    itemEventAgendaBinding.imgEventAgendaTopic.setImageResource(R.drawable.svg_event_session);
                }

                // Types 0 and 1 open the extension page with the activity label, type 2 with the
                // session label, and other types do nothing. Before opening, the event's user
                // collection is stored in its string form through setEventUser.
                itemEventAgendaBinding.layoutAgendaItem.setOnClickListener((View v) -> {
                    if(eventType == 1 || eventType == 0){
                        event.setEventUser(event.getEventUsers().toString());
                        openFragment(EventAgendaExtentionFragment.getInstance(mainEvent, event, view.getResources().getString(R.string.aps_activity)), true);
                    }else if(eventType == 2){
                        event.setEventUser(event.getEventUsers().toString());
                        openFragment(EventAgendaExtentionFragment.getInstance(mainEvent, event, view.getResources().getString(R.string.event_session)), true);
                    }
                });
            }
        }
    }


    /**
     * true defers to the base class's openFragment; false replaces R.id.container directly without
     * adding to the back stack. This class only passes true.
     */
    private void openFragment(Fragment fragment, boolean isDefaultTransition){
        if(isDefaultTransition){
            openFragment(fragment);
        }else{
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }


    @Override
    public void onResume(){
        super.onResume();

    }

    @Override
    public void onPause(){
        super.onPause();

        // time spent on fragment

        if(detailName.equals(getString(R.string.event_speaker_detail))) {
            BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.EVENT_SPEAKERS_DETAIL_PAGE_ID, "Event Speaker Detail page", timeSpent).enqueue(new SimpleCallbackObject());
        }else if(detailName.equals(getString(R.string.event_sponsor_detail))){
            BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.EVENT_SPONSORS_DETAIL_PAGE_ID, "Event Sponsor Detail page", timeSpent).enqueue(new SimpleCallbackObject());
        }

        timeSpent = 0;
        startTime = null;


    }

    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The binding belongs to the destroyed view, so it is cleared here; the rows keep their
        // own item bindings.
        binding = null;
        super.onDestroyView();
    }

}
