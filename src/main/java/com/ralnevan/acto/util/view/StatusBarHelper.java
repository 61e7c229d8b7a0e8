/*
 * Keeps one process-wide SystemBarTintManager. init builds a new one for the given activity and
 * replaces the stored one. The getter returns the latest, or null before any init.
 */
package com.ralnevan.acto.util.view;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class StatusBarHelper
{
  public static String themeColor;
  public static SystemBarTintManager mSystemBarTintManager;
  
  public static SystemBarTintManager init(Activity activity)
  {
    mSystemBarTintManager = new SystemBarTintManager(activity);
    return mSystemBarTintManager;
  }
  
  public static SystemBarTintManager getmSystemBarTintManager()
  {
    return mSystemBarTintManager;
  }

}
