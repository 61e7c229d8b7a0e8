/*
 * Shows a PDF full screen, loaded from a URL or a local path taken from the fragment arguments,
 * with thumbnail scrubbing, a bookmarks, outline and annotations dialog, in-document text search,
 * and share and download actions. A factory method packs the source's ids, flags and location into
 * the arguments. onCreateView reads them back into fields, and initUI then opens the document and
 * wires the viewer, slider, search toolbar and tool manager. The bookmark dialog and the file
 * download task report back through the listener methods below. On pause the fragment posts
 * reading time to the backend, choosing the endpoint by userStatusId, while the lifecycle methods
 * pause, resume and finally destroy the viewer control.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.ActionContent_Helper;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.data.models.TimeTrackingSimpleContent;
import com.ralnevan.acto.databinding.FragmentFullscreenPdfBinding;
import com.ralnevan.acto.ui.event_search.EventSearchListener;
import com.ralnevan.acto.ui.my_resources.MyResourcesInterface;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.fileUtil.FileDownloadInterface;
import com.ralnevan.acto.util.fileUtil.FileDownloadTask;
import com.ralnevan.acto.util.sensor.FullScreenRotationSensor;
import com.ralnevan.acto.util.view.SweetAlert;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.Annot;
import com.pdftron.pdf.Bookmark;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.PDFViewCtrl;
import com.pdftron.pdf.TextSearchResult;
import com.pdftron.pdf.config.ToolManagerBuilder;
import com.pdftron.pdf.controls.AnnotationDialogFragment;
import com.pdftron.pdf.controls.BookmarksTabLayout;
import com.pdftron.pdf.controls.OutlineDialogFragment;
import com.pdftron.pdf.controls.SearchResultsView;
import com.pdftron.pdf.controls.SearchToolbar;
import com.pdftron.pdf.controls.ThumbnailSlider;
import com.pdftron.pdf.controls.ThumbnailsViewFragment;
import com.pdftron.pdf.controls.UserBookmarkDialogFragment;
import com.pdftron.pdf.tools.ToolManager;
import com.pdftron.pdf.utils.AppUtils;
import com.pdftron.pdf.utils.DialogFragmentTab;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Full-screen PDF viewer fragment. It is its own listener for the bookmarks dialog, that dialog's
 * tabs and file download callbacks, so each of those components calls back into methods of this
 * class.
 */
public class PdfFullscreenFragment extends BaseDeepFragment implements BookMarkFragment.BookmarksDialogListener, BookmarksTabLayout.BookmarksTabsListener, FileDownloadInterface {
    /**
     * Id returned by the last DownloadManager.enqueue call. The completion receiver queries this
     * id, so only the most recent system download is checked.
     */
    private long enqueue;
    /**
     * DownloadManager obtained in downloadToUsersDownloads and reused by the completion receiver
     * to query the download status.
     */
    private DownloadManager dm;
    private ActionDetailInterface mActionDetailInterface;
    private String mName, mLocalFilePath,comment,commentActionBarTitle;
    /**
     * Values copied from the arguments in onCreateView. userStatusId also selects the
     * time-tracking endpoint in onPause: 0 and -1 to -4 each map to a different call. isShareable
     * and isDownloadable are treated as off when 0.
     */
    private int userStatusId, contentID, userDownloadId, actionContentTempID,isShareable,isDownloadable,scenarioId,notificationId;
    private String mUrl;
    /**
     * Stays true until the back key is released. onPause posts the stored action total time only
     * while this is true, so leaving by back skips that post.
     */
    private boolean paused=true;
    private String BROADCAST_ACTION = "com.ralnevan.acto";

