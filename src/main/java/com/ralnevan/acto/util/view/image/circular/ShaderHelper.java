/*
 * Turns the view's drawable into a bitmap shader, scales it to cover the view and centres it, then
 * lets the subclass draw a shape with that paint. Size changes and drawable resets may come in any
 * order; each recomputes the matrix once both a shader and a non-zero size exist, and onDraw
 * returns false until then.
 */
package com.ralnevan.acto.util.view.image.circular;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Paints the picture of a ShaderImageView, scaled to cover the view and centred, through a shape
 * drawn by the subclass.
 */
public abstract class ShaderHelper {

    /**
     * Anti-aliased so shape edges are smooth; its shader is replaced on each drawable reset.
     */
    protected final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int viewWidth;
    protected int viewHeight;
    private Bitmap bitmap;
    private BitmapShader shader;

    /** Draws the shape with the paint that carries the picture. */
    public abstract void draw(Canvas canvas, Paint imagePaint);

    public void onSizeChanged(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        updateShaderMatrix();
    }

    public void onImageDrawableReset(Drawable drawable) {
        bitmap = toBitmap(drawable);
        shader = bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setShader(shader);
        updateShaderMatrix();
    }

    /** False when there is nothing to paint, so the view draws itself as usual. */
    public boolean onDraw(Canvas canvas) {
        if (shader == null || viewWidth == 0 || viewHeight == 0) {
            return false;
        }
        draw(canvas, imagePaint);
        return true;
    }

    private void updateShaderMatrix() {
        if (shader == null || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        // The larger ratio makes the bitmap cover both sides: a 200×100 bitmap in a 100×100 view
        // gives max(0.5, 1) = 1, leaving 100 pixels of width overflowing.
        float scale = Math.max(viewWidth / (float) bitmap.getWidth(), viewHeight / (float) bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // With that example the x offset is (100 − 200) / 2 = −50, cropping 50 pixels on each
        // side; the y offset is 0.
        matrix.postTranslate((viewWidth - bitmap.getWidth() * scale) / 2f, (viewHeight - bitmap.getHeight() * scale) / 2f);
        shader.setLocalMatrix(matrix);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size give null, so the shader is cleared and the view
        // draws itself.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        // Other drawables are rendered once at their intrinsic size; later changes to them show
        // only after the next reset.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
