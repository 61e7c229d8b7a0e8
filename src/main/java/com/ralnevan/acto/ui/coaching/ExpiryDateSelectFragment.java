/*
 * A dialog for picking an expiry day from today onward. It hands the day to the date listener as a
 * "yyyy-MM-dd" string. Taps on the calendar update one shared Calendar. When post is pressed and
 * the day is today, a warning is shown and the dialog stays open. Any other day is formatted,
 * passed to the listener and the dialog is dismissed. With no listener set, post just dismisses.
 */
package com.ralnevan.acto.ui.coaching;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ralnevan.acto.R;
import com.ralnevan.acto.databinding.ExpiryDateAlertBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ExpiryDateSelectFragment extends BaseDialogFragment {

    private ExpiryDateAlertBinding binding;
    /**
     * Starts as now, so pressing post without tapping a day counts as choosing today.
     */
    private Calendar selectedDate = Calendar.getInstance();
    private CoachingListener.OnDateSelectListener onDateSelectListener;

    /**
     * Format for the returned date string: four-digit year, then two-digit month and day.
     */
    private static final String DISPLAY_FORMAT = "yyyy-MM-dd";

    public void setListener(CoachingListener.OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        requireDialog().getWindow().setWindowAnimations(R.style.PopDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ExpiryDateAlertBinding.inflate(inflater, container, false);
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The current moment is the earliest day that can be picked.
        binding.calendarView.setMinDate(Calendar.getInstance().getTimeInMillis());
        // The month from CalendarView starts at 0, as Calendar.set expects, and the time of day is
        // kept.
        binding.calendarView.setOnDateChangeListener((view1, year, month, dayOfMonth) -> selectedDate.set(year, month, dayOfMonth));
        binding.post.setOnClickListener(view -> {
            if (onDateSelectListener != null) {
                Calendar today = Calendar.getInstance();
                // Compares year and day-of-year, so any time on the current day counts as today.
                boolean isToday = selectedDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                        && selectedDate.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
                if (isToday) {
                    showWarning(getString(R.string.expiry_date_warning));
                    // Returning here skips the dismiss below, so the user can pick another day.
                    return;
                }

                else if (!isToday) {
                    // Locale.US gives the same digit form on every device locale.
                    SimpleDateFormat sdf2 = new SimpleDateFormat(DISPLAY_FORMAT, Locale.US);
                    onDateSelectListener.onSelect(sdf2.format(selectedDate.getTime()));
                } else {

                    onDateSelectListener.onSelect(null);

                }

            }

            // Reached after a date is delivered, or at once when no listener is set.
            dismiss();

        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The binding is dropped because the view is destroyed while the fragment object may still
        // live.
        binding = null;
        super.onDestroyView();
    }

}
