/*
 * Gson model of a user's quiz attempt state: the attempts made, the attempts allowed and a
 * completion flag stored as an int. Any key missing from the JSON leaves its field at 0.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class QuizAttampt {
    /**
     * Fields are package-private, so code in this package can read or change them without the
     * accessors.
     */
    @SerializedName("attempt_count")
    int attemptCount ;
    @SerializedName("max_allowed_attempts")
    int maxAllowedAttempts ;
    @SerializedName("is_completed")
    int isCompleted ;

    public int getAttemptCount() {
        return attemptCount;
    }

    public void setAttemptCount(int attemptCount) {
        this.attemptCount = attemptCount;
    }

    public int getMaxAllowedAttempts() {
        return maxAllowedAttempts;
    }

    public void setMaxAllowedAttempts(int maxAllowedAttempts) {
        this.maxAllowedAttempts = maxAllowedAttempts;
    }

    public int getIsCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(int isCompleted) {
        this.isCompleted = isCompleted;
    }
}
