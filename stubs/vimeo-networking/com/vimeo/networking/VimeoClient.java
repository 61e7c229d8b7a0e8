// Stand-in for the Vimeo networking library (an outside service; the served 1.1.1 needs a stag
// runtime not known to work here): not the vendor's code.
// Requests go to the base URL of the Configuration, or to the system property acto.backend.url when it
// is set (the test backend). There is no token service: the client-credentials grant reports failure
// and requests are authorized with the app's client id and secret (Basic).
package com.vimeo.networking;

import android.util.Base64;

import com.vimeo.networking.callbacks.AuthCallback;
import com.vimeo.networking.model.error.VimeoError;

import java.nio.charset.StandardCharsets;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VimeoClient {
    private static VimeoClient instance;

    private final Configuration configuration;
    private final VimeoAccount vimeoAccount = new VimeoAccount(null);
    private Retrofit retrofit;

    private VimeoClient(Configuration configuration) {
        this.configuration = configuration;
    }

    public static void initialize(Configuration configuration) {
        instance = new VimeoClient(configuration);
    }

    public static VimeoClient getInstance() {
        if (instance == null) {
            throw new IllegalStateException("VimeoClient.initialize was not called");
        }
        return instance;
    }

    public VimeoAccount getVimeoAccount() {
        return vimeoAccount;
    }

    /** Built for the base URL in force when it is asked for (the backend setting may change after start). */
    public Retrofit getRetrofit() {
        String baseUrl = System.getProperty("acto.backend.url", configuration.baseUrl);
        baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public String getAuthHeader() {
        if (vimeoAccount.getAccessToken() != null) {
            return "Bearer " + vimeoAccount.getAccessToken();
        }
        String credentials = configuration.clientId + ":" + configuration.clientSecret;
        return "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public String getAcceptHeader() {
        return "application/vnd.vimeo.*+json; version=3.4";
    }

    public void authorizeWithClientCredentialsGrant(AuthCallback callback) {
        VimeoError error = new VimeoError("No token service is available for the client-credentials grant");
        if (configuration.logProvider != null) {
            configuration.logProvider.e(error.getErrorMessage());
        }
        callback.failure(error);
    }
}
