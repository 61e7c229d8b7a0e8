/*
 * Robolectric tests that drive the app's screens the way a user would and check both what is shown
 * and the rows that the backend run by AppHost records. Every test except the two audio-service
 * tests first calls logIn. Tests that open a lesson by id then wait until pack 104 (or 105 for the
 * kit lessons) is in the local database, because pushing a lesson before its pack is stored has
 * nothing to show. Screens are matched by the fragment in R.id.container together with a visible
 * text. Rows are found by their exact title and then by climbing to the ancestor that holds a menu
 * icon or a click listener. Each asynchronous step is followed by an AppHost.waitFor poll or an
 * AppHost.idle call before the next step reads the result.
 */
package com.ralnevan.acto.lessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pdftron.pdf.PDFViewCtrl;
import com.ralnevan.acto.AppHost;
import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.ActionContent_Helper;
import com.ralnevan.acto.data.models.ActionPack_Helper;
import com.ralnevan.acto.data.models.Folder_Helper;
import com.ralnevan.acto.ui.action_pack_detail.OverviewFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ActionDetailFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ActionToolFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.AttachmentFullScreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.FormFullScreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GalleryExpanderFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GalleryListExpanderFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.PicGuideFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.QuizOnePageFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ThirdPartyLinkWebFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.AudioFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GeneralWebFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.MyResourceSavingFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.PdfFullscreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.QuizFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ScormFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ShareAttachmentFragment;
import com.ralnevan.acto.ui.login.OnboardingActivity;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.util.audio_controller.AudioPlayerService;
import com.ralnevan.acto.util.rustici.RSOfflinePlayer;
import com.ralnevan.acto.viewmodel.LessonDetailViewModel;

import cn.pedant.SweetAlert.SweetAlertDialog;
import me.originqiu.library.EditTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Lessons: moving between actions, completing them (with the quiz first) as the overview shows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.PlayServices.class)
public class LessonsTest {

    /**
     * Walks the onboarding screens in order: start, domain, e-mail, password. Each field is
     * awaited rather than assumed, because each screen appears only after the previous step's
     * request has been answered. A successful login is detected only by the onboarding activity
     * finishing, so a refused password shows up as a timeout on the last wait. The result is then
     * cast to MainActivity, so any other follow-up activity fails with ClassCastException.
     */
    private static MainActivity logIn() {
        OnboardingActivity activity = AppHost.launch(OnboardingActivity.class, new Intent());
        activity.findViewById(R.id.start_button).performClick();
        // Lets the start button's transition finish so that the domain field exists before it is
        // filled.
        AppHost.idle();
        ((EditText) activity.findViewById(R.id.domain_text)).setText("acme");
        activity.findViewById(R.id.button_continue).performClick();
        // The e-mail field is absent until the domain is accepted, so its presence is the signal
        // to go on.
        AppHost.waitFor("e-mail screen", () -> activity.findViewById(R.id.fl_email) != null);
        ((EditText) activity.findViewById(R.id.fl_email)).setText("anna@acme.test");
        activity.findViewById(R.id.fl_next).performClick();
        AppHost.waitFor("password screen", () -> activity.findViewById(R.id.txt_password) != null);
        ((EditText) activity.findViewById(R.id.txt_password)).setText("Secret123!");
        activity.findViewById(R.id.btnLogin).performClick();
        // isFinishing turns true only once the login has gone through and the next screen has been
        // started.
        AppHost.waitFor("main screen", activity::isFinishing);
        return (MainActivity) AppHost.follow(activity);
    }

    /**
     * Returns the fragment currently in the main container, or null before one is added; callers
     * use isInstance or instanceof, which are false for null.
     */
    private static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Both conditions must hold in the same poll. The old fragment still showing the text does not
     * pass, and neither does the new fragment before its content is bound.
     */
    private static void waitForScreen(MainActivity activity, Class<?> type, String text) {
        try {
            AppHost.waitFor(type.getSimpleName() + " with " + text,
                    () -> type.isInstance(screen(activity)) && AppHost.texts(activity).contains(text));
        } catch (AssertionError e) {
            // When the wait ends in an AssertionError, the actual fragment and visible texts are
            // appended so a failure shows which half did not match.
            throw new AssertionError(e.getMessage() + "; shown: " + screen(activity) + " " + AppHost.texts(activity));
        }
    }

    /** Job 1: the overview's lesson row opens the lesson; next/previous move along; completing counts. */
    @Test
    public void lessonFromOverviewMovesAndCompletes() {
        MainActivity activity = logIn();
        // Pack 104 must be stored before the overview can list its milestones.
        waitForTour();
        // 505 matches the download id whose counter is read back from the backend below.
        activity.openOverview(104, 505);
        waitForScreen(activity, OverviewFragment.class, "Lesson tour");
        // The first lesson's row in the milestone list opens it.
        ExpandableListView list = activity.findViewById(R.id.overview_listview);
        // Only an expanded group gives its children flat list positions. Without this,
        // getFlatListPosition would not map child (0, 0).
        list.expandGroup(0);
        ExpandableListAdapter lessons = list.getExpandableListAdapter();
        // The child view is built straight from the adapter, not taken from the list's laid-out
        // children. performItemClick then gets the view, its flat position and its id, just as a
        // real tap would pass them.
        list.performItemClick(lessons.getChildView(0, 0, false, null, list),
                list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), lessons.getChildId(0, 0));
        waitForScreen(activity, ActionDetailFragment.class, "Watch and listen");
        // Next and previous keep the same fragment type, so only the lesson title tells the moves
        // apart.
        activity.findViewById(R.id.action_detail_next_btn).performClick();
        waitForScreen(activity, ActionDetailFragment.class, "Read and look");
        activity.findViewById(R.id.action_detail_previous_btn).performClick();
        waitForScreen(activity, ActionDetailFragment.class, "Watch and listen");

