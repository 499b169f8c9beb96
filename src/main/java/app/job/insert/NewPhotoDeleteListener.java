/*
 * Delete button of the photo sheet for the one-placeholder grid. It deletes the id at
 * photoIds[position - 1], so tile 1 maps to the first id, and closes the sheet without waiting for
 * NewPhotoDeleteCallback.
 */
package app.job.insert;

import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;

class NewPhotoDeleteListener implements View.OnClickListener {
    final EstateFormFragment fragment;
    final Integer position;
    final DialogPlus sheet;

    NewPhotoDeleteListener(EstateFormFragment fragment, Integer position, DialogPlus sheet) {
        this.fragment = fragment;
        this.position = position;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        fragment.service.deleteEstatePicture(fragment.getContext(), fragment.photoIds.get(position - 1), new NewPhotoDeleteCallback(this));
        sheet.dismiss();
    }
}
