/*
 * Lists PDF attachments as inline previews in a RecyclerView, one row per ActionContent. Each row
 * loads the file from the external cache directory under the content's file name when it exists,
 * and otherwise streams the content URL. Tapping a preview posts a click count when tracking is
 * set, then asks the ActionDetailInterface host to open the attachment by content ID.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.ClickTrackingList;
import com.ralnevan.acto.databinding.ItemDetailAttachmentInlinePdfBinding;
import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.PDFViewCtrl;
import com.pdftron.pdf.utils.AppUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * getItemCount reads the size of the list passed in at construction, so changes to that list need
 * the adapter to be notified.
 */
public class AdapterAttachmentInLine extends RecyclerView.Adapter<AdapterAttachmentInLine.ViewHolder> {
    private ActionDetailInterface mActionDetailInterface;
    private ArrayList<ActionContent> actionContents;

    private ClickTrackingList clickTracking;
    /**
     * A single no-op load listener shared by all rows; keeping one instance lets each open remove
     * it before adding it again.
     */
    private final PDFViewCtrl.DocumentLoadListener documentLoadListener = () -> {
        // pdf is open now
    };
    /**
     * clickTracking may be null, which skips click posting; actionContents must not be null,
     * because getItemCount reads its size.
     */
    public AdapterAttachmentInLine(ActionDetailInterface mActionDetailInterface , ArrayList<ActionContent> actionContents, ClickTrackingList clickTracking) {
        this.mActionDetailInterface = mActionDetailInterface;
        this.actionContents = actionContents;
        this.clickTracking = clickTracking;
    }

    @Override
    public int getItemCount() {
        return actionContents.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindViews(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDetailAttachmentInlinePdfBinding binding = ItemDetailAttachmentInlinePdfBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ViewHolder(binding.getRoot());
    }

    public  class ViewHolder extends RecyclerView.ViewHolder {
        private ItemDetailAttachmentInlinePdfBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemDetailAttachmentInlinePdfBinding.bind(itemView);
        }

        private void bindViews(int position) {

            // The click handler keeps the position it was bound with. It sets the shared tracking
            // object's ID array to just this one content ID, replacing whatever it held.
            binding.pdfView.setOnClickListener(view -> {
                if (clickTracking != null) {
                    int contentID = actionContents.get(position).getContentID();
                    clickTracking.clickedContentID = new int[]{contentID};
                    BackendManager.getInstance().postClickCount(clickTracking).enqueue(new SimpleCallbackObject());
                }

                mActionDetailInterface.openAttachment(actionContents.get(position).getContentID());
            });

            //  lets open PDF File URL if the cache is not exist

            String fileCachePath = binding.pdfView.getContext().getExternalCacheDir().toString() + "/" + actionContents.get(position).getContentFileName();
            // A cached copy wins over the URL: a content whose file name is a.pdf is looked for as
            // that name inside the external cache directory.
            File fileCache = new File(fileCachePath);
            if (!fileCache.exists()) {
                // open the file view with URL
                openFileURL(actionContents.get(position).getContentUrl(), binding.pdfView);
            } else {
                openFileUri(fileCache, binding.pdfView);
            }

            Uri.parse(actionContents.get(position).getContentUrl());
            Uri.parse(fileCachePath);

        }
    }

    private void openFileUri(File file, PDFViewCtrl pdfViewCtrl) {
        try {
            AppUtils.setupPDFViewCtrl(pdfViewCtrl);

            pdfViewCtrl.openPDFUri(Uri.fromFile(file), null);
            // Removing before adding keeps the listener attached only once, even when a recycled
            // view is bound again.
            pdfViewCtrl.removeDocumentLoadListener(documentLoadListener);
            pdfViewCtrl.addDocumentLoadListener(documentLoadListener);
        } catch (PDFNetException | FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void openFileURL(String url, PDFViewCtrl pdfViewCtrl) {
        try {
            AppUtils.setupPDFViewCtrl(pdfViewCtrl);

            pdfViewCtrl.openUrlAsync(url, null, null, null);
            // Same remove-then-add as for cached files, so each view holds the listener at most
            // once.
            pdfViewCtrl.removeDocumentLoadListener(documentLoadListener);
            pdfViewCtrl.addDocumentLoadListener(documentLoadListener);
        } catch (PDFNetException e) {
            e.printStackTrace();
        }
    }
}
