/*
 * Opens documents in the PDF library's DocumentActivity using a shared, mostly read-only viewer
 * configuration. The overloads take either a Uri or an int link and fill in missing arguments: an
 * empty password and appConfig. Every path ends in one of the four-argument methods. Only the Uri
 * path first checks that a local file exists and shows a toast instead of opening when it does
 * not.
 */
package com.ralnevan.acto.util.offline;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.pdftron.pdf.config.ViewerConfig;
import com.pdftron.pdf.controls.DocumentActivity;

import java.io.File;
import java.util.ArrayList;

public class PdftronUtil {


    /**
     * Fullscreen viewing with a page number indicator; editing, sharing, printing, search,
     * bookmarks, outlines, thumbnails and the extra menus are all turned off. The field is public
     * and not final, so reassigning it changes the default used by every overload that takes no
     * config.
     */
    public static ViewerConfig appConfig = new ViewerConfig.Builder()
            .fullscreenModeEnabled(true)
            .multiTabEnabled(false)
            .documentEditingEnabled(false)
            .longPressQuickMenuEnabled(false)
            .showPageNumberIndicator(true)
            .showBottomNavBar(false)
            .showThumbnailView(false)
            .showBookmarksView(false)
            .showSearchView(false)
            .showShareOption(false)
            .showDocumentSettingsOption(false)
            .showAnnotationToolbarOption(false)
            .showOpenFileOption(false)
            .showOpenUrlOption(false)
            .showEditPagesOption(false)
            .showPrintOption(false)
            .showCloseTabOption(false)
            .showAnnotationsList(false)
            .showOutlineList(false)
            .showUserBookmarksList(false)
            .build();

    public static void openDocument(Context ctx, Uri link) {

        // Goes through the password overload, which then supplies appConfig as the configuration.
        openDocument(ctx, link, "");
    }

    public static void openDocument(Context ctx, Uri link, ViewerConfig config) {

        // Passes the caller's config on with an empty password.
        openDocument(ctx, link, "", config);
    }

    public static void openDocument(Context ctx, int link) {

        openDocument(ctx, link, "");
    }

    public static void openDocument(Context ctx, int link, ViewerConfig config) {

        openDocument(ctx, link, "", config);
    }

    public static void openDocument(Context ctx, Uri link, String password) {
        // This is where appConfig becomes the default configuration.
        openDocument(ctx, link, password, appConfig);
    }

    public static void openDocument(Context ctx, int link, String password) {

        openDocument(ctx, link, password, appConfig);
    }

    public static void openDocument(Context ctx, Uri link, String password, ViewerConfig config) {
        // Only the Uri's path component is used as a filesystem path, so this check is meaningful
        // for Uris whose path names a local file.
        File file = new File(link.getPath());
        if (file.exists()) //Checking if the file exists or not
        {
            DocumentActivity.openDocument(ctx, link, password, config);
        } else {
            // The caller gets no return value or exception on a missing file; the toast is the
            // only signal.
            Toast toast = Toast.makeText(ctx, "File not exist in the local storage", Toast.LENGTH_LONG);
            toast.show();
        }

    }

    public static void openDocuments(Context ctx, ArrayList<Uri> links, ViewerConfig config) {
        // Passes the list straight on, with no existence check on any entry.
        DocumentActivity.openDocuments(ctx, links, config);
    }

    public static void openDocument(Context ctx, int link, String password, ViewerConfig config) {
        // The int link is passed to DocumentActivity unchanged, with no existence check.
        DocumentActivity.openDocument(ctx, link, password, config);
    }

}
