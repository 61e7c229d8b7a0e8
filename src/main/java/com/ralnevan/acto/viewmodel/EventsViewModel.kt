/*
 * Exposes event, forum, poll, quiz, comment, question and resource operations to the UI as
 * LiveData by passing each call on to EventsRepo or EventDetailRepo. Nearly every method asks a
 * repository for a LiveData, adds it as a source of a MediatorLiveData field owned by this
 * ViewModel, copies each emitted value into that field and returns the field. A screen therefore
 * observes one stable object per operation across repeated calls. The fields live as long as the
 * ViewModel, so the last delivered value is replayed to any observer that attaches later. Sharing
 * resources and looking up the main event location split triggering from observing into a method
 * that returns nothing and a separate getter over the same field, while the registered user count
 * skips the mediator entirely.
 */
package com.ralnevan.acto.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.ralnevan.acto.repository.EventDetailRepo
import com.ralnevan.acto.repository.EventsRepo
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Both repositories default to new instances, so the no-argument constructor works and a caller
 * can also supply its own; eventDetailRepo is a public property, while eventsRepo is private.
 */
class EventsViewModel(private val eventsRepo: EventsRepo = EventsRepo(), val eventDetailRepo: EventDetailRepo = EventDetailRepo()) : ViewModel() {
    /**
     * Each mediator field backs exactly one method, except the two shared through getters, and
     * carries the repository class itself as its value type; the fields down to
     * getAllEventsForOnSpeakerLiveData are fed only by eventsRepo.
     */
    private val postSmartDownloadLinkLiveData = MediatorLiveData<EventsRepo>()
    private val eventQuizAnswersLiveData = MediatorLiveData<EventsRepo>()
    private val allEventPollLiveData = MediatorLiveData<EventsRepo>()
    private val getActionContentforCollectionResourcesLiveData = MediatorLiveData<EventsRepo>()
    private val eventPollResultLiveData = MediatorLiveData<EventsRepo>()
    private val onePostEventForumUpdateLiveData = MediatorLiveData<EventsRepo>()
    private val deleteForumPostLiveData = MediatorLiveData<EventsRepo>()
    private val oneEventLiveData = MediatorLiveData<EventsRepo>()
    private val updateForumPostLiveData = MediatorLiveData<EventsRepo>()
    private val updateForumPostPlainLiveData = MediatorLiveData<EventsRepo>()
    private val removePostAttachmentLiveData = MediatorLiveData<EventsRepo>()
    private val createOneForumPostLiveData = MediatorLiveData<EventsRepo>()
    private val createOneForumPostPlainLiveData = MediatorLiveData<EventsRepo>()
    private val updateEventCommentLiveData = MediatorLiveData<EventsRepo>()
    private val updateEventCommentPlainLiveData = MediatorLiveData<EventsRepo>()
    private val removeCommentAttachmentLiveData = MediatorLiveData<EventsRepo>()
    private val postForumCommentLiveData = MediatorLiveData<EventsRepo>()
    private val postForumCommentPlainLiveData = MediatorLiveData<EventsRepo>()
    private val getAllEventsForOnSpeakerLiveData = MediatorLiveData<EventsRepo>()
    /**
     * From here on the mediators carry EventDetailRepo values and are fed only by eventDetailRepo.
     */
    private val postEventFilesLiveData = MediatorLiveData<EventDetailRepo>()
    private val postEventPostPlainLiveData = MediatorLiveData<EventDetailRepo>()
    private val removeEventAttachmentLiveData = MediatorLiveData<EventDetailRepo>()
    private val updateEventUserMandatoryLiveData = MediatorLiveData<EventDetailRepo>()
    private val getAllFormsForOneEventLiveData = MediatorLiveData<EventDetailRepo>()
    private val postShareMyResourcesLiveData = MediatorLiveData<EventDetailRepo>()
    private val getAllQuestionsInOneAgendaLiveData = MediatorLiveData<EventDetailRepo>()
    private val postQuestionLiveData = MediatorLiveData<EventDetailRepo>()
    private val getActionPackBulkLiveData = MediatorLiveData<EventDetailRepo>()
    private val getMainEventLocationLiveData = MediatorLiveData<EventDetailRepo>()

    /**
     * Each call returns the repository's own LiveData, so one event's count never reaches an
     * observer of another event (each row of My events observes its own event).
     */
    fun getEventRegisteredUserCount(eventID: Int): LiveData<EventsRepo> {
        return eventsRepo.getEventRegisteredUserCount(eventID)
    }

