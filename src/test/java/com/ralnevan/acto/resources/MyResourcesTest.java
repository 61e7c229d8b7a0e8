/*
 * Robolectric tests for My Resources, covering collection browsing and search, folder create,
 * rename and delete, offline caching of collections and folders, sharing by link, e-mail and
 * download, and a share screen that survives being recreated. Most tests open the screen with
 * Ui.annaAt(2) or one of the helpers built on it, then wait on the backend state, the local SQLite
 * helpers or the offline files folders. The cached helper searches both offline folders for a file
 * name prefix, and folder looks up a backend folder row by name. The choosers helper drains the
 * activities started for a result and keeps the texts shared through choosers, so a caller can
 * clear its list to count new ones.
 */
package com.ralnevan.acto.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralnevan.acto.AppHost;
import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.CollectionResource_Helper;
import com.ralnevan.acto.data.models.Collection_Helper;
import com.ralnevan.acto.data.models.Folder_Helper;
import com.ralnevan.acto.login.LoginTest;
import com.ralnevan.acto.ui.action_pack_lesson_detail.GeneralWebFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ShareAttachmentFragment;
import com.ralnevan.acto.util.offline.FileUtil;
import com.ralnevan.acto.ui.action_pack_lesson_detail.PdfFullscreenFragment;
import com.ralnevan.acto.ui.main.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.originqiu.library.EditTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** My Resources: browsing, offline copies, folders and sharing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.PlayServices.class)
public class MyResourcesTest {

    @Test
    public void browsesCollectionsSearchesAndOpensAResource() {
        MainActivity main = Ui.annaAt(2);
        Ui.waitForText(main, "Sales");
        Ui.click(main, "Sales");
        Ui.waitForText(main, "Product sheets");
        main.findViewById(R.id.imgSortRecView).performClick();
        // The sort icon stores view mode 1 under this key in the default shared preferences.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(main).getInt("selected_collection_view_mode", 0));
        // This switches the Sales listing to the resources that include the price list.
        main.findViewById(R.id.txtContentType1).performClick();
        Ui.waitForText(main, "Price list");
        main.findViewById(R.id.imgSortRecData1).performClick();
        // Sorting Z to A must put "Sales pitch" above "Price list" in the texts on screen.
        Ui.clickPopupItem("Z to A");
        List<String> texts = AppHost.texts(main);
        assertTrue(texts.indexOf("Sales pitch") < texts.indexOf("Price list"));
        // The resource type toggle returns to the subcollections, so the collection shows and the
        // price list does not.
        main.findViewById(R.id.txtResourceType).performClick();
        AppHost.idle();
        assertTrue(AppHost.texts(main).contains("Product sheets"));
        assertFalse(AppHost.texts(main).contains("Price list"));
        // This goes back to the resources so the search below has them to filter.
        main.findViewById(R.id.txtContentType1).performClick();
        AppHost.idle();

        // The search menu item shows the search field used below.
        shadowOf(main).clickMenuItem(R.id.btnSearch);
        ((EditText) main.findViewById(R.id.searchEditText)).setText("pitch");
        AppHost.idle();
        Ui.waitForText(main, "Sales pitch");
        assertFalse(AppHost.texts(main).contains("Price list"));

        ((EditText) main.findViewById(R.id.searchEditText)).setText("");
        Ui.waitForText(main, "Price list");
        Ui.click(main, "Price list");
        // The price list opens in the fullscreen PDF screen.
        assertTrue(Ui.screen(main) instanceof PdfFullscreenFragment);
    }

