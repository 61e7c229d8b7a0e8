/*
 * Shows the details of one sent e-mail, read from the string list given to getInstance and kept in
 * the fragment arguments under a single key. onCreateView fills the text views from fixed
 * positions in that list. It then merges the JSON arrays at positions 7 and 8 into one list of
 * objects, with contents before templates. SharedResourcesAdapter binds that list to the recycler
 * view, one row per object, and reads each field through text so that a missing or null field
 * shows as empty.
 */
package com.ralnevan.acto.ui.messages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralnevan.acto.R;
import com.ralnevan.acto.databinding.FragmentMessageSentEmailDetailBinding;
import com.ralnevan.acto.databinding.SentEmailResourceDetailBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One sent e-mail: subject, recipient, message, date, views and time spent, and the resources it
 * shared. Opened with the list its callers build, read by position: "1", subject, to, message,
 * create date, visits, time spent, shared contents and shared templates (the last two JSON arrays).
 */
public class MessageSentEmailDetailFragment extends BaseDeepFragment {

    private static final String EMAIL_DETAILS = "email_details";

    /**
     * Keeping the list in the arguments rather than in a field lets it survive the fragment being
     * recreated. The list must hold at least nine entries, because onCreateView reads up to
     * position 8.
     */
    public static MessageSentEmailDetailFragment getInstance(ArrayList<String> emailDetails) {
        Bundle arguments = new Bundle();
        arguments.putStringArrayList(EMAIL_DETAILS, emailDetails);
        MessageSentEmailDetailFragment fragment = new MessageSentEmailDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.sent_emails);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMessageSentEmailDetailBinding binding = FragmentMessageSentEmailDetailBinding.inflate(inflater, container, false);
        List<String> details = requireArguments().getStringArrayList(EMAIL_DETAILS);
        // Only a null subject gets the fallback text; an empty subject is shown as it is.
        binding.txtSubject.setText(details.get(1) == null ? getString(R.string.no_subject) : details.get(1));
        // The address is joined straight onto the label, so any space between them must come from
        // the string resource.
        binding.textToEmail.setText(getString(R.string.to) + details.get(2));
        binding.txtMessage.setText(details.get(3));
        binding.txtDate.setText(details.get(4));
        binding.txtViewedAndTimeSpent.setText(getString(R.string.sent_email_viewed_and_time_spent, details.get(5), details.get(6)));

        List<JsonObject> resources = new ArrayList<>();
        // Reads position 7, then 8. A null or empty entry is skipped; otherwise it must parse to a
        // JSON array of objects. For example, arrays of two and one items give three rows, with
        // the two contents first.
        for (int i = 7; i <= 8; i++) {
            if (details.get(i) == null || details.get(i).isEmpty()) continue;
            for (JsonElement resource : JsonParser.parseString(details.get(i)).getAsJsonArray()) {
                resources.add(resource.getAsJsonObject());
            }
        }
        binding.listviewSentEmails.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.listviewSentEmails.setAdapter(new SharedResourcesAdapter(resources));
        return binding.getRoot();
    }

    /** The shared resources, each its name over its thumbnail. */
    private static class SharedResourcesAdapter extends RecyclerView.Adapter<SharedResourcesAdapter.Holder> {
        /**
         * Held by reference: the adapter reads the same list that onCreateView built.
         */
        private final List<JsonObject> resources;

        SharedResourcesAdapter(List<JsonObject> resources) {
            this.resources = resources;
        }

        static class Holder extends RecyclerView.ViewHolder {
            final SentEmailResourceDetailBinding binding;

            Holder(SentEmailResourceDetailBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(SentEmailResourceDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Row order follows the merged list, so every content comes before every template.
            JsonObject resource = resources.get(position);
            holder.binding.resourceTitle.setText(text(resource, "content_name"));
            Glide.with(holder.binding.resourceVideo).load(text(resource, "thumbnail_url")).into(holder.binding.resourceVideo);
        }

        @Override
        public int getItemCount() {
            return resources.size();
        }

        /**
         * Returns the field as a string, or "" when the key is absent or holds JSON null; for
         * example, {"content_name": null} gives "".
         */
        private static String text(JsonObject o, String key) {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
        }
    }
}
