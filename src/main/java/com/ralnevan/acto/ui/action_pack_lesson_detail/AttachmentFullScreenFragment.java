/*
 * Displays an attachment full screen, either as an office file converted and rendered in a PDF
 * view control or as a web page whose address is fetched through the view model. The getInstance
 * factories pack an item's fields into the argument bundle, and onCreateView reads them back.
 * onCreateView then wires the thumbnail slider, tool manager and search toolbar, and picks the web
 * or PDF path from connectivity, feature 187 and the type argument. Two toolbar items switch
 * between the views, each hiding itself and showing the other. onPause reports time spent through
 * a backend call chosen by userStatusId and removes temporary copies.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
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

import androidx.lifecycle.ViewModelProvider;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralnevan.acto.viewmodel.LessonDetailViewModel;
import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.CollectionResource;
import com.ralnevan.acto.data.models.TimeTrackingSimpleContent;
import com.ralnevan.acto.databinding.FragmentFullscreenWebAttachmentBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.offline.FileUtil;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.web.WebViewHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.Annot;
import com.pdftron.pdf.Bookmark;
import com.pdftron.pdf.DocumentConversion;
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
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements both bookmark listener interfaces so the bookmarks dialog opened from the slider can
 * report its tab choice, page jumps and dismissal back to this fragment.
 */
public class AttachmentFullScreenFragment extends BaseDeepFragment implements BookMarkFragment.BookmarksDialogListener, BookmarksTabLayout.BookmarksTabsListener {

    /**
     * Set in onCreateView and nulled in onDestroyView, so any method that touches views may only
     * run between those two callbacks.
     */
    private FragmentFullscreenWebAttachmentBinding binding;
    private LessonDetailViewModel lessonDetailViewModel;

    /**
     * Preference key for the tab last shown in the bookmarks dialog; written on dismissal, read
     * when the dialog is built, and removed on every resume.
     */
    private static final String PREF_SELECTED_BOOKMARK_TAB = "selected_bookmark_tab";
    private String mUrl;
    private String comment;
    private String mName;
    private String mFileName;
    /**
     * Held as an int, although the collection factory stores the size as a long; onCreateView
     * narrows it.
     */
    private int mSize;
    /**
     * Chooses the time-tracking call in onPause: 0, -1, -2, -3 and -4 each have their own branch,
     * and any other value sends nothing.
     */
    private int userStatusId;
    private ActionContent content;
    private int actionContentTemplateID;
    private int userDownloadId;
    private int contentID;
    private int scenarioId;
    private int notificationId;
    private Menu toolBarMenu;
    /**
     * Chooses both the id and the server content type: 1 uses contentID with "action_content", 2
     * to 4 use actionContentTemplateID with other type strings, and any other value goes straight
     * to the PDF path.
     */
    private int type;
    private String commentActionBarTitle;
    private String updateDate;
    private String fileExtension;
    /**
     * Id returned by DownloadManager.enqueue; the completion receiver queries the status of this
     * id only.
     */
    private long enqueue;
    private DownloadManager dm;
    private int isShareable;
    private int isDownloadable;
    private SearchView searchView;
    private ImageView searchCloseButton;
    private EditText searchEditText;
    private CollectionResource collectionResource;
    /**
     * Holds only the last character of mFileName, not the whole extension.
     */
    private String fileNameExt;
    private FloatingActionButton mButtonSearchNext;
    private FloatingActionButton mButtonSearchPrev;
    private BookMarkFragment bookmarksDialog;
    private MenuItem menuOriginalFile;
    private MenuItem menuPdf;
    private MenuItem menuActionMatchCase;
    private MenuItem menuActionWholeWord;
    private MenuItem searchMenuWeb;
    private MenuItem searchMenuAll;
    /**
     * Created and registered on the first download request, then unregistered in onDestroyView.
     */
    private BroadcastReceiver receiver;

    private static final String BUNDLE_TYPE = "type";
    private static final String BUNDLE_UPDATE_DATE = "update_date";
    private static final String BUNDLE_FILE_EXTENSION = "file_extention";
    /**
     * Read in onCreateView, but none of the three factories here put this key or the next one, so
     * both stay null unless a caller adds them to the bundle.
     */
    private static final String COMMENT = "comments";
    private static final String COMMENT_ACTION_BAR = "actionBarTitle";

    /**
     * Carries only the URL and type; every other argument reads back as null or 0 in onCreateView.
     */
    public static AttachmentFullScreenFragment getInstance(String str, int type) {
        AttachmentFullScreenFragment fs = new AttachmentFullScreenFragment();
        Bundle args = new Bundle();
        args.putString("Url", str);
        args.putInt(BUNDLE_TYPE, type);
        fs.setArguments(args);
        return fs;
    }

    /**
     * Each key here must match the key that onCreateView reads; a mismatch silently yields null or
     * 0.
     */
    public static AttachmentFullScreenFragment getInstance(ActionContent content, int type) {
        AttachmentFullScreenFragment fs = new AttachmentFullScreenFragment();
        Bundle args = new Bundle();
        args.putString("Url", content.getContentUrl());
        args.putString("Name", content.getContentName());
        args.putString("file_name", content.getContentFileName());
        args.putInt("file_size", content.getContentSize());
        args.putInt("actionContentId", content.getContentID());
        args.putInt("action_content_template_id", content.getActionContentTemplateID());
        args.putInt("user_status_id", content.getUserStatusId());
        args.putInt("isShareable", content.getIsShareable());
        args.putInt("isDownloadable", content.getIsDownloadable());
        args.putInt("scenario_id", content.getScenarioId());
        args.putInt("notification_id", content.getNotificationID());
        args.putString(BUNDLE_UPDATE_DATE, content.getUpdateDate());
        args.putString(BUNDLE_FILE_EXTENSION, content.getFileExtention());

        args.putInt(BUNDLE_TYPE, type);
        fs.setArguments(args);
        return fs;
    }

