package com.ralnevan.acto.data.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that discards both the response and any failure. Generic, so callers may
 * write it raw or with the diamond for any call type.
 */
public class SimpleCallbackObject<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
    }
}
