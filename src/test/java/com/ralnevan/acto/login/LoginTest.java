/*
 * Drives the onboarding screens of the app in Robolectric against the stub backend, checking
 * launch routing, warnings, login, sign-up and password reset. The static helpers click views by
 * id, type into fields, read the fragment in the container and read the latest alert's text, and
 * enterEmail and logIn chain them into the shared path from the welcome screen. Most tests call
 * enterEmail, wait for the fragment that the e-mail leads to, then act on it. Some check the
 * backend's stored state or shared preferences as well as the screen. logIn is public and is used
 * here to reach MainActivity.
 */
package com.ralnevan.acto.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralnevan.acto.AppHost;
import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.ui.login.LoginEmailPWDFragment;
import com.ralnevan.acto.ui.login.OnboardingActivity;
import com.ralnevan.acto.ui.login.SignUpEmailFragment;
import com.ralnevan.acto.ui.login.UserDetailsFragment;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.ui.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** The start path: launch routing, domain, e-mail, password, sign-up and forgot password, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.PlayServices.class)
public class LoginTest {

    /**
     * Every click is followed by AppHost.idle(), so callers can read the screen right after a
     * click without settling it themselves.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppHost.idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns whichever fragment currently fills R.id.container; the tests poll this with
     * instanceof to learn which onboarding step is showing.
     */
    static Fragment screen(OnboardingActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Gives null unless the latest dialog is a SweetAlertDialog that is still showing, so an
     * assertEquals against an expected message fails when no alert is up rather than matching a
     * dismissed one.
     */
    static String warning() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof SweetAlertDialog && dialog.isShowing() ? ((SweetAlertDialog) dialog).getContentText() : null;
    }

    /** Welcome → Start → domain → e-mail → Next; returns on the screen the e-mail leads to. */
    static OnboardingActivity enterEmail(String domain, String email) {
        // Each call launches a fresh OnboardingActivity, so a test can call this, or logIn, again
        // after an earlier attempt.
        OnboardingActivity activity = AppHost.launch(OnboardingActivity.class, new Intent());
        click(activity, R.id.start_button);
        type(activity, R.id.domain_text, domain);
        click(activity, R.id.button_continue);
        // The e-mail field appears only after the domain step, so typing before this wait would
        // fail to find the view.
        AppHost.waitFor("e-mail screen", () -> activity.findViewById(R.id.fl_email) != null);
        type(activity, R.id.fl_email, email);
        // Returns without waiting, because the next screen depends on the e-mail: a known address
        // leads to the password fragment and a new one to the sign-up fragment.
        click(activity, R.id.fl_next);
        return activity;
    }

    /** Logs in through the screens and returns the MainActivity it opens. */
    public static MainActivity logIn(String email, String password) {
        OnboardingActivity activity = enterEmail("acme", email);
        // The wait is needed because typing into txt_password before the fragment shows would not
        // find the field.
        AppHost.waitFor("password screen", () -> screen(activity) instanceof LoginEmailPWDFragment);
        type(activity, R.id.txt_password, password);
        click(activity, R.id.btnLogin);
        // A successful login finishes the onboarding activity; follow then gives the activity it
        // started, which must be MainActivity or the cast fails.
        AppHost.waitFor("main screen", () -> activity.isFinishing());
        return (MainActivity) AppHost.follow(activity);
    }

    @Test
    public void launchOpensOnboardingWhenLoggedOut() {
        // With no prior login in this test, the splash screen must route to onboarding.
        Activity splash = AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(AppHost.follow(splash) instanceof OnboardingActivity);
    }

    @Test
    public void launchOpensMainWhenLoggedIn() {
        // Logging in first leaves stored login state behind, so the following splash launch must
        // route to MainActivity instead.
        logIn("anna@acme.test", "Secret123!");
        Activity splash = AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(AppHost.follow(splash) instanceof MainActivity);
    }

