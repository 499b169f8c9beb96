/*
 * Robolectric tests that walk the profile tab's flows as a user would. Each test logs in with a
 * seeded mobile number, clicks through the dashboard cards, forms and pickers, and then checks
 * both what the screens show and what the test server stored for that user. Screens fill from
 * server answers, so each step that depends on one is guarded by waitUntil or waitForAnswers
 * before the next click. Activities that a click starts are reached with Phone.follow or read from
 * Robolectric's queue of started activities, and results such as a picked image or the SMS consent
 * are fed back with receiveResult. The url helper and signedContract are steps shared by the
 * browser-link and contract tests.
 */
package com.alveno.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.model.Content.Data;
import com.alveno.apps.ui.activity.ChoseFileActivity;
import com.alveno.apps.ui.activity.LogInCodeActivity;
import com.alveno.apps.ui.activity.LogInEmtaActivity;
import com.alveno.apps.ui.activity.MainActivity;
import com.alveno.apps.ui.activity.SignatureActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.PreferenceStore;
import app.ui.AboutMenuFragment;
import app.ui.AuthFragment;
import app.ui.ContractInfoFragment;
import app.ui.DashboardFragment;
import app.ui.EditProfileFragment;
import app.ui.HomeFragment;
import app.ui.UploadDocumentFragment;
import phone.Phone;

/** J6-J11: identity check, contract, documents, the profile dashboard, edit profile, about, log out. */
public class ProfileTest extends AppTestBase {

