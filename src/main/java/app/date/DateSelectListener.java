package app.date;

import ir.hamsaa.persiandatepicker.api.PersianPickerListener;

/**
 * The Persian date picker's listener, under the name the transaction filter uses.
 */
public interface DateSelectListener extends PersianPickerListener {
}
