package com.ralnevan.acto.util.view.web;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.ralnevan.acto.BuildConfig;

/**
 * Sets up the WebViews that show lesson contents, forms and help pages: the page loads inside
 * the view, and the progress bar (if any) hides once it has loaded.
 */
public class WebViewHelper {

    /** Help-center pages: scripts and storage, no zoom. */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebViewIntercom(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
    }

    /** Contents: scripts and storage, fitted to the width and zoomable by pinch. */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebViewZoom(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    public static void setUpRemoteDebug(WebView webView) {
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
    }

    /** Loads a page; the fragment's view must still be there when the page finishes. */
    public static void loadFromUrl(Fragment fragment, WebView webView, View progressBar, String url) {
        setupWebViewZoom(webView);
        setUpRemoteDebug(webView);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(progressClient(fragment, progressBar));
        webView.loadUrl(url);
    }

    /** Shows the given HTML. */
    public static void loadFromString(WebView webView, View progressBar, String html) {
        setupWebViewZoom(webView);
        webView.setWebViewClient(progressClient(null, progressBar));
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /** A form page: scripts and storage for its inputs, no zoom so the fields stay in place. */
    public static void loadFromActionContentForm(WebView webView, View progressBar, String url) {
        setupWebViewIntercom(webView);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(progressClient(null, progressBar));
        webView.loadUrl(url);
    }

    private static WebViewClient progressClient(Fragment fragment, View progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar != null && (fragment == null || fragment.isAdded())) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        };
    }
}
