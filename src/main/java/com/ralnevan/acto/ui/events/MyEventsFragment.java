/*
 * Shows the user's events as a list sorted by name, with an empty-state message, swipe-to-refresh
 * and a search menu entry. refreshEvents reads rows through Events_Helper from the shared database
 * and sorts them. It then either builds a new AdapterEvents or hands the list to the existing one.
 * Each row shows the image, name, virtual badge and formatted start date, then observes a
 * registered-user count from EventsViewModel to decide whether the register button appears. The
 * back key goes to the main page, and each pause posts the time spent on the page.
 */
package com.ralnevan.acto.ui.events;

import android.app.Activity;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.EventUsers;
import com.ralnevan.acto.data.models.Events;
import com.ralnevan.acto.data.models.Events_Helper;
import com.ralnevan.acto.databinding.FragmentMyEventsBinding;
import com.ralnevan.acto.databinding.ItemMyeventBinding;
import com.ralnevan.acto.ui.event_search.EventDeepSearchFragment;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.ui.main.OfflineFragment;
import com.ralnevan.acto.util.advancedcontroller.BaseRootFragment;
import com.ralnevan.acto.util.sensor.FullScreenRotationSensor;
import com.ralnevan.acto.util.view.list.ScrollingLinearLayoutManager;
import com.ralnevan.acto.util.view.screen.ScreenSize;
import com.ralnevan.acto.viewmodel.EventsViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class MyEventsFragment extends BaseRootFragment {
    private EventsViewModel eventsViewModel;
    private FragmentMyEventsBinding binding;
    private AdapterEvents adapterEvents;
    private ArrayList<Events> eventList;
    /**
     * Opened once when the fragment object is built, before any view exists, and shared by every
     * later refresh.
     */
    private SQLiteDatabase db = BackendManager.getInstance().openDatabase();
    private String mQueryText = "";

    public MyEventsFragment() {
        // Needed so the host calls onCreateOptionsMenu and the search entry is added.
        setHasOptionsMenu(true);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.my_events);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation re-reads the list and rebuilds the adapter. The next line then reapplies the
        // layout with the new orientation, overriding the one refreshEvents set from
        // MainActivity.orientationMode.
        refreshEvents(true);
        ScreenSize.setupRecyclerViewConfigurationView(binding.eventsRecyclerView, newConfig.orientation);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus, or the key listener below never receives
        // the back key.
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        requireView().setOnKeyListener((v, keyCode, event) -> {
            // Only the release of back is handled and consumed; every other key returns false and
            // is passed on.
            if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                navigateToMainPackPage();
                return true;
            }
            return false;
        });
    }
    View view;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyEventsBinding.inflate(inflater,null,false);
        view = binding.getRoot();
        view.setBackgroundColor(Color.WHITE);
        showActionBar();
        // The view model is scoped to this fragment, so every row's count query goes through the
        // same instance.
        eventsViewModel = new ViewModelProvider(this).get(EventsViewModel.class);

        refreshEvents(true);

        // A swipe does a partial refresh, reusing the current adapter when there is one so the
        // list keeps its scroll position.
        binding.eventsSwipeContainer.setOnRefreshListener(() -> {
            binding.eventsSwipeContainer.setRefreshing(true);
            refreshEvents(false);
        });
        return view;
    }

    /**
     * With isFullRefresh true, a new adapter and layout manager always replace the old ones. With
     * false, the existing adapter just gets the new list, and loadEvents runs only when no adapter
     * exists yet. For example, a first swipe before any adapter was built still ends in
     * loadEvents.
     */
    private void refreshEvents(boolean isFullRefresh) {
        Events_Helper.fetchAllEvents();
        eventList = Events_Helper.getEventList(0,db,mQueryText);
        sortEventListWithEventName(eventList);

        if (eventList.size()>0){
            showEmpty(false);

                if(isFullRefresh){
                    loadEvents();
                } else {
                    if(adapterEvents!= null){
                        adapterEvents.updateEventList(eventList);
                    }else{
                        loadEvents();
                    }
                }
        } else {
            // With no rows, only the message shows and the recycler is hidden; the adapter keeps
            // its previous list untouched.
            showEmpty(true);
        }

        // The spinner is stopped whichever branch ran, so it never stays on after a refresh.
        if(binding.eventsSwipeContainer.isRefreshing()){
            binding.eventsSwipeContainer.setRefreshing(false);
        }

        ScreenSize.setupRecyclerViewConfigurationView(binding.eventsRecyclerView, MainActivity.orientationMode);
    }

    private void loadEvents() {
        // The adapter holds the same list object as eventList rather than a copy, and the new
        // layout manager resets scroll to the top.
        adapterEvents = new AdapterEvents(eventList);
        binding.eventsRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false));
        binding.eventsRecyclerView.setAdapter(adapterEvents);
        binding.eventsRecyclerView.setHasFixedSize(true);
        // Up to 20 off-screen rows are kept bound.
        binding.eventsRecyclerView.setItemViewCacheSize(20);
        binding.eventsRecyclerView.setDrawingCacheEnabled(true);
        binding.eventsRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    private void showEmpty(boolean empty){
        if(empty){
            binding.messageEmpty.setVisibility(View.VISIBLE);
            binding.eventsRecyclerView.setVisibility(View.GONE);
        } else {
            binding.messageEmpty.setVisibility(View.GONE);
            binding.eventsRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sorts in place with String.compareTo, so the order is case-sensitive: "Zoo" sorts before
     * "apple" because uppercase letters come first. Every name must be non-null.
     */
    private void sortEventListWithEventName(ArrayList<Events> eventList) {
        Collections.sort(eventList, (obj1, obj2) -> {
            return obj1.getEventName().compareTo(obj2.getEventName());
        });
    }


    public class AdapterEvents extends RecyclerView.Adapter<AdapterEvents.ViewHolder>{
        ArrayList<Events> events;

        public AdapterEvents(ArrayList<Events> events){
            this.events = events;
        }

        /**
         * The list is swapped by reference and every row is redrawn, since no per-item change is
         * reported.
         */
        public void updateEventList(ArrayList<Events> events){
            this.events = events;
            notifyDataSetChanged();
        }

        @Override public int getItemCount() {
            return events.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemMyeventBinding binding = ItemMyeventBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(binding.getRoot());
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes every row its own view type, so a holder is only ever
            // reused for the same position.
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull AdapterEvents.ViewHolder holder, int position) {
            Events event = this.events.get(position);
            holder.bindViews(event);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private ItemMyeventBinding itemMyeventBinding;
            /**
             * Remembers which LiveData this row observes so a rebind can detach it first.
             */
            private LiveData<?> countLiveData;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                itemMyeventBinding = ItemMyeventBinding.bind(itemView);
            }

            private <T> void observeCount(LiveData<T> liveData, Observer<T> observer) {
                if (countLiveData != null) {
                    // Removes every observer that the fragment's view lifecycle owner holds on the
                    // old LiveData before the new one is observed.
                    countLiveData.removeObservers(getViewLifecycleOwner());
                }
                countLiveData = liveData;
                liveData.observe(getViewLifecycleOwner(), observer);
            }

            private void bindViews(Events event){
                Gson gson = new Gson();
                // The opt-in state parsed here is read later inside the count observer.
                EventUsers eventUsers = gson.fromJson(event.getEventUser(), EventUsers.class);

                int eventId = event.getId();
                String eventName = event.getEventName();
                String eventImage = event.getImageUrl();
                String regiterationDueDate = event.getRegistrationDueDate();
                // The image request is tied to the activity's lifecycle and scaled to fit inside
                // the view.
                RequestBuilder requestBuilder1 = Glide.with(requireActivity())
                        .load(eventImage)
                        .fitCenter();
                requestBuilder1.into(itemMyeventBinding.imgEvent);
                itemMyeventBinding.txtEventName.setText(eventName);

                // Only the value 1 shows the virtual badge. Both branches set visibility so a
                // rebind never keeps a stale state.
                if(event.getIs_virtual() == 1){
                    itemMyeventBinding.virtualEventEnabled.setVisibility(View.VISIBLE);
                }else{
                    itemMyeventBinding.virtualEventEnabled.setVisibility(View.GONE);
                }

                try {
                    String time1 = event.getStartDate();
                    // Turns a "yyyy-MM-dd" start date into weekday, day without leading zero,
                    // short month and year, in the default locale. If parsing fails, the date text
                    // is left as it was.
                    SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                    Date dt1 = format1.parse(time1);
                    format1.applyPattern("EEE, d MMM yyyy");
                    String startDate = format1.format(dt1);
                    itemMyeventBinding.txtEventDate.setText(startDate);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The register button is only updated once the count arrives with a non-null body.
                // The observer lives until this row is rebound or this fragment's view is destroyed.
                observeCount(eventsViewModel.getEventRegisteredUserCount(eventId), getEventRegisterCountResponse -> {
                    if (getEventRegisterCountResponse.getEventsJsonObject() != null){
                        JsonObject registeredJsonObject = getEventRegisterCountResponse.getEventsJsonObject();
                        // The TypeToken gives Gson the target type; the Gson instance from this
                        // bind is reused.
                        Type getEventRegisterCountResponseType = new TypeToken<Events.EventRegisterCount>(){}.getType();
                        Events.EventRegisterCount eventRegisterCount = gson.fromJson(registeredJsonObject, getEventRegisterCountResponseType);

                        try {
                            if (regiterationDueDate != null) {
                                SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
                                // Today's date is formatted and parsed back to drop the time of
                                // day, so it compares as midnight. A due date equal to today is
                                // then not before it, and registration stays open.
                                Date currentDate = formatDate.parse(formatDate.format(new Date()));
                                Date registrationDuedate = formatDate.parse(regiterationDueDate);

                                if (registrationDuedate.before(currentDate)) {
                                    itemMyeventBinding.btnRegister.setVisibility(View.INVISIBLE);
                                } else {
                                    // Within Registration
                                    if((eventRegisterCount.getRegisteredUserCount() < event.getSeatLimit()) && eventUsers.getOptIN() != 1){
                                        // Shown only while seats remain and the user has not opted
                                        // in. For example, 50 registered against a limit of 50
                                        // hides the button, and so does getOptIN() == 1.
                                        itemMyeventBinding.btnRegister.setVisibility(View.VISIBLE);
                                    }else{
                                        itemMyeventBinding.btnRegister.setVisibility(View.INVISIBLE);
                                    }
                                }
                            } else {
                                // With no due date, registration is treated as closed.
                                itemMyeventBinding.btnRegister.setVisibility(View.INVISIBLE);
                            }
                        } catch (ParseException ex) {
                            // A due date that fails to parse leaves the button's visibility
                            // unchanged.
                            ex.printStackTrace();
                        }

                    }

                });
                // This button opens the detail page without the online check that the image tap
                // makes.
                itemMyeventBinding.btnRegister.setOnClickListener(v -> {
                    // open event detail page
                    openFragment(EventDetailFragment.getInstance(event));
                });
                itemMyeventBinding.imgEvent.setOnClickListener(v -> {

                    // When offline, a tap on the image opens OfflineFragment, passing the "my
                    // events" title string, instead of the detail page.
                    if (isOnline()) {
                        openFragment(EventDetailFragment.getInstance(event));
                    } else{
                        openFragment(new OfflineFragment()
                                .getInstance(getResources().getString(R.string.my_events)));
                    }

                });
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.search_my_events, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.n_search_buttom) {
            // Both saved search keys are cleared first, so the deep search screen opens with no
            // remembered tab or term.
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("event_search_current_tab").apply();
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("event_searched_term").apply();
            openFragment(new EventDeepSearchFragment());
        }
        // Every item, including search, still goes on to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override public void onDetach() {
        super.onDetach();
        // Frees the rotation sensor when the fragment leaves its activity.
        FullScreenRotationSensor.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posts the time spent on this page. startTime and timeSpent are then reset, so the next
        // visit starts counting from zero.
        BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.EVENTS_PAGE_ID, "Events page", timeSpent).enqueue(new SimpleCallbackObject());
        startTime = null;
        timeSpent = 0;
    }

    @Override public void onDestroyView() {
        // From here until the next onCreateView the binding is null, so view access is valid only
        // while the view exists.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
