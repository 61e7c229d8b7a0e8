/*
 * Holds one Gson-mapped leaderboard entry, with three companion comparators for ordering a list of
 * entries by total, learning or continuous-learning score.
 */
package com.ralnevan.acto.data.models

import com.google.gson.annotations.SerializedName

/**
 * Leader Board Details
 */
class LeaderBoardDetails {

    //region LeaderBoard Fields

    @SerializedName("user_id")
    var userID: Int = 0

    @SerializedName("full_name")
    var fullName : String? = null

    @SerializedName("initials")
    var initials : String? = null

    @SerializedName("profile_picture")
    var profilePicture: String? = null

    @SerializedName("total_score")
    var totalScore: Int = 0

    @SerializedName("learning_score")
    var learningScore: Int = 0

    @SerializedName("continuous_learning_score")
    var continuousLearningScore: Int = 0
    //endregion

    override fun toString(): String {
        return super.toString()
    }

    //region Companion object Sorting LeaderBoard data
    companion object {

        /**
         * Subtracting o1 from o2 sorts in descending order. For example, with totalScore 10 as o1
         * and 30 as o2, the result is 20, which is positive, so the 30 entry comes first.
         */
        var userTotalScore = Comparator<LeaderBoardDetails> { o1, o2 -> o2.totalScore - o1.totalScore }

        var userLearningScore = Comparator<LeaderBoardDetails> { o1, o2 -> o2.learningScore - o1.learningScore }

        /**
         * Orders by continuousLearningScore, highest first, in the same way as the two comparators
         * above.
         */
        var userReinforsmentScore = Comparator<LeaderBoardDetails> { o1, o2 -> o2.continuousLearningScore - o1.continuousLearningScore }

    }
    //endregion
}//end class
