package com.ralnevan.acto.ui.my_resources;

import androidx.lifecycle.Observer;

import com.ralnevan.acto.repository.MyResourcesRepo;

/* Forwards the observed repository together with the captured values to MyResourcesFragment. */
public final class FolderResourceCacheTemplateObserver implements Observer {
    public final MyResourcesFragment fragment;
    public final int arg1;
    public final int arg2;
    public final int arg3;
    public final String arg4;
    public final String arg5;
    public final String arg6;
    public final String arg7;

    public FolderResourceCacheTemplateObserver(MyResourcesFragment fragment, int arg1, int arg2, int arg3, String arg4, String arg5, String arg6, String arg7) {
        this.fragment = fragment;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
    }

    @Override
    public final void onChanged(Object obj) {
        // The order matches the constructor, with the emitted repository appended last. A
        // non-MyResourcesRepo value fails the cast.
        this.fragment.getScormFolderActionContentAfterLoad(this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7, (MyResourcesRepo) obj);
    }
}