        // This object is read again after completing, so the check relies on it being the row the
        // backend updates.
        JsonObject download = AppHost.backend().state().find("user_action_pack_downloads", "id", 505);
        int completed = download.get("actions_completed").getAsInt();
        // Completing is expected to advance to the following lesson as well as count it.
        activity.findViewById(R.id.action_detail_complete_action_btn).performClick();
        // Completing moves on to the next lesson and counts on the server and in the overview.
        waitForScreen(activity, ActionDetailFragment.class, "Read and look");
        // For example, if actions_completed was 0 before the tap, it must now be 1.
        assertEquals(completed + 1, download.get("actions_completed").getAsInt());
        // Going back from the lesson returns to the overview, which must have refreshed its
        // progress.
        activity.onBackPressed();
        // The expected percentage uses integer division over three actions. If completed was 0, it
        // is 1 * 100 / 3 = 33, so "33%". If completed was 1, it is 200 / 3 = 66, so "66%".
        waitForScreen(activity, OverviewFragment.class, (completed + 1) * 100 / 3 + "%");
    }

    /** Completing a lesson with a quiz opens it first, page by page; the graded result and the feedback then complete it. */
    @Test
    public void quizComesBeforeCompletion() {
        // openQuiz leaves the first question of lesson 10007's quiz on screen.
        MainActivity activity = openQuiz();
        answer(activity, 0);
        // The second question's text proves that the check-then-next presses moved the quiz on.
        waitForScreen(activity, QuizFragment.class, "Who signs the terms?");
        answer(activity, 1);
        // One of two right passes (50%); the feedback comes next, then the lesson completes.
        AppHost.waitFor("feedback", () -> activity.getSupportFragmentManager().findFragmentByTag("feedback") != null);
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("feedback").requireView();
        ListView options = dialog.findViewById(R.id.feedback_listView);
        // The row at index 2 is built from the adapter and clicked. The last assertion expects its
        // answer to be stored as "Very useful".
        options.getAdapter().getView(2, null, options).performClick();
        ((EditText) dialog.findViewById(R.id.feedback_commentEditText)).setText("Clear");
        dialog.findViewById(R.id.feedback_submit).performClick();
        // The quiz and feedback belong to lesson 10007, which openQuiz pushed, so its status row
        // is what must gain a completion_time.
        AppHost.waitFor("lesson completed", () -> completed(10007));
        JsonObject quiz = AppHost.backend().state().list("user_quiz_statuses").get(0).getAsJsonObject();
        // One of two questions right: 1 * 100 / 2 = 50.
        assertEquals(50, quiz.get("grade").getAsInt());
        assertEquals("Very useful", AppHost.backend().state().list("user_feedback_statuses").get(0).getAsJsonObject().get("answer").getAsString());
    }

    /**
     * Scans the action statuses under the backend state's lock. It returns true at the first row
     * for the action that carries a completion_time, so a row without one does not count. An empty
     * table gives false.
     */
    private static boolean completed(int actionId) {
        synchronized (AppHost.backend().state()) {
            for (JsonElement e : AppHost.backend().state().list("user_action_statuses")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("action_id").getAsInt() == actionId && row.has("completion_time")) return true;
            }
        }
        return false;
    }

    /** Picks the answer and presses the button twice: check, then next / finish. */
    private static void answer(MainActivity activity, int answer) {
        ListView list = activity.findViewById(R.id.quiz_listView);
        // The row view comes from the adapter, so the pick works whether or not the row is laid
        // out on screen.
        list.getAdapter().getView(answer, null, list).findViewById(R.id.quiz_single_check).performClick();
        // The first press checks the picked answer against the right one.
        activity.findViewById(R.id.quiz_button).performClick();
        // Idling lets the check's result render and the button switch to its next role before the
        // second press.
        AppHost.idle();
        activity.findViewById(R.id.quiz_button).performClick();
        AppHost.idle();
    }

    /**
     * Polls the local database through ActionPack_Helper until pack 104 has been saved after
     * login.
     */
    private static void waitForTour() {
        AppHost.waitFor("the lesson tour stored",
                () -> ActionPack_Helper.getActionPack(104, BackendManager.getInstance().openDatabase()) != null);
    }

    /** Opens a lesson and taps the menu of its content row that shows the name. */
    private static void contentMenu(MainActivity activity, int actionID, String name, int item) {
        // Lessons of pack 104 are always pushed with download 505 in these tests.
        activity.pushActionDetail(actionID, 505);
        // The detail fragment appears before its content rows are bound, so the row's title is
        // awaited as well.
        AppHost.waitFor("lesson " + actionID, () -> screen(activity) instanceof ActionDetailFragment
                && AppHost.texts(activity).contains(name));
        rowMenu(activity, name, item);
    }

    /** Taps the menu of the shown lesson's content row that shows the name. */
    private static void rowMenu(MainActivity activity, String name, int item) {
        // Climbs from the title's view to the first ancestor holding any menu icon, which is taken
        // as the content row.
        View row = find(activity.getWindow().getDecorView(), name);
        while (findMenu(row) == null) row = (View) row.getParent();
        // Clicking the icon opens a popup menu. Idling makes it the latest popup before it is
        // read.
        findMenu(row).performClick();
        AppHost.idle();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The item is chosen by calling the popup's listener directly with the menu item of that
        // id, without clicking the popup's own views.
        Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        AppHost.idle();
    }

    /**
     * Tries six menu ids in a fixed order and returns the first match. findViewById also matches
     * the view itself, so a menu icon passed in is returned as is.
     */
    private static View findMenu(View view) {
        for (int id : new int[]{R.id.imgUrlMenu, R.id.imgAttachmentMenu, R.id.imgVideoMenu, R.id.imgPictureMenu, R.id.imgScormMenu, R.id.imgAudioMenu}) {
            View menu = view.findViewById(id);
            if (menu != null) return menu;
        }
        return null;
    }

    /**
     * Depth-first search in child order for a TextView whose whole text equals the given text. A
     * partial match does not count, and null is returned when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Counts the table rows whose path equals the given path, under the state lock. The
     * time-tracking checks compare this count before and after a viewer closes.
     */
    private static int rowsOf(String table, String path) {
        int n = 0;
        synchronized (AppHost.backend().state()) {
            for (JsonElement e : AppHost.backend().state().list(table)) {
                if (path.equals(e.getAsJsonObject().get("path").getAsString())) n++;
            }
        }
        return n;
    }

    /** Whether the table's rows mention the text; read under the server's lock, which its handlers write under. */
    private static boolean mentions(String table, String text) {
        synchronized (AppHost.backend().state()) {
            // The match runs over the whole JSON text of the table, so the text may be found in
            // any field, key or value.
            return AppHost.backend().state().list(table).toString().contains(text);
        }
    }

    /**
     * Job 2: each row of a lesson opens its viewer over the lesson (a text taps its row, an id taps
     * that view); leaving a viewer that tracks time posts the lesson's time.
     */
    @Test
    public void viewersOpenAndPostTheirTime() {
        MainActivity activity = logIn();
        waitForTour();
        // Lesson 10008 belongs to pack 105, which must also be stored before the walk reaches it.
        AppHost.waitFor("the kit stored", () -> ActionPack_Helper.getActionPack(105, BackendManager.getInstance().openDatabase()) != null);
        // Each entry holds the lesson id, then a row title or view id to tap, then the viewer
        // fragment expected, then whether leaving it must post time spent.
        Object[][] walk = {
                {10006, "Handbook", GeneralWebFragment.class, true},
                {10006, "Price list", PdfFullscreenFragment.class, true},
                {10006, "Our office", GalleryListExpanderFragment.class, true},
                {10006, "Terms (document)", AttachmentFullScreenFragment.class, true},
                {10006, "Digital Signature", GeneralWebFragment.class, true},
                {10006, "Shared sheet", ThirdPartyLinkWebFragment.class, true},
                {10006, "Contact form", FormFullScreenFragment.class, false},
                {10006, R.id.lbTitleBackground, PicGuideFragment.class, false},
                {10007, R.id.inline_docsFullscreen, GeneralWebFragment.class, true},
                {10007, R.id.action_detail_action_tool_btn, ActionToolFragment.class, true},
                {10008, R.id.action_detail_complete_action_btn, QuizOnePageFragment.class, true},
        };
        for (Object[] row : walk) {
            int action = (Integer) row[0];
            // Kept so that the wait below demands a new detail fragment. Successive entries push
            // the same lesson, and the type alone would match the old one.
            Fragment previous = screen(activity);
            // Lesson 10008 is opened with the kit's download 506; all other lessons use 505.
            activity.pushActionDetail(action, action == 10008 ? 506 : 505);
            AppHost.waitFor("lesson " + action, () -> screen(activity) instanceof ActionDetailFragment && screen(activity) != previous
                    && ((ViewGroup) activity.findViewById(R.id.detail_top_layout)).getChildCount() > 0);
            // Counted before the tap, so only a post made after this viewer opens can raise the
            // count.
            int before = rowsOf("tracking", "user-action-content-status/updatetimespent");
            // Titles may sit in a horizontally scrolled list, so they are found by swiping. View
            // ids are looked up directly.
            View view = row[1] instanceof String ? swipeTo(activity.findViewById(R.id.detail_top_layout), (String) row[1])
                    : activity.findViewById((Integer) row[1]);
            tap(view);
            Class<?> viewer = (Class<?>) row[2];
            AppHost.waitFor(row[1] + " opens " + viewer.getSimpleName(), () -> viewer.isInstance(screen(activity)));
            // Office attachments load the link the backend gives for the online copy into the web
            // view, checked by the end of the last loaded URL.
            if (viewer == AttachmentFullScreenFragment.class) {
                // The Office file shows its online (SharePoint) copy, whose link the server gives.
                WebView original = activity.findViewById(R.id.original_attachment_web);
                AppHost.waitFor("online copy", () -> String.valueOf(Shadows.shadowOf(original).getLastLoadedUrl()).endsWith("files/terms.html"));
            }
            if (viewer == PdfFullscreenFragment.class) {
                // The PDF at its URL is fetched and opened: the viewer knows its one page.
                PDFViewCtrl pdf = activity.findViewById(R.id.fullscreen_pdf_view);
                // getDoc turns non-null once the downloaded file is opened. The test document has
                // exactly one page.
                AppHost.waitFor("pdf opened", () -> pdf.getDoc() != null);
                assertEquals(1, pdf.getDoc().getPageCount());
            }
            // Popping the back stack closes the viewer the way leaving it would, which is what
            // triggers the time post.
            activity.getSupportFragmentManager().popBackStack();
            AppHost.waitFor("back on lesson " + action, () -> screen(activity) instanceof ActionDetailFragment);
            // Entries marked false (the form and the picture guide) are not checked for a post.
            if ((Boolean) row[3]) {
                AppHost.waitFor(row[1] + " posts its time", () -> rowsOf("tracking", "user-action-content-status/updatetimespent") > before);
            }
        }
    }

    /** The view showing the text, swiping the lesson's lists (rows side by side) along until one shows it. */
    private static View swipeTo(View view, String text) {
        // If the text is not in a RecyclerView's bound rows, each position is scrolled to in turn
        // and searched again after idling lets it bind. Then every child is searched the same way,
        // so nested lists are covered. Returns null if no list ever shows the text.
        View found = find(view, text);
        if (found == null && view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; found == null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                AppHost.idle();
                found = find(list, text);
            }
        }
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = swipeTo(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    /** Logs in and completes the sales lesson, which opens its quiz at the first question. */
    private static MainActivity openQuiz() {
        MainActivity activity = logIn();
        waitForTour();
        activity.pushActionDetail(10007, 505);
        // The title of lesson 10007 shows that its content is bound before completion is pressed.
        waitForScreen(activity, ActionDetailFragment.class, "Check what you learned");
        activity.findViewById(R.id.action_detail_complete_action_btn).performClick();
        // Completing a lesson that has a quiz opens the quiz instead, at the first question.
        waitForScreen(activity, QuizFragment.class, "Which list shows the prices?");
        return activity;
    }

    /** Presses the SCORM lesson's inline web view, as a finger going down on it; returns that view. */
    private static WebView pressScormRow(MainActivity activity) {
        // Climbs from the course title to the row that contains the inline web view.
        View row = find(activity.getWindow().getDecorView(), "Safety course");
        while (row.findViewById(R.id.detail_web) == null) row = (View) row.getParent();
        WebView inline = row.findViewById(R.id.detail_web);
        // Only a down event at (1, 1) is sent. scormTapOpensItsPlayerOnce sends the matching up
        // event and checks that the pair still adds a single back-stack entry.
        inline.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        return inline;
    }

    /** Logs in and starts the kit lesson's one-page quiz. */
    private static MainActivity openOnePageQuiz() {
        MainActivity activity = logIn();
        // Only pack 105 is awaited; lesson 10008 does not need pack 104.
        AppHost.waitFor("the kit stored", () -> ActionPack_Helper.getActionPack(105, BackendManager.getInstance().openDatabase()) != null);
        activity.pushActionDetail(10008, 506);
        waitForScreen(activity, ActionDetailFragment.class, "Pack your kit");
        // Completing this lesson opens its one-page quiz rather than marking it done.
        activity.findViewById(R.id.action_detail_complete_action_btn).performClick();
        return activity;
    }

    /**
     * The one-page quiz counts a multiple choice right only with every right option picked, grades
     * against the pass mark, and shows the attempts the server has left. Its picture opens full screen.
     */
    @Test
    public void onePageQuizGradesAndCountsAttempts() {
        MainActivity activity = openOnePageQuiz();
        // The attempts count comes from the backend: two are left before this attempt.
        waitForScreen(activity, QuizOnePageFragment.class, "2 attempts left");
        // The picture gets its click listener only once it is set up, so that is what the wait
        // polls.
        AppHost.waitFor("question picture", () -> activity.findViewById(R.id.quiz_image_view).hasOnClickListeners());
        activity.findViewById(R.id.quiz_image_view).performClick();
        AppHost.waitFor("picture full screen", () -> screen(activity) instanceof GalleryExpanderFragment);
        activity.getSupportFragmentManager().popBackStack();
        // Back from the full-screen picture, the quiz must still show its first option.
        waitForScreen(activity, QuizOnePageFragment.class, "By the station");
        // Right on the picture, one of two right options on the list: 1 of 2 right, under the pass mark of 100.
        for (String option : new String[]{"By the station", "The price list", "The canteen menu"}) {
            tap(swipeTo(activity.findViewById(R.id.questions_recycler_view), option));
            AppHost.idle();
        }
        // The first press checks the answers; idling lets the button turn into finish before the
        // second press submits.
        activity.findViewById(R.id.quiz_button).performClick();
        AppHost.idle();
        activity.findViewById(R.id.quiz_button).performClick();
        AppHost.waitFor("result stored", () -> AppHost.backend().state().list("user_quiz_statuses").size() == 1);
        JsonObject result = AppHost.backend().state().list("user_quiz_statuses").get(0).getAsJsonObject();
        assertEquals(1, result.get("correct_answers_count").getAsInt());
        // 1 right of 2 gives 1 * 100 / 2 = 50, below the pass mark of 100, so a retry is offered.
        assertEquals(50, result.get("grade").getAsInt());
        waitForScreen(activity, ActionDetailFragment.class, "Pack your kit");
        AppHost.waitFor("retry offered", () -> activity.findViewById(R.id.action_detail_retry_quiz_layout).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.action_detail_retry_quiz_img).performClick();
        // The graded attempt used one, so the count drops from 2 to 1.
        waitForScreen(activity, QuizOnePageFragment.class, "1 attempts left");
    }

    /** Taps the view, or the nearest clickable view above it, or in its list row the clickable view that isn't the row's menu. */
    private static void tap(View view) {
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // Climbing stops at a view with a listener or at a list row. If the row itself has no
        // listener, its first clickable descendant other than the menu icon is tapped instead.
        if (!view.hasOnClickListeners()) view = clickable(view, findMenu(view));
        view.performClick();
    }

    /**
     * Depth-first search for a view with a click listener, skipping the menu icon. Returns null if
     * none is found.
     */
    private static View clickable(View view, View menu) {
        if (view.hasOnClickListeners() && view != menu) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i), menu);
            if (found != null) return found;
        }
        return null;
    }

    /** Job 3: the content menu stores the PDF on the device, and the whole pack's files follow. */
    @Test
    public void contentAndPackDownloadForOffline() {
        MainActivity activity = logIn();
        waitForTour();
        contentMenu(activity, 10006, "Price list", R.id.action_content_download);
        // 100008 is the price list's content id, the same id the bookmark test expects. A cached
        // status of 1 marks the file as stored.
        AppHost.waitFor("pdf stored", () -> ActionContent_Helper.getCachedStatus(100008, BackendManager.getInstance().openDatabase()) == 1);
        String path = ActionContent_Helper.getActionContent(100008, BackendManager.getInstance().openDatabase()).getLocalFilePath();
        // The stored file must have content, not just an entry in the database.
        assertTrue(new File(path).length() > 0);

        AppHost.waitFor("the kit stored", () -> ActionPack_Helper.getActionPack(105, BackendManager.getInstance().openDatabase()) != null);
        // Downloading pack 105 stores its images under the cache directory and its attachments
        // under the files directory, as the two expected paths show.
        activity.downloadActionPack(105);
        File kit = new File(activity.getCacheDir(), "ACTO/105/images/100019");
        AppHost.waitFor("kit picture stored", kit::exists);
        AppHost.waitFor("kit pdf stored", () -> new File(activity.getFilesDir(), "ACTO/105/attachments/100018").exists());
    }

    /** Job 3: the SCORM package is saved for offline use, then plays from the device with the network off. */
    @Test
    public void scormSavedOfflinePlaysWithoutNetwork() {
        MainActivity activity = logIn();
        waitForTour();
        contentMenu(activity, 10006, "Safety course", R.id.action_content_offline);
        // The launch page the package is expected to unpack to, checked once the registration has
        // synced.
        File launch = new File(activity.getFilesDir(), "folders/safety-course/index.html");
        // The package is unpacked, entered in the offline catalog, and its registration fetched for the player.
        AppHost.waitFor("registration synced", () -> mentions("scorm_registrations", "ApiRegistrationId|reg-1"));
        assertTrue(launch.exists());
        // 100016 is the course's content id; status 1 means it is held offline.
        assertEquals(1, ActionContent_Helper.getCachedStatus(100016, BackendManager.getInstance().openDatabase()));
        assertEquals("safety-course", RSOfflinePlayer.getPackageName("safety-course"));

        // The backend is stopped and the active network removed, so the player can only use the
        // local copy.
        AppHost.backend().stop();
        Shadows.shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.pushActionDetail(10006, 505);
        waitForScreen(activity, ActionDetailFragment.class, "Safety course");
        pressScormRow(activity);
        AppHost.waitFor("SCORM player", () -> screen(activity) instanceof ScormFragment);
        WebView player = screen(activity).requireView().findViewById(R.id.detail_web);
        // The player must load the unpacked launch page as a file URL.
        AppHost.waitFor("local package shown", () -> ("file:///" + launch.getAbsolutePath()).equals(Shadows.shadowOf(player).getLastLoadedUrl()));
    }

    /** Job 4: a content is e-mailed to a colleague, then saved into a new My Resources folder. */
    @Test
    public void shareByEmailAndSaveToFolder() {
        MainActivity activity = logIn();
        waitForTour();
        contentMenu(activity, 10006, "Price list", R.id.action_content_share_email);
        AppHost.waitFor("share screen", () -> screen(activity) instanceof ShareAttachmentFragment);
        ((EditTag) activity.findViewById(R.id.share_attachment_email_edit_tag)).addTag("ben@acme.test");
        ((EditText) activity.findViewById(R.id.share_attachment_subject)).setText("Prices");
        // The send item is fed straight to the fragment's option handler as a RoboMenuItem, so no
        // toolbar view is needed.
        screen(activity).onOptionsItemSelected(new RoboMenuItem(R.id.share_email_send));
        AppHost.waitFor("share stored", () -> mentions("content_shares", "ben@acme.test"));

        activity.onBackPressed();
        // Saving a bookmark lists the folders, so the root folder must be stored first.
        AppHost.waitFor("folders stored", () -> Folder_Helper.getRootFolder(0, BackendManager.getInstance().openDatabase()) != null);
        contentMenu(activity, 10006, "Price list", R.id.action_content_bookmark);
        AppHost.waitFor("folders", () -> screen(activity) instanceof MyResourceSavingFragment);
        // Counted before creating, so the wait below expects exactly one new folder.
        int folders = AppHost.backend().state().list("folders").size();
        activity.findViewById(R.id.imgAddFolder).performClick();
        AppHost.idle();
        // The create-folder form is the latest alert dialog shown after the add button.
        Dialog dialog = ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.textFolderName)).setText("Prices");
        dialog.findViewById(R.id.btnCreate).performClick();
        AppHost.waitFor("folder created", () -> AppHost.backend().state().list("folders").size() == folders + 1);
        // Bookmarks the price list into the shown folder; its content id 100008 must then appear
        // in the stored bookmarks.
        activity.findViewById(R.id.imgBookmark).performClick();
        AppHost.waitFor("bookmark stored", () -> mentions("bookmarks", "100008"));
    }

    /** Job 5: a "lesson" push opens the lesson, the audio notification its player. */
    @Test
    public void notificationsOpenLessonAndAudio() {
        MainActivity signedIn = logIn();
        waitForTour();
        // A notification of type 11 carries the lesson id and download id that MainActivity is
        // expected to open from its intent.
        Intent lesson = new Intent(signedIn, MainActivity.class).putExtra("notificationTypeID", 11)
                .putExtra("actionID", 10005).putExtra("userActionPackDownloadID", 505);
        // A fresh MainActivity is launched with the intent, as tapping a notification would.
        MainActivity fromPush = AppHost.launch(MainActivity.class, lesson);
        waitForScreen(fromPush, ActionDetailFragment.class, "Watch and listen");
        // The host hands the player service's binder to whoever binds it.
        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class).create().get();
        // Robolectric then answers any bind to the player service with this instance's binder, so
        // the audio screen can bind without the service being started through the system.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AudioPlayerService.class), service.onBind(null));
        Intent audio = new Intent(signedIn, MainActivity.class).putExtra("notificationTypeID", 25)
                .putExtra("audioURL", "https://example.test/a.mp3").putExtra("Name", "Audio guide").putExtra("content_id", 100007);
        // Type 25 carries the audio's URL, name and content id for the player screen.
        MainActivity fromNotification = AppHost.launch(MainActivity.class, audio);
        AppHost.waitFor("audio player", () -> screen(fromNotification) instanceof AudioFragment);
    }

    /** One tap (down, then up) on a lesson's SCORM row opens its player once: one step back returns to the lesson. */
    @Test
    public void scormTapOpensItsPlayerOnce() {
        MainActivity activity = logIn();
        waitForTour();
        activity.pushActionDetail(10006, 505);
        waitForScreen(activity, ActionDetailFragment.class, "Safety course");
        // Read before the press, so the check below catches a tap that pushes the player twice.
        int entries = activity.getSupportFragmentManager().getBackStackEntryCount();
        WebView inline = pressScormRow(activity);
        // The up event at time 80 ms completes the press started at time 0.
        inline.dispatchTouchEvent(MotionEvent.obtain(0, 80, MotionEvent.ACTION_UP, 1, 1, 0));
        AppHost.waitFor("SCORM player", () -> screen(activity) instanceof ScormFragment);
        // Exactly one new entry, so a single step back returns to the lesson.
        assertEquals(entries + 1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** The picture guide shows its picture. */
    @Test
    public void picGuideShowsItsPicture() {
        MainActivity activity = logIn();
        waitForTour();
        activity.pushActionDetail(10006, 505);
        AppHost.waitFor("lesson 10006", () -> screen(activity) instanceof ActionDetailFragment
                && ((ViewGroup) activity.findViewById(R.id.detail_top_layout)).getChildCount() > 0);
        // tap climbs from the title background to the view that has the click listener.
        tap(activity.findViewById(R.id.lbTitleBackground));
        AppHost.waitFor("picture guide", () -> screen(activity) instanceof PicGuideFragment);
        ImageView picture = activity.findViewById(R.id.picguide_image);
        // The drawable is set once the picture has loaded, which may happen after the fragment
        // appears.
        AppHost.waitFor("picture shown", () -> picture.getDrawable() != null);
    }

    /** Audio paused by a short loss of audio focus plays on when the focus comes back. */
    @Test
    public void audioPlaysOnAfterShortFocusLoss() throws Exception {
        // Robolectric's media player needs media info for a data source before it can prepare it.
        // Here the audio is 60000 ms long and starts at 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://example.test/a.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("https://example.test/a.mp3");
        player.prepare();
        player.start();
        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class).create().get();
        // The service is given a player that is already playing, so only the focus changes act on
        // it.
        service.setMediaPlayer(player);
        // A transient loss must pause the audio.
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertTrue(!player.isPlaying());
        // Regaining focus must resume it.
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(player.isPlaying());
    }

    /** A recipient typed with an unclosed bracket is turned down as not valid, and the share screen stays. */
    @Test
    public void shareRecipientWithUnclosedBracket() {
        MainActivity activity = logIn();
        waitForTour();
        contentMenu(activity, 10006, "Price list", R.id.action_content_share_email);
        AppHost.waitFor("share screen", () -> screen(activity) instanceof ShareAttachmentFragment);
        EditTag recipients = activity.findViewById(R.id.share_attachment_email_edit_tag);
        // The address with an unclosed bracket is typed as a tag, to be refused by the share
        // screen's check.
        recipients.addTag("ben@acme.test (Ben");
        AppHost.idle();
        // The refused address must not stay in the tag list.
        assertTrue(recipients.getTagList().isEmpty());
        assertEquals(activity.getString(R.string.share_attachment_invalid_email),
                ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        // The screen stays open so the recipient can be corrected.
        assertTrue(screen(activity) instanceof ShareAttachmentFragment);
    }

    /** On the one-page quiz, an option ticked and then unticked leaves its question unanswered: checking asks for an answer. */
    @Test
    public void onePageQuizUntickedOptionLeavesQuestionUnanswered() {
        MainActivity activity = openOnePageQuiz();
        waitForScreen(activity, QuizOnePageFragment.class, "By the station");
        // The price list option is tapped twice, ticking it and then unticking it, so the list
        // question ends with no option picked.
        for (String option : new String[]{"By the station", "The price list", "The price list"}) {
            tap(swipeTo(activity.findViewById(R.id.questions_recycler_view), option));
            AppHost.idle();
        }
        activity.findViewById(R.id.quiz_button).performClick();
        AppHost.idle();
        // The button staying short of finish shows the check was refused.
        assertNotEquals(activity.getString(R.string.finish), ((TextView) activity.findViewById(R.id.quiz_button)).getText().toString());
        assertEquals(activity.getString(R.string.no_answer), ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
    }

    /** Checking a quiz answer marks the right answer even on its row scrolled out of view, as the row shows when scrolled back. */
    @Test
    public void quizMarksRowScrolledOutOfView() {
        MainActivity activity = openQuiz();
        // The list scrolled down to the last answer, which is picked and checked; the right one is above, out of view.
        ListView list = activity.findViewById(R.id.quiz_listView);
        // setSelection(1) scrolls so that row 1 is at the top and row 0 is off screen.
        list.setSelection(1);
        AppHost.idle();
        // getChildAt counts only laid-out rows, so position 1 is offset by the first visible
        // position.
        list.getChildAt(1 - list.getFirstVisiblePosition()).findViewById(R.id.quiz_single_check).performClick();
        AppHost.idle();
        // Confirms that the right answer's row really is out of view when the check runs.
        assertTrue(list.getFirstVisiblePosition() > 0);
        activity.findViewById(R.id.quiz_button).performClick();
        AppHost.idle();
        // Scrolling back rebinds row 0, which must now show the marking made while it was out of
        // view.
        list.setSelection(0);
        AppHost.idle();
        TextView right = list.getChildAt(0).findViewById(R.id.quiz_option_text);
        assertEquals("The price list", right.getText().toString());
        assertEquals(activity.getColor(R.color.green_done), right.getCurrentTextColor());
    }

    /** Saving the action tool reports the seconds spent on it since it opened. */
    @Test
    public void actionToolSaveReportsTimeSpent() throws Exception {
        MainActivity activity = logIn();
        waitForTour();
        activity.pushActionDetail(10007, 505);
        waitForScreen(activity, ActionDetailFragment.class, "Check what you learned");
        tap(activity.findViewById(R.id.action_detail_action_tool_btn));
        AppHost.waitFor("action tool", () -> screen(activity) instanceof ActionToolFragment);
        // Waits 1.5 seconds so that at least one whole second has passed since the tool opened.
        Thread.sleep(1500);
        activity.findViewById(R.id.action_tool_save).performClick();
        AppHost.idle();
        // Saving asks for confirmation in a dialog before anything is posted.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppHost.waitFor("answer stored", () -> AppHost.backend().state().list("user_action_tool_statuses").size() == 1);
        JsonObject tool = AppHost.backend().state().list("user_action_tool_statuses").get(0).getAsJsonObject();
        // A zero time spent would mean the time since opening was not measured.
        assertNotEquals(0, tool.get("time_spent").getAsInt());
    }

    /** Opening a SCORM lesson leaves web contents debugging as the build has it: off in this release build. */
    @Test
    @Config(shadows = DebuggingWebView.class)
    public void scormPlayerLeavesWebDebuggingOff() {
        MainActivity activity = logIn();
        waitForTour();
        activity.pushActionDetail(10006, 505);
        waitForScreen(activity, ActionDetailFragment.class, "Safety course");
        pressScormRow(activity);
        AppHost.waitFor("SCORM player", () -> screen(activity) instanceof ScormFragment);
        // Comparing with Boolean.FALSE fails both if debugging was turned on and if it was never
        // set, since the field would still be null.
        assertEquals(Boolean.FALSE, DebuggingWebView.enabled);
    }

    /** The platform's web view, noting what web contents debugging was last set to. */
    @Implements(WebView.class)
    public static class DebuggingWebView extends ShadowWebView {
        /**
         * Null until the shadowed setter is called; afterwards it holds the last value passed in.
         */
        static Boolean enabled;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean on) {
            enabled = on;
        }
    }

    /** With the device's contacts readable, the recipients box suggests the contacts saved on the server. */
    @Test
    public void shareSuggestsServerContacts() {
        JsonObject contact = new JsonObject();
        contact.addProperty("user_id", 1);
        contact.addProperty("first_name", "Ben");
        contact.addProperty("last_name", "Carter");
        contact.addProperty("email", "ben@acme.test");
        // Inserted before login, so the contact is there when the app loads its contacts from the
        // backend.
        AppHost.backend().state().insert("user_contacts", "id", contact);
        MainActivity activity = logIn();
        waitForTour();
        // Granting READ_CONTACTS lets the share screen query the device contacts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        RoboCursor deviceContacts = new RoboCursor();
        // The device returns no contacts, so every suggestion comes from the backend.
        deviceContacts.setResults(new Object[0][]);
        Shadows.shadowOf(activity.getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Email.CONTENT_URI, deviceContacts);
        contentMenu(activity, 10006, "Price list", R.id.action_content_share_email);
        AppHost.waitFor("share screen", () -> screen(activity) instanceof ShareAttachmentFragment);
        ListAdapter suggestions = ((AutoCompleteTextView) activity.findViewById(R.id.input_tag_edit_text)).getAdapter();
        assertEquals(1, suggestions.getCount());
        // The suggestion is expected in lower case, as the name in brackets followed by the
        // address.
        assertEquals("(ben carter) ben@acme.test", suggestions.getItem(0));
    }

    /** Started with an audio and no screen bound to it, the player service prepares it and keeps running to play it. */
    @Test
    public void audioServiceStartedWithoutScreenPlays() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://example.test/b.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AudioPlayerService.class)
                .putExtra("audioURL", "https://example.test/b.mp3").putExtra("Name", "Audio guide");
        // Started by command with the intent but never bound, as a notification would start it.
        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class, start).create().startCommand(0, 1).get();
        // mTotalDuration takes the 60000 ms registered for this URL once preparation has finished.
        AppHost.waitFor("audio prepared", () -> service.mTotalDuration == 60000);
        // The service must not stop itself while it is playing with no screen bound.
        assertFalse(Shadows.shadowOf(service).isStoppedBySelf());
    }

    /** An Office file whose online copy the server refuses (here 401: the account was switched off) warns and shows the file itself. */
    @Test
    public void officeFileOnlineCopyRefusedFallsBackToTheFile() {
        MainActivity activity = logIn();
        waitForTour();
        activity.pushActionDetail(10006, 505);
        AppHost.waitFor("lesson 10006", () -> screen(activity) instanceof ActionDetailFragment
                && ((ViewGroup) activity.findViewById(R.id.detail_top_layout)).getChildCount() > 0);
        // The row is located while the user is still active.
        View terms = swipeTo(activity.findViewById(R.id.detail_top_layout), "Terms (document)");
        synchronized (AppHost.backend().state()) {
            // Switching the user off under the state lock makes the backend refuse the online-copy
            // request that follows.
            AppHost.backend().state().find("users", "user_id", 1).addProperty("active", 0);
        }
        tap(terms);
        AppHost.waitFor("viewer", () -> screen(activity) instanceof AttachmentFullScreenFragment);
        // The web view for the online copy is hidden once the app gives up on it and shows the
        // file itself.
        AppHost.waitFor("online copy given up", () -> activity.findViewById(R.id.original_attachment_web).getVisibility() == View.GONE);
        boolean warned = false;
        // Every shown dialog is scanned because the warning need not be the latest one.
        // String.valueOf guards against a dialog with no content text.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            warned |= dialog instanceof SweetAlertDialog && String.valueOf(((SweetAlertDialog) dialog).getContentText()).contains("401");
        }
        assertTrue(warned);
    }

    /** Job 3: a second download started before the first ends leaves both stored, the video saved offline and the audio. */
    @Test
    public void twoDownloadsAtOnceBothStored() {
        MainActivity activity = logIn();
        waitForTour();
        // The downloads queue behind this task until both have started.
        CountDownLatch started = new CountDownLatch(1);
        // This task holds AsyncTask's serial executor, so the downloads queue behind it until the
        // latch is released, or until 10 seconds pass at most.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                started.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        contentMenu(activity, 10005, "Welcome video", R.id.action_content_offline);
        // The lesson's view model is scoped to the shown fragment. Its video link must be present
        // before the offline save can go ahead.
        LiveData<?> link = new ViewModelProvider(screen(activity)).get(LessonDetailViewModel.class).getVideoUrlData();
        AppHost.waitFor("video link", () -> link.getValue() != null);
        // The second download is started from the same lesson's audio row while the first is still
        // queued.
        rowMenu(activity, "Audio guide", R.id.action_content_download);
        // Releasing the latch lets both queued downloads run.
        started.countDown();
        // 100005 is the video and 100007 is the audio, the same id the audio notification test
        // uses. Both must reach a cached status of 1.
        AppHost.waitFor("both stored", () -> ActionContent_Helper.getCachedStatus(100005, BackendManager.getInstance().openDatabase()) == 1
                && ActionContent_Helper.getCachedStatus(100007, BackendManager.getInstance().openDatabase()) == 1);
    }
}
