package com.ralnevan.acto.util.view.image.circular;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose picture is painted through the shape of the ShaderHelper the subclass
 * creates. Without a picture it draws as a plain ImageView.
 */
public abstract class ShaderImageView extends AppCompatImageView {

    private ShaderHelper helper;

    public ShaderImageView(Context context) {
        super(context);
    }

    public ShaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShaderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract ShaderHelper createImageViewHelper();

    /** Created on first use, as the super constructor may set a picture before this class is set up. */
    private ShaderHelper helper() {
        if (helper == null) {
            helper = createImageViewHelper();
        }
        return helper;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        helper().onImageDrawableReset(getDrawable());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper().onSizeChanged(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!helper().onDraw(canvas)) {
            super.onDraw(canvas);
        }
    }
}
