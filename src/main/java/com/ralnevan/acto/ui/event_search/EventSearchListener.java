/*
 * Callbacks that the event search adapters use to hand navigation to their host: fragments, video
 * and link fragments, share dialogs, the PDF viewer and template attachments.
 */
package com.ralnevan.acto.ui.event_search;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.Collection;
import com.ralnevan.acto.data.models.CollectionResource;

public interface EventSearchListener {
    void openPdfFullscreen(CollectionResource collectionResource);

    void openFragment(Fragment fragment);

    /**
     * EventPresentationAdapter sends both VideoFragment and YoutubePlayerFragment here rather than
     * through openFragment.
     */
    void openVideoFragment(Fragment fragment);

    void openLinkFragment(Fragment fragment);

    void openShareAttachmentOptionsOtherDialog(ActionContent actionContent);

    void openShareAttachmentOptionsEmailDialog(ActionContent actionContent);

    void openOverview(int actionPackId, int userActionPackDownloadId);

    void openTemplateAttachments(int actionContentTemId);

    void clickCollectionMenu(Collection collection, ImageView imgMenu);
}
