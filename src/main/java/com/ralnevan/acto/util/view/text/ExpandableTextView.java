/*
 * Shows a bold heading followed by a body in a TextView. A long body collapses to a fixed-length
 * preview with a tappable see-more link. Tapping that link swaps in the full body with a see-less
 * link, and tapping see-less restores the original preview object, so the user can toggle back and
 * forth. The three methods differ only in preview length and in whether blank lines are first
 * removed from the body. The first two also turn on inter-word justification where the platform
 * supports it.
 */
package com.ralnevan.acto.util.view.text;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.ralnevan.acto.R;

public class ExpandableTextView {

  /**
   * Make TextView a ExpandableTextView, displaying a snippet and replacing the rest with see more / see less
   *
   * @param textView
   */
  public static void makeTextViewResizable(final TextView textView, final String initialInfo, final String finalString) {
    // Remove if occurs a new Line with Only Spaces
    String strippedString = finalString.replaceAll("(?m)^[ \t]*\r?\n", "");
    // Length is checked after blank lines are removed. A body of 150 characters or fewer is shown
    // in full, with a bold heading and no link.
    if (strippedString.length() > 150) {
      // The preview is the heading, the first 150 body characters and three dots; the see_more
      // text is appended right after.
      final String snippetText = initialInfo + strippedString.substring(0, 150) + "...";
      final String completeText = initialInfo + strippedString;
      final String textToPresent = textView.getResources().getString(R.string.see_more);
      // The see-less handler captures this object, so collapsing reuses the same preview instead
      // of rebuilding it.
      final SpannableString spannableString = new SpannableString(snippetText + textToPresent);

      // Builds the expanded text on each tap: the full body plus see_less, with the heading bold
      // and the trailing link colored and clickable.
      ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
          String text = textView.getResources().getString(R.string.see_less);
          SpannableString ss = new SpannableString(completeText + text);

          ss.setSpan(new StyleSpan(Typeface.BOLD), 0, initialInfo.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
          // The see-less link runs from the end of the full text to the end of the string, which
          // covers exactly the appended see_less characters.
          ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
              // Restores the captured preview, including its see-more link, so the toggle can
              // repeat any number of times.
              textView.setText(spannableString);
              textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
          }, completeText.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1b76d3")), completeText.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

          textView.setText(ss);
          textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
      };
      spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, initialInfo.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      // The link starts after the heading, the 150 body characters and the 3 dots. For example, a
      // 6-character heading and a 200-character body put the link at offset 159, ending at 159
      // plus the see_more length. The color span below covers the same range.
      spannableString.setSpan(clickableSpan, initialInfo.length() + 150 + 3, initialInfo.length() + 150 + 3 + textToPresent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1b76d3")), initialInfo.length() + 150 + 3, initialInfo.length() + 150 + 3 + textToPresent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      textView.setText(spannableString);
      // LinkMovementMethod is what delivers taps on a ClickableSpan to its onClick; without it,
      // the link text does nothing.
      textView.setMovementMethod(LinkMovementMethod.getInstance());

    } else {
      // Short bodies only get the bold heading, and no movement method is set here.
      SpannableString spannableString = new SpannableString(initialInfo + finalString);
      spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, initialInfo.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      textView.setText(spannableString);
    }

    // setJustificationMode exists only from API 26 (Android O), so older devices keep the default
    // alignment.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      textView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
    }
  }

  /**
   * Make TextView a ExpandableTextView, displaying a snippet and replacing the rest with see more / see less
   *
   * @param textView
   */
  public static void makeTextSpannedViewResizable(final TextView textView, final String initialInfo, final String spannableStringFinal) {
    // Same flow as makeTextViewResizable, except the body is measured and cut as given, without
    // removing blank lines first.
    if (spannableStringFinal.length() > 150) {
      final String snippetText = initialInfo + spannableStringFinal.substring(0, 150) + "...";
      final String completeText = initialInfo + spannableStringFinal;
      final String textToPresent = textView.getResources().getString(R.string.see_more);
      final SpannableString spannableString = new SpannableString(snippetText + textToPresent);

      ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
          String text = textView.getResources().getString(R.string.see_less);
          SpannableString ss = new SpannableString(completeText + text);

          ss.setSpan(new StyleSpan(Typeface.BOLD), 0, initialInfo.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
          ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
              textView.setText(spannableString);
              textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
          }, completeText.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1b76d3")), completeText.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

          textView.setText(ss);
          textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
      };
      spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, initialInfo.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      // Same offsets as in makeTextViewResizable: heading length + 150 + 3.
      spannableString.setSpan(clickableSpan, initialInfo.length() + 150 + 3, initialInfo.length() + 150 + 3 + textToPresent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1b76d3")), initialInfo.length() + 150 + 3, initialInfo.length() + 150 + 3 + textToPresent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      textView.setText(spannableString);
      textView.setMovementMethod(LinkMovementMethod.getInstance());

    } else {
      SpannableString spannableString = new SpannableString(initialInfo + spannableStringFinal);
      spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, initialInfo.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      textView.setText(spannableString);
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      textView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
    }
  }

  /**
   * Make TextView a ExpandableTextView, displaying a snippet and replacing the rest with see more / see less
   *
   * @param textView
   */
  public static void makeTextViewOnLineResizable(final TextView textView, final String initialInfo, final String finalString) {
    // Remove if occurs a new Line with Only Spaces
    String strippedString = finalString.replaceAll("(?m)^[ \t]*\r?\n", "");
    // The preview is cut at 30 characters instead of 150; blank lines are removed first, as in
    // makeTextViewResizable.
    if (strippedString.length() > 30) {
      final String snippetText = initialInfo + strippedString.substring(0, 30) + "...";
      final String completeText = initialInfo + strippedString;
      final String textToPresent = textView.getResources().getString(R.string.see_more);
      final SpannableString spannableString = new SpannableString(snippetText + textToPresent);

      ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
          String text = textView.getResources().getString(R.string.see_less);
          SpannableString ss = new SpannableString(completeText + text);

          ss.setSpan(new StyleSpan(Typeface.BOLD), 0, initialInfo.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
          ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
              textView.setText(spannableString);
              textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
          }, completeText.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1b76d3")), completeText.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

          textView.setText(ss);
          textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
      };
      spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, initialInfo.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      // 33 is the 30 preview characters plus the three dots, so a 10-character heading starts the
      // link at offset 43.
      spannableString.setSpan(clickableSpan, initialInfo.length() + 33, initialInfo.length() + 33 + textToPresent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1b76d3")), initialInfo.length() + 33, initialInfo.length() + 33 + textToPresent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      textView.setText(spannableString);
      textView.setMovementMethod(LinkMovementMethod.getInstance());

    } else {
      // Short text gets only the bold heading. Unlike the other two methods, this one never
      // changes the justification mode.
      SpannableString spannableString = new SpannableString(initialInfo + finalString);
      spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, initialInfo.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      textView.setText(spannableString);
    }
  }

}
