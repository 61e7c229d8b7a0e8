/*
 * Shows an About screen as a vertical list of three rows: privacy policy, terms and conditions,
 * and rate the app. onCreateView inflates the view binding and caches the RecyclerView.
 * onViewCreated fills the row titles and attaches the inner AdapterMenu. When a row is tapped
 * while online, it opens a web page or the app market; when offline, it opens OfflineFragment
 * instead. onPause posts the inherited timeSpent as a session record and resets the timer, and
 * onDestroyView releases the adapter and the binding.
 */
package com.ralnevan.acto.controllers.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnevan.acto.R
import com.ralnevan.acto.constants.GlobalConstants
import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.api.SimpleCallbackObject
import com.ralnevan.acto.data.models.ActionContent
import com.ralnevan.acto.databinding.ItemSettingsMenuBinding
import com.ralnevan.acto.databinding.SettingsFragmentBinding
import com.ralnevan.acto.ui.action_pack_lesson_detail.GeneralWebFragment
import com.ralnevan.acto.ui.main.OfflineFragment
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment
import com.ralnevan.acto.util.view.AppRater
import com.ralnevan.acto.util.view.list.ScrollingLinearLayoutManager

class AboutFragment : BaseDeepFragment() {

    /**
     * Set only between onCreateView and onDestroyView, so the binding getter below throws if it is
     * read outside that window.
     */
    private var bindingAboutFragment: SettingsFragmentBinding? = null
    private val binding get() = bindingAboutFragment!!

    //region UI Components
    lateinit var settingMenuRecyclerView: RecyclerView
    //endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        bindingAboutFragment = SettingsFragmentBinding.inflate(inflater, container, false)
        // lateinit, so it must be assigned here before onViewCreated or onDestroyView reads it, or
        // those calls throw.
        settingMenuRecyclerView = binding.settingMenuRecyclerView
        showActionBar()
        return binding.root
    }//end onCreateView

    override fun getToolbarTitle(): String {
        return getString(R.string.about)
    }//end getToolBarTitle

    override fun onDestroyView() {
        // The adapter is an inner class that holds this fragment, so it is detached before the
        // binding is dropped.
        settingMenuRecyclerView.adapter = null
        bindingAboutFragment = null
        super.onDestroyView()
    }//end onDestroyView


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //region Set Menu

        //Fill Menu
        val menuList = arrayListOf<String>()
        // The row order is the contract with the click handler, which maps position 0, 1 and 2 to
        // these three entries, so reordering or inserting rows here must be matched there.
        menuList.add(getString(R.string.privacy_policy))
        menuList.add(getString(R.string.terms_conditions))
        menuList.add(getString(R.string.pref_title_rate_the_app))

        //Set Layout Manager && Adapter
        settingMenuRecyclerView.layoutManager = ScrollingLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        settingMenuRecyclerView.adapter = AdapterMenu(menuList)
        settingMenuRecyclerView.setHasFixedSize(true)
        // Keeps up to 20 offscreen rows without rebinding, which covers the whole three-row list.
        settingMenuRecyclerView.setItemViewCacheSize(20)
        //endregion
    }//EnD onViewCreated

    override fun onPause() {
        super.onPause()
        // Runs on every pause and reports the time counted in the inherited timeSpent. The request
        // is enqueued asynchronously, and its result is handled only by SimpleCallbackObject.
        BackendManager.getInstance()
                .postUserSession(activity, GlobalConstants.ABOUT_PAGE_ID,
                        "About page", timeSpent)
            .enqueue(SimpleCallbackObject())
        // Clearing the inherited timer state means the next visit counts from zero rather than
        // adding to this one.
        startTime = null
        timeSpent = 0
    }//end onPause

    //region Inner Adapter Class
    inner class AdapterMenu(private val menuList: ArrayList<String>): RecyclerView.Adapter<AdapterMenu.ViewHolder>() {
        override fun getItemCount(): Int { return menuList.size }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) { holder.bindViews(menuList[position]) }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
            val menuItemView = ItemSettingsMenuBinding.inflate(LayoutInflater.from(viewGroup.context),
                    viewGroup, false).root
            return ViewHolder(menuItemView)
        }//End onCreateViewHolder

        /**
         * Returning the position gives each row its own view type, so a row's view is never reused
         * for a different position.
         */
        override fun getItemViewType(position: Int): Int { return position }

        //region Inner View Holder
        inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
            private val bindingViewHolder = ItemSettingsMenuBinding.bind(itemView)

            fun bindViews(menuName: String) {
                bindingViewHolder.txtMenuName.text = menuName

                // Re-registered on every bind, replacing any earlier listener on the same view.
                bindingViewHolder.itemMenuLayout.setOnClickListener {

                    val actionContent = ActionContent()

                    // Connectivity is checked when the row is tapped, not when it is bound.
                    if(isOnline()) {

                        // Uses the holder's current position at click time, which indexes the same
                        // entry as menuList, for example 2 for the rate-the-app row.
                        when(position) {

                            0 -> {
                                actionContent.setContentUrl("https://vendor.example/site/privacy")
                                actionContent.setContentName(getString(R.string.privacy_policy))
                                openFragment(GeneralWebFragment.getInstance(actionContent, false))
                            }//end case 0

                            1 -> {

                                actionContent.setContentUrl("https://vendor.example/site/terms")
                                actionContent.setContentName(getString(R.string.terms_conditions))
                                openFragment(GeneralWebFragment.getInstance(actionContent, false))
                            }//end case 1

                            // The !! on context and activity throw if the fragment has been
                            // detached by the time the tap is handled.
                            2 -> AppRater.initializeInstance(context!!, R.string.app_name)!!
                                    .launchMarket(activity!!)//end case 2

                        }//end when

                    }else{
                        val fragment = OfflineFragment()

                        // The offline screen is given the settings toolbar title, not the About
                        // title.
                        openFragment(fragment.getInstance(resources.getString(R.string.toolbar_settings)))
                    }

                }//end click
            }//end bind views
        }
        //endregion
    }
    //endregion
}//EnD class
