/*
 * Builds fragment transactions with or without a custom enter/exit animation, and paints a view
 * group's background with its left corners rounded. Each helper only begins the transaction and
 * sets animations; the caller adds fragment operations and commits it. Every animated variant sets
 * the same grow and shrink animation pair, so the variants differ in name only.
 */
package com.ralnevan.acto.util.view.fragment;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralnevan.acto.R;

public class FragmentAnimation {

    public FragmentAnimation() {
    }

    public static FragmentTransaction transactionWithAnimationPrevious(FragmentManager fragmentManager) {
        // The first argument animates the fragment coming in and the second the fragment going
        // out; no pop animations are set, so back-stack pops use the default.
        return fragmentManager.beginTransaction().setCustomAnimations(R.anim.grow_from_middle,
                R.anim.shrink_to_middle);
    }

    public static FragmentTransaction transactionWithAnimationNext(FragmentManager fragmentManager) {
        return fragmentManager.beginTransaction().setCustomAnimations(R.anim.grow_from_middle,
                R.anim.shrink_to_middle);
    }

    public static FragmentTransaction transactionWithAnimation(FragmentManager fragmentManager) {
        return fragmentManager.beginTransaction().setCustomAnimations(R.anim.grow_from_middle,
                R.anim.shrink_to_middle);
    }


    /**
     * A plain transaction for cases where the change should appear at once.
     */
    public static FragmentTransaction transactionWithoutAnimation(FragmentManager fragmentManager) {

        return fragmentManager.beginTransaction();

    }

    public static FragmentTransaction transactionWithSlideUpAnimation(FragmentManager fragmentManager) {
        return fragmentManager.beginTransaction().setCustomAnimations(R.anim.grow_from_middle,
                R.anim.shrink_to_middle);
    }

    public static FragmentTransaction transactionWithFadeInAnimation(FragmentManager fragmentManager) {
        return fragmentManager.beginTransaction().setCustomAnimations(R.anim.grow_from_middle,
                R.anim.shrink_to_middle);
    }

    /**
     * GradientDrawable reads these as four x/y radius pairs in the order top-left, top-right,
     * bottom-right, bottom-left, so only the two left corners get a 6 pixel radius.
     */
    public final static float leftCorners[] = { 6, 6, 0, 0, 0, 0, 6, 6 };

    public static void setThemeLayoutLeft(ViewGroup viewGroup, int color) {
        // A fresh drawable per call keeps each view's background color separate.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadii(leftCorners);
        viewGroup.setBackground(gradientDrawable);
    }

}
