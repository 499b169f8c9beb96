package com.alveno.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alveno.apps.model.Content.Data;
import com.alveno.apps.ui.activity.MainActivity;

import org.junit.Test;

import app.prefs.PreferenceStore;

/** J3 and the account screens: log in, sign up, identity, contract, documents, dashboard. */
public class AccountTest extends AppTestBase {

    @Test
    public void logInWithTheSmsCodeEndsLoggedInWithTheProfileTabShowingTheAccount() {
        MainActivity main = logIn(startApp(MainActivity.class), "09120000001");
        Data login = PreferenceStore.getInstance().getObject("dataVerify", Data.class);
        assertNotNull(login.getAccessToken());
        main.findViewById(R.id.nav_far_load).performClick();
        waitUntil("the account on the profile tab", () -> texts(main.getWindow().getDecorView()).contains("09120000001"));
    }

    @Test
    public void aNumberThatIsNotElevenDigitsFromZeroNineIsRefusedOnTheField() {
        MainActivity main = startApp(MainActivity.class);
        main.findViewById(R.id.fab).performClick();
        waitUntil("the login offer", () -> main.findViewById(R.id.btn_login) != null);
        main.findViewById(R.id.btn_login).performClick();
        waitUntil("the login form", () -> main.findViewById(R.id.edt_mobile) != null);
        EditText mobile = main.findViewById(R.id.edt_mobile);
        mobile.setText("0812000000");
        main.findViewById(R.id.btn_submit).performClick();
        assertNotNull(mobile.getError());
        assertNull(server.lastCode("0812000000"));
    }
}
