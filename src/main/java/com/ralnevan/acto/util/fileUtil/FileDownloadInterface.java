/*
 * Callbacks a download uses to report percentage progress, the finished file, or failure.
 */
package com.ralnevan.acto.util.fileUtil;

import java.io.File;

public interface FileDownloadInterface {

    void updateProgress(int progress);

    void downloadCompleted(File file);

    void downloadError();

}
