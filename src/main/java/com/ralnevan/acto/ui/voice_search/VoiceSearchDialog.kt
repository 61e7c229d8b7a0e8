/*
 * Runs a speech recognition session when the dialog opens and again on each "try again" tap, and
 * reacts to SearchListener callbacks through AudioSearchListenerDialog. Writing recognized text
 * into textViewActoTry fires the TextWatcher, which stops the ripple and dismisses the dialog
 * after one second unless the error flag is set. An error turns the button red and shows "try
 * again"; a tap resets the state and listens again. setSearchListener has to be called before the
 * view is created, because activateSearchEngine unwraps audioSearchListener.
 */
package com.ralnevan.acto.ui.voice_search

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.ralnevan.acto.R
import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.databinding.VoiceSearchDialogBinding
import com.ralnevan.acto.ui.main.ActoInterface
import com.ralnevan.acto.util.advancedcontroller.BaseDialogFragment

import java.util.Locale

class VoiceSearchDialog : BaseDialogFragment(), ActoInterface.AudioSearchListenerDialog,
    View.OnClickListener, TextWatcher {
    private var bindingVoiceSearchDialog: VoiceSearchDialogBinding? = null
    private val binding get() = bindingVoiceSearchDialog!!
    private var speechRecognizer: SpeechRecognizer? = null
    private var audioSearchListener: ActoInterface.AudioSearchListener? = null
    private var isErrorOccured = false
    private var themeColor: Int? = null

    /**
     * The stored listener is handed to every SearchListener built in activateSearchEngine.
     */
    fun setSearchListener(audioSearchListener: ActoInterface.AudioSearchListener) {
        this.audioSearchListener = audioSearchListener

    }



    override fun onStart() {
        super.onStart()
        val window  = dialog!!.window
        window!!.setWindowAnimations(R.style.PopDialogTheme)
        // The dialog is sized from the screen, for example 1080x2400 pixels gives 1026x1200.
        val width: Int = (resources.displayMetrics.widthPixels * 0.95).toInt()
        val height: Int = (resources.displayMetrics.heightPixels * 0.50).toInt()
        dialog!!.window!!.setLayout(width, height)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        bindingVoiceSearchDialog =  VoiceSearchDialogBinding.inflate(inflater,container,false)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        val window = dialog!!.window
        // The window feature has to be requested before the dialog's content is set, so it is done
        // while the view is still being created.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // The theme color is parsed once and kept, so the tint can be restored after an error has
        // made it red.
        themeColor = Color.parseColor(UserManagement.getAppThemeColor(requireContext()))
        binding.fabActoSearch.backgroundTintList = ColorStateList.valueOf(themeColor!!)

        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity)
        activateSearchEngine()

        binding.textViewActoTryAgain.setOnClickListener(this)
        binding.textViewActoTry.addTextChangedListener(this)
        return binding.root
    }

    /**
     * The text is reset while isErrorOccured is still true, so the watcher it triggers does not
     * dismiss the dialog. Only after that is the flag cleared.
     */
    override fun onClick(view: View?) {
        binding.textViewActoTryAgain.visibility = View.INVISIBLE
        binding.textViewActoTry.text = resources.getString(R.string.search_try)
        binding.fabActoSearch.backgroundTintList = ColorStateList.valueOf(themeColor!!)
        isErrorOccured = false
        activateSearchEngine()
    }

    private fun activateSearchEngine() {

        val speechRecognizerIntent =
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        // free-form recognition in the device language
        speechRecognizerIntent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        speechRecognizerIntent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE,
            Locale.getDefault()
        )
        // Each activation builds a fresh SearchListener and replaces the previous one on the same
        // recognizer.
        speechRecognizer!!.startListening(speechRecognizerIntent)
        // binding of speech listener
        speechRecognizer!!.setRecognitionListener(
            SearchListener(
                requireActivity(),
                audioSearchListener!!,
                this@VoiceSearchDialog
            )
        )
    }

    override fun afterTextChanged(s: Editable?) {
        searchTextChanged()
    }



    /**
     * Any text change stops the ripple. Outside the error state the dialog closes one second
     * later.
     */
    private fun searchTextChanged() {
        binding.voiceSearchRippleView.stopRippleAnimation()
        if (!isErrorOccured) {
            Handler().postDelayed({
                dismiss()
            }, 1000)
        }
    }

    override fun speechStarted() {
        binding.voiceSearchRippleView.startRippleAnimation()
    }

    /**
     * The flag is set before the text changes, so the watcher fired by the new text skips the
     * dismiss.
     */
    override fun errorOccured() {
        isErrorOccured = true
        binding.voiceSearchRippleView.stopRippleAnimation()
        binding.fabActoSearch.backgroundTintList = ColorStateList.valueOf(Color.RED)
        binding.textViewActoTryAgain.visibility = View.VISIBLE
        binding.textViewActoTry.text = resources.getString(R.string.search_did_not_catch)
    }
    /**
     * Setting this text fires afterTextChanged, which starts the one-second dismiss countdown.
     */
    override fun showSearchedText(searchText: String) {
        binding.textViewActoTry.text = searchText
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun speechFinished() {

    }
    /**
     * After this the binding getter throws, so no view access may follow view destruction.
     */
    override fun onDestroyView() {
        bindingVoiceSearchDialog = null
        super.onDestroyView()
    }

    /**
     * The recognizer outlives the view and is stopped and released only when the fragment itself
     * is destroyed.
     */
    override fun onDestroy() {
        speechRecognizer!!.stopListening()
        speechRecognizer!!.destroy()
        super.onDestroy()
    }


}
