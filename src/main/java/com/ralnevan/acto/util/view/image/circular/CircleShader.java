package com.ralnevan.acto.util.view.image.circular;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Paints the picture as a circle centred in the view. The radius follows the view's size until
 * one is set.
 */
public class CircleShader extends ShaderHelper {

    private float borderRadius;
    private boolean radiusSet;

    @Override
    public void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
        if (!radiusSet) {
            borderRadius = Math.min(width, height) / 2f;
        }
    }

    @Override
    public void draw(Canvas canvas, Paint imagePaint) {
        canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, borderRadius, imagePaint);
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
        this.radiusSet = borderRadius != 0;
    }
}
