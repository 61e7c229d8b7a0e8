/*
 * Shows a placeholder page with a sentence saying that the named page is offline, and takes over
 * the back navigation for it. The page name comes in through the fragment arguments written by
 * getInstance and is read back in onCreateView. The name then serves as both the info text and the
 * toolbar title. The hardware back key, caught by a key listener set up in onResume, and the
 * toolbar home button both run backClick. When isOnline() reports a connection, backClick just
 * pops the back stack. Otherwise it swaps the container's fragment for one of two feature screens,
 * chosen by the user's feature flags.
 */
package com.ralnevan.acto.ui.main

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.ralnevan.acto.R
import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.ui.action_pack.MyActionPackFragment
import com.ralnevan.acto.ui.my_resources.MyResourcesFragment
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment

class OfflineFragment : BaseDeepFragment() {

    @BindView(R.id.txtOfflineInfo)
    lateinit var txtOfflineInfo: TextView

    private var pageName: String? = null

    /**
     * Builds a fresh fragment and stores the name under "page_name", which is the key onCreateView
     * reads.
     */
    fun getInstance(pageName: String): OfflineFragment {
        val args = Bundle()
        args.putString("page_name", pageName)
        val fragment = OfflineFragment()
        fragment.arguments = args
        return fragment
    }

    /**
     * Returns null until onCreateView has read the argument.
     */
    override fun getToolbarTitle(): String? {
        return pageName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_offline, container, false)
        ButterKnife.bind(this, rootView)
        // requireArguments throws if the fragment was created without getInstance's Bundle. If the
        // key itself is missing, toString makes the text start with the word "null".
        pageName = requireArguments().getString("page_name")
        txtOfflineInfo.text = (pageName.toString() + " "
                + resources.getString(R.string.offline_info))
        return rootView
    }

    private fun backClick() {
        requireActivity().supportFragmentManager.findFragmentById(R.id.container)
        // When offline, MainActivity pops first and the else branch below then replaces the
        // container.
        if (!isOnline()) (activity as MainActivity).popBackStack(requireActivity().supportFragmentManager)
        if (isOnline()) requireActivity().supportFragmentManager.popBackStack() else {
            // Feature 127 or 145 chooses the resources screen, and any other flag set falls back
            // to the action pack screen.
            if (UserManagement.isFeatureThere(
                    127,
                    requireActivity()
                ) || UserManagement.isFeatureThere(
                    145,
                    requireActivity()
                )
            ) {
                val resourcesFragment = MyResourcesFragment()
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.container, resourcesFragment)
                    .commit()

            } else {
                val actionPackFragment = MyActionPackFragment()
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.container, actionPackFragment)
                    .commit()

            }
        }
    }

    override fun onResume() {
        super.onResume()
        /**
         * Intercept Back Button click
         */
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                //Pop Fragment
                backClick()
                return@setOnKeyListener true
            }
            // Any other key is left unconsumed so that normal dispatch continues.
            return@setOnKeyListener false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow gets the same handling as the hardware back key.
            android.R.id.home -> {
                backClick()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
