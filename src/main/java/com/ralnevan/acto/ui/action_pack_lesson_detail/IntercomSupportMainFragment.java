/*
 * Shows the help-desk FAQ pages in a WebView and reports the viewing session to the backend. The
 * keyboard is hidden whenever the page is touched. Each pause posts the session time and then
 * clears startTime and timeSpent, so the next visible period is measured from scratch.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.databinding.FragmentIntercomBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.view.web.WebViewHelper;

public class IntercomSupportMainFragment extends BaseDeepFragment {


    private FragmentIntercomBinding binding;

    @Override
    public String getToolbarTitle() {
        return getString(R.string.faqs);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentIntercomBinding.inflate(inflater, container, false);

        WebViewHelper.loadFromUrl(this, binding.webIntercom, binding.intercomProgressbar, "https://helpdesk.vendor.example/hc/en-us");
        // Hide keyboard when touching home page


        binding.webIntercom.setOnTouchListener((v, event) -> {
            // Returning false lets the WebView still handle the touch, so scrolling and taps keep
            // working after the keyboard is hidden.
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.webIntercom.getWindowToken(), 0);
            return false;
        });

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Posted on every pause, even when timeSpent is 0, under the fixed FAQ page ID and label.
        BackendManager.getInstance().postUserSession(requireActivity(), GlobalConstants.FAQ_PAGE_ID, "FAQs page", timeSpent).enqueue(new SimpleCallbackObject());
        startTime = null;
        timeSpent = 0;
    }


    @Override
    public void onDestroyView() {
        // Drops the view references, since the fragment instance can outlive its view.
        binding = null;
        super.onDestroyView();
    }
}
