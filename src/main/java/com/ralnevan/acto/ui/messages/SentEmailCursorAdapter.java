/*
 * Binds each sent-email row from MessageContents_Helper's sent-emails cursor into an
 * ItemSentEmailMessageBinding showing the recipient, subject, message, view count and a relative
 * date. Rows are read into MessageSentEmail objects. A null subject or message gets placeholder
 * text built from string resources and the stored user_full_name.
 */
package com.ralnevan.acto.ui.messages;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.models.MessageContents_Helper;
import com.ralnevan.acto.data.models.MessageSentEmail;
import com.ralnevan.acto.data.models.MessageSentEmail_Helper;
import com.ralnevan.acto.databinding.ItemSentEmailMessageBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class SentEmailCursorAdapter extends CursorAdapter {

    SentEmailCursorAdapter(Context context, SQLiteDatabase db) {
        super(context, MessageContents_Helper.getSentEmailsCursor(db, ""), false);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return ItemSentEmailMessageBinding.inflate(LayoutInflater.from(context), parent, false).getRoot();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        MessageSentEmail email = MessageSentEmail_Helper.getMessageSentEmailFromCursor(cursor);

        ItemSentEmailMessageBinding binding = ItemSentEmailMessageBinding.bind(view);

        SharedPreferences sp = UserManagement.getSharedPreferences(context);
        // Read on every bind; an absent name leaves the default empty string, so the null-message
        // text then starts directly with shared_a_file.
        String userFullName = sp.getString("user_full_name", "");

        // The to label goes through Html.fromHtml so any markup in the resource is rendered, and
        // append then adds the raw address after it.
        binding.txtToEmail.setText(Html.fromHtml(context.getResources().getString(R.string.to)));
        binding.txtToEmail.append(email.getToEmail());

        // The escaped &lt; and &gt; render as literal angle brackets around the no_subject text.
        if(email.getSubject() == null)
            binding.txtSubject.setText(Html.fromHtml("&lt;" + context.getResources().getString(R.string.no_subject) + "&gt;"));
        else
            binding.txtSubject.setText(email.getSubject());

        if(email.getMessage() == null){
            String text = userFullName + context.getString(R.string.shared_a_file);
            binding.txtMessage.setText(text);
        }else
            binding.txtMessage.setText(email.getMessage());

        int currentVisitCount = email.getVisits();
        // The count is bolded through Html; counts below 2, so 0 and 1, use the singular view
        // string, and 2 or more use views. For example, 3 renders as a bold 3 followed by the
        // views text.
        binding.txtVisits.setText(Html.fromHtml("<b>" + email.getVisits() + "</b> "));
        if(currentVisitCount < 2){
            binding.txtVisits.append(Html.fromHtml(context.getResources().getString(R.string.view)));
        }else{
            binding.txtVisits.append(Html.fromHtml(context.getResources().getString(R.string.views)));
        }

        String niceDateStr = "";
        // createDate is parsed as UTC "yyyy-MM-dd HH:mm:ss"; a ParseException leaves the date text
        // empty.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = format.parse(email.getCreateDate());
            TimeZone tz = TimeZone.getDefault();
            long gmtOffset = tz.getRawOffset();
            long millis = gmtOffset + (tz.inDaylightTime(date) ? tz.getDSTSavings() : 0);

            // Both calendars use the device default zone, so the day and year compared below are
            // already local, with no extra offset applied.
            Calendar currentCal = Calendar.getInstance();
            Calendar cal = Calendar.getInstance();
            String myFormat;
            SimpleDateFormat sdf;
            if(date != null){
                cal.setTimeInMillis(date.getTime());
                currentCal.setTimeInMillis(currentCal.getTimeInMillis());

                // Time only for today, month and day within this year, full date otherwise
                myFormat = "h:mm a";
                // For example, a row created three days earlier in the same year fails the day
                // test but passes the year test, so it shows as MMM-dd.
                if(cal.get(Calendar.DAY_OF_YEAR) != currentCal.get(Calendar.DAY_OF_YEAR)
                        || cal.get(Calendar.YEAR) != currentCal.get(Calendar.YEAR)){
                    myFormat = "yyyy-MM-dd";
                    if(cal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR))
                        myFormat = "MMM-dd";
                }

                // sdf has the default zone, so the text shows the local time of the parsed UTC
                // instant.
                sdf = new SimpleDateFormat(myFormat);
                niceDateStr = sdf.format(date);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        binding.txtDate.setText(niceDateStr);
    }
}
