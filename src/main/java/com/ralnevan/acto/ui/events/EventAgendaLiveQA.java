/*
 * Shows the live question-and-answer screen for one agenda item and lets the user post questions
 * to it. onCreateView reads the agenda from the arguments and works out in the EST zone whether
 * the session is upcoming, live (from start until 15 minutes after the end) or over. It sets the
 * countdown and the send and refresh bars to match. configQuestions then fetches the questions
 * through EventsViewModel and picks one of four layouts, and a Handler repeats that fetch every 9
 * seconds. onDestroyView clears the Handler and nulls binding, and every delayed callback checks
 * binding first.
 */
package com.ralnevan.acto.ui.events;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.EventFormPost;
import com.ralnevan.acto.data.models.EventLiveQA;
import com.ralnevan.acto.data.models.Events;
import com.ralnevan.acto.databinding.FragmentEventAgendaLiveQBinding;
import com.ralnevan.acto.databinding.ItemEventLiveQaBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.view.image.loader.ImageLoader;
import com.ralnevan.acto.util.view.list.ScrollingLinearLayoutManager;
import com.ralnevan.acto.viewmodel.EventsViewModel;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class EventAgendaLiveQA extends BaseDeepFragment {

    private FragmentEventAgendaLiveQBinding binding;
    private EventsViewModel eventsViewModel;
    /**
     * Agenda item from the "agenda" argument; its id keys both the question fetch and the post.
     */
    private Events agenda;
    /**
     * Agenda start instant, parsed in EST; it is only compared against currentDate in
     * onCreateView.
     */
    private Date startDate;
    /**
     * Agenda end plus 15 minutes, so questions stay open for a quarter hour past the scheduled
     * end; it stays null if a date failed to parse, which makes configQuestions do nothing.
     */
    private Date endDateLast;
    /**
     * Moment the view was created, as formatted and parsed back in EST, which drops the
     * milliseconds; it is not updated afterwards, so every periodic reload judges over or not over
     * against this time.
     */
    private Date currentDate;
    /**
     * Drives the 9-second refresh loop; its callbacks are removed in onDestroyView.
     */
    private Handler handler;

    /**
     * Packs the agenda under the "agenda" key that onCreateView reads back with requireArguments,
     * so the fragment has to be built through this method.
     */
    public static EventAgendaLiveQA getInstance(Events agenda){
        Bundle arguments = new Bundle();
        arguments.putParcelable("agenda", agenda);
        EventAgendaLiveQA fragment = new EventAgendaLiveQA();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.live_qa);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEventAgendaLiveQBinding.inflate(inflater, container, false);

        showActionBar();
        eventsViewModel = new ViewModelProvider(this).get(EventsViewModel.class);

        binding.btnSendQuestion.setOnClickListener((View v) -> {
            postQuestion();
        });

        //get agenda
        agenda = requireArguments().getParcelable("agenda");
        // Kept in a local so the refresh Runnable below can capture it.
        int agendaID = agenda.getId();
        try {
            String startAgenda = agenda.getStartDateTime();
            String endAgainda = agenda.getEndDateTime();
            // One formatter set to EST both parses the server strings and formats the current
            // time, so all three dates are compared on the same clock.
            SimpleDateFormat simpleDateFormatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //create new standard time zone
            TimeZone estTimeZone = TimeZone.getTimeZone("EST");
            simpleDateFormatTime.setTimeZone(estTimeZone);
            //getting the current return Est
            String formatCurrent = simpleDateFormatTime.format(new Date());
            //current time
            currentDate = simpleDateFormatTime.parse(formatCurrent);

            // Parsing, formatting and parsing again with the same formatter keeps the same
            // instant, so startDate ends up equal to the parsed start.
            Date startTimes = simpleDateFormatTime.parse(startAgenda);
            Calendar calendartimes = Calendar.getInstance();
            calendartimes.setTime(startTimes);
            String StartTime = simpleDateFormatTime.format(calendartimes.getTime());
            //start time of agenda
             startDate = simpleDateFormatTime.parse(StartTime);

            Date endTimes = simpleDateFormatTime.parse(endAgainda);
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(endTimes);
            // Adds the 15-minute grace period; an end of 14:00 EST gives an endDateLast of 14:15
            // EST.
            calendarEnd.add(Calendar.MINUTE, 15);
            String  EndTime = simpleDateFormatTime.format(calendarEnd.getTime());

            //end time of agenda
            endDateLast = simpleDateFormatTime.parse(EndTime);

            //get time remaining
            long difference = endDateLast.getTime() - currentDate.getTime() ;
            // Whole minutes left until endDateLast, split into hours and leftover minutes; with 95
            // minutes left, diffHours is 1 and min is 35, shown as "1h : 35m". Leftover seconds
            // are dropped by the integer division.
            long diffMinutes = difference / (60 * 1000);
            long diffHours = diffMinutes / 60; //total number of hours remaining
            long min = diffMinutes % 60; //remaining minutes


            // Both the over and the not-yet-started cases hide the send and refresh bars, leaving
            // the message area that configQuestions fills.
            if(endDateLast.before(currentDate)){
                binding.liveQaRefreshBar.setVisibility(View.GONE);
                binding.liveQaSendBar.setVisibility(View.GONE);
            }else if(currentDate.before(startDate)){
                binding.liveQaRefreshBar.setVisibility(View.GONE);
                binding.liveQaSendBar.setVisibility(View.GONE);
            }else {

                // Live case: more than 24 hours left hides the timer, one to 24 hours shows a
                // fixed hours-and-minutes label, and under an hour starts a per-second countdown.
                if(diffHours <= 24){
                        if(diffHours >0) {
                            binding.txtTime.setText(diffHours + "h : " + min + "m");
                            binding.txtTime.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            binding.txtTime.setPadding(10, 0, 0, 0);
                        }else{
                            // Counts down only the whole leftover minutes; with 40 minutes 30
                            // seconds left, min is 40 and the timer runs 2,400,000 ms. The timer
                            // is never cancelled, so both callbacks check binding first.
                            new CountDownTimer(60000L * min, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    if (binding == null) return;
                                    // Splits the remaining milliseconds into whole minutes and the
                                    // seconds past the last full minute; at 125,000 ms this shows
                                    // "2 : 5".
                                    binding.txtTime.setText(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) + " : " + (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                                }
                                // When the time is over, clear the question and hide the bars
                                public void onFinish() {
                                    // Clearing the text box and hiding both bars stops posting at
                                    // the moment the countdown reaches zero, without another
                                    // fetch.
                                    if (binding == null) return;
                                    binding.editTextQuestion.setText(null);
                                    binding.liveQaRefreshBar.setVisibility(View.GONE);
                                    binding.liveQaSendBar.setVisibility(View.GONE);

                                }
                            }.start();
                        }
                }else{
                    binding.txtTime.setVisibility(View.GONE);
                }

            }

        } catch (ParseException e) {
            // A parse failure leaves endDateLast (and possibly currentDate) null, so
            // configQuestions below loads nothing.
            e.printStackTrace();
        }



        // The first load runs at once; the loop below only reloads after the first 9-second delay.
        configQuestions(agendaID);

        //handler
        handler = new Handler();
        final int delay = 9000;//milliseconds
        // Each run reloads the questions, shows the refresh label and spinner for 2 seconds, then
        // posts itself again, so the loop lasts until onDestroyView removes the callbacks.
        handler.postDelayed(new Runnable(){
            public void run(){
                // stop refreshing once the view is gone
                if (binding == null) return;

                configQuestions(agendaID);

                binding.txtRefresh.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.VISIBLE);

                // This separate Handler is not the one cleared in onDestroyView, so the binding
                // check is what keeps it from touching a destroyed view.
                new Handler().postDelayed(() -> {
                    if (binding == null) return;
                    binding.txtRefresh.setVisibility(View.INVISIBLE);
                    binding.progressBar.setVisibility(View.GONE);
                }, 2000);

                // Re-posting this same Runnable keeps a single pending refresh at a time, so
                // fetches are spaced 9 seconds apart.
                handler.postDelayed(this, delay);

            }
        }, delay);

        return binding.getRoot();
    }

    /**
     * Fetches the agenda's questions and picks a layout. Over and empty shows the no-question
     * message; not over and empty shows the scheduled start and end; over with questions shows the
     * list with the bars hidden; not over with questions shows the list with the message hidden.
     * Both list cases scroll to the last question.
     */
    private void configQuestions(int agendaID){
        // Needs the fragment attached and both dates parsed; the view lifecycle owner used below
        // also requires the view to exist.
        if(getActivity() != null && isAdded() && endDateLast != null && currentDate != null) {

            //questions
            eventsViewModel.getAllQuestionsInOneAgenda(agendaID).observe(getViewLifecycleOwner(), (eventLiveQARepo) -> {
                // A null list leaves the screen exactly as it was.
                if (eventLiveQARepo.getArrayListAgendaQA() != null) {
                    ArrayList<EventLiveQA> liveQAS = eventLiveQARepo.getArrayListAgendaQA();

                    //after the live q/a done
                    if (endDateLast.before(currentDate) && liveQAS.size() == 0) {
                        binding.liveQaMessageBar.setVisibility(View.VISIBLE);
                        binding.txtQAMessage.setText(getResources().getString(R.string.no_event_question));
                        binding.liveQaRefreshBar.setVisibility(View.GONE);
                        binding.liveQaSendBar.setVisibility(View.GONE);
                        binding.listQuestions.setVisibility(View.GONE);
                    } else if (!endDateLast.before(currentDate) && liveQAS.size() == 0) {
                        try {
                            String startsDate = agenda.getStartDate();
                            String startsTime = agenda.getStartTimeFormatted();
                            String endDate = agenda.getEndDate();
                            String endTime = agenda.getEndTimeFormatted();
                            // Turns the "yyyy-MM-dd" start and end dates into the "EEE, d MMM
                            // yyyy" form; the times come pre-formatted from the agenda and are
                            // labelled EST.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date start_date = simpleDateFormat.parse(startsDate);
                            simpleDateFormat.applyPattern("EEE, d MMM yyyy");
                            String startDate = simpleDateFormat.format(start_date);

                            SimpleDateFormat simpleEndDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date end_date = simpleEndDateFormat.parse(endDate);
                            simpleEndDateFormat.applyPattern("EEE, d MMM yyyy");
                            String endDateFormatted = simpleEndDateFormat.format(end_date);

                            binding.liveQaMessageBar.setVisibility(View.VISIBLE);
                            // Html.fromHtml only bolds the headings; the dates are appended as
                            // plain text after them.
                            binding.txtQAMessage.setText(Html.fromHtml("<b>" + getString(R.string.live_qa_scheduled) + "</b>"));
                            binding.txtQAMessage.append("\n");
                            binding.txtQAMessage.append(Html.fromHtml("<b>Start: </b>"));
                            binding.txtQAMessage.append(startDate + " | " + startsTime + " EST" + "\n");
                            binding.txtQAMessage.append(Html.fromHtml("<b>End: </b>"));
                            binding.txtQAMessage.append(endDateFormatted + " | " + endTime + " EST");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else if (endDateLast.before(currentDate) && liveQAS.size() != 0) {
                        binding.liveQaRefreshBar.setVisibility(View.GONE);
                        binding.liveQaSendBar.setVisibility(View.GONE);
                        binding.listQuestions.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        binding.listQuestions.setAdapter(new AdapterQuestion(liveQAS));
                        binding.listQuestions.setHasFixedSize(true);
                        binding.listQuestions.setItemViewCacheSize(20);
                        binding.listQuestions.setDrawingCacheEnabled(true);
                        binding.listQuestions.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

                        // To scroll the recyclerview to the last message
                        binding.listQuestions.smoothScrollToPosition(liveQAS.size() - 1);
                    } else if (!endDateLast.before(currentDate) && liveQAS.size() != 0) {
                        binding.liveQaMessageBar.setVisibility(View.GONE);
                        // A new adapter is set on every fetch, so each 9-second reload rebuilds
                        // the list from the latest data.
                        binding.listQuestions.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        binding.listQuestions.setAdapter(new AdapterQuestion(liveQAS));
                        binding.listQuestions.setHasFixedSize(true);
                        binding.listQuestions.setItemViewCacheSize(20);
                        binding.listQuestions.setDrawingCacheEnabled(true);
                        binding.listQuestions.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

                        // To scroll the recyclerview to the last message
                        binding.listQuestions.smoothScrollToPosition(liveQAS.size() - 1);
                    }
                }
            });
        }
    }


    /**
     * Sends the typed question. Once the response carries the saved question, it clears the box
     * and reloads the list, so the question appears without waiting for the next timed refresh.
     */
    private void postQuestion(){
        //question
        String question = binding.editTextQuestion.getText().toString();
        // Blank or whitespace-only text is not sent; only a debug log line is written.
        if(!question.equals("") && question.trim().length() != 0) {
            //make network call
            eventsViewModel.postQuestion(UserManagement.getUserID(requireActivity()), agenda.getId(), question).observe(getViewLifecycleOwner(), eventLiveQARepo -> {
                if (eventLiveQARepo.getEventLiveQA() != null) {
                    binding.editTextQuestion.setText(null);
                    configQuestions(agenda.getId());
                }
            });
        }else {
            Log.d("Event Agenda Live QA:", "No Question");
        }
    }

    //Adapter class for live questions
    public static class AdapterQuestion extends RecyclerView.Adapter<AdapterQuestion.ViewHolder>{
        /**
         * Held as given and never changed here; configQuestions swaps in a new adapter instead of
         * updating this one.
         */
        private ArrayList<EventLiveQA> liveQAArrayList;

        //constructor
        public AdapterQuestion(ArrayList<EventLiveQA> liveQAArrayList){
            this.liveQAArrayList = liveQAArrayList;
        }


        @Override
        public int getItemCount() {
            return liveQAArrayList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bindViews(liveQAArrayList.get(position));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemEventLiveQaBinding binding = ItemEventLiveQaBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            View view = binding.getRoot();
            return new ViewHolder(view);
        }

        /**
         * Returning the position gives every row its own view type, so RecyclerView never reuses
         * one row's view for another position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public static class ViewHolder extends RecyclerView.ViewHolder{
            private ItemEventLiveQaBinding itemEventLiveQaBinding;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                itemEventLiveQaBinding = ItemEventLiveQaBinding.bind(itemView);
            }

            private void bindViews(EventLiveQA eventLiveQA){
                //get data
                EventFormPost.FormPostUser user = new Gson().fromJson(eventLiveQA.getUser(), EventFormPost.FormPostUser.class);
                String question = eventLiveQA.getQuestion();
                String profilePictureUrl = user.getProfilePictureurl();
                String userName = user.getFullName();

                String dateTimePosted = eventLiveQA.getWasPosted();

                itemEventLiveQaBinding.txtQuestion.setText(question);
                ImageLoader.loadImageInto(profilePictureUrl, itemEventLiveQaBinding.imgBy, itemEventLiveQaBinding.txtinitials);
                itemEventLiveQaBinding.txtQuestionBy.setText(userName);
                itemEventLiveQaBinding.txtQuestionDate.setText(dateTimePosted);

            }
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
        BackendManager.getInstance()
                .postUserSession(getActivity(), GlobalConstants.EVENT_AGENDA_LIVE_QA_PAGE_ID, "Event Agenda Live QA page", timeSpent)
                .enqueue(new SimpleCallbackObject());
        startTime = null;
        timeSpent = 0;
    }
    @Override
    public void onStop(){
        super.onStop();
        // Asks the runtime for a garbage collection once the page is no longer visible.
        Runtime.getRuntime().gc();
        System.gc();
    }
    @Override
    public void onDestroyView() {
        // Removing the Handler's callbacks stops the refresh loop, and nulling binding is the
        // signal the other delayed callbacks check before touching views.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        binding = null;
        super.onDestroyView();
    }
}
