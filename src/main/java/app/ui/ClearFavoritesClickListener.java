/*
 * Handles the clear-favorites button by opening a ConfirmDialog with a fixed question and wiring
 * its yes button to ConfirmDeleteClickListener. The fragment and repository stay package-visible
 * so the two listeners further down the chain can reach them.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import app.dialog.ConfirmDialog;
import app.remote.ApiRepository;
import com.alveno.apps.R;

class ClearFavoritesClickListener implements View.OnClickListener {
    final FavoritesFragment fragment;
    final ApiRepository repository;

    ClearFavoritesClickListener(FavoritesFragment fragment, ApiRepository repository) {
        this.fragment = fragment;
        this.repository = repository;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(fragment.getContext(), "آیا می خواهید کل لیست علاقه مندی های شما حذف گردد؟");
        // The yes button is found in the dialog's layout and wired before show(), so it is live as
        // soon as the dialog appears.
        AppCompatButton btnYes = dialog.findViewById(R.id.btn_yes);
        btnYes.setOnClickListener(new ConfirmDeleteClickListener(this,dialog));
        dialog.show();
    }
}
