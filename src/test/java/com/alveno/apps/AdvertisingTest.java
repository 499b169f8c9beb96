/*
 * Drives the banner advertisement screens end to end and checks each step against what the screen
 * shows and against the server's "advertisings" rows. Each test logs in, opens the banner list
 * from the profile dashboard, and waits on the server's answers before reading or tapping. One
 * test creates a banner, follows it into payment and the preview. The other edits a rejected
 * banner and toggles an approved one, and then reopens the list to see the server's state.
 */
package com.alveno.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.ui.activity.AddEstateActivity;
import com.alveno.apps.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.cache.Constants;
import app.dialog.BannerPreviewDialog;
import app.dialog.PaymentDialog;
import app.ui.AdvertisingFragment;
import phone.Phone;

/** J40: banner advertisements: create with a picture, pay, preview, edit, switch on and off. */
public class AdvertisingTest extends AppTestBase {

    @Test
    public void aNewBannerWithItsPictureAndTypeGoesToPaymentAndShowsItsPreview() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000002");
        advertisings(main);
        screen(main, AdvertisingFragment.class).findViewById(R.id.floating).performClick();
        AddEstateActivity add = Phone.follow(main, AddEstateActivity.class);
        RecyclerView banners = add.findViewById(R.id.recyclerView_banner_type);
        // The list is filled from the server, so it waits for both banner types to arrive; row 1
        // is the type whose id the server row later holds as "bn2".
        waitUntil("the banners", () -> banners.getChildCount() == 2);
        row(banners, 1).findViewById(R.id.radioButton).performClick();
        add.findViewById(R.id.radio_visited).performClick();
        type(add, R.id.edt_title, "آپارتمان های نوساز شمال تهران");
        type(add, R.id.edt_desc, "فروش اقساطی با کمترین پیش پرداخت");
        type(add, R.id.edt_phone, "02122223333");
        type(add, R.id.edt_price, "150000");
        pickPicture(add);

