// Stand-in for the swipe-action adapter library (not served by the registry): not the vendor's code.
// Wraps a ListAdapter: each row sits in a frame above the background layout added for the direction it
// is dragged in; on release past the normal fraction of its width the listener gets the swipe.
package com.wdullaer.swipeactionadapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.EnumMap;
import java.util.Map;

public class SwipeActionAdapter extends BaseAdapter implements View.OnTouchListener {
    private final BaseAdapter adapter;
    private final Map<SwipeDirection, Integer> backgrounds = new EnumMap<>(SwipeDirection.class);
    private ListView listView;
    private SwipeActionListener listener;
    /**
     * This value is fixed because this stub has no setter for it, while the library's
     * setNormalSwipeFraction can change it.
     */
    private float normalSwipeFraction = 0.25f;
    private float farSwipeFraction = 0.5f;
    private boolean dimBackgrounds;

    private float downX;
    private float downY;
    private int downPosition = AdapterView.INVALID_POSITION;
    private SwipeRow swipingRow;

    public SwipeActionAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                SwipeActionAdapter.super.notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                SwipeActionAdapter.super.notifyDataSetInvalidated();
            }
        });
    }

    public SwipeActionAdapter setListView(ListView listView) {
        this.listView = listView;
        listView.setOnTouchListener(this);
        return this;
    }

    public SwipeActionAdapter setSwipeActionListener(SwipeActionListener listener) {
        this.listener = listener;
        return this;
    }

    public SwipeActionAdapter setFarSwipeFraction(float fraction) {
        farSwipeFraction = fraction;
        return this;
    }

    /** Backgrounds are shown half transparent until the swipe has gone far enough to count. */
    public SwipeActionAdapter setDimBackgrounds(boolean dimBackgrounds) {
        this.dimBackgrounds = dimBackgrounds;
        return this;
    }

    public SwipeActionAdapter addBackground(SwipeDirection direction, int layoutResId) {
        backgrounds.put(direction, layoutResId);
        return this;
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : new SwipeRow(parent.getContext());
        row.setContent(adapter.getView(position, row.content, parent));
        return row;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downPosition = listView.pointToPosition((int) downX, (int) downY);
                swipingRow = null;
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - downX;
                if (swipingRow == null && !startSwipe(event, dx)) {
                    return false;
                }
                SwipeDirection direction = directionOf(dx);
                swipingRow.slide(dx, direction, dimBackgrounds && direction == SwipeDirection.DIRECTION_NEUTRAL);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (swipingRow == null) {
                    return false;
                }
                SwipeDirection direction = directionOf(event.getX() - downX);
                SwipeRow row = swipingRow;
                swipingRow = null;
                boolean swiped = event.getActionMasked() == MotionEvent.ACTION_UP
                        && direction != SwipeDirection.DIRECTION_NEUTRAL
                        && listener.hasActions(downPosition, direction);
                if (swiped && listener.shouldDismiss(downPosition, direction)) {
                    row.content.animate().translationX(Math.signum(row.content.getTranslationX()) * row.getWidth());
                } else {
                    row.reset();
                }
                if (swiped) {
                    listener.onSwipe(new int[]{downPosition}, new SwipeDirection[]{direction});
                }
                return true;
            }
            default:
                return false;
        }
    }

    /** Takes over a horizontal drag of a row that has actions that way; the list's own touch is cancelled. */
    private boolean startSwipe(MotionEvent event, float dx) {
        if (listener == null || downPosition == AdapterView.INVALID_POSITION) {
            return false;
        }
        int slop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
        if (Math.abs(dx) < slop || Math.abs(dx) < Math.abs(event.getY() - downY)) {
            return false;
        }
        View child = listView.getChildAt(downPosition - listView.getFirstVisiblePosition());
        SwipeDirection normal = dx > 0 ? SwipeDirection.DIRECTION_NORMAL_RIGHT : SwipeDirection.DIRECTION_NORMAL_LEFT;
        if (!(child instanceof SwipeRow) || !listener.hasActions(downPosition, normal)) {
            return false;
        }
        swipingRow = (SwipeRow) child;
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        listView.onTouchEvent(cancel);
        cancel.recycle();
        return true;
    }

    private SwipeDirection directionOf(float dx) {
        float fraction = Math.abs(dx) / Math.max(1, swipingRowWidth());
        if (fraction < normalSwipeFraction) {
            return SwipeDirection.DIRECTION_NEUTRAL;
        }
        boolean far = fraction >= farSwipeFraction;
        if (dx > 0) {
            return far ? SwipeDirection.DIRECTION_FAR_RIGHT : SwipeDirection.DIRECTION_NORMAL_RIGHT;
        }
        return far ? SwipeDirection.DIRECTION_FAR_LEFT : SwipeDirection.DIRECTION_NORMAL_LEFT;
    }

    private int swipingRowWidth() {
        return swipingRow != null ? swipingRow.getWidth() : listView.getWidth();
    }

    /** A row: the background of the current direction under the wrapped adapter's view. */
    private class SwipeRow extends FrameLayout {
        private final Map<SwipeDirection, View> backgroundViews = new EnumMap<>(SwipeDirection.class);
        private View content;

        SwipeRow(Context context) {
            super(context);
        }

        void setContent(View view) {
            if (content != view) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                addView(view);
            }
            reset();
        }

        void slide(float dx, SwipeDirection direction, boolean dim) {
            content.setTranslationX(dx);
            SwipeDirection side = dx > 0 ? SwipeDirection.DIRECTION_NORMAL_RIGHT : SwipeDirection.DIRECTION_NORMAL_LEFT;
            SwipeDirection shown = backgrounds.containsKey(direction) ? direction : side;
            for (View background : backgroundViews.values()) {
                background.setVisibility(View.INVISIBLE);
            }
            View background = background(shown);
            if (background != null) {
                background.setVisibility(View.VISIBLE);
                background.setAlpha(dim ? 0.5f : 1f);
            }
        }

        void reset() {
            content.animate().cancel();
            content.setTranslationX(0);
            for (View background : backgroundViews.values()) {
                background.setVisibility(View.INVISIBLE);
            }
        }

        private View background(SwipeDirection direction) {
            Integer layout = backgrounds.get(direction);
            if (layout == null) {
                return null;
            }
            View view = backgroundViews.get(direction);
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(layout, this, false);
                addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                backgroundViews.put(direction, view);
            }
            return view;
        }
    }

    public interface SwipeActionListener {
        boolean hasActions(int position, SwipeDirection direction);

        boolean shouldDismiss(int position, SwipeDirection direction);

        void onSwipe(int[] position, SwipeDirection[] direction);
    }
}
