/*
 * Name search screen with the same keyboard toggling, cached root view and stacking onto the list
 * screen as the code search. A search replaces only AppState.listingFilter.
 * AppState.estateListFilter is left as it is, and its search text is cleared in onDestroy.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.cache.AppState;
import app.model.AgencyFragment;

import com.alveno.apps.R;

/**
 * Name search screen. On the search key it hands the query to a new AgencyFragment in
 * AppState.listingFilter and stacks a VipEstateListFragment above itself.
 */
public class SearchFragment extends Fragment {

    private EditText searchEditText;
    private ImageView backButton;
    private View rootView;

    /**
     * toggleSoftInput flips the keyboard between shown and hidden. SHOW_IMPLICIT is the flag used
     * when it opens.
     */
    public void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * This is also a toggle, with SHOW_FORCED: it closes an open keyboard and forces a closed one
     * open.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and its listeners are built once, and a later request returns the cached view
        // with its typed text.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frg_search, container, false);

            searchEditText = rootView.findViewById(R.id.edt_search);
            searchEditText.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus comes first so showSoftInput has a target. The hideKeyboard call right after
            // then toggles that state.
            inputMethodManager.showSoftInput(searchEditText, 1);
            hideKeyboard();

            backButton = rootView.findViewById(R.id.img_back);
            backButton.setOnClickListener(v -> {
                showKeyboard();
                getFragmentManager().popBackStack();
            });

            searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    // Any other editor action returns false and is left to the default handling.
                    if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                        return false;
                    }

                    // The length check uses the trimmed text, but searchByName gets the text as
                    // typed. " ab " passes because "ab" has two characters, and " ab " with its
                    // spaces is what gets searched. " a " shows the error instead.
                    if (searchEditText.getText().toString().trim().length() > 1) {
                        // A new AgencyFragment for each search drops any earlier name filter.
                        AppState.listingFilter = null;
                        AppState.listingFilter = new AgencyFragment();

                        showKeyboard();
                        AppState.listingFilter.searchByName(searchEditText.getText().toString());

                        VipEstateListFragment vipEstateListFragment = new VipEstateListFragment();
                        // Using add with addToBackStack keeps this screen under the list, so back
                        // returns to it with the query still in the field.
                        getFragmentManager()
                                .beginTransaction()
                                .setCustomAnimations(
                                        R.anim.slide_in_bottom,
                                        R.anim.slide_out_bottom,
                                        R.anim.slide_in_bottom,
                                        R.anim.slide_out_bottom
                                )
                                .add(R.id.mainContainer, vipEstateListFragment)
                                .addToBackStack(null)
                                .commit();
                    } else {
                        searchEditText.setError("کاراکتر های وارد شده کمتر از حد مجاز می باشد.");
                    }

                    return true;
                }
            });
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the shared AppState.estateListFilter, which this class never sets. It must be
        // non-null when this fragment is destroyed.
        AppState.estateListFilter.setSearchText(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refocuses the field and repeats the show-then-toggle sequence.
        searchEditText.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchEditText, 1);
        hideKeyboard();
    }
}
