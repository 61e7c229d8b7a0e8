/*
 * Process-wide static booleans: named true/false values for portrait forcing and entering or
 * leaving full screen, and one mutable full-screen state flag.
 */
package com.ralnevan.acto.util.sensor;

public class FullScreenHelper {

        public static boolean WITH_FORCE_ON_PORTRAIT = true;
        public static boolean WITHOUT_FORCE_ON_PORTRAIT = false;
        public static boolean fullScreenFlag =false ;
        public static boolean FORCE_TO_FULLSCREEN = true;
        public static boolean FORCE_TO_LEAVE_FULLSCREEN = false;
    }
