package com.ralnevan.acto.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.ralnevan.acto.repository.NotificationRepo

class NotificationViewModel(private val notificationRepo: NotificationRepo = NotificationRepo()): ViewModel()
{
    private var getAllUserNotificationStatusLiveData: MediatorLiveData<NotificationRepo>? = MediatorLiveData<NotificationRepo>()
    private var getUnreadNotificationsAndMessagesCountLiveData: MediatorLiveData<NotificationRepo>? = MediatorLiveData<NotificationRepo>()

    fun getAllUserNotificationStatus(): LiveData<NotificationRepo>
    {
        getAllUserNotificationStatusLiveData?.addSource(notificationRepo.getAllUserNotificationStatus())
        {
            getAllUserNotificationStatusLiveData?.setValue(it)
        }
        return getAllUserNotificationStatusLiveData!!
    }

    /**
     * This starts the request but returns nothing. Counts are read from
     * getUnreadNotificationsAndMessagesCount_Data, which returns this same mediator, so every call
     * feeds one LiveData.
     */
    fun getUnreadNotificationsAndMessagesCount()
    {
        getUnreadNotificationsAndMessagesCountLiveData?.addSource(notificationRepo.getUnreadNotificationsAndMessagesCount())
        {
            getUnreadNotificationsAndMessagesCountLiveData?.setValue(it)
        }
    }

    fun getUnreadNotificationsAndMessagesCount_Data(): LiveData<NotificationRepo>
    {
        // Observers attached after a count has arrived receive the latest stored value
        // immediately.
        return getUnreadNotificationsAndMessagesCountLiveData!!
    }

}
