package com.ralnevan.acto.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.ralnevan.acto.R
import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.util.advancedcontroller.AuthenticationBaseDeepFragment
import com.bumptech.glide.Glide

/**
 * Landing page that controls two pieces of functionality
 * First is to take them through the onboarding process
 * Second is to determine how they are going to login with the listener mListener
 */
class LandingFragment : AuthenticationBaseDeepFragment() {
    lateinit var mListener: LoginEmailPWDFragment.LoginListener
    lateinit var mView: View
    @BindView(R.id.mainLogo)
    lateinit var mainLogo: ImageView
    @BindView(R.id.power_by)
    lateinit var powerBy: LinearLayout

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement LoginListener, or this cast throws when the fragment
        // attaches.
        mListener = activity as LoginEmailPWDFragment.LoginListener
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.login_landing, container, false)
        // Binding must happen before initUI, which reads mainLogo and powerBy.
        ButterKnife.bind(this, mView)
        initUI()
        return mView
    }

    private fun initUI() {
        //validate and determine if they need to do onboarding (look for a main logo)
        val sharedPreferences = UserManagement.getSharedPreferences(requireActivity())
        // A missing main_logo means onboarding has not been done, so it opens onboarding and
        // finishes the host activity instead of setting up this screen.
        if (!sharedPreferences.contains("main_logo")) {
            val onboarding = Intent(activity, OnboardingActivity::class.java)
            startActivity(onboarding)
            activity?.finish()
        }else{
            val theme = sharedPreferences.getString("theme_name", "")
            // The default theme uses the bundled logo and leaves powerBy as the layout sets it.
            // Any other theme shows powerBy and loads the stored logo URL.
            if (theme == "actodefault") {
                mainLogo.setImageDrawable(mainLogo.context?.resources?.getDrawable(
                    R.drawable.acto_default,
                    null
                ))
            } else {
                powerBy.visibility = View.VISIBLE
                val mainLogoURL = UserManagement.getSharedPreferences(requireActivity())
                    .getString("main_logo", "")
                Glide.with(requireActivity()).load(mainLogoURL).fitCenter().into(mainLogo)
            }
        }
    }

    /**
     * Push email login
     */
    @OnClick(R.id.email_button)
    public fun emailPressed() {
        mListener.pushLoginEmail()
    }

    /**
     * Push SF login
     */
    @OnClick(R.id.sf_button)
    public fun sfPressed() {
        mListener.pushLoginSF()
    }
}
