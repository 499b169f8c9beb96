/*
 * Handles a tap on a card's extend button by requesting the extension price for the estate use id
 * of the listing at the bind-time position. ExtendResultListener receives the reply and reaches
 * the adapter, api and holder through this object.
 */
package app.adapter;

import android.view.View;

import app.remote.ApiRepository;

class ExtendClickListener3 implements View.OnClickListener {
    final ApiRepository api;
    final EstateListAdapter3.EstateViewHolder holder;
    final EstateListAdapter3 adapter;
    final int position;

    ExtendClickListener3(EstateListAdapter3 adapter,ApiRepository api,int position,EstateListAdapter3.EstateViewHolder holder)
    {
        this.api=api;
        this.holder=holder;
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        api.getExtensionPrice(adapter.context, adapter.listings.get(position).getEstateUseId(), new ExtendResultListener(this));
    }
}
