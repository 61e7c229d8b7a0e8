/*
 * Shows the first login step, where the user types an email or picks an alternative sign-in
 * button, and forwards each choice to the host activity through
 * LoginEmailPWDFragment.LoginListener. The external-user flag goes from getInstance through the
 * fragment arguments into onCreateView, and initUI uses it to decide which alternative buttons
 * appear. initUI first sends the user to onboarding when no logo is stored, then themes the screen
 * and wires the listeners. The keyboard Send action and the Next button feed the same email path.
 */
package com.ralnevan.acto.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.ralnevan.acto.R
import com.ralnevan.acto.application.ActoApplication
import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.databinding.LoginEmailBinding
import com.ralnevan.acto.util.advancedcontroller.AuthenticationBaseDeepFragment
import com.bumptech.glide.Glide

class LoginEmailFragment : AuthenticationBaseDeepFragment(), TextView.OnEditorActionListener {

    /**
     * Read from the arguments in onCreateView; when true, the alternative sign-in buttons and flOr
     * are all hidden, whatever features are enabled.
     */
    private var isExternalUser = false
    /**
     * Set in onAttach; the safe calls below do nothing while it is null.
     */
    private var mListener: LoginEmailPWDFragment.LoginListener? = null
    lateinit var mView: View
    private var bindingLoginEmail: LoginEmailBinding? = null
    /**
     * Throws if used outside the span from onCreateView to onDestroyView, because the backing
     * field is null then.
     */
    private val binding get() = bindingLoginEmail!!

    companion object {
        /**
         * The key must match the one read in onCreateView; a fragment built without this factory
         * has no arguments, so requireArguments throws there.
         */
        fun getInstance(isExternalUser: Boolean): LoginEmailFragment {
            val f = LoginEmailFragment()
            val args = Bundle()
            args.putBoolean("isExternalUser", isExternalUser)
            f.arguments = args
            return f
        }
    }

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        // The host must implement LoginListener, or this cast throws ClassCastException at attach
        // time.
        mListener = activity as LoginEmailPWDFragment.LoginListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingLoginEmail = LoginEmailBinding.inflate(inflater, container, false)
        isExternalUser = requireArguments().getBoolean("isExternalUser", false)

