// Stand-in for the Vimeo networking library (an outside service; the served 1.1.1 needs a stag
// runtime not known to work here): not the vendor's code.
package com.vimeo.networking.callbacks;

import com.vimeo.networking.model.error.VimeoError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A Retrofit callback that hands a 2xx body to success and everything else to failure. */
public abstract class VimeoCallback<T> implements Callback<T> {
    public abstract void success(T t);

    public abstract void failure(VimeoError error);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            success(response.body());
        } else {
            failure(new VimeoError("HTTP " + response.code() + " " + response.message()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        failure(new VimeoError(String.valueOf(t.getMessage())));
    }
}
