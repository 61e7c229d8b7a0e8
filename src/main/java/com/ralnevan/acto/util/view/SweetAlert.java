/*
 * Builds SweetAlertDialog popups for the app: custom-image, warning, error, success, quiz and
 * login messages, exception reports and a loading spinner. Each factory creates a dialog of a
 * fixed type, sets its texts and returns it, so callers can attach listeners or dismiss it. All
 * factories except createSweetAlert always show the dialog before returning it. All text passes
 * through AlertTextAppearance first.
 */
package com.ralnevan.acto.util.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralnevan.acto.R;

public class SweetAlert
{
  /**
   * Shows the given text with an empty title and an OK button.
   */
  public static SweetAlertDialog descriptionDialog(Context ctx, String result) {
    SweetAlertDialog sw = new SweetAlertDialog(ctx, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
    sw.setTitleText("");
    sw.setContentText(AlertTextAppearance(ctx, result));
    sw.setConfirmText(AlertTextAppearance(ctx, ctx.getResources().getString(R.string.ok)));
    sw.show();
    return sw;
  }

  /**
   * Selects the message used by createLoginError.
   */
  public enum Login {
    DOMAIN,
    EMAIL,
    USERNAME,
    PASSWORD,
    FORGET_PASSWORD,
    INTERNET
  }
  

  
  
  /**
   * Custom-image dialog fixed to the quiz drawable.
   */
  public static SweetAlertDialog createQuizResult(final Context ctx, final String title, String message)
  {
    final SweetAlertDialog sw = new SweetAlertDialog(ctx, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
    sw.setTitleText(AlertTextAppearance(ctx, title));
    sw.setContentText(AlertTextAppearance(ctx, message));
    sw.setCustomImage(R.drawable.ic_st_quiz) ;
    sw.show();
    return sw;
  }
    /**
     * Like createQuizResult, but the caller supplies the drawable resource id.
     */
    public static SweetAlertDialog createInfoMessage(final Context ctx, String title, String message,int imgId)
  {
    SweetAlertDialog sw = new SweetAlertDialog(ctx, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
      sw.setTitleText(AlertTextAppearance(ctx, title));
      sw.setContentText(AlertTextAppearance(ctx, message));
    sw.setCustomImage(imgId) ;
    sw.show();
    return sw;
  }

  /**
   * Same body as createSweetWarningMessage. Both use the warning type.
   */
  public static SweetAlertDialog createFailQuiz(final Context ctx, final String title, String message)
  {
    SweetAlertDialog sw = new SweetAlertDialog(ctx, SweetAlertDialog.WARNING_TYPE);
    sw.setTitleText(AlertTextAppearance(ctx, title));
    sw.setContentText(AlertTextAppearance(ctx, message));

    sw.show();
    return sw;
  }
  public static SweetAlertDialog createSweetErrorMessage(final Context ctx, final String title, String message)
  {
    SweetAlertDialog sw = new SweetAlertDialog(ctx, SweetAlertDialog.ERROR_TYPE);
    sw.setTitleText(AlertTextAppearance(ctx, title));
    sw.setContentText(AlertTextAppearance(ctx, message));
    sw.show();
    return sw;
  }
  /**
   * Custom-image type with no image set.
   */
  public static SweetAlertDialog createSweetNoImageMessage(final Context ctx, String title, String message)
  {
    SweetAlertDialog sw = new SweetAlertDialog(ctx, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
    sw.setTitleText(AlertTextAppearance(ctx, title));
    sw.setContentText(AlertTextAppearance(ctx, message));
    sw.show();
    return sw;
  }
  public static SweetAlertDialog createSweetWarningMessage(final Context ctx, String title, String message)
  {
    SweetAlertDialog sw = new SweetAlertDialog(ctx, SweetAlertDialog.WARNING_TYPE);
    sw.setTitleText(AlertTextAppearance(ctx, title));
    sw.setContentText(AlertTextAppearance(ctx, message));
    sw.show();
    return sw;
  }
  /**
   * Uses the success dialog type.
   */
  public static SweetAlertDialog createSweetInfoMessage(final Context ctx, String title, String message)
  {
    SweetAlertDialog sw = new SweetAlertDialog(ctx, SweetAlertDialog.SUCCESS_TYPE);
    sw.setTitleText(AlertTextAppearance(ctx, title));
    sw.setContentText(AlertTextAppearance(ctx, message));
    sw.show();
    return sw;
  }
  public  static SweetAlertDialog createSweetCustomMessage(final Context ctx, String title, String message, int drawable)
  {
    SweetAlertDialog sw = new SweetAlertDialog(ctx, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
    sw.setTitleText(AlertTextAppearance(ctx, title));
    sw.setContentText(AlertTextAppearance(ctx, message));
    sw.setCustomImage(drawable);
    sw.show();
    return  sw;
  }

  public static SweetAlertDialog createLoginError(Context ctx, Login login,String text)
  {
    SweetAlertDialog sw = new SweetAlertDialog(ctx, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
    sw.setTitleText("");
    // FORGET_PASSWORD has no case, so s stays empty and the dialog shows no content text.
    String s = "";
    switch (login) {
      case DOMAIN: 
        s = AlertTextAppearance(ctx, ctx.getString(R.string.invalid_domain));
        break;
      case EMAIL: 
        s = AlertTextAppearance(ctx, ctx.getString(R.string.invalid_email));
        break;
      case PASSWORD: 
        s = AlertTextAppearance(ctx, ctx.getString(R.string.invalid_password));
        break;
      case USERNAME: 
        s = AlertTextAppearance(ctx, ctx.getString(R.string.invalid_user_name_password));
        break;
      case INTERNET: 
        s = AlertTextAppearance(ctx, ctx.getString(R.string.no_internet_connection));
        break;
    }
    // s already went through AlertTextAppearance. This passes it through a second time.
    sw.setContentText(AlertTextAppearance(ctx, s));
    sw.setConfirmText(AlertTextAppearance(ctx, ctx.getString(R.string.ok)));
    sw.show();
    return sw;
  }

  /**
   * Maps a failure's message to user-facing text. The checks run top to bottom and the first
   * substring match wins.
   */
  public static SweetAlertDialog createSweetAlert(Context ctx, Throwable t)
  {
    SweetAlertDialog sw = new SweetAlertDialog(ctx, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
    sw.setTitleText(AlertTextAppearance(ctx, ctx.getResources().getString(R.string.sweet_alert_title)));
    boolean show = true;
    sw.setConfirmText(AlertTextAppearance(ctx, ctx.getString(R.string.ok)));
    // A t whose getMessage() is null is treated like a null t.
    if (t != null && t.getMessage() != null)
      if (t
        .getMessage().contains(AlertTextAppearance(ctx, ctx.getResources().getString(R.string.sweet_alert_non_object))))
      {
        // A message containing the non-object resource text gets no visible dialog. The dialog is
        // still returned, unshown.
        show = false;

      } else if ((t
        .getMessage().contains(AlertTextAppearance(ctx, ctx
        .getResources().getString(R.string.sweet_alert_no_host)))) || 
        (t.getMessage().contains(AlertTextAppearance(ctx, ctx
        .getResources().getString(R.string.sweet_alert_no_hostname)))))
      {
        // The same applies to messages containing the no-host or no-hostname resource texts.
        show = false;
        
      } else if (t.getMessage().contains("422")) {
        sw.setContentText(AlertTextAppearance(ctx, ctx.getResources().getString(R.string.sweet_alert_422)));
        
      } else if (t.getMessage().contains("500")) {
        sw.setContentText(AlertTextAppearance(ctx, ctx.getResources().getString(R.string.sweet_alert_500)));
        
      } else if (t.getMessage().contains("401")) {
        sw.setContentText(AlertTextAppearance(ctx, ctx.getResources().getString(R.string.sweet_alert_server_error)));
        
      } else if (t.getMessage().contains(ctx.getResources().getString(R.string.sweet_alert_timeout))) {
        sw.setContentText(AlertTextAppearance(ctx, ctx.getResources().getString(R.string.sweet_alert_timeout_server)));
        
      } else if (t.getMessage().contains(ctx.getResources().getString(R.string.sweet_alert_was_begin))) {
        // Appends the raw message after the resource text so the detail stays visible.
        sw.setContentText(AlertTextAppearance(ctx, ctx.getResources().getString(R.string.sweet_alert_api_json_changed) + t
          .getMessage()));

      } else {
        // Any other message is shown as is.
        sw.setContentText(AlertTextAppearance(ctx, t.getMessage()));
      }
    // When t or its message is null, no content text is set, and the dialog shows only the title
    // and OK.
    if (show) {
      sw.show();
    }
    return sw;
  }

  public static SweetAlertDialog createSweetProgress(Context ctx)
  {
    SweetAlertDialog sw = new SweetAlertDialog(ctx, SweetAlertDialog.PROGRESS_TYPE);
    sw.setTitleText(AlertTextAppearance(ctx, ctx.getString(R.string.loading)));
    // Cancelable, so the back button can close the spinner. Callers keep the returned dialog to
    // dismiss it when loading ends.
    sw.setCancelable(true);
    sw.show();
    return sw;
  }
  
  /**
   * Wraps text in a SpannableString with a style span over its full length. toString returns the
   * characters alone, so callers receive the same text as a plain String.
   */
  private static String AlertTextAppearance(Context ctx, String text)
  {
    SpannableString s = new SpannableString(text);
    s.setSpan(new TextAppearanceSpan(ctx, R.style.TextSmallFontRegular), 0, s
      .length(), 0);
    return s.toString();
  }
}
