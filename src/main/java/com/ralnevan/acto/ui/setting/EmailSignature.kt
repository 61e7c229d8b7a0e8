/*
 * Shows the signed-in user's email signature in a rich text editor and saves edits back through
 * SettingsViewModel. When the view is created, the fragment asks the view model to load the
 * signature for the stored user ID and observes the returned LiveData, which fills the editor and
 * raises the keyboard. The update button strips non-breaking spaces, rejects a blank result and
 * sends the HTML to the view model. The fragment passes itself into both view model calls and
 * implements showSignatureUpdate and onResponseFailure. On pause it posts the time spent on the
 * page to the backend and resets the timer fields.
 */
package com.ralnevan.acto.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralnevan.acto.R
import com.ralnevan.acto.constants.GlobalConstants
import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.api.SimpleCallbackObject
import com.ralnevan.acto.databinding.ShAttachEmailSignatureBinding
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment
import com.ralnevan.acto.util.view.SweetAlert
import com.ralnevan.acto.viewmodel.SettingsViewModel
import jp.wasabeef.richeditor.RichEditor

/**
 * Email signature.
 */
class EmailSignature : BaseDeepFragment(), SettingsInterface.EmailSignature, View.OnClickListener {

    private var bindingEmailSignature: ShAttachEmailSignatureBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * outside that window.
     */
    private val binding get() = bindingEmailSignature!!

    override fun getToolbarTitle(): String {
        return getString(R.string.email_signature)
    }

    private var txtUserEmailSign: RichEditor? = null

    private val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(this).get(SettingsViewModel::class.java)
    }

    /**
     * Puts each signature value emitted by the view model into the editor.
     */
    private val changeObserver = Observer<String> { emailSignature ->
        if (emailSignature != null) {
            fillUserEmailSignature(emailSignature)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        bindingEmailSignature = ShAttachEmailSignatureBinding.inflate(inflater, container, false)

        // Showing the action bar
        showActionBar()

        val btnUpdate = binding.btnUserDetailUpdate
        val btnCancel = binding.btnUserDetailCancel
        txtUserEmailSign = binding.txtUserEmailSign

        // The fragment passes itself as the first argument, and it implements showSignatureUpdate
        // and onResponseFailure.
        viewModel.getUserEmailSignature(this, UserManagement.retrieveUserProfile(
                requireActivity()).userID)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // observer never touches the released binding.
        viewModel.returnUserEmailSignature().observe(viewLifecycleOwner, changeObserver)

        btnUpdate.setOnClickListener(this)
        btnCancel.setOnClickListener(this)

        return binding.root
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            binding.btnUserDetailUpdate.id -> {
                var emailSignature = txtUserEmailSign?.html.orEmpty()
                // Removes every "&nbsp;" before the blank check, so a body of only "&nbsp;&nbsp;"
                // becomes "" and is rejected. The stripped text is also what gets saved.
                emailSignature = emailSignature.replace("&nbsp;", "")

                // Code for checking the email signature field is not blank.
                if (emailSignature.trim().isBlank()) {
                    showWarning(resources.getString(R.string.enter_email_signature))
                    return
                }

                viewModel.updateUserEmailSignature(this, UserManagement.retrieveUserProfile(
                        requireActivity()).userID, emailSignature)
            }
            binding.btnUserDetailCancel.id -> {
                // Code for closing the keyboard, if open
                closeSoftKeyBoard(txtUserEmailSign!!)

                // Leaves the screen without saving anything.
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }

    private fun fillUserEmailSignature(emailSignature: String) {
        txtUserEmailSign?.let {
            it.html = emailSignature
            it.requestFocus()
        }

        // Runs even when the editor is null, and the !! then throws.
        showSoftKeyBoard(txtUserEmailSign!!)
    }

    override fun onResponseFailure(t: Throwable) {
        Toast.makeText(activity, t.message, Toast.LENGTH_LONG).show()
    }

    override fun showSignatureUpdate() {
        // Code for closing the keyboard if open
        closeSoftKeyBoard(txtUserEmailSign!!)

        // Dismissing the dialog also pops this fragment, so a successful save returns to the
        // previous screen.
        SweetAlert.createSweetInfoMessage(activity, getString(R.string.congratulations),
                getString(R.string.email_sign_updated))
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener { dialog ->
                    dialog.dismiss()
                    requireActivity().supportFragmentManager.popBackStack()
                }
                .show()
    }

    override fun onPause() {
        super.onPause()
        // post session
        BackendManager.getInstance().postUserSession(
                activity, GlobalConstants.EMAIL_SIGNATURE_PAGE_ID, "Email Signature page",
                timeSpent
        ).enqueue(SimpleCallbackObject())

        // Clears startTime and timeSpent, so the next session starts counting from zero instead of
        // adding to the time already sent.
        startTime = null
        timeSpent = 0
    }

    override fun onDestroyView() {
        // Dropped before super so the fragment holds no views after its view is gone.
        bindingEmailSignature = null
        super.onDestroyView()
    }
}
