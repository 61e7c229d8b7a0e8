/*
 * Shows the user's profile as a preference screen and sends edits to SettingsViewModel. The screen
 * covers first and last name, plus a picture chosen from the gallery or taken with a camera app.
 * Changing a name runs onPreferenceChange, which sends the value to the view model, and the view
 * model reports back through this fragment's SettingsInterface.EditProfile callbacks. A click on
 * the picture opens a chooser for the gallery and camera apps. When the result comes back,
 * onActivityResult finds the image file, previews it and uploads it as a multipart form part.
 * mCurrentPhotoFile carries the camera's target file from the click to the result, and
 * mProgressDialog holds the progress dialog that the success callback closes.
 */
package com.ralnevan.acto.ui.setting

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuInflater
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.preference.ListPreference
import androidx.preference.Preference

import cn.pedant.SweetAlert.SweetAlertDialog

import com.ralnevan.acto.R
import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.data.models.UserProfile
import com.ralnevan.acto.util.advancedcontroller.BasePreferenceFragmentCompat
import com.ralnevan.acto.util.common.StringDataHelper
import com.ralnevan.acto.util.view.SweetAlert
import com.ralnevan.acto.util.view.image.circular.CircularImageView
import com.ralnevan.acto.util.view.image.loader.ImageLoader
import com.ralnevan.acto.viewmodel.SettingsViewModel
import com.squareup.picasso.Picasso

