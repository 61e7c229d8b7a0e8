/*
 * Binds each row of a messages cursor to an ItemMessagesBinding row showing the sender name,
 * avatar or initials, message text, a relative timestamp, an unread dot and an attachment icon.
 * The cursor is fetched once in the constructor from MessageContents_Helper, each row is read into
 * a UserNotification, and the owning MessagesFragment supplies the initials. Because CursorAdapter
 * reuses row views, the read dot and attachment icon get a visibility in every branch so a
 * recycled row does not keep an earlier row's state.
 */
package com.ralnevan.acto.ui.messages;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.models.MessageContents_Helper;
import com.ralnevan.acto.data.models.UserNotification;
import com.ralnevan.acto.data.models.UserNotification_Helper;
import com.ralnevan.acto.databinding.ItemMessagesBinding;
import com.ralnevan.acto.util.view.image.loader.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Shows the message list from getMessagesCursor for filter and userId. sentFlag is 1 for sent
 * messages and 0 for received ones.
 */
public class MessagesCursorAdapter extends CursorAdapter {

    /**
     * Compared with 1 in bindView; rows of an adapter with sentFlag 1 never show the unread dot.
     */
    private int sentFlag;
    private MessagesFragment messagesFragment;

    MessagesCursorAdapter(Context context,MessagesFragment messagesFragment, int sentFlag, SQLiteDatabase db, int filter, int userId) {
        super(context, MessageContents_Helper.getMessagesCursor(db, filter, "", sentFlag,userId), false);
        this.sentFlag = sentFlag;
        this.messagesFragment = messagesFragment;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return ItemMessagesBinding.inflate(LayoutInflater.from(context), parent, false).getRoot();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        UserNotification userNotification = UserNotification_Helper.getUserNotificationStatusFromCursor(cursor);
        ItemMessagesBinding binding = ItemMessagesBinding.bind(view);
        binding.inFrom.setText(userNotification.getFromName());

        // Expects the inFf background to be a LayerDrawable with a GradientDrawable layer under
        // R.id.thumbnail_foreground, or the casts throw ClassCastException. That layer is tinted
        // with the user's theme color.
        LayerDrawable layerDrawable = (LayerDrawable) binding.inFf.getBackground();
        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.thumbnail_foreground);
        gradientDrawable.setColor(UserManagement.getThemeColor(context));

        // Any non-null picture URL loads the picture whether or not fromName is null; only a null
        // URL clears the image and shows initials from getInitials.
        if (userNotification.getProfile_picture_url() != null && userNotification.getFromName() != null){
            ImageLoader.loadImageInto(userNotification.getProfile_picture_url(), binding.inTypeIndicator, binding.ncFromInitials);
        }else if (userNotification.getProfile_picture_url() == null){
            binding.inTypeIndicator.setImageDrawable(null);
            binding.ncFromInitials.setVisibility(View.VISIBLE);
            binding.ncFromInitials.setText(this.messagesFragment.getInitials(userNotification.getFromName()));
        }else {
            ImageLoader.loadImageInto(userNotification.getProfile_picture_url(), binding.inTypeIndicator, binding.ncFromInitials);
        }

        binding.inMessage.setText(userNotification.getMessage());

        String niceDateStr = "";
        // createDate is read as a UTC "yyyy-MM-dd HH:mm:ss" string; a parse failure leaves the
        // timestamp empty.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = format.parse(userNotification.getCreateDate());
            TimeZone tz = TimeZone.getDefault();
            long gmtOffset = tz.getRawOffset();
            // Local offset at the message's instant is the raw offset plus DST savings when that
            // instant falls in daylight time; for a zone at UTC+1 in summer this is 3,600,000 +
            // 3,600,000 = 7,200,000 ms.
            long millis = gmtOffset + (tz.inDaylightTime(date) ? tz.getDSTSavings() : 0);

            Calendar currentCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            String myFormat;
            SimpleDateFormat sdf;
            if(date != null){
                // Both calendars are in UTC and shifted by the same offset, so their DAY_OF_YEAR
                // and YEAR fields read as local wall-clock values. With +2 h, a message stored at
                // 23:30 becomes 01:30 of the next day and is compared against the local today.
                cal.setTimeInMillis(date.getTime() + millis);
                currentCal.setTimeInMillis(currentCal.getTimeInMillis() + millis);

                // Time only for today, month and day within this year, full date otherwise
                myFormat = "h:mm a";
                if(cal.get(Calendar.DAY_OF_YEAR) != currentCal.get(Calendar.DAY_OF_YEAR)
                        || cal.get(Calendar.YEAR) != currentCal.get(Calendar.YEAR)){
                    myFormat = "yyyy-MM-dd";
                    if(cal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR))
                        myFormat = "MMM-dd";
                }

                // sdf uses the device default zone, so the printed text is the local time of the
                // message, not the shifted calendar value.
                sdf = new SimpleDateFormat(myFormat);
                niceDateStr = sdf.format(date);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        binding.itemNotificationTimestamp.setText(niceDateStr);

        // The unread dot needs viewed == 0, archived "0" and a sentFlag other than 1.
        if(userNotification.getViewed() == 0 && userNotification.getArchived().equals("0")){
            if(sentFlag != 1){
                // The dot's background must be a GradientDrawable for the theme-color tint that
                // follows.
                binding.inReadIndicator.setVisibility(View.VISIBLE);
                ((GradientDrawable)binding.inReadIndicator.getBackground()).setColor(UserManagement.getThemeColor(context));
            }else{
                binding.inReadIndicator.setVisibility(View.GONE);
            }
        } else
            binding.inReadIndicator.setVisibility(View.GONE);

        // A null or empty contentURL hides the icon; INVISIBLE keeps its space so the row layout
        // does not shift.
        if((userNotification.getContentURL() != null) && (!userNotification.getContentURL().isEmpty())){
            binding.inAttachmentIndicator.setVisibility(View.VISIBLE);
            // CONTENT_IMAGE shows the camera icon; every other content type gets the generic
            // attachment icon.
            if (userNotification.getContentTypeID() == GlobalConstants.CONTENT_IMAGE){
                binding.inAttachmentIndicator.setImageResource(R.drawable.notification_camera);
            }else{
                binding.inAttachmentIndicator.setImageResource(R.drawable.notification_attachment);

            }
        }
        else
            binding.inAttachmentIndicator.setVisibility(View.INVISIBLE);
    }
}