    /**
     * Sources are added on every call and never removed, so after two calls both repository
     * LiveData objects feed this mediator and observers receive whichever emits last; a
     * MediatorLiveData only listens to its sources while it has an active observer.
     */
    fun postSmartDownloadLink(sdlToken: String): LiveData<EventsRepo> {
        postSmartDownloadLinkLiveData.addSource(eventsRepo.postSmartDownloadLink(sdlToken)) { dataSource: EventsRepo? ->
            postSmartDownloadLinkLiveData.value = dataSource
        }
        return postSmartDownloadLinkLiveData
    }

    /**
     * The answer IDs are forwarded unchanged, and an empty array is passed on as is with no check
     * here.
     */
    fun postEventQuizAnswers(eventID: Int, quizID: Int, answersIDs: IntArray): LiveData<EventsRepo> {
        eventQuizAnswersLiveData.addSource(eventsRepo.postEventQuizAnswers(eventID, quizID, answersIDs)) { dataSource: EventsRepo? ->
            eventQuizAnswersLiveData.value = dataSource
        }
        return eventQuizAnswersLiveData
    }

    /**
     * A second call with another pollID reuses the same mediator, so an observer of the first poll
     * also receives the second poll's data once it arrives.
     */
    fun getAllEventPoll(pollID: Int): LiveData<EventsRepo> {
        allEventPollLiveData.addSource(eventsRepo.getAllEventPoll(pollID)) { dataSource: EventsRepo? ->
            allEventPollLiveData.value = dataSource
        }
        return allEventPollLiveData
    }

    fun getActionContentforCollectionResources(contentID: Int): LiveData<EventsRepo> {
        getActionContentforCollectionResourcesLiveData.addSource(eventsRepo.getActionContentforCollectionResources(contentID)) { dataSource: EventsRepo? ->
            getActionContentforCollectionResourcesLiveData.value = dataSource
        }
        return getActionContentforCollectionResourcesLiveData
    }

    /**
     * The pollID comes first and the eventID second, in the same order as the repository call.
     */
    fun getEventPollResult(pollID: Int, eventID: Int): LiveData<EventsRepo> {
        eventPollResultLiveData.addSource(eventsRepo.getEventPollResult(pollID, eventID)) { dataSource: EventsRepo? ->
            eventPollResultLiveData.value = dataSource
        }
        return eventPollResultLiveData
    }

    /**
     * Only this method writes onePostEventForumUpdateLiveData, despite the field's name.
     */
    fun getOnePost(postID: Int): LiveData<EventsRepo> {
        onePostEventForumUpdateLiveData.addSource(eventsRepo.getOnePost(postID)) { dataSource: EventsRepo? ->
            onePostEventForumUpdateLiveData.value = dataSource
        }
        return onePostEventForumUpdateLiveData
    }

    /**
     * Because the mediator keeps its last value, an observer that attaches after an earlier delete
     * immediately receives that earlier result before any new one.
     */
    fun deleteForumPost(postID: Int): LiveData<EventsRepo> {
        deleteForumPostLiveData.addSource(eventsRepo.deleteForumPost(postID)) { dataSource: EventsRepo? ->
            deleteForumPostLiveData.value = dataSource
        }
        return deleteForumPostLiveData
    }

    fun getOneEvent(eventID: Int): LiveData<EventsRepo> {
        oneEventLiveData.addSource(eventsRepo.getOneEvent(eventID)) { dataSource: EventsRepo? ->
            oneEventLiveData.value = dataSource
        }
        return oneEventLiveData
    }

    /**
     * The text fields arrive as RequestBody parts keyed by name, and the file parts are optional,
     * so null is passed straight to the repository; updateForumPostPlain below sends string fields
     * only, with no attachments.
     */
    fun updateForumPost(postID: Int, parameters: HashMap<String, RequestBody>, file: List<MultipartBody.Part>?): LiveData<EventsRepo> {
        updateForumPostLiveData.addSource(eventsRepo.updateForumPost(postID, parameters, file)) { dataSource: EventsRepo? ->
            updateForumPostLiveData.value = dataSource
        }
        return updateForumPostLiveData
    }

    fun updateForumPostPlain(postID: Int, map: Map<String, String>): LiveData<EventsRepo> {
        updateForumPostPlainLiveData.addSource(eventsRepo.updateForumPostPlain(postID, map)) { dataSource: EventsRepo? ->
            updateForumPostPlainLiveData.value = dataSource
        }
        return updateForumPostPlainLiveData
    }

    /**
     * The attachmentID is a String here, unlike the Int post ID it is paired with.
     */
    fun removePostAttachment(postID: Int, attachmentID: String): LiveData<EventsRepo> {
        removePostAttachmentLiveData.addSource(eventsRepo.removePostAttachment(postID, attachmentID)) { dataSource: EventsRepo? ->
            removePostAttachmentLiveData.value = dataSource
        }
        return removePostAttachmentLiveData
    }

