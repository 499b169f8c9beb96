/*
 * Acts as the delete button of the sheet opened from the one-leading-tile grid. It sends the id at
 * position - 1 (tile 3 maps to id 2) and closes the sheet, while PlainPhotoDeleteCallback applies
 * the result.
 */
package app.job.insert;

import android.view.View;
import com.orhanobut.dialogplus.DialogPlus;

class PlainPhotoDeleteListener implements View.OnClickListener {
    final InsertJobFragment fragment;
    final Integer position;
    final DialogPlus dialog;

    PlainPhotoDeleteListener(InsertJobFragment f, Integer p, DialogPlus d) {
        fragment = f;
        position = p;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        fragment.apiClient.deleteEstatePicture(fragment.getContext(), fragment.pictureIds.get(position - 1), new PlainPhotoDeleteCallback(this));
        dialog.dismiss();
    }
}
