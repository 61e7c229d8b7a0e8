/*
 * ViewModel for a lesson-detail screen that exposes three LiveData streams. Two of them relay
 * results from LessonDetailRepo lookups, which are wired in with MediatorLiveData.addSource. The
 * third carries a local file path that is posted once a background download job reports
 * completion. Callers observe through the getters and must call the matching trigger method before
 * anything is emitted.
 */
package com.ralnevan.acto.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.work.Data
import com.ralnevan.acto.repository.LessonDetailRepo
import com.ralnevan.acto.util.offline.FileUtil
import com.ralnevan.acto.util.offline.WorkerUtil

class LessonDetailViewModel(private val lessonDetailRepo: LessonDetailRepo = LessonDetailRepo()) : ViewModel() {


    internal var uriLiveData: MediatorLiveData<String>? = MediatorLiveData<String>()
    private var urlLiveData: MediatorLiveData<LessonDetailRepo>? = MediatorLiveData();
    private var videoUrlLiveData: MediatorLiveData<LessonDetailRepo>? = MediatorLiveData();


    fun getUriLiveData(): LiveData<String> {
        return uriLiveData as LiveData<String>
    }

    fun getMSUrlLiveData(): LiveData<LessonDetailRepo> {
        return urlLiveData as LiveData<LessonDetailRepo>
    }


    /**
     * Each call attaches another repo LiveData to the same mediator, so the latest emission from
     * any attached source wins. The mediator only observes its sources while it has an active
     * observer.
     */
    fun getDownloadVideoUrlLiveData(contentID: Int, actionContentTemplateID : Int) {

        videoUrlLiveData?.addSource(
            lessonDetailRepo.getVideoDownloadLinkByID(contentID, actionContentTemplateID)
        ) {
            videoUrlLiveData?.value = it
        }
    }

    fun getVideoUrlData(): LiveData<LessonDetailRepo> {
        return videoUrlLiveData as LiveData<LessonDetailRepo>
    }

    // Downloads the file in the background and publishes its local temp path once done
    fun downloadOfficeFile(context: FragmentActivity, contentID: Int, updateDate: String?,
                           contentUrl: String?, contentSize: Long, contentName: String, fileExtension: String?) {
        // Folder and collection IDs are fixed at -1 here; only the resource fields carry real
        // values.
        val collID = -1
        val folderID = -1
        val inputData: Data = Data.Builder()
            .putInt("Folder_ID", folderID)
            .putInt("COLLECTION_ID", collID)
            .putInt("RESOURCE_ID", contentID)
            .putString("UPDATE_DATE", updateDate)
            .putString("KEY_URL", contentUrl)
            .putLong("KEY_FILE_SIZE", contentSize)
            .putString("KEY_NAME", contentName)
            .putString("FILE_EXTENTION", fileExtension)
            .build()

        val workerUtil : WorkerUtil = WorkerUtil()
        workerUtil.registerUpdates(object : WorkerUtil.WorkUpdateListener {
            override fun onWorkStarted() {}
            // The path is rebuilt from this method's own arguments and the output Data is not
            // read. For example, contentID 12, name "notes" and extension "pdf" give tempPath +
            // "12_<timestamp>_notes.pdf".
            override fun onWorkComplete(output: Data) {
                val tempPath = FileUtil.getTempFilePath(context)
                val fileName =
                    contentID.toString() + "_" + FileUtil.getTimeStampFromTime(
                        updateDate
                    ) + "_" + contentName + "." + fileExtension
                val path = tempPath + fileName
                // postValue can be called from any thread, while setting value requires the main
                // thread.
                uriLiveData?.postValue(path)

            }
            override fun onProgressUpdate(progress: Int) {}
            override fun onAllWorkComplete() {}
        })
        // The listener is registered before the work starts so the completion callback has a
        // receiver.
        workerUtil.startOneTimeWork(context, inputData)
    }

    /**
     * Same relay pattern as getDownloadVideoUrlLiveData, feeding the stream returned by
     * getMSUrlLiveData.
     */
    fun getResourceLiveData(resourceId: Int, resourceType: String) {
        urlLiveData?.addSource(
            lessonDetailRepo.getMSFileLinkById(resourceId, resourceType)
        ) {
            urlLiveData?.value = it
        }
    }


}
