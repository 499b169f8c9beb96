package app.estate.insert;

import app.cache.AppState;
import app.dialog.MessageDialog2;
import app.remote.ApiRepository;

/**
 * Result of a photo delete. photoItems is indexed by raw adapter position, while uploadedPictures
 * is indexed by position minus the grid's leading tiles.
 */
class DeletePhotoCallback implements ApiRepository.MessageCallback3{
    final DeletePhotoClickListener clickListener;

    DeletePhotoCallback(DeletePhotoClickListener listener){
        this.clickListener=listener;
    }

    @Override
    public void onResult(boolean succeed, int code, String message){
        if (succeed && code == 200) {
            new MessageDialog2(clickListener.fragment.getContext(), "موفقیت آمیز", message)
                    .show();
            clickListener.fragment.photoAdapter.remove(clickListener.fragment.photoItems.get(clickListener.position));
            AppState.uploadedPictures.remove(clickListener.position - clickListener.fragment.photoAdapter.leadingTiles());
            clickListener.sheet.dismiss();
        } else {
            clickListener.sheet.dismiss();
            new MessageDialog2(clickListener.fragment.getContext(), String.valueOf(code), message).show();
        }
    }
}
