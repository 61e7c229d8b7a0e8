/*
 * Shows the first onboarding choices. Each of three buttons sets an API base address through the
 * application and asks the host activity to navigate. Start and Tour pass the same address and
 * Demo passes a different one. Tour asks for navigation before setting the domain, while the other
 * two set the domain first.
 */
package com.ralnevan.acto.ui.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ralnevan.acto.databinding.OnboardingFirstFragmentBinding
import com.ralnevan.acto.util.advancedcontroller.AuthenticationBaseDeepFragment

class OnboardingWelcomeFragment : AuthenticationBaseDeepFragment() {

    private var mOnboardingListener: OnBoardingListener? = null
    private var mSetupDomainAPIListener: SetupDomainAPIListener? = null
    private var onBoardingBinding: OnboardingFirstFragmentBinding? = null

    private val binding: OnboardingFirstFragmentBinding
        get() = onBoardingBinding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hard casts: the host context must implement OnBoardingListener and the application must
        // implement SetupDomainAPIListener, or attaching throws ClassCastException.
        mOnboardingListener = context as OnBoardingListener
        mSetupDomainAPIListener = activity?.application as SetupDomainAPIListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        onBoardingBinding = OnboardingFirstFragmentBinding.inflate(inflater, container, false)

        // Each button is bound to one handler below; the handlers reach the host only through the
        // two listeners stored in onAttach.
        binding.startButton.setOnClickListener { onClickStart() }
        binding.tourButton.setOnClickListener { onClickTour() }
        binding.demoButton.setOnClickListener { onClickDemo() }
        return binding.root
    }

    private fun onClickStart() {
        mSetupDomainAPIListener?.setupDomain("https://api.service.example/")
        mOnboardingListener?.doGetStarted()
    }

    private fun onClickTour() {
        mOnboardingListener?.doTakeATour()
        mSetupDomainAPIListener?.setupDomain("https://api.service.example/")
    }

    private fun onClickDemo() {
        mSetupDomainAPIListener?.setupDomain("https://demoapi.service.example/")
        mOnboardingListener?.doGetStarted()
    }

    override fun onDestroyView() {
        // Cleared so the fragment keeps no reference to the destroyed view.
        onBoardingBinding = null
        super.onDestroyView()
    }

    companion object {

        /**
         * Ignores all four arguments and returns a new instance with no arguments bundle.
         */
        fun getInstance(
            imageRes: Int,
            iconRes: Int,
            titleRes: Int,
            contentRes: Int
        ): OnboardingWelcomeFragment =
            OnboardingWelcomeFragment()
    }

    /**
     * Callbacks the host activity implements; this fragment calls only doGetStarted and
     * doTakeATour.
     */
    interface OnBoardingListener {
        fun doGetStarted()
        fun domainEntered(domainString: String)
        fun backFromEmail()
        fun doTakeATour()
    }

    /**
     * Implemented by the Application, which receives the chosen base address as a string.
     */
    interface SetupDomainAPIListener {
        fun setupDomain(api: String)
    }
}
