/*
 * Connects screens to BackendManager. Each request method starts a Retrofit call or an RxJava
 * observable and returns at once, either with a new, empty LiveData handed to the callback or
 * subscriber, or with nothing, leaving results to the listener objects it passes along. Rx chains
 * subscribe on the io scheduler and, where observeOn is present, deliver on the Android main
 * thread. The class keeps no fields; shared state lives in BackendManager, shared preferences, the
 * passed SQLite database, the cache directory and the Zendesk identity. It also sorts an action
 * pack's contents to start file downloads, deletes cached packs, sets Zendesk identities and maps
 * file names to MIME types.
 */
package com.ralnevan.acto.viewmodel

import android.app.ActivityManager
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.webkit.MimeTypeMap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.models.ActionContent
import com.ralnevan.acto.data.models.ActionContent_Helper
import com.ralnevan.acto.data.models.EventQuiz
import com.ralnevan.acto.data.models.EventSurvey
import com.ralnevan.acto.data.models.NotificationAssignedUser
import com.ralnevan.acto.data.models.OnboardVideoDetails
import com.ralnevan.acto.data.models.Role
import com.ralnevan.acto.data.models.TempUser
import com.ralnevan.acto.data.models.User
import com.ralnevan.acto.data.models.UserActionPackDownload
import com.ralnevan.acto.data.models.UserLoginResponse
import com.ralnevan.acto.data.models.UserStatus
import com.ralnevan.acto.data.models.VideoDescription
import com.ralnevan.acto.data.models.ZendeskUserCreateObject
import com.ralnevan.acto.data.models.ZendeskUserUpdateBaseObject
import com.ralnevan.acto.ui.main.ActoInterface
import com.ralnevan.acto.ui.main.DrawerFragment
import com.ralnevan.acto.ui.main.MainActivity
import com.ralnevan.acto.util.advancedcontroller.BaseActivity
import com.ralnevan.acto.util.common.StringDataHelper
import com.ralnevan.acto.util.fileUtil.FileDownloadInterface
import com.ralnevan.acto.util.fileUtil.FileDownloadTask
import com.google.gson.Gson

import java.io.File

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import zendesk.core.AnonymousIdentity
import zendesk.core.Identity
import zendesk.core.JwtIdentity
import zendesk.core.Zendesk

/**
 * Holds no state, so each call is independent. None of the Retrofit calls or Rx subscriptions
 * started here are kept, so nothing here cancels them when the view model is cleared.
 */
class UserOnBoardViewModel: ViewModel() {

    /**
     * Returns before the request finishes; the LiveData stays empty until the callback that was
     * given it acts, so callers must observe it rather than read its value right away.
     */
    fun getUserOnBoardedStatus(userId: Int): LiveData<User> {
        val userOnboardedStatusCall = BackendManager.getInstance().getUserOnboardedStatus(userId)
        val userOnboardedStatusLiveData = MutableLiveData<User>()
        userOnboardedStatusCall.enqueue(GetUserOnBoardedStatusCallback(userOnboardedStatusLiveData))
        return userOnboardedStatusLiveData
    }


