/*
 * Robolectric tests that drive MainActivity through the inbox, message detail, sent e-mails and
 * compose screens. Each test opens the app with Ui.annaAt(6) and polls with AppHost.waitFor until
 * the list or fragment reaches the expected state. It then checks the screen shown or the rows in
 * AppHost.backend().state(). The private helpers read the list by building each adapter row view,
 * switch filters from the menu, swipe rows, and answer the image picker with a small generated
 * PNG. The only shared state is the three message texts, which the inbox lists in the order
 * RESULTS, LUNCH, WELCOME.
 */
package com.ralnevan.acto.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonObject;
import com.ralnevan.acto.AppHost;
import com.ralnevan.acto.R;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.ui.messages.MessageComposeFragment;
import com.ralnevan.acto.ui.messages.MessageDetailFragment;
import com.ralnevan.acto.ui.messages.MessageSentEmailDetailFragment;
import com.ralnevan.acto.ui.messages.MessagesFragment;

import me.originqiu.library.EditTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Messages: the inbox, a message with its comments, and the sent e-mails. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.PlayServices.class)
public class MessagesTest {
    /**
     * The inbox shows these message texts, and the filter and swipe tests compare against them
     * exactly, so any change here must match the seeded backend rows.
     */
    private static final String WELCOME = "Welcome aboard, Anna! Start with the Welcome pack.";
    private static final String RESULTS = "Quarterly results are out: see the attached slide.";
    private static final String LUNCH = "Team lunch on Friday at noon.";

    @Test
    public void opensAMessageMarksItReadAndComments() {
        MainActivity main = Ui.annaAt(6);
        assertTrue(Ui.screen(main) instanceof MessagesFragment);
        // Ui.click looks the row up by its visible text, so the list has to finish loading before
        // the click.
        Ui.waitForText(main, RESULTS);
        Ui.click(main, RESULTS);
        AppHost.waitFor("message detail", () -> Ui.screen(main) instanceof MessageDetailFragment);
        // Opening the detail is enough to set viewed to 1 on status row 11; the test sends nothing
        // before this check.
        assertEquals(1, Ui.row("user_notification_statuses", "id", 11).get("viewed").getAsInt());

        ((EditText) main.findViewById(R.id.notification_comment_edit)).setText("Great numbers!");
        main.findViewById(R.id.nc_send_button).performClick();
        // Notification 11 is the RESULTS message (see the document test). The comment counts as
        // stored only once the backend holds exactly one comment row for it.
        AppHost.waitFor("comment stored", () -> AppHost.backend().state().where("notification_comments", "notification_id", 11).size() == 1);
    }

    @Test
    public void opensASentEmail() {
        MainActivity main = Ui.annaAt(6);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        AppHost.idle();
        Ui.waitForText(main, "Our price list");
        Ui.click(main, "Our price list");
        AppHost.waitFor("sent e-mail detail", () -> Ui.screen(main) instanceof MessageSentEmailDetailFragment);
        Ui.waitForText(main, "Price list");
        // The detail shows the recipient with a "To: " prefix, and the check matches the whole
        // text.
        assertTrue(AppHost.texts(main).contains("To: client@example.com"));
    }

