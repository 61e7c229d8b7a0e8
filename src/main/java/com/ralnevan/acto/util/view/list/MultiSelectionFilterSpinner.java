/*
 * Replaces the spinner's single-choice dropdown with a multi-choice dialog whose ticks live in one
 * boolean array, indexed like the adapter. The dialog writes into that array as boxes change, and
 * getSelectedItems reads it back. Setting an adapter, or finding a changed item count when the
 * dialog opens, clears every tick.
 */
package com.ralnevan.acto.util.view.list;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter spinner that lets the user tick several of its adapter's items in a dialog instead of
 * picking one; the ticks stay until the adapter changes.
 */
public class MultiSelectionFilterSpinner extends AppCompatSpinner {

    private boolean[] checked = new boolean[0];

    public MultiSelectionFilterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        super.setAdapter(adapter);
        // One cleared flag per item; a null adapter gives an empty array.
        checked = new boolean[adapter == null ? 0 : adapter.getCount()];
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            // With nothing to choose from, no dialog opens and the click reports itself unhandled.
            return false;
        }
        if (checked.length != adapter.getCount()) {
            // If the count changed since setAdapter (say 3 items became 5), the old flags would
            // not match the items, so they all start over.
            checked = new boolean[adapter.getCount()];
        }
        CharSequence[] labels = new CharSequence[adapter.getCount()];
        for (int i = 0; i < labels.length; i++) {
            // String.valueOf gives each item's text, and a null item shows as "null".
            labels[i] = String.valueOf(adapter.getItem(i));
        }
        new AlertDialog.Builder(getContext())
                .setTitle(getPrompt())
                .setMultiChoiceItems(labels, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }

    /** The ticked items, in the adapter's order. */
    public List<Object> getSelectedItems() {
        List<Object> selected = new ArrayList<>();
        for (int i = 0; i < checked.length && i < getAdapter().getCount(); i++) {
            if (checked[i]) {
                selected.add(getAdapter().getItem(i));
            }
        }
        return selected;
    }
}
