/*
 * Uploads a local video file to Vimeo with the tus resumable protocol while a horizontal progress
 * dialog is shown. uploadVideo posts the file size to get an upload link and a video URI. A worker
 * thread then sends the file to that link in chunks and passes integer percentages back. The
 * dialog and the caller's UploadListener are touched only on the UI thread, so the worker can
 * report completion and errors.
 */
package com.ralnevan.acto.util.vimeo;

import android.app.Activity;
import android.app.ProgressDialog;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.ApiService;
import com.google.gson.internal.LinkedTreeMap;
import com.vimeo.networking.VimeoClient;
import com.vimeo.networking.callbacks.AuthCallback;
import com.vimeo.networking.callbacks.VimeoCallback;
import com.vimeo.networking.model.error.VimeoError;

import io.tus.java.client.ProtocolException;
import io.tus.java.client.TusClient;
import io.tus.java.client.TusExecutor;
import io.tus.java.client.TusURLMemoryStore;
import io.tus.java.client.TusUpload;
import io.tus.java.client.TusUploader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Callback;

public class VimeoVideoUploader {
    private final VimeoClient mApiClient = VimeoClient.getInstance();
    private ProgressDialog progressDialog;
    private Activity activity;

    private VimeoVideoUploader() {
        init();
    }

    /**
     * Each call builds a fresh instance and reruns init, so the dialog and activity state belong
     * to that instance alone.
     */
    public static VimeoVideoUploader getInstance() {
        return new VimeoVideoUploader();
    }

    void init() {
        handleCodeGrantIfNecessary();
        // A client-credentials token is requested only when the account has none stored.
        if (mApiClient.getVimeoAccount().getAccessToken() == null) {
            authenticateWithClientCredentials();
        }
    }

    /**
     * Posts {"upload":{"approach":"tus","size":N}} with the client's auth and accept headers.
     * Because the response type is Object, the JSON comes back as the LinkedTreeMap that success
     * casts.
     */
    private void getVideoUploader(long size, Callback<Object> callback) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> upload = new HashMap<>();
        upload.put("approach", ("tus"));
        upload.put("size", (size));
        map.put("upload", upload);

