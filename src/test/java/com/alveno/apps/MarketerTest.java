/*
 * Robolectric tests that log into MainActivity as one marketer and walk the finances, codes,
 * settlement and renewal screens, then check both what the screens render and the rows stored on
 * the `server` fixture. Most screen loads and requests answer asynchronously, so each step polls
 * with waitUntil or waitForAnswers before reading views. The department helper goes through
 * finances, so department tests first open the transactions screen and then the archive tabs.
 * Dialog results are read through ShadowDialog and ShadowToast, and started activities through the
 * activity's shadow.
 */
package com.alveno.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.cache.Constants;
import app.dialog.AddCardDialog;
import app.dialog.ArchiveDetailsDialog;
import app.dialog.PaymentDialog;
import app.marketer.screens.ArchiveTabsFragment;
import app.marketer.screens.PackageShareFragment;
import app.ui.CodeTabFragment;
import app.ui.TransactionsFragment;

/** J46-J49 for the marketer: the finances screen, codes and introductions, deposits and settlement, renewal. */
public class MarketerTest extends AppTestBase {

    @Test
    public void theFinancesShowTheReportAndTheCodesTabsListTheBuysAndTheIntroducedOfWhomOneIsDeleted() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000004");
        View finances = finances(main);
        // The report fills in only after the server answers, so reading the package name before
        // then would see an empty or placeholder field.
        waitUntil("the report", () -> text(finances, R.id.txvPackageName).equals("اشتراک آزمایشی"));
        // The subscription ends three days after the server's start: whole days left, counted when the screen asks.
        assertTrue(text(finances, R.id.txvExpireShare).matches("[23] روز "));
        // The balance is compared as the exact rendered string, Persian digits, group separator
        // and trailing space included.
        assertEquals("۱٬۲۰۰٬۰۰۰ تومان ", text(finances, R.id.txv_inventory));

        finances.findViewById(R.id.lil_buy_identifier).performClick();
        View codes = screen(main, CodeTabFragment.class);
        // Advances the main looper by a second, so that work the codes screen posts with a delay
        // has run before its lists are read.
        later(1);
        RecyclerView introduced = rows(codes, R.id.rec_my_intro);
        // Two introduced users at the start; after the deletion below one remains.
        assertEquals(2, introduced.getAdapter().getItemCount());
        View reza = row(introduced, 0);
        assertEquals("رضا نوری", text(reza, R.id.txv_user_name));
        assertEquals("1", text(reza, R.id.txv_state_pay));
        // The buy row shows the buyer, the mobile, the price and the marketer's share. The share
        // asserted, 4,400, is a fifth of the 22,000 price.
        View buy = row(rows(codes, R.id.rec_my_intro_code), 0);
        assertEquals(List.of("رضا نوری", "09120000005", "۲۲٬۰۰۰ تومان ", "۴٬۴۰۰ تومان "),
                List.of(text(buy, R.id.txv_user_name), text(buy, R.id.txv_mobile), text(buy, R.id.txv_price), text(buy, R.id.txv_price_marketer)));