    /**
     * The mapping differs from the ActionContent factory: the resource ID goes under the template
     * key, getContentId under the content key, and the size is stored as a long.
     */
    public static AttachmentFullScreenFragment getInstance(CollectionResource resource, int type) {
        AttachmentFullScreenFragment fs = new AttachmentFullScreenFragment();
        Bundle args = new Bundle();
        args.putString("Url", resource.getContentUrl());
        args.putString("Name", resource.getContentName());
        args.putString("file_name", resource.getContentFileName());
        args.putLong("file_size", resource.getContentSize());
        args.putInt("action_content_template_id", resource.getID());
        args.putInt("actionContentId", resource.getContentId());
        args.putInt("user_status_id", resource.getUserStatusId());
        args.putInt("isShareable", resource.getIsSharable());
        args.putInt("isDownloadable", resource.getIsDownloadable());
        args.putInt("scenario_id", resource.getScenarioId());
        args.putInt("notification_id", resource.getNotificationCommentId());
        args.putString(BUNDLE_UPDATE_DATE, resource.getUpdateDate());
        args.putString(BUNDLE_FILE_EXTENSION, resource.getExtention());
        args.putInt(BUNDLE_TYPE, type);
        fs.setArguments(args);
        return fs;
    }


    //set action bar title
    @Override
    public String getToolbarTitle() {
        // With a comment title argument present, a fixed string resource replaces the attachment
        // name.
        if (commentActionBarTitle == null) {
            return mName;
        }
        return getResources().getString(R.string.docs_comment);
    }

    /**
     * Starts true and is cleared only by the Back key handler, so onPause sends the action
     * total-time report on every pause except one started by that key.
     */
    private boolean paused = true;

