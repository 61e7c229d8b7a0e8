/*
 * Passes SpeechRecognizer callbacks on to two UI listeners. The dialog listener drives the
 * listening animation and the error and result display, while the search listener removes progress
 * and receives the final text. On results, the first match is shown in the dialog at once and is
 * handed to the search listener one second later. The remaining callbacks only log.
 */
package com.ralnevan.acto.ui.voice_search

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import android.util.Log

import com.ralnevan.acto.ui.main.ActoInterface

class SearchListener(
    context: Context, searchListener: ActoInterface.AudioSearchListener,
    audioSearchListenerDialog: ActoInterface.AudioSearchListenerDialog
) :
    RecognitionListener {

    private var ctx: Context? = null // Context from the activity that creates this listener
    private var audioSearchListener: ActoInterface.AudioSearchListener? = null // listener for text search
    private val searchDialogListener: ActoInterface.AudioSearchListenerDialog? = audioSearchListenerDialog
    val tag = "SearchListener"

    init {
        ctx = context
        audioSearchListener = searchListener
    }

    override fun onReadyForSpeech(params: Bundle?) {
        Log.d(tag, "onReadyForSpeech")
    }

    override fun onRmsChanged(rmsdB: Float) {
        Log.d(tag, "onRmsChanged")
    }

    override fun onBufferReceived(buffer: ByteArray?) {
        Log.d(tag, "onBufferReceived")
    }

    override fun onPartialResults(partialResults: Bundle?) {
        Log.d(tag, "onPartialResults")
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
        Log.d(tag, "onEvent")
    }

    /**
     * The start of speech is the cue for the dialog's ripple animation.
     */
    override fun onBeginningOfSpeech() {

        searchDialogListener?.speechStarted()
    }

    /**
     * Both end of speech and errors remove progress, so the indicator is cleared however
     * recognition stops.
     */
    override fun onEndOfSpeech() {
        audioSearchListener?.removeProgress()
        searchDialogListener?.speechFinished()
    }

    override fun onError(error: Int) {
        audioSearchListener?.removeProgress()
        searchDialogListener?.errorOccured()
    }

    /**
     * Only the first entry of the recognition list is used, both for display and for the search.
     */
    override fun onResults(resultsBundle: Bundle?) {
        val matches = resultsBundle?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)!!
        searchDialogListener?.showSearchedText(matches[0])

        // The handler posts to the current thread's looper. The one-second delay lets the dialog
        // show the recognized text before the search text is set.
        Handler().postDelayed({
            audioSearchListener?.setSearchText(matches[0])
        }, 1000)
    }


}
