package app.estate.insert;

import android.view.View;

import app.cache.AppState;
import com.orhanobut.dialogplus.DialogPlus;

/**
 * Deletes one photo from the options sheet. position - 1 maps the adapter position to a tempList
 * index, assuming one leading placeholder.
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
        fragment.estateService.fetchTicket(
                fragment.getContext(),
                AppState.tempList.get(position - 1),
                new DeleteImageCallback(this)

        );
        // The sheet closes at once; the callback closes it again.
        sheet.dismiss();
    }
}
