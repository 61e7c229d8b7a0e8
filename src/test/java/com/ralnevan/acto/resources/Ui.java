package com.ralnevan.acto.resources;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.ralnevan.acto.AppHost;
import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.Collection_Helper;
import com.ralnevan.acto.data.models.Folder_Helper;
import com.ralnevan.acto.login.LoginTest;
import com.ralnevan.acto.ui.main.MainActivity;

/** Drives the My Resources, messages and notifications screens for the tests of this package. */
final class Ui {
    private Ui() {}

    /** Anna, logged in through the screens, on the drawer screen at position (2 resources, 5 notifications, 6 messages). */
    static MainActivity annaAt(int drawerPosition) {
        MainActivity main = LoginTest.logIn("anna@acme.test", "Secret123!");
        SQLiteDatabase db = BackendManager.getInstance().openDatabase();
        AppHost.waitFor("collections and folders stored", () -> Collection_Helper.getCollectionFromID(2, db) != null
                && Folder_Helper.getCurrentFolder(12, db) != null);
        ListView drawer = main.findViewById(R.id.drawer_list);
        drawer.performItemClick(drawer.getChildAt(drawerPosition), drawerPosition, drawerPosition);
        AppHost.idle();
        return main;
    }

    static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void waitForText(Activity activity, String text) {
        AppHost.waitFor("\"" + text + "\"", () -> find(activity.getWindow().getDecorView(), text) != null);
    }

    /** Clicks the nearest clickable view holding the text, else the list row holding it. */
    static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("nothing shows " + text);
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                AppHost.idle();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("nothing clickable shows " + text);
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The stub backend's row of the table whose column key is value. */
    static JsonObject row(String table, String key, int value) {
        return AppHost.backend().state().find(table, key, value);
    }

    /** Opens the menu of the row showing the text (its view menuId) and picks the item with this title. */
    static void pickFromRowMenu(Activity activity, String text, int menuId, String title) {
        View row = find(activity.getWindow().getDecorView(), text);
        while (row != null && row.findViewById(menuId) == null) row = (View) row.getParent();
        if (row == null) throw new AssertionError("no row shows " + text);
        row.findViewById(menuId).performClick();
        clickPopupItem(title);
    }

    /** Picks the item with this title in the popup menu that shows last. */
    static void clickPopupItem(String title) {
        AppHost.idle();
        String[] windows = android.view.WindowManagerGlobal.getInstance().getViewRootNames();
        View item = find(android.view.WindowManagerGlobal.getInstance().getRootView(windows[windows.length - 1]), title);
        if (item == null) throw new AssertionError("the menu has no " + title);
        while (!(item.getParent() instanceof AdapterView)) item = (View) item.getParent();
        AdapterView<?> list = (AdapterView<?>) item.getParent();
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        AppHost.idle();
    }
}
