/*
 * Collects a user's first and last name and an optional profile picture, then passes them to the
 * hosting activity through LoginEmailPWDFragment.LoginListener. onAttach casts the activity to
 * that listener. The click and editor-action handlers set up in initUI then call finishPressed or
 * openUserResponsibilityUrls on it. Picking a picture runs through selectImage, which creates
 * emptyFile as the camera's output target and launches a chooser. onActivityResult turns the
 * result into a File and stores it in profilePictureFile, and emptyFile's path is saved in
 * onSaveInstanceState and restored in onCreateView so a camera result can still be found after
 * recreation.
 */
package com.ralnevan.acto.ui.login

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import com.ralnevan.acto.R
import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.databinding.FragmentUserDetailsBinding
import com.ralnevan.acto.util.advancedcontroller.AuthenticationBaseDeepFragment
import com.ralnevan.acto.util.common.StringDataHelper
import com.ralnevan.acto.util.view.SweetAlert
import com.ralnevan.acto.util.view.image.circular.CircularImageView
import com.ralnevan.acto.util.view.image.loader.ImageLoader
import java.io.File
import java.io.IOException

class UserDetailsFragment : AuthenticationBaseDeepFragment() {

    private var bindingUserDetails: FragmentUserDetailsBinding? = null
    /**
     * Non-null access to the binding; it throws if used before onCreateView or after
     * onDestroyView, since bindingUserDetails is null then.
     */
    private val binding get() = bindingUserDetails!!
    /**
     * Null before onAttach; every call goes through ?. so listener calls are silently skipped
     * while it is null.
     */
    private var mListener: LoginEmailPWDFragment.LoginListener? = null
    /**
     * Set only after a picked file passes the MIME check in onActivityResult; whether it is null
     * decides between the two-argument and three-argument finishPressed.
     */
    private var profilePictureFile: File? = null
    /**
     * Assigned in selectImage or restored in onCreateView; the camera branch of onActivityResult
     * reads it and would throw if neither had happened.
     */
    lateinit var emptyFile: File
    /**
     * Holds the inflated root so onDestroyView can detach it from its parent.
     */
    internal var view: View? = null
    private lateinit var etFirstName: EditText
    private lateinit var etLasName: EditText
    private lateinit var btnFinish: Button
    private lateinit var imgUserProfile: CircularImageView
    private lateinit var txtTermsAndConditions: TextView
    private lateinit var txtPrivacyPolicy: TextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the activity is non-null but does not implement
        // the listener.
        mListener = activity as LoginEmailPWDFragment.LoginListener?
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingUserDetails = FragmentUserDetailsBinding.inflate(inflater, container, false)
        // Restored before anything else so a camera result delivered after recreation still points
        // at the file the camera wrote to.
        savedInstanceState?.getString(KEY_EMPTY_FILE)?.let { emptyFile = File(it) }
        view = binding.root
        imgUserProfile = binding.imgUserProfile
        etFirstName = binding.etFirstName
        etLasName = binding.etLasName
        btnFinish = binding.btnFinish
        txtTermsAndConditions = binding.txtTermsAndConditions
        txtPrivacyPolicy = binding.txtPrivacyPolicy

        initUI()

        showSoftKeyBoard(etFirstName)