    /**
     * This is the multipart form of post creation; createOneForumPostPlain sends the same kind of
     * request built from a plain string map, with no file parts.
     */
    fun createOneForumPost(map: Map<String, RequestBody>, files: List<MultipartBody.Part>?): LiveData<EventsRepo> {
        createOneForumPostLiveData.addSource(eventsRepo.createOneForumPost(map, files)) { dataSource: EventsRepo? ->
            createOneForumPostLiveData.value = dataSource
        }
        return createOneForumPostLiveData
    }

    fun createOneForumPostPlain(map: Map<String, String>): LiveData<EventsRepo> {
        createOneForumPostPlainLiveData.addSource(eventsRepo.createOneForumPostPlain(map)) { dataSource: EventsRepo? ->
            createOneForumPostPlainLiveData.value = dataSource
        }
        return createOneForumPostPlainLiveData
    }

    /**
     * This mirrors updateForumPost for comments: RequestBody fields plus optional file parts, with
     * a plain string variant below.
     */
    fun updateEventComment(commentID: Int, map: Map<String, RequestBody>, file: List<MultipartBody.Part>?): LiveData<EventsRepo> {
        updateEventCommentLiveData.addSource(eventsRepo.updateEventComment(commentID, map, file)) { dataSource: EventsRepo? ->
            updateEventCommentLiveData.value = dataSource
        }
        return updateEventCommentLiveData
    }

    fun updateEventCommentPlain(commentID: Int, map: Map<String, String>): LiveData<EventsRepo> {
        updateEventCommentPlainLiveData.addSource(eventsRepo.updateEventCommentPlain(commentID, map)) { dataSource: EventsRepo? ->
            updateEventCommentPlainLiveData.value = dataSource
        }
        return updateEventCommentPlainLiveData
    }

    /**
     * It removes one attachment from a comment, using a String attachment ID just as
     * removePostAttachment does.
     */
    fun removeCommentAttachment(commentID: Int, attachmentID: String): LiveData<EventsRepo> {
        removeCommentAttachmentLiveData.addSource(eventsRepo.removeCommentAttachment(commentID, attachmentID)) { dataSource: EventsRepo? ->
            removeCommentAttachmentLiveData.value = dataSource
        }
        return removeCommentAttachmentLiveData
    }

    /**
     * No target ID is passed separately, so everything the repository needs must arrive in the map
     * and the optional file list.
     */
    fun postForumComment(map: Map<String, RequestBody>, file: List<MultipartBody.Part>?): LiveData<EventsRepo> {
        postForumCommentLiveData.addSource(eventsRepo.postForumComment(map, file)) { dataSource: EventsRepo? ->
            postForumCommentLiveData.value = dataSource
        }
        return postForumCommentLiveData
    }

    fun postForumCommentPlain(map: Map<String, String>): LiveData<EventsRepo> {
        postForumCommentPlainLiveData.addSource(eventsRepo.postForumCommentPlain(map)) { dataSource: EventsRepo? ->
            postForumCommentPlainLiveData.value = dataSource
        }
        return postForumCommentPlainLiveData
    }

    /**
     * Repeated calls for different speakers accumulate sources on one mediator, so the observed
     * list is whichever speaker's response was delivered last.
     */
    fun getAllEventsForOnSpeaker(speakerID: Int): LiveData<EventsRepo> {
        getAllEventsForOnSpeakerLiveData.addSource(eventsRepo.getAllEventsForOnSpeaker(speakerID)) { dataSource: EventsRepo? ->
            getAllEventsForOnSpeakerLiveData.value = dataSource
        }
        return getAllEventsForOnSpeakerLiveData
    }

    /**
     * Unlike the forum methods, the file list here is non-null, so a caller without attachments
     * passes an empty list or uses postEventPostPlain instead.
     */
    fun postEventFiles(eventUserID: Int, map: Map<String, RequestBody>, file: List<MultipartBody.Part>): LiveData<EventDetailRepo> {
        postEventFilesLiveData.addSource(eventDetailRepo.postEventFiles(eventUserID, map, file)) { dataSource: EventDetailRepo? ->
            postEventFilesLiveData.value = dataSource
        }
        return postEventFilesLiveData
    }

    fun postEventPostPlain(eventUserID: Int, map: Map<String, String>): LiveData<EventDetailRepo> {
        postEventPostPlainLiveData.addSource(eventDetailRepo.postEventPostPlain(eventUserID, map)) { dataSource: EventDetailRepo? ->
            postEventPostPlainLiveData.value = dataSource
        }
        return postEventPostPlainLiveData
    }

