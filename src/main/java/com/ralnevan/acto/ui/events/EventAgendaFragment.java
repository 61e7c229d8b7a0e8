/*
 * Shows an event's sub-items as a two-tab agenda: a full list and a personal list holding only
 * opted-in or mandatory items. Items are read from the local database through Events_Helper,
 * sorted by start date and shown by the inner adapters. Rows send opt-in or opt-out requests
 * through EventsViewModel and then refresh the cached events. The main event comes in through the
 * argument bundle and must be present before onCreateView runs. A finalize button sends the user
 * to the events overview. Time spent on the page is reported whenever the fragment pauses.
 */
package com.ralnevan.acto.ui.events;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.EventUsers;
import com.ralnevan.acto.data.models.Events;
import com.ralnevan.acto.data.models.Events_Helper;
import com.ralnevan.acto.databinding.FragmentEventAgendaBinding;
import com.ralnevan.acto.databinding.ItemEventAgendaBinding;
import com.ralnevan.acto.databinding.ViewTabhostBgBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.list.ScrollingLinearLayoutManager;
import com.ralnevan.acto.viewmodel.EventsViewModel;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * A deep-navigation screen built on BaseDeepFragment; the inner adapters use its binding, view
 * model and navigation helpers, so they are non-static inner classes.
 */
public class EventAgendaFragment extends BaseDeepFragment {

    private FragmentEventAgendaBinding binding;
    /**
     * Holds the root of the most recently inflated row in the full agenda list; the click handlers
     * of both adapters use it only to reach string resources.
     */
    private View view;
    /**
     * Opened once when the fragment is constructed; every agenda query in this class reads through
     * this same handle.
     */
    private SQLiteDatabase db = BackendManager.getInstance().openDatabase();
    /**
     * The parent event whose sub-items form the agenda; it is read from the arguments in
     * onCreateView and read again by the back-key handler.
     */
    private Events mainEvent;
    /**
     * Scoped to this fragment; both adapters call it to change the current user's opt-in flag for
     * a row.
     */
    private EventsViewModel eventsViewModel;

    @Override
    public String getToolbarTitle() {
        return getString(R.string.event_create_agenda);
    }

    /**
     * Puts the parent event in the bundle under "event", which is the key onCreateView reads, so a
     * fragment built any other way fails at requireArguments.
     */
    public static EventAgendaFragment getInstance(Events newEvent) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("event", newEvent);

        EventAgendaFragment eventAgendaFragment = new EventAgendaFragment();
        eventAgendaFragment.setArguments(bundle);

