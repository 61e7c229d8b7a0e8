/*
 * Downloads one URL into the app's files/attachments folder in the background and passes the saved
 * file to the listener's openAndroidShareDialog. onPreExecute creates the progress dialog on the
 * UI thread. doInBackground streams the body to disk, publishing percentages that onProgressUpdate
 * shows. onPostExecute dismisses the dialog and shares the file only when one was returned.
 * onCancelled cancels the in-flight request.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.content.Context;
import android.os.AsyncTask;
import android.webkit.URLUtil;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.util.view.SweetAlert;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.Okio;
import okio.Sink;
import okio.Source;

public class ShareAttachmentDownloadTask extends AsyncTask<String, Integer, File> {
    private OkHttpClient httpClient;
    private ActionDetailInterface mListener;
    private Context context;
    private SweetAlertDialog progressDialog;
    /**
     * The call is stored so onCancelled, on the UI thread, can cancel the request blocking
     * doInBackground.
     */
    private Call call;
    private Exception exception;

    public ShareAttachmentDownloadTask(ActionDetailInterface listener, Context con) {
        mListener = listener;
        context = con;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (call != null) call.cancel();
        progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = SweetAlert.createSweetProgress(context);
    }

    @Override
    protected File doInBackground(String... params) {
        // Only the first parameter is used. A null URL returns null, so no share dialog opens.
        String url = params[0];
        if (url == null) return null;
        httpClient = BackendManager.getInstance().getOkHttpClient();
        Request request = new Request.Builder().url(url).build();
        // The name is guessed from the URL alone, so a later download that guesses the same name
        // overwrites the earlier file.
        String fileName = URLUtil.guessFileName(url, null, null);
        try {
            File directory = new File(context.getFilesDir() + "/attachments");
            directory.mkdirs();
            File destination = new File(directory, fileName);

            call = httpClient.newCall(request);
            // Runs synchronously on the worker thread through the Firebase performance wrapper, so
            // the request is measured.
            final Response response = FirebasePerfOkHttpClient.execute(call);
            try {
                long contentLength = response.body().contentLength();
                // A non-success status goes to the IOException handler, which deletes any file at
                // that path and returns null.
                if (!response.isSuccessful()) {
                    throw new IOException();
                }

                Sink output = Okio.sink(new FileOutputStream(destination));
                try {
                    Buffer buffer = new Buffer();
                    Source in = response.body().source();
                    long downloadedLength = 0;
                    long bytesRead;
                    // Reads up to 2048 bytes per pass. With a known length of 4,096, the first
                    // 1,024 bytes publish 25. An unknown length gives -1, so no progress is
                    // published.
                    while ((bytesRead = in.read(buffer, 2048)) != -1) {
                        output.write(buffer, bytesRead);
                        // publishing the progress....
                        downloadedLength += bytesRead;
                        if (contentLength > 0)
                            publishProgress((int) ((downloadedLength * 100) / contentLength));
                    }
                } finally {
                    // The file sink and then the response are closed whether the copy finishes or
                    // throws.
                    output.close();
                }
            } finally {
                response.close();
            }
            // Returns a File at the same path as destination.
            return new File(context.getFilesDir() + "/attachments", fileName);

        } catch (IOException e) {
            exception = e;
            // remove the partially written file from the attachments folder
            new File(context.getFilesDir() + "/attachments", fileName).delete();
            return null;
        } catch (NullPointerException n) {
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Values arrive as percentages from 0 to 100.
        progressDialog.getProgressHelper().setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(File result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        // A null result, from failure or a null URL, only dismisses the dialog.
        if (result != null)
            mListener.openAndroidShareDialog(result);
    }
}
