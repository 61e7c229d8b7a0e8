/*
 * Feeds a gallery pager with pages that each show the image at one URL from the given list. Pages
 * are built on demand in instantiateItem, and setPrimaryItem tells the GalleryViewPager which
 * page's image is the current one.
 */
package com.ralnevan.acto.util.view.image.touchgallery.GalleryWidget;

import android.content.Context;
import android.view.ViewGroup;

import com.ralnevan.acto.util.view.image.touchgallery.TouchView.UrlTouchImageView;

import java.util.List;

public class UrlPagerAdapter extends BasePagerAdapter {

    public UrlPagerAdapter(Context context, List<String> resources) {
        super(context, resources);

    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        ((GalleryViewPager) container).mCurrentView = ((UrlTouchImageView) object).getImageView();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        UrlTouchImageView iv = new UrlTouchImageView(mContext);
        iv.setUrl(mResources.get(position));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        iv.setLayoutParams(params);
        // The page view itself is returned as the key object, which is why setPrimaryItem can cast
        // it back.
        container.addView(iv, 0);
        return iv;
    }

}