    @Test
    public void filtersShowTheInboxUnreadArchivedAndSentMessages() {
        MainActivity main = Ui.annaAt(6);
        // The wait ends only when the adapter has exactly these three rows in this order, so a
        // partly loaded list does not pass.
        AppHost.waitFor("inbox", () -> messages(main).equals(List.of(RESULTS, LUNCH, WELCOME)));
        // Unread drops LUNCH and keeps RESULTS and WELCOME in inbox order.
        filter(main, R.id.filter_unread, List.of(RESULTS, WELCOME));
        filter(main, R.id.filter_archived, List.of("The old parking rules are gone."));
        filter(main, R.id.filter_sent_messages, List.of("Ben, can you review my pitch?"));
        // Only the sent-messages filter is checked against the action bar title, which must equal
        // the sent_messages string.
        assertEquals(main.getString(R.string.sent_messages), main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void searchFiltersTheInbox() {
        MainActivity main = Ui.annaAt(6);
        AppHost.waitFor("inbox", () -> messages(main).equals(List.of(RESULTS, LUNCH, WELCOME)));
        ((EditText) main.findViewById(R.id.searchEditText)).setText("lunch");
        AppHost.waitFor("search", () -> messages(main).equals(List.of(LUNCH)));
    }

    @Test
    public void opensAMessageWithADocumentNamedWithoutADot() {
        MainActivity main = Ui.annaAt(6);
        // The notification row is edited before the message opens, so the detail loads these
        // values: content type 1 and a file name with no extension.
        JsonObject results = Ui.row("notifications", "notification_id", 11);
        results.addProperty("content_type_id", 1);
        results.addProperty("file_name", "slides");
        Ui.waitForText(main, RESULTS);
        Ui.click(main, RESULTS);
        AppHost.waitFor("message detail", () -> Ui.screen(main) instanceof MessageDetailFragment);
        // The attachment header must still become visible even though the name has no dot to split
        // off.
        AppHost.waitFor("attachment shown", () -> main.findViewById(R.id.attachedImageHeader).getVisibility() == View.VISIBLE);
    }

    @Test
    public void leavingAMessageKeepsTheAppsOtherFiles() throws Exception {
        MainActivity main = Ui.annaAt(6);
        // The app's external files folder, under the path a device gives it.
        File folder = new File(Environment.getExternalStorageDirectory(), "Android/data/com.ralnevan.acto/files");
        File handbook = new File(folder, "handbook.pdf");
        // mkdirs covers a fresh storage root, and createNewFile returns false if the file is
        // already there, so the assert shows that this test made the file.
        folder.mkdirs();
        assertTrue(handbook.createNewFile());
        Ui.waitForText(main, RESULTS);
        Ui.click(main, RESULTS);
        AppHost.waitFor("message detail", () -> Ui.screen(main) instanceof MessageDetailFragment);
        // Leaving the detail through back must not remove the file created above, even though it
        // sits in the app's files folder.
        main.onBackPressed();
        AppHost.waitFor("back on the list", () -> Ui.screen(main) instanceof MessagesFragment);
        assertTrue(handbook.exists());
    }

    @Test
    public void aMessageNotOnTheDeviceGoesBackToTheList() {
        MainActivity main = Ui.annaAt(6);
        AppHost.waitFor("inbox", () -> messages(main).contains(WELCOME));
        // No seeded notification has id 999, and the string argument is passed as it stands.
        main.pushNotificationDetail(999, "notification_video_null");
        AppHost.idle();
        // After idle the list stays on screen instead of a detail screen opening for the unknown
        // id.
        assertTrue(Ui.screen(main) instanceof MessagesFragment);
    }

    @Test
    public void archivesAndUnarchivesBySwipe() {
        MainActivity main = Ui.annaAt(6);
        AppHost.waitFor("inbox", () -> messages(main).contains(WELCOME));
        // Status row 1 belongs to WELCOME. The object is read again after each swipe, so the test
        // depends on it reflecting the backend's updates.
        JsonObject status = Ui.row("user_notification_statuses", "id", 1);
        // A positive part drags the row 60% of the list width to the right, which archives it.
        swipe(main, WELCOME, 0.6f);
        // Both the backend flag and the list must change, because the row should leave the inbox
        // only after it is archived.
        AppHost.waitFor("archived", () -> status.get("archived").getAsInt() == 1 && !messages(main).contains(WELCOME));
        // Archiving also marks the message as read.
        assertEquals(1, status.get("viewed").getAsInt());

        // The archived view now lists the older archived message first and then WELCOME.
        filter(main, R.id.filter_archived, List.of("The old parking rules are gone.", WELCOME));
        // A negative part drags the row to the left inside the archived view, which unarchives it.
        swipe(main, WELCOME, -0.6f);
        AppHost.waitFor("unarchived", () -> status.get("archived").getAsInt() == 0 && !messages(main).contains(WELCOME));
        // Back in the inbox, WELCOME returns to its original place after LUNCH.
        filter(main, R.id.filter_inbox, List.of(RESULTS, LUNCH, WELCOME));
    }

    @Test
    public void commentsWithAnImage() throws Exception {
        MainActivity main = Ui.annaAt(6);
        Ui.waitForText(main, RESULTS);
        Ui.click(main, RESULTS);
        AppHost.waitFor("message detail", () -> Ui.screen(main) instanceof MessageDetailFragment);
        // This opens the attachment sheet that pick expects to be the latest dialog.
        main.findViewById(R.id.imgOpenBottomSheet).performClick();
        pick(main, "chart.png");
        ((EditText) main.findViewById(R.id.notification_comment_edit)).setText("My notes on it.");
        main.findViewById(R.id.nc_send_button).performClick();

        AppHost.waitFor("comment stored", () -> AppHost.backend().state().where("notification_comments", "notification_id", 11).size() == 1);
        JsonObject comment = AppHost.backend().state().where("notification_comments", "notification_id", 11).get(0);
        assertEquals("My notes on it.", comment.get("comment").getAsString());
        // A PNG picked from the sheet is stored with content type 4.
        assertEquals(4, comment.get("content_type_id").getAsInt());
        // The uploaded URL keeps the picked file's name at its end.
        assertTrue(comment.get("content_url").getAsString().endsWith("chart.png"));
    }

    @Test
    public void commentsWithAPhotoTakenByACameraApp() throws Exception {
        MainActivity main = Ui.annaAt(6);
        // The image-capture action is registered before the sheet is used, because the sheet's
        // image item starts it here.
        AppHost.installCamera(main, MediaStore.ACTION_IMAGE_CAPTURE);
        Ui.waitForText(main, RESULTS);
        Ui.click(main, RESULTS);
        AppHost.waitFor("message detail", () -> Ui.screen(main) instanceof MessageDetailFragment);
        main.findViewById(R.id.imgOpenBottomSheet).performClick();
        AppHost.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_attachment).performClick();

        // AppHost.capture supplies the photo bytes. The result is then delivered to the fragment
        // directly with null data, so the fragment must find the photo without reading it from the
        // result intent.
        AppHost.capture(main, "whiteboard photo".getBytes());
        Ui.screen(main).onActivityResult(100, Activity.RESULT_OK, null);
        ((EditText) main.findViewById(R.id.notification_comment_edit)).setText("The whiteboard.");
        main.findViewById(R.id.nc_send_button).performClick();
        AppHost.waitFor("comment stored", () -> AppHost.backend().state().where("notification_comments", "notification_id", 11).size() == 1);
        String url = AppHost.backend().state().where("notification_comments", "notification_id", 11).get(0).get("content_url").getAsString();
        // The upload must hold exactly the captured bytes, which shows the photo file itself was
        // sent.
        assertEquals("whiteboard photo", AppHost.uploaded(url));
    }

    /** Opens the compose screen and picks Carl from the recipients' suggestions. */
    private static void composeToCarl(MainActivity main) {
        // The compose button appears only after the list loads, so clicking it earlier would do
        // nothing.
        View fab = main.findViewById(R.id.fabCompose);
        AppHost.waitFor("compose button", () -> fab.getVisibility() == View.VISIBLE);
        fab.performClick();
        AppHost.waitFor("compose screen", () -> Ui.screen(main) instanceof MessageComposeFragment);
        AutoCompleteTextView to = main.findViewById(R.id.input_tag_edit_text);
        // The suggestion adapter is set once the recipients load, and typing before that would
        // give nothing to filter.
        AppHost.waitFor("recipients", () -> to.getAdapter() != null);
        to.setText("Carl");
        // "Carl" must narrow the suggestions to a single entry, so selection index 0 below is
        // always Carl.
        AppHost.waitFor("suggestion", () -> to.getAdapter().getCount() == 1);
        // performCompletion uses the list selection only while the popup is showing, so the
        // drop-down is shown, selected and completed in this order, with idle in between.
        to.showDropDown();
        AppHost.idle();
        to.setListSelection(0);
        AppHost.idle();
        to.performCompletion();
    }

    @Test
    public void composesAMessageWithAnImageToAChosenUser() throws Exception {
        MainActivity main = Ui.annaAt(6);
        composeToCarl(main);
        // The chosen recipient shows as a tag with the full name.
        assertEquals(List.of("Carl Diaz"), ((EditTag) main.findViewById(R.id.share_attachment_email_edit_tag)).getTagList());
        ((EditText) main.findViewById(R.id.share_attachment_message)).setText("Slides for Monday.");
        shadowOf(main).clickMenuItem(R.id.message_compose_attachment);
        pick(main, "slides.png");
        // The list size is taken right before send, so the new notification is the row at index
        // before.
        int before = AppHost.backend().state().list("notifications").size();
        shadowOf(main).clickMenuItem(R.id.message_compose_send);

        AppHost.waitFor("sent", () -> AppHost.backend().state().list("notifications").size() == before + 1);
        JsonObject sent = AppHost.backend().state().list("notifications").get(before).getAsJsonObject();
        assertEquals("Slides for Monday.", sent.get("message").getAsString());
        assertTrue(sent.get("content_url").getAsString().endsWith("slides.png"));
        List<Integer> recipients = new ArrayList<>();
        // The recipients are read from the status rows of the new notification, in the order the
        // backend stores them.
        AppHost.backend().state().where("user_notification_statuses", "notification_id", sent.get("notification_id").getAsInt())
                .forEach(s -> recipients.add(s.get("user_id").getAsInt()));
        // The new notification has two status rows, for user 4 and then user 1.
        assertEquals(List.of(4, 1), recipients);
        // A successful send returns to the message list.
        AppHost.waitFor("back on the list", () -> Ui.screen(main) instanceof MessagesFragment);
    }

    @Test
    public void composesAMessageWithAPhotoTakenByACameraApp() throws Exception {
        MainActivity main = Ui.annaAt(6);
        AppHost.installCamera(main, MediaStore.ACTION_IMAGE_CAPTURE);
        composeToCarl(main);
        ((EditText) main.findViewById(R.id.share_attachment_message)).setText("The new stand.");
        shadowOf(main).clickMenuItem(R.id.message_compose_attachment);
        AppHost.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_attachment).performClick();

        AppHost.capture(main, "stand photo".getBytes());
        // The photo result is delivered before counting notifications, so the count covers only
        // the send below.
        Ui.screen(main).onActivityResult(100, Activity.RESULT_OK, null);
        int before = AppHost.backend().state().list("notifications").size();
        shadowOf(main).clickMenuItem(R.id.message_compose_send);
        AppHost.waitFor("sent", () -> AppHost.backend().state().list("notifications").size() == before + 1);
        String url = AppHost.backend().state().list("notifications").get(before).getAsJsonObject().get("content_url").getAsString();
        // The upload holds the captured bytes, not some other image.
        assertEquals("stand photo", AppHost.uploaded(url));
    }

