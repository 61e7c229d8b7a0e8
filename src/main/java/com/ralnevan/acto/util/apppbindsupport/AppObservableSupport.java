package com.ralnevan.acto.util.apppbindsupport;

import android.app.Activity;

import rx.Observable;
import rx.Subscriber;

/**
 * Binds an observable to an activity: items, errors and completion are delivered on the main
 * thread, and are dropped once the activity is finishing.
 */
public class AppObservableSupport {

    public static <T> Observable<T> bindActivity(final Activity activity, Observable<T> source) {
        return source.observeOn(AndroidSchedulers.mainThread()).lift(child -> new Subscriber<T>(child) {
            @Override
            public void onCompleted() {
                if (!activity.isFinishing()) child.onCompleted();
                else unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                if (!activity.isFinishing()) child.onError(e);
                else unsubscribe();
            }

            @Override
            public void onNext(T t) {
                if (!activity.isFinishing()) child.onNext(t);
                else unsubscribe();
            }
        });
    }
}
