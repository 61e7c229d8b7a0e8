/*
 * Shows each field of a competency model as one row in a list. Each row has the numbered question
 * text, an optional expandable description and an input chosen by the field's question type id: a
 * rating bar for 1, a text box for 4, and a nested list of options for 2 (single choice) and 3
 * (multiple choice). Listeners write the user's input back into the field objects (rating, answer,
 * selected option or options), so the answers live in the model and survive row recycling. When
 * the competency already has stored responses, the inputs are locked and show those responses. The
 * same response list is handed to the nested option adapter, where a non-null value means
 * read-only mode.
 */
package com.ralnevan.acto.ui.coaching;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.data.models.CoachingCompetency;
import com.ralnevan.acto.data.models.CoachingCompetencyModel;
import com.ralnevan.acto.data.models.CoachingCompetencyModelField;
import com.ralnevan.acto.data.models.CoachingCompetencyModelFieldOption;
import com.ralnevan.acto.data.models.CoachingCompetencyModelFieldResponses;
import com.ralnevan.acto.databinding.ItemCompetencyModelBinding;
import com.ralnevan.acto.databinding.ItemCompetencyModelItemBinding;
import com.ralnevan.acto.util.view.text.ExpandableTextView;

import java.util.ArrayList;
import java.util.Set;

public class CompetencyQuestionAdapter extends RecyclerView.Adapter<CompetencyQuestionAdapter.ViewHolder> {

    /**
     * Supplies the rows. Its field objects are changed in place by the input listeners, so the
     * caller reads the answers back from this model.
     */
    private CoachingCompetencyModel coachingCompetencyModel;
    /**
     * May be null. If it is non-null and its response list is not empty, every row is shown
     * read-only.
     */
    private CoachingCompetency coachingCompetency;
    /**
     * Used to build the layout manager for each row's nested option list.
     */
    private Context context;

    public CompetencyQuestionAdapter(CoachingCompetencyModel coachingCompetencyModel, CoachingCompetency coachingCompetency, Context context){
        this.coachingCompetencyModel=coachingCompetencyModel;
        this.coachingCompetency=coachingCompetency;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToParent false because the RecyclerView attaches the row itself.
        ItemCompetencyModelBinding binding = ItemCompetencyModelBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindViews(coachingCompetencyModel,position);
    }

    @Override
    public int getItemCount() {
        // One row per model field.
        return coachingCompetencyModel.getCoachingCompetencyModelFields().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemCompetencyModelBinding binding;
        /**
         * Kept so it can be removed when the holder is rebound for another field. Otherwise the
         * old watcher would go on writing this view's text into the earlier field.
         */
        private TextWatcher messageWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemCompetencyModelBinding.bind(itemView);
        }

