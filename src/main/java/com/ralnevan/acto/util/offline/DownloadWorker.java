/*
 * Downloads one file named in the WorkManager input data into app-private storage. doWork
 * delegates to doSomeWork, which builds the file name from the resource id, update date, name and
 * extension, picks the collections, folders or temporary area, and passes the target to
 * downloadFile. The outcome becomes success or failure, each carrying the input data unchanged as
 * output. FileUtil creates the destination empty before the download, and downloadFile overwrites
 * it. updateDownloadProgress derives a percentage from the byte counters kept in fields and
 * publishes it as a broadcast and a notification.
 */
package com.ralnevan.acto.util.offline;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ralnevan.acto.R;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadWorker extends Worker {

    /**
     * Keys into the worker's input Data; doSomeWork reads URL, RESOURCE_ID, UPDATE_DATE, NAME,
     * KEY_FILE_EXTENSION, COLLECTION_ID, FOLDER_ID and FILE_SIZE.
     */
    public static final String KEY_FILE_EXTENSION = "FILE_EXTENTION";
    public static final String UPDATE_DATE = "UPDATE_DATE";
    public static final String URL = "KEY_URL";
    public static final String NAME = "KEY_NAME";
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String FILE_SIZE = "KEY_FILE_SIZE";
    public static final String IS_COLLECTION = "IsCollection";
    public static final String COLLECTION_ID = "COLLECTION_ID";
    public static final String FOLDER_ID = "Folder_ID";
    public static final String PROGRESS = "Progress";
    public static final String URLS = "KEY_URLS";
    public static final String NAMES = "KEY_NAMES";
    public static final String SIZE = "KEY_MEMORY_SIZE";
    private static final String LOG_TAG = "DownloadWorker";
    private Context context;
    /**
     * Expected total in bytes: it starts at FILE_SIZE and downloadFile adds the server's content
     * length to it.
     */
    private long totalWorkLength;
    /**
     * Bytes written to disk so far by downloadFile.
     */
    private int currentWorkLength;
    /**
     * Last percentage published, so repeated values are skipped.
     */
    private long currentProgress;


    public DownloadWorker(Context context,
                          WorkerParameters params) {
        super(context, params);
        this.context = context;

    }

    @Override
    public Result doWork() {

        if (doSomeWork()) {

            // Success and failure both return the input data, so observers can tell which download
            // finished.
            return Result.success(this.getInputData());
        } else {
            return Result.failure(getInputData());
        }
    }


    private boolean doSomeWork() {
        Data inputData = getInputData();
        File destinationFile = null;
        String fileName = FileUtil.getFileName(inputData.getInt(RESOURCE_ID,
                0), inputData.getString(
                UPDATE_DATE), inputData.getString(NAME), inputData.getString(KEY_FILE_EXTENSION));
        // -1 means the key is absent; a collection id takes precedence over a folder id, and with
        // neither the file goes to the temporary area.
        int collectionId = getInputData().getInt(COLLECTION_ID, -1);
        int folderId = getInputData().getInt(FOLDER_ID, -1);
        if (collectionId != -1) {
            // A name ending in ".zip" is stored as NAME.extension only. A package's file
            // name therefore does not depend on resource id or update date.
            if (fileName.endsWith(".zip")){
                String ScormfileName = FileUtil.getScormFileName(getInputData().getString(NAME),
                        getInputData().getString(KEY_FILE_EXTENSION));
                // The helper places the file directly under collections/ and returns null if the
                // name would resolve outside that directory, which makes doSomeWork return false.
                destinationFile = FileUtil.getCollectionsStorageDir(String.valueOf(getInputData().getInt(COLLECTION_ID, 0)),
                        ScormfileName, context);
            }
            else {
                destinationFile = FileUtil.getCollectionsStorageDir(String.valueOf(getInputData().getInt(COLLECTION_ID, 0)),
                        fileName, context);
            }

        } else if (folderId != -1) {

            if (fileName.endsWith(".zip")){
                String ScormfileName = FileUtil.getScormFileName(getInputData().getString(NAME),
                        getInputData().getString(KEY_FILE_EXTENSION));
                destinationFile = FileUtil.getFolderStorageDir(String.valueOf(getInputData().getInt(FOLDER_ID, 0)),
                        ScormfileName, context);
            }
            else {
                destinationFile = FileUtil.getFolderStorageDir(String.valueOf(getInputData().getInt(FOLDER_ID, 0)),
                        fileName, context);
            }

        } else {
            destinationFile = FileUtil.getTemproryStorageDir(fileName, context);
        }
        // The default of 1 keeps the total non-zero when no size is given.
        totalWorkLength = getInputData().getLong(FILE_SIZE, 1L);
        if (destinationFile != null) {
            return downloadFile(getInputData().getString(URL), destinationFile);
        } else {
            return false;
        }
    }

    /**
     * Streams url into file and returns true once the body is fully copied; any exception,
     * including a bad URL or an HTTP error status, is logged and gives false. The connection is
     * disconnected in finally on every path.
     */
    private boolean downloadFile(String url, File file) {
        HttpURLConnection c = null;
        try {
            Log.e("URL in Download", url);
            URL u = new URL(url);
            c = (HttpURLConnection) FirebasePerfUrlConnection.instrument(u.openConnection());
            c.connect();
            // HttpURLConnection reports -1 when the length is not sent or does not fit in an int.
            int lenghtOfFile = c.getContentLength();
            totalWorkLength = totalWorkLength + (long) lenghtOfFile;
            // Files freshly created by FileUtil have length 0 and skip this check. A non-empty
            // file of exactly the reported length counts as already present and the method returns
            // false without downloading; any other length, including an unknown -1, is deleted and
            // recreated empty.
            if (file.length() > 0) {
                if (file.length() == lenghtOfFile) {
                    Log.e(LOG_TAG, "file already exists");
                    return false;
                } else if (file.length() != lenghtOfFile) {
                    Log.e(LOG_TAG, "file downloaded partially delete and download again");
                    file.delete();
                    file.createNewFile();
                }
            }
            Log.e("URL content length", String.valueOf(lenghtOfFile));
            try (FileOutputStream fos = new FileOutputStream(file);
                 InputStream inStream = c.getInputStream()) {

                // Copies in 100 KiB chunks, counting bytes into currentWorkLength; opening the
                // FileOutputStream truncates whatever the file held.
                byte[] buffer = new byte[1024 * 100];
                int len1 = 0;
                while ((len1 = inStream.read(buffer)) > 0) {
                    currentWorkLength = currentWorkLength + len1;
                    fos.write(buffer, 0, len1);
                }
            }
            return true;
        } catch (Exception e) {
            Log.d(LOG_TAG, String.valueOf(e.getMessage()));
            return false;
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }

    /**
     * Computes the whole percentage as currentWorkLength*100/totalWorkLength, e.g. 500 of 2000
     * bytes gives 25, and returns early when it equals the last value so each step is published
     * once.
     */
    private void updateDownloadProgress(int id, int totalFiles) {

        int progress = (int) ((currentWorkLength) * 100 / totalWorkLength);

        if (currentProgress == progress) {
            return;
        }

        // Sends the percentage as the PROGRESS extra on the ProgressUpdateAction broadcast before
        // updating the notification.
        android.content.Intent intent = new Intent("ProgressUpdateAction");
        intent.putExtra(PROGRESS, progress);
        context.sendBroadcast(intent);
        Notification.Builder mBuilder = new Notification.Builder(context);
        currentProgress = progress;
        Log.e("progress",progress+"");


        mBuilder.setProgress(100, progress, false);
        mBuilder.setContentText(progress < 100 ? "Files Downloading" : "Files Downloaded Successfully");

        mBuilder.setSmallIcon(R.drawable.ic_save_black_24dp);
        mBuilder.setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int notificationId;
        String channelId;
        // Below 100 the ongoing notification 0 on the download channel is refreshed; at 100 it is
        // cancelled and a dismissible notification 1 on the general channel replaces it.
        if (progress < 100) {
            notificationId = 0;
            channelId = context.getString(R.string.channel_id);
        } else {
            notificationManager.cancel(0);
            notificationId = 1;
            channelId = context.getString(R.string.channel_general_id);
        }

        // setChannelId is only called on API 26 and later, where notification channels exist.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mBuilder.setChannelId(channelId);

        }
         Notification notification=mBuilder.build();
        // The ongoing flag keeps the in-progress notification from being swiped away;
        // FLAG_ONLY_ALERT_ONCE stops each update from alerting again.
        if (progress < 100){
            notification.flags=Notification.FLAG_ONLY_ALERT_ONCE|Notification.FLAG_ONGOING_EVENT;
        }
        else {
            notification.flags=Notification.FLAG_ONLY_ALERT_ONCE;
        }
        notificationManager.notify(notificationId, notification);
    }
}