    /**
     * Checks that the intent asks for a plain ACTION_VIEW and returns the address it carries, so
     * one call checks both that a browser view was requested and where it points. If nothing was
     * started, the null intent fails here with a NullPointerException rather than an assertion
     * message.
     */
    private static String url(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /**
     * Two logins in one test on the same MainActivity: the customer sees neither the identity nor
     * the contract card, and after logging out the adviser sees both cards, with the list card
     * hidden.
     */
    @Test
    public void theDashboardShowsTheCardsTheRoleAndTheDocumentStateAllow() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000001");
        View customer = profileTab(main);
        waitUntil("the customer's status", () -> texts(customer).contains("شما به عنوان مشتری وارد شده اید."));
        assertEquals(View.GONE, customer.findViewById(R.id.constraintLayout_auth).getVisibility());
        assertEquals(View.GONE, customer.findViewById(R.id.constraintLayout_contract).getVisibility());
        // Lets the customer's outstanding requests finish before the exit button is pressed.
        waitForAnswers();
        customer.findViewById(R.id.btn_exit).performClick();
        // The exit button only opens a confirmation dialog; the log-out happens on its yes button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();

        MainActivity adviser = logIn(main, "09120000006");
        View profile = profileTab(adviser);
        waitUntil("the adviser's status", () -> texts(profile).contains("تکمیل حساب"));
        // The adviser's status line must begin with the notice that the identity documents are not
        // yet approved.
        assertTrue(((TextView) profile.findViewById(R.id.textView21)).getText().toString().startsWith("مدارک شناسایی شما تایید نشده"));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.constraintLayout_auth).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.constraintLayout_contract).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.constraintLayout_list_addvisor).getVisibility());
    }

    /**
     * Covers both routes of the identity check: the web link, whose page must be reachable, and
     * the code sent by SMS, which must end with emtaApproved set on the server.
     */
    @Test
    public void theIdentityCheckGoesThroughTheLinkAndTheFourDigitCode() throws Exception {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000004");
        View authCard = profileTab(main).findViewById(R.id.constraintLayout_auth);
        waitUntil("the identity card", () -> authCard.getVisibility() == View.VISIBLE);
        authCard.performClick();
        View start = screen(main, AuthFragment.class).findViewById(R.id.btn_auth);
        // Waits for the click listener as well as visibility, because clicking a visible button
        // that has no listener yet would start nothing, and getNextStartedActivity would then give
        // null.
        waitUntil("the link", () -> start.getVisibility() == View.VISIBLE && start.hasOnClickListeners());
        start.performClick();
        // Fetches the page the browser intent points at and reads all of it, so an address that
        // cannot be opened fails the test with an IOException; try-with-resources closes the
        // stream.
        try (InputStream page = new URL(url(shadowOf(main).getNextStartedActivity())).openStream()) {
            page.readAllBytes();
        }

        // Goes back to the profile and opens the identity screen a second time, now for the code
        // route.
        main.getOnBackPressedDispatcher().onBackPressed();
        authCard.performClick();
        View sendCode = screen(main, AuthFragment.class).findViewById(R.id.btn_send_code);
        waitUntil("the code button", () -> sendCode.getVisibility() == View.VISIBLE);
        sendCode.performClick();
        LogInEmtaActivity codeScreen = Phone.follow(main, LogInEmtaActivity.class);
        // The server issues a code for this number only after the request goes out, so the test
        // waits for it before simulating the SMS.
        waitUntil("the code", () -> server.lastCode("09120000004") != null);
        // Right after a code is sent, the resend button must be disabled.
        assertFalse(codeScreen.findViewById(R.id.btn_send_again).isEnabled());
        // The code comes in by SMS: the user allows reading it, and the screen fills the boxes.
        // Play services passes it on and holds the permission that the screen asks of the sender.
        shadowOf(codeScreen.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        // The retriever's broadcast carries a SUCCESS status and a consent intent; idling the main
        // looper lets the registered receiver run and ask for that consent.
        codeScreen.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, new Intent("consent")));
        shadowOf(Looper.getMainLooper()).idle();
        Intent consent = shadowOf(codeScreen).getNextStartedActivityForResult().intent;
        // The login's code screen, still open underneath here, asked for the same consent.
        while (consent.filterEquals(shadowOf(codeScreen).peekNextStartedActivity()))
            shadowOf(codeScreen).getNextStartedActivity();
        // The code sits after a prefix, as in a real SMS body, and is read back from the server at
        // the moment the result is delivered.
        shadowOf(codeScreen).receiveResult(consent, Activity.RESULT_OK, new Intent()
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "کد تایید شما: " + server.lastCode("09120000004")));
        Phone.follow(codeScreen, MainActivity.class);
        assertTrue(server.user("09120000004").get("emtaApproved").getAsBoolean());
    }

    /**
     * Signs, draws and uploads through signedContract, then saves; the server must mark the
     * contract approved and store a signature path under uploads/.
     */
    @Test
    public void theContractIsSignedDrawnUploadedAndApproved() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000003");
        signedContract(main).findViewById(R.id.btn_save).performClick();
        Phone.follow(main, MainActivity.class);
        JsonObject seller = server.user("09120000003");
        assertTrue(seller.get("contractApproved").getAsBoolean());
        assertTrue(seller.get("signature").getAsString().startsWith("uploads/"));
    }

    /**
     * The save click runs inside recreateBeforeTheAnswers; the returned activity must still reach
     * the home screen, and the server must have recorded the approval.
     */
    @Test
    public void aContractApprovedJustBeforeTheScreenIsRecreatedIsApproved() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000003");
        View contract = signedContract(main);
        screen(recreateBeforeTheAnswers(main, () -> contract.findViewById(R.id.btn_save).performClick()), HomeFragment.class);
        assertTrue(server.user("09120000003").get("contractApproved").getAsBoolean());
    }

    /**
     * The number 09120000002 already has a visible contract card. The test passes if the recreated
     * activity still reaches the home screen when the contract's answer arrives after recreation.
     */
    @Test
    public void anApprovedContractsAnswerAfterTheScreenIsRecreatedIsDropped() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000002");
        View card = profileTab(main).findViewById(R.id.constraintLayout_contract);
        waitUntil("the contract card", () -> card.getVisibility() == View.VISIBLE);
        screen(recreateBeforeTheAnswers(main, () -> {
            card.performClick();
            // Runs the contract fragment's transaction at once, so its request starts before the
            // activity is recreated rather than after.
            main.getSupportFragmentManager().executePendingTransactions();
        }), HomeFragment.class);
    }

    /**
     * An adviser whose account is incomplete sends one of two identity documents; the server must
     * then list it as pending, and neither row may be clickable afterwards.
     */
    @Test
    public void anIdentityDocumentPickedAndSentShowsPending() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000006");
        View profile = profileTab(main);
        waitUntil("the account to complete", () -> texts(profile).contains("تکمیل حساب"));
        profile.findViewById(R.id.btn_profile).performClick();
        View send = screen(main, EditProfileFragment.class).findViewById(R.id.btn_documents);
        waitUntil("the documents button", () -> send.getVisibility() == View.VISIBLE);
        send.performClick();
        RecyclerView documents = screen(main, UploadDocumentFragment.class).findViewById(R.id.rec_documents);
        waitUntil("the documents", () -> documents.getChildCount() == 2);
        // The first document row takes no clicks, so only the second can be sent.
        assertFalse(documents.getChildAt(0).hasOnClickListeners());
        documents.getChildAt(1).performClick();

        ChoseFileActivity chooser = Phone.follow(main, ChoseFileActivity.class);
        chooser.findViewById(R.id.file_single).performClick();
        // The chooser's delete-image control is pressed before a picture is picked.
        chooser.findViewById(R.id.constraintLayout_delete_image).performClick();
        Uri picture = Phone.pictureInGallery(chooser);
        waitUntil("the image picker", () -> shadowOf(chooser).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(chooser).getNextStartedActivityForResult().intent;
        // The chooser must use ACTION_GET_CONTENT; the picked picture goes back as the result's
        // data URI.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(chooser).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        chooser.findViewById(R.id.btn_ok).performClick();
        assertEquals("مدرک ارسال شد و در انتظار بررسی است", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitUntil("the chooser to close", chooser::isFinishing);
        // The document sent from the second row is stored on the server as d2, with status
        // pending.
        assertEquals("pending", server.user("09120000006").getAsJsonObject("documents").getAsJsonObject("d2").get("status").getAsString());

        // After going back and opening the list again, the row just sent must also have lost its
        // click listener.
        main.getOnBackPressedDispatcher().onBackPressed();
        send.performClick();
        RecyclerView pending = screen(main, UploadDocumentFragment.class).findViewById(R.id.rec_documents);
        waitUntil("both documents pending", () -> pending.getChildCount() == 2 && !pending.getChildAt(1).hasOnClickListeners());
        assertFalse(pending.getChildAt(0).hasOnClickListeners());
    }

    @Test
    public void editingTheProfileSavesTheNameAndAPhotoWithoutAFilePathAndANewMobileIsConfirmedByItsCode() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000001");
        profileTab(main).findViewById(R.id.btn_profile).performClick();
        View form = screen(main, EditProfileFragment.class);
        // The form is filled from the stored profile, city included, before it is edited.
        waitUntil("the stored city", () -> "تهران".equals(((Spinner) form.findViewById(R.id.spn_city)).getSelectedItem()));
        ((EditText) form.findViewById(R.id.edt_name)).setText("علیرضا");
        form.findViewById(R.id.btn_change_photo).performClick();
        // A one-element array lets the lambda store the intent it finds, since a local captured by
        // a lambda must be effectively final.
        IntentForResult[] pick = new IntentForResult[1];
        waitUntil("the picker", () -> (pick[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        // Answers the photo picker with a picture URI that has no file path behind it; the upload
        // has to work from the URI alone.
        shadowOf(main).receiveResult(pick[0].intent, Activity.RESULT_OK, new Intent().setData(pictureWithoutAFilePath(main)));
        // Empties the queue of started activities so that leftover starts are not read by later
        // checks.
        shadowOf(main).clearNextStartedActivities();
        form.findViewById(R.id.btn_submit).performClick();
        screen(main, DashboardFragment.class);
        assertEquals("علیرضا", server.user("09120000001").get("firstName").getAsString());
        // The server must hold exactly one upload, and the stored photoUrl must be that upload, so
        // the photo was sent once.
        assertEquals(server.uploaded(), List.of(server.user("09120000001").get("photoUrl").getAsString()));

        main.findViewById(R.id.btn_profile).performClick();
        View again = screen(main, EditProfileFragment.class);
        ((EditText) again.findViewById(R.id.edt_mobile)).setText("09120000088");
        again.findViewById(R.id.btn_change_mobile).performClick();
        LogInCodeActivity codeScreen = Phone.follow(main, LogInCodeActivity.class);
        // The code is the one issued to the new number, not the old one.
        typeCode(codeScreen, server.lastCode("09120000088"));
        Phone.follow(codeScreen, MainActivity.class);
        // The user found under the new number keeps id u1, so the number was moved rather than a
        // new account made.
        assertEquals("u1", server.user("09120000088").get("id").getAsString());
        // The locally stored login data must now carry the new number too.
        assertEquals("09120000088", PreferenceStore.getInstance().getObject("dataVerify", Data.class).getPhoneNumber());
    }

    /**
     * Runs without logging in: the FAQ opens at once, and the contract entry appears only once its
     * link has loaded.
     */
    @Test
    public void theAboutMenuOpensItsPagesInTheBrowser() {
        MainActivity main = startApp(MainActivity.class);
        profileTab(main).findViewById(R.id.constraintLayout_about).performClick();
        View about = screen(main, AboutMenuFragment.class);
        about.findViewById(R.id.constraintLayout_question).performClick();
        assertEquals("https://www.realty-app.example/faq", url(shadowOf(main).getNextStartedActivity()));
        View contract = about.findViewById(R.id.constraintLayout_contract);
        waitUntil("the contract link", () -> contract.getVisibility() == View.VISIBLE);
        contract.performClick();
        assertEquals("https://contract.realty-app.example", url(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void theFormCardOpensTheFormOfTheUsersRoleUnlessTheMenuIsLeftFirst() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000001");
        profileTab(main).findViewById(R.id.constraintLayout_about).performClick();
        View about = screen(main, AboutMenuFragment.class);
        about.findViewById(R.id.constraintLayout_form).performClick();
        waitForAnswers();
        // For user 09120000001 the form link carries type=3, which depends on the user's role.
        assertEquals("https://www.realty-app.example/form?type=3", url(shadowOf(main).getNextStartedActivity()));
        about.findViewById(R.id.constraintLayout_form).performClick();
        // Leaves the about menu before the answer arrives; nothing may open afterwards, because
        // the second click's answer must be dropped.
        main.getSupportFragmentManager().popBackStack();
        waitForAnswers();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void logOutSendsTheLogAndForgetsTheLogin() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000001");
        View profile = profileTab(main);
        waitForAnswers();
        profile.findViewById(R.id.btn_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // The stored login is removed as soon as the log-out is confirmed, before the log row
        // arrives on the server.
        assertFalse(PreferenceStore.getInstance().contains("dataVerify"));
        waitUntil("the log", () -> server.rows("logs").stream().anyMatch(l -> "log out app".equals(l.get("description").getAsString())));
        View loggedOut = screen(main, DashboardFragment.class);
        // The dashboard then offers the login button again.
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.btn_login).getVisibility());
    }

    /** Opens the contract from its card, draws and uploads a signature and ticks the terms; returns the contract's view. */
    private View signedContract(MainActivity main) {
        View card = profileTab(main).findViewById(R.id.constraintLayout_contract);
        waitUntil("the contract card", () -> card.getVisibility() == View.VISIBLE);
        card.performClick();
        View contract = screen(main, ContractInfoFragment.class);
        // The save button showing means the contract has loaded and the signature area can be
        // opened.
        waitUntil("the signature pad offer", () -> contract.findViewById(R.id.btn_save).getVisibility() == View.VISIBLE);
        contract.findViewById(R.id.lil_signature).performClick();

        SignatureActivity pad = Phone.follow(main, SignatureActivity.class);
        pad.findViewById(R.id.btn_ok).performClick();
        waitForAnswers();
        // An OK on an empty pad must leave the pad open, so nothing blank is uploaded.
        assertFalse("an empty pad was sent", pad.isFinishing());
        View signature = pad.findViewById(R.id.signature_view);
        // One stroke drawn as down, move and up events, 50 ms apart, from (20,20) through (120,60)
        // to (160,40), all using the same downTime t, as one gesture needs.
        long t = SystemClock.uptimeMillis();
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 60, 0));
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 160, 40, 0));
        pad.findViewById(R.id.btn_ok).performClick();
        // The pad closes only after the drawn signature has been uploaded.
        waitUntil("the upload", pad::isFinishing);

        ((CheckBox) contract.findViewById(R.id.chk_term)).setChecked(true);
        return contract;
    }
}
