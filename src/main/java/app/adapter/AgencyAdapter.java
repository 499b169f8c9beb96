/*
 * Shows UserRelateEstate records as cards with company name, province-city text, listing count, a
 * Picasso-loaded logo and an authentication button that is green with an icon when
 * getIsEmtaApproved is true and red without one otherwise. The agencyType given to the constructor
 * picks the button labels and the fallback logo used when a record has no logo path. Callers grow
 * and shrink the list through addEstate, addEstates, removeEstate and clear, each of which
 * notifies RecyclerView. onBindViewHolder reads records by position and makes the details button
 * open DetailsAgencyActivity for that record's user.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppState;
import app.cache.Constants;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.UserRelateEstate;
import com.alveno.apps.ui.activity.DetailsAgencyActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;

public class AgencyAdapter extends RecyclerView.Adapter<AgencyAdapter.AgencyViewHolder> {

    private Context context;
    private List<UserRelateEstate> estates;
    private boolean resetRequested = false;
    /**
     * Selects the bind branch: 0, 1 or 2. It must be non-null because the switch in
     * onBindViewHolder unboxes it, and any other value leaves the avatar and auth button as
     * inflated.
     */
    private Integer agencyType;

    public AgencyAdapter(Context context,Integer agencyType) {
        this.context = context;
        // The list starts empty, and rows appear only through addEstate or addEstates.
        estates = new ArrayList<>();
        this.agencyType = agencyType;
    }

    @Override
    public AgencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rec_agency, parent, false);
        return new AgencyViewHolder(view);
    }

    public void addEstate(UserRelateEstate estate) {
        estates.add(estate);
        // The new item is always last, so its index is size minus one; with three items already
        // shown, the insert is reported at 3.
        notifyItemInserted(estates.size() - 1);
    }

    public void addEstates(List<UserRelateEstate> estates) {
        // The parameter shadows the field, so this loop walks the caller's list and sends one
        // insert notification per item.
        for (UserRelateEstate estate : estates)
            addEstate(estate);

    }

    public void clear() {
        resetRequested = false;

        // Each pass removes the current head and triggers a full refresh, so the loop ends once
        // the list is empty; on an empty list it does nothing.
        while (getItemCount() > 0)
            removeEstate(getEstate(0));
    }

    @Override
    public void onBindViewHolder(final AgencyViewHolder holder, final int position) {

        holder.title.setText(estates.get(position).getCompanyName());
        // Plain concatenation: province "A" and city "B" give "A-B", and a null title prints as
        // "null".
        holder.address.setText(estates.get(position).getProvinceTitle() + "-" + estates.get(position).getCityTitle());
        // Converted to a String because setText(int) would treat the count as a string resource
        // id.
        holder.visit.setText(String.valueOf(estates.get(position).getListingCount()));

        switch (agencyType) {
            case 0:
                try {
                    // A non-empty logo path is appended to Constants.siteUrl; a null or empty one
                    // falls back to the type's default image, which is Constants.logoUrl for type
                    // 0.
                    if (estates.get(position).getLogoUrl() != null && !estates.get(position).getLogoUrl().equals("")) {
                        Picasso.with(context)
                                .load(Constants.siteUrl + estates.get(position).getLogoUrl())
                                .placeholder(R.drawable.placeholder)
                                .into(holder.avatar);
                    } else {
                        Picasso.with(context)
                                .load(Constants.logoUrl)
                                .placeholder(R.drawable.placeholder)
                                .into(holder.avatar);
                    }
                } catch (Exception ex) {
                    // A failure while starting the image load is only printed, so binding still
                    // goes on to the auth button.
                    ex.printStackTrace();
                }
                if (!(estates.get(position).getIsEmtaApproved())) {
                    holder.authButton.setText("آژانس املاک احراز هویت نشده");
                    // Clears any end icon; only the approved branch puts ic_auth_logo in the
                    // right-hand slot.
                    holder.authButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    holder.authButton.setBackgroundResource(R.drawable.bg_red_auth);
                } else {
                    holder.authButton.setText("آژانس املاک احراز هویت شده");
                    holder.authButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_logo, 0);
                    holder.authButton.setBackgroundResource(R.drawable.bg_green_auth);
                }
                // Both states share white text over the red or green background.
                holder.authButton.setTextColor(context.getResources().getColor(R.color.white));
                break;

            case 1:
                try {
                    if (estates.get(position).getLogoUrl() != null && !estates.get(position).getLogoUrl().equals("")) {
                        Picasso.with(context)
                                .load(Constants.siteUrl + estates.get(position).getLogoUrl())
                                .placeholder(R.drawable.placeholder)
                                .into(holder.avatar);
                    } else {
                        // Same logo rule as type 0, with Constants.masalehIconUrl as the fallback.
                        Picasso.with(context)
                                .load(Constants.masalehIconUrl)
                                .placeholder(R.drawable.placeholder)
                                .into(holder.avatar);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Same approval styling as type 0, with different labels.
                if (!(estates.get(position).getIsEmtaApproved())) {
                    holder.authButton.setText("فروشنده احراز هویت نشده");
                    holder.authButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    holder.authButton.setBackgroundResource(R.drawable.bg_red_auth);
                } else {
                    holder.authButton.setText("فروشنده احراز هویت شده");
                    holder.authButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_logo, 0);
                    holder.authButton.setBackgroundResource(R.drawable.bg_green_auth);
                }
                holder.authButton.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case 2:
                try {
                    if (estates.get(position).getLogoUrl() != null && !estates.get(position).getLogoUrl().equals("")) {
                        Picasso.with(context)
                                .load(Constants.siteUrl + estates.get(position).getLogoUrl())
                                .placeholder(R.drawable.placeholder)
                                .into(holder.avatar);
                    } else {
                        // Type 2 falls back to Constants.jobIconUrl.
                        Picasso.with(context)
                                .load(Constants.jobIconUrl)
                                .placeholder(R.drawable.placeholder)
                                .into(holder.avatar);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (!(estates.get(position).getIsEmtaApproved())) {
                    holder.authButton.setText("مشاغل احراز هویت نشده");
                    holder.authButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    holder.authButton.setBackgroundResource(R.drawable.bg_red_auth);
                } else {
                    holder.authButton.setText("مشاغل احراز هویت شده");
                    holder.authButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_logo, 0);
                    holder.authButton.setBackgroundResource(R.drawable.bg_green_auth);
                }
                holder.authButton.setTextColor(context.getResources().getColor(R.color.white));
                break;
        }

        // The listener reads the estate at click time, using the position captured in this bind.
        holder.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailsAgencyActivity.class);
                // DetailsAgencyActivity receives the record's user id under the key "userId".
                intent.putExtra("userId", estates.get(position).getUserId());
                context.startActivity(intent);
            }
        });
    }

    public UserRelateEstate getEstate(int position) {
        return estates.get(position);
    }

    @Override
    public int getItemCount() {
        return estates.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when rows are inserted or removed before them.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not shared between rows at different
        // positions.
        return position;
    }

    public void removeEstate(UserRelateEstate estate) {
        // indexOf matches by equals, so the first equal record is removed; a record not in the
        // list leaves both the list and the view untouched.
        int indx = estates.indexOf(estate);
        if (indx > -1) {
            estates.remove(indx);
            // Refreshes every row rather than reporting a single removal.
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the row's views once per inflated layout, so binding does not search the view tree
     * again.
     */
    public class AgencyViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView address;
        private TextView mobile;
        private TextView visit;
        private CircleImageView avatar;
        private AppCompatButton authButton;
        private AppCompatButton detailsButton;

        public AgencyViewHolder(View itemView) {
            super(itemView);

            address = itemView.findViewById(R.id.txv_address);
            title = itemView.findViewById(R.id.txv_title);
            mobile = itemView.findViewById(R.id.txv_mobile);
            visit = itemView.findViewById(R.id.txv_visit);
            avatar = itemView.findViewById(R.id.img_avatar);
            detailsButton = itemView.findViewById(R.id.btn_show_details);
            authButton = itemView.findViewById(R.id.btn_auth);
        }
    }
}
