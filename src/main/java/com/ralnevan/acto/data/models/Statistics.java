/*
 * Holds summary figures that Gson maps from snake_case keys: completed action packs, actions and
 * milestones, average quiz grade, feedback count, actions per day, average time spent and overall
 * progress. Every figure is kept as a String, so formatting and any numeric parsing are left to
 * callers.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class Statistics {
    @SerializedName("total_action_packs_completed")
    String total_action_packs_completed;
    @SerializedName("total_actions_completed")
    String total_actions_completed;
    @SerializedName("total_milestones_completed")
    String total_milestones_completed;
    /**
     * Stored as text exactly as received; nothing here checks that it is numeric or within a
     * range.
     */
    @SerializedName("avg_quiz_grade")
    String avg_quiz_grade;
    @SerializedName("total_feedbacks")
    String total_feedbacks;
    @SerializedName("actions_per_day")
    String actions_per_day;
    /**
     * This class fixes no unit; the value is stored and returned unchanged.
     */
    @SerializedName("avg_time_spent")
    String avg_time_spent;
    @SerializedName("overall_progress")
    String overall_progress;

    //Constructor
    public Statistics(String total_action_packs_completed, String total_actions_completed, String total_milestones_completed, String avg_quiz_grade, String total_feedbacks, String actions_per_day, String avg_time_spent, String overall_progress) {
        // Arguments are assigned by position, and all eight are Strings. Swapping two of them at a
        // call site still compiles but stores the values under the wrong keys.
        this.total_action_packs_completed = total_action_packs_completed;
        this.total_actions_completed = total_actions_completed;
        this.total_milestones_completed = total_milestones_completed;
        this.avg_quiz_grade = avg_quiz_grade;
        this.total_feedbacks = total_feedbacks;
        this.actions_per_day = actions_per_day;
        this.avg_time_spent = avg_time_spent;
        this.overall_progress = overall_progress;
    }

    public String getTotal_action_packs_completed() {
        return total_action_packs_completed;
    }

    public void setTotal_action_packs_completed(String total_action_packs_completed) {
        this.total_action_packs_completed = total_action_packs_completed;
    }

    public String getTotal_actions_completed() {
        return total_actions_completed;
    }

    public void setTotal_actions_completed(String total_actions_completed) {
        this.total_actions_completed = total_actions_completed;
    }

    public String getTotal_milestones_completed() {
        return total_milestones_completed;
    }

    public void setTotal_milestones_completed(String total_milestones_completed) {
        this.total_milestones_completed = total_milestones_completed;
    }

    public String getAvg_quiz_grade() {
        return avg_quiz_grade;
    }

    public void setAvg_quiz_grade(String avg_quiz_grade) {
        this.avg_quiz_grade = avg_quiz_grade;
    }

    public String getTotal_feedbacks() {
        return total_feedbacks;
    }

    public void setTotal_feedbacks(String total_feedbacks) {
        this.total_feedbacks = total_feedbacks;
    }

    public String getActions_per_day() {
        return actions_per_day;
    }

    public void setActions_per_day(String actions_per_day) {
        this.actions_per_day = actions_per_day;
    }

    public String getAvg_time_spent() {
        return avg_time_spent;
    }

    public void setAvg_time_spent(String avg_time_spent) {
        this.avg_time_spent = avg_time_spent;
    }

    public String getOverall_progress() {
        return overall_progress;
    }

    public void setOverall_progress(String overall_progress) {
        this.overall_progress = overall_progress;
    }
}
