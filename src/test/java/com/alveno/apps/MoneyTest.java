/*
 * Drives the app's payment screens through the UI and checks what the test server keeps in its
 * "orders" and "boughtPackages" rows. Each test logs in, opens a dashboard card or list row, and
 * then works the PaymentDialog, the package rows, the transaction list or the wallet top-up dialog
 * that appears. The helpers find the newest dialog after a press and wait until its data has come.
 * They also read the browser intent the app starts for a gateway page. Reading it takes the intent
 * off Robolectric's queue, so a later assertNull shows that no further page was opened. Waits run
 * on the main looper, whose clock later() moves forward for work that the screens post after a
 * delay.
 */
package com.alveno.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.cache.Constants;
import app.dialog.PaymentDialog;
import app.dialog.PaymentGatewayDialog;
import app.dialog.TransactionDetailsDialog;
import app.filter.TransactionFilterFragment;
import app.ui.AdvisorAgenciesFragment;
import app.ui.EstateListFragment;
import app.ui.PackageDetailFragment;
import app.ui.PackagesFragment;
import app.ui.TransactionsFragment;
import app.ui.VipEstateListFragment;
import phone.Phone;
import saman.zamani.persiandate.PersianDate;

/** J44-J46, J50: paying, discount packages, transactions and the wallet, and the adviser's agencies. */
public class MoneyTest extends AppTestBase {

    @Test
    public void aPackageBoughtShowsItsPriceWithTaxAndACodeLowersItBeforeTheChosenGatewaysPage() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000002");
        View packages = open(main, R.id.constraintLayout_package, PackagesFragment.class);
        PaymentDialog pay = buy(packages, "بسته برنزی");
        // Buying creates an unpaid order for user u2 before any gateway is chosen; the first order
        // row that has a packageId is the one checked.
        JsonObject order = server.rows("orders").stream().filter(o -> o.has("packageId")).findFirst().get();
        assertEquals("u2", order.get("userId").getAsString());
        assertFalse(order.get("isPaid").getAsBoolean());
        assertEquals("برای  خرید بسته ی تخفیفی خود باید مبلغ زیر را پرداخت نمایید.", text(pay, R.id.txv_msg));
        // Expected prices are 300,000 listed and 240,000 discounted. The 264,000 total is the
        // discounted price plus a tenth, and the wallet balance of 250,000 is shown beside them.
        assertEquals("۳۰۰٬۰۰۰ تومان ", text(pay, R.id.txv_money));
        assertEquals("۲۴۰٬۰۰۰ تومان ", text(pay, R.id.txv_price_discount));
        assertEquals("۲۶۴٬۰۰۰", text(pay, R.id.txv_price_total));
        assertEquals("۲۵۰٬۰۰۰ تومان ", text(pay, R.id.txv_msg_wallet));

        // A code the dialog rejects leaves the applied-price label hidden and the apply button
        // enabled for another try. The accepted code then shows 216,000, which is 240,000 less a
        // tenth.
        code(pay, "VIP50");
        assertEquals(View.GONE, pay.findViewById(R.id.txv_discount_code).getVisibility());
        assertTrue(pay.findViewById(R.id.btn_code_takhfif).isEnabled());
        code(pay, "OFF10");
        assertEquals("۲۱۶٬۰۰۰", text(pay, R.id.txv_discount_code));
        assertEquals("کد تخفیف اعمال شد.", text(pay, R.id.btn_code_takhfif));

        // Picking the second gateway row goes with PaymentGateway=2 in the address, and the
        // applied code travels as DiscountCode.
        RecyclerView gateways = pay.findViewById(R.id.rec_pay);
        assertEquals("زرین پال", text(row(gateways, 0), R.id.radio));
        row(gateways, 1).findViewById(R.id.radio).performClick();
        pay.findViewById(R.id.btn_ok).performClick();
        assertEquals(Constants.payRedirectUrl + "Type=6&&PaymentMethod=1&&PaymentGateway=2&&DiscountCode=OFF10&&PackageId=pk1&&UserId=u2",
                gatewayPage(main));

