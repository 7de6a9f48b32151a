/*
 * Stand-in for SublimePicker's SublimePickerFragment (the library is not served by any registry): a dialog with
 * the platform's DatePicker and/or TimePicker (24 hours), as the "SUBLIME_OPTIONS" argument asks, which hands the
 * picked date and time to its Callback on OK. It offers single dates only and no recurrence.
 */
package com.appeaser.sublimepickerlibrary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

public class SublimePickerFragment extends DialogFragment {

    public interface Callback {
        void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute,
                                     SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule);
    }

    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SublimeOptions options = getArguments() == null ? null : getArguments().getParcelable("SUBLIME_OPTIONS");
        if (options == null) {
            options = new SublimeOptions();
        }
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        DatePicker datePicker = new DatePicker(getActivity());
        TimePicker timePicker = new TimePicker(getActivity());
        timePicker.setIs24HourView(true);
        boolean timeFirst = options.getPickerToShow() == SublimeOptions.Picker.TIME_PICKER;
        if (options.isTimePickerActive() && timeFirst) {
            layout.addView(timePicker);
        }
        if (options.isDatePickerActive()) {
            layout.addView(datePicker);
        }
        if (options.isTimePickerActive() && !timeFirst) {
            layout.addView(timePicker);
        }
        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (mCallback == null) {
                        return;
                    }
                    Calendar date = Calendar.getInstance();
                    date.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    mCallback.onDateTimeRecurrenceSet(new SelectedDate(date, (Calendar) date.clone()),
                            timePicker.getHour(), timePicker.getMinute(),
                            SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