    private MenuItem menuActionMatchCase, menuActionWholeWord,searchMenuWeb,searchMenuAll;
    /**
     * Download-complete receiver. It is created and registered lazily on the first system download
     * and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver;

    private BookMarkFragment bookmarksDialog;
    private SearchView searchView;
    private Menu toolBarMenu;
    private EditText searchEditText;
    private ImageView searchCloseButton;
    private FloatingActionButton mButtonSearchNext, mButtonSearchPrev;
    private EventSearchListener eventSearchListener;
    private MyResourcesInterface myResourcesInterface;
    private FragmentFullscreenPdfBinding binding;

    /**
     * Builds an instance from a URL alone. Every int argument is left unset, so getInt later
     * returns 0 for each. That makes userStatusId 0 and contentID 0, and the name stays null, so
     * the toolbar shows the full-screen-mode title.
     */
    public static PdfFullscreenFragment getInstance(final String url) {
        final Bundle args = new Bundle();
        args.putString("Url", url);
        final PdfFullscreenFragment fragment = new PdfFullscreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds an instance from an ActionContent. The keys written here must match the keys read in
     * onCreateView, and the template id and notification id feed the share and time-tracking
     * calls.
     */
    public static PdfFullscreenFragment getInstance(final ActionContent actionContent) {
        final Bundle args = new Bundle();
        args.putInt("user_status_id", actionContent.getUserStatusId());
        args.putInt("userActionPackDownloadID", actionContent.getUserDownloadId());
        args.putInt("actionContentId", actionContent.getContentID());
        args.putInt("action_content_template_id", actionContent.getActionContentTemplateID());
        args.putString("Url", actionContent.getContentUrl());
        args.putString("localFilePath", actionContent.getLocalFilePath());
        args.putString("Name", actionContent.getContentFileName());
        args.putInt("isShareable", actionContent.getIsShareable());
        args.putInt("isDownloadable", actionContent.getIsDownloadable());
        args.putInt("scenario_id", actionContent.getScenarioId());
        args.putInt("notification_id", actionContent.getNotificationID());

        final PdfFullscreenFragment fragment = new PdfFullscreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds an instance from a CollectionResource. Its content URL is stored under both Url and
     * localFilePath, and its own ID goes into action_content_template_id, which onPause sends as
     * the collection id when userStatusId is -2.
     */
    public static PdfFullscreenFragment getInstance(final CollectionResource collectionResource) {
        final Bundle args = new Bundle();
        args.putInt("user_status_id", collectionResource.getUserStatusId());
        args.putInt("userActionPackDownloadID", collectionResource.getUserDownloadId());
        args.putInt("actionContentId", collectionResource.getContentId());
        args.putInt("action_content_template_id", collectionResource.getID());
        args.putString("Url", collectionResource.getContentUrl());
        args.putString("localFilePath", collectionResource.getContentUrl());
        args.putString("Name", collectionResource.getContentFileName());
        args.putInt("isShareable", collectionResource.getIsSharable());
        args.putInt("isDownloadable", collectionResource.getIsDownloadable());
        args.putInt("scenario_id", collectionResource.getScenarioId());
        args.putInt("notification_id", collectionResource.getNotificationCommentId());

        final PdfFullscreenFragment fragment = new PdfFullscreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the document name while commentActionBarTitle is null, otherwise the localized
     * comments title.
     */
    @Override
    public String getToolbarTitle() {
        if(commentActionBarTitle == null){
            return mName;
        }
        return getResources().getString(R.string.docs_comment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The binding must exist before initUI runs, because every view access below goes through
        // it. onDestroyView sets it back to null.
        binding = FragmentFullscreenPdfBinding.inflate(inflater, container, false);

        hideActionBar();

        // Missing keys give null for strings and 0 for ints. For a URL-only instance,
        // userStatusId, contentID and the share flags all read as 0.
        mUrl = requireArguments().getString("Url");
        mLocalFilePath = requireArguments().getString("localFilePath");
        mName = requireArguments().getString("Name");
        userStatusId = requireArguments().getInt("user_status_id");
        contentID = requireArguments().getInt("actionContentId");
        actionContentTempID = requireArguments().getInt("action_content_template_id");
        userDownloadId = requireArguments().getInt("userActionPackDownloadID");
        isShareable = requireArguments().getInt("isShareable");
        isDownloadable = requireArguments().getInt("isDownloadable");
        scenarioId = requireArguments().getInt("scenario_id");
        notificationId = requireArguments().getInt("notification_id");

        initUI();

        return binding.getRoot();
    }

    /**
     * Shows the progress bar, opens the document, and then configures the slider, tool manager and
     * search toolbar. The listeners added here are the only ones that later hide the progress bar
     * or move between pages.
     */
    public void initUI() {


        binding.fullscreenPdfProgressBar.setVisibility(View.VISIBLE);
        // A string that contains "http" anywhere is opened as a remote URL. Anything else is
        // treated as a local file path, for example a value like /storage/x.pdf.
        if (mUrl.contains("http") || mUrl.contains("https")) {
            openFileURL(mUrl);
        } else {
            File file = new File(mUrl);
            openFileUri(file);
        }
        binding.fullscreenPdfView.setLongPressEnabled(false);
        binding.fullscreenPdfView.setHorizontalScrollBarEnabled(true);

        // Tints the slider and its scrubber view with the user's theme colour. The scrubber is
        // looked up by id inside the slider.
        binding.thumbnailSlider.setBackgroundColor(UserManagement.getThemeColor(binding.thumbnailSlider.getContext()));
        View v = binding.thumbnailSlider.findViewById(R.id.controls_thumbnail_slider_scrubberview);
        v.setBackgroundColor(UserManagement.getThemeColor(v.getContext()));

        // Menu index 0 is ignored, and any other index opens the bookmarks dialog over the current
        // viewer.
        binding.thumbnailSlider.setOnMenuItemClickedListener(index -> {
            switch (index) {
                case 0:
                    break;

                default:
                    showBookmarksDialog(binding.fullscreenPdfView);

                    break;
            }
        });

        binding.thumbnailSlider.setPdfViewCtrl(binding.fullscreenPdfView);
        binding.thumbnailSlider.setThumbSliderListener(new ThumbnailSlider.OnThumbnailSliderTrackingListener() {
            @Override
            public void onThumbSliderStartTrackingTouch() {

            }

            // Jumps the viewer to the page where the user released the thumbnail scrubber.
            @Override
            public void onThumbSliderStopTrackingTouch(int position) {
                binding.fullscreenPdfView.hasSelectionOnPage(position);
                binding.fullscreenPdfView.setCurrentPage(position);
            }


        });


        binding.searchtoolbar.setBackgroundColor(UserManagement.getThemeColor(binding.searchtoolbar.getContext()));

        // Keeps ink editing and annotation copying, hides the built-in page indicator, and removes
        // the listed creation and eraser tools from the annotation toolbar.
        ToolManager toolManager = ToolManagerBuilder
                .from()
                .setEditInk(true)
                .setOpenToolbar(true)
                .setBuildInPageIndicator(false)
                .setCopyAnnot(true)
                .disableToolModes(new ToolManager.ToolMode[]{ToolManager.ToolMode.TEXT_ANNOT_CREATE,ToolManager.ToolMode.TEXT_CREATE,ToolManager.ToolMode.TEXT_SQUIGGLY,ToolManager.ToolMode.INK_ERASER,ToolManager.ToolMode.FORM_CHECKBOX_CREATE,ToolManager.ToolMode.RECT_CREATE,ToolManager.ToolMode.TEXT_LINK_CREATE})
                .build(getActivity(), binding.fullscreenPdfView);
        binding.fullscreenPdfView.setToolManager(toolManager);

        // The search view, its text field, its close button and the toolbar menu items are cached
        // in fields so the search listener below can show or hide them.
        searchView = binding.searchtoolbar.getSearchView();
        searchEditText = searchView.findViewById(R.id.search_src_text);
        searchCloseButton = searchView.findViewById(R.id.search_close_btn);
        toolBarMenu = binding.searchtoolbar.getMenu();
        searchMenuWeb = toolBarMenu.findItem(R.id.action_search_web);
        searchMenuAll = toolBarMenu.findItem(R.id.action_list_all);
        menuActionMatchCase = toolBarMenu.findItem(R.id.action_match_case).setTitle(getResources().getString(R.string.match_case));
        menuActionWholeWord = toolBarMenu.findItem(R.id.action_whole_word).setTitle(getResources().getString(R.string.whole_word));

        // A null or empty name falls back to the full-screen-mode string, and any other name is
        // shown as is.
        if (mName != null) {
            if (mName.isEmpty()) {
                binding.searchtoolbar.setTitle(getString(R.string.full_screen_mode));
            } else {
                binding.searchtoolbar.setTitle(mName);
            }
        } else {
            binding.searchtoolbar.setTitle(getString(R.string.full_screen_mode));
        }
        // Assumes the fourth child of the search toolbar is the title TextView, then enlarges it
        // and makes it white.
        TextView toolbarTitle = (TextView) binding.searchtoolbar.getChildAt(3);
        toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_xxlarge));
        toolbarTitle.setTextColor(Color.WHITE);

        // set find in document
        if (UserManagement.isFeatureThere(170, requireActivity())) {
            binding.findTextView.setPdfViewCtrl(binding.fullscreenPdfView);
            searchView.setIconified(true);
            // The hint is built from HTML so it shows white and enlarged on the coloured toolbar.
            searchView.setQueryHint(Html.fromHtml("<font color = #ffffff><big>" + getResources().getString(R.string.search) + "</big></font>"));
            searchView.onActionViewExpanded();
            searchMenuWeb.setVisible(false);
            searchMenuAll.setVisible(false);

            // The next and previous result buttons inside the find bar get the theme colour as
            // their tint.
            mButtonSearchNext = binding.findTextView.findViewById(R.id.search_button_next);
            mButtonSearchNext.setBackgroundTintList(ColorStateList.valueOf(UserManagement.getThemeColor(requireContext())));

            mButtonSearchPrev = binding.findTextView.findViewById(R.id.search_button_prev);
            mButtonSearchPrev.setBackgroundTintList(ColorStateList.valueOf(UserManagement.getThemeColor(requireContext())));
        } else {
            searchView.setVisibility(View.GONE);
            menuActionMatchCase.setVisible(false);
            menuActionWholeWord.setVisible(false);
            searchMenuWeb.setVisible(false);
            searchMenuAll.setVisible(false);
        }
        // Clears the typed query when the close button is tapped.
        searchCloseButton.setOnClickListener(view -> {
            if (searchEditText != null) {
                searchEditText.setText("");
            } else {
                closeSoftKeyBoard(searchEditText);
            }
        });


        binding.searchtoolbar.setSearchToolbarListener(new SearchToolbar.SearchToolbarListener() {
            @Override
            public void onExitSearch() {
                // Exiting takes two steps when text is present. The first exit clears and
                // resubmits an empty query, and only an exit with a blank query hides the search
                // views, ends search mode and triggers a back press.
                if (searchView.getQuery().toString().trim().length() > 0) {
                    searchView.setQuery("", true);
                } else {
                    closeSoftKeyBoard(searchView);
                    binding.findTextView.setVisibility(View.GONE);
                    binding.searchResultsView.setVisibility(View.GONE);
                    binding.findTextView.exitSearchMode();
                    requireActivity().onBackPressed();
                }
            }

            @Override
            public void onClearSearchQuery() {
                binding.findTextView.cancelFindText();
                if (searchView.getQuery().toString().trim().length() == 0) {
                    closeSoftKeyBoard(searchView);
                }
            }

            @Override
            public void onSearchQuerySubmit(String query) {
                binding.findTextView.queryTextSubmit(query);
            }

            @Override
            public void onSearchQueryChange(String query) {

                binding.findTextView.setSearchQuery(query);
                if(query.trim().length() > 0) {
                    binding.findTextView.setVisibility(View.VISIBLE);
                    searchMenuAll.setVisible(true);
                } else {
                    searchCloseButton.setVisibility(View.GONE);
                    binding.findTextView.setVisibility(View.GONE);
                    searchMenuAll.setVisible(false);
                }
            }

            @Override
            public void onSearchOptionsItemSelected(MenuItem item, String query) {
                int itemId = item.getItemId();
                // Match case and whole word are toggled from the item's current checked state, for
                // example unchecked becomes true. Full-text results are reset so that later
                // searches use the new option, and only then is the check mark updated.
                if (itemId == R.id.action_match_case) {
                    boolean isChecked = item.isChecked();
                    binding.findTextView.setSearchMatchCase(!isChecked);
                    binding.findTextView.resetFullTextResults();
                    item.setChecked(!isChecked);
                }else if (itemId == R.id.action_whole_word) {
                    boolean isChecked = item.isChecked();
                    binding.findTextView.setSearchWholeWord(!isChecked);
                    binding.findTextView.resetFullTextResults();
                    item.setChecked(!isChecked);
                }else if (itemId == R.id.action_list_all) {
                    binding.fullscreenPdfView.setVisibility(View.GONE);
                    binding.findTextView.setVisibility(View.GONE);

                    binding.searchResultsView.setVisibility(View.VISIBLE);
                    binding.searchResultsView.setPdfViewCtrl(binding.fullscreenPdfView);
                    binding.searchResultsView.findText(query);
                    binding.searchResultsView.setSearchResultsListener(new SearchResultsView.SearchResultsListener() {
                        @Override
                        public void onFullTextSearchStart() { }

                        @Override
                        public void onSearchResultFound(TextSearchResult result) {
                            binding.searchResultsView.add(result);
                        }

                        @Override
                        public void onSearchResultClicked(TextSearchResult result) {
                            binding.fullscreenPdfView.hasSelectionOnPage(result.getPageNum());
                            binding.fullscreenPdfView.setCurrentPage(result.getPageNum());
                            binding.searchResultsView.setVisibility(View.GONE);
                            binding.fullscreenPdfView.setVisibility(View.VISIBLE);
                            binding.findTextView.setVisibility(View.VISIBLE);
                        }
                    });
                }

            }
        });


    }

    /**
     * Builds the outline, annotations and user bookmarks tabs in that order, so the stored index 0
     * selects the outline. The last tab index is read from default preferences, where
     * onBookmarksDialogDismissed saves it and onResume clears it.
     */
    private void showBookmarksDialog(PDFViewCtrl pdfViewCtrl) {
        DialogFragmentTab annotationTab = new DialogFragmentTab(AnnotationDialogFragment.class, "tab-annotation", null, getResources().getString(R.string.annotations), getResources().getString(R.string.bookmark_toolbar_title), null);
        DialogFragmentTab outlineTab = new DialogFragmentTab(OutlineDialogFragment.class, "tab-outline", null, getResources().getString(R.string.outline), getResources().getString(R.string.bookmark_toolbar_title), null);
        DialogFragmentTab usertab = new DialogFragmentTab(UserBookmarkDialogFragment.class, "tab-bookmark", null, getResources().getString(R.string.bookmarks), getResources().getString(R.string.bookmark_toolbar_title), null);
        ArrayList<DialogFragmentTab> tabs = new ArrayList<>();
        tabs.add(outlineTab);
        tabs.add(annotationTab);
        tabs.add(usertab);
        // The dialog is kept in a field so the dismiss and outline callbacks can close it.
        bookmarksDialog = BookMarkFragment.newInstance();
        int selectedTab = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_bookmark_tab", 0);
        bookmarksDialog.setPdfViewCtrl(pdfViewCtrl).setDialogFragmentTabs(tabs, selectedTab);
        bookmarksDialog.setBookmarksDialogListener(this);
        bookmarksDialog.setBookmarksTabsListener(this);
        // Shown without a title, in the app's custom theme, through the activity's fragment
        // manager.
        bookmarksDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomAppTheme);
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        bookmarksDialog.show(fm, "BookMarkFragment");
    }

    /**
     * Called by the bookmarks dialog when a user bookmark is chosen, and moves the viewer to that
     * page.
     */
    @Override
    public void onUserBookmarkClick(int pageNumber) {
        binding.fullscreenPdfView.setCurrentPage(pageNumber);
    }

    /**
     * Called by the annotations tab, and moves the viewer to the annotation's page.
     */
    @Override
    public void onAnnotationClicked(Annot annot, int pageNum) {
        binding.fullscreenPdfView.setCurrentPage(pageNum);
    }

    @Override
    public void onExportAnnotations(PDFDoc pdfDoc) {

    }

    /**
     * Saves the tab the user was on so the next dialog opens on it, then dismisses the dialog if
     * it is still held.
     */
    @Override
    public void onBookmarksDialogDismissed(int selectedTab) {
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("selected_bookmark_tab", selectedTab).apply();
        if (bookmarksDialog != null) {
            bookmarksDialog.dismiss();
        }
    }


    /**
     * The viewer is not moved here. The dialog is dismissed whenever an outline entry is chosen.
     */
    @Override
    public void onOutlineClicked(Bookmark outlineNode, Bookmark parent) {
        if (bookmarksDialog != null) {
            bookmarksDialog.dismiss();
        }
    }

    /**
     * Opens a local file. The load listener hides the progress bar once the document is ready.
     * Open failures are logged and hide the progress bar.
     */
    private void openFileUri(File file) {
        try {
            AppUtils.setupPDFViewCtrl(binding.fullscreenPdfView);
            binding.fullscreenPdfView.openPDFUri(Uri.fromFile(file), null);
            // The load listener is added after openPDFUri returns. Both calls sit inside the try
            // block, so a failure in either one still hides the progress bar.
            binding.fullscreenPdfView.addDocumentLoadListener(() -> {
                binding.fullscreenPdfProgressBar.setVisibility(View.GONE);
            });
        } catch (PDFNetException | FileNotFoundException e) {
            e.printStackTrace();
            binding.fullscreenPdfProgressBar.setVisibility(View.GONE);
        }


    }


    /**
     * Opens the URL asynchronously with download usage restricted. The first document download
     * event, whatever its state, hides the progress bar. A PDFNetException is only printed, so the
     * bar stays as it is.
     */
    private void openFileURL(String url) {
        try {
            AppUtils.setupPDFViewCtrl(binding.fullscreenPdfView);
            PDFViewCtrl.HTTPRequestOptions httpReqOptions = new PDFViewCtrl.HTTPRequestOptions();
            httpReqOptions.restrictDownloadUsage(true);
            binding.fullscreenPdfView.openUrlAsync(url, null, null, httpReqOptions);
            binding.fullscreenPdfView.addDocumentDownloadListener((state, filepath, pagesDownloaded, totalPages, message) -> {
                binding.fullscreenPdfProgressBar.setVisibility(View.GONE);
            });

        } catch (PDFNetException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a thumbnail grid dialog bound to this viewer, using the fragment manager passed in.
     */
    public void showThumbnailsFragment(FragmentManager supportFragmentManager){
        ThumbnailsViewFragment thumbnailsViewFragment = ThumbnailsViewFragment.newInstance(true);
        thumbnailsViewFragment.setPdfViewCtrl(binding.fullscreenPdfView);
        thumbnailsViewFragment.show(supportFragmentManager, "thumbnails_view_dialog");
    }

    /**
     * Sets fit-page as both the preferred and the current view mode, keeps the zoom level across
     * pages, and sets a reference zoom of 10 for the maximum zoom limit.
     */
    private void zoomSettingSample() throws PDFNetException {
        binding.fullscreenPdfView.setMaintainZoomEnabled(true);
        binding.fullscreenPdfView.setPreferredViewMode(PDFViewCtrl.PageViewMode.FIT_PAGE);
        binding.fullscreenPdfView.setPageViewMode(PDFViewCtrl.PageViewMode.FIT_PAGE);
        binding.fullscreenPdfView.setMinimumRefZoomForMaximumZoomLimit(10);

    }


    /**
     * Downloads mUrl through the file download task as an attachment of contentID. The result
     * arrives in downloadCompleted or downloadError, and both hide the progress bar shown here.
     */
    private void downloadPrivately() {
        binding.fullscreenPdfProgressBar.setVisibility(View.VISIBLE);
        new FileDownloadTask(getContext(), this, FileDownloadTask.TYPE_ATTACHMENT, contentID, 0).execute(mUrl);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Menu actions run only when the content is shareable or downloadable. Otherwise every item
     * falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(isShareable != 0 || isDownloadable != 0 ) {
            switch (item.getItemId()) {

                case R.id.action_download:
                    downloadToUsersDownloads();
                    break;
                case R.id.action_share:
                    // The share dialog gets the ActionContent row for contentID, loaded from the
                    // local database.
                    mActionDetailInterface.openShareAttachmentOptionsOtherDialog(ActionContent_Helper.getActionContent(contentID, BackendManager.getInstance().openDatabase()));
                    break;
                case R.id.action_share_email:
                    // With contentID 0 there is no database row, so a placeholder ActionContent is
                    // built with zero ids, the template id and the name, for example template 12
                    // and the name report.pdf.
                    if (contentID == 0) {
                        ActionContent actionContent = new ActionContent();
                        actionContent.setContentID(0);
                        actionContent.setMilestoneID(0);
                        actionContent.setActionPackID(0);
                        actionContent.setActionContentTemplateID(actionContentTempID);
                        actionContent.setContentName(mName);
                        mActionDetailInterface.openShareAttachmentOptionsEmailDialog(actionContent);
                    } else {
                        mActionDetailInterface.openShareAttachmentOptionsEmailDialog(ActionContent_Helper.getActionContent(contentID, BackendManager.getInstance().openDatabase()));
                    }
                    break;


            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A null file only hides the progress bar. Otherwise the downloaded file is opened in the
     * viewer.
     */
    @Override
    public void downloadCompleted(final File outputFile) {
        binding.fullscreenPdfProgressBar.setVisibility(View.GONE);
        if (outputFile != null) {
            openFileUri(outputFile);
        }
    }

    @Override
    public void downloadError() {
        binding.fullscreenPdfProgressBar.setVisibility(View.GONE);
    }


    @Override
    public void updateProgress(int progress) {

    }

    /**
     * Clears the saved bookmark tab, so the dialog opens on the outline again after a pause. Then
     * resumes rendering and records the start time only on the first resume.
     */
    @Override
    public void onResume() {
        super.onResume();
         PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("selected_bookmark_tab").apply();
        if( binding.fullscreenPdfView!= null) {
            binding.fullscreenPdfView.resume();
        }

        if (startTime == null)
            startTime = Calendar.getInstance();

        // The root view takes focus so its key listener receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {

            // The back key is consumed on release, after paused is cleared so that onPause skips
            // the action total time post.
            if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                paused = false;
                getActivity().onBackPressed();
                // handle back button's click listener
                return true;
            }
            return false;
        });

    }

    /**
     * Unregisters the download receiver only if it was registered and the activity is still
     * attached, then clears it so it is never unregistered twice.
     */
    @Override
    public void onDestroy() {
        if (receiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();

       // Pauses rendering and frees the viewer's cached memory while the fragment is not visible.
       if( binding.fullscreenPdfView!= null ) {
           binding.fullscreenPdfView.pause();
           binding.fullscreenPdfView.purgeMemory();
       }

        // The action total time comes from shared preferences under the stored user_status_id, not
        // from this fragment's argument. Its preference entry is removed once the post is queued.
        if(paused){
            int totalActionTimeSpent = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("action_total_time_spent", 0);
            int userStatusID = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("user_status_id", 0);
            TimeTrackingSimpleContent timeTrackingObject = new TimeTrackingSimpleContent(userStatusID);
            timeTrackingObject.setTimeSpent(totalActionTimeSpent);
            timeTrackingObject.setStartTime(null);
            BackendManager.getInstance().postActionTimeSpent(timeTrackingObject).enqueue(new SimpleCallbackObject());
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
            editor.remove("action_total_time_spent");
            editor.apply();
        }

        // Time spent is posted only when non-zero, and it is reset to 0 even when userStatusId
        // matches none of the codes below, such as a positive id.
        if (timeSpent != 0) {
            // A userStatusId of 0 posts both content time and action time for contentID, for
            // example 45 seconds on content 7.
            if (userStatusId == 0) {
                TimeTrackingSimpleContent timeTrackingObject = new TimeTrackingSimpleContent(userStatusId, contentID);
                timeTrackingObject.timeSpent = timeSpent;
                BackendManager.getInstance().postTimeSpent(timeTrackingObject).enqueue(new SimpleCallbackObject());
                BackendManager.getInstance().postActionTimeSpent(timeTrackingObject).enqueue(new SimpleCallbackObject());
            } else if (userStatusId == -1) {
                // -1 posts folder resource time for contentID.
                BackendManager.getInstance().postFolderResourceTimeTracking(contentID,timeSpent, 1).enqueue(new SimpleCallbackObject());
            }else if (userStatusId == -2) { // collection
                // -2 posts the collection resource time against actionContentTempID rather than
                // contentID, for example postCollectionResourceTimeTracking(12, 30, 1).
                BackendManager.getInstance().postCollectionResourceTimeTracking(actionContentTempID, timeSpent, 1).enqueue(new SimpleCallbackObject());
            }else if (userStatusId == -3) { // glossary
                BackendManager.getInstance().postGlossaryResourceTimeTracking(contentID, timeSpent).enqueue(new SimpleCallbackObject());
            }else if (userStatusId == -4) { // scenario files
                // -4 posts scenario file time together with the current user id, the notification
                // id and the scenario id.
                BackendManager.getInstance().postScenarioFilesTimeTracking((UserManagement.getUserID(requireActivity())), notificationId, scenarioId, contentID ,timeSpent).enqueue(new SimpleCallbackObject());
            }
            timeSpent = 0;
        }

        // Releases the full-screen rotation sensor on every pause.
        FullScreenRotationSensor.release();
    }

    /**
     * Saves the file to Downloads/ActoApp/ under mName through the system DownloadManager. An
     * existing file of that name is reported with a warning and is not downloaded again.
     */
    private void downloadToUsersDownloads() {
        final File downloadFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/ActoApp/" + mName);
        if (downloadFile.exists()) {
            SweetAlert.createSweetWarningMessage(getActivity(), getString(R.string.user_error), getString(R.string.attachment_exist))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(SweetAlertDialog::dismiss).show();
        } else {
            if (receiver == null) {

                // On any download-complete broadcast, the receiver looks up the last enqueued id
                // and opens the system downloads screen only if that download succeeded.
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                            DownloadManager.Query query = new DownloadManager.Query();
                            query.setFilterById(enqueue);
                            Cursor c = dm.query(query);
                            if (c.moveToFirst()) {
                                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                                if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                                    openUserDownloads();
                                }
                            }
                            c.close();
                        }
                    }
                };
                // The receiver is registered against the activity, so onDestroy must unregister it
                // while an activity is still attached.
                requireActivity().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
            }

            dm = (DownloadManager) requireActivity().getSystemService(Context.DOWNLOAD_SERVICE);

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mUrl));
            // The request runs only over Wi-Fi and not while roaming. It stays listed in the
            // system downloads UI.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);

