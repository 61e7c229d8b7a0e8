/*
 * Builds its pager pages lazily from the tab list: each DialogFragmentTab gives a fragment class,
 * arguments and titles, and navigation-list pages also get the viewer and the tabs listener. The
 * setters must run before the view is created, because the adapter and toolbar read the tabs,
 * viewer and listeners from then on. selectedTab is shared by the setter, the page-change listener
 * and onDismiss, so it ends up holding the page last shown.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pdftron.pdf.PDFViewCtrl;
import com.pdftron.pdf.controls.BookmarksTabLayout;
import com.pdftron.pdf.controls.NavigationListDialogFragment;
import com.pdftron.pdf.utils.DialogFragmentTab;
import com.ralnevan.acto.databinding.FragmentBookmarkPdftronDialogBinding;

import java.util.ArrayList;

/**
 * The outline / annotations / bookmarks dialog of the PDF viewers: one page per tab, opened on
 * the tab the viewer remembers; closing it reports the tab shown last.
 */
public class BookMarkFragment extends DialogFragment {

    public interface BookmarksDialogListener {
        void onBookmarksDialogDismissed(int selectedTab);
    }

    private PDFViewCtrl pdfViewCtrl;
    private ArrayList<DialogFragmentTab> tabs = new ArrayList<>();
    /**
     * Index into tabs of the page on show; it starts from the setter and then follows page
     * changes.
     */
    private int selectedTab;
    private BookmarksDialogListener bookmarksDialogListener;
    private BookmarksTabLayout.BookmarksTabsListener bookmarksTabsListener;
    private FragmentBookmarkPdftronDialogBinding binding;

    public static BookMarkFragment newInstance() {
        return new BookMarkFragment();
    }

    public BookMarkFragment setPdfViewCtrl(PDFViewCtrl pdfViewCtrl) {
        this.pdfViewCtrl = pdfViewCtrl;
        return this;
    }

    public BookMarkFragment setDialogFragmentTabs(ArrayList<DialogFragmentTab> tabs, int selectedTab) {
        this.tabs = tabs;
        // An index past the end falls back to the first tab: with 3 tabs, a selectedTab of 5
        // becomes 0.
        this.selectedTab = selectedTab < tabs.size() ? selectedTab : 0;
        return this;
    }

    public void setBookmarksDialogListener(BookmarksDialogListener listener) {
        this.bookmarksDialogListener = listener;
    }

    public void setBookmarksTabsListener(BookmarksTabLayout.BookmarksTabsListener listener) {
        this.bookmarksTabsListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBookmarkPdftronDialogBinding.inflate(inflater, container, false);
        // Only the page on show is resumed; neighbouring pages created ahead of time stay at most
        // started.
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                DialogFragmentTab tab = tabs.get(position);
                // Pages are created by class name through the child manager's fragment factory,
                // then given the tab's bundle as their arguments.
                Fragment page = getChildFragmentManager().getFragmentFactory()
                        .instantiate(requireContext().getClassLoader(), tab._class.getName());
                page.setArguments(tab.bundle);
                // Only navigation-list pages get the viewer and the tabs listener; other page
                // types receive just their arguments.
                if (page instanceof NavigationListDialogFragment) {
                    ((NavigationListDialogFragment) page).setPdfViewCtrl(pdfViewCtrl).setBookmarksTabsListener(bookmarksTabsListener);
                }
                return page;
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).tabText;
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Tracked here so that onDismiss reports the page last viewed rather than the one
                // the dialog opened on.
                selectedTab = position;
                binding.toolbar.setTitle(tabs.get(position).toolbarTitle);
            }
        });
        // Skipped for an empty list, where tabs.get(selectedTab) would throw.
        if (!tabs.isEmpty()) {
            binding.viewPager.setCurrentItem(selectedTab);
            binding.toolbar.setTitle(tabs.get(selectedTab).toolbarTitle);
        }
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        // The back arrow closes the dialog, which then reports through onDismiss like any other
        // dismissal.
        binding.toolbar.setNavigationOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener fires at most once: it is cleared before the call, so a second onDismiss
        // caused from inside the callback finds it null.
        if (bookmarksDialogListener != null) {
            BookmarksDialogListener listener = bookmarksDialogListener;
            // The host dismisses the dialog again from the callback.
            bookmarksDialogListener = null;
            listener.onBookmarksDialogDismissed(selectedTab);
        }
    }
}
