/*
 * Handles the delete option in a photo's bottom sheet. It maps the tapped grid position to its
 * AppState.uploadedPictures entry by subtracting the adapter's leading tiles, asks the fragment's
 * repository to delete that picture, and closes the sheet at once. DeletePhotoCallback then
 * updates the grid and the list.
 */
package app.estate.insert;

import android.view.View;

import app.cache.AppState;
import com.orhanobut.dialogplus.DialogPlus;

class DeletePhotoClickListener implements View.OnClickListener{

    final InsertEstateFragment fragment;
    final Integer position;
    final DialogPlus sheet;

    DeletePhotoClickListener(InsertEstateFragment fragment, Integer position, DialogPlus sheet){
        this.fragment=fragment;
        this.position=position;
        this.sheet=sheet;
    }

    @Override
    public void onClick(View view){
        // uploadedPictures has no placeholder entry, so the position is shifted by the leading
        // tiles.
        fragment.estateRepository.deleteEstatePicture(fragment.getContext(),
                AppState.uploadedPictures.get(position - fragment.photoAdapter.leadingTiles()),
                new DeletePhotoCallback(this));
        sheet.dismiss();
    }
}
