package com.ralnevan.acto.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.ralnevan.acto.AppHost;
import com.ralnevan.acto.R;
import com.ralnevan.acto.ui.action_pack_lesson_detail.PdfFullscreenFragment;
import com.ralnevan.acto.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(main).getInt("selected_collection_view_mode", 0));
        main.findViewById(R.id.txtContentType1).performClick();
        Ui.waitForText(main, "Price list");

        shadowOf(main).clickMenuItem(R.id.btnSearch);
        ((EditText) main.findViewById(R.id.searchEditText)).setText("pitch");
        AppHost.idle();
        Ui.waitForText(main, "Sales pitch");
        assertFalse(AppHost.texts(main).contains("Price list"));

        ((EditText) main.findViewById(R.id.searchEditText)).setText("");
        Ui.waitForText(main, "Price list");
        Ui.click(main, "Price list");
        assertTrue(Ui.screen(main) instanceof PdfFullscreenFragment);
    }

    @Test
    public void createsAFolder() {
        MainActivity main = Ui.annaAt(2);
        shadowOf(main).clickMenuItem(R.id.filter_folders);
        Ui.waitForText(main, "Favourites");
        main.findViewById(R.id.imgAddFolder).performClick();
        AppHost.idle();
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.textFolderName)).setText("Client visits");
        create.findViewById(R.id.btnCreate).performClick();
        AppHost.waitFor("folder created", () -> folder("Client visits") != null);
        Ui.waitForText(main, "Client visits");

    }

    private static JsonObject folder(String name) {
        for (JsonElement e : AppHost.backend().state().list("folders")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}
