/*
 * Serves event search screens with a registered-user count, resource sharing into a collection or
 * folder, and content lookup for collection resources. Two methods follow the call-attach-return
 * pattern. Sharing splits the request and the result into separate methods backed by one mediator.
 * That split lets the UI observe before or after posting, and because the mediator lives in the
 * ViewModel, a late observer still receives the last share result.
 */
package com.ralnevan.acto.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.ralnevan.acto.repository.EventSearchRepo

class EventSearchViewModel(private val eventSearchRepo: EventSearchRepo = EventSearchRepo()) : ViewModel() {

    private var getEventRegisteredUserCountLiveData : MediatorLiveData<EventSearchRepo> = MediatorLiveData()
    private var postShareMyResourcesLiveData : MediatorLiveData<EventSearchRepo> = MediatorLiveData()

    private var getActionContentForCollectionResourcesLiveData : MediatorLiveData<EventSearchRepo> = MediatorLiveData()

    fun getEventRegisteredUserCount(eventID:Int):LiveData<EventSearchRepo>{
        getEventRegisteredUserCountLiveData?.addSource(eventSearchRepo.getEventRegisteredUserCount(eventID)){
            getEventRegisteredUserCountLiveData?.value = it
        }
        return getEventRegisteredUserCountLiveData
    }

    // The result is observed through postShareMyResourcesResponse().
    fun postShareMyResources(contentIDs:IntArray, actionContentTempIDs:IntArray, collectionID:Int, folderID:Int, choice:Int){
        // All five arguments go to the repository together; each repeated post adds one more
        // source to the same mediator.
        postShareMyResourcesLiveData?.addSource(eventSearchRepo.postShareMyResources(contentIDs, actionContentTempIDs,collectionID,folderID, choice)){
            postShareMyResourcesLiveData?.value = it
        }
    }

    /**
     * Before any postShareMyResources call the mediator has no source, so observers see no value
     * until a share is posted.
     */
    fun postShareMyResourcesResponse():LiveData<EventSearchRepo>{
        return postShareMyResourcesLiveData
    }

    fun getActionContentForCollectionResources(contentID:Int):LiveData<EventSearchRepo>{
        getActionContentForCollectionResourcesLiveData?.addSource(eventSearchRepo.getActionContentforCollectionResources(contentID)){
            getActionContentForCollectionResourcesLiveData?.value = it
        }
        return getActionContentForCollectionResourcesLiveData
    }
}
