/*
 * Drives the app's browsing journeys under Robolectric, starting from MainActivity against the
 * test server that AppTestBase provides. Each test waits for the home feed, then taps, types and
 * selects as a user would. It then asserts on the texts and row counts the resulting screens show,
 * and in places on rows the server stored. The private helpers wrap the steps the tests repeat:
 * home waits for the feed, categoryList walks the categories tab, tapSlide opens a slide,
 * rowShowing finds a row by its text, assertDetailsOf checks the opened details and position finds
 * a spinner item.
 */
package com.alveno.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.contrarywind.view.WheelView;

import com.alveno.apps.ui.activity.DetailsAgencyActivity;
import com.alveno.apps.ui.activity.DetailsGoodsActivity;
import com.alveno.apps.ui.activity.EstateAddVisorActivity;
import com.alveno.apps.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import app.filter.AddVisitorFilterFragment;
import app.filter.EstateFilterFragment;
import app.filter.FilterFragment;
import app.prefs.PreferenceStore;
import app.ui.AgencyFavoriteFragment;
import app.ui.ChildCategoryFragment;
import app.ui.CodeSearchFragment;
import app.ui.EquipmentFragment;
import app.ui.EstateListFragment2;
import app.ui.HomeFragment;
import app.ui.ListingsFragment2;
import app.ui.SearchFragment;
import app.ui.VipEstateListFragment;
import app.ui.VipEstateListFragment3;
import phone.Phone;

/** J12-J22: the home feed, the searches, the categories tab, the category lists, agencies and sellers. */
public class BrowseTest extends AppTestBase {

    /**
     * Returns the main activity only after the home list shows its boxes' "see all" text, so every
     * test starts from a loaded feed and later lookups inside recyclerView_vip find their rows.
     */
    private MainActivity home() {
        MainActivity main = startApp(MainActivity.class);
        waitUntil("the home boxes", () -> texts(main.findViewById(R.id.recyclerView_vip)).contains("مشاهده همه"));
        return main;
    }

    @Test
    public void choosingAProvinceOnHomeShowsTheBoxesOfThatProvince() {
        MainActivity main = home();
        View screen = main.getWindow().getDecorView();
        // Before any change, the boxes show the default province's listing and no sold marker.
        assertTrue(texts(screen).contains("آپارتمان ۱۲۰ متری در تجریش"));
        assertFalse(texts(screen).contains("فروخته شد"));
        Spinner provinces = main.findViewById(R.id.spn_loc);
        // The province list arrives after the screen does, so the test waits for more than four
        // entries; selecting earlier would make position() fail with an AssertionError.
        waitUntil("the provinces", () -> provinces.getAdapter() != null && provinces.getAdapter().getCount() > 4);
        provinces.setSelection(position(provinces, "اصفهان"));
        // The default province's listing disappearing is the sign that the boxes were reloaded for
        // the chosen province.
        waitUntil("Isfahan's boxes", () -> !texts(screen).contains("آپارتمان ۱۲۰ متری در تجریش"));
        assertTrue(texts(screen).contains("اصفهان"));
        assertFalse(texts(screen).contains("شمیرانات"));
    }

    @Test
    public void theSavedProvinceIsChosenOnHomeWhenTheAppStarts() {
        // Stores 3 under "province" before launch, so the spinner's first selection has to come
        // from the stored value rather than from a default.
        PreferenceStore.getInstance().putInt("province", 3);
        Spinner provinces = home().findViewById(R.id.spn_loc);
        waitUntil("the provinces", () -> provinces.getAdapter() != null && provinces.getAdapter().getCount() > 4);
        assertEquals("فارس", provinces.getSelectedItem());
    }

