/*
 * Exercises adding listings: MainActivity's add button opens InsertEstatesActivity, where a tab
 * and a category are chosen and a form fragment opens, and each form's fields, photo grid, video
 * upload and map picker lead to a row in the server's estates collection. Private helpers carry
 * the shared steps: openForm picks the category and waits for the fragment, choose waits for
 * spinner items that load late, addPhotosAndDeleteOne and attachVideo feed picked media back
 * through receiveResult and return the server's upload paths, and pickPlace walks the map and
 * address-search screens. Checks read the newest stored row and compare its fields, and then look
 * for either a payment dialog or a closing message. Tests that recreate the screen use an
 * ActivityController so the form's state can be read after the activity is rebuilt.
 */
package com.alveno.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.ui.activity.GeocoderActivity;
import com.alveno.apps.ui.activity.GoogleMapActivity;
import com.alveno.apps.ui.activity.InsertEstatesActivity;
import com.alveno.apps.ui.activity.MainActivity;
import com.alveno.apps.ui.activity.SendVideoActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.PaymentDialog;
import app.estate.insert.AddEstateFragment;
import app.estate.insert.InsertEquipmentFragment;
import app.estate.insert.InsertEstateFragment;
import app.estate.insert.RentEstateFragment;
import phone.Phone;

/** J30-J35: the add entry and the add forms of each kind of listing. */
public class AddListingTest extends AppTestBase {

