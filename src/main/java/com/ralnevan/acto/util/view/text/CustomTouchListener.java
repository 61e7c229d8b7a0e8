/*
 * A touch listener that gives press feedback. The touched view, and an optional linked text view,
 * turn light grey on press and go back to white on release or cancel.
 */
package com.ralnevan.acto.util.view.text;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralnevan.acto.R;

public class CustomTouchListener implements View.OnTouchListener {

    private TextView textView;

    /**
     * Without a text view, only the touched view changes color.
     */
    public CustomTouchListener ( ) {

    }

    public CustomTouchListener ( TextView textView) {
        this.textView = textView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Change background color on press
                v.setBackgroundResource(R.color.light_grey);
                if (textView != null) {
                    textView.setBackgroundResource(R.color.light_grey);
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setBackgroundResource(R.color.white);
                if (textView != null) {
                    textView.setBackgroundResource(R.color.white);
                }
        }
        // Every path returns false, so the event is not consumed and the view's own touch and
        // click handling still runs.
        return false;
    }
}
