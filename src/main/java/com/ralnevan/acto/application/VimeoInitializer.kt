package com.ralnevan.acto.application

import android.content.Context

import androidx.startup.Initializer

import com.ralnevan.acto.util.vimeo.NetworkingLogger
import com.vimeo.networking.Configuration
import com.vimeo.networking.VimeoClient

/**
 * Sets up the video upload client (used through VimeoClient.getInstance()) at app start.
 */
class VimeoInitializer : Initializer<VimeoClient> {

    override fun create(context: Context): VimeoClient {
        val configuration = Configuration.Builder(CLIENT_ID, CLIENT_SECRET, SCOPE)
            .setLogProvider(NetworkingLogger())
            .build()
        VimeoClient.initialize(configuration)
        return VimeoClient.getInstance()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    private companion object {
        // The app's values go here; without them uploads cannot authenticate.
        const val CLIENT_ID = ""
        const val CLIENT_SECRET = ""
        const val SCOPE = "private public create edit delete interact upload"
    }
}