        // Uses the SSO label when one is stored, otherwise the bundled string resource.
        binding.flLoginActDirectory.text =
            if (UserManagement.getSsoLable(binding.flLoginActDirectory.context) != null) UserManagement.getSsoLable(
                binding.flLoginActDirectory.context
            ) else binding.flLoginActDirectory.context.getResources()
                .getString(R.string.login_active_direc)
        initUI()
        showSoftKeyBoard(binding.flEmail)
        return binding.root;
    }

    private fun initUI() {
        val sharedPref =
            UserManagement.getSharedPreferences(requireActivity())

        // Without a stored logo, this opens onboarding and finishes the activity; the return skips
        // all listener setup below, but onCreateView still continues after initUI returns.
        if (!sharedPref.contains("main_logo")) {
            val onBoardingActivityIntent = Intent(activity, OnboardingActivity::class.java)
            startActivity(onBoardingActivityIntent)
            activity?.finish()
            return
        }


        if (UserManagement.getSharedPreferences(requireActivity()).getString("theme_name", "") == "actodefault") {
            binding.includeLayout.mainLogo.setImageDrawable(resources.getDrawable(R.drawable.acto_default, null))
        } else {
            binding.includeLayout.powerBy.visibility = View.VISIBLE
            Glide.with(requireActivity())
                .load(
                    UserManagement.getSharedPreferences(requireActivity()).getString("main_logo", "")
                ).fitCenter().into(binding.includeLayout.mainLogo)
        }



        // Assumes the button background is a LayerDrawable whose first layer is a
        // GradientDrawable; any other background throws ClassCastException. Only that first layer
        // is tinted with the theme color.
        val bgShape = binding.flNext.background as LayerDrawable
        (bgShape.getDrawable(0) as GradientDrawable).setColor(UserManagement.getThemeColor(binding.flNext.context))
        // Feature ids: 17 Salesforce, 132 Veeva, 129 Active Directory login
        if ((UserManagement.isFeatureThere(17, requireActivity())
            || UserManagement.isFeatureThere(132, requireActivity())
            || UserManagement.isFeatureThere(
                129,
                requireActivity()
            )) && !isExternalUser
        ) {

            // Each button is shown only if its own feature is enabled; flOr keeps its layout
            // visibility in this branch and is hidden only in the else branch.
            if (UserManagement.isFeatureThere(17, requireActivity()))
                binding.flLoginSf.visibility = View.VISIBLE
            else
                binding.flLoginSf.visibility = View.GONE
            if (UserManagement.isFeatureThere(132, requireActivity()))
                binding.flLoginVeeva.visibility = View.VISIBLE
            else binding.flLoginVeeva.visibility = View.GONE
            if (UserManagement.isFeatureThere(
                    129,
                    requireActivity()
                )
            )
                binding.flLoginActDirectory.visibility = View.VISIBLE
            else
                binding.flLoginActDirectory.visibility = View.GONE
        } else {
            binding.flLoginSf.visibility = View.GONE
            binding.flLoginVeeva.visibility = View.GONE
            binding.flLoginActDirectory.visibility = View.GONE
            binding.flOr.visibility = View.GONE
        }
        binding.flOr.setBackgroundColor(UserManagement.getThemeColor(binding.flOr.context))
        binding.flEmail.setOnEditorActionListener(this)

        binding.flNext.setOnClickListener {
            nextPressed()
        }
        binding.flLoginSf.setOnClickListener {
            sfPressed()
        }
        binding.flLoginVeeva.setOnClickListener {
            vvPressed()
        }
        binding.flLoginActDirectory.setOnClickListener {
            adPressed()
        }
        binding.switchDomain.setOnClickListener {
            switchDomain()
        }

    }

    private fun nextPressed() {
        // The raw field text, even when empty, is passed on without validation.
        val emailAddress = binding.flEmail.text.toString()
        mListener?.pushLoginEmailFragmentNext(emailAddress)
    }

    private fun sfPressed() {
        // vvPressed calls the same pushLoginSF, so the feature id stored here is the only thing
        // that differs between the two buttons; apply updates the in-memory preferences at once.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
            .putInt("salesforce_feature_id", 17)
            .apply()
        mListener?.pushLoginSF()
    }

    private fun vvPressed() {
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
            .putInt("salesforce_feature_id", 132)
            .apply()
        mListener?.pushLoginSF()
    }

    private fun adPressed() {
        mListener?.pushLoginAD()
    }

    private fun switchDomain() {
        val fragmentManager = activity?.supportFragmentManager
        val f = fragmentManager?.findFragmentByTag("DomainFragment")
        // The data clearing runs on a thread that is never awaited, so the navigation below goes
        // ahead while it may still be running.
        Thread {
            ActoApplication.getInstance().clearApplicationData()
        }.start()
        // With no DomainFragment present, the back stack is popped and the host, which must be an
        // OnboardingActivity, restarts its get-started flow; otherwise going back returns to
        // DomainFragment.
        if (f == null) {
            fragmentManager?.popBackStack()
            (activity as OnboardingActivity).doGetStarted()
        } else {
            activity?.onBackPressed()
        }
    }

    override fun onEditorAction(textView: TextView?, id: Int, keyEvent: KeyEvent?): Boolean {

        val emailAddress = binding.flEmail.text.toString()

        // Only Send is consumed; returning false for other actions lets the system apply its
        // default handling.
        when (id) {
            EditorInfo.IME_ACTION_SEND -> {
                mListener?.pushLoginEmailFragmentNext(emailAddress)
                return true
            }
        }
        return false
    }

    override fun onDestroyView() {
        bindingLoginEmail = null
        super.onDestroyView()
    }

}
