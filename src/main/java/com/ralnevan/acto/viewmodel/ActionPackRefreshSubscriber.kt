/*
 * Reacts to a stream of downloaded user action packs. When the stream completes, it asks the
 * reload callback to reload the action pack and then has the onboarding view model refresh the
 * user's domain details through the same progress listener. An error goes straight to the
 * listener; under the RxJava 1 contract no completion follows, so nothing is reloaded. An emitted
 * list is only inspected when it is non-empty and the categories feature is enabled for the
 * context.
 */
package com.ralnevan.acto.viewmodel

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.data.models.UserActionPackDownload
import com.ralnevan.acto.ui.main.ActoInterface

import rx.Subscriber

class ActionPackRefreshSubscriber constructor(private val actionPackReload: ActoInterface.ActionPackReload,
                                              private val viewModel: UserOnBoardViewModel,
                                              private val context : Context,
                                              private val progressbarListener: ActoInterface.ProgressbarListener,
                                              private val db: SQLiteDatabase)
    : Subscriber<List<UserActionPackDownload>>() {
    override fun onCompleted() {
        actionPackReload.reloadActionPack()
        viewModel.refreshUserDomainDetails(context,progressbarListener)
    }

    override fun onError(e: Throwable) {
        progressbarListener.showError(e)
    }

    override fun onNext(userActionPackDownloads: List<UserActionPackDownload>) {
        // An empty list skips the database query entirely, as does a context without the
        // categories feature.
        if(userActionPackDownloads.isNotEmpty()){
            if(UserManagement.hasCategoriesFeature(context)){
                val cursor = db
                        .rawQuery(
                                "SELECT DISTINCT Category.category_id FROM Category ORDER BY category_id", null)

                val categoryIds = ArrayList<Int>(cursor.count)
                cursor.moveToFirst()
                while (!cursor.isAfterLast()) {
                    categoryIds.add(cursor.getInt(cursor.getColumnIndex("category_id")))
                    cursor.moveToNext()
                }
                cursor.close()
            }
        }
    }
}
