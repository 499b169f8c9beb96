/*
 * Starts the edit flow for one list row: a click looks up that row's estate in the adapter by the
 * stored position and asks ApiRepository for its id result.
 */
package app.adapter;

import android.view.View;

import app.remote.ApiRepository;

class EditClickListener implements View.OnClickListener {
    final EstateListAdapter2 adapter;
    final ApiRepository api;
    final int position;

    EditClickListener(
            EstateListAdapter2 adapter,
            ApiRepository api,
            int position
    ) {
        this.adapter = adapter;
        this.api = api;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The position is read at click time, so it indexes whatever estate sits at that slot of
        // the list when the button is pressed.
        api.loadEstateId(
                adapter.context,
                adapter
                        .estates
                        .get(position)
                        .getId(),
                new EditResultCallback(this)
        );
    }
}
