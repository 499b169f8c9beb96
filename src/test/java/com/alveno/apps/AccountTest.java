/*
 * Drives the app through Robolectric against the test server held by AppTestBase: logging in by
 * SMS code, the mobile field's checks, signing up by role, and a marketer's registration through a
 * paid package. Each test starts MainActivity, taps real views and waits with waitUntil for the
 * server's answers, then checks both the screen and the rows the server stored. Codes sent by SMS
 * are read back with server.lastCode. Where a test needs a different registration rule, the
 * server's settings are changed before startApp, and some tests recreate the activity to show that
 * the new screen lands on the home tab.
 */
package com.alveno.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.model.Content.Data;
import com.alveno.apps.service.CountDownServiceSMS;
import com.alveno.apps.ui.activity.LogInCodeActivity;
import com.alveno.apps.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.cache.Constants;
import app.prefs.PreferenceStore;
import app.ui.HomeFragment;
import app.ui.MarketerPackageFragment;
import app.ui.PaymentFragment;
import app.ui.SignUpFragment;
import app.ui.SignupRoleFragment;
import phone.Phone;

/** J3-J5: log in, sign up, the marketer's paid registration. */
public class AccountTest extends AppTestBase {

    /**
     * After logging in, the saved login data must carry an access token, and the profile tab must
     * show the phone number that logged in.
     */
    @Test
    public void logInWithTheSmsCodeEndsLoggedInWithTheProfileTabShowingTheAccount() {
        // logIn returns the MainActivity it was given, now logged in, so the later checks run on
        // that same activity.
        MainActivity main = logIn(startApp(MainActivity.class), "09120000001");
        Data login = PreferenceStore.getInstance().getObject("dataVerify", Data.class);
        assertNotNull(login.getAccessToken());
        main.findViewById(R.id.nav_far_load).performClick();
        // The profile tab fills in late, so the number is searched among every text under the
        // window until it appears.
        waitUntil("the account on the profile tab", () -> texts(main.getWindow().getDecorView()).contains("09120000001"));
    }

    /**
     * The field must refuse a number that is not eleven digits starting with 09, and no code
     * request may leave the phone.
     */
    @Test
    public void aNumberThatIsNotElevenDigitsFromZeroNineIsRefusedOnTheField() {
        MainActivity main = startApp(MainActivity.class);
        openLoginForm(main);
        EditText mobile = main.findViewById(R.id.edt_mobile);
        // "0812000000" has ten digits and starts with 08, so it fails both the length rule and the
        // prefix rule.
        mobile.setText("0812000000");
        main.findViewById(R.id.btn_submit).performClick();
        assertNotNull(mobile.getError());
        // A null last code means the server never received a code request for this number.
        assertNull(server.lastCode("0812000000"));
    }

