/*
 * A dialog that lets the user pick a day from today onward and returns it as a "yyyy-MM-dd" string
 * through the date listener. A caller may preset the day with setSelectedDate before the view is
 * created; the calendar opens on that day and taps on the calendar overwrite it. Pressing select
 * dismisses the dialog first. If the chosen day is today, a warning is shown and the listener is
 * not called; otherwise the listener gets the formatted date.
 */
package com.ralnevan.acto.ui.coaching;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ralnevan.acto.R;
import com.ralnevan.acto.databinding.DueDateAlertBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DueDateSelectFragment extends BaseDialogFragment {

    private DueDateAlertBinding binding;
    /**
     * Starts as the current time, so if there is no preset and no tap, "today" is the day that
     * gets checked.
     */
    private Calendar selectedDate = Calendar.getInstance();
    private CoachingListener.OnDateSelectListener onDateSelectListener;
    /**
     * Used both to parse a preset date and to format the result: four-digit year, then two-digit
     * month and day.
     */
    String DISPLAY_FORMAT = "yyyy-MM-dd";

    public void setListener(CoachingListener.OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart because the dialog window exists by then.
        requireDialog().getWindow().setWindowAnimations(R.style.PopDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DueDateAlertBinding.inflate(inflater, container, false);
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // A window feature must be requested before the dialog's content is set, which is why this
        // happens here.
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Days before the current moment cannot be picked.
        binding.calendarView.setMinDate(Calendar.getInstance().getTimeInMillis());
        // Show the preset date, if any, so the highlighted day matches the one returned.
        binding.calendarView.setDate(Math.max(selectedDate.getTimeInMillis(), binding.calendarView.getMinDate()));

        binding.calendarView.setOnDateChangeListener((view1, year, month, dayOfMonth) -> {
            // CalendarView gives a month that starts at 0, the same as Calendar.set. The time of
            // day already in selectedDate is kept.
            selectedDate.set(year, month, dayOfMonth);
        });

        binding.select.setOnClickListener(view1 -> {
            dismiss();
            if (onDateSelectListener != null) {
                Calendar today = Calendar.getInstance();
                // Year and day-of-year are compared instead of milliseconds, so any time on the
                // current day counts as today.
                boolean isToday = selectedDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                        && selectedDate.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
                if (isToday) {
                    showWarning(getString(R.string.expiry_date_warning));
                } else if (!isToday) {
                    // Locale.US keeps the digits and separators in the same form whatever the
                    // device locale is.
                    SimpleDateFormat sdf2 = new SimpleDateFormat(DISPLAY_FORMAT, Locale.US);
                    onDateSelectListener.onSelect(sdf2.format(selectedDate.getTime()));
                } else {
                    onDateSelectListener.onSelect(null);
                }
            }
        });

        return binding.getRoot();
    }

    /**
     * Must be called before the view is created, because onCreateView reads selectedDate to set
     * the calendar. If the string cannot be parsed, the stack trace is printed and the earlier
     * date is kept.
     */
    public void setSelectedDate(String currentSelectedDate) {
        SimpleDateFormat sdf2 = new SimpleDateFormat(DISPLAY_FORMAT, Locale.US);
        try {
            Date date = sdf2.parse(currentSelectedDate);
            if (date != null) {
                selectedDate.setTime(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // The binding is dropped because the view is destroyed while the fragment object may still
        // live.
        binding = null;
        super.onDestroyView();
    }
}
