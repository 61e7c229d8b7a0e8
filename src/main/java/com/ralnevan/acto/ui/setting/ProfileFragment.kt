/*
 * Shows and edits the signed-in user's profile: name and email fields, an avatar photo, group
 * badges, the user's own leaderboard row, a password reset popup and a link to the email signature
 * screen. onCreateView inflates the binding, wires the views through bindViews, asks
 * SettingsViewModel for the leaderboard and observes its LiveData, and subscribes to the
 * BackendManager profile stream, whose subscriber caches and binds the profile. Name, photo and
 * password changes go through the view model with this fragment passed as the callback. Results
 * come back through showUserDetailUpdate, showPasswordUpdate, showCurrentPasswordError,
 * updatePassword and onResponseFailure, which dismiss the mProgressDialog created just before each
 * call. The binding is only valid between onCreateView and onDestroyView.
 */
package com.ralnevan.acto.ui.setting

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.text.Html
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.webkit.MimeTypeMap
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.pedant.SweetAlert.SweetAlertDialog

import com.ralnevan.acto.R
import com.ralnevan.acto.constants.GlobalConstants
import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.constants.UserManagement.getLeaderboardViewPermission
import com.ralnevan.acto.constants.UserManagement.getThemeColor
import com.ralnevan.acto.constants.UserManagement.getUserID
import com.ralnevan.acto.constants.UserManagement.isFeatureThere
import com.ralnevan.acto.constants.UserManagement.retrieveUserProfile
import com.ralnevan.acto.constants.UserManagement.saveUserProfile
import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.api.SimpleCallbackObject
import com.ralnevan.acto.data.models.LeaderBoardDetails
import com.ralnevan.acto.data.models.UserProfile
import com.ralnevan.acto.databinding.FragmentProfileBinding
import com.ralnevan.acto.databinding.UserProfileResetPasswordBinding
import com.ralnevan.acto.ui.main.ActoInterface
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment
import com.ralnevan.acto.util.common.StringDataHelper
import com.ralnevan.acto.util.view.SweetAlert
import com.ralnevan.acto.util.view.image.circular.CircularImageView
import com.ralnevan.acto.util.view.image.loader.ImageLoader
import com.ralnevan.acto.util.view.list.ScrollingLinearLayoutManager
import com.ralnevan.acto.viewmodel.SettingsViewModel

import java.io.File
import java.io.IOException
import java.util.ArrayList

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers

/**
 * User profile details
 */
