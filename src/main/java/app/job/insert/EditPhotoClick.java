/*
 * Handles the delete option of a photo's bottom sheet in the edit-mode grid. It sends the id at
 * pictureIds[position - 2] to deleteEstatePicture and closes the sheet at once. EditPhotoCallback
 * removes the tile and its id when the server answers.
 */
package app.job.insert;

import android.view.View;
import com.orhanobut.dialogplus.DialogPlus;

class EditPhotoClick implements View.OnClickListener{

    final RentEstateFragment fragment;
    final Integer position;

    final DialogPlus sheet;
    EditPhotoClick(RentEstateFragment fragment, Integer position, DialogPlus sheet) {
        this.fragment = fragment;
        this.position = position;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        fragment.repository.deleteEstatePicture(fragment.getContext(), fragment.pictureIds.get(position - 2), new EditPhotoCallback(this));
        sheet.dismiss();
    }
}
