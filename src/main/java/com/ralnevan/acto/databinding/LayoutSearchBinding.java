/*
 * Binds a ConstraintLayout-rooted search bar with an EditText and three ImageViews. bind looks up
 * btnBack, btnCleanView, btnVoiceSearch and searchEditText in that order and throws, naming the
 * first one missing. The root itself is also exposed as layoutParentSearch, so that field and
 * getRoot return the same object.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class LayoutSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnCleanView;

    @NonNull
    public final ImageView btnVoiceSearch;

    /**
     * This is the same object as rootView. It is taken from the root directly instead of being
     * searched for, so it can never be missing.
     */
    @NonNull
    public final ConstraintLayout layoutParentSearch;

    @NonNull
    public final EditText searchEditText;

    private LayoutSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull ImageView btnCleanView, @NonNull ImageView btnVoiceSearch,
            @NonNull ConstraintLayout layoutParentSearch, @NonNull EditText searchEditText) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCleanView = btnCleanView;
        this.btnVoiceSearch = btnVoiceSearch;
        this.layoutParentSearch = layoutParentSearch;
        this.searchEditText = searchEditText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSearchBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnCleanView;
            ImageView btnCleanView = ViewBindings.findChildViewById(rootView, id);
            if (btnCleanView == null) {
                break missingId;
            }

            id = R.id.btnVoiceSearch;
            ImageView btnVoiceSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnVoiceSearch == null) {
                break missingId;
            }

            // There is no lookup or null check here, because this id belongs to the root itself
            // and findChildViewById only searches below the root. The root is cast and reused
            // instead. A root of another type throws ClassCastException here, before
            // searchEditText is checked.
            ConstraintLayout layoutParentSearch = (ConstraintLayout) rootView;

            id = R.id.searchEditText;
            EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            return new LayoutSearchBinding((ConstraintLayout) rootView, btnBack, btnCleanView, btnVoiceSearch,
                    layoutParentSearch, searchEditText);
        }
        // Reached only through a break, so id always names a child that was searched for, never
        // layoutParentSearch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
