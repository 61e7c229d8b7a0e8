/*
 * Formats leveled log messages, filters them against one minimum level, appends the messages that
 * pass as lines to a text file in the app's external files directory, and hands them to an
 * optional callback. All configuration lives in static fields, so every instance and the static
 * methods share one level, one callback and one file path, and setting any of them through one
 * instance changes it for all. The file path is fixed by the first RSSetupLogToFile call. Before
 * that call, messages are still filtered and passed to the callback but are not written to disk.
 */
package com.ralnevan.acto.util.rustici;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class RSLog {

    static Context appContext;

    /**
     * Each level carries a number used for the threshold test in RSLogv, where higher means more
     * severe; for example Error(3) passes a Warning(2) threshold while Analytics(1) does not.
     */
    public enum RSLogLevel {
        RSLogLevelInfo(0),
        RSLogLevelAnalytics(1),
        RSLogLevelWarning(2),
        RSLogLevelError (3),
        RSLogLevelFatal (4);

        private int value;

        private RSLogLevel(int value){
            this.value = value;
        }
    }

    public interface callbackInterface
    {
        public void logCompletion(RSLogLevel level, String newString, Object ... args);
    }


    /**
     * The default threshold is Warning, so Info and Analytics messages are dropped until
     * RSLogSetLevel lowers it.
     */
    static RSLogLevel LogLevel = RSLogLevel.RSLogLevelWarning;
    static callbackInterface callback;
    static String logFilePath;
    static String logFileDir;

    static String RSStringFromLogLevel(RSLogLevel logLevel){

        String rt = "";

        switch (logLevel){

            case RSLogLevelInfo:
                rt = "INFO";
                break;

            case RSLogLevelAnalytics:
                rt = "ANALYTICS";
                break;

            case RSLogLevelWarning:
                rt = "WARNING";
                break;

            case RSLogLevelError:
                rt = "ERROR";
                break;

            case RSLogLevelFatal:
                rt = "FATAL";
                break;

            default:
                break;
        }
        return rt;
    }

    /**
     * Computes the path once and caches it, so later calls return the cached value and ignore
     * their context. It also creates the tmp directory so that appendLog can create the file
     * inside it. Exceptions are only written to the platform log.
     */
    static String RSLogFilePath(Context context){

        if(logFilePath == null){
            try{

                // try to setup file path
                logFilePath = context.getExternalFilesDir(null) + "/tmp/run.txt";

                logFileDir = context.getExternalFilesDir(null) + "/tmp/";

                File folder = new File(logFileDir);

                if (!folder.isDirectory()) {
                    folder.mkdirs();
                }

            }catch (Exception e)
            {
                Log.d("RSLogFilePath exception", e.toString());
            }
        }

        return logFilePath;
    }

    public void RSSetupLogToFile(Context c)
    {
        // setup logs to file
        appContext = c;

        RSLogFilePath(appContext);
    }

    public static String RSLogFormatPrefix(RSLogLevel logLevel)
    {
        // For Error this gives "[ERROR] ", which RSLogv puts in front of the format string before
        // formatting.
        return "[" + RSStringFromLogLevel(logLevel) + "] ";
    }

    public void RSLogSetLevel(RSLogLevel logLevel){

        LogLevel = logLevel;

    }

    public void RSLogSetCallback(callbackInterface cbi){

        callback = cbi;

    }

    /**
     * Opens the file in append mode on every call and closes it again, so each message becomes one
     * line and nothing stays buffered between calls; I/O errors are printed and then ignored.
     */
    public static void appendLog(String text)
    {
        if (logFilePath == null)
        {
            return;
        }
        File logFile = new File(logFilePath);
        if (!logFile.exists())
        {
            try
            {
                logFile.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        try
        {
            //BufferedWriter for performance, true to set append to file flag
            try (BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true)))
            {
                buf.append(text);
                buf.newLine();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public static void RSLogv(RSLogLevel logLevel, String fmt, Object ... args){

        if(logLevel.value >= LogLevel.value){

            fmt = RSLogFormatPrefix(logLevel) + fmt;

            // The message text is used as a format string, so a literal % in it must be written as
            // %%, or String.format throws.
            appendLog(String.format(fmt, args));

            // The callback receives the prefixed format string and the raw arguments, not the
            // formatted text, so it has to format them itself if it needs the final message.
            if(callback != null){

                callback.logCompletion(logLevel, fmt, args);

            }
        }

    }

    public void RSLog(RSLogLevel logLevel, String fmt, Object ... args){

        RSLogv(logLevel, fmt, args);
    }


    public void RSLogInfo(String fmt, Object ... args){

        RSLogv(RSLogLevel.RSLogLevelInfo, fmt, args);
    }

    public void RSLogWarning(String fmt, Object ... args){

        RSLogv(RSLogLevel.RSLogLevelWarning, fmt, args);
    }

    public void RSLogError(String fmt, Object ... args){

        RSLogv(RSLogLevel.RSLogLevelError, fmt, args);
    }

    public void RSLogFatal(String fmt, Object ... args){

        RSLogv(RSLogLevel.RSLogLevelFatal, fmt, args);
    }
}
