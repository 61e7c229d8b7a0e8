package com.ralnevan.acto.coaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralnevan.acto.AppHost;
import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.login.LoginTest;
import com.ralnevan.acto.ui.coaching.CoachingConversationFragment;
import com.ralnevan.acto.ui.coaching.CoachingFragment;
import com.ralnevan.acto.ui.coaching.CoachingLeaderBoardFragment;
import com.ralnevan.acto.ui.coaching.CoachingMessageComposeFragment;
import com.ralnevan.acto.ui.coaching.CoachingMessageDetailFragment;
import com.ralnevan.acto.ui.coaching.CoachingMessageRating;
import com.ralnevan.acto.ui.coaching.CoachingReviewFragment;
import com.ralnevan.acto.ui.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.originqiu.library.EditTag;

/** Coaching: the list, a message and its threads, reviews and ratings, the leaderboard, composing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.PlayServices.class, qualifiers = "w411dp-h891dp")
public class CoachingTest {

    /** Spinners tell their listener of a selection after layout, as on a device. */
    @BeforeClass
    public static void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void defaultSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private static final String ANNA = "anna@acme.test", BEN = "ben@acme.test", CARL = "carl@acme.test";

    private static String password(String email) {
        return email.equals(ANNA) ? "Secret123!" : email.equals(BEN) ? "Passw0rd!" : "Coach123!";
    }

    private static JsonObject row(String table, int id) {
        return AppHost.backend().state().find(table, "id", id);
    }

    private static List<JsonObject> comments(int notificationId) {
        return AppHost.backend().state().where("notification_comments", "notification_id", notificationId);
    }

    /** The texts of the visible text views under the view, in layout order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) out.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    private static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static <T extends Fragment> T waitForScreen(MainActivity main, Class<T> type) {
        AppHost.waitFor(type.getSimpleName(), () -> type.isInstance(screen(main)) && screen(main).getView() != null);
        return type.cast(screen(main));
    }

    /** Logs in, waits for the coaching permissions and opens Coaching from the drawer. */
    private static MainActivity openCoaching(String email) {
        MainActivity main = LoginTest.logIn(email, password(email));
        AppHost.waitFor("coaching permissions", () -> PreferenceManager.getDefaultSharedPreferences(main)
                .contains(GlobalConstants.REMOVE_LEADER_BOARD) && PreferenceManager.getDefaultSharedPreferences(main).contains(GlobalConstants.VIEW_COACHING_COMPOSE));
        main.onDrawerItemSelected(3, null);
        waitForScreen(main, CoachingFragment.class);
        AppHost.waitFor("coaching messages", () -> inbox(main).getCount() > 0);
        return main;
    }

    private static ListView inbox(MainActivity main) {
        return main.findViewById(R.id.listViewInbox);
    }

    /** The adapter position of the row showing the text (rows off screen included). */
    private static int positionOf(ListView list, String text) {
        List<String> seen = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            List<String> row = texts(list.getAdapter().getView(i, null, list));
            if (row.contains(text)) return i;
            seen.addAll(row);
        }
        throw new AssertionError(text + " not in " + seen);
    }

    private static boolean shows(ListView list, String text) {
        try {
            positionOf(list, text);
            return true;
        } catch (AssertionError notThere) {
            return false;
        }
    }

    private static void openRow(MainActivity main, String text) {
        ListView list = inbox(main);
        int position = positionOf(list, text);
        list.performItemClick(null, position, position);
    }

    /** The row of the thread's comment with this text, scrolled into view. */
    private static View commentRow(MainActivity main, String text) {
        RecyclerView list = main.findViewById(R.id.listViewMessageComments);
        View[] row = new View[1];
        AppHost.waitFor("comment " + text, () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                AppHost.idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && texts(holder.itemView).contains(text)) {
                    row[0] = holder.itemView;
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** The message's detail, then the thread of the assigned user with this name (a manager) or one's own thread. */
    private static CoachingConversationFragment openThread(MainActivity main, String message, String assignee) {
        openRow(main, message);
        CoachingMessageDetailFragment detail = waitForScreen(main, CoachingMessageDetailFragment.class);
        if (assignee == null) {
            View submit = main.findViewById(R.id.btnSubmitResponse);
            AppHost.waitFor("submit button", () -> submit.getVisibility() == View.VISIBLE);
            submit.performClick();
        } else {
            ListView users = detail.getView().findViewById(R.id.statusesList);
            AppHost.waitFor("assigned users", () -> shows(users, assignee));
            users.getAdapter().getView(positionOf(users, assignee), null, users).performClick();
        }
        CoachingConversationFragment thread = waitForScreen(main, CoachingConversationFragment.class);
        AppHost.waitFor("thread", () -> ((RecyclerView) main.findViewById(R.id.listViewMessageComments)).getChildCount() > 0
                || main.findViewById(R.id.txtCommentInfo).getVisibility() == View.VISIBLE);
        return thread;
    }

    /** Picks a date on the calendar as a tap on a day would. */
    private static void pickDate(CalendarView calendar, int year, int month, int day) throws Exception {
        Field delegateField = CalendarView.class.getDeclaredField("mDelegate");
        delegateField.setAccessible(true);
        Object delegate = delegateField.get(calendar);
        for (Class<?> c = delegate.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field listener = c.getDeclaredField("mOnDateChangeListener");
                listener.setAccessible(true);
                ((CalendarView.OnDateChangeListener) listener.get(delegate)).onSelectedDayChange(calendar, year, month, day);
                return;
            } catch (NoSuchFieldException ignored) {
                // declared higher up
            }
        }
        throw new AssertionError("no date listener");
    }

    /** Taps the item of the shown popup menu. */
    private static void clickPopupItem(MainActivity main, int itemId) {
        AppHost.idle();
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews()) {
            ListView list = root == main.getWindow().getDecorView() ? null : findList(root);
            if (list == null) continue;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i) instanceof MenuItem && ((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                    AppHost.idle();
                    return;
                }
            }
        }
        throw new AssertionError("no popup item " + itemId);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    /** The leaderboard row of the video by this user. */
    private static View videoBy(MainActivity main, String name) {
        RecyclerView list = main.findViewById(R.id.listViewLeaderBoard);
        String label = main.getString(R.string.video_by) + " " + name;
        AppHost.waitFor(label, () -> {
            for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(label)) return true;
            return false;
        });
        for (int i = 0; ; i++) if (texts(list.getChildAt(i)).contains(label)) return list.getChildAt(i);
    }

    private static DialogFragment dialog(MainActivity main, String tag) {
        AppHost.waitFor(tag, () -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void coachedUserMarksReadArchivesAndUnarchivesBySwipe() {
        MainActivity main = openCoaching(CARL);
        assertTrue(shows(inbox(main), "Product pitch"));
        JsonObject status = row("user_notification_statuses", 6);
        status.addProperty("viewed", 0);

        AppHost.swipe(inbox(main), positionOf(inbox(main), "Product pitch"), -inbox(main).getWidth() * 0.6f);
        AppHost.waitFor("marked read", () -> status.get("viewed").getAsInt() == 1);

        AppHost.swipe(inbox(main), positionOf(inbox(main), "Product pitch"), inbox(main).getWidth() * 0.6f);
        AppHost.waitFor("archived", () -> status.get("archived").getAsInt() == 1);
        CoachingFragment list = (CoachingFragment) screen(main);
        list.onOptionsItemSelected(new RoboMenuItem(R.id.filter_archived));
        AppHost.waitFor("archived tab", () -> shows(inbox(main), "Product pitch"));

        AppHost.swipe(inbox(main), positionOf(inbox(main), "Product pitch"), inbox(main).getWidth() * 0.6f);
        AppHost.waitFor("unarchived", () -> status.get("archived").getAsInt() == 0);
        list.onOptionsItemSelected(new RoboMenuItem(R.id.filter_inbox));
        AppHost.waitFor("back in the inbox", () -> shows(inbox(main), "Product pitch"));
    }

    @Test
    public void managerSeesAssignedUsersAndTheSentTab() {
        MainActivity main = openCoaching(BEN);
        assertTrue(shows(inbox(main), main.getString(R.string.assigned_users) + "(2)"));
        ((CoachingFragment) screen(main)).onOptionsItemSelected(new RoboMenuItem(R.id.filter_sent_messages));
        AppHost.waitFor("sent tab", () -> shows(inbox(main), "Objection handling")
                && shows(inbox(main), "Product pitch"));
        assertEquals(main.getString(R.string.sent), main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void pendingSubmissionFilterKeepsAssigneesWhoHaveNotStarted() {
        row("user_notification_statuses", 6).addProperty("coaching_status_type_id", 0);
        MainActivity main = openCoaching(BEN);
        openRow(main, "Product pitch");
        CoachingMessageDetailFragment detail = waitForScreen(main, CoachingMessageDetailFragment.class);
        ListView users = detail.getView().findViewById(R.id.statusesList);
        AppHost.waitFor("assigned users", () -> shows(users, "Carl Diaz") && shows(users, "Anna Berg"));

        ((Spinner) detail.getView().findViewById(R.id.spinnerStatus)).setSelection(1);
        AppHost.idle();
        assertTrue(shows(users, "Carl Diaz"));
        assertFalse(shows(users, "Anna Berg"));
    }

    @Test
    public void coachedUserRepliesWithTextInTheirOwnThread() {
        MainActivity main = openCoaching(CARL);
        openThread(main, "Product pitch", null);
        commentRow(main, "Carl, waiting for your pitch.");
        assertFalse(AppHost.texts(main).contains("Here is my pitch."));

        EditText input = main.findViewById(R.id.notification_comment_edit);
        input.setText("I will record it tomorrow.");
        main.findViewById(R.id.nc_send_button).performClick();
        commentRow(main, "I will record it tomorrow.");
        JsonObject posted = comments(3).get(comments(3).size() - 1);
        assertEquals("I will record it tomorrow.", posted.get("comment").getAsString());
        assertEquals(4, posted.get("to_ids").getAsInt());
    }

    @Test
    public void coachedUserRepliesWithAVideoUploadedThroughVimeo() throws Exception {
        MainActivity main = openCoaching(CARL);
        CoachingConversationFragment thread = openThread(main, "Product pitch", null);
        File video = File.createTempFile("pitch", ".mp4");
        Files.write(video.toPath(), "recorded pitch".getBytes());
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        thread.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        main.findViewById(R.id.nc_send_button).performClick();

        // The upload runs on its own thread: allow it a little longer on a busy machine.
        for (int attempt = 0; !comments(3).stream().anyMatch(c -> c.get("content_type_id").getAsInt() == 2 && c.get("user_id").getAsInt() == 4); attempt++) {
            try {
                AppHost.waitFor("video comment", () -> comments(3).stream().anyMatch(c -> c.get("content_type_id").getAsInt() == 2 && c.get("user_id").getAsInt() == 4));
            } catch (AssertionError slow) {
                if (attempt == 2) {
                    android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                    throw new AssertionError("no video comment; uploads " + AppHost.backend().state().list("videos") + ", dialog "
                            + (shown instanceof cn.pedant.SweetAlert.SweetAlertDialog ? ((cn.pedant.SweetAlert.SweetAlertDialog) shown).getContentText() : shown), slow);
                }
            }
        }
        JsonObject posted = comments(3).get(comments(3).size() - 1);
        String url = posted.getAsJsonObject("description").get("video_url").getAsString();
        assertEquals("recorded pitch", AppHost.uploaded(url));
        assertEquals(2, row("user_notification_statuses", 6).get("coaching_status_type_id").getAsInt());
    }

    @Test
    public void coachedUserRepliesWithAVideoRecordedByACameraApp() throws Exception {
        MainActivity main = openCoaching(CARL);
        CoachingConversationFragment thread = openThread(main, "Product pitch", null);
        AppHost.installCamera(main, MediaStore.ACTION_VIDEO_CAPTURE);
        main.findViewById(R.id.add_notification_attachment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disclaimer_positive).performClick();

        // The camera app records into the output the chooser's camera entry names, and returns no data.
        AppHost.capture(main, "recorded pitch".getBytes());
        thread.onActivityResult(101, Activity.RESULT_OK, null);
        main.findViewById(R.id.nc_send_button).performClick();

        AppHost.waitFor("video comment", () -> comments(3).stream().anyMatch(c -> c.get("content_type_id").getAsInt() == 2 && c.get("user_id").getAsInt() == 4));
        JsonObject posted = comments(3).get(comments(3).size() - 1);
        String url = posted.getAsJsonObject("description").get("video_url").getAsString();
        assertEquals("recorded pitch", AppHost.uploaded(url));
    }

    /** Ben answers the three competency questions on Anna's pitch and approves it. */
    private static MainActivity approveAnnasPitch() {
        MainActivity main = openCoaching(BEN);
        openThread(main, "Product pitch", "Anna Berg");
        commentRow(main, "Here is my pitch.").findViewById(R.id.layoutTextReview).performClick();
        CoachingReviewFragment review = waitForScreen(main, CoachingReviewFragment.class);
        RecyclerView questions = review.getView().findViewById(R.id.competency_review_recycler_view);
        AppHost.idle();

        ((RatingBar) questions.getChildAt(0).findViewById(R.id.btnRatingBar)).setRating(4);
        RecyclerView options = questions.getChildAt(1).findViewById(R.id.competency_model_istView);
        options.getChildAt(1).findViewById(R.id.btnSingleChoice).performClick();
        ((EditText) questions.getChildAt(2).findViewById(R.id.competency_message)).setText("Slow down at the end.");
        main.findViewById(R.id.btnSubmitApprove).performClick();
        return main;
    }

    @Test
    public void managerReviewsAVideoAgainstTheCompetencyModel() {
        row("notification_comments", 32).remove("coachingCompetency");
        approveAnnasPitch();

        AppHost.waitFor("review stored", () -> row("notification_comments", 32).has("coachingCompetency"));
        JsonObject competency = row("notification_comments", 32).getAsJsonObject("coachingCompetency");
        assertEquals(1, competency.get("is_approved").getAsInt());
        assertEquals(3, competency.getAsJsonArray("competencyModelFieldResponses").size());
        assertEquals(3, row("user_notification_statuses", 3).get("coaching_status_type_id").getAsInt());
    }

    @Test
    public void managerRatesAVideoPerCompetency() {
        MainActivity main = openCoaching(BEN);
        openThread(main, "Objection handling", "Carl Diaz");
        commentRow(main, "My answer to the objection.").findViewById(R.id.layoutTextReview).performClick();
        CoachingMessageRating rating = waitForScreen(main, CoachingMessageRating.class);
        RecyclerView bars = rating.getView().findViewById(R.id.compitence_rating_recyclerview);
        AppHost.idle();
        ((RatingBar) bars.getChildAt(0).findViewById(R.id.compitence_rating)).setRating(4);
        ((RatingBar) bars.getChildAt(1).findViewById(R.id.compitence_rating)).setRating(3);
        main.findViewById(R.id.submit).performClick();

        AppHost.waitFor("ratings stored", () -> row("notification_comments", 35).getAsJsonArray("competency_ratings")
                .get(1).getAsJsonObject().get("rating").getAsString().equals("3.0"));
        assertEquals("4.0", row("notification_comments", 35).getAsJsonArray("competency_ratings").get(0).getAsJsonObject().get("rating").getAsString());
    }

    private static CoachingLeaderBoardFragment openLeaderboard(MainActivity main) {
        main.findViewById(R.id.fabCompose).performClick();
        main.findViewById(R.id.fabLeaderBoard).performClick();
        CoachingLeaderBoardFragment board = waitForScreen(main, CoachingLeaderBoardFragment.class);
        RecyclerView list = main.findViewById(R.id.listViewLeaderBoard);
        AppHost.waitFor("leaderboard", () -> list.getAdapter() != null && list.getChildCount() > 0);
        return board;
    }

    /** Pulls the list down to refresh, as a user's swipe would. */
    private static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** The activity rebuilt from its saved state, as after a rotation. */
    private static MainActivity rebuilt(MainActivity main) {
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, state);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(main.getClassLoader());
        parcel.recycle();
        return Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(restored).get();
    }

    @Test
    public void leaderboardRowSpacingStaysTheSameAfterARefresh() throws Exception {
        JsonObject second = row("leaderboard_videos", 1).deepCopy();
        second.addProperty("id", 2);
        second.addProperty("notification_comment_id", 35);
        AppHost.backend().state().list("leaderboard_videos").add(second);
        MainActivity main = openCoaching(BEN);
        openLeaderboard(main);
        RecyclerView list = main.findViewById(R.id.listViewLeaderBoard);
        AppHost.waitFor("two videos", () -> list.getChildCount() == 2);
        int gap = list.getChildAt(1).getTop() - list.getChildAt(0).getBottom();

        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeLeaderBoard);
        pullToRefresh(swipe);
        AppHost.waitFor("refreshed", () -> !swipe.isRefreshing());
        AppHost.idle();
        assertEquals(gap, list.getChildAt(1).getTop() - list.getChildAt(0).getBottom());
    }

    @Test
    public void leaderboardRefreshWithTheServerUnreachableStopsAndSaysSo() throws Exception {
        MainActivity main = openCoaching(BEN);
        AppHost.backend().stop();
        main.findViewById(R.id.fabCompose).performClick();
        main.findViewById(R.id.fabLeaderBoard).performClick();
        waitForScreen(main, CoachingLeaderBoardFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppHost.idle();

        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeLeaderBoard);
        pullToRefresh(swipe);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppHost.idle();
        assertFalse(swipe.isRefreshing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leaderboardExpiryDialogOpenThroughARotationStillUpdatesTheVideo() throws Exception {
        MainActivity main = openCoaching(BEN);
        openLeaderboard(main);
        videoBy(main, "Anna Berg").findViewById(R.id.imgMenuLeaderBoard).performClick();
        clickPopupItem(main, R.id.menu_edit_video);
        dialog(main, "DueDateSelectFragment");

        MainActivity again = rebuilt(main);
        waitForScreen(again, CoachingLeaderBoardFragment.class);
        DialogFragment update = dialog(again, "DueDateSelectFragment");
        pickDate(update.getView().findViewById(R.id.calendarViewExpiryDate), 2099, 5, 1);
        update.getView().findViewById(R.id.btnUpdate).performClick();
        AppHost.waitFor("expiry updated", () -> row("leaderboard_videos", 1).get("expiry_date").getAsString().equals("2099-06-01"));
    }

    @Test
    public void leaderboardLikesAndTheLikesList() {
        MainActivity main = openCoaching(BEN);
        openLeaderboard(main);
        AppHost.backend().state().list("comment_likes").asList().removeIf(l -> l.getAsJsonObject().get("user_id").getAsInt() == 2);
        View video = videoBy(main, "Anna Berg");
        assertTrue(texts(video).toString(), texts(video).contains("1 " + main.getString(R.string.like)));

        video.findViewById(R.id.imgLeaderVideoLike).performClick();
        AppHost.waitFor("liked", () -> texts(videoBy(main, "Anna Berg")).contains("2 " + main.getString(R.string.likes)));
        videoBy(main, "Anna Berg").findViewById(R.id.txtCoachingVideoLikes).performClick();
        AppHost.idle();
        List<String> likers = new ArrayList<>();
        for (Fragment f : screen(main).getChildFragmentManager().getFragments()) likers.addAll(texts(f.getView()));
        assertTrue(likers.toString(), likers.contains("Ben Carter") && likers.contains("Carl Diaz"));
        ((DialogFragment) screen(main).getChildFragmentManager().getFragments().get(0)).dismiss();

        videoBy(main, "Anna Berg").findViewById(R.id.imgLeaderVideoLike).performClick();
        AppHost.waitFor("unliked", () -> AppHost.backend().state().where("comment_likes", "user_id", 2).isEmpty());
    }

    @Test
    public void managerPostsAVideoToTheLeaderboardThenEditsAndDeletesIt() throws Exception {
        AppHost.backend().state().list("leaderboard_videos").asList().removeIf(v -> v.getAsJsonObject().get("notification_comment_id").getAsInt() == 35);
        row("notification_comments", 35).addProperty("is_added_to_leaderboard", 0);
        MainActivity main = openCoaching(BEN);
        openThread(main, "Objection handling", "Carl Diaz");
        commentRow(main, "My answer to the objection.").findViewById(R.id.layoutTextAddToLeaderBoard).performClick();
        DialogFragment expiry = dialog(main, "ExpiryDateSelectFragment");
        pickDate(expiry.getView().findViewById(R.id.calendarView), 2099, 0, 15);
        expiry.getView().findViewById(R.id.post).performClick();
        AppHost.waitFor("on the leaderboard", () -> AppHost.backend().state().find("leaderboard_videos", "notification_comment_id", 35) != null);
        JsonObject posted = AppHost.backend().state().find("leaderboard_videos", "notification_comment_id", 35);
        assertEquals("2099-01-15", posted.get("expiry_date").getAsString());

        main.onBackPressed();
        main.onBackPressed();
        AppHost.waitFor("list", () -> screen(main) instanceof CoachingFragment);
        AppHost.idle();
        openLeaderboard(main);
        videoBy(main, "Carl Diaz").findViewById(R.id.imgMenuLeaderBoard).performClick();
        clickPopupItem(main, R.id.menu_edit_video);
        DialogFragment update = dialog(main, "DueDateSelectFragment");
        pickDate(update.getView().findViewById(R.id.calendarViewExpiryDate), 2099, 5, 1);
        update.getView().findViewById(R.id.btnUpdate).performClick();
        AppHost.waitFor("expiry updated", () -> posted.get("expiry_date").getAsString().equals("2099-06-01"));

        videoBy(main, "Carl Diaz").findViewById(R.id.imgMenuLeaderBoard).performClick();
        clickPopupItem(main, R.id.menu_delete_video);
        AppHost.idle();
        ((cn.pedant.SweetAlert.SweetAlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        AppHost.waitFor("deleted", () -> AppHost.backend().state().find("leaderboard_videos", "notification_comment_id", 35) == null);
        assertEquals(0, row("notification_comments", 35).get("is_added_to_leaderboard").getAsInt());
    }

    /** Opens a new coaching request and picks its scenario. */
    private static CoachingMessageComposeFragment composeRequest(MainActivity main) {
        main.findViewById(R.id.fabCompose).performClick();
        main.findViewById(R.id.fabCoaching).performClick();
        CoachingMessageComposeFragment compose = waitForScreen(main, CoachingMessageComposeFragment.class);
        Spinner scenarios = main.findViewById(R.id.spinnerSenario);
        AppHost.waitFor("scenarios", () -> scenarios.getAdapter() != null && scenarios.getAdapter().getCount() == 3);
        scenarios.setSelection(1);
        AppHost.idle();
        return compose;
    }

    @Test
    public void managerComposesACoachingRequestWithAnImage() throws Exception {
        MainActivity main = openCoaching(BEN);
        CoachingMessageComposeFragment compose = composeRequest(main);
        AppHost.waitFor("users", () -> ((AutoCompleteTextView) main.findViewById(R.id.input_tag_edit_text)).getAdapter() != null);
        ((EditTag) main.findViewById(R.id.editTagUser)).addTag("Carl Diaz");
        assertEquals(List.of("Carl Diaz"), ((EditTag) main.findViewById(R.id.editTagUser)).getTagList());
        ((EditText) main.findViewById(R.id.coaching_message)).setText("Pitch the new plan.");
        main.findViewById(R.id.txtDueDateSelect).performClick();
        DialogFragment due = dialog(main, "DueDateSelectFragment");
        pickDate(due.getView().findViewById(R.id.calendarView), 2099, 2, 20);
        due.getView().findViewById(R.id.select).performClick();

        File image = File.createTempFile("plan", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        compose.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        int before = AppHost.backend().state().list("notifications").size();
        main.findViewById(R.id.btnSendCoachingMessage).performClick();

        AppHost.waitFor("sent", () -> AppHost.backend().state().list("notifications").size() == before + 1);
        JsonElement last = AppHost.backend().state().list("notifications").get(before);
        JsonObject sent = last.getAsJsonObject();
        assertEquals(24, sent.get("notification_type_id").getAsInt());
        assertEquals("Pitch the new plan.", sent.get("message").getAsString());
        assertEquals("2099-03-20", sent.get("due_date").getAsString());
        assertEquals("Product pitch", sent.getAsJsonObject("scenario").get("name").getAsString());
        assertEquals(4, sent.get("content_type_id").getAsInt());
        assertEquals(1, sent.get("assigned_user_count").getAsInt());
        assertNotNull(AppHost.backend().state().where("user_notification_statuses", "notification_id", sent.get("notification_id").getAsInt())
                .stream().filter(s -> s.get("user_id").getAsInt() == 4).findFirst().orElse(null));
    }

    @Test
    public void managerComposesACoachingRequestWithAPhotoTakenByACameraApp() throws Exception {
        MainActivity main = openCoaching(BEN);
        AppHost.installCamera(main, MediaStore.ACTION_IMAGE_CAPTURE);
        CoachingMessageComposeFragment compose = composeRequest(main);
        AppHost.waitFor("users", () -> ((AutoCompleteTextView) main.findViewById(R.id.input_tag_edit_text)).getAdapter() != null);
        ((EditTag) main.findViewById(R.id.editTagUser)).addTag("Carl Diaz");
        ((EditText) main.findViewById(R.id.coaching_message)).setText("Pitch the new plan.");
        main.findViewById(R.id.btnAttachFile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_attachment).performClick();

        AppHost.capture(main, "plan photo".getBytes());
        compose.onActivityResult(100, Activity.RESULT_OK, null);
        int before = AppHost.backend().state().list("notifications").size();
        main.findViewById(R.id.btnSendCoachingMessage).performClick();
        AppHost.waitFor("sent", () -> AppHost.backend().state().list("notifications").size() == before + 1);
        String url = AppHost.backend().state().list("notifications").get(before).getAsJsonObject().get("content_url").getAsString();
        assertEquals("plan photo", AppHost.uploaded(url));
    }

    @Test
    public void reviewedVideoKeepsItsAnswersWhenTheScreenStateIsSaved() {
        MainActivity main = approveAnnasPitch();
        waitForScreen(main, CoachingConversationFragment.class);
        AppHost.waitFor("reviewed", () -> texts(commentRow(main, "Here is my pitch.")).contains(main.getString(R.string.completed)));
        commentRow(main, "Here is my pitch.").findViewById(R.id.layoutTextReview).performClick();
        waitForScreen(main, CoachingReviewFragment.class);

        // The system keeps the screen's state as a parcel and rebuilds the screen from it.
        MainActivity again = rebuilt(main);
        RecyclerView shown = waitForScreen(again, CoachingReviewFragment.class).getView().findViewById(R.id.competency_review_recycler_view);
        AppHost.idle();
        assertEquals(4f, ((RatingBar) shown.getChildAt(0).findViewById(R.id.btnRatingBar)).getRating(), 0f);
        assertEquals("Slow down at the end.", ((EditText) shown.getChildAt(2).findViewById(R.id.competency_message)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.btnSubmitApprove).getVisibility());
    }

    @Test
    public void aRecycledRatingRowShowsItsOwnQuestionsRating() {
        JsonArray fields = AppHost.backend().state().find("notifications", "notification_id", 3).getAsJsonObject("scenario")
                .getAsJsonObject("competencyModel").getAsJsonArray("competencyModelFields");
        for (int i = 1; i <= 15; i++) {
            JsonObject field = fields.get(0).getAsJsonObject().deepCopy();
            field.addProperty("id", 100 + i);
            field.addProperty("text", "Skill " + i);
            fields.add(field);
        }
        MainActivity main = openCoaching(BEN);
        openThread(main, "Product pitch", "Anna Berg");
        commentRow(main, "Here is my pitch.").findViewById(R.id.layoutTextReview).performClick();
        RecyclerView questions = waitForScreen(main, CoachingReviewFragment.class).getView().findViewById(R.id.competency_review_recycler_view);
        AppHost.idle();
        ((RatingBar) questions.getChildAt(0).findViewById(R.id.btnRatingBar)).setRating(4);

        // Only the first question is rated: scrolling down, no other rating question shows stars.
        for (int step = 0; step < 50 && questions.canScrollVertically(1); step++) {
            questions.scrollBy(0, 100);
            for (int i = 0; i < questions.getChildCount(); i++) {
                View row = questions.getChildAt(i);
                RatingBar bar = row.findViewById(R.id.btnRatingBar);
                if (questions.getChildAdapterPosition(row) > 0 && bar.getVisibility() == View.VISIBLE)
                    assertEquals(texts(row).toString(), 0f, bar.getRating(), 0f);
            }
        }
        assertFalse(questions.canScrollVertically(1));
    }

    @Test
    public void leavingAThreadBeforeItLoadsKeepsTheAppRunning() {
        MainActivity main = openCoaching(CARL);
        openRow(main, "Product pitch");
        waitForScreen(main, CoachingMessageDetailFragment.class);
        AppHost.waitFor("submit button", () -> main.findViewById(R.id.btnSubmitResponse).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.btnSubmitResponse).performClick();
        waitForScreen(main, CoachingConversationFragment.class);
        main.onBackPressed();
        waitForScreen(main, CoachingMessageDetailFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppHost.idle();

        AppHost.waitFor("submit button", () -> main.findViewById(R.id.btnSubmitResponse).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.btnSubmitResponse).performClick();
        waitForScreen(main, CoachingConversationFragment.class);
        commentRow(main, "Carl, waiting for your pitch.");
    }

    @Test
    public void composingWithTheServerUnreachableKeepsTheAppRunning() {
        MainActivity main = openCoaching(BEN);
        // An error nothing handles reaches the main thread's handler, which on a device ends the app.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler device = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            AppHost.backend().stop();
            main.findViewById(R.id.fabCompose).performClick();
            main.findViewById(R.id.fabCoaching).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            AppHost.idle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(device);
        }
        assertEquals(List.of(), crashes);
        // With no recipients to offer, the composer goes back to the list.
        assertTrue(screen(main) instanceof CoachingFragment);
    }

    @Test
    public void aMentorNameNotInTheListIsNotTaggedAndTheRequestIsSent() {
        MainActivity main = openCoaching(BEN);
        composeRequest(main);
        AppHost.waitFor("users and mentors", () -> ((AutoCompleteTextView) main.findViewById(R.id.input_tag_edit_text)).getAdapter() != null
                && ((AutoCompleteTextView) main.findViewById(R.id.input_tag_edit_text_mentor)).getAdapter() != null);
        ((EditTag) main.findViewById(R.id.editTagUser)).addTag("Carl Diaz");
        EditTag mentors = main.findViewById(R.id.editTagMentor);
        mentors.addTag("Anna Berg");
        assertEquals(List.of(), mentors.getTagList());
        ((EditText) main.findViewById(R.id.coaching_message)).setText("Pitch the new plan.");
        int before = AppHost.backend().state().list("notifications").size();
        main.findViewById(R.id.btnSendCoachingMessage).performClick();

        AppHost.waitFor("sent", () -> AppHost.backend().state().list("notifications").size() == before + 1);
        JsonObject sent = AppHost.backend().state().list("notifications").get(before).getAsJsonObject();
        assertEquals("Pitch the new plan.", sent.get("message").getAsString());
        assertEquals(1, sent.get("assigned_user_count").getAsInt());
    }
}