        private void bindViews(CoachingCompetencyModel coachingCompetencyModel,int position) {
            CoachingCompetencyModelField coachingCompetencyModelField = coachingCompetencyModel.getCoachingCompetencyModelFields().get(position);
            // Positions start at 0, so the first row reads "1) " followed by the question text.
            binding.txtCompetencyQuestion.setText((position+1)+") "+coachingCompetencyModelField.getText());

            // A null or empty description hides the view with GONE, so it takes no space in the
            // row.
            if(coachingCompetencyModelField.getDescription()!=null && !coachingCompetencyModelField.getDescription().equals("")){
                binding.txtCompetencyDescription.setVisibility(View.VISIBLE);
                ExpandableTextView.makeTextViewResizable(binding.txtCompetencyDescription, "", coachingCompetencyModelField.getDescription());
            }else{
                binding.txtCompetencyDescription.setVisibility(View.GONE);
            }

            // Existing responses make the question read-only and show the stored answer
            ArrayList<CoachingCompetencyModelFieldResponses> competencyModelFieldResponses = null;
            // Read-only mode locks the rating bar as an indicator and makes the text box
            // unfocusable. Responses are matched to this field by field id. If several responses
            // match, the last one in the list is the value left showing.
            if(coachingCompetency != null && !coachingCompetency.getCompetencyModelFieldResponses().isEmpty()){
                binding.btnRatingBar.setIsIndicator(true);
                binding.competencyMessage.setClickable(false);
                binding.competencyMessage.setFocusable(false);

                competencyModelFieldResponses=coachingCompetency.getCompetencyModelFieldResponses();
                if(coachingCompetencyModelField.getCompetencyQuestionTypeId()==1){
                    for(int i=0;i<competencyModelFieldResponses.size();i++){
                        if(competencyModelFieldResponses.get(i).getCompetencyModelFieldId()==coachingCompetencyModelField.getId()){
                            binding.btnRatingBar.setRating(competencyModelFieldResponses.get(i).getRatting());
                        }
                    }
                }else if(coachingCompetencyModelField.getCompetencyQuestionTypeId()==4){
                    for(int i=0;i<competencyModelFieldResponses.size();i++){
                        if(competencyModelFieldResponses.get(i).getCompetencyModelFieldId()==coachingCompetencyModelField.getId()){
                            binding.competencyMessage.setText(competencyModelFieldResponses.get(i).getText());
                        }
                    }
                }
            }

            // The type-specific setup runs in both modes. It shows the input for this type and
            // hides the other one.
            if(coachingCompetencyModelField.getCompetencyQuestionTypeId()==1){
                binding.competencyMessageInputLayout.setVisibility(View.GONE);
                binding.btnRatingBar.setVisibility(View.VISIBLE);
                binding.btnRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                    binding.btnRatingBar.setRating(rating);
                    // The float rating is cast to int, so a rating of 3.5 is stored as 3.
                    coachingCompetencyModelField.setResultRating((int)rating);
                });
                // A recycled holder shows this field's own rating, not the previous field's stars.
                if (competencyModelFieldResponses == null) {
                    // Only in editable mode; in read-only mode the stored response has already
                    // been set above.
                    binding.btnRatingBar.setRating(coachingCompetencyModelField.getResultRating());
                }
            }else if(coachingCompetencyModelField.getCompetencyQuestionTypeId()==4){
                binding.btnRatingBar.setVisibility(View.GONE);
                binding.competencyMessageInputLayout.setVisibility(View.VISIBLE);
                // The old watcher is removed before the setText below. This stops the restored
                // text of this field from being written into the field the holder last showed.
                if (messageWatcher != null) {
                    binding.competencyMessage.removeTextChangedListener(messageWatcher);
                }
                if (competencyModelFieldResponses == null) {
                    // Text is restored before the new watcher is attached, so restoring it does
                    // not count as a user edit.
                    binding.competencyMessage.setText(coachingCompetencyModelField.getResultFieldAnswer());
                }
                messageWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Reads the whole current text on each change, so the field always holds
                        // the full latest answer.
                        coachingCompetencyModelField.setResultFieldAnswer(binding.competencyMessage.getText().toString());
                    }
                };
                binding.competencyMessage.addTextChangedListener(messageWatcher);
            }else{
                binding.competencyMessageInputLayout.setVisibility(View.GONE);
                binding.btnRatingBar.setVisibility(View.GONE);
            }

            // A new option adapter is built on each bind. A null response list means editable mode
            // and a non-null one means read-only; the nested list is set up for every question
            // type.
            CompetencyQuestionItemAdapter competencyQuestionItemAdapter = new CompetencyQuestionItemAdapter(coachingCompetencyModelField,competencyModelFieldResponses);
            LinearLayoutManager linearLayoutMgr = new LinearLayoutManager(context);
            binding.competencyModelIstView.setLayoutManager(linearLayoutMgr);
            binding.competencyModelIstView.setAdapter(competencyQuestionItemAdapter);
        }
    }

    /**
     * A non-static inner class, so its holders can reach the outer adapter's competency.
     */
    public class CompetencyQuestionItemAdapter extends RecyclerView.Adapter<CompetencyQuestionItemAdapter.ViewHolder> {

        private CoachingCompetencyModelField coachingCompetencyModelField;
        /**
         * Null in editable mode. In read-only mode, the stored responses used to check the
         * matching options.
         */
        private ArrayList<CoachingCompetencyModelFieldResponses> competencyModelFieldResponses;
        private int selectedPosition=-1;

        public CompetencyQuestionItemAdapter(CoachingCompetencyModelField coachingCompetencyModelField, ArrayList<CoachingCompetencyModelFieldResponses> competencyModelFieldResponses) {
            this.coachingCompetencyModelField = coachingCompetencyModelField;
            this.competencyModelFieldResponses = competencyModelFieldResponses;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemCompetencyModelItemBinding itemBinding = ItemCompetencyModelItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
            return new ViewHolder(itemBinding.getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bindViews(coachingCompetencyModelField,position);
        }

        @Override
        public int getItemCount() {
            // One row per option of the field.
            return coachingCompetencyModelField.getCompetencyModelFieldOptions().size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private ItemCompetencyModelItemBinding itemBinding;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                itemBinding = ItemCompetencyModelItemBinding.bind(itemView);
            }

            private void bindViews(CoachingCompetencyModelField coachingCompetencyModelField, int position) {
                CoachingCompetencyModelFieldOption competencyModelFieldOption = coachingCompetencyModelField.getCompetencyModelFieldOptions().get(position);

                // In read-only mode, both buttons are made non-clickable. An option shows as
                // checked when any response has this option's id.
                if(competencyModelFieldResponses!=null && !coachingCompetency.getCompetencyModelFieldResponses().isEmpty()){
                    itemBinding.btnMultiChoice.setClickable(false);
                    itemBinding.btnMultiChoice.setFocusable(false);
                    itemBinding.btnSingleChoice.setClickable(false);
                    itemBinding.btnSingleChoice.setFocusable(false);

                    if(coachingCompetencyModelField.getCompetencyQuestionTypeId()==2){
                        for(int i=0;i<competencyModelFieldResponses.size();i++){
                            CoachingCompetencyModelFieldResponses competencyResponse = competencyModelFieldResponses.get(i);
                            if(competencyResponse.getCompetencyModelFieldOptionId()==competencyModelFieldOption.getId()){
                                itemBinding.btnSingleChoice.setChecked(true);
                            }
                        }
                    }else if(coachingCompetencyModelField.getCompetencyQuestionTypeId()==3){
                        for(int i=0;i<competencyModelFieldResponses.size();i++){
                            CoachingCompetencyModelFieldResponses competencyResponse = competencyModelFieldResponses.get(i);
                            if(competencyResponse.getCompetencyModelFieldOptionId()==competencyModelFieldOption.getId()){
                                itemBinding.btnMultiChoice.setChecked(true);
                            }
                        }
                    }
                }

                // Captured as a final local so the click and check lambdas keep this row's option
                // id even after the holder is reused.
                final int optionId = competencyModelFieldOption.getId();
                if(coachingCompetencyModelField.getCompetencyQuestionTypeId()==2){
                    itemBinding.btnMultiChoice.setVisibility(View.GONE);
                    itemBinding.btnSingleChoice.setVisibility(View.VISIBLE);
                    itemBinding.btnSingleChoice.setText(competencyModelFieldOption.getText());
                    if (competencyModelFieldResponses == null) {
                        // The radio state comes from the field's single selected option id, not
                        // from the recycled view.
                        itemBinding.btnSingleChoice.setChecked(coachingCompetencyModelField.getSelectedOption() == optionId);
                    }
                    // The tag carries the row position to the click listener.
                    itemBinding.btnSingleChoice.setTag(position);

                    if(competencyModelFieldResponses==null) {
                        itemBinding.btnSingleChoice.setOnClickListener(view -> {
                            selectedPosition = (int) view.getTag();
                            coachingCompetencyModelField.setSelectedOption(optionId);
                            notifyDataSetChanged();
                        });
                    }
                }else if(coachingCompetencyModelField.getCompetencyQuestionTypeId()==3){
                    itemBinding.btnSingleChoice.setVisibility(View.GONE);
                    itemBinding.btnMultiChoice.setVisibility(View.VISIBLE);
                    itemBinding.btnMultiChoice.setText(competencyModelFieldOption.getText());
                    // The old listener is removed before setChecked. Otherwise restoring the state
                    // would call a lambda captured for another option or field and change its
                    // selection set.
                    itemBinding.btnMultiChoice.setOnCheckedChangeListener(null);
                    if (competencyModelFieldResponses == null) {
                        // Checked exactly when the field's selected set holds this option id.
                        itemBinding.btnMultiChoice.setChecked(coachingCompetencyModelField.getSelectedOptions().contains(optionId));
                    }
                    itemBinding.btnMultiChoice.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        Set<Integer> selectedOptions = coachingCompetencyModelField.getSelectedOptions();
                        if (isChecked) {
                            // The set keeps one entry however often the same id is added. remove
                            // on a Set<Integer> boxes optionId and removes that value, and
                            // removing an id that is not there does nothing.
                            selectedOptions.add(optionId);
                        } else {
                            selectedOptions.remove(optionId);
                        }
                        coachingCompetencyModelField.setSelectedOptions(selectedOptions);
                    });
                }
            }
        }
    }
}
