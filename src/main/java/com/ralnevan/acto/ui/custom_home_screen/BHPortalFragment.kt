/*
 * Shows one web page in a WebView whose address comes from the fragment arguments under the key
 * "Url". getInstance builds a new fragment with that argument, onViewCreated reads it back and
 * passes it to loadFromUrl, which sets up the WebView through WebViewHelper, installs the
 * navigation client and starts the load. The client checks every navigation by substring: a URL
 * containing the redirect path triggers back navigation, one containing "login" changes the user
 * agent, and one containing "page.link" opens in another app and finishes the host activity. When
 * a page finishes at full progress, the progress bar is hidden and the WebView is shown.
 */
package com.ralnevan.acto.ui.custom_home_screen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.ralnevan.acto.databinding.FragmentBhPortalBinding
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment
import com.ralnevan.acto.util.view.web.WebViewHelper

class BHPortalFragment : BaseDeepFragment() {
    private var bindingBhPortalFragment: FragmentBhPortalBinding? = null
    private val binding get() = bindingBhPortalFragment!!
    var mUrl: String? = null
    /**
     * Each of these markers is matched with contains, so it matches anywhere in the URL, including
     * the query string.
     */
    val defaultRedirectString = "RusticiEngine/defaultui/defaultredirect.jsp"
    val loginString = "login"
    val pageLinkString = "page.link"
    private val supportString = "https://support.vendor.example/"
    private val supportRepsString = "https://support.vendor.example/app-for-reps"
    /**
     * Compared with WebView.progress, which runs from 0 to 100, so the page only counts as fully
     * loaded at 100.
     */
    val progressStatus = 100

    /**
     * Called on an existing instance but returns a new fragment; the "Url" key must match the one
     * onViewCreated reads.
     */
    fun getInstance(url: String?): BHPortalFragment {
        val bhPortalFragment = BHPortalFragment()
        val args = Bundle()
        args.putString("Url", url)
        bhPortalFragment.setArguments(args)
        return bhPortalFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingBhPortalFragment = FragmentBhPortalBinding.inflate(inflater, container, false)

        hideActionBar()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument must be set and non-null, because requireArguments and the !! on the next
        // line both throw otherwise.
        mUrl = requireArguments().getString("Url")
        loadFromUrl(this, binding.bhPortalWebView, binding.bhPortalProgressbar, mUrl!!)
    }


    private fun setupWebViewCallback(
        fragment: Fragment,
        webView: WebView,
        progressBar: View?
    ) {
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.contains(defaultRedirectString)) {
                    // Back navigation is requested, but the checks below still run and the
                    // navigation result is still returned.
                    fragment.requireActivity().onBackPressed()
                }
                // Drop the WebView marker from the user agent on login pages
                if (url.contains(loginString)) {
                    webView.settings.userAgentString =
                        webView.settings.userAgentString.replace("; wv", "")
                }
                // Dynamic links are handed to an external app
                if (url.contains(pageLinkString)) {
                    try {
                        view.stopLoading()
                        val webIntent = Intent(Intent.ACTION_VIEW)
                        webIntent.data = Uri.parse(url)
                        startActivity(webIntent)
                        activity!!.finish()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                // The default WebViewClient returns false, so the WebView goes on to load the URL
                // itself, even after the checks above.
                return super.shouldOverrideUrlLoading(view, url)
            }

            // Newer platform versions call this overload instead of the string one, so it repeats
            // the same three checks.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request gives the text "null", which contains none of the markers, so
                // nothing special happens.
                val url = request?.url.toString()
                if (url.contains(defaultRedirectString)) {
                    fragment.requireActivity().onBackPressed()
                }
                if (url.contains(loginString)) {
                    webView.settings.userAgentString =
                        webView.settings.userAgentString.replace("; wv", "")
                }
                if (url.contains(pageLinkString)) {
                    try {
                        view?.stopLoading()
                        val webIntent = Intent(Intent.ACTION_VIEW)
                        webIntent.data = Uri.parse(url)
                        startActivity(webIntent)
                        activity!!.finish()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageFinished(view: WebView, url: String) {
                // onPageFinished can fire while progress is still below 100, and in that case the
                // views are left as they are.
                if (webView.progress == progressStatus) {
                    progressBar?.visibility = View.GONE
                    webView.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun loadFromUrl(
        fragment: Fragment,
        webView: WebView,
        progressBar: View?,
        url: String
    ) {
        if (url == supportString || url ==supportRepsString) {
            WebViewHelper.setupWebViewIntercom(webView)
        } else {
            WebViewHelper.setupWebViewZoom(webView)
        }
        // The client is installed before loadUrl, so it receives onPageFinished for the first
        // page.
        setupWebViewCallback(fragment, webView, progressBar)
        WebViewHelper.setUpRemoteDebug(webView)
        webView.loadUrl(url)
        webView.requestFocus()
    }

    /**
     * The title is empty, which matches the action bar hidden in onCreateView.
     */
    override fun getToolbarTitle() = ""
}
