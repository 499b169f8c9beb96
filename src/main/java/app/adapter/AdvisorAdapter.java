/*
 * Builds a growing list of advisor records for a RecyclerView. Callers append with addAgency or
 * addAllAgencies, which report one insertion per item, and clear empties the list from the front.
 * Each row shows a name, phone, listing count and key and loads a photo with Glide. Its button
 * opens a listing fragment filtered by that record's id.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppState;
import app.cache.Constants;
import app.ui.VipEstateListFragment;
import com.bumptech.glide.Glide;
import app.model.AgencyFragment;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultAdvisorRealEstateAgencies;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AdvisorAdapter extends RecyclerView.Adapter<AdvisorAdapter.AdvisorViewHolder> {

    private List<ResultAdvisorRealEstateAgencies> agencies;
    private boolean loading;
    private Context context;

    public AdvisorAdapter(Context context) {
        this.loading = false;
        this.context = context;
        this.agencies = new ArrayList<>();
    }

    public void addAgency(ResultAdvisorRealEstateAgencies response) {
        agencies.add(response);
        // The new item is always last, so its index is size - 1; a list that grows to 3 items
        // reports an insert at position 2.
        notifyItemInserted(agencies.size() - 1);
    }

    public void addAllAgencies(List<ResultAdvisorRealEstateAgencies> agencies) {
        for (ResultAdvisorRealEstateAgencies response : agencies) {
            addAgency(response);
        }
    }

    /**
     * Removes index 0 until the list is empty, and each removal calls notifyDataSetChanged, so n
     * items cause n full refreshes.
     */
    public void clear() {
        loading = false;
        while (getItemCount() > 0) {
            removeAgency(getAgency(0));
        }
    }

    public ResultAdvisorRealEstateAgencies getAgency(int position) {
        return agencies.get(position);
    }

    @Override
    public int getItemCount() {
        return agencies.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final AdvisorViewHolder holder, final int position) {

        // String concatenation turns a null first or last name into the text "null".
        holder.nameView.setText(agencies.get(position).getFirstName() + " " + agencies.get(position).getLastName());
        holder.phoneView.setText(agencies.get(position).getPhoneNumber());
        holder.countView.setText(String.valueOf(agencies.get(position).getListingCount()));
        holder.codeView.setText(String.valueOf(agencies.get(position).getKey()));

        holder.showEstateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agency id goes through the shared AppState.listingFilter. It is set before
                // the transaction that shows the list fragment.
                AppState.listingFilter = null;
                AppState.listingFilter = new AgencyFragment();
                AppState.listingFilter.setAgencyId(agencies.get(position).getId());

                final VipEstateListFragment fragment = new VipEstateListFragment();

                ((AppCompatActivity)context).getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .add(R.id.mainContainer, fragment)
                        .commit();
            }
        });


        // Any exception while setting up the image load is caught and printed, so it does not
        // abort the bind.
        try {

            // A null or empty photo path falls back to the site logo, and both loads show the
            // placeholder until the image arrives.
            if(agencies.get(position).getPhotoUrl() != null && !agencies.get(position).getPhotoUrl().equals(""))
                Glide.with(context)
                        .load(Constants.siteUrl + agencies.get(position).getPhotoUrl())
                        .placeholder(R.drawable.placeholder)
                        .into(holder.companyImage);
            else
                Glide.with(context)
                        .load(Constants.logoUrl)
                        .placeholder(R.drawable.placeholder)
                        .into(holder.companyImage);

        } catch (Exception e){e.printStackTrace();}
    }

    @Override
    public AdvisorViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.rec_addvisor_identifier, parent, false);
        return new AdvisorViewHolder(view);
    }

    public void removeAgency(final ResultAdvisorRealEstateAgencies response) {
        // indexOf matches by equals and returns -1 when the item is absent, in which case nothing
        // changes.
        final int responseIndex = agencies.indexOf(response);
        if (responseIndex > -1) {
            agencies.remove(responseIndex);
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the row's views once per holder.
     */
    public class AdvisorViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView companyImage;
        private TextView nameView;
        private TextView phoneView;
        private TextView countView;
        private TextView codeView;
        private AppCompatButton authButton;
        private AppCompatButton showEstateButton;

        public AdvisorViewHolder(final View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.txv_name);
            phoneView = itemView.findViewById(R.id.txv_mobile);
            countView = itemView.findViewById(R.id.txv_count_estate);
            codeView = itemView.findViewById(R.id.txv_user_code);
            companyImage = itemView.findViewById(R.id.img_company);
            authButton = itemView.findViewById(R.id.btn_auth);
            showEstateButton = itemView.findViewById(R.id.btn_show_estate);
        }
    }
}
