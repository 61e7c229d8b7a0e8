/*
 * Shows a static agenda-details screen whose only action is a Next button that pops the back
 * stack. The agenda extension screen opens it right after the user opts in, so Next returns there.
 * Each time the view is created, the first layer of the button's background is tinted with the
 * user's theme color.
 */
package com.ralnevan.acto.ui.events;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.databinding.FragmentEventAgendaDetailBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;

@SuppressLint("SetTextI18n")
public class EventAgendaDetailFragment extends BaseDeepFragment {

    private FragmentEventAgendaDetailBinding binding;

    @Override
    public String getToolbarTitle() {
        return getString(R.string.event_agenda_details);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEventAgendaDetailBinding.inflate(inflater,container,false);

        // Tint the first layer of the button background with the theme color
        ((GradientDrawable)((LayerDrawable)binding.btnNext.getBackground()).getDrawable(0)).setColor(UserManagement.getThemeColor(binding.btnNext.getContext()));


        // Popping removes only this fragment, so the previous screen is shown again.
        binding.btnNext.setOnClickListener(v -> requireActivity().getSupportFragmentManager().popBackStack());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the inherited timing fields without reporting them, unlike the agenda extension
        // screen, which posts timeSpent first.
        startTime = null;
        timeSpent=0;
    }

    @Override
    public void onStop() {
        super.onStop();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onDestroyView() {
        // The binding is cleared before super so the fragment keeps no view references after its
        // view is gone.
        binding = null;
        super.onDestroyView();
    }
}