import java.io.File
import java.io.IOException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class EditProfileFragment : BasePreferenceFragmentCompat(), SettingsInterface.EditProfile,
    Preference.OnPreferenceChangeListener {

    private var mCurrentPhotoFile: File? = null
    private var mUserProfile: UserProfile? = null
    private var mProgressDialog: SweetAlertDialog? = null
    /**
     * Created on first use and scoped to this fragment.
     */
    private val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(this).get(
            SettingsViewModel::class.java
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        mToolbarListener.setThemeDeepToolbar(
            getString(R.string.toolbar_edit_profile),
            this
        )
        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The file name and mode must be set before the XML is inflated, so the preferences read
        // and write the private "config" file.
        preferenceManager.sharedPreferencesName = "config"
        preferenceManager.sharedPreferencesMode = Context.MODE_PRIVATE
        addPreferencesFromResource(R.xml.profile)
        // The loaded profile supplies the summaries below and the userID that onPreferenceChange
        // sends.
        mUserProfile = UserManagement.retrieveUserProfile(requireActivity())

        val fNamePref = preferenceManager.findPreference<Preference>("user_first_name")
        if (fNamePref != null) {
            // The summary shows the current stored name under the preference title.
            fNamePref.summary = mUserProfile?.firstName
        }
        if (fNamePref != null) {
            fNamePref.onPreferenceChangeListener = this@EditProfileFragment
        }
        val lNamePref =
            preferenceManager.findPreference<Preference>("user_last_name")
        if (lNamePref != null) {
            lNamePref.summary = mUserProfile?.lastName
        }
        if (lNamePref != null) {
            lNamePref.onPreferenceChangeListener = this@EditProfileFragment
        }
        val profileImagePref = preferenceManager
            .findPreference<Preference>("profile_picture_url")
        if (profileImagePref != null) {
            profileImagePref.onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    // ACTION_PICK on the external images collection lets the user choose an
                    // existing photo.
                    val galleryIntent = Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    )
                    // Create intent to Open Image applications like Gallery, Google Photos
                    galleryIntent.setType("image/*")

                    val chooserIntent = Intent.createChooser(galleryIntent, getString(R.string.select_source))
                    // The camera target file is created before the chooser opens, so
                    // onActivityResult can find it through mCurrentPhotoFile. If creating it
                    // fails, the chooser still opens with the gallery picker alone.
                    try { // Create the File where the photo should go
                        val photoFile = StringDataHelper.createImageFile()
                        mCurrentPhotoFile = photoFile
                        // The authority must match a FileProvider declared in the manifest, or
                        // getUriForFile throws IllegalArgumentException.
                        val imageUri = FileProvider.getUriForFile(requireContext(), "com.ralnevan.acto.fileprovider", photoFile)

                        // Create intent to Open Camera
                        val cameraIntents = ArrayList<Intent>()
                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        // Each activity that handles ACTION_IMAGE_CAPTURE gets its own explicit
                        // intent carrying EXTRA_OUTPUT. Each camera app is then listed in the
                        // chooser and writes the full-size image to photoFile.
                        val listCam = requireActivity().packageManager.queryIntentActivities(
                            intent,
                            0
                        )
                        for (res in listCam) {
                            val packageName = res.activityInfo.packageName
                            val capture = Intent(intent)
                            capture.component = ComponentName(
                                res.activityInfo.packageName,
                                res.activityInfo.name
                            )
                            capture.setPackage(packageName)
                            capture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                            cameraIntents.add(capture)
                        }

                        // add the camera intent too
                        chooserIntent.putExtra(
                            Intent.EXTRA_INITIAL_INTENTS,
                            cameraIntents.toTypedArray()
                        )
                    } catch (ignored: IOException) {
                        SweetAlert.createSweetNoImageMessage(activity,
                            getString(R.string.user_error),
                            getString(R.string.file_system_error)).show()
                    }
                    // The request code connects this launch to the check in onActivityResult.
                    startActivityForResult(
                        chooserIntent,
                        CAPTUREIMAGEREQUESTCODE
                    )
                    // Returning false reports the click as not handled by this listener.
                    false
                }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAPTUREIMAGEREQUESTCODE && resultCode == Activity.RESULT_OK) {
            // A camera writing to EXTRA_OUTPUT may return no Intent, so a null data counts as a
            // capture, just like an explicit capture action.
            val isCamera =
                if (data == null) true else data.action == MediaStore.ACTION_IMAGE_CAPTURE
            val photoFile: File?
            if (isCamera) {// Image Capture by user from camera
                // The file comes from mCurrentPhotoFile, which the click listener set before the
                // chooser opened.
                photoFile = mCurrentPhotoFile
                StringDataHelper.addPhotoToGallery(
                    photoFile,
                    requireActivity()
                )
            } else {
                if (data == null) return
                val selectedImageUri =
                    data.data ?: return
                //This path for selected data
                photoFile = File(StringDataHelper.getRealPathFromURI(requireActivity(), selectedImageUri))
            }
            val name = photoFile?.name
            // For example, "IMG_1.jpg" has its last dot at index 5 and gives "jpg". A name like
            // ".jpg" (dot at index 0) or one with no dot (index -1) gives an empty extension.
            val dotIdx = name?.lastIndexOf('.')
            val extension: String
            extension = if (name != null && dotIdx != null && dotIdx > 0) {
                name.substring(dotIdx + 1)
            } else {
                // No extension.
                ""
            }
            // An empty or unknown extension gets no MIME type, and then an error is shown instead
            // of uploading.
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            if (type == null) {
                SweetAlert.createSweetNoImageMessage(activity,
                    getString(R.string.user_error),
                    getString(R.string.error_file_selection)).show()
            } else {
                // ImageLoader.getInstance is keyed by the CircularImageView's id, and the picture
                // is previewed in that same view before the upload.
                val picasso: Picasso =
                    ImageLoader.getInstance(requireView().findViewById<CircularImageView>(R.id.fp_init_image).id)
                // The file can't be null here: a null file has a null name, which gives an empty
                // extension and therefore a null type.
                picasso.load(photoFile!!) //your image path which u have to upload
                    .fit()
                    .centerCrop()
                    .into(requireView().findViewById<CircularImageView>(R.id.fp_init_image))
                val profileImage = MultipartBody.Part.createFormData(
                    "attachment",
                    name, photoFile.asRequestBody("image/*".toMediaTypeOrNull())
                )
                // The dialog is stored so that showUserDetailUpdate can dismiss it once the view
                // model reports success.
                mProgressDialog = SweetAlert.createSweetProgress(activity)
                viewModel.editUserProfilePicture(profileImage, this)
            }
        }
    }


    /**
     * A progress dialog opens and the new value goes to the view model with the stored userID. The
     * method returns false, so the preference framework does not save newValue itself. The
     * summaries set here are what show the change on screen.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        mProgressDialog = SweetAlert.createSweetProgress(activity)
        viewModel
            .editUserDetails(mUserProfile!!.userID,
            newValue as String,
                newValue,
            this@EditProfileFragment
        )

        if (preference.key == "user_first_name" || preference.key == "user_last_name") {
            preference.summary = newValue
        }
        if (preference is ListPreference) {                 // For list preferences, look up the correct display value in
            // the preference's 'entries' list.
            val newIntValue = Integer.valueOf(newValue)
            preference.setValueIndex(newIntValue)
            preference.setSummary(preference.entries[newIntValue])
        }
        return false
    }
    override fun onResponseFailure(t: Throwable) {
        // The throwable's message is shown as it is, and the progress dialog stays open.
        Toast.makeText(activity, t.message, Toast.LENGTH_LONG).show()
    }
    override fun showUserDetailUpdate() {
        if (mProgressDialog != null) {
            mProgressDialog!!.dismiss()
        }
        val successMsg = getString(R.string.updated_success)
        showSuccessMessage(successMsg)
    }


    private fun showSuccessMessage(successMsg: String) {
        SweetAlert.createSweetInfoMessage(
            activity,
            "",
            successMsg
        )
            .setConfirmText(getString(R.string.ok))
            .setConfirmClickListener(SweetAlertDialog.OnSweetClickListener { sDialog ->
                sDialog.dismiss()
            }).show()
    }
    companion object {
        /**
         * Any value works as long as startActivityForResult and onActivityResult use the same one.
         */
        private const val CAPTUREIMAGEREQUESTCODE = 100
    }

}