    /**
     * Network work runs on the io scheduler and results are delivered on the main thread, where
     * the subscriber receives the LiveData to post into.
     */
    fun getOnBoardVideoUrl(selectedLanguageId: Int): LiveData<ArrayList<OnboardVideoDetails>> {
        val backendManager = BackendManager.getInstance()
        val videoUrlObs =
                backendManager.getOnboardVideoURLs(selectedLanguageId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        val languageFilesLiveData = MutableLiveData<ArrayList<OnboardVideoDetails>>()
        videoUrlObs.subscribe(GetOnBoardVideoUrlSubscriber(languageFilesLiveData))

        return languageFilesLiveData

    }

    /**
     * Uses the same io-then-main-thread pattern; the progress listener goes to the subscriber
     * along with the LiveData.
     */
    fun getActionContentAttachment(progressbarListener: ActoInterface.ProgressbarListener, contentId: Int): LiveData<ActionContent> {
        val actionContentObs =
                BackendManager.getInstance().getActionContent(contentId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        val actionContentLiveData = MutableLiveData<ActionContent>()
        actionContentObs.subscribe(GetActionContentAttachmentSubscriber(progressbarListener, actionContentLiveData))

        return actionContentLiveData
    }

    /**
     * Returns nothing; results reach only the subscriber. This chain has no observeOn, unlike most
     * others here, so the subscriber is not switched to the main thread by this code.
     */
    fun mapLearningSets(
            progressbarListener: ActoInterface.ProgressbarListener) {
        BackendManager.getInstance().getCategory()
                .subscribeOn(Schedulers.io())
                .compose(BackendManager.getInstance().CategoryMapping())
                .subscribe(LearningSetsSubscriber(progressbarListener))
    }

    /**
     * The outdated downloads list feeds the transformer before the subscriber runs, and the
     * subscriber also gets this view model, the context and the open database. No observeOn is
     * applied here.
     */
    fun refreshActionPacks(
            context: Context,
            actionPackReload: ActoInterface.ActionPackReload,
            progressbarListener: ActoInterface.ProgressbarListener,
            db: SQLiteDatabase,
            outdatedUserDownloads: ArrayList<UserActionPackDownload>) {

        BackendManager.getInstance().getUserDownloadsMyAP()
                .subscribeOn(Schedulers.io())
                .compose(BackendManager.getInstance().UserDownloadPurgeUpdateDownload(outdatedUserDownloads))
                .subscribe(ActionPackRefreshSubscriber(actionPackReload, this, context, progressbarListener, db))
    }


    /**
     * Enqueues the Retrofit call; the callback gets the pack id so it can tie the returned URLs to
     * this pack.
     */
    fun getVideoDownloadUrl(context: Context,
                            fileDownloadInterface: FileDownloadInterface,
                            actionPackId: Int) {
        BackendManager.getInstance().getVideoDownloadUrls(actionPackId).enqueue(VideoDownloadCallback(context, fileDownloadInterface, actionPackId))
    }

    /**
     * Fills a fresh MemoryInfo through the system ActivityManager and returns it.
     */
    private fun getAvailableMemory(context: Context): ActivityManager.MemoryInfo {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo
    }

    /**
     * Reads the pack's stored contents, sorts them into three lists by contentTypeID, then starts
     * one FileDownloadTask for each item whose localFilePath StringDataHelper.isNull reports, so
     * items already saved are skipped.
     */
    fun downloadActionPack(context: Context,
                           fileDownloadInterface: FileDownloadInterface,
                           progressbarListener: ActoInterface.ProgressbarListener,
                           actionPackId: Int) {
        // Computed before the database work; the result is not read further down in this method.
        val mi = getAvailableMemory(context)

        val db = BackendManager.getInstance().openDatabase()
        val wordDocumentActionContents = ArrayList<ActionContent>()
        val videoActionContents = ArrayList<ActionContent>()
        val nonVideoAndNonDocActionContents = ArrayList<ActionContent>()
        var actionContents: List<ActionContent>? = null
        try {
            // The sorting below starts only after get() returns the list for this pack id from the
            // opened database.
            actionContents = ActionContent_Helper.AllActionContentsForActionPackDownload().execute(actionPackId, db).get()

            // Sort action contents by type
            for (ac in actionContents) {
                // Example: type 1 with isPDF true goes to the attachment list; type 1 with neither
                // PDF flag is silently dropped; 2, 9 or 14 go to the video list; 4 goes to the
                // third list. Any other type throws before any download starts, and the catch
                // below reports it.
                when (ac.contentTypeID) {
                    1 -> if (ac.isPDF || ac.isPDFCaptial) {
                        wordDocumentActionContents.add(ac)
                    }
                    2, 9, 14 -> videoActionContents.add(ac)
                    4 -> nonVideoAndNonDocActionContents.add(ac)
                    else -> throw IllegalStateException("Unrecognized content type")
                }
            }
            // PDFs are downloaded from contentUrl as TYPE_ATTACHMENT; the other two lists use
            // TYPE_IMAGE.
            if (wordDocumentActionContents.size != 0) {
                for (wordDoc in wordDocumentActionContents) {
                    if (StringDataHelper.isNull(wordDoc.localFilePath)) {
                        val fileDownloadTask = FileDownloadTask(context,
                                fileDownloadInterface, FileDownloadTask.TYPE_ATTACHMENT, wordDoc.contentID, actionPackId)
                        fileDownloadTask.execute(wordDoc.contentUrl)
                    }
                }
            }
            if (videoActionContents.size != 0) {
                for (videoActionContent in videoActionContents) {

                    // The branch is chosen by contentID, not by contentTypeID. Every other id
                    // takes its thumbnail from the JSON in description.
                    if (videoActionContent.contentID != 6) {

                        val videoDescription: VideoDescription
                        // A description that is not valid JSON throws here and jumps to the catch;
                        // downloads already started for earlier items are left running.
                        videoDescription = Gson().fromJson(videoActionContent.description, VideoDescription::class.java)
                        val thumbnailUrl = videoDescription.thumbnail_url

                        if (StringDataHelper.isNull(videoActionContent.localFilePath)) {
                            val fileDownloadTask = FileDownloadTask(context, fileDownloadInterface, FileDownloadTask.TYPE_IMAGE, videoActionContent.contentID, actionPackId)
                            fileDownloadTask.execute(thumbnailUrl)
                        }

                    } else if (videoActionContent.contentID == 6) {

                        // Builds the thumbnail address from contentUrl: the fixed embed prefix and
                        // the fixed query suffix are removed, and the remaining text goes into the
                        // image path. Example: prefix + "abc123" + suffix gives a path segment of
                        // "abc123". If either part is absent, replace leaves it in place.
                        val videoLink = videoActionContent.contentUrl
                        val forwardSlashRemove = videoLink.replace("https://www.youtube.com/embed/", "")
                        val questionMarkRemove = forwardSlashRemove.replace("?hd=1&rel=0&autohide=1&showinfo=0", "")

                        val thumbnailUrl = "http://img.youtube.com/vi/$questionMarkRemove/0.jpg"

                        if (StringDataHelper.isNull(videoActionContent.localFilePath)) {
                            val fileDownloadTask = FileDownloadTask(context, fileDownloadInterface, FileDownloadTask.TYPE_IMAGE, videoActionContent.contentID, actionPackId)
                            fileDownloadTask.execute(thumbnailUrl)
                        }

                    }
                }
            }
            // These items are downloaded straight from contentUrl, with the content name logged
            // first.
            if (nonVideoAndNonDocActionContents.size != 0) {
                for (nonVideoAndNonDocActionContent in nonVideoAndNonDocActionContents) {
                    if (StringDataHelper.isNull(nonVideoAndNonDocActionContent.localFilePath)) {
                        Log.d("asdfg", "Downloading: " + nonVideoAndNonDocActionContent.contentName)
                        val fileDownloadTask = FileDownloadTask(context,
                                fileDownloadInterface, FileDownloadTask.TYPE_IMAGE, nonVideoAndNonDocActionContent.contentID, actionPackId)

                        fileDownloadTask.execute(nonVideoAndNonDocActionContent.contentUrl)
                    }
                }
            }

        } catch (e: Exception) {
            // Handles every failure above, whether from the query, an unknown type or JSON
            // parsing, by passing it to the listener; nothing is rethrown.
            progressbarListener.showError(e)
        }

    }

    /**
     * Removes cacheDir/ACTO/<actionPackId> with everything under it. If that path is missing or is
     * a plain file, nothing happens.
     */
    fun deleteActionPack(context: Context,actionPackId: Int) {
        val dir = File(context.cacheDir.toString()+"/ACTO/"+actionPackId)
        if(dir.isDirectory) dir.deleteRecursively()
    }

    /**
     * The subscriber gets the profile-flow listener, the progress listener and the LiveData, and
     * runs on the main thread.
     */
    fun getValidUser(
            progressbarListener: ActoInterface.ProgressbarListener,
            userStatus: ActoInterface.SettingProfileFlow,
            userId: Int):
            LiveData<User> {

        val usersLiveData = MutableLiveData<User>()
        val backendManager = BackendManager.getInstance()
        val enterpriseUserObs =
                backendManager.getEnterpriseUser(userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        enterpriseUserObs.subscribe(ValidUserSubscriber(userStatus, progressbarListener, usersLiveData))

        return usersLiveData
    }

    /**
     * Unlike the LiveData getters, this returns the MutableLiveData itself, so callers can also
     * set it.
     */
    fun getUnreadNotificationCount(progressbarListener: ActoInterface.ProgressbarListener): MutableLiveData<Map<String, String>> {
        val unReadNotificationCountLiveData = MutableLiveData<Map<String, String>>()
        BackendManager.getInstance().unreadNotificationsAndMessagesCount.enqueue(GetUnreadNotificationCountCallback(unReadNotificationCountLiveData, progressbarListener))
        return unReadNotificationCountLiveData
    }

    /**
     * First stores the number of milestone statuses under "milestones_completed", then chains into
     * the domain-theme request using the stored "domain_name" (empty default). The order matters:
     * the count is saved in doOnNext before flatMap switches to the theme result that the
     * subscriber sees. Subscription goes through a newly created BaseActivity.
     */
    fun saveDetails(context: Context, mDrawerFragment: DrawerFragment) {
        BaseActivity().bindObservableAndSubscribe(BackendManager.getInstance().userMilestoneStatuses
                .doOnNext { obj-> run {
                    UserManagement.getSharedPreferences(context).edit().putInt("milestones_completed", obj.size).apply() }}
                .flatMap { BackendManager.getInstance().getDomainTheme(UserManagement.getSharedPreferences(context).getString("domain_name", "")) }, SaveDetailsSubscriber(mDrawerFragment, context))
    }

    /**
     * The database is passed to the subscriber; the LiveData is returned at once and filled on the
     * main thread side of the chain.
     */
    fun getContentUpdateNotification(progressbarListener: ActoInterface.ProgressbarListener, startUserDownloadID: Int, db: SQLiteDatabase):
            MutableLiveData<UserActionPackDownload> {
        val userDownloadsLiveData = MutableLiveData<UserActionPackDownload>()
        BackendManager.getInstance().getUserDownload(startUserDownloadID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(GetContentUpdateNotificationSubscriber(progressbarListener, db, userDownloadsLiveData))
        return userDownloadsLiveData
    }

    /**
     * Wraps the single id in an array for the bulk endpoint. The transformer is applied before
     * observeOn, so its operators run upstream of the switch to the main thread.
     */
    fun updateActionPack(progressbarListener: ActoInterface.ProgressbarListener, actionPackId: Int)
    {
        BackendManager.getInstance().getActionPackBulk(intArrayOf(actionPackId)).subscribeOn(Schedulers.io())
                .compose(BackendManager.getInstance().ActionPackPurgeAndUpdate())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActionPackUpdateSubscriber(progressbarListener))
    }


    /**
     * Same enqueue-and-return pattern; the callback gets both the LiveData and the listener.
     */
    fun getActionContentForNotification(progressbarListener: ActoInterface.ProgressbarListener,
                                        actionContentId: Int): MutableLiveData<ActionContent> {
        val actionContentLiveData = MutableLiveData<ActionContent>()
        BackendManager.getInstance().getOneActionContent(actionContentId).enqueue(GetActionContentForNotificationCallback(actionContentLiveData, progressbarListener))
        return actionContentLiveData
    }

    /**
     * Subscribes through the activity's bindObservableAndSubscribe with no schedulers set here.
     * Both start ids, the database and the listener go to the subscriber.
     */
    fun doActionPackNotification(mainActivity: MainActivity, progressbarListener: ActoInterface.ProgressbarListener, db: SQLiteDatabase,
                                 startUserDownloadID: Int, startActionPackID: Int) {
        mainActivity.bindObservableAndSubscribe(BackendManager.getInstance().getUserDownload(startUserDownloadID),
                DoActionPackNotificationSubscriber(mainActivity, startUserDownloadID, db, startActionPackID, progressbarListener))

    }

    fun getNotificationMentors(progressbarListener: ActoInterface.ProgressbarListener,
                               notificationID: Int): LiveData<List<UserLoginResponse>> {
        val notificationMentorsLiveData = MutableLiveData<List<UserLoginResponse>>()
        BackendManager.getInstance().getNotificationMentors(notificationID).enqueue(GetNotificationMentorsCallback(notificationMentorsLiveData, progressbarListener))
        return notificationMentorsLiveData
    }

    /**
     * Takes no progress listener, unlike the other notification getters.
     */
    fun getAssignedUsers(notificationID: Int): MutableLiveData<List<NotificationAssignedUser>> {
        val assignedUsersLiveData = MutableLiveData<List<NotificationAssignedUser>>()
        BackendManager.getInstance().getNotificationAssignedUsers(notificationID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(GetAssignedUsersSubscriber(assignedUsersLiveData))
        return assignedUsersLiveData
    }

    fun getEventQuiz(progressbarListener: ActoInterface.ProgressbarListener, eventQuizID: Int): MutableLiveData<EventQuiz> {
        val eventQuizLiveData = MutableLiveData<EventQuiz>()
        BackendManager.getInstance().getEventQuiz(eventQuizID).enqueue(GetEventQuizCallback(eventQuizLiveData, progressbarListener))
        return eventQuizLiveData
    }

    fun getEventSurvey(progressbarListener: ActoInterface.ProgressbarListener, eventSurveyID: Int): MutableLiveData<EventSurvey> {
        val eventSurveyLiveData = MutableLiveData<EventSurvey>()
        BackendManager.getInstance().getEventSurvey(eventSurveyID).enqueue(GetEventSurveyCallback(eventSurveyLiveData, progressbarListener))
        return eventSurveyLiveData
    }

    /**
     * Each of the getters from here to getUseRoleLiveData follows one pattern: create the
     * LiveData, enqueue the Retrofit call with a callback holding it and the listener, and return
     * at once.
     */
    fun getUserHashCode(progressbarListener: ActoInterface.ProgressbarListener): MutableLiveData<User> {
        val userDetailLiveData = MutableLiveData<User>()
        BackendManager.getInstance().getUserHashCode().enqueue(GetUserHashCodeCallback(userDetailLiveData, progressbarListener))
        return userDetailLiveData
    }

    fun getUserStatus(progressbarListener: ActoInterface.ProgressbarListener): LiveData<UserStatus> {
        val userStatusLiveData = MutableLiveData<UserStatus>()
        BackendManager.getInstance().getUserStatus().enqueue(GetUserStatusCallback(userStatusLiveData, progressbarListener))
        return userStatusLiveData
    }

    fun getUserEmailSignature(progressbarListener: ActoInterface.ProgressbarListener, userId: Int): LiveData<User> {
        val userDetailLiveData = MutableLiveData<User>()
        BackendManager.getInstance().getEmailSignature(userId).enqueue(GetUserEmailSignatureCallback(userDetailLiveData, progressbarListener))
        return userDetailLiveData
    }

    fun getUseRoleLiveData(progressbarListener: ActoInterface.ProgressbarListener, userRoleId: Int): LiveData<Role> {
        val roleLiveData = MutableLiveData<Role>()
        BackendManager.getInstance().getUserRoleID(userRoleId).enqueue(GetUseRoleLiveDataCallback(roleLiveData, progressbarListener))
        return roleLiveData
    }

    /**
     * Reads the domain name through UserManagement rather than from the preferences key used in
     * saveDetails.
     */
    fun refreshUserDomainDetails(context: Context, progressbarListener: ActoInterface.ProgressbarListener) {
        BackendManager.getInstance().getDomainTheme(UserManagement.getDomainName(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DomainThemeSubscriber(context, progressbarListener))
    }


    /**
     * Fire-and-forget: a successful response is only logged with the returned name and email, an
     * unsuccessful one is ignored, and a failure logs its message.
     */
    fun createUserOnZendesk(userName: String, email: String) {
        val tempUser = TempUser(userName, email, true)
        val zendeskUserCreateObject = ZendeskUserCreateObject(tempUser)
        val createUserCall = BackendManager.getInstance().createZendeskUser(zendeskUserCreateObject)
        createUserCall.enqueue(object : Callback<ZendeskUserUpdateBaseObject> {
            override fun onResponse(call: Call<ZendeskUserUpdateBaseObject>, response: Response<ZendeskUserUpdateBaseObject>) {
                if (response.isSuccessful) {
                    Log.d("successUserCreate", "${response.body()?.userObject?.name} ${response.body()?.userObject?.email}")
                }
            }

            override fun onFailure(call: Call<ZendeskUserUpdateBaseObject>, t: Throwable) {
                Log.d("errorZendeskUserCreate","${t.message}")
            }
        })
    }

    /**
     * Starts the create call and sets an anonymous Zendesk identity right away, without waiting
     * for that call to finish. Only userName and userEmail are used.
     */
    fun registerUserNameForZendesk(userId: String, userName: String, userEmail: String, domainEnvironment: String, roleName: String, domainName: String){
        createUserOnZendesk(userName, userEmail)
        val identity = AnonymousIdentity.Builder().withNameIdentifier(userName).withEmailIdentifier(userEmail).build();
        Zendesk.INSTANCE.setIdentity(identity)
    }

    /**
     * Replaces any identity set earlier, such as the anonymous one above, with a JWT identity
     * built from the numeric user id as text.
     */
    fun successfulZendeskLogin(userId: Int){
        val identity: Identity = JwtIdentity(
                userId.toString()
        )
        Zendesk.INSTANCE.setIdentity(identity)
    }

    /**
     * Takes the text after the last dot as the extension. Example: "report.pdf" gives dotIndex 6
     * and extension "pdf". A name with no dot, or only a leading dot, gives an empty extension.
     * Returns null when MimeTypeMap knows no type for it, and "" when StringDataHelper.isNull
     * reports the name.
     */
    fun getFileMimeType(actionContentTempFileName: String): String?  {
        if(!StringDataHelper.isNull(actionContentTempFileName)) {
            val dotIndex = actionContentTempFileName.lastIndexOf('.')
            val extension = if(dotIndex > 0) actionContentTempFileName.substring(dotIndex+1) else ""
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return ""
    }

}