        return view
    }

    private fun initUI() {
        // Defaults to false when the key is absent; with true the button reads "next" and the
        // legal links are hidden.
        val hasCustomFields =
            requireArguments().getBoolean("hasCustomFields", false)
        if (hasCustomFields) {
            binding.btnFinish.setText(R.string.next)
            binding.txtPrivacyPolicy.visibility = View.GONE
            binding.txtTermsAndConditions.visibility = View.GONE
            binding.txtPrivacyTerms.visibility = View.GONE
        }
        // Expects the button background to be a LayerDrawable whose first layer is a
        // GradientDrawable; any other background makes these casts throw.
        val drawable = btnFinish.background as LayerDrawable
        val topDrawable = drawable.getDrawable(0) as GradientDrawable

        topDrawable.setColor(UserManagement.getThemeColor(btnFinish.context))

        // The spans underline the full text of each legal label, start 0 to length, with no flags.
        val txtTNCUnwrapped = SpannableString(getResources().getString(R.string.terms_conditions))

        txtTNCUnwrapped.setSpan(UnderlineSpan(), 0, txtTNCUnwrapped.length, 0)

        txtTermsAndConditions.text = txtTNCUnwrapped
        txtTermsAndConditions.movementMethod = LinkMovementMethod.getInstance()

        val txtPrivacyUnwrapped = SpannableString(getResources().getString(R.string.privacy_policy))
        txtPrivacyUnwrapped.setSpan(UnderlineSpan(), 0, txtPrivacyUnwrapped.length, 0)
        txtPrivacyPolicy.text = txtPrivacyUnwrapped
        txtPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        // The stored profile is read twice, once per name.
        val firstName = UserManagement.retrieveUserProfile(requireActivity()).firstName
        val lastName = UserManagement.retrieveUserProfile(requireActivity()).lastName

        val termURL: String? = UserManagement.getDomainTermsURL(requireActivity())
        val privacyURL: String? = UserManagement.getDomainPrivacyURL(requireActivity())
        // Both fields are prefilled only when neither stored name equals its placeholder string;
        // if either still matches its placeholder, both fields stay empty.
        if (firstName != getString(R.string.user_details_first_name) && lastName != getString(R.string.user_details_last_name)) {
            etFirstName.setText(firstName)
            etLasName.setText(lastName)
        }


        // A null or blank domain URL falls back to the fixed address; the trim drops every
        // character up to and including space, so "  " counts as blank.
        txtTermsAndConditions.setOnClickListener {
            if (termURL != null && termURL.trim { it <= ' ' }.isNotEmpty() && termURL != "") {
                mListener?.openUserResponsibilityUrls(termURL)
            } else {
                mListener?.openUserResponsibilityUrls("https://app.example/site/terms")
            }
        }

        txtPrivacyPolicy.setOnClickListener {
            if (privacyURL != null && privacyURL.trim { it <= ' ' }.isNotEmpty() && privacyURL != "") {
                mListener?.openUserResponsibilityUrls(privacyURL)
            } else {
                mListener?.openUserResponsibilityUrls("https://app.example/site/privacy")
            }
        }
        // The first name is checked before the last name, so only the first failing field gets a
        // warning; text made only of spaces counts as empty.
        btnFinish.setOnClickListener {
            if (etFirstName.getText().toString() == ""  || etFirstName.getText() == null || etFirstName.getText().toString().trim { it <= ' ' }.isEmpty()) {
                val warning = getString(R.string.empty_first_name)
                showWarning(warning)
            } else if (etLasName.getText().toString() == ""  || etLasName.getText() == null || etLasName.getText().toString().trim { it <= ' ' }.isEmpty()) {
                val warning = getString(R.string.empty_last_name)
                showWarning(warning)

            } else {
                // The keyboard is closed before handing off, then the picture is included only if
                // one was accepted.
                closeSoftKeyBoard(etLasName)
                if (profilePictureFile == null) {
                    mListener?.finishPressed(
                        etFirstName.getText().toString(),
                        etLasName.getText().toString()
                    )
                } else {
                    mListener?.finishPressed(
                        etFirstName.getText().toString(),
                        etLasName.getText().toString(),
                        profilePictureFile!!
                    )
                }
            }
        }
        // Done on the first name moves focus to the last name and consumes the action; other
        // actions return false so default handling runs.
        etFirstName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                etLasName.requestFocus()
                return@setOnEditorActionListener true
            }
            false
        }

        // Send on the last name repeats the finish button's validation and hand-off, and returns
        // true for Send whether or not validation passed.
        etLasName.setOnEditorActionListener label@{ _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (etFirstName.getText().toString() == "" ||
                    etFirstName.getText() == null ||
                    etFirstName.getText().toString()
                        .trim { it <= ' ' }.isEmpty()
                ) {
                    val warning = getString(R.string.empty_first_name)
                    showWarning(warning)
                } else if (etLasName.getText().toString() == ""  || etLasName.getText() == null || etLasName.getText().toString().trim { it <= ' ' }.isEmpty()) {
                    val warning = getString(R.string.empty_last_name)
                    showWarning(warning)

                } else {
                    closeSoftKeyBoard(etLasName)
                    if (profilePictureFile == null) {
                        mListener?.finishPressed(
                            etFirstName.getText().toString(),
                            etLasName.getText().toString()
                        )
                    } else {
                        mListener?.finishPressed(
                            etFirstName.getText().toString(),
                            etLasName.getText().toString(),
                            profilePictureFile!!
                        )
                    }
                }
                return@label true
            }
            false
        }

        // The keyboard is closed first so it does not stay over the chooser.
        imgUserProfile.setOnClickListener {
            closeSoftKeyBoard(etLasName)
            selectImage()
        }
    }

    private fun selectImage() {

        // open choose image dialog
        val pickPhoto = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        pickPhoto.type = "image/*"

        // This is the intent to choose.
        // add entry for capturing new photo to the chooser
        val openInChooser = Intent.createChooser(pickPhoto, getString(R.string.select_source))
        try {
            // A fresh target file is created on every pick, replacing any earlier emptyFile.
            emptyFile = StringDataHelper.createImageFile()
            // getUriForFile needs this authority to match a FileProvider declared for the app, or
            // it throws IllegalArgumentException.
            val outUri = FileProvider.getUriForFile(requireContext(), "com.ralnevan.acto.fileprovider", emptyFile)
            val extraIntents: MutableList<Intent> = ArrayList()
            val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // One explicit intent is built per camera activity, each with EXTRA_OUTPUT set to
            // outUri so the photo is written into emptyFile.
            val cameraActivities = requireActivity().packageManager.queryIntentActivities(captureIntent, 0)
            for (r in cameraActivities) {
                val packageName = r.activityInfo.packageName
                val cameraIntent = Intent(captureIntent)
                cameraIntent.component =
                    ComponentName(r.activityInfo.packageName, r.activityInfo.name)
                cameraIntent.setPackage(packageName)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outUri)
                extraIntents.add(cameraIntent)
            }
            openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents.toTypedArray())
        } catch (ignored: IOException) {
            // Show an error if the image file can't be created
            SweetAlert.createSweetNoImageMessage(
                this.activity,
                getString(R.string.user_error),
                getString(R.string.file_system_error)
            ).show()
        }
        // Runs after the catch too, so if the file could not be created the chooser still opens
        // with only the gallery option.
        startActivityForResult(openInChooser, CAPTURE_IMAGE_REQUEST_CODE)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CAPTURE_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Camera apps given EXTRA_OUTPUT may return null data, so null data or the capture
            // action is treated as a camera result.
            val isCamera = data == null || data.action == MediaStore.ACTION_IMAGE_CAPTURE
            var chosenFile: File
            if (isCamera) {
                // Save new photo to Gallery
                chosenFile = emptyFile
                StringDataHelper.addPhotoToGallery(chosenFile, requireActivity())
            } else {
                // A gallery result without a URI ends the method with no message.
                val selectedImage = data!!.data ?: return
                chosenFile = File(StringDataHelper.getRealPathFromURI(requireActivity(), selectedImage))
            }
            // Figure out if the file is a valid photo
            var extension = ""
            // For example "IMG_1.jpg" gives lastDot 5 and extension "jpg"; ".jpg" gives 0 and
            // "photo" gives -1, so both leave the extension empty.
            val lastDot = chosenFile.name.lastIndexOf('.')
            if (lastDot > 0) {
                extension = chosenFile.name.substring(lastDot + 1)
            }
            // Only checks that MimeTypeMap knows the extension, not that the type is an image.
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            // Show an error if the mime type is not recognized
            if (type == null) {
                SweetAlert.createSweetNoImageMessage(
                    this.activity,
                    getString(R.string.user_error),
                    getString(R.string.error_file_selection)
                ).show()
            } else {
                profilePictureFile = chosenFile
                // The accepted file is loaded fitted and center-cropped into the circular view.
                ImageLoader.getInstance(imgUserProfile.id).load(chosenFile).fit().centerCrop()
                    .into(imgUserProfile)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Guarded because emptyFile is unset until a picker has been opened, and reading it would
        // throw.
        if (::emptyFile.isInitialized) {
            outState.putString(KEY_EMPTY_FILE, emptyFile.absolutePath)
        }
    }

    override fun onDestroyView() {
        // Detaches the root from its parent before the binding is dropped.
        if (requireView().parent != null) {
            (requireView().parent as ViewGroup).removeView(view)
        }
        // Cleared before super so the binding is not held past the view's lifetime; binding throws
        // after this.
        bindingUserDetails = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Used both to launch the chooser and to match its result in onActivityResult.
         */
        private const val CAPTURE_IMAGE_REQUEST_CODE = 100
        private const val KEY_EMPTY_FILE = "emptyFile"
        /**
         * Puts the flag in the arguments bundle that initUI reads; requireArguments there throws
         * if the fragment was created without arguments.
         */
        fun getInstance(
            hasCustomFields: Boolean
        ) = UserDetailsFragment().apply {
            arguments = Bundle().apply {
                putBoolean("hasCustomFields", hasCustomFields)
            }
        }
    }
}
