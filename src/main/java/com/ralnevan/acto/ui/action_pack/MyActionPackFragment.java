/*
 * Shows the learning screen. It has a breadcrumb path and grid of category sets, a list of action
 * packs read through database cursors filtered by tab, query text and category, and a horizontal
 * list of live virtual sessions run through the Zoom SDK. onCreate computes tile sizes shared
 * through static fields. onViewCreated either loads the root sets through an observable, whose
 * completion builds the action pack adapter, or builds both set adapters directly from the
 * category node passed to the constructor. Filter menu choices, set clicks and the back key all
 * update currentTabTag, currentNode and currentCategoryID, then requery the pack cursor and
 * recompute which panels are visible. Zoom initialization, meeting start or join, and meeting
 * status callbacks register this fragment as a listener, and onDestroyView unregisters it.
 */
package com.ralnevan.acto.ui.action_pack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionPack_Helper;
import com.ralnevan.acto.data.models.CategoryNode;
import com.ralnevan.acto.data.models.Category_Helper;
import com.ralnevan.acto.data.models.OnboardVideoDetails;
import com.ralnevan.acto.data.models.ViltSession;
import com.ralnevan.acto.databinding.FragmentMyActionpacksBinding;
import com.ralnevan.acto.ui.custom_home_screen.CustomHomeScreenFragment;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.ui.main.LanguageSelectFragment;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.ui.main.OnBoardVideoFragment;
import com.ralnevan.acto.ui.vilt_detail.ViltDetailFragment;
import com.ralnevan.acto.ui.zoom.initsdk.InitAuthSDKCallback;
import com.ralnevan.acto.ui.zoom.initsdk.InitAuthSDKHelper;
import com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.MyMeetingActivity;
import com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.RawDataMeetingActivity;
import com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui.view.MeetingWindowHelper;
import com.ralnevan.acto.ui.zoom.inmeetingfunction.zoommeetingui.ZoomMeetingUISettingHelper;
import com.ralnevan.acto.ui.zoom.startjoinmeeting.UserLoginCallback;
import com.ralnevan.acto.ui.zoom.ui.MeetingSettingActivity;
import com.ralnevan.acto.util.SearchViewHelper;
import com.ralnevan.acto.util.advancedcontroller.BaseRootFragment;
import com.ralnevan.acto.util.common.PermissionsHelper;
import com.ralnevan.acto.util.sensor.FullScreenRotationSensor;
import com.ralnevan.acto.util.view.list.ExpandedGridView;
import com.ralnevan.acto.util.view.list.ScrollingLinearLayoutManager;
import com.ralnevan.acto.util.view.screen.ScreenSize;
import com.ralnevan.acto.viewmodel.ActionPackViewModel;
import com.ralnevan.acto.viewmodel.UserOnBoardViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import us.zoom.sdk.InMeetingNotificationHandle;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.StartMeetingOptions;
import us.zoom.sdk.StartMeetingParamsWithoutLogin;
import us.zoom.sdk.ZoomSDK;

/**
 * Acts as the callback target for the set path adapter, the language sheet, Zoom SDK
 * initialization and login, meeting status changes and the session list, so all of those call back
 * into methods of this one fragment.
 */
