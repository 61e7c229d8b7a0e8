/*
 * Declares the callback contracts that screens use to hand navigation, completion, progress,
 * messaging and speech-search events to a host, with no implementations. They are grouped as
 * nested interfaces under one outer interface, which also exposes the fragment container id
 * through its companion.
 */
package com.ralnevan.acto.ui.main

import android.database.sqlite.SQLiteDatabase
import android.widget.ImageView

import com.ralnevan.acto.R
import com.ralnevan.acto.data.models.ActionContent

import java.util.ArrayList

interface ActoInterface {

    companion object {
        /**
         * The companion makes this a compile-time constant that callers can read as
         * ActoInterface.FRAGMENT_CONTAINER without any implementing instance.
         */
        const val FRAGMENT_CONTAINER = R.id.container
    }

    interface NotificationFlowListener {
        fun pushNotificationDetail(notificationID: Int, notification_video_null: String)
        fun pushMessageComposeDetail(notificationID: Int, notification_video_null: String)
        fun pushSentEmailDetail(listOfDetials: ArrayList<String>)
        fun pushCoachingMessageComposeDetail()
        /**
         * toUsersJson is the only nullable parameter in these contracts, and isArchivable is
         * passed as an Int rather than a Boolean.
         */
        fun pushCoachingDetail(notificationID: Int, notification_video_null: String, competencies: String, isManager: Boolean, toUsersJson: String?, isArchivable: Int)
    }

    interface SettingProfileFlow {
        fun pushSetting()
        fun pushEditProfile()
        fun checkValidUser()
        fun logOutUser()
        fun pushLeaderBoardDetails()
    }

    interface ActionDetailListener {
        fun completedAction(actionID: Int, userDownloadID: Int)
        /**
         * The two completedActionPack overloads are told apart only by their parameters: this one
         * carries pack and recipe ids, and the next carries a message with a completed-before
         * flag.
         */
        fun completedActionPack(msg: String, actionPackID: Int, actionRecipeId: Int)
        fun completedActionPack(msg: String, completedBefore: Boolean)
        fun completedMilestone(actionID: Int, userDownloadID: Int)
        fun openOverview(actionID: Int, userDownloadID: Int)
        fun navigateAction(actionID: Int, userDownloadID: Int, isNext: Boolean)
        fun actionDetailNullPointer(actionPackID: Int, lineNum: Int)
    }

    interface ActionPackFlowListener {
        /**
         * pushActionDetail and pushIntroActionPack have the same signatures in ActionFlowListener,
         * so a class implementing both interfaces satisfies each pair with a single override.
         */
        fun pushActionDetail(actionID: Int, userDownloadID: Int)
        fun pushIntroActionPack(userDownloadID: Int)
        fun downloadActionPack(actionPackID: Int)
        fun deleteActionPack(actionPackID: Int)
        fun openOfflineFragment(fragmentName: String)
        /**
         * This has the same (Int, Int) signature as ActionDetailListener.openOverview, so a class
         * implementing both interfaces uses one method for both, even though the parameter names
         * differ.
         */
        fun openOverview(actionpackID: Int, userDownloadID: Int)
        /**
         * The implementer receives a database handle that the caller already holds open.
         */
        fun refreshActionPacks(db: SQLiteDatabase)
        fun showSuccessMessage(message: String)
        fun showWarningMessage(message: String)
        fun openDeepSearch()
    }

    interface ActionFlowListener {
        fun pushActionDetail(actionID: Int, userDownloadID: Int)
        fun pushIntroActionPack(userDownloadID: Int)
        fun pushSearchActionDetail(actionID: Int, userDownloadID: Int)
    }

    interface ActionDetailMenuOption {
        fun clickContentMenu(actionContent: ActionContent, bookmarked: Int, imgContentMenuMenu: ImageView)
    }

    interface ProgressbarListener {
        fun showProgressBar()
        fun hideProgressbar()
        fun showError(throwable: Throwable)
    }
    interface AudioSearchListener{
        fun setSearchText(searchText:String)
        fun removeProgress()

    }
    interface AudioSearchListenerDialog{
        fun speechStarted()
        fun speechFinished()
        fun showSearchedText(searchText:String)
        fun errorOccured()
    }
    interface ActionPackReload {
        fun reloadActionPack()
    }
}
