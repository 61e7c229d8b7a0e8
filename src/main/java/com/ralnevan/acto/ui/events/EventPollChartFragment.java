/*
 * Displays the current tallies of one event poll as a list of horizontal bars and keeps them
 * refreshed while the view exists. getInstance packs the event, poll and question into the
 * arguments that onCreateView reads back. The first result arrives through the view model; after
 * that, a handler fetches fresh results from the backend every five seconds, and each response
 * builds a new adapter from the JSON options. The handler and the binding are shared by view
 * callbacks and network callbacks, so onDestroyView stops the handler and nulls the binding, and
 * late responses check for that. The close button clears the back stack and shows the events list.
 */
package com.ralnevan.acto.ui.events;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.EventPollResult;
import com.ralnevan.acto.databinding.FragmentEventPollChartBinding;
import com.ralnevan.acto.databinding.ItemPollResultBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.view.list.ScrollingLinearLayoutManager;
import com.ralnevan.acto.viewmodel.EventsViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventPollChartFragment extends BaseDeepFragment {
    private int eventID;
    private int pollID;
    private String pollQuestion;
    private EventsViewModel eventsViewModel;

    private FragmentEventPollChartBinding binding;
    /**
     * Runs the self-rescheduling refresh task on the thread that created it; all its pending posts
     * are removed in onDestroyView.
     */
    private Handler handler;

    public static EventPollChartFragment getInstance(int eventID, int pollID, String pollQuestion) {
        Bundle bundle = new Bundle();
        bundle.putInt("event_id", eventID);
        bundle.putInt("poll_id", pollID);
        bundle.putString("pollQuestion", pollQuestion);

        EventPollChartFragment eventPollChartFragment = new EventPollChartFragment();
        eventPollChartFragment.setArguments(bundle);
        return eventPollChartFragment;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.event_poll_result);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEventPollChartBinding.inflate(inflater, container, false);
        hideActionBar();
        eventsViewModel = new ViewModelProvider(this).get(EventsViewModel.class);
        eventID = requireArguments().getInt("event_id");
        pollID = requireArguments().getInt("poll_id");
        pollQuestion = requireArguments().getString("pollQuestion");
        // Requires the button background to be a LayerDrawable whose layer 0 is a
        // GradientDrawable; that shape is tinted with the user's theme colour.
        GradientDrawable gradientDrawable = (GradientDrawable) ((LayerDrawable) binding.btnPollChartClose.getBackground()).getDrawable(0);
        gradientDrawable.setColor(UserManagement.getThemeColor(binding.btnPollChartClose.getContext()));
        binding.btnPollChartClose.setOnClickListener(v -> closeChart());
        binding.txtPollQuestionName.setText(pollQuestion);
        // Observing with the view lifecycle owner ties delivery to the view, so nothing is bound
        // after onDestroyView. A response without a poll result leaves the list untouched.
        eventsViewModel.getEventPollResult(pollID, eventID).observe(getViewLifecycleOwner(), response -> {
            if (response.getEventPollResult() != null) {
                JsonArray pollResultOptions = response.getEventPollResult().getPollResults();
                ArrayList<EventPollResult.PollResultOption> options = new ArrayList<>();
                for (int i = 0; i < pollResultOptions.size(); i++) {
                    // Each JSON element maps to one option in order, so the rows follow the
                    // server's array order.
                    EventPollResult.PollResultOption obj = new Gson().fromJson(pollResultOptions.get(i), EventPollResult.PollResultOption.class);
                    options.add(obj);

                }
                // A fresh layout manager and adapter replace any earlier ones, so every result
                // rebuilds the whole list rather than updating rows.
                binding.pollResultListView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

                AdapterEventPollResult pollResultAdapter = new AdapterEventPollResult(options);
                binding.pollResultListView.setAdapter(pollResultAdapter);
                binding.pollResultListView.setHasFixedSize(true);
                binding.pollResultListView.setItemViewCacheSize(20);
                binding.pollResultListView.setDrawingCacheEnabled(true);
                binding.pollResultListView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            }
        });
        // Refresh the poll results every 5 seconds
        handler = new Handler();
        // The task re-posts itself after every run, so refreshes repeat every 5000 ms until
        // onDestroyView removes the pending callbacks. The first refresh comes 5 s after the view
        // is created.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshPolChart(pollID, eventID);
                handler.postDelayed(this, 5000);
            }
        }, 5000);

        return binding.getRoot();
    }

    private void refreshPolChart(int pollID, int eventID) {
        // This fetch goes to the backend directly, not through the view model, and a successful
        // result replaces the whole list.
        BackendManager.getInstance().getEventPollResult(pollID, eventID).enqueue(new Callback<EventPollResult>() {
            @Override
            public void onResponse(@NonNull Call<EventPollResult> call, @NonNull Response<EventPollResult> response) {
                // The binding is null once the view is destroyed, so a response arriving later is
                // dropped. Unsuccessful responses and network failures leave the last results on
                // screen.
                if (response.isSuccessful() && binding != null) {
                    JsonArray pollResultOptions = response.body().getPollResults();
                    ArrayList<EventPollResult.PollResultOption> options = new ArrayList<>();
                    for (int i = 0; i < pollResultOptions.size(); i++) {
                        EventPollResult.PollResultOption obj = new Gson().fromJson(pollResultOptions.get(i), EventPollResult.PollResultOption.class);
                        options.add(obj);

                    }
                    binding.pollResultListView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

                    AdapterEventPollResult pollResultAdapter = new AdapterEventPollResult(options);
                    binding.pollResultListView.setAdapter(pollResultAdapter);
                    binding.pollResultListView.setHasFixedSize(true);
                    binding.pollResultListView.setItemViewCacheSize(20);
                    binding.pollResultListView.setDrawingCacheEnabled(true);
                    binding.pollResultListView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                }
            }

            @Override
            public void onFailure(@NonNull Call<EventPollResult> call, Throwable t) {

            }
        });
    }

    void closeChart() {
        // Pop everything off the back stack
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        // popBackStack only queues a pop, so the entry count stays fixed during the loop and one
        // pop is queued per entry.
        for (int i = 0; i < manager.getBackStackEntryCount(); i ++) {
            manager.popBackStack();
        }
        // After the pops, replace puts the events list into the container.
        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new MyEventsFragment()).commit();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view has to be focusable in touch mode and hold focus, or the key listener
        // below receives no events.
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        requireView().setOnKeyListener((v, keyCode, event) -> {
            // Every key event is handed to the activity, a release to its onKeyUp.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                return requireActivity().onKeyUp(keyCode, event);
            }
            return requireActivity().onKeyDown(keyCode, event);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // startTime and timeSpent are not declared in this class. The value held in timeSpent is
        // sent as this page's session, and then both are reset.
        BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.EVENT_POLL_DETAIL_PAGE_ID, "Event Poll(chart) page", timeSpent)
                .enqueue(new SimpleCallbackObject());
        startTime = null;
        timeSpent = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending runnable, which ends the refresh loop before the
        // binding is cleared.
        handler.removeCallbacksAndMessages(null);
        binding = null;
        super.onDestroyView();
    }


    /**
     * The adapter is an inner class, so each view holder can read the full option list to compute
     * the total and can use the fragment's context.
     */
    public class AdapterEventPollResult extends RecyclerView.Adapter<AdapterEventPollResult.ViewHolder> {
        ArrayList<EventPollResult.PollResultOption> pollResultOptions;

        public AdapterEventPollResult(ArrayList<EventPollResult.PollResultOption> pollResultOptions) {
            this.pollResultOptions = pollResultOptions;
        }

        @Override
        public int getItemCount() {
            return pollResultOptions.size();

        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            viewHolder.bindViews(pollResultOptions.get(i));

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            ItemPollResultBinding pollResultBinding = ItemPollResultBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new ViewHolder(pollResultBinding.getRoot());
        }

        /**
         * Returning the position gives every row its own view type, so a row's view is never
         * reused for a different position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private ItemPollResultBinding pollResultBinding;

            public ViewHolder(View v) {
                super(v);
                pollResultBinding = ItemPollResultBinding.bind(v);
            }

            private void bindViews(EventPollResult.PollResultOption item) {
                int itemSelectedCount = item.getSelectedCount();
                String pollResultName = item.getPollOptionName();
                int totalSelectedCount = 0;
                // The total is summed again on every bind, over the same list the adapter shows.
                for (int i = 0; i < pollResultOptions.size(); i++) {
                    totalSelectedCount = totalSelectedCount + pollResultOptions.get(i).getSelectedCount();
                }
                // With counts 3 and 1, the total is 4 and this row gets 75.0. When every count is
                // zero, 0.0/0 is NaN, and the int cast below turns that into a zero-width bar.
                double pct = ((double) itemSelectedCount / totalSelectedCount) * 100;

                // Bar width: percentage converted from dp to pixels
                int barWidth = (int) (pct * requireContext().getResources().getDisplayMetrics().density + 0.5f);
                pollResultBinding.viewColor.getLayoutParams().width = barWidth;

                pollResultBinding.txtPollName.setText(pollResultName);
                // Concatenating with an empty string turns the count into its text, so setText
                // receives a string rather than an int.
                pollResultBinding.txtSelectedPollCount.setText(itemSelectedCount + "");
            }
        }
    }
}
