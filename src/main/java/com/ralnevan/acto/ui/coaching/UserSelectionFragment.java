/*
 * Shows a dialog listing user names and lets the user either pick one name, which goes straight to
 * a single-selection listener, or check several and confirm them with a button. The mode comes
 * from whichever listener setter ran last, and it is read once when the adapter is built in
 * onCreateView. So the setters must run before the dialog's view is created. The adapter keeps the
 * first list entry in place and sorts the rest. It keeps an "all" entry (R.string.all) in step
 * with the other checked rows. Time between resume and pause is sent to the view model as a
 * session length.
 */
package com.ralnevan.acto.ui.coaching;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.databinding.FragmentUserSelectionBinding;
import com.ralnevan.acto.databinding.ItemUsersBinding;
import com.ralnevan.acto.viewmodel.CoachingViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * The item-selection callbacks are empty, so spinner events reach this dialog and have no effect.
 */
public class UserSelectionFragment extends DialogFragment implements AdapterView.OnItemSelectedListener {
    public static final String SELECTED_LIST = "SelectedList";
    public static final String USERS_LIST = "UsersList";
    public static final String TITLE = "title";
    private FragmentUserSelectionBinding binding;
    private UsersAdapter usersAdapter;
    private CoachingViewModel coachingViewModel;
    private ArrayList<String> usersList;
    private Calendar startTime;
    /**
     * Whole seconds from the latest onResume to onPause; reset to 0 after each report.
     */
    private int timeSpent = 0;
    /**
     * True when checking a row reports that name at once and closes the dialog; false when rows
     * toggle check marks until the next button is tapped.
     */
    private boolean singleSelection;

