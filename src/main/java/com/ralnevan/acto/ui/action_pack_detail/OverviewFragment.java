/*
 * Shows the overview screen for one downloaded action pack: a header with the pack's title,
 * colour, thumbnail and completion percentage, a main button, and an expandable list of active
 * milestones whose children are their actions. onCreateView reads the pack and download IDs from
 * the arguments and loads the matching records from the local database. It then builds the list
 * through initUI and refreshes the download's action statuses from the backend, expanding a
 * milestone once that finishes. A search bar, typed or spoken, rebuilds the list adapter with a
 * filter. Taps go out through the host activity's ActionFlowListener.
 */
package com.ralnevan.acto.ui.action_pack_detail;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.Action;
import com.ralnevan.acto.data.models.ActionPack;
import com.ralnevan.acto.data.models.ActionPack_Helper;
import com.ralnevan.acto.data.models.Action_Helper;
import com.ralnevan.acto.data.models.Milestone;
import com.ralnevan.acto.data.models.Milestone_Helper;
import com.ralnevan.acto.data.models.OnboardVideoDetails;
import com.ralnevan.acto.data.models.UserActionPackDownload;
import com.ralnevan.acto.data.models.UserActionPackDownload_Helper;
import com.ralnevan.acto.data.models.UserActionStatus;
import com.ralnevan.acto.data.models.UserCertificationStatus;
import com.ralnevan.acto.data.models.UserCertificationStatus_Helper;
import com.ralnevan.acto.databinding.FragmentOverviewBinding;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.ui.main.LanguageSelectFragment;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.ui.main.OnBoardVideoFragment;
import com.ralnevan.acto.ui.voice_search.VoiceSearchDialog;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.PermissionsHelper;
import com.ralnevan.acto.viewmodel.UserOnBoardViewModel;
import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Besides being a fragment, it serves as the voice-search callback, the language dialog's video
 * callback, and the search field's editor-action and text listener, so search input arrives
 * through the override methods below.
 */