    @Test
    public void eachHomeBoxsMoreOpensItsList() {
        MainActivity main = home();
        RecyclerView boxes = main.findViewById(R.id.recyclerView_vip);
        // A LinkedHashMap keeps insertion order, so the boxes are visited top to bottom; each key
        // is a box heading and each value a text that must appear in the list its button opens.
        Map<String, String> firstRows = new LinkedHashMap<>();
        firstRows.put("آگهی های ویژه", "ویلای باغ دار در لواسان");
        firstRows.put("جدیدترین آگهی های خرید و فروش", "ویلای باغ دار در لواسان");
        firstRows.put("پرطرفدارترین مناطق", "تهران");
        firstRows.put("آژانس های املاک برتر", "املاک آفتاب");
        firstRows.put("آگهی های نردبان", "ویلای باغ دار در لواسان");
        firstRows.put("فروشندگان برتر", "مصالح و ماشین آلات کریمی");
        firstRows.put("مشاغل برتر", "خدمات ساختمانی نوری");
        for (Map.Entry<String, String> box : firstRows.entrySet()) {
            // The heading's parent is the box row, which holds that box's own btn_load_more.
            View row = (View) viewWithText(boxes, box.getKey()).getParent();
            row.findViewById(R.id.btn_load_more).performClick();
            waitUntil("the list of " + box.getKey(), () -> {
                // The list counts as open only once the container's top fragment is no longer
                // HomeFragment, has a view, and shows the expected text.
                Fragment top = main.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
                return !(top instanceof HomeFragment) && top.getView() != null && texts(top.getView()).contains(box.getValue());
            });
            waitForAnswers();
            // Popping the back stack and then waiting for HomeFragment restores the home screen,
            // so the next heading is looked up in a live box list.
            main.getSupportFragmentManager().popBackStack();
            screen(main, HomeFragment.class);
        }
    }

