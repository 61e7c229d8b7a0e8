/*
 * Shows the settings screen as a vertical list of text rows and turns a tap on each row into
 * navigation, a dialog, a support session, a cache wipe or a logout. The row labels are built once
 * in onViewCreated, and the click handler in the nested adapter matches the tapped label against
 * the same localized strings, so the two must stay in step. While the view is set up, the fragment
 * also looks up the Zendesk user for the stored user name and keeps it in a lateinit field. The
 * help-center row later reads that field to push a profile update before opening the Zendesk
 * messaging screen. Lifecycle hooks report time spent on pause, capture the back key on resume and
 * drop the view binding on destroy.
 */
package com.ralnevan.acto.ui.setting

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.pedant.SweetAlert.SweetAlertDialog

import com.ralnevan.acto.R
import com.ralnevan.acto.application.ActoApplication
import com.ralnevan.acto.constants.GlobalConstants
import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.controllers.setting.AboutFragment
import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.api.SimpleCallbackObject
import com.ralnevan.acto.data.models.ActionContent_Helper
import com.ralnevan.acto.data.models.CollectionResource_Helper
import com.ralnevan.acto.data.models.Collection_Helper
import com.ralnevan.acto.data.models.Folder_Helper
import com.ralnevan.acto.data.models.ZendeskUserBaseObject
import com.ralnevan.acto.data.models.ZendeskUserCustomObject
import com.ralnevan.acto.data.models.ZendeskUserUpdateBaseObject
import com.ralnevan.acto.databinding.ItemSettingsMenuBinding
import com.ralnevan.acto.databinding.SettingsFragmentBinding
import com.ralnevan.acto.ui.action_pack_lesson_detail.IntercomSupportMainFragment
import com.ralnevan.acto.ui.main.OfflineFragment
import com.ralnevan.acto.util.advancedcontroller.BaseRootFragment
import com.ralnevan.acto.util.offline.FileUtil
import com.ralnevan.acto.util.view.SweetAlert
import com.ralnevan.acto.util.view.list.RecyclerViewItemDecoration
import com.ralnevan.acto.util.view.list.ScrollingLinearLayoutManager
import com.ralnevan.acto.viewmodel.SettingsViewModel

import java.util.ArrayList
import java.util.Locale

import zendesk.answerbot.AnswerBotEngine
import zendesk.chat.Chat
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine
import zendesk.chat.VisitorInfo
import zendesk.messaging.MessagingActivity
import zendesk.support.SupportEngine
import zendesk.support.guide.ViewArticleActivity

