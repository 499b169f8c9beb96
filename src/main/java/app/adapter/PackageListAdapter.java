/*
 * Binds a list of bought packages to rec_package cards. Each card shows feature ticks, estate
 * counts, the full price, a discount price that depends on role and referral code, and the days
 * left until expiry. Each bind creates one ApiRepository, which the card's active switch and
 * submit button share. The switch sends its new state through changeDiscountStatus and rolls back
 * if that fails. The submit button calls buyPackage and, on a 200 result, opens a PaymentDialog
 * whose discount follows the same role and referral rules the card displays.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultBuyPackageNew;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.cache.AppState;
import app.model.CallbackHolder;
import app.dialog.MessageDialog2;
import app.dialog.PaymentDialog;
import app.remote.ApiRepository;
import app.ui.PackageDetailFragment;

/**
 * Items are addressed only by adapter position. The role and referral code are fixed at
 * construction and, for every card, decide which discount field of the package info is shown and
 * charged.
 */
public class PackageListAdapter extends RecyclerView.Adapter<PackageListAdapter.PackageViewHolder> {

    /**
     * Stored as the caller passed it. Each bind, and each click or toggle callback, reads it again
     * through packages.get(position).
     */
    private List<ResultBuyPackageNew> packages;
    private Context context;
    /**
     * Matched by exact, case-sensitive equals against EstateAdvisor, Seller, Job, Marketer, User,
     * Admin and SuperAdmin. Any other value gets no displayed discount and a zero discount at
     * payment.
     */
    private String role;
    /**
     * Treated as present only when it is non-null and not empty after trim, so a code of only
     * spaces counts as absent.
     */
    private String referralCode;

    /**
     * Groups digits in threes using the default locale's separator and prints no fraction digits,
     * so 1500000 becomes "1,500,000" before the currency suffix is appended.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");
    /**
     * Holds the most recently created status dialog. It is replaced each time a discount-status
     * change succeeds.
     */
    MessageDialog2 warningDialog;


    public PackageListAdapter(Context mContext,
                              List<ResultBuyPackageNew> packageList, String role, String referralCode) {

        this.context = mContext;
        this.packages = packageList;
        this.role = role;
        this.referralCode = referralCode;

    }

    /**
     * Formats the device clock in the same pattern daysBetween parses, in the default time zone
     * and to whole seconds. This lets the result be compared directly with the server's expire
     * date string.
     */
    private String currentDateTime() {
        Date currentTime = Calendar.getInstance().getTime();
        final String OLD_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
        DateFormat formatter = new SimpleDateFormat(OLD_FORMAT);
        return formatter.format(currentTime);

    }

    /**
     * Parses both strings with one SimpleDateFormat and returns the whole days from d1 to d2,
     * negative when d2 is earlier. If either string fails to parse, the result is 0.
     * DateFormat.parse may stop after the seconds field, so extra trailing text such as fractional
     * seconds does not by itself cause a failure.
     */
    public static long daysBetween(String d1, String d2) {

        final String OLD_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
        long diff = 0;
        DateFormat formatter = new SimpleDateFormat(OLD_FORMAT);
        try {
            Date date1 = formatter.parse(d1);
            Date date2 = formatter.parse(d2);

            // Days are counted by integer division of the millisecond gap, which truncates toward
            // zero. A gap of +36 hours gives 1, and a gap of -12 hours gives 0, not -1.
            diff = elapsed(date1, date2, TimeUnit.DAYS);

        } catch (ParseException e) {
            // Because diff stays 0 here, an unparsable expire date shows as 0 days, and the caller
            // then treats the package as expired.
            e.printStackTrace();
        }

        return diff;
    }

