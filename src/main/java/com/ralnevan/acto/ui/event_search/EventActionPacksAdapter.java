/*
 * Builds one list row for each action pack, and fetches that pack's per-user download record from
 * the SQLite database while building it. A row shows the pack's name, image and theme-colour
 * border. It also shows a bookmark toggle that writes straight to the database, plus progress,
 * due-date and current-action details. Taps on the body or the continue label call openOverview on
 * the listener. Domain type 1 shows the due date and colours overdue packs red; other types hide
 * the due-date views. Completed packs then replace the due details with the completion date and a
 * review label.
 */
package com.ralnevan.acto.ui.event_search;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.models.Action;
import com.ralnevan.acto.data.models.ActionPack;
import com.ralnevan.acto.data.models.Action_Helper;
import com.ralnevan.acto.data.models.UserActionPackDownload;
import com.ralnevan.acto.data.models.UserActionPackDownload_Helper;
import com.ralnevan.acto.databinding.ItemMyActionPackNewBinding;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class EventActionPacksAdapter extends BaseAdapter {
    private List<ActionPack> actionPacks;
    private Context context;
    private EventSearchListener eventSearchListener;
    /**
     * Compared only against 1, which turns on the due-date views and overdue colouring.
     */
    private int mDomainType;

    /**
     * Read from during getView for download records and current actions, and written to when a
     * bookmark is toggled.
     */
    private SQLiteDatabase db;


    public EventActionPacksAdapter(Context context, EventSearchListener eventSearchListener, List<ActionPack> actionPacks, SQLiteDatabase db, int mDomainType) {
        this.context = context;
        this.eventSearchListener = eventSearchListener;
        this.actionPacks = actionPacks;
        this.db = db;
        this.mDomainType = mDomainType;
    }

    @Override
    public int getCount() {
        return actionPacks.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, so each binding below starts from the layout's
        // default state.
        ItemMyActionPackNewBinding itemMyActionPackNewBinding =
                ItemMyActionPackNewBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        View v = itemMyActionPackNewBinding.getRoot();

        ActionPack actionPack =  actionPacks.get(i);
        // The download record gives this user's progress, bookmark flag, dates and current action
        // for the pack.
        UserActionPackDownload uapd = UserActionPackDownload_Helper.getUAPDByActionPackID(actionPack.getActionPackID(), db);

        final TextView titleActionPack = itemMyActionPackNewBinding.titleActionPack;
        final ImageView myActionPackBookmarked = itemMyActionPackNewBinding.myActionPackBookmarked;
        final ImageView imgActionPack = itemMyActionPackNewBinding.imgActionPack;
        final TextView myActionPackContinue = itemMyActionPackNewBinding.myActionPackContinue;
        final TextView myActionPackDueByTitle = itemMyActionPackNewBinding.myActionPackDueByTitle;
        final TextView myActionPackDueBy = itemMyActionPackNewBinding.myActionPackDueBy;
        final TextView myActionPackCurrentActionNameTitle =
                itemMyActionPackNewBinding.myActionPackCurrentActionNameTitle;
        final TextView myActionPackCurrentActionName =
                itemMyActionPackNewBinding.myActionPackCurrentActionName;

        final View borderActionPackBottom = itemMyActionPackNewBinding.borderActionPackBottom;
        final ImageView myActionPackNewAp = itemMyActionPackNewBinding.myActionPackNewAp;
        int numberOfActions = actionPack.getActionsCount();
        final int actionPackID = actionPack.getActionPackID();
        int currentActionID = uapd.getCurrentActionID();
        final int uapdID = uapd.getId();
        String apName = actionPack.getActionPackName();
        String apThemeColor = actionPack.getThemeColor();
        int apBackgroundColor;
        try {
            // A theme colour string that Color cannot parse falls back to the fixed colour below,
            // used for the bottom border.
            apBackgroundColor = Color.parseColor(apThemeColor);
        } catch (IllegalArgumentException e) {
            apBackgroundColor = Color.parseColor("#14988B");
        }
        titleActionPack.setText(apName);
        //region bookmark section
        int bookmarked = uapd.getBookmarked();
        setupBookmark(myActionPackBookmarked, bookmarked);
        myActionPackBookmarked.setOnClickListener(v12 -> {
            // The tag holds the flag currently shown. A tag of 1 becomes 0 and any other value
            // becomes 1; the image is updated before the new flag is stored in the database.
            Integer isMyActionPackBookmarkedChecked = (Integer) myActionPackBookmarked.getTag();
            int newFlag = isMyActionPackBookmarkedChecked == 1 ? 0 : 1;
            setupBookmark(myActionPackBookmarked, newFlag);
            UserActionPackDownload_Helper.patchBookmarked(uapdID, newFlag, db);
        });
        //endregion
        String imageURI = actionPack.getMyActionPacksImageUrl();
        Glide.with(imgActionPack.getContext())
                .load(imageURI)
                .fitCenter()
                .into(imgActionPack);
        LinearLayout tide = v.findViewById(R.id.my_action_pack_tide);
        tide.setOnClickListener(v1 -> eventSearchListener.openOverview(actionPackID, uapdID));

        int isCompleted = uapd.getCompleted();
        int numOfDaysOverdue = uapd.getDaysOverdue();
        int actionsCompleted = uapd.getActionsCompleted();
        // Float division truncated to an int, so 3 of 8 actions gives 37.5, shown as 37. A zero
        // action count does not throw here.
        final int completionRate = (int) ((float) actionsCompleted / (float) numberOfActions * 100f);
        final int day_count_black = context.getResources().getColor(android.R.color.black);
        final int red_color = context.getResources().getColor(android.R.color.holo_red_light);

        myActionPackContinue.setOnClickListener(v13 -> {

            eventSearchListener.openOverview(actionPackID, uapdID);
        });

        // Packs with some progress show the percentage ring and the continue label. Packs with
        // none show the new badge and the get-started label.
        if (actionsCompleted > 0) {
            itemMyActionPackNewBinding.myActionPackPercentage.setValue(completionRate);
            itemMyActionPackNewBinding.myActionPackPercentage.setVisibility(View.VISIBLE);
            // Red bar only when the pack is overdue and the domain type is 1.
            if (numOfDaysOverdue > 0 && mDomainType == 1) {
                itemMyActionPackNewBinding.myActionPackPercentage.setBarColor(red_color);
                itemMyActionPackNewBinding.myActionPackPercentage.setInnerContourColor(day_count_black);
                itemMyActionPackNewBinding.myActionPackPercentage.setOuterContourColor(day_count_black);
            } else {
                itemMyActionPackNewBinding.myActionPackPercentage.setBarColor(day_count_black);
                itemMyActionPackNewBinding.myActionPackPercentage.setInnerContourColor(day_count_black);
                itemMyActionPackNewBinding.myActionPackPercentage.setOuterContourColor(day_count_black);
            }
            myActionPackNewAp.setVisibility(View.GONE);
            myActionPackContinue.setText(R.string.continues);
        } else {
            myActionPackNewAp.setVisibility(View.VISIBLE);
            itemMyActionPackNewBinding.myActionPackPercentage.setVisibility(View.GONE);
            if (numOfDaysOverdue > 0 && mDomainType == 1) {
                myActionPackNewAp.setImageResource(R.drawable.svg_new_ap_overdue);
            } else {
                myActionPackNewAp.setImageResource(R.drawable.svg_new_ap);
            }
            myActionPackContinue.setText(R.string.get_started);
        }

        //region DueBy section
        String dueDate = uapd.getDueDate();
        if (mDomainType == 1) {
            myActionPackDueByTitle.setVisibility(View.VISIBLE);
            myActionPackDueBy.setVisibility(View.VISIBLE);
            // When the due date is null or empty, the due text and its colours stay as the layout
            // defines them.
            if (!StringDataHelper.isNull(dueDate)) {
                //trim due date to show only date section without dash
                SimpleDateFormat desiredFormat = new SimpleDateFormat("EEE, LLL d, yyyy");
                // The stored date is read as GMT. desiredFormat uses the device's default zone, so
                // the date shown is the local calendar day.
                SimpleDateFormat fromUserFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                fromUserFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                String formatted = "";
                Date formattedDate = null;
                // Changing fromUserFormat's zone after parsing has no effect on the output, which
                // comes from desiredFormat.
                try {
                    formattedDate = fromUserFormat.parse(dueDate);
                    final TimeZone tz = Calendar.getInstance().getTimeZone();
                    fromUserFormat.setTimeZone(tz);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A date that fails to parse leaves the due text empty.
                if (null != formattedDate) {
                    formatted = desiredFormat.format(formattedDate);
                }

                myActionPackDueBy.setText(formatted);
                if (numOfDaysOverdue > 0) {
                    myActionPackDueByTitle.setTextColor(red_color);
                    myActionPackDueBy.setTextColor(red_color);
                } else if (numOfDaysOverdue == 0 && isCompleted != 1) {
                    myActionPackDueBy.setText(R.string.today);
                    myActionPackDueBy.setTextColor(day_count_black);
                    myActionPackDueByTitle.setTextColor(day_count_black);
                } else {
                    myActionPackDueByTitle.setTextColor(day_count_black);
                    myActionPackDueBy.setTextColor(day_count_black);
                }
            }

        } else {
            myActionPackDueByTitle.setVisibility(View.GONE);
            myActionPackDueBy.setVisibility(View.GONE);
        }
        //endregion

        if (isCompleted == 1) {
            String completionDate = uapd.getCompletionDate();
            String formatted = "";
            SimpleDateFormat desiredFormat = new SimpleDateFormat("EEE, LLL d, yyyy");
            Date formattedDate = null;
            // A missing or unparseable completion date leaves the completed text empty.
            if (completionDate != null) {
                SimpleDateFormat fromUserFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                fromUserFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                try {
                    formattedDate = fromUserFormat.parse(completionDate);
                    final TimeZone tz = Calendar.getInstance().getTimeZone();
                    fromUserFormat.setTimeZone(tz);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (null != formattedDate) {
                formatted = desiredFormat.format(formattedDate);
            }
            //region set completion date here
            myActionPackDueByTitle.setTextColor(day_count_black);
            myActionPackDueByTitle.setText(R.string.completed);
            myActionPackDueBy.setTextColor(day_count_black);
            myActionPackDueBy.setText(formatted);
            // For domain type 1, completed packs hide the current action. For other domain types
            // the action name is still looked up and shown.
            if (mDomainType == 1) {
                myActionPackCurrentActionNameTitle.setVisibility(View.GONE);
                myActionPackCurrentActionName.setVisibility(View.GONE);
            } else {
                myActionPackCurrentActionNameTitle.setVisibility(View.VISIBLE);
                myActionPackCurrentActionName.setVisibility(View.VISIBLE);
                //region find the action name for the current action to display
                Action currentAction = new Action();
                // Looks up the action row by its numeric id. If no row matches, the default Action
                // is kept, and its name is shown.
                Cursor actionCurrentFindCursor = db.query("Actions", null,
                        "action_id = " + currentActionID, null, null,
                        null, null);
                if (actionCurrentFindCursor.getCount() != 0) {
                    actionCurrentFindCursor.moveToFirst();
                    currentAction = Action_Helper.cursorToAction(actionCurrentFindCursor);
                }
                // The cursor is closed once it has been read, whether or not a row was found.
                actionCurrentFindCursor.close();
                myActionPackCurrentActionName.setText(currentAction.getActionName());
                //endregion
            }
            itemMyActionPackNewBinding.myActionPackPercentage.setBarColor(day_count_black);
            itemMyActionPackNewBinding.myActionPackPercentage.setInnerContourColor(day_count_black);
            itemMyActionPackNewBinding.myActionPackPercentage.setOuterContourColor(day_count_black);
            myActionPackContinue.setText(R.string.review);
            //endregion
        } else {
            //region Make Due by UI compatible with pm
            myActionPackDueByTitle.setText(R.string.due_by);
            //endregion
            myActionPackCurrentActionNameTitle.setVisibility(View.VISIBLE);
            myActionPackCurrentActionName.setVisibility(View.VISIBLE);
            //region find the action name for the current action to display
            Action currentAction = new Action();
            // Same lookup as in the completed branch, so unfinished packs show their current
            // action's name for every domain type.
            Cursor actionCurrentFindCursor = db.query("Actions", null,
                    "action_id = " + currentActionID, null, null,
                    null, null);
            if (actionCurrentFindCursor.getCount() != 0) {
                actionCurrentFindCursor.moveToFirst();
                currentAction = Action_Helper.cursorToAction(actionCurrentFindCursor);
            }
            actionCurrentFindCursor.close();
            myActionPackCurrentActionName.setText(currentAction.getActionName());
            //endregion
        }


        // The border is coloured last, using either the parsed theme colour or the fallback.
        borderActionPackBottom.setBackgroundColor(apBackgroundColor);

        return v;
    }

    /**
     * The flag is stored as the view's tag so the click handler can read the current state without
     * querying the database; 1 shows the checked icon and any other value shows the unchecked one.
     */
    private void setupBookmark(ImageView bookmarkedImage, int bookmarked) {
        bookmarkedImage.setTag(bookmarked);
        if (bookmarked == 1) {
            bookmarkedImage.setImageResource(R.drawable.svg_bookmark_checked);
        } else {
            bookmarkedImage.setImageResource(R.drawable.svg_bookmark_unchecked);
        }
    }
}
