/*
 * Manages offline course packages: it fetches a catalog JSON and per-package attempt info over
 * HTTP, downloads a zip or takes one already on disk, unzips it under dataPath into a folder named
 * after the zip, and records the package as a row in the offline package table. Rows are written
 * through the content resolver and read through the RSDataManager database helper. Network work
 * runs in AsyncTask subclasses, whose onPostExecute reports back on the main thread through small
 * completion and error interfaces. A download depends on addPackageFromServerUrl putting the
 * package id in packageInfo and the callbacks in myApi, both read again when DownloadFileAsync
 * finishes. dataPath must end with a path separator, because file paths are built by plain string
 * concatenation.
 */
package com.ralnevan.acto.util.rustici;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.ralnevan.acto.util.offline.Unzip;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.Buffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RSOfflineCatalog extends Activity {

    private String filePath; // local
    /**
     * Set by addPackageFromServerUrl and written as downloadedFrom by createPackageRow, including
     * for rows added from a local zip.
     */
    private String serverUrl; // server

    public long downloadSize;
    /**
     * A shared map: it holds "packageId" for the pending download and is refilled by
     * getPackageInfo, which overwrites that key.
     */
    private Map<String, Object> packageInfo = new HashMap<String, Object>();
    private Map<String, String> blocks = new HashMap<String, String>();
    /**
     * The callbacks of the most recent addPackageFromServerUrl call; DownloadFileAsync reports to
     * whatever this field holds when it runs.
     */
    private addPackageInterface myApi;
    Buffer receivedData;

    /**
     * Static, so the context passed to the newest instance is the one used by all instances.
     */
    private static Context appContext;

    RSLog log = new RSLog();
    private int statusCode;
    private getAttemptInfoInterface myGetAttemptInterface;

    private String _remoteServer;
    private Map<String, String> _remotePaths = new HashMap<String, String>();
    private getOfflineInterface myGetOfflineInterface;
    private String dataPath;

    public interface addPackageInterface {

        public void completionBlock();

        public void downloadProgressBlock(int i);

        public void failureBlock(String e);

    }

    /**
     * Also lowers the RSLog threshold to Info for every logger in the process, because RSLog keeps
     * its level in a static field.
     */
    public RSOfflineCatalog(Context context, String offlineDataPath,
                            String remoteServer,
                            Map<String, String> remotePaths){

        appContext = context;
        _remoteServer = remoteServer;
        _remotePaths = remotePaths;
        log.RSSetupLogToFile(appContext);
        log.RSLogSetLevel(RSLog.RSLogLevel.RSLogLevelInfo);
        dataPath = offlineDataPath;

    }

    /**
     * Reads every row of the package table, most recently updated first. An empty table yields an
     * empty list, because isAfterLast is already true after moveToFirst.
     */
    public List<RSOfflineStructures.OfflinePackageItem> getPackageList(){

        List<RSOfflineStructures.OfflinePackageItem> packageList_ = new ArrayList<>();

        SQLiteDatabase db = null;
        RSDataManager.RSOfflineDatabaseOpenHelper dbHelper = new RSDataManager.RSOfflineDatabaseOpenHelper(appContext);
        db = dbHelper.getWritableDatabase();

        String[] projection = null;
        String where = null;
        String[] whereArgs = null;
        String sortOrder = RSOfflineDatabase.OfflinePackage.UPDATE_DATE + " DESC";

        // No selection and no projection, so every column of every row is returned.
        Cursor cursor = db.query("offline_package_table",
                projection,
                where, // select condition - null for all
                whereArgs,
                null,
                null,
                sortOrder); // sort order- by date desc - newly created can be packed on top etc.

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            RSOfflineStructures.OfflinePackageItem packageItem = new RSOfflineStructures.OfflinePackageItem();

            // The id is read from the first column of the unprojected query, whichever column the
            // table defines first.
            packageItem. id = cursor.getInt(0);
            packageItem.packageName = cursor.getString(cursor.getColumnIndex(RSOfflineDatabase.OfflinePackage.PACKAGE_NAME));
            packageItem.localPath = cursor.getString(cursor.getColumnIndex(RSOfflineDatabase.OfflinePackage.LOCAL_PATH));
            packageItem.updateDate = cursor.getLong(cursor.getColumnIndex(RSOfflineDatabase.OfflinePackage.UPDATE_DATE));
            packageItem.createDate = cursor.getLong(cursor.getColumnIndex(RSOfflineDatabase.OfflinePackage.CREATE_DATE));
            packageItem.packageId = cursor.getString(cursor.getColumnIndex(RSOfflineDatabase.OfflinePackage.PACKAGE_ID));
            packageItem.packageSize = cursor.getString(cursor.getColumnIndex(RSOfflineDatabase.OfflinePackage.PACKAGE_SIZE));
            packageItem.configuration = cursor.getString(cursor.getColumnIndex(RSOfflineDatabase.OfflinePackage.CONFIGURATION));
            packageItem.downloadedFrom = cursor.getString(cursor.getColumnIndex(RSOfflineDatabase.OfflinePackage.DOWNLOADED_FROM));
            packageItem.attemptInfo = cursor.getString(cursor.getColumnIndex(RSOfflineDatabase.OfflinePackage.ATTEMPT_INFO));

            packageList_.add(packageItem);

            cursor.moveToNext();
        }

        cursor.close();
        db.close();

        return packageList_;
    }

    /**
     * Builds one map per stored package with packageId, packageSize, localPath and createDate,
     * plus attemptDetails from RSOfflinePlayer.getCurrentStatusForUser for the given user and
     * configurations.
     */
    public List<Map> getPackageListWithAttemptSummaryForUser(String userId,
                                                             String offlineConfiguration,
                                                             String packageConfiguration){

        List<Map> packageSummary = new ArrayList<>();
        List<RSOfflineStructures.OfflinePackageItem> packageList = getPackageList();

        for (int i = 0; i < packageList.size(); i++){

            RSOfflineStructures.OfflinePackageItem thisPackageItem = packageList.get(i);

            Map<String, Object> thisSummary = new HashMap<>();
            thisSummary.put("packageId",thisPackageItem.packageId);
            thisSummary.put("packageSize",thisPackageItem.packageSize);
            thisSummary.put("localPath",thisPackageItem.localPath);
            thisSummary.put("createDate",thisPackageItem.createDate);

            thisSummary.put("attemptDetails",RSOfflinePlayer.getCurrentStatusForUser(userId, offlineConfiguration, packageConfiguration));

            packageSummary.add(thisSummary);
        }

        return packageSummary;
    }

    /**
     * Only configuration and authString go into the request. The result arrives later through
     * getOfflineInterface, which is kept in myGetOfflineInterface for the task to use.
     */
    public void getOfflineCatalogWithConfiguration(String configuration,
                                                   String authString,
                                                   int playerMajorVersion,
                                                   int playerMinorVersion,
                                                   String userIdentifier,
                                                   getOfflineInterface getOfflineInterface){

        myGetOfflineInterface = getOfflineInterface;

        String path = _remotePaths.get("GetOfflineCatalogPath");

        String internalRequestPath = _remoteServer + "/" + path;

        // Each query value is form-encoded on its own, so an & or = inside a value cannot split
        // the query; for example "a b&c" becomes "a+b%26c".
        String queryItems = "?configuration=" + encodeQueryValue(configuration) + "&authString=" + encodeQueryValue(authString);

        // then encode and send request using AsyncTask

        internalRequestPath = stringByAddingPercentEscapesUsingEncoding(internalRequestPath);

        log.RSLogInfo("GetCatalogData fromUrl : %s",internalRequestPath);

        // Only the base URL is percent-escaped and the query is appended afterwards. Escaping the
        // query as well would turn each % produced by URLEncoder into %25, so %26 would become
        // %2526.
        String fromUrl_ = internalRequestPath + queryItems;

        new getOfflineCatalogAsync().execute(new String[] { fromUrl_ });
    }

    /**
     * Reads the whole response body as text on a background thread and passes it to
     * myGetOfflineInterface on the main thread.
     */
    class getOfflineCatalogAsync  extends AsyncTask<String, String, String> {

        String jsonData = "";
        Exception myE;
        boolean failure = false;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {

            // read the catalog json from the server

            try{
                URL url = new URL(f_url[0]);
                URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

                BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                String inputLine;
                StringBuilder response = new StringBuilder();

                while ((inputLine = in.readLine()) != null) {
                    // readLine drops line endings, so each line is given a \n again, and a
                    // non-empty body always ends with a newline.
                    response.append(inputLine).append("\n");
                }
                in.close();

                jsonData = response.toString();

            } catch(Exception e) {
                // The exception is kept and reported through errorBlock in onPostExecute instead
                // of being thrown on the background thread.
                log.RSLogError("Exception in getOfflineCatalogAsync : %s",e.toString());

                failure = true;
                myE = e;
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            if(failure){

                myGetOfflineInterface.errorBlock(myE.toString());

            } else {

            String jsonString = jsonData;

            // Wraps the raw body under one key, so a body [ {...} ] becomes {"offlineCatalog":[
            // {...} ]}. The body is not parsed, so text that is not valid JSON is passed on
            // unchanged.
            jsonString = "{\"offlineCatalog\":" + jsonString + "}";

            myGetOfflineInterface.completionBlock(jsonString);

            }
        }

    }

    /**
     * Stores the package id and the callbacks in instance fields before the download starts. A
     * second call made before the first download finishes replaces both, so the finishing task
     * uses the newer values.
     */
    public void addPackageFromServerUrl(String serverUrlString,
                                        String subscriptionIdentifier,
                                        addPackageInterface addPackageInterface){

        // store packageId into package info dictionary
        // call download package

        serverUrl = serverUrlString;

        packageInfo.put("packageId", subscriptionIdentifier);

        myApi = addPackageInterface;


        try {

            // Building a URL rejects a malformed string with MalformedURLException, which is
            // reported at once through failureBlock before any task starts.
            URL url = new URL(serverUrlString); // just for verification
            downloadPackageFromServer(serverUrlString, subscriptionIdentifier);

        } catch (Exception e){

            log.RSLogError("Exception in addPackageFromServerUrl : %s", e.toString());
            myApi.failureBlock(e.toString());

        }

    }

    /**
     * Unzips a zip that is already in dataPath, then fetches attempt info and inserts a row only
     * if that fetch succeeds. If unzipping fails, errorBlock is called and no row is written.
     */
    public void addPackageFromLocalZip(String localFileName,
                                       String subscriptionIdentifier,
                                       String packageConfiguration,
                                       addPackageFromLocalZipInterface addPackageFromLocalZipInterface){

        // store packageId into package info dictionary
        packageInfo.put("packageId", subscriptionIdentifier);

        // get attempt info
        // create package row

        String zipName = localFileName;
        String zipPath =  dataPath + zipName ;
        // For dataPath "/d/" and "course.zip" this gives the folder "/d/course/" and the index
        // "/d/course/index.html". A name with no dot makes substring throw before anything is
        // unzipped.
        String packageFolderName = zipName.substring(0,zipName.lastIndexOf("."));
        String packageFolder =  dataPath + packageFolderName + "/" ;
        String indexPath = packageFolder + "index.html";
        final String localPath = indexPath;

        try {
            Unzip.unzip(zipPath, packageFolder);
        } catch (Exception e) {
            log.RSLogError("Exception in addPackageFromLocalZip : %s", e.toString());
            addPackageFromLocalZipInterface.errorBlock();
            return;
        }

        // The stored size is the total size of the unzipped files, not the size of the zip itself.
        long zipSize = folderSize(new File(packageFolder));

        final String packageId = subscriptionIdentifier;
        final String packageSize_ = "" + zipSize;

        // The row is written only in the success callback, so a failed attempt-info request leaves
        // the unzipped folder on disk with no row for it.
        getAttemptInfoFromServer(_remoteServer, subscriptionIdentifier, packageConfiguration, new getAttemptInfoInterface() {
            @Override
            public void completionBlock(String attemptInfo) {

                createPackageRow(zipName, localPath, packageId, packageSize_, attemptInfo);

                addPackageFromLocalZipInterface.completionBlock();
            }

            @Override
            public void errorBlock(String errorMessage) {
                log.RSLogError("error in getAttemptInfoFromServer %s", errorMessage);
                addPackageFromLocalZipInterface.errorBlock();

            }
        });


    }

    public interface addPackageFromLocalZipInterface {

        public void completionBlock();
        public void errorBlock();

    }

    /**
     * Copies one row into packageInfo, using the column names as keys, then calls completionBlock
     * synchronously. When no row matches, errorBlock is called; when several match, only the first
     * is read.
     */
    public void getPackageInfo(String packageIdentifier,
                               packageInfoInterface packageInfoInterface){

        // reads the package row into the package info dictionary

        SQLiteDatabase db = null;
        RSDataManager.RSOfflineDatabaseOpenHelper dbHelper = new RSDataManager.RSOfflineDatabaseOpenHelper(appContext);
        db = dbHelper.getWritableDatabase();

        String packageIdPredicate = "packageId=?";

        Cursor cursor = db.query("offline_package_table",
                null,
                packageIdPredicate,
                new String[] { String.valueOf(packageIdentifier) },
                null,
                null,
                null);

        if (cursor.getCount() < 1)
        {
            cursor.close();
            db.close();
            packageInfoInterface.errorBlock();
            return;
        }

        cursor.moveToFirst();

        packageInfo.put("packageName",cursor. getString(cursor.getColumnIndex(RSOfflineDatabase.OfflinePackage.PACKAGE_NAME)));
        packageInfo.put("localPath",cursor.getString(cursor.getColumnIndex(RSOfflineDatabase.OfflinePackage.LOCAL_PATH)));
        packageInfo.put("updateDate",cursor.getLong(cursor.getColumnIndex(RSOfflineDatabase.OfflinePackage.UPDATE_DATE)));
        packageInfo.put("createDate",cursor.getLong(cursor.getColumnIndex(RSOfflineDatabase.OfflinePackage.CREATE_DATE)));
        packageInfo.put("packageId",cursor.getString(cursor.getColumnIndex(RSOfflineDatabase.OfflinePackage.PACKAGE_ID)));
        packageInfo.put("packageSize",cursor.getString(cursor.getColumnIndex(RSOfflineDatabase.OfflinePackage.PACKAGE_SIZE)));
        packageInfo.put("downloadedFrom",cursor.getString(cursor.getColumnIndex(RSOfflineDatabase.OfflinePackage.DOWNLOADED_FROM)));
        packageInfo.put("initialAttemptInfo",cursor.getString(cursor.getColumnIndex(RSOfflineDatabase.OfflinePackage.ATTEMPT_INFO)));

        cursor.close();
        db.close();

        packageInfoInterface.completionBlock();

    }

    public interface packageInfoInterface
    {
        public void completionBlock();
        public void errorBlock();
    }

    /**
     * Deletes the children first, recursing into subfolders, and then the directory itself. It
     * returns false when the directory did not exist, because deleting a missing path fails.
     */
    private boolean deleteDirectory(File directory) {
        if(directory.exists()){
            File[] files = directory.listFiles();

            for(int i=0; i<files.length; i++) {
                if(files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                }
                else {
                    files[i].delete();
                }
            }
        }
        return(directory.delete());
    }

    /**
     * The paths are derived from packageName in the same way as when the package was added, so
     * "course.zip" maps to dataPath + "course/". File deletion failures are only logged: the row
     * is removed and completionBlock is called either way.
     */
    public void deletePackageWithCompletionBlock(RSOfflineStructures.OfflinePackageItem packageInfo,
                                          deletePackageInterface deletePackageInterface){

        // delete zip and unzipped folder
        // remove entry from database
        // call callback

        String zipToDelete = dataPath + packageInfo.packageName;
        String folderToDelete = dataPath + packageInfo.packageName.substring(0,packageInfo.packageName.lastIndexOf(".")) + "/";

        log.RSLogInfo("zipToDelete : %s",zipToDelete);
        log.RSLogInfo("folderToDelete : %s",folderToDelete);

        File packageZip = new File(zipToDelete);
        if (packageZip.exists()){
            if(packageZip.delete()){
                log.RSLogInfo("zip deleted success");
            } else {
                log.RSLogError("zip delete failure");
            }
        } else {
            log.RSLogError("zip file doesn't exists");
        }

        if (deleteDirectory(new File(folderToDelete))) {
            log.RSLogInfo("folder deleted success");
        } else {
            log.RSLogError("folder delete failure");
        }


        String packageId = packageInfo.packageId;

        RSDataManager.RSOfflineDatabaseOpenHelper dbHelper = new RSDataManager.RSOfflineDatabaseOpenHelper(appContext);

        SQLiteDatabase db;
        db = dbHelper.getWritableDatabase();

        String where = "packageId=?";

        // Removes every row that has this packageId.
        db.delete("offline_package_table", where, new String[] { String.valueOf(packageId) });

        db.close();
        dbHelper.close();

        deletePackageInterface.completionBlock();
    }

    public interface deletePackageInterface {

        public void completionBlock();
    }

    /**
     * Returns at once; the result arrives later through myApi.
     */
    void downloadPackageFromServer(String serverUrl, String subscriptionIdentifier){

        new DownloadFileAsync().execute(serverUrl);

    }

    /**
     * Inserts through the content resolver at OfflinePackage.CONTENT_URI, not through the database
     * helper the read methods use, so any column not put here is left to that provider.
     */
    void createPackageRow(String packageFileName ,
                          String localPath,
                          String packageId, // from subscription
                          String packageSize,
                          String attemptInfo){

        //Save the row data to the database
        ContentValues offlinePackageValues = new ContentValues();

        offlinePackageValues.put(RSOfflineDatabase.OfflinePackage.PACKAGE_NAME, packageFileName);
        offlinePackageValues.put(RSOfflineDatabase.OfflinePackage.LOCAL_PATH, localPath);
        offlinePackageValues.put(RSOfflineDatabase.OfflinePackage.PACKAGE_ID, packageId);
        offlinePackageValues.put(RSOfflineDatabase.OfflinePackage.PACKAGE_SIZE, packageSize);
        offlinePackageValues.put(RSOfflineDatabase.OfflinePackage.DOWNLOADED_FROM,serverUrl);
        offlinePackageValues.put(RSOfflineDatabase.OfflinePackage.ATTEMPT_INFO,attemptInfo);

        appContext.getContentResolver().insert(RSOfflineDatabase.OfflinePackage.CONTENT_URI, offlinePackageValues);

    }

    /**
     * Renames rows by packageId and returns the count of updated rows reported by the provider,
     * which is 0 when no row matches.
     */
    public int updatePackageNameByPackageId(String packageId,
                                            String newPackageName){

        int updateCount;

        ContentValues offlinePackageValues = new ContentValues();

        offlinePackageValues.put(RSOfflineDatabase.OfflinePackage.PACKAGE_NAME, newPackageName);

        log.RSLogInfo("starting package name update");

        String where = "packageId=?";

        updateCount = appContext.getContentResolver().update(RSOfflineDatabase.OfflinePackage.CONTENT_URI,
                                               offlinePackageValues,
                                               where,
                                               new String[] { String.valueOf(packageId) });

        log.RSLogInfo("finished package name update with result : " + String.valueOf(updateCount));

        return updateCount;
    }

    /**
     * Downloads the URL into dataPath under the last segment of its path and unzips it next to
     * itself. Back on the main thread it fetches attempt info and then inserts the row. A null
     * file marks a failure.
     */
    class DownloadFileAsync  extends AsyncTask<String, String, String> {

        File file ;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;

            try {
                URL url = new URL(f_url[0]);
                // The content length comes from this connection, while the bytes are read from a
                // second stream that openStream opens on the same URL.
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();
                // getting file length
                int lenghtOfFile = connection.getContentLength();

                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url));

                //Extract file name from URL
                String fileName = url.getPath();
                // The path "/p/course.zip" gives "course.zip"; the query string is not part of
                // getPath.
                fileName = fileName.substring(fileName.lastIndexOf('/') + 1, fileName.length());

                //Create data folder if it does not exist
                File directory = new File(dataPath);

                if (!directory.isDirectory()) {
                    directory.mkdirs();
                }

                // setting filepath
                file = new File(dataPath, fileName);


                // Output stream to write file
                output = new FileOutputStream(file);

                byte data[] = new byte[1024];

                long total = 0;

                // Copies in 1 KB chunks; read returns -1 only at the end of the stream.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    if (lenghtOfFile > 0) {
                        // total is a long, so total*100 cannot overflow; 512 bytes of 2048 gives
                        // 25. An unknown length of -1 skips progress reporting entirely.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

                // Unzips into a folder named after the file without its extension. A name with no
                // dot throws here, and the download is then reported as failed.
                Unzip.unzip(file.getPath(), dataPath + fileName.substring(0, fileName.lastIndexOf(".")) + "/");

            } catch (Exception e) {
                log.RSLogError("Exception in DownloadFileAsync : %s", e.toString());
                // Setting file to null is what tells onPostExecute the download failed, even if
                // the zip was already written.
                file = null;
            } finally {
                // Closing the streams again after the explicit close does no harm and also covers
                // the exception path.
                try { if (output != null) output.close(); } catch (Exception ignored) { }
                try { if (input != null) input.close(); } catch (Exception ignored) { }
            }
            return null;
        }

        /**
         * Runs on the main thread for each publishProgress call and turns the percent string back
         * into an int.
         */
        @Override
        protected void onProgressUpdate(String... progress) {

            // Set progress percentage
            myApi.downloadProgressBlock(Integer.parseInt(progress[0]));

        }

        @Override
        protected void onPostExecute(String message) {

            if(file == null){
                myApi.failureBlock("file download failed");
            } else {

                String packageFileName = file.getPath();
                String zipName = file.getName();
                String packageFolderName = zipName.substring(0,zipName.lastIndexOf("."));
                String packageFolder =  dataPath + packageFolderName + "/" ;
                String indexPath = packageFolder + "index.html";
                final String localPath = indexPath;
                // packageId is read from the shared map when the download completes, not when it
                // started.
                final String packageId = (String) packageInfo.get("packageId");

                long zipSize = folderSize(new File(packageFolder));

                final String packageSize = "" + zipSize;

                // For server downloads the configuration is sent as an empty string.
                getAttemptInfoFromServer(_remoteServer, packageId, "", new getAttemptInfoInterface() {
                    @Override
                    public void completionBlock(String attemptInfo) {

                        createPackageRow(file.getName(), localPath, packageId, packageSize, attemptInfo);

                        myApi.completionBlock();
                    }

                    @Override
                    public void errorBlock(String errorMessage) {
                        log.RSLogError("error in getAttemptInfoFromServer %s", errorMessage);
                        myApi.failureBlock(errorMessage);

                    }
                });

            }
        }

    }

    /**
     * Adds up file sizes recursively. A path that is not a readable directory returns 0, because
     * listFiles gives null. For example, a 100-byte file plus a subfolder holding 50 bytes gives
     * 150.
     */
    public static long folderSize(File directory) {
        long length = 0;
        File[] files = directory.listFiles();
        if (files == null)
            return length;
        for (File file : files) {
            if (file.isFile())
                length += file.length();
            else
                length += folderSize(file);
        }
        return length;
    }

    /**
     * Builds the attempt-info URL and starts a task. The interface is called later on the main
     * thread, or at once through errorBlock if building the URL throws.
     */
    void getAttemptInfoFromServer(String remoteServer,
                                  String packageIdentifier,
                                  String configuration,
                                  getAttemptInfoInterface attemptInfoInterface){

        myGetAttemptInterface = attemptInfoInterface;

        String path = _remotePaths.get("GetAttemptInfoPath");

        String internalRequestPath = remoteServer + "/" + path;

        try{

            String queryItems;

            // For the id "abc" and an empty configuration, the escaped URL ends with
            // "?package=abc!VersionId%7C0&configuration=". The whole URL is escaped in one step,
            // and the query values get no form encoding.
            queryItems = "?package=" + packageIdentifier
                    + "!VersionId|0&configuration="+configuration;

            // then encode and send request using AsyncTask

            internalRequestPath = stringByAddingPercentEscapesUsingEncoding(internalRequestPath + queryItems);

            getAttemptInfoFromServerAsync attemptTask = new getAttemptInfoFromServerAsync();
            // The interface is handed to the task directly, so each task reports to its own caller
            // even if myGetAttemptInterface is replaced in the meantime.
            attemptTask.attemptInterface = attemptInfoInterface;
            attemptTask.execute(new String[] { internalRequestPath });

        } catch (Exception e) {

            myGetAttemptInterface.errorBlock(e.toString());
        }
    }

    /**
     * Uses the same read-all-lines pattern as the catalog task, but keeps only the error text.
     */
    class getAttemptInfoFromServerAsync  extends AsyncTask<String, String, String> {

        String attemptInfoFromServer = "";
        getAttemptInfoInterface attemptInterface;
        String errorMessage;


        @Override
        protected String doInBackground(String... f_url) {

            try{
                URL url = new URL(f_url[0]);
                URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

                BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String inputLine;
                StringBuilder response = new StringBuilder();

                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine).append("\n");
                }

                in.close();

                attemptInfoFromServer = response.toString();

            } catch(Exception e) {
                errorMessage = e.toString();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            // A non-null errorMessage selects errorBlock; otherwise the body, which may be empty,
            // goes to completionBlock.
            if (errorMessage != null) {
                attemptInterface.errorBlock(errorMessage);
            } else {
                attemptInterface.completionBlock(attemptInfoFromServer);
            }
        }

    }

    public interface getOfflineInterface {
        public void completionBlock(String JSONString);
        public void errorBlock(String errorMessage);

    }

    public interface getAttemptInfoInterface {
        public void completionBlock(String attemptInfo);
        public void errorBlock(String errorMessage);
    }

    /**
     * Percent-escapes each encoded byte that is a control character, a space, a byte at or above
     * 0x7F, or one of a few characters not allowed in URLs. Characters such as / ? & = : are left
     * intact, so the structure of the URL survives. Java bytes are signed, so adding 0x100 maps
     * -61 to 0xC3; the UTF-8 "é" becomes "%C3%A9" and a space becomes "%20".
     */
    public static String stringByAddingPercentEscapesUsingEncoding(String s, String enc) throws UnsupportedEncodingException
    {
        byte[] bytes = s.getBytes(enc);
        StringBuilder sb = new StringBuilder(bytes.length);
        for (int i = 0; i < bytes.length; ++i)
        {
            int cp = ((int) bytes[i]);
            if (cp < 0) { cp += 0x100; }
            // If this byte isn't in the whitelist, then percent-escape it.
            if (cp <= 0x20 || cp >= 0x7f || cp == '"' || cp == '%' || cp == '<'
                    || cp == '>' || cp == ' ' || cp == '[' || cp == '\\'
                    || cp == ']' || cp == '^' || cp == '`' || cp == '{'
                    || cp == '|' || cp == '}')
            {
                sb.append(String.format("%%%02X", cp));
            }
            else
            {
                sb.append((char) cp);
            }
        }
        return sb.toString();
    }

    /**
     * Every Java platform must support UTF-8, so the checked exception is rethrown unchecked and
     * is not expected to occur.
     */
    public static String stringByAddingPercentEscapesUsingEncoding(String s)
    {
        try
        {
            return stringByAddingPercentEscapesUsingEncoding(s, "UTF-8");
        } catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException("Java platforms are required to support UTF-8");
        }
    }

    /**
     * String.valueOf turns null into the text "null", which is then encoded like any other value.
     */
    private static String encodeQueryValue(String s)
    {
        try
        {
            return URLEncoder.encode(String.valueOf(s), "UTF-8");
        } catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException("Java platforms are required to support UTF-8");
        }
    }

}
