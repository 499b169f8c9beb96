/*
 * Delete button of the photo sheet for the two-placeholder grid. It sends the id at
 * photoIds[position - 2] to deleteEstatePicture, so tile 2 deletes the first id. It closes the
 * sheet at once, while ExistingPhotoDeleteCallback handles the reply.
 */
package app.job.insert;

import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;

class ExistingPhotoDeleteListener implements View.OnClickListener {
    final EstateFormFragment fragment;
    final Integer position;
    final DialogPlus sheet;

    ExistingPhotoDeleteListener(EstateFormFragment fragment, Integer position, DialogPlus sheet) {
        this.fragment = fragment;
        this.position = position;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        fragment.service.deleteEstatePicture(fragment.getContext(), fragment.photoIds.get(position - 2), new ExistingPhotoDeleteCallback(this));
        sheet.dismiss();
    }
}