class ProfileFragment : BaseDeepFragment(), SettingsInterface,
    SettingsInterface.ProfileInterface {
    /**
     * Used to launch the image chooser and to filter onActivityResult, which ignores any other
     * request code or any result other than RESULT_OK.
     */
    private val CAPTURE_IMAGE_REQUEST_CODE = 100
    /**
     * Read from the "data" preferences in onCreateView; when set, the file it names is decoded and
     * shown with rounded corners in the avatar view.
     */
    private var path: String? = null
    lateinit var txtResetPassword: TextView

    lateinit var fp_init_image: CircularImageView
    lateinit var fp_init_initials: TextView
    lateinit var fp_user_first_name: EditText
    lateinit var fp_user_last_name: EditText
    /**
     * Backing field for the view binding: set in onCreateView and set back to null in
     * onDestroyView.
     */
    private var bindingProfileFragment: FragmentProfileBinding? = null

    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView, so view
     * work must stay inside the view lifecycle.
     */
    private val binding get() = bindingProfileFragment!!
    private var builder: AlertDialog.Builder? = null
    /**
     * Kept so that the cancel button and updatePassword can dismiss the reset password popup
     * later.
     */
    private var alertDialog: AlertDialog? = null
    lateinit var fp_user_email: EditText
    lateinit var fp_update_user_details: TextView
    lateinit var fp_group_name_one: TextView
    lateinit var fp_group_name_list: RecyclerView
    /**
     * Target file that camera apps write to through EXTRA_OUTPUT; onActivityResult reads it back
     * when the result has no data or carries the capture action, so it must still be set when the
     * result arrives.
     */
    private var emptyFile: File? = null
    private var animFadeOut: Animation? = null

    /** Handle to the parent host.  */
    private var mSettingProfileFlow: ActoInterface.SettingProfileFlow? = null
    /**
     * Lazily created view model scoped to this fragment; the first access happens in onCreateView.
     */
    private val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(this).get(
            SettingsViewModel::class.java
        )
    }
    /**
     * Reloaded from local storage in sendUserDetails only to supply the user ID for the name
     * update call.
     */
    private var mUserProfile: UserProfile? = null

    /** Handle to the current progress dialog.  */
    private var mProgressDialog: SweetAlertDialog? = null

    /** Return the title to be shown in the toolbar  */
    override fun getToolbarTitle(): String {
        return getString(R.string.profile)
    }

    /**
     * The host is kept only if it implements SettingProfileFlow; otherwise the field stays null
     * and the leaderboard button's null-safe call does nothing.
     */
    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        if (activity is ActoInterface.SettingProfileFlow) {
            mSettingProfileFlow = activity
        }
    }

    /**
     * Find all the views and set up default views from resource file
     */
    private fun bindViews() {
        // Tapping the avatar icon opens the photo source chooser.
        binding.fpInitIcon.setOnClickListener { changeUserPhoto() }
        fp_init_image = binding.fpInitImage
        fp_init_initials = binding.fpInitInitials
        txtResetPassword = binding.txtResetPassword
        fp_user_first_name = binding.fpUserFirstName
        fp_user_last_name = binding.fpUserLastName
        fp_user_email = binding.fpUserEmail
        fp_update_user_details = binding.fpUpdateUserDetails
        fp_update_user_details.setOnClickListener { updateUserDetails() }
        fp_group_name_one = binding.fpGroupNameOne
        fp_group_name_list = binding.fpGroupNameList
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Must run before bindViews, because every binding access throws while the backing field
        // is null.
        bindingProfileFragment = FragmentProfileBinding.inflate(inflater, container, false)

        bindViews()
        showActionBar()
        viewModel.getLeaderBoardApi(requireActivity(), this)
        // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed;
        // each non-null list goes to setDataToListView through changeObserver.
        viewModel.getLeaderBoardLiveData().observe(viewLifecycleOwner, changeObserver)

        //hide and show the leader board layout with add leader board permission
        binding.layoutLeaderBoard.visibility =
            if (("true" == getLeaderboardViewPermission(requireActivity()))) {
                View.VISIBLE
            } else {
                // The leaderboard section shows when the view permission is exactly the string
                // "true"; any other value, null included, falls through to this feature check, and
                // the section is removed only when both fail.
                if (isFeatureThere(100, requireActivity())) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        // Observed on the main thread because the subscriber writes to views; success caches and
        // binds the profile, and an error binds the cached one.
        bindObservableAndSubscribe(
            BackendManager.getInstance().getProfile().observeOn(AndroidSchedulers.mainThread()),
            getProfileSubscriber()
        )
        val sharedPreferences: SharedPreferences?
        sharedPreferences = activity?.getSharedPreferences("data", Context.MODE_PRIVATE)

        //when click profile then reset password shows with add reset password permission
        if (!isFeatureThere(177, requireActivity())) {
            // The reset password button shows only when the feature check for 177 returns false,
            // and is removed when it returns true.
            txtResetPassword.visibility = View.VISIBLE
        } else {
            txtResetPassword.visibility = View.GONE
        }

        if (sharedPreferences != null) {
            path = sharedPreferences.getString("path", null)
        }
        // A stored path replaces the avatar with that file, clipped with a corner radius of 100
        // pixels.
        if (path != null) {
            fp_init_image.setImageBitmap(
                getRoundedCornerBitmap(
                    BitmapFactory.decodeFile(path),
                    100
                )
            )
        }
        // One fade-in animation is shared by both name fields' focus listeners.
        val animation = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
        // Runs on any focus change, gained or lost, since both parameters are ignored; either way
        // the update button and its layout become visible.
        fp_user_first_name.onFocusChangeListener =
            OnFocusChangeListener { _: View?, _: Boolean ->
                fp_update_user_details.visibility = View.VISIBLE
                binding.layoutUpdateButton.visibility = View.VISIBLE
                fp_update_user_details.animation = animation
            }
        fp_user_last_name.onFocusChangeListener =
            OnFocusChangeListener { _: View?, _: Boolean ->
                fp_update_user_details.visibility = View.VISIBLE
                binding.layoutUpdateButton.visibility = View.VISIBLE
                fp_update_user_details.animation = animation
            }
        fp_user_first_name.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // DONE on the first name moves focus to the last name; returning true consumes the action,
        // while any other action returns false for default handling.
        fp_user_first_name.setOnEditorActionListener { _: TextView?, actionID: Int, _: KeyEvent? ->
            if (actionID == EditorInfo.IME_ACTION_DONE) {
                fp_user_last_name.isFocusable = true
                fp_user_last_name.requestFocus()
                return@setOnEditorActionListener true
            }
            false
        }
        fp_user_last_name.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // SEND on the last name submits the same way the update button does.
        fp_user_last_name.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendUserDetails()
                return@setOnEditorActionListener true
            }
            false
        }
        // The background must be a LayerDrawable whose first layer is a GradientDrawable, or these
        // casts throw; that layer is tinted with the theme color.
        val bgNine = txtResetPassword.background as LayerDrawable
        val resetNine = bgNine.getDrawable(0) as GradientDrawable
        resetNine.setColor(getThemeColor(txtResetPassword.context))
        // Opens the password popup and brings up the soft keyboard for it.
        txtResetPassword.setOnClickListener {
            showPasswordDialog()
            showSoftKeyBoard(txtResetPassword)
        }

        //email signature color change
        val bgEmailSignatureList = binding.txtEmailSignature.background as LayerDrawable
        // Same layer-0 tinting as the reset password button, with the same cast requirements.
        val resetEmailSignatureList = bgEmailSignatureList.getDrawable(0) as GradientDrawable
        resetEmailSignatureList.setColor(getThemeColor(binding.txtEmailSignature.context))
        binding.txtEmailSignature.setOnClickListener {
            openFragment(EmailSignature())
        }

        //navigate to leader board
        binding.txtViewList.setOnClickListener {
            // Removes the saved "current_tab_tag" entry from the default preferences before asking
            // the host to show the leaderboard details.
            val preferenceManager = PreferenceManager.getDefaultSharedPreferences(requireContext())
            val editor = preferenceManager.edit()
            editor.remove("current_tab_tag")
            editor.apply()
            mSettingProfileFlow?.pushLeaderBoardDetails()
        }
        return binding.root
    }


    /**
     * function that retrieves the data from the api and set that data to the list view.
     */
    private fun setDataToListView(leaderBoardDetails: List<LeaderBoardDetails>) {
        // Tints and labels the view list button, then looks for the first entry whose userID
        // matches the current user; if there is no match, nothing else changes.
        val bgNine = binding.txtViewList.background as LayerDrawable
        val resetNine = bgNine.getDrawable(0) as GradientDrawable
        resetNine.setColor(getThemeColor(binding.txtViewList.context))
        binding.txtViewList.text = getString(R.string.view_list)
        for (i in leaderBoardDetails.indices) {
            if (leaderBoardDetails[i].userID == getUserID(requireActivity())) {
                // The rank is the list position plus one, so the third entry shows "#3"; the text
                // is replaced with a bold "#" and the bold number is appended after it.
                binding.txtItemCountProfile.text=Html.fromHtml("<b>#</b>", 0)
                binding.txtItemCountProfile.append(Html.fromHtml("<b>" + (i + 1).toString() + "</b> ", 0))
                // With no picture, the initials show over a header tinted with the theme color;
                // otherwise the picture loads and the initials view is passed to ImageLoader too.
                if (leaderBoardDetails[i].profilePicture == null) {
                    val bgTop = binding.frmHeader.background as LayerDrawable
                    val defaultColorTop =
                        bgTop.findDrawableByLayerId(R.id.thumbnail_foreground) as GradientDrawable
                    defaultColorTop.setColor(getThemeColor(requireActivity()))
                    binding.txtInitials.visibility = View.VISIBLE
                    binding.imgProfilePicture.visibility = View.INVISIBLE
                    binding.txtInitials.text =
                        getInitials(leaderBoardDetails[i].initials)
                } else {
                    binding.txtInitials.visibility = View.INVISIBLE
                    binding.imgProfilePicture.visibility = View.VISIBLE
                    ImageLoader.loadImageInto(
                        leaderBoardDetails[i].profilePicture,
                        binding.imgProfilePicture,
                        binding.txtInitials
                    )
                }
                binding.txtFullName.text = leaderBoardDetails[i].fullName
                binding.txtTotalScore.text = leaderBoardDetails[i].totalScore.toString()
                // Only the first matching entry is shown.
                break
            }
        }
    }

    /**
     * Allow the user to change their initials photo, and start the activity to handle it using the
     * default photo app.
     */
    private fun changeUserPhoto() {
        // Builds a chooser around a gallery pick intent, then adds one explicit capture intent per
        // installed camera activity as extra initial choices.
        val getAlbumIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        getAlbumIntent.type = "image/*"
        val chooserIntent = Intent.createChooser(getAlbumIntent, getString(R.string.select_source))
        try {
            // If creating the file throws, an error is shown but the chooser still launches below,
            // offering only the gallery pick.
            emptyFile = StringDataHelper.createImageFile()
            // The authority must match a FileProvider declared for the app; camera apps get this
            // content URI rather than a raw file path.
            val out = FileProvider.getUriForFile(requireContext(), "com.ralnevan.acto.fileprovider", emptyFile!!)
            val cameraIntents = ArrayList<Parcelable>()
            val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val listCam = requireActivity().packageManager.queryIntentActivities(captureIntent, 0)
            for (res in listCam) {
                val packageName = res.activityInfo.packageName
                val intent = Intent(captureIntent)
                // An explicit component and package make each entry target exactly that camera
                // activity, and each one writes to the same output URI.
                intent.component = ComponentName(res.activityInfo.packageName, res.activityInfo.name)
                intent.setPackage(packageName)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, out)
                cameraIntents.add(intent)
            }
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                cameraIntents.toTypedArray()
            )
        } catch (e: IOException) {
            SweetAlert.createSweetNoImageMessage(
                getActivity(),
                getString(R.string.user_error),
                getString(R.string.file_system_error)
            ).show()
        }
        startActivityForResult(chooserIntent, CAPTURE_IMAGE_REQUEST_CODE)
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        // Only successful results for this request code go on; cancelling the chooser or the
        // camera ends here.
        if (!(requestCode == CAPTURE_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK)) {
            return
        }
        val file: File
        // A camera result may come back with no data, or with the capture action, and its photo is
        // then in emptyFile; a gallery result carries a content URI instead.
        if (data == null || MediaStore.ACTION_IMAGE_CAPTURE == data.action) {

            // If there is no data then use the path of an image taken using the camera.
            file = emptyFile!!
            // The captured photo is added to the device gallery before it is shown and uploaded.
            StringDataHelper.addPhotoToGallery(file, requireActivity())
        } else {
            val contentUri = data.data
            if (contentUri == null) {

                // We don't have a URI and should not continue here.
                return
            } else {

                // Otherwise resolve the file path from the URI.
                val path = StringDataHelper.getRealPathFromURI(requireActivity(), contentUri)
                // The content URI is resolved to a filesystem path so that the file name,
                // extension and upload body all come from it.
                file = File(path)
            }
        }

        val fileName = file.name
        // The extension is the text after the last dot, but only when that dot is not the first
        // character: "IMG_1.jpg" gives "jpg", while ".nomedia" and "photo" both give an empty
        // string.
        val lastDotIndex = fileName.lastIndexOf('.')
        val ext = if (lastDotIndex > 0) fileName.substring(lastDotIndex + 1) else ""
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)

        // Check that the file extension maps to a known mime type.
        if (type == null) {
            SweetAlert.createSweetNoImageMessage(
                getActivity(),
                getString(R.string.user_error),
                getString(R.string.error_file_selection)
            ).show()
            return
        }
        // The picked image shows right away, before the upload result is known.
        ImageLoader.getInstance(fp_init_image.id)
            .load(file)
            .fit()
            .centerCrop()
            .into(fp_init_image)

        // Upload the profile photo to the server.
        val fileData = file.asRequestBody("image/*".toMediaTypeOrNull())
        val profileImage = MultipartBody.Part.createFormData(
            "attachment",
            fileName,
            fileData
        )
        // The progress dialog is created before the call, and the success or failure callback
        // dismisses it.
        mProgressDialog = SweetAlert.createSweetProgress(getActivity())
        viewModel.updateUserProfilePicture(profileImage, this, this)
    }

    /**
     * Shared failure callback for the view model calls that pass this fragment: it closes any
     * progress dialog and shows the error message as a long toast.
     */
    override fun onResponseFailure(t: Throwable) {
        if (mProgressDialog != null) mProgressDialog!!.dismiss()
        Toast.makeText(getActivity(), t.message, Toast.LENGTH_LONG).show()
    }

    /**
     * Bind the profile data to the views in the panel
     */
    internal fun bindData(userProfile: UserProfile) {

        // Setup a more complicated holder to allow for an image
        if (userProfile.getProfile_picture_url() == null) {
            // With no picture URL, the header shows initials built from the full name over a
            // background tinted with the theme color.
            val bg = binding.fpInitIcon.background as LayerDrawable
            val defaultColor = bg.findDrawableByLayerId(R.id.thumbnail_foreground) as GradientDrawable
            defaultColor.setColor(getThemeColor(requireActivity()))
            fp_init_initials.visibility = View.VISIBLE
            fp_init_image.visibility = View.INVISIBLE
            fp_init_initials.text =
                    getInitials(userProfile.getFullName())
        } else {
            fp_init_initials.visibility = View.INVISIBLE
            fp_init_image.visibility = View.VISIBLE
            ImageLoader.loadImageInto(
                    userProfile.getProfile_picture_url(),
                    fp_init_image,
                    fp_init_initials
            )
        }
        fp_user_first_name.setText(userProfile.getFirstName())
        fp_user_last_name.setText(userProfile.getLastName())
        fp_user_email.setText(userProfile.getEmail())
        // Puts the cursor at the end of the first name so editing continues after the existing
        // text.
        fp_user_first_name.setSelection(fp_user_first_name.text.toString().length)
        // A single group is shown as one badge; otherwise the groups list fills a horizontal list
        // through AdapterGroup.
        if (userProfile.getGroup() != null) {
            fp_group_name_one.text = userProfile.getGroup().getName()
        } else {
            val linearLayoutManager: LinearLayoutManager = ScrollingLinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false
            )
            fp_group_name_list.layoutManager = linearLayoutManager
            val groupAdapter =
                    AdapterGroup(userProfile.getGroups())
            fp_group_name_list.adapter = groupAdapter
        }
        if (userProfile.getGroup() != null) {
            val bg = fp_group_name_one.background as LayerDrawable
            // A group color string is parsed with Color.parseColor, which accepts values such as
            // "#FF5722" and throws IllegalArgumentException on text it cannot parse; in that
            // branch the text turns white, and otherwise only the background takes the theme
            // color.
            if (!StringDataHelper.isNull(userProfile.getGroup()?.getColor())) {
                val defaultColor = bg.getDrawable(0) as GradientDrawable
                defaultColor.setColor(Color.parseColor(userProfile.getGroup()?.getColor()))
                fp_group_name_one.setTextColor(Color.WHITE)
            } else {
                val defaultColor = bg.getDrawable(0) as GradientDrawable
                defaultColor.setColor(getThemeColor(requireActivity()))
            }
        }
    }

    /**
     * Progress is shown through mProgressDialog instead, so these interface hooks do nothing.
     */
    override fun hideProgress() {
    }

    override fun showProgress() {
    }

    /**
     * Display an info box that the user detail change is processed successfully.
     */
    override fun showUserDetailUpdate() {
        // Success callback for the name update: closes the progress dialog, confirms, and hides
        // the keyboard.
        if (mProgressDialog != null) mProgressDialog!!.dismiss()
        showSuccessMessage(getString(R.string.updated_success))
        closeSoftKeyBoard(fp_user_last_name)
    }

    /**
     * Update the user's first and last name on the service.
     */
    private fun updateUserDetails() {
        // The update button and the SEND action on the last name share sendUserDetails.
        sendUserDetails()
    }

    private fun sendUserDetails() {
        // Both names must be non-blank once characters at or below a space are trimmed; the first
        // name is checked first, so two empty fields give the first-name warning. The untrimmed
        // text is what gets sent.
        if (fp_user_first_name.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            if (!fp_user_last_name.text.toString().trim { it <= ' ' }.isEmpty()) {
                mUserProfile = retrieveUserProfile(
                    requireActivity()
                )
                mProgressDialog = SweetAlert.createSweetProgress(getActivity())
                viewModel.updateUserDetails(
                    mUserProfile!!.getUserID(),
                    fp_user_first_name.text.toString(),
                    fp_user_last_name.text.toString(),
                    this,
                    this
                )
                // The update button fades out as soon as the request is sent, before the result
                // arrives; the focus listeners show it again.
                animFadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out)
                fp_update_user_details.visibility = View.GONE
                binding.layoutUpdateButton.visibility = View.GONE
                fp_update_user_details.animation = animFadeOut
            } else {
                showWarning(getString(R.string.enter_last_name))
            }
        } else {
            showWarning(getString(R.string.enter_name))
        }
    }

    /**
     * Show password popup dialog
     */
    private fun showPasswordDialog() {
        val layoutInflater: LayoutInflater = requireActivity().layoutInflater
        val dialogBinding = UserProfileResetPasswordBinding.inflate(layoutInflater, null, false)

        val txtUserCurrentPassword: AutoCompleteTextView = dialogBinding.txtUserCurrentPassword
        val txtUserNewPassword: AutoCompleteTextView = dialogBinding.txtUserNewPassword
        val txtUserConfirmPassword: AutoCompleteTextView = dialogBinding.txtUserConfirmPassword
        val btnUserPasswordUpdate: LinearLayout = dialogBinding.btnUserPasswordUpdate
        val btnUserPasswordCancel: LinearLayout = dialogBinding.btnUserPasswordCancel

        // A non-cancelable dialog is not closed by back or by an outside touch; only the cancel
        // button or updatePassword dismisses it.
        builder =
            AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_Alert).setCancelable(false)
        (builder as AlertDialog.Builder).setView(dialogBinding.root)
        alertDialog = (builder as AlertDialog.Builder).create()
        alertDialog!!.show()
        txtUserCurrentPassword.requestFocus()
        var enable = false
        val password = txtUserCurrentPassword.text
        if (password.isNotEmpty()) {
            enable = true
        } else if (password.isEmpty()) {
            enable = false
        }
        btnUserPasswordUpdate.isEnabled = enable
        btnUserPasswordUpdate.isEnabled = true
        // The field values are read when the button is tapped, not when the popup is built.
        btnUserPasswordUpdate.setOnClickListener {
            verifyPassword(
                    txtUserCurrentPassword.text.toString(), txtUserNewPassword.text.toString(),
                    txtUserConfirmPassword.text.toString()
            )
        }

        // Allow the keyboard to handle the enter/complete button.
        txtUserCurrentPassword.setOnEditorActionListener(OnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // DONE moves focus from the current password to the new one, and then to the
                // confirm field; SEND on the confirm field submits.
                txtUserNewPassword.isFocusable = true
                txtUserNewPassword.requestFocus()
                return@OnEditorActionListener true
            }
            false
        })
        txtUserNewPassword.setOnEditorActionListener(OnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                txtUserConfirmPassword.isFocusable = true
                txtUserConfirmPassword.requestFocus()
                return@OnEditorActionListener true
            }
            false
        })
        txtUserConfirmPassword.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                verifyPassword(
                        txtUserCurrentPassword.text.toString(),
                        txtUserNewPassword.text.toString(), txtUserConfirmPassword.text.toString()
                )
                return@setOnEditorActionListener true
            }
            false
        }
        btnUserPasswordCancel.setOnClickListener {
            // The keyboard is closed before the popup is dismissed.
            closeSoftKeyBoard(
                txtUserConfirmPassword
            )
            alertDialog?.dismiss()
        }
    }

    /**
     * Final success callback of the password flow: closes the progress dialog, confirms, and hides
     * the keyboard.
     */
    override fun showPasswordUpdate() {
        if (mProgressDialog != null) mProgressDialog!!.dismiss()
        showSuccessMessage(getString(R.string.password_updated))
        closeSoftKeyBoard(txtResetPassword) //closing the key board
    }

    /**
     * A wrong current password only warns; the popup stays open so the user can retry.
     */
    override fun showCurrentPasswordError() {
        if (mProgressDialog != null) mProgressDialog!!.dismiss()
        showWarning(getString(R.string.current_password_not_match))
    }

    /**
     * Second step of the password change, called after the current password is checked: it closes
     * the popup and sends the stored full name, which defaults to an empty string when the key is
     * missing, along with both new values.
     */
    override fun updatePassword(newPassword: String, newConfirmPassword: String) {
        alertDialog?.dismiss()
        val sharedPreferences = UserManagement.getSharedPreferences(requireActivity())
        val userFullName = sharedPreferences.getString("user_full_name", "")
        viewModel.updateUserPassword(userFullName!!, newPassword, newConfirmPassword, this, this)
    }

    /**
     * Checks run in order: a non-blank current password, a new password of at least 8 characters
     * (7 fails and 8 passes, untrimmed, so spaces count) and an exact confirm match. Only then is
     * the current password sent to the view model for checking.
     */
    private fun verifyPassword(
            password: String,
            new_password: String,
            confirm_password: String
    ) {
        if (password.trim { it <= ' ' }.isNotEmpty()) {
            if (new_password.length >= 8) {
                if (confirm_password == new_password) {
                    mProgressDialog = SweetAlert.createSweetProgress(getActivity())
                    viewModel.verifyUserCurrentPassword(
                        this,
                        this,
                        password,
                        new_password,
                        confirm_password
                    )
                } else {
                    showWarning(getString(R.string.passwords_not_match))
                }
            } else {
                showWarning(getString(R.string.new_password_length))
            }
        } else {
            showWarning(getString(R.string.enter_password))
        }
    }

    /**
     * Null emissions are ignored, so the leaderboard row keeps its last content.
     */
    private val changeObserver: Observer<List<LeaderBoardDetails>> =
        Observer { leaderBoardDetails ->
            if (leaderBoardDetails != null) {
                setDataToListView(leaderBoardDetails)
            }
        }


    private fun getProfileSubscriber(): Subscriber<UserProfile> {
        return object : Subscriber<UserProfile>() {
            override fun onCompleted() {
                // Do nothing
            }

            /**
             * On error, an alert shows and the profile last cached locally is bound instead, so
             * the fields still fill offline.
             */
            override fun onError(e: Throwable) {
                SweetAlert.createSweetAlert(getActivity(), e)
                //in error case, use cached userprofile
                val userProfile: UserProfile = retrieveUserProfile(requireActivity())
                bindData(userProfile)
            }

            override fun onNext(profile: UserProfile) {
                // Caches before binding, so the error fallback and sendUserDetails later read this
                // fresh copy.
                saveUserProfile(requireActivity(), profile)
                bindData(profile)
            }
        }
    }

    companion object {

        /**
         * Returns a new bitmap of the same size: it draws a rounded rectangle mask with corner
         * radius pixels on a transparent ARGB_8888 canvas, then draws the source with SRC_IN so
         * that only pixels inside the mask survive. A 200 by 200 input with pixels 100 comes out
         * as a circle.
         */
        fun getRoundedCornerBitmap(bitmap: Bitmap, pixels: Int): Bitmap {
            val output = Bitmap.createBitmap(
                    bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(output)
            val paint = Paint()
            val rect = Rect(0, 0, bitmap.width, bitmap.height)
            val rectF = RectF(rect)
            paint.isAntiAlias = true
            canvas.drawARGB(0, 0, bitmap.width, bitmap.height)
            paint.color = -0xbdbdbe
            canvas.drawRoundRect(rectF, pixels.toFloat(), pixels.toFloat(), paint)
            // With SRC_IN the source shows only where the mask has alpha, so the mask's own color
            // does not matter.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(bitmap, rect, rect, paint)
            return output
        }
    }

    /**
     * Posts the time spent on the profile page as an asynchronous call, then resets startTime and
     * timeSpent so the next visit is measured from zero.
     */
    override fun onPause() {
        super.onPause()
        BackendManager.getInstance().postUserSession(
            getActivity(),
            GlobalConstants.PROFILE_PAGE_ID, "Profile page", timeSpent!!
        )
            .enqueue(SimpleCallbackObject())
        startTime = null
        timeSpent = 0
    }

    override fun onDestroyView() {
        // Clearing the binding drops its view references once the view is gone; any later binding
        // access throws.
        bindingProfileFragment = null
        super.onDestroyView()
    }
}
