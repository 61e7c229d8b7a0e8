/*
 * Gson model of a quiz linked to an action and an action pack, holding its settings and its list
 * of questions. Yes-or-no settings such as isRequired and examMode, and numeric ones such as
 * passingGrade, are stored as ints exactly as they arrive in the JSON. Accessors only store and
 * return values, with no checks or conversions.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Quiz {

	@SerializedName("quiz_id")
	private int quizID;

	@SerializedName("quiz_name")
	private String quizName;

	@SerializedName("action_id")
	private int actionID;

	@SerializedName("action_pack_id")
	private int actionPackID;

	@SerializedName("version_no")
	private int versionNo;

	@SerializedName("questions_count")
	private int questionsCount;

	@SerializedName("is_required")
	private int isRequired;

	/**
	 * Has no annotation, so Gson maps it from the JSON key "active", the field name itself.
	 */
	private int active;

	@SerializedName("create_date")
	private String createDate;

	@SerializedName("update_date")
	private String updateDate;

	@SerializedName("exam_mode")
	private int examMode;

	@SerializedName("passing_grade")
	private int passingGrade;

	@SerializedName("random_questions")
	private int randomQuestions;

	@SerializedName("max_allowed_attempts")
	private int maxAllowedAttempts;

	@SerializedName("display_correct_answers")
	private int displayCorrectAnswers;

	/**
	 * Read from the singular key selected_question_count and stored separately from
	 * questionsCount; this class never compares or derives one from the other.
	 */
	@SerializedName("selected_question_count")
	private int selectedQuestionsCount;

	/**
	 * Filled from either action_quiz_questions or actionQuizQuestions, whichever appears in the
	 * JSON. It stays null if neither key is present and setQuestions is never called.
	 */
	@SerializedName(value = "action_quiz_questions", alternate = "actionQuizQuestions")
	private List<QuizQuestion> questions = null;

	public int getSelectedQuestionsCount() {
		return selectedQuestionsCount;
	}

	public void setSelectedQuestionsCount(int selectedQuestionsCount) {
		this.selectedQuestionsCount = selectedQuestionsCount;
	}

	public int getRandomQuestions() {
		return randomQuestions;
	}

	public void setRandomQuestions(int randomQuestions) {
		this.randomQuestions = randomQuestions;
	}

	public int getMaxAllowedAttempts() {
		return maxAllowedAttempts;
	}

	public void setMaxAllowedAttempts(int maxAllowedAttempts) {
		this.maxAllowedAttempts = maxAllowedAttempts;
	}

	public int getDisplayCorrectAnswers() {
		return displayCorrectAnswers;
	}

	public void setDisplayCorrectAnswers(int displayCorrectAnswers) {
		this.displayCorrectAnswers = displayCorrectAnswers;
	}

	public int getQuizID() {
		return quizID;
	}

	public int getActionID() {
		return actionID;
	}

	public int getQuestionsCount() {
		return questionsCount;
	}

	public int getIsRequired() {
		return isRequired;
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

	/**
	 * Returns the stored list itself, which may be null, so callers must check before iterating;
	 * changes to the returned list change this quiz.
	 */
	public List<QuizQuestion> getQuestions() {
		return questions;
	}

	public String getQuizName() {
		return quizName;
	}

	public void setQuizName(String quizName) {
		this.quizName = quizName;
	}

	public int getExamMode() {
		return examMode;
	}

	public void setExamMode(int examMode) {
		this.examMode = examMode;
	}

	public void setQuizID(int quizID) {
		this.quizID = quizID;
	}

	public void setActionID(int actionID) {
		this.actionID = actionID;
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

	public void setQuestionsCount(int questionsCount) {
		this.questionsCount = questionsCount;
	}

	public void setIsRequired(int isRequired) {
		this.isRequired = isRequired;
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

	public void setQuestions(List<QuizQuestion> questions) {
		this.questions = questions;
	}

	public int getPassingGrade() {
		return passingGrade;
	}

	public void setPassingGrade(int passingGrade) {
		this.passingGrade = passingGrade;
	}

}
