/*
 * Lists an event's speakers, one row per Speaker showing full name, company and image. Tapping a
 * row asks the EventSearchListener to open EventDetailSponsorSpeakerFragment for that speaker,
 * together with the event given to the constructor. Rows are built by onCreateViewHolder from the
 * speaker and sponsor item binding and filled by ViewHolder.bindViews.
 */
package com.ralnevan.acto.ui.event_search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.models.EventSpeakers;
import com.ralnevan.acto.data.models.Events;
import com.ralnevan.acto.databinding.ItemEventSpeakersAndSponsorsBinding;
import com.ralnevan.acto.ui.events.EventDetailSponsorSpeakerFragment;
import com.ralnevan.acto.util.view.image.loader.ImageLoader;

import java.util.ArrayList;

public class EventSpeakerAdapter extends RecyclerView.Adapter<EventSpeakerAdapter.ViewHolder> {
    private Context context;
    private ArrayList<EventSpeakers.Speaker> speakerArrayList;
    /**
     * Passed unchanged with every speaker to the detail fragment.
     */
    private Events mainEvent;
    private EventSearchListener listener;


    public EventSpeakerAdapter(Context context, Events mainEvent, ArrayList<EventSpeakers.Speaker> speakerArrayList, EventSearchListener listener) {
        this.context = context;
        this.mainEvent = mainEvent;
        this.speakerArrayList = speakerArrayList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return speakerArrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindViews(speakerArrayList.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemEventSpeakersAndSponsorsBinding binding = ItemEventSpeakersAndSponsorsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is reused only for the position it was
        // created for.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ItemEventSpeakersAndSponsorsBinding binding;


        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            binding = ItemEventSpeakersAndSponsorsBinding.bind(itemView);
        }

        private void bindViews(EventSpeakers.Speaker speaker) {
            // First and last name are joined by one space as given, so first "A" and last "B" show
            // "A B".
            binding.txtSpeakerSponsorName.setText(speaker.getFirstName() + " " + speaker.getLastName());
            binding.txtSpeakerCompany.setText(speaker.getCompany());
            // ImageLoader gets the image URL together with both the image view and the initials
            // text view.
            ImageLoader.loadImageInto(speaker.getImageUrl(), binding.imgEventSponsor, binding.txtinitials);
            binding.layoutSpeakSponsorItem.setOnClickListener(view -> {
                // The detail fragment's title is the event_speaker_detail string and its last
                // argument is null. The context field is used only to read that string.
                listener.openFragment(EventDetailSponsorSpeakerFragment.getInstance(context.getString(R.string.event_speaker_detail), mainEvent, speaker, null));
            });
        }
    }
}
