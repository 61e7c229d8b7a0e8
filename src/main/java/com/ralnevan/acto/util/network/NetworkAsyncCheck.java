/*
 * Checks on a background thread whether the device has an active connection and, if so, whether
 * serverUrl answers an HTTP request with status 200. The boolean is then handed to the OnCallBack
 * on the main thread. The URL and listener come from the constructor; the arguments passed to
 * execute are ignored.
 */
package com.ralnevan.acto.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NetworkAsyncCheck extends AsyncTask<String, Void, Boolean> {
    /**
     * Connect timeout in milliseconds; it bounds only the connection phase, not the reading of the
     * response.
     */
    public static final int TIME_OUT = 10000;
    private OnCallBack listener;
    private String serverUrl;
    private Context context;

    public NetworkAsyncCheck(Context context, String serverUrl, OnCallBack listener) {
        this.listener = listener;
        this.serverUrl = serverUrl;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Without an active connected network the server is never contacted and the result is
        // false.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if (isConnected) {
            HttpURLConnection connection = null;
            try {
                URL url =new URL(serverUrl);
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setConnectTimeout(TIME_OUT);
                connection.connect();
                // Only exactly 200 counts as reachable; any other status, such as 404 or 503,
                // gives false.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    connection.disconnect();
                    return true;
                } else {
                    connection.disconnect();
                    return false;
                }
            } catch (MalformedURLException e1) {
                // A malformed serverUrl or any I/O failure, including the connect timeout, also
                // gives false, after closing the connection if it was opened.
                if (connection != null) {
                    connection.disconnect();
                }
                return false;
            } catch (IOException e) {
                if (connection != null) {
                    connection.disconnect();
                }
                return false;
            }
        } else return false;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        // A null listener is allowed; the result is then discarded.
        if (listener != null) {
            listener.onBack(aBoolean);
        }
    }

    /**
     * Receives the reachability result on the main thread.
     */
    public interface OnCallBack {
        void onBack(Boolean result);
    }
}
