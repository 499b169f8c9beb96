/*
 * Tests editing of each kind of listing: an estate for sale, an estate for rent, a job and
 * building materials. editFrom logs in as the owner, opens the dashboard card's list, finds the
 * listing's row and taps its edit action. Each test then checks that the form is prefilled,
 * changes one field and replaces a photo through replaceFirstPhoto or through the tile's edit
 * option. It calls save, which waits for the confirmation dialog, and then reads the listing back
 * from the server's "estates" rows with listing() and pictures(). pickAndUpload expects exactly
 * one upload in a test, so each test replaces a single photo.
 */
package com.alveno.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.ui.activity.EditEstatesActivity;
import com.alveno.apps.ui.activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import app.ui.EquipmentListFragment;
import app.ui.EstateListFragment;
import app.ui.JobListFragment;
import phone.Phone;

/** J37: editing each kind of listing from the owner's lists on the dashboard. */
public class EditListingTest extends AppTestBase {

    @Test
    public void anEstateForSaleIsPrefilledAndSavedWithANewTitleAndPhoto() {
        EditEstatesActivity edit = editFrom("09120000002", R.id.constraintLayout_estate, EstateListFragment.class,
                "آپارتمان ۱۲۰ متری در تجریش");
        View form = edit.findViewById(R.id.mainContainerEdit);
        EditText title = form.findViewById(R.id.edt_title);
        waitUntil("the filled form", () -> title.getText().toString().equals("آپارتمان ۱۲۰ متری در تجریش"));
        // The room count button shows the stored value 3, proving fields other than the title were
        // prefilled.
        assertEquals("3", ((TextView) form.findViewById(R.id.btn_count_room)).getText().toString());
        title.setText("آپارتمان ۱۲۰ متری بازسازی شده");
        String added = replaceFirstPhoto(edit, form);

        save(form, "تغییرات آگهی ذخیره شد");
        JsonObject estate = listing("e1");
        assertEquals("آپارتمان ۱۲۰ متری بازسازی شده", estate.get("title").getAsString());
        // The price was not touched and must come back unchanged, so saving keeps the fields that
        // were not edited.
        assertEquals(12000000000L, estate.get("priceBuy").getAsLong());
        // The first photo was removed and the upload appended, so the remaining old picture comes
        // first and the new one last.
        assertEquals(List.of("uploads/e1-2.png", added), pictures(estate));
    }

    @Test
    public void anEstateForRentIsPrefilledAndSavedWithANewRentAndPhoto() {
        EditEstatesActivity edit = editFrom("09120000002", R.id.constraintLayout_estate, EstateListFragment.class,
                "رهن و اجاره آپارتمان ۹۰ متری");
        View form = edit.findViewById(R.id.mainContainerEdit);
        EditText rent = form.findViewById(R.id.edt_rent);
        // The rent field fills asynchronously, so the test waits until it is non-empty as well as
        // for the title.
        waitUntil("the filled form", () -> ((EditText) form.findViewById(R.id.edt_title)).getText().toString()
                .equals("رهن و اجاره آپارتمان ۹۰ متری") && rent.getText().length() > 0);
        rent.setText("18000000");
        String added = replaceFirstPhoto(edit, form);

        save(form, "تغییرات آگهی ذخیره شد");
        JsonObject estate = listing("e4");
        assertEquals(18000000L, estate.get("priceRent").getAsLong());
        // The mortgage was left alone and must keep its stored value beside the new rent.
        assertEquals(500000000L, estate.get("priceMortgage").getAsLong());
        assertEquals("رهن و اجاره آپارتمان ۹۰ متری", estate.get("title").getAsString());
        assertEquals(List.of("uploads/e4-2.png", added), pictures(estate));
    }

