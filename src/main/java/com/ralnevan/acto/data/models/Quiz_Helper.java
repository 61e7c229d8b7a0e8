/*
 * Stores Quiz objects in the ActionQuiz table and loads them back, handing each quiz's questions
 * to QuizQuestion_Helper. A write stores the questions first and then the quiz row. A read builds
 * a Quiz from the current cursor row and attaches the questions found by its quiz ID, ordered by
 * sequence number. The quiz row holds no question data, so questions are linked to their quiz only
 * through quiz_id.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Quiz_Helper {

    /**
     * Returns -1 for a null quiz; otherwise returns the ActionQuiz row ID from replace, which is
     * -1 if that write fails. The results of the question writes are discarded, so a failed
     * question insert does not change the return value.
     */
    public static long insertQuizInDB(Quiz quiz, SQLiteDatabase db){
        if(quiz == null) return -1;

        long returnId;
        ContentValues cv = new ContentValues();
        cv.put("quiz_id",                   quiz.getQuizID());
        cv.put("action_pack_id",            quiz.getActionPackID());
        cv.put("version_no",                quiz.getVersionNo());
        cv.put("action_id",                 quiz.getActionID());
        cv.put("quiz_name",                 quiz.getQuizName());
        cv.put("passing_grade",             quiz.getPassingGrade());
        cv.put("questions_count",           quiz.getQuestionsCount());
        cv.put("is_required",               quiz.getIsRequired());
        cv.put("exam_mode",                 quiz.getExamMode());
        cv.put("active",                    quiz.getActive());
        cv.put("max_allowed_attempts",      quiz.getMaxAllowedAttempts());
        cv.put("display_correct_answers",   quiz.getDisplayCorrectAnswers());
        cv.put("create_date",               quiz.getCreateDate());
        cv.put("update_date",               quiz.getUpdateDate());
        cv.put("selected_questions_count",  quiz.getSelectedQuestionsCount());
        cv.put("random_questions",          quiz.getRandomQuestions());

        //Insert all questions of the quiz
        if(quiz.getQuestions() != null)
            for(QuizQuestion q:quiz.getQuestions())
                QuizQuestion_Helper.insertQuizQuestionInDB(q,db);

        //Insert the quiz itself
        returnId = db.replace("ActionQuiz", null, cv);

        return returnId;
    }

    /**
     * Reads the row the cursor is on, so the caller must position it first; a null or empty cursor
     * gives null.
     */
    public static Quiz cursorToQuiz(Cursor c, SQLiteDatabase db){
        if (c == null || c.getCount() == 0) return null;

        Quiz q = new Quiz();
        q.setQuizID(c.getInt      (c.getColumnIndex("quiz_id")));
        q.setActionPackID(c.getInt(c.getColumnIndex("action_pack_id")));
        q.setVersionNo(c.getInt   (c.getColumnIndex("version_no")));
        q.setActionID(c.getInt    (c.getColumnIndex("action_id")));
        q.setQuizName(c.getString (c.getColumnIndex("quiz_name")));
        q.setQuestionsCount(c.getInt(c.getColumnIndex("questions_count")));
        q.setPassingGrade(c.getInt(c.getColumnIndex("passing_grade")));
        q.setIsRequired(c.getInt(c.getColumnIndex("is_required")));
        q.setExamMode(c.getInt(c.getColumnIndex("exam_mode")));

        q.setActive(c.getInt(c.getColumnIndex("active")));
        q.setMaxAllowedAttempts(c.getInt(c.getColumnIndex("max_allowed_attempts")));
        q.setDisplayCorrectAnswers(c.getInt(c.getColumnIndex("display_correct_answers")));
        q.setCreateDate(c.getString(c.getColumnIndex("create_date")));
        q.setUpdateDate(c.getString(c.getColumnIndex("update_date")));

        // Questions come from a separate query on ActionQuizQuestion; when the quiz has none, this
        // sets null, not an empty list.
        q.setQuestions(QuizQuestion_Helper.getAllQuizQuestions(q.getQuizID(), db));
        q.setSelectedQuestionsCount(c.getInt(c.getColumnIndex("selected_questions_count")));
        q.setRandomQuestions(c.getInt(c.getColumnIndex("random_questions")));

        return q;
    }

    /**
     * Uses only the first ActionQuiz row whose action_id matches and returns null when none does;
     * the cursor is closed on both paths.
     */
    public static Quiz getQuizFromActionID(int actionID,SQLiteDatabase db){
        Cursor c=db.query("ActionQuiz", null, "action_id = " + actionID, null, null, null, null);
        if(c.getCount() == 0){
            c.close();
            return null;
        }
        c.moveToFirst();
        Quiz q = cursorToQuiz(c,db);
        q.setQuestions(QuizQuestion_Helper.getAllQuizQuestions(q.getQuizID(), db));
        c.close();
        return q;
    }

}
