/*
 * Shows a paged list of transactions from ApiRepository and, depending on the user's role, sets up
 * action buttons and balance and subscription details. onCreateView inflates and binds the views
 * and hides the role panels. It then fires separate asynchronous requests: the role, which in turn
 * drives document-state and financial-report requests; the inventory; and, after a one-second
 * delay, the first page of the list. Further pages come from an EndlessScrollListener whose
 * loadMoreItems advances currentPage and sets loading before loadNextPage runs. currentPage,
 * loading and lastPageReached are the state shared between that listener and the two page
 * callbacks. The filter screen refreshes the list by detaching and reattaching this fragment,
 * which rebuilds the view and starts loading again from page 1.
 */
package app.ui;

import app.adapter.TransactionsAdapter;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultPaymentGateway;
import com.alveno.apps.model.Content.ResultReportFinancial;
import com.alveno.apps.model.Content.ResultStateDocument;
import com.alveno.apps.model.Content.ResultTransactions;

import app.cache.AppState;
import app.dialog.PaymentGatewayDialog;
import app.dialog.MessageDialog2;
import app.filter.TransactionFilterFragment;
import app.listener.ClickCallback;
import app.paging.EndlessScrollListener;
import app.marketer.screens.ArchiveTabsFragment;
import app.remote.ApiRepository;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Every screen element is looked up in onCreateView, and all network results are applied to views
 * inside ApiRepository callbacks.
 */
public class TransactionsFragment extends Fragment {

    /**
     * Kept as a field so the inventory callback can look up the price text view after onCreateView
     * has returned.
     */
    private View rootView;
    private RecyclerView transactionsList;
    private TextView emptyText;
    private ImageView backButton, emptyImage;
    private LinearLayout addButtonLayout, headerLayout, header2Layout, buyIdentifierLayout, financialDepartmentLayout;
    private FloatingActionButton fab;
    ProgressBar progressBar;
    TransactionsAdapter adapter;
    /**
     * Groups digits in threes with the default locale's grouping separator and no decimals, so
     * 1234567 is shown as 1,234,567 in an English locale.
     */
    private DecimalFormat priceFormat;
    private TextView estateCountText, ladderCountText, estateVipCountText, shareExpireText,
            inventoryText, packageNameText;
    private ApiRepository apiService;
    /**
     * The scroll listener reads both flags through isLoading and isLastPage to decide whether to
     * ask for another page; loadMoreItems sets loading, and the page callbacks clear it or set
     * lastPageReached.
     */
    private boolean loading, lastPageReached;
    /**
     * currentPage is 1-based and always names the page most recently requested or about to be
     * requested.
     */
    private int maxRetries = 3, currentPage;
    LinearLayoutManager layoutManager;

    /**
     * Initial paging state: nothing is loading, more pages may exist, and paging starts at page 1.
     */
    public TransactionsFragment() {
        priceFormat = new DecimalFormat("###,###,###");
        loading = false;
        lastPageReached = false;
        currentPage = 1;
    }