    @Test
    public void emptyDomainIsWarned() {
        OnboardingActivity activity = AppHost.launch(OnboardingActivity.class, new Intent());
        click(activity, R.id.start_button);
        // Continue is clicked with the domain field left empty, which must raise the domain
        // warning.
        click(activity, R.id.button_continue);
        assertEquals(activity.getString(R.string.please_enter_domain), warning());
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneReachesMain() {
        OnboardingActivity activity = enterEmail("acme", "anna@acme.test");
        AppHost.waitFor("password screen", () -> screen(activity) instanceof LoginEmailPWDFragment);
        type(activity, R.id.txt_password, "wrong-password");
        click(activity, R.id.btnLogin);
        // The login error may show asynchronously, so the test waits for the alert text rather
        // than asserting at once.
        AppHost.waitFor("login error", () -> activity.getString(R.string.invalid_user_name_password).equals(warning()));
        // login_status must still be 0 after the refused attempt; the default of 0 also passes if
        // the key was never written.
        assertEquals(0, UserManagement.getSharedPreferences(activity).getInt("login_status", 0));

        // The right password is tried in a separate onboarding activity through logIn, which then
        // checks the drawer and the e-mail stored in preferences.
        MainActivity main = logIn("anna@acme.test", "Secret123!");
        assertNotNull(main.findViewById(R.id.drawer_list));
        assertEquals("anna@acme.test", UserManagement.getSharedPreferences(main).getString("user_email", ""));
    }

    @Test
    public void leavingAndComingBackKeepsThePasswordScreen() {
        OnboardingActivity activity = enterEmail("acme", "anna@acme.test");
        AppHost.waitFor("password screen", () -> screen(activity) instanceof LoginEmailPWDFragment);
        // The user leaves the app and comes back.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing and resuming through Instrumentation runs the activity's lifecycle callbacks,
        // and the container must still hold the password fragment afterwards.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        AppHost.idle();
        assertTrue(screen(activity) instanceof LoginEmailPWDFragment);
    }

    @Test
    public void offlineLoginOfAnEmailNeverSignedInHereIsRefused() {
        OnboardingActivity activity = enterEmail("acme", "ben@acme.test");
        AppHost.waitFor("password screen", () -> screen(activity) instanceof LoginEmailPWDFragment);
        // The connection drops.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The network was set to none just before, and the refusal is asserted without any wait,
        // so the alert must already be showing once the click has settled.
        type(activity, R.id.txt_password, "Passw0rd!");
        click(activity, R.id.btnLogin);
        assertEquals(activity.getString(R.string.invalid_user_name_password), warning());
    }

    @Test
    public void signUpWithANewEmail() {
        OnboardingActivity activity = enterEmail("acme", "newcomer@acme.test");
        AppHost.waitFor("sign-up screen", () -> screen(activity) instanceof SignUpEmailFragment);
        type(activity, R.id.txt_password, "NewPass99");
        // The confirmation differs from the password by one character, which must give the
        // mismatch warning and keep the sign-up screen.
        type(activity, R.id.txt_confirm_password, "NewPass98");
        click(activity, R.id.btnSignUp);
        assertEquals(activity.getString(R.string.passwords_not_match), warning());

        type(activity, R.id.txt_confirm_password, "NewPass99");
        click(activity, R.id.btnSignUp);
        AppHost.waitFor("user details", () -> screen(activity) instanceof UserDetailsFragment);
        // The flag is ORed over every user in the backend's users list, so the test passes if any
        // stored user has the new e-mail.
        boolean stored = false;
        for (JsonElement user : AppHost.backend().state().list("users")) {
            stored |= "newcomer@acme.test".equals(user.getAsJsonObject().get("email").getAsString());
        }
        assertTrue(stored);
    }

    @Test
    public void signUpCarriesAPhotoTakenByACameraApp() throws Exception {
        OnboardingActivity activity = enterEmail("acme", "newcomer@acme.test");
        // The camera app is installed before the sign-up screen shows, so it is ready to answer
        // when the profile image is tapped.
        AppHost.installCamera(activity, MediaStore.ACTION_IMAGE_CAPTURE);
        AppHost.waitFor("sign-up screen", () -> screen(activity) instanceof SignUpEmailFragment);
        type(activity, R.id.txt_password, "NewPass99");
        type(activity, R.id.txt_confirm_password, "NewPass99");
        click(activity, R.id.btnSignUp);
        AppHost.waitFor("user details", () -> screen(activity) instanceof UserDetailsFragment);
        UserDetailsFragment details = (UserDetailsFragment) screen(activity);
        click(activity, R.id.imgUserProfile);
        // The captured bytes are the ASCII of "selfie", which is what the final assertion expects
        // back from the upload.
        AppHost.capture(activity, "selfie".getBytes());
        // The result is delivered straight to the fragment with request code 100, RESULT_OK and no
        // data Intent.
        details.onActivityResult(100, Activity.RESULT_OK, null);
        type(activity, R.id.etFirstName, "Nora");
        type(activity, R.id.etLasName, "Newcomer");
        click(activity, R.id.btnFinish);
        // The user object is fetched once from the backend state; the wait below polls this same
        // object for the picture key.
        JsonObject user = AppHost.backend().state().userByEmail(1, "newcomer@acme.test");
        AppHost.waitFor("photo stored", () -> user.has("profile_picture_url"));
        String url = user.get("profile_picture_url").getAsString();
        // Reading the upload at the stored URL must give back the captured bytes as the string
        // "selfie".
        assertEquals("selfie", AppHost.uploaded(url));
    }

    @Test
    public void forgotPasswordSendsInstructions() {
        OnboardingActivity activity = enterEmail("acme", "ben@acme.test");
        AppHost.waitFor("password screen", () -> screen(activity) instanceof LoginEmailPWDFragment);
        // After switching to forgot password, the same btnLogin id serves as the submit button of
        // the reset form.
        click(activity, R.id.forgot_password);
        type(activity, R.id.txt_email, "ben@acme.test");
        click(activity, R.id.btnLogin);
        // This checks the alert's title, not its content text, which is why warning() is not used
        // here.
        AppHost.waitFor("instructions", () -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && activity.getString(R.string.instructions_sent).equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText()));
    }
}
