/*
 * Exercises a logged-in owner's lists of estates, equipment and job listings, driving each from
 * its dashboard card to a list whose rows are picked by title. Row buttons are pressed only after
 * the row is shown to offer them. Their effects are checked on the test server's "estates" rows,
 * on the activity they start, or on the PaymentDialog they open. The filter helper fills the
 * filter screen that all three lists share. The list helper drains replies and then moves the
 * clock a second before the rows are read.
 */
package com.alveno.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.ui.activity.DetailsGoodsActivity;
import com.alveno.apps.ui.activity.EditEstatesActivity;
import com.alveno.apps.ui.activity.MainActivity;
import com.google.gson.JsonObject;
import com.jjoe64.graphview.GraphView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.cache.Constants;
import app.dialog.PaymentDialog;
import app.estate.insert.InsertEquipmentFragment;
import app.filter.MyEstateFilterFragment;
import app.ui.EquipmentListFragment;
import app.ui.EstateListFragment;
import app.ui.JobListFragment;
import phone.Phone;

/** J36, J38, J39: the owner's lists of estates, equipment and job listings, and their rows' actions. */
public class MyListingsTest extends AppTestBase {

    @Test
    public void myEstatesListsTheOwnersEstatesAndItsFilterNarrowsThem() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000002");
        RecyclerView rows = openList(main, R.id.constraintLayout_estate, EstateListFragment.class, R.id.rec_estate);
        // Six rows are expected in this order for this user, and the villa row shows its sold
        // checkbox.
        assertEquals(List.of("ویلای ساحلی (در انتظار پرداخت)", "رهن و اجاره آپارتمان ۹۰ متری", "سوئیت اجاره روزانه در دربند",
                "آپارتمان ۱۲۰ متری در تجریش", "ویلای باغ دار در لواسان", "آپارتمان ۸۵ متری در اصفهان"), titles(rows));
        assertEquals(View.VISIBLE, rowTitled(rows, "ویلای باغ دار در لواسان").findViewById(R.id.checkBox).getVisibility());