    /**
     * The activity is recreated while the login request is still waiting for its answer, and the
     * late answer must not open the code screen over the new activity.
     */
    @Test
    public void aLoginSentJustBeforeTheScreenIsRecreatedOpensNoCodeScreenOverIt() {
        MainActivity main = startApp(MainActivity.class);
        openLoginForm(main);
        ((EditText) main.findViewById(R.id.edt_mobile)).setText("09120000001");
        // recreateBeforeTheAnswers runs the tap, then rebuilds the activity before the server's
        // answers are delivered; the rebuilt activity must show HomeFragment.
        screen(recreateBeforeTheAnswers(main, () -> main.findViewById(R.id.btn_submit).performClick()), HomeFragment.class);
        // The request itself still reached the server, so the answer really did arrive after the
        // recreation.
        assertNotNull(server.lastCode("09120000001"));
        // No activity was started from the old MainActivity once its answer came in.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * A wrong code brings up the server's message and saves no login, and the resend button stays
     * disabled until the SMS countdown has run out.
     */
    @Test
    public void aWrongCodeShowsTheServersMessageAndResendWaitsForTheCountdown() {
        MainActivity main = startApp(MainActivity.class);
        openLoginForm(main);
        ((EditText) main.findViewById(R.id.edt_mobile)).setText("09120000001");
        main.findViewById(R.id.btn_submit).performClick();
        LogInCodeActivity codeScreen = Phone.follow(main, LogInCodeActivity.class);
        String code = server.lastCode("09120000001");
        // Only the first digit is changed, so the wrong code keeps the same length: "1234" becomes
        // "2234" and "5678" becomes "1678".
        typeCode(codeScreen, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        assertEquals("کد وارد شده صحیح نمی باشد", dialogText());
        // The code screen saves the login under "dataVerify" only on success, so the key must be
        // absent here.
        assertFalse(PreferenceStore.getInstance().contains("dataVerify"));

        View resend = codeScreen.findViewById(R.id.btn_send_again);
        // The countdown service is started directly so that the main looper's clock drives it.
        Phone.startService(codeScreen, CountDownServiceSMS.class);
        // At four minutes the countdown has not finished, so resend is still disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertFalse(resend.isEnabled());
        // One more minute and a second, five minutes and one second in all, is enough for the
        // countdown to finish and enable resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(1));
        assertTrue(resend.isEnabled());
        resend.performClick();
        // A successful resend makes the server send a code that differs from the first one.
        waitUntil("a new code", () -> !code.equals(server.lastCode("09120000001")));
    }

    /**
     * Signs up through the seller role with the seller type at index 2 and the introducer code the
     * marketer search fills in, then checks that the stored user has that role, type, company name
     * and introducer code.
     */
    @Test
    public void signingUpAsASellerWithATypeAndThePopularMarketersCodeEndsLoggedInAsThatSeller() {
        MainActivity main = startApp(MainActivity.class);
        profileTab(main).findViewById(R.id.btn_signup).performClick();
        View roles = screen(main, SignupRoleFragment.class);
        // The role list loads from the server, so the test waits for the label before tapping it.
        waitUntil("the roles", () -> Phone.viewWithText(roles, "تاسیسات و تجهیزات و مصالح فروشان") != null);
        viewWithText(roles, "تاسیسات و تجهیزات و مصالح فروشان").performClick();
        roles.findViewById(R.id.btn_submit).performClick();

        View form = screen(main, SignUpFragment.class);
        Spinner types = form.findViewById(R.id.spn_seller);
        waitUntil("the seller types", () -> types.getAdapter() != null);
        // The type at index 2 of the spinner is the one the stored user must carry as sellerTypeId
        // "st2".
        assertEquals("مصالح ساختمانی", types.getAdapter().getItem(2));
        types.setSelection(2);
        // The marketer search button becomes visible only after a seller type has been chosen.
        waitUntil("the marketer search", () -> form.findViewById(R.id.btn_marketer).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.btn_marketer).performClick();
        EditText introducer = form.findViewById(R.id.edt_identifiercode);
        // Pressing the marketer search fills the introducer field with the code the server
        // returns; the field stays empty until that answer arrives.
        waitUntil("the popular marketer's code", () -> introducer.getText().length() > 0);
        ((EditText) form.findViewById(R.id.edt_name)).setText("کاوه");
        ((EditText) form.findViewById(R.id.edt_last_name)).setText("صالحی");
        EditText store = form.findViewById(R.id.edt_company_name);
        // The company name field is shown for this role, and its text is sent as companyName.
        assertTrue(store.isShown());
        store.setText("مصالح صالحی");
        ((EditText) form.findViewById(R.id.edt_mobile)).setText("09120000077");
        ((CheckBox) form.findViewById(R.id.checkBox_terms)).setChecked(true);
        form.findViewById(R.id.btn_submit).performClick();

        LogInCodeActivity codeScreen = Phone.follow(main, LogInCodeActivity.class);
        typeCode(codeScreen, server.lastCode("09120000077"));
        // A correct code takes the code screen on to a fresh MainActivity, which is where the
        // logged-in profile is checked.
        MainActivity loggedIn = Phone.follow(codeScreen, MainActivity.class);
        JsonObject user = server.user("09120000077");
        assertEquals("Seller", user.get("role").getAsString());
        assertEquals("st2", user.get("sellerTypeId").getAsString());
        assertEquals("مصالح صالحی", user.get("companyName").getAsString());
        assertEquals("50001", user.get("identifierCode").getAsString());
        View profile = profileTab(loggedIn);
        // The profile text the test waits for is the one shown for a seller whose documents are
        // not yet verified.
        waitUntil("the seller's profile", () -> texts(profile).contains("فروشنده احراز هویت نشده"));
    }

    /**
     * Signing up for a building job without picking the job's type stops at the form's warning
     * dialog, leaves no user on the server and still lets the activity be recreated back to home.
     */
    @Test
    public void aJobWithoutItsTypeIsStoppedWithTheFormsWarningAndNotRegistered() {
        MainActivity main = startApp(MainActivity.class);
        profileTab(main).findViewById(R.id.btn_signup).performClick();
        View roles = screen(main, SignupRoleFragment.class);
        waitUntil("the roles", () -> Phone.viewWithText(roles, "مشاغل ساختمان") != null);
        viewWithText(roles, "مشاغل ساختمان").performClick();
        roles.findViewById(R.id.btn_submit).performClick();

        View form = screen(main, SignUpFragment.class);
        Spinner types = form.findViewById(R.id.spn_job);
        // More than one item means the job categories have arrived; the spinner is left unchanged
        // so no type is chosen.
        waitUntil("the job categories", () -> types.getAdapter() != null && types.getAdapter().getCount() > 1);
        ((EditText) form.findViewById(R.id.edt_name)).setText("کاوه");
        ((EditText) form.findViewById(R.id.edt_last_name)).setText("صالحی");
        ((EditText) form.findViewById(R.id.edt_mobile)).setText("09120000078");
        ((CheckBox) form.findViewById(R.id.checkBox_terms)).setChecked(true);
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(dialogText().contains("نوع مشاغل ساختمانی"));
        // A null user means the form never sent the registration.
        assertNull(server.user("09120000078"));
        screen(recreate(main), HomeFragment.class);
    }

    @Test
    public void aMarketersPaidRegistrationReachesTheGatewayAndStaysUnpaid() {
        // With free marketer registration switched off, choosing the marketer role leads to the
        // package list instead of the sign-up form.
        server.settings().addProperty("isDisableFreeMarketerRegistration", true);
        MainActivity main = startApp(MainActivity.class);
        profileTab(main).findViewById(R.id.btn_signup).performClick();
        View roles = screen(main, SignupRoleFragment.class);
        waitUntil("the roles", () -> Phone.viewWithText(roles, "بازاریاب") != null);
        viewWithText(roles, "بازاریاب").performClick();
        roles.findViewById(R.id.btn_submit).performClick();

        RecyclerView packages = screen(main, MarketerPackageFragment.class).findViewById(R.id.rec_package_marketer);
        waitUntil("the packages", () -> packages.getChildCount() > 0);
        assertTrue(texts(packages).contains("بسته ثبت نام بازاریاب"));
        packages.getChildAt(0).findViewById(R.id.btn_buy).performClick();
        // Tapping buy opens a dialog that asks for the phone number the order is placed under.
        Dialog buy = ShadowDialog.getLatestDialog();
        ((EditText) buy.findViewById(R.id.edt_mobile)).setText("09120000079");
        buy.findViewById(R.id.btn_ok).performClick();

        // A one-element array lets the lambda store the intent it takes, because locals used in a
        // lambda must be effectively final.
        Intent[] gateway = new Intent[1];
        // getNextStartedActivity consumes the intent, so the lambda keeps it the moment it shows
        // up.
        waitUntil("the gateway page", () -> (gateway[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, gateway[0].getAction());
        // The gateway is opened as a browser link whose address begins with the app's pay redirect
        // URL followed by "OrderId=".
        assertTrue(gateway[0].getDataString().startsWith(Constants.payRedirectUrl + "OrderId="));
        // The order is found by its phone number; get() fails the test if the server holds no such
        // order.
        JsonObject order = server.rows("orders").stream().filter(o -> o.has("phoneNumber")
                && o.get("phoneNumber").getAsString().equals("09120000079")).findFirst().get();
        // The order's id must appear in the gateway address.
        assertTrue(gateway[0].getDataString().contains(order.get("id").getAsString()));
        assertFalse(order.get("isPaid").getAsBoolean());
    }

    /**
     * A logged-in user reaches the package screen from the home card; once the order under the
     * number is paid, reopening the screen leads to the sign-up form and registration stores the
     * number as a Marketer.
     */
    @Test
    public void aLoggedInUsersPaidMarketerOrderRegistersTheMarketerWithIt() {
        server.settings().addProperty("isDisableFreeMarketerRegistration", true);
        MainActivity main = logIn(startApp(MainActivity.class), "09120000001");
        screen(main, HomeFragment.class).findViewById(R.id.crd_marketer).performClick();
        RecyclerView packages = screen(main, MarketerPackageFragment.class).findViewById(R.id.rec_package_marketer);
        waitUntil("the packages", () -> packages.getChildCount() > 0);
        packages.getChildAt(0).findViewById(R.id.btn_buy).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        ((EditText) buy.findViewById(R.id.edt_mobile)).setText("09120000079");
        buy.findViewById(R.id.btn_ok).performClick();
        // The first visit only has to reach the gateway; the started intent is not checked again.
        waitUntil("the gateway page", () -> shadowOf(main).getNextStartedActivity() != null);

        // The gateway's stand-in leaves orders unpaid; here the order is paid in the meantime, and
        // the package screen opened again finds it.
        server.rows("orders").stream().filter(o -> o.has("phoneNumber")
                && o.get("phoneNumber").getAsString().equals("09120000079")).findFirst().get().addProperty("isPaid", true);
        // Popping the back stack returns to HomeFragment so the card can be tapped again.
        main.getSupportFragmentManager().popBackStack();
        screen(main, HomeFragment.class).findViewById(R.id.crd_marketer).performClick();
        // With the order paid, PaymentFragment is shown, and its continue button leads to the
        // sign-up form.
        screen(main, PaymentFragment.class).findViewById(R.id.btn_continue).performClick();
        View form = screen(main, SignUpFragment.class);
        ((EditText) form.findViewById(R.id.edt_name)).setText("کاوه");
        ((EditText) form.findViewById(R.id.edt_last_name)).setText("صالحی");
        ((EditText) form.findViewById(R.id.edt_mobile)).setText("09120000079");
        ((CheckBox) form.findViewById(R.id.checkBox_terms)).setChecked(true);
        form.findViewById(R.id.btn_submit).performClick();

        // Reaching the code screen means the registration was sent; the role is checked without
        // entering a code.
        Phone.follow(main, LogInCodeActivity.class);
        assertEquals("Marketer", server.user("09120000079").get("role").getAsString());
        // After registration, recreating the activity must land back on the home tab.
        screen(recreate(main), HomeFragment.class);
    }
}
