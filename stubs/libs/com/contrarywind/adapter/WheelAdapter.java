// Stand-in for the WheelView library (com.contrarywind; not served by Maven Central): the items a
// WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