    /**
     * Uses the same pattern that daysBetween parses, so the result can be passed straight to it;
     * it has no zone suffix and is in the device's default time zone.
     */
    private String currentTimestamp() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date now = new Date();
        return formatter.format(now);
    }

    /**
     * Parses both timestamps with the shared pattern and returns timestamp2 minus timestamp1 in
     * whole days, truncated toward zero, so a 60-hour gap gives 2 and a gap of minus 36 hours
     * gives -1. If either string fails to parse, the stack trace is printed and 0 is returned.
     */
    public static long daysBetween(String timestamp1, String timestamp2) {
        long diffDays = 0;
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        try {
            Date date1 = format.parse(timestamp1);
            Date date2 = format.parse(timestamp2);
            diffDays = elapsedTime(date1, date2, TimeUnit.DAYS);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return diffDays;
    }

    /**
     * TimeUnit.convert truncates rather than rounds, so any part of a day left over is dropped.
     */
    private static long elapsedTime(Date startDate, Date endDate, TimeUnit timeUnit) {
        long diffInMillis = endDate.getTime() - startDate.getTime();
        return timeUnit.convert(diffInMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Resets currentPage to 1 and requests it with a page size of 10. A full page keeps paging open
     * and shows the footer spinner, while a shorter page marks the last page. An empty first page
     * shows the empty-state views instead of the list. A failed or non-200 response changes nothing.
     */
    private void loadFirstPage() {
        // The page number is reset here because a recreated view reuses this fragment instance,
        // and currentPage may still hold the last page of the previous list.
        currentPage = 1;
        apiService.listTransactions(getContext(), currentPage, 10, new ApiRepository.TransactionListCallback() {
            @Override
            public void onResult(boolean isSuccess, int statusCode, List<ResultTransactions> items) {
                if (isSuccess && statusCode == 200) {
                    if ((items.size() > 0)) {
                        transactionsList.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.GONE);
                        adapter.addItems(items);
                        // Exactly 10 items counts as a full page, so a list of 10 transactions
                        // still allows one more request; that request returns empty and
                        // loadNextPage then sets lastPageReached.
                        if (items.size() >= 10) {
                            progressBar.setVisibility(View.VISIBLE);
                            lastPageReached = false;
                            loading = false;
                        } else {
                            lastPageReached = true;
                            // With both flags set, the scroll listener's checks of isLoading and
                            // isLastPage both report true.
                            loading = true;
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty first page hides the list, shows the empty-state views and
                        // stops paging. Because loading is left unchanged, only lastPageReached
                        // blocks further requests.
                        progressBar.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                        emptyImage.setVisibility(View.VISIBLE);
                        transactionsList.setVisibility(View.GONE);
                        lastPageReached = true;
                    }
                }
            }
        });
    }

    /**
     * Appends the page that loadMoreItems has already advanced to. loading is cleared when a full
     * page arrives, and a failed request also steps currentPage back so the page is retried; on a
     * short or empty page, lastPageReached stops further requests instead.
     */
    private void loadNextPage() {
        Log.d("TAG", "loadNextPage: " + currentPage);
        // currentPage was already incremented by loadMoreItems before the one-second delay, so the
        // first scroll-triggered call asks for page 2.
        apiService.listTransactions(getContext(), currentPage, 10, new ApiRepository.TransactionListCallback() {
            @Override
            public void onResult(boolean isSuccess, int statusCode, List<ResultTransactions> items) {
                if (isSuccess && statusCode == 200) {
                    if ((items.size() > 0)) {
                        transactionsList.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.GONE);
                        adapter.addItems(items);
                        if (items.size() >= 10) {
                            progressBar.setVisibility(View.VISIBLE);
                            lastPageReached = false;
                            loading = false;
                        } else {
                            // Here loading stays true from loadMoreItems and lastPageReached is
                            // set, so neither flag lets the listener request again.
                            lastPageReached = true;
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        lastPageReached = true;
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    // If the request for page 3 fails, currentPage goes back to 2 and loading is
                    // cleared. The next loadMoreItems then raises it to 3 again and requests the
                    // same page.
                    currentPage = currentPage - 1;
                    loading = false;
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_transactions, container, false);
        // Clears any estate id left on the shared static filter before this list starts loading.
        if (AppState.transactionFilter != null)
            AppState.transactionFilter.setEstateId(null);
        apiService = new ApiRepository();
        transactionsList = rootView.findViewById(R.id.rec_transactions);
        addButtonLayout = rootView.findViewById(R.id.btn_add);
        fab = rootView.findViewById(R.id.floating);
        progressBar = rootView.findViewById(R.id.main_progress);
        emptyImage = rootView.findViewById(R.id.img_empty);
        emptyText = rootView.findViewById(R.id.txv_empty_list);
        backButton = rootView.findViewById(R.id.img_back);
        buyIdentifierLayout = rootView.findViewById(R.id.lil_buy_identifier);
        financialDepartmentLayout = rootView.findViewById(R.id.lil_financial_department);
        headerLayout = rootView.findViewById(R.id.lil_header);
        header2Layout = rootView.findViewById(R.id.lil_header2);
        estateCountText = rootView.findViewById(R.id.txv_count_estate);
        ladderCountText = rootView.findViewById(R.id.txv_count_ladder);
        estateVipCountText = rootView.findViewById(R.id.txv_count_estate_vip);
        inventoryText = rootView.findViewById(R.id.txv_inventory);
        shareExpireText = rootView.findViewById(R.id.txvExpireShare);
        packageNameText = rootView.findViewById(R.id.txvPackageName);
        // All four role-dependent panels start hidden and are shown only by the role callback, so
        // they stay hidden if that request fails.
        financialDepartmentLayout.setVisibility(View.GONE);
        buyIdentifierLayout.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        header2Layout.setVisibility(View.GONE);
        // The role string picks one of three set-ups. Marketer gets the extra panels, a document
        // check and the financial header. EstateAdvisor, Job and Seller get a document check on
        // the add button only. Any other role gets the payment-gateway dialog directly.
        apiService.getRoles(getContext(), new ApiRepository.TextCallback() {
            @Override
            public void onResult(boolean isSuccess, int statusCode, String role) {
                if (isSuccess && statusCode == 200) {
                    // The extra panels are shown before the document state is known, and their
                    // click handlers are attached only once it arrives. Until then, tapping them
                    // does nothing.
                    if (role.equals("Marketer")) {
                        financialDepartmentLayout.setVisibility(View.VISIBLE);
                        buyIdentifierLayout.setVisibility(View.VISIBLE);
                        apiService.getStateDocument(getContext(), new ApiRepository.StateDocumentCallback() {
                            @Override
                            public void onResult(boolean isSuccess, int statusCode, ResultStateDocument result) {
                                if (isSuccess && statusCode == 200) {
                                    // A marketer needs both approval flags. If either is false,
                                    // every button shows the same fixed message dialog.
                                    if (result.getIsApprove() && result.getIsAccountApprove()) {


                                        addButtonLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                apiService.getPaymentGateways(getContext(), new ApiRepository.PaymentGatewayCallback() {
                                                    @Override
                                                    public void onResult(boolean isSuccess, int statusCode, List<ResultPaymentGateway> items) {
                                                        if (isSuccess && statusCode == 200) {
                                                            PaymentGatewayDialog gatewayDialog = new PaymentGatewayDialog(getContext(), items);
                                                            gatewayDialog.show();
                                                        }
                                                    }
                                                });
                                            }
                                        });

                                        buyIdentifierLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                CodeTabFragment codeTabFragment = new CodeTabFragment();
                                                // Adds the code screen on top of mainContainer and
                                                // puts it on the back stack, so the back button
                                                // returns here. commitAllowingStateLoss lets the
                                                // commit go ahead even after the activity's state
                                                // has been saved.
                                                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                                                        .add(R.id.mainContainer, codeTabFragment).addToBackStack(null).commitAllowingStateLoss();
                                            }
                                        });

                                        financialDepartmentLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                ArchiveTabsFragment archiveTabsFragment = new ArchiveTabsFragment();
                                                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                                                        .add(R.id.mainContainer, archiveTabsFragment).addToBackStack(null).commitAllowingStateLoss();
                                            }
                                        });
                                    } else {
                                        // In the unapproved case the add button still requests the
                                        // payment gateways, and shows the message dialog only when
                                        // that request succeeds with 200.
                                        addButtonLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                apiService.getPaymentGateways(getContext(), new ApiRepository.PaymentGatewayCallback() {
                                                    @Override
                                                    public void onResult(boolean isSuccess, int statusCode, List<ResultPaymentGateway> items) {
                                                        if (isSuccess && statusCode == 200) {
                                                            MessageDialog2 messageDialog = new MessageDialog2(getContext(), "هشدار", "مدارک شناسایی شما تایید نشده در صورتی که تا به حال ارسال نکردید از بخش پروفایل کاربری اقدام کنید در غیر این صورت منتظر بمانید تا توسط کارشناسان اپ نمونه بررسی شود.");
                                                            messageDialog.show();
                                                        }
                                                    }
                                                });
                                            }
                                        });

                                        buyIdentifierLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                MessageDialog2 messageDialog = new MessageDialog2(getContext(), "هشدار", "مدارک شناسایی شما تایید نشده در صورتی که تا به حال ارسال نکردید از بخش پروفایل کاربری اقدام کنید در غیر این صورت منتظر بمانید تا توسط کارشناسان اپ نمونه بررسی شود.");
                                                messageDialog.show();
                                            }
                                        });

                                        financialDepartmentLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                MessageDialog2 messageDialog = new MessageDialog2(getContext(), "هشدار", "مدارک شناسایی شما تایید نشده در صورتی که تا به حال ارسال نکردید از بخش پروفایل کاربری اقدام کنید در غیر این صورت منتظر بمانید تا توسط کارشناسان اپ نمونه بررسی شود.");
                                                messageDialog.show();
                                            }
                                        });
                                    }
                                }
                            }
                        });
                        // These lines run right after the document-state request is issued, not
                        // after it answers, so the header and financial report do not depend on
                        // approval.
                        headerLayout.setVisibility(View.GONE);
                        header2Layout.setVisibility(View.VISIBLE);
                        apiService.getFinancialReport(getContext(), new ApiRepository.FinancialReportCallback() {
                            @Override
                            public void onFinancialResult(boolean isSuccess, int statusCode, String message, ResultReportFinancial result) {
                                if (isSuccess && statusCode == 200) {
                                    // Every field shown here comes from the financial report; if
                                    // that request fails, the header keeps its layout defaults.
                                    packageNameText.setText(result.getPackageName());

                                    // The inventory text is written only when getInventory() is
                                    // non-null, and the amount shown is formatted from getCredit()
                                    // using the thousands grouping of priceFormat.
                                    if (result.getInventory() != null) {
                                        String inventory = priceFormat.format(result.getCredit());
                                        inventoryText.setText(inventory + " تومان ");
                                    }

                                    // If either expiry field is missing, the fixed no-subscription
                                    // text is shown instead of a day count.
                                    if (result.getExpireMarketerAccountDate() == null ||
                                            result.getExpireMarketerAccountAfterDate() == null) {
                                        shareExpireText.setText("بدون بسته اشتراکی");
                                    } else {
                                        // The day count is measured from the current local time to
                                        // the expiry timestamp, so it becomes negative once the
                                        // expiry has passed, and is shown as it is.
                                        long days = 0;
                                        if (result.getExpireMarketerAccountDate() != null) {
                                            // remaining days until the marketer subscription expires
                                            days = daysBetween(currentTimestamp(), result.getExpireMarketerAccountDate());
                                            shareExpireText.setText(days + " روز ");
                                        }
                                    }
                                }
                            }
                        });
                    } else if (role.equals("EstateAdvisor") || role.equals("Job") || role.equals("Seller")) {
                        // For these roles only getIsApprove is checked, and only the add button is
                        // wired; the marketer panels stay hidden.
                        apiService.getStateDocument(getContext(), new ApiRepository.StateDocumentCallback() {
                            @Override
                            public void onResult(boolean isSuccess, int statusCode, ResultStateDocument result) {
                                if (isSuccess && statusCode == 200) {
                                    if (result.getIsApprove()) {
                                        addButtonLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                apiService.getPaymentGateways(getContext(), new ApiRepository.PaymentGatewayCallback() {
                                                    @Override
                                                    public void onResult(boolean isSuccess, int statusCode, List<ResultPaymentGateway> items) {
                                                        if (isSuccess && statusCode == 200) {
                                                            PaymentGatewayDialog gatewayDialog = new PaymentGatewayDialog(getContext(), items);
                                                            gatewayDialog.show();
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        // As in the marketer branch, the message dialog appears
                                        // only after a successful gateway request, even though the
                                        // gateway list itself is not used.
                                        addButtonLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                apiService.getPaymentGateways(getContext(), new ApiRepository.PaymentGatewayCallback() {
                                                    @Override
                                                    public void onResult(boolean isSuccess, int statusCode, List<ResultPaymentGateway> items) {
                                                        if (isSuccess && statusCode == 200) {
                                                            MessageDialog2 messageDialog = new MessageDialog2(getContext(), "هشدار", "مدارک شناسایی شما تایید نشده در صورتی که تا به حال ارسال نکردید از بخش پروفایل کاربری اقدام کنید در غیر این صورت منتظر بمانید تا توسط کارشناسان اپ نمونه بررسی شود.");
                                                            messageDialog.show();
                                                        }
                                                    }
                                                });

                                            }
                                        });
                                    }
                                }
                            }
                        });
                    } else {
                        // Any role not matched above skips the document check entirely, and the
                        // add button opens the gateway dialog directly.
                        addButtonLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                apiService.getPaymentGateways(getContext(), new ApiRepository.PaymentGatewayCallback() {
                                    @Override
                                    public void onResult(boolean isSuccess, int statusCode, List<ResultPaymentGateway> items) {
                                        if (isSuccess && statusCode == 200) {
                                            PaymentGatewayDialog gatewayDialog = new PaymentGatewayDialog(getContext(), items);
                                            gatewayDialog.show();
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the top back-stack entry, which closes this screen when it was added with
                // addToBackStack.
                getFragmentManager().popBackStack();
            }
        });

        // A fresh adapter is created with each view, so a detach and attach from the filter
        // callback starts with an empty list before loadFirstPage adds page 1.
        adapter = new TransactionsAdapter(getContext());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        transactionsList.setLayoutManager(layoutManager);
        transactionsList.setItemAnimator(new DefaultItemAnimator());
        transactionsList.setAdapter(adapter);
        transactionsList.setNestedScrollingEnabled(true);
        // The overrides pass the paging flags to the listener; loadMoreItems is the only place
        // where currentPage moves forward.
        transactionsList.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                return lastPageReached;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            protected void loadMoreItems() {
                // loading is set before the delay, so isLoading already reports true for the whole
                // second before loadNextPage is called, and extra scroll events in that time do
                // not advance the page again.
                loading = true;
                currentPage = currentPage + 1;
                // A Handler built with no looper uses the current thread's looper, here the main
                // thread, so loadNextPage and its view updates run on the UI thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNextPage();
                    }
                }, 1000);
            }
        });

        // The first page is requested one second after the view is created, on the main thread, in
        // the same way as later pages.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadFirstPage();
            }
        }, 1000);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback handed to the filter screen rebuilds this fragment's view, which
                // runs onCreateView again, so the list is fetched from page 1 under the current
                // AppState filter.
                TransactionFilterFragment filterFragment = new TransactionFilterFragment(new ClickCallback() {
                    @Override
                    public void onClick(View view) {
                        // re-create this fragment's view to refresh the list
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        // A detach followed by an attach in one transaction comes to no change,
                        // so they go in two for the view to be destroyed and recreated.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ft.setReorderingAllowed(false);
                        }
                        // The detach and the attach are two separate commits, and each is queued
                        // to run asynchronously in order.
                        ft.detach(TransactionsFragment.this).commit();
                        getFragmentManager().beginTransaction().attach(TransactionsFragment.this).commit();
                    }
                });
                // The filter screen slides in from the bottom over mainContainer and is put on the
                // back stack, so back closes it.
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                        .add(R.id.mainContainer, filterFragment).addToBackStack(null).commitAllowingStateLoss();
            }
        });

        // The inventory request is independent of the role flow, and its result is written to a
        // price view that is looked up only when the answer arrives.
        apiService.getInventory(getContext(), new ApiRepository.LongCallback() {
            @Override
            public void onResult(boolean isSuccess, int statusCode, Long result) {
                if (isSuccess && statusCode == 200) {
                    // The Long result is formatted with thousands grouping and shown with a fixed
                    // currency suffix, so 250000 appears as 250,000 followed by the suffix in an
                    // English locale.
                    String formattedPrice = priceFormat.format(result);
                    TextView priceText = rootView.findViewById(R.id.txv_price);
                    priceText.setText(formattedPrice + " تومان ");
                }
            }
        });

        // The view is returned while all the requests above may still be in flight; each callback
        // updates the views when its answer arrives.
        return rootView;
    }
}