class SettingsFragment : BaseRootFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; other code reads it through binding.
     */
    private var bindingSettings: SettingsFragmentBinding? = null
    /**
     * Holds the raw permission text, and only the exact string "true" enables the clean-cache row
     * and its action.
     */
    internal var myResourcesPermission: String? = null
    /**
     * Set only when the Zendesk lookup returns at least one user. The help-center path checks
     * isInitialized before reading it, since reading an unset lateinit property throws.
     */
    private lateinit var  zendeskBaseUserObject:ZendeskUserBaseObject
    /**
     * Created on first access and scoped to this fragment through ViewModelProvider, so it
     * survives configuration changes together with the fragment.
     */
    internal val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(this).get(SettingsViewModel::class.java)
    }

    /**
     * Throws if used before onCreateView or after onDestroyView, because bindingSettings is null
     * there.
     */
    private val binding get() = bindingSettings!!
    override fun getToolbarTitle(): String {
        return getString(R.string.toolbar_settings)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingSettings = SettingsFragmentBinding.inflate(inflater, container, false)
        // The permission is read once per view creation, so a change takes effect only when the
        // view is recreated.
        myResourcesPermission = UserManagement.getUserMyResourcesPermission(requireActivity())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows are shown in the order they are added here. The click handler compares labels by
        // text, so a new row needs a matching branch there.
        val list = ArrayList<String>()
        list.add(getString(R.string.profile))
        list.add(getString(R.string.notifications))
        list.add(getString(R.string.app_language))
        list.add(getString(R.string.about))
        list.add(getString(R.string.help_center))
        list.add(getString(R.string.faqs))
        // The clean-cache row appears only if either feature check passes and the permission text
        // is exactly "true". For example, feature 145 present with permission "false" leaves it
        // out, giving seven rows instead of eight.
        if (UserManagement.isFeatureThere(127, requireActivity()) || UserManagement.isFeatureThere(
                145,
                requireActivity()
            )
        ) {
            if (myResourcesPermission == "true") {
                list.add(getString(R.string.clean_cache))
            }
        }
        // Log out is always the last row, after the optional clean-cache row.
        list.add(getString(R.string.pref_title_log_out))
        binding.settingMenuRecyclerView.layoutManager =
            ScrollingLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.settingMenuRecyclerView.addItemDecoration(
            RecyclerViewItemDecoration(
                resources.getDrawable(R.drawable.divider_line, null)
            )
        )
        // The adapter keeps a reference to this list, so the rows stay fixed for the life of this
        // view.
        binding.settingMenuRecyclerView.adapter = AdapterMenu(list)
        binding.settingMenuRecyclerView.setHasFixedSize(true)
        // A cache of 20 is larger than the at most eight rows, so rows scrolled off screen are
        // kept rather than rebound.
        binding.settingMenuRecyclerView.setItemViewCacheSize(20)


        // Looks up the Zendesk user by the stored user_name. The observer is tied to
        // viewLifecycleOwner, so it stops when the view is destroyed.
        viewModel.getZendeskUserList((UserManagement.getSharedPreferences(requireActivity())
            .getString("user_name","")!!)).observe(viewLifecycleOwner){
            // A null result or a zero count leaves zendeskBaseUserObject unset and keeps any
            // zendesk_user_id stored before. Otherwise the first user in the list is used, and its
            // id is saved for the later update call.
            if(it!=null && it.count > 0){
                zendeskBaseUserObject = it
                UserManagement.getSharedPreferences(requireActivity())
                    .edit().putString("zendesk_user_id",it.usersList[0].id).apply()
            }
        }
    }
    override fun onPause() {
        super.onPause()
        // Reports this page's time on each pause, fire-and-forget through SimpleCallbackObject,
        // then resets the counters so the next visit starts from zero.
        BackendManager.getInstance().postUserSession(activity,
            GlobalConstants.SETTINGS_PAGE_ID , "Settings page",timeSpent)
            .enqueue(SimpleCallbackObject())
        startTime = null
        timeSpent = 0
    }
    override fun onResume() {
        super.onResume()
        // The root view needs focus to receive key events through the listener below.
        requireView().isFocusableInTouchMode = true;
        requireView().requestFocus();
        requireView().setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    navigateToMainPackPage()
                    return@setOnKeyListener true
                }
            }
            false
        }
    }
    /**
     * Binds one text row per label and wires each row's click to the action chosen by comparing
     * its label.
     */
    inner class AdapterMenu(
        private var menuList: ArrayList<String>
    ) : RecyclerView.Adapter<AdapterMenu.ViewHolder>() {
        override fun getItemCount(): Int {
            return menuList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val menuName = menuList[position]
            holder.bindViews(menuName)
        }

        /**
         * Inflates a fresh item layout, and the ViewHolder binds it again from the root view.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemSettingsMenuBinding.inflate(
                LayoutInflater.from(
                    viewGroup.context
                ), viewGroup, false
            )
            return ViewHolder(binding.root)
        }

        inner class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            /**
             * Binds to the root view that is already inflated, so this binding and the one made in
             * onCreateViewHolder refer to the same views.
             */
            val binding: ItemSettingsMenuBinding = ItemSettingsMenuBinding.bind(itemView)

            @SuppressLint("ClickableViewAccessibility")
            fun bindViews(menuName: String) {
                binding.txtMenuName.text = menuName
                binding.itemMenuLayout.setOnClickListener {
                    // While offline, every row, including log out, is blocked and replaced by the
                    // offline screen.
                    if (isOnline()) {
                        if (menuName == getString(R.string.profile)) {
                            openFragment(ProfileFragment())
                        } else if (menuName == getString(R.string.notifications)) {
                            openFragment(NotificationPermissionFragment())
                        } else if (menuName == getString(R.string.app_language)) {
                            // The host applies the chosen language.
                            val languageDialog = LanguageSettingsFragment()
                            // The cast throws ClassCastException if the host activity does not
                            // implement SettingsInterface.DismissListener.
                            languageDialog.setListener(requireActivity() as SettingsInterface.DismissListener)
                            languageDialog.show(parentFragmentManager, "LanguageSettingsFragment")
                        } else if (menuName == getString(R.string.about)) {
                            openFragment(AboutFragment())
                        } else if (menuName == getString(R.string.help_center)) {

                            // The block runs each time the returned LiveData emits while the view
                            // is alive, and each run rebuilds the profile and opens the messaging
                            // screen.
                            viewModel.getUserObject(UserManagement.getUserID(requireActivity()))
                                .observe(viewLifecycleOwner) { user ->
                                    var userDetails =
                                        UserManagement.retrieveUserLocationDetails(requireActivity())
                                    var customObject = ZendeskUserCustomObject()
                                    customObject.userId = user.userID.toString()
                                    customObject.domainEnvironment = user.domainID.toString()
                                    customObject.domain = UserManagement.getDomainName(requireActivity())!!
                                    customObject.userFirstName = user.firstName
                                    customObject.lastName = user.lastName
                                    // Joins the names with two spaces, so first name A and last
                                    // name B give "A  B".
                                    customObject.userFullName =
                                        "${user.firstName}  ${user.lastName}"
                                    customObject.jobTitle = (UserManagement.getSharedPreferences(requireActivity())
                                        .getString("user_role", "")).toString()
                                    customObject.signedUp = (UserManagement.getSharedPreferences(requireActivity())
                                        .getString("sign_up_date", "")).toString()
                                    // Looks up the device language code, such as "en", in the
                                    // supported-language map. A code missing from the map gives
                                    // the text "null", because toString is called on the null
                                    // lookup result.
                                    customObject.languageOverride =
                                        UserManagement.getSupportedLanguageList()[Locale.getDefault().language].toString()
                                    customObject.country = userDetails.country_name
                                    customObject.region = userDetails.state
                                    customObject.city = userDetails.city
                                    customObject.countryCode = userDetails.country_code
                                    customObject.appVersion = "2.5.82"
                                    customObject.os = "Android"
                                    customObject.osVersion = Build.VERSION.SDK_INT.toString()
                                    customObject.device = Build.MODEL
                                    customObject.pushNotificationOptIn =
                                        user.push_notifications_opt_in.toString()
                                    customObject.browserLanguage =
                                        UserManagement.getSupportedLanguageList()[Locale.getDefault().language].toString()
                                    customObject.browser = ""
                                    customObject.browserVersion = ""
                                    // The Zendesk profile is only synced when a Zendesk user was found
                                    if (this@SettingsFragment::zendeskBaseUserObject.isInitialized) {
                                        // Replaces the custom fields of the first Zendesk user
                                        // found at view creation, then sends that user back under
                                        // the id saved in zendesk_user_id.
                                        zendeskBaseUserObject.usersList.get(0).zendeskUserCustomObject =
                                            customObject
                                        var userUpdateObject = ZendeskUserUpdateBaseObject()
                                        userUpdateObject.userObject = zendeskBaseUserObject.usersList.get(0)
                                        viewModel.updateZendeskUser(
                                            UserManagement.getSharedPreferences(requireActivity())
                                                .getString("zendesk_user_id", "")!!,
                                            userUpdateObject
                                        ).observe(viewLifecycleOwner) {

                                        }
                                    }
                                    // Turns off agent availability and the pre-chat form, so chat
                                    // opens without a form; the name and email come from the
                                    // visitor info set next.
                                    var chatConfig = ChatConfiguration.builder()
                                        .withAgentAvailabilityEnabled(false)
                                        .withPreChatFormEnabled(false)
                                        .build()
                                    // Sets the chat visitor from the stored user_full_name and
                                    // user_name, with user_name used as the email. The !! throws
                                    // if Chat has no providers.
                                    Chat.INSTANCE.providers()!!
                                        .profileProvider()
                                        .setVisitorInfo(
                                            VisitorInfo.builder()
                                                .withName(
                                                    UserManagement.getSharedPreferences(requireActivity())
                                                        .getString(
                                                            "user_full_name",
                                                            ""
                                                        )
                                                )
                                                .withEmail(
                                                    UserManagement.getSharedPreferences(requireActivity())
                                                        .getString("user_name",
                                                        "")
                                                ).build(),
                                            null
                                        )
                                    // Hides the contact-us button on article screens opened from
                                    // the messaging flow.
                                    val conversationConfig =
                                        ViewArticleActivity.builder().withContactUsButtonVisible(
                                            false
                                        ).config()
                                    SupportEngine.engine()
                                    // Opens messaging with Answer Bot listed first and Chat
                                    // second, passing the article and chat configurations.
                                    MessagingActivity.builder()
                                        .withBotLabelString("Acto Help Center")
                                        .withEngines(
                                            AnswerBotEngine.engine()!!,
                                            ChatEngine.engine()!!
                                        )
                                        .show(
                                            requireActivity(),
                                            conversationConfig,
                                            chatConfig
                                        )
                                }
                        } else if (menuName == getString(R.string.faqs)) {
                            openFragment(IntercomSupportMainFragment())
                        } else if (menuName == getString(R.string.clean_cache)) {
                            // Repeats the visibility checks from onViewCreated before touching
                            // stored data.
                            if (UserManagement.isFeatureThere(127, requireActivity()) ||
                                UserManagement.isFeatureThere(145, requireActivity())
                            ) {
                                if (myResourcesPermission == "true") {
                                    // Collects cached ids for collections, folders and the
                                    // resources in each, from the database opened through
                                    // BackendManager.
                                    val collectionIDs = Collection_Helper.getCachedCollectionIDs(
                                        BackendManager.getInstance().openDatabase()
                                    )
                                    val folderIDs = Folder_Helper.getCachedFolderIDs(
                                        BackendManager.getInstance().openDatabase()
                                    )
                                    val collectionActionContentIDs =
                                        CollectionResource_Helper.getCachedCollectionResourcesIDs(
                                            BackendManager.getInstance().openDatabase()
                                        )
                                    val folderActionContentIDs =
                                        ActionContent_Helper.getCachedFolderResourcesIDs(
                                            BackendManager.getInstance().openDatabase()
                                        )
                                    // Shows the nothing-to-delete warning only when all four id
                                    // lists are empty and both storage checks return true. Any
                                    // cached id or a false storage check leads to the confirm
                                    // dialog instead.
                                    if (collectionIDs.isEmpty() && folderIDs.isEmpty() && collectionActionContentIDs.isEmpty()
                                        && folderActionContentIDs.isEmpty() && FileUtil.checkCollectionStorage(
                                            activity
                                        ) && FileUtil.checkFolderStorage(activity)
                                    ) {
                                        SweetAlert.createSweetWarningMessage(
                                            activity,
                                            getString(R.string.user_error),
                                            getString(R.string.no_file_found_to_delete)
                                        )
                                            .setConfirmText(
                                                getString(R.string.ok)
                                            )
                                            .setConfirmClickListener { sDialog: SweetAlertDialog ->
                                                sDialog.dismiss()
                                            }
                                            .show()
                                    } else {
                                        // The cancel slot carries the OK label and runs
                                        // deleteAllCache after dismissing. The confirm slot
                                        // carries the Cancel label and only dismisses.
                                        SweetAlert.createInfoMessage(
                                            activity,
                                            getString(R.string.user_error),
                                            getString(R.string.clean_cache_alert_msg),
                                            R.drawable.svg_info
                                        )
                                            .setCancelText(
                                                resources.getString(
                                                    R.string.ok
                                                )
                                            ).setCancelClickListener {
                                                it.dismiss()
                                                viewModel.deleteAllCache(activity!!)
                                            }
                                            .setConfirmText(
                                                resources.getString(
                                                    R.string.cancel
                                                )
                                            )
                                            .setConfirmClickListener { sDialog: SweetAlertDialog ->
                                                sDialog.dismiss()
                                            }
                                            .show()
                                    }
                                }
                            }
                        } else if (menuName == getString(R.string.pref_title_log_out)) {
                            // Clears application data before the view model logs the user out. The
                            // activity must still be attached here, because of the !!.
                            ActoApplication.getInstance().clearApplicationData()
                            viewModel.logOutUser(activity!!)
                        }
                    } else {
                        // Passes the settings title to the offline screen through getInstance.
                        val f = OfflineFragment()
                        openFragment(
                            f.getInstance(resources.getString(R.string.toolbar_settings))
                        )
                    }
                }
            }
        }

        /**
         * Returns the position as the view type, so each row gets its own type and a holder is
         * never reused for a different position.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }

    override fun onDestroyView() {
        // Clearing before super.onDestroyView drops the view references, so binding cannot be used
        // after this point.
        bindingSettings = null
        super.onDestroyView()
    }

    /**
     * Shows an info dialog with no title, the given message, and an OK button that only dismisses
     * it.
     */
    internal fun showSuccessMessage(message: String) {
        SweetAlert.createSweetInfoMessage(
            activity,
            "",
            message
        )
            .setConfirmText(
                getString(R.string.ok)
            )
            .setConfirmClickListener { sDialog: SweetAlertDialog ->
                sDialog.dismiss()
            }.show()
    }

}
