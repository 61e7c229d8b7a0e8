// Stand-in for the EditTag view library (not served by the registry): not the vendor's code. Shows its
// tags as chips that wrap onto new lines; a tag is added through addTag after the callback accepts it,
// and a tap on a chip removes that tag.
package me.originqiu.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the tags in a list and rebuilds one rounded grey chip per tag whenever addTag runs or a
 * chip is tapped, and a tap removes that chip's tag. onMeasure and onLayout flow the chips left to
 * right with a 4 dp gap and start a new line when the next chip would pass the right padding.
 * Unlike the library's view, there is no text box for typing tags: they come only through addTag.
 */
public class EditTag extends ViewGroup {
    private final List<String> tags = new ArrayList<>();
    private TagAddCallBack tagAddCallBack;

    public EditTag(Context context) {
        this(context, null);
    }

    public EditTag(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Asked before each tag is added; returning false turns the tag down. */
    public void setTagAddCallBack(TagAddCallBack tagAddCallBack) {
        this.tagAddCallBack = tagAddCallBack;
    }

    /** The tags themselves (not a copy); the chips are redrawn from it on the next addTag. */
    public List<String> getTagList() {
        return tags;
    }

    public void addTag(String tag) {
        if (tagAddCallBack == null || tagAddCallBack.onTagAdd(tag)) {
            tags.add(tag);
        }
        showTags();
    }

    private void showTags() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (String tag : tags) {
            TextView chip = new TextView(getContext());
            chip.setText(tag);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            chip.setPadding((int) (8 * density), (int) (4 * density), (int) (8 * density), (int) (4 * density));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#E0E0E0"));
            background.setCornerRadius(12 * density);
            chip.setBackground(background);
            chip.setOnClickListener(v -> {
                tags.remove(tag);
                showTags();
            });
            addView(chip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private int gap() {
        return (int) (4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + gap();
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + gap();
            widest = Math.max(widest, x - gap());
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int width = widest + getPaddingLeft() + getPaddingRight();
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + gap();
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface TagAddCallBack {
        boolean onTagAdd(String tagContent);
    }
}
