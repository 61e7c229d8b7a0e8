package com.ralnevan.acto.ui.my_resources;

import androidx.lifecycle.Observer;

import com.ralnevan.acto.repository.MyResourcesRepo;

/* Forwards the observed repository together with the captured values to MyResourcesFragment. */
public final class FolderResourceCacheObserver implements Observer {
    public final MyResourcesFragment fragment;
    public final int arg1;
    public final int arg2;
    public final int arg3;
    public final String arg4;

    public FolderResourceCacheObserver(MyResourcesFragment fragment, int arg1, int arg2, int arg3, String arg4) {
        this.fragment = fragment;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final void onChanged(Object obj) {
        // The emitted value is cast to MyResourcesRepo. Any other type throws ClassCastException
        // here.
        this.fragment.getVideoFolderActionContentAfterLoad(this.arg1, this.arg2, this.arg3, this.arg4, (MyResourcesRepo) obj);
    }
}
