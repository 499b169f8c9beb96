package app.listener;

import app.model.SearchFilter;

/**
 * Told the filter the user applied on the agency/seller filter screen.
 */
public interface FilterSelectedListener {
    void onFilterSelected(SearchFilter filter);
}
