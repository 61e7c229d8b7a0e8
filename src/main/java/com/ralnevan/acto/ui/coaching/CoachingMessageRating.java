/*
 * Fragment that shows a coaching comment's competency ratings, editable or read-only depending on
 * the canEdit argument. getInstance packs the comment id, competencies, edit flag and user name
 * into arguments, and initUI reads them to build the nested RatingAdapter. Each rating bar change
 * writes the value back into its competency object and, through rateListener, into a map of name
 * to rating string. submitRating requires that map to cover every competency with a non-zero value
 * and requires a connection. It then posts the map through CoachingViewModel, and on a response
 * carrying a comment it shows a snackbar and goes back.
 */
package com.ralnevan.acto.ui.coaching;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.models.NotificationComment;
import com.ralnevan.acto.databinding.FragmentMessageRatingBinding;
import com.ralnevan.acto.databinding.ItemRatingCompitenceBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.viewmodel.CoachingViewModel;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class CoachingMessageRating extends BaseDeepFragment {

    private static String COMPETENCIES = "COMPETENCIES";
    private final static String CAN_EDIT = "canEdit";
    private static String USER_NAME = "UserName";
    private static String COMMENT_ID = "CommentID";
    private FragmentMessageRatingBinding binding;
    private int currentTabTag;
    /**
     * Holds only ratings reported through rateListener, keyed by competency name; ratings already
     * present in the arguments are not copied into it.
     */
    private HashMap<String, String> map = new HashMap<>();
    private ArrayList<NotificationComment.CompetencyRating> competencies;
    private CoachingViewModel coachingViewModel;
    /**
     * A positive rating is stored as its float string, so 3 stars becomes "3.0"; a rating of 0
     * removes the name, leaving that competency counted as unrated.
     */
    private final CoachingListener.RateListener rateListener = (name, rating) -> {
        if (rating > 0) {
            map.put(name, String.valueOf(rating));
        } else {
            if (map.containsKey(name))
                map.remove(name);
        }
    };

    /**
     * All four values are read back from the arguments in getToolbarTitle, initUI and
     * submitRating, so the fragment must be created through this method.
     */
    public static CoachingMessageRating getInstance(int notificationCommentId, ArrayList<NotificationComment.CompetencyRating> competencies, boolean canEdit, String userName) {
        CoachingMessageRating fragment = new CoachingMessageRating();
        Bundle args = new Bundle();
        args.putParcelableArrayList(COMPETENCIES, competencies);
        args.putInt(COMMENT_ID, notificationCommentId);
        args.putBoolean(CAN_EDIT, canEdit);
        args.putString(USER_NAME, userName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getToolbarTitle() {
        // When editing, the rate_message format is filled with the rated user's name; otherwise a
        // plain competencies title is used.
        if (requireArguments().getBoolean(CAN_EDIT))
            return String.format(getString(R.string.rate_message), requireArguments().getString(USER_NAME));
        else
            return getString(R.string.competencies);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMessageRatingBinding.inflate(inflater, null, false);
        showActionBar();
        coachingViewModel = new ViewModelProvider(this).get(CoachingViewModel.class);

        int themeColor = Color.parseColor(UserManagement.getAppThemeColor(requireContext()));
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(themeColor);

        initUI();


        return binding.getRoot();
    }

    private void initUI() {
        try {
            // Any failure reading this preference is printed and leaves currentTabTag at 0.
            currentTabTag = PreferenceManager.getDefaultSharedPreferences(getActivity()).
                    getInt("current_tab_tag", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.compitenceRatingRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        boolean canEdit = requireArguments().getBoolean(CAN_EDIT);

        competencies = requireArguments().getParcelableArrayList(COMPETENCIES);

        HashMap<String, String> values = new HashMap<>();

        for (NotificationComment.CompetencyRating competency : competencies) {
            values.put(competency.getName(), competency.getRating());
        }

        // The adapter shares the same list from the arguments, so rating changes mutate those
        // competency objects in place.
        RatingAdapter ratingAdapter = new RatingAdapter(canEdit, competencies);
        // The listener must be set before the adapter is attached, because each row calls it
        // unguarded on every rating change.
        ratingAdapter.setListener(rateListener);
        binding.compitenceRatingRecyclerview.setAdapter(ratingAdapter);

        // Submitting is offered only in edit mode; read-only bars are also locked in
        // RatingViewHolder.
        if (canEdit)
            binding.submit.setVisibility(View.VISIBLE);
        else
            binding.submit.setVisibility(View.GONE);

        binding.submit.setOnClickListener(v -> submitRating());
    }

    @Override
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Returns false when there is no active network or it is not connected.
        return netInfo != null && netInfo.isConnected();
    }

    public void submitRating() {
        Iterator iterator = map.keySet().iterator();


        // The map holds only names rated above zero, so its size matches the list size only when
        // each competency is rated. For example, 4 competencies with 3 rated gives size 3, which
        // shows the info message and returns. Duplicate names would collapse into one key, so the
        // sizes could then never match.
        if (map.size() != competencies.size()) {
            SweetAlert.createInfoMessage(getActivity(), getString(R.string.rating), getString(R.string.please_rate_all_competencies), R.drawable.svg_info).show();
            return;
        } else {

            // A second pass rejects entries stored as an empty string or exactly "0".
            while (iterator.hasNext()) {

                String key = (String) iterator.next();
                if (map.get(key).equals("") || map.get(key).equals("0")) {
                    SweetAlert.createInfoMessage(getActivity(), getString(R.string.rating), getString(R.string.please_rate_all_competencies), R.drawable.svg_info).show();
                    return;
                }
            }
        }

        // When offline, only a warning dialog is shown; the map is kept, so the user can retry.
        if (!isOnline()) {
            SweetAlertDialog pDialog = SweetAlert.createSweetWarningMessage(getActivity(), getString(R.string.user_error), getString(R.string.no_internet_connection));
            pDialog.setConfirmText(getString(R.string.ok));
            pDialog.setConfirmClickListener(SweetAlertDialog::dismiss);
            pDialog.show();
        } else {
            HashMap<String, Object> upload = new HashMap<>();

            // The request body has the form {"competency_ratings": {name: rating}}.
            upload.put("competency_ratings", map);
            coachingViewModel.postVideoRateForCoachingMessages(requireArguments().getInt(COMMENT_ID), upload);

            // Old observers are removed first so repeated submits do not stack observers that
            // would each show the snackbar and go back.
            coachingViewModel.postVideoRateForCoachingMessages_Data().removeObservers(getViewLifecycleOwner());
            coachingViewModel.postVideoRateForCoachingMessages_Data().observe(getViewLifecycleOwner(), response -> {
                // Only a response carrying a notification comment counts as success; any other
                // response leaves the screen as it is.
                if (response.getNotificationComment() != null) {
                    Snackbar snackbar = Snackbar.make(requireView().getRootView(), getString(R.string.successfully_rated), Snackbar.LENGTH_SHORT);
                    snackbar.setActionTextColor(Color.BLACK);
                    TextView snackbarActionTextView = snackbar.getView().findViewById(com.ralnevan.acto.R.id.snackbar_text);
                    snackbarActionTextView.setTextSize(18);
                    snackbarActionTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    snackbarActionTextView.setTextColor(Color.WHITE);
                    snackbar.show();

                    // Leaves the screen once the rating has been accepted.
                    requireActivity().onBackPressed();
                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Reports the time spent on this page under its page id, then resets the inherited
        // startTime and timeSpent fields.
        coachingViewModel.postUserSession(requireActivity(), GlobalConstants.COACHING_MESSAGE_RATING_PAGE_ID, "Coaching Message Rating page", timeSpent);
        startTime = null;
        timeSpent = 0;
    }

    @Override
    public void onDestroyView() {
        // Clearing the binding releases the view hierarchy, which is destroyed while the fragment
        // instance may live on.
        binding = null;
        super.onDestroyView();
    }

    /**
     * Declared as an inner class so it can use the fragment's getActivity for inflating rows.
     */
    class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.RatingViewHolder> {

        private CoachingListener.RateListener rateListener;
        private boolean canEdit;
        private ArrayList<NotificationComment.CompetencyRating> competencies;

        public RatingAdapter(boolean canEdit, ArrayList<NotificationComment.CompetencyRating> competencies) {
            this.canEdit = canEdit;
            this.competencies = competencies;
        }

        @NonNull
        @Override
        public RatingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemRatingCompitenceBinding binding = ItemRatingCompitenceBinding.inflate(LayoutInflater.from(getActivity()), parent, false);
            return new RatingViewHolder(binding.getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull RatingViewHolder holder, int position) {
            holder.bindViews(competencies.get(position));
        }

        @Override
        public int getItemCount() {
            return competencies.size();
        }

        public class RatingViewHolder extends RecyclerView.ViewHolder implements RatingBar.OnRatingBarChangeListener {

            private ItemRatingCompitenceBinding binding;

            public RatingViewHolder(@NonNull View itemView) {
                super(itemView);
                binding = ItemRatingCompitenceBinding.bind(itemView);
                // In read-only mode the bar is an indicator, so touches cannot change it.
                binding.compitenceRating.setIsIndicator(RatingAdapter.this.canEdit ? false : true);
                binding.compitenceRating.setOnRatingBarChangeListener(this);
            }

            private void bindViews(NotificationComment.CompetencyRating competencyRating) {
                binding.compitenceTitle.setText(String.format("%s:", competencyRating.getName()));
                // An empty rating string shows 0 stars; any other value is parsed as a float, so
                // "2.5" shows two and a half stars.
                binding.compitenceRating.setRating(competencyRating.getRating().isEmpty() ? 0 : Float.parseFloat(competencyRating.getRating()));
            }

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Finds the competency by the holder's current adapter position, stores the new
                // value on it as a string, then forwards the name and value to the fragment's
                // listener.
                NotificationComment.CompetencyRating c = RatingAdapter.this.competencies.get(getAdapterPosition());
                c.setRating(String.valueOf(rating));
                RatingAdapter.this.rateListener.onRateCompetence(c.getName(), rating);
            }
        }

        public void setListener(CoachingListener.RateListener rateListener) {
            this.rateListener = rateListener;
        }
    }
}
