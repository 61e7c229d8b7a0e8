/*
 * Backs a list of checklist rows: each row shows one text from checklistMap and a checkbox whose
 * state lives in mapStatus, with both maps keyed by list position. Ticking a box writes 1 or 0
 * into mapStatus, turns the whole map into JSON with Gson, stores that JSON locally against
 * contentID and sends it to the backend against userChecklistID. The caller's map is changed in
 * place, so the caller sees the new states too. When a ClickTrackingList was supplied, each tick
 * also posts a click count for contentID.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent_Helper;
import com.ralnevan.acto.data.models.ClickTrackingList;
import com.ralnevan.acto.databinding.ItemChecklistBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Map;

public class ChecklistAdapter extends BaseAdapter {
    private Map<Integer, String> checklistMap;
    private Map<Integer, Integer> mapStatus;
    private int contentID;
    private int userChecklistID;
    private ClickTrackingList clickTracking = null;

    /**
     * Builds the adapter without click tracking; clickTracking stays null, so ticks send no click
     * count.
     */
    public ChecklistAdapter(int contentID, int userChecklistID, Map<Integer, String> checklistMap, Map<Integer, Integer> mapStatus) {
        this.contentID = contentID;
        this.userChecklistID = userChecklistID;
        this.checklistMap = checklistMap;
        this.mapStatus = mapStatus;
    }

    public ChecklistAdapter(int contentID, int userChecklistID, Map<Integer, String> checklistMap, Map<Integer, Integer> mapStatus, ClickTrackingList clickTracking) {
        this.contentID = contentID;
        this.userChecklistID = userChecklistID;
        this.checklistMap = checklistMap;
        this.mapStatus = mapStatus;
        this.clickTracking = clickTracking;
    }

    @Override
    public int getCount() {
        // Positions are used directly as keys, so the maps must hold keys 0 to size minus one; a
        // gap makes getItem and the row label return null.
        return checklistMap.size();
    }

    @Override
    public Object getItem(int position) {
        return checklistMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh binding is inflated for every row, so convertView is not reused and each row
        // gets its own listeners.
        final ItemChecklistBinding binding = ItemChecklistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        binding.lbItem.setText(checklistMap.get(position));

        // Tapping anywhere on the row is forwarded to the checkbox, so the row and the box share
        // one click path.
        binding.itemToday.setOnClickListener(clickedView -> binding.chkItem.performClick());

        if (mapStatus != null) {
            try {
                // A position missing from mapStatus makes the unboxing throw; the catch logs it
                // and the box stays unchecked, as it does for 0.
                if (mapStatus.get(position) == 1)
                    binding.chkItem.setChecked(mapStatus.get(position) == 1);
            } catch (Exception e) {
                Log.i("Error occured", "Error: " + Arrays.toString(e.getStackTrace()));
            }
        }

        binding.chkItem.setOnClickListener(clickedView -> {
            if (mapStatus != null) {
                // The checkbox has already toggled when this runs, so isChecked is the new state.
                mapStatus.put(position, binding.chkItem.isChecked() ? 1 : 0);

                Gson gson = new Gson();
                // The TypeToken keeps the generic Map<Integer, Integer> type for Gson, which
                // Map.class alone would erase.
                Type typeS = new TypeToken<Map<Integer, Integer>>() {
                }.getType();
                String status = gson.toJson(mapStatus, typeS);

                ActionContent_Helper.updateListStatus(contentID, status, BackendManager.getInstance().openDatabase());
                // Both backend calls are enqueued asynchronously and not awaited; the local copy
                // is updated first, whatever the network result.
                BackendManager.getInstance().patchCheckListStatus(userChecklistID, status).enqueue(new SimpleCallbackObject());


                if (clickTracking != null) {
                    clickTracking.clickedContentID = new int[]{contentID};
                    BackendManager.getInstance().postClickCount(clickTracking).enqueue(new SimpleCallbackObject());
                }
            }

        });

        return binding.getRoot();
    }


}
