/*
 * Walks the entry screens against a local AppServer. The splash screen routes to home or sign-up
 * depending on the stored registered flag. Sign-up validates email, password, confirmation and the
 * policy checkbox, then registers with the server and stores the returned user id. Log-in checks
 * its fields, reports a wrong password and opens home on success. setUp grants READ_PHONE_STATE,
 * points the app at a fresh server with no user id, and fixes the location that sign-up sends.
 * fillSignUp builds a fresh RegistrationActivity and fills it, so each validation case starts from
 * clean fields.
 */
package com.zenderia.redsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import servers.AppServer;
import unnamed.BatteryHelper;
import unnamed.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class EntryFlowTest {

    private Application app;
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The entry screens need READ_PHONE_STATE. Granting it up front keeps a permission request
        // out of the flow.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        server = new AppServer();
        // No user id at start, so the server hands out the first id, "1", on sign-up.
        TestSupport.useServer(server.getBaseUrl(), null);
        TestSupport.setLocation(51.5, -0.12);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private RegistrationActivity fillSignUp(String email, String password, String confirm, boolean policy) {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(activity, R.id.email_id_et, email);
        type(activity, R.id.password_et, password);
        type(activity, R.id.confirm_password_et, confirm);
        ((CheckBox) activity.findViewById(R.id.privacy_policy_check)).setChecked(policy);
        return activity;
    }

    @Test
    public void theSplashSendsARegisteredUserHome() {
        // The default shared preferences file is named after the package with "_preferences".
        // Setting registered there makes the splash skip sign-up.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putBoolean("registered", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash waits before moving on, and two seconds of looper time lets that delay pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next;
        do {
            next = nextStarted();
        } while (next != null && next.getComponent().getClassName().contains("Service"));
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** The app as a new user starts it: the launcher, sign-up, then the home screen's tiles. */
    @Test
    public void theLauncherLeadsANewUserThroughSignUpToTheHomeTiles() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RegistrationActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        RegistrationActivity activity = fillSignUp("ann@example.com", "secret1", "secret1", true);
        activity.findViewById(R.id.start_protecting_tv).performClick();
        TestSupport.waitUntil(activity::isFinishing);

        BatteryHelper helper = new BatteryHelper(app);
        assertTrue(helper.isRegistered());
        // The user id stored locally must be the one the server returned. Its record is then read
        // back under that same id, with the email and the latitude 51.5 from setUp.
        assertEquals("1", helper.getUserId());
        Map<String, String> account = server.getRecords("Registration.php", "1").get(0);
        assertEquals("ann@example.com", account.get("email"));
        assertEquals("51.5", account.get("latitude"));
        Intent next;
        do {
            next = nextStarted();
        } while (next != null && !next.getComponent().getClassName().equals(HomeActivity.class.getName()));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A nonzero height shows the home tiles were actually laid out, not only inflated.
        assertTrue(home.findViewById(R.id.quick_scan_ll).getHeight() > 0);
    }

    @Test
    public void signUpChecksEachFieldAndThePolicyInTurn() throws Exception {
        // Each case fixes one field at a time, so each error shows which check comes first: empty
        // email, malformed email, a password under five characters, then mismatch.
        RegistrationActivity activity = fillSignUp("", "secret1", "secret1", true);
        activity.findViewById(R.id.start_protecting_tv).performClick();
        assertEquals("Email should not be Empty", ((EditText) activity.findViewById(R.id.email_id_et)).getError().toString());

        activity = fillSignUp("ann@", "secret1", "secret1", true);
        activity.findViewById(R.id.start_protecting_tv).performClick();
        assertEquals("Invalid Email Address", ((EditText) activity.findViewById(R.id.email_id_et)).getError().toString());

        activity = fillSignUp("ann@example.com", "abc", "abc", true);
        activity.findViewById(R.id.start_protecting_tv).performClick();
        assertEquals("Password shoulde be atleas 5 digits",
                ((EditText) activity.findViewById(R.id.password_et)).getError().toString());

        activity = fillSignUp("ann@example.com", "secret1", "secret2", true);
        activity.findViewById(R.id.start_protecting_tv).performClick();
        assertEquals("Password not match", ((EditText) activity.findViewById(R.id.confirm_password_et)).getError().toString());
        EditText confirm = activity.findViewById(R.id.confirm_password_et);
        // After the mismatch, the confirm field must get focus within two seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(confirm.isFocused());

        activity = fillSignUp("ann@example.com", "secret1", "secret1", false);
        activity.findViewById(R.id.start_protecting_tv).performClick();
        assertEquals("Please Accept the Policy", ShadowToast.getTextOfLatestToast());
        // A refused policy shows a toast and sends nothing, so no record exists under id "1".
        assertTrue(server.getRecords("Registration.php", "1").isEmpty());

        activity.findViewById(R.id.login_tv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.privacy_policy_text_tv).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logInWithTheRightPasswordOpensHomeAndWithAWrongOneSaysSo() throws Exception {
        RegistrationActivity signUp = fillSignUp("bob@example.com", "secret1", "secret1", true);
        signUp.findViewById(R.id.start_protecting_tv).performClick();
        TestSupport.waitUntil(signUp::isFinishing);
        // Clearing the preferences removes the registered flag and user id left by sign-up. Only
        // the server URL is written back, so log-in still reaches the same server.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().clear()
                .putString("server_url", server.getBaseUrl()).commit();

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.email_id_et, "bob@example.com");
        type(activity, R.id.password_et, "guess");
        activity.findViewById(R.id.start_protecting_tv).performClick();
        TestSupport.waitUntil(() -> "Wrong Email or Password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // A failed log-in keeps the screen open and stores no user id.
        assertNull(new BatteryHelper(app).getUserId());
        // The address field of the log-in request is kept so the retry below can be compared with
        // it.
        String address = LoginActivity.getUserInfo(activity).getFields().get("address");

        // a second try on the same screen sends the same address
        type(activity, R.id.password_et, "secret1");
        activity.findViewById(R.id.start_protecting_tv).performClick();
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals(address, LoginActivity.getUserInfo(activity).getFields().get("address"));
        assertEquals("1", new BatteryHelper(app).getUserId());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logInChecksItsFieldsAndBackGoesToSignUp() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Log-in validation reports one problem per tap, by toast, in this order: missing email,
        // invalid email, missing password.
        activity.findViewById(R.id.start_protecting_tv).performClick();
        assertEquals("Enter The Email Id", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.email_id_et, "bob");
        activity.findViewById(R.id.start_protecting_tv).performClick();
        assertEquals("Enter a Valid Emailid..", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.email_id_et, "bob@example.com");
        activity.findViewById(R.id.start_protecting_tv).performClick();
        assertEquals("Enter The Password", ShadowToast.getTextOfLatestToast());

        // Back from log-in goes forward to sign-up and finishes log-in, rather than only closing
        // it.
        activity.onBackPressed();
        assertEquals(RegistrationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
