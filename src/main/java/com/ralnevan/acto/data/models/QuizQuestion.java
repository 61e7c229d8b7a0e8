/*
 * Models one quiz question as Gson reads it from JSON and as it is stored in a database row, along
 * with the user's in-progress selections. The answer choices and the video description arrive as
 * JSON strings in answers and description. getQuestionAnswerList and getQuizVideo parse those
 * strings with Gson on first use and cache the result. setQuestionAnswerList and setQuizVideo
 * serialize an object back into the string and cache it, so both forms stay in step. The selection
 * fields and isCorrect exist only on the object and are not among the columns QuizQuestion_Helper
 * writes.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuizQuestion implements Serializable {

    @SerializedName("question_id")
    int     questionID;
    @SerializedName("action_pack_id")
    int     actionPackID;
    @SerializedName("vesion_no")
    int     versionNo;
    @SerializedName("action_id")
    int     actionID;
    @SerializedName("question_type_id")
    int     questionTypeID;
    @SerializedName("quiz_id")
    int     quizID;
    @SerializedName("sequence_number")
    int     sequenceNumber;
    @SerializedName("question_text")
    String  questionText;
    @SerializedName("answers_count")
    int     answersCount;
    @SerializedName("answers")
    String  answers;
    @SerializedName("question_content_url")
    String  questionContentUrl;
    @SerializedName("description")
    String  description;
    @SerializedName("random_answers")
    int     randomAnswers;
    /**
     * Gson fills this from the choose_all key, and QuizQuestion_Helper stores it in the choose_all
     * column, so the field name and the key differ.
     */
    @SerializedName("choose_all")
    int     quizQuestionType;
    /**
     * Starts at -1 and keeps that value until setSelectedAnswer runs or the JSON carries
     * selected_answer.
     */
    @SerializedName("selected_answer")
    int     selectedAnswer = -1;
    @SerializedName("create_date")
    String  createDate;
    @SerializedName("update_date")
    String  updateDate;
    /**
     * Has no SerializedName, so Gson maps it to the key active; QuizQuestion_Helper neither writes
     * nor reads it, so a question loaded from the database keeps 0.
     */
    int     active;

    //user selection
    ArrayList<Integer> selectedAnswersList = new ArrayList<>();
    /**
     * Like selectedAnswersList and isCorrect, this is mutable user state; its getter returns this
     * same map rather than a copy.
     */
    Map<Integer, ArrayList<Integer>> selectedAnswers = new HashMap<>();
    boolean isCorrect = false;

    //parsed lazily from the answers and description JSON
    private List<QuizQuestionAnswer_v15>    questionAnswerList;
    /**
     * Cache for getQuizVideo. getVideoDescription returns it directly, so it is null until
     * getQuizVideo, setQuizVideo or setVideoDescription fills it.
     */
    private VideoDescription videoDescription;

    public QuizQuestion(){}

    public String getAnswers(){
        return answers;
    }

    public void setAnswers(String answers){
        this.answers = answers;
    }

    public int getQuestionID() {
        return questionID;
    }

    public int getQuestionTypeID() {
        return questionTypeID;
    }

    public int getQuizID() {
        return quizID;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public String getQuestionText() {
        return questionText;
    }

    public int getAnswersCount() {
        return answersCount;
    }

    public String getQuestionContentUrl() {
        return questionContentUrl;
    }

    public int getActive() {
        return active;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setQuestionContentUrl(String questionContentUrl) {
        this.questionContentUrl = questionContentUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Parses answers once and reuses the list afterwards. setAnswers does not reset this cache, so
     * after a later setAnswers this still returns the earlier list; change answers through
     * setQuestionAnswerList to keep them matched. If answers is null, Gson returns null, the cache
     * stays empty, and the next call parses again.
     */
    public List<QuizQuestionAnswer_v15> getQuestionAnswerList() {
        if(questionAnswerList == null) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<QuizQuestionAnswer_v15>>() {
            }.getType();
            questionAnswerList = gson.fromJson(getAnswers(), listType);
        }
        return questionAnswerList;
    }

    /**
     * Writes the list into answers before caching it, so the stored string and the cached list
     * match; for a null list, Gson writes the text null.
     */
    public void setQuestionAnswerList(List<QuizQuestionAnswer_v15> questionAnswerList) {
        Gson gson = new Gson();
        setAnswers(gson.toJson(questionAnswerList));
        this.questionAnswerList = questionAnswerList;
    }

    /**
     * Uses the same lazy pattern as getQuestionAnswerList, applied to description; setDescription
     * does not clear this cache.
     */
    public VideoDescription getQuizVideo() {
        if(videoDescription == null){
            Gson gson = new Gson();
            videoDescription = gson.fromJson(getDescription(), VideoDescription.class);
        }
        return videoDescription;
    }

    /**
     * Keeps description in step with the cached object, unlike setVideoDescription, which only
     * sets the cache.
     */
    public void setQuizVideo(VideoDescription videoDescription){
        Gson gson = new Gson();
        setDescription(gson.toJson(videoDescription));
        this.videoDescription = videoDescription;
    }

    public int getQuizQuestionType() {
        return quizQuestionType;
    }

    public void setQuizQuestionType(int quizQuestionType) {
        this.quizQuestionType = quizQuestionType;
    }

    public int getRandomAnswers() {
        return randomAnswers;
    }

    public void setRandomAnswers(int randomAnswers) {
        this.randomAnswers = randomAnswers;
    }

    public int getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setSelectedAnswer(int selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    public void setQuestionID(int questionID) {
        this.questionID = questionID;
    }

    public void setQuestionTypeID(int questionTypeID) {
        this.questionTypeID = questionTypeID;
    }

    public void setQuizID(int quizID) {
        this.quizID = quizID;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setAnswersCount(int answersCount) {
        this.answersCount = answersCount;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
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

    public int getActionID() {
        return actionID;
    }

    public void setActionID(int actionID) {
        this.actionID = actionID;
    }

    public VideoDescription getVideoDescription() {
        return videoDescription;
    }

    public void setVideoDescription(VideoDescription videoDescription) {
        this.videoDescription = videoDescription;
    }

    public ArrayList<Integer> getSelectedAnswersList() {
        return selectedAnswersList;
    }

    public void setSelectedAnswersList(ArrayList<Integer> selectedAnswersList) {
        this.selectedAnswersList = selectedAnswersList;
    }

    public Map<Integer, ArrayList<Integer>> getSelectedAnswers() {
        return selectedAnswers;
    }

    public void setSelectedAnswers(Map<Integer, ArrayList<Integer>> selectedAnswers) {
        this.selectedAnswers = selectedAnswers;
    }
}
