/*
 * Builds a popup bubble once, in the constructor, from a Builder's settings, then places it
 * against an anchor view each time show is called. The content is a vertical layout of the text
 * bubble and an optional triangle, ordered so the triangle sits between the bubble and the anchor.
 * show measures that content to centre it over the anchor and, when the bubble goes above, to lift
 * it by its own height plus the anchor's.
 */
package com.ralnevan.acto.util.view.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A bubble with a text and an arrow, shown above (gravity TOP) or below an anchor view. A modal
 * tooltip closes on any touch; an animated one fades in.
 */
public class CustomToolTip {

    private final PopupWindow popup;
    private final View anchorView;
    private final boolean above;
    private final boolean animated;

    private CustomToolTip(Builder builder) {
        Context context = builder.context;
        anchorView = builder.anchorView;
        // Any gravity other than TOP, including the default BOTTOM, places the bubble below the
        // anchor.
        above = builder.gravity == Gravity.TOP;
        animated = builder.animated;
        float density = context.getResources().getDisplayMetrics().density;

        TextView textView = new TextView(context);
        textView.setText(builder.text);
        textView.setTextColor(Color.BLACK);
        int padding = (int) (12 * density);
        // The padding is 12dp at the sides and 6dp at top and bottom; at density 2 that is 24 and
        // 12 pixels.
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(builder.backgroundColor);
        bubble.setCornerRadius(6 * density);
        textView.setBackground(bubble);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(textView);
        if (builder.showArrow) {
            int size = (int) (10 * density);
            Path path = new Path();
            // The point faces the anchor: down when the bubble is above it, up when below.
            if (above) {
                // The path runs from top-left to top-right and then to the bottom centre.
                path.lineTo(size, 0);
                path.lineTo(size / 2f, size);
            } else {
                // The apex is at the top centre and the base runs along the bottom edge.
                path.moveTo(size / 2f, 0);
                path.lineTo(size, size);
                path.lineTo(0, size);
            }
            path.close();
            // The path is drawn in a size-by-size box and scaled to the view's bounds.
            ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, size, size));
            arrow.getPaint().setColor(builder.arrowColor);
            View arrowView = new View(context);
            arrowView.setBackground(arrow);
            // Index 1 puts the arrow after the text, for a bubble above the anchor; index 0 puts
            // it before the text.
            content.addView(arrowView, above ? 1 : 0, new LinearLayout.LayoutParams(size, size));
        }

        popup = new PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(builder.transparentOverlay ? Color.TRANSPARENT : 0x66000000));
        popup.setOutsideTouchable(true);
        if (builder.modal) {
            content.setOnClickListener(v -> dismiss());
            // Any touch that reaches the popup dismisses it; returning false lets the touch go on
            // to the popup's normal handling.
            popup.setTouchInterceptor((v, event) -> {
                dismiss();
                return false;
            });
        }
    }

    public void show() {
        View content = popup.getContentView();
        if (animated) {
            // The fade starts from fully clear before the popup appears.
            content.setAlpha(0f);
            content.animate().alpha(1f).setDuration(400);
        }
        // The popup is not laid out yet, so its content is measured unbounded here to place it.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // This centres the popup over the anchor: an anchor 200 px wide with content 120 px wide
        // gives x = 40.
        int x = (anchorView.getWidth() - content.getMeasuredWidth()) / 2;
        // showAsDropDown places the popup under the anchor, so lifting it by both heights puts its
        // bottom at the anchor's top; an anchor 48 px high with content 60 px high gives y = -108.
        int y = above ? -(anchorView.getHeight() + content.getMeasuredHeight()) : 0;
        popup.showAsDropDown(anchorView, x, y);
    }

    public void dismiss() {
        // Calling this when the popup is not showing does nothing; in modal mode the click
        // listener and the touch interceptor can both call it.
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private boolean modal;
        /**
         * The defaults are empty text, white bubble and arrow, arrow shown, transparent overlay,
         * and a bubble below the anchor.
         */
        private CharSequence text = "";
        private boolean animated;
        private int gravity = Gravity.BOTTOM;
        private int arrowColor = Color.WHITE;
        private int backgroundColor = Color.WHITE;
        private boolean showArrow = true;
        private boolean transparentOverlay = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder showArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        public CustomToolTip build() {
            // An anchor must be set before show, which reads the anchor's size.
            return new CustomToolTip(this);
        }
    }
}
