/*
 * Shows the detail screen for one user's downloaded action pack, identified by the download id
 * passed through getInstance. onCreateView loads the download record, its action pack, current
 * action and current milestone from the local SQLite database. initUI then wires the pause,
 * restart and bookmark buttons and the two tabs. getThumbnailImage fetches the download again from
 * the backend, stores it locally and hands it to showDetail, which fills the statistics, status
 * and date fields. The pause and restart paths share the progressDialog field, which each click
 * sets just before subscribing and whichever subscriber finishes dismisses.
 */
package com.ralnevan.acto.ui.action_pack;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.Action;
import com.ralnevan.acto.data.models.ActionPack;
import com.ralnevan.acto.data.models.ActionPackBookmark;
import com.ralnevan.acto.data.models.ActionPack_Helper;
import com.ralnevan.acto.data.models.Action_Helper;
import com.ralnevan.acto.data.models.Milestone;
import com.ralnevan.acto.data.models.Milestone_Helper;
import com.ralnevan.acto.data.models.UserActionPackDownload;
import com.ralnevan.acto.data.models.UserActionPackDownload_Helper;
import com.ralnevan.acto.databinding.FragmentActionpackInfoBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.view.SweetAlert;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ActionPackDetailFragment extends BaseDeepFragment {
    private FragmentActionpackInfoBinding bindingFragmentActionPackInfo;
    private ActionPack actionPack;
    private Milestone currentMilestone;
    private Action currentAction;
    /**
     * Local download record loaded in onCreateView; its id keys every backend call made from this
     * screen.
     */
    private UserActionPackDownload userDownload;
    /**
     * Opened in onCreateView and opened again in the bookmark refresh before the fetched record is
     * written.
     */
    private SQLiteDatabase db;
    /**
     * Mirrors the download's pause flag. It is negated to build the next pause request and flipped
     * only after that request completes.
     */
    private boolean isPaused;
    /**
     * Read in initUI; the overdue and due-today status texts are set only when it equals 1.
     */
    private int mDomainType;
    /**
     * Set by each pause or restart click just before subscribing, and dismissed by the subscriber
     * that handles that request.
     */
    SweetAlertDialog progressDialog;
    TabHost tabHost;

    @Override
    public String getToolbarTitle() {
        return getString(R.string.actionpack_details);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * The id is stored in the arguments bundle so the platform can restore it when it recreates
     * the fragment; onCreateView reads it back.
     */
    public static ActionPackDetailFragment getInstance(int userAPDownloadId) {
        ActionPackDetailFragment myFragment = new ActionPackDetailFragment();

        Bundle args = new Bundle();
        args.putInt("userActionPackDownloadID", userAPDownloadId);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bindingFragmentActionPackInfo = FragmentActionpackInfoBinding.inflate(inflater, container, false);
        showActionBar();

        // A missing bundle or key falls back to id 0.
        int userAPDownloadID = getArguments() != null
                ? getArguments().getInt("userActionPackDownloadID", 0) : 0;
        db = BackendManager.getInstance().openDatabase();

        // These records must be loaded before initUI, which reads the theme color, name and pause
        // flag from them.
        userDownload = UserActionPackDownload_Helper.getUserActionPackDownload(userAPDownloadID, db);
        actionPack = ActionPack_Helper.getActionPack(userDownload.getActionPackID(), db);

        // The where clause is built by concatenating the current action id. When no row matches,
        // currentAction stays null and showDetail leaves the current action text unchanged.
        Cursor cursor = db.query("Actions", null, "action_id = " + userDownload.getCurrentActionID(),
                null, null, null, null);
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            currentAction = Action_Helper.cursorToAction(cursor);
        }
        cursor.close();

        currentMilestone = Milestone_Helper.getMilestone(userDownload.getCurrentMilestoneID(), db);

        // initUI runs first so the buttons are wired while the backend fetch is pending.
        // showDetail, called when that fetch emits, relies on currentMilestone set above.
        initUI();
        getThumbnailImage();

        return bindingFragmentActionPackInfo.getRoot();
    }

    private void initUI() {
        LinearLayout actionDetailLayout = bindingFragmentActionPackInfo.actionDetailLayout;
        GradientDrawable gd = new GradientDrawable();
        // The theme color string is parsed with Color.parseColor, so it must be a form that method
        // accepts, such as "#RRGGBB".
        gd.setColor(Color.parseColor(actionPack.getThemeColor()));
        actionDetailLayout.setBackgroundDrawable(gd);
        bindingFragmentActionPackInfo.title.setText(actionPack.getActionPackName());
        mDomainType = UserManagement.getDomainType(requireActivity());
        // A stored flag of 1 means paused; any other value counts as running.
        isPaused = userDownload.getIsPaused() == 1;

        // The button shows the action it will perform: resume with a play icon while paused, pause
        // with a pause icon otherwise.
        if (isPaused) {
            bindingFragmentActionPackInfo.pauseText.setText(R.string.resume);
            bindingFragmentActionPackInfo.pauseIamge.setImageResource(R.drawable.actionpack_detail_play);
        } else {
            bindingFragmentActionPackInfo.pauseText.setText(R.string.pause);
            bindingFragmentActionPackInfo.pauseIamge.setImageResource(R.drawable.action_pack_detail_pause);
        }

        bindingFragmentActionPackInfo.pauseButton.setOnClickListener(v -> {
            progressDialog = SweetAlert.createSweetProgress(getActivity());
            // Sends the opposite of the current state, e.g. isPaused false requests pause true.
            // The local flag and label change only in getSubscriberForPause once the request
            // completes.
            bindObservableAndSubscribe(BackendManager.getInstance().patchPause(!isPaused, userDownload.getId()).observeOn(AndroidSchedulers.mainThread()),
                    getSubscriberForPause());
        });

        bindingFragmentActionPackInfo.restartButton.setOnClickListener(v -> {
            SweetAlertDialog dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText(getString(R.string.restart_title));
            dialog.setContentText(getString(R.string.restart_message) + " " + actionPack.getActionPackName());
            dialog.setCancelText(getString(R.string.cancel));
            dialog.setConfirmText(getString(R.string.restart));
            dialog.setConfirmClickListener(sweetAlertDialog -> {
                progressDialog = SweetAlert.createSweetProgress(getActivity());
                // Restart is posted for the pack id and version, then the user's download list is
                // fetched and split into single items by Observable.from. getSubscriber ignores
                // the items and only closes the progress dialog or shows an error.
                bindObservableAndSubscribe(BackendManager.getInstance().postRestart(actionPack.getActionPackID(), actionPack.getVersionNo())
                                .concatMap(isCreated -> BackendManager.getInstance().getUserDownloadsMyAP())
                                .concatMap(Observable::from)
                                .observeOn(AndroidSchedulers.mainThread()),
                        getSubscriber());
                // The confirm dialog closes right after subscribing, without waiting for the
                // requests to finish.
                dialog.dismiss();
            });
            dialog.show();
        });

        ImageView imageView = bindingFragmentActionPackInfo.acitonPackDetailBookmarked;
        setupBookmark(imageView, userDownload.getBookmarked());
        bindingFragmentActionPackInfo.acitonPackDetailBookmarkedBtm.setOnClickListener(v -> {
            // The tag written by setupBookmark holds the flag currently shown. A click turns 1
            // into 0 and any other value into 1.
            int bookmarked = (int) imageView.getTag();
            int bookmarkFlag = 1;
            if (bookmarked == 1) {
                bookmarkFlag = 0;
            }
            int finalBookmarkFlag = bookmarkFlag;
            // The patch body carries the new flag. Emitted items are ignored, and only completion
            // starts the refresh below.
            bindObservableAndSubscribe(BackendManager.getInstance().patchBookmark(userDownload.getId(), new ActionPackBookmark(bookmarkFlag)), new Subscriber() {
                @Override
                public void onCompleted() {
                    // Once the patch completes, the download is fetched again and written to the
                    // local database. The icon switches to the requested flag, not the fetched
                    // value, once that fetch completes or fails.
                    bindObservableAndSubscribe(BackendManager.getInstance().getUserDownload(userDownload.getId()), new Subscriber<UserActionPackDownload>() {
                        @Override
                        public void onCompleted() {
                            setupBookmark(imageView, finalBookmarkFlag);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            setupBookmark(imageView, finalBookmarkFlag);
                        }

                        @Override
                        public void onNext(UserActionPackDownload userDownload) {
                            // The parameter shadows the userDownload field, so the field keeps the
                            // record loaded in onCreateView.
                            db = BackendManager.getInstance().openDatabase();
                            UserActionPackDownload_Helper.insertUserActionPackDownloadInDB(userDownload, db);
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    // A failed patch shows an alert and leaves the icon and tag unchanged.
                    SweetAlert.createSweetAlert(getActivity(), e);
                }

                @Override
                public void onNext(Object o) {

                }
            });
        });

        tabHost = bindingFragmentActionPackInfo.tabhost;
        // setup must run before addTab when the TabHost is not hosted by a TabActivity.
        tabHost.setup();
        // The tab strip takes the user's theme color. The left and right strips are cleared to
        // transparent so no edge lines show.
        int gdAlphaColor = UserManagement.getThemeColor(requireContext());
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(gdAlphaColor);
        // Initialize a TabSpec for each tab and add it to the TabHost
        tabHost.getTabWidget().setBackgroundColor(gdAlphaColor);
        tabHost.getTabWidget().setDrawingCacheBackgroundColor(gdAlphaColor);
        tabHost.getTabWidget().setRightStripDrawable(android.R.color.transparent);
        tabHost.getTabWidget().setLeftStripDrawable(android.R.color.transparent);

        String tagTitle = getString(R.string.aps_detail);
        String tagActivity = getString(R.string.aps_activity);

            // Each tab uses the view_tabhost_bg layout as its indicator, with its label set on
            // tabsText. The tab's tag is the localized label, and its content is the matching tab1
            // or tab2 view.
            View tabView1 = LayoutInflater.from(getContext()).inflate(R.layout.view_tabhost_bg, null);

            TextView tabText1 = (TextView) tabView1.findViewById(R.id.tabsText);
            tabText1.setText(tagTitle);
            TabHost.TabSpec spec1 = tabHost.newTabSpec(tagTitle).setIndicator(tabView1).setContent(R.id.tab1);
            tabHost.addTab(spec1);

            View childTabView = tabHost.getTabWidget().getChildAt((tabHost.getTabWidget().getTabCount() - 1));


            View tabView2 = LayoutInflater.from(getContext()).inflate(R.layout.view_tabhost_bg, null);
            TextView tabText2 = (TextView) tabView2.findViewById(R.id.tabsText);
            tabText2.setText(tagActivity);
            TabHost.TabSpec spec2 = tabHost.newTabSpec(tagActivity).setIndicator(tabView2).setContent(R.id.tab2);
            tabHost.addTab(spec2);

            View childTabView2 = tabHost.getTabWidget().getChildAt((tabHost.getTabWidget().getTabCount() - 1));
    }

    /**
     * Keeps the tag and the icon in step. The tag stores the flag that the click handler reads
     * later, and only the value 1 shows the checked icon.
     */
    private void setupBookmark(ImageView imageView, int bookmarked) {
        imageView.setTag(bookmarked);
        if (bookmarked == 1) {
            imageView.setImageResource(R.drawable.svg_bookmark_checked);
        } else {
            imageView.setImageResource(R.drawable.svg_bookmark_unchecked);
        }
    }

    /**
     * Each emitted record loads the pack image with Glide, is written to the local database and is
     * passed to showDetail. The progress bar hides on completion, while an error shows an alert
     * and leaves the bar visible.
     */
    private void getThumbnailImage() {
        bindObservableAndSubscribe(BackendManager.getInstance().getUserDownload(userDownload.getId()),
                new Subscriber<UserActionPackDownload>() {
                    @Override
                    public void onCompleted() {
                        bindingFragmentActionPackInfo.thumbnailProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SweetAlert.createSweetAlert(getActivity(), e);
                    }

                    @Override
                    public void onNext(UserActionPackDownload userDownload) {
                        Glide
                                .with(bindingFragmentActionPackInfo.actionpackDetailThumbnail.getContext())
                                .load(userDownload.getMyActionPacksImageUrl())
                                .fitCenter()
                                .centerCrop()
                                .into(bindingFragmentActionPackInfo.actionpackDetailThumbnail);
                        // Uses a database handle from BackendManager rather than the db field.
                        UserActionPackDownload_Helper.insertUserActionPackDownloadInDB(userDownload, BackendManager.getInstance().openDatabase());

                        showDetail(userDownload);
                    }
                });
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Used by restart. Progress is dismissed on completion and on error, where an alert is shown.
     */
    private Subscriber getSubscriber() {
        return new Subscriber() {
            @Override
            public void onCompleted() {
                progressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                SweetAlert.createSweetAlert(getActivity(), e);
            }

            @Override
            public void onNext(Object o) {

            }
        };
    }

    /**
     * On completion this flips isPaused and switches the label and icon to match, so the next
     * click sends the opposite request. On error it only closes the progress dialog and shows an
     * alert.
     */
    private Subscriber getSubscriberForPause() {
        return new Subscriber() {
            @Override
            public void onCompleted() {
                progressDialog.dismiss();
                // Flipping here rather than in the click handler keeps the local state unchanged
                // when the request fails.
                isPaused = !isPaused;
                if (isPaused) {
                    bindingFragmentActionPackInfo.pauseText.setText(R.string.resume);
                    bindingFragmentActionPackInfo.pauseIamge.setImageResource(R.drawable.actionpack_detail_play);
                } else {
                    bindingFragmentActionPackInfo.pauseText.setText(R.string.pause);
                    bindingFragmentActionPackInfo.pauseIamge.setImageResource(R.drawable.action_pack_detail_pause);
                }
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                SweetAlert.createSweetAlert(getActivity(), e);
            }

            @Override
            public void onNext(Object o) {

            }
        };
    }

    /**
     * Fills both tabs from a freshly fetched download plus the pack and milestone loaded in
     * onCreateView. currentMilestone is dereferenced without a null check, so it must have been
     * found.
     */
    public void showDetail(UserActionPackDownload userDownload) {
        bindingFragmentActionPackInfo.fiamActionDoneToday.setText(String.valueOf(userDownload.getActionsCompletedToday()));
        bindingFragmentActionPackInfo.fiamCurrentMilestone.setText(currentMilestone.getMilestoneName());
        if (currentAction != null) {
            bindingFragmentActionPackInfo.fiamCurrentAction.setText(currentAction.getActionName());
        }
        // Integer arithmetic truncates, e.g. 7 of 30 actions gives 700 / 30 = 23, shown as "23%".
        // Multiplying before dividing keeps partial progress from dropping to 0.
        String overallProgress = (userDownload.getActionsCompleted() * 100 / actionPack.getActionsCount()) + "%";
        bindingFragmentActionPackInfo.fiamOverallProgress.setText(overallProgress);

        bindingFragmentActionPackInfo.fiamActions.setText(userDownload.getActionsCompleted() + "/" + actionPack.getActionsCount());
        // Milestone progress uses the current milestone's sequence number as the count reached,
        // e.g. "2/5".
        bindingFragmentActionPackInfo.fiamMilestones.setText(currentMilestone.getSequenceNumber() + "/" + actionPack.getMilestonesCount());
        bindingFragmentActionPackInfo.fiamFeedbacksSubmitted.setText(String.valueOf(userDownload.getFeedbacksSubmitted()));
        // A negative average grade leaves the field as it was, so only a grade of zero or more is
        // displayed.
        if (Double.valueOf(userDownload.getAverageQuizGrade()) >= 0) {
            bindingFragmentActionPackInfo.fiamAvgQuizGrade.setText(String.valueOf(userDownload.getAverageQuizGrade()));
        }

        // Dates arrive as "yyyy-MM-dd HH:mm:ss" and are shown with only the date part. A value
        // that fails to parse leaves the field empty. Locale.ENGLISH keeps parsing and digits
        // independent of the device locale.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String startDate = "";
        try {
            startDate = sdf2.format(sdf1.parse(userDownload.getCreateDate()));
        } catch (ParseException e) {

        }
        bindingFragmentActionPackInfo.fiamStartDate.setText(startDate);

        // Completed status needs both the flag 1 and a non-null completion date; otherwise the
        // status comes from the overdue checks below.
        if (userDownload.getCompleted() == 1 && !StringDataHelper.isNull(userDownload.getCompletionDate())) {
            sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String completionDate = "";
            try {
                completionDate = sdf2.format(sdf1.parse(userDownload.getCompletionDate()));
            } catch (ParseException e) {

            }
            bindingFragmentActionPackInfo.fiamCompletionDate.setText(completionDate);
            bindingFragmentActionPackInfo.fiamStatus.setText(R.string.completed);
        } else {
            int daysOverdue = userDownload.getDaysOverdue();

            int overdue = getResources().getColor(android.R.color.holo_red_light);
            int newAPColor = getResources().getColor(android.R.color.holo_green_light);

            // Branches are tried in order: positive overdue days, then due today (0), then paused,
            // then no actions done yet, then in progress. A negative count such as -3 falls
            // through to the pause and progress checks. For domain types other than 1, the first
            // two branches set nothing.
            if(userDownload.getDaysOverdue() > 0) {
                if (mDomainType == 1) {
                    String dueDays = String.format(getString(R.string.over_due_days), daysOverdue);
                    // With exactly 1 overdue day the singular format replaces the plural one, e.g.
                    // 1 uses over_due_day and 4 keeps over_due_days.
                    if (userDownload.getDaysOverdue() > 1) {
                    } else {
                        dueDays = String.format(getString(R.string.over_due_day), daysOverdue);
                    }
                    bindingFragmentActionPackInfo.fiamStatus.setText(dueDays);
                    bindingFragmentActionPackInfo.fiamStatus.setTextColor(overdue);
                }
            } else if (daysOverdue == 0) {
                if (mDomainType == 1) {
                    bindingFragmentActionPackInfo.fiamStatus.setText(R.string.due_today);
                    bindingFragmentActionPackInfo.fiamStatus.setTextColor(overdue);
                }
            } else if (userDownload.getIsPaused() == 1) {
                bindingFragmentActionPackInfo.fiamStatus.setText(R.string.on_hold);
            } else if (userDownload.getActionsCompleted() == 0) {
                bindingFragmentActionPackInfo.fiamStatus.setText(R.string.new_action_pack);
                bindingFragmentActionPackInfo.fiamStatus.setTextColor(newAPColor);
            } else {
                bindingFragmentActionPackInfo.fiamStatus.setText(R.string.in_progress);
            }
        }

        // The due date is set only when one is present; otherwise the field keeps its layout text.
        if (!StringDataHelper.isNull(userDownload.getDueDate())) {
            sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String dueDate = "";
            try {
                dueDate = sdf2.format(sdf1.parse(userDownload.getDueDate()));
            } catch (ParseException e) {

            }
            bindingFragmentActionPackInfo.fiamDueDate.setText(dueDate);
        }

        // The description's <br> tags become line breaks for the TextView.
        bindingFragmentActionPackInfo.fmaDescription.setText(actionPack.getDescription().replace("<br>", "\n"));
        bindingFragmentActionPackInfo.fmaCreatedBy.setText(actionPack.getUserAlias());

        sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String updateDate = "";
        try {
            updateDate = sdf2.format(sdf1.parse(actionPack.getUpdateDate()));
        } catch (ParseException e) {

        }
        bindingFragmentActionPackInfo.fmaLastUpdate.setText(updateDate);

        sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String createDate = "";
        try {
            createDate = sdf2.format(sdf1.parse(actionPack.getCreateDate()));
        } catch (ParseException e) {

        }
        bindingFragmentActionPackInfo.fmaCreated.setText(createDate);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the time spent on this page, held in the inherited timeSpent field, under this
        // page's id. The reply is handled by SimpleCallbackObject.
        BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.MY_ACTION_PACK_DETAIL_PAGE_ID, "ActionPack Detail page", timeSpent).enqueue(new SimpleCallbackObject());
        // Resetting the inherited counters makes the next visible period start from zero, so the
        // same time is not reported twice.
        startTime = null;
        timeSpent = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The binding is dropped once the view is destroyed so it no longer holds the view
        // hierarchy.
        bindingFragmentActionPackInfo = null;
        super.onDestroyView();
    }
}