    @Test
    public void aRentEstatesPhotoReplacedThroughItsEditOptionIsSavedInItsPlace() {
        EditEstatesActivity edit = editFrom("09120000002", R.id.constraintLayout_estate, EstateListFragment.class,
                "رهن و اجاره آپارتمان ۹۰ متری");
        View form = edit.findViewById(R.id.mainContainerEdit);
        RecyclerView grid = form.findViewById(R.id.rec_photo);
        waitUntil("the filled form", () -> ((EditText) form.findViewById(R.id.edt_rent)).getText().length() > 0
                && grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(2) != null);
        // The tile count is taken before the change; replacing a photo through the edit option
        // must leave it the same.
        int tiles = grid.getAdapter().getItemCount();
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        View decor = edit.getWindow().getDecorView();
        waitUntil("the photo sheet", () -> decor.findViewById(R.id.constraintLayout_edit_image) != null);
        decor.findViewById(R.id.constraintLayout_edit_image).performClick();
        String added = pickAndUpload(edit);
        assertEquals(tiles, grid.getAdapter().getItemCount());

        save(form, "تغییرات آگهی ذخیره شد");
        // The replacement takes the place of the first photo, so the new upload now comes first.
        assertEquals(List.of(added, "uploads/e4-2.png"), pictures(listing("e4")));
    }

    @Test
    public void aJobListingIsPrefilledAndSavedWithANewNameAndPhoto() {
        EditEstatesActivity edit = editFrom("09120000005", R.id.constraintLayout_estate_job, JobListFragment.class,
                "نقاشی ساختمان با رنگ اکریلیک");
        View form = edit.findViewById(R.id.mainContainerEdit);
        EditText name = form.findViewById(R.id.edt_job_name);
        waitUntil("the filled form", () -> ((EditText) form.findViewById(R.id.edt_title)).getText().toString()
                .equals("نقاشی ساختمان با رنگ اکریلیک") && name.getText().toString().equals("نقاشی ساختمان"));
        name.setText("نقاشی و رنگ آمیزی");
        String added = replaceFirstPhoto(edit, form);

        save(form, "ویرایش آگهی با موفقیت انجام شد.");
        JsonObject job = listing("e8");
        assertEquals("نقاشی و رنگ آمیزی", job.getAsJsonObject("buildingJob").get("jobName").getAsString());
        // The payment type was not edited and must survive the save.
        assertEquals("pt3", job.getAsJsonObject("buildingJob").get("paymentTypeId").getAsString());
        assertEquals("نقاشی ساختمان با رنگ اکریلیک", job.get("title").getAsString());
        // Only the new picture remains, so the job's earlier photo was the one deleted.
        assertEquals(List.of(added), pictures(job));
    }

    @Test
    public void aBuildingMaterialsListingIsPrefilledAndSavedWithANewPriceAndPhoto() {
        // The number of stored listings is recorded, and it must be unchanged after saving, so
        // saving updated e10 in place rather than adding a listing.
        int listings = server.rows("estates").size();
        EditEstatesActivity edit = editFrom("09120000003", R.id.constraintLayout_estate_equipment, EquipmentListFragment.class,
                "سیمان تیپ ۲ سپاهان");
        View form = edit.findViewById(R.id.mainContainerEdit);
        EditText price = form.findViewById(R.id.edt_price);
        waitUntil("the filled form", () -> ((EditText) form.findViewById(R.id.edt_title)).getText().toString()
                .equals("سیمان تیپ ۲ سپاهان") && price.getText().length() > 0);
        price.setText("990000");
        String added = replaceFirstPhoto(edit, form);

        save(form, "ثبت آگهی با موفقیت انجام شد.");
        JsonObject listing = listing("e10");
        assertEquals(990000L, listing.getAsJsonObject("equipmentAndBuildingMaterial").get("price").getAsLong());
        assertEquals("سیمان تیپ ۲ سپاهان", listing.get("title").getAsString());
        // The stored type stays 3 after saving.
        assertEquals(3, listing.get("type").getAsInt());
        assertEquals(List.of(added), pictures(listing));
        assertEquals(listings, server.rows("estates").size());
    }

