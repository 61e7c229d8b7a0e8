/*
 * Tests live sessions under Robolectric against the AppHost fake backend. Each test edits that
 * backend's JSON state directly before logging in, for example to add reports or change onboarding
 * flags and languages, and reads it back afterwards to check what the app wrote. Screens are
 * reached by clicking cards in the session row on My action packs. The helpers wait for that row
 * to fill and for fragments to have views before touching them. @Before grants BLUETOOTH_CONNECT,
 * and @After resets the participant list and both onboarding flags in the shared state.
 */
package com.ralnevan.acto.vilt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralnevan.acto.AppHost;
import com.ralnevan.acto.R;
import com.ralnevan.acto.login.LoginTest;
import com.ralnevan.acto.ui.action_pack.MyActionPackFragment;
import com.ralnevan.acto.ui.action_pack_detail.OverviewFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.PdfFullscreenFragment;
import com.ralnevan.acto.ui.main.LanguageSelectFragment;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.ui.main.OnBoardVideoFragment;
import com.ralnevan.acto.ui.vilt_detail.ViltDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.ZoomSDK;

/** Live sessions: the row on My action packs, the session screen, enrolment, joining, onboarding videos. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.PlayServices.class)
public class ViltTest {

    /**
     * Backend id of the upcoming session; 701, used directly below, is the live one.
     */
    private static final int UPCOMING = 702;

    @Before
    public void grantBluetooth() {
        // Granted before any activity starts, so each test begins with the permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
    }

    /** Puts back what the tests change: Anna is in the live session only and has seen the videos. */
    @After
    public void restoreSeed() {
        // Empties the participants array in place, one element at a time, so the session object
        // keeps the same JsonArray instance.
        JsonArray participants = session(UPCOMING).getAsJsonArray("participant_ids");
        while (participants.size() > 0) participants.remove(0);
        AppHost.backend().state().user(1).addProperty("onboarded", 1);
        AppHost.backend().state().user(1).addProperty("vilt_onboarded", 1);
    }

    private static JsonObject session(int id) {
        // Returns the session object held in the backend state, so edits to it change what the
        // fake serves.
        return AppHost.backend().state().find("vilt_sessions", "id", id);
    }

    private static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The card of the session at this place on My action packs (soonest first), once the row is filled. */
    private static View card(MainActivity main, int position) {
        RecyclerView row = main.findViewById(R.id.fnd_vilt_list);
        // Waits for exactly two cards, the seeded live and upcoming sessions. Scrolling and then
        // idling lays the card out, so the view holder lookup is not null.
        AppHost.waitFor("session cards", () -> row.getAdapter() != null && row.getAdapter().getItemCount() == 2);
        row.scrollToPosition(position);
        AppHost.idle();
        return row.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        // Throws if the view with that id is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static ViltDetailFragment openDetail(MainActivity main, int position) {
        // Clicks the card, then waits until ViltDetailFragment fills the container and has a view
        // to search.
        card(main, position).performClick();
        AppHost.waitFor("session screen", () -> screen(main) instanceof ViltDetailFragment && screen(main).getView() != null);
        return (ViltDetailFragment) screen(main);
    }

    @Test
    public void myActionPacksShowsTheLiveAndTheUpcomingSession() {
        MainActivity main = LoginTest.logIn("anna@acme.test", "Secret123!");
        // Position 0 is the live session and position 1 the upcoming one, because the row sorts
        // the soonest first.
        View live = card(main, 0);
        assertEquals("Spring product launch", text(live, R.id.vilt_name));
        assertEquals("Ben", text(live, R.id.vilt_speakers));
        assertEquals(main.getString(R.string.live), text(live, R.id.vilt_time_remaining));
        View upcoming = card(main, 1);
        assertEquals("Objection handling workshop", text(upcoming, R.id.vilt_name));
        assertEquals("Starts in 3 days", text(upcoming, R.id.vilt_time_remaining));
    }

    @Test
    public void sessionScreenShowsItsDetailsAndEnrols() {
        MainActivity main = LoginTest.logIn("anna@acme.test", "Secret123!");
        ViltDetailFragment detail = openDetail(main, 1);
        List<String> texts = AppHost.texts(main);
        // Passing the full text list as the message shows every visible text when the check fails.
        assertTrue(texts.toString(), texts.contains("Ben"));
        assertTrue(texts.contains("Price list"));
        assertTrue(texts.contains("Welcome to Acme"));
        TextView button = detail.getView().findViewById(R.id.vilt_enroll_button);
        assertEquals(main.getString(R.string.enroll), button.getText().toString());

        // When the backend answers, the button text changes from enroll to join.
        button.performClick();
        AppHost.waitFor("enrolment", () -> main.getString(R.string.join).contentEquals(button.getText()));
        assertEquals("You are enrolled in Objection handling workshop.", ShadowToast.getTextOfLatestToast());
        // The backend now lists user 1 as the first participant; restoreSeed clears this after the
        // test.
        assertEquals(1, session(UPCOMING).getAsJsonArray("participant_ids").get(0).getAsInt());
        // Not live yet: joining is not offered.
        assertTrue(button.getAlpha() < 1F);

        RecyclerView handouts = detail.getView().findViewById(R.id.handouts_list_view);
        // The picture area of the first handout row opens the handout as a fullscreen PDF.
        handouts.getChildAt(0).findViewById(R.id.in_picture_layout).performClick();
        AppHost.waitFor("handout", () -> screen(main) instanceof PdfFullscreenFragment);
    }

    @Test
    public void enrolShowsProgressUntilTheAnswerArrives() {
        MainActivity main = LoginTest.logIn("anna@acme.test", "Secret123!");
        ViltDetailFragment detail = openDetail(main, 1);
        detail.getView().findViewById(R.id.vilt_enroll_button).performClick();
        // Taking the latest dialog right after the click, before idling, catches the progress
        // dialog while the request is still running.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        AppHost.waitFor("enrolment", () -> !progress.isShowing());
        assertEquals("You are enrolled in Objection handling workshop.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCertificateFinishingAfterTheScreenClosedKeepsTheAppRunning() {
        JsonObject live = session(701);
        // Marking the report as generated and attaching a certificate URL on the fake backend
        // makes the download control appear on the live session's screen.
        live.getAsJsonObject("zoom_meeting").addProperty("report_generated", 1);
        JsonObject report = new JsonObject();
        report.addProperty("time_spent", "45 min");
        report.addProperty("certificate", AppHost.backend().url() + "files/price-list.pdf");
        live.add("report", report);
        MainActivity main = LoginTest.logIn("anna@acme.test", "Secret123!");
        // Starts the download, then leaves the screen before it completes.
        openDetail(main, 0).getView().findViewById(R.id.vilt_certificate_download).performClick();
        main.onBackPressed();
        AppHost.idle();

        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // Marks the first queued request as successful and broadcasts completion. The receiver
        // then runs with the detail screen gone, and the app must stay on My action packs.
        shadowOf(shadowOf(downloads).getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        AppHost.idle();
        assertTrue(screen(main) instanceof MyActionPackFragment);
    }

    @Test
    public void aPrerequisiteOpensItsPack() {
        MainActivity main = LoginTest.logIn("anna@acme.test", "Secret123!");
        ViltDetailFragment detail = openDetail(main, 1);
        RecyclerView prerequisites = detail.getView().findViewById(R.id.prerequisites_list_view);
        // The first prerequisite row opens that pack's overview.
        prerequisites.getChildAt(0).performClick();
        AppHost.waitFor("pack overview", () -> screen(main) instanceof OverviewFragment);
    }

    @Test
    public void joiningTheLiveSessionHandsTheMeetingToZoom() {
        LoginTest.logIn("anna@acme.test", "Secret123!");
        // As a push or link about the session opens it.
        MainActivity main = AppHost.launch(MainActivity.class, new Intent(AppHost.context(), MainActivity.class)
                .putExtra("notificationTypeID", 29).putExtra("vilt_session_id", 701));
        // Type 29 with vilt_session_id 701 opens the live session's screen directly. The test
        // waits for the Join text, which needs both the session details and user 1's enrolment.
        AppHost.waitFor("session screen", () -> screen(main) instanceof ViltDetailFragment
                && main.getString(R.string.join).contentEquals(((TextView) main.findViewById(R.id.vilt_enroll_button)).getText()));
        main.findViewById(R.id.vilt_enroll_button).performClick();
        AppHost.idle();
        // Reads back the last join request the Zoom SDK received. The display name is the user's
        // full name followed by their id in parentheses.
        JoinMeetingParams params = ZoomSDK.getInstance().getMeetingService().getLastJoinParams();
        assertEquals("84120937765", params.meetingNo);
        assertEquals("spring24", params.password);
        assertEquals("Anna Berg(1)", params.displayName);
    }

    @Test
    public void onboardingVideoShowsAfterTheLanguagePickAndDoneRecordsIt() {
        JsonObject anna = AppHost.backend().state().user(1);
        // With onboarded at 0, the login flow opens the language pick first.
        anna.addProperty("onboarded", 0);
        MainActivity main = LoginTest.logIn("anna@acme.test", "Secret123!");
        AppHost.waitFor("language pick", () -> dialog(main, LanguageSelectFragment.class) != null);
        // Next accepts the preselected language and leads to the video.
        dialog(main, LanguageSelectFragment.class).getView().findViewById(R.id.btnNext).performClick();
        AppHost.waitFor("video", () -> dialog(main, OnBoardVideoFragment.class) != null);
        DialogFragment video = dialog(main, OnBoardVideoFragment.class);
        assertEquals(main.getString(R.string.my_training_video_name),
                ((TextView) video.getView().findViewById(R.id.onBoardVideoTitle)).getText().toString());

        video.getView().findViewById(R.id.btnDone).performClick();
        // anna is the same object the fake backend serves, so polling it sees the flag the Done
        // click wrote.
        AppHost.waitFor("flag recorded", () -> anna.get("onboarded").getAsInt() == 1);
        assertTrue(dialog(main, OnBoardVideoFragment.class) == null);
    }

    @Test
    public void sessionVideoShowsAtOnceWhenTheLanguageIsKnownAndDoneRecordsIt() {
        JsonObject anna = AppHost.backend().state().user(1);
        anna.addProperty("vilt_onboarded", 0);
        // A stored language id skips the language pick.
        PreferenceManager.getDefaultSharedPreferences(AppHost.context()).edit().putInt("selected_language_id", 2).apply();
        MainActivity main = LoginTest.logIn("anna@acme.test", "Secret123!");
        openDetail(main, 0);
        AppHost.waitFor("video", () -> dialog(main, OnBoardVideoFragment.class) != null);
        assertTrue(dialog(main, LanguageSelectFragment.class) == null);
        dialog(main, OnBoardVideoFragment.class).getView().findViewById(R.id.btnDone).performClick();
        AppHost.waitFor("flag recorded", () -> anna.get("vilt_onboarded").getAsInt() == 1);
        // The session video changes only vilt_onboarded; onboarded keeps its value of 1.
        assertEquals(1, anna.get("onboarded").getAsInt());
    }

    @Test
    public void noOnboardingVideoLeavesMyActionPacksOpen() {
        // Anna reads Spanish, a language with no onboarding videos, and has not seen them yet.
        JsonObject anna = AppHost.backend().state().user(1);
        anna.addProperty("onboarded", 0);
        // Language 3 has no onboarding videos in the seed, in both the backend's user record and
        // the local preference.
        anna.addProperty("language_id", 3);
        PreferenceManager.getDefaultSharedPreferences(AppHost.context()).edit().putInt("selected_language_id", 3).apply();
        MainActivity main = LoginTest.logIn("anna@acme.test", "Secret123!");
        // Waits for the row to fill, then idles so any dialog that was going to appear has had the
        // chance.
        card(main, 0);
        AppHost.idle();
        assertTrue(screen(main) instanceof MyActionPackFragment);
        assertTrue(dialog(main, OnBoardVideoFragment.class) == null);
    }

    /**
     * Returns the first fragment of the given type that already has a view, meaning it is created
     * and showing, or null when there is none.
     */
    private static DialogFragment dialog(MainActivity main, Class<? extends DialogFragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return (DialogFragment) f;
        }
        return null;
    }
}
