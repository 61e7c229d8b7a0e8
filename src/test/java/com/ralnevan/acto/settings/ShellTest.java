/*
 * Runs the app's shell under Robolectric with the AppHost fake backend. Pushes are fed straight
 * into the messaging service, and results are read back from the shadow NotificationManager. Deep
 * links are fired at SplashActivity, and the test follows whichever activity it starts. Most tests
 * log in through LoginTest.logIn and then poll with AppHost.waitFor, because sync, routing and
 * backend calls land asynchronously and an early assertion would see stale state. Side effects are
 * checked in three shared places: the app database opened by BackendManager, SharedPreferences,
 * and the fake backend's JSON state.
 */
package com.ralnevan.acto.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.ralnevan.acto.AppHost;
import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.login.LoginTest;
import com.ralnevan.acto.ui.action_pack.MyActionPackFragment;
import com.ralnevan.acto.ui.fcm.MyFirebaseMessagingService;
import com.ralnevan.acto.ui.fcm.RegistrationIntentService;
import com.ralnevan.acto.ui.login.OnboardingActivity;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.ui.main.SplashActivity;
import com.ralnevan.acto.ui.messages.MessageDetailFragment;
import com.ralnevan.acto.ui.messages.MessagesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Push notifications, the push token, deep links, voice search, the rate prompt and the reachability strip. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.PlayServices.class)
public class ShellTest {

