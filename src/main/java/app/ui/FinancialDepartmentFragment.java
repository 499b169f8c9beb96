/*
 * Shows the user's credit figures and bank cards and lets them request that an amount of credit be
 * cleared. onCreateView starts five independent requests: settings, credit, inventory, card list,
 * and later payment gateways on tap. Each request fills its own views only on a successful 200
 * reply. The pay button reads the typed amount and checks it against minClearingAmount from the
 * settings reply. It then sends a clear request whose type depends on the shared
 * AppState.selectedCardId. The card list always starts with a local wallet row, followed by the
 * server's cards.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CardBankAdapter;

import app.cache.AppState;
import app.cache.ThousandsTextWatcher;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultListCardBank;
import com.alveno.apps.model.Content.ResultPaymentGateway;
import com.alveno.apps.model.Content.ResultSettings;
import com.alveno.apps.model.Header.HeaderClearCredit;

import app.remote.ApiRepository;
import app.dialog.AddCardDialog;
import app.dialog.MessageDialog2;
import app.dialog.PaymentGatewayDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FinancialDepartmentFragment extends Fragment {
    private View view;
    private TextView priceText, titleText, priceNowText;
    private ImageView backButton;
    private LinearLayout addCardLayout, payLayout;
    private RecyclerView bankCardList;
    private AppCompatButton payButton, cancelButton;
    private TextView depositPriceText;
    private EditText priceInput;
    /**
     * Groups digits in threes. For example, 1234567 is formatted as 1,234,567 when the default
     * locale uses commas as the grouping separator.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");
    private ApiRepository apiService;
    /**
     * Zero until the settings reply arrives, so before then any parsed amount passes the minimum
     * check.
     */
    private long minClearingAmount;
    /**
     * Chosen on each pay tap from AppState.selectedCardId. The initial 1 is overwritten before it
     * is sent.
     */
    private Integer paymentType = 1;


    /**
     * Replaces the card list's adapter with one over the given rows, laid out vertically, with
     * nested scrolling off so the list scrolls with its parent.
     */
    private void setupBankCards(List<ResultListCardBank> resultListCardBanks) {
        CardBankAdapter cardBankAdapter = new CardBankAdapter(getContext(), resultListCardBanks);
        bankCardList.setAdapter(cardBankAdapter);
        bankCardList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        bankCardList.setNestedScrollingEnabled(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frg_financial_department, container, false);
        apiService = new ApiRepository();
        depositPriceText = view.findViewById(R.id.txv_price_deparment);
        payButton = view.findViewById(R.id.btn_pay);
        cancelButton = view.findViewById(R.id.btn_cancel);
        titleText = view.findViewById(R.id.txv_title);
        priceText = view.findViewById(R.id.txv_price);
        addCardLayout = view.findViewById(R.id.lil_add_card);
        backButton = view.findViewById(R.id.img_back);
        bankCardList = view.findViewById(R.id.rec_crd_bank);
        payLayout = view.findViewById(R.id.btn_add);
        priceInput = view.findViewById(R.id.edt_price);
        priceInput.addTextChangedListener(new ThousandsTextWatcher(priceInput));
        priceNowText = view.findViewById(R.id.txv_price_now);
        // Reset on every view creation, so a card chosen on an earlier visit is not reused. Until
        // a card is picked, a payment goes out with type 1 and a null card id.
        AppState.selectedCardId = null;
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HeaderClearCredit clearCredit = new HeaderClearCredit();
                // Empty input skips to the error at the end. Otherwise the text goes through
                // toEnglishDigits and digitsOnly and is parsed as a Long. If that throws a
                // NumberFormatException, the error is set and the handler returns early.
                if (!priceInput.getText().toString().equals("")) {
                    Long price;
                    try {
                        price = Long.valueOf(AppState.digitsOnly(AppState.toEnglishDigits(priceInput.getText().toString())));
                    } catch (NumberFormatException e) {
                        priceInput.setError("لطفا مبلغ معتبر وارد نمایید.");
                        return;
                    }
                    // Amounts below the minimum skip the request and reach the error below. For
                    // example, with a minimum of 50000, an input of 40000 gets the error while
                    // 50000 is sent.
                    if (price >= minClearingAmount) {
                        clearCredit.setBankCardId(AppState.selectedCardId);
                        // type 2 when a bank card is selected, otherwise 1
                        if (AppState.selectedCardId == null || AppState.selectedCardId.equals("")) {
                            paymentType = 1;
                        } else {
                            paymentType = 2;
                        }
                        clearCredit.setType(paymentType);
                        clearCredit.setCredit(price);
                        // The server's message is shown in a dialog whatever success flag or code
                        // it came with.
                        apiService.sendCreditClear(getContext(), clearCredit, new ApiRepository.MessageCallback3() {
                            @Override
                            public void onResult(boolean success, int responseCode, String message) {
                                MessageDialog2 messageDialog = new MessageDialog2(getContext(), "نتیجه درخواست", message);
                                messageDialog.show();
                            }
                        });
                        // Returning here means the error below is set only for empty, unparsable
                        // or too-small amounts.
                        return;
                    }
                }
                priceInput.setError("لطفا مبلغ معتبر وارد نمایید.");
            }
        });
        apiService.getSettings(getContext(), new ApiRepository.SettingsCallback() {
            @Override
            public void onResult(boolean success, int responseCode, ResultSettings settings) {
                if (success && responseCode == 200) {
                    // Supplies the minimum used by the pay check and shows it, formatted, in the
                    // title.
                    minClearingAmount = settings.getMinClearingMarketer();
                    String price = priceFormat.format(minClearingAmount);
                    titleText.setText("حداقل مبلغ قابل تسویه" + price + " تومان می باشد.");
                }
            }
        });
        apiService.getCreditClear(getContext(), new ApiRepository.CreditCallback() {
            @Override
            public void onResult(boolean success, int responseCode, Long deposit, Long now) {
                if (success && responseCode == 200) {
                    // Both figures are formatted with the same thousands grouping and suffixed
                    // with the currency word.
                    String p1 = priceFormat.format(deposit);
                    String p2 = priceFormat.format(now);
                    depositPriceText.setText(p1 + " تومان ");
                    priceNowText.setText(p2 + " تومان ");
                }
            }
        });
        apiService.getInventory(getContext(), new ApiRepository.LongCallback() {
            @Override
            public void onResult(boolean success, int responseCode, Long month) {
                if (success && responseCode == 200) {
                    String price = priceFormat.format(month);
                    priceText.setText(price + " تومان ");
                }
            }
        });
        payLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gateways are fetched again on every tap. The dialog opens only on a 200 success,
                // so a failed request leaves no visible response.
                apiService.getPaymentGateways(getContext(), new ApiRepository.PaymentGatewayCallback() {
                    @Override
                    public void onResult(boolean success, int responseCode, List<ResultPaymentGateway> resultPaymentGateways) {
                        if (success && responseCode == 200) {
                            PaymentGatewayDialog paymentGatewayDialog = new PaymentGatewayDialog(getContext(), resultPaymentGateways);
                            paymentGatewayDialog.show();
                        }
                    }
                });
            }
        });
        addCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AddCardDialog(getContext(), null, false).show();
            }
        });

        apiService.listCardBanks(getContext(), new ApiRepository.CardBankListCallback() {
            @Override
            public void onResult(boolean success, int responseCode, List<ResultListCardBank> resultListCardBanks) {
                // A wallet row with only a bank name is placed first, so adapter position 0 is the
                // wallet and the server's cards follow. With two server cards the list holds three
                // rows.
                if (success && responseCode == 200) {
                    bankCardList.setVisibility(View.VISIBLE);
                    ResultListCardBank resultListCardBank = new ResultListCardBank();
                    resultListCardBank.setBankName("کیف پول");
                    List<ResultListCardBank> cardBanks = new ArrayList<>();
                    cardBanks.add(resultListCardBank);
                    cardBanks.addAll(resultListCardBanks);
                    setupBankCards(cardBanks);
                }
            }
        });
        return view;
    }
}
