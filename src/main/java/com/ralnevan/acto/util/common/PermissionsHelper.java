package com.ralnevan.acto.util.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks. The check* methods ask for what is not granted yet and return at
 * once; callers read the grant again on a later tap.
 */
public class PermissionsHelper {

    private static final int LOCATION_REQUEST = 301;
    private static final int AUDIO_SEARCH_REQUEST = 302;

    public static boolean isPermissionGranted(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for fine and coarse location unless either is granted. */
    public static void checkLocationPermision(Activity activity) {
        if (activity != null && !isPermissionGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                && !isPermissionGranted(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST);
        }
    }

    /** Asks for the microphone, needed by voice search. */
    public static void checkAudioSearchPermision(Activity activity) {
        if (activity != null && !isPermissionGranted(activity, Manifest.permission.RECORD_AUDIO)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, AUDIO_SEARCH_REQUEST);
        }
    }
}