    @SuppressLint({"SourceLockedOrientationActivity", "SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFullscreenWebAttachmentBinding.inflate(inflater, container, false);
        // Scoped to this fragment, so its LiveData for the resource URL and the downloaded file
        // path lives only as long as the fragment.
        lessonDetailViewModel = new ViewModelProvider(this).get(LessonDetailViewModel.class);
        hideActionBar();

        mUrl = requireArguments().getString("Url");
        comment = requireArguments().getString(COMMENT);
        commentActionBarTitle = requireArguments().getString(COMMENT_ACTION_BAR);
        mName = requireArguments().getString("Name");
        mFileName = requireArguments().getString("file_name");
        // getLong returns its default when the key holds an int, so the int written by the
        // ActionContent factory comes through the fallback, e.g. 2048 gives 2048; a long from the
        // collection factory is read directly and then cast, which truncates values above
        // Integer.MAX_VALUE.
        mSize = (int) requireArguments().getLong("file_size", requireArguments().getInt("file_size"));
        userStatusId = requireArguments().getInt("user_status_id");
        contentID = requireArguments().getInt("actionContentId");
        actionContentTemplateID = requireArguments().getInt("action_content_template_id");
        // No factory here puts this key, so the value is 0 unless the caller adds it.
        userDownloadId = requireArguments().getInt("userActionPackDownloadID");
        scenarioId = requireArguments().getInt("scenario_id");
        notificationId = requireArguments().getInt("notification_id");
        updateDate = requireArguments().getString(BUNDLE_UPDATE_DATE);
        fileExtension = requireArguments().getString(BUNDLE_FILE_EXTENSION);
        type = requireArguments().getInt(BUNDLE_TYPE);
        isShareable = requireArguments().getInt("isShareable");
        isDownloadable = requireArguments().getInt("isDownloadable");
        // Gives the last character, e.g. "report.docx" gives "x"; an empty name throws
        // StringIndexOutOfBoundsException and a null name throws NullPointerException.
        fileNameExt = mFileName.substring(mFileName.length()-1);

        binding.attachmentFullscreenPdfviewctrl.setLongPressEnabled(false);
        binding.attachmentFullscreenPdfviewctrl.setHorizontalScrollBarEnabled(true);
        binding.thumbnailSliderDoc.setBackgroundColor(UserManagement.getThemeColor(binding.thumbnailSliderDoc.getContext()));

        // The slider's inner scrubber view is looked up by its library id and given the same theme
        // color as the slider itself.
        View scrubberView = binding.thumbnailSliderDoc.findViewById(R.id.controls_thumbnail_slider_scrubberview);
        scrubberView.setBackgroundColor(UserManagement.getThemeColor(scrubberView.getContext()));

        // open the bookmarks dialog from the slider's menu button
        binding.thumbnailSliderDoc.setOnMenuItemClickedListener(menuItemId -> {
            // Any nonzero menu item id from the slider opens the bookmarks dialog on the document
            // control.
            if (menuItemId != 0) {
                showBookmarksDialog(binding.attachmentFullscreenPdfviewctrl);
            }
        });

        // Binding the slider to the document control lets it draw page thumbnails and follow the
        // current page.
        binding.thumbnailSliderDoc.setPdfViewCtrl(binding.attachmentFullscreenPdfviewctrl);
        binding.thumbnailSliderDoc.setThumbSliderListener(new ThumbnailSlider.OnThumbnailSliderTrackingListener() {
            @Override
            public void onThumbSliderStartTrackingTouch() {
            }

            @Override
            public void onThumbSliderStopTrackingTouch(int progress) {
                // The boolean result is discarded; the jump to the dragged page comes from
                // setCurrentPage.
                binding.attachmentFullscreenPdfviewctrl.hasSelectionOnPage(progress);
                binding.attachmentFullscreenPdfviewctrl.setCurrentPage(progress);
            }
        });

        binding.searchtoolbarDoc.setBackgroundColor(UserManagement.getThemeColor(binding.searchtoolbarDoc.getContext()));

        // Ink editing and annotation copying are on, the library's page indicator is off, and the
        // listed tool modes cannot be chosen.
        ToolManagerBuilder builder = ToolManagerBuilder.from()
                .setEditInk(true)
                .setOpenToolbar(true)
                .setBuildInPageIndicator(false)
                .setCopyAnnot(true)
                .disableToolModes(new ToolManager.ToolMode[]{ToolManager.ToolMode.TEXT_ANNOT_CREATE,
                ToolManager.ToolMode.TEXT_CREATE, ToolManager.ToolMode.TEXT_SQUIGGLY, ToolManager.ToolMode.INK_ERASER,
                ToolManager.ToolMode.FORM_CHECKBOX_CREATE, ToolManager.ToolMode.RECT_CREATE, ToolManager.ToolMode.TEXT_LINK_CREATE});
        ToolManager toolManager = builder.build(getActivity(), binding.attachmentFullscreenPdfviewctrl);
        binding.attachmentFullscreenPdfviewctrl.setToolManager(toolManager);

        // Search
        searchView = binding.searchtoolbarDoc.getSearchView();

        // search_src_text and search_close_btn are the AppCompat SearchView ids for its text field
        // and clear button.
        searchEditText = searchView.findViewById(R.id.search_src_text);

        searchCloseButton = searchView.findViewById(R.id.search_close_btn);

        toolBarMenu = binding.searchtoolbarDoc.getMenu();
        // Two extra items use ids 100 and 101, which are used again just below to fetch them; 100
        // switches to the converted PDF and 101 to the original web view.
        toolBarMenu.add(Menu.NONE, 100, Menu.NONE, getString(R.string.pdf)).setIcon(ContextCompat.getDrawable(requireActivity(), R.drawable.svg_checklist_black));
        toolBarMenu.add(Menu.NONE, 101, Menu.NONE, getString(R.string.original_file)).setIcon(ContextCompat.getDrawable(requireActivity(), R.drawable.svg_checklist_black));

        menuPdf = binding.searchtoolbarDoc.getMenu().findItem(100);
        menuOriginalFile = binding.searchtoolbarDoc.getMenu().findItem(101);

        searchMenuWeb = toolBarMenu.findItem(R.id.action_search_web);
        searchMenuAll = toolBarMenu.findItem(R.id.action_list_all);

        // setTitle returns the MenuItem, so the retitled items are stored directly.
        menuActionMatchCase = toolBarMenu.findItem(R.id.action_match_case).setTitle(getResources().getString(R.string.match_case));
        menuActionWholeWord = toolBarMenu.findItem(R.id.action_whole_word).setTitle(getResources().getString(R.string.whole_word));

        if (mName != null && !mName.isEmpty()) {
            binding.searchtoolbarDoc.setTitle(mName);
        } else {
            binding.searchtoolbarDoc.setTitle(R.string.full_screen_mode);
        }
        // The title view is taken as the toolbar's child at index 3; this depends on the toolbar's
        // child order, and any other view at that index would cause a ClassCastException.
        TextView mTextViewTitle = (TextView) binding.searchtoolbarDoc.getChildAt(3);
        mTextViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_xxlarge));
        mTextViewTitle.setTextColor(Color.WHITE);

        //set up search view click listeners
        if(UserManagement.isFeatureThere(170, requireActivity())){
            binding.findTextViewDoc.setPdfViewCtrl(binding.attachmentFullscreenPdfviewctrl);
            searchView.setIconified(true);
            // The hint is built from HTML so it shows as white, enlarged text on the themed
            // toolbar.
            searchView.setQueryHint(Html.fromHtml("<font color = #ffffff><big>" + getResources().getString(R.string.search) + "</big></font>"));
            searchView.onActionViewExpanded();
            // The web search and list-all items start hidden; list-all appears once a query has
            // non-blank text.
            searchMenuWeb.setVisible(false);
            searchMenuAll.setVisible(false);
            mButtonSearchNext = binding.findTextViewDoc.findViewById(R.id.search_button_next);
            mButtonSearchNext.setBackgroundTintList(ColorStateList.valueOf(UserManagement.getThemeColor(requireContext())));
            mButtonSearchPrev = binding.findTextViewDoc.findViewById(R.id.search_button_prev);
            mButtonSearchPrev.setBackgroundTintList(ColorStateList.valueOf(UserManagement.getThemeColor(requireContext())));
        }
        else {
            hidePdfSearchForWebView();
        }