    /**
     * For an adviser, the add screen hides the job and equipment tabs, shows each category's
     * price, switches to the rent categories on the rent tab and opens the sale form for a chosen
     * category.
     */
    @Test
    public void theAddEntryOffersAnAdvisersCategoriesAndOpensTheSaleForm() {
        // 09120000002 is the account the tests use for estate listings; other numbers here reach
        // other tabs or a blocked screen.
        InsertEstatesActivity insert = addEntry("09120000002");
        View order = insert.findViewById(R.id.mainContainer_insert);
        waitUntil("the buy categories", () -> Phone.viewWithText(order, "ویلا") != null);
        assertEquals(View.GONE, order.findViewById(R.id.btn_job).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.btn_equipment).getVisibility());
        // The first category's price is shown as soon as the list loads, before any tap.
        waitUntil("the first category's price", () -> texts(order).contains("رایگان"));
        viewWithText(order, "ویلا").performClick();
        // Tapping the villa category replaces the price line with the text asking for that
        // category's fee.
        waitUntil("the villa's price", () -> texts(order).contains(" برای ثبت آگهی جدید در نوع ویلا باید مبلغ زیر را پرداخت کنید "));
        order.findViewById(R.id.btn_rent).performClick();
        waitUntil("the rent categories", () -> Phone.viewWithText(order, "اجاره روزانه") != null);
        // openForm taps the home tab again before picking, so the switch to rent above does not
        // carry over.
        openForm(insert, R.id.btn_home, "آپارتمان", AddEstateFragment.class);
    }

    /**
     * A user whose identity documents are pending sees only the message; the order card and the
     * tabs are hidden.
     */
    @Test
    public void aUserWhoseDocumentsArePendingIsStoppedWithTheScreensMessage() {
        // 09120000006 is the account whose documents are still pending.
        View order = addEntry("09120000006").findViewById(R.id.mainContainer_insert);
        waitUntil("the message", () -> order.findViewById(R.id.txv_message).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) order.findViewById(R.id.txv_message)).getText().toString().startsWith("مدارک شناسایی شما تایید نشده"));
        assertEquals(View.GONE, order.findViewById(R.id.cardview_insert_order).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.btn_home).getVisibility());
    }

    /**
     * Fills a villa sale with every field, two uploaded photos of which one is deleted, a place
     * from the map and a video, then checks the stored row and that payment is asked for.
     */
    @Test
    public void anEstateForSaleWithPhotosAPlaceAndAVideoIsStoredAndItsPriceAsked() {
        InsertEstatesActivity insert = addEntry("09120000002");
        View form = openForm(insert, R.id.btn_home, "ویلا", AddEstateFragment.class);
        type(form, R.id.edt_title, "ویلای نوساز در اصفهان");
        // 25,000,000,000 is larger than the int maximum of 2,147,483,647, so the stored price is
        // read back as a long.
        type(form, R.id.edt_price, "25000000000");
        type(form, R.id.edt_metr, "350");
        type(form, R.id.edt_desc, "ویلا با حیاط بزرگ");
        type(form, R.id.edt_phone, "09120000002");
        type(form, R.id.edt_street, "خیابان سپه");
        type(form, R.id.edt_address, "کوچه باغ");
        choose(form, R.id.spn_document, "سند تک برگ");
        choose(form, R.id.spn_structure, "بتنی");
        // The city spinner is filled only after a state is chosen, so the state must be picked
        // first.
        choose(form, R.id.spn_state, "اصفهان");
        choose(form, R.id.spn_city, "کاشان");
        List<String> photos = addPhotosAndDeleteOne(insert, form);
        pickPlace(insert, form, "میدان نقش", "میدان نقش جهان");
        String video = attachVideo(insert, form);

        form.findViewById(R.id.btn_pay).performClick();
        // The row is stored before payment is taken, so the payment dialog appearing is the signal
        // to read it.
        waitUntil("the payment dialog", () -> ShadowDialog.getLatestDialog() instanceof PaymentDialog
                && ShadowDialog.getLatestDialog().isShowing());
        JsonObject estate = newest();
        assertEquals("ویلای نوساز در اصفهان", estate.get("title").getAsString());
        assertEquals("c2", estate.get("estateUseId").getAsString());
        assertEquals(1, estate.get("type").getAsInt());
        assertEquals(25000000000L, estate.get("priceBuy").getAsLong());
        assertEquals("bd1", estate.get("buildingDocumentId").getAsString());
        assertEquals(202, estate.get("cityId").getAsInt());
        // The coordinates come from the place picked in the map's search, checked to within 1e-4
        // degrees.
        assertEquals(32.6575, estate.get("latitude").getAsDouble(), 1e-4);
        assertEquals(51.6776, estate.get("longitude").getAsDouble(), 1e-4);
        assertEquals(video, estate.get("videoId").getAsString());
        assertOneOf(photos, estate);
        // The status here differs from the long-term rent test, which ends with the closing
        // message and status 2.
        assertEquals(4, estate.get("status").getAsInt());
    }

    /**
     * Fills a long-term rent with mortgage and rent, picks an estate type and a feature from lists
     * that load late, and sets the room count on a wheel dialog.
     */
    @Test
    public void anEstateForLongTermRentWithItsTypeRoomsAndFeaturesIsStored() {
        InsertEstatesActivity insert = addEntry("09120000002");
        View form = openForm(insert, R.id.btn_rent, "آپارتمان", RentEstateFragment.class);
        // The long-term rent block is visible only in this form's non-daily mode.
        assertEquals(View.VISIBLE, form.findViewById(R.id.lil_rent).getVisibility());
        type(form, R.id.edt_title, "اجاره آپارتمان اداری");
        type(form, R.id.edt_mortgage, "400000000");
        type(form, R.id.edt_rent, "12000000");
        type(form, R.id.edt_desc, "دفتر کار نوساز");
        type(form, R.id.edt_phone, "09120000002");
        type(form, R.id.edt_street, "خیابان ولیعصر");
        type(form, R.id.edt_address, "ونک");
        choose(form, R.id.spn_state, "تهران");
        choose(form, R.id.spn_city, "تهران");
        // Estate types load from the server after the form opens, so the test waits before tapping
        // one.
        waitUntil("the estate types", () -> Phone.viewWithText(form, "تجاری") != null);
        viewWithText(form, "تجاری").performClick();
        waitUntil("the features", () -> Phone.viewWithText(form, "پارکینگ") != null);
        viewWithText(form, "پارکینگ").performClick();
        form.findViewById(R.id.btn_count_room).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.pickerview_dialog_destination)).setCurrentItem(2);
        wheel.findViewById(R.id.btn_dialog_orginator_go).performClick();
        assertEquals("3", ((TextView) form.findViewById(R.id.btn_count_room)).getText().toString());
        List<String> photos = addPhotosAndDeleteOne(insert, form);

        form.findViewById(R.id.btn_pay).performClick();
        waitUntil("the closing message", () -> Phone.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "ثبت آگهی با موفقیت انجام شد.") != null);
        JsonObject estate = newest();
        assertEquals("اجاره آپارتمان اداری", estate.get("title").getAsString());
        assertEquals(2, estate.get("type").getAsInt());
        assertEquals("c3", estate.get("estateUseId").getAsString());
        assertEquals("t5", estate.get("estateTypeId").getAsString());
        assertEquals(400000000L, estate.get("priceMortgage").getAsLong());
        assertEquals(12000000L, estate.get("priceRent").getAsLong());
        assertEquals(3, estate.get("countRoom").getAsInt());
        // The features are sent as a JSON array of ids; the single tapped feature gives a
        // one-element array.
        assertEquals("[\"f2\"]", estate.get("featureIds").toString());
        assertEquals(101, estate.get("cityId").getAsInt());
        assertOneOf(photos, estate);
        assertEquals(2, estate.get("status").getAsInt());
    }

    /**
     * A daily rent with no weekend price is refused by the form's own dialog without storing
     * anything; once the price is typed, the listing is stored with all its day prices.
     */
    @Test
    public void aDailyRentWithoutItsWeekendPriceIsStoppedWithTheFormsMessageAndStoredOnceGiven() {
        InsertEstatesActivity insert = addEntry("09120000002");
        View form = openForm(insert, R.id.btn_rent, "اجاره روزانه", RentEstateFragment.class);
        // The daily rent header is shown only when the rent form opens for the daily category.
        assertEquals(View.VISIBLE, form.findViewById(R.id.lil_header_rent).getVisibility());
        type(form, R.id.edt_title, "سوئیت مبله در دربند");
        type(form, R.id.edt_desc, "مناسب مسافر");
        type(form, R.id.edt_phone, "09120000002");
        type(form, R.id.edt_street, "دربند");
        type(form, R.id.edt_address, "میدان سربند");
        choose(form, R.id.spn_state, "تهران");
        choose(form, R.id.spn_city, "شمیرانات");
        type(form, R.id.edt_day_normal, "2000000");
        type(form, R.id.edt_favorite_day, "3500000");
        type(form, R.id.edt_extra_money, "300000");
        // The row count before the first tap lets the test prove that the refused tap stored
        // nothing.
        int before = server.rows("estates").size();
        form.findViewById(R.id.btn_pay).performClick();
        assertEquals("وارد نمودن قیمت اخر هفته برای ثبت آگهی الزامی می باشد.", dialogText());
        // Idling runs anything the tap left queued, so a request it might have sent has time to
        // land before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, server.rows("estates").size());

        // The warning dialog is dismissed so the second tap is not made under it.
        ShadowDialog.getLatestDialog().dismiss();
        type(form, R.id.edt_end_week, "2500000");
        form.findViewById(R.id.btn_pay).performClick();
        // Exactly one new row means the second tap stored the listing once.
        waitUntil("the listing", () -> server.rows("estates").size() == before + 1);
        JsonObject stay = newest().getAsJsonObject("shortRentInfo");
        assertEquals(2500000, stay.get("weekEndPrice").getAsLong());
        assertEquals(3500000, stay.get("specialDaysPrice").getAsLong());
        assertEquals("c4", newest().get("estateUseId").getAsString());
    }

    /**
     * Fills a building-job listing with its kind, work area and pay type, photos and a video, then
     * checks the job block of the stored row and that payment is asked for.
     */
    @Test
    public void aJobListingWithItsKindWorkAreaAndPayIsStoredAndItsPriceAsked() {
        // 09120000005 is the account whose add screen offers the job tab.
        InsertEstatesActivity insert = addEntry("09120000005");
        View form = openForm(insert, R.id.btn_job, "نقاشی ساختمان", InsertEstateFragment.class);
        type(form, R.id.edt_title, "نقاشی و کاغذ دیواری");
        type(form, R.id.edt_job_name, "نقاشی ساختمان نوری");
        type(form, R.id.edt_price, "800000");
        type(form, R.id.edt_desc, "با رنگ های درجه یک");
        type(form, R.id.edt_phone, "09120000005");
        type(form, R.id.edt_street, "پاسداران");
        type(form, R.id.edt_address, "گلستان سوم");
        choose(form, R.id.spn_state, "تهران");
        choose(form, R.id.spn_city, "تهران");
        // The job's kinds arrive from the server; the work area and pay choices are tapped only
        // once they are in.
        waitUntil("the job's kinds", () -> Phone.viewWithText(form, "نقاش") != null);
        viewWithText(form, "استانی").performClick();
        viewWithText(form, "روزانه").performClick();
        List<String> photos = addPhotosAndDeleteOne(insert, form);
        String video = attachVideo(insert, form);

        form.findViewById(R.id.btn_pay).performClick();
        waitUntil("the payment dialog", () -> ShadowDialog.getLatestDialog() instanceof PaymentDialog
                && ShadowDialog.getLatestDialog().isShowing());
        JsonObject job = newest();
        assertEquals("نقاشی و کاغذ دیواری", job.get("title").getAsString());
        assertEquals(5, job.get("type").getAsInt());
        assertEquals("c8", job.get("estateUseId").getAsString());
        assertEquals("t10", job.get("estateTypeId").getAsString());
        // Job details are stored in a nested buildingJob object rather than on the listing itself.
        JsonObject work = job.getAsJsonObject("buildingJob");
        assertEquals("نقاشی ساختمان نوری", work.get("jobName").getAsString());
        assertEquals(800000, work.get("price").getAsLong());
        assertEquals(2, work.get("workType").getAsInt());
        assertEquals("pt2", work.get("paymentTypeId").getAsString());
        assertEquals(video, job.get("videoId").getAsString());
        assertOneOf(photos, job);
        assertEquals(4, job.get("status").getAsInt());
    }

    /**
     * Fills an equipment listing with its kind, sale type, unit and delivery, then checks the
     * nested sale block and that the closing message is shown.
     */
    @Test
    public void anEquipmentListingWithItsKindSaleUnitAndDeliveryIsStored() {
        InsertEstatesActivity insert = addEntry("09120000003");
        View form = openForm(insert, R.id.btn_equipment, "ماشین آلات راهسازی", InsertEquipmentFragment.class);
        type(form, R.id.edt_title, "بیل مکانیکی هیتاچی");
        type(form, R.id.edt_price, "2100000000");
        type(form, R.id.edt_desc, "مدل ۲۰۱۵، کارکرد کم");
        type(form, R.id.edt_phone, "09120000003");
        type(form, R.id.edt_street, "خیابان کاوه");
        type(form, R.id.edt_address, "پلاک ۱۲");
        choose(form, R.id.spn_state, "اصفهان");
        choose(form, R.id.spn_city, "اصفهان");
        // The units list loads last, so waiting for one of its items means the other choices have
        // loaded as well.
        waitUntil("the units", () -> Phone.viewWithText(form, "تن") != null);
        viewWithText(form, "بیل مکانیکی").performClick();
        viewWithText(form, "اقساطی").performClick();
        viewWithText(form, "تن").performClick();
        viewWithText(form, "شهری").performClick();
        List<String> photos = addPhotosAndDeleteOne(insert, form);
        String video = attachVideo(insert, form);

        form.findViewById(R.id.btn_pay).performClick();
        waitUntil("the closing message", () -> Phone.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "ثبت آگهی با موفقیت انجام شد.") != null);
        JsonObject listing = newest();
        assertEquals("بیل مکانیکی هیتاچی", listing.get("title").getAsString());
        assertEquals(4, listing.get("type").getAsInt());
        assertEquals("c5", listing.get("estateUseId").getAsString());
        assertEquals("t7", listing.get("estateTypeId").getAsString());
        assertEquals(201, listing.get("cityId").getAsInt());
        // Price and sale details sit in the nested equipmentAndBuildingMaterial object.
        JsonObject sale = listing.getAsJsonObject("equipmentAndBuildingMaterial");
        assertEquals(2100000000L, sale.get("price").getAsLong());
        assertEquals(2, sale.get("sellType").getAsInt());
        assertEquals("un2", sale.get("unitId").getAsString());
        assertEquals(3, sale.get("sendType").getAsInt());
        assertEquals(video, listing.get("videoId").getAsString());
        assertOneOf(photos, listing);
    }

    /**
     * Text typed into the open sale form survives recreation of InsertEstatesActivity, and the
     * same fragment stays on top.
     */
    @Test
    public void theOpenFormKeepsWhatWasTypedWhenTheScreenIsRecreated() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000002");
        main.findViewById(R.id.fab).performClick();
        // open builds the started activity through a controller, which recreate needs;
        // Phone.follow would give only the activity.
        ActivityController<InsertEstatesActivity> insert = open(main, InsertEstatesActivity.class);
        type(openForm(insert.get(), R.id.btn_home, "ویلا", AddEstateFragment.class), R.id.edt_title, "ویلای نوساز");
        insert.recreate();
        Fragment top = insert.get().getSupportFragmentManager().findFragmentById(R.id.mainContainer_insert);
        assertTrue(top instanceof AddEstateFragment);
        // The title must be read from the restored fragment's new view, not from the one typed
        // into.
        assertEquals("ویلای نوساز", ((TextView) top.getView().findViewById(R.id.edt_title)).getText().toString());
    }

    /**
     * The rent form opened for daily rent must stay in daily mode after recreation, so the daily
     * header is still visible.
     */
    @Test
    public void theDailyRentFormStaysDailyWhenTheScreenIsRecreated() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000002");
        main.findViewById(R.id.fab).performClick();
        ActivityController<InsertEstatesActivity> insert = open(main, InsertEstatesActivity.class);
        openForm(insert.get(), R.id.btn_rent, "اجاره روزانه", RentEstateFragment.class);
        insert.recreate();
        Fragment top = insert.get().getSupportFragmentManager().findFragmentById(R.id.mainContainer_insert);
        assertTrue(top instanceof RentEstateFragment);
        assertEquals(View.VISIBLE, top.getView().findViewById(R.id.lil_header_rent).getVisibility());
    }

    /**
     * A video picked and then deleted on the send screen must not be uploaded when the upload
     * button is pressed.
     */
    @Test
    public void aVideoPickedAndThenDeletedIsNotUploaded() {
        InsertEstatesActivity insert = addEntry("09120000002");
        // Tile 0 of the photo grid is the video tile and opens SendVideoActivity.
        tile(openForm(insert, R.id.btn_home, "ویلا", AddEstateFragment.class), 0).performClick();
        SendVideoActivity send = Phone.follow(insert, SendVideoActivity.class);
        send.findViewById(R.id.btn).performClick();
        IntentForResult pick = startedForResult(send, Intent.ACTION_PICK);
        shadowOf(send).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(videoInGallery(send)));
        send.findViewById(R.id.btn_delete_video).performClick();
        send.findViewById(R.id.btn_upload_video).performClick();
        // waitForAnswers lets any request the upload tap sent complete before the upload list is
        // checked.
        waitForAnswers();
        assertTrue(server.uploaded().isEmpty());
    }

    /** Logs in and presses the add button. */
    private InsertEstatesActivity addEntry(String phone) {
        // Each call starts a fresh app and logs in with the given number before the add button is
        // pressed.
        MainActivity main = logIn(startApp(MainActivity.class), phone);
        main.findViewById(R.id.fab).performClick();
        return Phone.follow(main, InsertEstatesActivity.class);
    }

    /** Picks the tab and its category once the categories are in, sends the choice and returns the form that opens. */
    private View openForm(InsertEstatesActivity insert, int tab, String category, Class<? extends Fragment> form) {
        // The form fragments and the order screen share this container, so the form is found by
        // asking which fragment sits in it.
        View order = insert.findViewById(R.id.mainContainer_insert);
        RecyclerView categories = order.findViewById(R.id.recyclerView);
        // The tab is tapped only after the first list has loaded, so the later wait sees the
        // chosen tab's categories and not a list that is still loading.
        waitUntil("the categories", () -> categories.getChildCount() > 0);
        order.findViewById(tab).performClick();
        waitUntil(category, () -> Phone.viewWithText(order, category) != null);
        viewWithText(order, category).performClick();
        order.findViewById(R.id.btn_submit).performClick();
        // The fragment can be in the container before its view exists, so the wait requires both
        // the fragment's type and its view.
        waitUntil(form.getSimpleName(), () -> {
            Fragment top = insert.getSupportFragmentManager().findFragmentById(R.id.mainContainer_insert);
            return form.isInstance(top) && top.getView() != null;
        });
        return insert.getSupportFragmentManager().findFragmentById(R.id.mainContainer_insert).getView();
    }

    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Waits for the spinner to offer the item and picks it. */
    private void choose(View form, int id, String item) {
        Spinner spinner = form.findViewById(id);
        // A one-element array carries the found index out of the lambda, because locals used in a
        // lambda must be effectively final.
        int[] at = {-1};
        waitUntil(item, () -> {
            // The adapter is checked on every pass because it may still be missing; if a label
            // appears more than once, the last match is the one kept.
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++)
                if (item.equals(spinner.getAdapter().getItem(i).toString())) at[0] = i;
            return at[0] >= 0;
        });
        spinner.setSelection(at[0]);
        // Idling runs the selection's listener now, so a state choice has started loading its
        // cities before the next choose waits for them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tile at a position of a photo grid, waiting for the grid to show it. */
    private View tile(View form, int position) {
        RecyclerView grid = form.findViewById(R.id.rec_photo);
        // A view holder exists only once the grid has laid out that position, so the tile is
        // awaited rather than read straight away.
        waitUntil("photo tile " + position, () -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Adds two pictures, one from the gallery and one without a file path, through the add tile
     * (the second tile, after the video tile), waits for both uploads, then deletes the last
     * through its tile's sheet. Returns the server's paths of the two uploads.
     */
    private List<String> addPhotosAndDeleteOne(Activity host, View form) {
        // Tile 1 is the add tile.
        tile(form, 1).performClick();
        // The add tile starts a GET_CONTENT pick, and its request is needed to send the result
        // back.
        IntentForResult pick = startedForResult(host, Intent.ACTION_GET_CONTENT);
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("", Phone.pictureInGallery(host));
        // The second item has no file path, so the form has to upload a picture from its content
        // alone.
        clip.addItem(new ClipData.Item(pictureWithoutAFilePath(host)));
        picked.setClipData(clip);
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // Both picked pictures must reach the server before the grid is checked.
        waitUntil("two uploads", () -> server.uploaded().size() == 2);
        List<String> uploads = server.uploaded();
        RecyclerView grid = form.findViewById(R.id.rec_photo);
        // Four items: the video tile, the add tile and the two pictures.
        assertEquals(4, grid.getAdapter().getItemCount());
        // Tile 3 is the second picture, the last one in the grid.
        tile(form, 3).performClick();
        // The sheet opens in the host's window, so its delete option is searched in the whole
        // window.
        View sheet = host.getWindow().getDecorView();
        waitUntil("the photo sheet", () -> sheet.findViewById(R.id.constraintLayout_delete_image) != null);
        sheet.findViewById(R.id.constraintLayout_delete_image).performClick();
        // Three items are left after the deletion, and the returned list still names both uploads.
        waitUntil("the photo removed", () -> grid.getAdapter().getItemCount() == 3);
        return uploads;
    }

    private IntentForResult startedForResult(Activity host, String action) {
        IntentForResult[] next = new IntentForResult[1];
        // The lambda stores each intent it takes, because getNextStartedActivityForResult consumes
        // what it returns.
        waitUntil(action, () -> (next[0] = shadowOf(host).getNextStartedActivityForResult()) != null);
        assertEquals(action, next[0].intent.getAction());
        return next[0];
    }

    /** The activity that host started last, created as the system would, with its controller. */
    private <T extends Activity> ActivityController<T> open(Activity host, Class<T> type) {
        Intent[] next = new Intent[1];
        waitUntil(type.getSimpleName(), () -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        // Fails the test if the started activity is not the expected class rather than opening the
        // wrong screen.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        // setup takes the activity through create, start and resume with the started intent, and
        // the controller is kept for pause, resume or recreate.
        return Robolectric.buildActivity(type, next[0]).setup();
    }

    /**
     * Taps the form's map, searches the place in the map picker's address search (after a search
     * that lists both places it finds), picks the result and confirms the point the map then
     * centres on.
     */
    private void pickPlace(Activity host, View form, String search, String result) {
        form.findViewById(R.id.map).performClick();
        ActivityController<GoogleMapActivity> map = open(host, GoogleMapActivity.class);
        // The map's top panel opens the address search screen.
        map.get().findViewById(R.id.topPanel).performClick();
        GeocoderActivity geocoder = Phone.follow(map.get(), GeocoderActivity.class);
        View list = geocoder.findViewById(R.id.rec_address);
        type(geocoder.getWindow().getDecorView(), R.id.edt_search, "جلفا");
        // The first search must list both places it finds before the real search is typed.
        waitUntil("both places found", () -> Phone.viewWithText(list, "جلفا") != null
                && Phone.viewWithText(list, "کلیسای وانک") != null);
        type(geocoder.getWindow().getDecorView(), R.id.edt_search, search);
        waitUntil("the search result", () -> Phone.viewWithText(list, result) != null);
        ((RecyclerView) list).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a result finishes the search screen.
        assertTrue(geocoder.isFinishing());
        // The map screen is paused and resumed, as when the search screen closes above it, so it
        // shows the picked point.
        map.pause().resume();
        TextView address = map.get().findViewById(R.id.txv_address);
        waitUntil("the address of the point", () -> address.getText().toString().contains(result));
        map.get().findViewById(R.id.btn_submit).performClick();
        // Confirming the point finishes the map screen and returns to the form.
        assertTrue(map.get().isFinishing());
    }

    /** Opens the video tile, picks a video from the gallery and uploads it; returns its server path. */
    private String attachVideo(Activity host, View form) {
        // Tile 0 is the video tile.
        tile(form, 0).performClick();
        SendVideoActivity send = Phone.follow(host, SendVideoActivity.class);
        send.findViewById(R.id.btn).performClick();
        IntentForResult pick = startedForResult(send, Intent.ACTION_PICK);
        shadowOf(send).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(videoInGallery(send)));
        // The upload count before the tap is the index at which this video's path appears.
        int before = server.uploaded().size();
        send.findViewById(R.id.btn_upload_video).performClick();
        waitUntil("the upload's message", () -> ShadowDialog.getLatestDialog() != null
                && Phone.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ویدیو با موفقیت بارگذاری شد") != null);
        // Among the dialogs shown, a progress dialog must have reached 100.
        boolean progressShown = false;
        for (Dialog d : ShadowDialog.getShownDialogs())
            progressShown |= d instanceof ProgressDialog && ((ProgressDialog) d).getProgress() == 100;
        assertTrue(progressShown);
        // Going back closes the send screen and returns to the form with the video attached.
        send.findViewById(R.id.img_back).performClick();
        return server.uploaded().get(before);
    }

    /** Puts a short video into the phone's gallery, as its camera would, and returns its Uri. */
    private static Uri videoInGallery(Activity context) {
        // The entry is created with empty values; only its content is written.
        Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // 100,000 bytes are written so the entry has content to upload.
            out.write(new byte[100_000]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return uri;
    }

    /** The listing holds one picture, one of the two uploaded (the other was deleted). */
    private static void assertOneOf(List<String> photos, JsonObject listing) {
        // One picture is left after the deletion.
        assertEquals(1, listing.getAsJsonArray("pictures").size());
        // The remaining picture's URL must be one of the two upload paths.
        assertTrue(photos.contains(listing.getAsJsonArray("pictures").get(0).getAsJsonObject().get("picUrl").getAsString()));
    }

    /** The listing the server stored last. */
    private JsonObject newest() {
        List<JsonObject> estates = server.rows("estates");
        // The last row is the one added most recently; an empty collection makes this index -1 and
        // the call throws.
        return estates.get(estates.size() - 1);
    }
}
