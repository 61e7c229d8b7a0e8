/*
 * Sets an activity's requested screen orientation from accelerometer readings. register creates
 * one shared listener, binds it to the given activity and subscribes it to the default
 * accelerometer at the normal rate. Later register calls do nothing until release unsubscribes it
 * and clears the static field. Each reading may sort the tilt into 90, 270 or 180. The activity is
 * asked to rotate only when that value differs from the last one applied.
 */
package com.ralnevan.acto.util.sensor;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public  class FullScreenRotationSensor
        implements SensorEventListener
    {
        /**
         * Shared listener. It is non-null only between register and release.
         */
        public static FullScreenRotationSensor mSensorListener;
        public Activity mActivity;
        public int mOrientation = 0;
        public int mLastOrientation = 0;
        public SensorManager mSensorManager;

          public static void register(Activity activity)
        {
            // A second call, even with another activity, keeps the first activity. Call release
            // first to bind a new one.
            if (mSensorListener == null) {
                mSensorListener = new FullScreenRotationSensor();
                mSensorListener.mActivity = activity;
                // "sensor" is the string value of Context.SENSOR_SERVICE.
                mSensorListener.mSensorManager = ((SensorManager)activity.getSystemService("sensor"));
                mSensorListener.mSensorManager.registerListener(mSensorListener, mSensorListener.mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_NORMAL);
            }

        }

        /**
         * Does nothing when no listener is registered. Afterwards register can create a fresh
         * listener.
         */
        public static void release()
        {
            if (mSensorListener != null)
            {
                mSensorListener.mSensorManager.unregisterListener(mSensorListener);
                mSensorListener = null;
            }
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {}

        public void onSensorChanged(final SensorEvent event)
        {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
            {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // Only update the orientation while the device is held roughly upright
                if ((z > -4) && (z < 6))
                {
                    // Example: x = -7, y = 2, z = 1 passes the z window and the x < -5 test,
                    // giving 90. With x = 0 in the same pose, both side tests fail and the result
                    // is 180.
                    if ((x < -5) && (y < 8) && (y > -8)) {
                        this.mOrientation = 90;
                    } else if ((x > 5) && (y < 8) && (y > -8)) {
                        this.mOrientation = 270;
                    } else {
                        this.mOrientation = 180;
                    }
                }
                // mLastOrientation starts at 0 like mOrientation, so nothing is requested until a
                // reading inside the z window sets a non-zero value. Repeated readings of the same
                // class make no further requests.
                if ((this.mActivity != null) && (this.mOrientation != this.mLastOrientation))
                {

                    if (this.mOrientation == 90) {
                        this.mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                    else if (this.mOrientation == 270) {
                        this.mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    else this.mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    // Recorded only after a request is made. The next request then needs a
                    // different class of reading.
                    mLastOrientation = this.mOrientation;
                    }
            }
        }
    }