    /**
     * Logs in, opens the dashboard card's list, waits for the row titled so and presses its edit
     * action; returns the edit screen that opens.
     */
    private EditEstatesActivity editFrom(String phone, int card, Class<? extends Fragment> list, String title) {
        MainActivity main = logIn(startApp(MainActivity.class), phone);
        profileTab(main).findViewById(card).performClick();
        RecyclerView rows = screen(main, list).findViewById(R.id.rec_estate);
        View[] row = new View[1];
        waitUntil("the row " + title, () -> {
            // Each poll first idles the looper for 200 ms so that the list can load.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount() && row[0] == null; i++) {
                // findViewHolderForAdapterPosition returns null for rows that are not bound, so
                // each position is scrolled into view and the looper idled before its holder is
                // read.
                rows.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
                if (holder != null && Phone.viewWithText(holder.itemView, title) != null)
                    row[0] = holder.itemView;
            }
            return row[0] != null;
        });
        // The edit action of the matched row opens EditEstatesActivity, which Phone.follow
        // returns.
        row[0].findViewById(R.id.image_edit).performClick();
        return Phone.follow(main, EditEstatesActivity.class);
    }

    /**
     * Deletes the first photo through its tile's sheet (the grid leads with the video and add
     * tiles), then adds a picture from the gallery; returns the server's path of the new upload.
     */
    private String replaceFirstPhoto(Activity host, View form) {
        RecyclerView grid = form.findViewById(R.id.rec_photo);
        // Waits until position 2 is bound, since that is the tile of the first photo.
        waitUntil("the photos", () -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(2) != null);
        int tiles = grid.getAdapter().getItemCount();
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        View decor = host.getWindow().getDecorView();
        waitUntil("the photo sheet", () -> decor.findViewById(R.id.constraintLayout_delete_image) != null);
        decor.findViewById(R.id.constraintLayout_delete_image).performClick();
        // The deletion counts as done when the grid holds one tile fewer than before.
        waitUntil("the photo removed", () -> grid.getAdapter().getItemCount() == tiles - 1);

        // Position 1 is the add tile, which starts the picker; after the upload the count must be
        // back to the starting number of tiles.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        String added = pickAndUpload(host);
        assertEquals(tiles, grid.getAdapter().getItemCount());
        return added;
    }

    /** Picks a picture without a file path in the picker just opened; returns the server's path of its upload. */
    private String pickAndUpload(Activity host) {
        IntentForResult[] pick = new IntentForResult[1];
        // The assignment inside the condition captures the started intent, which must be an
        // ACTION_GET_CONTENT picker.
        waitUntil("the picker", () -> (pick[0] = shadowOf(host).getNextStartedActivityForResult()) != null);
        assertEquals(Intent.ACTION_GET_CONTENT, pick[0].intent.getAction());
        // Delivers RESULT_OK to the picker request, with a picture URI that has no file path.
        shadowOf(host).receiveResult(pick[0].intent, Activity.RESULT_OK, new Intent().setData(pictureWithoutAFilePath(host)));
        // The condition is exactly one upload and index 0 is returned, so only one upload may
        // happen in a test.
        waitUntil("the upload", () -> server.uploaded().size() == 1);
        return server.uploaded().get(0);
    }

    /** Presses the form's save button and waits for the server's message. */
    private void save(View form, String message) {
        // btn_pay is the form's save button; the test passes once the latest dialog contains the
        // expected message.
        form.findViewById(R.id.btn_pay).performClick();
        waitUntil("the saved message", () -> ShadowDialog.getLatestDialog() != null
                && Phone.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), message) != null);
    }

    private JsonObject listing(String id) {
        // Finds the stored listing by its id in the server's "estates" rows, and throws an
        // AssertionError when none matches.
        for (JsonObject e : server.rows("estates"))
            if (e.get("id").getAsString().equals(id))
                return e;
        throw new AssertionError("no listing " + id);
    }

    private static List<String> pictures(JsonObject listing) {
        // Collects each picture's picUrl in stored order, so the assertions also check the order
        // of the photos.
        List<String> out = new ArrayList<>();
        JsonArray pictures = listing.getAsJsonArray("pictures");
        for (int i = 0; i < pictures.size(); i++)
            out.add(pictures.get(i).getAsJsonObject().get("picUrl").getAsString());
        return out;
    }
}
