package com.ralnevan.acto.util.view.image.touchgallery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view of the full-screen pictures, which the image loader fills uncropped; the gallery's
 * zooming view (TouchView.TouchImageView) is one.
 */
public class TouchImageView extends AppCompatImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
