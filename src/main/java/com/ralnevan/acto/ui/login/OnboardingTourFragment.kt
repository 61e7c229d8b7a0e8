/*
 * Runs the onboarding tour in a ViewPager: three OnboardingPageFragment pages built from parallel
 * resource arrays, followed by a DomainFragment as the last page. onCreateView builds the fragment
 * list first, then creates the adapter that reads it, and then wires a circle page indicator and a
 * skip button to the pager. A page change listener hides the skip button and indicator on the last
 * page and shows them on every other page. onDestroyView detaches the listener and drops the view
 * references.
 */
package com.ralnevan.acto.ui.login

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.ralnevan.acto.R
import com.ralnevan.acto.databinding.OnboardingTourBinding
import com.ralnevan.acto.util.advancedcontroller.AuthenticationBaseDeepFragment
import com.viewpagerindicator.CirclePageIndicator

/**
 * Onboarding Fragment
 */
class OnboardingTourFragment : AuthenticationBaseDeepFragment() {
    // Jumps past the tour pages; the pager clamps to the last page
    private val onClickSkipButton = View.OnClickListener {
        mViewPager?.setCurrentItem(4, true)
    }
    private var bindingTourFragment: OnboardingTourBinding? = null
    private var mPagerAdapter: IntroPagerAdapter? = null
    private var mViewPager: ViewPager? = null
    /**
     * Compares the selected position with the last index of mFragments; with 4 entries, position 3
     * hides both controls and positions 0 to 2 show them again.
     */
    private val onPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            if (skipButton != null) skipButton!!.visibility =
                if (position == mFragments!!.size - 1) View.GONE else View.VISIBLE
            if (titleIndicator != null) titleIndicator!!.visibility =
                if (position == mFragments!!.size - 1) View.GONE else View.VISIBLE
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }
    /**
     * images, titles, icons and contents are parallel arrays indexed together; initFragments walks
     * titles.indices, so every other array needs at least as many entries as titles.
     */
    private val images = intArrayOf(
        R.drawable.onboarding_android_phone_1,
        R.drawable.onboarding_android_phone_2,
        R.drawable.onboarding_android_phone_3
    )
    private val titles = intArrayOf(
        R.string.onboarding_title_1,
        R.string.onboarding_title_2,
        R.string.onboarding_title_3
    )
    private val icons = intArrayOf(
        R.drawable.onboarding_icon_1,
        R.drawable.onboarding_icon_2,
        R.drawable.onboarding_icon_3
    )
    private val contents = intArrayOf(
        R.string.onboarding_content_1,
        R.string.onboarding_content_2,
        R.string.onboarding_content_3
    )
    /**
     * View references set in onCreateView and nulled in onDestroyView; the page listener
     * null-checks them before use.
     */
    internal var skipButton: Button? = null
    internal var titleIndicator: CirclePageIndicator? = null
    internal var mFragments: ArrayList<Fragment>? = null

    private val binding: OnboardingTourBinding
        get() = bindingTourFragment!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingTourFragment = OnboardingTourBinding.inflate(inflater, container, false)

        mViewPager = binding.pager

        // Must run before the adapter is attached, because getCount and getItem dereference
        // mFragments with !!.
        initFragments()
        // childFragmentManager makes the pages children of this fragment, so they follow its
        // lifecycle.
        mPagerAdapter = IntroPagerAdapter(childFragmentManager)
        mViewPager?.adapter = mPagerAdapter
        titleIndicator = binding.indicator
        titleIndicator?.setFillColor(Color.parseColor("#14988B"))
        titleIndicator?.setPageColor(Color.parseColor("#3F3F3F"))
        titleIndicator?.radius = 4f
        titleIndicator?.strokeWidth = 0f
        // Binds the indicator to the pager, so it follows the current page.
        titleIndicator?.setViewPager(mViewPager)
        skipButton = binding.skipButton
        skipButton?.setOnClickListener(onClickSkipButton)
        mViewPager?.addOnPageChangeListener(onPageChangeListener)
        return binding.root
    }

    private fun initFragments() {
        // Initial capacity 4 fits the three tour pages plus the domain page.
        mFragments = ArrayList<Fragment>(4)
        val fragments = titles.indices
            .map { i ->
                OnboardingPageFragment.getInstance(
                    images[i],
                    icons[i],
                    titles[i],
                    contents[i]
                )
            }

        fragments.forEach {
            mFragments?.add(it)
        }


        // Appended last, so it sits at the index where the page listener hides the skip button and
        // indicator.
        val fragment = DomainFragment()
        mFragments?.add(fragment)
    }

    override fun onDestroyView() {
        // Removed before the pager reference is dropped, so a pager from an old view never calls
        // back into this fragment.
        mViewPager?.removeOnPageChangeListener(onPageChangeListener)
        mViewPager = null
        skipButton = null
        titleIndicator = null
        bindingTourFragment = null
        super.onDestroyView()
    }

    /**
     * The [FragmentPagerAdapter] that shows the onboarding pages, instances of
     * [OnboardingPageFragment], followed by a [DomainFragment].
     */
    inner class IntroPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Returns a prebuilt instance by position. FragmentPagerAdapter calls this only when no
         * fragment for the position is already attached, and BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
         * resumes just the visible page.
         */
        override fun getItem(position: Int): Fragment {
            return mFragments!![position]
        }

        override fun getCount(): Int {
            // The page count is the size of the list built by initFragments, four entries here.
            return mFragments!!.size
        }
    }
}
