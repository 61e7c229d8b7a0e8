package com.ralnevan.acto.application

import android.content.Context

import androidx.startup.Initializer

import zendesk.answerbot.AnswerBot
import zendesk.chat.Chat
import zendesk.core.Zendesk
import zendesk.support.Support

/**
 * Sets up the help center SDKs (support, answer bot and chat) at app start.
 */
class ZendeskInitializer : Initializer<Zendesk> {

    override fun create(context: Context): Zendesk {
        Zendesk.INSTANCE.init(context, ZENDESK_URL, APPLICATION_ID, OAUTH_CLIENT_ID)
        Support.INSTANCE.init(Zendesk.INSTANCE)
        AnswerBot.INSTANCE.init(Zendesk.INSTANCE, Support.INSTANCE)
        // The help center reads Chat.INSTANCE.providers(), which exists only after this.
        Chat.INSTANCE.init(context, CHAT_ACCOUNT_KEY)
        return Zendesk.INSTANCE
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    private companion object {
        // The account's values go here; empty ones leave the help center without an account.
        const val ZENDESK_URL = ""
        const val APPLICATION_ID = ""
        const val OAUTH_CLIENT_ID = ""
        const val CHAT_ACCOUNT_KEY = ""
    }
}
