/*
 * Warms Glide's disk cache for image URLs and builds the loading spinner shown while images load.
 * cacheImagesBeforeVisitingPage wraps the URL in an observable from BackendManager and, on a
 * background thread, runs a blocking Glide load so that a later display of the same URL can be
 * served from disk.
 */
package com.ralnevan.acto.util.offline;

import android.content.Context;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.schedulers.Schedulers;

public class GlideImageCache {
    //download and cache file before visiting fragment
    public static void cacheImagesBeforeVisitingPage(Context context, String url) {

        // Subscription runs on the io scheduler and the callback on a new thread, which keeps the
        // blocking get() below off the main thread.
        getUrlObservable(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(s -> {
                    try {
                        // RESOURCE stores the decoded 500x500 result rather than the source bytes,
                        // so a later request reuses it only when its size and transformations
                        // match; failures are printed and dropped.
                        Glide.with(context)
                                .load(url)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(500, 500)
                                .get();
                    } catch (ExecutionException ex) {
                        ex.printStackTrace();
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                });
    }

    /**
     * The callable returns the URL unchanged when called.
     */
    public static Callable<String> getUrlCallable(String url) {
        return new Callable<String>() {
            @Override
            public String call() {
                return url;
            }
        };
    }
    public static Observable<String> getUrlObservable(String url) {
        return BackendManager.getInstance().makeObservable(getUrlCallable(url));
    }

    public static void removeImagesFromCahce(Context context, String url) {
        Glide.with(context).load(url);
    }

    /**
     * Stroke width is 3, and any widget type other than 0 or 1 gets radius 60 instead of 30.
     */
    public static CircularProgressDrawable showCircularProgressDrawable(Context context, int widgetType) {

        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(3f);
        // widget types 0 and 1 get the smaller spinner
        if (widgetType == 1 || widgetType == 0) {
            circularProgressDrawable.setCenterRadius(30f);
        } else {
            circularProgressDrawable.setCenterRadius(60f);
        }
        circularProgressDrawable.setBackgroundColor(context.getResources().getColor(R.color.lighter_grey));
        // Started before it is returned so it animates as soon as it is attached.
        circularProgressDrawable.start();

        return circularProgressDrawable;
    }

}
