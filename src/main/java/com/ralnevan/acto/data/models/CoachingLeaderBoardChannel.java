package com.ralnevan.acto.data.models;

/**
 * A coaching leaderboard channel. The app only carries the list (CoachinLeaderBoardVideo and the
 * channels endpoint) and reads none of its fields, so none are mapped.
 */
public class CoachingLeaderBoardChannel {
}
