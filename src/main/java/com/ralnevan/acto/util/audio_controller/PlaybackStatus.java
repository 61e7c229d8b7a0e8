package com.ralnevan.acto.util.audio_controller;

/**
 * Whether the audio plays or is paused; picks the notification's play/pause action.
 */
public enum PlaybackStatus {
    PLAYING,
    PAUSED
}
