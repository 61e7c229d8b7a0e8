/*
 * Declares the callbacks that lesson-detail views and adapters use to hand work back to their
 * host. These cover opening fragments and full-screen PDFs, downloading, opening and sharing
 * attachments, showing warnings, and reading or changing bookmarks. The implementor supplies all
 * behaviour; AdapterAttachmentInLine, for example, calls openAttachment with a row's content ID
 * when its inline PDF is tapped.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ralnevan.acto.data.models.ActionContent;

import java.io.File;

public interface ActionDetailInterface {

    void downloadAttachment(String downloadUrl, String filename, int contentId);

    void openFragment(Fragment fragment);

    void openLinkFragment(Fragment fragment);
    void openVideoFragment(Fragment fragment);
    void openPdfFullscreen(ActionContent mActionContent);

    void showWarningMessage(String warningMessage);
    void openAttachment(int contentID);
    void openAndroidShareDialog(File file);

    void fetchAllUserBookmarks();
    void pachBookMark(int actionPackDownloadGroupID, int actionPackID, int bookmarkStatus);
    void openShareAttachmentFragment(ActionContent actionPackContent);
    void openShareAttachmentOptionsDialog(ActionContent actionPackContent);
    void openShareAttachmentOptionsEmailDialog(ActionContent actionPackContent);
    void openShareAttachmentOptionsOtherDialog(ActionContent actionPackContent);

    void openShareAttachmentOptionsEmailDialogPopup(ActionContent actionPackContent, ImageView buttonViewCommonOverlay, String fileName);
    void openShareVideoOptionsEmailDialogPopup(ActionContent actionPackContent, ImageView buttonViewCommonOverlay, String fileName);
    void openShareMultiAttachmentOptionsEmailDialog(ActionContent actionPackContent, String fileName);

}
