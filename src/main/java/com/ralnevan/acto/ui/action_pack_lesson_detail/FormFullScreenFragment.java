/*
 * Shows a web form full screen: getInstance stores a URL and a name in the fragment arguments, and
 * onCreateView reads them back, hides the action bar and passes the URL to WebViewHelper together
 * with the layout's web view and progress bar.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevan.acto.databinding.FragmentFormFullScreenBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.view.web.WebViewHelper;

public class FormFullScreenFragment extends BaseDeepFragment {
    private FragmentFormFullScreenBinding binding;
    private String mName;

    /**
     * The keys "Url" and "Name" must match those onCreateView reads; arguments are kept when the
     * system re-creates the fragment, unlike plain fields.
     */
    public static FormFullScreenFragment getInstance(String url, String name) {
        FormFullScreenFragment formFullScreenFragment = new FormFullScreenFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("Url", url);
        mBundle.putString("Name", name);
        formFullScreenFragment.setArguments(mBundle);
        return formFullScreenFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFormFullScreenBinding.inflate(inflater, container, false);
        hideActionBar();
        // requireArguments throws IllegalStateException if the fragment was created without the
        // bundle from getInstance.
        String mUrl = requireArguments().getString("Url");
        mName = requireArguments().getString("Name");
        WebViewHelper.loadFromActionContentForm(binding.actionDetailFormWeb, binding.actionDetailFromProgressbar, mUrl);
        return binding.getRoot();
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Dropped before the superclass call so the field no longer points at the destroyed view
        // hierarchy.
        binding = null;
        super.onDestroyView();
    }
}
