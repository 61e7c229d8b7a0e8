// Stand-in for the circle-progress view library (not served by the registry): not the vendor's code.
// Draws a ring between an outer and an inner contour, filled clockwise from the top in proportion to
// value (0..100), with the value as a percentage in the middle.
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a ring filled clockwise from the top in proportion to a value clamped to 0..100, with the
 * rounded percentage in the middle. Each setter stores its field and calls invalidate so that
 * onDraw repaints. The library's view reads its cpv_ styling attributes from XML, but this stub
 * ignores them, and its constructors only set up the paints.
 */
public class CircleProgressView extends View {
    private static final float MAX_VALUE = 100f;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint contourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private int[] barColors = {Color.BLACK};
    private int innerContourColor = Color.GRAY;
    private int outerContourColor = Color.GRAY;
    private float value;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setStyle(Paint.Style.STROKE);
        contourPaint.setStyle(Paint.Style.STROKE);
        contourPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setValue(float value) {
        this.value = Math.max(0, Math.min(MAX_VALUE, value));
        invalidate();
    }

    /** One colour paints the bar; several run around it as a gradient. */
    public void setBarColor(int... colors) {
        barColors = colors.length == 0 ? new int[]{Color.BLACK} : colors;
        invalidate();
    }

    public void setInnerContourColor(int color) {
        innerContourColor = color;
        invalidate();
    }

    public void setOuterContourColor(int color) {
        outerContourColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float barWidth = size / 10f;
        float outer = size / 2f - contourPaint.getStrokeWidth();
        float middle = outer - barWidth / 2f;

        contourPaint.setColor(outerContourColor);
        canvas.drawCircle(cx, cy, outer, contourPaint);
        contourPaint.setColor(innerContourColor);
        canvas.drawCircle(cx, cy, outer - barWidth, contourPaint);

        barPaint.setStrokeWidth(barWidth);
        if (barColors.length > 1) {
            barPaint.setShader(new SweepGradient(cx, cy, barColors, null));
        } else {
            barPaint.setShader(null);
            barPaint.setColor(barColors[0]);
        }
        arc.set(cx - middle, cy - middle, cx + middle, cy + middle);
        canvas.drawArc(arc, -90, 360 * value / MAX_VALUE, false, barPaint);

        textPaint.setColor(barColors[0]);
        textPaint.setTextSize(size / 4f);
        canvas.drawText(Math.round(value) + "%", cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
