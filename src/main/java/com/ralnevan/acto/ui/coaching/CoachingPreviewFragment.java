/*
 * Shows a read-only preview of a coaching scenario passed in the fragment arguments: its name,
 * text and description, and, when the scenario has a competency model, that model's questions as a
 * nested list. The scenario is read from the arguments in onCreateView and drawn in onViewCreated,
 * so that order must hold. CompetencyQuestionAdapter makes one row per model field and, by
 * question type, shows a rating bar or a text input. Each row builds its own
 * CompetencyQuestionItemAdapter for that field's options, shown as single-choice or multi-choice
 * buttons. The single-choice pick lives only in the item adapter and is never written to the
 * model.
 */
package com.ralnevan.acto.ui.coaching;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.models.CoachingCompetencyModel;
import com.ralnevan.acto.data.models.CoachingCompetencyModelField;
import com.ralnevan.acto.data.models.CoachingCompetencyModelFieldOption;
import com.ralnevan.acto.data.models.CoachingScenario;
import com.ralnevan.acto.databinding.FragmentCoachingPreviewBinding;
import com.ralnevan.acto.databinding.ItemCompetencyModelBinding;
import com.ralnevan.acto.databinding.ItemCompetencyModelItemBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.view.list.ScrollingLinearLayoutManager;
import com.ralnevan.acto.util.view.text.ExpandableTextView;

