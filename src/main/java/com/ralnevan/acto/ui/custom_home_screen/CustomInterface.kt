/*
 * Callbacks a custom home screen view implements so its controller can drive navigation, progress
 * and refresh indicators, deploy warnings and content deployment.
 */
package com.ralnevan.acto.ui.custom_home_screen

import com.ralnevan.acto.data.models.CollectionResource
import com.ralnevan.acto.data.models.CustomHomeScreenButton

interface CustomInterface {
    fun navigateToNextScreen(customHomeScreenButton: CustomHomeScreenButton);
    fun navigateToContentPage(collectionResource: CollectionResource);
    fun hideProgress()
    fun showProgress()
    fun showDeployWarning(message: String)
    fun showRefreshCircle()
    fun deployContent(customHomeScreenButton: CustomHomeScreenButton)
    /**
     * The throwable may be null.
     */
    fun onResponseFailure(throwable: Throwable?)
}
