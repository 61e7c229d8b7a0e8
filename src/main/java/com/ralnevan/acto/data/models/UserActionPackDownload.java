/*
 * Describes one user's download of an action pack version: ids, progress counts, dates kept as raw
 * strings, status ints and an optional linked ActionPack, filled by Gson from JSON. needsUpdate
 * compares this record's pack update date with that of a newer copy to decide whether the pack
 * must be fetched again. It implements Search_Helper by reporting the action pack id as its
 * identity, while toString gives the download's own id.
 */
package com.ralnevan.acto.data.models;

import com.ralnevan.acto.util.view.search.Search_Helper;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class UserActionPackDownload implements Search_Helper {

    //region Fields
    @SerializedName("id")
    private int id;
    @SerializedName("user_id")
    private int userID;
    @SerializedName("action_pack_id")
    private int actionPackID;
    @SerializedName("version_no")
    private int versionNo;
    @SerializedName("current_milestone_id")
    private int currentMilestoneID;
    @SerializedName("current_action_id")
    private int currentActionID;
    @SerializedName("create_date")
    private String createDate;
    @SerializedName("update_date")
    private String updateDate;
    @SerializedName("actions_completed")
    private int actionsCompleted;
    @SerializedName("action_image_url")
    private String actionImageUrl;
    @SerializedName("my_action_packs_image_url")
    private String myActionPacksImageUrl;
    @SerializedName("action_pack_update_date")
    private String actionPackUpdateDate;
    @SerializedName("download_date")
    private String downloadDate;
    /**
     * isPaused, active and completed start at 0, 1 and 0; Gson keeps these values when the JSON
     * lacks the keys, because it builds the object with the public no-argument constructor, which
     * runs the field initialisers.
     */
    @SerializedName("is_paused")
    private int isPaused = 0;
    private int active = 1;
    private int completed = 0;
    @SerializedName("enable_date")
    private String actionPackEnableDate;
    @SerializedName("action_pack_enable")
    private int actionPackEnable;
    @SerializedName("feedbacks_submitted")
    private int feedbacksSubmitted;
    @SerializedName("bookmarked")
    private int bookmarked;
    @SerializedName("completion_date")
    private String completionDate;
    @SerializedName("action_tool_form_status_overall")
    private String actionToolFormStatusOverall;
    @SerializedName("action_tool_form_status_overall_html")
    private String actionToolFormStatusOverallHTML;
    @SerializedName("due_date")
    private String dueDate;
    @SerializedName("days_overdue")
    private int daysOverdue;
    @SerializedName("actions_completed_today")
    private int actionsCompletedToday;
    @SerializedName("average_quiz_grade")
    private String averageQuizGrade;
    @SerializedName("sub_category_id")
    private int subCategoryID;
    /**
     * downloaded and categoryName also use their field names as JSON keys; nothing here sets them
     * from other fields.
     */
    private int downloaded;
    private String categoryName;

    /**
     * Public and not transient, so Gson reads and writes the linked pack under the key
     * "actionPack"; it is null until set or present in the JSON.
     */
    public ActionPack actionPack;
    //endregion

    public UserActionPackDownload() {}

    /**
     * Sets only createDate; every other field keeps its default.
     */
    public UserActionPackDownload(String createDate){
        this.createDate = createDate;
    }

    @Override
    public String toString() {
        // Gives the download's own id, not the action pack id returned by getIdentifyID.
        return Integer.toString(id);
    }

    /**
     * Returns true only when this record's action pack update date is strictly earlier than that
     * of updatedDownload. Both strings are parsed as "yyyy-MM-dd HH:mm:ss" in GMT, so a stored
     * value ten minutes earlier than the updated one gives true and two equal strings give false.
     */
    public boolean needsUpdate(UserActionPackDownload updatedDownload){

        Date updatedPackUpdateDate = null;
        Date oldPackUpdateDate = null;

        // Built per call; SimpleDateFormat keeps parse state, so one instance must not be shared
        // across threads.
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Reading both strings in GMT puts them on the same clock, so the comparison does not
        // depend on the device time zone.
        formater.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {

            updatedPackUpdateDate = formater.parse(updatedDownload.getActionPackUpdateDate());
            formater.setTimeZone(Calendar.getInstance().getTimeZone());
        } catch (ParseException e) {
            // A ParseException is only printed and leaves the Date null, so the final before call
            // then throws NullPointerException; a null date string throws from parse itself and is
            // not caught here.
            e.printStackTrace();
        }

        // A second formatter with the same pattern and zone reads the stored date, so both values
        // are parsed the same way.
        formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        formater.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {

            oldPackUpdateDate = formater.parse(this.getActionPackUpdateDate());
            formater.setTimeZone(Calendar.getInstance().getTimeZone());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // before is strict, so equal update dates mean no re-download.
        return oldPackUpdateDate.before(updatedPackUpdateDate); //if the current version of the action pack that the user has has an an update date that is before the most up to date version of the pack then we will re-download

    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setActionImageUrl(String actionImageUrl){
        this.actionImageUrl = actionImageUrl;
    }

    public String getActionImageUrl(){
        return this.actionImageUrl;
    }

    public void setActionPackID(int actionPackID){
        this.actionPackID = actionPackID;
    }

    public int getActionPackID(){
        return this.actionPackID;
    }

    public void setActionsCompleted(int actionsCompleted){ this.actionsCompleted = actionsCompleted; }

    public int getActionsCompleted(){
        return this.actionsCompleted;
    }

    /**
     * completed is an int set by callers; it is not derived from actionsCompleted or
     * completionDate.
     */
    public void setCompleted(int completed){ this.completed = completed; }

    public int getCompleted(){
        return this.completed;
    }

    public void setCurrentActionID(int currentActionID){ this.currentActionID = currentActionID; }

    public int getCurrentActionID(){
        return this.currentActionID;
    }

    public void setCurrentMilestoneID(int currentMilestoneID){ this.currentMilestoneID = currentMilestoneID; }

    public int getCurrentMilestoneID(){
        return this.currentMilestoneID;
    }

    public void setId(int id){
        this.id = id;
    }

    public int getId(){
        return this.id;
    }

    public void setIsPaused(int isPaused){ this.isPaused = isPaused; }

    public int getIsPaused(){
        return this.isPaused;
    }

    public void setUserID(int userID){
        this.userID = userID;
    }

    public int getUserID(){
        return this.userID;
    }

    public void setVersionNo(int versionNo){ this.versionNo = versionNo; }

    public int getVersionNo(){
        return this.versionNo;
    }

    public void setMyActionPacksImageUrl(String myActionPacksImageUrl) { this.myActionPacksImageUrl = myActionPacksImageUrl; }

    public String getMyActionPacksImageUrl(){
        return this.myActionPacksImageUrl;
    }

    public void setCreateDate(String createDate) { this.createDate = createDate; }

    public String getCreateDate(){ return createDate; }

    public void setUpdateDate(String updateDate){
        this.updateDate = updateDate;
    }

    public String getUpdateDate(){
        return this.updateDate;
    }

    /**
     * needsUpdate parses this value on both records, so it must match "yyyy-MM-dd HH:mm:ss" and be
     * given in GMT.
     */
    public void setActionPackUpdateDate(String actionPackUpdateDate){
        this.actionPackUpdateDate = actionPackUpdateDate;
    }

    public String getActionPackUpdateDate(){
        return this.actionPackUpdateDate;
    }

    public void setDownloadDate(String downloadDate){
        this.downloadDate = downloadDate;
    }

    public String getDownloadDate(){
        return this.downloadDate;
    }

    public void setActive(int active){
        this.active = active;
    }

    public int getActive(){
        return this.active;
    }

    public void setActionPackEnableDate(String actionPackEnableDate){
        this.actionPackEnableDate = actionPackEnableDate;
    }

    public String getActionPackEnableDate(){
        return this.actionPackEnableDate;
    }

    public void setActionPackEnable(int actionPackEnable){
        this.actionPackEnable = actionPackEnable;
    }

    public int getActionPackEnable(){
        return this.actionPackEnable;
    }

    /**
     * dueDate is a raw string and daysOverdue a separate int; neither is computed from the other
     * here.
     */
    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public int getDaysOverdue() {
        return daysOverdue;
    }

    public void setDaysOverdue(int daysOverdue) {
        this.daysOverdue = daysOverdue;
    }

    public int getActionsCompletedToday() {
        return actionsCompletedToday;
    }

    public void setActionsCompletedToday(int actionsCompletedToday) {
        this.actionsCompletedToday = actionsCompletedToday;
    }

    /**
     * Kept as a string, not a number, exactly as the JSON gives it.
     */
    public String getAverageQuizGrade() {
        return averageQuizGrade;
    }

    public void setAverageQuizGrade(String averageQuizGrade) {
        this.averageQuizGrade = averageQuizGrade;
    }

    public int getFeedbacksSubmitted() {
        return feedbacksSubmitted;
    }

    public void setFeedbacksSubmitted(int feedbacksSubmitted) {
        this.feedbacksSubmitted = feedbacksSubmitted;
    }

    public int getBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(int bookmarked) {
        this.bookmarked = bookmarked;
    }

    public String getCompletionDate() {
        return completionDate;
    }

    public void setCompletionDate(String completionDate) {
        this.completionDate = completionDate;
    }

    public String getActionToolFormStatusOverall() {
        return actionToolFormStatusOverall;
    }

    public void setActionToolFormStatusOverall(String actionToolFormStatusOverall) {
        this.actionToolFormStatusOverall = actionToolFormStatusOverall;
    }

    public String getActionToolFormStatusOverallHTML() {
        return actionToolFormStatusOverallHTML;
    }

    public void setActionToolFormStatusOverallHTML(String actionToolFormStatusOverallHTML) {
        this.actionToolFormStatusOverallHTML = actionToolFormStatusOverallHTML;
    }

    public int getSubCategoryID() {
        return subCategoryID;
    }

    public void setSubCategoryID(int subCategoryID) {
        this.subCategoryID = subCategoryID;
    }

    /**
     * Returns the linked pack, which may be null.
     */
    public ActionPack getActionPack() {
        return actionPack;
    }

    public void setActionPack(ActionPack actionPack) {
        this.actionPack = actionPack;
    }

    @Override
    public int getIdentifyID() {
        // Search_Helper sees the action pack id, so downloads of the same pack report the same
        // identity there.
        return getActionPackID();
    }

    public int getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(int downloaded) {
        this.downloaded = downloaded;
    }

}
