package app.estate.insert;

import android.view.View;

import app.cache.AppState;
import com.orhanobut.dialogplus.DialogPlus;

/**
 * Deletes one photo from the options sheet. The adapter position less the grid's leading tiles is
 * its uploadedPictures index.
 */
class DeleteImageListener implements View.OnClickListener {

    final InsertEquipmentFragment fragment;
    final Integer position;
    final DialogPlus sheet;

    DeleteImageListener(InsertEquipmentFragment fragment,
                        Integer position,
                        DialogPlus sheet) {
        this.fragment = fragment;
        this.position = position;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        fragment.estateService.deleteEstatePicture(
                fragment.getContext(),
                AppState.uploadedPictures.get(position - fragment.photoAdapter.leadingTiles()),
                new DeleteImageCallback(this)

        );
        // The sheet closes at once; the callback closes it again.
        sheet.dismiss();
    }
}
