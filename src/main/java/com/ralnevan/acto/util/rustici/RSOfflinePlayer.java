/*
 * Keeps a downloaded course package playable without a connection: it finds the package and its
 * attempt info in a local SQLite database and decides whether local or server progress is newer.
 * It writes the chosen attempt info to the package's ui/configuration.js, and it saves runtime XML
 * locally, posting it to the server when online. A caller builds it with a Context, which also
 * sets the static appContext that the static helpers need. The caller then runs initWithPackageId
 * to fill the ids, remote paths and packageLaunchUrl before using
 * syncCurrentSessionWithAttemptInfo during play. Network work runs in AsyncTask subclasses that
 * report through per-request callback fields, while reads open RSDataManager's helper directly and
 * most inserts go through the ContentResolver with RSOfflineDatabase content URIs.
 */
package com.ralnevan.acto.util.rustici;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Although it extends Activity, it is built with a plain constructor, and every database and
 * resolver call here goes through the stored appContext rather than this object's own context.
 */
public class RSOfflinePlayer extends Activity {

    /**
     * Set by initWithPackageId. registrationId can be cut at its last '!' by
     * getAttemptInfoFromLocalDB or getRegistrationFromServerWithCompletionBlock, and that
     * shortened value is then used by every later query, insert and URL.
     */
    public String packageId, registrationId, configuration, userId;
    /**
     * Holds one of four things: the server configuration text, the newest local attempt row, the
     * package's initialAttemptInfo, or "". Its value at that moment is what
     * writeOfflineStateFileFromLatestAttemptInfoAsync writes to disk.
     */
    public String latestAttemptInfo;
    /**
     * Taken from the package row's localPath. It must be set by initWithPackageId before any
     * state-file write, because the write task takes a substring of it to find the package
     * directory.
     */
    public String packageLaunchUrl;
    /**
     * Chooses between the server path and the local-only path. syncCurrentSessionWithAttemptInfo
     * overwrites it on every call, so the latest online state wins.
     */
    private boolean isOnline;

    /**
     * Static and assigned by each constructor, so the most recently built instance sets it for all
     * instances and for the static helpers getCurrentStatusForUser and getPackageName. Those
     * helpers need a constructor to have run first.
     */
    private static Context appContext;
    private static String packagePath;
    /**
     * One logger shared by all instances. Each constructor points it at a file and sets the info
     * level again.
     */
    static RSLog log = new RSLog();
    public String remoteServerUrl;
    /**
     * Built by sendRuntimeXmlToServer and read later by sendRuntimeXmlDataAsync. Because there is
     * one field, a second send begun before the first task runs makes both tasks post to the newer
     * URL.
     */
    public String runtimeXmlUrl;
    /**
     * Read by the keys GetConfigurationPath, GetRegistrationProgress and GetAttemptInfoPath.
     * initWithPackageId replaces this map with the caller's map.
     */
    private Map<String, String> _remotePaths = new HashMap<String, String>();
    private Map<String, String> _remoteCredentials = new HashMap<String, String>();

    /**
     * Stores the context in the static field and sets up file logging. The package fields stay
     * unset until initWithPackageId runs.
     */
    public RSOfflinePlayer(Context context) {
        super();
        this.appContext = context;
        log.RSSetupLogToFile(context);
        log.RSLogSetLevel(RSLog.RSLogLevel.RSLogLevelInfo);
    }

    public RSOfflinePlayer(Context context, String path) {
        super();
        this.appContext = context;
        this.packagePath = path;
        log.RSSetupLogToFile(context);
        log.RSLogSetLevel(RSLog.RSLogLevel.RSLogLevelInfo);
    }

    /**
     * Kept as a field so the anonymous callback in initWithPackageId can reach the caller after
     * the asynchronous attempt lookup finishes.
     */
    initPackageInterface myInitInterface;
    /**
     * <pre>
     * initWithPackageId : Get status of user and determine whether to use local or server attempt info, save state file (configuration.js)
     * </pre>
     */

    public void initWithPackageId(final String packageId, String registrationId, String configuration, String userId, final String remoteServerUrl, final Map<String , String > remotePaths, final Map<String , String > remoteCredentials, boolean onLine, initPackageInterface completionBlock) {

        // Stores all parameters first, because the lookup and the server requests that follow read
        // them from the instance fields rather than from arguments.
        log.RSLogInfo("initWithPackageId");

        myInitInterface = completionBlock;
        this.packageId = packageId;
        this.registrationId = registrationId;
        this.configuration = configuration;
        this.userId = userId;
        this.isOnline = onLine;
        this._remotePaths = remotePaths;
        this._remoteCredentials = remoteCredentials;
        this.remoteServerUrl = remoteServerUrl;

        // Load the database for reference
        RSDataManager.RSOfflineDatabaseOpenHelper helper = new RSDataManager.RSOfflineDatabaseOpenHelper(appContext);
        // The package lookup runs synchronously on the calling thread before any network work
        // starts.
        SQLiteDatabase db = helper.getWritableDatabase();

        String offlineDataTableQuery;
        Cursor queryCursor;
        offlineDataTableQuery = "packageId=?";
        // Matches the packageId exactly as the caller passes it, with no prefix added, unlike
        // getPackageName and deletePackageFromDB, which add "ApiCourseId|".
        queryCursor = db.query("offline_package_table", null, offlineDataTableQuery, new String[]{String.valueOf(this.packageId)}, null, null, null);

        // check if package is in database
        if (queryCursor.getCount() < 1){
            // If no package row exists, the method reports errorBlock and returns at once, so no
            // attempt info is fetched and no file is written.
            queryCursor.close();
            db.close();
            completionBlock.errorBlock();
            return;
        } else {
            // Only the first matching row is used. Its localPath becomes packageLaunchUrl, which
            // later decides where configuration.js is written.
            queryCursor.moveToFirst();
            this.packageLaunchUrl = queryCursor.getString(queryCursor.getColumnIndex("localPath"));
            // Copies the row's columns into packageInfo. The two date columns are stored as Long
            // values and the rest as Strings.
            packageInfo.put("packageName", queryCursor.getString(queryCursor.getColumnIndex("packageName")));
            packageInfo.put("localPath", queryCursor.getString(queryCursor.getColumnIndex("localPath")));
            packageInfo.put("updateDate",queryCursor.getLong(queryCursor.getColumnIndex("updateDate")));
            packageInfo.put("createDate",queryCursor.getLong(queryCursor.getColumnIndex("createDate")));
            packageInfo.put("packageId",queryCursor.getString(queryCursor.getColumnIndex("packageId")));
            packageInfo.put("packageSize",queryCursor.getString(queryCursor.getColumnIndex("packageSize")));
            packageInfo.put("downloadedFrom",queryCursor.getString(queryCursor.getColumnIndex("downloadedFrom")));
        }

        queryCursor.close();
        db.close();

        // This runs only after packageLaunchUrl is known, because the success path starts a
        // state-file write that derives its path from that field.
        getLatestAttemptInfoWithCompletionBlock(new latestAttemptInterface() {
            @Override
            public void completionBlock() {
                // The file write is only queued, so myInitInterface.completionBlock can run before
                // configuration.js exists on disk.
                new writeOfflineStateFileFromLatestAttemptInfoAsync().execute("");
                myInitInterface.completionBlock();
            }

            @Override
            public void errorBlock() {
                myInitInterface.errorBlock();
            }
        });
    }

