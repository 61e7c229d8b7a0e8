/*
 * Fills each row of a list of the user's action packs from a database cursor: title, image,
 * progress, due or completion date, current action and bookmark state. newView only inflates the
 * layout, while bindView reads the cursor row and sets every view. It calls MyActionPackFragment
 * for bookmark display, network checks and request subscription, and reads the local Actions table
 * for the current action name. Image and continue clicks go to
 * ActionPackFlowListener.openOverview, and the bookmark toggle updates both the local database and
 * the backend.
 */
package com.ralnevan.acto.ui.action_pack;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import at.grabner.circleprogress.CircleProgressView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.Action;
import com.ralnevan.acto.data.models.ActionPackBookmark;
import com.ralnevan.acto.data.models.Action_Helper;
import com.ralnevan.acto.data.models.UserActionPackDownload_Helper;
import com.ralnevan.acto.databinding.ItemMyActionPackNewBinding;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.offline.GlideImageCache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class MyActionPackCursorAdapter extends CursorAdapter {
    private MyActionPackFragment myActionPackFragment;
    private ActoInterface.ActionPackFlowListener mListener;
    /**
     * Compared with 1 throughout bindView: only that value shows due dates and overdue colours,
     * and hides the current action of completed packs.
     */
    private int mDomainType;
    /**
     * Holds only the binding of the most recently inflated row; bindView rebinds from the view it
     * is given instead, since rows are recycled and this field may belong to a different row.
     */
    private ItemMyActionPackNewBinding itemMyActionPackNewBinding;

    MyActionPackCursorAdapter(Context context, Cursor cursor, MyActionPackFragment myActionPackFragment, ActoInterface.ActionPackFlowListener mListener, int domainType) {
        super(context, cursor);
        this.myActionPackFragment = myActionPackFragment;
        this.mListener = mListener;
        this.mDomainType = domainType;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        itemMyActionPackNewBinding = ItemMyActionPackNewBinding.inflate(layoutInflater, parent, false);
        return itemMyActionPackNewBinding.getRoot();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        ItemMyActionPackNewBinding itemMyActionPackNewBinding = ItemMyActionPackNewBinding.bind(view);
        ImageView imgActionPack = itemMyActionPackNewBinding.imgActionPack;
        CircleProgressView myActionPackPercentage = itemMyActionPackNewBinding.myActionPackPercentage;
        ImageView myActionPackNewAp = itemMyActionPackNewBinding.myActionPackNewAp;
        TextView myActionPackContinue = itemMyActionPackNewBinding.myActionPackContinue;
        TextView titleActionPack = itemMyActionPackNewBinding.titleActionPack;
        ImageView myActionPackBookmarked = itemMyActionPackNewBinding.myActionPackBookmarked;


        int actionsCount = cursor.getInt(cursor.getColumnIndex("actions_count"));
        int actionPackId = cursor.getInt(cursor.getColumnIndex("action_pack_id"));
        int actionPackDownloadId = cursor.getInt(cursor.getColumnIndex("user_action_pack_download_id"));
        int currentActionId = cursor.getInt(cursor.getColumnIndex("current_action_id"));
        String actionPackName = cursor.getString(cursor.getColumnIndex("action_pack_name"));
        int outerThemeColor;
        // A colour string needs at least seven characters, as in #1A2B3C, to be passed to
        // Color.parseColor here; anything shorter, including an empty or blank value, falls back
        // to the app theme colour.
        if(cursor.getString(cursor.getColumnIndex("theme_color")).trim().length()<7){
            outerThemeColor = Color.parseColor(UserManagement.getAppThemeColor(context));
        }else{
            outerThemeColor = Color.parseColor(cursor.getString(cursor.getColumnIndex("theme_color")));
        }
        titleActionPack.setText(actionPackName);
        myActionPackFragment.setupBookmark(myActionPackBookmarked, cursor.getInt(cursor.getColumnIndex("bookmarked")));
        // The toggle reads the current state from the image's tag, which must hold an Integer for
        // the cast: 1 becomes 0 and any other value becomes 1. The new value is shown, written to
        // the local download row and sent to the backend before the success message; offline,
        // nothing changes and only a warning is shown.
        myActionPackBookmarked.setOnClickListener((view1)-> {
            if(myActionPackFragment.isNetworkConnected()) {
                int bookmarksValue = (int) (myActionPackBookmarked.getTag()) == 1 ? 0 : 1;
                myActionPackFragment.setupBookmark(myActionPackBookmarked, bookmarksValue);
                UserActionPackDownload_Helper.patchBookmarked(actionPackDownloadId, bookmarksValue, BackendManager.getInstance().openDatabase());
                myActionPackFragment.bindObservableAndSubscribe(BackendManager.getInstance().patchBookmark(actionPackDownloadId,new ActionPackBookmark(bookmarksValue)), myActionPackFragment.getNothingSubscriber());
                if (bookmarksValue == 1) {
                    mListener.showSuccessMessage(context.getString(R.string.action_pack_bookmarked));
                } else {
                    mListener.showSuccessMessage(context.getString(R.string.action_pack_unbookmarked));
                }
            }
            else
                mListener.showWarningMessage(context.getResources().getString(R.string.no_internet_connection));
        });
        String path = cursor.getString(cursor.getColumnIndex("my_action_packs_image_url"));

        // RESOURCE caching keeps the decoded image on disk, and the circular progress drawable is
        // shown until the load finishes.
        Glide.with(context).load(path)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(GlideImageCache.showCircularProgressDrawable(context, 2)).into(imgActionPack);

        imgActionPack.setOnClickListener((view1) -> {
            mListener.openOverview(actionPackId, actionPackDownloadId);
        });

        myActionPackContinue.setOnClickListener((view2) -> {
            mListener.openOverview(actionPackId, actionPackDownloadId);
        });

        int completed = cursor.getInt(cursor.getColumnIndex("completed"));
        int daysOverdue = cursor.getInt(cursor.getColumnIndex("days_overdue"));
        int actionsCompleted = cursor.getInt(cursor.getColumnIndex("actions_completed"));

        // The float cast avoids integer division, which would give 0 for any partial progress; the
        // result is truncated, so 3 of 8 actions gives 37.5, shown as 37.
        int completionPercentage = (int) (((float)actionsCompleted / actionsCount)*100);
        final int BLACK = ContextCompat.getColor(context,R.color.black);
        final int ERROR_COLOR = ContextCompat.getColor(context,R.color.error_color);

        // Any completed action shows the progress circle, otherwise the new-pack icon; each branch
        // hides the other view so a recycled row never shows both, and overdue colouring applies
        // only for domain type 1.
        if (actionsCompleted > 0) {
            myActionPackPercentage.setValue(completionPercentage);
            myActionPackPercentage.setVisibility(View.VISIBLE);
            myActionPackNewAp.setVisibility(View.GONE);

            if (daysOverdue > 0 && mDomainType == 1) {
                myActionPackPercentage.setBarColor(ERROR_COLOR);
                myActionPackPercentage.setInnerContourColor(BLACK);
                myActionPackPercentage.setOuterContourColor(BLACK);
            }else {
                myActionPackPercentage.setBarColor(BLACK);
                myActionPackPercentage.setInnerContourColor(BLACK);
                myActionPackPercentage.setOuterContourColor(BLACK);
            }
            myActionPackContinue.setText(R.string.continues);
        } else {
            myActionPackNewAp.setVisibility(View.VISIBLE);
            myActionPackPercentage.setVisibility(View.GONE);

            if(daysOverdue > 0 && mDomainType == 1){
                myActionPackNewAp.setImageResource(R.drawable.svg_new_ap_overdue);
            }else{
                myActionPackNewAp.setImageResource(R.drawable.svg_new_ap);
            }

            myActionPackContinue.setText(R.string.get_started);
        }

        String dueDate = cursor.getString(cursor.getColumnIndex("due_date"));
        TextView myActionPackDueByTitle = itemMyActionPackNewBinding.myActionPackDueByTitle;
        TextView myActionPackDueBy = itemMyActionPackNewBinding.myActionPackDueBy;
        TextView myActionPackCurrentActionName = itemMyActionPackNewBinding.myActionPackCurrentActionName;
        TextView myActionPackCurrentActionNameTitle = itemMyActionPackNewBinding.myActionPackCurrentActionNameTitle;

        if (mDomainType == 1) {
            myActionPackDueByTitle.setVisibility(View.VISIBLE);
            myActionPackDueBy.setVisibility(View.VISIBLE);
            // Cleared first so a row without a due date does not keep the date text of a recycled
            // row.
            myActionPackDueBy.setText("");
            if (!StringDataHelper.isNull(dueDate)) {
                myActionPackDueBy.setText(StringDataHelper.getActionPackDueDate(dueDate));
                if (daysOverdue > 0) {
                    myActionPackDueByTitle.setTextColor(ERROR_COLOR);
                    myActionPackDueBy.setTextColor(ERROR_COLOR);
                } else if (daysOverdue == 0 && completed != 1) {
                    myActionPackDueBy.setText(R.string.today);
                    myActionPackDueBy.setTextColor(BLACK);
                    myActionPackDueByTitle.setTextColor(BLACK);
                } else {
                    myActionPackDueByTitle.setTextColor(BLACK);
                    myActionPackDueBy.setTextColor(BLACK);
                }
            }
        } else {
            myActionPackDueByTitle.setVisibility(View.GONE);
            myActionPackDueBy.setVisibility(View.GONE);
        }

        // Completion overrides the due-date fields set above: the title becomes the completed
        // label and the value becomes the completion date.
        if (completed == 1) {
            String completion_date_string = cursor.getString(cursor.getColumnIndex("completion_date"));
            SimpleDateFormat plainFormatter_1 = new SimpleDateFormat("EEE, LLL d, yyyy");

            Date completionDate = null;
            // The stored timestamp is parsed as GMT, while plainFormatter_1 keeps the default time
            // zone, so the shown day is in the local zone; a parse failure is only logged and
            // leaves an empty date.
            if (completion_date_string != null) {
                SimpleDateFormat zonePreservedFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                zonePreservedFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                try {
                    completionDate = zonePreservedFormatter.parse(completion_date_string);
                    Calendar cal = Calendar.getInstance();
                    zonePreservedFormatter.setTimeZone(cal.getTimeZone());

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            String completionDateDisplay;
            if (completionDate != null) {
                completionDateDisplay = plainFormatter_1.format(completionDate);
            } else {
                completionDateDisplay = "";
            }
            myActionPackDueByTitle.setTextColor(BLACK);
            myActionPackDueByTitle.setText(R.string.completed);
            myActionPackDueBy.setTextColor(BLACK);
            myActionPackDueBy.setText(completionDateDisplay);

            // Completed packs in domain type 1 hide the current action; other domain types still
            // look it up by current_action_id.
            if (mDomainType == 1) {
                myActionPackCurrentActionNameTitle.setVisibility(View.GONE);
                myActionPackCurrentActionName.setVisibility(View.GONE);
            } else {
                myActionPackCurrentActionNameTitle.setVisibility(View.VISIBLE);
                myActionPackCurrentActionName.setVisibility(View.VISIBLE);

                Action action = new Action();
                // Only the first matching row is read; with no match the default-constructed
                // Action supplies the name, and the cursor is closed either way.
                Cursor cursor_2 = BackendManager.getInstance().openDatabase().query("Actions", null,
                        "action_id" + " = " + currentActionId, null, null, null, null);
                if (cursor_2.getCount() != 0) {
                    cursor_2.moveToFirst();
                    action = Action_Helper.cursorToAction(cursor_2);
                }
                cursor_2.close();
                myActionPackCurrentActionName.setText(action.getActionName());
            }

            myActionPackPercentage.setBarColor(BLACK);
            myActionPackPercentage.setInnerContourColor(BLACK);
            myActionPackPercentage.setOuterContourColor(BLACK);
            myActionPackContinue.setText(R.string.review);
        } else {
            // Resetting the title here matters because the completed branch rewrites it and views
            // are recycled between rows.
            myActionPackDueByTitle.setText(R.string.due_by);
            myActionPackCurrentActionNameTitle.setVisibility(View.VISIBLE);
            myActionPackCurrentActionName.setVisibility(View.VISIBLE);
            Action action = new Action();
            Cursor cursor_2;
            cursor_2 = BackendManager.getInstance().openDatabase().query("Actions", null,
                    "action_id" + " = " + currentActionId, null, null, null, null);
            if (cursor_2.getCount() != 0) {
                cursor_2.moveToFirst();
                action = Action_Helper.cursorToAction(cursor_2);
            }
            cursor_2.close();
            myActionPackCurrentActionName.setText(action.getActionName());
        }
        // Applied on every bind, so the bottom border always takes the colour chosen from
        // theme_color or the app fallback.
        itemMyActionPackNewBinding.borderActionPackBottom.setBackgroundColor(outerThemeColor);

    }

}
