/*
 * Connects the messaging screens to two repositories: one for composing messages and one for
 * notification details and comments. Each operation owns a MediatorLiveData that the UI observes.
 * Calling the operation adds the repository's LiveData as a source, and the source callback copies
 * each repository snapshot into the mediator. Most operations return that mediator, but the
 * permission and share-resources operations expose it through a separate property instead. Opening
 * attachments and posting user sessions bypass LiveData and call BackendManager directly.
 */
package com.ralnevan.acto.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.api.SimpleCallbackObject
import com.ralnevan.acto.data.models.ActionContent
import com.ralnevan.acto.data.models.CollectionResource
import com.ralnevan.acto.data.models.NotificationPost
import com.ralnevan.acto.repository.MessagesComposeRepo
import com.ralnevan.acto.repository.MessagesDetailRepo
import com.ralnevan.acto.ui.action_pack_lesson_detail.AttachmentFullScreenFragment
import com.ralnevan.acto.ui.main.MainActivity
import com.ralnevan.acto.util.advancedcontroller.BaseActivity
import com.ralnevan.acto.util.view.SweetAlert

import okhttp3.MultipartBody
import okhttp3.RequestBody

import rx.Subscriber

/**
 * The default arguments let the ViewModel be built with no arguments, and other repository
 * instances can be passed in instead.
 */