    @Test
    public void sentEmailsListShowsTheCallersEmails() {
        MainActivity main = Ui.annaAt(6);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        // The caller has exactly two sent e-mails. Each row view below is built fresh from the
        // adapter, not taken from the ListView's children.
        AppHost.waitFor("sent e-mails", () -> list(main).getAdapter().getCount() == 2);
        View first = list(main).getAdapter().getView(0, null, list(main));
        assertEquals("Our price list", text(first, R.id.txtSubject));
        // The visit count uses "views" for 3 and "view" for 1 on the second row.
        assertEquals("3 views", text(first, R.id.txtVisits));
        View second = list(main).getAdapter().getView(1, null, list(main));
        // An e-mail without a subject shows this placeholder text in the subject field.
        assertEquals("<no subject>", text(second, R.id.txtSubject));
        assertEquals("To: lead@example.com", text(second, R.id.txtToEmail));
        assertEquals("Anna Berg shared a file", text(second, R.id.txtMessage));
        assertEquals("1 view", text(second, R.id.txtVisits));
    }

    private static ListView list(MainActivity main) {
        return main.findViewById(R.id.listViewMessages);
    }

    private static String text(View row, int id) {
        // Trimming the text lets the checks ignore spaces that the layout adds around values.
        return ((TextView) row.findViewById(id)).getText().toString().trim();
    }

