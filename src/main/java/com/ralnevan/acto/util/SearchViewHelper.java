package com.ralnevan.acto.util;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import com.ralnevan.acto.R;

/**
 * The toolbar search of a list screen: the search button (n_search_buttom), the filter menu with
 * the list's tabs, and an inline search view (the third item).
 */
public class SearchViewHelper {

    public static void setupSearchBar(Activity activity, Menu menu, boolean showFilters, boolean showSearchView) {
        activity.getMenuInflater().inflate(R.menu.search_action_packs, menu);
        menu.findItem(R.id.filter_action_packs_buttom).setVisible(showFilters);
        MenuItem searchItem = menu.findItem(R.id.search_view_buttom);
        searchItem.setVisible(showSearchView);
        SearchView searchView = (SearchView) searchItem.getActionView();
        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        if (searchView != null && searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
        }
    }
}
