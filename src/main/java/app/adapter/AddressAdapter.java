/*
 * Shows map search results as rows of title and address, and passes the tapped place to the
 * listener and AppState. Every bind sends the same search, built from apiKey with fixed
 * selections, a province filter and a fixed location. Each row then fills itself from the result
 * at its own position. The response's count is stored in count, which drives getItemCount, so a
 * response with a new count redraws the list and sends new searches. While count is zero the list
 * shows a single row.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppState;
import app.listener.PhotoItemClickListener;

import com.alveno.apps.R;

import ir.map.servicesdk.MapService;
import ir.map.servicesdk.ResponseListener;
import ir.map.servicesdk.enums.FilterOptions;
import ir.map.servicesdk.enums.SelectOptions;
import ir.map.servicesdk.model.base.MapirError;
import ir.map.servicesdk.request.SearchRequest;
import ir.map.servicesdk.response.SearchResponse;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    /**
     * Used only to inflate row layouts.
     */
    private Context context;
    private String apiKey;
    /**
     * One MapService instance sends every search this adapter makes.
     */
    private MapService mapService = new MapService();
    private PhotoItemClickListener listener;
    /**
     * Number of results in the latest search response. It is zero until a response arrives, and
     * getItemCount reads it.
     */
    private int count = 0;

    /**
     * apiKey goes into every SearchRequest, and listener is called on each row tap.
     */
    public AddressAdapter(Context context, String apiKey, PhotoItemClickListener listener) {
        this.apiKey = apiKey;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        try {

            // Nothing in the request depends on holder or position, so every row sends an
            // identical query and reads only its own index from the result.
            SearchRequest searchRequest = new SearchRequest.Builder(apiKey)
                    .select(SelectOptions.POI)
                    .select(SelectOptions.REGION)
                    .select(SelectOptions.ROADS)
                    .select(SelectOptions.PROVINCE)
                    .filter(FilterOptions.PROVINCE,"اصفهان")
                    .location(32.65246,51.67462)
                    .build();

            // The callback captures this bind's holder and position and writes into that holder
            // whenever the response arrives.
            mapService.search(searchRequest, new ResponseListener<SearchResponse>() {
                @Override
                public void onSuccess(SearchResponse searchResponse) {
                    // count follows the latest response; a changed count redraws the list.
                    if (count != searchResponse.getCount()) {
                        count = searchResponse.getCount();
                        notifyDataSetChanged();
                    }
                    // A row past the items returned (none found, or a count above them) stays
                    // empty.
                    if (position >= searchResponse.getSearchItems().size()) {
                        return;
                    }

                    // Logs each field of the matched item at error level under the tag TAG.
                    // Latitude and longitude are joined with no separator between them.
                    Log.e("TAG", "onSuccess: "
                            + searchResponse.getSearchItems().get(position).getTitle() + " "
                            + searchResponse.getSearchItems().get(position).getAddress() + " "
                            + searchResponse.getSearchItems().get(position).getCity() + " "
                            + searchResponse.getSearchItems().get(position).getCounty() + " "
                            + searchResponse.getSearchItems().get(position).getDistrict() + " "
                            + searchResponse.getSearchItems().get(position).getFclass() + " "
                            + searchResponse.getSearchItems().get(position).getNeighborhood() + " "
                            + searchResponse.getSearchItems().get(position).getProvince() + " "
                            + searchResponse.getSearchItems().get(position).getType() + " "
                            + searchResponse.getSearchItems().get(position).getGeom().getLatitude()
                            + searchResponse.getSearchItems().get(position).getGeom().getLongitude());

                    // Only the address and the title reach the row. The other fields appear only
                    // in the log.
                    holder.addressText.setText(searchResponse.getSearchItems().get(position).getAddress());
                    holder.titleText.setText(searchResponse.getSearchItems().get(position).getTitle());

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener runs before the AppState fields are set, so onItemClick
                            // still sees their previous values. Longitude goes to
                            // searchedLongitude, latitude to searchedLatitude, and title plus a
                            // space plus address to searchedAddress.
                            listener.onItemClick(v, position);
                            AppState.searchedLongitude = searchResponse.getSearchItems().get(position).getGeom().getLongitude();
                            AppState.searchedLatitude = searchResponse.getSearchItems().get(position).getGeom().getLatitude();
                            AppState.searchedAddress = searchResponse.getSearchItems().get(position).getTitle() + " " + searchResponse.getSearchItems().get(position).getAddress();

                        }
                    });

                }

                // A failed search leaves the row and count unchanged.
                @Override
                public void onError(MapirError error) {

                }
            });

        } catch (Exception e) {
            // An exception while building or sending the request is printed, and the row keeps its
            // inflated content.
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but is not attached, because
        // RecyclerView adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.rec_address_geocoder, parent, false);

        return new AddressViewHolder(view);
    }

    @Override
    public int getItemCount() {

        try {

            // For example, count 0 gives 1 row and count 7 gives 7 rows. The single placeholder
            // row lets onBindViewHolder run, and that sends the first search.
            return count == 0 ? 1 : count;

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only ever reused for the same
        // position.
        return position;
    }

    /**
     * Holds one row's address and title views, which are looked up once when the holder is
     * created.
     */
    class AddressViewHolder extends RecyclerView.ViewHolder{

        private TextView addressText, titleText;

        AddressViewHolder(@NonNull View itemView) {
            super(itemView);

            addressText = itemView.findViewById(R.id.txv_destination_address);
            titleText = itemView.findViewById(R.id.txv_destination_title);

        }
    }
}