        // Buying the same package again and choosing package payment shows the package error. OK
        // then only warns by toast and starts no page.
        PaymentDialog again = buy(packages, "بسته برنزی");
        again.findViewById(R.id.rdb_package).performClick();
        waitForAnswers();
        assertEquals(View.VISIBLE, again.findViewById(R.id.txv_error_package).getVisibility());
        again.findViewById(R.id.btn_ok).performClick();
        assertEquals("لطفا روش دیگری را برای پرداخت انتخاب نمایید.", ShadowToast.getTextOfLatestToast());
        // Null holds here only because gatewayPage already took the earlier intent off the queue.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aListingsVipIsPaidWithTheUsersPackageOrWithTheWalletOnlyWhileItCoversTheTotal() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000002");
        View villa = estateRow(main, "ویلای باغ دار در لواسان");
        // The VIP button on the owner's villa row opens the dialog with a total of 88,000.
        PaymentDialog pay = payment(() -> villa.findViewById(R.id.btn_vip).performClick());
        assertEquals("۸۸٬۰۰۰", text(pay, R.id.txv_price_total));
        // Package payment preselects the user's bought package in the spinner. The address then
        // names it by PackageUserId and carries no gateway.
        pay.findViewById(R.id.rdb_package).performClick();
        waitForAnswers();
        assertEquals("بسته برنزی", ((Spinner) pay.findViewById(R.id.spn_package)).getSelectedItem());
        pay.findViewById(R.id.btn_ok).performClick();
        assertEquals(Constants.payRedirectUrl + "Type=3&&EstateId=e2&&PaymentMethod=2&&PackageUserId=bp1&&UserId=u2", gatewayPage(main));

        PaymentDialog wallet = payment(() -> villa.findViewById(R.id.btn_vip).performClick());
        // The seeded wallet of 250,000 covers 88,000, so no wallet error shows, and the address
        // carries PaymentMethod=3 with no gateway.
        wallet.findViewById(R.id.rdb_wallet).performClick();
        waitForAnswers();
        assertEquals(View.GONE, wallet.findViewById(R.id.txv_error_wallet).getVisibility());
        wallet.findViewById(R.id.btn_ok).performClick();
        assertEquals(Constants.payRedirectUrl + "Type=3&&EstateId=e2&&PaymentMethod=3&&UserId=u2", gatewayPage(main));

        // Lowering the server-side balance to 50,000, below the 88,000 total, makes the next
        // dialog show the shortage text and refuse to start a page.
        server.user("09120000002").addProperty("inventory", 50000);
        PaymentDialog shortWallet = payment(() -> villa.findViewById(R.id.btn_vip).performClick());
        shortWallet.findViewById(R.id.rdb_wallet).performClick();
        waitForAnswers();
        assertEquals("۵۰٬۰۰۰ تومان ", text(shortWallet, R.id.txv_msg_wallet));
        viewWithText(shortWallet.getWindow().getDecorView(), "موجودی کیف پول شما کافی نمی باشد.");
        shortWallet.findViewById(R.id.btn_ok).performClick();
        assertEquals("موجودی کیف پول شما کافی نمی باشد.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theBoughtPackageIsSwitchedOffAndOnAndListsItsPaymentsAndAFreeOneIsActivated() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000002");
        View packages = open(main, R.id.constraintLayout_package, PackagesFragment.class);
        // The bought package's row is found as the row holding the transactions label, so its
        // switch and buttons can be pressed later without a new search.
        View bought = rowOf(viewWithText(packages, "تراکنش ها"));
        assertEquals("بسته برنزی", text(bought, R.id.txv_title));
        assertEquals("3", text(bought, R.id.textView3));
        // Each switch press is confirmed by a dialog and by the isActive flag of the user's
        // bought-package row on the server. The dialog is dismissed before the next press.
        bought.findViewById(R.id.swb_active).performClick();
        assertEquals("بسته غیرفعال شد", dialogText());
        assertFalse(boughtPackage("pk1").get("isActive").getAsBoolean());
        ShadowDialog.getLatestDialog().dismiss();
        bought.findViewById(R.id.swb_active).performClick();
        assertEquals("بسته فعال شد", dialogText());
        assertTrue(boughtPackage("pk1").get("isActive").getAsBoolean());
        ShadowDialog.getLatestDialog().dismiss();