public class CoachingPreviewFragment extends BaseDeepFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    private FragmentCoachingPreviewBinding binding;
    /**
     * Read from the "coaching_scenario_object" argument each time the view is created.
     */
    private CoachingScenario coachingScenario;

    @Override
    public String getToolbarTitle() {
        return getString(R.string.preview);
    }

    /**
     * Stores the scenario as a Parcelable under the same key that onCreateView reads back, so a
     * fragment built here always has the argument it needs.
     */
    public static CoachingPreviewFragment getInstance(CoachingScenario coachingScenario) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("coaching_scenario_object", coachingScenario);

        CoachingPreviewFragment coachingPreviewFragment = new CoachingPreviewFragment();
        coachingPreviewFragment.setArguments(bundle);
        return coachingPreviewFragment;
    }

    /**
     * comingFrom is not put into the bundle, so this returns the same kind of fragment as the
     * one-argument overload.
     */
    public static CoachingPreviewFragment getInstance(CoachingScenario coachingScenario, String comingFrom) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("coaching_scenario_object", coachingScenario);

        CoachingPreviewFragment coachingPreviewFragment = new CoachingPreviewFragment();
        coachingPreviewFragment.setArguments(bundle);
        return coachingPreviewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the returned root is attached by the fragment manager.
        binding = FragmentCoachingPreviewBinding.inflate(inflater, null, false);
        showActionBar();

        // requireArguments throws IllegalStateException when no arguments were set, so the
        // fragment must be created through getInstance.
        coachingScenario = (CoachingScenario) requireArguments().getParcelable("coaching_scenario_object");

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each label and value is joined and then parsed as HTML, so markup in the scenario fields
        // is rendered as styling. A null value is joined as the text "null".
        binding.txtScenarioName.setText(Html.fromHtml(getString(R.string.scenario) + ": " + coachingScenario.getName()));
        binding.txtScenarioText.setText(Html.fromHtml(getString(R.string.scenario_text) + ": " + coachingScenario.getText()));
        binding.txtScenarioDescription.setText(Html.fromHtml(getString(R.string.scenario_desc) + ": " + coachingScenario.getDescription()));

        // Without a competency model the competency views are hidden and the question list never
        // gets an adapter.
        if (coachingScenario.getCoachingCompetencyModel() == null) {
            binding.line1.setVisibility(View.GONE);
            binding.txtCompetencyName.setVisibility(View.GONE);
            binding.previewMiddleLayout.setVisibility(View.GONE);
            binding.txtCompetencyDescription.setVisibility(View.GONE);
        } else {
            binding.txtCompetencyName.setText(Html.fromHtml(coachingScenario.getCoachingCompetencyModel().getName()));
            binding.txtCompetencyDescription.setText(Html.fromHtml(coachingScenario.getCoachingCompetencyModel().getDescription()));

            // The adapter keeps the model, and its row count is taken from the model's field list.
            CompetencyQuestionAdapter competencyQuestionAdapter = new CompetencyQuestionAdapter(coachingScenario.getCoachingCompetencyModel());
            binding.competencyRecyclerView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            binding.competencyRecyclerView.setAdapter(competencyQuestionAdapter);
            binding.competencyRecyclerView.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding keeps destroyed views from being held; nothing may touch binding
        // after this point.
        binding = null;
        super.onDestroyView();
    }

    /**
     * Inner rather than static so its row holder can call the fragment's getContext() for the
     * nested list's layout manager.
     */
    public class CompetencyQuestionAdapter extends RecyclerView.Adapter<CompetencyQuestionAdapter.ViewHolder> {

        CoachingCompetencyModel coachingCompetencyModel;

        public CompetencyQuestionAdapter(CoachingCompetencyModel coachingCompetencyModel) {
            this.coachingCompetencyModel = coachingCompetencyModel;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemCompetencyModelBinding itemCompetencyModelBinding = ItemCompetencyModelBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false);
            return new ViewHolder(itemCompetencyModelBinding.getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bindViews(coachingCompetencyModel, position);
        }

        @Override
        public int getItemCount() {
            // The model must have a non-null field list, since size() is called on it for every
            // count.
            return coachingCompetencyModel.getCoachingCompetencyModelFields().size();
        }

        /**
         * Binds its item layout once in the constructor and reuses it for whatever position it is
         * bound to next.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private ItemCompetencyModelBinding itemCompetencyBinding;

            public ViewHolder(View itemView) {
                super(itemView);
                itemCompetencyBinding = ItemCompetencyModelBinding.bind(itemView);
            }

            /**
             * Fills one row. For position 0 and a field whose text is "Clarity", the question
             * reads "1) Clarity", because the number is the position plus one.
             */
            private void bindViews(CoachingCompetencyModel coachingCompetencyModel, int position) {

                CoachingCompetencyModelField coachingCompetencyModelField = coachingCompetencyModel.getCoachingCompetencyModelFields().get(position);

                itemCompetencyBinding.txtCompetencyQuestion.setText((position + 1) + ") " + coachingCompetencyModelField.getText());

                // A null or empty description hides the view, so a recycled row does not keep
                // showing a previous field's description.
                if (coachingCompetencyModelField.getDescription() != null && !coachingCompetencyModelField.getDescription().equals("")) {
                    itemCompetencyBinding.txtCompetencyDescription.setVisibility(View.VISIBLE);
                    ExpandableTextView.makeTextViewResizable(itemCompetencyBinding.txtCompetencyDescription, "", coachingCompetencyModelField.getDescription());
                } else {
                    itemCompetencyBinding.txtCompetencyDescription.setVisibility(View.GONE);
                }

                // Type 1 shows only the rating bar and type 4 only the text input. Any other type
                // hides both, and its options appear only through the nested option list.
                if (coachingCompetencyModelField.getCompetencyQuestionTypeId() == 1) {
                    itemCompetencyBinding.competencyMessageInputLayout.setVisibility(View.GONE);
                    itemCompetencyBinding.btnRatingBar.setVisibility(View.VISIBLE);
                    itemCompetencyBinding.btnRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                        itemCompetencyBinding.btnRatingBar.setRating(rating);
                    });
                } else if (coachingCompetencyModelField.getCompetencyQuestionTypeId() == 4) {
                    itemCompetencyBinding.btnRatingBar.setVisibility(View.GONE);
                    itemCompetencyBinding.competencyMessageInputLayout.setVisibility(View.VISIBLE);
                } else {
                    itemCompetencyBinding.competencyMessageInputLayout.setVisibility(View.GONE);
                    itemCompetencyBinding.btnRatingBar.setVisibility(View.GONE);
                }

                // A fresh option adapter and layout manager are made on every bind, so a
                // single-choice pick resets to the first option whenever the row is rebound, for
                // example after scrolling away and back.
                CompetencyQuestionItemAdapter competencyQuestionItemAdapter = new CompetencyQuestionItemAdapter(coachingCompetencyModelField);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                itemCompetencyBinding.competencyModelIstView.setLayoutManager(linearLayoutManager);
                itemCompetencyBinding.competencyModelIstView.setAdapter(competencyQuestionItemAdapter);
            }
        }
    }

    /**
     * Static because it needs no fragment state. It shows one row per option of a single field.
     */
    public static class CompetencyQuestionItemAdapter extends RecyclerView.Adapter<CompetencyQuestionItemAdapter.ViewHolder> {

        CoachingCompetencyModelField coachingCompetencyModelField;
        /**
         * Starts at 0, so for single-choice fields the first option shows as checked before any
         * tap.
         */
        int selectedPosition = 0;

        public CompetencyQuestionItemAdapter(CoachingCompetencyModelField coachingCompetencyModelField) {
            this.coachingCompetencyModelField = coachingCompetencyModelField;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemCompetencyModelItemBinding itemCompetencyModelItemBinding = ItemCompetencyModelItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false);
            return new ViewHolder(itemCompetencyModelItemBinding.getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bindViews(coachingCompetencyModelField, position);
        }

        @Override
        public int getItemCount() {
            // The field must have a non-null option list. An empty list gives no rows.
            return coachingCompetencyModelField.getCompetencyModelFieldOptions().size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ItemCompetencyModelItemBinding itemBinding;

            public ViewHolder(View itemView) {
                super(itemView);
                itemBinding = ItemCompetencyModelItemBinding.bind(itemView);
            }

            private void bindViews(CoachingCompetencyModelField coachingCompetencyModelField, int position) {

                CoachingCompetencyModelFieldOption coachingCompetencyModelFieldOption = coachingCompetencyModelField.getCompetencyModelFieldOptions().get(position);

                // For single-choice, each button carries its position as a tag. A tap stores that
                // tag and rebinds every row, so only the row equal to selectedPosition stays
                // checked. For example, tapping the third option sets it to 2, checks row 2 and
                // unchecks all the others.
                if (coachingCompetencyModelField.getCompetencyQuestionTypeId() == 2) {
                    itemBinding.btnMultiChoice.setVisibility(View.GONE);
                    itemBinding.btnSingleChoice.setVisibility(View.VISIBLE);
                    itemBinding.btnSingleChoice.setText(coachingCompetencyModelFieldOption.getText());
                    itemBinding.btnSingleChoice.setChecked(position == selectedPosition);
                    itemBinding.btnSingleChoice.setTag(position);
                    itemBinding.btnSingleChoice.setOnClickListener((view -> {
                        selectedPosition = ((int) view.getTag());
                        notifyDataSetChanged();
                    }));

                } else if (coachingCompetencyModelField.getCompetencyQuestionTypeId() == 3) {
                    // Multi-choice rows only get their text; the checked state is left to the
                    // button itself. For types other than 2 and 3, neither button is changed here.
                    itemBinding.btnSingleChoice.setVisibility(View.GONE);
                    itemBinding.btnMultiChoice.setVisibility(View.VISIBLE);
                    itemBinding.btnMultiChoice.setText(coachingCompetencyModelFieldOption.getText());
                }
            }
        }
    }
}
