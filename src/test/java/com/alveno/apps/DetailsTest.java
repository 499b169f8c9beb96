/*
 * Exercises a listing's details screen under Robolectric: its features, nearby places, photos and
 * map, the seller's other listings, similar listings, calling, chatting, favouriting, reporting
 * and sharing. Most tests log in and reach the details through open(), which searches by code and
 * taps the single result. The aim is for the details to be reached as a user would reach them.
 * Assertions read the screens, the intents the activity starts, toasts and dialogs, and the rows
 * the test server stored. The map test reads the camera target through getMapAsync, and firstImage
 * finds the first picture of the slider to tap.
 */
package com.alveno.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alveno.apps.ui.activity.ChatDetailsActivity;
import com.alveno.apps.ui.activity.DetailsGoodsActivity;
import com.alveno.apps.ui.activity.EstateOtherActivity;
import com.alveno.apps.ui.activity.MainActivity;
import com.alveno.apps.ui.activity.ShowGoogleMapActivity;
import com.alveno.apps.ui.activity.SliderActivity;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.CodeSearchFragment;
import app.ui.FavoritesFragment;
import app.ui.VipEstateListFragment;
import phone.Phone;

/** J23: a listing's details and what can be done from them. */
public class DetailsTest extends AppTestBase {

    @Test
    public void aListingFromTheHomeShowsItsFeaturesNearbyPlacesPhotosAndMap() {
        MainActivity main = startApp(MainActivity.class);
        RecyclerView boxes = main.findViewById(R.id.recyclerView_vip);
        waitUntil("the home boxes", () -> texts(boxes).contains("آپارتمان ۱۲۰ متری در تجریش"));
        // Child 1 of the home list is a box whose rec_estate_vip row 0 is the listing under test.
        row(boxes.getChildAt(1).findViewById(R.id.rec_estate_vip), 0).performClick();
        DetailsGoodsActivity details = Phone.follow(main, DetailsGoodsActivity.class);
        View page = details.getWindow().getDecorView();
        // Nearby places arrive after the title, so waiting for them means the whole page has
        // loaded.
        waitUntil("the nearby places", () -> texts(page).contains("مترو تجریش  میدان تجریش"));
        assertTrue(texts(page).contains("آپارتمان ۱۲۰ متری در تجریش"));
        assertTrue(texts(page).contains(" آسانسور پارکینگ"));

        // Tapping the first picture of the slider opens SliderActivity, whose pager must hold the
        // listing's two photos.
        firstImage(details.findViewById(R.id.slider)).performClick();
        SliderActivity photos = Phone.follow(details, SliderActivity.class);
        assertEquals(2, ((ViewPager) photos.findViewById(R.id.viewPager)).getAdapter().getCount());

        // A click on the map fragment's view opens ShowGoogleMapActivity.
        details.getSupportFragmentManager().findFragmentById(R.id.map).getView().performClick();
        ShowGoogleMapActivity map = Phone.follow(details, ShowGoogleMapActivity.class);
        // The getMapAsync callback writes the camera target into the array once the map is ready,
        // and the wait polls until it is set; the coordinates are then compared with a tolerance
        // of 1e-9.
        LatLng[] centre = new LatLng[1];
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(googleMap -> centre[0] = googleMap.getCameraPosition().target);
        waitUntil("the map", () -> centre[0] != null);
        assertEquals(35.8048, centre[0].latitude, 1e-9);
        assertEquals(51.4325, centre[0].longitude, 1e-9);
    }

