package com.ralnevan.acto.ui.zoom.initsdk;

import us.zoom.sdk.ZoomSDKInitializeListener;

/**
 * Adds no methods; implementers receive Zoom SDK initialization results.
 */
public interface InitAuthSDKCallback extends ZoomSDKInitializeListener{
    //Implement it for zoom meeting SDK AUTH
}
