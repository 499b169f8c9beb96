// Stand-in for the Persian date picker library (ir.hamsaa.persiandatepicker; not served by Maven
// Central): the callback that receives the picked date.
package ir.hamsaa.persiandatepicker.api;

public interface PersianPickerListener {
    void onDateSelected(PersianPickerDate persianPickerDate);
}
