/*
 * Shows one checklist as a collapsible list and reports how long it stayed visible. getInstance
 * packs the name, the IDs and the two JSON strings into arguments; onCreateView parses the strings
 * into position-keyed maps, builds the list with a header titled by the content name and hands
 * both maps to ChecklistAdapter, which saves any ticks. onResume starts a timer and onPause sends
 * the whole seconds elapsed for contentID, with the two sharing mStartTime and mTimeSpent.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.databinding.ChecklistFragmentBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.view.list.SingleExpandableListView;

import java.util.Calendar;
import java.util.Map;

public class ChecklistFragment extends BaseDeepFragment {

    private int contentID;
    private int userChecklistStatusID;
    private String list, listStatus, contentName;
    private Calendar mStartTime;
    private int mTimeSpent = 0;
    private ChecklistFragmentBinding binding;

    public ChecklistFragment() {
    }

    /**
     * Values go into arguments, not constructor parameters, because the system recreates fragments
     * through the empty constructor and the arguments survive that.
     */
    public static ChecklistFragment getInstance(String contentName, int contentID, int userChecklistStatusID, String list, String listStatus) {
        ChecklistFragment checklistFragment = new ChecklistFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content_name", contentName);
        bundle.putInt("content_id", contentID);
        bundle.putInt("user_checklist_status_id", userChecklistStatusID);
        bundle.putString("list", list);
        bundle.putString("list_status", listStatus);
        checklistFragment.setArguments(bundle);
        return checklistFragment;
    }

    @Override
    public String getToolbarTitle() {
        // Reads the arguments on each call, so the title is available even before onCreateView has
        // run.
        contentName = requireArguments().getString("content_name");
        return contentName;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = ChecklistFragmentBinding.inflate(inflater, container, false);

        super.showActionBar();


        Bundle bundle = requireArguments();
        contentName = bundle.getString("content_name");
        contentID = bundle.getInt("content_id");
        userChecklistStatusID = bundle.getInt("user_checklist_status_id");
        list = bundle.getString("list");
        listStatus = bundle.getString("list_status");


        // list maps positions to item texts and listStatus maps positions to 1 or 0; mapStatus is
        // the same map the adapter later updates in place.
        Map<Integer, String> mapHeader = StringDataHelper.mapFromSimpleJSON(list);
        Map<Integer, Integer> mapStatus = StringDataHelper.mapIntFromSimpleJSON(listStatus);

        // getDimension returns pixels as a float, truncated here to an int.
        int bigPadding = (int) getResources().getDimension(R.dimen.detail_padding);

        LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.detail_checklist, null);
        SingleExpandableListView lv = layout.findViewById(R.id.detail_checklist_view);
        lv.setTag("open");

        LinearLayout headerCheckList = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.header_checklist, lv, false);

        ((TextView) headerCheckList.findViewById(R.id.checklist_header_title)).setText(contentName);

        lv.addHeaderView(headerCheckList, null, true);

        lv.setAdapter(new ChecklistAdapter(contentID, userChecklistStatusID, mapHeader, mapStatus));

        // Gives the list its header row, the header's indicator image, the open and closed arrow
        // drawables and the padding.
        lv.setup(headerCheckList, (ImageView) headerCheckList.findViewById(R.id.checklist_header_indicator), R.drawable.action_detail_arrow_side_open,
                R.drawable.action_detail_arrow_side_close, bigPadding);

        binding.listContainer.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Set only when null, so a start time not cleared by the last pause carries over and the
        // earlier time keeps counting.
        if (mStartTime == null) {
            mStartTime = Calendar.getInstance();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        Calendar done = Calendar.getInstance();

        if (mStartTime != null & done != null) {
            // Whole seconds by integer division: 0.4 s gives 0, 5.2 s gives 5.
            mTimeSpent = (int) ((done.getTimeInMillis() - mStartTime.getTimeInMillis()) / 1000);
        }

        // A visit under one second sends nothing and keeps mStartTime, so resume at 0 s, pause at
        // 0.4 s, then resume and pause at 5.2 s sends one report of 5 seconds.
        if (mTimeSpent != 0) {
            // The call is enqueued and not awaited; the counters are reset right after, whatever
            // its result.
            BackendManager.getInstance().postFolderResourceTimeTracking(contentID, mTimeSpent, 1).enqueue(new SimpleCallbackObject());

            mTimeSpent = 0;
            mStartTime = null;
        }

        // Both lines only request a garbage collection; the runtime is free to ignore them.
        Runtime.getRuntime().gc();
        System.gc();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The binding holds the view tree, so it is dropped when the view is destroyed while the
        // fragment instance may live on.
        binding = null;
        super.onDestroyView();
    }
}
