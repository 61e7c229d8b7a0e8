/*
 * Retrofit callback that turns a successful response into one file download task per video. A
 * network failure or a non-2xx status reports a download error instead.
 */
package com.ralnevan.acto.viewmodel

import android.content.Context

import com.ralnevan.acto.util.fileUtil.FileDownloadInterface
import com.ralnevan.acto.util.fileUtil.FileDownloadTask

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoDownloadCallback constructor(private val context : Context,
                                        private val fileDownloadInterface: FileDownloadInterface,
                                        private val actionPackId : Int) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        fileDownloadInterface.downloadError()
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful){
            // The body is read as a map from numeric video ids to detail maps. For example, a key
            // "12" starts one video task for id 12 with that entry's download_link. A null body, a
            // non-numeric key or a missing entry throws here.
            response.body()!!.let { response ->
                (response as Map<String,Map<String,String>>).keys.map { key ->
                    FileDownloadTask(context,fileDownloadInterface,FileDownloadTask.TYPE_VIDEO,Integer.valueOf(key),actionPackId)
                            .execute(checkNotNull(response[key]) { "" }["download_link"])
                }
            }
        } else {
            fileDownloadInterface.downloadError()
        }
    }

}
