/*
 * Lists seller profiles as cards. Each card loads a logo, shows a verification badge and opens a
 * details screen from its button. listType is set once in the constructor and decides, for every
 * card, which fallback logo and which badge texts apply. Sellers arrive through addSeller or
 * addSellers, which append to the internal list and report one inserted row at a time.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.SellerTop;
import com.alveno.apps.ui.activity.DetailsAgencyActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.cache.Constants;
import com.bumptech.glide.Glide;

public class SellerAgencyAdapter extends RecyclerView.Adapter<SellerAgencyAdapter.SellerViewHolder> {

    private Context context;
    private boolean loading = false;
    private List<SellerTop> sellers;
    /**
     * Values 0, 1 and 2 select the three branches in onBindViewHolder. The switch unboxes it, so
     * it must not be null when rows are bound.
     */
    private Integer listType;

    public SellerAgencyAdapter(Context context,Integer listType) {
        this.context = context;
        sellers = new ArrayList<>();
        this.listType=listType;
    }

    /**
     * The new seller goes at the end, so the reported index is size minus one; for example, the
     * fourth seller added is reported as inserted at 3.
     */
    public void addSeller(SellerTop sell) {
        sellers.add(sell);
        notifyItemInserted(sellers.size() - 1);
    }

    /**
     * Each element goes through addSeller, giving one insertion notice per seller rather than a
     * single range notice; an empty list adds nothing.
     */
    public void addSellers(List<SellerTop> sell) {
        for (SellerTop sers : sell) {
            addSeller(sers);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder is never reused for a different
        // seller's position.
        return position;
    }

    @Override
    public int getItemCount() {
        return sellers.size();
    }


    @NonNull
    @Override
    public SellerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowItem = LayoutInflater.from(context).inflate(R.layout.rec_box_favorite_agency, parent, false);
        return new SellerViewHolder(rowItem);
    }

    public class SellerViewHolder extends RecyclerView.ViewHolder {

        TextView mobileText;
        TextView addressText;
        TextView titleText;
        TextView visitText;
        CircleImageView avatar;
        AppCompatButton detailsButton;
        AppCompatButton authButton;

        public SellerViewHolder(@NonNull View itemView) {
            super(itemView);
            addressText = (TextView) itemView.findViewById(R.id.txv_address);
            titleText = (TextView) itemView.findViewById(R.id.txv_title);
            mobileText = (TextView) itemView.findViewById(R.id.txv_mobile);
            visitText = (TextView) itemView.findViewById(R.id.txv_visit);
            avatar = (CircleImageView) itemView.findViewById(R.id.img_avatar);
            detailsButton = (AppCompatButton) itemView.findViewById(R.id.btn_show_details);
            authButton = (AppCompatButton) itemView.findViewById(R.id.btn_auth);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SellerViewHolder holder, final int position) {
        holder.titleText.setText(sellers.get(position).getCompanyName());
        // Province and city titles are joined with a hyphen by plain string concatenation, so a
        // null part shows as the text "null".
        holder.addressText.setText(sellers.get(position).getProvinceTitle() + "-" + sellers.get(position).getCityTitle());

        holder.visitText.setText(String.valueOf(sellers.get(position).getListingCount()));

        holder.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens DetailsAgencyActivity with this seller's user id under the "userId" extra,
                // using the position captured at bind time.
                Intent intent = new Intent(context, DetailsAgencyActivity.class);
                intent.putExtra("userId", sellers.get(position).getUserId());
                context.startActivity(intent);
            }
        });

        switch (listType) {
            case 0: //مشاورین املاک
                // Each branch uses the seller's own logo when its URL is non-null and non-empty,
                // prefixed with Constants.siteUrl, and otherwise loads that branch's fallback
                // constant. R.drawable.placeholder shows while loading, and an exception during
                // setup is printed so the badge is still set.
                try {
                    if (sellers.get(position).getLogoUrl() != null && !sellers.get(position).getLogoUrl().equals("")) {
                        Glide.with(context).load(Constants.siteUrl + sellers.get(position).getLogoUrl()).placeholder(R.drawable.placeholder).into(holder.avatar);
                    } else {
                        Glide.with(context).load(Constants.logoUrl).placeholder(R.drawable.placeholder).into(holder.avatar);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The null check runs first so that a missing advisor type is never unboxed. Only
                // type 1 uses the first pair of labels; any other value, or null, uses the second
                // pair.
                if (sellers.get(position).getEstateAdvisorType() != null && sellers.get(position).getEstateAdvisorType() == 1) {
                    // An unapproved seller gets the red badge background with no icon, and an
                    // approved seller gets the green background with ic_auth_logo drawn to the
                    // right of the text.
                    if (!sellers.get(position).getIsEmtaApproved()) {
                        holder.authButton.setText("آژانس املاک احراز هویت نشده");
                        holder.authButton.setBackgroundResource(R.drawable.bg_red_auth);
                    } else {
                        holder.authButton.setText("آژانس املاک احراز هویت شده");

                        holder.authButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_logo, 0);
                        holder.authButton.setBackgroundResource(R.drawable.bg_green_auth);

                    }
                } else {
                    if (!sellers.get(position).getIsEmtaApproved()) {
                        holder.authButton.setText("مشاور املاک احراز هویت نشده");
                        holder.authButton.setBackgroundResource(R.drawable.bg_red_auth);
                    } else {
                        holder.authButton.setText("مشاور املاک احراز هویت شده");

                        holder.authButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_logo, 0);
                        holder.authButton.setBackgroundResource(R.drawable.bg_green_auth);

                    }

                }
                break;
            case 1://فروشندگان مصالح

                try {
                    if (sellers.get(position).getLogoUrl() != null && !sellers.get(position).getLogoUrl().equals("")) {
                        Glide.with(context).load(Constants.siteUrl + sellers.get(position).getLogoUrl()).placeholder(R.drawable.placeholder).into(holder.avatar);
                    } else {
                        // This branch differs from listType 0 in its fallback logo,
                        // Constants.masalehIconUrl instead of Constants.logoUrl, and in having a
                        // single pair of badge labels.
                        Glide.with(context).load(Constants.masalehIconUrl).placeholder(R.drawable.placeholder).into(holder.avatar);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!sellers.get(position).getIsEmtaApproved()) {
                    holder.authButton.setText("فروشنده احراز هویت نشده");
                    holder.authButton.setBackgroundResource(R.drawable.bg_red_auth);
                } else {
                    holder.authButton.setText("فروشنده احراز هویت شده");

                    holder.authButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_logo, 0);
                    holder.authButton.setBackgroundResource(R.drawable.bg_green_auth);

                }
                break;
            case 2://پیمانکاران
                try {
                    if (sellers.get(position).getLogoUrl() != null && !sellers.get(position).getLogoUrl().equals("")) {
                        Glide.with(context).load(Constants.siteUrl + sellers.get(position).getLogoUrl()).placeholder(R.drawable.placeholder).into(holder.avatar);
                    } else {
                        // This branch falls back to Constants.jobIconUrl and also has a single
                        // pair of badge labels.
                        Glide.with(context).load(Constants.jobIconUrl).placeholder(R.drawable.placeholder).into(holder.avatar);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!sellers.get(position).getIsEmtaApproved()) {
                    holder.authButton.setText("مشاغل احراز هویت نشده");
                    holder.authButton.setBackgroundResource(R.drawable.bg_red_auth);
                } else {
                    holder.authButton.setText("مشاغل احراز هویت شده");

                    holder.authButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_logo, 0);
                    holder.authButton.setBackgroundResource(R.drawable.bg_green_auth);

                }
                break;
            default:
                // Any other listType leaves the avatar and badge as inflated and also skips the
                // white text colour set below.
                return;
        }
        // White badge text is applied after each of the three branches, on red and green
        // backgrounds alike.
        holder.authButton.setTextColor(context.getResources().getColor(R.color.white));
    }
}
