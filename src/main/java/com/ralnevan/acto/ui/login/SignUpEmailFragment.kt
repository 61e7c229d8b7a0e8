/*
 * Collects a password and its confirmation for an email handed in through the arguments, checks
 * them, and passes the email and password to the host activity's listener. getInstance stores the
 * email under "user_name". onCreateView reads it back, binds the views, wires the listeners
 * through initUI and opens the keyboard on the password field. The confirm field's send key and
 * the sign-up button both end in pressSignUp, which runs the checks in a fixed order. The binding
 * is valid only between onCreateView and onDestroyView.
 */
package com.ralnevan.acto.ui.login

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import com.ralnevan.acto.R
import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.databinding.LoginSignupBinding
import com.ralnevan.acto.util.advancedcontroller.AuthenticationBaseDeepFragment
import com.bumptech.glide.Glide

class SignUpEmailFragment : AuthenticationBaseDeepFragment() {
    private var bindingSignUp: LoginSignupBinding? = null
    /**
     * The !! throws if this is read before onCreateView or after onDestroyView clears the backing
     * field.
     */
    private val binding get() = bindingSignUp!!

    lateinit var mListener: LoginEmailPWDFragment.LoginListener
    lateinit var mContext: Context
    private var email: String? = null
    private val passwordLength = 8
    lateinit var mView: View
    lateinit var mConfirmPasswordEditText: EditText
    lateinit var mPasswordEditText: EditText
    lateinit var btnSignUp: Button

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        // The host activity must implement LoginEmailPWDFragment.LoginListener, or this cast
        // throws when the fragment attaches.
        mListener = activity as LoginEmailPWDFragment.LoginListener
        mContext = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        bindingSignUp = LoginSignupBinding.inflate(inflater, container, false)
        // With the "" default, email is never null once this has run, which the email!! in
        // pressSignUp depends on.
        email = requireArguments().getString("user_name", "")
        mPasswordEditText = binding.txtPassword
        mConfirmPasswordEditText = binding.txtConfirmPassword
        btnSignUp = binding.btnSignUp
        initUI()
        showSoftKeyBoard(mPasswordEditText)
        return binding.root
    }

    internal fun initUI() {
        //load main logo in details screen
        Glide.with(requireActivity()).load(UserManagement.getSharedPreferences(requireActivity()).getString("main_logo", (""))).fitCenter().into(binding.includeLayout.mainLogo)

        // After showing the email, the next statement tints the first layer of the button
        // background with the theme colour. It expects a LayerDrawable whose layer 0 is a
        // GradientDrawable, or the casts throw.
        binding.loginEmail.setText(email)
        ((btnSignUp.background as LayerDrawable).getDrawable(0) as GradientDrawable).setColor(
            UserManagement.getThemeColor(btnSignUp.context)
        )
        mPasswordEditText.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            // Done on the password field only moves focus to the confirm field. Any other action
            // returns false and is left to the default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mConfirmPasswordEditText.requestFocus()
                handled = true
            }
            handled
        }
        mConfirmPasswordEditText.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            val newPassword = mPasswordEditText.text.toString()
            val confirmPassword = mConfirmPasswordEditText.text.toString()
            // Only the send action submits. The texts are read before this check, so they are the
            // values at the moment the key is pressed.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                pressSignUp(newPassword, confirmPassword)
                handled = true
            }
            handled
        }
        btnSignUp.setOnClickListener { onClickSignUp() }
    }

    fun onClickSignUp() {
        val newPassword = mPasswordEditText.text
        val confirmPassword = mConfirmPasswordEditText.text.toString()
        pressSignUp(newPassword.toString(), confirmPassword)
    }


    /**
     * Checks run in order: empty, mismatch, then length. For example, "abc123" typed twice gives
     * the length warning (6 < 8), while "abcdefgh" and "abcdefgx" give the mismatch warning. An
     * empty password with an empty confirmation shows enter_password. Exactly 8 matching
     * characters pass.
     */
    private fun pressSignUp(newPwd: String, confirmPwd: String) {
        if (newPwd == "") {
            showWarning(
                getString(R.string.enter_password)
            )
        } else if (newPwd != confirmPwd) {
            showWarning(
                getString(R.string.passwords_not_match)
            )
        } else if (newPwd.length < passwordLength) {
            showWarning(
                getString(R.string.new_password_length)
            )
        } else {
            mListener.signUpPressed(email!!, newPwd)
        }
    }

    override fun onDestroyView() {
        // Dropping the binding stops the fragment from holding views after its view is destroyed.
        bindingSignUp = null
        super.onDestroyView()
    }

    companion object {
        fun getInstance(email: String): SignUpEmailFragment {
            val args = Bundle()
            args.putString("user_name", email)
            val fragment = SignUpEmailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
