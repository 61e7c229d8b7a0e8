/*
 * Extracts a zip archive into a destination directory, streaming each entry through a fixed
 * buffer. unzip walks the entries in order, skips any whose resolved path falls outside the
 * destination, creates the directories it needs and hands each file entry to extractFile.
 * extractFile copies the current entry to disk. Both streams are closed in finally blocks, even
 * when an exception propagates.
 */
package com.ralnevan.acto.util.offline;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Unzip {

    /**
     * Affects only how many bytes each read copies, not the result.
     */
    private static final int BUFFER_SIZE = 4096; // Define the buffer size

    public static void unzip(String zipFilePath, String destDirectory) throws IOException {
        File destDir = new File(destDirectory);
        if (!destDir.exists()) {
            // mkdir creates only the final directory level.
            destDir.mkdir();
        }
        // The trailing separator makes the prefix test match whole directory names, so "/data/out"
        // does not also accept "/data/output/x".
        String destCanonicalPath = destDir.getCanonicalPath() + File.separator;

        ZipInputStream zipIn = new ZipInputStream(new FileInputStream(zipFilePath));
        try {
        ZipEntry entry = zipIn.getNextEntry();

        while (entry != null) {
            // The entry name is joined as stored: "img/a.png" becomes dest/img/a.png, while "../a"
            // resolves outside dest and is skipped.
            String filePath = destDirectory + File.separator + entry.getName();
            // Skip entries that would end up outside the destination directory
            if (!new File(filePath).getCanonicalPath().startsWith(destCanonicalPath)) {
                zipIn.closeEntry();
                entry = zipIn.getNextEntry();
                continue;
            }
            if (!entry.isDirectory()) {
                // If the entry is a file, extract it
                File file = new File(filePath);
                File parentDir = file.getParentFile();

                // Create directories if they don't exist
                if (!parentDir.exists()) {
                    // mkdirs because a file entry can come before its directory entry, or have
                    // none at all.
                    parentDir.mkdirs();
                }

                // An existing file at this path is overwritten.
                extractFile(zipIn, filePath);
            } else {
                // If the entry is a directory, create it
                File dir = new File(filePath);
                dir.mkdir();
            }
            zipIn.closeEntry();
            entry = zipIn.getNextEntry();
        }
        } finally {
            zipIn.close();
        }
    }

    private static void extractFile(ZipInputStream zipIn, String filePath) throws IOException {
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath));
        try {
        byte[] buffer = new byte[BUFFER_SIZE];
        int bytesRead;
        // read returns -1 at the end of the current entry, not the whole archive, so the loop
        // copies exactly one entry.
        while ((bytesRead = zipIn.read(buffer)) != -1) {
            bos.write(buffer, 0, bytesRead);
        }
        } finally {
            // Closing flushes the buffered bytes and the underlying file stream.
            bos.close();
        }
    }
}