    /**
     * The result is date2 minus date1, so argument order sets the sign. TimeUnit.convert divides
     * without rounding, which is why partial days are dropped.
     */
    private static long elapsed(final Date date1, final Date date2, final TimeUnit unit) {
        final long diff = date2.getTime() - date1.getTime();
        return unit.convert(diff, TimeUnit.MILLISECONDS);
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only hands a
        // recycled holder back to the same position.
        return position;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(final PackageViewHolder holder, final int position) {

        // One instance per bind. The switch listener and the submit listener below both capture
        // it.
        final ApiRepository apiRepository = new ApiRepository();

        // The block resets the row sections and the switch and hides the submit button. The expiry
        // step further down may show the submit button again.
        if (packages != null && packages.size() > 0) {
            holder.layout1.setVisibility(View.VISIBLE);
            holder.layout2.setVisibility(View.VISIBLE);
            holder.layout3.setVisibility(View.VISIBLE);
            holder.activeSwitch.setVisibility(View.VISIBLE);
            holder.submitButton.setVisibility(View.GONE);

            // priceText shows the package's estate count, while currentPriceText shows the bought
            // estate count from the buy info, not a price.
            holder.priceText.setText(packages.get(position).getPackageInfo().getEstateCount() + " عدد ");
            holder.currentPriceText.setText(packages.get(position).getBuyInfo().getEstateCount() + " عدد ");

            // The listener is removed before setChecked so that restoring the stored state during
            // binding does not trigger a server call from the previous listener.
            holder.activeSwitch.setOnCheckedChangeListener(null);
            // When isActive is null, the switch keeps whatever checked state the holder already
            // had.
            if (packages.get(position).getBuyInfo().getIsActive() != null) {
                if (packages.get(position).getBuyInfo().getIsActive())
                    holder.activeSwitch.setChecked(true);
                else
                    holder.activeSwitch.setChecked(false);
            }

            // Fires for user toggles. The item is read through packages.get(position) when the
            // switch fires, not when it is bound.
            holder.activeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Sends the buy id and the new checked state. Confirmation and rollback both
                    // come back through the callback.
                    apiRepository.changeDiscountStatus(context, packages.get(position).getBuyInfo().getId(), isChecked, new ApiRepository.DiscountStatusCallback() {
                        @Override
                        public void onResult(boolean result, int statusCode, String statusMessage) {
                            // The server message is shown only on success. On failure nothing is
                            // shown and the switch returns to its previous position.
                            if (result && statusCode == 200)
                            {
                                // Assumes the adapter's context is an AppCompatActivity. The same
                                // cast is used to add the detail fragment.
                                warningDialog = new MessageDialog2((AppCompatActivity) context,
                                        "هشدار", statusMessage);
                                warningDialog.show();
                            }
                            else
                                holder.activeSwitch.setCheckedNoEvent(!isChecked);
                        }
                    });

                }
            });
        }

        // The title is set outside the guard above, together with everything after it, so those
        // steps assume the list holds an item at this position.
        holder.titleText.setText(packages.get(position).getPackageInfo().getTitle());

        holder.transactionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created lazily so the shared holder exists before the buy id is written into it.
                if (AppState.selectedPackage == null)
                    AppState.selectedPackage = new CallbackHolder();
                AppState.selectedPackage.setEstateId(packages.get(position).getBuyInfo().getId());
                // The id is stored in AppState before the transaction commits. The fragment is
                // added on top of mainContainer, not replacing it, and Back removes it.
                PackageDetailFragment detailFragment = new PackageDetailFragment();
                ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null)
                        .add(R.id.mainContainer, detailFragment).commit();
            }
        });

        // Any exception from reading the buy info or formatting the text is printed and swallowed.
        // expireText then keeps its previous text and the submit button stays hidden.
        try {
            if (packages.get(position).getBuyInfo().getExpireDate() != null) {
                // Now is passed first, so a future expiry gives a positive count. For example, an
                // expiry 3 days and 5 hours ahead shows 3.
                long expire = daysBetween(currentDateTime(), packages.get(position).getBuyInfo().getExpireDate());
                // Zero counts as expired. An expiry less than a full day away, or one that failed
                // to parse, shows 0 days together with the submit button.
                if (expire > 0) {
                    holder.expireText.setText(String.valueOf(expire) + " روز ");
                } else {
                    holder.expireText.setText(String.valueOf(expire) + " روز ");
                    holder.submitButton.setVisibility(View.VISIBLE);
                }
            } else {
                // With no expiry date, the submit button stays hidden as set at the top of the
                // bind.
                holder.expireText.setText("نامشخص");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is attached whether or not the button is visible. It reads the item only
        // when the button is clicked.
        holder.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buys with the buy-info id. The payment dialog opens only if the server answers
                // with a true result and status 200, and any other outcome shows nothing.
                apiRepository.buyPackage(context, packages.get(position).getBuyInfo().getId(), new ApiRepository.StatusCallback() {
                    @Override
                    public void onResult(boolean result, int statusCode) {
                        if (result && statusCode == 200) {
                            Dialog dialog;
                            // Discount selection for payment has three layers: a marketer-intro
                            // discount when a referral code exists and that field is non-null,
                            // otherwise the role's own discount field, otherwise 0. Price and
                            // package-info id are passed in each case.
                            if (role.equals("EstateAdvisor"))// مشاور ملک
                            {
                                // Here and in the display code below, a referral code counts as
                                // present only after trim.
                                if (referralCode != null && !referralCode.trim().equals("") && packages.get(position).getPackageInfo().getDiscountMarketerIntroPriceAdvisor() != null) {
                                    // PaymentDialog receives the full price, the chosen discount,
                                    // the fixed type string "DiscountPackage", null, and the
                                    // package-info id, unlike the buy-info id used for buyPackage.
                                    dialog = new PaymentDialog(context, packages.get(position).getPackageInfo().getPrice(), packages.get(position).getPackageInfo().getDiscountMarketerIntroPriceAdvisor(),
                                            "DiscountPackage", null, packages.get(position).getPackageInfo().getId());
                                } else {
                                    // With no referral and no role discount, the full price is
                                    // charged with a discount of 0.
                                    if (packages.get(position).getPackageInfo().getDiscountAdvisorPrice() == null) {
                                        dialog = new PaymentDialog(context, packages.get(position).getPackageInfo().getPrice(), 0L,
                                                "DiscountPackage", null, packages.get(position).getPackageInfo().getId());
                                    } else {
                                        dialog = new PaymentDialog(context, packages.get(position).getPackageInfo().getPrice(), packages.get(position).getPackageInfo().getDiscountAdvisorPrice(),
                                                "DiscountPackage", null, packages.get(position).getPackageInfo().getId());
                                    }
                                }
                            } else if (role.equals("Seller"))// فروشنده
                            {
                                if (referralCode != null && !referralCode.trim().equals("") && packages.get(position).getPackageInfo().getDiscountMarketerIntroPriceSeller() != null) {
                                    dialog = new PaymentDialog(context, packages.get(position).getPackageInfo().getPrice(), packages.get(position).getPackageInfo().getDiscountMarketerIntroPriceSeller(),
                                            "DiscountPackage", null, packages.get(position).getPackageInfo().getId());
                                } else {
                                    if (packages.get(position).getPackageInfo().getDiscountSellerPrice() == null) {
                                        dialog = new PaymentDialog(context, packages.get(position).getPackageInfo().getPrice(), 0L,
                                                "DiscountPackage", null, packages.get(position).getPackageInfo().getId());
                                    } else {
                                        dialog = new PaymentDialog(context, packages.get(position).getPackageInfo().getPrice(), packages.get(position).getPackageInfo().getDiscountSellerPrice(),
                                                "DiscountPackage", null, packages.get(position).getPackageInfo().getId());
                                    }
                                }
                            } else if (role.equals("Job")) {
                                if (referralCode != null && !referralCode.trim().equals("") && packages.get(position).getPackageInfo().getDiscountMarketerIntroPriceJob() != null) {
                                    dialog = new PaymentDialog(context, packages.get(position).getPackageInfo().getPrice(), packages.get(position).getPackageInfo().getDiscountMarketerIntroPriceJob(),
                                            "DiscountPackage", null, packages.get(position).getPackageInfo().getId());
                                } else {
                                    if (packages.get(position).getPackageInfo().getDiscountJobPrice() == null) {
                                        dialog = new PaymentDialog(context, packages.get(position).getPackageInfo().getPrice(), 0L,
                                                "DiscountPackage", null, packages.get(position).getPackageInfo().getId());
                                    } else {
                                        dialog = new PaymentDialog(context, packages.get(position).getPackageInfo().getPrice(), packages.get(position).getPackageInfo().getDiscountJobPrice(),
                                                "DiscountPackage", null, packages.get(position).getPackageInfo().getId());
                                    }
                                }
                            } else if (role.equals("Marketer")) {
                                // Marketer never receives a discount at payment, whatever the
                                // referral code.
                                dialog = new PaymentDialog(context, packages.get(position).getPackageInfo().getPrice(), 0L,
                                        "DiscountPackage", null, packages.get(position).getPackageInfo().getId());
                            } else if (role.equals("User"))// مشتری
                            {
                                if (referralCode != null && !referralCode.trim().equals("") && packages.get(position).getPackageInfo().getDiscountMarketerIntroPriceCustomer() != null) {
                                    dialog = new PaymentDialog(context, packages.get(position).getPackageInfo().getPrice(), packages.get(position).getPackageInfo().getDiscountMarketerIntroPriceCustomer(),
                                            "DiscountPackage", null, packages.get(position).getPackageInfo().getId());
                                } else {
                                    if (packages.get(position).getPackageInfo().getDiscountCustomerPrice() == null) {
                                        dialog = new PaymentDialog(context, packages.get(position).getPackageInfo().getPrice(), 0L,
                                                "DiscountPackage", null, packages.get(position).getPackageInfo().getId());
                                    } else {
                                        dialog = new PaymentDialog(context, packages.get(position).getPackageInfo().getPrice(), packages.get(position).getPackageInfo().getDiscountCustomerPrice(),
                                                "DiscountPackage", null, packages.get(position).getPackageInfo().getId());
                                    }
                                }
                            } else {
                                // Admin, SuperAdmin and any unlisted role reach this branch and
                                // pay the full price with a discount of 0.
                                dialog = new PaymentDialog(context, packages.get(position).getPackageInfo().getPrice(), 0L,
                                        "DiscountPackage", null, packages.get(position).getPackageInfo().getId());
                            }

                            // Each branch above assigns dialog, so it is always non-null here.
                            dialog.show();
                        }
                    }
                });
            }
        });

        // The full price is formatted once and shown below, whether or not a discount applies.
        String price = priceFormat.format(packages.get(position).getPackageInfo().getPrice());
        // Display uses the same three-layer choice as payment, so the discount on the card matches
        // the one later charged. Both the line view and the price text are shown or hidden
        // together.
        if (role.equals("EstateAdvisor")) {
            if (referralCode != null && !referralCode.trim().equals("") && packages.get(position).getPackageInfo().getDiscountMarketerIntroPriceAdvisor() != null) {
                holder.discountLine.setVisibility(View.VISIBLE);
                String discount = priceFormat.format(packages.get(position).getPackageInfo().getDiscountMarketerIntroPriceAdvisor());
                holder.discountPriceText.setText(discount + " تومان ");
                holder.discountPriceText.setVisibility(View.VISIBLE);
            } else {
                if (packages.get(position).getPackageInfo().getDiscountAdvisorPrice() == null) {
                    holder.discountLine.setVisibility(View.GONE);
                    holder.discountPriceText.setVisibility(View.GONE);
                } else {
                    holder.discountLine.setVisibility(View.VISIBLE);
                    String discount = priceFormat.format(packages.get(position).getPackageInfo().getDiscountAdvisorPrice());
                    holder.discountPriceText.setText(discount + " تومان ");
                    holder.discountPriceText.setVisibility(View.VISIBLE);
                }
            }
        } else if (role.equals("Seller")) {
            if (referralCode != null && !referralCode.trim().equals("") && packages.get(position).getPackageInfo().getDiscountMarketerIntroPriceSeller() != null) {
                holder.discountLine.setVisibility(View.VISIBLE);
                String discount = priceFormat.format(packages.get(position).getPackageInfo().getDiscountMarketerIntroPriceSeller());
                holder.discountPriceText.setText(discount + " تومان ");
                holder.discountPriceText.setVisibility(View.VISIBLE);
            } else {
                if (packages.get(position).getPackageInfo().getDiscountSellerPrice() == null) {
                    holder.discountLine.setVisibility(View.GONE);
                    holder.discountPriceText.setVisibility(View.GONE);
                } else {
                    holder.discountLine.setVisibility(View.VISIBLE);
                    String discount = priceFormat.format(packages.get(position).getPackageInfo().getDiscountSellerPrice());
                    holder.discountPriceText.setText(discount + " تومان ");
                    holder.discountPriceText.setVisibility(View.VISIBLE);
                }
            }
        } else if (role.equals("Job")) {
            if (referralCode != null && !referralCode.trim().equals("") && packages.get(position).getPackageInfo().getDiscountMarketerIntroPriceJob() != null) {
                holder.discountLine.setVisibility(View.VISIBLE);
                String discount = priceFormat.format(packages.get(position).getPackageInfo().getDiscountMarketerIntroPriceJob());
                holder.discountPriceText.setText(discount + " تومان ");
                holder.discountPriceText.setVisibility(View.VISIBLE);
            } else {
                if (packages.get(position).getPackageInfo().getDiscountJobPrice() == null) {
                    holder.discountLine.setVisibility(View.GONE);
                    holder.discountPriceText.setVisibility(View.GONE);
                } else {
                    holder.discountLine.setVisibility(View.VISIBLE);
                    String discount = priceFormat.format(packages.get(position).getPackageInfo().getDiscountJobPrice());
                    holder.discountPriceText.setText(discount + " تومان ");
                    holder.discountPriceText.setVisibility(View.VISIBLE);
                }
            }
        } else if (role.equals("Marketer") || role.equals("Admin") || role.equals("SuperAdmin")) {
            // These three roles always hide the discount. A role matching no branch leaves both
            // views in whatever state the holder already had.
            holder.discountLine.setVisibility(View.GONE);
            holder.discountPriceText.setVisibility(View.GONE);
        } else if (role.equals("User")) {
            if (referralCode != null && !referralCode.trim().equals("") && packages.get(position).getPackageInfo().getDiscountMarketerIntroPriceCustomer() != null) {
                holder.discountLine.setVisibility(View.VISIBLE);
                String discount = priceFormat.format(packages.get(position).getPackageInfo().getDiscountMarketerIntroPriceCustomer());
                holder.discountPriceText.setText(discount + " تومان ");
                holder.discountPriceText.setVisibility(View.VISIBLE);
            } else {
                if (packages.get(position).getPackageInfo().getDiscountCustomerPrice() == null) {
                    holder.discountLine.setVisibility(View.GONE);
                    holder.discountPriceText.setVisibility(View.GONE);
                } else {
                    holder.discountLine.setVisibility(View.VISIBLE);
                    String discount = priceFormat.format(packages.get(position).getPackageInfo().getDiscountCustomerPrice());
                    holder.discountPriceText.setText(discount + " تومان ");
                    holder.discountPriceText.setVisibility(View.VISIBLE);
                }
            }
        }
        // The full price is always shown. The discount text, when visible, appears next to it
        // rather than replacing it.
        holder.packagePriceText.setText(price + " تومان ");

        // With a null estate price, the text is left unchanged instead of being cleared.
        if (packages.get(position).getPackageInfo().getEstatePrice() != null) {
            String estatePrice = priceFormat.format(packages.get(position).getPackageInfo().getEstatePrice());
            holder.estatePriceText.setText(estatePrice + " تومان ");
        }

        // Shows the same package estate count as priceText, for the layout section that is hidden
        // for type 1 packages.
        holder.estateCountText.setText(packages.get(position).getPackageInfo().getEstateCount() + " عدد ");
        // Each of the four feature flags selects a tick or a close icon. Both branches set the
        // drawable, so a rebind cannot carry an old icon over.
        if (packages.get(position).getPackageInfo().getIsLadderEstate())
            holder.boxEstateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_checkbox_tick));
        else holder.boxEstateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_checkbox_close));

        if (packages.get(position).getPackageInfo().getIsAddEstate())
            holder.insertEstateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_checkbox_tick));
        else holder.insertEstateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_checkbox_close));

        if (packages.get(position).getPackageInfo().getIsInformationPhoneEstate())
            holder.seeCallImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_checkbox_tick));
        else
            holder.seeCallImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_checkbox_close));

        if (packages.get(position).getPackageInfo().getIsVipEstate())
            holder.vipEstateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_checkbox_tick));
        else holder.vipEstateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_checkbox_close));

        // Type 1 packages show per-item remaining counts instead of estate price and count
        if (packages.get(position).getBuyInfo().getType() == 1)
        {
            holder.countsLayout.setVisibility(View.VISIBLE);
            holder.addEstateCountText.setText(String.valueOf(packages.get(position).getBuyInfo().getAddEstateCount()));
            holder.ladderEstateCountText.setText(String.valueOf(packages.get(position).getBuyInfo().getLadderEstateCount()));
            holder.vipEstateCountText.setText(String.valueOf(packages.get(position).getBuyInfo().getVipEstateCount()));
            holder.exEstateCountText.setText(String.valueOf(packages.get(position).getBuyInfo().getExEstateCount()));
            holder.informationPhoneCountText.setText(String.valueOf(packages.get(position).getBuyInfo().getInformationPhoneEstateCount()));

            holder.titleCountEstateText.setVisibility(View.GONE);
            holder.estateCountText.setVisibility(View.GONE);
            holder.titlePriceEstateText.setVisibility(View.GONE);
            holder.estatePriceText.setVisibility(View.GONE);
        } else {
            // Every view toggled in the type 1 branch is set back here, so each bind fully
            // determines which layout is visible.
            holder.countsLayout.setVisibility(View.GONE);
            holder.titleCountEstateText.setVisibility(View.VISIBLE);
            holder.estateCountText.setVisibility(View.VISIBLE);
            holder.titlePriceEstateText.setVisibility(View.VISIBLE);
            holder.estatePriceText.setVisibility(View.VISIBLE);
        }
        // The day label is hidden on every bind, whatever the package type.
        holder.dayText.setVisibility(View.GONE);

    }


    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates against the parent for layout params but with attachToRoot false, because
        // RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.rec_package, parent, false);
        return new PackageViewHolder(view);
    }


    /**
     * Looks up every view once per inflated row. onBindViewHolder then only sets text, visibility,
     * icons and listeners.
     */
    public class PackageViewHolder extends RecyclerView.ViewHolder {
        private TextView titlePriceEstateText, titleCountEstateText;
        private TextView titleText;
        private TextView dayText;
        private TextView priceText;
        private TextView estatePriceText, estateCountText;
        private ImageView insertEstateImage, vipEstateImage, boxEstateImage, seeCallImage;
        private LinearLayout layout1, layout2, layout3;
        //// element of package detail
        private TextView packagePriceText, currentPriceText, expireText, discountPriceText;
        private SwitchButton activeSwitch;

        private AppCompatButton submitButton, transactionsButton;
        private View discountLine;
        private TextView addEstateCountText, ladderEstateCountText, vipEstateCountText, exEstateCountText, informationPhoneCountText;
        private ConstraintLayout countsLayout;

        /**
         * Two groups of views are looked up: package detail and feature views first, then the
         * price, expiry, switch and button views used for the bought package.
         */
        public PackageViewHolder(View itemView) {
            super(itemView);
            /////////// Package Detail
            titlePriceEstateText = itemView.findViewById(R.id.txv_title_price_estate);
            titleCountEstateText = itemView.findViewById(R.id.txv_title_count_estate);
            titleText = itemView.findViewById(R.id.txv_title);
            dayText = itemView.findViewById(R.id.txv_day);
            priceText = itemView.findViewById(R.id.txv_price);
            estatePriceText = itemView.findViewById(R.id.txv_price_estate);
            estateCountText = itemView.findViewById(R.id.txv_count_estate);
            insertEstateImage = itemView.findViewById(R.id.img_insert_estate);
            vipEstateImage = itemView.findViewById(R.id.img_estate_vip);
            boxEstateImage = itemView.findViewById(R.id.img_box_estate);
            seeCallImage = itemView.findViewById(R.id.img_see_call);
            layout1 = itemView.findViewById(R.id.lil_1);
            layout2 = itemView.findViewById(R.id.lil_2);
            layout3 = itemView.findViewById(R.id.lil_3);
            submitButton = itemView.findViewById(R.id.btn_submit);

            // The generically named ids hold, in this order, the remaining add, ladder, VIP, ex
            // and phone-information counts that are shown for type 1 packages.
            addEstateCountText = itemView.findViewById(R.id.textView3);
            ladderEstateCountText = itemView.findViewById(R.id.textView5);
            vipEstateCountText = itemView.findViewById(R.id.textView12);
            exEstateCountText = itemView.findViewById(R.id.textView78);
            informationPhoneCountText = itemView.findViewById(R.id.textView80);
            countsLayout = itemView.findViewById(R.id.constraintLayout);

            //// Package Use
            packagePriceText = itemView.findViewById(R.id.txv_price_package);
            // Despite the id, this view shows the bought estate count, not a price.
            currentPriceText = itemView.findViewById(R.id.txv_price_now);
            expireText = itemView.findViewById(R.id.txv_expire);
            activeSwitch = itemView.findViewById(R.id.swb_active);
            transactionsButton = itemView.findViewById(R.id.btn_transactions);
            discountPriceText = itemView.findViewById(R.id.txv_price_discount);
            // Shown and hidden together with discountPriceText in every role branch that sets
            // either one.
            discountLine = itemView.findViewById(R.id.line_discount);

        }
    }
}
