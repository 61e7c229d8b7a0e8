/*
 * Robolectric tests of the settings menu and the screens it opens, run against the stub backend.
 * Each test logs in through LoginTest, opens the settings from drawer row 7 with openSettings,
 * then reads and taps menu rows by their label with rows and tapRow. Effects are checked on
 * screen, through the current fragment in the container and the text of the showing
 * SweetAlertDialog, and in the backend's user rows. The static helpers keep no state of their own
 * and act only on the MainActivity passed to them. openSettings must run before the others, and
 * openProfile only works for Ben, because it waits for his first name.
 */
package com.ralnevan.acto.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralnevan.acto.AppHost;
import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.login.LoginTest;
import com.ralnevan.acto.controllers.setting.AboutFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GeneralWebFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.IntercomSupportMainFragment;
import com.ralnevan.acto.ui.fcm.RegistrationIntentService;
import com.ralnevan.acto.ui.login.OnboardingActivity;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.ui.setting.EmailSignature;
import com.ralnevan.acto.ui.setting.LeaderBoardDetailFragment;
import com.ralnevan.acto.ui.setting.NotificationPermissionFragment;
import com.ralnevan.acto.ui.setting.ProfileFragment;
import com.ralnevan.acto.ui.setting.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import jp.wasabeef.richeditor.RichEditor;
import zendesk.messaging.MessagingActivity;

