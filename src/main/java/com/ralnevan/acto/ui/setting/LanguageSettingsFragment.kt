/*
 * Shows a dialog for choosing the app language from ten fixed languages, each drawn as a radio
 * button. selectedPosition is the shared state: it starts at the stored language's index, row
 * clicks in the adapter change it, and the confirm button reads it. It is an index into both the
 * key array and the adapter rows. Both follow the insertion order of one LinkedHashMap, so
 * position 3 is always "hi"/Hindi. On confirm, the code is saved locally and the dialog is
 * dismissed. Then the dismiss listener gets the code, and the view model is asked to update the
 * user's language on the server.
 */
package com.ralnevan.acto.ui.setting

import android.content.pm.ActivityInfo
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnevan.acto.R
import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.databinding.FragmentLanguagesBinding
import com.ralnevan.acto.databinding.ItemLanguageBinding
import com.ralnevan.acto.util.view.list.RecyclerViewItemDecoration
import com.ralnevan.acto.viewmodel.SettingsViewModel

class LanguageSettingsFragment : DialogFragment(), SettingsInterface.LanguageInterface {

    /**
     * Index of the checked language. The default of 0 is the first map entry, "en".
     */
    internal var selectedPosition = 0

    private var dismissListener: SettingsInterface.DismissListener? = null

    private var bindingLanguageSettings: FragmentLanguagesBinding? = null

    private val binding get() = bindingLanguageSettings!!

    private val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(this).get(SettingsViewModel::class.java)
    }

    /**
     * Without a listener, confirming still saves the language, but no caller is told.
     */
    fun setListener(dismissListener: SettingsInterface.DismissListener) {
        this.dismissListener = dismissListener
    }

    override fun onStart() {
        super.onStart()

        // safety check
        dialog?.let {
            dialog?.window?.setWindowAnimations(R.style.PopDialogTheme)

            // Sizes the dialog to 90% of the screen each way. For example, a 1080×2340 px display
            // gives 972×2106.
            val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
            val height = (resources.displayMetrics.heightPixels * 0.90).toInt()
            it.window?.setLayout(width, height)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        bindingLanguageSettings = FragmentLanguagesBinding.inflate(inflater, container, false)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // Window.requestFeature must run before the window content is set, which is why it is
        // called here rather than later.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val languagesList = binding.listViewLanguages
        val btnConfirm = binding.btnConfirm
        val btnCancel = binding.btnCancel

        (btnConfirm.background as LayerDrawable).apply {
            val gradientDrawable = getDrawable(0) as GradientDrawable
            gradientDrawable.setColor(UserManagement.getThemeColor(btnConfirm.context))
        }
        (btnCancel.background as LayerDrawable).apply {
            val gradientDrawable = getDrawable(0) as GradientDrawable
            gradientDrawable.setColor(UserManagement.getThemeColor(btnCancel.context))
        }

        // Setting custom language list.
        val languageMap: LinkedHashMap<String, String> = LinkedHashMap()
        // Insertion order fixes each language's position: en 0, fr 1, es 2, hi 3, pt 4, de 5, zh
        // 6, it 7, ja 8, ru 9.
        languageMap["en"] = "English"
        languageMap["fr"] = "French"
        languageMap["es"] = "Spanish"
        languageMap["hi"] = "Hindi"
        languageMap["pt"] = "Portuguese"
        languageMap["de"] = "German"
        languageMap["zh"] = "Chinese"
        languageMap["it"] = "Italian"
        languageMap["ja"] = "Japanese"
        languageMap["ru"] = "Russian"

        // This array lines up with the adapter rows because both come from the same map order.
        val languageCodeList = languageMap.keys.toTypedArray()
        // Getting user selected app language code.
        val appLanguageCode = UserManagement.getAppLanguageCode(activity)
        // A stored code that is not in the list falls back to index 0, English.
        selectedPosition = findLanguageCodeIndex(languageCodeList, appLanguageCode!!)

        languagesList.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = true
            layoutManager = LinearLayoutManager(this@LanguageSettingsFragment.context, LinearLayoutManager.VERTICAL, false)

            addItemDecoration(RecyclerViewItemDecoration(this@LanguageSettingsFragment.resources.getDrawable(R.drawable.divider_line, null)))
            adapter = LanguagesAdapter(languageMap)
        }
        btnConfirm.setOnClickListener {
            val selectedLanguageCode = languageCodeList[selectedPosition]

            UserManagement.setAppLanguageCode(activity, selectedLanguageCode)

            // Dismisses before notifying the listener and calling the view model, so the dialog is
            // already closing when the language change spreads.
            dismiss()
            dismissListener?.updateAppLanguage(selectedLanguageCode)
            // The server gets a one-based number next to the code. For example, French at index 1
            // is sent as 2 with "fr".
            viewModel.updateUserLanguage(this, selectedPosition + 1,
                    UserManagement.retrieveUserProfile(requireActivity()).userID, selectedLanguageCode)
            showUpdateLanguage(selectedLanguageCode)
        }
        btnCancel.setOnClickListener { dismiss() }
    }

    override fun onResponseFailure(t: Throwable) {
        Toast.makeText(activity, t.message, Toast.LENGTH_LONG).show()
    }

    override fun showUpdateLanguage(languageCode: String) {
    }

    /* - RecyclerView ViewHolder and Adapter Details
    -------------------------------------------------- */
    inner class LanguagesAdapter(private val languageMap: LinkedHashMap<String, String>) :
            RecyclerView.Adapter<LanguagesAdapter.ViewHolder>() {

        /* - Creating Views
        -------------------- */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val bindingItemLanguage = ItemLanguageBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return ViewHolder(bindingItemLanguage.root)
        }

        /* - Binding Data to the Views
        ------------------------------ */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Rebuilds the values array on every bind. The position indexes it the same way it
            // indexes languageCodeList.
            val languageName = languageMap.values.toTypedArray()[position]
            holder.bindViews(languageName, position)
        }

        /* - Setting Number of Items
        ------------------------------ */
        override fun getItemCount(): Int = languageMap.size

        /* - View Holder Class to Declare UI Elements
        ---------------------------------------------- */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            /* - Variable Declaration
            --------------------------- */
            private val bindingViewHolder: ItemLanguageBinding = ItemLanguageBinding.bind(v)

            /* - Bind Views
            --------------- */
            fun bindViews(name: String, position: Int) {
                val radioBtnLanguage = bindingViewHolder.radioBtnLanguage
                radioBtnLanguage.text = name
                // Only the row whose position equals selectedPosition is checked, which keeps a
                // single selection across recycled rows.
                radioBtnLanguage.isChecked = (selectedPosition == position)
                // The tag stores the row position so the click listener can read it without the
                // holder.
                radioBtnLanguage.tag = position
                radioBtnLanguage.setOnClickListener { view ->
                    selectedPosition = view.tag as Int
                    // Rebinds every row, so the previously checked button is cleared and the new
                    // one is checked.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onDestroyView() {
        bindingLanguageSettings = null
        super.onDestroyView()
    }

    companion object {

        /**
         * Linear search that returns the first matching index, or 0 when nothing matches. For
         * example, "ja" gives 8 and "ko" gives 0.
         */
        fun findLanguageCodeIndex(languageCodes: Array<String>, languageCode: String): Int {
            for (i in languageCodes.indices) {
                if (languageCodes[i] == languageCode) {
                    return i
                }
            }

            return 0
        }
    }
}
