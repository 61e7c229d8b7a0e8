/*
 * Boots the app's libraries at process start and offers helpers that delete files. onCreate stores
 * the singleton first, initializes Firebase and the Salesforce SDK, then either restores the
 * backend through setupDomain or wipes the user preferences, and finally starts three
 * AppInitializer components. setupDomain saves the API url under login_api_url and builds
 * BackendManager from it. deleteFile and clearApplicationData call getInstance, so they need
 * onCreate to have run.
 */
package com.ralnevan.acto.application;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import androidx.startup.AppInitializer;

import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.ui.login.OnboardingActivity;
import com.ralnevan.acto.ui.login.OnboardingWelcomeFragment;
import com.google.firebase.FirebaseApp;
import com.salesforce.androidsdk.app.SalesforceSDKManager;

import java.io.File;

public class ActoApplication extends MultiDexApplication implements OnboardingWelcomeFragment.SetupDomainAPIListener {
    private static final boolean ACCESS_TOKEN_PROVIDED = true;

    private static final boolean IS_DEBUG_BUILD = true;
    private static ActoApplication instance;

    /**
     * Returns null until onCreate assigns it.
     */
    public static ActoApplication getInstance() {
        return instance;
    }

    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {}
    }
    /**
     * Deletes depth-first because File.delete removes only empty directories. It stops at the
     * first child that fails and returns false, leaving later siblings in place. It also returns
     * false for null and for paths that are neither file nor directory.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if(dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
    /**
     * Every call, recursive ones included, first empties the cache directory through getInstance.
     * The return value comes only from deleting the given path itself, and null gives true.
     */
    public static boolean deleteFile(File file) {
        boolean result = true;
        deleteCache(ActoApplication.getInstance());
        if (file != null) {
            if (file.isDirectory()) {
                String[] children = file.list();
                boolean childrenResult = true;
                for (int i = 0; i < children.length; i++) {
                    childrenResult &= deleteFile(new File(file, children[i]));
                }
                result = file.delete();
            } else {
                result = file.delete();
            }
        }
        return result;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files so classes outside the main dex can be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other setup so code that calls getInstance works from here on.
        instance = this;

        FirebaseApp.initializeApp(this);

        SalesforceSDKManager.initNative(getApplicationContext(), OnboardingActivity.class);

        SharedPreferences sharedPref = UserManagement.getSharedPreferences(this);

        // Status 0 is also the default for a missing key. For example, status 2 with a stored url
        // restores the backend, while status 0 or an empty url clears every preference, including
        // the url.
        int currentLoginStatus = UserManagement.getSharedPreferences(this).getInt("login_status", 0);
        String apiUrl =UserManagement.getSharedPreferences(this).getString("login_api_url", "");

        // Restore the backend only for a logged-in user with a stored api url
        if (currentLoginStatus != 0 && apiUrl.isEmpty() == false)  {
            setupDomain(apiUrl);
        } else {
            sharedPref.edit().clear().apply();
        }

        AppInitializer.getInstance(this).initializeComponent(LokaliseInitializer.class);
        AppInitializer.getInstance(this).initializeComponent(ZendeskInitializer.class);
        AppInitializer.getInstance(this).initializeComponent(VimeoInitializer.class);
    }

    @Override
    public void setupDomain(String apiUrl) {
        SharedPreferences sharedPref = UserManagement.getSharedPreferences(this);

        // apply writes asynchronously, so BackendManager takes the url from the argument, not from
        // preferences.
        sharedPref.edit().putString("login_api_url", apiUrl).apply();

        BackendManager.initializeInstance(getApplicationContext(), apiUrl, false);

        sharedPref.getString("login_api_url", "");
    }

    public void clearApplicationData() {
        // The parent of the files directory is the app's data directory. Every entry in it except
        // lib is deleted.
        File cache = getFilesDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    deleteFile(new File(appDir, s));
                }
            }
        }
    }

}
