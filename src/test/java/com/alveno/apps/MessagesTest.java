/*
 * Robolectric tests for the user's favourites, visited listings, message inbox, chats and support
 * tickets, each driven through MainActivity against the `server` fixture. Most tests enter through
 * openCard, which opens the profile tab, presses a card and lets the screen's first delayed load
 * start. They then read the fragment on top with top(), poll with waitUntil or dialogShows for
 * asynchronous answers, and check stored rows through record. File uploads go through pick, which
 * relays activity results from the picker back to the screen. Two tests submit just before the
 * activity is recreated and check that the request still reaches the server.
 */
package com.alveno.apps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.ui.activity.ChatDetailsActivity;
import com.alveno.apps.ui.activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.HomeFragment;
import backend.Rows;
import phone.Phone;

/** J25-J29: favourites, visited listings, the messages inbox, chats and support tickets. */
public class MessagesTest extends AppTestBase {

    @Test
    public void favouritesListTheMarkedListingAndTheConfirmedClearEmptiesThem() {
        MainActivity main = openCard(logIn(startApp(MainActivity.class), "09120000001"), R.id.constraintLayout_favorite);
        // After openCard, the topmost fragment is the favourites screen.
        View screen = top(main).getView();
        waitUntil("the favourite", () -> texts(screen).contains("آپارتمان ۱۲۰ متری در تجریش"));
        // The floating button clears the list, but only after a yes in the confirmation dialog.
        screen.findViewById(R.id.floating).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_yes).performClick();
        // dialogShows polls the latest dialog, so this passes once the server's answer dialog is
        // up.
        waitUntil("the server's answer", () -> dialogShows("علاقه مندی ها پاک شد"));
        // The server empties the user's favourites array rather than deleting the user's record.
        assertEquals(0, server.user("09120000001").getAsJsonArray("favourites").size());
        assertFalse(texts(screen).contains("آپارتمان ۱۲۰ متری در تجریش"));
        // The confirmation is gone by the time the answer dialog shows.
        assertFalse(confirm.isShowing());
    }

    @Test
    public void visitedListingsListTheSeenListingAndTheConfirmedClearEmptiesThem() {
        MainActivity main = openCard(logIn(startApp(MainActivity.class), "09120000001"), R.id.constraintLayout_visited);
        View screen = top(main).getView();
        waitUntil("the visited listing", () -> texts(screen).contains("رهن و اجاره آپارتمان ۹۰ متری"));
        screen.findViewById(R.id.floating).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // The clear is confirmed with the same yes dialog as favourites.
        waitUntil("the server's answer", () -> dialogShows("بازدیدهای اخیر پاک شد"));
        assertEquals(0, server.user("09120000001").getAsJsonArray("visited").size());
        assertFalse(texts(screen).contains("رهن و اجاره آپارتمان ۹۰ متری"));
    }

    @Test
    public void theInboxListsTheSystemMessageAndItsDialogShowsTheText() {
        MainActivity main = openCard(logIn(startApp(MainActivity.class), "09120000001"), R.id.constraintLayout_message);
        View screen = top(main).getView();
        waitUntil("the message", () -> texts(screen).contains("به سامانه خوش آمدید"));
        RecyclerView list = screen.findViewById(R.id.rec_message);
        // The row's button opens the message's dialog, and reading it is reported to the server.
        list.getChildAt(0).findViewById(R.id.btn_submit).performClick();
        waitUntil("the message's dialog", () -> dialogShows("از اینکه ما را انتخاب کردید سپاسگزاریم."));
        // The check is on the JSON text of readBy, so any entry containing the user id passes.
        assertTrue(record("messages", "m1").getAsJsonArray("readBy").toString().contains("u1"));
    }

    @Test
    public void theInboxPagesOnScrollDownToItsFirstMessage() {
        // 25 more messages for the user join the seeded welcome message, 26 in all, so that
        // reaching the welcome message takes more than the first page.
        for (int i = 1; i <= 25; i++) {
            JsonObject message = new JsonObject();
            message.addProperty("userId", "u1");
            message.addProperty("title", "پیام " + i);
            message.addProperty("text", "متن پیام " + i);
            message.addProperty("type", 1);
            message.addProperty("isSystem", true);
            message.add("readBy", new JsonArray());
            // Rows.add stores each message in the server's messages collection before the app
            // starts.
            Rows.add(server, "messages", message);
        }
        MainActivity main = openCard(logIn(startApp(MainActivity.class), "09120000001"), R.id.constraintLayout_message);
        RecyclerView list = rows(top(main).getView(), R.id.rec_message);
        for (int page = 2; page <= 3; page++) {
            // Scrolls far past the end to trigger the next page, then gives the delayed load a
            // second and waits for its answer; two rounds load pages 2 and 3.
            list.scrollBy(0, 100_000);
            later(1);
            waitForAnswers();
        }
        // All 26 are listed, and the seeded message comes last, at position 25.
        assertEquals(26, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 25)).contains("به سامانه خوش آمدید"));
    }

    @Test
    public void theChatsTabLoggedOutOffersTheLogin() {
        // No login, so the chats tab shows a login offer instead of a list.
        MainActivity main = startApp(MainActivity.class);
        main.findViewById(R.id.nav_trip).performClick();
        // The null check is needed because the button exists only after the tab's fragment is
        // attached.
        waitUntil("the login offer", () -> main.findViewById(R.id.btn_login) != null && main.findViewById(R.id.btn_login).isShown());
        main.findViewById(R.id.btn_login).performClick();
        waitUntil("the login form", () -> main.findViewById(R.id.edt_mobile) != null);
    }

    @Test
    public void aChatFromTheListShowsTheThreadMarksItReadAndSendsWhatTheUserTypes() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000001");
        main.findViewById(R.id.nav_trip).performClick();
        waitUntil("the chat with the adviser", () -> texts(main.getWindow().getDecorView()).contains("مریم احمدی"));
        ((RecyclerView) main.findViewById(R.id.rec_chat)).getChildAt(0).performClick();
        // Takes the ChatDetailsActivity that the row click started, so its views can be read.
        ChatDetailsActivity thread = Phone.follow(main, ChatDetailsActivity.class);
        View chat = thread.findViewById(R.id.chat_view);
        waitUntil("the adviser's answer", () -> texts(chat).stream().anyMatch(t -> t.contains("سلام، بله موجود است.")));
        // Opening the thread marks the adviser's message as read on the server.
        waitUntil("the answer marked read", () -> record("chatMessages", "cm2").get("isRead").getAsBoolean());
        ((EditText) ((ViewGroup) ((ViewGroup) chat).getChildAt(1)).getChildAt(0)).setText("فردا ساعت ۱۰ بازدید می کنم.");
        // The send button is found by its label, not by id.
        viewWithText(chat, "ارسال").performClick();
        waitUntil("the message on the server", () -> server.rows("chatMessages").stream().anyMatch(m ->
                "ch1".equals(m.get("chatId").getAsString()) && "فردا ساعت ۱۰ بازدید می کنم.".equals(m.get("text").getAsString())));

        // With the server stopped, the second send fails and the failure is shown as a toast.
        server.stop();
        ((EditText) ((ViewGroup) ((ViewGroup) chat).getChildAt(1)).getChildAt(0)).setText("ساعت ۱۱ هم می شود؟");
        viewWithText(chat, "ارسال").performClick();
        waitUntil("the failure told", () -> "پیام ارسال نشد.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewTicketCarriesThePickedFileWhichOpensInTheBrowserFromItsDetails() throws Exception {
        MainActivity main = openCard(logIn(startApp(MainActivity.class), "09120000001"), R.id.constraintLayout_support);
        View list = top(main).getView();
        // User 1 starts with no tickets.
        waitUntil("the empty ticket list", () -> list.findViewById(R.id.txv_empty_list).isShown());
        list.findViewById(R.id.floating).performClick();
        // The floating button replaces the list with the new-ticket form, now on top.
        View form = top(main).getView();
        ((EditText) form.findViewById(R.id.edt_title)).setText("نقشه ساختمان");
        ((EditText) form.findViewById(R.id.edt_desc)).setText("نقشه طبقه دوم پیوست است.");
        form.findViewById(R.id.btn_file).performClick();
        byte[] plan = "plan of the second floor".getBytes(StandardCharsets.UTF_8);
        pick(main, plan, "plan.pdf");
        // The picked file appears as one row in the form's attachment list.
        waitUntil("the picked file", () -> ((RecyclerView) form.findViewById(R.id.rec_file)).getChildCount() == 1);
        form.findViewById(R.id.btn_submit).performClick();
        waitUntil("the server's answer", () -> dialogShows("تیکت شما ثبت شد"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Going back and reopening the support card gives a fresh list that includes the new
        // ticket.
        list.findViewById(R.id.img_back).performClick();
        View details = openTicket(openCard(main, R.id.constraintLayout_support), "نقشه ساختمان");
        assertTrue(texts(details).contains("نقشه طبقه دوم پیوست است."));
        // The first message row of the details carries the ticket's own attachments.
        RecyclerView files = ((RecyclerView) details.findViewById(R.id.rec_message)).getChildAt(0).findViewById(R.id.rec_file);
        files.getChildAt(0).findViewById(R.id.img_download).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Downloading the file from the URL the browser was given returns exactly the uploaded
        // bytes.
        try (InputStream in = new URL(browser.getDataString()).openStream()) {
            assertArrayEquals(plan, in.readAllBytes());
        }
    }

    @Test
    public void aTicketSentJustBeforeTheScreenIsRecreatedIsStored() {
        MainActivity main = openCard(logIn(startApp(MainActivity.class), "09120000001"), R.id.constraintLayout_support);
        View list = top(main).getView();
        waitUntil("the empty ticket list", () -> list.findViewById(R.id.txv_empty_list).isShown());
        list.findViewById(R.id.floating).performClick();
        View form = top(main).getView();
        ((EditText) form.findViewById(R.id.edt_title)).setText("ساعت کاری");
        ((EditText) form.findViewById(R.id.edt_desc)).setText("پشتیبانی تا چه ساعتی پاسخ می دهد؟");
        // The submit runs inside recreateBeforeTheAnswers, and the recreated activity must show
        // HomeFragment. The ticket must still be stored, so the request is not lost with the old
        // screen.
        screen(recreateBeforeTheAnswers(main, () -> form.findViewById(R.id.btn_submit).performClick()), HomeFragment.class);
        assertTrue(server.rows("tickets").stream().anyMatch(t -> "ساعت کاری".equals(t.get("title").getAsString())));
    }

    @Test
    public void aTicketsDetailsShowTheConversationAndAReplyCarriesOnlyItsOwnFile() throws Exception {
        // User 2 owns the seeded ticket tk1 with a question and an answer.
        MainActivity main = openCard(logIn(startApp(MainActivity.class), "09120000002"), R.id.constraintLayout_support);
        View details = openTicket(main, "مشکل در پرداخت");
        assertTrue(texts(details).contains("پرداخت انجام شد ولی آگهی فعال نشد."));
        assertTrue(texts(details).contains("پرداخت شما بررسی و آگهی فعال شد."));
        details.findViewById(R.id.btn_replay_ticket).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.edt_desc)).setText("رسید پرداخت پیوست شد.");
        reply.findViewById(R.id.btn_file).performClick();
        pick(main, new byte[]{1, 2, 3}, "receipt.jpg");
        reply.findViewById(R.id.btn_replay_ticket).performClick();
        waitUntil("the server's answer", () -> dialogShows("پاسخ شما ثبت شد"));
        JsonArray said = record("tickets", "tk1").getAsJsonArray("messages");
        JsonObject last = said.get(said.size() - 1).getAsJsonObject();
        assertEquals("رسید پرداخت پیوست شد.", last.get("message").getAsString());
        // The first reply carries the one file picked for it.
        assertEquals(1, last.getAsJsonArray("attach").size());

        int replies = said.size();
        details.findViewById(R.id.btn_replay_ticket).performClick();
        Dialog next = ShadowDialog.getLatestDialog();
        ((EditText) next.findViewById(R.id.edt_desc)).setText("منتظر پاسخ هستم.");
        next.findViewById(R.id.btn_replay_ticket).performClick();
        waitUntil("the second reply", () -> said.size() == replies + 1);
        // The second reply picked nothing, so it must carry no attachment; the earlier file must
        // not carry over.
        assertEquals(0, said.get(replies).getAsJsonObject().getAsJsonArray("attach").size());
        // After the replies, recreating the activity must still land on HomeFragment.
        screen(recreate(main), HomeFragment.class);
    }

    @Test
    public void closingATicketAfterTheConfirmMarksItClosed() {
        MainActivity main = openCard(logIn(startApp(MainActivity.class), "09120000002"), R.id.constraintLayout_support);
        View details = openTicket(main, "مشکل در پرداخت");
        details.findViewById(R.id.btn_close_ticket).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitUntil("the server's answer", () -> dialogShows("تیکت بسته شد"));
        // The server stores the status that the close request sets.
        assertEquals(4, record("tickets", "tk1").get("status").getAsInt());
        assertTrue(texts(details).contains("بسته شده"));
        // Once closed, the ticket shows the closed label and no close button.
        assertFalse(details.findViewById(R.id.btn_close_ticket).isShown());
    }

    @Test
    public void aTicketRepliedToAndClosedJustBeforeTheScreenIsRecreatedIsClosed() {
        MainActivity main = openCard(logIn(startApp(MainActivity.class), "09120000002"), R.id.constraintLayout_support);
        View details = openTicket(main, "مشکل در پرداخت");
        // A reply and a close are sent back to back and then the activity is recreated. The stored
        // status must still be the closed one, so the close is neither lost nor undone by the
        // reply.
        screen(recreateBeforeTheAnswers(main, () -> {
            details.findViewById(R.id.btn_replay_ticket).performClick();
            Dialog reply = ShadowDialog.getLatestDialog();
            ((EditText) reply.findViewById(R.id.edt_desc)).setText("منتظر پاسخ هستم.");
            reply.findViewById(R.id.btn_replay_ticket).performClick();
            details.findViewById(R.id.btn_close_ticket).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        }), HomeFragment.class);
        assertEquals(4, record("tickets", "tk1").get("status").getAsInt());
    }

    /** Opens the profile tab and presses one of its cards once it shows. */
    private MainActivity openCard(MainActivity main, int card) {
        // This nav item opens the profile tab whose cards the tests press.
        main.findViewById(R.id.nav_far_load).performClick();
        // The null check covers the time before the profile fragment is attached.
        waitUntil("the profile card", () -> main.findViewById(card) != null && main.findViewById(card).isShown());
        main.findViewById(card).performClick();
        // Opens the card's screen at once, so that the second its list waits before asking for
        // its first page has passed when later returns.
        main.getSupportFragmentManager().executePendingTransactions();
        later(1);
        return main;
    }

    /** On the ticket list, presses the ticket's row and returns its details screen. */
    private View openTicket(MainActivity main, String title) {
        View list = top(main).getView();
        waitUntil("the ticket " + title, () -> texts(list).contains(title));
        RecyclerView rows = list.findViewById(R.id.rec_ticket);
        // Only rows that are laid out are searched, since getChildCount counts attached children;
        // each one whose texts contain the title is clicked.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (texts(rows.getChildAt(i)).contains(title))
                rows.getChildAt(i).performClick();
        // Waits for a new fragment to replace the list on top.
        waitUntil("the ticket's details", () -> top(main).getView() != list);
        return top(main).getView();
    }

    /**
     * The user picks a file with the picker the screen opened: the picker stand-in hands on to the
     * system's file chooser, which answers with the file, and its result goes back to the screen.
     */
    private void pick(MainActivity main, byte[] content, String name) throws Exception {
        // The first recorded start for a result is the picker.
        ShadowActivity.IntentForResult toPicker = shadowOf(main).getNextStartedActivityForResult();
        // Robolectric also records that start among plain started activities; taking it here keeps
        // later getNextStartedActivity calls, such as the browser check, from getting the picker.
        shadowOf(main).getNextStartedActivity();
        assertEquals(FilePickerActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        // The file is written to the app's cache dir, so the Uri handed back points at a real,
        // readable file.
        File file = new File(main.getCacheDir(), name);
        Files.write(file.toPath(), content);
        // Setting up the picker with the screen's own intent makes it launch the system chooser.
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, toPicker.intent).setup().get();
        Intent chooser = shadowOf(picker).getNextStartedActivity();
        // The chooser's result goes to the picker, and then the picker's result code and data go
        // back to the screen that asked.
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(main).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Runs the work the screen posted on receiving the file.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject record(String collection, String id) {
        // get() throws NoSuchElementException if no row has that id.
        return server.rows(collection).stream().filter(r -> id.equals(r.get("id").getAsString())).findFirst().get();
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null before any dialog has been shown, and a dismissed dialog does not count.
        return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text);
    }

    /** Lets the app's clock run on, for what it starts after a delay (first pages load after a second). */
    private static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The fragment on top of MainActivity's container. */
    private static Fragment top(MainActivity main) {
        // Runs pending fragment transactions, so a fragment committed just before is the one
        // found.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }
}
