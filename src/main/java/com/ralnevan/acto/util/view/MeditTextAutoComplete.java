/*
 * An auto-complete text field whose input connection is wrapped. A one-character backspace from a
 * soft keyboard then reaches the view as DEL key events rather than as a text deletion.
 * onCreateInputConnection wraps the platform connection in DeleteKeyInputConnection. That wrapper
 * diverts only the (1, 0) deletion case and passes every other request to the wrapped connection.
 */
package com.ralnevan.acto.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public  class MeditTextAutoComplete extends AppCompatAutoCompleteTextView {

        public MeditTextAutoComplete(Context context, AttributeSet attrs, int defStyleAttr)
        {
            super(context, attrs, defStyleAttr);
        }

        public MeditTextAutoComplete(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }

        public MeditTextAutoComplete(Context context)
        {
            super(context);
        }

        public InputConnection onCreateInputConnection(EditorInfo outAttrs)
        {
            // Passing true as mutable lets setTarget replace the wrapped connection later.
            return new DeleteKeyInputConnection(super.onCreateInputConnection(outAttrs), true);
        }

        private class DeleteKeyInputConnection extends InputConnectionWrapper
        {
            public DeleteKeyInputConnection(InputConnection target, boolean mutable)
            {
                super(target, mutable);
            }

            // A single-character backspace is sent as DEL key down/up events instead
            public boolean deleteSurroundingText(int beforeLength, int afterLength)
            {
                boolean sent = true;
                // Example: deleteSurroundingText(1, 0) becomes a DEL down and up pair. Calls such
                // as (2, 0) or (1, 1) go to the wrapped connection unchanged.
                if ((beforeLength == 1) && (afterLength == 0))
                {
                    // The up event is sent only if the down event succeeds. Failure of either
                    // returns false.
                    if ((sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))) && (sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)))) {
                        return sent;
                    } else {
                        sent = false;
                    }
                    return sent;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }

            /**
             * Passes every event on to the wrapped connection unchanged and returns its result.
             */
            public boolean sendKeyEvent(KeyEvent event)
            {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    event.getKeyCode();
                }
                return super.sendKeyEvent(event);
            }
        }
    }
