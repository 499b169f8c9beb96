/*
 * Lists the discount packages on sale, one row each. Each row shows the plain price, a discount
 * price chosen by the user's role and by whether a referral code was given, the package length and
 * the features it covers. The buy button first asks the server through ApiRepository.buyPackage.
 * Only an accepted answer goes on: a free package gets a confirmation dialog, and any other
 * package opens PaymentDialog with both prices.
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

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultDiscount;

import java.text.DecimalFormat;
import java.util.List;

import app.dialog.MessageDialog2;
import app.dialog.PaymentDialog;
import app.remote.ApiRepository;

/**
 * The discount packages on sale, each with its price for the user's role (the marketer's
 * introduction price when the user came through a referral code), what it covers and a buy
 * button. Buying a free package activates it; any other opens payment.
 */
public class DiscountPackageAdapter extends RecyclerView.Adapter<DiscountPackageAdapter.DiscountViewHolder> {

    private final Context context;
    private final List<ResultDiscount> discounts;
    private final String role;
    private final String referralCode;
    /**
     * Groups the digits in threes with the default locale's separator, so 1250000 shows as
     * "1,250,000" where that separator is a comma.
     */
    private final DecimalFormat priceFormat = new DecimalFormat("###,###,###");

    public DiscountPackageAdapter(Context context, List<ResultDiscount> discounts, String role, String referralCode) {
        this.context = context;
        this.discounts = discounts;
        this.role = role;
        this.referralCode = referralCode;
    }

    /** The role's price after discount; 0 when the role has none. */
    private long discountPrice(ResultDiscount discount) {
        // A referral code made only of spaces counts as no code, so the role's normal discount
        // price is used.
        boolean referred = referralCode != null && !referralCode.trim().isEmpty();
        // A null role becomes "" and falls to the default case, so it gets 0. Example: role
        // "Seller" with referral code "AB1" returns the marketer intro price for sellers.
        switch (role == null ? "" : role) {
            case "EstateAdvisor":
                return referred ? discount.getDiscountMarketerIntroPriceAdvisor() : discount.getDiscountAdvisorPrice();
            case "Seller":
                return referred ? discount.getDiscountMarketerIntroPriceSeller() : discount.getDiscountSellerPrice();
            case "Job":
                return referred ? discount.getDiscountMarketerIntroPriceJob() : discount.getDiscountJobPrice();
            case "User":
                return referred ? discount.getDiscountMarketerIntroPriceCustomer() : discount.getDiscountCustomerPrice();
            default:
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DiscountViewHolder holder, int position) {
        ResultDiscount discount = discounts.get(position);
        long discountPrice = discountPrice(discount);
        holder.titleText.setText(discount.getTitle());
        // A free package shows the free label whatever its price. A null isFree counts as not
        // free.
        holder.priceText.setText(Boolean.TRUE.equals(discount.getIsFree()) ? "رایگان" : priceFormat.format(discount.getPrice()) + " تومان ");
        // The discount line shows only when the role's price is above 0. Its text is still set, so
        // a recycled row never keeps the last package's value.
        holder.discountPriceText.setVisibility(discountPrice > 0 ? View.VISIBLE : View.GONE);
        holder.discountPriceText.setText("با تخفیف: " + priceFormat.format(discountPrice) + " تومان ");
        holder.dayText.setText(discount.getDays() + " روز ");
        // Each covered feature is added with a leading Persian comma and space. substring(2) then
        // drops the first separator: ladder plus VIP gives "covers: ladder, VIP". With no features
        // the text is empty.
        StringBuilder covers = new StringBuilder();
        if (Boolean.TRUE.equals(discount.getIsAddEstate())) covers.append("، ثبت آگهی");
        if (Boolean.TRUE.equals(discount.getIsLadderEstate())) covers.append("، نردبان آگهی");
        if (Boolean.TRUE.equals(discount.getIsVipEstate())) covers.append("، ویژه کردن آگهی");
        if (Boolean.TRUE.equals(discount.getIsExEstate())) covers.append("، تمدید آگهی");
        if (Boolean.TRUE.equals(discount.getIsInformationPhoneEstate())) covers.append("، نمایش اطلاعات تماس");
        holder.coversText.setText(covers.length() == 0 ? "" : "شامل: " + covers.substring(2));
        // Nothing is shown unless the call succeeds with code 200.
        holder.buyButton.setOnClickListener(v -> new ApiRepository().buyPackage(context, discount.getId(), (success, code) -> {
            if (success && code == 200) {
                if (Boolean.TRUE.equals(discount.getIsFree())) {
                    new MessageDialog2(context, "خرید بسته", "بسته رایگان برای شما فعال شد.").show();
                } else {
                    // The payment uses discountPrice as worked out when the row was bound.
                    // "DiscountPackage" and the package id tell the dialog what is being paid for.
                    new PaymentDialog(context, discount.getPrice(), discountPrice, "DiscountPackage", null, discount.getId()).show();
                }
            }
        }));
    }

    @NonNull
    @Override
    public DiscountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DiscountViewHolder(LayoutInflater.from(context).inflate(R.layout.rec_discount_package, parent, false));
    }

    @Override
    public int getItemCount() {
        return discounts.size();
    }

    public class DiscountViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText, priceText, discountPriceText, dayText, coversText;
        private final AppCompatButton buyButton;

        public DiscountViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txv_title);
            priceText = itemView.findViewById(R.id.txv_price);
            discountPriceText = itemView.findViewById(R.id.txv_price_discount);
            dayText = itemView.findViewById(R.id.txv_day);
            coversText = itemView.findViewById(R.id.txv_desc);
            buyButton = itemView.findViewById(R.id.btn_buy);
        }
    }
}
