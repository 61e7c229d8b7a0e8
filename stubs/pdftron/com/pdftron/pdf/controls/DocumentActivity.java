// Stand-in for PDFTron's DocumentActivity: not the vendor's code. A screen holding one stand-in PDFViewCtrl with
// the given document (one at a time: no tabs); the ViewerConfig options have no effect. Needs a manifest entry.
package com.pdftron.pdf.controls;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.PDFViewCtrl;
import com.pdftron.pdf.config.ViewerConfig;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class DocumentActivity extends Activity {
    private static final String EXTRA_PASSWORD = "password";

    /**
     * The config is ignored here, while PDFTron's DocumentActivity applies it to its viewer.
     */
    public static void openDocument(Context context, Uri fileUri, String password, ViewerConfig config) {
        Intent intent = new Intent(context, DocumentActivity.class).setData(fileUri).putExtra(EXTRA_PASSWORD, password);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openDocument(Context context, int resId, String password, ViewerConfig config) {
        openDocument(context, Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId), password, config);
    }

    public static void openDocuments(Context context, ArrayList<Uri> fileUris, ViewerConfig config) {
        // Opens only the first URI, with an empty password, while PDFTron's DocumentActivity can
        // open each document in its own tab.
        if (!fileUris.isEmpty()) openDocument(context, fileUris.get(0), "", config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PDFViewCtrl pdfViewCtrl = new PDFViewCtrl(this, null);
        setContentView(pdfViewCtrl);
        try {
            pdfViewCtrl.openPDFUri(getIntent().getData(), getIntent().getStringExtra(EXTRA_PASSWORD));
        } catch (PDFNetException | FileNotFoundException e) {
            Log.w("DocumentActivity", "cannot open " + getIntent().getData(), e);
        }
    }
}