        // The free package on sale is activated by its buy button: a confirmation shows and a pk2
        // bought-package row for the user is active.
        onSale(packages, "بسته آزمایشی رایگان").findViewById(R.id.btn_buy).performClick();
        assertEquals("بسته رایگان برای شما فعال شد.", dialogText());
        assertTrue(boughtPackage("pk2").get("isActive").getAsBoolean());
        ShadowDialog.getLatestDialog().dismiss();

        // The bought row's transactions button opens the package detail screen, which lists
        // exactly one payment.
        bought.findViewById(R.id.btn_transactions).performClick();
        RecyclerView payments = rows(screen(main, PackageDetailFragment.class), R.id.rec_transactions);
        assertEquals(1, payments.getAdapter().getItemCount());
        assertEquals("TRK10002", text(row(payments, 0), R.id.txv_trace_code));
    }

    @Test
    public void transactionsShowTheirDetailsAndTheFilterFromAPersianDateNarrowsThem() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000002");
        View transactions = open(main, R.id.constraintLayout_transactions, TransactionsFragment.class);
        assertEquals(List.of("TRK10002", "TRK10001"), codes(transactionRows(main)));
        // Clicking the second row opens a details dialog whose text must contain the description,
        // the 275,000 amount and the trace code.
        row(transactionRows(main), 1).performClick();
        waitUntil("the details", () -> ShadowDialog.getLatestDialog() instanceof TransactionDetailsDialog);
        String details = text(ShadowDialog.getLatestDialog(), R.id.txv_details);
        assertTrue(details, details.contains("شرح: افزایش موجودی کیف پول") && details.contains("مبلغ پرداختی: ۲۷۵٬۰۰۰ تومان")
                && details.contains("کد پیگیری: TRK10001"));
        ShadowDialog.getLatestDialog().dismiss();

        transactions.findViewById(R.id.floating).performClick();
        View filter = screen(main, TransactionFilterFragment.class);
        // The start date is twelve days before today, turned into a Persian date because the
        // picker and the field both use Persian year, month and day.
        PersianDate from = new PersianDate(Date.from(LocalDate.now().minusDays(12).atStartOfDay(ZoneId.systemDefault()).toInstant()));
        filter.findViewById(R.id.edt_date_start).performClick();
        pickDate(from);
        // The expected text joins the parts with slashes and no zero padding, since they are
        // concatenated ints.
        String shown = from.getShYear() + "/" + from.getShMonth() + "/" + from.getShDay();
        assertEquals(shown, text(filter, R.id.edt_date_start));
        filter.findViewById(R.id.btn_filter).performClick();
        assertEquals(List.of("TRK10002"), codes(transactionRows(main)));

        // Reopening the filter keeps the chosen start date in its field.
        screen(main, TransactionsFragment.class).findViewById(R.id.floating).performClick();
        assertEquals(shown, text(screen(main, TransactionFilterFragment.class), R.id.edt_date_start));
    }

    @Test
    public void theWalletTopUpOpensTheGatewayPageOfItsNewOrderAndRefusesTooLittle() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000002");
        View transactions = open(main, R.id.constraintLayout_transactions, TransactionsFragment.class);
        assertEquals("۲۵۰٬۰۰۰ تومان ", text(transactions, R.id.txv_price));
        // The screen heads with the 250,000 wallet balance; the add button opens the top-up
        // dialog.
        transactions.findViewById(R.id.btn_add).performClick();
        waitUntil("the top-up dialog", () -> ShadowDialog.getLatestDialog() instanceof PaymentGatewayDialog);
        Dialog topUp = ShadowDialog.getLatestDialog();
        // The amount is typed only after gateway rows exist, so OK is pressed with the gateway
        // list loaded.
        waitUntil("the gateways", () -> ((RecyclerView) topUp.findViewById(R.id.rec_pay)).getChildCount() > 0);
        ((EditText) topUp.findViewById(R.id.edt_price)).setText("20000");
        topUp.findViewById(R.id.btn_ok).performClick();
        // 20,000 is refused by a toast about the minimum amount, which the test polls for.
        waitUntil("the refusal", () -> "مبلغ کمتر از حداقل مجاز است".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) topUp.findViewById(R.id.edt_price)).setText("100000");
        topUp.findViewById(R.id.btn_ok).performClick();
        String page = gatewayPage(main);
        // The new order is found by its 100,000 price. The address carries its id and
        // PaymentGateway=1 even though no gateway row was pressed.
        JsonObject order = server.rows("orders").stream().filter(o -> o.get("price").getAsLong() == 100000).findFirst().get();
        assertEquals(Constants.payRedirectUrl + "Type=7&&OrderId=" + order.get("id").getAsString() + "&&PaymentGateway=1", page);
        assertTrue(order.get("isWallet").getAsBoolean());
        assertFalse(order.get("isPaid").getAsBoolean());
        // Exactly one unpaid wallet order exists, so the refused 20,000 attempt left no order
        // behind.
        assertEquals(1, server.rows("orders").stream().filter(o -> o.has("isWallet") && !o.get("isPaid").getAsBoolean()).count());
    }

    @Test
    public void theAgencyListsItsAdviserWhoseListingsOpenFromTheRow() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000002");
        View agencies = open(main, R.id.constraintLayout_list_addvisor, AdvisorAgenciesFragment.class);
        View adviser = row(rows(agencies, R.id.recyclerView), 0);
        // The first four texts of the adviser row are checked in layout order: a name, a phone
        // number and two numbers, the last equal to the nine listings opened below.
        assertEquals(List.of("نیما صادقی", "09120000006", "1006", "9"), texts(adviser).subList(0, 4));
        viewWithText(adviser, "آگهی ها").performClick();
        View listings = screen(main, VipEstateListFragment.class);
        // The listings screen loads its rows a second after it opens, hence the clock advance
        // before counting.
        later(1);
        RecyclerView estates = rows(listings, R.id.rec_estate);
        assertEquals(9, estates.getAdapter().getItemCount());
        for (int i = 0; i < 9; i++)
            assertTrue(text(row(estates, i), R.id.txv_title).endsWith("متری در پونک"));
    }

    /** Opens a dashboard card once it shows and waits for the screen it opens. */
    private View open(MainActivity main, int cardId, Class<? extends Fragment> screen) {
        // The click waits until the card is visible. waitForAnswers after the screen appears lets
        // its first requests finish before the caller reads it.
        View card = profileTab(main).findViewById(cardId);
        waitUntil("the card", () -> card.getVisibility() == View.VISIBLE);
        card.performClick();
        View view = screen(main, screen);
        waitForAnswers();
        return view;
    }

    /** Presses the buy button of the package titled so in the packages tab and returns the payment dialog. */
    private PaymentDialog buy(View packages, String title) {
        return payment(() -> onSale(packages, title).findViewById(R.id.btn_buy).performClick());
    }

    /** The row of the package titled so in the tab of packages on sale. */
    private View onSale(View packages, String title) {
        // Waiting for the label keeps the loop from reading an empty list. The list is then
        // reached through a row that shows the label, not by id.
        waitUntil("the packages", () -> Phone.viewWithText(packages, "خرید بسته") != null);
        RecyclerView list = (RecyclerView) rowOf(viewWithText(packages, "خرید بسته")).getParent();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            if (text(row(list, i), R.id.txv_title).equals(title))
                return row(list, i);
        // The test fails when no row has that title, rather than getting null back.
        throw new AssertionError("no package " + title);
    }

    /** Does what opens a payment dialog and returns it once its prices, gateways and wallet have come. */
    private PaymentDialog payment(Runnable press) {
        // The dialog shown before the press is remembered, so an earlier PaymentDialog that is
        // still the latest is not taken for the new one when a test opens payment several times.
        Dialog before = ShadowDialog.getLatestDialog();
        press.run();
        waitUntil("the payment dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof PaymentDialog);
        // Waiting after the dialog appears lets its prices, gateways and wallet balance fill in
        // before tests read them.
        waitForAnswers();
        return (PaymentDialog) ShadowDialog.getLatestDialog();
    }

    /** The estate row titled so in the adviser's own estates list. */
    private View estateRow(MainActivity main, String title) {
        View list = open(main, R.id.constraintLayout_estate, EstateListFragment.class);
        // The first page comes a second after the list opens, hence later(1) before the rows are
        // read.
        later(1);
        RecyclerView estates = rows(list, R.id.rec_estate);
        for (int i = 0; i < estates.getAdapter().getItemCount(); i++)
            if (text(row(estates, i), R.id.txv_title).equals(title))
                return row(estates, i);
        throw new AssertionError("no row " + title);
    }

    /**
     * Types a discount code, presses apply and waits for the server's reply; the dialog's labels
     * then show whether the code was accepted.
     */
    private void code(PaymentDialog pay, String code) {
        ((EditText) pay.findViewById(R.id.edt_code_takhfif)).setText(code);
        pay.findViewById(R.id.btn_code_takhfif).performClick();
        waitForAnswers();
    }

    /** The address of the gateway page the app opened in the browser. */
    private String gatewayPage(MainActivity main) {
        // The one-element array lets the polling lambda keep the intent it took, since a lambda
        // may only capture effectively final locals. getNextStartedActivity removes the intent, so
        // each page is read once.
        Intent[] page = new Intent[1];
        waitUntil("the gateway page", () -> (page[0] = shadowOf(main).getNextStartedActivity()) != null);
        // A gateway page opens as an ACTION_VIEW intent, and its data string is the full address
        // the tests compare.
        assertEquals(Intent.ACTION_VIEW, page[0].getAction());
        return page[0].getDataString();
    }

    /** The transactions list on top, once its first page (asked a second after it opens) has come. */
    private RecyclerView transactionRows(MainActivity main) {
        // later(1) runs the delayed first-page request and waitForAnswers its reply. Calling this
        // again re-reads the list on top, as after filtering.
        View screen = screen(main, TransactionsFragment.class);
        later(1);
        waitForAnswers();
        return rows(screen, R.id.rec_transactions);
    }

    private List<String> codes(RecyclerView rows) {
        // Collects the trace codes of every row in adapter order, so a whole list can be compared
        // at once.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++)
            out.add(text(row(rows, i), R.id.txv_trace_code));
        return out;
    }

    /** Sets the picker dialog on top to the Persian date and presses its OK. */
    private static void pickDate(PersianDate date) {
        // The picker's NumberPickers are taken in layout order as year, month and day. Pressing OK
        // and then idling the main looper lets the date reach the field.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> fields = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), fields);
        fields.get(0).setValue(date.getShYear());
        fields.get(1).setValue(date.getShMonth());
        fields.get(2).setValue(date.getShDay());
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View view, List<NumberPicker> out) {
        // NumberPicker is itself a ViewGroup, so it is matched before the group case to stop the
        // walk going into its inner views. The walk is depth-first in child order.
        if (view instanceof NumberPicker)
            out.add((NumberPicker) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }

    private JsonObject boughtPackage(String packageId) {
        // This is the user u2's row for that package; get() fails the test with
        // NoSuchElementException if none exists.
        return server.rows("boughtPackages").stream().filter(b -> b.get("userId").getAsString().equals("u2")
                && b.get("packageId").getAsString().equals(packageId)).findFirst().get();
    }

    /** The list row that holds the view. */
    private static View rowOf(View view) {
        // Climbs parents until the next one is a RecyclerView; the view must sit inside a list, or
        // the climb runs past the root and fails.
        while (!(view.getParent() instanceof RecyclerView))
            view = (View) view.getParent();
        return view;
    }

    private static void later(int seconds) {
        // idleFor moves the main looper's clock forward and runs the delayed tasks that fall due,
        // such as a list's first page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Dialog is not a View, so it needs its own overload that goes through Dialog.findViewById.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