    /** The message texts of the list's rows, in order. */
    private static List<String> messages(MainActivity main) {
        ListView list = list(main);
        List<String> out = new ArrayList<>();
        // A missing adapter gives an empty list, so waitFor can call this before the list is set
        // up. getView with a null convert view builds a new row each time.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(text(list.getAdapter().getView(i, null, list), R.id.in_message));
        }
        return out;
    }

    private static void filter(MainActivity main, int item, List<String> expected) {
        shadowOf(main).clickMenuItem(item);
        // The wait message names the filter by its resource entry name, so a timeout shows which
        // filter failed.
        AppHost.waitFor("filter " + main.getResources().getResourceEntryName(item), () -> messages(main).equals(expected));
    }

    /** Drags the row with the text across a part of the list's width (> 0: to the right) and lets go. */
    private static void swipe(MainActivity main, String text, float part) {
        ListView list = list(main);
        // The distance is width times part: on a 1000-pixel list, -0.6 drags 600 pixels to the
        // left.
        AppHost.swipe(list, messages(main).indexOf(text), list.getWidth() * part);
    }

    /** Picks "Image" in the open attachment sheet and answers the chooser with a new PNG of that name. */
    private static void pick(MainActivity main, String name) throws Exception {
        ResolveInfo chooser = new ResolveInfo();  // the device's system chooser, which Robolectric lacks
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "com.android.internal.app.ChooserActivity";
        // Registering the chooser lets an ACTION_CHOOSER intent resolve to an activity under
        // Robolectric, so the app can start its picker.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        AppHost.idle();
        // The sheet must be the latest dialog at this point, which is why callers open it right
        // before calling pick.
        ShadowDialog.getLatestDialog().findViewById(R.id.image_attachment).performClick();
        File image = new File(main.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            // PNG is lossless, so the quality argument 100 has no effect, and a 4×4 bitmap keeps
            // the file small.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The png-to-image/png mapping lets the app find the picked file's type from its
        // extension.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        // The next activity started for a result is the picker. Answering it with the file's Uri
        // and RESULT_OK stands in for the user's choice.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        AppHost.idle();
    }
}