        // The web view is tried only when online with feature 187; offline, or with any other
        // type, the PDF path runs and both switch items are hidden because the web view cannot be
        // offered.
        if (isOnline() && UserManagement.isFeatureThere(187, requireActivity())) {
            if (type == 1) {
                // The request is sent and an observer is attached; hideOptionsForWebView then
                // shows the PDF item so the user can switch back.
                getMsUrlFromServer(contentID, "action_content");
                hideOptionsForWebView();
            } else if (type == 2) {
                getMsUrlFromServer(actionContentTemplateID, "action_content_template");
                hideOptionsForWebView();
            } else if (type == 3) {
                getMsUrlFromServer(actionContentTemplateID, "notification");
                hideOptionsForWebView();
            } else if (type == 4) {
                getMsUrlFromServer(actionContentTemplateID, "notification_comment");
                hideOptionsForWebView();
            } else {
                loadUrlIntoPdfTron();
                menuOriginalFile.setVisible(false);
                menuPdf.setVisible(false);
                binding.thumbnailSliderDoc.setVisibility(View.VISIBLE);
            }
        } else {
            loadUrlIntoPdfTron();
            menuOriginalFile.setVisible(false);
            menuPdf.setVisible(false);
        }

        // After switching to the PDF, the original-file item returns only when online, because the
        // web view needs the network.
        menuPdf.setOnMenuItemClickListener(item -> {
            loadUrlIntoPdfTron();
            menuPdf.setVisible(false);
            if(isOnline())
                menuOriginalFile.setVisible(true);
            return true;
        });

        // Offline, the view stays on the PDF and a warning is shown instead.
        menuOriginalFile.setOnMenuItemClickListener(item -> {
            if(isOnline()){
                loadUrlIntoWebView();
                menuOriginalFile.setVisible(false);
                menuPdf.setVisible(true);
                binding.thumbnailSliderDoc.setVisibility(View.GONE);
            }
            else{
                showWarning(getString(R.string.no_internet_connection));
            }
            return true;
        });

        // The clear button only empties the text field; the toolbar's query callbacks then hide
        // the find bar.
        searchCloseButton.setOnClickListener(view -> {
            if (searchEditText != null) {
                searchEditText.setText("");
            } else {
                closeSoftKeyBoard(searchEditText);
            }
        });

        binding.searchtoolbarDoc.setSearchToolbarListener(new SearchToolbar.SearchToolbarListener() {
            @Override
            public void onExitSearch() {
                //check if empty
                String query = searchView.getQuery().toString().trim();

                // A first exit with text only clears the query and submits the empty text; a
                // second exit with an empty query closes the keyboard, hides both search views and
                // leaves the screen.
                if (query.length() > 0) {
                    searchView.setQuery("", true);
                } else {
                    closeSoftKeyBoard(searchView);
                    binding.findTextViewDoc.setVisibility(View.GONE);
                    binding.searchResultsViewDoc.setVisibility(View.GONE);
                    binding.findTextViewDoc.exitSearchMode();
                    // This exit does not go through the view's key listener, so paused stays true
                    // and no temporary attachment is removed on this path.
                    requireActivity().onBackPressed();
                }
            }

            @Override
            public void onClearSearchQuery() {
                // Clear query & results text
                binding.findTextViewDoc.cancelFindText();
                if (searchView.getQuery().toString().trim().length() == 0) {
                    closeSoftKeyBoard(searchView);
                }
            }

            @Override
            public void onSearchQuerySubmit(String query) {
                binding.findTextViewDoc.queryTextSubmit(query);
            }

            @Override
            public void onSearchQueryChange(String query) {
                binding.findTextViewDoc.setSearchQuery(query);
                String trimmed = query.trim();
                // Whitespace-only queries count as empty, so "  " hides the find bar and the
                // list-all item.
                if (trimmed.length() > 0) {
                    binding.findTextViewDoc.setVisibility(View.VISIBLE);
                    searchMenuAll.setVisible(true);
                } else {
                    searchCloseButton.setVisibility(View.GONE);
                    binding.findTextViewDoc.setVisibility(View.GONE);
                    searchMenuAll.setVisible(false);
                }

            }

            @Override
            public void onSearchOptionsItemSelected(@NonNull MenuItem item, String query) {
                int itemId = item.getItemId();
                // Each option reads the current check state, applies its inverse to the find bar,
                // resets cached full-text results so the next search uses the new option, and then
                // flips the check mark.
                if (itemId == R.id.action_match_case) {
                    boolean isMatchCase = item.isChecked();
                    binding.findTextViewDoc.setSearchMatchCase(!isMatchCase);
                    binding.findTextViewDoc.resetFullTextResults();
                    item.setChecked(!isMatchCase);
                } else if (itemId == R.id.action_whole_word) {
                    boolean isWholeWord = item.isChecked();
                    binding.findTextViewDoc.setSearchWholeWord(!isWholeWord);
                    binding.findTextViewDoc.resetFullTextResults();
                    item.setChecked(!isWholeWord);
                } else if (itemId == R.id.action_list_all) {
                    // The result list replaces the document and find bar; a new results listener
                    // is set each time list-all is chosen.
                    binding.attachmentFullscreenPdfviewctrl.setVisibility(View.GONE);
                    binding.findTextViewDoc.setVisibility(View.GONE);

                    binding.searchResultsViewDoc.setVisibility(View.VISIBLE);
                    binding.searchResultsViewDoc.setPdfViewCtrl(binding.attachmentFullscreenPdfviewctrl);
                    binding.searchResultsViewDoc.findText(query);
                    binding.searchResultsViewDoc.setSearchResultsListener(new SearchResultsView.SearchResultsListener() {
                        @Override
                        public void onFullTextSearchStart() {
                        }

                        @Override
                        public void onSearchResultFound(TextSearchResult result) {
                            // Results arrive one at a time while the full-text search runs and are
                            // added as they come.
                            binding.searchResultsViewDoc.add(result);
                        }

                        @Override
                        public void onSearchResultClicked(TextSearchResult result) {

                            // Tapping a result jumps to its page and brings back the document and
                            // find bar in place of the list.
                            binding.attachmentFullscreenPdfviewctrl.hasSelectionOnPage(result.getPageNum());
                            binding.attachmentFullscreenPdfviewctrl.setCurrentPage(result.getPageNum());
                            binding.searchResultsViewDoc.setVisibility(View.GONE);
                            binding.attachmentFullscreenPdfviewctrl.setVisibility(View.VISIBLE);
                            binding.findTextViewDoc.setVisibility(View.VISIBLE);

                        }
                    });
                }
            }
        });

