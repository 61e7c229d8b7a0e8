package com.ralnevan.acto.util.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text, date, JSON and file-path helpers shared by the screens.
 */
public class StringDataHelper {

    /** The server's date format; its dates are in GMT. */
    private static final String SERVER_DATE = "yyyy-MM-dd HH:mm:ss";

    private static final Pattern YOUTUBE_ID =
            Pattern.compile("(?:youtu\\.be/|[?&]v=|/embed/|/v/|/shorts/)([\\w-]{11})");

    /**
     * True for null, for a blank text or the text "null", and for an empty array.
     */
    public static boolean isNull(Object value) {
        if (value == null) return true;
        if (value instanceof CharSequence) {
            String text = value.toString().trim();
            return text.isEmpty() || text.equals("null");
        }
        return value.getClass().isArray() && Array.getLength(value) == 0;
    }

    /**
     * Reads a list such as "[5, 39]" (Arrays.toString of an int[]); null or "" give an empty
     * array, and items that are not numbers are skipped.
     */
    public static int[] String2IntArray(String text) {
        if (isNull(text)) return new int[0];
        String[] items = text.replace("[", "").replace("]", "").split(",");
        int[] values = new int[items.length];
        int count = 0;
        for (String item : items) {
            try {
                values[count] = Integer.parseInt(item.trim());
                count++;
            } catch (NumberFormatException ignored) {
            }
        }
        int[] result = new int[count];
        System.arraycopy(values, 0, result, 0, count);
        return result;
    }

    /**
     * A server date as a chart label, "2024-01-15" → "Jan-15". Text that is not a date is kept.
     */
    public static String transformDateForChart(String date) {
        try {
            return new SimpleDateFormat("MMM-dd").format(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /** A due date as "Mon, Jan 15, 2024" in the device's zone; "" when it does not parse. */
    public static String getActionPackDueDate(String dueDate) {
        return formatServerDate(dueDate, "EEE, LLL d, yyyy");
    }

    /** A coaching due or create date as "Jan 15, 2024"; "" for null or a date that does not parse. */
    public static String getACoachingNotificationDueDate(String date) {
        return formatServerDate(date, "MMM d, yyyy");
    }

    /** A date with its time, "Jan 15, 2024 3:05 PM"; "" when it does not parse. */
    public static String getFormattedDate(String date) throws ParseException {
        return formatServerDate(date, "MMM d, yyyy h:mm a");
    }

    private static String formatServerDate(String date, String pattern) {
        if (isNull(date)) return "";
        SimpleDateFormat server = new SimpleDateFormat(SERVER_DATE);
        server.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date parsed = server.parse(date);
            return new SimpleDateFormat(pattern).format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The 11-character video id of a YouTube link (watch, youtu.be, embed or shorts form); text
     * that holds no such link is returned as it is, so an id stays an id.
     */
    public static String getIDFromYouTubeURL(String url) {
        if (url == null) return "";
        Matcher matcher = YOUTUBE_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : url.trim();
    }

    /** The thumbnail picture of a YouTube video, from its id or its link. */
    public static String getThumbnailFromID(String id) {
        return "https://img.youtube.com/vi/" + getIDFromYouTubeURL(id) + "/0.jpg";
    }

    /**
     * A list such as ["a","b"] or an object such as {"0":"a","1":"b"} as a map from position to
     * text, in position order. Null or text that is not JSON gives an empty map.
     */
    public static Map<Integer, String> mapFromSimpleJSON(String json) {
        Map<Integer, String> map = new TreeMap<>();
        for (Map.Entry<Integer, Object> entry : readSimpleJSON(json).entrySet()) {
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return map;
    }

    /**
     * As mapFromSimpleJSON, with number values, e.g. the checklist status {"0":1,"1":0}. Null or
     * empty text gives null (no status yet); values that are not numbers are skipped.
     */
    public static Map<Integer, Integer> mapIntFromSimpleJSON(String json) {
        if (isNull(json)) return null;
        Map<Integer, Integer> map = new TreeMap<>();
        for (Map.Entry<Integer, Object> entry : readSimpleJSON(json).entrySet()) {
            try {
                map.put(entry.getKey(), Integer.parseInt(String.valueOf(entry.getValue()).trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return map;
    }

    private static Map<Integer, Object> readSimpleJSON(String json) {
        Map<Integer, Object> map = new TreeMap<>();
        if (isNull(json)) return map;
        try {
            String text = json.trim();
            if (text.startsWith("[")) {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) map.put(i, array.get(i));
            } else {
                JSONObject object = new JSONObject(text);
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(Integer.parseInt(key.trim()), object.get(key));
                }
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * A new, empty JPEG file in the pictures folder, for the camera to write into.
     */
    public static File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            throw new IOException("Cannot create " + storageDir);
        }
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
    }

    /** Asks the media scanner to add the file to the gallery. */
    public static void addPhotoToGallery(File file, Context context) {
        if (file == null) return;
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(mediaScanIntent);
    }

    /** The file path of a picked picture; the Uri's own path when the media store has none. */
    public static String getRealPathFromURI(Context context, Uri uri) {
        String path = getPath(context, uri);
        return path != null ? path : uri.getPath();
    }

    /** The file path of a picked video; the Uri's own path when the media store has none. */
    public static String getVideoRealPathFromURI(Context context, Uri uri) {
        return getRealPathFromURI(context, uri);
    }

    /**
     * The file path behind a file:// or media content:// Uri, or null when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) return cursor.getString(index);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
