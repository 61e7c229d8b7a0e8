/*
 * Robolectric tests that log the seeded user Anna in through LoginTest, open the notifications
 * screen from drawer position 5, and check the inbox order, read markers, drawer counters and the
 * screen each tapped notification opens. Results are checked both in the views and in the stub
 * backend's rows, read through Ui.row. The helpers read inbox rows by asking the adapter for a
 * fresh view at each position, so rows that are scrolled off screen count too. Every click is
 * followed by AppHost.idle or AppHost.waitFor, because the app stores fetched data and switches
 * fragments after the click returns.
 */
package com.ralnevan.acto.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralnevan.acto.AppHost;
import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.CollectionResource_Helper;
import com.ralnevan.acto.data.models.Collection_Helper;
import com.ralnevan.acto.data.models.Events_Helper;
import com.ralnevan.acto.data.models.UserNotification_Helper;
import com.ralnevan.acto.login.LoginTest;
import com.ralnevan.acto.ui.action_pack.MyActionPackFragment;
import com.ralnevan.acto.ui.action_pack_detail.OverviewFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ChecklistFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GalleryExpanderFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GeneralWebFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.PdfFullscreenFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ScormFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.VideoFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.YoutubePlayerFragment;
import com.ralnevan.acto.ui.events.EventDetailFragment;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.ui.my_resources.MyResourcesFragment;
import com.ralnevan.acto.ui.notifications.NotificationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The notifications screen (drawer item 5) and the screens a notification type opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.PlayServices.class, AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class NotificationsTest {
    // Positions in drawer_list. They serve both as the child index and as the adapter position in
    // drawer(), and as the adapter position in counter().
    private static final int NOTIFICATIONS = 5, MESSAGES = 6, COACH = 3;
    // Inbox texts that are matched exactly against the in_from text of each row;
    // messages().indexOf gives -1 when a text is absent.
    private static final String PACK = "New action pack: Welcome to Acme", COLLECTION = "New collection: Sales",
            REPORT = "Your report is ready.", EVENT = "You are invited: Product Launch Live";

    @Test
    public void aCollectionNotificationOpensTheCollection() {
        // Logs in first, so that stored session data and fetched collections exist before a second
        // MainActivity is launched with the extras a tapped notification would carry.
        Ui.annaAt(2);
        MainActivity opened = AppHost.launch(MainActivity.class, new Intent()
                .putExtra("notificationTypeID", 19).putExtra("collection_id", 2));
        // The extras must route straight to My Resources, with the collection whose item "Product
        // sheets" becomes visible.
        assertTrue(Ui.screen(opened) instanceof MyResourcesFragment);
        Ui.waitForText(opened, "Product sheets");
    }

    @Test
    public void listsTheInboxNewestFirstWithoutMessagesOrArchived() {
        MainActivity main = annaOnNotifications();
        // Compared with the rendered text of every row, so the order and the number of rows must
        // both match exactly.
        assertEquals(Arrays.asList(EVENT, "Updated lesson content: Handbook", "Updated lesson content: Safety course",
                "Updated lesson content: Before you start", "Updated lesson content: Product film",
                "Updated lesson content: Welcome video", "Updated lesson content: Our office",
                "Updated lesson content: Price list", "New in your learning: Onboarding", REPORT,
                "New resource in Sales: Price list", COLLECTION, "Record a two-minute pitch of our product.", PACK), messages(main));
        // An unread row shows the indicator; a read row hides it as INVISIBLE, not GONE, which
        // keeps the row's layout unchanged.
        assertEquals(View.VISIBLE, row(main, PACK).findViewById(R.id.in_read_indicator).getVisibility());
        assertEquals(View.INVISIBLE, row(main, REPORT).findViewById(R.id.in_read_indicator).getVisibility());
    }

    /** Each kind of target the list routes to, the lesson contents over their lesson; every one opened is marked viewed. */
    @Test
    public void opensEachNotificationAtItsTarget() {
        MainActivity main = annaOnNotifications();
        // Collections open for users allowed their own resources.
        AppHost.waitFor("the resources permission", () -> "true".equals(UserManagement.getUserMyResourcesPermission(main)));
        // Reopens the notifications screen after the permission wait, so that the collection
        // targets are built with the permission in place.
        drawer(main, NOTIFICATIONS);
        Object[][] targets = {
                {"New in your learning: Onboarding", MyActionPackFragment.class},
                {COLLECTION, MyResourcesFragment.class},
                {"New resource in Sales: Price list", MyResourcesFragment.class},
                {PACK, OverviewFragment.class},
                {"Updated lesson content: Price list", PdfFullscreenFragment.class},
                {"Updated lesson content: Our office", GalleryExpanderFragment.class},
                {"Updated lesson content: Welcome video", VideoFragment.class},
                {"Updated lesson content: Product film", YoutubePlayerFragment.class},
                {"Updated lesson content: Before you start", ChecklistFragment.class},
                {"Updated lesson content: Safety course", ScormFragment.class},
                {"Updated lesson content: Handbook", GeneralWebFragment.class},
        };
        // Each pass opens one notification, waits for the expected fragment class, and returns to
        // the notifications screen so the next indexOf runs against a freshly shown inbox.
        for (Object[] target : targets) {
            open(main, (String) target[0]);
            AppHost.waitFor(target[0] + " opens " + target[1], () -> ((Class<?>) target[1]).isInstance(Ui.screen(main)));
            // A lesson's content must open on top of its lesson: the second-newest back stack
            // entry must be named "actionDetail". This needs at least two entries on the stack.
            if (((String) target[0]).startsWith("Updated lesson content")) {
                FragmentManager stack = main.getSupportFragmentManager();
                assertEquals("actionDetail", stack.getBackStackEntryAt(stack.getBackStackEntryCount() - 2).getName());
            }
            drawer(main, NOTIFICATIONS);
        }
        // An event opens once My events has stored it.
        drawer(main, 4);
        AppHost.waitFor("events stored", () -> Events_Helper.getEventFromID(4, BackendManager.getInstance().openDatabase()) != null);
        drawer(main, NOTIFICATIONS);
        open(main, EVENT);
        AppHost.waitFor("event detail", () -> Ui.screen(main) instanceof EventDetailFragment);
        Ui.waitForText(main, "Product Launch Live");

        drawer(main, NOTIFICATIONS);
        open(main, REPORT);
        // This notification has no target to open, so an alert carrying the action_pack_not_found
        // text is expected instead.
        assertEquals(main.getString(R.string.action_pack_not_found), ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText().toString());
        // Polls each listed status row until the stub backend shows it as viewed, because the
        // marking finishes after the click has returned.
        for (int id : new int[]{81, 12, 13, 2, 82, 83, 84, 85, 86, 87, 88}) {
            AppHost.waitFor("status " + id + " viewed", () -> Ui.row("user_notification_statuses", "id", id).get("viewed").getAsInt() == 1);
        }
    }

    /** A resource notification that names only its template opens the collection that holds the template. */
    @Test
    public void aTemplateNotificationOpensItsCollection() {
        // Drops collection_id from the backend's notification row before login, so the app fetches
        // a notification that names only the template.
        Ui.row("notifications", "notification_id", 13).remove("collection_id");
        MainActivity main = annaOnNotifications();
        // Both the permission and collection resource 201 must be stored locally before the
        // notification is tapped.
        AppHost.waitFor("the resources permission and the resource", () -> "true".equals(UserManagement.getUserMyResourcesPermission(main))
                && CollectionResource_Helper.getCollectionResource(201, BackendManager.getInstance().openDatabase()) != null);
        drawer(main, NOTIFICATIONS);
        open(main, "New resource in Sales: Price list");
        AppHost.waitFor("the collection opens", () -> Ui.screen(main) instanceof MyResourcesFragment);
    }

    @Test
    public void swipingLeftMarksRead() {
        MainActivity main = annaOnNotifications();
        // A negative part drags to the left; -0.6 moves the row across 60% of the list's width.
        swipe(main, PACK, -0.6f);
        AppHost.waitFor("viewed on the server", () -> Ui.row("user_notification_statuses", "id", 2).get("viewed").getAsInt() == 1);
        AppHost.waitFor("read in the list", () -> row(main, PACK).findViewById(R.id.in_read_indicator).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void swipingRightArchives() {
        MainActivity main = annaOnNotifications();
        // A positive part drags to the right. The archived row must then leave the rendered inbox,
        // not merely change its look.
        swipe(main, COLLECTION, 0.6f);
        AppHost.waitFor("archived on the server", () -> Ui.row("user_notification_statuses", "id", 12).get("archived").getAsInt() == 1);
        AppHost.waitFor("gone from the inbox", () -> !messages(main).contains(COLLECTION));
    }

    @Test
    public void marksAllReadAndTheDrawerCountGoes() {
        MainActivity main = annaOnNotifications();
        // Triggers the toolbar item through the activity's shadow, just as a tap on the menu
        // would.
        shadowOf(main).clickMenuItem(R.id.filter_buttom_notification);
        AppHost.waitFor("notifications viewed on the server", () -> Ui.row("user_notification_statuses", "id", 89).get("viewed").getAsInt() == 1
                && Ui.row("user_notification_statuses", "id", 2).get("viewed").getAsInt() == 1);
        // Status 1 must stay unread. The messages counter still reading 2 afterwards shows that
        // marking all read leaves messages out.
        assertEquals(0, Ui.row("user_notification_statuses", "id", 1).get("viewed").getAsInt());
        ((DrawerLayout) main.findViewById(R.id.drawer)).openDrawer(GravityCompat.START, false);
        // The drawer is opened without animation first; an empty counter text means there is
        // nothing unread.
        AppHost.waitFor("no notification count", () -> counter(main, NOTIFICATIONS).isEmpty());
        assertEquals("2", counter(main, MESSAGES));
    }

    @Test
    public void theDrawerCountsTheUnread() {
        MainActivity main = annaOnNotifications();
        // 12 unread notifications, 2 unread messages, and an empty counter for the coach item.
        assertEquals(Arrays.asList("12", "2", ""), Arrays.asList(counter(main, NOTIFICATIONS), counter(main, MESSAGES), counter(main, COACH)));
    }

    /** Anna on the notifications screen, once the statuses and collections that MainActivity fetches at start are stored. */
    private static MainActivity annaOnNotifications() {
        MainActivity main = LoginTest.logIn("anna@acme.test", "Secret123!");
        SQLiteDatabase db = BackendManager.getInstance().openDatabase();
        // The database handle is opened once and captured by the lambda. Both status 89 and
        // collection 2 must be stored before the screen is switched.
        AppHost.waitFor("notifications stored", () -> UserNotification_Helper.getUserNotificationStatus(89, db) != null
                && Collection_Helper.getCollectionFromID(2, db) != null);
        drawer(main, NOTIFICATIONS);
        assertTrue(Ui.screen(main) instanceof NotificationFragment);
        return main;
    }

    private static void drawer(MainActivity main, int position) {
        ListView drawer = main.findViewById(R.id.drawer_list);
        // getChildAt uses the index among visible children, which equals the adapter position only
        // while the drawer list is scrolled to its top.
        drawer.performItemClick(drawer.getChildAt(position), position, position);
        AppHost.idle();
    }

    private static String counter(MainActivity main, int position) {
        ListView drawer = main.findViewById(R.id.drawer_list);
        // Builds a new row from the adapter with no recycled view, so the text comes from the
        // adapter's current data rather than from the row on screen.
        return ((TextView) drawer.getAdapter().getView(position, null, drawer).findViewById(R.id.counter)).getText().toString();
    }

    private static ListView inbox(MainActivity main) {
        return main.findViewById(R.id.listViewInbox);
    }

    /** The senders' texts of the inbox rows, as the adapter draws them. */
    private static List<String> messages(MainActivity main) {
        ListView list = inbox(main);
        List<String> out = new ArrayList<>();
        // Walks every adapter position up to getCount, including rows that are not laid out.
        for (int i = 0; i < list.getCount(); i++) out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.in_from)).getText().toString());
        return out;
    }

    private static View row(MainActivity main, String message) {
        ListView list = inbox(main);
        // The message must be in the inbox; its index in messages() is the adapter position that
        // gets rendered.
        return list.getAdapter().getView(messages(main).indexOf(message), null, list);
    }

    private static void open(MainActivity main, String message) {
        int position = messages(main).indexOf(message);
        // Clicks with no row view and uses the position as the id too; the list's item click
        // listener gets only the position.
        inbox(main).performItemClick(null, position, position);
        AppHost.idle();
    }

    /** Drags the row with the message across a part of the list's width (> 0: to the right) and lets go. */
    private static void swipe(MainActivity main, String message, float part) {
        ListView list = inbox(main);
        // The drag distance is in pixels: for example, a width of 1000 with part -0.6 drags 600
        // pixels to the left.
        AppHost.swipe(list, messages(main).indexOf(message), list.getWidth() * part);
    }
}
