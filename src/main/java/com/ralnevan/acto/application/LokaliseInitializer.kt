package com.ralnevan.acto.application

import android.content.Context

import androidx.startup.Initializer

import com.lokalise.sdk.Lokalise

/**
 * Sets up the over-the-air translations at app start.
 */
class LokaliseInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        Lokalise.init(context, SDK_TOKEN, PROJECT_ID)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    private companion object {
        // The project's values go here; empty ones keep the translations built into the app.
        const val SDK_TOKEN = ""
        const val PROJECT_ID = ""
    }
}
