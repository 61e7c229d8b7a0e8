// Stand-in for PDFTron's PDFViewCtrl: not the vendor's code. A plain view that shows nothing: it opens local PDFs,
// and PDFs fetched over HTTP, into a PDFDoc (page count only) and tells its listeners; non-PDF conversions are not
// available here and are reported to their listeners as FAILED. View options have no effect.
package com.pdftron.pdf;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.tools.ToolManager;

import com.ralnevan.acto.data.api.BackendManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class PDFViewCtrl extends FrameLayout {
    public enum PageViewMode { FIT_PAGE, FIT_WIDTH, FIT_HEIGHT }

    public enum DownloadState { FINISHED, FAILED }

    public enum ConversionState { FINISHED, FAILED }

    public interface DocumentLoadListener {
        void onDocumentLoaded();
    }

    public interface DocumentDownloadListener {
        void onDownloadEvent(DownloadState state, int pageNum, int pageDownloaded, int pageCount, String message);
    }

    public interface UniversalDocumentConversionListener {
        void onConversionEvent(ConversionState state, int totalPagesConverted);
    }

    public static class HTTPRequestOptions {
        public void restrictDownloadUsage(boolean restrict) {
        }
    }

    private final List<DocumentLoadListener> loadListeners = new ArrayList<>();
    private final List<DocumentDownloadListener> downloadListeners = new ArrayList<>();
    private final List<UniversalDocumentConversionListener> conversionListeners = new ArrayList<>();
    private PDFDoc doc;

    public PDFViewCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reads the document; listeners (also those added right after this call) hear of it on the next frame. */
    public void openPDFUri(Uri uri, String password) throws PDFNetException, FileNotFoundException {
        InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : getContext().getContentResolver().openInputStream(uri);
        if (in == null) throw new FileNotFoundException(uri.toString());
        doc = new PDFDoc(in);
        post(() -> {
            for (DocumentLoadListener l : new ArrayList<>(loadListeners)) l.onDocumentLoaded();
        });
    }

    /**
     * Fetches the URL on a worker thread (through BackendManager.backendUrl, as every backend URL) and opens what it
     * gets as openPDFUri does: the download listeners hear FINISHED with the page count, then the load listeners; a URL
     * that doesn't answer with a document is FAILED.
     */
    public void openUrlAsync(String url, String cachePath, String password, HTTPRequestOptions options) throws PDFNetException {
        doc = null;
        String address = BackendManager.backendUrl(url);
        new Thread(() -> {
            PDFDoc fetched = null;
            String failure = "";
            try {
                URLConnection connection = new URL(address).openConnection();
                connection.setConnectTimeout(10_000);
                connection.setReadTimeout(10_000);
                fetched = new PDFDoc(connection.getInputStream());
            } catch (IOException | PDFNetException e) {
                failure = "download failed: " + url + ": " + e;
            }
            PDFDoc result = fetched;
            String message = failure;
            new Handler(Looper.getMainLooper()).post(() -> {
                doc = result;
                int pages = result == null ? 0 : result.getPageCount();
                for (DocumentDownloadListener l : new ArrayList<>(downloadListeners))
                    l.onDownloadEvent(result == null ? DownloadState.FAILED : DownloadState.FINISHED, 0, pages, pages, message);
                if (result != null) for (DocumentLoadListener l : new ArrayList<>(loadListeners)) l.onDocumentLoaded();
            });
        }).start();
    }

    public DocumentConversion openNonPDFUri(Uri uri, ConversionOptions options) throws PDFNetException, FileNotFoundException {
        doc = null;
        post(() -> {
            for (UniversalDocumentConversionListener l : new ArrayList<>(conversionListeners))
                l.onConversionEvent(ConversionState.FAILED, 0);
        });
        return new DocumentConversion("no document conversion in this stand-in: " + uri);
    }

    public void addDocumentLoadListener(DocumentLoadListener listener) {
        loadListeners.add(listener);
    }

    public void removeDocumentLoadListener(DocumentLoadListener listener) {
        loadListeners.remove(listener);
    }

    public void addDocumentDownloadListener(DocumentDownloadListener listener) {
        downloadListeners.add(listener);
    }

    public void addUniversalDocumentConversionListener(UniversalDocumentConversionListener listener) {
        conversionListeners.add(listener);
    }

    public PDFDoc getDoc() {
        return doc;
    }

    /** True when the page exists in the open document. */
    public boolean setCurrentPage(int pageNum) {
        return doc != null && pageNum >= 1 && pageNum <= doc.getPageCount();
    }

    /** Nothing can be selected in a view that shows nothing. */
    public boolean hasSelectionOnPage(int pageNum) {
        return false;
    }

    public void setToolManager(ToolManager toolManager) {
    }

    public void setPageViewMode(PageViewMode mode) {
    }

    public void setPreferredViewMode(PageViewMode mode) {
    }

    public void setMaintainZoomEnabled(boolean enabled) {
    }

    public void setMinimumRefZoomForMaximumZoomLimit(double zoom) {
    }

    public void setLongPressEnabled(boolean enabled) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void purgeMemory() {
    }

    public void destroy() {
        loadListeners.clear();
        downloadListeners.clear();
        conversionListeners.clear();
    }
}