        return eventAgendaFragment;
    }

    /**
     * Builds both tabs, colours them, loads and sorts the full agenda into the first list and
     * wires the tab switch and finalize button. The personal list stays empty until the user first
     * switches to the second tab.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEventAgendaBinding.inflate(inflater, container, false);
        showActionBar();

        // A TabHost that is not hosted by a TabActivity needs setup() before any tab is added.
        binding.tabHost.setup();
        eventsViewModel = new ViewModelProvider(this).get(EventsViewModel.class);

        String tabOneText = getString(R.string.event_agenda);
        // Each tab uses an inflated custom indicator view instead of a plain label, so the text
        // can take the styled appearance.
        ViewTabhostBgBinding agendaTab = ViewTabhostBgBinding.inflate(LayoutInflater.from(getContext()), null, false);
        agendaTab.tabsText.setText(MenuTextAppearance(tabOneText));
        TabHost.TabSpec tab1 = binding.tabHost.newTabSpec(tabOneText).setIndicator(agendaTab.getRoot()).setContent(R.id.agendaTab);
        binding.tabHost.addTab(tab1);
        TabHost.TabSpec tab2;

        String tabTwoText = getString(R.string.event_my_agenda);
        ViewTabhostBgBinding myAgendaTab = ViewTabhostBgBinding.inflate(LayoutInflater.from(getContext()), null, false);
        myAgendaTab.tabsText.setText(MenuTextAppearance(tabTwoText));
        tab2 = binding.tabHost.newTabSpec(tabTwoText).setIndicator(myAgendaTab.getRoot()).setContent(R.id.myAgendaTab);
        binding.tabHost.addTab(tab2);


        // The theme colour is stored as a string and parsed here; the tab strip and its cache
        // background are painted with it, and the divider strips are made transparent.
        final int backgroundColor = Color.parseColor(UserManagement.getAppThemeColor(requireContext()));
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setColor(backgroundColor);

        binding.tabHost.getTabWidget().setBackgroundColor(backgroundColor);
        binding.tabHost.getTabWidget().setDrawingCacheBackgroundColor(backgroundColor);
        binding.tabHost.getTabWidget().setRightStripDrawable(android.R.color.transparent);
        binding.tabHost.getTabWidget().setLeftStripDrawable(android.R.color.transparent);
        binding.tabHost.setVisibility(View.VISIBLE);

        // For example, a user already opted in to the parent event has an OptIN value of 1 in the
        // user JSON below, which changes the layout.
        final Bundle bundle = requireArguments();
        mainEvent = bundle.getParcelable("event");

        // The event-user record is kept as a JSON string on the event and is decoded with Gson
        // each time it is needed, here and in every row bind.
        EventUsers eventUsers_data = new Gson().fromJson(mainEvent.getEventUser(), EventUsers.class);
        // For an opted-in user the bottom bar with the finalize button is hidden, and the tab host
        // gets zero height with a weight of 12, so its LinearLayout parent sizes it by weight and
        // it takes the freed space.
        if (eventUsers_data.getOptIN() ==1 ){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0,
                    12f);
            binding.tabHost.setLayoutParams(layoutParams);
            binding.bottomLayoutAgenda.setVisibility(View.GONE);
        }

        // Loads every sub-item of the parent event by its id and sorts it in place before the
        // adapter receives the list.
        ArrayList<Events> eventsList = Events_Helper.getEventList(mainEvent.getId(), db);
        sortAgendaListWithStartDate(eventsList);
        // Only the first tab is highlighted at this point, because setTabColor runs only when the
        // tab changes.
        binding.tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.general_bg_color);

        // The item cache of 20 and the drawing cache are settings for scrolling speed; the same
        // block repeats whenever a list is rebuilt.
        binding.agendaList.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.agendaList.setAdapter(new AdapterAgenda(mainEvent, eventsList));
        binding.agendaList.setHasFixedSize(true);
        binding.agendaList.setItemViewCacheSize(20);
        binding.agendaList.setDrawingCacheEnabled(true);
        binding.agendaList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Each switch re-queries the database and builds a new adapter, so changes to opt-in state
        // made on the other tab show up after switching.
        binding.tabHost.setOnTabChangedListener(tabId -> {
            setTabColor(binding.tabHost);
            if (binding.tabHost.getCurrentTab() == 0) {
                ArrayList<Events> eventList2 = Events_Helper.getEventList(mainEvent.getId(), db);
                sortAgendaListWithStartDate(eventList2);
                binding.agendaList.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                binding.agendaList.setAdapter(new AdapterAgenda(mainEvent, eventList2));
                if (binding.agendaList.getAdapter() != null)
                    binding.agendaList.getAdapter().notifyDataSetChanged();
                binding.agendaList.setHasFixedSize(true);
                binding.agendaList.setItemViewCacheSize(20);
                binding.agendaList.setDrawingCacheEnabled(true);
                binding.agendaList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            } else if (binding.tabHost.getCurrentTab() == 1) {
                // The personal agenda keeps an item when it is mandatory or the user has opted in
                // to it. For example, an item with OptInMandatory 0 and OptIN 0 is dropped, while
                // one with OptInMandatory 1 and OptIN 0 is kept.
                ArrayList<Events> eventList2 = Events_Helper.getEventList(mainEvent.getId(), db);
                ArrayList<Events> eventList3 = new ArrayList<>();
                for (int i = 0; i < eventList2.size(); i++) {
                    EventUsers eventUsers = new Gson().fromJson(eventList2.get(i).getEventUser(), EventUsers.class);
                    if (eventList2.get(i).getOptInMandatory() == 1 || eventUsers.getOptIN() == 1) {
                        eventList3.add(eventList2.get(i));
                    }
                }

                sortAgendaListWithStartDate(eventList3);
                binding.myAgendaList.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                binding.myAgendaList.setAdapter(new AdapterMyAgenda(mainEvent, eventList3));
                binding.myAgendaList.setHasFixedSize(true);
                binding.myAgendaList.setItemViewCacheSize(20);
                binding.myAgendaList.setDrawingCacheEnabled(true);
                binding.myAgendaList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            }
        });

        // The button background is a LayerDrawable; only layer 0 is recoloured, so its other
        // layers keep their look.
        final GradientDrawable background = (GradientDrawable) ((LayerDrawable) binding.btnFinalize.getBackground())
                .getDrawable(0);
        background.setColor(UserManagement.getThemeColor(binding.btnFinalize.getContext()));

        // Finalize refreshes the cached events, shows a progress dialog for a fixed 2000 ms and
        // then opens the events overview with the back stack cleared. Any exception thrown while
        // starting this is printed and the user stays on the page.
        binding.btnFinalize.setOnClickListener(v -> {
            try {
                Events_Helper.fetchAllEvents();
                SweetAlertDialog sweetAlertDialog = SweetAlert.createSweetProgress(requireContext());
                new Handler().postDelayed(() -> {
                    sweetAlertDialog.dismiss();
                    openFragmentClearBackStack(new MyEventsFragment());
                }, 2000);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return binding.getRoot();
    }

    /**
     * Sorts in place by start date only. Collections.sort is stable, so items on the same day keep
     * the order the database returned.
     */
    private void sortAgendaListWithStartDate(final ArrayList<Events> eventsList) {
        Collections.sort(eventsList, new Comparator<Events>() {
            // The formatter is created per comparator, so one sort call uses one instance on the
            // calling thread.
            DateFormat f = new SimpleDateFormat("yyyy-MM-dd");

            @Override
            public int compare(Events lhs, Events rhs) {
                try {
                    // Both dates are parsed on every comparison. For example, a date of the 5th
                    // compares before a date of the 12th in the same month, and equal days compare
                    // as 0.
                    return f.parse(lhs.getStartDate()).compareTo(f.parse(rhs.getStartDate()));
                } catch (ParseException e) {
                    // A start date that does not match yyyy-MM-dd stops the whole sort with an
                    // unchecked exception instead of returning a partial order.
                    throw new IllegalArgumentException(e);
                }
            }
        });
    }

    /**
     * Adapter for the personal agenda tab. The list it receives is already filtered to opted-in or
     * mandatory items, and removing an opt-in changes that list directly.
     */
    public class AdapterMyAgenda extends RecyclerView.Adapter<AdapterMyAgenda.ViewHolder> {

        /**
         * The same list instance the tab listener built; row opt-outs remove entries from it.
         */
        private ArrayList<Events> events;
        private Events mainEvent;


        public AdapterMyAgenda(Events mainEvent, ArrayList<Events> events) {
            this.mainEvent = mainEvent;
            this.events = events;
        }

        @Override
        public int getItemCount() {
            return events.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bindViews(events.get(position), position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemEventAgendaBinding itemEventAgendaBinding = ItemEventAgendaBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            ViewHolder viewHolder = new ViewHolder(itemEventAgendaBinding.getRoot());
            return viewHolder;
        }

        /**
         * Returning the position makes every row its own view type. RecyclerView pools holders by
         * type, so a holder is only ever rebound to the position it was created for.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private ItemEventAgendaBinding itemEventAgendaBinding;

            public ViewHolder(View itemView) {
                super(itemView);
                itemEventAgendaBinding = ItemEventAgendaBinding.bind(itemView);
            }

            /**
             * Fills one row only when the item is opted in or mandatory. Any other row is left as
             * inflated, and because view types are per position it never shows stale data from
             * another item.
             */
            private void bindViews(final Events event, final int position) {

                EventUsers eventUsers = new Gson().fromJson(event.getEventUser(), EventUsers.class);
                String agendaDate = event.getStartDate();
                String agendaTitle = event.getEventName();
                String startAndEndTime;
                startAndEndTime = event.getStartTimeFormatted() + " - " + event.getEndTimeFormatted();
                int eventTypeID = event.getEventTypeID();
                int optInMandatory = event.getOptInMandatory();
                if (eventUsers.getOptIN() == 1 || optInMandatory == 1) {
                    try {
                        // Parses the stored yyyy-MM-dd date and then reformats it with the same
                        // formatter after switching its pattern, giving a weekday form such as
                        // "Tue, 5 Mar" plus the year. A parse failure is printed and the date
                        // field is left unchanged.
                        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = simpleDateFormat.parse(agendaDate);
                        simpleDateFormat.applyPattern("EEE, d MMM yyyy");
                        String newAgendaDate = simpleDateFormat.format(date);
                        itemEventAgendaBinding.txtAgendaDate.setText(newAgendaDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    itemEventAgendaBinding.txtAgendaName.setText(agendaTitle);
                    // The time range is the two preformatted times joined with " - " and followed
                    // by a fixed zone suffix.
                    itemEventAgendaBinding.txtStartAndEndTime.setText(startAndEndTime + " EST");

                    if (eventTypeID == 1) {
                        itemEventAgendaBinding.imgEventAgendaTopic.setImageResource(R.drawable.svg_event_activity);

                    } else if (eventTypeID == 2) {
                        itemEventAgendaBinding.imgEventAgendaTopic.setImageResource(R.drawable.svg_event_session);
                    }

                    // An opted-in row shows the remove icon; a mandatory row the user did not opt
                    // in to shows the mandatory icon and has no remove action.
                    if (eventUsers.getOptIN() == 1) {
                        itemEventAgendaBinding.imgAgendaAdding.setImageResource(R.drawable.svg_event_remove_agenda);
                    } else if (optInMandatory == 1) {
                        itemEventAgendaBinding.imgAgendaAdding.setImageResource(R.drawable.svg_event_mandatory);
                    }

                    // Only rows the user opted in to act on a tap. Mandatory rows ignore it
                    // because the check below fails for them.
                    itemEventAgendaBinding.imgAgendaAdding.setOnClickListener(v -> {
                        if (eventUsers.getOptIN() == 1) {
                            itemEventAgendaBinding.progressbar.setVisibility(View.VISIBLE);
                            // After a fixed 2000 ms this row's event is removed, and both lists
                            // are refreshed. This happens whatever the server answers.
                            new Handler().postDelayed(() -> {
                                if (binding == null) {
                                    return;
                                }
                                AdapterMyAgenda.this.events.remove(event);
                                if (binding.agendaList.getAdapter() != null) {
                                    binding.agendaList.getAdapter().notifyDataSetChanged();
                                }
                                AdapterMyAgenda.this.notifyDataSetChanged();
                                itemEventAgendaBinding.progressbar.setVisibility(View.GONE);
                            }, 2000);
                            // Sends OptIN 0 for this event-user id; when the response carries
                            // events, the cached events are refreshed. The row itself is removed
                            // by the delayed task above, not here.
                            eventsViewModel.updateEventUserMandatory(eventUsers.getId(), 0).observe(getViewLifecycleOwner(), repo -> {
                                if (repo.getEvents() != null) {
                                    Events_Helper.fetchAllEvents();
                                }
                            });
                        }
                    });

                    // A tap on the row body opens the detail page for activities (type 1) or
                    // sessions (type 2), each with its own title string; other types do nothing
                    // here.
                    itemEventAgendaBinding.layoutAgendaItem.setOnClickListener(v -> {
                        if (eventTypeID == 1) {
                            EventAgendaExtentionFragment eventAgendaExtentionFragment = EventAgendaExtentionFragment.getInstance(AdapterMyAgenda.this.mainEvent, event, view.getResources().getString(R.string.aps_activity));
                            openFragment(eventAgendaExtentionFragment, true);
                        } else if (eventTypeID == 2) {
                            EventAgendaExtentionFragment eventAgendaExtentionFragment = EventAgendaExtentionFragment.getInstance(AdapterMyAgenda.this.mainEvent, event, view.getResources().getString(R.string.event_session));
                            openFragment(eventAgendaExtentionFragment, true);
                        }
                    });

                }
            }
        }
    }

    /**
     * Adapter for the full agenda tab, showing every sub-item with an icon for its registration
     * state and a tap target that opts in or out.
     */
    public class AdapterAgenda extends RecyclerView.Adapter<AdapterAgenda.ViewHolder> {

        private ArrayList<Events> events;
        private Events mainEvent;

        public AdapterAgenda(Events mainEvent, ArrayList<Events> events) {
            this.mainEvent = mainEvent;
            this.events = events;
        }

        @Override
        public int getItemCount() {
            return events.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bindViews(events.get(position));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemEventAgendaBinding itemEventAgendaBinding = ItemEventAgendaBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Records the row root in the fragment field; the click handlers read resources from
            // it, so it must be set before any row can be tapped.
            view = itemEventAgendaBinding.getRoot();
            ViewHolder viewHolder = new ViewHolder(itemEventAgendaBinding.getRoot());
            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private ItemEventAgendaBinding itemEventAgendaBinding;

            public ViewHolder(final View itemView) {
                super(itemView);
                itemEventAgendaBinding = ItemEventAgendaBinding.bind(itemView);

            }

            /**
             * Chooses the state icon first, then fills in the date, title, time and type icon, and
             * finally attaches the two click handlers.
             */
            private void bindViews(final Events event) {
                EventUsers eventUsers = new Gson().fromJson(event.getEventUser(), EventUsers.class);
                final int optInMandatory = event.getOptInMandatory();
                final int eventTypeID = event.getEventTypeID();
                String agendaDate = event.getStartDate();
                String agendaTitle = event.getEventName();
                String startAndEndTime;

                startAndEndTime = event.getStartTimeFormatted() + " - " + event.getEndTimeFormatted();


                // When there is a registration due date, the expired state comes before every
                // other state.
                String regDate = event.getRegistrationDueDate();
                try {
                    if (regDate != null) {
                        // Today's date is formatted and parsed back so the time of day is dropped.
                        // A due date equal to today is therefore not before it and stays open;
                        // only a due date of yesterday or earlier shows expired.
                        final DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String str1 = simpleDateFormat.format(new Date());
                        Date date1 = simpleDateFormat.parse(str1);
                        Date date2 = simpleDateFormat.parse(regDate);

                        if (date2.before(date1)) {
                            itemEventAgendaBinding.imgAgendaAdding.setImageResource(R.drawable.svg_event_expired);
                            // The disabled icon does not run the click listener set below, so
                            // expired items cannot be opted in or out from this list.
                            itemEventAgendaBinding.imgAgendaAdding.setEnabled(false);
                        } else if (optInMandatory == 0 && eventUsers.getOptIN() == 0) {
                            itemEventAgendaBinding.imgAgendaAdding.setImageResource(R.drawable.svg_event_add_agenda);
                        } else if (eventUsers.getOptIN() == 1) {
                            itemEventAgendaBinding.imgAgendaAdding.setImageResource(R.drawable.svg_check_incomplete);
                        } else if (optInMandatory == 1) {
                            itemEventAgendaBinding.imgAgendaAdding.setImageResource(R.drawable.svg_event_mandatory);
                        }
                    } else {
                        if (optInMandatory == 0 && eventUsers.getOptIN() == 0) {
                            itemEventAgendaBinding.imgAgendaAdding.setImageResource(R.drawable.svg_event_add_agenda);
                        } else if (eventUsers.getOptIN() == 1) {
                            itemEventAgendaBinding.imgAgendaAdding.setImageResource(R.drawable.svg_check_incomplete);
                        } else if (optInMandatory == 1) {
                            itemEventAgendaBinding.imgAgendaAdding.setImageResource(R.drawable.svg_event_mandatory);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Same date reformatting as in the personal list: yyyy-MM-dd in, weekday form out;
                // a bad value is printed and the field keeps its layout text.
                try {
                    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = simpleDateFormat.parse(agendaDate);
                    simpleDateFormat.applyPattern("EEE, d MMM yyyy");
                    String newAgendaDate = simpleDateFormat.format(date);
                    itemEventAgendaBinding.txtAgendaDate.setText(newAgendaDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                itemEventAgendaBinding.txtAgendaName.setText(agendaTitle);
                itemEventAgendaBinding.txtStartAndEndTime.setText(startAndEndTime + " EST");

                if (eventTypeID == 1) {
                    itemEventAgendaBinding.imgEventAgendaTopic.setImageResource(R.drawable.svg_event_activity);
                } else if (eventTypeID == 2) {
                    itemEventAgendaBinding.imgEventAgendaTopic.setImageResource(R.drawable.svg_event_session);
                }

                // The tap handler works from the state decoded at bind time, not from the icon
                // shown on screen.
                itemEventAgendaBinding.imgAgendaAdding.setOnClickListener(v -> {
                    // Opt-in sends OptIN 1. Only after a response carrying events does it open the
                    // registration page for this item, refresh the cache and switch the icon to
                    // pending.
                    if (optInMandatory == 0 && eventUsers.getOptIN() == 0) {
                        eventsViewModel.updateEventUserMandatory(eventUsers.getId(), 1).observe(getViewLifecycleOwner(), repo -> {
                            if (repo.getEvents() != null) {
                                EventDetailRegisterFragment eventDetailRegisterFragment = EventDetailRegisterFragment.getInstance(event);
                                openFragment(eventDetailRegisterFragment, true);
                                Events_Helper.fetchAllEvents();
                                itemEventAgendaBinding.imgAgendaAdding.setImageResource(R.drawable.svg_check_incomplete);
                            }
                        });

                    } else if (eventUsers.getOptIN() == 1) {
                        // Opt-out shows a progress bar, sends OptIN 0 and, after the response,
                        // refreshes the cache and this adapter.
                        itemEventAgendaBinding.progressbar.setVisibility(View.VISIBLE);
                        eventsViewModel.updateEventUserMandatory(eventUsers.getId(), 0).observe(getViewLifecycleOwner(), repo -> {
                            if (repo.getEvents() != null) {
                                Events_Helper.fetchAllEvents();
                                AdapterAgenda.this.notifyDataSetChanged();
                            }
                            // Detaching and re-attaching this fragment destroys and recreates its
                            // view, so onCreateView runs again and rebuilds both lists from the
                            // database. It is committed once the opt-out request answers.
                            requireActivity().getSupportFragmentManager().beginTransaction().detach(EventAgendaFragment.this)
                                    .attach(EventAgendaFragment.this)
                                    .commit();
                        });

                        // Hides the progress bar and shows the add icon after 2000 ms, whether or
                        // not the opt-out response has arrived.
                        new Handler().postDelayed(() -> {
                            itemEventAgendaBinding.progressbar.setVisibility(View.GONE);
                            itemEventAgendaBinding.imgAgendaAdding.setImageResource(R.drawable.svg_event_add_agenda);
                        }, 2000);
                    }
                });

                // Activities (type 1) and items with type 0 open the activity detail page;
                // sessions (type 2) open with the session title; any other type does nothing.
                itemEventAgendaBinding.layoutAgendaItem.setOnClickListener(v -> {
                    if (eventTypeID == 1 || eventTypeID == 0) {

                        EventAgendaExtentionFragment eventAgendaExtentionFragment = EventAgendaExtentionFragment.getInstance(AdapterAgenda.this.mainEvent, event, view.getResources().getString(R.string.aps_activity));
                        openFragment(eventAgendaExtentionFragment, true);
                    } else if (eventTypeID == 2) {
                        EventAgendaExtentionFragment eventAgendaExtentionFragment = EventAgendaExtentionFragment.getInstance(AdapterAgenda.this.mainEvent, event, view.getResources().getString(R.string.event_session));
                        openFragment(eventAgendaExtentionFragment, true);
                    }

                });
            }
        }
    }

    /**
     * With true it defers to the inherited one-argument openFragment; with false it replaces the
     * content of R.id.container directly and adds nothing to the back stack. Every call in this
     * class passes true.
     */
    private void openFragment(Fragment fragment, boolean isDefaultTransition) {

        if (isDefaultTransition) {
            openFragment(fragment);
        } else {
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment).commit();
        }
    }

    /**
     * Resets every tab to the bordered selector and then marks the current tab with the solid
     * background, so exactly one tab is highlighted after each change.
     */
    public static void setTabColor(TabHost tabHost) {
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.general_tab_selector_border);
        }
        tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundResource(R.drawable.general_bg_color);

    }

    /**
     * Makes the root view focusable in touch mode and requests focus, because a view only receives
     * key events while it holds focus.
     */
    public void onResume() {
        super.onResume();
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        // Handles back on key release by passing it to the activity and returning true; returning
        // true also consumes the matching key-down. Any other key returns false and goes on to the
        // normal handlers.
        requireView().setOnKeyListener((v, keyCode, event) -> {

            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                EventUsers eventUsers_data = new Gson().fromJson(mainEvent.getEventUser(), EventUsers.class);
                if (eventUsers_data.getOptIN() == 1) {
                    requireActivity().onBackPressed();

                } else {
                    requireActivity().onBackPressed();
                }

                return true;
            }
            return false;
        });
    }

    /**
     * Each time the fragment pauses it reports the page id, a label and the tracked time through
     * an asynchronous call, then resets the timer fields so the next visit is counted from zero.
     */
    @Override
    public void onPause() {
        super.onPause();
        BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.EVENT_AGENDA_PAGE_ID, "Event Agenda page", timeSpent).enqueue(new SimpleCallbackObject());
        startTime = null;
        timeSpent = 0;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The binding is cleared so delayed tasks that run after the view is gone, such as the opt-out
     * removal in the personal list, can detect it and return early.
     */
    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