    @Test
    public void searchingByTextListsTheMatchingListingsAndPagesOnScroll() {
        MainActivity main = home();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_search, 0);
        // The menu_search action opens SearchFragment; IME_ACTION_SEARCH submits the typed text
        // just as the keyboard's search key would.
        EditText query = screen(main, SearchFragment.class).findViewById(R.id.edt_search);
        query.setText("آپارتمان");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = rows(screen(main, VipEstateListFragment.class), R.id.rec_estate);
        // The first page holds 10 rows; scrolling far past the end asks for the next page, and a
        // count of 12 means the second page added two rows.
        assertEquals(10, results.getAdapter().getItemCount());
        results.scrollBy(0, 100_000);
        waitUntil("the second page", () -> results.getAdapter().getItemCount() == 12);
        // Every row's first text, its title, must contain the query across both pages.
        for (int i = 0; i < 12; i++)
            assertTrue(texts(row(results, i)).get(0).contains("آپارتمان"));
    }

    @Test
    public void searchingByCodeListsThatListingWhichOpensItsDetails() {
        MainActivity main = home();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_search2, 0);
        EditText query = screen(main, CodeSearchFragment.class).findViewById(R.id.edt_search);
        // A two-letter code is submitted first, and the test then expects CodeSearchFragment to
        // still be shown, so no results list opened for it; only the numeric code leads to a
        // single result.
        query.setText("ab");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screen(main, CodeSearchFragment.class);
        query.setText("1004");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = rows(screen(main, VipEstateListFragment.class), R.id.rec_estate);
        assertEquals(1, results.getAdapter().getItemCount());
        row(results, 0).performClick();
        assertDetailsOf(main, "رهن و اجاره آپارتمان ۹۰ متری");
    }

    @Test
    public void filteringByProvinceListsItsListingsAndRefiningByRoomsNarrowsTheEstateLists() {
        MainActivity main = home();
        main.findViewById(R.id.imageButton).performClick();
        Spinner provinces = screen(main, FilterFragment.class).findViewById(R.id.spn_state);
        // The province spinner of the filter is filled after the fragment appears, hence the wait
        // for more than three entries.
        waitUntil("the provinces", () -> provinces.getAdapter().getCount() > 3);
        ((Spinner) screen(main, FilterFragment.class).findViewById(R.id.spn_type)).setSelection(3);
        provinces.setSelection(position(provinces, "اصفهان"));
        // The answers that follow the province selection are awaited before submitting, so the
        // submitted filter carries the chosen province.
        waitForAnswers();
        main.findViewById(R.id.btn_submit).performClick();
        RecyclerView results = rows(screen(main, VipEstateListFragment.class), R.id.rec_estate);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("سیمان تیپ ۲ سپاهان", texts(row(results, 0)).get(0));

        // The floating button on the results opens EstateFilterFragment. In the room dialog the
        // WheelView item at index 2 is chosen, and the go button confirms it.
        main.findViewById(R.id.floating).performClick();
        screen(main, EstateFilterFragment.class).findViewById(R.id.btn_count_room).performClick();
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_dialog_destination)).setCurrentItem(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_orginator_go).performClick();
        // Submitting this filter returns to HomeFragment, and the home boxes are reloaded, so the
        // test waits for them again before using the slider.
        main.findViewById(R.id.btn_submit).performClick();
        screen(main, HomeFragment.class);
        waitUntil("the home boxes", () -> texts(main.findViewById(R.id.recyclerView_vip)).contains("مشاهده همه"));
        tapSlide(main, 0);
        RecyclerView estates = rows(screen(main, EstateListFragment2.class), R.id.rec_estate);
        // Slide 0 opens EstateListFragment2, whose six rows must all show the chosen room count,
        // proving the refinement reached that list.
        assertEquals(6, estates.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++)
            assertTrue(texts(row(estates, i)).contains("3 خوابه "));
    }

    @Test
    public void theFilterReopensWithTheMetersChosenBefore() {
        MainActivity main = home();
        main.findViewById(R.id.imageButton).performClick();
        View filter = screen(main, FilterFragment.class);
        ((Spinner) filter.findViewById(R.id.spn_type)).setSelection(1);
        waitForAnswers();
        ((EditText) filter.findViewById(R.id.edt_min_metr)).setText("100");
        filter.findViewById(R.id.btn_submit).performClick();
        screen(main, VipEstateListFragment.class);
        waitForAnswers();
        // After backing out to home and reopening the filter, the meters field must still read
        // 100, so the filter keeps its values across being closed.
        main.getSupportFragmentManager().popBackStack();
        screen(main, HomeFragment.class).findViewById(R.id.imageButton).performClick();
        View again = screen(main, FilterFragment.class);
        waitForAnswers();
        assertEquals("100", ((EditText) again.findViewById(R.id.edt_min_metr)).getText().toString());
    }

    @Test
    public void theCategoriesTabListsTheBuyEstatesOfACategoryAndItsBellSavesTheSearchOnTheServer() {
        MainActivity main = home();
        // Group row 1, deal row 1 (buy), the category found by its title, then type row 0 for the
        // whole category.
        RecyclerView apartments = categoryList(main, 1, 1, "آپارتمان", 0, EstateListFragment2.class);
        assertEquals(10, apartments.getAdapter().getItemCount());
        for (int i = 0; i < 10; i++)
            assertTrue(texts(row(apartments, i)).get(0).contains("آپارتمان"));

        // The bell opens a dialog asking for a phone number; confirming it must add a row to the
        // server's "bells" table with that number and type 1.
        main.findViewById(R.id.btn_bell).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_phone)).setText("09121112233");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitUntil("the saved search", () -> !server.rows("bells").isEmpty());
        assertEquals("09121112233", server.rows("bells").get(0).get("phoneNumber").getAsString());
        assertEquals(1, server.rows("bells").get(0).get("type").getAsInt());
        row(apartments, 0).performClick();
        assertDetailsOf(main, "آپارتمان ۱۲۰ متری در تجریش");
    }

    @Test
    public void theCategoriesTabListsTheRentEstatesOfATypeOfACategory() {
        MainActivity main = home();
        // Deal row 2 selects rent, and type row 1 narrows the category to one of its types,
        // leaving two listings.
        RecyclerView flats = categoryList(main, 1, 2, "آپارتمان", 1, EstateListFragment2.class);
        assertEquals(2, flats.getAdapter().getItemCount());
        assertEquals("اجاره آپارتمان ۷۰ متری در شیراز", texts(row(flats, 0)).get(0));
        assertEquals("رهن و اجاره آپارتمان ۹۰ متری", texts(row(flats, 1)).get(0));
        // After the activity is recreated, the app comes back on HomeFragment.
        screen(recreate(main), HomeFragment.class);
    }

    @Test
    public void theCategoriesTabListsTheJobsOfACategory() {
        MainActivity main = home();
        // Deal -1 skips the deal row for non-estate groups; group 4 lists jobs in
        // VipEstateListFragment3.
        RecyclerView jobs = categoryList(main, 4, -1, "لوله کشی", 0, VipEstateListFragment3.class);
        assertEquals(1, jobs.getAdapter().getItemCount());
        assertEquals("لوله کشی ساختمان و تاسیسات", texts(row(jobs, 0)).get(0));
        // The job row must not show the video label.
        assertFalse(texts(row(jobs, 0)).contains("ویدیو"));
        row(jobs, 0).performClick();
        assertDetailsOf(main, "لوله کشی ساختمان و تاسیسات");
    }

    @Test
    public void theCategoriesTabListsTheEquipmentOfACategory() {
        MainActivity main = home();
        // Group 3 holds equipment, listed in EquipmentFragment.
        RecyclerView goods = categoryList(main, 3, -1, "ماشین آلات راهسازی", 0, EquipmentFragment.class);
        assertEquals(1, goods.getAdapter().getItemCount());
        assertEquals("بیل مکانیکی کوماتسو ۲۲۰", texts(row(goods, 0)).get(0));
        row(goods, 0).performClick();
        assertDetailsOf(main, "بیل مکانیکی کوماتسو ۲۲۰");
    }

    @Test
    public void theAdvertisementsOfACategoryDialTheirNumber() {
        MainActivity main = home();
        // Slide 2 opens ChildCategoryFragment, whose first row is an advertisement carrying a
        // phone number.
        tapSlide(main, 2);
        View ad = row(rows(screen(main, ChildCategoryFragment.class), R.id.recyclerView), 0);
        assertTrue(texts(ad).contains("دکوراسیون داخلی آرا"));
        viewWithText(ad, "02188889999").performClick();
        // Tapping the number starts an ACTION_DIAL intent with a tel: URI; getNextStartedActivity
        // reads that intent without running another app.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02188889999", dial.getDataString());
    }

    @Test
    public void agenciesAreFilteredByProvinceAndTopSellersAndAreasListTheirs() {
        MainActivity main = home();
        // btn_addVisor opens the agency list, and its floating button opens the agency filter.
        main.findViewById(R.id.btn_addVisor).performClick();
        assertTrue(texts(rows(screen(main, AgencyFavoriteFragment.class), R.id.recyclerView)).contains("املاک آفتاب"));
        main.findViewById(R.id.floating).performClick();
        Spinner provinces = screen(main, AddVisitorFilterFragment.class).findViewById(R.id.spn_state);
        waitUntil("the provinces", () -> provinces.getAdapter().getCount() > 3);
        provinces.setSelection(position(provinces, "اصفهان"));
        waitForAnswers();
        main.findViewById(R.id.btn_submit).performClick();
        View agencies = screen(main, AgencyFavoriteFragment.class);
        // No agency matches the chosen province, so the list's empty view turns VISIBLE.
        waitUntil("no agency in Isfahan", () -> agencies.findViewById(R.id.txv_empty_list).getVisibility() == View.VISIBLE);
        waitForAnswers();
        main.getSupportFragmentManager().popBackStack();
        screen(main, HomeFragment.class).findViewById(R.id.btn_favorite_seller).performClick();
        waitUntil("the top sellers", () -> texts(main.getSupportFragmentManager().findFragmentById(R.id.mainContainer).getView())
                .contains("مصالح و ماشین آلات کریمی"));
        waitForAnswers();
        main.getSupportFragmentManager().popBackStack();
        // The heading's grandparent is the whole box, which contains the rec_estate_vip row list
        // of areas.
        View areas = (View) viewWithText(screen(main, HomeFragment.class), "پرطرفدارترین مناطق").getParent().getParent();
        rowShowing(areas.findViewById(R.id.rec_estate_vip), "شمیرانات").performClick();
        RecyclerView listings = rows(screen(main, ListingsFragment2.class), R.id.rec_estate);
        assertEquals(3, listings.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++)
            assertTrue(texts(row(listings, i)).stream().anyMatch(t -> t.startsWith("تهران-شمیرانات")));
        screen(recreate(main), HomeFragment.class);
    }

    @Test
    public void aSellersProfileShowsItsListingsAndOpensAllOfThem() {
        MainActivity main = home();
        // The grandparent of the sellers heading is that box, in which the details text is tapped.
        View sellers = (View) viewWithText(main.findViewById(R.id.recyclerView_vip), "فروشندگان برتر").getParent().getParent();
        viewWithText(sellers, "مشاهده جزئیات").performClick();
        // Phone.follow obtains the seller's profile activity that the tap started from main.
        DetailsAgencyActivity profile = Phone.follow(main, DetailsAgencyActivity.class);
        View page = profile.getWindow().getDecorView();
        waitUntil("the seller's listings", () -> texts(page).contains("سیمان تیپ ۲ سپاهان"));
        assertTrue(texts(page).contains("مصالح و ماشین آلات کریمی"));
        // The profile's btn_load_more opens EstateAddVisorActivity, which lists both of the
        // seller's listings.
        profile.findViewById(R.id.btn_load_more).performClick();
        EstateAddVisorActivity all = Phone.follow(profile, EstateAddVisorActivity.class);
        RecyclerView listings = rows(all.getWindow().getDecorView(), R.id.rec_estate);
        assertEquals(2, listings.getAdapter().getItemCount());
    }

    /**
     * The categories tab: a group row, for estates the deal row (1 buy, 2 rent; -1 for the other
     * groups), the category with the title, then the row of the type (0 is the whole category).
     */
    private <T extends Fragment> RecyclerView categoryList(MainActivity main, int group, int deal, String category,
                                                          int type, Class<T> list) {
        // nav_state opens the categories tab, StateFragment, where the group row is chosen by
        // position.
        main.findViewById(R.id.nav_state).performClick();
        row(rows(screen(main, state.StateFragment.class), R.id.rec_category), group).performClick();
        // The deal list (ItemListFragment) is shown only for estates, so a deal of 0 or less skips
        // it.
        if (deal > 0)
            row(rows(screen(main, app.listing.ItemListFragment.class), R.id.rec_category), deal).performClick();
        // The category is found by its text rather than its position, through rowShowing.
        rowShowing(rows(screen(main, app.listing.PropertyListFragment.class), R.id.rec_category), category).performClick();
        row(rows(screen(main, app.ui.CategoryListFragment.class), R.id.rec_category), type).performClick();
        // Returns the rec_estate list of whichever fragment the chosen type opens, the class given
        // by the caller.
        return rows(screen(main, list), R.id.rec_estate);
    }

    /** Swipes the home slider to the slide and taps it. */
    private void tapSlide(MainActivity main, int slide) {
        // The slider lives in the first child of the home list, so the home boxes must be loaded
        // first.
        ViewPager slider = ((RecyclerView) main.findViewById(R.id.recyclerView_vip)).getChildAt(0).findViewById(R.id.viewPager);
        // Passing false jumps to the slide without animation, so the pager settles sooner.
        slider.setCurrentItem(slide, false);
        // A one-element array lets the lambda hand the found page back out.
        View[] shown = new View[1];
        waitUntil("slide " + slide, () -> {
            // The shown page is the child with a positive width whose left edge equals the pager's
            // scroll offset. For example, with 1080-pixel pages and no margin, slide 2 scrolls to
            // 2160 and the child at left 2160 matches.
            for (int i = 0; i < slider.getChildCount(); i++)
                if (slider.getChildAt(i).getWidth() > 0 && slider.getChildAt(i).getLeft() == slider.getScrollX())
                    shown[0] = slider.getChildAt(i);
            return shown[0] != null;
        });
        shown[0].performClick();
    }

    /** The row of the list that shows the text. */
    private View rowShowing(RecyclerView list, String text) {
        // Waits for an adapter holding at least one item, then scans positions in order and
        // returns the first row containing the text; if none does, it throws an AssertionError.
        waitUntil("the rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            if (texts(row(list, i)).contains(text))
                return row(list, i);
        throw new AssertionError("no row shows " + text);
    }

    /** The details screen that a tapped row opened shows the listing. */
    private void assertDetailsOf(MainActivity main, String title) {
        // The title of the details screen must equal the expected one exactly, not merely contain
        // it.
        DetailsGoodsActivity details = Phone.follow(main, DetailsGoodsActivity.class);
        assertEquals(title, ((TextView) details.findViewById(R.id.txv_title)).getText().toString());
    }

    private static int position(Spinner spinner, String item) {
        // Compares each adapter item to the name with equals, so the spinner's items must be those
        // strings; the first match wins, and an AssertionError is thrown if none matches.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++)
            if (item.equals(spinner.getAdapter().getItem(i)))
                return i;
        throw new AssertionError("no " + item);
    }
}