/** The settings menu and its screens, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.PlayServices.class)
public class SettingsTest {

    /**
     * The fragment currently shown in the main container; tests compare its class to see which
     * screen is open.
     */
    static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The stub backend's user row; the assertions treat id 1 as Anna and id 2 as Ben.
     */
    static JsonObject user(int id) {
        return AppHost.backend().state().user(id);
    }

    /** Logs in and opens the settings through the drawer's settings row. */
    static MainActivity openSettings(String email, String password) {
        MainActivity main = LoginTest.logIn(email, password);
        // The menu reads the user's permissions, fetched as the app opens.
        AppHost.waitFor("permissions", () -> !UserManagement.getUserMyResourcesPermission(main).isEmpty());
        ListView drawer = main.findViewById(R.id.drawer_list);
        // Drawer position 7 is the settings row; no row view is passed, only the position and id.
        drawer.performItemClick(null, 7, 7);
        // Both conditions are needed: the fragment can be attached before its menu list exists.
        AppHost.waitFor("settings", () -> screen(main) instanceof SettingsFragment && main.findViewById(R.id.settingMenuRecyclerView) != null);
        return main;
    }

    /** The labels of the shown menu (the settings' or the about screen's), once laid out. */
    static List<String> rows(MainActivity main) {
        // Waits until the first row has a view holder, which means the list has been laid out.
        AppHost.waitFor("menu", () -> screen(main).getView() != null && ((RecyclerView) screen(main).requireView()
                .findViewById(R.id.settingMenuRecyclerView)).findViewHolderForAdapterPosition(0) != null);
        RecyclerView rows = screen(main).requireView().findViewById(R.id.settingMenuRecyclerView);
        List<String> labels = new ArrayList<>();
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so this
        // loop needs every menu row on screen at once.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            labels.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtMenuName)).getText().toString());
        }
        return labels;
    }

    static void tapRow(MainActivity main, int label) {
        // Finds the row by its localized label, so the test does not depend on the menu's position
        // order; a missing label gives -1.
        int index = rows(main).indexOf(main.getString(label));
        RecyclerView rows = screen(main).requireView().findViewById(R.id.settingMenuRecyclerView);
        rows.findViewHolderForAdapterPosition(index).itemView.performClick();
        AppHost.idle();
    }

    static String sweetText() {
        // Returns the content only while the newest dialog is a showing SweetAlertDialog,
        // otherwise null. Callers that compare with equals therefore keep waiting until the right
        // dialog appears.
        return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText() : null;
    }

    static ProfileFragment openProfile(MainActivity main) {
        tapRow(main, R.string.profile);
        // Waits for "Ben" in the first name field, which shows that the profile has been loaded
        // from the server.
        AppHost.waitFor("profile", () -> screen(main) instanceof ProfileFragment
                && "Ben".equals(((EditText) main.findViewById(R.id.fp_user_first_name)).getText().toString()));
        return (ProfileFragment) screen(main);
    }

    @Test
    public void profileShowsTheUserAndChangesNames() {
        MainActivity main = openSettings("ben@acme.test", "Passw0rd!");
        // Ben's full menu in its shown order: eight rows.
        assertEquals(List.of(main.getString(R.string.profile), main.getString(R.string.notifications), main.getString(R.string.app_language),
                main.getString(R.string.about), main.getString(R.string.help_center), main.getString(R.string.faqs),
                main.getString(R.string.clean_cache), main.getString(R.string.pref_title_log_out)), rows(main));
        openProfile(main);
        assertEquals("ben@acme.test", ((EditText) main.findViewById(R.id.fp_user_email)).getText().toString());
        // Ben is in two groups: they are listed, and his leaderboard card shows his rank.
        AppHost.waitFor("groups and rank", () -> ((RecyclerView) main.findViewById(R.id.fp_group_name_list)).getAdapter() != null
                && ((TextView) main.findViewById(R.id.txtFullName)).getText().toString().equals("Ben Carter"));
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.fp_group_name_list)).getAdapter().getItemCount());
        // The rank text carries a trailing space, so it is compared exactly.
        assertEquals("#2 ", ((TextView) main.findViewById(R.id.txtItemCountProfile)).getText().toString());

        ((EditText) main.findViewById(R.id.fp_user_first_name)).setText("Benjamin");
        // Saves the edited first name; the backend keeps the full name joined from the first and
        // last names.
        main.findViewById(R.id.fp_update_user_details).performClick();
        AppHost.waitFor("names saved", () -> main.getString(R.string.updated_success).equals(sweetText()));
        assertEquals("Benjamin Carter", user(2).get("full_name").getAsString());
        // The new first name must also be written to the local preferences, not only to the
        // server.
        assertEquals("Benjamin", UserManagement.getSharedPreferences(main).getString("user_first_name", ""));
    }

    @Test
    public void pickedPhotoIsUploadedAsTheProfilePicture() throws Exception {
        MainActivity main = openSettings("ben@acme.test", "Passw0rd!");
        openProfile(main);
        // Tapping the icon starts a chooser for a result, which the shadow records instead of
        // launching.
        main.findViewById(R.id.fp_init_icon).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        File photo = new File(main.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 4 by 4 PNG is written to the cache, so the app has a decodable image to
            // upload.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the chooser's result with the file's URI, as a gallery app would.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppHost.waitFor("photo saved", () -> main.getString(R.string.updated_success).equals(sweetText()));
        String url = user(2).get("profile_picture_url").getAsString();
        // The uploaded URL keeps the file name, and the same URL must be stored in the
        // preferences.
        assertTrue(url.contains("me.png"));
        assertEquals(url, UserManagement.getSharedPreferences(main).getString("profile_picture_url", ""));
    }

    @Test
    public void photoTakenByACameraAppIsUploadedAsTheProfilePicture() throws Exception {
        MainActivity main = openSettings("ben@acme.test", "Passw0rd!");
        // Registers an activity for ACTION_IMAGE_CAPTURE, so the profile offers a camera instead
        // of only the gallery.
        AppHost.installCamera(main, MediaStore.ACTION_IMAGE_CAPTURE);
        ProfileFragment profile = openProfile(main);
        main.findViewById(R.id.fp_init_icon).performClick();
        // Writes the given bytes as the camera's captured photo.
        AppHost.capture(main, "selfie".getBytes());
        // Delivers the result straight to the fragment with request code 100 and no data Intent.
        profile.onActivityResult(100, Activity.RESULT_OK, null);
        AppHost.waitFor("photo saved", () -> main.getString(R.string.updated_success).equals(sweetText()));
        String url = user(2).get("profile_picture_url").getAsString();
        // The stored upload must contain exactly the captured bytes.
        assertEquals("selfie", AppHost.uploaded(url));
    }

    @Test
    public void aWrongCurrentPasswordIsRefusedAndTheRightOneChangesIt() {
        MainActivity main = openSettings("ben@acme.test", "Passw0rd!");
        openProfile(main);
        main.findViewById(R.id.txtResetPassword).performClick();
        // The same dialog and fields are reused for the second attempt, where only the current
        // password changes.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.txtUserCurrentPassword)).setText("not-my-password");
        ((EditText) dialog.findViewById(R.id.txtUserNewPassword)).setText("NewSecret88");
        ((EditText) dialog.findViewById(R.id.txtUserConfirmPassword)).setText("NewSecret88");
        dialog.findViewById(R.id.btnUserPasswordUpdate).performClick();
        AppHost.waitFor("refusal", () -> main.getString(R.string.current_password_not_match).equals(sweetText()));
        // After the refusal the backend must still hold the old password.
        assertEquals("Passw0rd!", user(2).get("password").getAsString());

        ((EditText) dialog.findViewById(R.id.txtUserCurrentPassword)).setText("Passw0rd!");
        dialog.findViewById(R.id.btnUserPasswordUpdate).performClick();
        AppHost.waitFor("password changed", () -> main.getString(R.string.password_updated).equals(sweetText()));
        assertEquals("NewSecret88", user(2).get("password").getAsString());
    }

    @Test
    public void leaderboardSortsByTheChosenScore() {
        // Ben has submitted feedback (in a pack since taken away) but completed no action; Anna the other way round.
        JsonObject download = new JsonObject();
        // The row goes into the backend before login: 9 submitted feedbacks in an inactive
        // download for Ben, and no completed actions.
        download.addProperty("user_id", 2);
        download.addProperty("feedbacks_submitted", 9);
        download.addProperty("active", 0);
        AppHost.backend().state().list("user_action_pack_downloads").add(download);
        MainActivity main = openSettings("ben@acme.test", "Passw0rd!");
        openProfile(main).requireView().findViewById(R.id.txtViewList).performClick();
        AppHost.waitFor("leaderboard", () -> screen(main) instanceof LeaderBoardDetailFragment
                && ((RecyclerView) main.findViewById(R.id.listviewLeaderBoard)).getAdapter() != null);
        RecyclerView list = main.findViewById(R.id.listviewLeaderBoard);
        // Under the default score Ben leads.
        assertEquals("Ben Carter", nameAt(list, 0));
        // Selects the learning score filter through the fragment's options handler, then idles so
        // the list re-sorts.
        screen(main).onOptionsItemSelected(new RoboMenuItem(R.id.filter_learning_score));
        AppHost.idle();
        assertEquals("Anna Berg", nameAt(list, 0));
        int annasActions = 0;
        // Sums Anna's actions_completed over all her download rows, counting a missing field as 0.
        for (JsonObject row : AppHost.backend().state().where("user_action_pack_downloads", "user_id", 1)) {
            annasActions += row.has("actions_completed") ? row.get("actions_completed").getAsInt() : 0;
        }
        // The shown score is ten times the sum; for example, 3 completed actions show as "30".
        assertEquals(String.valueOf(annasActions * 10), ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtScore)).getText().toString());
        assertEquals(main.getString(R.string.learning_score), main.getSupportActionBar().getTitle().toString());
    }

    private static String nameAt(RecyclerView list, int position) {
        // The row must be laid out, otherwise the view holder lookup gives null.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtFullName)).getText().toString();
    }

    @Test
    public void emailSignatureIsLoadedAndSaved() {
        MainActivity main = openSettings("anna@acme.test", "Secret123!");
        tapRow(main, R.string.profile);
        AppHost.waitFor("profile", () -> main.findViewById(R.id.txtEmailSignature) != null);
        main.findViewById(R.id.txtEmailSignature).performClick();
        AppHost.waitFor("signature", () -> screen(main) instanceof EmailSignature);
        RichEditor editor = main.findViewById(R.id.txtUserEmailSign);
        // The editor must first show the signature that is stored on the server.
        AppHost.waitFor("stored signature", () -> "Anna Berg, Acme Sales".equals(editor.getHtml()));
        // Sets HTML with a non-breaking space entity; the saved value drops it, so "AnnaBerg" is
        // expected.
        editor.setHtml("Anna&nbsp;Berg, Sales lead");
        main.findViewById(R.id.btnUserDetailUpdate).performClick();
        AppHost.waitFor("saved", () -> main.getString(R.string.email_sign_updated).equals(sweetText()));
        assertEquals("AnnaBerg, Sales lead", user(1).get("email_signature").getAsString());
    }

    @Test
    public void noSignatureStoredAndNothingTypedIsNotSaved() {
        // Removes Ben's signature before login, so the editor opens empty.
        user(2).remove("email_signature");
        MainActivity main = openSettings("ben@acme.test", "Passw0rd!");
        tapRow(main, R.string.profile);
        AppHost.waitFor("profile", () -> main.findViewById(R.id.txtEmailSignature) != null);
        main.findViewById(R.id.txtEmailSignature).performClick();
        AppHost.waitFor("signature", () -> screen(main) instanceof EmailSignature);
        // Saving an empty editor must warn the user and send nothing, leaving the field absent.
        main.findViewById(R.id.btnUserDetailUpdate).performClick();
        AppHost.waitFor("warning", () -> main.getString(R.string.enter_email_signature).equals(sweetText()));
        assertFalse(user(2).has("email_signature"));
    }

    @Test
    public void notificationSwitchesFollowTheServerAndChangeIt() {
        MainActivity main = openSettings("ben@acme.test", "Passw0rd!");
        tapRow(main, R.string.notifications);
        AppHost.waitFor("notification settings", () -> screen(main) instanceof NotificationPermissionFragment);
        NotificationPermissionFragment settings = (NotificationPermissionFragment) screen(main);
        SwitchPreference push = settings.findPreference("pref_push_notifications");
        SwitchPreference email = settings.findPreference("pref_email_notifications");
        // The push switch starts off, matching the server, and the e-mail switch starts on.
        AppHost.waitFor("push off as on the server", () -> !push.isChecked());
        assertTrue(email.isChecked());
        // Toggles the e-mail switch; turning it off must set the opt-in to 0 on the server.
        email.performClick();
        AppHost.waitFor("e-mail opt-out sent", () -> user(2).get("email_notifications_opt_in").getAsInt() == 0);
    }

    @Test
    public void languageIsStoredAndSent() {
        MainActivity main = openSettings("anna@acme.test", "Secret123!");
        tapRow(main, R.string.app_language);
        // The language screen is found by tag rather than through screen().
        RecyclerView languages = main.getSupportFragmentManager().findFragmentByTag("LanguageSettingsFragment")
                .requireView().findViewById(R.id.listViewLanguages);
        // English, French, Spanish...: the second row.
        languages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.radioBtnLanguage).performClick();
        main.getSupportFragmentManager().findFragmentByTag("LanguageSettingsFragment").requireView().findViewById(R.id.btnConfirm).performClick();
        // Confirming sends the chosen language id, 2, and stores the "fr" code locally.
        AppHost.waitFor("language sent", () -> user(1).get("language_id").getAsInt() == 2);
        assertEquals("fr", UserManagement.INSTANCE.getAppLanguageCode(main));
    }

    @Test
    public void supportRowsOpenTheirScreens() {
        MainActivity main = openSettings("anna@acme.test", "Secret123!");
        // The FAQs screen opens at once, so no wait is needed.
        tapRow(main, R.string.faqs);
        assertTrue(screen(main) instanceof IntercomSupportMainFragment);
        // Pops back to the settings menu before the next row is tapped.
        main.getSupportFragmentManager().popBackStackImmediate();
        tapRow(main, R.string.about);
        // The about screen reuses the settingMenuRecyclerView id, so rows() and tapRow() work on
        // it too.
        AppHost.waitFor("about", () -> screen(main) instanceof AboutFragment && main.findViewById(R.id.settingMenuRecyclerView) != null);
        tapRow(main, R.string.privacy_policy);
        assertTrue(screen(main) instanceof GeneralWebFragment);
        // Two pops: the first leaves the privacy page, the second leaves the about screen.
        main.getSupportFragmentManager().popBackStackImmediate();
        main.getSupportFragmentManager().popBackStackImmediate();
        AppHost.idle();
        tapRow(main, R.string.help_center);
        AppHost.waitFor("help center", () -> {
            // Each call removes one recorded start, so the loop drains them until one targets
            // MessagingActivity, and polls again if none does yet.
            for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
                if (next.getComponent() != null && MessagingActivity.class.getName().equals(next.getComponent().getClassName())) return true;
            }
            return false;
        });
    }

    @Test
    public void cleanCacheWithNothingDownloadedSaysSo() {
        MainActivity main = openSettings("anna@acme.test", "Secret123!");
        tapRow(main, R.string.clean_cache);
        // With nothing downloaded, clearing the cache only reports that there is no file to
        // delete.
        assertEquals(main.getString(R.string.no_file_found_to_delete), sweetText());
    }

    @Test
    public void logOutReturnsToOnboardingWithTheDomain() {
        MainActivity main = openSettings("anna@acme.test", "Secret123!");
        // The push token the onboarding registered.
        Robolectric.buildIntentService(RegistrationIntentService.class, new Intent()).create().handleIntent();
        // 0 is the default for an unset device id, so a non-zero value means registration
        // finished.
        AppHost.waitFor("device registered", () -> UserManagement.getSharedPreferences(main).getInt("device_id", 0) != 0);
        int deviceId = UserManagement.getSharedPreferences(main).getInt("device_id", 0);
        tapRow(main, R.string.pref_title_log_out);
        // The finishing MainActivity shows that logout is done; follow then gives the activity it
        // started.
        AppHost.waitFor("logged out", main::isFinishing);
        Activity next = AppHost.follow(main);
        assertTrue(next instanceof OnboardingActivity);
        // The domain is passed on to onboarding and kept in the preferences, while the login
        // status is reset to 0.
        assertEquals("acme", next.getIntent().getStringExtra("Domain"));
        assertEquals(0, UserManagement.getSharedPreferences(next).getInt("login_status", 0));
        assertEquals("acme", UserManagement.getDomainName(next));
        // The device row on the server must be deactivated.
        assertEquals(0, AppHost.backend().state().find("user_devices", "id", deviceId).get("active").getAsInt());
        // Onboarding goes on from the kept domain and e-mail to the sign-in.
        AppHost.waitFor("sign-in at the domain", () -> next.findViewById(R.id.txt_password) != null || next.findViewById(R.id.fl_email) != null);
    }

    @Test
    public void logOutGoesOnWhenTheDeviceCannotBeUnregistered() {
        // No push token was registered, so the server refuses to unregister one.
        MainActivity main = openSettings("anna@acme.test", "Secret123!");
        // Logout must still finish and open onboarding even though no device was registered to
        // unregister.
        tapRow(main, R.string.pref_title_log_out);
        AppHost.waitFor("logged out", main::isFinishing);
        assertTrue(AppHost.follow(main) instanceof OnboardingActivity);
    }
}
