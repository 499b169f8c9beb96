/*
 * Final step of the edit chain that EditClickListener starts and EditResultCallback continues; it
 * reaches the adapter, the row position and the context back through the stored callback links.
 */
package app.adapter;

import android.content.Intent;

import app.cache.AppState;
import app.estate.EstateDetail;
import app.remote.ApiRepository;
import com.alveno.apps.ui.activity.EditEstatesActivity;

/**
 * Last edit step: opens EditEstatesActivity with the estate type and editMode as extras, and hands
 * over the detail through AppState.currentEstate.
 */
class EditDetailCallback implements ApiRepository.DetailsCallback {
    final EditResultCallback resultCallback;

    EditDetailCallback(EditResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void onDetailsResult(boolean success, int statusCode, EstateDetail detail) {
        // A failure or any code other than 200 ends the edit silently, and the edit screen is not
        // started.
        if (success && statusCode == 200) {
            Intent intent = new Intent(resultCallback.clickListener.adapter.context, EditEstatesActivity.class);
            intent.putExtra("type", resultCallback.clickListener.adapter.estates.get(resultCallback.clickListener.position)
                    .getType());
            // The fetched detail is stored first, so the setters below change that same shared
            // object before the activity starts.
            AppState.currentEstate = detail;
            // Street, status, the three expiry dates, the free-add flag and the pictures are
            // copied from the list row over what the details response carried, so these fields
            // hold the list's values when the edit screen opens.
            AppState.currentEstate.getInfo()
                    .setStreet(resultCallback.clickListener.adapter.estates.get(resultCallback.clickListener.position)
                            .getStreet());
            AppState.currentEstate.getInfo()
                    .setStatus(resultCallback.clickListener.adapter.estates.get(resultCallback.clickListener.position)
                            .getStatus());
            AppState.currentEstate.getInfo()
                    .setExpireDate(resultCallback.clickListener.adapter.estates.get(resultCallback.clickListener.position)
                            .getExpireDate());
            AppState.currentEstate.getInfo()
                    .setLadderExpireDate(resultCallback.clickListener.adapter.estates.get(resultCallback.clickListener.position)
                            .getLadderExpireDate());
            AppState.currentEstate.getInfo()
                    .setVipExpireDate(resultCallback.clickListener.adapter.estates.get(resultCallback.clickListener.position)
                            .getVipExpireDate());
            AppState.currentEstate.getInfo()
                    .setIsFreeAdd(resultCallback.clickListener.adapter.estates.get(resultCallback.clickListener.position)
                            .getIsFreeAdd());
            AppState.currentEstate.getInfo()
                    .setPictures(resultCallback.clickListener.adapter.estates.get(resultCallback.clickListener.position)
                            .getPictures());
            // The adapter's editMode goes along as the edit extra, and startActivity runs only
            // after all the fields above have been copied.
            intent.putExtra("edit", resultCallback.clickListener.adapter.editMode);
            resultCallback.clickListener.adapter.context.startActivity(intent);
        }

    }
}
