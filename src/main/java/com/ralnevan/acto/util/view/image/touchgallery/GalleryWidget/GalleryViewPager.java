package com.ralnevan.acto.util.view.image.touchgallery.GalleryWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.ralnevan.acto.util.view.image.touchgallery.TouchView.TouchImageView;

/**
 * A pager of zoomable pictures: while the current picture is zoomed, drags pan it instead of
 * turning the page.
 */
public class GalleryViewPager extends ViewPager {

    /** The picture of the current page, set by the adapter. */
    public TouchImageView mCurrentView;

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mCurrentView != null && mCurrentView.isZoomed()) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