    /**
     * Method to get instance of fragment
     *
     * @param usersList list of all users
     * @param title     title to show on the page
     * @return The instance of this fragment
     */
    public static UserSelectionFragment getInstance(ArrayList<String> usersList, ArrayList<String> selectedUserList, String title) {
        // Stores the list of names to show, the names that start out checked and the title in the
        // arguments bundle, where onCreateView reads them.
        UserSelectionFragment fragment = new UserSelectionFragment();

        Bundle b = new Bundle();
        b.putString(TITLE, title);
        b.putStringArrayList(USERS_LIST, usersList);
        b.putStringArrayList(SELECTED_LIST, selectedUserList);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Method to get instance of fragment
     *
     * @param usersList list of all users
     * @param title     title to show on the page
     * @return The instance of this fragment
     */
    public static UserSelectionFragment getInstance(ArrayList<String> usersList, String title) {
        // Stores only the names and title; without SELECTED_LIST, onCreateView skips preselection
        // and every row starts unchecked.
        UserSelectionFragment fragment = new UserSelectionFragment();

        Bundle b = new Bundle();
        b.putString(TITLE, title);
        b.putStringArrayList(USERS_LIST, usersList);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Method to set selection listener for single user
     *
     * @param userSelectionListener the listener to set
     */
    public void setSelectionListener(CoachingListener.UserSelectionListener userSelectionListener) {
        // Setting this flag here means a later call to setMultipleUserSelectionListener switches
        // the mode back; the last setter called wins.
        singleSelection = true;
        this.userSelectionListener = userSelectionListener;
    }

    private CoachingListener.UserSelectionListener userSelectionListener;
    @Override
    public void onStart() {
        super.onStart();
        Objects.requireNonNull(requireDialog().getWindow()).setWindowAnimations(R.style.PopDialogTheme);
        // The dialog is sized to 90% of the screen in each direction, truncated to whole pixels;
        // for example, a 1080-pixel width gives 972.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.9);
        Objects.requireNonNull(requireDialog().getWindow()).setLayout(width, height);
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragmentUserSelectionBinding.inflate(inflater, container, false);

        // Clears any fixed orientation on the host activity so the dialog can follow the device
        // rotation.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        coachingViewModel = new ViewModelProvider(this).get(CoachingViewModel.class);
        // Window features must be requested before the dialog's content view is set, which happens
        // after this method returns the inflated root.
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        binding.usersRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        usersList = requireArguments().getStringArrayList(USERS_LIST);
        // If no title was passed, the resource string for users is used instead.
        binding.selectionsTitle.setText(requireArguments().getString(TITLE, getString(R.string.users)));
        // The adapter takes singleSelection now, so a listener set after this point does not
        // change how rows behave.
        usersAdapter = new UsersAdapter(singleSelection, usersList);
        if (requireArguments().containsKey(SELECTED_LIST)) {
            ArrayList<String> selectedUsers = requireArguments().getStringArrayList(SELECTED_LIST);
            // Aligns the "all" entry with the preselected names. For example, with 5 entries in
            // usersList, 4 preselected names means every entry but one is checked, so "all" is
            // added; any other count removes "all". The list from the arguments is changed in
            // place and then shared with the adapter.
            if (selectedUsers.size() == usersList.size() - 1) {
                selectedUsers.add(getString(R.string.all));
            } else {
                selectedUsers.remove(getString(R.string.all));
            }
            usersAdapter.setSelectedUsersList(selectedUsers);
        }
        binding.usersRecycler.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
        binding.usersRecycler.setAdapter(usersAdapter);
        usersAdapter.setListener(userSelectionListener);
        binding.btnNext.setBackgroundColor(UserManagement.getThemeColor(binding.btnNext.getContext()));
        binding.btnNext.setVisibility(singleSelection? View.GONE: View.VISIBLE);
        // Dismisses first, then hands over the adapter's live selected list, so the receiver sees
        // the rows exactly as they were checked.
        binding.btnNext.setOnClickListener(v -> {
            dismiss();
            if (multipleUserSelectionListener != null) {
                multipleUserSelectionListener.onSelected(usersAdapter.getSelectedUsersList());
            }
        });

        return binding.getRoot();
    }

    private CoachingListener.MultipleUserSelectionListener multipleUserSelectionListener;

    public CoachingListener.MultipleUserSelectionListener getMultipleUserSelectionListener() {
        return multipleUserSelectionListener;
    }

    /**
     * Method to set selection listener for multiple users
     *
     * @param multipleUserSelectionListener The listener to set
     */
    public void setMultipleUserSelectionListener(CoachingListener.MultipleUserSelectionListener multipleUserSelectionListener) {
        singleSelection = false;
        this.multipleUserSelectionListener = multipleUserSelectionListener;
    }


    /**
     * Method triggered on start of user interaction
     * to start session
     */
    @Override
    public void onResume() {
        super.onResume();
        // Set only when unset, so a resume that follows another resume with no pause in between
        // keeps the earlier start time.
        if (startTime == null)
            startTime = Calendar.getInstance();
    }

    /**
     * Method triggered on end of user interaction
     * to calculate total session
     */
    @Override
    public void onPause() {
        super.onPause();
        Calendar calendar = Calendar.getInstance();
        // Integer division drops any part second; for example, 95,400 ms counts as 95 seconds.
        timeSpent = (int) ((calendar.getTimeInMillis() - startTime.getTimeInMillis()) / 1000);
        coachingViewModel.postUserSession(requireActivity(), GlobalConstants.COACHING_MESSAGE_USER_SELECTION_PAGE_ID, "Coaching User Selection page", timeSpent);
        // Clearing the start time makes the next onResume open a new session.
        startTime = null;
        timeSpent = 0;
    }

    @Override
    public void onDestroyView() {
        // Drops the binding so the view tree can be released while the fragment instance lives on.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Binds one row per name. In multiple mode it keeps selectedUsersList current as rows are
     * tapped.
     */
    class UsersAdapter extends RecyclerView.Adapter<UsersAdapter.UsersViewHolder> {
        private boolean isSingleSelections;
        /**
         * Starts empty and is replaced by setSelectedUsersList when a preselection was passed in.
         */
        private ArrayList<String> selectedUsersList = new ArrayList<>();
        private CoachingListener.UserSelectionListener userSelectionListener;
        private ArrayList<String> usersList;

        /**
         * Constructor of class
         *
         * @param isSingleSelections whether selection type single or multiple
         */
        public UsersAdapter(boolean isSingleSelections, ArrayList<String> usersList) {
            this.isSingleSelections = isSingleSelections;
            // Sorting the subList view reorders the caller's list in place. Entry 0 stays first
            // and the rest go in case-insensitive order; for example, ["X","bob","Alice"] becomes
            // ["X","Alice","bob"]. Lists with 0 or 1 entries are kept as given.
            if (usersList.size() > 1) {
                List<String> tmpList = usersList.subList(1, usersList.size());
                Collections.sort(tmpList, new SortIgnoreCase());
                ArrayList<String> tmpAl = new ArrayList<>();
                tmpAl.add(usersList.get(0));
                tmpAl.addAll(tmpList);
                usersList = tmpAl;
            }
            this.usersList = usersList;
        }

        public ArrayList<String> getSelectedUsersList() {
            return selectedUsersList;
        }

        public void setSelectedUsersList(ArrayList<String> selectedUsersList) {
            this.selectedUsersList = selectedUsersList;
        }

        @NonNull
        @Override
        public UsersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemUsersBinding itemUsersBinding = ItemUsersBinding.inflate(
                    LayoutInflater.from(getActivity()),
                    parent, false);
            return new UsersViewHolder(itemUsersBinding.getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull UsersViewHolder holder, int position) {
            holder.bindViews(usersList.get(position));
        }

        @Override
        public int getItemCount() {
            return usersList.size();
        }

        /**
         * Method to set the listener
         *
         * @param userSelectionListener the listener to set
         */
        public void setListener(CoachingListener.UserSelectionListener userSelectionListener) {
            this.userSelectionListener = userSelectionListener;
        }



        //region Inner Classes
        /**
         * Inner class of comparator with ignore case
         */
        public class SortIgnoreCase implements Comparator<Object> {
            /**
             * Casts both arguments to String, so any other element type throws ClassCastException.
             * Names that differ only in case compare as equal and keep their relative order.
             */
            @Override
            public int compare(Object o1, Object o2) {
                String s1 = (String) o1;
                String s2 = (String) o2;
                // Uses the device's default locale for lower-casing.
                return s1.toLowerCase().compareTo(s2.toLowerCase());
            }
        }
        public class UsersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private ItemUsersBinding binding;
            public UsersViewHolder(@NonNull View itemView) {
                super(itemView);
                binding = ItemUsersBinding.bind(itemView);
                // The check box is hidden in single mode. It is disabled so it never takes the tap
                // itself, which leaves the whole row's onClick in charge of toggling.
                binding.userCheck.setVisibility(isSingleSelections ? View.GONE : View.VISIBLE);
                itemView.setOnClickListener(this);
                binding.userCheck.setEnabled(false);
                ColorStateList checkBoxColorState = ColorStateList.valueOf(UserManagement.getThemeColor(binding.userCheck.getContext()));
                CompoundButtonCompat.setButtonTintList(binding.userCheck, checkBoxColorState);

            }

            private void bindViews(String name) {
                binding.userName.setText(name);
                // A row is checked when its exact name, matched case-sensitively, is in the
                // selected list.
                binding.userCheck.setChecked(selectedUsersList.contains(name));
            }

            @Override
            public void onClick(View view) {
                // Reads the name from the adapter's sorted list, so the position matches the order
                // the rows were bound in.
                String name = usersList.get(getAdapterPosition());
                if (isSingleSelections) {
                    // Without a listener, tapping in single mode does nothing and the dialog stays
                    // open.
                    if (userSelectionListener != null) {
                        userSelectionListener.onSelected(name);
                        dismiss();
                    }
                } else {

                    // Unchecking "all" clears every selection. Unchecking any other name while
                    // everything was checked drops "all" as well. For example, with 5 entries all
                    // checked, removing one leaves 4, which equals 5 - 1, so "all" goes too and 3
                    // remain.
                    if (selectedUsersList.contains(name)) {
                        selectedUsersList.remove(name);
                        if (name.equalsIgnoreCase(getString(R.string.all))) {
                            selectedUsersList.clear();
                        }else if (selectedUsersList.size() == usersList.size() - 1) {

                            selectedUsersList.remove(getString(R.string.all));
                        }
                    } else {

                        // Checking "all" replaces the selection with every entry. Checking a name
                        // that completes all the others adds "all" as well; for example, 3 of 5
                        // checked plus one more makes 4, so "all" is added.
                        selectedUsersList.add(name);
                        if (name.equalsIgnoreCase(getString(R.string.all))) {
                            selectedUsersList.clear();
                            selectedUsersList.addAll(usersList);
                        }else if (selectedUsersList.size() == usersList.size() - 1) {

                            selectedUsersList.add(getString(R.string.all));
                        }
                    }
                    // Rebinds every row, since a change to "all" can alter the check mark on every
                    // other row.
                    notifyDataSetChanged();
                }
            }
        }

        //endregion
    }
}
