/*
 * Code search screen. When the keyboard's search action fires with at least two characters that
 * parse as an int, it puts a fresh CodeSearchService in AppState.estateListFilter and a fresh
 * AgencyFragment in AppState.listingFilter, gives both the code, and adds a VipEstateListFragment
 * above itself on the back stack. These two static AppState fields are the state shared with the
 * list screen, and onDestroy clears the code on estateListFilter again. The root view is built
 * once and reused when the view is requested again, so the listeners are attached a single time.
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
import app.params.CodeSearchService;

import com.alveno.apps.R;

public class CodeSearchFragment extends Fragment {

    private EditText searchEditText;
    private ImageView backButton;
    private View rootView;

    /**
     * toggleSoftInput flips the keyboard between shown and hidden, so what happens depends on the
     * keyboard's state at the call. SHOW_IMPLICIT only sets the flag used when it opens.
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
        // If the view is asked for again, the cached view is returned with its typed text and
        // listeners intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frg_search_code, container, false);

            searchEditText = rootView.findViewById(R.id.edt_search);
            // Focus comes first so showSoftInput has a focused target. The hideKeyboard call that
            // follows then toggles whatever keyboard state that leaves.
            searchEditText.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(searchEditText, 1);
            hideKeyboard();

            backButton = rootView.findViewById(R.id.img_back);
            // The back arrow toggles the keyboard before popping this screen off the back stack.
            backButton.setOnClickListener(v -> {
                showKeyboard();
                getFragmentManager().popBackStack();
            });

            searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    // Returning false for any other action leaves it to the default editor
                    // handling.
                    if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                        return false;
                    }

                    // The raw text, spaces included, must be longer than one character: "5" shows
                    // the error below, while "12" goes on to parsing.
                    if (searchEditText.getText().toString().length() > 1) {
                        Integer code;
                        try {
                            code = Integer.valueOf(searchEditText.getText().toString());
                        } catch (NumberFormatException e) {
                            // Text that does not parse is consumed as handled, with no error shown
                            // and no navigation.
                            return true;
                        }

                        // Each search replaces both shared filters with new objects, so nothing
                        // from an earlier search carries into this one.
                        AppState.estateListFilter = null;
                        AppState.listingFilter = null;

                        AppState.estateListFilter = new CodeSearchService();
                        AppState.listingFilter = new AgencyFragment();

                        showKeyboard();

                        // The text must parse as an int. Text with non-digits, surrounding spaces or
                        // values past 2147483647 is ignored, and "07" gives 7. The code parsed once
                        // above is passed to both helpers.
                        AppState.estateListFilter.searchByCode(code);
                        AppState.listingFilter.searchById(code);

                        VipEstateListFragment vipEstateListFragment = new VipEstateListFragment();
                        // Using add rather than replace keeps this screen alive under the list,
                        // and addToBackStack lets back return to it. The same slide animation is
                        // used for enter, exit and their pop counterparts.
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
        // Passes null to searchByCode on the shared estateListFilter, so estateListFilter must be
        // non-null at destroy time. A search from this screen ensures that.
        AppState.estateListFilter.searchByCode(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume the field regains focus and the same show-then-toggle sequence as
        // onCreateView runs again.
        searchEditText.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchEditText, 1);
        hideKeyboard();
    }
}
