/*
 * Fills a MainActivity's toolbar, reachability indicator and drawer layout fields from a view
 * tree, and unbind nulls them again. The one-argument constructor uses the activity window's decor
 * view as that tree, so it must run after the content view is set.
 */
package com.ralnevan.acto.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevan.acto.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // The decor view is the window's top-level view, so every id in the activity's content can
        // be found under it.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.internetIndicator = Utils.findRequiredViewAsType(source, R.id.reachability_indicator, "field 'internetIndicator'", TextView.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.internetIndicator = null;
        target.mDrawerLayout = null;
    }
}
