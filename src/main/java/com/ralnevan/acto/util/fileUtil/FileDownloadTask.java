/*
 * Downloads one remote file on a background thread into app-private storage and records its local
 * path in the database row named by databaseId. The caller builds the task with a file type, row
 * id and pack id, then executes it with the URL as the first argument. doInBackground picks the
 * folder, streams the body to disk and publishes percentages, while onProgressUpdate,
 * onPostExecute and onCancelled pass these to the listener on the main thread. The file name is
 * the row id, so a file already on disk is reused without a network call.
 */
package com.ralnevan.acto.util.fileUtil;

import android.content.Context;
import android.os.AsyncTask;

import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.ActionContent_Helper;
import com.ralnevan.acto.data.models.UserCertificationStatus_Helper;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.Okio;
import okio.Sink;
import okio.Source;

public class FileDownloadTask extends AsyncTask<String, Integer, File> {

    /**
     * Type codes choose both the storage folder and the table that receives the path;
     * certification is the only type routed to UserCertificationStatus_Helper.
     */
    public static final int TYPE_CERTIFICATION = 0;

    public static final int TYPE_ATTACHMENT = 1;

    public static final int TYPE_VIDEO = 2;

    public static final int TYPE_IMAGE = 3;

    private Context context;

    private int fileTypeId;

    private int actionPackId;

    private int databaseId;

    /**
     * Held weakly so a running download does not keep the listener alive; once the listener is
     * collected, callbacks are silently dropped.
     */
    private WeakReference<FileDownloadInterface> mListenerReference;

    public FileDownloadTask(Context context,
                            FileDownloadInterface listener,
                            int fileTypeId,
                            int databaseId,
                            int actionPackId) {
        this.context = context;
        this.mListenerReference = new WeakReference<>(listener);
        this.fileTypeId = fileTypeId;
        this.databaseId = databaseId;
        this.actionPackId = actionPackId;
    }

    @Override
    protected File doInBackground(String... url) {
        // Only the first argument is used; a null URL yields a null result, which onPostExecute
        // reports as downloadError.
        String mFileURL = url[0];
        if (mFileURL == null) {
            return null;
        }
        OkHttpClient client = BackendManager.getInstance().getOkHttpClient();

        Request request = new Request.Builder().url(mFileURL).build();
        // The database row id doubles as the file name, e.g. row 42 of pack 7 as a video becomes
        // cache/ACTO/7/videos/42.
        String mFileName = databaseId + "";
        File destinationFile;
        File parentDirectory;

        // Certifications and attachments go to files/, videos and images to the pack's cache folder
        // (where the video list plays them offline); any other type throws.
        switch (fileTypeId) {
            case TYPE_CERTIFICATION:
            case TYPE_ATTACHMENT:
                parentDirectory = new File(context.getFilesDir() + "/ACTO/" + actionPackId + "/attachments");
                break;
            case TYPE_VIDEO:
                parentDirectory = new File(context.getCacheDir() + "/ACTO/" + actionPackId + "/videos");
                break;
            case TYPE_IMAGE:
                parentDirectory = new File(context.getCacheDir() + "/ACTO/" + actionPackId + "/images");
                break;
            default:
                throw new IllegalStateException("Unrecognized file type");
        }

        if (!parentDirectory.exists()) {
            parentDirectory.mkdirs();
        }

        destinationFile = new File(parentDirectory, mFileName);

        // Existence alone marks a file as complete, which is why the IOException handler deletes
        // partial files; the path is still written so the row points at the existing file.
        if (destinationFile.exists()) {
            updateFilePathInDb(destinationFile.getAbsolutePath());
            return destinationFile;
        }

        try (Response response = FirebasePerfOkHttpClient.execute(client.newCall(request))) {

            ResponseBody body = response.body();
            long contentLength = body.contentLength();
            // A non-2xx status is turned into an IOException so it takes the same cleanup path as
            // a network failure.
            if (!response.isSuccessful()) {
                throw new IOException();
            }
            Sink sink = Okio.sink(new FileOutputStream(destinationFile));
            try {
                Buffer buffer = new Buffer();

                long downloaded = 0;
                Source source = body.source();
                // Reads up to 2048 bytes per pass into the buffer and drains them to the file;
                // read returns -1 at the end of the body.
                for (long readCount; (readCount = source.read(buffer, 2048)) != -1; ) {
                    sink.write(buffer, readCount);
                    downloaded += readCount;
                    // A server that omits the length reports -1, so no progress is published;
                    // otherwise e.g. 3072 of 8192 bytes gives 3072*100/8192 = 37 after integer
                    // division, computed in long.
                    if (contentLength > 0) {
                        publishProgress((int) ((downloaded * 100) / contentLength));
                    }
                }
            } finally {
                // Closing in finally flushes and releases the file even when a read throws
                // mid-stream.
                sink.close();
            }

            switch (fileTypeId) {
                case TYPE_CERTIFICATION:
                case TYPE_ATTACHMENT:
                    destinationFile = new File(context.getFilesDir() + "/ACTO/" + actionPackId + "/attachments",
                            mFileName);
                    break;
                case TYPE_VIDEO:
                case TYPE_IMAGE:
                    destinationFile = new File(parentDirectory, mFileName);
                    break;
                default:
                    throw new IllegalStateException("Unrecognized file type");
            }

            // The path is recorded only after the body is fully written, so the row never
            // references a file that is still being filled.
            updateFilePathInDb(destinationFile.getAbsolutePath());

            System.gc();
            return destinationFile;
        } catch (IOException ignored) {
            // Remove the partial download so it is not treated as complete next time
            destinationFile.delete();
        } catch (NullPointerException ignored) {
            // A missing response body surfaces here as a null dereference; the task returns null
            // and leaves the destination file as it is.
            return null;
        }
        return null;
    }

    /**
     * Writes the absolute path into the row for databaseId, using the certification helper or the
     * action-content helper by type; it runs on the background thread, called from doInBackground.
     */
    private void updateFilePathInDb(String path) {
        switch (fileTypeId) {
            case TYPE_CERTIFICATION:
                UserCertificationStatus_Helper.updateCertificationLocalFilePath(
                        databaseId, path, BackendManager.getInstance().openDatabase());
                break;
            case TYPE_ATTACHMENT:
            case TYPE_VIDEO:
            case TYPE_IMAGE:
                ActionContent_Helper.updateActionContentLocalFilePath(
                        databaseId, path, BackendManager.getInstance().openDatabase());
                break;
            default:
                throw new IllegalStateException("Unrecognized file type");
        }
    }

    /**
     * Runs on the main thread; a non-null file means success, and null covers every failure path
     * in doInBackground.
     */
    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        if (file != null) {
            if (mListenerReference.get() != null) {
                mListenerReference.get().downloadCompleted(file);
            }
        } else {
            if (mListenerReference.get() != null) {
                mListenerReference.get().downloadError();
            }
        }
    }

    /**
     * Forwards the percentage published by the download loop, from 0 to 100.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (mListenerReference.get() != null) {
            mListenerReference.get().updateProgress(values[0]);
        }
    }

    /**
     * Cancellation reaches the listener as a plain error; AsyncTask does not call onPostExecute
     * for a cancelled task.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (mListenerReference.get() != null) {
            mListenerReference.get().downloadError();
        }
    }
}
