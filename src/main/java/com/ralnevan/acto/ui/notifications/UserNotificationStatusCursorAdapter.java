package com.ralnevan.acto.ui.notifications;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.models.ActionPack_Helper;
import com.ralnevan.acto.data.models.UserNotification;
import com.ralnevan.acto.data.models.UserNotification_Helper;
import com.ralnevan.acto.databinding.ItemNotificationBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * <p>This class is responsible for displaying the {@link UserNotification} objects in the notification list.</p>
 */
public class UserNotificationStatusCursorAdapter extends CursorAdapter {

  private SQLiteDatabase sqLiteDatabase;

  UserNotificationStatusCursorAdapter(Context context, SQLiteDatabase sqLiteDatabase) {
    // Cursor comes from the inbox query; false turns off automatic requery, so new rows appear
    // only when the cursor is swapped or changed.
    super(context, NotificationFragment.getInboxCursor(sqLiteDatabase), false);
    this.sqLiteDatabase = sqLiteDatabase;
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
    ItemNotificationBinding binding = ItemNotificationBinding.inflate(LayoutInflater.from(context), viewGroup, false);
    return binding.getRoot();
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    // The cursor is already moved to the row for this view.
    UserNotification userNotification = UserNotification_Helper.getUserNotificationStatusFromCursor(cursor);
    // Reuses the binding over a view made in newView, so each branch below must set the icon.
    ItemNotificationBinding binding = ItemNotificationBinding.bind(view);
    ImageView attachmentImageVIew = binding.inAttachmentIndicator;
    int notificationTypeID = userNotification.getNotificationTypeID();
    int actionContentTypeID = userNotification.getActionContentTypeID();
    TextView messageTextView = binding.inFrom;
    messageTextView.setText(userNotification.getMessage());

    // A content type of 0 means the icon comes from the notification type instead.
    if (actionContentTypeID != GlobalConstants.CONTENT_NONE) {
      switch (actionContentTypeID) {
        case GlobalConstants.CONTENT_ATTACHMENT:
          /* DOCS */
          attachmentImageVIew.setImageResource(R.drawable.notification_attachment_docs);
          break;

        case GlobalConstants.CONTENT_VIDEO:
        case GlobalConstants.CONTENT_YOUTUBE:
        case GlobalConstants.CONTENT_RECORDED:
        case GlobalConstants.CONTENT_SCREEN_RECORD:
          /* VIDEOS */
          attachmentImageVIew.setImageResource(R.drawable.svh_video_icon);
          break;

        case GlobalConstants.CONTENT_AUDIO:
          /* AUDIOS */
          if (ActionPack_Helper.getActionPackDetails(userNotification.getActionPackID(), sqLiteDatabase) != null)
            attachmentImageVIew.setImageResource(R.drawable.svg_audio);
          break;

        case GlobalConstants.CONTENT_IMAGE:
          /* PHOTOS */
          attachmentImageVIew.setImageResource(R.drawable.svc_notification_photo);
          break;

        case GlobalConstants.CONTENT_CHECKLIST:
          /* CHECKLISTS */
          attachmentImageVIew.setImageResource(R.drawable.svg_checklist_black);
          break;

        case GlobalConstants.CONTENT_DIGITAL_SIGNATURE:
          /* DIGITAL SIGNATURES */
          attachmentImageVIew.setImageResource(R.drawable.svg_digital_sign_black);
          break;

        case GlobalConstants.CONTENT_SCORM:
          /* SCORM */
          attachmentImageVIew.setImageResource(R.drawable.svg_scorm_icon);
          break;

        case GlobalConstants.CONTENT_URL:
        case GlobalConstants.CONTENT_DROPBOX_LINK:
        case GlobalConstants.CONTENT_GOOGLE_DRIVE_LINK:
        case GlobalConstants.CONTENT_BOX_LINK:
          /*Links*/
          attachmentImageVIew.setImageResource(R.drawable.svc_link);
          break;

        default:
          // Type 19 keeps the resources icon even with an unlisted content type.
          if (notificationTypeID == GlobalConstants.COLLECTION_DEPLOY_NOTIFICATION) {
            attachmentImageVIew.setImageResource(R.drawable.svg_my_resources);
          } else {
            attachmentImageVIew.setImageResource(R.drawable.svg_action_pack_icon_outline);
          }
      }
    } else {
      switch (notificationTypeID) {
        case GlobalConstants.EVENT_NOTIFICATION:
        case GlobalConstants.EVENT_DEPLOY_NOTIFICATION:
          /*events*/
          attachmentImageVIew.setImageResource(R.drawable.svg_my_events);
          break;
        case GlobalConstants.COLLECTION_DEPLOY_NOTIFICATION:
        case GlobalConstants.COLLECTION_RESOURCES_NOTIFICATION:
          attachmentImageVIew.setImageResource(R.drawable.svg_my_resources);
          break;
        default:
          /* DEFAULT IDENTIFIER FOR NOTIFICATION TYPES*/
          attachmentImageVIew.setImageResource(R.drawable.svg_action_pack_icon_outline);
      }
    }

    // Stored create dates are UTC text like "2021-03-04 18:30:00".
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

    String createDateStr = null;
    try {
      Date createDate = simpleDateFormat.parse(userNotification.getCreateDate());
      TimeZone timeZone = TimeZone.getDefault();
      // Offset includes daylight saving at the creation instant, not now.
      long offset = timeZone.getRawOffset();
      if (timeZone.inDaylightTime(createDate)) {
        offset = offset + timeZone.getDSTSavings();
      }
      Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
      if (createDate != null) {
        long createDateTime = createDate.getTime();
        // Shifts creation time and now by the same offset before comparing year and day fields.
        createDateTime = createDateTime + offset;
        calendar.setTimeInMillis(createDateTime);
        Calendar nowCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        long currentDateTime = nowCalendar.getTimeInMillis();
        currentDateTime = currentDateTime + offset;
        nowCalendar.setTimeInMillis(currentDateTime);
        // Same day shows time only (for example "3:05 PM"), same year shows "Mar-04", otherwise
        // the full date.
        if (calendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)
            && calendar.get(Calendar.DAY_OF_YEAR) == nowCalendar.get(Calendar.DAY_OF_YEAR)) {
          simpleDateFormat = new SimpleDateFormat("h:mm a");
          createDateStr = simpleDateFormat.format(createDate);
        } else if (calendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {
          simpleDateFormat = new SimpleDateFormat("MMM-dd");
          createDateStr = simpleDateFormat.format(createDate);
        } else {
          simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
          createDateStr = simpleDateFormat.format(createDate);
        }
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }

    // On a parse failure the text is null, so the TextView shows nothing.
    binding.inMessage.setText(createDateStr);
    // A viewed value of 0 marks the notification as unread.
    if (userNotification.getViewed() == 0) {
      binding.inReadIndicator.setVisibility(View.VISIBLE);
      // The cast requires the indicator background to be a GradientDrawable.
      GradientDrawable gradientDrawable = (GradientDrawable)binding.inReadIndicator.getBackground();
      gradientDrawable.setColor(UserManagement.getThemeColor(context));
    } else {
      // INVISIBLE keeps the indicator's space so read and unread rows line up.
      binding.inReadIndicator.setVisibility(View.INVISIBLE);
    }
  }
}
