/*
 * Shows the password step of login with the email from the previous step filled in, and passes the
 * email and password to the host activity through LoginListener, which is declared here and also
 * used by LoginEmailFragment. The email arrives through getInstance's arguments and is read in
 * onCreateView before initUI fills the field and wires the buttons. The Login button and the
 * keyboard Send action run the same empty-password check before loginPressed is called.
 */
package com.ralnevan.acto.ui.login

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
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
import com.ralnevan.acto.databinding.LoginEmailPasswordBinding
import com.ralnevan.acto.util.advancedcontroller.AuthenticationBaseDeepFragment
import com.bumptech.glide.Glide
import java.io.File
import java.util.HashMap

class LoginEmailPWDFragment : AuthenticationBaseDeepFragment(), TextView.OnEditorActionListener {
    lateinit var mEmailEditText: EditText
    lateinit var mPasswordEditText: EditText
    lateinit var mContext: Context
    /**
     * Assigned in onAttach; because it is lateinit, any use before attach throws.
     */
    lateinit var mListener: LoginListener
    private var email: String? = null
    private var bindingLoginPwd: LoginEmailPasswordBinding? = null
    private val binding get() = bindingLoginPwd!!

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        // The host must implement LoginListener, or attaching fails with ClassCastException.
        mListener = activity as LoginEmailPWDFragment.LoginListener
        this.mContext = activity


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingLoginPwd = LoginEmailPasswordBinding.inflate(inflater, container, false)
        mEmailEditText = binding.loginEmail
        mPasswordEditText = binding.txtPassword
        // A missing argument gives an empty string rather than null.
        email = requireArguments().getString("user_name", "")
        initUI()
        showSoftKeyBoard(mPasswordEditText)
        return binding.root;
    }

    internal fun initUI() {

        // Unlike LoginEmailFragment, there is no check for a stored main_logo here, so a missing
        // value reaches Glide as an empty string.
        if (UserManagement.getSharedPreferences(requireActivity()).getString("theme_name", "") == "actodefault") {
            binding.layoutInclude.mainLogo.setImageDrawable(resources.getDrawable(R.drawable.acto_default, null))

        } else {
            binding.layoutInclude.powerBy.visibility = View.VISIBLE
            Glide.with(requireActivity())
                .load(
                    UserManagement.getSharedPreferences(requireActivity()).getString("main_logo", "")
                ).fitCenter().into(binding.layoutInclude.mainLogo)
        }

        binding.forgotPassword.setOnClickListener {
            mListener.forgotPasswordPressed()
        }

        // Only the first layer of the LayerDrawable background is tinted; a different background
        // type throws ClassCastException.
        val bgShape = binding.btnLogin.background as LayerDrawable
        (bgShape.getDrawable(0) as GradientDrawable).setColor(UserManagement.getThemeColor(binding.btnLogin.context))

        binding.btnLogin.setOnClickListener {
            onClickLogin()

        }

        // The field shows the argument email, but loginPressed always receives the stored email,
        // so edits to this field do not change what is sent.
        mEmailEditText.setText(email)

        mPasswordEditText.setOnEditorActionListener(this)
    }

    private fun onClickLogin() {
        val p = mPasswordEditText.text.toString()
        // Only an exactly empty string is rejected; a password made only of spaces still goes to
        // the listener.
        if (p == "") {
            showWarning(getString(R.string.enter_password))
        } else {
            closeSoftKeyBoard(mPasswordEditText)
            mListener.loginPressed(email, p)
        }
    }


    /**
     * Implemented by the host activity of both login fragments; each fragment here calls only some
     * of these methods.
     */
    interface LoginListener {
        fun signUpPressed(username: String, password: String)

        fun pushMyAPs(userAccessToken: String)

        fun pushLoginEmailFragmentNext(emailAddress: String)

        fun loginPressed(emailAddress: String?, password: String)
        fun forgotPasswordPressed()

        fun pushLoginSF()

        fun pushLoginEmail()

        fun finishPressed(firstName: String, lastName: String)

        fun finishPressed(
            firstName: String,
            lastName: String,
            userProfilePicture: File
        )

        fun customFieldsFinishPressed(customFields: HashMap<String, String>)

        fun pushLoginAD()
        fun openUserResponsibilityUrls(url_type: String)
    }

    override fun onEditorAction(textView: TextView?, id: Int, keyEvent: KeyEvent?): Boolean {

        val p = mPasswordEditText.text.toString()
        when (id) {
            EditorInfo.IME_ACTION_SEND -> {
                if (p == "") {
                    showWarning(getString(R.string.enter_password))
                } else {
                    closeSoftKeyBoard(mPasswordEditText)
                    mListener.loginPressed(email, p)
                }
                // Send is consumed whether or not the warning was shown, so the keyboard does not
                // also run its default action.
                return true
            }
        }
        return false
    }

    override fun onDestroyView() {
        bindingLoginPwd = null
        super.onDestroyView()
    }

    companion object {
        fun getInstance(email: String): LoginEmailPWDFragment {
            val f = LoginEmailPWDFragment()
            val args = Bundle()
            // The key must match the one read in onCreateView.
            args.putString("user_name", email)
            f.arguments = args
            return f
        }
    }


}
