/*
 * Supplies a ViewPager with one page per entry of a URL list: subclasses build each view in
 * instantiateItem, and this class counts the pages and removes the views that leave.
 */
package com.ralnevan.acto.util.view.image.touchgallery.GalleryWidget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The pages of a gallery, one per picture URL; subclasses build each page's view.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    protected final List<String> mResources;

    protected final Context mContext;

    public BasePagerAdapter(Context context, List<String> resources) {
        this.mContext = context;
        this.mResources = resources;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mResources == null ? 0 : mResources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own view, so instantiateItem must return the view it added.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
