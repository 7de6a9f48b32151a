/*
 * Stand-in for SublimePicker's SublimeRecurrencePicker (the library is not served by any registry): only the
 * recurrence choice handed to SublimePickerFragment.Callback. The stand-in picker offers no recurrence, so it
 * always reports DOES_NOT_REPEAT.
 */
package com.appeaser.sublimepickerlibrary.recurrencepicker;

public class SublimeRecurrencePicker {

    public enum RecurrenceOption {
        DOES_NOT_REPEAT
    }
}
