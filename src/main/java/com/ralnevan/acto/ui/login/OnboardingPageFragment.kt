/*
 * Shows one page of the onboarding tour. getInstance packs four resource ids into the fragment's
 * arguments, and onCreateView reads them back to fill the image, icon, title and content of an
 * inflated view binding. The binding exists only between onCreateView and onDestroyView.
 */
package com.ralnevan.acto.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ralnevan.acto.databinding.OnboardingTourPageBinding
import com.ralnevan.acto.util.advancedcontroller.AuthenticationBaseDeepFragment

class OnboardingPageFragment : AuthenticationBaseDeepFragment() {

    private var bindingTourPage: OnboardingTourPageBinding? = null

    /**
     * Non-null accessor over bindingTourPage; it throws if used before onCreateView or after
     * onDestroyView.
     */
    private val binding: OnboardingTourPageBinding
        get() = bindingTourPage!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Arguments are expected from getInstance; with none set, the non-null assertions below
        // throw.
        val bundle = arguments

        bindingTourPage = OnboardingTourPageBinding.inflate(inflater, container, false)

        binding.onboardingImage.setImageResource(bundle?.getInt(IMAGE)!!)
        binding.icon.setImageResource(bundle!!.getInt(ICON))
        // Title and content hold string resource ids resolved through getString, while image and
        // icon hold drawable ids passed straight to the views.
        binding.title.text = getString(bundle.getInt(TITLE))
        binding.content.text = getString(bundle.getInt(CONTENT))

        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no reference to the destroyed view hierarchy.
        bindingTourPage = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Bundle keys shared by getInstance and onCreateView; both sides must use the same key for
         * each value.
         */
        var IMAGE = "image"
        var ICON = "icon"
        var TITLE = "title"
        var CONTENT = "content"

        fun getInstance(
            imageRes: Int,
            iconRes: Int,
            titleRes: Int,
            contentRes: Int
        ): OnboardingPageFragment {
            val bundle = Bundle()
            bundle.putInt(IMAGE, imageRes)
            bundle.putInt(ICON, iconRes)
            bundle.putInt(TITLE, titleRes)
            bundle.putInt(CONTENT, contentRes)
            val fragment = OnboardingPageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
