package com.ralnevan.acto.ui.zoom.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The meeting settings screen; no page of the app opens it, so it has no content of its own.
 */
public class MeetingSettingActivity extends AppCompatActivity {
}