        // Deleting asks for confirmation first; nothing changes until the yes button is pressed.
        reza.findViewById(R.id.img_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_yes).performClick();
        // The answer arrives as a new dialog, so the wait is for the latest dialog to differ from
        // the confirmation rather than for a fixed delay.
        waitUntil("the answer", () -> ShadowDialog.getLatestDialog() != confirm);
        assertEquals("معرفی حذف شد", dialogText());
        assertFalse(confirm.isShowing());
        // The server only removes the user's identifierCode, so the introduced user stays stored
        // but unlinked.
        assertFalse(server.user("09120000005").has("identifierCode"));
        // The adapter shrinks in place, and the remaining user moves up to position 0.
        assertEquals(1, introduced.getAdapter().getItemCount());
        assertEquals("نیما صادقی", text(row(introduced, 0), R.id.txv_user_name));
    }

    @Test
    public void aDepositInTheArchiveShowsItsDetails() {
        View archive = department(logIn(startApp(MainActivity.class), "09120000004"));
        // The first archive row is a seeded deposit whose stored state renders as approved.
        View deposit = row(rows(archive, R.id.rec_archive), 0);
        assertEquals("تایید شده", text(deposit, R.id.txv_status));
        deposit.performClick();
        // Clicking may load the details before the dialog appears, so the test waits for the
        // dialog's type.
        waitUntil("the details", () -> ShadowDialog.getLatestDialog() instanceof ArchiveDetailsDialog);
        String details = text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txv_details);
        // The whole details text is the assertion message, so a failure shows what was actually
        // rendered.
        assertTrue(details, details.contains("مبلغ: ۸۰۰٬۰۰۰ تومان") && details.contains("بانک: بانک ملی")
                && details.contains("شماره کارت: 6037991234567890") && details.contains("کد پیگیری: DEP5001"));
    }

    @Test
    public void aBankCardIsAddedAndTheCreditIsSettledToTheWalletAndToTheApprovedCardAboveTheMinimum() {
        View settle = department(logIn(startApp(MainActivity.class), "09120000004"));
        settle.findViewById(R.id.lil_add_card).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        assertTrue(add instanceof AddCardDialog);
        ((EditText) add.findViewById(R.id.edt_card_number)).setText("6104331234567890");
        ((EditText) add.findViewById(R.id.edt_shaba)).setText("IR120120000000987654321098");
        add.findViewById(R.id.btn_submit).performClick();
        // The dialog closes only once the server has answered the submission.
        waitUntil("the answer", () -> !add.isShowing());
        assertEquals("کارت بانکی ثبت شد و پس از تایید قابل استفاده است", ShadowToast.getTextOfLatestToast());
        // The new card is stored, but the toast says it is usable only after approval, so it is
        // not the card selected further down.
        assertTrue(server.rows("bankCards").stream().anyMatch(c -> c.get("cardNumber").getAsString().equals("6104331234567890")));

        // The minimum comes from the server; waiting for it keeps the amount checks below from
        // running against an unloaded limit.
        waitUntil("the minimum", () -> text(settle, R.id.txv_title).equals("حداقل مبلغ قابل تسویه۵۰۰٬۰۰۰ تومان می باشد."));
        EditText amount = settle.findViewById(R.id.edt_price);
        // 100,000 is under the 500,000 minimum, so the field shows an error and no request is
        // sent; the deposit count below confirms that no row was added.
        amount.setText("100000");
        settle.findViewById(R.id.btn_pay).performClick();
        assertEquals("لطفا مبلغ معتبر وارد نمایید.", String.valueOf(amount.getError()));
        // Exactly the minimum is accepted, so the lower bound is inclusive.
        amount.setText("500000");
        settle.findViewById(R.id.btn_pay).performClick();
        assertEquals("درخواست تسویه ثبت شد", dialogText());
        // Dismissing the first answer lets dialogText read the answer to the second request.
        ShadowDialog.getLatestDialog().dismiss();
        RecyclerView cards = rows(settle, R.id.rec_crd_bank);
        // Row 1 is an approved card. Selecting it moves the settlement from type 0, as stored for
        // the first request, to type 1 with that card's id.
        assertEquals("بانک ملی", text(row(cards, 1), R.id.txv_name));
        row(cards, 1).findViewById(R.id.radioButton).performClick();
        amount.setText("600000");
        settle.findViewById(R.id.btn_pay).performClick();
        assertEquals("درخواست تسویه ثبت شد", dialogText());

        List<JsonObject> deposits = server.rows("deposits");
        // One seeded deposit plus the two accepted requests make 3.
        assertEquals(3, deposits.size());
        assertEquals(List.of(500000L, 0L, 600000L, 1L), List.of(deposits.get(1).get("price").getAsLong(), deposits.get(1).get("type").getAsLong(),
                deposits.get(2).get("price").getAsLong(), deposits.get(2).get("type").getAsLong()));
        assertEquals("bc1", deposits.get(2).get("bankCardId").getAsString());
        // 100,000 is what is left of 1,200,000 after the settlements of 500,000 and 600,000.
        assertEquals(100000, server.user("09120000004").get("credit").getAsLong());
    }

    @Test
    public void nearItsExpiryTheSubscriptionIsRenewedFreeOrThePaidOneGoesToTheGateway() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000004");
        View share = profileTab(main).findViewById(R.id.btn_package_share);
        // The renewal button shows only after the profile has loaded the subscription state;
        // clicking a hidden view would do nothing.
        waitUntil("the renewal offer", () -> share.getVisibility() == View.VISIBLE);
        share.performClick();
        RecyclerView packages = rows(screen(main, PackageShareFragment.class), R.id.rec_package_share);
        View yearly = row(packages, 1);
        assertEquals("اشتراک سالانه", text(yearly, R.id.txv_title));
        assertEquals("۹۹۰٬۰۰۰تومان", text(yearly, R.id.txv_price));
        yearly.findViewById(R.id.btn_submit).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof PaymentDialog);
        // The message and total fill in after the server answers.
        waitForAnswers();
        assertEquals("برای خرید بسته ی اشتراک شما، باید مبلغ زیر را پرداخت نمایید.", text(pay.getWindow().getDecorView(), R.id.txv_msg));
        // The total exceeds the listed 990,000 by 99,000, a tenth of the price.
        assertEquals("۱٬۰۸۹٬۰۰۰ تومان ", text(pay.getWindow().getDecorView(), R.id.txv_price_total));
        pay.findViewById(R.id.btn_ok).performClick();
        // Paying opens the gateway page in a browser, not inside the app.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The exact string is compared, so the parameter order and the doubled ampersands are part
        // of what is checked.
        assertEquals(Constants.payRedirectUrl + "Type=8&&PaymentMethod=1&&PaymentGateway=1&&PackageId=rp2&&UserId=u4", page.getDataString());

        // The expiry is read before the free renewal, so the expected value can be derived from
        // it.
        String expiry = server.user("09120000004").get("expireMarketerAccountDate").getAsString();
        View trial = row(packages, 0);
        trial.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitUntil("the answer", () -> "بسته فعال شد".equals(ShadowToast.getTextOfLatestToast()));
        // The new expiry is the old one plus 30 days, written with second precision and no
        // fraction.
        assertEquals(LocalDateTime.parse(expiry).plusDays(30).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")),
                server.user("09120000004").get("expireMarketerAccountDate").getAsString());
        assertEquals(View.GONE, trial.findViewById(R.id.btn_submit).getVisibility());
        // The gateway intent was already taken above, so an empty queue here shows that the free
        // renewal started no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Opens the transactions screen, whose header and buttons the marketer's role gives. */
    private View finances(MainActivity main) {
        View card = profileTab(main).findViewById(R.id.constraintLayout_transactions);
        // The card becomes visible only once the marketer's role has loaded.
        waitUntil("the card", () -> card.getVisibility() == View.VISIBLE);
        card.performClick();
        View view = screen(main, TransactionsFragment.class);
        // Waits for the transactions screen's requests, so that callers read filled-in fields.
        waitForAnswers();
        return view;
    }

    /** Opens the financial department from the transactions screen; its settlement tab is shown first. */
    private View department(MainActivity main) {
        finances(main).findViewById(R.id.lil_financial_department).performClick();
        View view = screen(main, ArchiveTabsFragment.class);
        // Gives the tabs a second for delayed loads, then waits for their answers.
        later(1);
        waitForAnswers();
        return view;
    }

    /**
     * Advances the main looper's clock, running anything posted within that delay.
     */
    private static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Fails with a cast or null-pointer exception if the id is missing or is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
