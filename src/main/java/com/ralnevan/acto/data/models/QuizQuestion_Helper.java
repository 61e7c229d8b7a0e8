/*
 * Moves QuizQuestion objects into and out of the ActionQuizQuestion SQLite table.
 * insertQuizQuestionInDB flattens a question into column values and writes it with replace. The
 * two readers run a query and pass each row to cursorToQuizQuestion, which copies the same columns
 * back onto a new object. The answers and description JSON strings are stored as they are, so the
 * parsed caches on a loaded question are rebuilt lazily when first read.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class QuizQuestion_Helper {

    /**
     * Returns the row ID from replace, or -1 if the write fails; a row that conflicts with an
     * existing key is replaced rather than duplicated. The selection fields, isCorrect,
     * selected_answer and active are not written.
     */
    public static long insertQuizQuestionInDB(QuizQuestion question, SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put("question_id",               question.getQuestionID());
        cv.put("action_pack_id",            question.getActionPackID());
        cv.put("version_no",                question.getVersionNo());
        cv.put("action_id",                 question.getActionID());
        cv.put("question_type_id",          question.getQuestionTypeID());
        cv.put("quiz_id",                   question.getQuizID());
        cv.put("sequence_number",           question.getSequenceNumber());
        cv.put("question_text",             question.getQuestionText());
        cv.put("answers_count",             question.getAnswersCount());
        cv.put("answers",                   question.getAnswers());
        cv.put("question_content_url",      question.getQuestionContentUrl());
        cv.put("description",               question.getDescription());
        cv.put("random_answers",            question.getRandomAnswers());
        cv.put("choose_all",                question.getQuizQuestionType());
        cv.put("create_date",               question.getCreateDate());
        cv.put("update_date",               question.getUpdateDate());

        return db.replace("ActionQuizQuestion", null, cv);
    }

    public static QuizQuestion getQuizQuestionFromQuestionID(int questionID, SQLiteDatabase db){
        Cursor cursor = db.query("ActionQuizQuestion", null, "question_id = " + questionID, null, null, null, null);
        // If no row matches, moveToFirst fails and cursorToQuizQuestion sees a count of 0, so null
        // is returned.
        cursor.moveToFirst();
        QuizQuestion q = cursorToQuizQuestion(cursor);
        cursor.close();
        return q;
    }

    /**
     * Returns the questions in ascending sequence_number order, or null rather than an empty list
     * when the quiz has none, so callers must check for null.
     */
    public static List<QuizQuestion> getAllQuizQuestions(int quizID, SQLiteDatabase db){
        List<QuizQuestion> list=new ArrayList<>();

        Cursor cursor = db.query("ActionQuizQuestion", null, "quiz_id = " + quizID, null, null, null, "sequence_number");

        if(cursor.getCount() == 0){
            cursor.close();
            return null;
        }

        cursor.moveToFirst();

        while(!cursor.isAfterLast()){
            list.add(cursorToQuizQuestion(cursor));
            cursor.moveToNext();
        }

        cursor.close();

        return list;
    }

    /**
     * Reads only the row the cursor is currently on, so the caller must position it first; a null
     * or empty cursor gives null.
     */
    public static QuizQuestion cursorToQuizQuestion(Cursor c){
        if (c == null || c.getCount() == 0) return null;

        QuizQuestion q = new QuizQuestion();

        q.setQuestionID(c.getInt   (c.getColumnIndex("question_id")));
        q.setActionPackID(c.getInt(c.getColumnIndex("action_pack_id")));
        q.setVersionNo(c.getInt    (c.getColumnIndex("version_no")));
        q.setActionID(c.getInt  (c.getColumnIndex("action_id")));
        q.setQuestionTypeID(c.getInt   (c.getColumnIndex("question_type_id")));
        q.setQuizID(c.getInt   (c.getColumnIndex("quiz_id")));
        q.setSequenceNumber(c.getInt   (c.getColumnIndex("sequence_number")));
        q.setQuestionText(c.getString  (c.getColumnIndex("question_text")));
        q.setAnswersCount(c.getInt  (c.getColumnIndex("answers_count")));
        q.setAnswers(c.getString  (c.getColumnIndex("answers")));
        q.setQuestionContentUrl(c.getString  (c.getColumnIndex("question_content_url")));
        q.setDescription(c.getString  (c.getColumnIndex("description")));
        q.setRandomAnswers(c.getInt(c.getColumnIndex("random_answers")));
        q.setQuizQuestionType(c.getInt(c.getColumnIndex("choose_all")));
        q.setCreateDate(c.getString  (c.getColumnIndex("create_date")));
        q.setUpdateDate(c.getString  (c.getColumnIndex("update_date")));

        return q;
    }

    /**
     * Deletes every question row for every quiz and leaves the ActionQuiz table untouched.
     */
    public static void deleteAllQuestions(SQLiteDatabase db){
        db.delete("ActionQuizQuestion",null,null);
    }

}
