/*
 * Shows the web page whose URL is handed in through getInstance in a WebView, with a progress bar
 * that is hidden once loading completes. onCreateView binds the views and onViewCreated configures
 * and loads the page. The "url" argument is required: the url!! throws if it is absent.
 */
package com.ralnevan.acto.ui.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.ralnevan.acto.databinding.FragmentTermsPrivacyBinding

class TermsPrivacyFragment : Fragment() {
    internal var view: View? = null
    lateinit var webTermsPrivacy: WebView
    lateinit var progressbar: ProgressBar
    private var bindingTermsPrivacyFragment: FragmentTermsPrivacyBinding? = null
    private val binding get() = bindingTermsPrivacyFragment!!
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        bindingTermsPrivacyFragment = FragmentTermsPrivacyBinding.inflate(inflater,container,false)
        progressbar = binding.progressbar
        webTermsPrivacy = binding.webTermsPrivacy

        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var url = requireArguments().getString("url")
        // JavaScript, file access, app cache and DOM storage are switched on before the page
        // loads.
        webTermsPrivacy.settings.javaScriptEnabled = true
        webTermsPrivacy.settings.allowFileAccess = true
        webTermsPrivacy.settings.setAppCacheEnabled(true)
        webTermsPrivacy.settings.domStorageEnabled = true
        webTermsPrivacy.settings.allowFileAccess = true
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        webTermsPrivacy.settings.builtInZoomControls = true
        webTermsPrivacy.settings.displayZoomControls = false
        webTermsPrivacy.setHorizontalScrollBarEnabled(true)
        webTermsPrivacy.setVerticalScrollBarEnabled(true)
        webTermsPrivacy.setWebViewClient(WebViewClient())
        webTermsPrivacy.loadUrl(url!!)
        // hide the progress bar once the page has fully loaded
        webTermsPrivacy.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // If progress is below 100 when onPageFinished fires, the bar is left visible.
                if (webTermsPrivacy.getProgress() == 100) {
                    progressbar.visibility = View.GONE
                }
            }
        })
    }

    override fun onDestroyView() {
        // Clears the binding so the fragment does not keep its views after they are destroyed.
        bindingTermsPrivacyFragment = null
        super.onDestroyView()
    }

    companion object {
        fun getInstance(url: String): TermsPrivacyFragment {
            val args = Bundle()
            args.putString("url", url)
            val fragment = TermsPrivacyFragment()
            fragment.arguments = args
            return fragment
        }


    }
}
