/*
 * Exercises the action pack screens of MainActivity in Robolectric, on a tall screen, against the
 * stub backend after logging in through the onboarding screens. Unlike the login tests, most steps
 * find views by the text they show: find walks the visible view tree depth-first, click climbs
 * from the match to a clickable ancestor, inRow climbs to the row holding a given id, and
 * clickPopupItem searches the most recently added window. waitForText polls the screen's texts and
 * reports what was showing when it times out. The download helper reads a user pack download back
 * from the backend state, so tests can check that a tap changed the server before they check the
 * screen. anna() is the common start, on Acme's My Action Packs with the welcome pack listed.
 */
package com.ralnevan.acto.packs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.pdftron.pdf.PDFViewCtrl;
import com.ralnevan.acto.AppHost;
import com.ralnevan.acto.R;
import com.ralnevan.acto.ui.action_pack.ActionPackDetailFragment;
import com.ralnevan.acto.ui.action_pack.MyActionPackFragment;
import com.ralnevan.acto.ui.action_pack_detail.CertificationFragment;
import com.ralnevan.acto.ui.action_pack_detail.OverviewFragment;
import com.ralnevan.acto.ui.action_pack_search.DeepSearchFragment;
import com.ralnevan.acto.ui.custom_home_screen.CustomHomeScreenFragment;
import com.ralnevan.acto.ui.login.OnboardingActivity;
import com.ralnevan.acto.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Action packs: the home list, learning sets, overview and info, certificate, custom home screen, deep search. */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so the overview shows its milestones below the header.
@Config(shadows = {AppHost.PlayServices.class, AppHost.RealTabHost.class, AppHost.RealTabSpec.class}, qualifiers = "w360dp-h1024dp")
public class PacksTest {

    /** Logs in through the screens (domain, e-mail, password) and returns the MainActivity it opens. */
    static MainActivity logIn(String domain, String email, String password) {
        // Repeats the onboarding flow without the login test's helpers, and waits for the password
        // field itself rather than a fragment type.
        OnboardingActivity activity = AppHost.launch(OnboardingActivity.class, new Intent());
        activity.findViewById(R.id.start_button).performClick();
        AppHost.idle();
        ((EditText) activity.findViewById(R.id.domain_text)).setText(domain);
        activity.findViewById(R.id.button_continue).performClick();
        AppHost.waitFor("e-mail screen", () -> activity.findViewById(R.id.fl_email) != null);
        ((EditText) activity.findViewById(R.id.fl_email)).setText(email);
        activity.findViewById(R.id.fl_next).performClick();
        AppHost.waitFor("password screen", () -> activity.findViewById(R.id.txt_password) != null);
        ((EditText) activity.findViewById(R.id.txt_password)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        // A successful login finishes the onboarding activity; follow returns the activity it
        // started, cast to MainActivity.
        AppHost.waitFor("main screen", activity::isFinishing);
        return (MainActivity) AppHost.follow(activity);
    }

    static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    // The timeout message is extended with every text the screen shows, so a failure tells what
    // was on screen instead.
    static void waitForText(Activity activity, String text) {
        try {
            AppHost.waitFor("\"" + text + "\"", () -> AppHost.texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on a screen showing " + AppHost.texts(activity));
        }
    }

    /** Clicks the nearest view holding the text, or its nearest clickable ancestor. */
    static void click(Activity activity, String text) {
        // The first visible TextView in depth-first order whose trimmed text matches is taken,
        // even if another view further on shows the same text.
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners()) view = (View) view.getParent();
        // view is null here only when no visible view showed the text at all.
        if (view == null) throw new AssertionError("nothing clickable shows " + text);
        view.performClick();
        AppHost.idle();
    }

    /** Picks the item with this title in the popup menu that shows last. */
    static void clickPopupItem(String title) {
        AppHost.idle();
        // The last root name is taken as the popup, since it is the most recently added window;
        // the menu must already be showing after the idle above.
        String[] windows = WindowManagerGlobal.getInstance().getViewRootNames();
        View item = find(WindowManagerGlobal.getInstance().getRootView(windows[windows.length - 1]), title);
        while (!(item.getParent() instanceof AdapterView)) item = (View) item.getParent();
        AdapterView<?> list = (AdapterView<?>) item.getParent();
        int position = list.getPositionForView(item);
        // performItemClick goes through the list's item click listener, as a real tap on the row
        // would.
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        AppHost.idle();
    }

    /** The view with this id in the same list row as the text. */
    static View inRow(Activity activity, String text, int id) {
        // Climbs from the text until an ancestor contains the id; that first such ancestor is
        // taken as the row, so the returned view is the one next to that text.
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && view.findViewById(id) == null) view = (View) view.getParent();
        if (view == null) throw new AssertionError("no row shows " + text);
        return view.findViewById(id);
    }

