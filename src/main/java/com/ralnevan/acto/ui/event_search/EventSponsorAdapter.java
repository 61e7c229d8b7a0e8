/*
 * Shows an event's sponsors as RecyclerView rows built from the shared speaker-and-sponsor item
 * layout, one row per entry of the list given to the constructor. Each row shows the sponsor's
 * name and image, with ImageLoader also given the initials view. Tapping a row hands a
 * sponsor-detail fragment, built for the main event and that sponsor, to the listener, which
 * decides how to show it.
 */
package com.ralnevan.acto.ui.event_search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.models.EventSponsors;
import com.ralnevan.acto.data.models.Events;
import com.ralnevan.acto.databinding.ItemEventSpeakersAndSponsorsBinding;
import com.ralnevan.acto.ui.events.EventDetailSponsorSpeakerFragment;
import com.ralnevan.acto.util.view.image.loader.ImageLoader;

import java.util.ArrayList;

public class EventSponsorAdapter extends RecyclerView.Adapter<EventSponsorAdapter.ViewHolder> {

    /**
     * Context supplies only the detail-screen title string; mainEvent and listener are passed
     * through unchanged on each tap.
     */
    private Context context;
    private Events mainEvent;
    /**
     * Held by reference, so changes the caller makes to this list appear only after the adapter is
     * notified.
     */
    private ArrayList<EventSponsors.Sponsor> sponsorArrayList;
    private EventSearchListener listener;

    public EventSponsorAdapter(Context context, Events mainEvent, ArrayList<EventSponsors.Sponsor> sponsorArrayList,
                               EventSearchListener listener) {
        this.context = context;
        this.mainEvent = mainEvent;
        this.sponsorArrayList = sponsorArrayList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return sponsorArrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindViews(sponsorArrayList.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ItemEventSpeakersAndSponsorsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is never reused
        // for a different position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ItemEventSpeakersAndSponsorsBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemEventSpeakersAndSponsorsBinding.bind(itemView);
        }

        private void bindViews(EventSponsors.Sponsor sponsor) {
            // The company line is hidden on every sponsor row.
            binding.txtSpeakerCompany.setVisibility(View.GONE);
            binding.txtSpeakerSponsorName.setText(sponsor.getName());

            ImageLoader.loadImageInto(sponsor.getImageUrl(), binding.imgEventSponsor, binding.txtinitials);

            binding.layoutSpeakSponsorItem.setOnClickListener(v-> {
                // The speaker slot gets null and the sponsor goes last, so the detail fragment is
                // built for a sponsor rather than a speaker.
                listener.openFragment(EventDetailSponsorSpeakerFragment.getInstance(context.getString(R.string.event_sponsor_detail),
                        mainEvent, null, sponsor));
            });
        }
    }
}