    @Test
    public void createsAFolder() {
        MainActivity main = Ui.annaAt(2);
        shadowOf(main).clickMenuItem(R.id.filter_folders);
        Ui.waitForText(main, "Favourites");
        main.findViewById(R.id.imgAddFolder).performClick();
        AppHost.idle();
        // The latest dialog is the one the add-folder icon just opened.
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.textFolderName)).setText("Client visits");
        create.findViewById(R.id.btnCreate).performClick();
        // The folder counts as created once the backend holds a row with this exact name.
        AppHost.waitFor("folder created", () -> folder("Client visits") != null);
        Ui.waitForText(main, "Client visits");

    }

    @Test
    public void cachesACollectionAndAFolderForOfflineUse() {
        MainActivity main = annaWithSalesCached();
        SQLiteDatabase db = BackendManager.getInstance().openDatabase();
        // Offline copies are named by resource id and an underscore. Resource 201 is the price
        // list, as the share test shows.
        assertTrue(cached("201_").length() > 0);
        assertEquals(1, CollectionResource_Helper.getCachedStatus(201, db));

        Ui.pickFromRowMenu(main, "Sales", R.id.imgItemMenu, "Disable offline");
        // The test presses the dialog's cancel button, and the checks after it expect offline to
        // be off.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        AppHost.idle();
        // Once offline is off, collection 2 is no longer marked cached and the price list's file
        // is gone.
        assertEquals(0, Collection_Helper.getCachedStatus(2, db));
        assertNull(cached("201_"));

        shadowOf(main).clickMenuItem(R.id.filter_folders);
        Ui.waitForText(main, "Favourites");
        Ui.pickFromRowMenu(main, "Favourites", R.id.imgItemMenu, "Enable offline");
        // Enabling offline on folder 12 marks it cached and stores resource 202's file in one of
        // the offline folders.
        AppHost.waitFor("folder cached", () -> Folder_Helper.getCachedStatus(12, db) == 1 && cached("202_") != null);
    }

    @Test
    public void cachesAnImagesOnlyCollectionAfterOneWithAudio() {
        MainActivity main = annaWithSalesCached();
        SQLiteDatabase db = BackendManager.getInstance().openDatabase();
        Ui.click(main, "Sales");
        Ui.waitForText(main, "Product sheets");
        Ui.pickFromRowMenu(main, "Product sheets", R.id.imgItemMenu, "Enable offline");
        // Sales is cached first through the helper, and then collection 3, "Product sheets", must
        // also reach cached status 1.
        AppHost.waitFor("images-only collection cached", () -> Collection_Helper.getCachedStatus(3, db) == 1);
    }

    @Test
    public void renamesAndDeletesAFolder() {
        MainActivity main = Ui.annaAt(2);
        shadowOf(main).clickMenuItem(R.id.filter_folders);
        Ui.waitForText(main, "Favourites");
        Ui.pickFromRowMenu(main, "Favourites", R.id.imgItemMenu, "Edit folder");
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.textFolderName)).setText("Top picks");
        edit.findViewById(R.id.btnUpdate).performClick();
        AppHost.waitFor("folder renamed", () -> folder("Top picks") != null);
        Ui.waitForText(main, "Top picks");

        Ui.pickFromRowMenu(main, "Top picks", R.id.imgItemMenu, "Edit folder");
        // Deleting is done from the same edit dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        // Deleting the folder also removes its subfolder "Pitch prep" from the backend.
        AppHost.waitFor("folder and subfolder deleted", () -> folder("Top picks") == null && folder("Pitch prep") == null);
        AppHost.idle();
        assertFalse(AppHost.texts(main).contains("Top picks"));
    }

    @Test
    public void sharesAResourceByLinkAndEmailAndDownloadsIt() {
        MainActivity main = annaAtSalesDocuments();

        Ui.pickFromRowMenu(main, "Price list", R.id.imgMenu, "Other options");
        // Sharing by link finishes by starting a chooser for a result, which this waits for.
        AppHost.waitFor("share link", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        // The chooser wraps the share intent, whose text is the link.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        JsonObject link = AppHost.backend().state().list("content_shares").get(0).getAsJsonObject();
        // The backend's first share row points at resource 201, and the link ends with that row's
        // token.
        assertEquals(201, link.getAsJsonArray("action_content_template_ids").get(0).getAsInt());
        assertTrue(text.endsWith("share/" + link.get("token").getAsString()));

        Ui.pickFromRowMenu(main, "Price list", R.id.imgMenu, "Email");
        AppHost.waitFor("share screen", () -> Ui.screen(main) instanceof ShareAttachmentFragment);
        ((EditTag) main.findViewById(R.id.share_attachment_email_edit_tag)).addTag("client@example.org");
        // The send action goes straight to the fragment through a RoboMenuItem instead of through
        // the activity menu.
        Ui.screen(main).onOptionsItemSelected(new RoboMenuItem(R.id.share_email_send));
        AppHost.waitFor("e-mail stored", () -> AppHost.backend().state().list("sent_emails").toString().contains("client@example.org"));
        // Popping the share screen returns to the list, so the next row menu can be used.
        main.getSupportFragmentManager().popBackStackImmediate();
        AppHost.idle();

        Ui.pickFromRowMenu(main, "Price list", R.id.imgMenu, "Download");
        DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download requests the file at the backend's files/price-list.pdf URL.
        assertEquals(AppHost.backend().url() + "files/price-list.pdf", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }

    @Test
    public void sharesTwoResourcesByLinkWithOneChooserEach() {
        MainActivity main = annaAtSalesDocuments();
        List<String> shared = new ArrayList<>();
        Ui.pickFromRowMenu(main, "Price list", R.id.imgMenu, "Other options");
        // The first chooser is drained here, and then its text is cleared.
        AppHost.waitFor("first chooser", () -> !choosers(main, shared).isEmpty());
        shared.clear();

        Ui.pickFromRowMenu(main, "Sales pitch", R.id.imgMenu, "Other options");
        AppHost.waitFor("second share link", () -> AppHost.backend().state().list("content_shares").size() == 2);
        String token = AppHost.backend().state().list("content_shares").get(1).getAsJsonObject().get("token").getAsString();
        // The second link's chooser must carry the token of the second share row.
        AppHost.waitFor("second chooser", () -> choosers(main, shared).stream().anyMatch(text -> text.endsWith("share/" + token)));
        // After clearing, only one chooser was started, so the second share does not repeat the
        // first.
        assertEquals(1, shared.size());
    }

    /** A collection resource saved in a folder is shared as that resource, by link and by e-mail. */
    @Test
    public void sharesACollectionResourceSavedInAFolder() {
        MainActivity main = annaInFavourites("Product demo");
        Ui.pickFromRowMenu(main, "Product demo", R.id.imgMenu, "Other options");
        // The link shares the resource itself (202), not the folder's entry for it.
        AppHost.waitFor("the resource's share link", () -> AppHost.backend().state().list("content_shares").toString().contains("\"action_content_template_ids\":[202]"));
        Ui.pickFromRowMenu(main, "Product demo", R.id.imgMenu, "Email");
        AppHost.waitFor("share screen", () -> Ui.screen(main) instanceof ShareAttachmentFragment);
        // The share screen receives resource 202 as its argument.
        assertEquals(202, Ui.screen(main).getArguments().getInt("action_content_template_id"));
    }

    /** A web link from a collection, saved in a folder, opens its page. */
    @Test
    public void opensAWebLinkSavedInAFolder() {
        // The bookmark row is changed before the app starts, so folder entry 22 points at resource
        // 206.
        Ui.row("bookmarks", "id", 22).addProperty("action_content_template_id", 206);
        MainActivity main = annaInFavourites("Acme handbook online");
        Ui.click(main, "Acme handbook online");
        AppHost.waitFor("web page", () -> Ui.screen(main) instanceof GeneralWebFragment);
        // The web screen gets the backend's handbook.html URL under the "Url" argument.
        assertEquals(AppHost.backend().url() + "files/handbook.html", Ui.screen(main).getArguments().getString("Url"));
    }

    /** Anna in her Favourites folder, once its resources list the one with this name. */
    private static MainActivity annaInFavourites(String resource) {
        MainActivity main = Ui.annaAt(2);
        shadowOf(main).clickMenuItem(R.id.filter_folders);
        Ui.waitForText(main, "Favourites");
        Ui.click(main, "Favourites");
        main.findViewById(R.id.txtContentType1).performClick();
        Ui.waitForText(main, resource);
        return main;
    }

    /** Adds the shared text of each chooser started since the last call to texts, and returns texts. */
    private static List<String> choosers(MainActivity main, List<String> texts) {
        ShadowActivity.IntentForResult started;
        // Each call to getNextStartedActivityForResult removes one started activity, so the loop
        // drains them all. Activities that are not choosers are dropped without being recorded.
        while ((started = shadowOf(main).getNextStartedActivityForResult()) != null) {
            if (Intent.ACTION_CHOOSER.equals(started.intent.getAction()))
                texts.add(((Intent) started.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        }
        return texts;
    }

    /** Anna in My Resources with the Sales collection's documents listed. */
    private static MainActivity annaAtSalesDocuments() {
        MainActivity main = Ui.annaAt(2);
        Ui.click(main, "Sales");
        main.findViewById(R.id.txtContentType1).performClick();
        Ui.waitForText(main, "Price list");
        return main;
    }

    /** Anna on My Resources, once the Sales collection and its price list are stored for offline use. */
    private static MainActivity annaWithSalesCached() {
        MainActivity main = Ui.annaAt(2);
        SQLiteDatabase db = BackendManager.getInstance().openDatabase();
        Ui.waitForText(main, "Sales");
        Ui.pickFromRowMenu(main, "Sales", R.id.imgItemMenu, "Enable offline");
        AppHost.waitFor("collection cached", () -> Collection_Helper.getCachedStatus(2, db) == 1 && cached("201_") != null);
        return main;
    }

    /** The offline copy (in the collections or the folders storage) whose name starts with prefix, or null. */
    private static File cached(String prefix) {
        for (String dir : new String[]{FileUtil.getCollectionFilePath(AppHost.context()), FileUtil.getFolderFilePath(AppHost.context())}) {
            // listFiles returns null for a folder that does not exist, which is why the null check
            // is needed. The folders are searched in order, and the first match is returned.
            File[] files = new File(dir).listFiles((d, name) -> name.startsWith(prefix));
            if (files != null && files.length > 0) return files[0];
        }
        return null;
    }

    private static JsonObject folder(String name) {
        // This is a linear scan that returns the first folder whose name matches exactly, or null
        // if none does.
        for (JsonElement e : AppHost.backend().state().list("folders")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** Recreated (as after a rotation) and then failing to send, the share screen's error is confirmed and the screen stays. */
    @Test
    public void shareErrorAfterRecreationIsConfirmed() {
        // This test logs in and builds the activity itself, keeping the controller so that it can
        // recreate the activity later.
        LoginTest.logIn("anna@acme.test", "Secret123!");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, new Intent(AppHost.context(), MainActivity.class)).setup();
        MainActivity main = app.get();
        // The collections must be in the local database before the drawer opens item 2, whose
        // position is passed as both the position and the id.
        AppHost.waitFor("collections stored", () -> Collection_Helper.getCollectionFromID(2, BackendManager.getInstance().openDatabase()) != null);
        ListView drawer = main.findViewById(R.id.drawer_list);
        drawer.performItemClick(drawer.getChildAt(2), 2, 2);
        AppHost.idle();
        Ui.click(main, "Sales");
        main.findViewById(R.id.txtContentType1).performClick();
        Ui.waitForText(main, "Price list");
        Ui.pickFromRowMenu(main, "Price list", R.id.imgMenu, "Email");
        AppHost.waitFor("share screen", () -> Ui.screen(main) instanceof ShareAttachmentFragment);

        // recreate gives a new activity instance, so every later lookup uses restored and not
        // main.
        MainActivity restored = app.recreate().get();
        AppHost.waitFor("share screen restored", () -> Ui.screen(restored) instanceof ShareAttachmentFragment);
        ((EditTag) restored.findViewById(R.id.share_attachment_email_edit_tag)).addTag("client@example.org");
        // Stopping the backend makes the send fail.
        AppHost.backend().stop();
        Ui.screen(restored).onOptionsItemSelected(new RoboMenuItem(R.id.share_email_send));
        // The error must be a SweetAlertDialog whose content text is the
        // share_attachment_not_selected string.
        AppHost.waitFor("share error", () -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && restored.getString(R.string.share_attachment_not_selected).equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText()));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        AppHost.idle();
        // Confirming the error leaves the share screen in place.
        assertTrue(Ui.screen(restored) instanceof ShareAttachmentFragment);
    }
}