    static View find(View view, String text) {
        // Hidden and gone views are skipped together with their whole subtree, so text on a screen
        // that is not visible never matches.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Text is trimmed before comparing, so padding spaces in a label still match a bare
        // string.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A column of the user's pack download as the stub backend holds it. */
    static int download(int id, String key) {
        // Looks up the row with this id in user_action_pack_downloads and reads the column as an
        // int; a missing row or column throws.
        return AppHost.backend().state().find("user_action_pack_downloads", "id", id).get(key).getAsInt();
    }

    static MainActivity anna() {
        MainActivity main = logIn("acme", "anna@acme.test", "Secret123!");
        // The My Action Packs fragment may show before its list loads, so the pack title is
        // awaited too.
        AppHost.waitFor("my action packs", () -> screen(main) instanceof MyActionPackFragment);
        waitForText(main, "Welcome to Acme");
        return main;
    }

    @Test
    public void homeListsPacksByTabAndBookmarks() {
        MainActivity main = anna();
        MyActionPackFragment packs = (MyActionPackFragment) screen(main);
        // The star flips the bookmark on the server; after a refresh the Bookmarked tab follows it.
        int before = download(501, "bookmarked");
        inRow(main, "Welcome to Acme", R.id.my_action_pack_bookmarked).performClick();
        AppHost.waitFor("bookmark flipped", () -> download(501, "bookmarked") == 1 - before);
        // The list is reloaded by hand so the flipped bookmark reaches the screen before the
        // filter is applied.
        packs.downloadData();
        AppHost.idle();
        shadowOf(main).clickMenuItem(R.id.filter_bookmarked_buttom);
        AppHost.idle();
        // If before was 0 the pack is now bookmarked and must be listed under the Bookmarked
        // filter; if before was 1 it must be absent.
        assertEquals(before == 0, AppHost.texts(main).contains("Welcome to Acme"));
    }

    @Test
    public void learningSetsOpenTheirPacks() {
        MainActivity main = anna();
        waitForText(main, "Compliance");
        // Opening the learning set must replace the home list with the set's own packs, so the
        // welcome pack disappears.
        click(main, "Compliance");
        waitForText(main, "Safety basics");
        assertTrue(!AppHost.texts(main).contains("Welcome to Acme"));
    }

    @Test
    public void overviewShowsProgressAndInfoPauses() {
        MainActivity main = anna();
        // The pack image in the welcome pack's row opens the overview.
        inRow(main, "Welcome to Acme", R.id.imgActionPack).performClick();
        AppHost.waitFor("overview", () -> screen(main) instanceof OverviewFragment);
        waitForText(main, "Getting started");
        assertTrue(AppHost.texts(main).contains("50%"));

        main.findViewById(R.id.infoActionPack).performClick();
        AppHost.waitFor("pack info", () -> screen(main) instanceof ActionPackDetailFragment);
        // The info shows the pack's description and author, and on its second tab the download's dates, status and grade.
        waitForText(main, "Your first days at Acme: the handbook and the team.");
        waitForText(main, "Ben Carter");
        // The second tab is found by its label string and clicked through its clickable ancestor.
        click(main, main.getString(R.string.aps_activity));
        for (String text : new String[]{"2024-03-01", "2030-12-31", main.getString(R.string.due_today)}) waitForText(main, text);
        assertEquals("0", ((TextView) main.findViewById(R.id.fiam_avg_quiz_grade)).getText().toString());
        // The pause button flips is_paused server-side; with paused 0 the flag becomes 1 and the
        // button must then read Resume, with paused 1 it reads Pause.
        int paused = download(501, "is_paused");
        main.findViewById(R.id.pause_button).performClick();
        AppHost.waitFor("pause flipped", () -> download(501, "is_paused") == 1 - paused);
        waitForText(main, main.getString(paused == 0 ? R.string.resume : R.string.pause));
    }

    /** Opens the finished pack's certificate and waits until its PDF is loaded. */
    private static PDFViewCtrl openCertificate(MainActivity main) {
        // The overview is opened directly through MainActivity rather than from the list.
        main.openOverview(102, 502);
        // The certificate button exists before it is shown, so the wait also requires it to be
        // visible.
        AppHost.waitFor("certificate button", () -> {
            View button = main.findViewById(R.id.overview_action_pack_certificate);
            return button != null && button.getVisibility() == View.VISIBLE;
        });
        main.findViewById(R.id.overview_action_pack_certificate).performClick();
        AppHost.waitFor("certificate", () -> screen(main) instanceof CertificationFragment);
        PDFViewCtrl pdf = main.findViewById(R.id.certification_pdf_view);
        // The PDF loads asynchronously; getDoc stays null until the document is set.
        AppHost.waitFor("certificate loaded", () -> pdf.getDoc() != null);
        return pdf;
    }

    @Test
    public void finishedPackOpensItsCertificate() throws Exception {
        PDFViewCtrl pdf = openCertificate(anna());
        // The certificate document must have exactly one page.
        assertEquals(1, pdf.getDoc().getPageCount());
    }

    @Test
    public void customHomeButtonsOpenTheirTargets() {
        // The demo domain opens a custom home screen instead of the pack list.
        MainActivity main = logIn("demo", "dana@demo.test", "Demo1234!");
        AppHost.waitFor("custom home", () -> screen(main) instanceof CustomHomeScreenFragment);
        waitForText(main, "Welcome pack");

        // An action pack button assigns the pack, then opens its overview.
        click(main, "Welcome pack");
        // Assigning the pack starts a new MainActivity for its overview; follow returns it, and
        // the wait ensures one has been started first.
        AppHost.waitFor("overview opened", () -> shadowOf(main).peekNextStartedActivity() != null);
        MainActivity pack = (MainActivity) AppHost.follow(main);
        AppHost.waitFor("overview", () -> screen(pack) instanceof OverviewFragment);
        waitForText(pack, "Welcome to Acme");

        // A button with a description asks first; its learning set opens in the pack list.
        click(main, "Getting started");
        // A button with a description shows this dialog first, found by its tag; only its Next
        // button goes on to the learning set.
        DialogFragment description = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CustomHomeScreenDescription");
        description.requireView().findViewById(R.id.btnNext).performClick();
        AppHost.idle();
        // follow is called on the original activity again, now giving the activity the Next button
        // started.
        MainActivity set = (MainActivity) AppHost.follow(main);
        AppHost.waitFor("learning set", () -> screen(set) instanceof MyActionPackFragment);
        waitForText(set, "Product tour");
    }

    @Test
    public void deepSearchFindsPacksActionsAndContents() {
        MainActivity main = anna();
        // Search is opened through the menu item, as a tap in the bottom navigation would.
        shadowOf(main).clickMenuItem(R.id.n_search_buttom);
        AppHost.waitFor("deep search", () -> screen(main) instanceof DeepSearchFragment);
        EditText search = main.findViewById(R.id.searchEditText);
        search.setText("safety");
        waitForText(main, "Safety basics");

        // The content's menu asks for a share link of it.
        search.setText("rules");
        ((TabLayout) main.findViewById(R.id.actionPackSearchTabs)).getTabAt(2).select();
        waitForText(main, "Safety rules");
        inRow(main, "Safety rules", R.id.imgMenu).performClick();
        clickPopupItem(main.getString(R.string.share_other_options));
        // Passing requires only that some share record exists in the backend state after the menu
        // choice, not any specific one.
        AppHost.waitFor("share link", () -> AppHost.backend().state().list("content_shares").size() > 0);
    }

    @Test
    public void launchExtrasAndDrawerOpenPackScreens() {
        MainActivity main = anna();
        // Drawer item 1 must show My Action Packs in the container.
        main.onDrawerItemSelected(1, null);
        AppHost.idle();
        assertTrue(screen(main) instanceof MyActionPackFragment);

        // A new MainActivity launched with these notification extras must open straight into the
        // set listing Safety basics, without the home list's welcome pack.
        Intent intent = new Intent(main, MainActivity.class).putExtra("notificationTypeID", 16).putExtra("category_id", 12);
        MainActivity set = AppHost.launch(MainActivity.class, intent);
        waitForText(set, "Safety basics");
        assertTrue(!AppHost.texts(set).contains("Welcome to Acme"));
    }

    @Test
    public void downloadedCertificateIsShared() {
        MainActivity main = anna();
        openCertificate(main);

        // Sharing hands the downloaded PDF (certification status 1) to the chooser.
        shadowOf(main).clickMenuItem(R.id.action_share);
        // getNextStartedActivity takes the started intent off the shadow's queue, so only the
        // first activity started after the share is checked.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertTrue("no share was started", chooser != null && Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        // The chooser wraps the real share intent, which carries the PDF type and the content URI
        // of the downloaded file.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        assertEquals("content://com.ralnevan.acto.fileprovider/files/ACTO/0/attachments/1",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void customHomeButtonWithoutLabelOrColoursShowsTheDefaultLabel() {
        // The assertion below passes only if the seed's unlabelled button shows the custom_button
        // string as its label.
        MainActivity main = logIn("demo", "dana@demo.test", "Demo1234!");
        AppHost.waitFor("custom home", () -> screen(main) instanceof CustomHomeScreenFragment);
        waitForText(main, "Events");
        // The seed's last button has neither a label nor colours.
        waitForText(main, main.getString(R.string.custom_button));
    }
}