    /**
     * The eventUserID identifies the event-user record the attachment belongs to, and the
     * attachment ID is forwarded as a String.
     */
    fun removeEventAttachment(eventUserID: Int, attachmentID: String): LiveData<EventDetailRepo> {
        removeEventAttachmentLiveData.addSource(eventDetailRepo.removeEventAttachment(eventUserID, attachmentID)) { dataSource: EventDetailRepo? ->
            removeEventAttachmentLiveData.value = dataSource
        }
        return removeEventAttachmentLiveData
    }

    /**
     * The optInValue is forwarded unchanged, with no range check applied here.
     */
    fun updateEventUserMandatory(eventUserID: Int, optInValue: Int): LiveData<EventDetailRepo> {
        updateEventUserMandatoryLiveData.addSource(eventDetailRepo.updateEventUserMandatory(eventUserID, optInValue)) { dataSource: EventDetailRepo? ->
            updateEventUserMandatoryLiveData.value = dataSource
        }
        return updateEventUserMandatoryLiveData
    }

    /**
     * It follows the same mediator pattern, keyed by eventID, and reads from the event detail
     * repository.
     */
    fun getAllFormsForOneEvent(eventID: Int): LiveData<EventDetailRepo> {
        getAllFormsForOneEventLiveData.addSource(eventDetailRepo.getAllFormsForOneEvent(eventID)) { dataSource: EventDetailRepo? ->
            getAllFormsForOneEventLiveData.value = dataSource
        }
        return getAllFormsForOneEventLiveData
    }

    /**
     * This returns nothing, and its result is read through getPostSharedMyResources, which can be
     * observed before or after this call because the field exists from construction; all five
     * arguments go to the repository in the same order.
     */
    fun postShareMyResources(contentIDs: IntArray, actionContentTempIDs: IntArray, collectionID: Int, folderID: Int, choice: Int) {
        postShareMyResourcesLiveData.addSource(eventDetailRepo.postShareMyResources(contentIDs, actionContentTempIDs, collectionID, folderID, choice)) { dataSource: EventDetailRepo? ->
            postShareMyResourcesLiveData.value = dataSource
        }
    }

    /**
     * Observing this field sends no request by itself, so it stays empty until
     * postShareMyResources has run and its source has emitted while the field is observed.
     */
    fun getPostSharedMyResources(): LiveData<EventDetailRepo> {
        return postShareMyResourcesLiveData
    }

    /**
     * Questions are looked up by agendaID rather than eventID, through the same accumulating
     * mediator.
     */
    fun getAllQuestionsInOneAgenda(agendaID: Int): LiveData<EventDetailRepo> {
        getAllQuestionsInOneAgendaLiveData.addSource(eventDetailRepo.getAllQuestionsInOneAgenda(agendaID)) { dataSource: EventDetailRepo? ->
            getAllQuestionsInOneAgendaLiveData.value = dataSource
        }
        return getAllQuestionsInOneAgendaLiveData
    }

    /**
     * Both IDs and the question text are passed through unvalidated, so an empty question string
     * reaches the repository as is.
     */
    fun postQuestion(userID: Int, eventID: Int, question: String): LiveData<EventDetailRepo> {
        postQuestionLiveData.addSource(eventDetailRepo.postQuestion(userID, eventID, question)) { dataSource: EventDetailRepo? ->
            postQuestionLiveData.value = dataSource
        }
        return postQuestionLiveData
    }

    /**
     * Several action pack IDs go to the repository in one call, and their combined result arrives
     * as a single EventDetailRepo value.
     */
    fun getActionPackBulk(actionPackIDs: IntArray): LiveData<EventDetailRepo> {
        getActionPackBulkLiveData.addSource(eventDetailRepo.getActionPackBulk(actionPackIDs)) { dataSource: EventDetailRepo? ->
            getActionPackBulkLiveData.value = dataSource
        }
        return getActionPackBulkLiveData
    }

    /**
     * As with sharing, this only starts the lookup, and the result arrives through
     * showMainEventLocation; calling it for several addresses attaches several sources to that one
     * field.
     */
    fun getMainEventLocation(address: String) {
        getMainEventLocationLiveData.addSource(eventDetailRepo.getMainEventLocation(address)) { dataSource: EventDetailRepo? ->
            getMainEventLocationLiveData.value = dataSource
        }
    }

    /**
     * Screens observe this getter instead of a return value from getMainEventLocation, and a late
     * observer receives the last location result at once.
     */
    fun showMainEventLocation(): LiveData<EventDetailRepo> {
        return getMainEventLocationLiveData
    }
}
