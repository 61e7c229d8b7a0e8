/*
 * Shows the agenda entries that belong to a main event: each row gets the entry's reformatted
 * date, its name, its start-end time range labelled EST and an icon chosen by event type. Tapping
 * a row opens an EventAgendaExtentionFragment built from the main event, the tapped entry and a
 * label string that depends on the type. updateAgendaList replaces the list and redraws every row.
 */
package com.ralnevan.acto.ui.event_search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.models.Events;
import com.ralnevan.acto.databinding.ItemEventAgendaBinding;
import com.ralnevan.acto.ui.events.EventAgendaExtentionFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EventAgendaAdapter extends RecyclerView.Adapter<EventAgendaAdapter.ViewHolder>{
    /**
     * Never displayed; it is only passed through to the fragment opened when a row is tapped.
     */
    private Events mainEvent;
    private ArrayList<Events> events;
    private EventSearchListener eventSearchListener;

    public EventAgendaAdapter(Events mainEvent, ArrayList<Events> events, EventSearchListener eventSearchListener) {
        this.mainEvent = mainEvent;
        this.events = events;
        this.eventSearchListener = eventSearchListener;
    }

    public void updateAgendaList(ArrayList<Events> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EventAgendaAdapter.ViewHolder holder, int position) {
        holder.bindViews(events.get(position));
    }

    @NonNull
    @Override
    public EventAgendaAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemEventAgendaBinding binding = ItemEventAgendaBinding.inflate
                (LayoutInflater.from(parent.getContext()), parent, false);
        return new EventAgendaAdapter.ViewHolder(binding.getRoot());
    }

    /**
     * One view type per position, so holders are only recycled for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemEventAgendaBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemEventAgendaBinding.bind(itemView);
        }

        private void bindViews( Events event) {
            int eventTypeID = event.getEventTypeID();
            String strDate = event.getStartDate();
            String eventName = event.getEventName();
            String startAndEndTime = event.getStartTimeFormatted() + " - " + event.getEndTimeFormatted();



            // Every row gets the same right-arrow image.
            binding.imgAgendaAdding.setImageResource(R.drawable.svg_right_arrow);


            try {


                // Same conversion as the event list: "yyyy-MM-dd" in, abbreviated weekday, day,
                // abbreviated month and year out, with the default locale; on a parse failure only
                // the stack trace is printed.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = dateFormat.parse(strDate);

                dateFormat.applyPattern("EEE, d MMM yyyy");
                String strNewDate = dateFormat.format(date);
                binding.txtAgendaDate.setText(strNewDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            binding.txtAgendaName.setText(eventName);
            binding.txtStartAndEndTime.setText(startAndEndTime + " EST");

            // Only types 1 and 2 get an icon here; any other type keeps the image from the layout.
            if(eventTypeID == 1) {
                binding.imgEventAgendaTopic.setImageResource(R.drawable.svg_event_activity);
            } else if (eventTypeID == 2) {
                binding.imgEventAgendaTopic.setImageResource(R.drawable.svg_event_session);
            }


            binding.layoutAgendaItem.setOnClickListener(view -> {

                // Type 0 is handled like type 1 and gets the activity label; type 2 gets the
                // session label; a tap on any other type does nothing.
                if (eventTypeID == 1 || eventTypeID == 0) {
                    eventSearchListener.openFragment(EventAgendaExtentionFragment.
                            getInstance(mainEvent, event,
                            binding.getRoot().getResources().getString(R.string.aps_activity)));
                } else if (eventTypeID == 2) {
                    eventSearchListener.openFragment(EventAgendaExtentionFragment.
                            getInstance(mainEvent, event,
                            binding.getRoot().getResources().getString(R.string.event_session)));
                }
            });
        }
    }
}
