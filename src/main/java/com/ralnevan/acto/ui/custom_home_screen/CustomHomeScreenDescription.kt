/*
 * Shows a dialog with a custom home-screen button's description, a next button styled like that
 * button, and a close button. setListener must be called before the view is created, because
 * onCreateView reads the stored button to fill the text, colors, label and shape. With no button
 * stored, the description is empty, the colors fall back to gray and white, and the label uses the
 * string resource. Next dismisses the dialog and then passes the stored button to the listener's
 * navigateToNextScreen, while close only dismisses. onStart sizes the window, and onDestroyView
 * releases the binding.
 */
package com.ralnevan.acto.ui.custom_home_screen

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.ralnevan.acto.R
import com.ralnevan.acto.data.models.CustomHomeScreenButton
import com.ralnevan.acto.databinding.FragmentCustomHomeDescriptionBinding
import com.ralnevan.acto.util.advancedcontroller.BaseDialogFragment

class CustomHomeScreenDescription : BaseDialogFragment() {
    private var bindingCustomHomeScreenDescription: FragmentCustomHomeDescriptionBinding? = null
    private val binding get() = bindingCustomHomeScreenDescription!!
    private var listener: CustomInterface? = null
    private var customHomeScreenButton: CustomHomeScreenButton? = null

    override fun onStart() {
        super.onStart()
        dialog?.window?.setWindowAnimations(R.style.PopDialogTheme)
        // The width is 90% of the screen: on a 1080-pixel-wide display, 1080 * 0.90 = 972.
        val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
        val height = (resources.displayMetrics.heightPixels * 0.90).toInt()
        val wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT
        // The width is fixed and the height follows the content.
        dialog?.window?.setLayout(width, wrapContent)
        if (wrapContent == height) {
            dialog?.window?.setLayout(width, height)
        }
    }

    /**
     * Both values are kept only in fields, and they are read when the view is created and when
     * next is tapped.
     */
    fun setListener(listener: CustomInterface, customHomeScreenButton: CustomHomeScreenButton) {
        this.listener = listener
        this.customHomeScreenButton = customHomeScreenButton
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingCustomHomeScreenDescription = FragmentCustomHomeDescriptionBinding.inflate(inflater, container, false)
        // Orientation is left to the system while the dialog is shown.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // Window features must be requested before the dialog's content is set, which is why this
        // happens while the view is still being created.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        with(binding) {
            txtDescription.text = customHomeScreenButton?.description
            // Same rule as the list cells: only a non-blank value of trimmed length 7 is parsed,
            // and runCatching turns any parse failure into gray.
            btnNext.setBackgroundColor(
                if (customHomeScreenButton?.backgorundColor?.isNotBlank() == true && customHomeScreenButton?.backgorundColor?.trim()?.length == 7) runCatching { Color.parseColor(
                    customHomeScreenButton?.backgorundColor
                ) }.getOrDefault(Color.GRAY) else Color.GRAY
            )
            // Text color falls back to white under the same length rule, and any parse failure
            // also gives white.
            btnNext.setTextColor(
                if (customHomeScreenButton?.textColor?.isNotBlank() == true && customHomeScreenButton?.textColor?.trim()?.length == 7)
                    runCatching { Color.parseColor(customHomeScreenButton?.textColor) }.getOrDefault(Color.WHITE)
                else Color.WHITE
            )
            btnNext.text =
                if (customHomeScreenButton?.label?.isNotBlank() == true) customHomeScreenButton?.label.toString()
                else btnNext.context.getString(R.string.custom_button)

            // 1 = square, 2 = round, 3 = hive
            btnNextLayout.setBackgroundResource(
                when(customHomeScreenButton?.buttonTypeId){
                    1 -> R.drawable.bg_custom_square
                    2 -> R.drawable.bg_custom_round
                    3 -> R.drawable.bg_custom_hive
                    else -> R.drawable.bg_custom_square
                }
            )

            btnNext.setOnClickListener {
                // The dialog is dismissed first, so navigation starts after the dialog has begun
                // to close.
                dismiss()
                listener?.navigateToNextScreen(customHomeScreenButton!!)
            }
            btnClose.setOnClickListener {
                dismiss()
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is cleared before super, and any later use of binding throws because of the
        // !! in its getter.
        bindingCustomHomeScreenDescription = null
        super.onDestroyView()
    }
}
