/*
 * Lets a reviewer go through a scenario's competency model and submit the answers either as
 * approved or as a request for resubmission. The arguments carry the scenario, any existing
 * competency, a notification comment id and a from_name value. onViewCreated shows the model,
 * fetches its creator's name for an info line and sets up the question list. The submit buttons
 * are hidden when there is no model or when the competency already has responses. On submit,
 * getSubmitAnswersMap collects the answers held on the model's field objects and raises
 * validationFailed for any that are missing. Only then is connectivity checked and the review
 * posted through the view model, whose result closes the screen.
 */
package com.ralnevan.acto.ui.coaching;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.models.CoachingCompetency;
import com.ralnevan.acto.data.models.CoachingCompetencyModelField;
import com.ralnevan.acto.data.models.CoachingScenario;
import com.ralnevan.acto.data.models.User;
import com.ralnevan.acto.databinding.FragmentCoachingReviewBinding;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.viewmodel.CoachingViewModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class CoachingReviewFragment extends BaseDeepFragment {

    private FragmentCoachingReviewBinding binding;
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it is kept across configuration
     * changes of the same fragment.
     */
    private CoachingViewModel coachingViewModel;
    private CoachingScenario coachingScenario;
    /**
     * May be null; onViewCreated checks for that before reading its responses.
     */
    private CoachingCompetency coachingCompetency;
    /**
     * A new dialog is made for each submit. It is dismissed when the result arrives or in
     * onDestroyView.
     */
    private ProgressDialog progressDialog;
    /**
     * Written only by getSubmitAnswersMap and reset at the start of each submitAnswers call, so it
     * describes only the latest attempt.
     */
    private boolean validationFailed;

    /**
     * Packs all four values into the arguments. comment_id is read back in submitAnswers, while
     * from_name is read nowhere in this class.
     */
    public static CoachingReviewFragment getInstance(CoachingScenario coachingScenario, CoachingCompetency coachingCompetency, int commentId, String fromName) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("coaching_scenario_object", coachingScenario);
        bundle.putParcelable("coaching_competency", coachingCompetency);
        bundle.putInt("comment_id", commentId);
        bundle.putString("from_name", fromName);

        CoachingReviewFragment coachingReviewFragment = new CoachingReviewFragment();
        coachingReviewFragment.setArguments(bundle);
        return coachingReviewFragment;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.review_submission);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the returned root is attached by the fragment manager.
        binding = FragmentCoachingReviewBinding.inflate(inflater, null, false);
        showActionBar();

        coachingViewModel = new ViewModelProvider(this).get(CoachingViewModel.class);

        coachingScenario = (CoachingScenario) requireArguments().getParcelable("coaching_scenario_object");
        coachingCompetency = (CoachingCompetency) requireArguments().getParcelable("coaching_competency");

        // Listeners are attached here, before onViewCreated sets the buttons' visibility and
        // enabled state.
        initViews();

        return binding.getRoot();
    }

    /**
     * One listener serves both buttons: approve submits 1 and resubmission submits 0, which is
     * then sent as the string is_approved.
     */
    private final View.OnClickListener onClickListener = (view) -> {
        int id = view.getId();
        if (id == R.id.btnSubmitApprove) {
            submitAnswers(1);
        } else if (id == R.id.btnSubmitResubmission) {
            submitAnswers(0);
        }
    };

    //Button initialization
    private void initViews() {
        binding.btnSubmitApprove.setOnClickListener(onClickListener);
        binding.btnSubmitResubmission.setOnClickListener(onClickListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no scenario or no model there is nothing to answer, so the list, both buttons and
        // the competency texts are hidden.
        if (coachingScenario == null || coachingScenario.getCoachingCompetencyModel() == null) {
            binding.line.setVisibility(View.GONE);
            binding.competencyReviewRecyclerView.setVisibility(View.GONE);
            binding.btnSubmitApprove.setVisibility(View.GONE);
            binding.btnSubmitResubmission.setVisibility(View.GONE);
            binding.txtCompetencyName.setVisibility(View.GONE);
            binding.txtCompetencyDescription.setVisibility(View.GONE);
        } else {

            if (coachingScenario.getCoachingCompetencyModel() != null) {

                // createdBy must hold a decimal integer, or parseInt throws before any request is
                // made. The info line is set only when a user comes back, and a date that fails to
                // parse leaves it unset.
                coachingViewModel.getUserById(Integer.parseInt(coachingScenario.getCoachingCompetencyModel().getCreatedBy())).observe(getViewLifecycleOwner(), repo -> {
                    if (repo.getUser() != null) {
                        User user = repo.getUser();
                        try {
                            binding.txtCompetencyInfo.setText(getString(R.string.submission_by) + " " + user.getFullName() + " on " + StringDataHelper.getFormattedDate(coachingScenario.getCoachingCompetencyModel().getCreateDate()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // The name is set as plain text, while the description is parsed as HTML.
            binding.txtCompetencyName.setText(coachingScenario.getCoachingCompetencyModel().getName());
            binding.line.setVisibility(View.VISIBLE);
            binding.txtCompetencyDescription.setText(Html.fromHtml(coachingScenario.getCoachingCompetencyModel().getDescription()));

            binding.competencyReviewRecyclerView.setVisibility(View.VISIBLE);
            binding.btnSubmitApprove.setVisibility(View.VISIBLE);
            // The buttons are made visible and enabled here; the responses check below may hide
            // them again.
            binding.btnSubmitApprove.setEnabled(true);
            binding.btnSubmitResubmission.setVisibility(View.VISIBLE);
            binding.btnSubmitResubmission.setEnabled(true);
            CompetencyQuestionAdapter competencyQuestionAdapter = new CompetencyQuestionAdapter(coachingScenario.getCoachingCompetencyModel(), coachingCompetency, getActivity());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            binding.competencyReviewRecyclerView.setLayoutManager(linearLayoutManager);
            binding.competencyReviewRecyclerView.setAdapter(competencyQuestionAdapter);

            // A competency that already has responses counts as reviewed, so both submit buttons
            // are hidden while the list stays visible.
            if (coachingCompetency != null && !coachingCompetency.getCompetencyModelFieldResponses().isEmpty()) {
                binding.btnSubmitApprove.setVisibility(View.GONE);
                binding.btnSubmitResubmission.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns each model field into response maps. Example: a type 1 field id 10 rated 4, a type 2
     * field id 11 with option 7, a type 3 field id 12 with options 3 and 5, and a type 4 field id
     * 13 answered "ok" give five maps: one for field 10, one for field 11, two for field 12 and
     * one for field 13.
     */
    ArrayList<HashMap<String, Object>> getSubmitAnswersMap() {
        ArrayList<HashMap<String, Object>> competencyModelFieldResponses = new ArrayList<>();

        for (CoachingCompetencyModelField coachingCompetencyModelField :
                coachingScenario.getCoachingCompetencyModel().getCoachingCompetencyModelFields()) {
            // Multi-choice questions add one response per selected option
            if (coachingCompetencyModelField.getCompetencyQuestionTypeId() == 3) {
                // The selected set must be non-null. An empty set flags a failure and adds no
                // maps.
                Set<Integer> selectedOptions = coachingCompetencyModelField.getSelectedOptions();
                if (selectedOptions.isEmpty()) {
                    validationFailed = true;
                }
                for (Integer optionId :
                        selectedOptions) {
                    HashMap<String, Object> selectedOptionResponseMap = new HashMap<>();
                    selectedOptionResponseMap.put("competency_model_field_id", coachingCompetencyModelField.getId());
                    selectedOptionResponseMap.put("competency_model_field_option_id", optionId);
                    competencyModelFieldResponses.add(selectedOptionResponseMap);
                }
            } else {
                // A type matching none of the cases leaves the map empty, so that field adds no
                // response and flags no failure.
                HashMap<String, Object> intermediateHashMap = new HashMap<>();
                switch (coachingCompetencyModelField.getCompetencyQuestionTypeId()) {
                    case 1:
                        int rating = coachingCompetencyModelField.getResultRating();
                        // A rating of 0 or less counts as unanswered.
                        if (rating > 0) {
                            intermediateHashMap.put("competency_model_field_id", coachingCompetencyModelField.getId());
                            intermediateHashMap.put("rating", rating);
                        } else {
                            validationFailed = true;
                        }
                        break;
                    case 2:
                        int selectedOptionId = coachingCompetencyModelField.getSelectedOption();
                        // Any value of -1 or lower means nothing was picked; an option id of 0 is
                        // accepted.
                        if (selectedOptionId > -1) {
                            intermediateHashMap.put("competency_model_field_id", coachingCompetencyModelField.getId());
                            intermediateHashMap.put("competency_model_field_option_id", selectedOptionId);
                        } else {
                            validationFailed = true;
                        }
                        break;
                    case 4:
                        String finalAnswer = coachingCompetencyModelField.getResultFieldAnswer();
                        // A null or empty answer fails, but text made only of spaces passes.
                        if (finalAnswer != null && !finalAnswer.isEmpty()) {
                            intermediateHashMap.put("competency_model_field_id", coachingCompetencyModelField.getId());
                            intermediateHashMap.put("text", finalAnswer);
                        } else {
                            validationFailed = true;
                        }
                        break;
                }
                // Failed and unmatched fields add nothing, which keeps empty maps out of the
                // request.
                if (!intermediateHashMap.isEmpty()) {
                    competencyModelFieldResponses.add(intermediateHashMap);
                }
            }
        }
        // When validationFailed is set, the list may be missing entries; submitAnswers throws it
        // away in that case.
        return competencyModelFieldResponses;
    }

    public void submitAnswers(int isApproved) {
        // Must be cleared before building, since getSubmitAnswersMap can only set it to true.
        validationFailed = false;
        ArrayList<HashMap<String, Object>> competencyModelFieldResponses = getSubmitAnswersMap();
        if (validationFailed) {
            showWarning(getString(R.string.please_fill_all_details));
            return;
        }
        // Checked after validation. A failure on either check only shows a warning and opens no
        // dialog.
        if (!isOnline()) {
            showWarning(getString(R.string.no_internet_connection));
            return;
        }

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setMessage(getString(R.string.posting));
        progressDialog.show();

        ((MainActivity) requireActivity()).hideKeyboard(requireActivity());

        // comment_id falls back to 0 when it is missing. is_approved goes out as "1" or "0", and
        // the response list is nested as a single value.
        HashMap<String, Object> coachingCompetencyReviewParams = new HashMap<>();
        coachingCompetencyReviewParams.put("notification_comment_id", requireArguments().getInt("comment_id", 0));
        coachingCompetencyReviewParams.put("competency_model_id", coachingScenario.getCompetencyModelID());
        coachingCompetencyReviewParams.put("is_approved", String.valueOf(isApproved));
        coachingCompetencyReviewParams.put("competency_model_field_responses", competencyModelFieldResponses);

        // The dialog cannot be cancelled by the user. It is closed when a post object or an
        // error arrives, or when the view is destroyed; an emission with neither leaves it
        // showing. Both outcomes leave the screen.
        coachingViewModel.postCompetencesAnswers(coachingCompetencyReviewParams).observe(getViewLifecycleOwner(), repo -> {
            if (repo.getPostObject() != null) {
                progressDialog.dismiss();
                requireActivity().getSupportFragmentManager().popBackStack();
            } else if (repo.getError() != null) {
                progressDialog.dismiss();
                showWarning(repo.getError().getMessage());
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void showWarning(String msg) {
        // Shows the message under the user_error title, and its confirm button just closes the
        // dialog.
        SweetAlert.createSweetWarningMessage(requireActivity(), getString(R.string.user_error), msg)
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(SweetAlertDialog::dismiss)
                .show();
    }

    @Override
    public boolean isOnline() {
        // Returns true only when there is an active network and it reports that it is connected;
        // with no active network it returns false.
        ConnectivityManager cm = (ConnectivityManager)requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    @Override
    public void onDestroyView() {
        // The binding is cleared and any showing progress dialog is dismissed before super, so
        // neither outlives the view.
        binding = null;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }
}
