/*
 * Feeds the custom home screen through five repository-backed streams: one request with no
 * argument, and four keyed by a button id or a token. Each getter registers the repository's
 * LiveData on its own mediator field, copies emissions across and returns that mediator. A
 * mediator only listens to its sources while it has an active observer, so nothing is forwarded
 * while every observer is inactive.
 */
package com.ralnevan.acto.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.ralnevan.acto.repository.CustomHomeViewRepo

class CustomHomeViewModel(private val customHomeViewRepo: CustomHomeViewRepo = CustomHomeViewRepo()):ViewModel(){

    private var screenLiveData : MediatorLiveData<CustomHomeViewRepo> = MediatorLiveData()
    private var resourceLiveData : MediatorLiveData<CustomHomeViewRepo> = MediatorLiveData()
    private var actionPackLiveData : MediatorLiveData<CustomHomeViewRepo> = MediatorLiveData()
    private var deployLiveData : MediatorLiveData<CustomHomeViewRepo> = MediatorLiveData()
    /**
     * This field is val, unlike the var fields above, though none of the fields is ever
     * reassigned.
     */
    private val externalLiveData: MediatorLiveData<CustomHomeViewRepo> = MediatorLiveData()

    fun getScreenLiveData():LiveData<CustomHomeViewRepo>{
        // Calling again adds a second source and the first stays attached, so values from both
        // requests reach the same observers.
        screenLiveData?.addSource(customHomeViewRepo.getCustomHomeScreenApi()){
            screenLiveData?.value = it
        }
        return screenLiveData
    }

    fun getResourceLiveData(buttonId:Int):LiveData<CustomHomeViewRepo>{
        resourceLiveData?.addSource(customHomeViewRepo.getActionContentTemplate(buttonId)){
            resourceLiveData?.value = it
        }
        return resourceLiveData
    }

    /**
     * The button id arrives here as a String, while the resource and deploy requests take an Int.
     */
    fun getActionPackLiveData(buttonId:String):LiveData<CustomHomeViewRepo>{
        actionPackLiveData?.addSource(customHomeViewRepo.getActionPack(buttonId)){
            actionPackLiveData?.value = it
        }
        return actionPackLiveData
    }
    fun getDeployLiveData(buttonId:Int):LiveData<CustomHomeViewRepo>{
        deployLiveData?.addSource(customHomeViewRepo.deployContentForHomeScreen(buttonId)){
            deployLiveData?.value = it
        }
        return deployLiveData
    }

    /**
     * The token is passed straight to the repository; this method does not check it.
     */
    fun getExternalLiveData(token: String): LiveData<CustomHomeViewRepo> {
        externalLiveData.addSource(customHomeViewRepo.getExternalLink(token)) {
            externalLiveData.value = it
        }
        return externalLiveData
    }

}
