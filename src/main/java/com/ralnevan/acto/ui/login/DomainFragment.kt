/*
 * Collects the organisation domain during onboarding and hands the trimmed value to the host
 * activity's onboarding listener. The field is prefilled first from the domain shared preferences
 * and then from the "Domain" argument when present, so the argument wins. The continue button and
 * the keyboard send action both trim the text and either submit it or, when it is blank, show a
 * warning, reset the field to a single space and reopen the keyboard. Tapping the label or the
 * field moves the cursor to the end and shows the keyboard.
 */
package com.ralnevan.acto.ui.login

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.ralnevan.acto.R
import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.databinding.OnboardingDomainBinding
import com.ralnevan.acto.util.advancedcontroller.AuthenticationBaseDeepFragment

class DomainFragment : AuthenticationBaseDeepFragment(), TextView.OnEditorActionListener {
    private lateinit var mDomainEditText: EditText
    private var _bindingDomain: OnboardingDomainBinding? = null
    private val binding get() = _bindingDomain!!

    /**
     * Assigned in onAttach and used in onCreateView, so the host must implement
     * OnBoardingListener.
     */
    lateinit var mListener: OnboardingWelcomeFragment.OnBoardingListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = context as OnboardingWelcomeFragment.OnBoardingListener
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Notifies the listener before inflating, each time the view is recreated.
        mListener.backFromEmail()
        _bindingDomain = OnboardingDomainBinding.inflate(inflater, container,false)
        val rootView = binding.root

        mDomainEditText = binding.domainText

        showSoftKeyBoard(mDomainEditText)

        val length = mDomainEditText.text?.length

        if (length != null) {
            // Puts the cursor after any existing text.
            mDomainEditText.setSelection(length - 0)
        }
        binding.txtDomainName.setOnClickListener {
            textFocus()
        }
        mDomainEditText.setOnClickListener {
            textFocus()
        }
        binding.buttonContinue.setOnClickListener {
            onContinue()
        }
        mDomainEditText.setOnEditorActionListener(this)

        val activity = requireActivity()
        val domain = UserManagement.getDomainSharedPreferences(activity).getString("domain_name", "")
        if(domain?.isNotBlank()!!){
            mDomainEditText.setText(domain)
        }

        val bundle = arguments
        if(bundle != null){
            if(bundle.containsKey("Domain")){
                mDomainEditText.setText(bundle.getString("Domain", ""))
            }
        }
        return rootView
    }

    private fun textFocus() {
        val txtLength = mDomainEditText.text?.length
        if (txtLength != null) {
            mDomainEditText.setSelection(txtLength)
        }
        showSoftKeyBoard(mDomainEditText)

    }

    private fun onContinue() {

        // Characters up to and including ' ', control characters among them, count as whitespace.
        val v: CharSequence = mDomainEditText.text.toString()
        // Trim leading and trailing whitespace
        var st = 0
        var et = v.length - 1
        var startedTrimming = false
        // Example: "  acme  " moves st from 0 to 2, then et from 7 to 5, giving "acme";
        // all-whitespace input pushes st past et, leaving an empty string.
        while (st <= et) {
            val isWhitespace = v[if (!startedTrimming) st else et] <= ' '
            if (!startedTrimming) {
                if (!isWhitespace) {
                    startedTrimming = true
                } else {
                    st++
                }
            } else {
                if (!isWhitespace) {
                    break
                }
                et--
            }
        }

        val domain = v.subSequence(st, et + 1).toString()
        if (!domain.isBlank()) {
            closeSoftKeyBoard(mDomainEditText)
            mListener.domainEntered(domain)
        } else {
            showWarning(getString(R.string.please_enter_domain))
            // A single space is written back so the field is not empty, and the cursor is placed
            // after it.
            mDomainEditText.setText(" ")
            showSoftKeyBoard(mDomainEditText)
            val cursorPosition = mDomainEditText.text?.length
            if (cursorPosition != null) {
                mDomainEditText.setSelection(cursorPosition - 0)
            }
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        // Same trim as in onContinue.
        val value: CharSequence = mDomainEditText.text.toString()
        // Trim leading and trailing whitespace
        var st = 0
        var et = value.length - 1
        var startedTrimming = false
        while (st <= et) {
            val isWhitespace: Boolean = value[if (!startedTrimming) st else et] <= ' '
            if (!startedTrimming) {
                if (!isWhitespace) {
                    startedTrimming = true
                } else {
                    st++
                }
            } else {
                if (!isWhitespace) break
                et--
            }
        }
        val domain = value.subSequence(st, et + 1).toString()
        // Only IME_ACTION_SEND is consumed; other actions return false so the system handles them.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (domain.isBlank()) {
                // Blank input falls back to onContinue, which shows the warning and resets the
                // field.
                onContinue()
            } else {
                closeSoftKeyBoard(mDomainEditText)
                mListener.domainEntered(domain)
            }
            handled = true
        }
        return handled
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view hierarchy is not retained.
        _bindingDomain = null
        super.onDestroyView()
    }

}
