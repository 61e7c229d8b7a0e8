/*
 * Binds a list of events to RecyclerView rows: each row shows the event's image, name and
 * reformatted start date, and the register button's visibility is decided only after an
 * asynchronous request for the event's registered-user count returns. Tapping either the register
 * button or the image hands an EventDetailFragment for that event to the listener, which opens it.
 * updateEvents swaps in a new list and redraws every row, so every visible row sends its count
 * request again.
 */
package com.ralnevan.acto.ui.event_search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.EventUsers;
import com.ralnevan.acto.data.models.Events;
import com.ralnevan.acto.databinding.ItemMyeventBinding;
import com.ralnevan.acto.ui.events.EventDetailFragment;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read whatever list was last
     * set here.
     */
    private ArrayList<Events> events;
    private EventSearchListener eventSearchListener;

    public EventAdapter(ArrayList<Events> events, EventSearchListener eventSearchListener) {
        this.events = events;
        this.eventSearchListener = eventSearchListener;
    }

    /**
     * notifyDataSetChanged rebinds all rows, and each bind sends a new registered-count request.
     */
    public void updateEvents(ArrayList<Events> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EventAdapter.ViewHolder holder, int position) {
        holder.bindViews(events.get(position));
    }

    @NonNull
    @Override
    public EventAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMyeventBinding binding = ItemMyeventBinding.inflate
                (LayoutInflater.from(parent.getContext()), parent, false);
        return new EventAdapter.ViewHolder(binding.getRoot());
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only recycled for
     * the same position and every new position inflates a new item view.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemMyeventBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds to the already-inflated root, so binding fields refer to the views of this
            // row.
            binding = ItemMyeventBinding.bind(itemView);
        }

        private void bindViews( Events event) {
            Gson gson = new Gson();
            // The event's user data arrives as a JSON string; it is parsed here, once per bind, so
            // the callback can later check its opt-in flag.
            EventUsers eventUser =  gson.fromJson(event.getEventUser(), EventUsers.class);

            int id = event.getId();
            String eventName = event.getEventName();
            String imageUrl = event.getImageUrl();
            // Captured by the callback below; a null due date hides the register button.
            String strRegDueDate = event.getRegistrationDueDate();

            Glide
                    .with(binding.imgEvent.getContext())
                    .load(imageUrl)
                    .fitCenter()
                    .into(binding.imgEvent);


            binding.txtEventName.setText(eventName);
            try {
                String strDate = event.getStartDate();
                // Parses the stored "yyyy-MM-dd" text and reuses the same formatter to print it as
                // abbreviated weekday, day, abbreviated month and year, using the default locale;
                // on a ParseException only the stack trace is printed and the date text is left as
                // it was.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = dateFormat.parse(strDate);

                dateFormat.applyPattern("EEE, d MMM yyyy");
                String strNewDate = dateFormat.format(date);
                binding.txtEventDate.setText(strNewDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Asynchronous: the button visibility is only set once this response arrives, so until
            // then the row shows the button as the layout defines it.
            BackendManager.getInstance().getEventRegisteredUserCount(id).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // The body is null for an unsuccessful response, in which case Gson yields
                    // null and the early return leaves the button untouched.
                    JsonObject object = response.body();
                    Gson gson = new Gson();
                    Events.EventRegisterCount eventRegisterCount =  gson.fromJson(object, Events.EventRegisterCount.class);
                    if (eventRegisterCount == null) {
                        return;
                    }

                    try {
                        if(strRegDueDate != null) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            // Formatting today's date and parsing it back drops the time of day,
                            // so the comparison is by calendar day: a due date equal to today is
                            // not "before" it, and registration stays open through that day.
                            String strCurrentDate = dateFormat.format(new Date());
                            Date currentDate = dateFormat.parse(strCurrentDate);
                            Date registrationDueDate = dateFormat.parse(strRegDueDate);
                            if (registrationDueDate != null) {
                                if (registrationDueDate.before(currentDate)) {
                                    //hide the register Button
                                    binding.btnRegister.setVisibility(View.GONE);

                                } else {
                                    // Example: with a seat limit of 50 and an opt-in value of 0, a
                                    // count of 49 shows the button, while a count of 50, or any
                                    // count with opt-in 1, hides it.
                                    if (eventRegisterCount.getRegisteredUserCount() < event.getSeatLimit() && eventUser.getOptIN() != 1) {
                                        //show Register button
                                        binding.btnRegister.setVisibility(View.VISIBLE);

                                    } else {
                                        //Hide the register Button
                                        binding.btnRegister.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }else {
                            binding.btnRegister.setVisibility(View.GONE);

                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }

                // Failures are ignored, so the button keeps its current visibility.
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                }
            });



            // The register button and the image both open the same detail fragment for this event.
            binding.btnRegister.setOnClickListener(view -> {
                eventSearchListener.openFragment(EventDetailFragment.getInstance(event));
            });

            binding.imgEvent.setOnClickListener(view -> {
                eventSearchListener.openFragment(EventDetailFragment.getInstance(event));
            });
        }
    }
}
