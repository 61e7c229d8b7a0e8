/*
 * Supplies an expandable list of milestones as groups and their actions as children from SQLite
 * cursors, with an optional text query that filters the actions. Group rows come from the cursor
 * given to a constructor; each group's children come from
 * OverviewFragment.getActionCursorWithQuery for that group's _id, and its completion count from
 * getMilestoneActionsCompleted. Done and current marks are derived from the current milestone and
 * action, the download's completed flag, the list of completed action ids and UserActionStatus
 * rows in the database. With a query set, groups with no matching action become hidden placeholder
 * views, and group views are then not recycled.
 */
package com.ralnevan.acto.ui.action_pack_detail;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorTreeAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.Action;
import com.ralnevan.acto.data.models.Milestone;
import com.ralnevan.acto.data.models.Milestone_Helper;
import com.ralnevan.acto.data.models.UserActionPackDownload;
import com.ralnevan.acto.databinding.ItemEmptyBinding;
import com.ralnevan.acto.databinding.ItemOverviewChildBinding;
import com.ralnevan.acto.databinding.ItemOverviewGroupBinding;

import java.util.ArrayList;
import java.util.List;

public class OverviewAdapter extends CursorTreeAdapter implements Filterable {

    /**
     * Every child view inflated by newChildView is appended here.
     */
    private List<View> rowViews = new ArrayList<>();
    /**
     * Null or empty means no filtering; only the second constructor sets it.
     */
    private String mQuery;
    private OverviewFragment overviewFragment;
    private SQLiteDatabase mDatabase;
    /**
     * Restricts the UserActionStatus lookup to this user's copy of the pack.
     */
    private int userDownloadID;
    /**
     * Supplies the completed flag and current milestone id used for group badges and child marks.
     */
    private UserActionPackDownload userDownload;
    /**
     * Null skips badge colouring on groups; child marks need it whenever currentAction is
     * non-null.
     */
    private Milestone currentMilestone;
    /**
     * When null, no done or current icon is set on any child row.
     */
    private Action currentAction;
    /**
     * Action ids shown as done regardless of the database; may be null.
     */
    private List<Integer> actionsCompleted;

    /**
     * Builds the adapter without a query, so every milestone and action is shown.
     */
    OverviewAdapter(Cursor cursor, Context context, OverviewFragment overviewFragment, SQLiteDatabase db, int userDownloadID, UserActionPackDownload userDownload, Milestone currentMilestone, Action currentAction, List<Integer> actionsCompleted) {
        super(cursor, context);
        this.overviewFragment = overviewFragment;
        mDatabase = db;
        this.userDownloadID = userDownloadID;
        this.userDownload = userDownload;
        this.currentMilestone = currentMilestone;
        this.currentAction = currentAction;
        this.actionsCompleted = actionsCompleted;
    }

    /**
     * Same as the first constructor but with a query that filters actions and hides milestones
     * without matches.
     */
    OverviewAdapter(Cursor cursor, Context context, OverviewFragment overviewFragment, String query, SQLiteDatabase db, int userDownloadID, UserActionPackDownload userDownload, Milestone currentMilestone, Action currentAction, List<Integer> actionsCompleted) {
        super(cursor, context);
        this.mQuery = query;
        this.overviewFragment = overviewFragment;
        mDatabase = db;
        this.userDownloadID = userDownloadID;
        this.userDownload = userDownload;
        this.currentMilestone = currentMilestone;
        this.currentAction = currentAction;
        this.actionsCompleted = actionsCompleted;
    }

    @Override
    protected Cursor getChildrenCursor(Cursor groupCursor) {
        Cursor actionCursor;
        // An empty query is passed on as null, the same as having no query.
        if (mQuery != null && !mQuery.isEmpty()) {
            actionCursor = overviewFragment.getActionCursorWithQuery(groupCursor.getInt(groupCursor.getColumnIndex("_id")), mDatabase, mQuery);
        } else {
            actionCursor = overviewFragment.getActionCursorWithQuery(groupCursor.getInt(groupCursor.getColumnIndex("_id")), mDatabase, null);
        }
        return actionCursor;
    }

