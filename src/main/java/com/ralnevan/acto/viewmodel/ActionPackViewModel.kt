/*
 * Exposes three session requests from the repository to the UI as lifecycle-aware streams. Each
 * method fetches a LiveData from the repository and adds it as a source of a long-lived mediator
 * field. It then copies every emitted value into that mediator and returns it, so observers keep
 * one stream across repeated calls.
 */
package com.ralnevan.acto.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.ralnevan.acto.repository.ActionPackRepo

/**
 * A caller may pass its own repository; otherwise a new one is built.
 */
class ActionPackViewModel(private val actionPackRepo: ActionPackRepo = ActionPackRepo()) :ViewModel() {

    private var getListOfViltSession : MediatorLiveData<ActionPackRepo> = MediatorLiveData()
    private var viltSessionByIdData : MediatorLiveData<ActionPackRepo> = MediatorLiveData()
    private var viltEnrollData : MediatorLiveData<ActionPackRepo> = MediatorLiveData()

    fun getVILTSession():LiveData<ActionPackRepo>{
        // Each call adds another source, and earlier ones stay attached and can still push values
        // into this mediator.
        getListOfViltSession?.addSource(actionPackRepo.getViltSession()){
            getListOfViltSession?.value = it
        }
        return getListOfViltSession
    }

    fun getViltSessionByID(id : Int):LiveData<ActionPackRepo>{
        viltSessionByIdData?.addSource(actionPackRepo.getVILTSessionByID(id)){
            viltSessionByIdData?.value = it
        }
        return viltSessionByIdData
    }

    fun postViltUserRegister(id : Int):LiveData<ActionPackRepo>{
        viltEnrollData?.addSource(actionPackRepo.postViltUserRegister(id)){
            viltEnrollData?.value = it
        }
        return viltEnrollData
    }
}
