/*
 * Picks column counts and image proportions from the device's screen-size class. getDeviceSize
 * maps the size bits of the current configuration to a short label. Every other method compares
 * that label with "large" or "xlarge" to choose between a wider and a narrower setup. The methods
 * keep no state and only change the views passed in.
 */
package com.ralnevan.acto.util.view.screen;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.list.ExpandedGridView;
import com.ralnevan.acto.util.view.list.ScrollingLinearLayoutManager;

public class ScreenSize {

    /**
     * Returns device size
     * @param context
     * @return small || normal || large || xlarge || undefined
     */
    public static String getDeviceSize(Context context) {
        // Masking keeps only the screen-size bits of screenLayout and drops the other flags packed
        // into the same int.
        switch (context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "normal";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "xlarge";
            // Any size value not matched above ends up here as "undefined". Every caller in this
            // class treats that label like a small or normal screen.
            default:
                return "undefined";
        }
    }

    /**
     * Set Grid Layout based on device size and VIEW layoutType
     * @param rvComponent
     * @param layoutType                            1 or 2, selects the base column count
     */
    public static void setupRecyclerViewConfigurationView (RecyclerView rvComponent, int layoutType) {
        // Type 2 uses 3 grid columns on large or xlarge screens and 2 otherwise; type 1 uses 2 and
        // 1. Any other layoutType leaves the current layout manager unchanged.
        if (layoutType == 2) {
            // getDeviceSize may be evaluated twice per check; both calls read the same
            // configuration.
            if (ScreenSize.getDeviceSize(rvComponent.getRootView().getContext()).equals("large") ||
                    ScreenSize.getDeviceSize(rvComponent.getRootView().getContext()).equals("xlarge")) {
                rvComponent.setLayoutManager(new GridLayoutManager(rvComponent.getContext(), 3));
            } else {
                rvComponent.setLayoutManager(new GridLayoutManager(rvComponent.getContext(), 2));
            }
        } else if (layoutType == 1) {
            if (ScreenSize.getDeviceSize(rvComponent.getRootView().getContext()).equals("large") ||
                    ScreenSize.getDeviceSize(rvComponent.getRootView().getContext()).equals("xlarge")) {
                rvComponent.setLayoutManager(new GridLayoutManager(rvComponent.getRootView().getContext(), 2));
            } else {
                rvComponent.setLayoutManager(new GridLayoutManager(rvComponent.getRootView().getContext(), 1));
            }
        }
    }

    /**
     * Configure viewPager Views Columns (rvComponent, egApps)
     * @param rvComponent
     * @param egApps
     * @param layoutType                            1 or 2, selects the base column count
     */
    public static void setupActionPacksViewConfiguration (RecyclerView rvComponent, ExpandedGridView egApps, int layoutType) {
        // Both layout types give rvComponent the same horizontal, non-reversed layout manager.
        // They differ only in egApps' column count: type 1 gets 2 or 1 columns, type 2 gets 3 or
        // 2. Other values change nothing.
        if (layoutType == 1) {
            rvComponent.setLayoutManager(new ScrollingLinearLayoutManager(egApps.getRootView().getContext(), LinearLayoutManager.HORIZONTAL, false));
            if (ScreenSize.getDeviceSize(egApps.getRootView().getContext()).equals("large") ||
                    ScreenSize.getDeviceSize(egApps.getRootView().getContext()).equals("xlarge")) {
                egApps.setNumColumns(2);
            } else {
                egApps.setNumColumns(1);
            }
        } else if (layoutType == 2) {
            rvComponent.setLayoutManager(new ScrollingLinearLayoutManager(egApps.getRootView().getContext(), LinearLayoutManager.HORIZONTAL, false));
            if (ScreenSize.getDeviceSize(egApps.getRootView().getContext()).equals("large") ||
                    ScreenSize.getDeviceSize(egApps.getRootView().getContext()).equals("xlarge")) {
                egApps.setNumColumns(3);
            } else {
                egApps.setNumColumns(2);
            }
        }
    }

    /**
     * Configure the width of a view depending on the device size
     * @param mainLayout
     * @param mView
     */
    public static void setupViewWidth (ConstraintLayout mainLayout, View mView) {
        ConstraintSet constraintSet = new ConstraintSet();
        // The set starts as a copy of the layout's current constraints. Only the ratio and percent
        // width set below differ when it is applied back.
        constraintSet.clone(mainLayout);
        if (ScreenSize.getDeviceSize(mainLayout.getContext()).equals("large") ||
                ScreenSize.getDeviceSize(mainLayout.getContext()).equals("xlarge")) {
            // "H,12:5" makes the height follow the width at a 12:5 ratio, so a 600 px wide image
            // is 250 px tall. A percent width of 1 uses the full parent width.
            constraintSet.setDimensionRatio(R.id.nd_send_image,"H,12:5");
            constraintSet.constrainPercentWidth(R.id.nd_send_image,1F);
            constraintSet.applyTo(mainLayout);
        } else {
            // Smaller screens use half the width at 16:9, so a 320 px wide image gets a 180 px
            // height. A percent width applies only when the view's width is a match-constraint
            // dimension.
            constraintSet.setDimensionRatio(R.id.nd_send_image,"H,16:9");
            constraintSet.constrainPercentWidth(R.id.nd_send_image,0.5F);
            constraintSet.applyTo(mainLayout);
        }
    }

}