        ApiService service = mApiClient.getRetrofit().create(ApiService.class);
        service.getUploadUrl(mApiClient.getAuthHeader(), "application/json", mApiClient.getAcceptHeader(), map)
                .enqueue(callback);
    }

    /**
     * onUploadStarted fires on the caller's thread before any network work or dialog setup.
     */
    public void uploadVideo(Activity activity, String filePath, UploadListener uploadListener) {
        this.activity = activity;

        uploadListener.onUploadStarted();

        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(false);
        progressDialog.setMessage(activity.getString(R.string.preparing));
        // A null format hides the current/max text, and the default maximum of 100 matches the
        // percent passed to setProgress.
        progressDialog.setProgressNumberFormat(null);
        progressDialog.show();

        final String[] finalVimeoID = new String[1];
        File file = new File(filePath);
        getVideoUploader(file.length(), new VimeoCallback<Object>() {
            @Override
            public void success(Object returnedModel) {
                try {
                    LinkedTreeMap<String, Object> response = (LinkedTreeMap<String, Object>) returnedModel;
                    LinkedTreeMap<String, Object> upload = (LinkedTreeMap<String, Object>) response.get("upload");
                    if (upload != null) {
                        String link = (String) upload.get("upload_link");
                        String uri = (String) response.get("uri");
                        // The ID is the last path segment of the URI, so "/videos/12345" gives
                        // "12345".
                        String vimeoID = uri.substring(uri.lastIndexOf("/") + 1);

                        finalVimeoID[0] = vimeoID;

                        // The blocking tus upload runs on its own thread, and each progress value
                        // is posted back to the UI thread before the dialog is changed.
                        new Thread(() -> upload(link, file, uploadListener, progress -> activity.runOnUiThread(() -> {
                            // A value of 0 keeps the preparing text, 1 to 99 shows uploading, and
                            // exactly 100 shows finalizing.
                            if (progress > 0 && progress < 100) {
                                progressDialog.setMessage(activity.getString(R.string.uploading));
                            }
                            if (progress == 100) {
                                progressDialog.setMessage(activity.getString(R.string.finalizing_upload));
                            }

                            progressDialog.setProgress(progress);
                        }), finalVimeoID[0])).start();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void failure(VimeoError error) {
                errorOccur(error.getErrorMessage(), activity, uploadListener);
            }
        });
    }

    /**
     * Runs its work on the UI thread, so the upload thread may call it.
     */
    private void errorOccur(String message, Activity activity, UploadListener uploadListener) {
        activity.runOnUiThread(() -> {
            progressDialog.dismiss();
            uploadListener.onError(message);
        });
    }

    private void upload(String url, File file, UploadListener uploadListener, UpdateCallBack callBack, String vimeoID) {
        TusClient client = new TusClient();
        try {
            client.setUploadCreationURL(new URL(url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
            errorOccur(e.getMessage(), activity, uploadListener);
            return;
        }
        client.enableResuming(new TusURLMemoryStore());

        TusUpload upload;
        try {
            upload = new TusUpload(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            errorOccur(e.getMessage(), activity, uploadListener);
            return;
        }

        // makeAttempts may run makeAttempt again after a failure, so the headers and the uploader
        // are set up afresh on each attempt.
        TusExecutor executor = new TusExecutor() {
            @Override
            protected void makeAttempt() throws ProtocolException, IOException {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/offset+octet-stream");
                headers.put("Accept", mApiClient.getAcceptHeader());

                client.setHeaders(headers);
                // 1000 * 60 * 30 ms is a 30 minute connect timeout.
                client.setConnectTimeout(1000 * 60 * 30);
                TusUploader uploader = client.beginOrResumeUploadFromURL(upload, client.getUploadCreationURL());
                // 1024 * 100 * 1024 is 104,857,600 bytes, so a 250 MiB file goes up in three
                // chunks.
                uploader.setChunkSize(1024 * 100 * 1024);

                // Progress is reported before each chunk, so the last report, made once every byte
                // is sent, is 100. For example, 52,428,800 of 104,857,600 bytes gives 50, and an
                // empty file gives NaN, which casts to 0. The loop ends when uploadChunk returns
                // -1.
                do {
                    long totalBytes = upload.getSize();
                    long bytesUploaded = uploader.getOffset();
                    double progress = (double) bytesUploaded / totalBytes * 100;
                    callBack.update((int) progress);
                } while (uploader.uploadChunk() > -1);

                uploader.finish();

                activity.runOnUiThread(() -> {
                    progressDialog.dismiss();
                    uploadListener.onUploadComplete(vimeoID);
                });
            }
        };

        try {
            executor.makeAttempts();
        } catch (ProtocolException e) {
            e.printStackTrace();
            errorOccur(e.getMessage(), activity, uploadListener);
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException left after the executor's own retries ends with onError, as a
            // ProtocolException does.
            errorOccur(e.getMessage(), activity, uploadListener);
        }
    }

    private void authenticateWithClientCredentials() {
        mApiClient.authorizeWithClientCredentialsGrant(new AuthCallback() {
            @Override
            public void success() {
            }

            @Override
            public void failure(VimeoError vimeoError) {
            }
        });
    }

    private void handleCodeGrantIfNecessary() {}

    /**
     * Receives a whole percent from 0 to 100, computed in makeAttempt.
     */
    public interface UpdateCallBack {
        void update(int progress);
    }

    /**
     * onUploadStarted comes first, from uploadVideo; onUploadComplete with the parsed ID and
     * onError arrive on the UI thread.
     */
    public interface UploadListener {
        void onUploadStarted();

        void onUploadComplete(String vimeoID);

        void onError(String error);
    }
}
