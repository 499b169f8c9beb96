package app.job.insert;

import app.dialog.MessageDialog2;
import app.remote.ApiRepository;

/**
 * Result of deleting a picture from the plain grid. On success it removes the adapter row at the
 * clicked position and its id (pictureIds[position - 1]); both paths call sheet.l().
 */
class DeletePhotoCallback implements ApiRepository.MessageCallback3 {

    final DeletePhotoClick click;
    DeletePhotoCallback(DeletePhotoClick click) {
        this.click = click;
    }

    @Override
    public void onResult(boolean was_successful, int response_type, String message) {
        if (was_successful && response_type == 200) {
            new MessageDialog2(click.fragment.getContext(), "موفقیت آمیز", message).show();
            // photoItems is indexed by adapter position, not by pictureIds index.
            click.fragment.photoAdapter.remove(click.fragment.photoItems.get(click.position));
            click.fragment.pictureIds.remove(click.position - 1);
            click.sheet.dismiss();
        } else {
            click.sheet.dismiss();
            new MessageDialog2(click.fragment.getContext(), String.valueOf(response_type), message).show();
        }
    }
}
