/*
 * A search view, iconified by default, that reports the back key to an optional listener before
 * the input method can consume it, then continues normal dispatch.
 */
package com.ralnevan.acto.util.view.search;

import android.content.Context;
import android.view.KeyEvent;

import androidx.appcompat.widget.SearchView;

/**
 * Search View
 */
public class CustomSearchView extends SearchView {

    private SearchViewInterface mSearchViewInterface;

    public CustomSearchView(Context context) {
        super(context);
        setIconifiedByDefault(true);
    }

    public SearchViewInterface getmSearchViewInterface() {
        return mSearchViewInterface;
    }

    public void setmSearchViewInterface(SearchViewInterface mSearchViewInterface) {
        this.mSearchViewInterface = mSearchViewInterface;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Only the key release fires the callback, so one back press calls it once; with no
        // listener set, nothing is reported.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && mSearchViewInterface != null) {
            mSearchViewInterface.OnBackKeyPress();
        }
        // The event still goes through SearchView's own handling, so the callback cannot stop it.
        return super.dispatchKeyEventPreIme(event);
    }

    public interface SearchViewInterface {
        void OnBackKeyPress();
    }
}
