/*
 * An image view whose height always follows its width through a fixed aspect ratio, either square
 * or 16:9. The ratio is read once from a layout attribute in the constructor, and onMeasure
 * applies it after the usual measuring has run.
 */
package com.ralnevan.acto.util.view.image;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralnevan.acto.R;

public class AspectImageView extends AppCompatImageView {

    float mAspectRatio = 1;

    public AspectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);


        // Index 0 is the first attribute of the AspectImageView styleable; absent attributes fall
        // back to 1, the square case.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AspectImageView, 0, 0);

        try {
            // A value of 1 keeps a square ratio, anything else uses 16:9
            mAspectRatio = typedArray.getInt(0, 1) == 1 ? 1 : 9f / 16f;
        } finally {
            // TypedArray must be recycled even if reading fails, hence the finally block.
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The branch is chosen by the height spec's mode, but in every case the width decides the
        // size.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int width;

        switch (mode) {
            case MeasureSpec.EXACTLY:
                // A fixed height lets the width from super.onMeasure stand.
                width = getMeasuredWidth();
                break;

            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // The context must be an Activity here, or the cast throws ClassCastException.
                Activity activity = (Activity) getContext();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                width = displayMetrics.widthPixels;
                break;

            default:
                width = 0;
        }

        // For example, a width of 1080 with the 16:9 ratio gives 1080 × 0.5625 = 607.5, which
        // rounds to a height of 608.
        setMeasuredDimension(width, Math.round(width * mAspectRatio));
    }
}
