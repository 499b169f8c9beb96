/*
 * Middle step of the edit chain: after a successful id lookup it resets the shared AppState edit
 * fields, stores the result and requests the estate's details for EditDetailCallback.
 */
package app.adapter;

import com.alveno.apps.model.Content.EstateId.Result;
import com.alveno.apps.model.Header.HeaderEstateInsert;
import app.cache.AppState;
import app.remote.ApiRepository;

class EditResultCallback implements ApiRepository.EstateIdCallback {
    final EditClickListener clickListener;

    EditResultCallback(EditClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(boolean success, int code, Result result) {

        if (success && code == 200) {

            AppState. estateInsertHeader = null;
            AppState.estateIdResult = null;

            // The video path is emptied and a fresh insert header is created, so values left from
            // earlier use of these shared fields do not reach this edit.
            AppState.videoPath ="";
            AppState.estateInsertHeader = new HeaderEstateInsert();
            AppState.estateIdResult = new Result();

            AppState.estateIdResult = result;

            ApiRepository api = clickListener.api;
            // Uses the click listener's repository and the same row position; a failed or non-200
            // lookup stops the chain before this request.
            api.getEstateDetails(
                    clickListener.adapter.context,
                    clickListener.adapter
                            .estates
                            .get(clickListener.position)
                            .getId(),
                    new EditDetailCallback(this)
            );
        }

    }
}
