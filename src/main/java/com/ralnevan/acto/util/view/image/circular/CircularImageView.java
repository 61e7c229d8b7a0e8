package com.ralnevan.acto.util.view.image.circular;

import android.content.Context;
import android.util.AttributeSet;

public class CircularImageView extends ShaderImageView {

    private CircleShader shader;

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ShaderHelper createImageViewHelper() {
        // Keeps the created helper so the border radius accessors can reach it.
        return shader = new CircleShader();
    }

    /**
     * The radius of the border, or 0 if no shader has been created yet.
     */
    public float getBorderRadius() {
        return shader != null ? shader.getBorderRadius() : 0;
    }

    /**
     * Sets the radius of the border and redraws the view, if a shader has been created.
     */
    public void setBorderRadius(float radius) {
        if (shader != null) {
            shader.setBorderRadius(radius);
            invalidate();
        }
    }
}