        return binding.getRoot();
    }

    /**
     * Used in web mode: the PDF item is shown so the user can switch back, and the slider is
     * hidden because there are no pages to scrub.
     */
    private void hideOptionsForWebView() {
        menuOriginalFile.setVisible(false);
        menuPdf.setVisible(true);
        binding.thumbnailSliderDoc.setVisibility(View.GONE);
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void loadUrlIntoPdfTron() {
        // only file names ending in "x" (docx, xlsx, pptx) can be converted
        if (!fileNameExt.equalsIgnoreCase("x")) {
            // A file such as "slides.pdf" ends in "f" and is rejected; confirming the warning pops
            // the back stack and leaves the screen.
            SweetAlert.createSweetWarningMessage(
                    getActivity(),
                    getString(R.string.user_error),
                    getString(R.string.invalid_format)
            ).setConfirmText(getString(R.string.ok)).setConfirmClickListener(sweetAlertDialog -> {
                sweetAlertDialog.dismiss();
                requireActivity().getSupportFragmentManager().popBackStack();
            }).show();
        } else {
            // INVISIBLE rather than GONE keeps the search field's space in the toolbar when
            // feature 170 is off.
            searchView.setVisibility(UserManagement.isFeatureThere(170, requireActivity()) ? View.VISIBLE: View.INVISIBLE);
            menuActionMatchCase.setVisible(true);
            menuActionWholeWord.setVisible(true);
            // Blanking the web view keeps an earlier page from staying loaded behind the document
            // view.
            clearWebView();

            binding.originalAttachmentWeb.setVisibility(View.GONE);
            binding.attachmentFullscreenPdfviewctrl.setVisibility(View.VISIBLE);
            // The progress bar stays up until openFileUri's load listener fires or its error
            // branch hides it.
            binding.attachmentFullscreenProgressbar.setVisibility(View.VISIBLE);
            binding.thumbnailSliderDoc.setVisibility(View.VISIBLE);

            //checks if the internet exist
            if (isOnline()) {
                // Type 1 keys the cached file by contentID and every other type by
                // actionContentTemplateID, the same keys the Back handler uses for removal.
                if (type == 1) {
                    handleIfFileExist(contentID, updateDate, mUrl, mSize, mName, mFileName);
                } else {
                    handleIfFileExist(actionContentTemplateID, updateDate, mUrl, mSize, mName, mFileName);
                }
            } else {
                // Offline, mUrl is treated as a local file path, and openFileUri shows a warning
                // if it cannot be opened.
                File file = new File(mUrl);
                openFileUri(file);
            }
        }
    }

    /**
     * The result arrives asynchronously through the view model's LiveData, which
     * loadUrlIntoWebView observes.
     */
    private void getMsUrlFromServer(int contentId, String contentType) {
        lessonDetailViewModel.getResourceLiveData(contentId, contentType);
        loadUrlIntoWebView();
    }

    private void loadUrlIntoWebView() {
        hidePdfSearchForWebView();
        // An empty name falls back to the full-screen title string.
        binding.searchtoolbarDoc.setTitle(!mName.isEmpty() ? mName : getString(R.string.full_screen_mode));
        // The open PDF document is closed before its view is hidden.
        clearPdfView();
        binding.attachmentFullscreenPdfviewctrl.setVisibility(View.GONE);

        binding.originalAttachmentWeb.setVisibility(View.VISIBLE);
        // Each call attaches another observer tied to the view lifecycle, so after several calls
        // one update runs every attached observer.
        lessonDetailViewModel.getMSUrlLiveData().observe(getViewLifecycleOwner(), lessonDetailRepo -> {
            // A URL value with a non-null address loads the page; an error string or a failure's
            // message instead falls back to the PDF through noOriginalFileWarning.
            if (lessonDetailRepo.getMsUrl() != null) {
                if (lessonDetailRepo.getMsUrl().getSharePointURL() != null) {
                    WebViewHelper.loadFromUrl(AttachmentFullScreenFragment.this, binding.originalAttachmentWeb, binding.attachmentFullscreenProgressbar, lessonDetailRepo.getMsUrl().getSharePointURL());
                    menuOriginalFile.setVisible(false);
                    menuPdf.setVisible(true);
                }
            } else if (lessonDetailRepo.getError() != null) {
                noOriginalFileWarning(lessonDetailRepo.getError());
            } else if (lessonDetailRepo.getMFailureError() != null) {
                noOriginalFileWarning(lessonDetailRepo.getMFailureError().getMessage());
            }
        });
    }

    /**
     * Both switch items end up hidden because no original file can be reached.
     */
    private void noOriginalFileWarning(String warningMessage){
        showWarning(warningMessage);
        loadUrlIntoPdfTron();
        menuOriginalFile.setVisible(false);
        menuPdf.setVisible(false);
    }

    /**
     * Hides the search field and all four search options; used in web mode and when feature 170 is
     * off.
     */
    private void hidePdfSearchForWebView(){
        searchView.setVisibility(View.GONE);
        menuActionMatchCase.setVisible(false);
        menuActionWholeWord.setVisible(false);
        searchMenuWeb.setVisible(false);
        searchMenuAll.setVisible(false);
    }

    /**
     * Show a Bookmarks Dialog with Bookmark/Outline/Annotation tabs
     */
    private void showBookmarksDialog(PDFViewCtrl mPdfViewCtrl) {

        // The tabs' order in the list below fixes the index stored under
        // PREF_SELECTED_BOOKMARK_TAB: 0 outline, 1 annotations, 2 bookmarks.
        DialogFragmentTab outlineTab = new DialogFragmentTab(
                OutlineDialogFragment.class,
                "tab-outline",
                null,
                getResources().getString(R.string.outline),
                getResources().getString(R.string.bookmark_toolbar_title),
                null);

        DialogFragmentTab annotationTab = new DialogFragmentTab(
                AnnotationDialogFragment.class,
                "tab-annotation",
                null,
                getResources().getString(R.string.annotations),
                getResources().getString(R.string.bookmark_toolbar_title),
                null);

        DialogFragmentTab userBookmarkTab = new DialogFragmentTab(
                UserBookmarkDialogFragment.class,
                "tab-bookmark",
                null,
                getResources().getString(R.string.bookmarks),
                getResources().getString(R.string.bookmark_toolbar_title),
                null);

        // The capacity of 4 is only an initial size; three tabs are added.
        ArrayList<DialogFragmentTab> tabs = new ArrayList<>(4);
        tabs.add(outlineTab);
        tabs.add(annotationTab);
        tabs.add(userBookmarkTab);

        bookmarksDialog = BookMarkFragment.newInstance();
        // Defaults to the outline tab; because onResume removes the key, dismissing on the
        // bookmarks tab stores 2 and reopens there only until the next resume.
        int selectedTab = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt(PREF_SELECTED_BOOKMARK_TAB, 0);

        bookmarksDialog.setPdfViewCtrl(mPdfViewCtrl)
                .setDialogFragmentTabs(tabs, selectedTab);
        // This fragment receives both listener roles, which routes page jumps and dismissal to the
        // methods below.
        bookmarksDialog.setBookmarksDialogListener(this);
        bookmarksDialog.setBookmarksTabsListener(this);
        bookmarksDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomAppTheme);
        bookmarksDialog.show(requireActivity().getSupportFragmentManager(), "BookMarkFragment");
    }

    /**
     * Annotation export is accepted and ignored.
     */
    @Override
    public void onExportAnnotations(PDFDoc doc) {

    }

    @Override
    public void onBookmarksDialogDismissed(int selectedTab) {
        // The tab index is saved before the dialog is dismissed, so the next open before a resume
        // starts on the same tab.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt(PREF_SELECTED_BOOKMARK_TAB, selectedTab).apply();

        if (bookmarksDialog != null) {
            bookmarksDialog.dismiss();
        }
    }

    @Override
    public void onUserBookmarkClick(int pageNum) {
        // Jumps the document to the bookmarked page; the dialog stays open.
        binding.attachmentFullscreenPdfviewctrl.setCurrentPage(pageNum);
    }

    @Override
    public void onOutlineClicked(Bookmark bookmark, Bookmark parent) {
        // Only dismisses the dialog; no page change is made in this method.
        if (bookmarksDialog != null) {
            bookmarksDialog.dismiss();
        }
    }

    @Override
    public void onAnnotationClicked(Annot annot, int pageNum) {
        binding.attachmentFullscreenPdfviewctrl.setCurrentPage(pageNum);
    }

    /**
     * show thumbnails view to page through document quickly
     *
     * @param fragmentManager: used to commit transaction
     */
    public void showThumbnailsFragment(FragmentManager fragmentManager) {
        boolean useDrawerLayout = true;
        // The thumbnails view is bound to the same document control, so picking a thumbnail acts
        // on the shown document.
        ThumbnailsViewFragment thumbnailsViewFragment = ThumbnailsViewFragment.newInstance(useDrawerLayout);
        thumbnailsViewFragment.setPdfViewCtrl(binding.attachmentFullscreenPdfviewctrl);

        thumbnailsViewFragment.show(fragmentManager, "thumbnails_view_dialog");
    }

    private void openFileUri2(String docUrl) {
        Uri.Builder uri = null;
        try {
            // Both URL parsing and toURI throw on malformed input; those exceptions reach the
            // catch below, which only prints them.
            URL url = new URL(docUrl);
            uri = Uri.parse(url.toURI().toString()).buildUpon();
            AppUtils.setupPDFViewCtrl(binding.attachmentFullscreenPdfviewctrl);
            DocumentConversion conversion = binding.attachmentFullscreenPdfviewctrl.openNonPDFUri(uri.build(), null);

            // Only the FAILED state is acted on, by logging the conversion's error string; other
            // states are ignored.
            binding.attachmentFullscreenPdfviewctrl.addUniversalDocumentConversionListener((newState, int1) -> {
                switch (newState) {
                    case FAILED:
                        try {
                            if (conversion != null) {
                                Log.e("MainActivity", "Conversion failed: " + conversion.getErrorString());
                            }
                        } catch (Exception ex) {
                        }
                        break;
                    default:
                        break;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a local non-PDF file for display. The progress bar hides when the document load
     * listener fires, or with a warning when the file cannot be opened.
     */
    private void openFileUri(File file) {
        try {

            AppUtils.setupPDFViewCtrl(binding.attachmentFullscreenPdfviewctrl);
            // Pages are fitted to the screen height before the converted file is opened.
            binding.attachmentFullscreenPdfviewctrl.setPageViewMode(PDFViewCtrl.PageViewMode.FIT_HEIGHT);
            // Conversion starts from a file URI; a missing file surfaces as FileNotFoundException
            // in the catch below.
            DocumentConversion conversion = binding.attachmentFullscreenPdfviewctrl.openNonPDFUri(Uri.fromFile(file), null);

            binding.attachmentFullscreenPdfviewctrl.addUniversalDocumentConversionListener((newState, int1) -> {
            });

            // The progress bar hides when the converted document finishes loading; each call adds
            // another load listener.
            binding.attachmentFullscreenPdfviewctrl.addDocumentLoadListener(() -> binding.attachmentFullscreenProgressbar.setVisibility(View.GONE));

        } catch (PDFNetException | FileNotFoundException e) {
            e.printStackTrace();
            // On failure the progress bar is hidden here, since the load listener will never fire.
            binding.attachmentFullscreenProgressbar.setVisibility(View.GONE);
            showWarning(getString(R.string.file_system_error));
        }
    }

    private void openFileURL(String url) {
        try {
            AppUtils.setupPDFViewCtrl(binding.attachmentFullscreenPdfviewctrl);
            // Opens a remote document asynchronously with the literal strings "cache_path" and
            // "password" as its cache path and password arguments.
            binding.attachmentFullscreenPdfviewctrl.openUrlAsync(url, "cache_path", "password", null);
        } catch (PDFNetException e) {
            e.printStackTrace();
        }
    }

    // MENU
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Both flags nonzero give the combined menu, only one gives its own menu, and neither
        // gives the empty menu.
        if ((isShareable != 0) && (isDownloadable != 0)) {
            inflater.inflate(R.menu.download_share_options, menu);
        } else if (isShareable != 0) {
            inflater.inflate(R.menu.share_options, menu);
        } else if (isDownloadable != 0) {
            inflater.inflate(R.menu.download_options, menu);
        } else {
            inflater.inflate(R.menu.empty_options, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }


    // overriding the menu options method
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the download item is handled here, and only when at least one flag is set; every
        // item also reaches super.
        if ((isShareable != 0 || isDownloadable != 0)) {
            if (item.getItemId() == R.id.action_download) {
                downloadToUsersDownloads();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The saved bookmark tab is cleared on each resume, so it only lasts between a dismissal
        // and the next resume.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove(PREF_SELECTED_BOOKMARK_TAB).apply();

        // startTime is set only when still null, so a later resume keeps the first start time.
        if (startTime == null) {
            startTime = Calendar.getInstance();
        }
        // The root view must be focusable and focused to receive the key events handled below.
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        requireView().setOnKeyListener((v, keyCode, event) -> {
            // Only the release of Back is consumed; the press and all other keys return false and
            // pass on.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Clearing paused makes the following onPause skip the action total-time
                    // report.
                    paused = false;
                    if (type == 1) {
                        // The removal key matches the cached file's key: contentID for type 1 and
                        // actionContentTemplateID for other types.
                        FileUtil.removeTemproryAttachment(getActivity(), 0, contentID, updateDate, mName, getFileExtension(mFileName));
                    } else {
                        FileUtil.removeTemproryAttachment(getActivity(), 0, actionContentTemplateID, updateDate, mName, getFileExtension(mFileName));
                    }
                    requireActivity().onBackPressed();
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        });

    }

    @Override
    public void onPause() {

        super.onPause();

        if (paused) {

            // Total time and user status id come from the default preferences; the local
            // userStatusId here shadows the field of the same name.
            int total = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("action_total_time_spent", 0);
            // Send other tracking
            int userStatusId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("user_status_id", 0);
            TimeTrackingSimpleContent trackingRequest = new TimeTrackingSimpleContent(userStatusId);
            trackingRequest.setTimeSpent(total);
            trackingRequest.setStartTime(null);
            BackendManager.getInstance().postActionTimeSpent(trackingRequest).enqueue(new SimpleCallbackObject());
            SharedPreferences.Editor sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
            // The stored total is removed after sending so a later pause does not report it again.
            sharedPref.remove("action_total_time_spent");
            sharedPref.apply();

        }
        // The field userStatusId picks the call: 0 posts content and action time, -1 folder time
        // by contentID, -2 collection time by actionContentTemplateID, -3 glossary time, and -4
        // scenario time; for example -2 with timeSpent 30 sends 30 for the template id.
        if (timeSpent != 0) {
            if(userStatusId == 0) {
                TimeTrackingSimpleContent content = new TimeTrackingSimpleContent(userStatusId, contentID);
                content.timeSpent = timeSpent;
                BackendManager.getInstance().postTimeSpent(content).enqueue(new SimpleCallbackObject());
                BackendManager.getInstance().postActionTimeSpent(content).enqueue(new SimpleCallbackObject());
                if(isOnline()) {
                    // Temporary copies are removed only when online, the case in which they were
                    // downloaded into the temp directory.
                    FileUtil.removeTempResource(getActivity(), contentID, updateDate, mName, getFileExtension(mFileName));
                }
            }
            else if(userStatusId == -1){
                BackendManager.getInstance().postFolderResourceTimeTracking(contentID, timeSpent, 1).enqueue(new SimpleCallbackObject());
                if(isOnline()) {
                    FileUtil.removeTempResource(getActivity(), contentID, updateDate, mName, getFileExtension(mFileName));
                }
            }
            else if(userStatusId == -2){
                BackendManager.getInstance().postCollectionResourceTimeTracking(actionContentTemplateID, timeSpent, 1).enqueue(new SimpleCallbackObject());
                if(isOnline()) {
                    FileUtil.removeTempResource(getActivity(), actionContentTemplateID, updateDate, mName, getFileExtension(mFileName));
                }
            }
            else if(userStatusId == -3){
                // The glossary branch removes no temporary copy.
                BackendManager.getInstance().postGlossaryResourceTimeTracking(contentID, timeSpent).enqueue(new SimpleCallbackObject());
            }
            else if(userStatusId == -4){
                BackendManager.getInstance().postScenarioFilesTimeTracking(UserManagement.getUserID(requireActivity()), notificationId, scenarioId, contentID, timeSpent).enqueue(new SimpleCallbackObject());
                if(isOnline()) {
                    FileUtil.removeTempResource(getActivity(), actionContentTemplateID, updateDate, mName, getFileExtension(mFileName));
                }
            }
            // Reset after sending so the next pause does not report the same time again.
            timeSpent = 0;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        // Both clear methods go through binding, so they must run before it is nulled.
        clearPdfView();
        clearWebView();

        binding = null;
        super.onDestroyView();
        //Unregister Receiver
        if (receiver != null) {
            // The activity is still attached during onDestroyView, so requireActivity succeeds
            // here.
            requireActivity().unregisterReceiver(receiver);
            receiver = null;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void downloadToUsersDownloads() {
        // The target is a subfolder of the public Downloads directory named after mName; if that
        // file already exists, only a warning is shown and nothing is queued.
        String path1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/ActoApp/" + mName;
        File file1 = new File(path1);
        if (file1.exists()) {
            SweetAlert.createSweetWarningMessage(
                    getActivity(),
                    getString(R.string.user_error),
                    getString(R.string.attachment_exist)
            ).setConfirmText(getString(R.string.ok)).setConfirmClickListener(SweetAlertDialog::dismiss).show();
        } else {
            // The receiver is created once per view; on a completion broadcast it checks the
            // status of the id in enqueue and opens the downloads list on success.
            if (receiver == null) {
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                            // The id in the broadcast is read but not used; the query filters on
                            // enqueue, so the status checked is always that of the latest request.
                            intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                            DownloadManager.Query query = new DownloadManager.Query();
                            query.setFilterById(enqueue);
                            Cursor c = dm.query(query);
                            // An empty cursor means the download id is unknown; the cursor is
                            // closed either way.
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
                requireActivity().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
            }
            dm = (DownloadManager) requireActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mUrl));
            // The download runs only over Wi-Fi and not while roaming, and it is listed in the
            // system Downloads UI.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            request.setAllowedOverRoaming(false);
            request.setVisibleInDownloadsUi(true);

            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/ActoApp/" + mName);
            request.setDescription(getString(R.string.app_name) + ": " + getString(R.string.attachment_download));
            request.setTitle(mName + " - " + contentID);
            // Each new request overwrites enqueue, so earlier downloads are no longer checked by
            // the receiver.
            enqueue = dm.enqueue(request);
        }
    }

    private void openUserDownloads() {
        Intent i = new Intent();
        // Opens the system's list of downloads.
        i.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        startActivity(i);
    }

    private void clearPdfView() {
        // Closes the current document if there is one; exceptions are swallowed so teardown
        // continues.
        if (null != binding.attachmentFullscreenPdfviewctrl && null != binding.attachmentFullscreenPdfviewctrl.getDoc()) {
            try {
                binding.attachmentFullscreenPdfviewctrl.getDoc().close();
            } catch (Exception ignored) {
            }
        }
    }

    private void clearWebView() {
        // Loading a blank page and then clearing history stops back navigation in the web view
        // from returning to the earlier file.
        binding.originalAttachmentWeb.loadUrl("about:blank");
        binding.originalAttachmentWeb.clearHistory();
    }

    private void handleIfFileExist(int actionContentTemplateID, String updateDate, String mUrl, long mSizeFromServer, String mNameFromServer, String mFileName) {
        // The path is the temp directory, id, "_", timestamp, "_", name, ".", extension, e.g. id
        // 42, name "Guide" and file "guide.docx" give "…42_<stamp>_Guide.docx"; the id parameter
        // shadows the field and receives contentID for type 1.
        final String path = FileUtil.getTempFilePath(requireActivity()) + actionContentTemplateID + "_" + FileUtil.getTimeStampFromTime(updateDate) + "_" + mNameFromServer + "." + getFileExtension(mFileName);
        File mFile = new File(path);
        if (mFile.exists()) {
            // A matching cached copy is opened directly, avoiding a new download.
            openFileUri(mFile);
        } else {
            downloadOfficeFile(actionContentTemplateID, updateDate, mUrl, mSizeFromServer, mNameFromServer, mFileName);
        }
    }

    private void downloadOfficeFile(int actionContentTemplateID, String updateDate, String mUrl, long mSizeFromServer, String mNameFromServer, String mFileName) {
        // The view model downloads the file into the temp directory and publishes the local path
        // through getUriLiveData.
        lessonDetailViewModel.downloadOfficeFile(requireActivity(), actionContentTemplateID, updateDate, mUrl, mSizeFromServer, mNameFromServer, getFileExtension(mFileName));
        // Each call adds another observer, and each published path is opened as a file through
        // openFileUri.
        lessonDetailViewModel.getUriLiveData().observe(getViewLifecycleOwner(), s -> openFileUri(new File(s)));
    }

}
