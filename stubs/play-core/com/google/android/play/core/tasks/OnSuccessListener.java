// Stand-in for Play Core's tasks listener: not the vendor's code (see Task).
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
