/*
 * Shows a dialog where a new expiry date for a leaderboard video is picked on a calendar and
 * handed as a "yyyy-MM-dd" string to the listener given through setListener. onCreateView reads
 * the preset date from the arguments, limits the calendar to today onward, presets it and wires
 * the buttons. Calendar changes write into selectedDate and set dateSelected, and the update
 * button reads both. On update, today is refused with a warning and the dialog stays open; any
 * other day is formatted, passed to the listener and the dialog is dismissed. Cancel only
 * dismisses.
 */
package com.ralnevan.acto.ui.coaching;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ralnevan.acto.R;
import com.ralnevan.acto.databinding.LayoutVideoExipryDateBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CoachingLeaderBVideoUpdateFragment extends BaseDialogFragment {

    /**
     * Set by the constructor, then replaced in onCreateView by the value stored in the arguments,
     * since a rebuilt dialog only has those.
     */
    private String expiryDate;
    private LayoutVideoExipryDateBinding binding;
    private CoachingListener.OnDateSelectListener onDateSelectListener;
    /**
     * Starts at the instant the dialog object is built; only its year, month and day change later,
     * so its time of day stays from that instant.
     */
    private Calendar selectedDate = Calendar.getInstance();
    private String DISPLAY_FORMAT = "yyyy-MM-dd";
    /**
     * Becomes true once the user changes the calendar; while false, the update button may submit
     * the preset date instead of selectedDate.
     */
    private boolean dateSelected;

    /**
     * expiryDate may be null. Otherwise it must parse as "yyyy-MM-dd" to preset the calendar. It is
     * also kept in the arguments, so a dialog that the system rebuilds (after a rotation) keeps it.
     */
    public CoachingLeaderBVideoUpdateFragment(String expiryDate) {
        this.expiryDate = expiryDate;
        Bundle args = new Bundle();
        args.putString("expiry_date", expiryDate);
        setArguments(args);
    }

    /**
     * Used by the system to rebuild the dialog; the expiry date comes back from the arguments.
     */
    public CoachingLeaderBVideoUpdateFragment() {
    }

    /**
     * The listener is not kept in the arguments, so a rebuilt dialog has none until its owner
     * calls this again; without one, the update button only dismisses.
     */
    public void setListener(CoachingListener.OnDateSelectListener OnDateSelectListener) {
        this.onDateSelectListener = OnDateSelectListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart because the dialog window exists by then.
        requireDialog().getWindow().setWindowAnimations(R.style.PopDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutVideoExipryDateBinding.inflate(inflater, container, false);
        // Arguments win over the constructor field, because the no-argument constructor used on
        // rebuild leaves the field null.
        if (getArguments() != null)
            expiryDate = getArguments().getString("expiry_date");
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // A window feature must be requested before content is added, which is why this happens
        // here, before the view is returned.
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Days before today cannot be picked; the minimum is set before the date so the preset is
        // shown against it.
        binding.calendarViewExpiryDate.setMinDate(Calendar.getInstance().getTimeInMillis());
        try {
            if (expiryDate == null) {
                // With no preset, the calendar shows today, which matches selectedDate's starting
                // value.
                binding.calendarViewExpiryDate.setDate(selectedDate.getTimeInMillis());
            } else {
                // A string that does not parse skips the preset and the calendar stays on its
                // default day; it does not stop the dialog.
                SimpleDateFormat readDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date presetDate = readDateFormat.parse(expiryDate);
                // The two true flags animate the move and center the preset day in the view.
                binding.calendarViewExpiryDate.setDate(presetDate.getTime(), true, true);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        binding.calendarViewExpiryDate.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            dateSelected = true;
            // CalendarView reports months from 0, the same as Calendar.set, so no adjustment is
            // needed.
            selectedDate.set(year, month, dayOfMonth);
        });

        binding.btnUpdate.setOnClickListener(view -> {
            if (onDateSelectListener != null) {

                try {
                    // If the user never touched the calendar, the preset expiry date is submitted
                    // rather than today, unless it lies in the past.
                    if (!dateSelected) {
                        if (expiryDate != null) {
                            SimpleDateFormat readDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date presetDate = readDateFormat.parse(expiryDate);
                            Calendar startOfToday = Calendar.getInstance();
                            startOfToday.set(Calendar.HOUR_OF_DAY, 0);
                            startOfToday.set(Calendar.MINUTE, 0);
                            startOfToday.set(Calendar.SECOND, 0);
                            startOfToday.set(Calendar.MILLISECOND, 0);
                            // A preset earlier than today's midnight is ignored, so selectedDate
                            // stays today. For example, preset yesterday and the calendar
                            // untouched gives today, and the same-day check below then shows the
                            // warning.
                            if (!presetDate.before(startOfToday.getTime())) {
                                selectedDate.setTime(presetDate);
                            }
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Today's date is not accepted as an expiry date
                Calendar today = Calendar.getInstance();
                // Comparing only year and day of year ignores the time of day, so any moment today
                // counts as a match.
                boolean sameDay = selectedDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                        && selectedDate.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
                if (sameDay) {
                    showWarning(getString(R.string.expiry_date_warning));
                    // Returning here skips dismiss, so the dialog stays open and the user can pick
                    // another day.
                    return;
                } else if (!sameDay) {
                    // Locale.US keeps the digits in ASCII whatever the device language is; for
                    // example 5 March 2025 becomes "2025-03-05".
                    SimpleDateFormat sdf = new SimpleDateFormat(DISPLAY_FORMAT, Locale.US);
                    this.onDateSelectListener.onSelect(sdf.format(selectedDate.getTime()));
                } else {
                    this.onDateSelectListener.onSelect(null);
                }
            }

            // Reached after a submitted date or when no listener is set; a same-day pick never
            // gets here.
            dismiss();
        });

        binding.btnCancel.setOnClickListener(view -> {
            dismiss();
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The binding points at views that are now destroyed, so it is dropped before the view
        // goes away.
        binding = null;
        super.onDestroyView();
    }
}
