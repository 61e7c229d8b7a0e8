/*
 * Shows a single sign-on portal in a WebView whose URL is built from the stored domain name, and
 * watches its navigation for a completion redirect. When an https link to the same portal host
 * contains "sso-completed", the text after its last '=' is passed as the user id to the host
 * activity's login listener. Load errors either pop the back stack (legacy callback) or, for
 * main-frame failures, show a warning dialog that goes back when confirmed. The view binding is
 * valid only between onCreateView and onDestroyView.
 */
package com.ralnevan.acto.ui.login

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ralnevan.acto.R
import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.databinding.FragmentActiveDirectoryBinding
import com.ralnevan.acto.util.advancedcontroller.AuthenticationBaseDeepFragment
import com.ralnevan.acto.util.view.SweetAlert

class ActiveDirectoryFragment : AuthenticationBaseDeepFragment() {

    private var _bindingActiveDirectory: FragmentActiveDirectoryBinding? = null
    private val binding get() = _bindingActiveDirectory!!

    /**
     * Set in onAttach; the host activity must implement LoginListener, or the cast throws
     * ClassCastException.
     */
    internal var loginListener: LoginEmailPWDFragment.LoginListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        loginListener = context as LoginEmailPWDFragment.LoginListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _bindingActiveDirectory = FragmentActiveDirectoryBinding.inflate(inflater, container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        val sharedPrefs = UserManagement.getSharedPreferences(activity)
        val domain = sharedPrefs.getString("domain_name","")
        val webView = binding.webViewActiveDirectory
        val webSettings = webView.settings
        webSettings?.javaScriptEnabled = true
        val url = "https://$domain.sso-portal.example/site/mobile-sso"
        // The host is captured once, so later redirects are compared against the portal the
        // WebView started on.
        val portalHost = Uri.parse(url).host
        webView.loadUrl(url)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
            }

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                // Returns quietly when the fragment is no longer attached to an activity.
                val fragmentManager = this@ActiveDirectoryFragment.activity?.supportFragmentManager ?: return
                fragmentManager.popBackStack()
            }

            override fun onReceivedError(view: WebView, req: WebResourceRequest, rerr: WebResourceError) {
                // Failures of subresources such as images are ignored; only main-page errors,
                // while attached, raise the dialog.
                if (!req.isForMainFrame || this@ActiveDirectoryFragment.activity == null) return
                val alertDialog = SweetAlert.createSweetWarningMessage(this@ActiveDirectoryFragment.activity, getString(R.string.user_error), getString(R.string.error))
                    .setConfirmText(getString(R.string.ok))
                alertDialog.setConfirmClickListener {
                    it.dismiss()
                    // Confirming the dialog leaves the screen through the activity's back
                    // handling.
                    this@ActiveDirectoryFragment.activity!!.onBackPressed()
                }.show()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val requestUrl = request?.url
                val urlString = requestUrl.toString()
                // The user id is the value after the last '=' of the redirect URL
                val userID = urlString.substring(urlString.lastIndexOf("=") + 1)
                if(urlString.contains("sso-completed") && isPortalUrl(requestUrl, portalHost)) {
                    loginListener?.pushMyAPs(userID)
                }
                // Returns the default, so the WebView keeps loading the redirect itself.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    private fun isPortalUrl(uri: Uri?, portalHost: String?): Boolean {
        if (uri == null || portalHost.isNullOrEmpty()) {
            return false
        }
        return "https".equals(uri.scheme, ignoreCase = true) &&
                portalHost.equals(uri.host, ignoreCase = true)
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view hierarchy is not retained; binding must not be read after
        // this.
        _bindingActiveDirectory = null
        super.onDestroyView()
    }

}
