/*
 * Starts extending one row: a click asks ApiRepository for the extension price by the estate's use
 * id, and ExtendPriceCallback handles the answer. The holder is kept so that a later step can hide
 * the extend button.
 */
package app.adapter;

import android.view.View;

import app.remote.ApiRepository;

class ExtendClickListener implements View.OnClickListener {
    final EstateListAdapter2 adapter;
    final ApiRepository api;
    final int position;
    final EstateListAdapter2.EstateViewHolder holder;

    ExtendClickListener(
            EstateListAdapter2 adapter,
            ApiRepository api,
            int position,
            EstateListAdapter2.EstateViewHolder holder
    ) {
        this.adapter = adapter;
        this.api = api;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read when the button is clicked.
        api.getExtensionPrice(
                adapter.context,
                adapter
                        .estates
                        .get(position)
                        .getEstateUseId(),
                new ExtendPriceCallback(this)
        );
    }
}
