/*
 * Exposes the results of repository calls about folders, collections, sharing and downloads to the
 * UI as LiveData that survives configuration changes. Each request method asks MyResourcesRepo for
 * a LiveData, attaches it as a source of a dedicated MediatorLiveData field, and returns that
 * mediator. Values emitted by the repository are forwarded unchanged through setValue. Sharing
 * splits this into two calls: one starts the request and a separate getter returns the mediator to
 * observe.
 */
package com.ralnevan.acto.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.ralnevan.acto.repository.MyResourcesRepo

/**
 * Because the only constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, so the class can be built by a factory without arguments; tests can pass their own
 * repository instead.
 */
class MyResourcesViewModel(private val myResourcesRepo: MyResourcesRepo = MyResourcesRepo()): ViewModel() {

    /**
     * Each mediator outlives single requests: every call to its method attaches another source to
     * it, and all attached sources keep forwarding their values while the mediator has active
     * observers.
     */
    private var postCreatedFolderLiveData: MediatorLiveData<MyResourcesRepo>? = MediatorLiveData<MyResourcesRepo>()
    private var postShareMyResourcesLiveData: MediatorLiveData<MyResourcesRepo>? = MediatorLiveData<MyResourcesRepo>()
    private var getCurrentCollectionAndResourcesLiveData: MediatorLiveData<MyResourcesRepo>? = MediatorLiveData<MyResourcesRepo>()

    /**
     * The download mediators come in two groups: single items and whole folders or collections,
     * with separate video and SCORM mediators for each.
     */
    private var getCurrentFolderSingleVideoDownloadDataLiveData: MediatorLiveData<MyResourcesRepo>? = MediatorLiveData<MyResourcesRepo>()
    private var getOneVideoDownloadDataLiveData: MediatorLiveData<MyResourcesRepo>? = MediatorLiveData<MyResourcesRepo>()
    private var getCurrentFolderSingleScormDownloadDataLiveData: MediatorLiveData<MyResourcesRepo>? = MediatorLiveData<MyResourcesRepo>()
    private var getOneScormDownloadDataLiveData: MediatorLiveData<MyResourcesRepo>? = MediatorLiveData<MyResourcesRepo>()
    private var getCurrentFolderAllVideosDownloadDataLiveData: MediatorLiveData<MyResourcesRepo>? = MediatorLiveData<MyResourcesRepo>()
    private var getCurrentFolderAllScormDownloadDataLiveData: MediatorLiveData<MyResourcesRepo>? = MediatorLiveData<MyResourcesRepo>()
    private var getCurrentCollectionAllVideosDownloadDataLiveData: MediatorLiveData<MyResourcesRepo>? = MediatorLiveData<MyResourcesRepo>()
    private var getCurrentCollectionAllScormDownloadDataLiveData: MediatorLiveData<MyResourcesRepo>? = MediatorLiveData<MyResourcesRepo>()

    /**
     * Returns the same mediator on every call, so an observer registered once also receives
     * results of later folder creations.
     */
    fun getPostCreatedFolderLiveData(userID: Int, currentFolderID: Int, editTextString: String): LiveData<MyResourcesRepo>
    {
        // The source is only subscribed while the mediator has an active observer, so the
        // repository result reaches the UI after the returned LiveData is observed.
        postCreatedFolderLiveData?.addSource(myResourcesRepo.postCreatedFolder(userID, currentFolderID, editTextString))
        {
            postCreatedFolderLiveData?.setValue(it)
        }
        return postCreatedFolderLiveData!!
    }

    /**
     * Returns nothing. Results arrive on the mediator from getPostShareMyResourceLiveData, which
     * the caller must observe to see the outcome.
     */
    fun getPostShareMyResourceData(contentIDs: IntArray, actionContentTempIDs: IntArray, collectionID: Int, folderID: Int, choice: Int)
    {
        postShareMyResourcesLiveData?.addSource(myResourcesRepo.postShareMyResources(contentIDs, actionContentTempIDs, collectionID, folderID, choice))
        {
            postShareMyResourcesLiveData?.setValue(it)
        }

    }

    /**
     * Can be observed before or after the share request starts. Once the mediator is observed, it
     * subscribes to the attached source and delivers that source's current value.
     */
    fun getPostShareMyResourceLiveData() : LiveData<MyResourcesRepo>
    {
        return postShareMyResourcesLiveData!!
    }

