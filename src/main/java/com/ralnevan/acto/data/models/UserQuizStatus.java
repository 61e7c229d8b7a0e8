/*
 * Holds one quiz result, with getters and setters and no logic. The same object is serialised to
 * post a result and filled by Gson when a result is read, so editing a key string changes both
 * directions at once. Absent keys leave ints at 0 and Strings null, so id stays 0 unless it is set
 * or read.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A user's result on one quiz. It is both the body posted to the quiz results endpoint and the
 * record Gson reads back; each key equals the column UserQuizStatus_Helper maps it to in the
 * UserQuizStatus table.
 */
public class UserQuizStatus {

    @SerializedName("id")
    private int id;

    @SerializedName("user_id")
    private int userID;

    @SerializedName("action_pack_id")
    private int actionPackID;

    @SerializedName("version_no")
    private int versionNo;

    @SerializedName("quiz_id")
    private int quizID;

    /**
     * The Java name userDownloadID differs from its key user_action_pack_download_id. Gson matches
     * only the key, so renaming the field is harmless but editing the key is not.
     */
    @SerializedName("user_action_pack_download_id")
    private int userDownloadID;

    /**
     * answersList is a single String, not a Java list; nothing in this class builds, parses or
     * checks its content.
     */
    @SerializedName("answers_list")
    private String answersList;

    /**
     * correctAnswersCount and grade are stored separately. Neither is derived from the other or
     * from answersList here, so callers must keep them consistent.
     */
    @SerializedName("correct_answers_count")
    private int correctAnswersCount;

    @SerializedName("grade")
    private int grade;

    /**
     * timeSpent is an int with no unit fixed in this class and no bound.
     */
    @SerializedName("time_spent")
    private int timeSpent;

    @SerializedName("active")
    private int active;

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("update_date")
    private String updateDate;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getActionPackID() {
        return actionPackID;
    }

    public void setActionPackID(int actionPackID) {
        this.actionPackID = actionPackID;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

    public int getQuizID() {
        return quizID;
    }

    public void setQuizID(int quizID) {
        this.quizID = quizID;
    }

    public int getUserDownloadID() {
        return userDownloadID;
    }

    public void setUserDownloadID(int userDownloadID) {
        this.userDownloadID = userDownloadID;
    }

    public String getAnswersList() {
        return answersList;
    }

    public void setAnswersList(String answersList) {
        this.answersList = answersList;
    }

    public int getCorrectAnswersCount() {
        return correctAnswersCount;
    }

    public void setCorrectAnswersCount(int correctAnswersCount) {
        this.correctAnswersCount = correctAnswersCount;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}