            request.setAllowedOverRoaming(false);

            request.setVisibleInDownloadsUi(true);

            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/ActoApp/" + mName);

            request.setDescription(getString(R.string.app_name) + ": " + getString(R.string.attachment_download));

            // The notification title joins the name and content id, for example report.pdf - 7.
            request.setTitle(mName + " - " + contentID);

            enqueue = dm.enqueue(request);
        }

    }

    /**
     * Opens the system downloads screen. A RuntimeException, such as no activity being available
     * to handle the intent, is swallowed.
     */
    private void openUserDownloads(){

        try {

            Intent i = new Intent();
            i.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
            startActivity(i);

        } catch (RuntimeException e) {

        }
    }

    @Override
    public void onStop() {
        // Requests garbage collection each time the fragment stops, after the viewer has already
        // purged its memory in onPause.
        super.onStop();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Compares the default display's width and height. For example, 1080 by 1920 gives portrait,
     * 1920 by 1080 gives landscape, and equal sides give square.
     */
    public int getScreenOrientation()
    {
        Display getOrient = requireActivity().getWindowManager().getDefaultDisplay();
        int orientation = Configuration.ORIENTATION_UNDEFINED;
        if(getOrient.getWidth()==getOrient.getHeight()){
            orientation = Configuration.ORIENTATION_SQUARE;
        } else{
            if(getOrient.getWidth() < getOrient.getHeight()){
                orientation = Configuration.ORIENTATION_PORTRAIT;
            }else {
                orientation = Configuration.ORIENTATION_LANDSCAPE;
            }
        }
        return orientation;
    }

    @Override
    public void onDestroyView() {
        // The viewer is destroyed and its document closed before the binding is cleared. Close
        // errors are ignored.
        if( binding.fullscreenPdfView!= null) {
            binding.fullscreenPdfView.destroy();
        }

        if ( binding.fullscreenPdfView.getDoc() != null) {
            try {
                binding.fullscreenPdfView.getDoc().close();
            } catch (Exception e) {
            }
        }
        // Cleared before the superclass call so no view references outlive the view.
        binding = null;
        super.onDestroyView();
    }
}