        // Search text and type together narrow the six rows to two.
        filter(main, EstateListFragment.class, "آپارتمان", "خرید");
        RecyclerView filtered = listRows(main, EstateListFragment.class, R.id.rec_estate);
        assertEquals(List.of("آپارتمان ۱۲۰ متری در تجریش", "آپارتمان ۸۵ متری در اصفهان"), titles(filtered));
    }

    @Test
    public void anEstatesRowOpensItsDetailsItsEditFormAndItsVisitorsChart() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000002");
        RecyclerView rows = openList(main, R.id.constraintLayout_estate, EstateListFragment.class, R.id.rec_estate);
        View row = rowTitled(rows, "آپارتمان ۱۲۰ متری در تجریش");
        // A row click starts the details activity, which must show the title in one of its views.
        row.performClick();
        DetailsGoodsActivity details = Phone.follow(main, DetailsGoodsActivity.class);
        assertTrue(texts(details.getWindow().getDecorView()).contains("آپارتمان ۱۲۰ متری در تجریش"));

        // The same row's edit icon starts the edit activity, whose title field is polled until the
        // estate's title fills it.
        press(row, R.id.image_edit);
        EditEstatesActivity edit = Phone.follow(main, EditEstatesActivity.class);
        EditText title = edit.findViewById(R.id.edt_title);
        waitUntil("the filled form", () -> title.getText().toString().equals("آپارتمان ۱۲۰ متری در تجریش"));

        // The chart opens inside the main window and is found by the graph id. Its parent holds
        // the title and a visit total that must match the server's visitCount.
        press(row, R.id.btn_chart);
        View decor = main.getWindow().getDecorView();
        waitUntil("the chart", () -> decor.findViewById(R.id.graph) != null);
        GraphView graph = decor.findViewById(R.id.graph);
        View sheet = (View) graph.getParent();
        assertEquals("نمودار آمار بازدید آپارتمان ۱۲۰ متری در تجریش", text(sheet, R.id.txv_title));
        assertEquals("آمار کلی: " + estate("e1").get("visitCount").getAsLong() + " بازدید", text(sheet, R.id.txv_visited));
        assertEquals(1, graph.getSeries().size());
    }

    @Test
    public void theRowsPricesForPublishingVipLadderAndExtensionReachThePaymentDialog() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000002");
        RecyclerView rows = openList(main, R.id.constraintLayout_estate, EstateListFragment.class, R.id.rec_estate);
        // Publishing an unpaid listing shows a list price and a discounted price. OK then starts a
        // page, checked only by the start of its address.
        PaymentDialog publish = pay(rowTitled(rows, "ویلای ساحلی (در انتظار پرداخت)"), R.id.btn_pay,
                "برای  افزودن آگهی خود باید مبلغ زیر را پرداخت نمایید.");
        assertEquals("۵۰٬۰۰۰ تومان ", text(publish, R.id.txv_money));
        assertEquals("۴۰٬۰۰۰ تومان ", text(publish, R.id.txv_price_discount));
        publish.findViewById(R.id.btn_ok).performClick();
        Intent gateway = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, gateway.getAction());
        assertTrue(gateway.getDataString().startsWith(Constants.payRedirectUrl + "Type=4&&EstateId=e11&&PaymentMethod=1"));
        publish.dismiss();

        View rent = rowTitled(rows, "رهن و اجاره آپارتمان ۹۰ متری");
        // VIP and ladder on the rent row, and extension on the villa row, each open the dialog
        // with their own message and discounted price; the villa's VIP button is hidden.
        assertEquals("۸۰٬۰۰۰ تومان ", text(pay(rent, R.id.btn_vip, "برای ویژه کردن آگهی خود باید مبلغ زیر را پرداخت نمایید."), R.id.txv_price_discount));
        assertEquals("۴۰٬۰۰۰ تومان ", text(pay(rent, R.id.btn_ladder, "برای نردبان کردن آگهی خود باید مبلغ زیر را پرداخت نمایید."), R.id.txv_price_discount));
        View villa = rowTitled(rows, "ویلای باغ دار در لواسان");
        assertEquals(View.GONE, villa.findViewById(R.id.btn_vip).getVisibility());
        assertEquals("۲۴٬۰۰۰ تومان ", text(pay(villa, R.id.btn_extention, "برای  تمدید آگهی خود باید مبلغ زیر را پرداخت نمایید."), R.id.txv_price_discount));
    }

    @Test
    public void anEstateMarkedSoldAndAnotherDeletedStaySoOnTheServerAndInTheList() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000002");
        RecyclerView rows = openList(main, R.id.constraintLayout_estate, EstateListFragment.class, R.id.rec_estate);
        press(rowTitled(rows, "آپارتمان ۱۲۰ متری در تجریش"), R.id.checkBox);
        // The sold tick is confirmed by polling the server until e1 has isSold set to true.
        waitUntil("the sold mark", () -> estate("e1").has("isSold") && estate("e1").get("isSold").getAsBoolean());

        press(rowTitled(rows, "آپارتمان ۸۵ متری در اصفهان"), R.id.image_delete);
        Dialog question = ShadowDialog.getLatestDialog();
        ((Spinner) question.findViewById(R.id.spn_desc)).setSelection(1);
        question.findViewById(R.id.btn_submit).performClick();
        assertEquals("آگهی حذف شد", dialogText());
        assertFalse(question.isShowing());
        assertTrue(estate("e3").get("isDelete").getAsBoolean());
        assertEquals("از روش دیگری فروخته شد.", estate("e3").get("reasonForDeleted").getAsString());
        // The deleted row leaves the shown list without the list being reopened.
        assertFalse(titles(rows).contains("آپارتمان ۸۵ متری در اصفهان"));

        ShadowDialog.getLatestDialog().dismiss();
        screen(main, EstateListFragment.class).findViewById(R.id.img_back).performClick();
        // Reopening fetches the list again: five rows, the six less the deleted one, and the sold
        // box stays ticked.
        RecyclerView reopened = openList(main, R.id.constraintLayout_estate, EstateListFragment.class, R.id.rec_estate);
        assertEquals(5, reopened.getAdapter().getItemCount());
        assertTrue(((CheckBox) rowTitled(reopened, "آپارتمان ۱۲۰ متری در تجریش").findViewById(R.id.checkBox)).isChecked());
    }

    @Test
    public void mySellersListingsWithTheirFilterAndARowsEditForm() {
        // A different user owns equipment listings; its edit icon opens the edit activity with the
        // equipment form in the edit container.
        MainActivity main = logIn(startApp(MainActivity.class), "09120000003");
        RecyclerView rows = openList(main, R.id.constraintLayout_estate_equipment, EquipmentListFragment.class, R.id.rec_estate);
        assertEquals(List.of("سیمان تیپ ۲ سپاهان", "بیل مکانیکی کوماتسو ۲۲۰"), titles(rows));
        press(rowTitled(rows, "بیل مکانیکی کوماتسو ۲۲۰"), R.id.image_edit);
        EditEstatesActivity edit = Phone.follow(main, EditEstatesActivity.class);
        assertTrue(edit.getSupportFragmentManager().findFragmentById(R.id.mainContainerEdit) instanceof InsertEquipmentFragment);

        // A null type leaves the filter's type spinner as it was, so only the search text narrows
        // the list.
        filter(main, EquipmentListFragment.class, "بیل", null);
        assertEquals(List.of("بیل مکانیکی کوماتسو ۲۲۰"), titles(listRows(main, EquipmentListFragment.class, R.id.rec_estate)));
    }

    @Test
    public void myJobListingsWithTheirFilterAFreeRenewalAndARowsEditForm() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000005");
        RecyclerView rows = openList(main, R.id.constraintLayout_estate_job, JobListFragment.class, R.id.rec_estate);
        assertEquals(List.of("لوله کشی ساختمان و تاسیسات", "نقاشی ساختمان با رنگ اکریلیک"), titles(rows));
        // The expiry is kept as text and compared as text after renewal. That orders by time only
        // while the server's date strings are fixed-width and most significant first.
        String expiry = estate("e7").get("expireDate").getAsString();
        View plumbing = rowTitled(rows, "لوله کشی ساختمان و تاسیسات");
        // The renewal is confirmed by a message dialog, the server's expiry moves later, and the
        // row hides its renewal button.
        press(plumbing, R.id.btn_extention);
        assertEquals("آگهی شما با موفقیت تمدید شد.", dialogText());
        assertTrue(estate("e7").get("expireDate").getAsString().compareTo(expiry) > 0);
        assertEquals(View.GONE, plumbing.findViewById(R.id.btn_extention).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        press(rowTitled(rows, "نقاشی ساختمان با رنگ اکریلیک"), R.id.image_edit);
        EditEstatesActivity edit = Phone.follow(main, EditEstatesActivity.class);
        EditText title = edit.findViewById(R.id.edt_title);
        waitUntil("the filled form", () -> title.getText().toString().equals("نقاشی ساختمان با رنگ اکریلیک"));

        filter(main, JobListFragment.class, "نقاشی", null);
        assertEquals(List.of("نقاشی ساختمان با رنگ اکریلیک"), titles(listRows(main, JobListFragment.class, R.id.rec_estate)));
    }

    /** Opens a list from its dashboard card and waits for its first page. */
    private RecyclerView openList(MainActivity main, int cardId, Class<? extends Fragment> screen, int listId) {
        // The card is clicked only once it is visible, then the list's first page is awaited.
        View card = profileTab(main).findViewById(cardId);
        waitUntil("the card", () -> card.getVisibility() == View.VISIBLE);
        card.performClick();
        return listRows(main, screen, listId);
    }

    /** Opens the list's filter, types the search text, picks the type (unless null) and applies it. */
    private void filter(MainActivity main, Class<? extends Fragment> list, String search, String type) {
        // The list's floating button opens the filter screen that the estate, equipment and job
        // lists share.
        screen(main, list).findViewById(R.id.floating).performClick();
        View filter = screen(main, MyEstateFilterFragment.class);
        ((EditText) filter.findViewById(R.id.edt_search)).setText(search);
        Spinner types = filter.findViewById(R.id.spn_type);
        // Every item equal to the type gets selected, so the last match wins; a null type or no
        // match leaves the spinner unchanged.
        for (int i = 0; type != null && i < types.getCount(); i++)
            if (type.equals(types.getItemAtPosition(i)))
                types.setSelection(i);
        filter.findViewById(R.id.btn_filter).performClick();
    }

    /** Waits for the list screen on top to load its first page (a second after its checks) and returns its rows. */
    private RecyclerView listRows(MainActivity main, Class<? extends Fragment> type, int listId) {
        View list = screen(main, type);
        // Replies to the requests already sent are drained before the clock moves a second, so the
        // delayed first-page load runs and can be read.
        waitForAnswers();
        later(1);
        return rows(list, listId);
    }

    /** Lets the app's clock run on, for what it starts after a delay (the first page loads after a second). */
    private static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private List<String> titles(RecyclerView rows) {
        // Collects the titles of every row in adapter order, for comparing a whole list at once.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++)
            out.add(text(row(rows, i), R.id.txv_title));
        return out;
    }

    private View rowTitled(RecyclerView rows, String title) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++)
            if (text(row(rows, i), R.id.txv_title).equals(title))
                return row(rows, i);
        // The failure message lists the shown titles, to tell a missing row from a renamed one.
        throw new AssertionError("no row " + title + " among " + titles(rows));
    }

    /** Presses a row's button and returns the payment dialog it opens, checking its message. */
    private PaymentDialog pay(View row, int button, String message) {
        // The earlier dialog is remembered so a previous PaymentDialog is not returned again. The
        // message is checked as soon as the new dialog appears.
        Dialog before = ShadowDialog.getLatestDialog();
        press(row, button);
        waitUntil("the payment dialog", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof PaymentDialog);
        PaymentDialog dialog = (PaymentDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog, R.id.txv_msg));
        return dialog;
    }

    /** Presses a button of a row, which the row must show. */
    private static void press(View row, int button) {
        // performClick runs the listener even on a hidden view, so visibility is asserted first to
        // catch a button the row should not offer.
        assertEquals(View.VISIBLE, row.findViewById(button).getVisibility());
        row.findViewById(button).performClick();
    }

    private JsonObject estate(String id) {
        // Returns the server's estate row with that id; get() fails with NoSuchElementException if
        // there is none.
        return server.rows("estates").stream().filter(e -> id.equals(e.get("id").getAsString())).findFirst().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        // Dialog is not a View, so it needs its own overload that goes through
        // Dialog.findViewById.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