    /**
     * Returns the fragment that fills the main container, or null when none is attached; tests
     * poll its type to see which screen routing picked.
     */
    static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Each call builds a fresh service through Robolectric.setupService, so onCreate runs before
     * the message is handled. No notification block is set, so the service receives only these
     * data pairs. The sender string only labels the RemoteMessage.
     */
    static void push(Map<String, String> data) {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("acto@fcm").setData(data).build());
    }

    @Test
    public void pushesArePostedWithTheBadgeAndEachTapOpensTheScreenOfItsType() {
        LoginTest.logIn("anna@acme.test", "Secret123!");
        // The push is sent only once the login sync has written at least one Category row, so the
        // category tap below routes against stored data.
        AppHost.waitFor("learning sets stored", () -> DatabaseUtils.queryNumEntries(BackendManager.getInstance().openDatabase(), "Category") > 0);
        // Type 16 with category_id 11 is the category push. Its id 41 becomes the notification id
        // looked up below, and badge "3" should become the stored unread count.
        push(Map.of("title", "New in Onboarding", "badge", "3", "id", "41", "notification_type_id", "16",
                "category_id", "11", "user_notification_status_id", "900"));
        Context context = AppHost.context();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts under the push's id field; a null here means it used some other id.
        Notification notification = shadowOf(manager).getNotification(41);
        // A category's push carries the generic title.
        assertEquals(context.getString(R.string.quick_update), notification.extras.getString(Notification.EXTRA_TITLE));
        // The badge arrives as the string "3" and must be stored as the int 3. The default 0 makes
        // a missing write fail.
        assertEquals(3, UserManagement.getSharedPreferences(context).getInt("non_viewed_total_count", 0));
        // A message's push comes next; each tap keeps its own push's extras.
        push(Map.of("title", "Welcome aboard", "badge", "4", "id", "42", "notification_type_id", "4", "user_notification_status_id", "1"));

        // getSavedIntent unwraps the PendingIntent into the Intent the service built, so the test
        // can launch exactly what a tap would.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(11, tap.getIntExtra("category_id", 0));
        MainActivity main = AppHost.launch(MainActivity.class, tap);
        AppHost.waitFor("the category's packs", () -> screen(main) instanceof MyActionPackFragment);
        // Type 4 from the second push must come back as the notificationTypeID extra, and its
        // status id 1 selects the seeded message whose text is checked next.
        Intent messageTap = shadowOf(shadowOf(manager).getNotification(42).contentIntent).getSavedIntent();
        assertEquals(4, messageTap.getIntExtra("notificationTypeID", 0));
        MainActivity message = AppHost.launch(MainActivity.class, messageTap);
        AppHost.waitFor("the message", () -> screen(message) instanceof MessageDetailFragment
                && AppHost.texts(message).contains("Welcome aboard, Anna! Start with the Welcome pack."));
    }

    @Test
    public void aPushShowsItsBody() {
        // No login happens first, so this shows the service posts a notification even with no user
        // signed in; the body key ends up as EXTRA_TEXT.
        push(Map.of("title", "Coach", "body", "Your pitch was reviewed.", "id", "43", "notification_type_id", "4"));
        NotificationManager manager = (NotificationManager) AppHost.context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Your pitch was reviewed.", shadowOf(manager).getNotification(43).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void remoteWipeLogsTheUserOutAndDeletesTheirPacks() {
        LoginTest.logIn("anna@acme.test", "Secret123!");
        AppHost.waitFor("packs stored", () -> downloads() > 0);
        // Type 5 with user_id 1 is the wipe. The checks follow without any wait, so the wipe must
        // finish inside onMessageReceived.
        push(Map.of("title", "Signed out", "badge", "1", "user_id", "1", "notification_type_id", "5"));
        assertEquals(0, downloads());
        // The default 1 means only an explicit write of 0 passes.
        assertEquals(0, UserManagement.getSharedPreferences(AppHost.context()).getInt("login_status", 1));
    }

    private static long downloads() {
        // Counts the download rows of user 1 in the app database; the wipe must bring this to
        // zero.
        return DatabaseUtils.queryNumEntries(BackendManager.getInstance().openDatabase(), "UserActionPackDownload", "user_id = 1");
    }

    @Test
    public void pushTokenIsRegisteredWithTheBackend() {
        LoginTest.logIn("anna@acme.test", "Secret123!");
        // Counts user 1's device rows before registering, so the check expects exactly one new row
        // whatever login already registered.
        int before = AppHost.backend().state().where("user_devices", "user_id", 1).size();
        // handleIntent runs the service's work on the test thread; the backend answer is stored
        // later, hence the poll on device_id.
        Robolectric.buildIntentService(RegistrationIntentService.class, new Intent()).create().handleIntent();
        AppHost.waitFor("device stored", () -> UserManagement.getSharedPreferences(AppHost.context()).getInt("device_id", 0) != 0);
        assertEquals(before + 1, AppHost.backend().state().where("user_devices", "user_id", 1).size());
        // A non-empty token shows the token was saved alongside the device id.
        String token = UserManagement.getSharedPreferences(AppHost.context()).getString("device_token", "");
        assertTrue(token.length() > 0);
    }

    /**
     * Launches SplashActivity with an ACTION_VIEW intent, as a browser would. It waits until
     * Splash finishes after routing, then returns the activity Splash started; callers cast it to
     * the type they expect.
     */
    static Activity openLink(String link) {
        Activity splash = AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        AppHost.waitFor("link routed", splash::isFinishing);
        return AppHost.follow(splash);
    }

    @Test
    public void linkWithAnUnknownSaltOpensOnboarding() {
        // A salt the backend does not know falls back to onboarding rather than any in-app screen.
        assertTrue(openLink("https://acme.vendor.example/site/index?salt=0000000000000000") instanceof OnboardingActivity);
    }

    @Test
    public void signUpLinkWhenLoggedOutOpensOnboardingAtItsDomain() {
        // Logged out, the link's subdomain is saved as the DeepLink Domain and its token as token,
        // and the isFromExternalLinkSignUp flag is set.
        Activity next = openLink("https://acme.vendor.example/external-signup?role_token=role-acme-sales&token=invite-77");
        assertTrue(next instanceof OnboardingActivity);
        assertEquals("acme", next.getSharedPreferences("DeepLink", Context.MODE_PRIVATE).getString("Domain", ""));
        assertEquals("invite-77", next.getSharedPreferences("DeepLink", Context.MODE_PRIVATE).getString("token", ""));
        assertTrue(next.getSharedPreferences("DeepLink", Context.MODE_PRIVATE).getBoolean("isFromExternalLinkSignUp", false));
        // The domain screen offers the link's domain.
        assertEquals("acme", UserManagement.INSTANCE.getDomainSharedPreferences(next).getString("domain_name", ""));
    }

    @Test
    public void saltAndNavigateLinksWhenLoggedInOpenTheirScreens() {
        LoginTest.logIn("anna@acme.test", "Secret123!");
        // Expects type 16 with the category id, the same extras the category push produced, so
        // links and pushes share one routing path.
        Activity category = openLink("https://acme.vendor.example/user/myactionpacks?category_id=11&salt=a1f3c9e27b5d4f08");
        assertEquals(16, category.getIntent().getIntExtra("notificationTypeID", 0));
        assertEquals(11, category.getIntent().getIntExtra("category_id", 0));

        // A notification's link opens the caller's status on it: here a message's detail.
        MainActivity message = (MainActivity) openLink("https://acme.vendor.example/site/notification?notification_id=1&salt=a1f3c9e27b5d4f08");
        // The link's notification_id is turned into the caller's own status id, 1 here, which is
        // what MainActivity uses to open the detail.
        assertEquals(1, message.getIntent().getIntExtra("user_notification_status_id", 0));
        AppHost.waitFor("the message", () -> screen(message) instanceof MessageDetailFragment
                && AppHost.texts(message).contains("Welcome aboard, Anna! Start with the Welcome pack."));

        // The navigate token is resolved by the backend; this one leads to My action packs.
        MainActivity packs = (MainActivity) openLink("https://acme.vendor.example/external-link/navigate?token=lnk-learn-all");
        AppHost.waitFor("my action packs", () -> screen(packs) instanceof MyActionPackFragment);

        // An unknown token keeps the user on Splash. The wait passes only when the latest dialog
        // is a SweetAlertDialog carrying the refusal text.
        Activity splash = AppHost.launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://acme.vendor.example/external-link/navigate?token=no-such-link")));
        AppHost.waitFor("link refused", () -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && "This link is not valid.".equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText()));
    }

    @Test
    public void voiceSearchHandsTheRecognizedTextToTheScreensSearch() {
        MainActivity main = LoginTest.logIn("anna@acme.test", "Secret123!");
        // Granting RECORD_AUDIO first lets the microphone click open the voice dialog instead of
        // asking for the permission.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ((ListView) main.findViewById(R.id.drawer_list)).performItemClick(null, 6, 6);
        // Drawer row 6 opens Messages. The test also waits for its view, since the lookups below
        // need it.
        AppHost.waitFor("messages", () -> screen(main) instanceof MessagesFragment && screen(main).getView() != null);
        // Calls the fragment's menu handler directly with a fake item to open its search bar; no
        // toolbar click is involved.
        screen(main).onOptionsItemSelected(new RoboMenuItem(R.id.search_buttom_notification));
        View microphone = screen(main).requireView().findViewById(R.id.btnVoiceSearch);
        assertEquals(View.VISIBLE, microphone.getVisibility());
        microphone.performClick();
        AppHost.idle();
        // The voice dialog is found by its fragment tag, after idling lets the click's transaction
        // commit.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("VoiceSearchDialog"));

        Bundle results = new Bundle();
        // Two candidates are given and only "safety" is expected in the field, so the first,
        // top-ranked result is the one used.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(java.util.List.of("safety", "safely")));
        // Delivers the results to the listener of the most recently created recognizer, which is
        // the one the dialog started.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        AppHost.waitFor("search text", () -> "safety".equals(((EditText) screen(main).requireView().findViewById(R.id.searchEditText)).getText().toString()));
        // The dialog removes itself once it has passed on the text.
        AppHost.waitFor("dialog closed", () -> main.getSupportFragmentManager().findFragmentByTag("VoiceSearchDialog") == null);
    }

    @Test
    public void ratePromptShowsFromTheSecondLaunchTwoDaysOn() {
        MainActivity first = LoginTest.logIn("anna@acme.test", "Secret123!");
        // On the first launch no prompt shows.
        assertNull(rateDialog());
        // Two days pass before the next launch.
        first.getSharedPreferences("apprater", 0).edit()
                .putLong("date_firstlaunch", System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000).apply();
        // Launches again after backdating the first launch, so this launch counts as the second
        // one and falls past the two-day threshold.
        AppHost.launch(MainActivity.class, new Intent());
        assertNotNull(rateDialog());
    }

    @Test
    public void declinedRatePromptIsNotShownAgain() {
        MainActivity first = LoginTest.logIn("anna@acme.test", "Secret123!");
        // 3L*24*60*60*1000 is 259,200,000 ms, or three days, which clears the two-day threshold by
        // a day.
        first.getSharedPreferences("apprater", 0).edit()
                .putLong("date_firstlaunch", System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000).apply();
        AppHost.launch(MainActivity.class, new Intent());
        // Cancel is the decline choice. Idling lets it be saved before the third launch.
        rateDialog().getButton(SweetAlertDialog.BUTTON_CANCEL).performClick();
        AppHost.idle();
        AppHost.launch(MainActivity.class, new Intent());
        // The dates still qualify, so only the saved decline can keep the prompt away.
        assertNull(rateDialog());
    }

    /**
     * Returns the first shown SweetAlertDialog that is still showing and has the rate title, or
     * null. Dialogs that were dismissed on earlier launches do not count.
     */
    private static SweetAlertDialog rateDialog() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SweetAlertDialog && dialog.isShowing() && "Rate ACTO App".equals(((SweetAlertDialog) dialog).getTitleText())) {
                return (SweetAlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void reachabilityStripShowsWhileTheBackendDoesNotAnswer() {
        MainActivity main = LoginTest.logIn("anna@acme.test", "Secret123!");
        // Waiting first for the strip to hide proves the backend was reachable, so the later
        // VISIBLE is caused by the changed URL.
        AppHost.waitFor("backend reached", () -> main.findViewById(R.id.reachability_indicator).getVisibility() == View.GONE);
        // Keeps the current URL so it can be restored afterwards.
        String url = System.getProperty(BackendManager.BACKEND_URL_PROPERTY);
        // Points requests at a loopback port the test expects not to answer.
        System.setProperty(BackendManager.BACKEND_URL_PROPERTY, "http://127.0.0.1:9/");
        try {
            // The user leaves the app and comes back.
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            // Pausing and resuming runs the activity's resume path again, which is where the strip
            // is rechecked.
            instrumentation.callActivityOnPause(main);
            instrumentation.callActivityOnResume(main);
            AppHost.waitFor("strip shown", () -> main.findViewById(R.id.reachability_indicator).getVisibility() == View.VISIBLE);
        } finally {
            // Restoring the URL in finally keeps later tests in the same JVM on the fake backend,
            // even when the wait fails.
            System.setProperty(BackendManager.BACKEND_URL_PROPERTY, url);
        }
    }
}
