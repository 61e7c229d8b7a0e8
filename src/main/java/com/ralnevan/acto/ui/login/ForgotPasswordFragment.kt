/*
 * Collects an email address for a password reset and posts it to the backend, along with a domain
 * id taken from the fragment arguments. The send button and the keyboard's send action both go
 * through one handler, which checks the input before posting. The request runs on an IO thread and
 * its result comes back on the main thread. There a progress dialog is closed and either a message
 * or an error alert is shown. The view binding, the pending subscription and the dialog are all
 * released when the view is destroyed.
 */
package com.ralnevan.acto.ui.login

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import cn.pedant.SweetAlert.SweetAlertDialog
import com.ralnevan.acto.R
import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.models.ResponseMessage
import com.ralnevan.acto.databinding.LoginForgotPassBinding
import com.ralnevan.acto.util.advancedcontroller.AuthenticationBaseDeepFragment
import com.ralnevan.acto.util.view.SweetAlert
import java.util.HashMap
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ForgotPasswordFragment : AuthenticationBaseDeepFragment(), TextView.OnEditorActionListener {
    private var _bindingForgotPwd: LoginForgotPassBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView sets the backing field to null.
     */
    private val binding get() = _bindingForgotPwd!!
    private var domainId: String? = null

    lateinit var mView: View
    private lateinit var txtEmail: EditText
    internal var mProgressDialog: SweetAlertDialog? = null
    private var forgotSubscription: Subscription? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _bindingForgotPwd = LoginForgotPassBinding.inflate(inflater, container, false)
        mView = binding.root
        txtEmail = binding.txtEmail
        // requireArguments throws if the fragment was created without arguments, and getInstance
        // is what supplies them.
        domainId = requireArguments().getString("domain_id")
        initUI()
        showSoftKeyBoard(txtEmail)
        return mView
    }

    private fun initUI() {
        binding.btnLogin.setOnClickListener { onClickLogin() }
        txtEmail.setOnEditorActionListener(this)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the send action submits. Returning false for other actions leaves them to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            onClickLogin()
            return true
        }
        return false
    }

    private fun onClickLogin() {
        val map = HashMap<String, String>()
        map["email"] = txtEmail.text.toString()
        map["domain_id"] = domainId.toString()
        // Trimming every character up to a space means input of only spaces, such as "   ", counts
        // as empty and gets the enter-email warning.
        if (txtEmail.text.toString().trim { it <= ' ' } == "") {
            showWarning(getString(R.string.enter_email))
            return
        } else {
            if (!UserManagement.isValidEmail(txtEmail.text.toString())) {
                showWarning(getString(R.string.invalid_email))
                return
            }
        }
        mProgressDialog = SweetAlert.createSweetProgress(context)

        forgotSubscription = BackendManager.getInstance().postForgotPassword(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<ResponseMessage>() {
                // onNext does not dismiss the progress dialog. It closes here after the response,
                // or in onError.
                override fun onCompleted() {
                    mProgressDialog?.dismiss()
                }

                override fun onError(e: Throwable) {
                    mProgressDialog?.dismiss()
                    SweetAlert.createSweetAlert(activity, e)
                }

                override fun onNext(responseMessage: ResponseMessage) {
                    SweetAlert.createSweetNoImageMessage(
                        activity,
                        getString(R.string.instructions_sent),
                        responseMessage.message
                    ).show()
                }
            })
    }

    override fun onDestroyView() {
        // Unsubscribing first stops pending callbacks from touching the dialog or activity once
        // the view is gone.
        forgotSubscription?.unsubscribe()
        forgotSubscription = null
        mProgressDialog?.dismiss()
        _bindingForgotPwd = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Create the fragment through this method so that onCreateView finds the domain id.
         */
        fun getInstance(domainId: String): ForgotPasswordFragment {
            val fragment = ForgotPasswordFragment()
            val b = Bundle()
            b.putString("domain_id", domainId)
            fragment.arguments = b
            return fragment
        }
    }
}
