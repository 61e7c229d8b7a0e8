/*
 * Manages offline SCORM packages through an offline catalog and an offline player rooted in one of
 * two storage directories. addPackageFromLocalZip imports "<name>.zip" into the catalog. On
 * success it refreshes the package list, which serialises a snapshot to catalog.json and deletes
 * the zip, and then registers the package with a player. setupScormOffline initialises a
 * caller-supplied player and loads its launch page into a WebView. When the results page finishes,
 * scripts pull runtime XML and registration JSON out of localStorage through a JavaScript bridge
 * that passes them to the player for syncing. The two static strings are shared between the bridge
 * calls, and the runtime XML script is injected first because the registration call reads it.
 */
package com.ralnevan.acto.util.offline;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.ralnevan.acto.BuildConfig;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.CatalogItem;
import com.ralnevan.acto.util.rustici.RSOfflineCatalog;
import com.ralnevan.acto.util.rustici.RSOfflinePlayer;
import com.ralnevan.acto.util.rustici.RSOfflineStructures;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScormFileManager {



    /**
     * Written by the bridge's getRuntimeXml and read by getRegistrationJson; being static, it is
     * shared by all bridge instances, and a later session overwrites it.
     */
    private static String runtimeXml;
    /**
     * Holds the most recent registration JSON received from the page, passed to the player's sync
     * as the attempt info.
     */
    private static String attemptInfo;
    /**
     * flag 1 selects the collection directory and any other value selects the folder directory;
     * that choice sets the catalog root, where catalog.json is written and which zip is removed at
     * the end.
     */
    public static void getPackageList(Fragment fragment, int flag, boolean fromServer, int actionContentID, String actionContenttmpUpdateDate, String ScormPackageName, String ScormCourseID, String ScormRegistrationID,String ScormDownloadURL) {

        Log.d("getPackageListCalled","");
        // Only the offline catalog path is supplied to the catalog constructor here.
        Map< String, String> apiEndpoints = new HashMap < String, String > ( );
        // Define getPackageList End Point
        apiEndpoints.put( "GetOfflineCatalogPath", "offline/GetOfflineCatalog.jsp");
        // Add getPackageList endpoint to Dictionary
        RSOfflineCatalog localCatalog;

        if (flag == 1) {
            // Init RSOfflineCatalog
            localCatalog = new RSOfflineCatalog(fragment.getActivity(), FileUtil.getCollectionFilePath(fragment.getActivity()), BackendManager.backendUrl("https://scorm.learning.example/RusticiEngine"), apiEndpoints);
        }
        else {
            // Init RSOfflineCatalog
            localCatalog = new RSOfflineCatalog(fragment.getActivity(), FileUtil.getFolderFilePath(fragment.getActivity()), BackendManager.backendUrl("https://scorm.learning.example/RusticiEngine"), apiEndpoints);
        }
        // Set up a catalog of online packages, a list for offline package,
        // Set up an offline catalog object, and treat it like a catalog of online packages
        List < CatalogItem > catalogList = new ArrayList < > ();
        List < CatalogItem > offlineCatalogList = new ArrayList < > ();
        // Read once, before the fetch below; the completion callback builds its items from this
        // list.
        List < RSOfflineStructures . OfflinePackageItem > localPackages = localCatalog.getPackageList();

        if (fromServer == true) {
            // GetOfflineCatalog
            Log.d("offlineCatalog","getting catalog...");
            // The result string passed to the completion callback is only logged; the saved
            // catalog comes entirely from localPackages.
            localCatalog.getOfflineCatalogWithConfiguration("develop", ""+ScormPackageName, 10, 0, null, new RSOfflineCatalog.getOfflineInterface () {
                @Override
                public void completionBlock(String s) {
                    Log.d("completion","completed : "+s);
                    try {
                        // Each local package becomes a CatalogItem marked onDevice, with its
                        // package ID reused as the registration ID.
                        for (int i = 0; i < localPackages.size(); i++) {
                            CatalogItem catalogItem = new CatalogItem();
                            catalogItem.packageTitle = localPackages.get(i).packageName;
                            catalogItem.packageDescription = "scorm file";
                            catalogItem.externalPackageId = localPackages.get(i).packageId;
                            catalogItem.externalRegistrationId = localPackages.get(i).packageId;
                            catalogItem.externalConfiguration = "develop";
                            catalogItem.downloadUrl = localPackages.get(i).downloadedFrom;
                            catalogItem.packageSize = localPackages.get(i).packageSize;
                            catalogItem.onDevice = true;
                            offlineCatalogList.add(catalogItem);
                            catalogList.add(catalogItem);
                        }
                        String filePath = "";
                        String fileName = "";
                        if (flag == 1) {
                            // The package name is appended to the directory path with no separator
                            // added; e.g. "/x/coll/" and "Intro" give
                            // "/x/coll/Intro/catalog.json".
                            filePath = FileUtil.getCollectionFilePath(fragment.getActivity()) + ScormPackageName;
                            fileName = filePath + "/" + "catalog.json";
                        }
                        else {
                            filePath = FileUtil.getFolderFilePath(fragment.getActivity()) + ScormPackageName;
                            fileName = filePath + "/" + "catalog.json";
                        }
                        File folder = new File(filePath);

                        if (!folder.exists()) {
                            // mkdir creates only the last level, so the base directory has to
                            // exist already; otherwise the stream below fails and the catch logs
                            // it.
                            folder.mkdir();
                        }
                        try (FileOutputStream fos = new FileOutputStream(fileName);
                             ObjectOutputStream out = new ObjectOutputStream(fos)) {
                            // Java serialisation of the whole list; a non-serialisable element
                            // throws, and the exception is caught and logged below, leaving no
                            // catalog file.
                            out.writeObject(offlineCatalogList);
                        }
                    } catch (Exception e) {
                        // Failures are only logged; the caller is not told that the snapshot was
                        // not written.
                        Log.d("error2", "error : " + e.getMessage());
                    }
                }

                @Override
                public void errorBlock(String s) {
                    Log.d("error3", "error : " + s);
                }
            });

        } else {
            // Get the local packages
            Log.d("CatalogView", "Loading local packages");
            ObjectInputStream ois = null;
            FileInputStream fis = null;
            SharedPreferences sharedPreferences = UserManagement.getSharedPreferences(fragment.getActivity());
            // user_id defaults to 0 when absent, so a missing ID reads "0-offline-catalog.json".
            int userId =    sharedPreferences.getInt("user_id", 0);
            // Per-user file under OfflinePackages in the app's external files directory, e.g. user
            // 12 gives ".../OfflinePackages/12-offline-catalog.json".
            String filePath = fragment.getActivity().getApplication().getExternalFilesDir(null) + "/OfflinePackages/" + userId + "-offline-catalog.json";
            try {
                fis = new FileInputStream(filePath);
                try {
                    ois = new ObjectInputStream(fis);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (ois != null) {
                        ois.close();
                    } else {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } catch (
                    FileNotFoundException e) {
                e.printStackTrace();
            }

        }

        // Runs on both branches right after they return, whatever the outcome of the catalog
        // fetch.
        if(flag == 1) {
            FileUtil.removeCollectionZipPackage(fragment.getActivity(),ScormPackageName+".zip");
        } else {
            FileUtil.removeFolderZipPackage(fragment.getActivity(),ScormPackageName+".zip");

        }



    }



    /**
     * collectionFolderValue 1 uses the collection directory and 2 the folder directory; any other
     * value does nothing. The player is local and discarded, and the result is only logged.
     */
    public static void registerPackage( Fragment fragment,String ScormCourseID, String ScormRegistrationID,int collectionFolderValue) {
        // Define parameter dictionaries
        HashMap<String,String> builtInParameters = new HashMap < String,String > ();
        // Define endpoints (should match folder structure in "Offline" bundle folder)
        Map< String, String> apiEndpoints = new HashMap < String, String > ( );
        // Define configuration endpoint
        apiEndpoints.put( "GetConfigurationPath", "PlayerConfiguration.jsp");
        // Define launch history endpoint
        apiEndpoints.put( "GetRegistrationProgress", "offline/GetRegistrationProgress.jsp");
        // Assigned exactly once on each branch, so it is effectively final and the anonymous
        // callback may read it.
        RSOfflinePlayer player;

        if(collectionFolderValue == 1) {

            player = new RSOfflinePlayer( fragment.getActivity(), FileUtil.getCollectionFilePath(fragment.getActivity()));

            // Identifiers are prefixed: course 42 and registration 7 become "ApiCourseId|42" and
            // "ApiRegistrationId|7!InstanceId|0".
            player.initWithPackageId( "ApiCourseId|" +ScormCourseID, "ApiRegistrationId|"+ScormRegistrationID+"!InstanceId|0", "develop",
                   "mScromPackageName",  BackendManager.backendUrl("https://scorm.learning.example/RusticiEngine"), apiEndpoints, builtInParameters, true, new RSOfflinePlayer.initPackageInterface () {
                        @Override
                        public void completionBlock() {
                            // Log the package launch url result
                            Log.d("completion Block","the url = "+player.packageLaunchUrl);
                        }

                        @Override
                        public void errorBlock() {
                            Log.d("failure","Current scorm file is not downloaded");

                        }
                    });
        } else if(collectionFolderValue == 2) {
            // Initialize offline player
            player = new RSOfflinePlayer( fragment.getActivity(), FileUtil.getFolderFilePath(fragment.getActivity()));

            player.initWithPackageId( "ApiCourseId|" +ScormCourseID, "ApiRegistrationId|"+ScormRegistrationID+"!InstanceId|0", "develop",
                    "mScromPackageName",  BackendManager.backendUrl("https://scorm.learning.example/RusticiEngine"), apiEndpoints, builtInParameters, true, new RSOfflinePlayer.initPackageInterface () {
                        @Override
                        public void completionBlock() {
                            // Log the package launch url result
                            Log.d("completion Block","the url = "+player.packageLaunchUrl);
                        }

                        @Override
                        public void errorBlock() {
                            Log.d("failure","Current scorm file is not downloaded");

                        }
                    });
        }


    }
    /**
     * Imports "<ScormPackageName>.zip" into the catalog for directory 1 (collection) or 2
     * (folder); other values do nothing, and import failures are silent because both error
     * callbacks are empty.
     */
    public static void addPackageFromLocalZip(Fragment fragment,int collectionFolderValue, String ScormPackageName, String ScormCourseID, String ScormRegistrationID, String ScormDownloadURL, int actionContentID, String actionContentTempUpdateDate) {
        Map < String, String> apiEndpoints = new HashMap < String, String > ();
        apiEndpoints.put( "GetOfflineCatalogPath", "offline/GetOfflineCatalog.jsp");
        apiEndpoints.put( "GetAttemptInfoPath", "PlayerConfiguration.jsp");
        apiEndpoints.put( "getAttemptInfoFromServer", "GetRegistrationProgress.jsp");
        RSOfflineCatalog catalog;

        if (collectionFolderValue == 1) {
            catalog=  new RSOfflineCatalog(fragment.getActivity(), FileUtil.getCollectionFilePath(fragment.getActivity()), BackendManager.backendUrl("https://scorm.learning.example/RusticiEngine"), apiEndpoints);

            catalog.addPackageFromLocalZip(ScormPackageName+".zip", "ApiCourseId|" +ScormCourseID, "develop", new RSOfflineCatalog.addPackageFromLocalZipInterface () {
                @Override
                public void completionBlock() {
                    // success
                    // Update the packageList from offline catalog object
                    getPackageList(fragment, collectionFolderValue, true, actionContentID, actionContentTempUpdateDate,ScormPackageName,"ApiCourseId|" +ScormCourseID,"ApiRegistrationId|"+ScormRegistrationID+"!InstanceId|0",ScormDownloadURL);
                    // Runs after the list refresh, which has already asked for the zip to be
                    // removed; registration works from the imported package instead.
                    registerPackage(fragment,ScormCourseID, ScormRegistrationID,collectionFolderValue);
                }
                @Override
                public void errorBlock() {
                    // failure
                }
            } );

        }
        else if(collectionFolderValue == 2){
            catalog=  new RSOfflineCatalog(fragment.getActivity(), FileUtil.getFolderFilePath(fragment.getActivity()), BackendManager.backendUrl("https://scorm.learning.example/RusticiEngine"), apiEndpoints);

            catalog.addPackageFromLocalZip(ScormPackageName+".zip", "ApiCourseId|" +ScormCourseID, "develop", new RSOfflineCatalog.addPackageFromLocalZipInterface () {
                @Override
                public void completionBlock() {
                    // success
                    // Update the packageList from offline catalog object
                    getPackageList(fragment, collectionFolderValue, true, actionContentID, actionContentTempUpdateDate,ScormPackageName,"ApiCourseId|" +ScormCourseID,"ApiRegistrationId|"+ScormRegistrationID+"!InstanceId|0",ScormDownloadURL);
                    registerPackage(fragment,ScormCourseID, ScormRegistrationID,collectionFolderValue);
                }
                @Override
                public void errorBlock() {
                    // failure
                }
            } );

        }

    }

    /**
     * The caller supplies the player and the WebView; launch parameters are empty. Setup of the
     * WebView happens only in the completion callback, so nothing loads if initialisation fails.
     */
    public static void setupScormOffline(Fragment fragment, RSOfflinePlayer rsOfflinePlayer,String ScormCourseID, String ScormRegistrationID, boolean isOnline, WebView webView, Context context, LinearLayout scormContentContainer) {

        HashMap<String,String> launchParameters = new HashMap<>();
        Map< String, String> apiEndpoints = new HashMap < > ( );
        apiEndpoints.put( "GetConfigurationPath", "PlayerConfiguration.jsp");
        apiEndpoints.put( "GetRegistrationProgress", "offline/GetRegistrationProgress.jsp");

        rsOfflinePlayer.initWithPackageId( "ApiCourseId|" +ScormCourseID, "ApiRegistrationId|"+ScormRegistrationID+"!InstanceId|0", "develop",
                "mScromPackageName",  BackendManager.backendUrl("https://scorm.learning.example/RusticiEngine"), apiEndpoints, launchParameters, false, new RSOfflinePlayer.initPackageInterface () {
                    @Override
                    public void completionBlock() {
                        // Load the package launch url result in the web view
                        webView.getSettings().setJavaScriptEnabled(true);
                        // With multiple windows enabled, window.open and similar requests reach
                        // onCreateWindow below instead of loading in this view.
                        webView.getSettings().setSupportMultipleWindows(true);
                        webView.getSettings().setDomStorageEnabled(true);
                        // Pages loaded from file URLs may read other file URLs, but universal
                        // access from them to any origin stays off.
                        webView.getSettings().setAllowFileAccessFromFileURLs(true);
                        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                        MyJavaScriptInterface myJavaScriptInterface = new MyJavaScriptInterface(rsOfflinePlayer, isOnline);
                        // Exposed to page scripts as window.injectedObject; the scripts injected
                        // in onPageFinished call it by that name.
                        webView.addJavascriptInterface(myJavaScriptInterface, "injectedObject");

                        webView.setWebChromeClient(new WebChromeClient() {


                            @Override
                            public void onProgressChanged(WebView view, int newProgress) {

                            }

                            @Override
                            public boolean onCreateWindow(WebView view, boolean isDialog,
                                    boolean isUserGesture, Message resultMsg) {
                                // Clears the container and puts in a fresh full-size WebView for
                                // the popup; it reuses this chrome client, so nested popups take
                                // the same path.
                                scormContentContainer.removeAllViews();
                                WebView newWebView = new WebView(context);
                                newWebView.getSettings().setJavaScriptEnabled(true);
                                newWebView.setWebChromeClient(this);
                                newWebView.setWebViewClient(new WebViewClient());
                                newWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
                                scormContentContainer.addView(newWebView);
                                // Handing the new view to the transport and sending the message
                                // completes the popup; returning true tells the WebView a window
                                // was created.
                                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                                transport.setWebView(newWebView);
                                resultMsg.sendToTarget();

                                return true;
                            }
                        });
                        webView.setWebViewClient(new WebViewClient());
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                // Page loading started
                                super.onPageStarted(view, url, favicon);
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                // The results page is recognised by a URL substring. The runtime
                                // XML script is injected before the registration script because
                                // getRegistrationJson syncs using the stored runtimeXml.
                                if (url.contains("offline-results.html")) {
                                    String javaScript = "javascript:" + "(function() { " + "var resultSrc = localStorage.runtimeXml;" + "window.injectedObject.getRuntimeXml(resultSrc);" + "} ) ()";
                                    view.loadUrl(javaScript);
                                    String javascript = "javascript:" + "(function() { " + "var resultSrc = localStorage.configurationJs;" + "window.injectedObject.getRegistrationJson(resultSrc);" + "} ) ()";
                                    view.loadUrl(javascript);

                                    // Navigates back straight after the two scripts are queued,
                                    // without waiting for the bridge calls to arrive.
                                    fragment.getActivity().onBackPressed();
                                }
                            }

                            @Override
                            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                // Handle error
                                super.onReceivedError(view, errorCode, description, failingUrl);
                            }

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                // Handle URL loading
                                return super.shouldOverrideUrlLoading(view, url);
                            }

                        });
                        // Loaded only after the clients and bridge are installed, so the first
                        // page already has them.
                        webView.loadUrl("file:///"+ rsOfflinePlayer.packageLaunchUrl);
                        // A static setting that applies to every WebView in the process, on only
                        // in debug builds.
                        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
                    }
                    @Override
                    public void errorBlock() {

                    }
                });
    }
    static class MyJavaScriptInterface {
        private RSOfflinePlayer rsOfflinePlayer;
        private boolean isOnline;
        public MyJavaScriptInterface(RSOfflinePlayer rsOfflinePlayer, boolean isOnline) {
            this.rsOfflinePlayer = rsOfflinePlayer;
            this.isOnline = isOnline;
        }
        @JavascriptInterface
        public void getRuntimeXml(String result) {
            // Only stores the value; syncing waits for the registration JSON call.
            runtimeXml = result;
        }
        @JavascriptInterface
        public void getRegistrationJson(String result) {
            // Syncs with onlinePlayer
            attemptInfo = result;
            // Syncs using the attempt info just received and the runtime XML stored earlier; the
            // outcome is only logged.
            rsOfflinePlayer.syncCurrentSessionWithAttemptInfo(attemptInfo, runtimeXml, null, isOnline, new RSOfflinePlayer.syncCurrentSessionInterface () {
                @Override
                public void completionBlock() {
                    Log.d("syncCurrentSessionomp","we're done");
                }

                @Override
                public void errorBlock() {
                    Log.d("syncCurrentSe","sad face");
                }
            });

        }
    }

}