    /**
     * Repeated calls with other collection IDs feed the same mediator, so its latest value comes
     * from whichever attached source emitted last.
     */
    fun getCurrentCollectionAndResources(currentCollectionID: Int): LiveData<MyResourcesRepo>
    {
        getCurrentCollectionAndResourcesLiveData?.addSource(myResourcesRepo.getCurrentCollectionAndResources(currentCollectionID))
        {
            getCurrentCollectionAndResourcesLiveData?.setValue(it)
        }
        return getCurrentCollectionAndResourcesLiveData!!
    }

    /**
     * The content ID goes to the repository as is. Any video details come back as the
     * MyResourcesRepo value.
     */
    fun getCurrentFolderSingleVideoDownloadData(contentID: Int): LiveData<MyResourcesRepo>
    {
        getCurrentFolderSingleVideoDownloadDataLiveData?.addSource(myResourcesRepo.getCurrentFolderSingleVideoDownloadData(contentID))
        {
            getCurrentFolderSingleVideoDownloadDataLiveData?.setValue(it)
        }
        return getCurrentFolderSingleVideoDownloadDataLiveData!!
    }

    /**
     * Uses the same forwarding pattern as the folder-level video download, with its own mediator
     * so the two results never mix.
     */
    fun getOneVideoDownloadData(currentVideoResourceID: Int): LiveData<MyResourcesRepo>
    {
        getOneVideoDownloadDataLiveData?.addSource(myResourcesRepo.getOneVideoDownloadData(currentVideoResourceID))
        {
            getOneVideoDownloadDataLiveData?.setValue(it)
        }
        return getOneVideoDownloadDataLiveData!!
    }

    /**
     * SCORM counterpart of the single video download. Its own mediator keeps its values apart from
     * those of getOneScormDownloadData.
     */
    fun getCurrentFolderSingleScormDownloadData(currentScormResourceID: Int): LiveData<MyResourcesRepo>
    {
        getCurrentFolderSingleScormDownloadDataLiveData?.addSource(myResourcesRepo.getCurrentFolderSingleScormDownloadData(currentScormResourceID))
        {
            getCurrentFolderSingleScormDownloadDataLiveData?.setValue(it)
        }
        return getCurrentFolderSingleScormDownloadDataLiveData!!
    }

    fun getOneScormDownloadData(currentScormResourceID: Int): LiveData<MyResourcesRepo>
    {
        getOneScormDownloadDataLiveData?.addSource(myResourcesRepo.getOneScormDownloadData(currentScormResourceID))
        {
            getOneScormDownloadDataLiveData?.setValue(it)
        }
        return getOneScormDownloadDataLiveData!!
    }

    /**
     * Keyed by folder, not by item. The repository returns one value covering the folder's videos.
     */
    fun getCurrentFolderAllVideosDownloadData(folderID: Int): LiveData<MyResourcesRepo>
    {
        getCurrentFolderAllVideosDownloadDataLiveData?.addSource(myResourcesRepo.getCurrentFolderAllVideosDownloadData(folderID))
        {
            getCurrentFolderAllVideosDownloadDataLiveData?.setValue(it)
        }
        return getCurrentFolderAllVideosDownloadDataLiveData!!
    }

    fun getCurrentFolderAllScormDownloadData(folderID: Int): LiveData<MyResourcesRepo>
    {
        getCurrentFolderAllScormDownloadDataLiveData?.addSource(myResourcesRepo.getCurrentFolderAllScormDownloadData(folderID))
        {
            getCurrentFolderAllScormDownloadDataLiveData?.setValue(it)
        }
        return getCurrentFolderAllScormDownloadDataLiveData!!
    }

    /**
     * The collection-level methods mirror the folder ones but take a collection ID. Each has its
     * own mediator for videos and for SCORM.
     */
    fun getCurrentCollectionAllVideosDownloadData(collectionID: Int): LiveData<MyResourcesRepo>
    {
        getCurrentCollectionAllVideosDownloadDataLiveData?.addSource(myResourcesRepo.getCurrentCollectionAllVideosDownloadData(collectionID))
        {
            getCurrentCollectionAllVideosDownloadDataLiveData?.setValue(it)
        }
        return getCurrentCollectionAllVideosDownloadDataLiveData!!
    }

    /**
     * Like every method here, it returns the non-null mediator field, which is never reassigned in
     * this class.
     */
    fun getCurrentCollectionAllScormDownloadData(collectionID: Int): LiveData<MyResourcesRepo>
    {
        getCurrentCollectionAllScormDownloadDataLiveData?.addSource(myResourcesRepo.getCurrentCollectionAllScormDownloadData(collectionID))
        {
            getCurrentCollectionAllScormDownloadDataLiveData?.setValue(it)
        }
        return getCurrentCollectionAllScormDownloadDataLiveData!!
    }
}
