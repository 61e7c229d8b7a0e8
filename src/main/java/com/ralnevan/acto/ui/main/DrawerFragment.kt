/*
 * Builds the navigation drawer: an inner adapter renders eight icon and label rows, hides some
 * rows according to feature flags and permissions from UserManagement, and shows unread-count
 * badges read from shared preferences. The host activity must implement DrawerListener, because
 * onAttach casts it to that type. configureDrawer must be called after the view is bound. It wires
 * the row and logo click listeners, loads shared preferences and calls refreshDrawer, which
 * rebuilds the adapter and can reload the side logo.
 */
package com.ralnevan.acto.ui.main

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.ralnevan.acto.R
import com.ralnevan.acto.application.ActoApplication
import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.constants.UserManagement.getSharedPreferences
import com.ralnevan.acto.constants.UserManagement.getThemeColor
import com.ralnevan.acto.constants.UserManagement.getUserMyEventsPermission
import com.ralnevan.acto.constants.UserManagement.getUserMyResourcesPermission
import com.ralnevan.acto.constants.UserManagement.isFeatureThere
import com.bumptech.glide.Glide

class DrawerFragment : Fragment() {
    @BindView(R.id.drawer_list)
    lateinit var mDrawerListView: ListView

    @BindView(R.id.drawer_logo)
    lateinit var mImageView: ImageView
    private var mDrawerLayout: DrawerLayout? = null
    /**
     * Set in onAttach; row and logo taps are forwarded through it.
     */
    private var mListener: DrawerListener? = null
    /**
     * Stays null until configureDrawer runs; row 1 reads it with !!, and a resulting exception
     * would be caught by getView's try block.
     */
    internal var sharedPreferences: SharedPreferences? = null
    /**
     * icons and labelRes are parallel arrays indexed by row position, and getCount returns
     * labelRes.size (8). Their order must match the hard-coded positions 0 to 6 in getView's when.
     * Position 7 has no branch, so it is always shown with no badge.
     */
    internal var icons = intArrayOf(R.drawable.svg_custom_home, R.drawable.svg_action_pack_icon,
            R.drawable.svg_my_resources, R.drawable.ic_coaching, R.drawable.svg_my_events, R.drawable.svg_notifications,
            R.drawable.svg_message, R.drawable.svg_setting)
    internal var labelRes = intArrayOf(R.string.home, R.string.learn, R.string.my_resources2, R.string.coach,
            R.string.my_events, R.string.notifications, R.string.messages, R.string.toolbar_settings)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The `as` cast throws ClassCastException if the host activity does not implement
        // DrawerListener.
        mListener = requireActivity() as DrawerListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.drawer_menu, container, false)
        // Binding also connects the @OnClick handler on log_out to logOut.
        ButterKnife.bind(this, view)
        return view
    }

    @OnClick(R.id.log_out)
    fun logOut() {
        ActoApplication.getInstance().clearApplicationData()
    }

    /**
     * Requires an attached fragment, because requireActivity throws otherwise, and a created view,
     * because the list and logo fields are read here.
     */
    fun configureDrawer(drawerLayout: DrawerLayout) {
        mDrawerLayout = drawerLayout
        // Hidden rows still occupy their positions, so the position passed on always equals the
        // index into labelRes and icons.
        mDrawerListView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ -> mListener?.onDrawerItemSelected(position, mDrawerListView) }
        mImageView.setOnClickListener {
            // The logo forwards clicks only under feature 185, the same flag that controls whether
            // row 0 is shown.
            if(UserManagement.isFeatureThere(185, requireActivity())){
                mListener?.onDrawerLogoClicked()
            }
        }
        sharedPreferences = getSharedPreferences(requireActivity())
        refreshDrawer(true)
    }

    fun refreshDrawer(isNewDomainTheme: Boolean) {
        // When the fragment is detached, the call does nothing, which keeps requireActivity from
        // throwing.
        if(isAdded) {
            val context = requireActivity()
            // A fresh adapter makes every row be rebuilt, so changed flags and unread counts are
            // read again.
            mDrawerListView.adapter = DrawerAdapter(context)
            // When false, the logo is not reloaded and the current image is kept.
            if(isNewDomainTheme) {
                val url = getSharedPreferences(context).getString("sidenav_logo_url", "")
                Glide.with(requireActivity()).load(url).fitCenter().into(mImageView)
            }
        }
    }

    interface DrawerListener {
        fun onDrawerItemSelected(position: Int, listView: ListView)
        fun showToolTip()
        fun onDrawerLogoClicked()
    }

    /**
     * No backing list is passed to ArrayAdapter; getCount supplies the row count and getView
     * builds each row from labelRes and icons.
     */
    private inner class DrawerAdapter(context: Context) : ArrayAdapter<String>(context, R.layout.item_nav) {

        override fun getCount(): Int {
            return labelRes.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            // convertView is ignored and a new row is inflated every time, so a GONE visibility or
            // zeroed padding set on one row can never carry over to another row.
            val child = LayoutInflater.from(requireActivity()).inflate(R.layout.item_nav, parent, false)

            val mNavItemLayout = child.findViewById<LinearLayout>(R.id.drawer_relative_layout)
            val title = child.findViewById<TextView>(R.id.title)
            val counter = child.findViewById<TextView>(R.id.counter)
            val icon = child.findViewById<ImageView>(R.id.icon)
            title.text = getString(labelRes[position])
            icon.setImageResource(icons[position])
            val context = this@DrawerFragment.requireActivity()
            // Both permissions come back as strings and are compared against "true".
            val permission = getUserMyResourcesPermission(context)
            val eventsPermission = getUserMyEventsPermission(context)

            try {
                // The counts are stored as strings. A non-numeric value makes Integer.valueOf
                // throw, the catch skips the whole when block, and the row keeps its inflated
                // defaults.
                val notifCount = Integer.valueOf(getSharedPreferences(context).getString("non_viewed_notifications", "0")!!)
                val msgCount = Integer.valueOf(getSharedPreferences(context).getString("non_viewed_messages", "0")!!)
                val coachCount = Integer.valueOf(getSharedPreferences(context).getString("non_viewed_coaching", "0")!!)

                // Entries whose feature is disabled are collapsed instead of removed
                when (position){
                    // A disabled row is collapsed by hiding its title, icon and counter and
                    // zeroing its padding, so it takes almost no height while keeping its
                    // position.
                    0->{
                        if (isFeatureThere(185, context)) {
                            title.visibility = View.VISIBLE
                            icon.visibility = View.VISIBLE
                        } else {
                            title.visibility = View.GONE
                            icon.visibility = View.GONE
                            counter.visibility = View.GONE
                            mNavItemLayout.setPadding(0, 0, 0, 0)
                        }
                    }
                    1 -> {
                        // Unlike the other counts, this one is read as an Int, and it is read
                        // through the field rather than a fresh preferences lookup.
                        val todayCount: Int = sharedPreferences!!.getInt("today_actions", 0)
                        if (todayCount > 0) {
                            counter.visibility = View.VISIBLE
                            // This assumes the counter background is a GradientDrawable. Any other
                            // drawable makes the cast throw, and the catch leaves the row without
                            // its badge.
                            val circleDrawable = counter.background as GradientDrawable
                            circleDrawable.setColor(getThemeColor(context))
                            counter.text = todayCount.toString()
                        }
                    }
                    2 -> {
                        // && binds tighter than ||, so the test reads as 127 || (145 && permission
                        // == "true"). For example, with 127 absent, 145 present and permission
                        // "false", the row is hidden.
                        if (isFeatureThere(127, context) || isFeatureThere(145, context) && permission == "true") {
                            title.visibility = View.VISIBLE
                            icon.visibility = View.VISIBLE
                        } else {
                            title.visibility = View.GONE
                            icon.visibility = View.GONE
                            counter.visibility = View.GONE
                            mNavItemLayout.setPadding(0, 0, 0, 0)
                        }
                    }
                    3->{
                        if (isFeatureThere(171, context)) {
                            title.visibility = View.VISIBLE
                            icon.visibility = View.VISIBLE
                            // The coaching badge appears only when the feature is present and the
                            // count is above zero; otherwise the counter keeps its layout-defined
                            // visibility.
                            if (coachCount > 0) {
                                counter.visibility = View.VISIBLE
                                val circleDrawable = counter.background as GradientDrawable
                                circleDrawable.setColor(getThemeColor(context))
                                counter.text = coachCount.toString()
                            }
                        } else {
                            title.visibility = View.GONE
                            icon.visibility = View.GONE
                            counter.visibility = View.GONE
                            mNavItemLayout.setPadding(0, 0, 0, 0)
                        }
                    }
                    4->{
                        // The row is shown only when feature 138 is present and eventsPermission
                        // equals "true".
                        if ((isFeatureThere(138, context) ||
                                isFeatureThere(138, context)) && eventsPermission == "true") {
                            title.visibility = View.VISIBLE
                            icon.visibility = View.VISIBLE
                        } else {
                            title.visibility = View.GONE
                            icon.visibility = View.GONE
                            counter.visibility = View.GONE
                            mNavItemLayout.setPadding(0, 0, 0, 0)
                        }
                    }
                    5->{
                        // Rows 5 and 6 are never hidden; only their badges depend on whether the
                        // count is above zero.
                        if (notifCount > 0) {
                            counter.visibility = View.VISIBLE
                            val circleDrawable = counter.background as GradientDrawable
                            circleDrawable.setColor(getThemeColor(context))
                            counter.text = notifCount.toString()
                        }
                    }
                    6->{
                        if (msgCount > 0) {
                            counter.visibility = View.VISIBLE
                            val circleDrawable = counter.background as GradientDrawable
                            circleDrawable.setColor(getThemeColor(context))
                            counter.text = msgCount.toString()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return child
        }
    }
}
