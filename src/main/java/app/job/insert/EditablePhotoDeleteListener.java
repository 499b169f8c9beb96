/*
 * Acts as the delete button of the sheet opened from the two-leading-tile grid. It sends the id at
 * position - 2 to deleteEstatePicture and closes the sheet; EditablePhotoDeleteCallback reads this
 * listener's fields to update the lists.
 */
package app.job.insert;

import android.view.View;
import com.orhanobut.dialogplus.DialogPlus;

class EditablePhotoDeleteListener implements View.OnClickListener {
    final InsertJobFragment fragment;
    final Integer position;
    final DialogPlus dialog;

    EditablePhotoDeleteListener(InsertJobFragment f, Integer p, DialogPlus d) {
        fragment = f;
        position = p;
        dialog = d;
    }

    @Override
    public void onClick(View v) {

        fragment.apiClient.deleteEstatePicture(fragment.getContext(), fragment.pictureIds.get(position - 2), new EditablePhotoDeleteCallback(this));
        dialog.dismiss();
    }
}
