/*
 * Handles the delete option of a photo's bottom sheet in the plain grid. It sends the picture id
 * at pictureIds[position - 1] to deleteEstatePicture and closes the sheet right away.
 * DeletePhotoCallback updates the grid once the server answers.
 */
package app.job.insert;

import android.view.View;
import com.orhanobut.dialogplus.DialogPlus;

class DeletePhotoClick implements View.OnClickListener{

    final RentEstateFragment fragment;
    final Integer position;

    final DialogPlus sheet;
    DeletePhotoClick(RentEstateFragment fragment, Integer position, DialogPlus sheet) {
        this.fragment = fragment;
        this.position = position;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        fragment.repository.deleteEstatePicture(fragment.getContext(), fragment.pictureIds.get(position - 1), new DeletePhotoCallback(this));
        sheet.dismiss();
    }
}
