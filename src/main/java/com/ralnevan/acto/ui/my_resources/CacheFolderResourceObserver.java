package com.ralnevan.acto.ui.my_resources;

import androidx.lifecycle.Observer;

import com.ralnevan.acto.repository.MyResourcesRepo;

/* Forwards the observed repository together with the captured values to MyResourcesFragment. */
public final class CacheFolderResourceObserver implements Observer {
    public final MyResourcesFragment fragment;
    public final int arg1;
    public final int arg2;
    public final String arg3;
    public final int arg4;
    public final int arg5;
    public final int arg6;
    public final String arg7;
    public final String arg8;
    public final String arg9;
    public final String arg10;
    public final int arg11;
    public final String arg12;
    public final String arg13;

    public CacheFolderResourceObserver(MyResourcesFragment fragment, int arg1, int arg2, String arg3, int arg4, int arg5, int arg6, String arg7, String arg8, String arg9, String arg10, int arg11, String arg12, String arg13) {
        this.fragment = fragment;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.arg9 = arg9;
        this.arg10 = arg10;
        this.arg11 = arg11;
        this.arg12 = arg12;
        this.arg13 = arg13;
    }

    @Override
    public final void onChanged(Object obj) {
        // Arguments keep their captured order, with the emitted value last. Anything that is not a
        // MyResourcesRepo fails this cast with ClassCastException.
        this.fragment.cacheFolderResourceAfterLoad(this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7, this.arg8, this.arg9, this.arg10, this.arg11, this.arg12, this.arg13, (MyResourcesRepo) obj);
    }
}