public class MyActionPackFragment extends BaseRootFragment implements LearningSetPathAdapter.CallbackFromCategory
        , LanguageSelectFragment.OnBoardVideoListener, InitAuthSDKCallback, MeetingServiceListener, UserLoginCallback.ZoomDemoAuthenticationListener, ViltAdapter.ViltFlowListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding-based code such as
     * setViltVisibility and checkAPTitleName only works while the view exists.
     */
    private FragmentMyActionpacksBinding binding;
    /**
     * View shortcuts copied out of the binding by bindViews; they stay null until onCreateView has
     * run.
     */
    LinearLayout setTitle;
    RecyclerView setPathRecyclerView;
    RecyclerView setRecyclerView;
    LinearLayout setPathLayout;
    LinearLayout setLayout;
    LinearLayout actionPackHeader;
    LinearLayout myActionPacksLayout;
    LinearLayout noActionPacksIndicator;
    ImageView imgNoActionPack;
    TextView txtNoActionPackInfo;
    ExpandedGridView listActionPack;
    SwipeRefreshLayout swipeContainer;
    NestedScrollView scrollLayout;

    /**
     * Filled in onAttach by casting the host activity, which must implement ActionPackFlowListener
     * or the cast throws ClassCastException.
     */
    private ActoInterface.ActionPackFlowListener mListener;
    /**
     * Built either by initActionPacks or by the nested-set branch of onViewCreated;
     * completeReloadData and clickSet check it for null before swapping in a new cursor.
     */
    private MyActionPackCursorAdapter mAdapter;
    /**
     * The path adapter and the set adapter are given references to each other right after creation
     * so each can update the other.
     */
    private LearningSetPathAdapter learningSetPathAdapter;
    private LearningSetAdapter learningSetAdapter;
    private ActionPackViewModel actionPackViewModel;
    private UserOnBoardViewModel userOnBoardViewModel;

    /**
     * Holds the menu item id of the selected filter, starting at the all filter; it is passed as
     * the tab argument to getTabCursor and drives both setViltView's session filter and
     * definePageName.
     */
    private int currentTabTag;
    /**
     * Starts empty; some cursor queries pass this field, others pass an empty string literal.
     */
    private String currentQueryText;
    /**
     * -1 until a category node is chosen; every pack cursor is scoped to this id.
     */
    private int currentCategoryID;
    /**
     * Stays -1 until initLearningSet meets a depth-0 node and copies its id here.
     */
    private int rootCategoryID;

    /**
     * Static, so every onCreate overwrites the tile size and margin seen by all instances and any
     * other reader.
     */
    public static int dpSetDimensionInPx;
    public static int dpSetMarginsInPx;

    /**
     * Still 0 until initActionPacks reads the domain type, so the nested-set branch of
     * onViewCreated hands the cursor adapter 0; onCreateOptionsMenu hides the overdue filter
     * unless this is 1.
     */
    private int mDomainType;
    private int selectedLanguageId;
    private boolean isResumed = false; //page is resumed(onResume is called) or not
    /**
     * Turned on once setViltView takes the session path; checkEmpty then leaves the empty
     * indicator hidden because sessions may still fill the screen.
     */
    private boolean isViltEnabled = false;
    private static final String TAG_ZOOM = "ZoomInitialize";

    /**
     * A list holding one list, so Observable.from in loadLearningSets emits the whole category
     * list as a single item.
     */
    private ArrayList<ArrayList<CategoryNode>> categoryList;
    /**
     * Replaced with a new list on each getFilteredChildCategories call, which also returns it.
     */
    private ArrayList<CategoryNode> childCategories;
    private CategoryNode currentNode;
    /**
     * Read once in onCreate; when false getFilteredChildCategories returns null and the set reload
     * paths are skipped.
     */
    private boolean categoryFeatureEnabled;

    /**
     * Assigned only in initializeZoom; onClickSettings and onZoomIdentityExpired dereference it
     * and so depend on initializeZoom having run.
     */
    private ZoomSDK mZoomSDK;

    /**
     * Replaced with a fresh adapter each time the session observer finds at least one matching
     * session.
     */
    private ViltAdapter viltAdapter;

    // Registered while the fragment is created, as the activity result API requires; setViltView
    // runs again on every tab change.
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // Only a grant starts Zoom; after a denial onClickJoin keeps returning early on
                // Android 12 and later because the permission is still missing.
                if (isGranted) {
                    initializeZoom(requireActivity());
                }
            });

    /**
     * Starts on the all filter with no category; setHasOptionsMenu makes the fragment receive the
     * filter menu in onCreateOptionsMenu and onOptionsItemSelected.
     */
    public MyActionPackFragment() {
        currentQueryText = "";
        currentCategoryID = -1;
        rootCategoryID = -1;
        currentTabTag = R.id.filter_all_buttom;
        setHasOptionsMenu(true);
    }

    /**
     * Rereads the node from the database by id instead of keeping the passed object, so
     * currentNode is null if the lookup finds nothing; a null argument leaves the same state as
     * the default constructor.
     */
    public MyActionPackFragment(CategoryNode _currentNode) {
        currentQueryText = "";
        currentCategoryID = -1;
        rootCategoryID = -1;
        currentTabTag = R.id.filter_all_buttom;
        setHasOptionsMenu(true);
        if (_currentNode != null) {
            currentCategoryID = _currentNode.getId();
            this.currentNode = Category_Helper.getCategoryNodeFromID(currentCategoryID, BackendManager.getInstance().openDatabase());
        }
    }

    /**
     * Reapplies the grid layout with the new orientation so set and pack columns follow rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ScreenSize.setupActionPacksViewConfiguration(setRecyclerView, listActionPack, newConfig.orientation);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.learn);
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast throws if the activity does not implement ActionPackFlowListener; later calls
        // such as downloadData rely on mListener being set here.
        super.onAttach(activity);
        mListener = (ActoInterface.ActionPackFlowListener) activity;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Clears the stored search text and tab, takes key focus for back handling, marks the page
     * resumed, then refreshes the floating meeting window.
     */
    @Override
    public void onResume() {
        super.onResume();

        PreferenceManager
                .getDefaultSharedPreferences(getActivity())
                .edit()
                .remove("searched_tex")
                .remove("current_tab")
                .apply();

        // The root view must be focusable and focused, or setOnKeyListener never receives the back
        // key.
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        requireView().setOnKeyListener((v, keyCode, event) -> {
            // Acts only on ACTION_UP so one back press is handled once; returning true consumes it
            // and stops the activity's default back behaviour.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // At the root set, feature 185 sends the user to the custom home screen (or
                    // its offline fragment when offline) and otherwise asks to exit; inside a
                    // nested set the key moves up one level instead.
                    if (isShowingRootSet()) {
                        if (UserManagement.isFeatureThere(185, requireActivity())) {
                            if (isOnline()) {
                                openSideNavFragment(new CustomHomeScreenFragment());
                            } else {
                                ((MainActivity) requireActivity()).openOfflineFragment(getResources().getString(R.string.custom_home_screen));
                            }
                        } else {
                            showExitPopup();
                        }
                    } else {
                        navigateBackToParentSet();
                    }
                    return true;
                }
            }
            return false;
        });

        // isResumed must be true before refreshUI, which shows the meeting window only for a
        // resumed page in a meeting.
        isResumed = true;
        refreshUI();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the inherited timeSpent for this page through the queued request, then clears
        // startTime and timeSpent so the next visit counts from zero.
        BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.MY_ACTION_PACK_PAGE_ID, "MyActionPacks page", timeSpent).enqueue(new SimpleCallbackObject());
        startTime = null;
        timeSpent = 0;
        // Cleared so a later refreshUI call hides the floating meeting window while the page is
        // paused.
        isResumed = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryFeatureEnabled = UserManagement.hasCategoriesFeature(requireActivity());
        actionPackViewModel = new ViewModelProvider(this).get(ActionPackViewModel.class);
        DisplayMetrics metrics = requireActivity().getResources().getDisplayMetrics();
        float widthPX = metrics.widthPixels;
        float heightPX = metrics.heightPixels;
        float densityMultiplier = metrics.density;
        double maxWidthOfActionPack = (widthPX / 2.7);
        float maxHeightOfAPK = (225.0f * densityMultiplier);
        float maxHeightOfSet = heightPX / 3.0f;
        // Example: a 1080 by 1920 pixel screen at density 2.625 gives 1080/2.7 = 400, 225*2.625 =
        // 590.6 and 1920/3 = 640, so the tile is 400 px and the margin below is (int)(400*0.025) =
        // 10 px.
        dpSetDimensionInPx = (int) Math.min(maxWidthOfActionPack, Math.min(maxHeightOfAPK, maxHeightOfSet));
        dpSetMarginsInPx = (int) (dpSetDimensionInPx * 0.025);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyActionpacksBinding.inflate(inflater, container, false);
        showActionBar();
        bindViews();
        // 0 is the default when no language id is stored, and the onboarding observer treats 0 as
        // no language chosen.
        selectedLanguageId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("selected_language_id", 0);

        userOnBoardViewModel = ViewModelProviders.of(this).get(UserOnBoardViewModel.class);
        // Reacts only to a loaded user whose signOnboarded is 0; a null user or an already
        // onboarded user leaves the screen as is.
        userOnBoardViewModel.getUserOnBoardedStatus(UserManagement.retrieveUserProfile(getActivity()).getUserID()).observe(getViewLifecycleOwner(), user -> {
            if (user == null) return;
            if (user.getSignOnboarded() == 0) { // 0 denotes false here
                // With no language chosen, a non-cancellable language sheet opens with this
                // fragment as its video listener; otherwise the onboarding video plays directly.
                if (selectedLanguageId == 0) {
                    LanguageSelectFragment modalBottomSheet = new LanguageSelectFragment();
                    modalBottomSheet.setOnBoardVideoListener(this);
                    if (getFragmentManager() != null) {
                        modalBottomSheet.show(getFragmentManager(), null);
                    }
                    modalBottomSheet.setCancelable(false);
                } else {
                    showOnBoardVideo(getActivity());
                }
            }
        });
        // Posted so the spinner starts after the layout pass; initActionPacks, completeReloadData
        // or the nested branch of onViewCreated later stop it.
        swipeContainer.post(() -> swipeContainer.setRefreshing(true));
        return binding.getRoot();
    }

    /**
     * Must run after the binding is inflated, since each field reads a view from it.
     */
    private void bindViews() {
        setTitle = binding.fndSetTitle;
        setPathRecyclerView = binding.fndSetPathView;
        setRecyclerView = binding.fndSetView;
        setPathLayout = binding.fndSetPathLayout;
        setLayout = binding.fndSetLayout;
        actionPackHeader = binding.fndActionPackLayout;
        myActionPacksLayout = binding.myActionPackTop;
        noActionPacksIndicator = binding.myActionPackEmptyIndicator;
        imgNoActionPack = binding.imgNoActionPack;
        txtNoActionPackInfo = binding.txtNoActionPackInfo;
        listActionPack = binding.myActionPackList;
        swipeContainer = binding.swipeContainer;
        scrollLayout = binding.scrollLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // rootCategoryID is still -1 here, so the root branch runs for a null node and for a node
        // whose id equals that value.
        if (this.currentNode == null || this.currentNode.getId() == rootCategoryID) {
            setViltView(currentTabTag, true);
            new Handler().postDelayed(() -> {
            }, 1000L);
            // The root path builds the pack adapter later, in the subscriber's onCompleted.
            loadLearningSets();
        } else {
            // For a nested node both set adapters start from its filtered children, are linked,
            // and then the path and child grid are moved to that node.
            learningSetPathAdapter = new LearningSetPathAdapter(this, getFilteredChildCategories(this.currentNode), setTitle);
            learningSetAdapter = new LearningSetAdapter(this, getFilteredChildCategories(this.currentNode), Color.parseColor("#EEEE88"), setTitle);
            setRecyclerView.setAdapter(learningSetAdapter);
            setPathRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            setPathRecyclerView.setAdapter(learningSetPathAdapter);
            learningSetPathAdapter.setSetAdapter(learningSetAdapter);
            learningSetAdapter.setSetPathAdapter(learningSetPathAdapter);
            learningSetPathAdapter.updateSetPath(currentNode);
            learningSetAdapter.updateChildSets(currentNode, this.getFilteredChildCategories(this.currentNode));

            // Packs for the current tab in this category with an empty query; the same cursor is
            // passed to the constructor and to changeCursor.
            Cursor cursor = ActionPack_Helper.getTabCursor(BackendManager.getInstance().openDatabase(),
                    currentTabTag, "", currentCategoryID);
            mAdapter = new MyActionPackCursorAdapter(getContext(), cursor, this, mListener,
                    mDomainType);
            mAdapter.changeCursor(cursor);
            listActionPack.setAdapter(mAdapter);

            // This branch has no async load, so the spinner started in onCreateView is stopped
            // here.
            swipeContainer.post(() -> swipeContainer.setRefreshing(false));
            // Sessions appear only when the node is at depth 0; deeper sets hide the session row.
            boolean isSingleVilt = this.currentNode.depth == 0;
            setViltView(currentTabTag, isSingleVilt);
        }
        // Reads domain id and role from preferences, defaulting to 0 and an empty string, to
        // choose the pack section title.
        checkAPTitleName(UserManagement.getSharedPreferences(requireContext()).getInt("domain_id", 0),
                UserManagement.getSharedPreferences(requireContext()).getString("user_role", ""));

        // A pull shows the spinner and asks the host to refresh data; completeReloadData or
        // initActionPacks stop it.
        swipeContainer.setOnRefreshListener(() -> {
            swipeContainer.setRefreshing(true);
            downloadData();
        });

        // Uses the orientation stored on MainActivity because no Configuration object is at hand
        // here.
        ScreenSize.setupActionPacksViewConfiguration(setRecyclerView, listActionPack, MainActivity.orientationMode);
    }

    /**
     * Only the Monaghan domain combined with the exact role text "HCP User" gets the on-demand
     * title; any other pair, including an empty role, gets the default title.
     */
    private void checkAPTitleName(int domanId, String roleName) {
        if (domanId == GlobalConstants.DOMAIN_MONAGHAN && roleName.equals("HCP User")) {
            binding.txtActionPackTitle.setText(getString(R.string.on_demand_training));
        } else {
            binding.txtActionPackTitle.setText(getString(R.string.onboarding_title_1));
        }
    }

    private void setViltView(int currentTabTag, boolean isSingleVilt) {
        // Sessions need feature 203 and a depth-0 view; otherwise the session row is hidden and
        // Zoom is not started.
        if (UserManagement.isFeatureThere(203, requireActivity()) && isSingleVilt) {
            // On Android 12 and later Zoom waits for BLUETOOTH_CONNECT; if missing, the permission
            // launcher's callback starts Zoom after a grant.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                if (ContextCompat
                        .checkSelfPermission(requireContext(), android.Manifest.permission.BLUETOOTH_CONNECT)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissionLauncher.launch(android.Manifest.permission.BLUETOOTH_CONNECT);
                } else {
                    initializeZoom(requireActivity());
                }
            } else {
                initializeZoom(requireActivity());
            }

            isViltEnabled = true;
            // Rebuilds the session row from the observed session list, filtered by the tab given
            // to this call.
            actionPackViewModel.getVILTSession().observe(getViewLifecycleOwner(), listOfViltSessionRepo -> {
                if (listOfViltSessionRepo.getListOfViltSession() != null && listOfViltSessionRepo.getListOfViltSession().size() > 0) {
                    List<ViltSession> viltSessions = new ArrayList<>();
                    // Archived keeps sessions with archived 1, completed keeps those whose meeting
                    // ended flag is 1, new keeps those not yet ended, bookmarked, in-progress and
                    // overdue keep none, and any other tab (the all filter) keeps all.
                    switch (currentTabTag) {
                        case R.id.filter_archived_buttom:
                            for (int i = 0; i < listOfViltSessionRepo.getListOfViltSession().size(); i++) {
                                if (listOfViltSessionRepo.getListOfViltSession().get(i).getArchived() == 1) {
                                    viltSessions.add(listOfViltSessionRepo.getListOfViltSession().get(i));
                                }
                            }
                            break;
                        case R.id.filter_completed_buttom:
                            for (int i = 0; i < listOfViltSessionRepo.getListOfViltSession().size(); i++) {
                                if (listOfViltSessionRepo.getListOfViltSession().get(i).getZoomMeeting().getEnded() == 1) {
                                    viltSessions.add(listOfViltSessionRepo.getListOfViltSession().get(i));
                                }
                            }
                            break;
                        case R.id.filter_new_buttom:
                            // The end date is parsed in the session's own time zone so the compare
                            // with the current instant is zone-independent; a session whose date
                            // or zone fails to parse is dropped after its stack trace prints.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                            for (int i = 0; i < listOfViltSessionRepo.getListOfViltSession().size(); i++) {
                                try {
                                    sdf.setTimeZone(TimeZone.getTimeZone(listOfViltSessionRepo.getListOfViltSession().get(i).getTimeZone()));
                                    Date sessionEndDate = sdf.parse(listOfViltSessionRepo.getListOfViltSession().get(i).getEndDate());
                                    Calendar c = Calendar.getInstance();
                                    Date currentTime = c.getTime();
                                    if (currentTime.before(sessionEndDate)) {
                                        viltSessions.add(listOfViltSessionRepo.getListOfViltSession().get(i));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case R.id.filter_bookmarked_buttom:
                        case R.id.filter_inprogress_buttom:
                        case R.id.filter_overdue_buttom:
                            break;
                        default:
                            viltSessions.addAll(listOfViltSessionRepo.getListOfViltSession());
                            break;
                    }
                    // Shows the row and a new adapter for the filtered sessions; with no match the
                    // row is hidden and the empty check runs with hasVilt false.
                    if (viltSessions.size() > 0) {
                        setViltVisibility(isSingleVilt);
                        checkEmptyForVILT(true);
                        viltAdapter = new ViltAdapter(this, viltSessions);
                        binding.fndViltList.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                        binding.fndViltList.setAdapter(viltAdapter);
                        viltAdapter.setViltFlowListener(this);
                        viltAdapter.notifyDataSetChanged();
                    } else {
                        setViltVisibility(false);
                        checkEmptyForVILT(false);
                    }
                } else {
                    // A null or empty session list is treated like a tab with no matching
                    // sessions.
                    checkEmptyForVILT(false);
                    setViltVisibility(false);
                }
            });
        } else {
            setViltVisibility(false);
        }
    }

    private void checkEmptyForVILT(boolean hasVilt) {
        // Changes visibility only when the category has no packs and the set grid is empty or
        // unbound; any exception, such as an unbound view, is printed and ignored.
        try {
            Cursor cursor = ActionPack_Helper.getTabCursor(BackendManager.getInstance().openDatabase(), currentTabTag, "", currentCategoryID);
            if ((cursor.getCount() == 0) && (setRecyclerView.getAdapter() == null || setRecyclerView.getAdapter().getItemCount() == 0)) {
                // With sessions, pack and set panels are hidden but the top layout stays visible
                // to hold the session row; without them, the empty indicator replaces the top
                // layout.
                if (hasVilt) {
                    listActionPack.setVisibility(View.GONE);
                    actionPackHeader.setVisibility(View.GONE);
                    setLayout.setVisibility(View.GONE);
                    noActionPacksIndicator.setVisibility(View.GONE);
                    myActionPacksLayout.setVisibility(View.VISIBLE);
                } else {
                    noActionPacksIndicator.setVisibility(View.VISIBLE);
                    myActionPacksLayout.setVisibility(View.GONE);
                }
            }
            // Closed after counting so each check does not leave a cursor open.
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Toggles the session title and list together so the header never shows without its list.
     */
    private void setViltVisibility(boolean visibility) {
        if (visibility) {
            binding.fndSetVilt.setVisibility(View.VISIBLE);
            binding.fndViltList.setVisibility(View.VISIBLE);
        } else {
            binding.fndViltList.setVisibility(View.GONE);
            binding.fndSetVilt.setVisibility(View.GONE);
        }
    }

    @Override
    public void pushViltDetail(ViltSession viltSession) {
        // Opens the session detail with this fragment registered as its listener, so actions taken
        // there call back into this fragment.
        ViltDetailFragment viltDetailFragment = ViltDetailFragment.Companion.getInstance(viltSession);
        viltDetailFragment.setViltListener(this);
        openFragment(viltDetailFragment);
    }

    private void loadLearningSets() {
        // Reads all category nodes from the database and wraps them so the observable emits one
        // list.
        categoryList = new ArrayList<>();
        ArrayList<CategoryNode> nodes = Category_Helper.getCategoryList(BackendManager.getInstance().openDatabase());
        categoryList.add(nodes);
        bindObservableAndSubscribe(Observable.from(categoryList).observeOn(Schedulers.newThread()),
                getCategorySubscriber());
    }

    /**
     * onNext with a non-empty list starts a data refresh and builds the set adapters; onCompleted
     * always builds the pack adapter, even for an empty list. onError ignores the error, and under
     * Rx rules onCompleted then never runs, so the pack list is not built.
     */
    private Subscriber<ArrayList<CategoryNode>> getCategorySubscriber() {
        return new Subscriber<ArrayList<CategoryNode>>() {
            @Override
            public void onCompleted() {
                initActionPacks();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ArrayList<CategoryNode> categories) {
                if (!categories.isEmpty()) {
                    downloadData();
                    initLearningSet(categories);
                }
            }
        };
    }

    void initLearningSet(ArrayList<CategoryNode> categories) {
        // An empty list only hides the set title; otherwise new linked set adapters replace any
        // earlier ones.
        if (categories.size() > 0) {
            setTitle.setVisibility(View.VISIBLE);
            learningSetPathAdapter = new LearningSetPathAdapter(this, categories, setTitle);
            learningSetAdapter = new LearningSetAdapter(this, categories, Color.parseColor("#EEEE88"), setTitle);
            setRecyclerView.setAdapter(learningSetAdapter);
            setPathRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            setPathRecyclerView.setAdapter(learningSetPathAdapter);
            learningSetPathAdapter.setSetAdapter(learningSetAdapter);
            learningSetAdapter.setSetPathAdapter(learningSetPathAdapter);

            // When a nested node was already current, the path and child grid are restored to it
            // instead of the root.
            if (this.currentNode != null && this.currentNode.getId() != rootCategoryID) {
                learningSetPathAdapter.updateSetPath(this.currentNode);
                learningSetAdapter.updateChildSets(this.currentNode, this.getFilteredChildCategories(this.currentNode));
            }

            // The filter passes only depth-0 nodes, so the branch that shows the pack header and
            // list runs for each one; each root becomes the current node and category, and with
            // several roots the last one wins.
            Observable.from(categories).map(node -> node).filter(node -> node.depth == 0).subscribe(node -> {
                rootCategoryID = node.getId();
                Cursor cursor = ActionPack_Helper.getTabCursor(BackendManager.getInstance().openDatabase(),
                        currentTabTag, currentQueryText, rootCategoryID);
                if (cursor.getCount() == 0 && node.depth != 0) {
                    actionPackHeader.setVisibility(View.GONE);
                    listActionPack.setVisibility(View.GONE);
                    imgNoActionPack.setVisibility(View.VISIBLE);
                    txtNoActionPackInfo.setVisibility(View.VISIBLE);
                } else {
                    actionPackHeader.setVisibility(View.VISIBLE);
                    listActionPack.setVisibility(View.VISIBLE);
                    imgNoActionPack.setVisibility(View.GONE);
                    txtNoActionPackInfo.setVisibility(View.GONE);
                }
                cursor.close();
                // Reloads the node from the database by id rather than keeping the list instance.
                this.currentNode = Category_Helper.getCategoryNodeFromID(node.getId(), BackendManager.getInstance().openDatabase());
                currentCategoryID = node.getId();
            });
        } else {
            setTitle.setVisibility(View.GONE);
        }
    }

    void initActionPacks() {
        // Builds the pack adapter for the current tab and category and shows the list only when
        // the cursor has rows.
        actionPackHeader.setVisibility(View.GONE);
        // Read here because both the adapter and the overdue menu check depend on the domain type.
        mDomainType = UserManagement.getDomainType(requireActivity());
        Cursor cursor = ActionPack_Helper.getTabCursor(BackendManager.getInstance().openDatabase(),
                currentTabTag, "", currentCategoryID);
        mAdapter = new MyActionPackCursorAdapter(getContext(), cursor, this, mListener, mDomainType);
        mAdapter.changeCursor(cursor);
        listActionPack.setAdapter(mAdapter);
        if (cursor.getCount() == 0) {
            listActionPack.setVisibility(View.GONE);
            actionPackHeader.setVisibility(View.GONE);
        } else {
            actionPackHeader.setVisibility(View.VISIBLE);
            listActionPack.setVisibility(View.VISIBLE);
        }

        // Runs only while a refresh is showing; it stops the spinner and re-evaluates the combined
        // empty state with checkEmpty.
        if (swipeContainer.isRefreshing()) {
            swipeContainer.post(() -> swipeContainer.setRefreshing(false)); // To stop refreshing animation
            checkEmpty();
        }
    }

    public void downloadData() {
        // Shows the top and set layouts before the refresh so results are not hidden by an earlier
        // empty state.
        myActionPacksLayout.setVisibility(View.VISIBLE);
        setLayout.setVisibility(View.VISIBLE);
        mListener.refreshActionPacks(BackendManager.getInstance().openDatabase());
    }

    public void completeReloadData() {
        // Reloads the sets when none are bound yet; otherwise only the current node's filtered
        // children are refreshed.
        if (categoryFeatureEnabled) {
            if (setRecyclerView.getAdapter() == null || setPathRecyclerView.getAdapter().getItemCount() == 0) {
                loadLearningSets();
            } else {
                learningSetAdapter.updateChildSets(this.currentNode, this.getFilteredChildCategories(this.currentNode));
            }
        }

        if (mAdapter != null) {
            // Requeries with the stored query text; with no adapter yet the packs wait for
            // initActionPacks.
            mAdapter.changeCursor(ActionPack_Helper.getTabCursor(BackendManager.getInstance().openDatabase(),
                    currentTabTag, currentQueryText, currentCategoryID));
        }
        // Scrolls back to the top so refreshed content is shown from the start.
        scrollLayout.scrollTo(0, scrollLayout.getTop());
        swipeContainer.post(() -> swipeContainer.setRefreshing(false)); // To stop refreshing animation
    }

    private void checkEmpty() {
        // Sorts the screen into four cases by pack count and set count: neither, sets only, both,
        // or packs only, and sets the matching panels; exceptions are printed and ignored.
        try {
            Cursor cursor = ActionPack_Helper.getTabCursor(BackendManager.getInstance().openDatabase(), currentTabTag, "", currentCategoryID);
            //no APK's and SET's
            if ((cursor.getCount() == 0) && (setRecyclerView.getAdapter() == null || setRecyclerView.getAdapter().getItemCount() == 0)) {
                //VILT only if APK's is empty
                if (!isViltEnabled) {
                    noActionPacksIndicator.setVisibility(View.VISIBLE);
                    myActionPacksLayout.setVisibility(View.GONE);
                }
                //no APK's but set is present
            } else if ((cursor.getCount() == 0) && (setRecyclerView.getAdapter() != null || setRecyclerView.getAdapter().getItemCount() != 0)) {
                imgNoActionPack.setVisibility(View.VISIBLE);
                txtNoActionPackInfo.setVisibility(View.VISIBLE);
                listActionPack.setVisibility(View.GONE);
                actionPackHeader.setVisibility(View.GONE);
                noActionPacksIndicator.setVisibility(View.GONE);
                myActionPacksLayout.setVisibility(View.VISIBLE);
                setLayout.setVisibility(View.VISIBLE);
                //we have Set's and APK's
            } else if (cursor.getCount() != 0 && setRecyclerView.getAdapter() != null && setRecyclerView.getAdapter().getItemCount() != 0) {
                myActionPacksLayout.setVisibility(View.VISIBLE);
                actionPackHeader.setVisibility(View.VISIBLE);
                listActionPack.setVisibility(View.VISIBLE);
                imgNoActionPack.setVisibility(View.GONE);
                txtNoActionPackInfo.setVisibility(View.GONE);
                setLayout.setVisibility(View.VISIBLE);
                noActionPacksIndicator.setVisibility(View.GONE);
                //we Don't have set's but APK's
            } else if (cursor.getCount() != 0 && (setRecyclerView.getAdapter() == null || setRecyclerView.getAdapter().getItemCount() == 0)) {
                actionPackHeader.setVisibility(View.VISIBLE);
                myActionPacksLayout.setVisibility(View.VISIBLE);
                setLayout.setVisibility(View.GONE);
                imgNoActionPack.setVisibility(View.GONE);
                txtNoActionPackInfo.setVisibility(View.GONE);
                noActionPacksIndicator.setVisibility(View.GONE);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clickSetFromSearch(CategoryNode setNode) {
    }

    @Override
    public void clickSet(CategoryNode setNode) {
        this.currentNode = setNode;
        if (setNode != null) {
            currentCategoryID = setNode.getId();
        }
        Cursor cursor = ActionPack_Helper.getTabCursor(BackendManager.getInstance().openDatabase(),
                currentTabTag, currentQueryText, currentCategoryID);
        // No node and no packs show the empty indicator; a node without packs shows the no-pack
        // image and text inside the layout.
        if (cursor.getCount() == 0 && setNode == null) {
            noActionPacksIndicator.setVisibility(View.VISIBLE);
            myActionPacksLayout.setVisibility(View.GONE);
            //no APK's but set is present
        } else if ((cursor.getCount() == 0) && (setNode != null)) {
            imgNoActionPack.setVisibility(View.VISIBLE);
            txtNoActionPackInfo.setVisibility(View.VISIBLE);
            listActionPack.setVisibility(View.GONE);
            actionPackHeader.setVisibility(View.GONE);
            //we have Set's and APK's
        } else if (cursor.getCount() != 0 && (setNode != null)) {
            myActionPacksLayout.setVisibility(View.VISIBLE);
            actionPackHeader.setVisibility(View.VISIBLE);
            listActionPack.setVisibility(View.VISIBLE);
            imgNoActionPack.setVisibility(View.GONE);
            txtNoActionPackInfo.setVisibility(View.GONE);
            boolean isSingleVilt = setNode.depth == 0;
            setViltView(currentTabTag, isSingleVilt);
            //we Don't have set's but APK's
        } else if (cursor.getCount() != 0 && setNode == null) {
            actionPackHeader.setVisibility(View.VISIBLE);
            myActionPacksLayout.setVisibility(View.VISIBLE);
            setLayout.setVisibility(View.GONE);
            imgNoActionPack.setVisibility(View.GONE);
            txtNoActionPackInfo.setVisibility(View.GONE);
        }
        // Swaps the requery into the pack list, then moves the set grid to the clicked node's
        // filtered children, which is null when the node is null or categories are off.
        if (mAdapter != null) {
            mAdapter.changeCursor(cursor);
            mAdapter.notifyDataSetChanged();
        }
        if (learningSetAdapter != null) {
            learningSetAdapter.updateChildSets(setNode, this.getFilteredChildCategories(setNode));
        }
    }

    @Override
    public void showOnBoardVideo(FragmentActivity activity) {
        userOnBoardViewModel.getOnBoardVideoUrl(selectedLanguageId).observe(getViewLifecycleOwner(), data -> {
            // Uses only the first video returned; nothing is shown when none is returned.
            if (data.isEmpty()) return;
            OnboardVideoDetails onboardVideoDetails = data.get(0);
            onboardVideoDetails.setVideoName(getString(R.string.my_training_video_name));
            OnBoardVideoFragment onBoardNewVideoFragment = OnBoardVideoFragment.Companion.getInstance(onboardVideoDetails, 0);
            onBoardNewVideoFragment.show(requireActivity().getSupportFragmentManager(), null);
            onBoardNewVideoFragment.setCancelable(false);
        });
    }

    /**
     * Stores the state in the view tag so later code can read it back; 1 shows the checked icon
     * and any other value the unchecked one.
     */
    public void setupBookmark(ImageView bookmark, int isMarked) {
        bookmark.setTag(isMarked);
        if (isMarked == 1) {
            bookmark.setImageResource(R.drawable.svg_bookmark_checked);
        } else {
            bookmark.setImageResource(R.drawable.svg_bookmark_unchecked);
        }
    }

    /**
     * Returns a subscriber that ignores every event, for streams whose results are not needed.
     */
    Subscriber getNothingSubscriber() {
        return new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
            }
        };
    }

    /**
     * Returns null when there is no parent or categories are off; otherwise returns the children
     * with at least one nested pack for the current tab and query, storing that count on each
     * node.
     */
    public ArrayList<CategoryNode> getFilteredChildCategories(CategoryNode _parent) {
        if (_parent == null || !categoryFeatureEnabled) {
            return null;
        }

        childCategories = new ArrayList<>();
        ArrayList<CategoryNode> nodes = Category_Helper.getChildCategoryNodes(_parent.getId(), BackendManager.getInstance().openDatabase());
        Observable.from(nodes).filter(node -> {
            node.setActionPackCount(countFilteredNestedActionPacks(node));
            return node.getActionPackCount() != 0;
        }).subscribe(node -> childCategories.add(node));
        return childCategories;
    }

    /**
     * Sums nested pack counts over a list of sets; null or empty lists give 0.
     */
    private int countFilteredNestedActionPacksInSets(ArrayList<CategoryNode> _allSets) {
        if (_allSets == null || _allSets.size() == 0)
            return 0;

        int actionPackCount = 0;
        for (CategoryNode setNode : _allSets) {
            actionPackCount += this.countFilteredNestedActionPacks(setNode);
        }
        return actionPackCount;
    }

    /**
     * Counts packs in this set for the current tab and query, then adds the counts of all
     * descendant sets by recursion. Example: a set with 2 packs whose only child holds 3 and has
     * no children gives 2 + 3 + 0 = 5.
     */
    private int countFilteredNestedActionPacks(CategoryNode _rootSet) {
        if (_rootSet == null)
            return 0;

        Cursor cursor = ActionPack_Helper.getTabCursor(BackendManager.getInstance().openDatabase(),
                currentTabTag, currentQueryText, _rootSet.getId());
        int actionPackCount = cursor.getCount();
        cursor.close();

        ArrayList<CategoryNode> childSets = Category_Helper.getChildCategoryNodes(_rootSet.getId()
                , BackendManager.getInstance().openDatabase());
        return actionPackCount + this.countFilteredNestedActionPacksInSets(childSets);
    }

    /**
     * A null node counts as the root, so the back key treats the no-selection state as top level.
     */
    public boolean isShowingRootSet() {
        return this.currentNode == null || this.currentNode.depth == 0;
    }

    /**
     * Requires a non-null currentNode; the back handler calls this only when isShowingRootSet is
     * false, which guarantees one. A missing parent becomes null and clickSet takes its null
     * branches.
     */
    public void navigateBackToParentSet() {
        this.currentNode = Category_Helper.getCategoryNodeFromID(this.currentNode.parentID
                , BackendManager.getInstance().openDatabase());
        clickSet(this.currentNode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.filter_all_buttom:
            case R.id.filter_overdue_buttom:
            case R.id.filter_new_buttom:
            case R.id.filter_inprogress_buttom:
            case R.id.filter_completed_buttom:
            case R.id.filter_archived_buttom:
            case R.id.filter_bookmarked_buttom:
                currentTabTag = item.getItemId();
                if (categoryFeatureEnabled) {
                    // The node is reloaded by id; when it is not found the break skips the
                    // requery, session refresh and empty check, leaving only the retitle.
                    this.currentNode = Category_Helper.getCategoryNodeFromID(currentCategoryID, BackendManager.getInstance().openDatabase());
                    if (this.currentNode == null) {
                        break;
                    }
                    currentCategoryID = this.currentNode.getId();
                    this.getFilteredChildCategories(this.currentNode);
                    ArrayList<CategoryNode> updatedCategories = this.getFilteredChildCategories(currentNode);
                    learningSetAdapter.updateChildSets(currentNode, updatedCategories);
                }

                // This call assumes mAdapter already exists, since it is not null-checked here.
                Cursor cursor = ActionPack_Helper.getTabCursor(BackendManager.getInstance().openDatabase(), currentTabTag, currentQueryText, currentCategoryID);
                mAdapter.changeCursor(cursor);
                mAdapter.notifyDataSetChanged();
                //change VILT popup depending if we are in a nested SET
                if (this.currentNode != null )
                    setViltView(currentTabTag, this.currentNode.getDepth() == 0);
                else setViltView(currentTabTag, true);
                checkEmpty();
                break;
            case R.id.n_search_buttom:
                PreferenceManager
                        .getDefaultSharedPreferences(getActivity())
                        .edit()
                        .remove("action_pack_search_current_text")
                        .remove("action_pack_search_current_tab")
                        .apply();
                mListener.openDeepSearch();
                break;
        }
        definePageName();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        SearchViewHelper.setupSearchBar(requireActivity(), menu, true, false);
        MenuItem overdueMenu = menu.findItem(R.id.filter_overdue_buttom);
        if (mDomainType != 1) {
            overdueMenu.setVisible(false);
        }
        MenuItem searchMenu = menu.getItem(2);
        searchMenu.setVisible(false);
        definePageName();
    }

    /*
     * Set the page name
     * */
    private void definePageName() {
        // Maps the current tab to a toolbar title through the inherited toolbar listener; an
        // unmatched tab leaves the title unchanged.
        switch (currentTabTag) {
            case R.id.filter_all_buttom:
                mToolbarListener.setThemeToolbar(getToolbarTitle());
                break;
            case R.id.filter_archived_buttom:
                mToolbarListener.setThemeToolbar(getString(R.string.archived));
                break;
            case R.id.filter_bookmarked_buttom:
                mToolbarListener.setThemeToolbar(getString(R.string.bookmarked));
                break;
            case R.id.filter_completed_buttom:
                mToolbarListener.setThemeToolbar(getString(R.string.completed));
                break;
            case R.id.filter_inprogress_buttom:
                mToolbarListener.setThemeToolbar(getString(R.string.in_progress));
                break;
            case R.id.filter_new_buttom:
                mToolbarListener.setThemeToolbar(getString(R.string.new_action_pack));
                break;
            case R.id.filter_overdue_buttom:
                mToolbarListener.setThemeToolbar(getString(R.string.overdue));
                break;
        }
    }

    public boolean isNetworkConnected() {
        return isOnline();
    }

    public void openVideoFragment(Fragment fragment) {
        openFragment(fragment);
    }


    //ZOOM METHODS!!!
    @Override
    public void initializeZoom(Context context) {
        // Initialize the Zoom SDK
        mZoomSDK = ZoomSDK.getInstance();

        InitAuthSDKHelper.getInstance().initSDK(context, this);
        if (mZoomSDK.isInitialized()) {
            ZoomSDK.getInstance().getMeetingService().addListener(this);
            ZoomSDK.getInstance().getMeetingSettingsHelper().enable720p(true);
        }else {
            Log.d(TAG_ZOOM, "Not Initialized");
        }
    }

    /// InitAuthSDKCallback
    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        if (errorCode != 0) {
            Log.d(TAG_ZOOM, "Failed to initialize Zoom SDK. Error: " + errorCode + ", internalErrorCode=" + internalErrorCode);
        } else {
            ZoomSDK.getInstance().getMeetingSettingsHelper().enable720p(false);
            ZoomSDK.getInstance().getMeetingSettingsHelper().enableShowMyMeetingElapseTime(true);

            ZoomSDK.getInstance().getMeetingService().addListener(this);

            // add notify
            ZoomSDK.getInstance().getMeetingSettingsHelper().setCustomizedNotificationData(null, handle);

            Log.d(TAG_ZOOM, "Initialize Zoom SDK successfully.");
            // Zoom initialized
            if (mZoomSDK.tryAutoLoginZoom() == 0) {
                UserLoginCallback.getInstance().addListener(this);
                showProgressPanel(true);
            } else {
                showProgressPanel(false);
            }
        }
    }

    public void onClickSettings() {
        // Opens meeting settings only for an initialized SDK; otherwise it asks for initialization
        // and the user must tap again.
        if (mZoomSDK.isInitialized()) {
            Intent intent = new Intent(requireActivity(), MeetingSettingActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(requireActivity(), "Init SDK First", Toast.LENGTH_SHORT).show();
            InitAuthSDKHelper.getInstance().initSDK(requireActivity(), this);
        }
    }

    @Override
    public void onZoomSDKLoginResult(long result) {
        // A 0 result finishes the whole host activity; any other result only hides the progress
        // panel.
        if ((int) result == 0) {
            requireActivity().finish();
        } else {
            showProgressPanel(false);
        }
    }

    @Override
    public void onZoomSDKLogoutResult(long result) {

    }

    @Override
    public void onZoomIdentityExpired() {
        // Logs out only while logged in, so an expiry with no session does nothing.
        if (mZoomSDK.isLoggedIn()) {
            mZoomSDK.logoutZoom();
        }
    }

    @Override
    public void onZoomAuthIdentityExpired() {
        Log.e(TAG_ZOOM, "onZoomAuthIdentityExpired");
    }

    @Override
    public void onClickJoin(Context context, int id, String meetingNo, String meetingPW, boolean joinBeforeHost, boolean noAudio,
                            boolean autoStartVideo, boolean forceStartVideo, boolean startAsHost, String zoomAccessToken, boolean isFromVilt) {

        // On Android 12 and later the method returns silently without BLUETOOTH_CONNECT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionsHelper.isPermissionGranted(context, android.Manifest.permission.BLUETOOTH_CONNECT)) {
            return;
        }

        ZoomSDK zoomSDK = ZoomSDK.getInstance();

        // An uninitialized SDK only starts initialization and returns, so the caller must trigger
        // the join again once it is ready.
        if (!zoomSDK.isInitialized()) {
            Log.d("ZoomInitialize", "Init SDK First");
            InitAuthSDKHelper.getInstance().initSDK(context, this);
            return;
        }
        zoomSDK.getSmsService().enableZoomAuthRealNameMeetingUIShown(!ZoomSDK.getInstance().getMeetingSettingsHelper().isCustomizedMeetingUIEnabled());
        zoomSDK.getMeetingSettingsHelper().setMuteMyMicrophoneWhenJoinMeeting(noAudio);
        zoomSDK.getMeetingSettingsHelper().enableForceAutoStartMyVideoWhenJoinMeeting(forceStartVideo || autoStartVideo);

        // The display name is first name, space, last name, then the user id in parentheses, for
        // example "First Last(42)".
        String mNickName = UserManagement.retrieveUserProfile(context).getFirstName() + " " + UserManagement.retrieveUserProfile(context).getLastName() + "(" + UserManagement.retrieveUserProfile(context).getUserID() + ")";
        MeetingService meetingService = zoomSDK.getMeetingService();
        // Hosts start without a Zoom login by passing the user id and access token; joiners pass
        // only the number, name and password.
        if (startAsHost) {
            StartMeetingOptions opts = ZoomMeetingUISettingHelper.getMeetingOptions();
            StartMeetingParamsWithoutLogin params = new StartMeetingParamsWithoutLogin();
            params.displayName = mNickName;
            params.userId = "" + UserManagement.retrieveUserProfile(context).getUserID();
            params.zoomAccessToken = zoomAccessToken;
            params.meetingNo = meetingNo;
            meetingService.startMeetingWithParams(context, params, opts);
        } else {
            JoinMeetingParams params = new JoinMeetingParams();
            params.meetingNo = meetingNo;
            params.displayName = mNickName;
            params.password = meetingPW;
            meetingService.joinMeetingWithParams(context, params, ZoomMeetingUISettingHelper.getJoinMeetingOptions());
        }
    }

    private void showProgressPanel(boolean show) {
    }

    private void refreshUI() {
        // Does nothing until the SDK is initialized; with the customized meeting UI, the floating
        // window shows only while in a meeting on a resumed page and is hidden otherwise.
        if (!ZoomSDK.getInstance().isInitialized()) {
            return;
        }
        final MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        MeetingStatus status = meetingService.getMeetingStatus();

        if (ZoomSDK.getInstance().getMeetingSettingsHelper().isCustomizedMeetingUIEnabled()) {
            if (status == MeetingStatus.MEETING_STATUS_INMEETING && isResumed) {
                MeetingWindowHelper.getInstance().showMeetingWindow(requireActivity());
            } else {
                MeetingWindowHelper.getInstance().hiddenMeetingWindow(true);
            }
        }
    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int i, int i1) {
        // While connecting with the customized UI the meeting activity opens; every status change
        // then refreshes the floating window.
        if (!ZoomSDK.getInstance().isInitialized()) {
            return;
        }
        if (ZoomSDK.getInstance().getMeetingSettingsHelper().isCustomizedMeetingUIEnabled()) {
            if (meetingStatus == MeetingStatus.MEETING_STATUS_CONNECTING) {
                showMeetingUi();
            }
        }
        refreshUI();
    }

    private void showMeetingUi() {
        // The enable_rawdata setting in the UI_Setting preferences picks the raw-data meeting
        // activity; the default false picks the standard one, which gets the extra "from" set to
        // 1.
        if (ZoomSDK.getInstance().getMeetingSettingsHelper().isCustomizedMeetingUIEnabled()) {

            SharedPreferences preferences = requireActivity().getSharedPreferences("UI_Setting",
                    Context.MODE_PRIVATE);
            boolean enable = preferences.getBoolean("enable_rawdata", false);
            Intent intent;
            if (!enable) {
                intent = new Intent(requireActivity(), MyMeetingActivity.class);
                intent.putExtra("from", 1);
            } else {
                intent = new Intent(requireActivity(), RawDataMeetingActivity.class);
            }
            // SINGLE_TOP reuses the meeting activity if it is already on top instead of stacking
            // another.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    /**
     * Called from the meeting notification to return to the meeting; a non-activity context needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity, and returning true reports the tap as handled.
     */
    InMeetingNotificationHandle handle = (context, intent) -> {
        Intent newIntent = new Intent(context, MyMeetingActivity.class);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        newIntent.setAction("action.RETURN_TO_CONF");
        context.startActivity(newIntent);
        return true;
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the request code so the meeting window helper can act on results it asked for.
        MeetingWindowHelper.getInstance().onActivityResult(requestCode, requireActivity());
    }

    @Override
    public void onDestroyView() {
        // Drops the binding, then unregisters this fragment from the login callback and meeting
        // service and resets the init helper, so no Zoom callback reaches a fragment without a
        // view.
        binding = null;
        UserLoginCallback.getInstance().removeListener(this);
        if (ZoomSDK.getInstance().getMeetingService() != null) {
            ZoomSDK.getInstance().getMeetingService().removeListener(this);
        }
        InitAuthSDKHelper.getInstance().reset();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the rotation sensor when the fragment leaves its activity.
        FullScreenRotationSensor.release();
    }
}
