package com.ralnevan.acto.util.apppbindsupport;

import rx.Scheduler;

/**
 * The main-thread scheduler, as the repositories use it.
 */
public class AndroidSchedulers {

    public static Scheduler mainThread() {
        return rx.android.schedulers.AndroidSchedulers.mainThread();
    }
}
