package com.ralnevan.acto.data.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that discards both the response and any failure.
 */
public class SimpleCallbackObject implements Callback<Object> {
    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
    }
}