public class OverviewFragment extends BaseDeepFragment implements
        ActoInterface.AudioSearchListener,
        LanguageSelectFragment.OnBoardVideoListener,
        EditText.OnEditorActionListener,
        TextWatcher {

    ExpandableListView listView;
    EditText searchEditText;
    private FragmentOverviewBinding binding;
    private ActionPack actionPack;
    /**
     * Replaced rather than updated whenever the search text changes, and set again on the list
     * each time.
     */
    private OverviewAdapter mOverviewAdapter;
    /**
     * The host activity, cast in onAttach; every push to an action or intro screen goes through
     * it.
     */
    private ActoInterface.ActionFlowListener mListener;
    private SQLiteDatabase mDatabase;
    /**
     * Both IDs come from the arguments bundle, so they survive re-creation of the fragment.
     */
    private int actionPackID;
    private int userDownloadID;
    private UserOnBoardViewModel userOnBoardViewModel;
    private int selectedLanguageId;
    /**
     * The milestone named by the download's current milestone ID; the completion subscriber uses
     * its name to choose which group to expand.
     */
    private Milestone currentMilestone;
    /**
     * The first action the user has not yet completed, or the download's recorded current action
     * when findFirstIncompleteAction finds nothing else; null makes the main button go back.
     */
    private Action currentAction;
    private UserActionPackDownload userDownload;
    private ArrayList<String> mileStoneName;
    /**
     * Whole percent from 0 to 100, set in initUI and read when the status download completes.
     */
    private int percentageCompleted;
    /**
     * IDs of completed actions in the last milestone counted by getMilestoneActionsCompleted; it
     * is handed to each new adapter as it stands at that moment.
     */
    private List<Integer> actionsCompleted;
    private ImageView showCertificationBtn;
    /**
     * Cached from the database or the server by configCertificateBtn, then passed to the
     * certificate screen.
     */
    private UserCertificationStatus certificationStatus;

    /**
     * The only method to obtain the instance of a particular OverviewFragment.
     * This method guarantees proper initialization of the fragment and bundling
     * of the parameters.
     *
     * @param actionPackID               the ID of the Action Pack being viewed
     * @param userActionPackDownloadID   the ID of the userDownload that we are
     *                                   viewing the overview for.
     * @return The overview fragment.
     */
    public static OverviewFragment getInstance(int actionPackID, int userActionPackDownloadID) {
        // The keys written here must match the keys read in onCreateView.
        Bundle args = new Bundle();
        args.putInt("actionPackID", actionPackID);
        args.putInt("userActionPackDownloadID", userActionPackDownloadID);

        OverviewFragment fragment = new OverviewFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Specified in {@link BaseDeepFragment BaseDeepFragment}.
     */
    @Override
    public String getToolbarTitle() {
        return getString(R.string.overview);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws ClassCastException if the host activity does not implement ActionFlowListener.
        mListener = (ActoInterface.ActionFlowListener) activity;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentOverviewBinding.inflate(inflater, container, false);

        showActionBar();

        bindViews();

        /*
         * Fetch the IDs and the stored records. If any of them is missing,
         * MainActivity is told about it so it can recover.
         */
        try {
            // The statements in this block depend on each other in order: the download must be
            // loaded before its current milestone is read, and findFirstIncompleteAction reads
            // both userDownload and userDownloadID. If the download is missing, the
            // NullPointerException skips the remaining lookups and they stay null.
            actionPackID         = requireArguments().getInt("actionPackID");
            userDownloadID       = requireArguments().getInt("userActionPackDownloadID");
            mDatabase     = BackendManager.getInstance().openDatabase();
            actionPack    = ActionPack_Helper.getActionPack(actionPackID, mDatabase);
            userDownload  = UserActionPackDownload_Helper.getUserActionPackDownload(
                    userDownloadID,
                    mDatabase);
            currentMilestone = Milestone_Helper.getMilestone(
                    userDownload.getCurrentMilestoneID(),
                    mDatabase);
            // The value returned is an action ID, which is then loaded as a full Action record.
            currentAction = Action_Helper.getActionById(findFirstIncompleteAction(), mDatabase);
        } catch (NullPointerException exception) {

            ((MainActivity)requireActivity()).actionDetailNullPointer(
                    actionPackID,
                    8675309);

        }

        // If the pack row is absent, a forced reload is requested for it and the database is read
        // once more; initUI pops this screen if it is still null.
        if (actionPack == null) {
            BackendManager.addActionPackForceReload(actionPackID);
            actionPack = ActionPack_Helper.getActionPack(actionPackID, mDatabase);
        }

        userOnBoardViewModel = new ViewModelProvider(this).get(UserOnBoardViewModel.class);

        // A stored value of 0 means no language has been picked yet.
        selectedLanguageId = PreferenceManager.getDefaultSharedPreferences(requireActivity()).getInt("selected_language_id", 0);
        userOnBoardViewModel.getUserOnBoardedStatus(UserManagement.retrieveUserProfile(requireActivity()).getUserID())
                .observe(getViewLifecycleOwner(), user -> {

                    if (user == null) return;
                    // Onboarding runs only while the user's pack onboarding flag is 0. Without a
                    // language, the non-cancelable language dialog is shown first, with this
                    // fragment as its video listener; otherwise the video opens straight away.
                    if (user.getActionPackOnboarded() == 0) {

                        if (selectedLanguageId == 0) {
                            LanguageSelectFragment languageSelectFragment = new LanguageSelectFragment();
                            languageSelectFragment.setOnBoardVideoListener(this);
                            languageSelectFragment.show(requireActivity().getSupportFragmentManager(), null);
                            languageSelectFragment.setCancelable(false);
                        } else {
                            showOnBoardVideo(getActivity());
                        }

                    }

                });

        initUI();

        // Stored statuses for this download are cleared before the new download starts. The
        // subscriber only acts when the stream completes, so errors and individual items are
        // ignored.
        BackendManager.getInstance().clearUserActionStatuses(userDownloadID);
        BackendManager.getInstance().downloadUserActionStatuses(userDownloadID)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(getCompletionSubscriber());

        return binding.getRoot();
    }

    private void bindViews() {
        listView = binding.overviewListview;
        searchEditText = binding.includeLayout.searchEditText;
        searchEditText.setOnEditorActionListener(this);
        searchEditText.addTextChangedListener(this);
        // Back closes the search bar, clear empties the field, and the mic button starts voice
        // input.
        binding.includeLayout.btnBack.setOnClickListener(v -> closeSearch());
        binding.includeLayout.btnCleanView.setOnClickListener(v -> clearSearch());
        binding.includeLayout.btnVoiceSearch.setOnClickListener(v -> startVoiceSearch());
    }

    @Override
    public void showOnBoardVideo(FragmentActivity activity) {
        // The observer runs again each time the LiveData emits while the view lifecycle is active.
        userOnBoardViewModel.getOnBoardVideoUrl(selectedLanguageId)
                .observe(getViewLifecycleOwner(), onboardVideoDetails -> {
                    // Uses the third video returned; nothing is shown when there is none.
                    if (onboardVideoDetails.size() < 3) return;
                    // The video gets a fixed overview name, and the same index, 2, is passed to
                    // the video fragment.
                    OnboardVideoDetails videoDetails = onboardVideoDetails.get(2);
                    videoDetails.setVideoName(getString(R.string.my_overview_video_name));
                    OnBoardVideoFragment onBoardVideoFragment = OnBoardVideoFragment
                            .Companion.getInstance(videoDetails, 2);
                    onBoardVideoFragment.show(requireActivity().getSupportFragmentManager(), null);
                    onBoardVideoFragment.setCancelable(false);
                });
    }

    /**
     * setup the UI
     */
    private void initUI() {

        ViewTreeObserver vto = listView.getViewTreeObserver();
        // Runs on every layout pass, placing the group expand indicator 100 pixels in from the
        // list's right edge.
        vto.addOnGlobalLayoutListener(() -> listView.setIndicatorBoundsRelative(
                listView.getRight() - 100,
                listView.getWidth()));

        // The adapter receives both the milestone cursor for the groups and the fragment itself,
        // so it can ask for child cursors through getActionCursorWithQuery.
        mOverviewAdapter = new OverviewAdapter(
                getMilestoneCursor(actionPackID, mDatabase),
                getActivity(), this, mDatabase, userDownloadID, userDownload, currentMilestone, currentAction, actionsCompleted);

        listView.setAdapter(mOverviewAdapter);


        /*
         * sets the text of the button on the overview page
         */
        if (userDownload.getCompleted() == 1) {
            // The order of these checks matters. A finished pack reads "review" and an unfinished
            // one "continue", but any download with fewer than one completed action reads "get
            // started" instead, whichever label was set first.
            binding.overviewCurrentActionText.setText(R.string.review);
        } else {
            binding.overviewCurrentActionText.setText(R.string.continues);
        }

        if (userDownload.getActionsCompleted() < 1) {
            binding.overviewCurrentActionText.setText(R.string.get_started);
        }

        binding.overviewCurrentActionButton.setOnClickListener(v -> {

            // A finished pack restarts from its first action: action sequence 1 in milestone
            // sequence 1. With no such row, firstActionId stays 0 and that ID is pushed.
            if (userDownload.getCompleted() == 1) {
                String query = "SELECT action_id FROM Actions " +
                               "LEFT JOIN Milestone ON (Actions.milestone_id = Milestone.milestone_id) " +
                               "WHERE (Actions.action_pack_id = " + actionPackID + ") " +
                               "AND (Actions.sequence_number = 1) " +
                               "AND (Milestone.sequence_number = 1)";
                Cursor cursor = mDatabase.rawQuery(query, null);
                int firstActionId = 0;
                cursor.moveToFirst();
                if (cursor.getCount() > 0)
                    firstActionId = cursor.getInt(cursor.getColumnIndex("action_id"));
                cursor.close();
                mListener.pushActionDetail(firstActionId,
                        userDownloadID);
            } else if (currentAction == null) {
                requireActivity().onBackPressed();
            } else {
                mListener.pushActionDetail(
                        currentAction.getActionID(),
                        userDownloadID);
            }
        });

        if (actionPack != null) {
            /*
             * set up the header
             */
            if (actionPack.getThemeColor() != null) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse,
                // such as a hex value without a leading '#'.
                binding.overviewHeader.getRoot()
                        .setBackgroundColor(Color.parseColor(actionPack.getThemeColor()));
            } else {
                binding.overviewHeader.getRoot()
                        .setBackgroundColor(UserManagement.getThemeColor(requireActivity()));
            }

            binding.overviewHeader.overviewTitle.setText(actionPack.getActionPackName());

            // Float division, then truncation: 3 of 8 actions gives 0.375 * 100 = 37.5, shown as
            // 37%. With zero actions in the pack, 0 completed gives NaN, which casts to 0, while
            // any other count gives Integer.MAX_VALUE.
            percentageCompleted = (int) (userDownload.getActionsCompleted()
                                         / (float) actionPack.getActionsCount()
                                         * 100f);

            binding.overviewHeader.overviewProgress.setProgress(percentageCompleted);

            binding.overviewHeader.overviewProgressLabel.setText(percentageCompleted + "%");
        } else {
            // Without a pack record the screen cannot be drawn, so it is removed from the back
            // stack.
            requireActivity().getSupportFragmentManager().popBackStack();
        }

        /*
         * set up the listeners for interactions
         */

        listView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            if (listView.isGroupExpanded(groupPosition)) {
                listView.collapseGroup(groupPosition);
            }

            // The group row's tag is read as an Integer milestone ID, which the adapter is
            // expected to set.
            int milestoneID = (Integer) v.getTag();
            Milestone_Helper.getMilestone(milestoneID, mDatabase);

            // Returning false lets ExpandableListView carry out its own expand or collapse after
            // this listener.
            return false;
        });

        // Gives accordion behaviour: when one group opens, every other group is collapsed, so at
        // most one milestone shows its actions.
        listView.setOnGroupExpandListener(groupPosition -> {
            // keep only the expanded group open
            if (mOverviewAdapter == null) return;
            for (int i = 0; i < mOverviewAdapter.getGroupCount(); i++) {
                if (groupPosition != i) {
                    listView.collapseGroup(i);
                }
            }
        });

        listView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            // The child row's tag holds the action ID, and the detail screen opens for it within
            // this download.
            int actionID = (int) v.getTag();

            int userID = UserManagement.retrieveUserProfile(requireActivity()).getUserID();
            String actionPackName = userDownload.getActionPack().getActionPackName();
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date = new Date();
            System.out.println(dateFormat.format(date));
            mListener.pushActionDetail(
                    actionID,
                    userDownload.getId());

            return false;
        });

        binding.overviewHeader.overviewThumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Glide loads the download's image URL asynchronously into the header thumbnail, with a
        // center-crop transformation.
        Glide.with(requireActivity())
                .load(userDownload.getActionImageUrl())
                .centerCrop()
                .into(binding.overviewHeader.overviewThumbnail);

        binding.overviewHeader.infoActionPack.setOnClickListener(view -> mListener.pushIntroActionPack(userDownload.getId()));

        showCertificationBtn = binding.overviewHeader.overviewActionPackCertificate;
        // Must run after showCertificationBtn is assigned, since every branch touches the button.
        configCertificateBtn();
    }

    /**
     * Sets visibility and connections on the certification button.
     *
     * The button is hidden and disabled unless:
     *     1. ActionPack has a certifications indicator other than 0.
     *     2. The current user download has been marked complete.
     * If no certification status is stored yet, it is fetched from the server first.
     */

    private void configCertificateBtn() {

        // Each condition here hides the button and removes its click listener: no pack, a
        // certification indicator of 0, or a download not marked complete.
        if(actionPack == null || actionPack.getCertificationsIndicator()==0 || userDownload.getCompleted()==0) {
            showCertificationBtn.setVisibility(View.INVISIBLE);
            showCertificationBtn.setEnabled(false);
            showCertificationBtn.setOnClickListener(null);
        }
        else {

            certificationStatus = UserCertificationStatus_Helper.getUserCertificationStatusByUserDownloadID(userDownloadID,
                mDatabase);
            // When no status is stored locally it is fetched first. onNext stores the result in
            // the database, and onCompleted calls this method again, so the second pass finds the
            // stored row and shows the button.
            if (certificationStatus==null) {
                // certification status is not in DB
                BackendManager.getInstance().getUserCertificationStatus(userDownloadID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserCertificationStatus>() {
                            @Override
                            public void onCompleted() {
                                configCertificateBtn();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a failed fetch the button stays hidden and inert.
                                showCertificationBtn.setVisibility(View.INVISIBLE);
                                showCertificationBtn.setEnabled(false);
                                showCertificationBtn.setOnClickListener(null);
                            }

                            @Override
                            public void onNext(UserCertificationStatus userCertificationStatus) {
                                certificationStatus = userCertificationStatus;

                                UserCertificationStatus_Helper
                                        .insertUserCertificationStatus(userCertificationStatus, mDatabase);
                            }
                        });
            }
            else {
                // Shown and enabled only when a stored or fetched status exists; a tap opens the
                // certificate screen with that status.
                showCertificationBtn.setVisibility(View.VISIBLE);
                showCertificationBtn.setEnabled(true);
                showCertificationBtn.setOnClickListener(v1 ->
                    openFragment(CertificationFragment.getInstance(certificationStatus)));
            }

        }
    }

    /*
     * Once the user action statuses have been downloaded, expands the first
     * milestone if the pack is complete, otherwise the current milestone.
     */
    public Subscriber<UserActionStatus> getCompletionSubscriber() {
        return new Subscriber<UserActionStatus>() {
            @Override
            public void onCompleted() {
                // Reads the percentage set in initUI. A finished pack opens the first group;
                // otherwise the group matching the current milestone is found and opened.
                if (percentageCompleted == 100) {
                    listView.expandGroup(0, true);
                } else {
                    // make current milestone visible
                    if (actionPack == null || currentMilestone == null) return;
                    String currentMilestoneName = currentMilestone.getMilestoneName();
                    if (currentMilestoneName == null) {
                        // A current milestone with no name makes the screen leave the back stack.
                        requireActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        // Milestone names are collected in the same filter and order the adapter
                        // uses, so a name's index is its group position. indexOf returns the first
                        // match, or -1 if the name is missing.
                        Cursor mileStoneCursor = getMilestoneCursor(actionPack.getActionPackID(), mDatabase);
                        mileStoneCursor.moveToFirst();
                        mileStoneName = new ArrayList<>();
                        for (int i = 0; i < mileStoneCursor.getCount(); i++) {
                            mileStoneName.add(mileStoneCursor.getString(mileStoneCursor.getColumnIndex("milestone_name")));
                            mileStoneCursor.moveToNext();
                        }
                        mileStoneCursor.close();

                        try{
                            int milestonePosition = mileStoneName.indexOf(currentMilestoneName);
                            listView.expandGroup(milestonePosition, true);
                        } catch(Exception e) {
                            e.printStackTrace();
                        }


                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(UserActionStatus userActionStatus) {
            }
        };
    }

    /**
     * Returns the Milestone cursor for the given ActionPack.
     *
     * @param actionPackID the action pack whose milestones we're getting
     * @param mDatabase    the reference to our database
     * @return a {@link Cursor} containing the information
     */

    public Cursor getMilestoneCursor(int actionPackID, SQLiteDatabase mDatabase) {
        // Only active milestones of the pack are returned, ordered by sequence_number. The "_id"
        // alias supplies the column that Android cursor adapters require.
        return mDatabase.query("Milestone",
                new String[]{
                        "milestone_id as _id",
                        "action_pack_id",
                        "milestone_name",
                        "active",
                        "sequence_number",
                        "actions_count"
                },
                "action_pack_id = " +
                actionPackID +
                " AND active <> 0 ",
                null,
                null,
                null,
                "sequence_number");
    }

    /**
     * Returns a Cursor for the list of child actions in the row specified by
     * milestoneID. If search text is given, only actions whose action_name
     * contains it are returned.
     *
     * @param milestoneID the ID of the milestone in which we're looking
     * @param mDatabase   a reference to our database
     * @param searchText  this augments our query to find only actions that match
     *                    the text entered from the user
     * @return the cursor containing the appropriate actions
     */
    public Cursor getActionCursorWithQuery(int milestoneID,
                                           SQLiteDatabase mDatabase,
                                           String searchText) {
        // Only active actions of the milestone are returned, ordered by their sequence number,
        // with the action ID also aliased as _id.
        String query = "SELECT Actions.action_id as _id, Actions.action_id, Actions.milestone_id, " +
                       "Actions.action_name, Actions.active, Actions.sequence_number, Actions.milestone_id " +
                       "FROM Actions WHERE (Actions.milestone_id = " +
                       milestoneID +
                       " AND Actions.active <> 0 ) ";

        String[] selectionArgs = null;
        // The search text is bound as a parameter with % wildcards, so "wat" matches "Save water".
        // SQLite LIKE ignores case for ASCII letters by default. A null text leaves the filter
        // off, and an empty text matches every action.
        if (searchText != null) {
            query += "AND (action_name LIKE ?) ";
            selectionArgs = new String[]{"%" + searchText + "%"};
        }
        query += "ORDER BY Actions.sequence_number";
        return mDatabase.rawQuery(query, selectionArgs);
    }

    /**
     * Counts the completed actions of the given milestone and stores their
     * IDs in actionsCompleted.
     */
    protected int getMilestoneActionsCompleted(int milestoneID) {
        // Opens its own database handle through BackendManager instead of using the mDatabase
        // field.
        SQLiteDatabase mDatabase = BackendManager.getInstance().openDatabase();

        // The list is replaced on every call, so it holds only the IDs from the last milestone
        // counted. For example, if a milestone has actions 5, 6 and 7 and only 5 and 7 are
        // complete, it returns 2 and the list becomes [5, 7].
        actionsCompleted = new ArrayList<>();
        ArrayList<Integer> actionIDs = Action_Helper.getActionsIDsInMilestone(milestoneID,
                mDatabase);
        int result = 0;
        for (int i = 0; i < actionIDs.size(); i++) {
            if (Action_Helper.isCompletedAction(actionIDs.get(i), mDatabase)) {
                actionsCompleted.add(actionIDs.get(i));
                result++;
            }
        }

        return result;
    }

    // MARK: - SEARCH CODE

    /*
     * adds the options menu
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /*
     *  ends editing mode on search bar
     */
    protected void closeSearch() {
        // Same reveal call as the search menu item, except that the last flag is false.
        searchViewCircleReveal(getActivity(),
                               binding.layoutSearch,
                               searchEditText,
                                   ((AppCompatActivity) requireActivity()).getSupportActionBar(),
                                   1,
                                   true,
                                   false);
    }

    /*
     * Clears the search bar's TextEdit
     */
    protected void clearSearch() {
        searchEditText.setText("");
    }

    /*
     * Performs the voice speech -> text input functionality.
     * Asks for the audio permission first if it has not been granted.
     */
    protected void startVoiceSearch() {
        // Without RECORD_AUDIO permission it only asks for it, and the user must tap again once it
        // is granted. With permission, the keyboard is hidden and the dialog is shown with this
        // fragment as its listener.
        if (ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            PermissionsHelper.checkAudioSearchPermision(requireActivity());
        } else {
            closeSoftKeyBoard(searchEditText);
            VoiceSearchDialog voiceSearchDialog = new VoiceSearchDialog();
            voiceSearchDialog.show(requireActivity().getSupportFragmentManager(), "VoiceSearchDialog");
            voiceSearchDialog.setSearchListener(this);

        }
    }

    /*
     * The callback for the speech to text implementation, puts the text into the TextEdit field
     * then moves the cursor to the end of the text.
     */
    @Override
    public void setSearchText(String text) {
        // setText fires afterTextChanged, so spoken text filters the list just as typed text does.
        searchEditText.setText(text);
        searchEditText.setSelection(searchEditText.getText().length());
    }

    @Override
    public void removeProgress() {

    }

    /**
     * The voice button shows only when UserManagement.isFeatureThere(131, ...) is true.
     */
    public void openSearchBox(View layoutSearch) {
        ((AppCompatActivity) requireActivity()).getSupportActionBar().hide();
        layoutSearch.setVisibility(View.VISIBLE);
        showSoftKeyBoard(searchEditText);
        binding.includeLayout.btnVoiceSearch.setVisibility(
                UserManagement.isFeatureThere(131, requireActivity())
                ? View.VISIBLE
                : View.GONE);
    }

    protected void onTextChange(CharSequence newText) {
        // Trimmed text decides the mode. Whitespace alone counts as empty: it hides the clear
        // button and rebuilds an unfiltered adapter. Any other text builds an adapter with the
        // filter. If the pack record is missing, the pack ID is taken from currentAction.
        String text = newText.toString().trim();

        if (text.isEmpty()) {
            binding.includeLayout.btnCleanView.setVisibility(View.GONE);
            mOverviewAdapter = new OverviewAdapter(
                    getMilestoneCursor(actionPack != null
                                               ? actionPack.getActionPackID()
                                               : currentAction.getActionPackID(), mDatabase),
                    getActivity(), this,
                    mDatabase, userDownloadID, userDownload, currentMilestone, currentAction, actionsCompleted);
        } else {
            binding.includeLayout.btnCleanView.setVisibility(View.VISIBLE);
            mOverviewAdapter = new OverviewAdapter(
                    getMilestoneCursor(actionPack != null
                                               ? actionPack.getActionPackID()
                                               : currentAction.getActionPackID(), mDatabase),
                    getActivity(), this,
                    text,
                    mDatabase, userDownloadID, userDownload, currentMilestone, currentAction, actionsCompleted);
        }
        listView.setAdapter(mOverviewAdapter);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The list is rebuilt on each edit, so it filters as the user types.
        onTextChange(s);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled, and only then does this return true; other
        // actions fall through to default handling. This text is not trimmed, unlike the text used
        // in onTextChange.
        String newText = v.getText().toString();
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager mgr = (InputMethodManager) requireActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
            if (newText.isEmpty()) {
                // Clearing the group cursor on an empty submit empties the list.
                mOverviewAdapter.setGroupCursor(null);
                mOverviewAdapter.notifyDataSetChanged();
            } else {
                mOverviewAdapter = new OverviewAdapter(
                        getMilestoneCursor(actionPack.getActionPackID(), mDatabase),
                        requireActivity(), this, newText, mDatabase, userDownloadID, userDownload,
                        currentMilestone, currentAction, actionsCompleted);
                listView.setAdapter(mOverviewAdapter);

                // A non-empty submitted search is also posted to the backend with the value 1. The
                // callback object passed here is not otherwise used in this class.
                BackendManager.getInstance().postUserSearchResult(newText, 1).enqueue(
                        new SimpleCallbackObject());
            }
            handled = true;
        }
        return handled;
    }

    public void closeSearchBox(View layoutSearch) {
        // Clearing the field already triggers onTextChange, which rebuilds an unfiltered adapter;
        // the adapter is then built and set again below.
        searchEditText.setText("");
        layoutSearch.setVisibility(View.GONE);
        closeSoftKeyBoard(searchEditText);
        ((AppCompatActivity) requireActivity()).getSupportActionBar().show();
        mOverviewAdapter = new OverviewAdapter(
                getMilestoneCursor(actionPack.getActionPackID(), mDatabase),
                getActivity(), this,
                mDatabase, userDownloadID, userDownload, currentMilestone, currentAction, actionsCompleted);
        listView.setAdapter(mOverviewAdapter);
    }

    /*
     * Opens the search bar when the search button from the menu is
     * selected by the user
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item opens the bar, but every item still passes on to the superclass.
        if (item.getItemId() == R.id.search_buttom) {

            searchViewCircleReveal(requireActivity(),
                    binding.layoutSearch,
                    searchEditText,
                    ((AppCompatActivity) requireActivity()).getSupportActionBar(),
                    1,
                    true,
                    true);
            item.expandActionView();
            binding.includeLayout.btnVoiceSearch.setVisibility(
                    UserManagement.isFeatureThere(131, requireActivity())
                    ? View.VISIBLE
                    : View.GONE);
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     * @return(pKey) the first id that is incomplete, or the download's
     * current action if none is found
     */
    private int findFirstIncompleteAction() {
        int pKey = 0;
        // The download's stored current action is the fallback. It is returned unchanged when
        // nothing is completed yet, or when every action in the pack is completed.
        pKey = userDownload.getCurrentActionID();
        String queryCompletedActions = "SELECT DISTINCT action_id FROM UserActionStatus WHERE " +
                                       "(completion_time IS NOT NULL) " +
                                       "AND " +
                                       "(user_action_pack_download_id = " + userDownloadID + ")";
        Cursor userActionStatusCursor = mDatabase.rawQuery(queryCompletedActions, null);

        if (userActionStatusCursor.getCount() != 0) {
            // some actions are already completed
            userActionStatusCursor.moveToFirst();
            // Completed action IDs are copied in cursor order and then joined into an SQL list;
            // for example, IDs 1 and 4 become "(1, 4)".
            int[] actionsIDDone = new int[userActionStatusCursor.getCount()];
            for (int i = 0; i < userActionStatusCursor.getCount(); i++) {
                actionsIDDone[i] = userActionStatusCursor
                        .getInt(userActionStatusCursor.getColumnIndex("action_id"));
                userActionStatusCursor.moveToNext();
            }

            StringBuilder builder = new StringBuilder();
            builder.append("(");
            for (int i = 0; i < actionsIDDone.length; i++) {
                builder.append(actionsIDDone[i]);
                if (i != actionsIDDone.length - 1) {
                    builder.append(", ");
                }
            }
            builder.append(")");

            // Returns the pack's remaining actions ordered by milestone sequence, then action
            // sequence, so the first row is the earliest incomplete action in reading order.
            String queryNonCompletedAction = "SELECT Actions.action_id FROM Actions " +
                                             "LEFT JOIN Milestone ON (Actions.milestone_id = Milestone.milestone_id) " +
                                             "WHERE " + "(Actions.action_pack_id = " +
                                             userDownload.getActionPackID() + ") " + "AND " +
                                             "(Actions.action_id " + "NOT IN" + builder.toString() +
                                             ") " +
                                             "ORDER BY Milestone.sequence_number, Actions.sequence_number";

            Cursor nextIncompleteActionCursor = mDatabase
                    .rawQuery(queryNonCompletedAction, null);

            if (nextIncompleteActionCursor.getCount() != 0) {
                // there exist next non-completed action
                nextIncompleteActionCursor.moveToFirst();
                pKey = nextIncompleteActionCursor
                        .getInt(nextIncompleteActionCursor.getColumnIndex("action_id"));
            }
            nextIncompleteActionCursor.close();
        }

        userActionStatusCursor.close();

        return pKey;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Reports the time spent on the overview page to the backend, then resets the timing
        // fields inherited from BaseDeepFragment so the next visit starts from zero.
        BackendManager.getInstance().postUserSession(
                getActivity(),
                GlobalConstants.OVERVIEW_PAGE_ID,
                "Overview page",
                timeSpent)
                      .enqueue(new SimpleCallbackObject());

        startTime = null;
        timeSpent = 0;

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy. Code
        // that uses binding after this point would get a NullPointerException.
        binding = null;
        super.onDestroyView();
    }
}
