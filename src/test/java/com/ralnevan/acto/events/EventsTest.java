/*
 * Drives the events screens of MainActivity under Robolectric against a stub backend, then checks
 * both the views and the rows the stub stored. Most tests start from myEvents(), which logs in,
 * waits for the events permission flag, opens drawer entry 4, waits for the two seeded events to
 * reach the local database and then pulls to refresh. Static helpers find the current screen in
 * R.id.container, find rows by the text collected under them, and read backend rows by table and
 * id. Push helpers launch MainActivity with notification extras. Camera tests feed known bytes to
 * a capture app and compare them with the uploaded file.
 */
package com.ralnevan.acto.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.ralnevan.acto.AppHost;
import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.Events_Helper;
import com.ralnevan.acto.login.LoginTest;
import com.ralnevan.acto.ui.action_pack_lesson_detail.PdfFullscreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.VideoFragment;
import com.ralnevan.acto.ui.event_search.EventDeepSearchFragment;
import com.ralnevan.acto.ui.events.EventAgendaExtentionFragment;
import com.ralnevan.acto.ui.events.EventAgendaFragment;
import com.ralnevan.acto.ui.events.EventAgendaLiveQA;
import com.ralnevan.acto.ui.events.EventDetailExtentionFragment;
import com.ralnevan.acto.ui.events.EventDetailSponsorSpeakerFragment;
import com.ralnevan.acto.ui.events.EventForumCommentUpdateFragment;
import com.ralnevan.acto.ui.events.EventForumCommentsFragment;
import com.ralnevan.acto.ui.events.EventForumPostUpdateFragment;
import com.ralnevan.acto.ui.events.EventForumPostCreateFragment;
import com.ralnevan.acto.ui.events.EventLocationActivity;
import com.ralnevan.acto.ui.events.EventPollChartFragment;
import com.ralnevan.acto.ui.events.EventPollFragment;
import com.ralnevan.acto.ui.events.EventQuizFragment;
import com.ralnevan.acto.ui.events.EventSurveyFragment;
import com.ralnevan.acto.ui.events.EventDetailFragment;
import com.ralnevan.acto.ui.events.EventDetailRegisterFragment;
import com.ralnevan.acto.ui.events.MyEventsFragment;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.ui.my_resources.MyResourcesFragment;
import com.ralnevan.acto.ui.action_pack_detail.OverviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;
import jp.wasabeef.richeditor.RichEditor;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/** Events: My events, registration, detail sections, agenda, forum, poll/quiz/survey, search, venue map, virtual join. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.PlayServices.class, AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class EventsTest {

    // The fragment now hosted in R.id.container, or null while nothing is attached there; every
    // screen check in these tests goes through it.
    static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    // Waits, labelled with the class's simple name, until the container holds an instance of the
    // type, then casts the same lookup. The cast only fails if the screen changes between the wait
    // and the second lookup.
    static <T extends Fragment> T waitScreen(MainActivity main, Class<T> type) {
        AppHost.waitFor(type.getSimpleName(), () -> type.isInstance(screen(main)));
        return type.cast(screen(main));
    }

    /** The caller's registration row of an event in the stub backend. */
    static JsonObject registration(int eventId, int userId) {
        // Scans the event_users rows of the event and returns the first one whose user_id matches.
        // Agenda items are stored as events too: registration(6, 1) is the default user's opt-in
        // row for the demo lab item. A missing row gives null, so the callers that chain
        // get("opt_in") throw a NullPointerException instead of failing an assertion.
        for (JsonObject row : AppHost.backend().state().where("event_users", "event_id", eventId)) {
            if (row.get("user_id").getAsInt() == userId) return row;
        }
        return null;
    }

    /** The text views under a view, in layout order. */
    static String textsOf(View view) {
        // Walks depth-first, a parent's own text before its children's, and ends each text with a
        // newline so a substring check cannot join two neighbouring texts. Visibility is not
        // checked, so hidden and invisible text views count as well.
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(textsOf(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    // Reads SwipeRefreshLayout's private mListener field by reflection and calls onRefresh()
    // directly, which skips the drag gesture and the spinner. A missing field throws
    // NoSuchFieldException, and a layout with no listener throws a NullPointerException at the
    // call.
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // Drains the work the refresh posted, so the list has rebound before the caller looks at
        // it.
        AppHost.idle();
    }

    /** Logs in as Anna, opens My events from the drawer and pulls to refresh once the events are stored. */
    static MainActivity myEvents() throws Exception {
        return myEvents("anna@acme.test", "Secret123!");
    }

    // The order matters. The drawer entry is checked only after the permission flag is written,
    // and the refresh is pulled only after the local database holds both events, so the list binds
    // the full data.
    static MainActivity myEvents(String email, String password) throws Exception {
        MainActivity main = LoginTest.logIn(email, password);
        // The "" default keeps the wait going while the preference is unset; only the exact string
        // "true" ends it.
        AppHost.waitFor("the events permission", () -> "true".equals(UserManagement.getSharedPreferences(main).getString("user_events_permission", "")));
        ListView drawer = main.findViewById(R.id.drawer_list);
        // Builds drawer row 4 fresh from the adapter, not from the on-screen child, and checks
        // that its title is visible before the entry is used.
        assertEquals(View.VISIBLE, drawer.getAdapter().getView(4, null, drawer).findViewById(R.id.title).getVisibility());
        // Passes no view, with position 4 and id 4, which is enough for the drawer's item-click
        // listener to switch screens.
        drawer.performItemClick(null, 4, 4);
        AppHost.idle();
        MyEventsFragment events = waitScreen(main, MyEventsFragment.class);
        // Waits until getEventList, with these arguments, returns both seeded events from the
        // local database.
        AppHost.waitFor("events stored", () ->
                Events_Helper.getEventList(0, BackendManager.getInstance().openDatabase(), "").size() == 2);
        pullToRefresh(events.requireView().findViewById(R.id.eventsSwipeContainer));
        return main;
    }

    // Searches only the rows the RecyclerView has laid out, so a row scrolled out of view throws
    // the AssertionError; listRow scrolls instead. It returns the first row whose text contains
    // the name.
    static View row(MainActivity main, String name) {
        RecyclerView list = main.findViewById(R.id.eventsRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textsOf(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void myEventsListsTheEventsWithRegisterButtonsAfterRefresh() throws Exception {
        MainActivity main = myEvents();
        // The register button appears once the summit's row has bound its registration state after
        // the refresh.
        AppHost.waitFor("register button", () ->
                row(main, "Acme Sales Summit").findViewById(R.id.btnRegister).getVisibility() == View.VISIBLE);
        // Anna is registered for the launch already, so it offers no registration.
        assertEquals(View.INVISIBLE, row(main, "Product Launch Live").findViewById(R.id.btnRegister).getVisibility());
        // INVISIBLE, not GONE, keeps the button's space in the row, so the exact value is
        // asserted.
        assertEquals(View.VISIBLE, row(main, "Product Launch Live").findViewById(R.id.virtual_event_enabled).getVisibility());
    }

    @Test
    public void registeringWithMessageAndPictureFillsASeat() throws Exception {
        // Maps the jpg extension to image/jpeg in Robolectric's MimeTypeMap, so the attached
        // picture resolves to an image type when the form is sent.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        MainActivity main = myEvents();
        row(main, "Acme Sales Summit").findViewById(R.id.btnRegister).performClick();
        EventDetailFragment detail = waitScreen(main, EventDetailFragment.class);
        // "1/50" is the seat line the detail shows for the summit before this registration is
        // sent.
        AppHost.waitFor("seat count", () -> "1/50".contentEquals(((TextView) main.findViewById(R.id.txtEventRegistSeatLimit)).getText()));
        main.findViewById(R.id.btnNext).performClick();
        EventDetailRegisterFragment register = waitScreen(main, EventDetailRegisterFragment.class);
        ((EditText) main.findViewById(R.id.editTextRegistrDetailMessage)).setText("Vegetarian lunch, please.");
        main.findViewById(R.id.image_attachment_button).performClick();
        // Delivers the picker's result straight to the fragment with request code 100, RESULT_OK
        // and no intent, after the attachment button has started the pick.
        register.onActivityResult(100, Activity.RESULT_OK, null);
        main.findViewById(R.id.btnRegister).performClick();
        // Sending the registration moves the app to the event's agenda, which is the sign that the
        // form was accepted.
        waitScreen(main, EventAgendaFragment.class);

        // Event 1 is the summit and user 1 the logged-in user; the row holds the opt-in flag, the
        // typed message and one attachment.
        JsonObject row = registration(1, 1);
        assertEquals(1, row.get("opt_in").getAsInt());
        assertEquals("Vegetarian lunch, please.", row.get("opt_in_details").getAsString());
        assertEquals(1, row.getAsJsonArray("attachments").size());

        // Opting in to an agenda item of the event.
        RecyclerView agenda = main.findViewById(R.id.agenda_list);
        // The rows are sorted by date; the workshop is the second (the list shows one row at a time here).
        agenda.scrollToPosition(1);
        AppHost.waitFor("workshop row", () -> textsOf(agenda).contains("Negotiation Workshop"));
        // Taps the add icon on every laid-out row that shows the workshop; normally one row
        // matches.
        for (int i = 0; i < agenda.getChildCount(); i++) {
            if (textsOf(agenda.getChildAt(i)).contains("Negotiation Workshop")) agenda.getChildAt(i).findViewById(R.id.imgAgendaAdding).performClick();
        }
        // The workshop is stored as event 3, so opting in sets opt_in on the user's row for that
        // event.
        AppHost.waitFor("opted in", () -> registration(3, 1).get("opt_in").getAsInt() == 1);
    }

    @Test
    public void unregisteringFromAnEventFreesTheSeat() throws Exception {
        MainActivity main = myEvents();
        openDetail(main, "Product Launch Live");
        // On an event the user is registered for, this menu item removes the registration after a
        // confirmation dialog.
        shadowOf(main).clickMenuItem(R.id.agenda_add_remove);
        // The latest dialog is the confirmation; a different dialog type there would fail this
        // cast with a ClassCastException.
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Event 4 is the launch, so the user's row there drops to opt_in 0.
        AppHost.waitFor("unregistered", () -> registration(4, 1).get("opt_in").getAsInt() == 0);
    }

    /** Clicks the row of an adapter view (a grid or list of the screen) that shows the text, or a view inside it. */
    static void clickItem(MainActivity main, int listId, String text, int innerId) {
        // Builds each item fresh through getView(i, null, list) instead of reading on-screen
        // children, so items beyond the visible area are reachable too; the click goes to the
        // listeners the adapter set on that copy.
        android.widget.AdapterView<?> list = main.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (textsOf(item).contains(text)) {
                (innerId == 0 ? item : item.findViewById(innerId)).performClick();
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    static EventDetailFragment openDetail(MainActivity main, String name) {
        // Tapping the event's picture, unlike the register button, opens the detail without
        // starting a registration.
        row(main, name).findViewById(R.id.imgEvent).performClick();
        return waitScreen(main, EventDetailFragment.class);
    }

    @Test
    public void detailSectionsOpenPresentationsAndSpeakers() throws Exception {
        MainActivity main = myEvents();
        openDetail(main, "Acme Sales Summit");
        // The summit is not a virtual event, so its join button is not on screen; isShown() is
        // also false when an ancestor is hidden.
        assertTrue(!main.findViewById(R.id.btnJoinVirtualEvent).isShown());
        // Section titles are looked up from the app's string resources, so the match follows the
        // resources rather than fixed English text.
        clickItem(main, R.id.eventDetailsList, main.getString(R.string.event_detail_presentations), 0);
        waitScreen(main, EventDetailExtentionFragment.class);
        // The attachment icon of the agenda presentation opens it as a full-screen PDF.
        clickItem(main, R.id.eventExtDetailsList, "Summit agenda", R.id.imgAttachmentIcon);
        waitScreen(main, PdfFullscreenFragment.class);
        // Two pops, PDF to the presentations section and then back to the detail, so the detail's
        // section list is present for the next clickItem.
        main.getSupportFragmentManager().popBackStackImmediate();
        main.getSupportFragmentManager().popBackStackImmediate();
        AppHost.idle();
        clickItem(main, R.id.eventDetailsList, main.getString(R.string.event_detail_speakers), 0);
        waitScreen(main, EventDetailExtentionFragment.class);
        // The speakers section lists them in the view with id my_action_pack_list.
        clickItem(main, R.id.my_action_pack_list, "Grace", 0);
        waitScreen(main, EventDetailSponsorSpeakerFragment.class);
        assertTrue(AppHost.texts(main).toString().contains("Grace leads the sales teams"));
    }

    @Test
    public void agendaItemLiveQuestionIsPostedAndListed() throws Exception {
        MainActivity main = myEvents();
        // The Q&A session is an agenda item of the launch, reached through the launch's agenda.
        openAgenda(main, "Product Launch Live");
        listRow(main, R.id.agenda_list, "Roadmap Q&A").findViewById(R.id.layoutAgendaItem).performClick();
        waitScreen(main, EventAgendaExtentionFragment.class);
        clickItem(main, R.id.eventDetailsList, main.getString(R.string.live_qa), 0);
        waitScreen(main, EventAgendaLiveQA.class);
        RecyclerView questions = main.findViewById(R.id.listQuestions);
        // The question seeded in the stub must be listed before a new one is sent, so the count
        // checked below starts from one.
        AppHost.waitFor("seeded question", () -> textsOf(questions).contains("When does the mobile app ship?"));
        ((EditText) main.findViewById(R.id.editTextQuestion)).setText("Will there be a beta?");
        main.findViewById(R.id.btnSendQuestion).performClick();
        AppHost.waitFor("question listed", () -> textsOf(questions).contains("Will there be a beta?"));
        // One seeded question plus the new one gives 2 rows for event 5, the event id of the Q&A
        // agenda item.
        assertEquals(2, AppHost.backend().state().where("event_questions", "event_id", 5).size());
    }

    @Test
    public void forumPostIsCreatedAndCommented() throws Exception {
        MainActivity main = myEvents();
        // The forum belongs to the launch, event 4, which has one seeded post.
        openForum(main);
        main.findViewById(R.id.btnAddForumPost).performClick();
        waitScreen(main, EventForumPostCreateFragment.class);
        ((EditText) main.findViewById(R.id.editTextPostTitle)).setText("Slides?");
        ((EditText) main.findViewById(R.id.editTextPostBody)).setText("Will the launch slides be shared?");
        main.findViewById(R.id.btnCreateForumPost).performClick();
        // The seeded post plus the new one makes 2 posts for event 4.
        AppHost.waitFor("post stored", () -> AppHost.backend().state().where("forum_posts", "event_id", 4).size() == 2);

        // The success message closes the form, back on the refreshed forum.
        waitScreen(main, EventDetailExtentionFragment.class);
        // The list view is null until the forum section has rebuilt after closing the form, so the
        // null check comes first.
        AppHost.waitFor("forum list", () -> main.findViewById(R.id.my_action_pack_list) != null
                && textsOf(main.findViewById(R.id.my_action_pack_list)).contains("Slides?"));
        // The seeded post has id 1 and one seeded comment, so the new comment makes 2 rows for
        // forum_post_id 1.
        openPost(main, "Car pool");
        ((EditText) main.findViewById(R.id.notification_comment_edit)).setText("I can drive.");
        main.findViewById(R.id.nc_send_button).performClick();
        AppHost.waitFor("comment stored", () -> AppHost.backend().state().where("forum_post_comments", "forum_post_id", 1).size() == 2);
    }

    @Test
    public void forumPostCarriesAPhotoTakenByACameraApp() throws Exception {
        MainActivity main = myEvents();
        // Gives the activity an app for ACTION_IMAGE_CAPTURE, so the image option below can start
        // a camera.
        AppHost.installCamera(main, MediaStore.ACTION_IMAGE_CAPTURE);
        openForum(main);
        main.findViewById(R.id.btnAddForumPost).performClick();
        EventForumPostCreateFragment create = waitScreen(main, EventForumPostCreateFragment.class);
        main.findViewById(R.id.btnUploadPostFile).performClick();
        // The upload button opens an attachment chooser dialog, and its image option starts the
        // capture.
        ShadowDialog.getLatestDialog().findViewById(R.id.image_attachment).performClick();

        // Sets the bytes the capture yields before the result is delivered, so the fragment reads
        // exactly "booth photo".
        AppHost.capture(main, "booth photo".getBytes());
        // Request code 100 with no intent, the same result the registration form's picture test
        // hands over.
        create.onActivityResult(100, Activity.RESULT_OK, null);
        ((EditText) main.findViewById(R.id.editTextPostTitle)).setText("Our booth");
        ((EditText) main.findViewById(R.id.editTextPostBody)).setText("Taken at the launch.");
        main.findViewById(R.id.btnCreateForumPost).performClick();
        // The seeded post is id 1, so the new post is stored as id 2.
        AppHost.waitFor("post stored", () -> row("forum_posts", 2) != null);
        String url = row("forum_posts", 2).getAsJsonArray("attachments").get(0).getAsJsonObject().get("url").getAsString();
        // uploaded(url) returns the content the stub received for that url, compared as text with
        // the captured bytes.
        assertEquals("booth photo", AppHost.uploaded(url));
    }

    @Test
    public void registrationCarriesAPhotoTakenByACameraApp() throws Exception {
        MainActivity main = myEvents();
        AppHost.installCamera(main, MediaStore.ACTION_IMAGE_CAPTURE);
        row(main, "Acme Sales Summit").findViewById(R.id.btnRegister).performClick();
        waitScreen(main, EventDetailFragment.class);
        main.findViewById(R.id.btnNext).performClick();
        EventDetailRegisterFragment register = waitScreen(main, EventDetailRegisterFragment.class);
        // Starts the capture from the registration form; the bytes set next are what the camera
        // yields.
        main.findViewById(R.id.image_attachment_button).performClick();

        AppHost.capture(main, "badge photo".getBytes());
        register.onActivityResult(100, Activity.RESULT_OK, null);
        main.findViewById(R.id.btnRegister).performClick();
        waitScreen(main, EventAgendaFragment.class);
        // The summit registration row of user 1 carries one attachment, and its url leads to the
        // uploaded bytes.
        String url = registration(1, 1).getAsJsonArray("attachments").get(0).getAsJsonObject().get("url").getAsString();
        assertEquals("badge photo", AppHost.uploaded(url));
    }

    @Test
    public void forumCommentCarriesAPhotoTakenByACameraApp() throws Exception {
        MainActivity main = myEvents();
        AppHost.installCamera(main, MediaStore.ACTION_IMAGE_CAPTURE);
        openForum(main);
        openPost(main, "Car pool");
        // The comments screen must be the current fragment, because the result below is delivered
        // to this instance.
        EventForumCommentsFragment comments = waitScreen(main, EventForumCommentsFragment.class);
        main.findViewById(R.id.add_notification_attachment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_attachment).performClick();

        AppHost.capture(main, "parking photo".getBytes());
        comments.onActivityResult(100, Activity.RESULT_OK, null);
        ((EditText) main.findViewById(R.id.notification_comment_edit)).setText("Parking is here.");
        main.findViewById(R.id.nc_send_button).performClick();
        AppHost.waitFor("comment stored", () -> AppHost.backend().state().where("forum_post_comments", "forum_post_id", 1).size() == 2);
        // Index 1 is the new comment, after the seeded one; this relies on where() returning rows
        // in insertion order.
        String url = AppHost.backend().state().where("forum_post_comments", "forum_post_id", 1).get(1)
                .getAsJsonArray("attachments").get(0).getAsJsonObject().get("url").getAsString();
        assertEquals("parking photo", AppHost.uploaded(url));
    }

    @Test
    public void forumCommentUpdateCarriesAPhotoTakenByACameraApp() throws Exception {
        MainActivity main = myEvents();
        AppHost.installCamera(main, MediaStore.ACTION_IMAGE_CAPTURE);
        openForum(main);
        openPost(main, "Car pool");
        // Opens the update form from the update button of the comment that says "Count me in.",
        // stored as comment id 1.
        clickItem(main, R.id.nd_listview, "Count me in.", R.id.btnUpdateComment);
        EventForumCommentUpdateFragment update = waitScreen(main, EventForumCommentUpdateFragment.class);
        main.findViewById(R.id.btnAdditioanlUploadFile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_attachment).performClick();

        AppHost.capture(main, "route photo".getBytes());
        update.onActivityResult(100, Activity.RESULT_OK, null);
        main.findViewById(R.id.btnUpdateSelectedComment).performClick();
        // Comment 1 starts with one attachment, so a count of 2 means the photo was added at index
        // 1.
        AppHost.waitFor("photo stored", () -> row("forum_post_comments", 1).getAsJsonArray("attachments").size() == 2);
        String url = row("forum_post_comments", 1).getAsJsonArray("attachments").get(1).getAsJsonObject().get("url").getAsString();
        assertEquals("route photo", AppHost.uploaded(url));
    }

    @Test
    public void forumPostUpdateCarriesAPhotoTakenByACameraApp() throws Exception {
        // The second test user wrote the seeded post, and the post editor is reached as its
        // author.
        MainActivity main = myEvents("ben@acme.test", "Passw0rd!");
        AppHost.installCamera(main, MediaStore.ACTION_IMAGE_CAPTURE);
        EventForumPostUpdateFragment update = editCarPoolPost(main);
        main.findViewById(R.id.btnUploadFile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_attachment).performClick();

        AppHost.capture(main, "car photo".getBytes());
        update.onActivityResult(100, Activity.RESULT_OK, null);
        main.findViewById(R.id.btnUpdateSelectedPost).performClick();
        // Post 1 starts with one attachment, so 2 means the captured photo was appended as the
        // second.
        AppHost.waitFor("photo stored", () -> row("forum_posts", 1).getAsJsonArray("attachments").size() == 2);
        String url = row("forum_posts", 1).getAsJsonArray("attachments").get(1).getAsJsonObject().get("url").getAsString();
        assertEquals("car photo", AppHost.uploaded(url));
    }

    // Logs in as the default user first, so the activity built from the notification intent finds
    // a session. The intent always carries event 1, with the given type code and one id under the
    // given key; the tests use type 21 for a poll, 22 for a quiz and 23 for a survey.
    static MainActivity push(int type, String key, int id) {
        LoginTest.logIn("anna@acme.test", "Secret123!");
        Intent intent = new Intent(AppHost.context(), MainActivity.class)
                .putExtra("notificationTypeID", type).putExtra("event_id", 1).putExtra(key, id);
        return AppHost.launch(MainActivity.class, intent);
    }

    @Test
    public void pollPushOpensThePollAndItsResultChart() {
        MainActivity main = push(21, "poll_id", 1);
        // Notification type 21 with poll_id 1 opens the poll screen directly, with no navigation
        // through My events.
        waitScreen(main, EventPollFragment.class);
        AppHost.waitFor("poll", () -> "Which session did you like most?".contentEquals(((TextView) main.findViewById(R.id.txtPollName)).getText()));
        // Picks the workshop option by its layout, which selects it in the poll.
        clickItem(main, R.id.poll_listView, "Negotiation Workshop", R.id.layoutPollItem);
        main.findViewById(R.id.btnPollSubmit).performClick();
        waitScreen(main, EventPollChartFragment.class);
        // The stub holds one seeded vote for poll 1, so the new vote makes 2.
        AppHost.waitFor("vote stored", () -> AppHost.backend().state().where("poll_submissions", "poll_id", 1).size() == 2);
    }

    @Test
    public void quizAndSurveyPushesOpenTheirQuestions() {
        // Each push logs in and builds its own MainActivity; the second launch does not reuse the
        // first.
        MainActivity quiz = push(22, "event_quiz_id", 1);
        waitScreen(quiz, EventQuizFragment.class);
        AppHost.waitFor("quiz question", () -> AppHost.texts(quiz).toString().contains("Which city hosts the summit?"));
        MainActivity survey = push(23, "event_survey_id", 1);
        waitScreen(survey, EventSurveyFragment.class);
        AppHost.waitFor("survey question", () -> AppHost.texts(survey).toString().contains("One word for the summit?"));
    }

    @Test
    public void typedSearchFindsTheEvent() throws Exception {
        MainActivity main = myEvents();
        // Puts the search screen into the container directly with commitNow(), so it is attached
        // synchronously and no back-stack entry is added.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, new EventDeepSearchFragment()).commitNow();
        EditText search = main.findViewById(R.id.searchEditText);
        search.setText("Summit");
        // Calls the editor action as the keyboard's search key would, which runs the search
        // listener.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppHost.idle();
        assertTrue(AppHost.texts(main).toString().contains("Acme Sales Summit"));
        // Only the summit's name contains "Summit", so the launch must be filtered out of the
        // results.
        assertTrue(!AppHost.texts(main).toString().contains("Product Launch Live"));
    }

    /** Opens the event's detail with the location permission granted and taps its venue. */
    static MainActivity tapVenue(String event) throws Exception {
        MainActivity main = myEvents();
        // Fine location is granted before the detail opens, so tapping the venue does not stop at
        // a permission request.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        openDetail(main, event);
        AppHost.idle();
        main.findViewById(R.id.txtEventVenue).performClick();
        return main;
    }

    @Test
    public void venueIsGeocodedAndShownOnTheMap() throws Exception {
        MainActivity main = tapVenue("Acme Sales Summit");
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        AppHost.waitFor("map opened", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(EventLocationActivity.class.getName(), map.getComponent().getClassName());
        // The geocoded latitude passed under "lat", within 1e-6; the 0 default makes a missing
        // extra fail.
        assertEquals(37.7941, map.getDoubleExtra("lat", 0), 1e-6);
        // Launches the map screen with the same intent and checks that its map fragment was
        // attached.
        assertTrue(AppHost.launch(EventLocationActivity.class, map).getSupportFragmentManager().findFragmentById(R.id.map) != null);
    }

    @Test
    public void liveVirtualEventOffersTheJoinButton() throws Exception {
        MainActivity main = myEvents();
        // Granted before the detail opens; the test then checks that joining keeps the detail
        // screen in place.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
        openDetail(main, "Product Launch Live");
        AppHost.waitFor("live", () -> main.findViewById(R.id.txtVirtualEventIsLive).getVisibility() == View.VISIBLE);
        View join = main.findViewById(R.id.btnJoinVirtualEvent);
        // A delta of 0 requires the button at exactly full opacity while the event is live.
        assertEquals(1.0f, join.getAlpha(), 0f);
        join.performClick();
        AppHost.idle();
        assertTrue(screen(main) instanceof EventDetailFragment);
    }

    @Test
    public void eventPushesOpenTheEventOrMyEvents() throws Exception {
        // Run for its side effects: login and stored events. Its activity is not used.
        myEvents();
        // Type 17 with an event id opens that event's detail; type 26 with no event id opens My
        // events.
        MainActivity main = AppHost.launch(MainActivity.class, new Intent(AppHost.context(), MainActivity.class)
                .putExtra("notificationTypeID", 17).putExtra("event_id", 1));
        waitScreen(main, EventDetailFragment.class);
        main = AppHost.launch(MainActivity.class, new Intent(AppHost.context(), MainActivity.class)
                .putExtra("notificationTypeID", 26));
        waitScreen(main, MyEventsFragment.class);
    }

    static void openAgenda(MainActivity main, String event) {
        openDetail(main, event);
        // The agenda is a section of the event detail, opened by its title from the string
        // resources.
        clickItem(main, R.id.eventDetailsList, main.getString(R.string.event_agenda), 0);
        waitScreen(main, EventAgendaFragment.class);
    }

    /** Scrolls the list until a laid-out row shows the text, and returns that row. */
    static View listRow(MainActivity main, int listId, String text) {
        return listRow((RecyclerView) main.findViewById(listId), text);
    }

    // Scrolls to each adapter position in turn and idles so the RecyclerView lays out the rows
    // near it, then checks the laid-out children. The first match wins. An empty adapter or no
    // match throws, with the list's visible text in the message.
    static View listRow(RecyclerView list, String text) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            AppHost.idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (textsOf(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + textsOf(list));
    }

    /** The parent of the text view under root that shows exactly the text: its row in a nested list. */
    static ViewGroup rowOf(View root, String text) {
        // Matches the whole text exactly, unlike the substring checks elsewhere, and returns the
        // matching view's parent. A miss returns null, so callers that chain findViewById throw a
        // NullPointerException.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (ViewGroup) root.getParent();
        // The loop runs only for view groups; for any other view the instanceof check ends it
        // before getChildCount is reached.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ViewGroup found = rowOf(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static void openForum(MainActivity main) {
        // The forum is always the launch's, the only event whose forum these tests use.
        openDetail(main, "Product Launch Live");
        clickItem(main, R.id.eventDetailsList, main.getString(R.string.event_detail_forms), 0);
        waitScreen(main, EventDetailExtentionFragment.class);
        // The add button shows only once the forum has loaded, so its visibility is the ready
        // signal.
        AppHost.waitFor("forum", () -> main.findViewById(R.id.btnAddForumPost).getVisibility() == View.VISIBLE);
    }

    static void openPost(MainActivity main, String title) {
        // Clicks the whole post item, which opens the post with its comments.
        clickItem(main, R.id.my_action_pack_list, title, 0);
        waitScreen(main, EventForumCommentsFragment.class);
    }

    /** Opens Ben's "Car pool" forum post in its editor, loaded. */
    static EventForumPostUpdateFragment editCarPoolPost(MainActivity main) {
        openForum(main);
        openPost(main, "Car pool");
        // The post_update menu item on the comments screen opens the post's editor.
        shadowOf(main).clickMenuItem(R.id.post_update);
        EventForumPostUpdateFragment update = waitScreen(main, EventForumPostUpdateFragment.class);
        EditText title = main.findViewById(R.id.editTextPostTitle);
        // The editor fills its fields after loading, so the test waits for the title before
        // changing it.
        AppHost.waitFor("post loaded", () -> title.getText().toString().startsWith("Car pool"));
        return update;
    }

    static JsonObject row(String table, int id) {
        // Returns the row with that id, or null when the stub has none; the comment-delete test
        // relies on the null.
        return AppHost.backend().state().find(table, "id", id);
    }

    static void back(MainActivity main) {
        // Pops one screen synchronously, then idles so the revealed screen finishes its posted
        // work.
        main.getSupportFragmentManager().popBackStackImmediate();
        AppHost.idle();
    }

    @Test
    public void registrationUpdateDropsTheOldAttachmentAndSavesMessageAndPicture() throws Exception {
        // Needed so the new picture's extension resolves, and it is checked as "jpg" at the end.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        MainActivity main = myEvents();
        openDetail(main, "Product Launch Live");
        // On a registered event, agenda_update opens the registration form filled with the stored
        // registration.
        shadowOf(main).clickMenuItem(R.id.agenda_update);
        EventDetailRegisterFragment register = waitScreen(main, EventDetailRegisterFragment.class);
        EditText message = main.findViewById(R.id.editTextRegistrDetailMessage);
        // The seeded message of the user's launch registration, which is event_users row 2.
        assertEquals("Joining from Boston.", message.getText().toString());
        // Deleting an attachment in the form writes to the backend at once, before the form is
        // sent.
        listRow(main, R.id.listViewAttachments, "launch-brief.pdf").findViewById(R.id.imgDelete).performClick();
        AppHost.waitFor("attachment removed", () -> row("event_users", 2).getAsJsonArray("attachments").isEmpty());

        message.setText("Joining from Boston, with Carl.");
        main.findViewById(R.id.image_attachment_button).performClick();
        register.onActivityResult(100, Activity.RESULT_OK, null);
        main.findViewById(R.id.btnRegister).performClick();
        waitScreen(main, EventAgendaFragment.class);
        assertEquals("Joining from Boston, with Carl.", row("event_users", 2).get("opt_in_details").getAsString());
        // With the old file gone, the new picture is the first attachment of the row.
        assertEquals("jpg", row("event_users", 2).getAsJsonArray("attachments").get(0).getAsJsonObject().get("extension").getAsString());
    }

    /** Opts Anna out of the launch's demo lab through the agenda item's menu. */
    static MainActivity optOutThroughAgendaItemMenu() throws Exception {
        MainActivity main = myEvents();
        openAgenda(main, "Product Launch Live");
        // The demo lab item of the launch is stored as event 6.
        listRow(main, R.id.agenda_list, "Launch Demo Lab").findViewById(R.id.layoutAgendaItem).performClick();
        waitScreen(main, EventAgendaExtentionFragment.class);
        // On an item the user has opted in to, this toggle opts them out.
        shadowOf(main).clickMenuItem(R.id.agenda_add_remove);
        AppHost.waitFor("opted out", () -> registration(6, 1).get("opt_in").getAsInt() == 0);
        return main;
    }

    @Test
    public void agendaItemMenuOptsOutOfTheItem() throws Exception {
        optOutThroughAgendaItemMenu();
    }

    @Test
    public void agendaItemMenuAddsAnOptionalItem() throws Exception {
        MainActivity main = myEvents("ben@acme.test", "Passw0rd!");
        openAgenda(main, "Product Launch Live");
        listRow(main, R.id.agenda_list, "Launch Demo Lab").findViewById(R.id.layoutAgendaItem).performClick();
        waitScreen(main, EventAgendaExtentionFragment.class);
        // For the second user, who is not yet in the demo lab, the toolbar must offer the add
        // action.
        MenuItem add = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.agenda_add_remove);
        assertTrue("add to agenda offered", add.isVisible());
        shadowOf(main).clickMenuItem(R.id.agenda_add_remove);
        // registration(6, 2) is the second user's row for the demo lab, now opted in.
        AppHost.waitFor("opted in", () -> registration(6, 2).get("opt_in").getAsInt() == 1);
    }

    @Test
    public void myAgendaListsTheMandatoryAndChosenItemsAndDropsOne() throws Exception {
        MainActivity main = myEvents();
        openAgenda(main, "Product Launch Live");
        ((TabHost) main.findViewById(R.id.tabHost)).setCurrentTab(1);
        AppHost.idle();
        RecyclerView mine = main.findViewById(R.id.my_agenda_list);
        // Two items: the Q&A session and the demo lab the user chose.
        assertEquals(2, mine.getAdapter().getItemCount());
        listRow(main, R.id.my_agenda_list, "Launch Demo Lab").findViewById(R.id.imgAgendaAdding).performClick();
        // Both conditions must hold: the backend row opted out and the list rebuilt down to one
        // item.
        AppHost.waitFor("dropped", () -> registration(6, 1).get("opt_in").getAsInt() == 0 && mine.getAdapter().getItemCount() == 1);
        assertTrue(textsOf(mine).contains("Roadmap Q&A"));
    }

    @Test
    public void authorUpdatesThenDeletesTheirForumPost() throws Exception {
        MainActivity main = myEvents("ben@acme.test", "Passw0rd!");
        editCarPoolPost(main);
        EditText title = main.findViewById(R.id.editTextPostTitle);
        // Removing the post's seeded attachment writes to the backend before the update is sent.
        listRow(main, R.id.listViewAttachments, "acme-slider.png").findViewById(R.id.imgDelete).performClick();
        AppHost.waitFor("attachment removed", () -> row("forum_posts", 1).getAsJsonArray("attachments").isEmpty());
        title.setText("Car pool from SFO?");
        main.findViewById(R.id.btnUpdateSelectedPost).performClick();
        AppHost.waitFor("post updated", () -> "Car pool from SFO?".equals(row("forum_posts", 1).get("title").getAsString()));

        // The success message closes the editor, back on the post.
        waitScreen(main, EventForumCommentsFragment.class);
        shadowOf(main).clickMenuItem(R.id.post_update);
        waitScreen(main, EventForumPostUpdateFragment.class);
        main.findViewById(R.id.btnDeleteSelectedPost).performClick();
        // Deleting a post marks the row with a "deleted" field rather than removing it, so row()
        // still finds it.
        AppHost.waitFor("post deleted", () -> row("forum_posts", 1).has("deleted"));
        waitScreen(main, EventDetailExtentionFragment.class);
        AppHost.waitFor("forum list", () -> main.findViewById(R.id.my_action_pack_list) != null
                && ((android.widget.AdapterView<?>) main.findViewById(R.id.my_action_pack_list)).getAdapter() != null);
        assertTrue(!textsOf(main.findViewById(R.id.my_action_pack_list)).contains("Car pool"));
    }

    @Test
    public void authorAddsAVideoToTheirForumPostAndKeepsTheTitle() throws Exception {
        MainActivity main = myEvents("ben@acme.test", "Passw0rd!");
        EventForumPostUpdateFragment update = editCarPoolPost(main);
        EditText title = main.findViewById(R.id.editTextPostTitle);
        // A real temporary file with known bytes, passed as a file Uri under request code 101.
        File video = File.createTempFile("ride", ".mp4");
        Files.write(video.toPath(), "airport ride".getBytes());
        // Maps mp4 to video/mp4 before the result is delivered, so the file resolves to a video
        // type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        update.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        title.setText("Car pool from SFO?");
        main.findViewById(R.id.btnUpdateSelectedPost).performClick();
        // Waits until update_date differs from the seeded value, which shows the update reached
        // the backend.
        AppHost.waitFor("post updated", () -> !"2024-04-02 10:00:00".equals(row("forum_posts", 1).get("update_date").getAsString()));
        // The title typed after attaching the video must be the stored one.
        assertEquals("Car pool from SFO?", row("forum_posts", 1).get("title").getAsString());
    }

    @Test
    public void authorUpdatesThenDeletesTheirComment() throws Exception {
        MainActivity main = myEvents();
        openForum(main);
        openPost(main, "Car pool");
        clickItem(main, R.id.nd_listview, "Count me in.", R.id.btnUpdateComment);
        waitScreen(main, EventForumCommentUpdateFragment.class);
        // Comment 1's seeded attachment is route.png; deleting it writes to the backend at once.
        listRow(main, R.id.listViewAttachments, "route.png").findViewById(R.id.imgDelete).performClick();
        AppHost.waitFor("attachment removed", () -> row("forum_post_comments", 1).getAsJsonArray("attachments").isEmpty());
        ((EditText) main.findViewById(R.id.editTextForumCommentMessage)).setText("Count me in, two seats.");
        main.findViewById(R.id.btnUpdateSelectedComment).performClick();
        AppHost.waitFor("comment updated", () -> "Count me in, two seats.".equals(row("forum_post_comments", 1).get("body").getAsString()));

        waitScreen(main, EventForumCommentsFragment.class);
        // Finds the comment by a substring of its new text, which also proves the list shows the
        // update.
        clickItem(main, R.id.nd_listview, "two seats", R.id.btnUpdateComment);
        waitScreen(main, EventForumCommentUpdateFragment.class);
        main.findViewById(R.id.btnDeleteSelectedComment).performClick();
        // Unlike posts, a deleted comment's row is removed, so row() returns null.
        AppHost.waitFor("comment deleted", () -> row("forum_post_comments", 1) == null);
    }

    /** Opens the event quiz from its notification and answers the single-choice question. */
    static MainActivity startQuiz() {
        MainActivity main = push(22, "event_quiz_id", 1);
        waitScreen(main, EventQuizFragment.class);
        // Finds the question row with listRow, then the option row inside it with rowOf's exact
        // match, and taps that option's layout.
        rowOf(listRow(main, R.id.listViewEventQuiz, "San Francisco"), "San Francisco").findViewById(R.id.layoutPollItem).performClick();
        AppHost.idle();
        return main;
    }

    @Test
    public void quizAnswersAreGradedOnFinish() {
        MainActivity main = startQuiz();
        // Choose-all question: the wrong option ticked.
        RecyclerView options = listRow(main, R.id.listViewEventQuiz, "Which sessions").findViewById(R.id.quiz_listView);
        // Ticks a wrong option of the choose-all question, so exactly one of the two answers is
        // correct.
        rowOf(listRow(options, "Negotiation Workshop"), "Negotiation Workshop").findViewById(R.id.quiz_multi_check).performClick();
        AppHost.idle();
        // The first submit, with every question answered, turns the button into the finish button.
        main.findViewById(R.id.btnEventQuizSubmit).performClick();
        AppHost.idle();
        assertEquals(main.getString(R.string.finish), ((TextView) main.findViewById(R.id.btnEventQuizSubmit)).getText().toString());
        // The second press grades: one correct and one incorrect out of two gives 50%.
        main.findViewById(R.id.btnEventQuizSubmit).performClick();
        AppHost.waitFor("grade shown", () -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && String.valueOf(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText()).contains("You scored 50%: 1 correct, 1 incorrect."));
        // The stored attempt has grade 50 and is marked as passed.
        JsonObject attempt = AppHost.backend().state().where("quiz_attempts", "quiz_id", 1).get(0);
        assertEquals(50, attempt.get("grade").getAsInt());
        assertEquals(1, attempt.get("passed").getAsInt());
    }

    @Test
    public void surveyIsSentOnlyOnceEveryQuestionIsAnswered() {
        MainActivity main = push(23, "event_survey_id", 1);
        waitScreen(main, EventSurveyFragment.class);
        AppHost.waitFor("survey", () -> main.findViewById(R.id.listViewEventSurvey) != null);
        // With nothing filled in, submitting shows the no-answer dialog and stays on the survey.
        main.findViewById(R.id.btnEventSurveySubmit).performClick();
        AppHost.idle();
        assertEquals(main.getString(R.string.no_answer), ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        // Dismissed so the next getLatestDialog() call cannot pick up this stale dialog.
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) listRow(main, R.id.listViewEventSurvey, "One word").findViewById(R.id.editTextSort)).setText("Inspiring");
        ((RatingBar) listRow(main, R.id.listViewEventSurvey, "Rate the venue").findViewById(R.id.videoRating)).setRating(4);
        // The text answer and the 4-star rating answer both questions, so this submit is sent and
        // the app returns to My events.
        main.findViewById(R.id.btnEventSurveySubmit).performClick();
        waitScreen(main, MyEventsFragment.class);
        // One response row for each of the two questions.
        AppHost.waitFor("answers stored", () -> AppHost.backend().state().where("survey_responses", "survey_id", 1).size() == 2);
    }

    @Test
    public void detailSectionsOpenSponsorsPacksCollectionsAndTheVideo() throws Exception {
        MainActivity main = myEvents();
        openDetail(main, "Acme Sales Summit");
        clickItem(main, R.id.eventDetailsList, main.getString(R.string.event_detail_presentations), 0);
        waitScreen(main, EventDetailExtentionFragment.class);
        // The video attachment opens the video screen instead of the PDF one.
        clickItem(main, R.id.eventExtDetailsList, "Welcome video", R.id.imgAttachmentIcon);
        waitScreen(main, VideoFragment.class);
        back(main);
        back(main);

        clickItem(main, R.id.eventDetailsList, main.getString(R.string.event_detail_sponsors), 0);
        waitScreen(main, EventDetailExtentionFragment.class);
        clickItem(main, R.id.my_action_pack_list, "Northwind Traders", 0);
        waitScreen(main, EventDetailSponsorSpeakerFragment.class);
        // AppHost.texts(main) is searched directly here for the sponsor's description.
        assertTrue(AppHost.texts(main).contains("Our logistics partner since 2019."));
        back(main);
        back(main);

        clickItem(main, R.id.eventDetailsList, main.getString(R.string.learn), 0);
        waitScreen(main, EventDetailExtentionFragment.class);
        // The pack list gets its adapter only after loading, so the click waits for it.
        AppHost.waitFor("pack card", () -> ((android.widget.AdapterView<?>) main.findViewById(R.id.my_action_pack_list)).getAdapter() != null);
        clickItem(main, R.id.my_action_pack_list, "Welcome to Acme", R.id.imgActionPack);
        waitScreen(main, OverviewFragment.class);
        back(main);
        back(main);

        clickItem(main, R.id.eventDetailsList, main.getString(R.string.event_detail_resources), 0);
        waitScreen(main, EventDetailExtentionFragment.class);
        // Tapping the collection's picture opens it in the resources screen.
        clickItem(main, R.id.eventCollectionList, "Acme library", R.id.in_picture_image);
        waitScreen(main, MyResourcesFragment.class);
    }

    @Test
    public void eventNotesAreSaved() throws Exception {
        MainActivity main = myEvents();
        openDetail(main, "Product Launch Live");
        clickItem(main, R.id.eventDetailsList, main.getString(R.string.event_detail_notes), 0);
        waitScreen(main, EventDetailExtentionFragment.class);
        ((RichEditor) main.findViewById(R.id.txtEventUserNote)).setHtml("<p>Ask about the beta.</p>");
        main.findViewById(R.id.btnSaveNote).performClick();
        // notes is read through toString() of the JSON element, so the check is a substring of its
        // serialized form.
        AppHost.waitFor("notes stored", () -> row("event_users", 2).get("notes").toString().contains("Ask about the beta."));
    }

    @Test
    public void clearingARestoredSearchEmptiesTheList() throws Exception {
        myEvents();
        // Built through an ActivityController rather than AppHost.launch, because recreate() is
        // needed below; type 26 opens My events.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class,
                new Intent(AppHost.context(), MainActivity.class).putExtra("notificationTypeID", 26)).setup();
        waitScreen(app.get(), MyEventsFragment.class);
        // The search menu button on My events opens the search screen.
        shadowOf(app.get()).clickMenuItem(R.id.n_search_buttom);
        waitScreen(app.get(), EventDeepSearchFragment.class);
        ((EditText) app.get().findViewById(R.id.searchEditText)).setText("Summit");
        AppHost.idle();
        // The screen comes back from its saved state (as after a rotation) with the search shown.
        MainActivity main = app.recreate().get();
        waitScreen(main, EventDeepSearchFragment.class);
        AppHost.waitFor("restored search", () -> AppHost.texts(main).contains("Acme Sales Summit"));
        main.findViewById(R.id.btnCleanView).performClick();
        AppHost.idle();
        // Clearing removes the results list's adapter entirely, so the adapter is null.
        assertEquals(null, ((RecyclerView) main.findViewById(R.id.eventsRecyclerView)).getAdapter());
        assertTrue(!AppHost.texts(main).contains("Acme Sales Summit"));
    }

    @Test
    public void venueWithoutGeocodingResultOpensNoMap() throws Exception {
        // The launch studio's address is one the geocoder finds nothing for.
        MainActivity main = tapVenue("Product Launch Live");
        AppHost.idle();
        // Drains every started intent; implicit ones with no component pass, and any intent for
        // the map screen fails.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertTrue(started.getComponent() == null || !EventLocationActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        // With no map opened, the detail is still the current screen.
        assertTrue(screen(main) instanceof EventDetailFragment);
    }

    @Test
    public void leavingMyAgendaRightAfterDroppingAnItemKeepsTheApp() throws Exception {
        MainActivity main = myEvents();
        openAgenda(main, "Product Launch Live");
        ((TabHost) main.findViewById(R.id.tabHost)).setCurrentTab(1);
        AppHost.idle();
        listRow(main, R.id.my_agenda_list, "Launch Demo Lab").findViewById(R.id.imgAgendaAdding).performClick();
        // The pop comes right after the drop tap, while the drop's refresh is still pending.
        main.getSupportFragmentManager().popBackStackImmediate();
        AppHost.waitFor("dropped", () -> registration(6, 1).get("opt_in").getAsInt() == 0);
        // The drop's list refresh is due after two seconds, when the agenda is gone.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // After the delayed refresh has run, the app still shows the detail.
        assertTrue(screen(main) instanceof EventDetailFragment);
    }

    @Test
    public void agendaItemMenuOptsBackInAfterOptingOut() throws Exception {
        MainActivity main = optOutThroughAgendaItemMenu();
        // The same item now adds the agenda item back.
        shadowOf(main).clickMenuItem(R.id.agenda_add_remove);
        AppHost.waitFor("opted back in", () -> registration(6, 1).get("opt_in").getAsInt() == 1);
    }

    @Test
    public void surveyChoicesAreSentUnderTheirOwnQuestion() {
        // Survey 2 has two multiple-choice questions, each with its own nested options list.
        MainActivity main = push(23, "event_survey_id", 2);
        waitScreen(main, EventSurveyFragment.class);
        AppHost.waitFor("survey", () -> main.findViewById(R.id.listViewEventSurvey) != null);
        // Each question row holds its own RecyclerView of options, found inside that row.
        RecyclerView topics = listRow(main, R.id.listViewEventSurvey, "Which topics").findViewById(R.id.survey_listView);
        listRow(topics, "Pricing").findViewById(R.id.survey_multi_check).performClick();
        RecyclerView formats = listRow(main, R.id.listViewEventSurvey, "Which formats").findViewById(R.id.survey_listView);
        listRow(formats, "Webinars").findViewById(R.id.survey_multi_check).performClick();
        main.findViewById(R.id.btnEventSurveySubmit).performClick();
        waitScreen(main, MyEventsFragment.class);
        AppHost.waitFor("answers stored", () -> !AppHost.backend().state().where("survey_responses", "survey_id", 2).isEmpty());
        // Builds "question:option" strings in stored order, so the assertion checks both the
        // pairing and the order.
        java.util.List<String> sent = new java.util.ArrayList<>();
        for (JsonObject answer : AppHost.backend().state().where("survey_responses", "survey_id", 2)) {
            sent.add(answer.get("survey_question_id").getAsInt() + ":" + answer.get("survey_question_option_id").getAsInt());
        }
        // Question 3 offers options 1 and 2, question 4 options 3 and 4.
        assertEquals("[3:1, 4:4]", sent.toString());
    }

    @Test
    public void quizChooseAllQuestionTickedThenUntickedIsUnanswered() {
        MainActivity main = startQuiz();
        // Two taps on the same option tick it and then untick it; both lookups run each time,
        // since rebinding can replace the rows.
        for (int tap = 0; tap < 2; tap++) {
            RecyclerView options = listRow(main, R.id.listViewEventQuiz, "Which sessions").findViewById(R.id.quiz_listView);
            rowOf(listRow(options, "Opening Keynote"), "Opening Keynote").findViewById(R.id.quiz_multi_check).performClick();
            AppHost.idle();
        }
        main.findViewById(R.id.btnEventQuizSubmit).performClick();
        AppHost.idle();
        // With the choose-all question left empty, the button keeps its submit text and the
        // no-answer dialog appears.
        assertEquals(main.getString(R.string.event_submit), ((TextView) main.findViewById(R.id.btnEventQuizSubmit)).getText().toString());
        assertEquals(main.getString(R.string.no_answer), ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
    }
}