        add.findViewById(R.id.btn_submit).performClick();
        waitUntil("the payment dialog", () -> ShadowDialog.getLatestDialog() instanceof PaymentDialog);
        Dialog payment = ShadowDialog.getLatestDialog();
        // The amount typed as 150000 comes back with Persian digits, a grouping separator and a
        // trailing space.
        assertEquals("۱۵۰٬۰۰۰ تومان ", ((TextView) payment.findViewById(R.id.txv_money)).getText().toString());
        // Takes the banner just created to be the last row of the server's table.
        JsonObject ad = server.rows("advertisings").get(server.rows("advertisings").size() - 1);
        assertEquals("آپارتمان های نوساز شمال تهران", ad.get("title").getAsString());
        assertEquals(1, ad.get("type").getAsInt());
        assertEquals("bn2", ad.get("bannerId").getAsString());
        // Each test starts a fresh server, so the first upload is the picture picked above.
        assertEquals(server.uploaded().get(0), ad.get("picUrl").getAsString());
        assertEquals(150000, ad.get("ammount").getAsLong());
        payment.findViewById(R.id.btn_ok).performClick();
        Intent gateway = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, gateway.getAction());
        // The gateway is opened as a browser view whose address carries the new banner's id from
        // the server row.
        assertTrue(gateway.getDataString().startsWith(Constants.payRedirectUrl + "Type=10&&advertisingId=" + ad.get("id").getAsString()));
        assertEquals(4, ad.get("status").getAsInt());

        add.findViewById(R.id.img_back).performClick();
        // Reopens the list so that it is loaded again with the new banner in row 0.
        RecyclerView rows = reopen(main);
        assertEquals(List.of("آپارتمان های نوساز شمال تهران", "بازدید", "0", "۱۵۰٬۰۰۰ تومان ", "در انتظار پرداخت", "پرداخت", "پیش نمایش"),
                texts(row(rows, 0)));
        row(rows, 0).findViewById(R.id.btn_show_form).performClick();
        waitUntil("the preview", () -> ShadowDialog.getLatestDialog() instanceof BannerPreviewDialog);
        List<String> preview = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(preview.toString(), preview.containsAll(List.of("آپارتمان های نوساز شمال تهران", "فروش اقساطی با کمترین پیش پرداخت",
                "02122223333", "جهت تماس کلیک کنید")));
    }

    @Test
    public void aRejectedBannerIsEditedAndAnApprovedOneSwitchedOffAndOn() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000002");
        RecyclerView rows = advertisings(main);
        // In the seeded data, the rejected banner "a4" is in row 0 and the active "a1" in row 2,
        // as the checks on those ids below show.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.btn_edit).getVisibility());
        row(rows, 0).findViewById(R.id.btn_edit).performClick();
        AddEstateActivity edit = Phone.follow(main, AddEstateActivity.class);
        EditText title = edit.findViewById(R.id.edt_title);
        // Waits for the loaded values to fill the form first, so that they cannot overwrite the
        // new title.
        waitUntil("the filled form", () -> title.getText().toString().equals("ارزیابی رایگان ملک"));
        title.setText("ارزیابی و کارشناسی رایگان ملک");
        pickPicture(edit);
        edit.findViewById(R.id.btn_submit).performClick();
        // Saving closes the edit screen, which marks the server's answer as handled.
        waitUntil("the edit to be saved", edit::isFinishing);
        assertEquals("ارزیابی و کارشناسی رایگان ملک", advertising("a4").get("title").getAsString());
        assertEquals(server.uploaded().get(0), advertising("a4").get("picUrl").getAsString());

        // The same switch is tapped twice, and each tap waits for the server row to flip before
        // the next.
        CompoundButton active = row(rows, 2).findViewById(R.id.swb_active);
        assertTrue(active.isChecked());
        active.performClick();
        waitUntil("the banner switched off", () -> !advertising("a1").get("isActive").getAsBoolean());
        active.performClick();
        waitUntil("the banner switched on", () -> advertising("a1").get("isActive").getAsBoolean());
        // Only the second change's message is checked, because the latest toast replaces the
        // first.
        waitUntil("the change's message", () -> "وضعیت با موفقیت تغییر کرد.".equals(ShadowToast.getTextOfLatestToast()));

        // The reloaded rows show the server's title and switch state rather than what the taps
        // left on screen.
        RecyclerView reopened = reopen(main);
        assertEquals("ارزیابی و کارشناسی رایگان ملک", ((TextView) row(reopened, 0).findViewById(R.id.txv_title)).getText().toString());
        assertTrue(((CompoundButton) row(reopened, 2).findViewById(R.id.swb_active)).isChecked());
    }

    /** Picks a picture from the gallery for the banner and waits for its upload. */
    private void pickPicture(AddEstateActivity screen) {
        screen.findViewById(R.id.constraint_upload_file).performClick();
        // A one-element array lets the lambda keep the picker intent, because reading the next
        // started activity consumes it.
        IntentForResult[] pick = new IntentForResult[1];
        waitUntil("the picker", () -> (pick[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        assertEquals(Intent.ACTION_GET_CONTENT, pick[0].intent.getAction());
        // Answers the picker as the gallery would, handing back a picture's Uri with RESULT_OK.
        shadowOf(screen).receiveResult(pick[0].intent, Activity.RESULT_OK, new Intent().setData(Phone.pictureInGallery(screen)));
        waitUntil("the upload", () -> "عکس با موفقیت آپلود شد.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the banner list from the dashboard and returns its rows once loaded. */
    private RecyclerView advertisings(MainActivity main) {
        View card = profileTab(main).findViewById(R.id.cardview_advertising);
        // The card may not be visible yet when the tab opens, so it waits before tapping it.
        waitUntil("the card", () -> card.getVisibility() == View.VISIBLE);
        card.performClick();
        return rows(screen(main, AdvertisingFragment.class), R.id.recyclerView);
    }

    /** Leaves the banner list and opens it again, as the list reloads only when opened. */
    private RecyclerView reopen(MainActivity main) {
        screen(main, AdvertisingFragment.class).findViewById(R.id.img_back).performClick();
        // The old AdvertisingFragment must be gone first; otherwise screen() would return its
        // stale view at once.
        waitUntil("the dashboard", () -> !(main.getSupportFragmentManager().findFragmentById(R.id.mainContainer) instanceof AdvertisingFragment));
        return advertisings(main);
    }

    private JsonObject advertising(String id) {
        // Fails with NoSuchElementException when no row has the id.
        return server.rows("advertisings").stream().filter(a -> id.equals(a.get("id").getAsString())).findFirst().get();
    }

    /**
     * Sets the text directly, without simulating keystrokes.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
