/*
 * Manages the app-private offline store under filesDir, which is split into collections/, folders/
 * and temprory/ directories. getFileName names downloaded resources id_timestamp_name.ext, and
 * getScormFileName names packages name.ext. The get*StorageDir helpers create the directory and an
 * empty target file for a downloader to fill. The remove* helpers rebuild the same name, refuse
 * any path that resolves outside its directory, and delete recursively through deleteFile, so a
 * removal finds the file only when given the same id, update date, name and extension used at
 * download time.
 */
package com.ralnevan.acto.util.offline;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {

    /**
     * Deletes the temporary copy named by getFileName; returns false when the name resolves
     * outside temprory/ or the delete fails.
     */
    public static boolean removeTemproryAttachment(Context context, int q_id, int attachemtn_id, String updateDate,
                                                   String name, String extension) {
        String fileName = getFileName(attachemtn_id, updateDate, name, extension);
        File file = new File(getTemproryFilePath(context), fileName);
        if (!isInsideDirectory(new File(getTemproryFilePath(context)), file)) {
            return false;
        }
        return deleteFile(file);
    }

    /**
     * Same lookup in collections/; resource files sit directly in that directory, not under a
     * per-collection subdirectory.
     */
    public static boolean removeCollectionResource(Context context, int collection_id, int attachemtn_id, String updateDate,
                                                   String name, String extension) {
        String fileName = getFileName(attachemtn_id, updateDate, name, extension);
        File file = new File(getCollectionFilePath(context), fileName);
        if (!isInsideDirectory(new File(getCollectionFilePath(context)), file)) {
            return false;
        }
        return deleteFile(file);
    }

    /**
     * Takes a ready-made name, such as one from getScormFileName; a name like ../x is rejected
     * before anything is deleted.
     */
    public static boolean removeCollectionZipPackage(Context context, String fileName) {
        File file = new File(getCollectionFilePath(context), fileName);
        if (!isInsideDirectory(new File(getCollectionFilePath(context)), file)) {
            return false;
        }
        return deleteFile(file);
    }
    public static boolean removeFolderZipPackage(Context context, String fileName) {
        File file = new File(getFolderFilePath(context), fileName);
        if (!isInsideDirectory(new File(getFolderFilePath(context)), file)) {
            return false;
        }
        return deleteFile(file);
    }

    /**
     * getTempFilePath resolves to the same temprory/ directory as getTemproryFilePath.
     */
    public static boolean removeTempResource(Context context, int attachemtn_id, String updateDate, String name, String extension) {

        String fileName = getFileName(attachemtn_id, updateDate, name, extension);
        File file = new File(getTempFilePath(context), fileName);
        if (!isInsideDirectory(new File(getTempFilePath(context)), file)) {
            return false;
        }
        return deleteFile(file);
    }

    /**
     * Deletes the whole collections/ directory, not just its contents; the next storage call
     * recreates it.
     */
    public static boolean removeAllCollections(Context context) {
        String filePath = getCollectionFilePath(context);
        File file = new File(filePath);
        return deleteFile(file);
    }
    public static boolean removeFolderResource(Context context, int folderId, int attachemtn_id, String updateDate, String name, String extension) {
        String fileName = getFileName(attachemtn_id, updateDate, name, extension);
        File file = new File(getFolderFilePath(context), fileName);
        if (!isInsideDirectory(new File(getFolderFilePath(context)), file)) {
            return false;
        }
        return deleteFile(file);
    }
    public static boolean removeAllFolder(Context context) {
        String filePath = getFolderFilePath(context);
        File file = new File(filePath);
        return deleteFile(file);
    }
    /**
     * Removes folders/<folderId> recursively; resource files stored directly in folders/ are
     * untouched.
     */
    public static boolean removeFolder(Context context, int folderId) {
        File file = new File(getFolderFilePath(context), String.valueOf(folderId));
        return deleteFile(file);
    }

    /**
     * Deletes children depth first, then the entry itself, and returns the result of that last
     * delete; a directory with any child left fails to delete, so a child's failure still shows. A
     * null file counts as deleted, and a missing path gives false from File.delete.
     */
    public static boolean deleteFile(File file) {
        boolean deleted = true;

        if (file != null) {
            if (file.isDirectory()) {
                String[] chidren = file.list();
                for (int i = 0; i < chidren.length; i++) {
                    deleted = deleteFile(new File(file, chidren[i])) && deleted;
                }
                deleted = file.delete();
            } else {
                deleted = file.delete();
            }
        }
        return deleted;
    }

    /**
     * Copies the content behind uri into dest (created or overwritten) in 1 KiB chunks. Errors
     * while opening or copying are printed and passed on as an IOException; both streams are
     * closed either way.
     */
    public static void copyFileStream(File dest, Uri uri, Context context) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            os = new FileOutputStream(dest);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        } finally {
            try {
                if (is != null) is.close();
            } finally {
                if (os != null) os.close();
            }
        }
    }

    /**
     * Parses text in yyyy-MM-dd HH:mm:ss in the device's default time zone and returns epoch
     * milliseconds as a string; text that does not parse gives an empty string, which leaves the
     * timestamp part of a file name blank.
     */
    public static String getTimeStampFromTime(String date) {
        String datInMillis = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date mDate = null;
        try {
            mDate = sdf.parse(date);
            long timeInMilliseconds = mDate.getTime();
            System.out.println("Date in milli :: " + timeInMilliseconds);
            datInMillis = String.valueOf(timeInMilliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return datInMillis;
    }

    /**
     * Returns folders/<fileName>, creating the directory and an empty file when missing. Null
     * means the name resolves outside folders/ or the path is not a directory; if file creation
     * fails, the File is still returned.
     */
    public static File getFolderStorageDir(String folderId, String fileName, Context context) {
        File internalStorageDir = new File(context.getFilesDir(), "folders");
        if (!internalStorageDir.exists()) {
            internalStorageDir.mkdirs();
        }
        File folderDirectory = new File(getFolderFilePath(context));
        if (!folderDirectory.exists()) {
            folderDirectory.mkdirs();
        }
        if (folderDirectory.isDirectory()) {
            File file = new File(folderDirectory.getAbsolutePath(), fileName);
            if (!isInsideDirectory(folderDirectory, file)) {
                return null;
            }
            if (file.exists()) {
                return file;
            } else {
                try {
                    file.createNewFile();
                    return file;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return file;
            }
        } else {
            return null;
        }
    }

    /**
     * Same as getFolderStorageDir but under collections/.
     */
    public static File getCollectionsStorageDir(String collectionId, String fileName, Context context) {
        File internalStorageDir = new File(context.getFilesDir(), "collections");
        if (!internalStorageDir.exists()) {
            internalStorageDir.mkdirs();
        }
        File collectionDirectory = new File(getCollectionFilePath(context));
        if (!collectionDirectory.exists()) {
            collectionDirectory.mkdirs();
        }
        if (collectionDirectory.isDirectory()) {
            File file = new File(collectionDirectory.getAbsolutePath(), fileName);
            if (!isInsideDirectory(collectionDirectory, file)) {
                return null;
            }
            if (file.exists()) {
                return file;
            } else {
                try {
                    file.createNewFile();
                    return file;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return file;
            }
        } else {
            return null;
        }
    }



    /**
     * Same pattern under temprory/; DownloadWorker uses it when neither a collection nor a folder
     * id is given.
     */
    public static File getTemproryStorageDir(String fileName, Context context) {
        File internalStorageDir = new File(context.getFilesDir(), "temprory");
        if (!internalStorageDir.exists()) {
            internalStorageDir.mkdirs();
        }
        File temproryDirectory = new File(getTemproryFilePath(context));
        if (!temproryDirectory.exists()) {
            temproryDirectory.mkdirs();
        }
        if (temproryDirectory.isDirectory()) {
            File file = new File(temproryDirectory.getAbsolutePath(), fileName);
            if (!isInsideDirectory(temproryDirectory, file)) {
                return null;
            }
            if (file.exists()) {
                return file;
            } else {
                try {
                    file.createNewFile();
                    return file;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return file;
            }
        } else {
            return null;
        }
    }
    /**
     * True when collections/ is empty or missing, because listFiles returns null for a path that
     * is not a directory.
     */
    public static boolean checkCollectionStorage(Context context){
        File file=new File(getCollectionFilePath(context));
        File[] files=file.listFiles();
        if (files!=null && files.length >0){
            return false;
        }
        else {
            return true;
        }
    }
    /**
     * Same test for folders/.
     */
    public static boolean checkFolderStorage(Context context){
        File file=new File(getFolderFilePath(context));
        File[] files=file.listFiles();
        if (files!=null && files.length >0){
            return false;
        }
        else {
            return true;
        }
    }
    /**
     * Paths end with a slash, so callers can append a name or pass them as the parent to new File.
     */
    public static String getTemproryFilePath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/temprory/";
    }

    public static String getCollectionFilePath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/collections/";
    }

    public static String getFolderFilePath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/folders/";
    }

    public static String getTempFilePath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/temprory/";
    }

    /**
     * Example: id 7, name doc, extension pdf and an unparsable date give 7__doc.pdf; a parsable
     * date puts its epoch milliseconds between the two underscores.
     */
    public static String getFileName(int attachmentId, String updatedDate, String name, String extension) {
        return attachmentId + "_" + getTimeStampFromTime(updatedDate) + "_" + name + "." + extension;
    }

    public static String getScormFileName(String name, String extension) {
        return name + "." + extension;
    }

    /**
     * Canonical paths resolve .. and symbolic links. Appending the separator means
     * files/collections2/x is not taken as inside files/collections, and the directory itself does
     * not count as inside. A path that cannot be resolved is treated as outside.
     */
    private static boolean isInsideDirectory(File directory, File file) {
        try {
            String base = directory.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }


}