class MessagesViewModel(
    private val messagesComposeRepo: MessagesComposeRepo = MessagesComposeRepo(),
    val messagesDetailRepo: MessagesDetailRepo = MessagesDetailRepo()
) : ViewModel() {

    //------------------------------------- Compose Messages
    //------- UserType Permission -------------------
    private var userNotificationComposePermission: MediatorLiveData<MessagesComposeRepo>? =
        MediatorLiveData()

    /**
     * This returns nothing; results arrive through userNotificationComposePermissionLiveData. The
     * UI can observe that property before or after this call because the mediator exists from
     * construction. A MediatorLiveData only observes its sources while it has active observers, so
     * values flow only while the screen observes.
     */
    fun postUserNotificationPermissionLiveData(entityTypeID: Int, statusTypeID: Int) {
        userNotificationComposePermission?.addSource(
            messagesComposeRepo.getUserPermission(
                entityTypeID, statusTypeID
            )
        )
        { repo -> userNotificationComposePermission?.value = repo }
    }

    /**
     * The backing field is initialised non-null and never set to null in this class, so the `!!`
     * holds.
     */
    val userNotificationComposePermissionLiveData: LiveData<MessagesComposeRepo>
        get() = userNotificationComposePermission!!

    //------- Get Users and Teams for Message Compose -------------------

    private var usersAndGroupsForMessageCompose: MediatorLiveData<MessagesComposeRepo>? =
        MediatorLiveData()

    /**
     * Without this flag, every read of the property would call addSource again with a new lambda.
     * If the repository returned the same LiveData instance, MediatorLiveData would reject that
     * with an IllegalArgumentException.
     */
    private var usersForMessageComposeSourceAdded = false

    /**
     * Unlike the other getters, reading this property is what adds the source. Only the first read
     * adds it; later reads return the same mediator.
     */
    val usersForMessageComposeLiveData: LiveData<MessagesComposeRepo>
        get() {
            if (!usersForMessageComposeSourceAdded) {
                usersForMessageComposeSourceAdded = true
                usersAndGroupsForMessageCompose?.addSource(messagesComposeRepo.usersForMessageCompose)
                { repo -> usersAndGroupsForMessageCompose?.value = repo }
            }

            return usersAndGroupsForMessageCompose!!
        }

    //------- Post Compose Message -------------------------

    private var composeMessageLiveData: MediatorLiveData<MessagesComposeRepo>? =
        MediatorLiveData()

    /**
     * Every call reuses the same mediator and keeps earlier sources attached. An observer of the
     * returned LiveData therefore receives results from this post and from any earlier post still
     * emitting.
     */
    fun postMessageCompose(
        userIDArrays: Array<Int>, groupIdArrays: Array<Int>, switchIsChecked: Int,
        paramsMapString: Map<String, RequestBody>, imageAttachmentFile: MultipartBody.Part,
    ): LiveData<MessagesComposeRepo> {

        composeMessageLiveData?.addSource(
            messagesComposeRepo.postComposeMessage(
                userIDArrays, groupIdArrays, switchIsChecked,
                paramsMapString, imageAttachmentFile
            )
        ) {
            composeMessageLiveData?.setValue(it)
        }
        return composeMessageLiveData!!
    }


    //------- Post Compose Plain Message -------------------------

    private var composePlainMessageLiveData: MediatorLiveData<MessagesComposeRepo>? =
        MediatorLiveData()

    /**
     * Unlike postMessageCompose, this sends a plain parameter map with no multipart image part.
     */
    fun postComposePlainMessage(paramsMap: Map<String, Any>): LiveData<MessagesComposeRepo> {
        composePlainMessageLiveData?.addSource(
            messagesComposeRepo.postComposePlainMessage(paramsMap)
        ) {
            composePlainMessageLiveData?.setValue(it)
        }
        return composePlainMessageLiveData!!
    }


    //----------------------------------- Notification Detail Messages
    //------- Get Notification Comments -------------------

    private var notificationCommentsLiveData: MediatorLiveData<MessagesDetailRepo>? =
        MediatorLiveData()

    /**
     * Calling this again with another ID adds a second source. The mediator then holds whichever
     * repository snapshot was emitted last, which may belong to either notification.
     */
    fun getNotificationComments(notificationID: Int): LiveData<MessagesDetailRepo> {

        notificationCommentsLiveData?.addSource(
            messagesDetailRepo.getNotificationComments(notificationID)
        )
        { repo -> notificationCommentsLiveData?.setValue(repo) }

        return notificationCommentsLiveData!!
    }


    //-------- Get Notification Details -------------------

    private var notificationDetailsLiveData: MediatorLiveData<MessagesDetailRepo>? =
        MediatorLiveData()

    /**
     * The lookup is keyed by the notification status ID, not the notification ID used for
     * comments.
     */
    fun getNotificationDetails(notificationStatusID: Int): LiveData<MessagesDetailRepo> {
        notificationDetailsLiveData?.addSource(
            messagesDetailRepo.getNotificationDetail(notificationStatusID)
        ) { repo -> notificationDetailsLiveData?.value = repo }

        return notificationDetailsLiveData!!
    }


    //------- Post Comment with Image-------------------------------

    private var notificationPostCommentImageLiveData: MediatorLiveData<MessagesDetailRepo>? =
        MediatorLiveData()

    /**
     * The parameters travel as multipart RequestBody values next to the image part. Results go to
     * the shared mediator returned here.
     */
    fun postCommentWithImage(
        parameters: HashMap<String, RequestBody>, imageAttachmentFile: MultipartBody.Part
    ): LiveData<MessagesDetailRepo> {
        notificationPostCommentImageLiveData?.addSource(
            messagesDetailRepo.postCommentWithImage(parameters, imageAttachmentFile)
        )
        {
            notificationPostCommentImageLiveData?.value = it
        }
        return notificationPostCommentImageLiveData!!
    }

    //------- Post Plain Comment -------------------------------

    private var notificationPostPlainCommentLiveData: MediatorLiveData<MessagesDetailRepo>? =
        MediatorLiveData()

    /**
     * Results for a plain comment go to a separate mediator from image comments, so each screen
     * observes only its own post type.
     */
    fun postPlainComment(finalPost: NotificationPost): LiveData<MessagesDetailRepo> {
        notificationPostPlainCommentLiveData?.addSource(
            messagesDetailRepo.postPlainComment(finalPost)
        )
        {
            notificationPostPlainCommentLiveData?.value = it
        }
        return notificationPostPlainCommentLiveData!!
    }


    //------- Open Attachment -------------------------------

    fun openAttachment(context: Context, contentID: Int) {
        // This fetches the content by ID and subscribes through bindObservableAndSubscribe. The
        // context must be a MainActivity, or the cast in either callback throws
        // ClassCastException.
        BaseActivity().bindObservableAndSubscribe(
            BackendManager.getInstance().getActionContent(contentID),
            object : Subscriber<ActionContent>() {
                override fun onCompleted() {}
                // On failure, an alert is shown and navigation falls back to the action packs
                // screen instead of leaving the user without a view.
                override fun onError(e: Throwable?) {
                    SweetAlert.createSweetAlert(context, e)
                    (context as MainActivity).openMyActionPacksFragment()
                }

                // The fetched content opens full screen, starting at index 0.
                override fun onNext(t: ActionContent?) {
                    val newAttachmentFragment: AttachmentFullScreenFragment =
                        AttachmentFullScreenFragment.getInstance(t, 0)
                    (context as MainActivity).openFragment(newAttachmentFragment)
                }
            })
    }


    //------- Open Template Attachments -------------------------------

    fun openTemplateAttachments(context: Context, actionContentTemplateID: Int) {

        // This follows the same flow as openAttachment, but it fetches a CollectionResource by
        // template ID.
        BaseActivity().bindObservableAndSubscribe(
            BackendManager.getInstance()
                .getActionContentforCollectionResources(actionContentTemplateID),
            object : Subscriber<CollectionResource>() {
                override fun onCompleted() {}

                override fun onError(e: Throwable) {
                    SweetAlert.createSweetAlert(context, e)
                    (context as MainActivity).openMyActionPacksFragment()
                }

                override fun onNext(t: CollectionResource?) {
                    val newAttachmentFragment =
                        AttachmentFullScreenFragment.getInstance(t, 0)
                    (context as MainActivity).openFragment(newAttachmentFragment)
                }
            })
    }


    //-------------------------------------Share MyResources
    private var shareMyResources: MediatorLiveData<MessagesDetailRepo>? = MediatorLiveData()

    /**
     * Content IDs and template IDs go as separate arrays, together with the target collection,
     * folder and choice. The response is read through mySharedResourcesResponseLiveData rather
     * than returned.
     */
    fun postShareMyResources(
        contentIDs: IntArray, actionContentTempIDs: IntArray, collectionID: Int,
        folderID: Int, choice: Int
    ) {
        shareMyResources?.addSource(
            messagesDetailRepo.postShareMyResources(
                contentIDs,
                actionContentTempIDs, collectionID, folderID, choice
            )
        )
        { repo -> shareMyResources?.value = repo }
    }


    val mySharedResourcesResponseLiveData: LiveData<MessagesDetailRepo>
        get() = shareMyResources!!

    //------------------------- Post User Session

    fun postUserSession(context: Context, pageID: Byte, pageName: String, timeSpent: Int) {
        // This call is fire-and-forget: the request is enqueued with a SimpleCallbackObject, and
        // no LiveData in this class receives the result.
        BackendManager.getInstance().postUserSession(context, pageID, pageName, timeSpent)
            .enqueue(SimpleCallbackObject())
    }
}
