/*
 * Issues the My Resources requests: creating a folder, sharing, a collection's contents, and the
 * download data of one item, a folder or a collection. Each returns a LiveData. Requests go
 * through one of two result overloads, chosen by the compiler from the type the BackendManager
 * method returns: a Retrofit Call or an RxJava Observable. Each overload hands its source to
 * liveResult with a constructor reference, the field setter and an error setter. Video and SCORM
 * variants fill the same fields, so only the request an observer made tells which kind of data it
 * got.
 */
package com.ralnevan.acto.repository

import androidx.lifecycle.LiveData

import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.models.Collection
import com.ralnevan.acto.data.models.CollectionResourceDownload
import com.ralnevan.acto.data.models.Folder
import com.ralnevan.acto.data.models.FolderVideoDownload

import retrofit2.Call

import rx.Observable

/**
 * Serves both as the repository of My Resources and as the result it posts: each result sets one
 * field, or error.
 */
class MyResourcesRepo {
    var folder: Folder? = null
    var collection: Collection? = null
    var collectionResourceDownload: CollectionResourceDownload? = null
    var listOfCollectionResourceDownload: List<CollectionResourceDownload>? = null
    var folderVideoDownload: FolderVideoDownload? = null
    var mapShareMyResources: Map<String, Any>? = null
    var error: Throwable? = null

    /**
     * Because this is a getter rather than a stored value, BackendManager.getInstance() is asked
     * on every request instead of once when the repo is built.
     */
    private val backend get() = BackendManager.getInstance()

    fun postCreatedFolder(userID: Int, parentFolderID: Int, name: String): LiveData<MyResourcesRepo> =
            result(backend.postCreatedFolderName(userID, parentFolderID, name)) { folder = it }

    fun postShareMyResources(contentIDs: IntArray, actionContentTempIDs: IntArray, collectionID: Int, folderID: Int, choice: Int): LiveData<MyResourcesRepo> =
            result(backend.postShareMyResources(contentIDs, actionContentTempIDs, collectionID, folderID, choice)) { mapShareMyResources = it }

    fun getCurrentCollectionAndResources(collectionID: Int): LiveData<MyResourcesRepo> =
            result(backend.getCurrentCollectionAndResources(collectionID)) { collection = it }

    /**
     * The four single-item downloads all fill collectionResourceDownload. The current-folder pair
     * takes a content id, while the other pair takes a template id.
     */
    fun getCurrentFolderSingleVideoDownloadData(contentID: Int): LiveData<MyResourcesRepo> =
            result(backend.getCurrentFolderSingleVideoDownloadData(contentID)) { collectionResourceDownload = it }

    fun getOneVideoDownloadData(actionContentTemplateID: Int): LiveData<MyResourcesRepo> =
            result(backend.getOneVideoDownloadData(actionContentTemplateID)) { collectionResourceDownload = it }

    fun getCurrentFolderSingleScormDownloadData(contentID: Int): LiveData<MyResourcesRepo> =
            result(backend.getCurrentFolderSingleScormDownloadData(contentID)) { collectionResourceDownload = it }

    fun getOneScormDownloadData(actionContentTemplateID: Int): LiveData<MyResourcesRepo> =
            result(backend.getOneScormDownloadData(actionContentTemplateID)) { collectionResourceDownload = it }

    /**
     * Folder-wide downloads come back as one FolderVideoDownload for video and SCORM alike, while
     * the collection-wide ones below come back as a list.
     */
    fun getCurrentFolderAllVideosDownloadData(folderID: Int): LiveData<MyResourcesRepo> =
            result(backend.getCurrentFolderAllVideosDownloadData(folderID)) { folderVideoDownload = it }

    fun getCurrentFolderAllScormDownloadData(folderID: Int): LiveData<MyResourcesRepo> =
            result(backend.getCurrentFolderAllScormDownloadData(folderID)) { folderVideoDownload = it }

    fun getCurrentCollectionAllVideosDownloadData(collectionID: Int): LiveData<MyResourcesRepo> =
            result(backend.getCurrentCollectionAllVideosDownloadData(collectionID)) { listOfCollectionResourceDownload = it }

    fun getCurrentCollectionAllScormDownloadData(collectionID: Int): LiveData<MyResourcesRepo> =
            result(backend.getCurrentCollectionAllScormDownloadData(collectionID)) { listOfCollectionResourceDownload = it }

    /**
     * Picked when the backend method returns a Call. The fill lambda has MyResourcesRepo as
     * receiver, so it assigns into the instance liveResult applies it to.
     */
    private fun <T> result(call: Call<T>, fill: MyResourcesRepo.(T) -> Unit) = liveResult(call, ::MyResourcesRepo, fill) { error = it }

    /**
     * Picked when the backend method returns an Observable. The two overloads differ only in the
     * source type, so switching a backend method between Call and Observable needs no change in
     * the public methods above.
     */
    private fun <T> result(observable: Observable<T>, fill: MyResourcesRepo.(T) -> Unit) = liveResult(observable, ::MyResourcesRepo, fill) { error = it }
}