    public interface latestAttemptInterface {
        public void completionBlock();
        public void errorBlock();
    }

    /**
     * <pre>
     *  Will fill latestAttemptInfo with either latest information in local database or on server, depending on current online status.
     *  </pre>
     */
    public void getLatestAttemptInfoWithCompletionBlock(final latestAttemptInterface completionBlock){
        // When online, it chains three calls in order: server configuration, then local current
        // status, then server registration progress. When offline, it uses the local database
        // only.
        log.RSLogInfo("isOnline:%s", isOnline);

        if (isOnline == true) {
            getConfigurationFromServerWithCompletionBlock(new serverConfigurationInterface() {
                @Override
                public void completionBlock(String configurationFromServer) {

                    getCurrentStatusWithCompletionBlock(new getCurrentStatusInterface() {
                        @Override
                        public void completionBlock(final Map<String, Object> currentStatus) {
                            getRegistrationFromServerWithCompletionBlock(new serverRegistrationInterface() {
                                @Override
                                public void completionBlock(String registrationFromServer) {

                                    // Defaults to false, so the server copy wins whenever there is
                                    // no local status to compare against.
                                    boolean offlineNewer = false;

                                    log.RSLogInfo(registrationFromServer);

                                    try {
                                        JSONObject registrationJson = new JSONObject(registrationFromServer);
                                        log.RSLogInfo(registrationJson.getString("updated"));
                                        log.RSLogInfo(registrationJson.getString("registrationCompletion"));

                                        // currentStatus is null when there is no local runtime row
                                        // for the registration or its XML failed to parse. In that
                                        // case no comparison is made and the server configuration
                                        // is used.
                                        if ( currentStatus != null) {

                                            log.RSLogInfo("currentStatus : " + currentStatus.toString());
                                            String serverDate = registrationJson.getString("updated");
                                            // The "updated" entry is the local row's updateDate in
                                            // milliseconds as a decimal string. getDate formats it
                                            // in the device's default time zone.
                                            String currentDateString = getDate(Long.parseLong((String) currentStatus.get("updated")), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

                                            try {
                                                SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                                                serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                                Date serverDateObject = serverFormat.parse(serverDate);
                                                Date offlineDateObject = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(currentDateString);
                                                log.RSLogInfo("comparing dates");
                                                log.RSLogInfo("server date : " + serverDateObject.toString());
                                                log.RSLogInfo("offline date : " + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(offlineDateObject));

                                                // The quoted 'Z' is literal text, not a zone, so
                                                // the server date is parsed in UTC and the local one
                                                // in the device's default time zone. The local value
                                                // is formatted and parsed in that same zone, so it
                                                // keeps its original millis.
                                                long diff = offlineDateObject.getTime() - serverDateObject.getTime();
                                                log.RSLogInfo("server getTime : " + serverDateObject.getTime());
                                                log.RSLogInfo("offline getTime : " + offlineDateObject.getTime());
                                                // Integer division turns the gap into whole seconds.
                                                // For example, 4,999 ms becomes 4, and -3,000 ms
                                                // becomes -3.
                                                diff = diff / 1000;
                                                log.RSLogInfo("time difference : " + diff);

                                                // Example: an offline time 10,000 ms after the
                                                // server time gives offlineNewer true and a diff of
                                                // 10, so the local copy is kept. A gap of 3,000 ms
                                                // gives a diff of 3, and the check below resets it
                                                // to false.
                                                if (offlineDateObject.getTime()>serverDateObject.getTime()){
                                                    offlineNewer = true;
                                                }

                                                // offline data less than 5 seconds newer counts as the same
                                                if(offlineNewer == true && diff < 5){
                                                    offlineNewer=false;
                                                }

                                                log.RSLogInfo("offlineNewer:" + offlineNewer);

                                            } catch (Exception e) {
                                                log.RSLogError("getCurrentStatusWithCompletionBlock exception : %s", e.toString());
                                                // If either date fails to parse, local data is
                                                // preferred.
                                                offlineNewer=true;
                                            }

                                        }

                                        if (offlineNewer) {
                                            // The local lookup is synchronous, so
                                            // latestAttemptInfo is already filled when the
                                            // completion callback runs.
                                            getAttemptInfoFromLocalDB(completionBlock);
                                            completionBlock.completionBlock();
                                        } else {
                                            // The server's configuration response becomes the
                                            // attempt info and is also inserted as a new attempt
                                            // row. A later offline launch then finds it as the
                                            // newest row for this registration.
                                            latestAttemptInfo = configurationFromServer;

                                            // insert into local database
                                            ContentValues values = new ContentValues();
                                            values.put("attemptInfo", configurationFromServer);
                                            values.put("packageId", packageId);
                                            values.put("registrationId", registrationId);
                                            values.put("configuration", configuration);
                                            values.put("userId", userId);
                                            ContentResolver contentResolver = appContext.getContentResolver();
                                            contentResolver.insert(RSOfflineDatabase.OfflineAttemptInfo.CONTENT_URI, values);

                                            completionBlock.completionBlock();
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // Reached when the registration response is not JSON or
                                        // lacks "updated" or "registrationCompletion". The whole
                                        // lookup then reports errorBlock, with no local fallback.
                                        completionBlock.errorBlock();
                                    }
                                }

                                @Override
                                public void errorBlock() {
                                    log.RSLogError("getRegistrationFromServerWithCompletionBlock error block");
                                    completionBlock.errorBlock();
                                }
                            });

                        }

                        @Override
                        public void errorBlock() {
                            log.RSLogError("getCurrentStatusWithCompletionBlock error block");
                            completionBlock.errorBlock();
                        }
                    });
                }

                @Override
                public void errorBlock() {
                    log.RSLogError("getAttemptInfoFromServerWithCompletionBlock error block");
                    completionBlock.errorBlock();
                }
            });
        } else {
            // Offline, there is no comparison at all: the newest local attempt row, or the package
            // default, is used.
            log.RSLogInfo("offline so use latest from DB");
            getAttemptInfoFromLocalDB(completionBlock);
            completionBlock.completionBlock();
        }

    }

    /**
     * Fills latestAttemptInfo synchronously and never calls completionBlock itself; each caller
     * calls it after this returns. It tries the attempt table first, then the package's initial
     * attempt info, and finally an empty string.
     */
    public void getAttemptInfoFromLocalDB(latestAttemptInterface completionBlock){

        String localDataTableQuery;

        // Load the database for reference
        RSDataManager.RSOfflineDatabaseOpenHelper helper =
                new RSDataManager.RSOfflineDatabaseOpenHelper(appContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        // strip the suffix starting at the last '!', if the id still holds one
        if (this.registrationId.lastIndexOf('!') >= 0) {
            // Example: "abc!2" becomes "abc", and "a!b!c" becomes "a!b". This changes the instance
            // field, not just this query.
            this.registrationId = this.registrationId.substring(0, this.registrationId.lastIndexOf('!'));
        }
        localDataTableQuery = "registrationId=?";
        // Sorted by updateDate DESC, so the first row is the most recently saved attempt info.
        Cursor queryCursor = db.query("offline_attempt_table", null, localDataTableQuery, new String[]{String.valueOf(this.registrationId)},null,null,"updateDate DESC");

        //check if registration in database
        if (queryCursor.getCount()>0){
            queryCursor.moveToFirst();
            latestAttemptInfo = queryCursor.getString(queryCursor.getColumnIndex("attemptInfo"));

            queryCursor.close();
            db.close();
        } else {
            Cursor queryCursor2;
            // With no saved attempt for the registration, the package row's initialAttemptInfo
            // column is the default starting state.
            queryCursor2 = db.query("offline_package_table", null, "packageId=?", new String[]{String.valueOf(this.packageId)}, null, null, null);
            queryCursor2.moveToFirst();

            if (queryCursor2.getCount()<1){
                // No package row either, so an empty string is used, which writeToFile would write
                // as an empty configuration.js.
                latestAttemptInfo = "";
                log.RSLogError("no package in db");
            } else {
                latestAttemptInfo = queryCursor2.getString(queryCursor2.getColumnIndex("initialAttemptInfo"));
            }
            queryCursor2.close();
            queryCursor.close();
            db.close();
        }
    }

    /**
     * One slot for the pending configuration callback. A second request started before the first
     * finishes replaces it, so both tasks report to the later callback.
     */
    serverConfigurationInterface configServerInterface;
    public interface serverConfigurationInterface {
        public void completionBlock(String configurationFromServer);
        public void errorBlock();
    }
    /**
     * <pre>
     * Fetches the configuration from the server and passes it to completionBlock
     * </pre>
     */
    public void getConfigurationFromServerWithCompletionBlock(serverConfigurationInterface completionBlock){

        // The endpoint path comes from _remotePaths. A missing key would add the text "null" to
        // the URL.
        String url = remoteServerUrl + "/" + _remotePaths.get("GetConfigurationPath");
        this.configServerInterface = completionBlock;

        String URLwithQueryString;

        try {
            // Values are not encoded one by one. The joined URL goes through
            // stringByAddingPercentEscapesUsingEncoding, which leaves '?', '&', '=' and '/' as
            // they are, so the query structure survives.
            String queryString = "?registration=" + this.registrationId + "&configuration=" + this.configuration + "&forOffline=true";
            URLwithQueryString = stringByAddingPercentEscapesUsingEncoding(url + queryString);
            log.RSLogInfo("URLwithQueryString %s", URLwithQueryString);
        } catch (Exception e) {
            log.RSLogError("getConfigurationFromServerWithCompletionBlock exception : %s", e.toString());
            completionBlock.errorBlock();
            return;
        }

        // The task receives the already-escaped URL as its only parameter.
        new getConfigurationFromServerAsync().execute(URLwithQueryString);

    }
    class getConfigurationFromServerAsync extends AsyncTask<String, String, String> {

        boolean failure = false;
        String configurationFromServer = "";
        Exception myE;

        @Override
        protected String doInBackground(String... params) {

            try{

                // An empty credentials string means StringFromUrl sends no Authorization header.
                configurationFromServer = StringFromUrl(params[0],"");
                log.RSLogInfo("configurationFromServer %s",configurationFromServer);

            } catch (Exception e) {
                log.RSLogError("getConfigurationFromServerAsync exception", e.toString());
                // Any exception, including an HTTP error status raised by getInputStream, is
                // turned into a failure flag that onPostExecute reports.
                failure = true;
                myE=e;
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the UI thread, so the callback chain in
            // getLatestAttemptInfoWithCompletionBlock continues there.
            if (failure){
                configServerInterface.errorBlock();
            } else {
                configServerInterface.completionBlock(configurationFromServer);
            }
        }
    }

    serverRegistrationInterface registrationServerInterface;
    public interface serverRegistrationInterface {
        public void completionBlock(String registrationFromServer);
        public void errorBlock();
    }
    /**
     * <pre>
     * Fetches the registration progress from the server and passes it to completionBlock
     * </pre>
     */
    public void getRegistrationFromServerWithCompletionBlock(serverRegistrationInterface completionBlock){

        // Uses the GetRegistrationProgress path. Its JSON reply is parsed for "updated" and
        // "registrationCompletion" by getLatestAttemptInfoWithCompletionBlock.
        String url = remoteServerUrl + "/" + _remotePaths.get("GetRegistrationProgress");
        this.registrationServerInterface = completionBlock;

        String URLwithQueryString;

        try {
            // Same '!' trimming as getAttemptInfoFromLocalDB. Because it runs before the query
            // string is built, the server sees the shortened id.
            if (this.registrationId.lastIndexOf('!') >= 0) {
                this.registrationId = this.registrationId.substring(0, this.registrationId.lastIndexOf('!'));
            }
            String queryString = "?registration=" + this.registrationId + "&configuration=" + this.configuration;
            URLwithQueryString = stringByAddingPercentEscapesUsingEncoding(url + queryString);
            log.RSLogInfo("URLwithQueryString %s", URLwithQueryString);
        } catch (Exception e) {
            log.RSLogError("getRegistrationFromServerWithCompletionBlock exception : %s", e.toString());
            completionBlock.errorBlock();
            return;
        }

        new getRegistrationFromServerAsync().execute(URLwithQueryString);

    }
    class getRegistrationFromServerAsync extends AsyncTask<String, String, String> {

        boolean failure = false;
        String registrationFromServer ="";
        Exception myE;

        @Override
        protected String doInBackground(String... params) {

            try{

                // Passing null credentials also skips the Authorization header.
                registrationFromServer = StringFromUrl(params[0],null);
                log.RSLogInfo("registrationFromServer %s", registrationFromServer);

            } catch (Exception e) {
                log.RSLogError("getRegistrationFromServerAsync exception", e.toString());
                failure = true;
                myE=e;
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (failure){
                registrationServerInterface.errorBlock();
            } else {
                registrationServerInterface.completionBlock(registrationFromServer);
            }
        }
    }

    /**
     * Pending callback for the attempt-info request, replaced on each call in the same way as the
     * other request slots.
     */
    serverAttemptInterface myServerInterface;
    public interface serverAttemptInterface {
        public void completionBlock(String attemptInfoFromServer);
        public void errorBlock();
    }
    /**
     * <pre>
     * Fetches the attempt info from the server and passes it to completionBlock
     * </pre>
     */
    public void getAttemptInfoFromServerWithCompletionBlock(serverAttemptInterface completionBlock){

        // Uses the GetAttemptInfoPath entry. Unlike the registration request, it does not trim
        // registrationId itself.
        String url = remoteServerUrl + "/" + _remotePaths.get("GetAttemptInfoPath");
        this.myServerInterface = completionBlock;

        String URLwithQueryString;

        try {
            String queryString = "?registration=" + this.registrationId + "&configuration=" + this.configuration;
            URLwithQueryString = stringByAddingPercentEscapesUsingEncoding(url + queryString);
        } catch (Exception e) {
            log.RSLogError("getAttemptInfoFromServerWithCompletionBlock exception : %s", e.toString());
            completionBlock.errorBlock();
            return;
        }

        new getLatestAttemptFromServerAsync().execute(URLwithQueryString);

    }
    class getLatestAttemptFromServerAsync extends AsyncTask<String, String, String> {

        boolean failure = false;
        String attemptInfoFromServer ="";
        Exception myE;

        @Override
        protected String doInBackground(String... params) {

            try{

                attemptInfoFromServer = StringFromUrl(params[0], "");

            } catch (Exception e) {
                log.RSLogError("getLatestAttemptFromServerAsync exception", e.toString());
                failure = true;
                myE=e;
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (failure){
                myServerInterface.errorBlock();
            } else {
                myServerInterface.completionBlock(attemptInfoFromServer);
            }
        }
    }

    /**
     * Pending callback for the local status lookup, which is read back by
     * getCurrentStatusAsync.onPostExecute.
     */
    public getCurrentStatusInterface myCurrentStatusInterface;

    /**
     * Runs getCurrentStatus on a worker thread so the database read and XML parse stay off the
     * calling thread.
     */
    public void getCurrentStatusWithCompletionBlock(getCurrentStatusInterface completionBlock) {

        Map<String, Object> currentStatus = new HashMap<String, Object>();
        this.myCurrentStatusInterface = completionBlock;

        (new getCurrentStatusAsync()).execute("");
    }

    public interface getCurrentStatusInterface {
        public void completionBlock(Map<String, Object> currentStatus);
        public void errorBlock();
    }
    /**
     * Wraps getCurrentStatus in an AsyncTask. A null result is treated as "no local data", not as
     * an error.
     */
    class getCurrentStatusAsync extends AsyncTask<String, String, String> {
        boolean failure = false;
        Map<String, Object> currentStatus;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            currentStatus = getCurrentStatus();

            if (currentStatus == null) {
                failure = true;
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (failure){
                // A missing or unparseable local status still goes to completionBlock, with null,
                // rather than to errorBlock. The caller then falls back to the server copy.
                myCurrentStatusInterface.completionBlock(null);
            } else {
                myCurrentStatusInterface.completionBlock(currentStatus);
            }
        }
    }

    /**
     * Reads the newest offline_data_table row for this registration and parses its runtimeXml with
     * TBXML. It then maps the CS, SS, MS and ED attributes of the RS child element to completion,
     * satisfaction, score and duration, and adds the row's updateDate as "updated". It returns
     * null when no row exists or parsing throws.
     */
    public Map<String, Object> getCurrentStatus(){

        Map<String, Object> currentStatus = new HashMap<String, Object>();

        String localDataTableQuery;
        Cursor queryCursor;

        RSDataManager.RSOfflineDatabaseOpenHelper helper =
                new RSDataManager.RSOfflineDatabaseOpenHelper(appContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        localDataTableQuery = "registrationId=?";
        log.RSLogInfo("getCurrentStatus select = %s", localDataTableQuery);
        // Sorted by updateDate DESC, so the first row is the latest saved runtime XML.
        queryCursor = db.query("offline_data_table", null, localDataTableQuery, new String[]{String.valueOf(this.registrationId)},null,null,"updateDate DESC");

        RSOfflineStructures.OfflineDataItem item = new RSOfflineStructures.OfflineDataItem();

        if (queryCursor.getCount() < 1) {
            log.RSLogError("getCurrentStatus nothing found error");
            queryCursor.close();
            db.close();
            return null;
        } else {
            queryCursor.moveToFirst();
            item.runtimeXml = queryCursor.getString(queryCursor.getColumnIndex("runtimeXml"));
            item.updateDate =queryCursor.getLong(queryCursor.getColumnIndex("updateDate"));
            queryCursor.close();
            db.close();

            try{
                // Parsing starts only after the cursor and database are closed, because the needed
                // values are already copied into item.
                TBXML tbxml = new TBXML(item.runtimeXml);
                TBXML.TBXMLElement rootelem = tbxml.rootXMLElement();
                TBXML.TBXMLElement rs = tbxml.childElement("RS", rootelem);

                String element;
                element = tbxml.valueOfAttributeForElement("CS",rs);
                currentStatus.put("completion",element);

                element = tbxml.valueOfAttributeForElement("SS",rs);
                currentStatus.put("satisfaction",element);

                // Stored as a string of milliseconds. For example, an updateDate of 1500 becomes
                // "1500", which getLatestAttemptInfoWithCompletionBlock parses back with
                // Long.parseLong.
                element = String.valueOf(item.updateDate);
                currentStatus.put("updated", element);

                element = tbxml.valueOfAttributeForElement("MS",rs);
                currentStatus.put("score", element);

                element = tbxml.valueOfAttributeForElement("ED",rs);
                currentStatus.put("duration", element);

                element = String.valueOf(item.syncDate);
                currentStatus.put("syncdate", element);

            }catch (Exception e){
                log.RSLogError("TBXML exception : %s" , e.toString());
                // Any parse failure, such as a missing RS element, gives null for the whole
                // status, not a partial map.
                return null;
            }

        }

        return currentStatus;
    }

    /**
     * Static version of getCurrentStatus that also matches configuration. It uses the static
     * appContext, so an instance must have been constructed first, and it returns null on no row
     * or a parse failure.
     */
    public static Map<String, Object> getCurrentStatusForUser(String packageId, String registrationId, String configuration){
        String localDataTableQuery;
        Cursor queryCursor;

        Map<String, Object> currentStatus = new HashMap<String, Object>();

        RSDataManager.RSOfflineDatabaseOpenHelper helper = new RSDataManager.RSOfflineDatabaseOpenHelper(appContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        localDataTableQuery = "registrationId=? and configuration=?";
        // Filters on both registrationId and configuration, so rows saved under another
        // configuration for the same registration are ignored.
        queryCursor = db.query("offline_data_table", null, localDataTableQuery, new String[]{String.valueOf(registrationId), String.valueOf(configuration)}, null, null, "updateDate DESC");

        RSOfflineStructures.OfflineDataItem item = new RSOfflineStructures.OfflineDataItem();

        if (queryCursor.getCount() < 1){
            log.RSLogError("getCurrentStatusforuser nothing found error");
            queryCursor.close();
            db.close();
            return null;
        } else {
            queryCursor.moveToFirst();
            item.runtimeXml = queryCursor.getString(queryCursor.getColumnIndex("runtimeXml"));
            item.updateDate =queryCursor.getLong(queryCursor.getColumnIndex("updateDate"));
            queryCursor.close();
            db.close();

            try{
                TBXML tbxml = new TBXML(item.runtimeXml);
                TBXML.TBXMLElement rootelem = tbxml.rootXMLElement();
                TBXML.TBXMLElement rs = tbxml.childElement("RS", rootelem);

                String element;
                element = tbxml.valueOfAttributeForElement("CS",rs);
                currentStatus.put("completion",element);

                element = tbxml.valueOfAttributeForElement("SS",rs);
                currentStatus.put("satisfaction",element);

                element = String.valueOf(item.updateDate);
                currentStatus.put("updated", element);

                element = tbxml.valueOfAttributeForElement("MS",rs);
                currentStatus.put("score", element);

                element = tbxml.valueOfAttributeForElement("ED",rs);
                currentStatus.put("duration", element);

                element = String.valueOf(item.syncDate);
                currentStatus.put("syncdate", element);

            }catch (Exception e){
                log.RSLogError("TBXML exception : %s" , e.toString());
                return null;
            }

        }
        return currentStatus;
    }

    public interface syncCurrentSessionInterface {
        public void completionBlock();
        public void errorBlock();
    }
    /**
     * <pre>
     * syncCurrentSessionWithAttemptInfo - save latest attempt info and sync Xml with server or at least keep in local database
     * </pre>
     */

    public void syncCurrentSessionWithAttemptInfo(String newAttemptInfo, String runtimeXml, Map<String, Object> exitflags, final boolean isOnline, syncCurrentSessionInterface completionBlock) {

        // Overwrites the stored online flag, so saveRuntimeXml in this call and any later lookups
        // follow the caller's current connectivity.
        this.isOnline = isOnline;

        // Both saves are started one after another. Their callbacks only log, so neither outcome
        // reaches the caller.
        saveAttemptInfo(newAttemptInfo, new saveAttemptInfoInterface() {
            @Override
            public void completionBlock() {
                log.RSLogInfo("saveAttemptInfo complete");
            }

            @Override
            public void errorBlock(String error) {
                log.RSLogError(error);
            }
        });

        saveRuntimeXml(runtimeXml, exitflags, new saveRuntimeXmlInterface() {
            @Override
            public void completionBlock() {
                log.RSLogInfo("saveRuntimeXml complete");
            }

            @Override
            public void errorBlock(String error) {
                log.RSLogError(error);
            }
        });

        // Called right away, without waiting for the runtime XML post to finish or checking
        // whether it succeeded.
        completionBlock.completionBlock();

    }

    public interface saveAttemptInfoInterface {
        public void completionBlock();
        public void errorBlock(String error);
    }
    /**
     * <pre>
     * saveAttemptInfo - save latest attempt to database
     * </pre>
     */
    public void saveAttemptInfo(String attemptInfo, saveAttemptInfoInterface completionBlock){

        // save latest attempt info to internal data
        if (!attemptInfo.equals("")) {
            // The row includes packageId, registrationId, configuration and userId, so
            // getAttemptInfoFromLocalDB can find it by registrationId later.
            ContentValues values = new ContentValues();
            values.put("attemptInfo", attemptInfo);
            values.put("packageId", this.packageId);
            values.put("registrationId", this.registrationId);
            values.put("configuration", this.configuration);
            values.put("userId", this.userId);

            ContentResolver contentResolver = appContext.getContentResolver();
            Uri uri = contentResolver.insert(RSOfflineDatabase.OfflineAttemptInfo.CONTENT_URI, values);
            if (uri == null) {
                completionBlock.errorBlock("saveAttemptInfo save error");
            }

            // latestAttemptInfo is set before the write task starts, because the task reads the
            // field rather than taking the value as a parameter.
            this.latestAttemptInfo = attemptInfo;
            new writeOfflineStateFileFromLatestAttemptInfoAsync().execute("");
            completionBlock.completionBlock();
        } else {
            // An empty attempt string is rejected without touching the database or the state file.
            completionBlock.errorBlock("attemptInfo was empty");
        }

    }
    /**
     * Writes the current latestAttemptInfo to ui/configuration.js beside the package's launch
     * file. It reads both fields when doInBackground runs, not when the task is created.
     */
    class writeOfflineStateFileFromLatestAttemptInfoAsync extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            // Example: a packageLaunchUrl of "/data/pkg/index.html" gives
            // "/data/pkg/ui/configuration.js". The ui folder must already exist, since writeToFile
            // does not create directories.
            String configurationFile = packageLaunchUrl.substring(0, packageLaunchUrl.lastIndexOf('/')) + "/ui/configuration.js";
            writeToFile(latestAttemptInfo, configurationFile);
            return null;
        }

        @Override
        protected void onPostExecute(String result) { }
    }

    public interface saveRuntimeXmlInterface {
        public void completionBlock();
        public void errorBlock(String error);
    }
    /**
     * <pre>
     * saveRuntimeXml - save runtimeXml to the local database and send it to the server when online
     * @runtimeXml : Sent by the client.
     * @exit : Whether or not the SCORM API is reporting that the player exit.
     *  </pre>
     */
    public void saveRuntimeXml(final String runtimeXml, final Map<String, Object> exitflags, final saveRuntimeXmlInterface finalSaveRTXMLInterface) {

        //save runtimeXml to internal data
        if (!runtimeXml.equals("")) {
            //insert into local database
            ContentValues values = new ContentValues();
            // Each save inserts a new row rather than updating an old one. The newest row is then
            // found through updateDate DESC.
            values.put("runtimeXml", runtimeXml);
            values.put("packageId", packageId);
            values.put("registrationId", registrationId);
            values.put("configuration", configuration);
            values.put("userId", userId);
            // This timestamp orders the rows and is also the local "updated" value compared with
            // the server's date when choosing online or offline data.
            values.put("updateDate", System.currentTimeMillis());
            // Marks the row as not yet sent. setSyncStatusUpdate sets it to 1 after a successful
            // post.
            values.put("sentToServer", 0);

            ContentResolver contentResolver = appContext.getContentResolver();
            Uri uri = contentResolver.insert(RSOfflineDatabase.OfflineData.CONTENT_URI, values);
            if (uri == null) {
                log.RSLogError("saveRuntimeXml failed");
                finalSaveRTXMLInterface.errorBlock("saveRuntimeXml failed");
            }

            // When offline, the XML is only stored locally and no request is made.
            if (isOnline == true) {
                log.RSLogInfo("sending runtimeXml to server");
                // An empty attemptInfo is passed; sendRuntimeXmlToServer does not use that
                // argument when building its request.
                sendRuntimeXmlToServer(runtimeXml, "", exitflags, new sendRuntimeXmlInterface() {
                    @Override
                    public void completionBlock() {
                        log.RSLogInfo("sendRuntimeXmlToServer complete");
                        finalSaveRTXMLInterface.completionBlock();
                    }

                    @Override
                    public void errorBlock(String error) {
                        log.RSLogError(error);
                        finalSaveRTXMLInterface.errorBlock(error);
                    }
                });
            }

        } else {
            // Empty runtime XML is neither stored nor sent.
            log.RSLogError("runtimeXml was empty");
            finalSaveRTXMLInterface.errorBlock("runtimeXml was empty");
        }


    }


    /**
     * After a successful post, it finds the newest offline_data_table row for the registration and
     * sets sentToServer to 1 with a fresh updateDate. Because the date is refreshed, the local
     * "updated" time becomes the send time, and later comparisons with the server date use that
     * time.
     */
    public void setSyncStatusUpdate(){

        String localDataTableQuery;
        Cursor queryCursor;

        Map<String, Object> currentStatus = new HashMap<String, Object>();

        RSDataManager.RSOfflineDatabaseOpenHelper helper = new RSDataManager.RSOfflineDatabaseOpenHelper(appContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        localDataTableQuery = "registrationId=?";
        // Opened directly through the helper only to find the row id; the update itself goes
        // through the ContentResolver.
        queryCursor = db.query("offline_data_table", null, localDataTableQuery, new String[]{String.valueOf(registrationId)}, null, null, "updateDate DESC");

        RSOfflineStructures.OfflineDataItem item = new RSOfflineStructures.OfflineDataItem();

        if(queryCursor.getCount() < 1){
            log.RSLogError("setSyncStatusUpdate nothing found error");
            queryCursor.close();
            db.close();
            return;
        }
        else {
            queryCursor.moveToFirst();

            // update the latest row in the local database
            ContentValues values = new ContentValues();

            values.put("updateDate", System.currentTimeMillis());
            values.put("sentToServer", 1);

            // Column 0 is taken as the row's _id and built into the selection string, so only that
            // one newest row is updated.
            String selection = "_id="+ queryCursor.getString(0);

            ContentResolver contentResolver = appContext.getContentResolver();

            contentResolver.update(RSOfflineDatabase.OfflineData.CONTENT_URI, values,selection ,null);

            queryCursor.close();
            db.close();
        }
    }

    public interface sendRuntimeXmlInterface {
        public void completionBlock();
        public void errorBlock(String error);
    }
    /**
     * <pre>
     * sendRuntimeXmlToServer -
     * @runtimeXml : Sent by the client.
     * @exit : Whether or not the SCORM API is reporting that the player exit.
     * @sendRuntimeXmlInterface completionBlock : indicates if the call finished as expected.
     * </pre>
     */

    public void sendRuntimeXmlToServer(String runtimeXml, String attemptInfo, Map<String, Object> exitflags, sendRuntimeXmlInterface completionBlock) {

        try{
            // The endpoint is fixed as RecordResults.jsp under remoteServerUrl and does not come
            // from _remotePaths.
            String url = remoteServerUrl + "/RecordResults.jsp";
            String exitquery = "";
            // isExitScormPlayer=true is added when exitflags is null, when it is empty, when it
            // lacks "exit", or when "exit" holds anything other than the String "false". For
            // example, {"exit":"false"} adds nothing, but a Boolean false value does not equal
            // "false" and so adds the flag.
            if (exitflags != null) {
                if (!exitflags.isEmpty()) {
                    if (!exitflags.containsKey("exit") || !"false".equals(exitflags.get("exit"))) {
                        exitquery = "&isExitScormPlayer=true";
                    }
                } else {
                    exitquery = "&isExitScormPlayer=true";
                }
            } else {
                exitquery = "&isExitScormPlayer=true";
            }
            // The query carries registration, package and configuration, plus the exit flag when
            // it applies.
            String queryString = "?registration="+this.registrationId + "&package="+ packageId + "&configuration="+ this.configuration + exitquery;
            this.runtimeXmlUrl = stringByAddingPercentEscapesUsingEncoding(url + queryString);
        } catch (Exception e) {
            log.RSLogError("sendRuntimeXmlToServer exception : %s", e.toString() +" "+e.getStackTrace().toString());
            // If building the URL throws, the method returns before storing the callback or
            // starting the task, so neither callback is called.
            return;
        }

        // Stored here for the task, and replaced by each later send in the same way as
        // runtimeXmlUrl.
        this.mySendRuntimeXmlInterface = completionBlock;

        //Send runtime xml to server
        new sendRuntimeXmlDataAsync().execute(runtimeXml);
    }

    sendRuntimeXmlInterface mySendRuntimeXmlInterface;
    /**
     * Posts the runtime XML as the request body to runtimeXmlUrl. The result callbacks are called
     * from doInBackground, so they run on the worker thread, not the UI thread.
     */
    class sendRuntimeXmlDataAsync extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... xmlObject) {
            try {
                Log.d("sendRuntimeXmlDataAsync", "runtimeXmlUrl : " + runtimeXmlUrl);
                Log.d("sendRuntimeXmlDataAsync", "runtimeXml being sent : " + xmlObject[0]);
                DefaultHttpClient httpclient = new DefaultHttpClient();

                HttpPost httppost = new HttpPost(runtimeXmlUrl);
                httppost.addHeader("Accept","text/xml");
                httppost.addHeader("Content-Type","text/xml charset=utf-8");
                HttpResponse response = null;

                try{
                    // The body is encoded as UTF-8, whatever the platform's default charset.
                    StringEntity stringEntity = new StringEntity(xmlObject[0], "UTF-8");
                    stringEntity.setContentType("application/xml");
                    httppost.setEntity(stringEntity);

                    Log.d("sendRuntimeXmlDataAsync", "sending xml now...");
                    // FirebasePerfHttpClient.execute runs the request through the given client
                    // while recording it for Firebase Performance Monitoring.
                    response = FirebasePerfHttpClient.execute(httpclient, httppost);
                    Log.d("sendRuntimeXmlDataAsync", "xml sent");

                    BasicResponseHandler responseHandler = new BasicResponseHandler();
                    if (response != null) {
                        Log.d("sendRuntimeXmlDataAsync", "response from server : " + response.toString());
                        try {
                            // BasicResponseHandler throws for status codes of 300 and above. That
                            // exception goes to the catch below, which calls errorBlock.
                            String s = responseHandler.handleResponse(response);
                            boolean responseResult = s.equalsIgnoreCase("true");
                            // The server can report failure in the body, as error present="true",
                            // even with a success status. Such a reply goes to errorBlock, and the
                            // row keeps sentToServer 0.
                            if (s.contains("error present=\"true\"")== true) {
                                mySendRuntimeXmlInterface.errorBlock("sendRuntimeXmlDataAsync error : " + response.toString());
                            }
                            else {
                                // The local row is marked as sent before the caller's completion
                                // runs, so the caller sees the updated state.
                                setSyncStatusUpdate();
                                mySendRuntimeXmlInterface.completionBlock();
                            }

                        } catch (Exception e){
                            Log.d("sendRuntimeXmlDataAsync", "response error - " + e.toString());
                            mySendRuntimeXmlInterface.errorBlock("sendRuntimeXmlDataAsync error : " + e.toString());
                        }
                    }
                } catch (ClientProtocolException c){
                    Log.d("sendRuntimeXmlDataAsync", "clientProtocolException - " + c.getCause().toString());
                    Log.d("sendRuntimeXmlDataAsync", "clientProtocolException - " + c.getLocalizedMessage());
                } catch (Exception f){
                    Log.d("sendRuntimeXmlDataAsync", "post error - " + f.toString());
                    // Network and entity errors other than ClientProtocolException reach the
                    // caller through errorBlock.
                    mySendRuntimeXmlInterface.errorBlock("sendRuntimeXmlDataAsync error : " + f.toString());
                }

            }catch (Exception g) {
                Log.d("sendRuntimeXmlDataAsync", "general error - " + g.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) { }

    }


    public interface resetAttemptInfoInterface{
        public void completionBlock();
        public void errorBlock();
    }
    /**
     * <pre>
     * resetAttemptInfoToDefault - delete all rows that match registrationId from offline_attempt_table db table
     * </pre>
     */

    public void resetAttemptInfoToDefault(resetAttemptInfoInterface completionBlock){

        // delete the stored attempt info for this registrationId
        String selection = "registrationId=?";
        // Removes every attempt row for the registration, so getAttemptInfoFromLocalDB falls back
        // to the package's initialAttemptInfo next time.
        ContentResolver contentResolver = appContext.getContentResolver();
        int deleteCount = contentResolver.delete(RSOfflineDatabase.OfflineAttemptInfo.CONTENT_URI, selection, new String[]{String.valueOf(this.registrationId)});
        // Deleting nothing counts as an error. Resetting a registration with no saved attempts
        // therefore calls errorBlock.
        if (deleteCount <= 0){
            completionBlock.errorBlock();
        } else {
            completionBlock.completionBlock();
        }

    }

    // Reads the stream into a string, joining lines with '\n'.
    public static String convertStreamToString(InputStream is) {
        try{
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();

            String line = null;
            int index=0;
            while ((line = reader.readLine()) != null) {
                // The newline goes only between lines. For example, the lines "a" and "b" give
                // "a\nb", with no trailing newline.
                if(index>0){
                    sb.append('\n');
                }
                sb.append(line);
                index++;
            }
            // The stream is closed only on success. On an exception the error is logged and "" is
            // returned.
            is.close();

            return sb.toString();
        }catch (Exception e) {
            log.RSLogError("convertStreamToString error  : %s", e.toString());
        }
        return "";
    }

    /**
     * Reads path/filename as text. A missing or unreadable file is logged and gives "", so callers
     * cannot tell it apart from an empty file.
     */
    public static String getStringFromFile(String path, String filename) {
        try {
            File fl = new File(path, filename);
            FileInputStream fin = new FileInputStream(fl);

            return convertStreamToString(fin);

        }catch (Exception exception){
            log.RSLogError("getStringFromFile error  : %s", exception.toString());
        }
        return "";
    }

    /**
     * Replaces the file's contents using the platform's default charset. Failures, such as a
     * missing parent folder, are only logged, so callers get no signal.
     */
    private void writeToFile(String data, String filePath) {
        try {
            File file = new File(filePath);
            FileOutputStream fOut = new FileOutputStream(file, false); //overwrite existing file
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
            myOutWriter.write(data);

            myOutWriter.close();
        }
        catch (Exception e) {
            log.RSLogError("File write failed : %s",e.toString());
        }
    }

    /**
     * <pre>
     * stringByAddingPercentEscapesUsingEncoding -
     * @param s:  the string
     * @param encoding - the charset to use
     * @return the string with reserved, control and non-ascii bytes percent-escaped
     * @throw UnsupportedEncodingException
     * </pre>
     */
    public static String stringByAddingPercentEscapesUsingEncoding(String s, String encoding)
            throws UnsupportedEncodingException {
        // Escaping works on the encoded bytes, so one non-ASCII character can become several
        // escapes.
        byte[] bytes = s.getBytes(encoding);
        StringBuilder sb = new StringBuilder(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            int b = (int)bytes[i];
            if (b < 0) {
                // Java bytes are signed, so 256 is added to map -128..-1 onto 128..255. For
                // example, -61 becomes 195 (0xC3).
                b = 256 + b;
            }
            // Bytes 0x21-0x7e pass through except the listed punctuation. '?', '&', '=', '/' and
            // ':' stay unescaped, so a whole URL with its query can be passed in.
            if ((b <= 0x20)||(b >= 0x7f) //control chars, space, del and non ascii
                ||(b == 0x22) // quot
                ||(b == 0x25) // percent
                ||(b == 0x3c) // less than
                ||(b == 0x3e) // greater than
                ||(b == 0x20) // white space
                ||(b == 0x5b)
                ||(b == 0x5c)
                ||(b == 0x5d)
                ||(b == 0x5e)
                ||(b == 0x60)
                ||(b == 0x7b)
                ||(b == 0x7c)
                ||(b == 0x7d)) {
                // Writes two uppercase hex digits after '%'. For example, a space becomes "%20"
                // and 0xC3 becomes "%C3". Because '%' is itself escaped, an input already holding
                // "%20" comes out as "%2520".
                sb.append(String.format("%%%02X",b));

            } else {
                // What remains is a single ASCII byte, so casting it to char keeps the same
                // character.
                sb.append((char)b);
            }
        }
        return sb.toString();
    }

    /**
     * UTF-8 version used by all URL builders here. The checked exception cannot happen for UTF-8,
     * so it is turned into a RuntimeException.
     */
    public static String stringByAddingPercentEscapesUsingEncoding(String s) {
        try {
            return stringByAddingPercentEscapesUsingEncoding(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Java platforms are required to support UTF-8");
        }
    }

    /**
     * Formats the instant in the device's default time zone, because neither the formatter nor the
     * Calendar is given a zone.
     */
    public static String getDate(long milliSeconds, String dateFormat)
    {
        DateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Opens the URL through Firebase's instrumented connection and reads the whole response body
     * as text. An HTTP error status or a network failure surfaces as an IOException to the calling
     * task.
     */
    private String StringFromUrl(String urlString, String credentials) throws IOException {
        URL url = new URL(urlString);
        URLConnection req = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        // A Basic Authorization header is added only for non-null, non-empty credentials, which
        // are used exactly as given.
        if (credentials != null && credentials.equalsIgnoreCase("") ==  false){
            req.setRequestProperty ("Authorization", "Basic "+credentials);
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                req.getInputStream()));
        StringBuilder sb = new StringBuilder();
        try {
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Every line, including the last, gets a trailing '\n'. For example, a body "a\nb"
                // is returned as "a\nb\n", which org.json parsing tolerates.
                sb.append(line).append("\n");
            }
        } finally {
            reader.close();
        }
        return sb.toString();
    }

    /**
     * Filled by initWithPackageId from the package row. It is declared here, but as an instance
     * field it is created before any constructor body runs.
     */
    public Map<String , Object> packageInfo = new HashMap<String, Object>();

    /**
     * Static lookup of a package's display name, using the static appContext. It returns "" when
     * no row matches.
     */
    public static String getPackageName(String packageId){
        // Load the database for reference
        RSDataManager.RSOfflineDatabaseOpenHelper helper = new RSDataManager.RSOfflineDatabaseOpenHelper(appContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        String query;
        query = "packageId=?";

        // Stored package ids carry the "ApiCourseId|" prefix in this query, so the caller passes
        // the bare id.
        Cursor c = db.query("offline_package_table", null, query, new String[]{"ApiCourseId|" + packageId}, null, null, "updateDate DESC");

        String name = "";
        if (c.getCount() > 0){
            c.moveToFirst();
            name =  c.getString(c.getColumnIndex("packageName"));
        }
        c.close();
        db.close();

        // Drops the text after the last dot. For example, "course.zip" becomes "course" and
        // "a.b.c" becomes "a.b".
        if (name.contains(".")){
            name = name.substring(0,name.lastIndexOf("."));
        }

        return name;
    }

    /**
     * Removes the package row only when both the prefixed id and the index path match. It returns
     * whether any row was deleted and does not touch files on disk.
     */
    public boolean deletePackageFromDB(String packageId, String localPath){
        // Example: a localPath of "/data/pkg" is matched against a stored localPath of
        // "/data/pkg/index.html".
        String indexPath = localPath + "/index.html";

        // Load the database for reference
        RSDataManager.RSOfflineDatabaseOpenHelper helper =
                new RSDataManager.RSOfflineDatabaseOpenHelper(appContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        String where = "packageId=? AND localPath= ?";
        int deleteCount = db.delete("offline_package_table",where,new String[]{"ApiCourseId|"+packageId,indexPath});
        if ( deleteCount > 0 ){
            return true;
        } else {
            return false;
        }

    }

    /**
     * Deletes the whole RSOfflinePlayer.db file through the given context, removing all package,
     * attempt and runtime tables at once.
     */
    public void deleteScormOfflineTable(Context context){
        context.deleteDatabase("RSOfflinePlayer.db");
    }

    /**
     * <pre>
     * initPackageInterface
     * @interface completionBlock
     * @interface errorBlock
     * </pre>
     */
    public interface initPackageInterface {
        /**
         * Called once the package is found and attempt info is chosen. The configuration.js write
         * may still be running at that point.
         */
        public void completionBlock();								// completion block
        public void errorBlock ();								// completion block with error
    }

}
