/*
 * Shows registrable packages, each with title, formatted price, expiry days and a submit button. A
 * paid package's button opens PaymentDialog with its price and id. A free package's button opens
 * FreePackageDialog, whose callback hides that row's button once it reports success. One
 * DecimalFormat built in the constructor formats every price.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.FreePackageDialog;
import app.dialog.PaymentDialog;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.RegisterPackage;

import java.text.DecimalFormat;
import java.util.List;

public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.PackageViewHolder> {
    private Context context;
    /**
     * Package-private and read by index both at bind time and when a button is clicked.
     */
    List<RegisterPackage> packages;
    private DecimalFormat priceFormat;

    public PackageAdapter(Context context, List<RegisterPackage> packages) {
        // The pattern groups digits in threes using the default locale's separator; for example,
        // 1500000 becomes 1,500,000 where the separator is a comma.
        this.priceFormat = new DecimalFormat("###,###,###");
        this.context = context;
        this.packages = packages;
    }

    @Override
    public void onBindViewHolder(final PackageViewHolder holder, final int position) {
        holder.titleView.setText(packages.get(position).getTitle());
        // Null and zero prices skip this and leave the price view's text as inflated; because view
        // types are per position, this holder never shows another row's price.
        if (packages.get(position).getPrice() != null && packages.get(position).getPrice() != 0) {
            String price = priceFormat.format(packages.get(position).getPrice());
            // The currency word is appended directly after the digits, with no space.
            holder.priceView.setText(price + "تومان");
        }

        // Expiry days are shown as a bare number.
        holder.expireDateView.setText(String.valueOf(packages.get(position).getExpireDays()));
        holder.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reads the package at the position captured when the row was bound.
                if (packages.get(position).getIsFree() == false)
                    new PaymentDialog(context, packages.get(position).getPrice(), 0, "packageShare", null, packages.get(position).getId()).show();
                else
                    new FreePackageDialog(context, packages.get(position).getId(), new FreePackageDialog.ResultCallback() {
                        @Override
                        public void onResult(boolean status, int errorCode) {
                            // Both a true status and code 200 are needed; any other result leaves
                            // the button visible and clickable.
                            if (status && errorCode == 200) {
                                // The button stays hidden for this holder, because bind never sets
                                // it visible again and the holder is only rebound to this same
                                // position.
                                holder.submitButton.setVisibility(View.GONE);
                            }
                        }
                    }).show();
            }
        });
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.rec_share, parent, false);
        PackageViewHolder holder = new PackageViewHolder(v);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means holders are never shared between rows.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class PackageViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView priceView;
        private TextView expireDateView;
        private AppCompatButton submitButton;

        public PackageViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txv_title);
            priceView = (TextView) itemView.findViewById(R.id.txv_price);
            expireDateView = (TextView) itemView.findViewById(R.id.txv_expire_date);
            submitButton = (AppCompatButton) itemView.findViewById(R.id.btn_submit);
        }
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }
}
