/*
 * Lists marketer code packages, each with a title, a description, a digit-grouped price with a
 * currency suffix, and a buy button. The list passed in is used as is, and its size is the row
 * count. Tapping buy opens BuyPackageDialog with that package's raw price and id.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BuyPackageDialog;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultMarketerCodePackage;

import java.text.DecimalFormat;
import java.util.List;

public class MarketerPackageAdapter extends RecyclerView.Adapter<MarketerPackageAdapter.PackageViewHolder> {

    private Context context;
    private List<ResultMarketerCodePackage> packages;
    /**
     * Groups digits in threes, so 1500000 formats as 1,500,000 in an English locale; the separator
     * comes from the default locale.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");

    public MarketerPackageAdapter(Context context, List<ResultMarketerCodePackage> packages) {
        this.context = context;
        this.packages = packages;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so holders are not shared across rows.
        return i;
    }

    public class PackageViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView descriptionView;
        private TextView priceView;
        private TextView dayView;
        private AppCompatButton buyButton;

        public PackageViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txv_title);
            descriptionView = itemView.findViewById(R.id.txv_desc);
            priceView = itemView.findViewById(R.id.txv_price_package);
            dayView = itemView.findViewById(R.id.txv_day);
            buyButton = itemView.findViewById(R.id.btn_buy);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MarketerPackageAdapter.PackageViewHolder holder, int position) {

        holder.titleView.setText(this.packages.get(position).getTitle());
        holder.descriptionView.setText(this.packages.get(position).getDescription());
        // The price goes through priceFormat before the currency word is appended, so 250000
        // becomes 250,000 followed by the suffix.
        String priceVal = priceFormat.format(this.packages.get(position).getPrice());
        holder.priceView.setText(priceVal + " تومان ");

        // The text color is set on every bind from the blue_text resource.
        holder.priceView.setTextColor(context.getResources().getColor(R.color.blue_text));

        holder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the position captured at bind; the dialog gets the unformatted price and
                // the package id.
                BuyPackageDialog buyPackageDialog = new BuyPackageDialog(context, packages.get(position).getPrice(), packages.get(position).getId());
                buyPackageDialog.show();
            }
        });

    }

    @NonNull
    @Override
    public MarketerPackageAdapter.PackageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.rec_package_marketer, parent, false);
        return new MarketerPackageAdapter.PackageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.packages.size();
    }
}
