/*
 * Builds a full-screen payment dialog that shows a price and fetches a payable total, the user's
 * wallet balance and a list of payment gateways, then opens a payment URL. Three radio buttons
 * switch the visible controls and set paymentMethod to 1 (online), 2 (package) or 3 (wallet). The
 * discount listener, the package spinner and several async ApiRepository callbacks fill shared
 * fields such as price, payableTotal, discountCode, packageUserId and walletEnough. The OK button
 * reads these fields at click time, builds a query appended to Constants.payRedirectUrl, opens it
 * with ACTION_VIEW and dismisses the dialog, or shows a toast and stays open.
 */
package app.dialog;

import app.adapter.PaymentGatewayAdapter;
import app.cache.AppState;
import app.cache.Constants;
import app.prefs.PreferenceStore;
import app.remote.ApiRepository;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.Data;
import com.alveno.apps.model.Content.ResultPaymentGateway;
import com.alveno.apps.model.Content.ResultUseDiscount;
import com.alveno.apps.model.Header.HeaderEstateInsert;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PaymentDialog extends Dialog {
    private TextView  txvErrorWallet, txvErrorPackage, txvMsgDiscountCode, txvMsgWallet, txvTitlePackage, txvTitleDiscount, txvTitleGateway, txvPriceDiscount, txvPriceTotal, txvMoney, txvMsg;
    private AppCompatButton btnOk, btnBack;
    /**
     * Package-private, like several fields below, so that DiscountClickListener and
     * DiscountApplyCallback can read and change them directly.
     */
    AppCompatButton btnDiscount;
    EditText edtCodeDiscount;
    TextView txvDiscountCode, txvTitleDiscountCode;
    private View lineDiscount;
    private Spinner spnPayment, spnPackage;
    private RadioButton rdbPackage, rdbWallet, rdbPayOnline;
    /**
     * Groups thousands with commas, e.g. 1234567 formats as 1,234,567; every amount shown in the
     * dialog goes through it.
     */
    DecimalFormat priceFormat = new DecimalFormat("###,###,###");
    List<String> tempTitles = new ArrayList<>();
    List<String> discountTitles = new ArrayList<>();
    // true when the wallet balance is below the payable total
    private boolean walletEnough = false;
    /**
     * Starts as the constructor's wallet argument and is reduced in place by DiscountApplyCallback
     * when a code is accepted.
     */
    Long price;
    private RecyclerView recPay;
    private String advertisingId;
    private int paymentGateway, paymentMethod;
    private String estateId,packageId, userId, packageUserId;
    /**
     * Stays null until the constructor's switch matches the text key; the discount request, the
     * package list request and the OK handler all read it.
     */
    Integer payType;
    /**
     * DiscountClickListener sets it from the input and DiscountApplyCallback resets it to null on
     * rejection; the online URL leaves out a null or empty value.
     */
    String discountCode;
    /**
     * Only a successful getApplyPrice reply sets it, so it is 0 before that; both inventory
     * callbacks compare the balance against it.
     */
    private long payableTotal;

    /**
     * wallet is the base amount shown and stored in price, and a nonzero discount replaces it as
     * the base for the total and for discount requests. text picks the message and payType, and
     * estateId also becomes advertisingId. Every listener and request is set up here, so all later
     * behaviour depends on the fields this constructor fills.
     */
    public PaymentDialog(Context context, long wallet, long discount, String text, String estateId, String packageId) {
        super(context);
        setContentView(R.layout.dialog_pay);

        // requireNonNull throws at once if the dialog has no window; the window is then given
        // transparent backgrounds and stretched to the full screen size.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ApiRepository api = new ApiRepository();
        // Must run after setContentView and before any view is touched below, because findViewById
        // only finds views in the inflated layout.
        bindViews();
        this.price = wallet;
        this.advertisingId = estateId;
        // Replaces the shared header held in AppState with a new instance each time a dialog is
        // built.
        AppState.estateInsertHeader = new HeaderEstateInsert();

        edtCodeDiscount.setVisibility(View.VISIBLE);
        txvMsgDiscountCode.setVisibility(View.VISIBLE);
        txvErrorPackage.setVisibility(View.GONE);
        txvTitlePackage.setVisibility(View.GONE);
        spnPackage.setVisibility(View.GONE);
        spnPayment.setVisibility(View.VISIBLE);
        txvTitleGateway.setVisibility(View.VISIBLE);
        txvErrorWallet.setVisibility(View.GONE);
        txvDiscountCode.setVisibility(View.GONE);
        txvTitleDiscountCode.setVisibility(View.GONE);

        // Online payment with gateway 1 is the starting state, which matches the views made
        // visible just above.
        paymentMethod = 1;
        paymentGateway = 1;

        this.estateId = estateId;

        // A null argument leaves the field null, and that is what enables the package option in
        // the OK handler and selects the non-package wallet URLs.
        if (packageId != null) {
            this.packageId = packageId;
        }

        // userId stays null when no dataVerify entry is stored, and the online URL then leaves
        // UserId out.
        if (PreferenceStore.getInstance().contains("dataVerify")) {
            new Data();
            userId = PreferenceStore.getInstance().get("dataVerify", Data.class).getId();
        }

        btnDiscount.setOnClickListener(new DiscountClickListener(this, discount, api, context));


        // Both branches below show the base price the same way, grouped by priceFormat.
        String p = priceFormat.format(wallet);

        // With no discount the total is the base price plus the returned amount; e.g. price 100000
        // and data 9000 give 109000, shown as 109,000 with the currency suffix.
        if (discount == 0) {
            txvMoney.setText(p + " " + "تومان" + " ");
            txvTitleDiscount.setVisibility(View.GONE);
            txvPriceDiscount.setVisibility(View.GONE);
            lineDiscount.setVisibility(View.GONE);

            api.getApplyPrice(getContext(), price, new ApiRepository.IdCallback() {
                @Override
                public void onResult(boolean success, int statusCode, Long data) {
                    if (success && statusCode == 200) {
                        long totalWithDiscount =PaymentDialog.this.price + data;
                        String finalTotal = priceFormat.format(totalWithDiscount);

                        PaymentDialog.this.txvPriceTotal.setText(finalTotal + " تومان ");

                        // A reply that is not a 200 success leaves payableTotal at 0 and the total
                        // text unchanged.
                        payableTotal = totalWithDiscount;
                    }
                }
            });

        } else {
            txvMoney.setText(p + " " + "تومان" + " ");
            String d = priceFormat.format(discount);
            txvPriceDiscount.setText(d + " " + "تومان" + " ");
            lineDiscount.setVisibility(View.VISIBLE);

            // Here the total starts from discount instead of price; e.g. discount 80000 and data
            // 7200 give 87200, shown as 87,200.
            api.getApplyPrice(getContext(), discount, new ApiRepository.IdCallback() {
                @Override
                public void onResult(boolean success, int statusCode, Long data) {
                    if (success && statusCode == 200) {
                        long totalWithDiscount =discount + data;
                        String finalTotal = priceFormat.format(totalWithDiscount);

                        PaymentDialog.this.txvPriceTotal.setText(finalTotal);

                        payableTotal = totalWithDiscount;
                    }
                }
            });
        }

        // The gateways arrive asynchronously; if the reply is not a 200 success, recPay is never
        // given an adapter.
        api.getPaymentGateways(getContext(),new ApiRepository.PaymentGatewayCallback() {
            @Override
            public void onResult(boolean success, int statusCode, List<ResultPaymentGateway> data) {
                if (success && statusCode == 200) {
                    showGateways(data);
                }
            }
        });

        // Switching on a null String throws NullPointerException; an unknown key leaves payType
        // null and txvMsg unchanged. E.g. "vip" sets payType 3.
        switch (text) {
            case "DiscountPackage":{
                txvMsg.setText("برای  خرید بسته ی تخفیفی خود باید مبلغ زیر را پرداخت نمایید.");
                payType = 6;
                break;
            }
            case "AddMyEstate":{
                txvMsg.setText("برای ثبت تبلیغ، باید مبلغ زیر را پرداخت نمایید.");
                payType = 10;
                break;
            }
            case "IncInventoryWallet":{
                txvMsg.setText("برای  شارژ کیف پول خود باید مبلغ  مورد نظر خود را وارد نموده و سپس پرداخت نمایید.");
                payType = 7;
                break;
            }
            case "callEstate":{
                txvMsg.setText("برای  نمایش اطلاعات تماس آگهی خود باید مبلغ زیر را پرداخت نمایید.");
                payType = 1;
                break;
            }
            case "packageShare":{
                txvMsg.setText("برای خرید بسته ی اشتراک شما، باید مبلغ زیر را پرداخت نمایید.");
                payType = 8;
                break;
            }
            case "ladder":{
                txvMsg.setText("برای نردبان کردن آگهی خود باید مبلغ زیر را پرداخت نمایید.");
                payType = 2;
                break;
            }
            case "ExEstate":{
                txvMsg.setText("برای  تمدید آگهی خود باید مبلغ زیر را پرداخت نمایید.");
                payType = 5;
                break;
            }
            case "vip":{
                txvMsg.setText("برای ویژه کردن آگهی خود باید مبلغ زیر را پرداخت نمایید.");
                payType = 3;
                break;
            }case "AddEstate":{
                txvMsg.setText("برای  افزودن آگهی خود باید مبلغ زیر را پرداخت نمایید.");
                payType = 4;
                break;
            }



        }


        // All inputs are read when OK is tapped, so the latest async replies and radio choices
        // decide the URL.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The gateway comes from shared AppState at click time, so the 0 set by the wallet
                // and package options never reaches a URL. Only method 1 uses the string built
                // here.
                paymentGateway = AppState.paymentGatewayKey;

                // For payType 10 the estate id field is cleared and nothing restores it, so
                // advertisingId takes its place in every URL built after this.
                if (payType!=null){
                    if (payType == 10){
                        PaymentDialog.this.estateId=null;
                    }
                }

                // Online payment never carries a package choice, so the choice is dropped before
                // the string is built.
                if (paymentMethod == 1) {
                    packageUserId = null;
                }

                // Each present value adds a key=value segment; e.g. payType 3, estateId e1, method
                // 1, gateway 2 and userId u give
                // Type=3&&EstateId=e1&&PaymentMethod=1&&PaymentGateway=2&&UserId=u.
                String type = "";
                if (payType!=null) {
                    if (payType > 0) {
                        type = "Type=" + payType;
                    }

                    // advertisingId is the constructor's estateId argument, so it survives the
                    // clearing of the estateId field above.
                    if (payType == 10 && advertisingId != null) {
                        type = type + "&&advertisingId=" + advertisingId;
                    }
                }

                if (PaymentDialog.this.estateId!=null && !PaymentDialog.this.estateId.equals("")) {
                    type = type + "&&EstateId=" + PaymentDialog.this.estateId;
                }

                if (paymentMethod != 0) {
                    type = type + "&&PaymentMethod=" + paymentMethod;
                }

                if (paymentGateway != 0) {
                    type = type + "&&PaymentGateway=" + paymentGateway;
                }

                // Present once DiscountClickListener stores a code, unless DiscountApplyCallback
                // has cleared it since.
                if (discountCode != null && !discountCode.equals("")) {
                    type = type + "&&DiscountCode=" + discountCode;
                }

                if (PaymentDialog.this.packageId != null && !PaymentDialog.this.packageId.equals("")) {
                    type = type + "&&PackageId=" + PaymentDialog.this.packageId;
                }

                if (packageUserId != null && !packageUserId.equals("")) {
                    type = type + "&&PackageUserId=" + packageUserId;
                }

                if (userId != null && !userId.equals("")) {
                    type = type + "&&UserId=" + userId;
                }

                // Only this branch uses the string built above; methods 2 and 3 put together their
                // own fixed URLs.
                if (paymentMethod == 1) {
                    packageUserId = null;
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.payRedirectUrl + type)));

                } else if (paymentMethod == 2) {
                    // Package payment is offered only when the dialog was opened without a
                    // packageId and a package is chosen. Otherwise a toast asks for another method.
                    if (PaymentDialog.this.packageId == null && packageUserId != null) {
                        // The package URL carries neither the discount code nor a gateway, only
                        // the chosen packageUserId.
                        if (payType != null && payType == 10) {
                            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.payRedirectUrl + "Type=" + payType + "&&advertisingId=" + advertisingId + "&&PaymentMethod=" + paymentMethod + "&&PackageUserId=" + packageUserId + "&&UserId=" + userId)));
                        } else {
                            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.payRedirectUrl + "Type=" + payType + "&&EstateId=" + PaymentDialog.this.estateId + "&&PaymentMethod=" + paymentMethod + "&&PackageUserId=" + packageUserId + "&&UserId=" + userId)));
                        }

                    } else {
                        Toast.makeText(getContext(), "لطفا روش دیگری را برای پرداخت انتخاب نمایید.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (paymentMethod == 3) {
                    // Wallet payment drops any package choice before its URL is built.
                    packageUserId = null;
                    // walletEnough starts false, so this branch also runs when no inventory reply
                    // has come back yet.
                    if (!walletEnough) {
                        // Order matters: with both a code and a packageId the URL carries
                        // PackageId and no DiscountCode; the code is sent only when there is no
                        // packageId.
                        if (discountCode != null) {
                            if (PaymentDialog.this.packageId != null) {
                                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.payRedirectUrl + "Type=" + payType + walletEstateParam() + "&&PaymentMethod=" + paymentMethod + "&&PackageId=" + PaymentDialog.this.packageId + "&&UserId=" + userId)));
                            } else {
                                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.payRedirectUrl + "Type=" + payType + walletEstateParam() + "&&PaymentMethod=" + paymentMethod + "&&DiscountCode=" + discountCode + "&&UserId=" + userId)));
                            }

                        } else if (PaymentDialog.this.packageId != null) {
                            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.payRedirectUrl + "Type=" + payType + walletEstateParam() + "&&PaymentMethod=" + paymentMethod + "&&PackageId=" + PaymentDialog.this.packageId + "&&UserId=" + userId)));

                        } else {
                            // With neither a code nor a packageId the id segment is written
                            // inline, AdvertisingId for payType 10 and EstateId otherwise,
                            // matching walletEstateParam.
                            if (payType != null && payType == 10) {
                                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.payRedirectUrl + "Type=" + payType + "&&AdvertisingId=" + advertisingId + "&&PaymentMethod=" + paymentMethod + "&&UserId=" + userId)));
                            } else {
                                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.payRedirectUrl + "Type=" + payType + "&&EstateId=" + PaymentDialog.this.estateId + "&&PaymentMethod=" + paymentMethod + "&&UserId=" + userId)));
                            }

                        }

                    } else {
                        Toast.makeText(getContext(), "موجودی کیف پول شما کافی نمی باشد.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // The branches that only show a toast return first, so a rejected choice keeps
                // the dialog open.
                dismiss();
            }
        });


        // Fills the balance text and walletEnough when the dialog opens; e.g. a balance of 50000
        // against payableTotal 109000 shows txvErrorWallet and sets walletEnough to true.
        api.getInventory(getContext(),new ApiRepository.LongCallback() {
            @Override
            public void onResult(boolean success, int statusCode, Long data) {
                if (success && statusCode == 200) {
                    String moment = priceFormat.format(data);
                    txvMsgWallet.setText(moment + " " + "تومان" + " ");
                    if (data < payableTotal) {
                        txvErrorWallet.setVisibility(View.VISIBLE);
                        walletEnough = true;
                    } else {
                        txvErrorWallet.setVisibility(View.GONE);
                        walletEnough = false;
                    }
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // The wallet option hides the gateways, shows the balance and records method 3 with
        // gateway 0 for the OK handler.
        rdbWallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    recPay.setVisibility(View.GONE);

                    // Here packageId is the constructor argument, which hides the field inside
                    // this constructor; the balance is fetched again only when that argument was
                    // null.
                    if (packageId != null) {
                        edtCodeDiscount.setVisibility(View.VISIBLE);
                        txvMsgWallet.setVisibility(View.VISIBLE);
                        txvErrorPackage.setVisibility(View.GONE);
                        txvTitlePackage.setVisibility(View.GONE);
                        spnPackage.setVisibility(View.GONE);
                        spnPayment.setVisibility(View.GONE);
                        txvTitleGateway.setVisibility(View.GONE);
                        btnDiscount.setVisibility(View.VISIBLE);
                        txvMsgDiscountCode.setVisibility(View.VISIBLE);
                        paymentMethod = 3;
                        paymentGateway = 0;
                    } else {
                        edtCodeDiscount.setVisibility(View.VISIBLE);
                        txvMsgWallet.setVisibility(View.VISIBLE);
                        txvErrorPackage.setVisibility(View.GONE);
                        txvTitlePackage.setVisibility(View.GONE);
                        spnPackage.setVisibility(View.GONE);
                        spnPayment.setVisibility(View.GONE);
                        txvTitleGateway.setVisibility(View.GONE);
                        btnDiscount.setVisibility(View.VISIBLE);
                        txvMsgDiscountCode.setVisibility(View.VISIBLE);
                        paymentMethod = 3;
                        paymentGateway = 0;
                        // Fetching again lets the check use whatever payableTotal is known by now,
                        // not its value when the dialog opened.
                        api.getInventory(getContext(),new ApiRepository.LongCallback() {
                            @Override
                            public void onResult(boolean success, int statusCode, Long data) {
                                if (success && statusCode == 200) {
                                    String moment = priceFormat.format(data);
                                    txvMsgWallet.setText(moment + " " + "تومان" + " ");
                                    if (data < payableTotal) {
                                        walletEnough = true;
                                        txvErrorWallet.setVisibility(View.VISIBLE);
                                    } else {
                                        walletEnough = false;
                                        txvErrorWallet.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                    }


                }
            }
        });


        // The package option hides the discount entry and the gateways, then loads the discounts
        // usable for payType to fill the package spinner and set packageUserId.
        rdbPackage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    recPay.setVisibility(View.GONE);
                    // INVISIBLE keeps the field's space in the layout, unlike the GONE used for
                    // the other hidden views.
                    edtCodeDiscount.setVisibility(View.INVISIBLE);
                    txvErrorWallet.setVisibility(View.GONE);
                    txvMsgDiscountCode.setVisibility(View.GONE);

                    btnDiscount.setVisibility(View.GONE);
                    txvErrorPackage.setVisibility(View.VISIBLE);
                    txvTitlePackage.setVisibility(View.VISIBLE);
                    spnPackage.setVisibility(View.VISIBLE);
                    spnPayment.setVisibility(View.GONE);
                    txvTitleGateway.setVisibility(View.GONE);

                    paymentMethod = 2;
                    paymentGateway = 0;

                    // A reply that is not a 200 success leaves the spinner and packageUserId as
                    // they were.
                    api.getUseDiscounts(getContext(),payType,new ApiRepository.UseDiscountCallback() {
                        @Override
                        public void onResult(boolean success, int statusCode, List<ResultUseDiscount> data) {
                            if (success && statusCode == 200) {
                                showDiscounts(data);
                            }
                        }
                    });
                }
            }
        });

        // The online option restores the gateway list and the discount entry and sets method 1;
        // paymentGateway is not set here because the OK handler reads it from AppState.
        rdbPayOnline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (packageId != null) {
                        PaymentDialog.this.packageId = packageId;

                        edtCodeDiscount.setVisibility(View.VISIBLE);
                        txvErrorWallet.setVisibility(View.GONE);
                        txvErrorPackage.setVisibility(View.GONE);
                        txvTitlePackage.setVisibility(View.GONE);
                        spnPackage.setVisibility(View.GONE);
                        spnPayment.setVisibility(View.VISIBLE);
                        txvTitleGateway.setVisibility(View.VISIBLE);
                        paymentMethod = 1;
                        btnDiscount.setVisibility(View.VISIBLE);
                        txvMsgDiscountCode.setVisibility(View.VISIBLE);
                        recPay.setVisibility(View.VISIBLE);
                    } else {
                        recPay.setVisibility(View.VISIBLE);
                        edtCodeDiscount.setVisibility(View.VISIBLE);
                        btnDiscount.setVisibility(View.VISIBLE);
                        txvErrorWallet.setVisibility(View.GONE);
                        txvMsgDiscountCode.setVisibility(View.VISIBLE);
                        txvErrorPackage.setVisibility(View.GONE);
                        txvTitlePackage.setVisibility(View.GONE);
                        spnPackage.setVisibility(View.GONE);
                        spnPayment.setVisibility(View.VISIBLE);
                        txvTitleGateway.setVisibility(View.VISIBLE);
                        paymentMethod = 1;
                    }
                } else {
                    // Unchecking hides only the gateway list and leaves paymentMethod as it was.
                    recPay.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Builds the id segment of the wallet URLs: AdvertisingId for payType 10, otherwise EstateId
     * from the field; e.g. estateId e1 gives &&EstateId=e1.
     */
    private String walletEstateParam() {
        if (payType != null && payType == 10) {
            return "&&AdvertisingId=" + advertisingId;
        }
        return "&&EstateId=" + estateId;
    }

    /**
     * Shows the gateways in a single horizontal row with nested scrolling turned off.
     */
    private void showGateways(List<ResultPaymentGateway> paymentGateways) {
        PaymentGatewayAdapter paymentGatewayAdapter = new PaymentGatewayAdapter(getContext(), paymentGateways);
        recPay.setAdapter(paymentGatewayAdapter);
        recPay.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recPay.setNestedScrollingEnabled(false);
    }

    /**
     * Fills the package spinner from the discounts list and takes the first entry's id as
     * packageUserId, so a package counts as chosen even if the spinner is never touched. An empty
     * list shows txvErrorPackage and keeps the earlier packageUserId.
     */
    private void showDiscounts(List<ResultUseDiscount> discounts) {
        // titles must stay index-aligned with the discounts list
        discountTitles.clear();
        if (discounts.size() > 0) {
            txvErrorPackage.setVisibility(View.GONE);
            for (int i = 0; i < discounts.size(); i++) {
                discountTitles.add(discounts.get(i).getTitle());
            }

            packageUserId = discounts.get(0).getId();
        } else {
            txvErrorPackage.setVisibility(View.VISIBLE);
        }

        // Every row is selectable, and dropdown rows are drawn with black text.
        ArrayAdapter<String> adapterState = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, discountTitles) {
            @Override
            public boolean isEnabled(int position) {

                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;

                tv.setTextColor(Color.BLACK);

                return view;
            }
        };
        // Selection maps the spinner position back to the id at the same index of discounts.
        spnPackage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                packageUserId = discounts.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        spnPackage.setAdapter(adapterState);
    }

    /**
     * Looks up each view in the dialog_pay layout; an id that is missing there leaves its field
     * null.
     */
    private void bindViews() {
        recPay = findViewById(R.id.rec_pay);
        txvErrorWallet = findViewById(R.id.txv_error_wallet);
        btnDiscount = findViewById(R.id.btn_code_takhfif);
        spnPayment = findViewById(R.id.spn);
        spnPackage = findViewById(R.id.spn_package);
        txvMsgDiscountCode = findViewById(R.id.txv_msg_code_takhfif);
        txvPriceTotal = findViewById(R.id.txv_price_total);
        txvTitlePackage = findViewById(R.id.txv_title_package);
        txvErrorPackage = findViewById(R.id.txv_error_package);
        txvTitleGateway = findViewById(R.id.txv_title_getaway);
        txvTitleDiscountCode = findViewById(R.id.txv_title_discount_code);
        txvDiscountCode = findViewById(R.id.txv_discount_code);
        edtCodeDiscount = findViewById(R.id.edt_code_takhfif);
        btnOk = findViewById(R.id.btn_ok);
        btnBack = findViewById(R.id.btn_back);
        txvMoney = findViewById(R.id.txv_money);
        txvPriceDiscount = findViewById(R.id.txv_price_discount);
        txvTitleDiscount = findViewById(R.id.txv_title_discount);
        txvMsg = findViewById(R.id.txv_msg);
        txvMsgWallet = findViewById(R.id.txv_msg_wallet);
        lineDiscount = findViewById(R.id.line_discount);

        rdbPayOnline = findViewById(R.id.rdb_pay_online);
        rdbPackage = findViewById(R.id.rdb_package);
        rdbWallet = findViewById(R.id.rdb_wallet);
    }
}
