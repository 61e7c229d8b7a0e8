/*
 * A RecyclerView adapter that shows learning-set action packs as rows. A category header appears
 * wherever a pack's category differs from the row above. Each row shows a completion percentage
 * and, for domain type 1, a due date. Completed packs show the completion date in the same two
 * views. Tapping the title area or the image passes the pack id and row id to the
 * ActionPackFlowListener. The constructor opens the backend database once, and binding queries it
 * by the pack's current action id.
 */
package com.ralnevan.acto.ui.action_pack_search;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.Action;
import com.ralnevan.acto.data.models.ActionPack;
import com.ralnevan.acto.data.models.Action_Helper;
import com.ralnevan.acto.databinding.ItemMyactionpackSearchhBinding;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ActionPacksAdapter extends RecyclerView.Adapter<ActionPacksAdapter.ViewHolder> {

    private Context context;
    /**
     * Item count, binding and the previous-row category check all read this list.
     */
    private ArrayList<ActionPack> currentActionPackList;
    private ArrayList<ActionPack> filteredcurrentActionPackList;
    private ActoInterface.ActionPackFlowListener mListener;
    private int mDomainType;
    private SQLiteDatabase db;

    public ActionPacksAdapter(Context context, ActoInterface.ActionPackFlowListener mListener, ArrayList<ActionPack> currentActionPackList, int mDomainType) {
        this.context = context;
        this.mListener = mListener;
        this.mDomainType = mDomainType;
        // Opened once per adapter and shared by every ViewHolder for its per-row queries.
        db = BackendManager.getInstance().openDatabase();
        this.currentActionPackList = currentActionPackList;
        this.filteredcurrentActionPackList = currentActionPackList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemMyactionpackSearchhBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is passed along so bindViews can compare this pack with the one above it.
        holder.bindViews(currentActionPackList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return currentActionPackList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemMyactionpackSearchhBinding binding;

        public ViewHolder(View view) {
            super(view);
            binding = ItemMyactionpackSearchhBinding.bind(view);
        }

        /**
         * Recycled rows keep earlier text, colours and visibility. That is why each branch below
         * sets every view it touches, including text on views it hides.
         */
        private void bindViews(ActionPack model, int position) {
            int totalActions = model.getActionsCount();
            int actionPackID = model.getActionPackID();
            int current_action_id = model.getCurrent_action_id();
            int id = model.getId();
            String actionPackName = model.getActionPackName();

            try {
                // The first row always shows a header. Later rows show one only when their
                // category differs, so rows of the same category must sit next to each other. Any
                // exception, such as a null category on equals, is printed and leaves the header
                // as the recycled row had it.
                if (position == 0) {
                    binding.categoryName.setVisibility(View.VISIBLE);
                    binding.categoryName.setText("Learning Set: " + model.getCategory());
                } else {
                    ActionPack previousActionPackData = currentActionPackList.get(position - 1);
                    if (model.getCategory().equals(previousActionPackData.getCategory())) {
                        binding.categoryName.setVisibility(View.GONE);
                        binding.categoryName.setText("");
                    } else {
                        binding.categoryName.setVisibility(View.VISIBLE);
                        binding.categoryName.setText("Learning Set: " + model.getCategory());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            binding.titleActionPack.setText(actionPackName);
            String myActionPacksImageUrl = model.getMyActionPacksImageUrl();
            Glide.with(context).load(myActionPacksImageUrl).fitCenter().into(binding.imgActionPack);

            binding.myActionPackTide.setOnClickListener(v -> mListener.openOverview(actionPackID, id));
            binding.imgActionPack.setOnClickListener(v -> mListener.openOverview(actionPackID, id));
            int completed = model.getCompleted();
            int days_overdue = model.getDays_overdue();
            int actionsDone = model.getActions_completed();
            // Casting to float avoids integer division. For example, 3 of 4 actions gives (3f / 4)
            // * 100 = 75.0, which displays as "75% Complete". Integer division would give 0.
            float persentageDone = actionsDone;
            int completionPercentage = (int) ((persentageDone / totalActions) * 100);

            int colorBlack = ContextCompat.getColor(context, android.R.color.black);
            int colorRed = ContextCompat.getColor(context, android.R.color.holo_red_light);

            if (actionsDone > 0) {
                binding.txtPersentageCompleted.setText(completionPercentage + "% Complete");
                if (days_overdue > 0) {
                    if (mDomainType != 2) {
                    }
                }
            } else {
                binding.txtPersentageCompleted.setText("New");
                if (days_overdue > 0) {
                    if (mDomainType != 2) {
                    }
                }
            }

            // Only domain type 1 shows the due-date views. Other types hide them, although the
            // completed branch below still sets their text.
            String dueDate = model.getDue_date();
            if (mDomainType == 1) {
                binding.myActionPackDueByTitle.setVisibility(View.VISIBLE);
                binding.myActionPackDueBy.setVisibility(View.VISIBLE);
                if (!StringDataHelper.isNull(dueDate)) {
                    Date convertedDate = null;

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, LLL d, yyyy");
                    Date d = null;
                    if (dueDate != null) {
                        // The stored string is read as GMT with the pattern "yyyy-MM-dd HH:mm:ss".
                        // simpleDateFormat uses the device's default time zone, so the displayed
                        // day is the local day of that instant. If parsing fails, the date text is
                        // left empty.
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        sdf1.setTimeZone(TimeZone.getTimeZone("GMT"));
                        try {
                            d = sdf1.parse(dueDate);
                            sdf1.setTimeZone(Calendar.getInstance().getTimeZone());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    if (d != null) {
                        convertedDate = d;
                    }

                    String date = "";
                    if (convertedDate != null) {
                        date = simpleDateFormat.format(convertedDate);
                    }
                    binding.myActionPackDueBy.setText(date);
                    // The colour rule is: positive days_overdue turns both views red; zero on an
                    // incomplete pack replaces the date with the "today" string; anything else is
                    // black.
                    if (days_overdue > 0) {
                        binding.myActionPackDueByTitle.setTextColor(colorRed);
                        binding.myActionPackDueBy.setTextColor(colorRed);
                    } else if (days_overdue == 0 && completed != 1) {
                        binding.myActionPackDueBy.setText(R.string.today);
                        binding.myActionPackDueBy.setTextColor(colorBlack);
                        binding.myActionPackDueByTitle.setTextColor(colorBlack);
                    } else {
                        binding.myActionPackDueByTitle.setTextColor(colorBlack);
                        binding.myActionPackDueBy.setTextColor(colorBlack);
                    }
                } else {
                    binding.myActionPackDueBy.setText("");
                    binding.myActionPackDueByTitle.setTextColor(colorBlack);
                    binding.myActionPackDueBy.setTextColor(colorBlack);
                }
            } else {
                binding.myActionPackDueByTitle.setVisibility(View.GONE);
                binding.myActionPackDueBy.setVisibility(View.GONE);
            }

            // This runs after the due-date block, so for completed packs it overwrites that
            // block's title, date and colours with the completion date in black.
            if (completed == 1) {
                String completionDate = model.getCompletion_date();

                Date d = null;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, LLL d, yyyy");
                if (completionDate != null) {
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The completion date uses the same GMT-in, local-out conversion as the due
                    // date. A null or unparseable value shows as an empty string.
                    sdf1.setTimeZone(TimeZone.getTimeZone("GMT"));
                    try {
                        d = sdf1.parse(completionDate);
                        sdf1.setTimeZone(Calendar.getInstance().getTimeZone());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (d != null) {
                    completionDate = simpleDateFormat.format(d);
                } else {
                    completionDate = "";
                }

                binding.myActionPackDueByTitle.setTextColor(colorBlack);
                binding.myActionPackDueByTitle.setText(R.string.completed);
                binding.myActionPackDueBy.setTextColor(colorBlack);
                binding.myActionPackDueBy.setText(completionDate);

                if (mDomainType != 1) {
                    Action model_action = new Action();
                    model_action.setActionName("");
                    Cursor crsr = db.query("Actions",
                            null,
                            "action_id" + " = " + current_action_id,
                            null,
                            null,
                            null,
                            null);
                    if (crsr.getCount() != 0) {
                        crsr.moveToFirst();
                        model_action = Action_Helper.cursorToAction(crsr);
                    }
                    crsr.close();
                }
            } else {

                // The title is reset to "due by" because a recycled row may still show "completed"
                // from an earlier pack.
                binding.myActionPackDueByTitle.setText(R.string.due_by);

                Action model_action = new Action();
                model_action.setActionName("");
                Cursor crsr = db.query("Actions",
                        null,
                        "action_id" + " = " + current_action_id,
                        null,
                        null,
                        null,
                        null);
                if (crsr.getCount() != 0) {
                    crsr.moveToFirst();
                    model_action = Action_Helper.cursorToAction(crsr);
                }
                crsr.close();
            }
        }
    }
}