    @Test
    public void theSellersOtherListingsAndSimilarListingsOpenFromTheDetails() {
        // Every listing of u6 is moved to u2, the seller of listing 1004, so that the seller has
        // enough listings for a first page of 10 rows and two page buttons.
        server.rows("estates").stream().filter(e -> e.get("userId").getAsString().equals("u6"))
                .forEach(e -> e.addProperty("userId", "u2"));
        DetailsGoodsActivity details = open(startApp(MainActivity.class), "1004");
        details.findViewById(R.id.btn_load_more_estate_other).performClick();
        EstateOtherActivity others = Phone.follow(details, EstateOtherActivity.class);
        RecyclerView sellers = rows(others.getWindow().getDecorView(), R.id.rec_estate);
        assertEquals(10, sellers.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) others.findViewById(R.id.rec_count_page)).getAdapter().getItemCount());
        assertEquals("ویلای باغ دار در لواسان", texts(row(sellers, 0)).get(0));

        RecyclerView similar = rows(details.getWindow().getDecorView(), R.id.rec_goods_like);
        assertEquals(1, similar.getAdapter().getItemCount());
        row(similar, 0).performClick();
        DetailsGoodsActivity other = Phone.follow(details, DetailsGoodsActivity.class);
        assertEquals("اجاره آپارتمان ۷۰ متری در شیراز", ((TextView) other.findViewById(R.id.txv_title)).getText().toString());
    }

    @Test
    public void callingTheSellerDialsTheirNumberAndChattingOpensTheChatWithThem() {
        DetailsGoodsActivity details = open(logIn(startApp(MainActivity.class), "09120000001"), "1004");
        details.findViewById(R.id.btn_call).performClick();
        // The call button opens a dialog asynchronously; the number is read only once the dialog
        // is showing.
        waitUntil("the phone dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView number = ShadowDialog.getLatestDialog().findViewById(R.id.txv_phone);
        assertEquals("09120000002", number.getText().toString());
        number.performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09120000002", dial.getDataString());

        // The phone dialog is dismissed before pressing chat, so the chat button is reached on the
        // details screen.
        ShadowDialog.getLatestDialog().dismiss();
        details.findViewById(R.id.btn_chat).performClick();
        ChatDetailsActivity chat = Phone.follow(details, ChatDetailsActivity.class);
        // The chat is opened with the seller's id as receiverId, and the earlier conversation with
        // that seller must load into chat_view.
        assertEquals("u2", chat.getIntent().getStringExtra("receiverId"));
        View thread = chat.findViewById(R.id.chat_view);
        waitUntil("the conversation with the seller", () -> texts(thread).stream().anyMatch(t -> t.contains("سلام، بله موجود است.")));
    }

    @Test
    public void theFavouriteToggleAddsTheListingToTheFavouritesList() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000001");
        DetailsGoodsActivity details = open(main, "1004");
        details.findViewById(R.id.img_favorite).performClick();
        waitUntil("the answer", () -> "به علاقه مندی ها اضافه شد".equals(ShadowToast.getTextOfLatestToast()));
        // The details screen is finished so that the profile tab is used on main again.
        details.finish();
        profileTab(main).findViewById(R.id.constraintLayout_favorite).performClick();
        View favourites = screen(main, FavoritesFragment.class);
        // The main looper is idled for a second, letting delayed work run before the favourites
        // list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("the favourite", () -> texts(favourites).contains("رهن و اجاره آپارتمان ۹۰ متری"));
    }

    @Test
    public void aReportOfAListingIsHeldByTheServer() {
        DetailsGoodsActivity details = open(logIn(startApp(MainActivity.class), "09120000001"), "1004");
        details.findViewById(R.id.img_report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.edt_desc)).setText("قیمت اعلام شده واقعی نیست");
        report.findViewById(R.id.btn_submit).performClick();
        waitUntil("the report", () -> !server.rows("reports").isEmpty());
        JsonObject held = server.rows("reports").get(0);
        // Code 1004 is listing e4, and the report carries the logged-in user u1 along with the
        // typed text.
        assertEquals("e4", held.get("estateId").getAsString());
        assertEquals("قیمت اعلام شده واقعی نیست", held.get("description").getAsString());
        assertEquals("u1", held.get("userId").getAsString());
    }

    @Test
    public void sharingSendsTheListingsLink() {
        DetailsGoodsActivity details = open(logIn(startApp(MainActivity.class), "09120000001"), "1021");
        details.findViewById(R.id.img_share).performClick();
        // The share button starts a chooser, and the ACTION_SEND intent it wraps sits in
        // EXTRA_INTENT; its text must be the detail link ending in the listing code.
        Intent send = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://www.estates.example/detail/1021", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Finds the listing by its code, as a user would, and opens its details from the result row. */
    private DetailsGoodsActivity open(MainActivity main, String code) {
        // The toolbar's code search is used only after the home feed has loaded.
        waitUntil("the home boxes", () -> texts(main.findViewById(R.id.recyclerView_vip)).contains("مشاهده همه"));
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_search2, 0);
        EditText query = screen(main, CodeSearchFragment.class).findViewById(R.id.edt_search);
        query.setText(code);
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(rows(screen(main, VipEstateListFragment.class), R.id.rec_estate), 0).performClick();
        DetailsGoodsActivity details = Phone.follow(main, DetailsGoodsActivity.class);
        // Answers are awaited before returning, so callers find the details fully loaded.
        waitForAnswers();
        return details;
    }

    private static ImageView firstImage(View view) {
        // Searches depth-first in child order and returns the first ImageView, or null when the
        // tree holds none.
        if (view instanceof ImageView)
            return (ImageView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = firstImage(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }
}