    @Override
    protected View newGroupView(Context context, Cursor cursor, boolean isExpanded, ViewGroup parent) {
        // A group stays visible unless a query is set and finds no action in this milestone.
        boolean isVisible = true;
        if (mQuery != null && !mQuery.isEmpty()) {
            // This cursor is only used for its row count and is closed right away; the child rows
            // come from getChildrenCursor.
            Cursor actionCursor = overviewFragment.getActionCursorWithQuery(cursor.getInt(cursor.getColumnIndex("_id")), mDatabase, mQuery);
            if (actionCursor.getCount() > 0) {
                // The value is set for matching groups and passed to bindGroupView.
                isExpanded = true;
            } else {
                isVisible = false;
            }
            if (actionCursor != null) {
                actionCursor.close();
            }
        }

        if (isVisible == true) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            ItemOverviewGroupBinding itemGroupBinding = ItemOverviewGroupBinding.inflate(inflater, parent, false);
            View groupView = itemGroupBinding.getRoot();
            bindGroupView(groupView, context, cursor, isExpanded);
            return groupView;
        } else {
            // A hidden placeholder fills the group's slot without showing anything.
            ItemEmptyBinding itemEmptyBinding = ItemEmptyBinding.inflate(LayoutInflater.from(context), parent, false);
            View emptyView = itemEmptyBinding.getRoot();
            emptyView.setVisibility(View.GONE);
            return emptyView;
        }
    }

    @Override
    protected void bindGroupView(View view, Context context, Cursor cursor, boolean isExpanded) {

        // Only the full group layout holds the badge, so views lacking it skip all binding here.
        View overviewBadgeImage = view.findViewById(R.id.overview_badge);
        if (overviewBadgeImage != null) {
            final TextView overViewGroupTextName = (TextView) view.findViewById(R.id.overview_group_name);
            final TextView overViewGroupTextNumber = (TextView) view.findViewById(R.id.overview_group_number);

            //get Badge number
            int milestoneNumber = cursor.getInt(cursor.getColumnIndex("sequence_number"));
            int milestoneActionsCount = cursor.getInt(cursor.getColumnIndex("actions_count"));
            int milestoneId = cursor.getInt(cursor.getColumnIndex("_id"));

            overViewGroupTextName.setText(cursor.getString(cursor.getColumnIndex("milestone_name")));
            overViewGroupTextNumber.setText(String.valueOf(milestoneNumber));
            if (currentMilestone != null) {
                boolean status = false;
                // A milestone counts as done when its sequence is below the current milestone's or
                // the whole download is completed; e.g. with current milestone 3, milestones 1 and
                // 2 get the done badge and 3 does not. userDownload must be non-null whenever
                // currentMilestone is.
                if ((milestoneNumber < currentMilestone.getSequenceNumber()) || userDownload.getCompleted() != 0) {
                    status = true;
                }
                if (status == true) {
                    overviewBadgeImage.setBackground(ContextCompat.getDrawable(context, R.drawable.overview_white_circle_done));
                    overViewGroupTextNumber.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    overviewBadgeImage.setBackground(ContextCompat.getDrawable(context, R.drawable.overview_white_circle));
                    overViewGroupTextNumber.setTextColor(ContextCompat.getColor(context, R.color.charcoal_solid));
                }
            }
            // Show count of actions completed in group(Milestone)
            final TextView overviewGroupTextCount = (TextView) view.findViewById(R.id.overview_group_count);
            // Shown as completed over total, e.g. 2/5 when two of five actions are done.
            overviewGroupTextCount.setText(overviewFragment.getMilestoneActionsCompleted(milestoneId) + "/" + milestoneActionsCount);
            // The tag holds the milestone id for code that reads the row later.
            view.setTag(cursor.getInt(cursor.getColumnIndex("_id")));
        }
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        try {
            // With a query, whether a group is hidden is decided in newGroupView, so views are not
            // reused across groups.
            if (mQuery != null && !mQuery.isEmpty()) {
                convertView = null;
            }
            return super.getGroupView(groupPosition, isExpanded, convertView, parent);
        } catch (IllegalStateException e) {
            ItemEmptyBinding itemEmptyBinding = ItemEmptyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            View emptyView = itemEmptyBinding.getRoot();
            emptyView.setVisibility(View.GONE);
            return emptyView;
        }
    }

    @Override
    protected View newChildView(Context context, Cursor cursor, boolean isLastChild, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        ItemOverviewChildBinding itemChildBinding = ItemOverviewChildBinding.inflate(inflater, parent, false);
        View childView = itemChildBinding.getRoot();

        bindChildView(childView, context, cursor, isLastChild);
        rowViews.add(childView);

        return childView;
    }

    @Override
    protected void bindChildView(View view, Context context, Cursor cursor, boolean isLastChild) {

        final TextView childTextView = (TextView) view.findViewById(R.id.overview_child_name);
        final ImageView childDoneImageView = (ImageView) view.findViewById(R.id.overview_child_done);
        final ImageView childCurrentImageView = (ImageView) view.findViewById(R.id.overview_child_current);

        // Views without the name view are left as they are.
        if (childTextView != null) {
            childTextView.setText(cursor.getString(cursor.getColumnIndex("action_name")));
            int actionId = cursor.getInt(cursor.getColumnIndex("action_id"));
            int sequenceNumber = cursor.getInt(cursor.getColumnIndex("sequence_number"));
            // The tag holds the action id for code that reads the row later.
            view.setTag(actionId);

            int milestoneID = cursor.getInt(cursor.getColumnIndex("milestone_id"));
            // The child's milestone is loaded to compare its sequence with the current
            // milestone's.
            Milestone milestone = Milestone_Helper.getMilestone(milestoneID, mDatabase);

            // Retrieve UserActionStatus entry and complete time date
            SQLiteDatabase database = BackendManager.getInstance().openDatabase();
            String cursorQuery = "action_id = " + actionId + " AND completion_time IS NOT NULL AND " +
                    "user_action_pack_download_id = " + userDownloadID;
            Cursor userActionStatusCursor = database.query("UserActionStatus", new String[]{"completion_time"}, cursorQuery, null, null, null, null);
            // Without the milestone row or a current action, neither icon is changed, so a reused
            // view keeps its previous icons.
            if (milestone != null && currentAction != null) {
                // Checks run in order: the given completed list, then a UserActionStatus row with
                // a completion time, then position relative to the current action.
                if (actionsCompleted != null && actionsCompleted.contains(actionId)) {
                    childDoneImageView.setImageResource(R.drawable.svg_check_complete);
                } else if (cursor.getCount() != 0 && userActionStatusCursor.getCount() != 0) {
                    childDoneImageView.setImageResource(R.drawable.svg_check_complete);
                } else if ((milestone.getMilestoneID() != currentMilestone.getMilestoneID()
                        && milestone.getSequenceNumber() < currentMilestone.getSequenceNumber())
                        || (milestone.getMilestoneID() == currentMilestone.getMilestoneID()
                        && sequenceNumber < currentAction.getSequenceNumber())
                        || (
                        userDownload.getCompleted() != 0
                )
                ) {
                    // Reached when the action lies in an earlier milestone, comes earlier in the
                    // current milestone, or the download is completed; e.g. with current milestone
                    // sequence 2 and current action sequence 4, action 3 of milestone 2 or any
                    // action of milestone 1 is checked, while action 5 of milestone 2 stays
                    // unchecked.
                    childDoneImageView.setImageResource(R.drawable.svg_check_complete);
                } else {
                    childDoneImageView.setImageResource(R.drawable.svg_check_incomplete);
                }
                // The current marker compares the download's current milestone id with the child's
                // milestone and the current action's sequence with the child's, so it marks at
                // most the one matching action.
                int userDownloadCurrentMilestoneID = userDownload.getCurrentMilestoneID();
                int cursorMilestone = cursor.getInt(cursor.getColumnIndex("milestone_id"));
                if (userDownloadCurrentMilestoneID == cursorMilestone && currentAction.getSequenceNumber() == cursor.getInt(cursor.getColumnIndex("sequence_number"))) {
                    childCurrentImageView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the row layout the same whether or not the
                    // marker shows.
                    childCurrentImageView.setVisibility(View.INVISIBLE);
                }
            }
            // The status cursor is closed whether or not the icons were set.
            if (userActionStatusCursor != null) {
                userActionStatusCursor.close();
            }
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        try {
            // Same fallback as for groups: an IllegalStateException from the base class yields a
            // hidden empty view.
            return super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        } catch (IllegalStateException e) {
            ItemEmptyBinding itemEmptyBinding = ItemEmptyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            View emptyView = itemEmptyBinding.getRoot();
            emptyView.setVisibility(View.GONE);
            return emptyView;
        }
    }
}
