// Stand-in for PDFTron's SearchToolbar: not the vendor's code. A Toolbar with a back button, a search field and the
// menu given by the layout (app:menu); it passes back, typing, submit and menu clicks to its listener. Its first
// three children are the back button, the search field and the menu, so the title set later is child 3.
package com.pdftron.pdf.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

public class SearchToolbar extends Toolbar {
    public interface SearchToolbarListener {
        void onExitSearch();

        void onClearSearchQuery();

        void onSearchQuerySubmit(String query);

        void onSearchQueryChange(String query);

        void onSearchOptionsItemSelected(MenuItem item, String query);
    }

    private final SearchView searchView;
    private SearchToolbarListener listener;

    public SearchToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getNavigationIcon() == null) setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        searchView = new SearchView(context);
        addView(searchView);
        getMenu();
        setNavigationOnClickListener(v -> {
            if (listener != null) listener.onExitSearch();
        });
        setOnMenuItemClickListener(item -> {
            if (listener != null) listener.onSearchOptionsItemSelected(item, searchView.getQuery().toString());
            return listener != null;
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (listener != null) listener.onSearchQuerySubmit(query);
                return listener != null;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                if (listener == null) return false;
                if (query.isEmpty()) listener.onClearSearchQuery();
                listener.onSearchQueryChange(query);
                return true;
            }
        });
    }

    public SearchView getSearchView() {
        return searchView;
    }

    public void setSearchToolbarListener(SearchToolbarListener listener) {
        this.listener = listener;
    }
}
