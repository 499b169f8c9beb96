// Stand-in for the RangeSeekBar library (com.jaygoo.widget; not served by Maven Central): hears a
// RangeSeekBar's range change and its thumbs being dragged.
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
