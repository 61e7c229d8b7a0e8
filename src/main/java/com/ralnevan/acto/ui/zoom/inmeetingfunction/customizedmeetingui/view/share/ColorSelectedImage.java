package com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.view.share;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The swatch of the annotation colour in use in the customized meeting UI, which the app never
 * turns on: a plain image.
 */
public class ColorSelectedImage extends AppCompatImageView {

    public ColorSelectedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
