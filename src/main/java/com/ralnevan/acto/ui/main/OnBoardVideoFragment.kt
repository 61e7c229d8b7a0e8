package com.ralnevan.acto.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.api.SimpleCallbackObject
import com.ralnevan.acto.data.models.OnboardVideoDetails
import com.ralnevan.acto.databinding.OnboardingVideoIntroBinding
import com.ralnevan.acto.util.view.web.WebViewHelper

/**
 * The introduction video of a page, shown the first time the user opens it. The index is the
 * video's place in the onboarding-video list; Done records that the user has seen it, in the
 * user's onboarded flag of that page, so the video does not show again.
 */
class OnBoardVideoFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OnboardingVideoIntroBinding.inflate(inflater, container, false)
        val video = requireArguments().getParcelable<OnboardVideoDetails>("onboard_video")!!
        binding.onBoardVideoTitle.text = video.videoName
        WebViewHelper.loadFromUrl(this, binding.onBoardWebView, null, video.videoUrl)
        binding.btnDone.setOnClickListener {
            val userId = UserManagement.getUserID(requireContext())
            BackendManager.getInstance().updateUserOnboardedStatus(userId, ONBOARDED_FLAGS[requireArguments().getInt("index")])
                    .enqueue(SimpleCallbackObject())
            dismiss()
        }
        return binding.root
    }

    companion object {
        /** The user's onboarded flag of each video in the list: training, side menu, overview, VILT, My Resources. */
        private val ONBOARDED_FLAGS = arrayOf("onboarded", "left_nav_onboarded", "action_pack_onboarded",
                "vilt_onboarded", "my_resources_onboarded")

        fun getInstance(onboardVideoDetails: OnboardVideoDetails, index: Int): OnBoardVideoFragment {
            return OnBoardVideoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("onboard_video", onboardVideoDetails)
                    putInt("index", index)
                }
            }
        }
    }
}
