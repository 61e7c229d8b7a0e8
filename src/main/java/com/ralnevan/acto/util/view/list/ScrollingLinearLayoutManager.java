/*
 * Changes smooth scrolling so the target row ends up aligned to the list's start, not just
 * somewhere in view. A new scroller is built on each call and handed to the layout manager, which
 * runs it.
 */
package com.ralnevan.acto.util.view.list;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager whose smoothScrollToPosition scrolls until the target row is fully in
 * view, aligned to the start of the list.
 */
public class ScrollingLinearLayoutManager extends LinearLayoutManager {

    public ScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // In a vertical list the target's start edge is aligned with the list's start
                // edge.
                return SNAP_TO_START;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                // The same start alignment applies when the list scrolls horizontally.
                return SNAP_TO_START;
            }
        };
        // The scroller runs until this position is laid out, then brings it to the start.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
