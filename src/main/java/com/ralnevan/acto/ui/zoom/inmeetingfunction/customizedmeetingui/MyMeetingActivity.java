package com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The customized meeting screen, opened only when the customized meeting UI is on; the app never
 * turns it on, so the screen has no content of its own.
 */
public class MyMeetingActivity extends AppCompatActivity {
}
