/*
 * Wraps three repository requests (content lookup, attachment sharing and a single download
 * lookup) in mediator streams owned by the ViewModel. Every method takes the same path: call the
 * repository, register the returned LiveData as a mediator source, forward its values and return
 * the mediator. Because the mediators live as long as the ViewModel, an observer that attaches
 * later receives the last forwarded value at once.
 */
package com.ralnevan.acto.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.ralnevan.acto.repository.APSearchRepo

class ApSearchViewModel(private val apSearchRepo: APSearchRepo = APSearchRepo()) : ViewModel() {

    private var getActionContentLiveData : MediatorLiveData<APSearchRepo> = MediatorLiveData()

    private var postShareAttachmentDetailsLiveData : MediatorLiveData<APSearchRepo> = MediatorLiveData()
    private var getCurrentFolderSingleScormDownloadDataLiveData : MediatorLiveData<APSearchRepo> = MediatorLiveData()

    fun getActionContent(contentID: Int) : LiveData<APSearchRepo>{
        getActionContentLiveData?.addSource(apSearchRepo.getActionContent(contentID)){
            getActionContentLiveData?.value = it
        }
        return getActionContentLiveData
    }

    /**
     * The whole contentID array and userDownloadID go to the repository in one call, unchanged.
     */
    fun postShareAttachmentDetails(contentID:IntArray,userDownloadID:Int):LiveData<APSearchRepo>{
        postShareAttachmentDetailsLiveData?.addSource(apSearchRepo.postShareAttachmentDetails(contentID,userDownloadID)){
            postShareAttachmentDetailsLiveData?.value = it
        }
        return postShareAttachmentDetailsLiveData
    }

    fun getCurrentFolderSingleScormDownloadData(currentScormResourceID:Int):LiveData<APSearchRepo>{
        // Repeated calls with different IDs leave earlier sources attached, so this one mediator
        // may carry results for several IDs.
        getCurrentFolderSingleScormDownloadDataLiveData?.addSource(apSearchRepo.getCurrentFolderSingleScormDownloadData(currentScormResourceID)){
            getCurrentFolderSingleScormDownloadDataLiveData?.value = it
        }
        return getCurrentFolderSingleScormDownloadDataLiveData
    }
}
