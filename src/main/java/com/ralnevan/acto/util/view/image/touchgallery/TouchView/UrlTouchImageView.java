package com.ralnevan.acto.util.view.image.touchgallery.TouchView;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ralnevan.acto.util.view.image.loader.ImageLoader;

/**
 * A page of the picture gallery: a TouchImageView that loads its picture from a URL through the
 * app's ImageLoader, with a progress wheel until the load is under way.
 */
public class UrlTouchImageView extends FrameLayout {

    private final TouchImageView mImageView;

    private final ProgressBar mProgressBar;

    public UrlTouchImageView(Context context) {
        super(context);
        mImageView = new TouchImageView(context);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar,
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public TouchImageView getImageView() {
        return mImageView;
    }

    public void setUrl(String imageUrl) {
        // Not cropped, so the whole picture can be zoomed.
        ImageLoader.loadImageIntoNoCrop(imageUrl, mImageView, mProgressBar);
    }
}
