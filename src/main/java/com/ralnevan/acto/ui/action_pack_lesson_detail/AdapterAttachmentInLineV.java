/*
 * Shows a horizontal list of attachments, one card per ActionContent, each with a position label,
 * a file-type icon and an inline preview. The preview comes from one of three routes: a
 * Glide-loaded thumbnail, an embedded PDF viewer, or a WebView pointed at an online document
 * viewer. Binding fills the icon, label, width, menu and click handlers, then picks the preview
 * route. onViewAttachedToWindow repeats only the PDF route, so PDF cards reload when they come
 * back on screen. Clicks post a click count through the shared ClickTrackingList and then hand the
 * item to ActionDetailInterface to open.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.ClickTrackingList;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.databinding.ItemDetailAttachmentBinding;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.offline.GlideImageCache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.utils.AppUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

public class AdapterAttachmentInLineV extends RecyclerView.Adapter<AdapterAttachmentInLineV.ViewHolder> {

    /**
     * Keeps the given list by reference, so later changes to that list show on the next bind;
     * isPortraitMode decides how wide each card is set in bindViews.
     */
    public AdapterAttachmentInLineV(Context context, SQLiteDatabase db, ActionDetailInterface actionDetailInterface, ActoInterface.ActionDetailMenuOption actionDetailMenuOption, ArrayList<ActionContent> actionContents, ClickTrackingList clickTracking ,boolean isPortraitMode) {
        this.context = context;
        this.db = db;
        this.actionDetailMenuOption = actionDetailMenuOption;
        this.mActionDetailInterface = actionDetailInterface;
        this.clickTracking = clickTracking;
        this.actionContents = actionContents;
        this.orientationType = isPortraitMode;

    }

    private SQLiteDatabase db;
    private ArrayList<ActionContent> actionContents;
    private ClickTrackingList clickTracking;

    private Context context;
    private ActionDetailInterface mActionDetailInterface;
    private ActoInterface.ActionDetailMenuOption actionDetailMenuOption;

    /**
     * True when the adapter was built in portrait mode; it controls the card width rules in
     * bindViews.
     */
    private boolean orientationType;


    /**
     * Swaps in a new list and redraws every card, since notifyDataSetChanged gives no per-item
     * change detail.
     */
    public void updateActionContents(ArrayList<ActionContent> actionContents) {
        this.actionContents = actionContents;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return actionContents.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bindViews(position);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Reloads the PDF preview for the holder's current adapter position each time its card is
        // attached.
        holder.viewAttachedToWindow(holder.getAdapterPosition());
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDetailAttachmentBinding binding = ItemDetailAttachmentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the position, so it changes when items move.
        return position;
    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position and never mixes previews between items.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemDetailAttachmentBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemDetailAttachmentBinding.bind(itemView);
        }


        @SuppressLint("SetJavaScriptEnabled")
        private void bindViews(int position) {
            String mime = "";
            int resIcon;
            final int contentID = actionContents.get(position).getContentID();
            final String fileName = actionContents.get(position).getContentFileName();

            // The label is the one-based position over the total, e.g. position 0 of 3 items shows
            // "1/3".
            binding.lbAttachmentCount.setText((AdapterAttachmentInLineV.this.getItemViewType(position)+1) + "/" + actionContents.size());
            binding.inlineFileName.setText(actionContents.get(position).getContentName());

            // In portrait, large and xlarge screens show cards a third of the screen wide and
            // others half. In landscape, only large and xlarge are set to half, and other sizes
            // keep the layout's own width. For example, a 1200 px portrait large screen gives 400
            // px.
            if (orientationType) {
                if (ActionDetailFragment.getDeviceSize(itemView.getContext()).equals("large") || ActionDetailFragment.getDeviceSize(itemView.getContext()).equals("xlarge")) {
                    binding.llItemDetailAttachementInline.getLayoutParams().width = ActionDetailFragment.getScreenWidth(context) / 3;
                } else {
                    binding.llItemDetailAttachementInline.getLayoutParams().width = ActionDetailFragment.getScreenWidth(context) / 2;
                }

            } else if (ActionDetailFragment.getDeviceSize(itemView.getContext()).equals("large")|| ActionDetailFragment.getDeviceSize(itemView.getContext()).equals("xlarge")) {
                binding.llItemDetailAttachementInline.getLayoutParams().width = ActionDetailFragment.getScreenWidth(context)/2;
            }


            if (!StringDataHelper.isNull(fileName)) {
                String fileType = "";
                // The extension is the text after the last dot, taken only when that dot is not
                // the first character, so "report.docx" gives "docx" while ".pdf" gives an empty
                // extension.
                int idx =  fileName.lastIndexOf('.');
                if (idx > 0) {
                fileType = fileName.substring(idx+1);
                }
                MimeTypeMap mime1 = MimeTypeMap.getSingleton();
                mime = mime1.getMimeTypeFromExtension(fileType);
            }
            //pick the file icon by mime type (pdf, doc, ppt, xls etc.)
            resIcon = R.drawable.svg_file;
            // Starts from the generic icon and replaces it only for the seven PDF, Word, Excel and
            // PowerPoint MIME types; any other or missing type keeps svg_file.
            if (!StringDataHelper.isNull(mime)) {

                if (mime.equals("application/pdf")) {
                    resIcon = R.drawable.svg_file_pdf;
                }
                if (mime.equals("application/msword")) {
                    resIcon = R.drawable.svg_file_doc;
                }
                if (mime.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document")) {
                    resIcon = R.drawable.svg_file_docx;
                }
                if (mime.equals("application/vnd.ms-excel")) {
                    resIcon = R.drawable.svg_file_xls;
                }
                if (mime.equals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")) {
                    resIcon = R.drawable.svg_file_xlsx;
                }
                if (mime.equals("application/vnd.ms-powerpoint")) {
                    resIcon = R.drawable.svg_file_ppt;
                }
                if (mime.equals("application/vnd.openxmlformats-officedocument.presentationml.presentation")) {
                    resIcon = R.drawable.svg_file_pptx;
                }
            }

            binding.inlineFileIcon.setImageResource(resIcon);

            // A card tap first reports the click, then opens PDFs fullscreen and other content by
            // its id.
            binding.llItemDetailAttachementInline.setOnClickListener(view -> {
                if (clickTracking!=null){
                    // The shared tracking object is overwritten with this single content id before
                    // each post. The request is queued and its result is not checked here.
                    clickTracking.clickedContentID = new int[]{contentID};
                    BackendManager.getInstance().postClickCount(clickTracking).enqueue(new SimpleCallbackObject());
                }
                if (actionContents.get(position).isPDF()) {
                    mActionDetailInterface.openPdfFullscreen(actionContents.get(position));
                } else {
                    mActionDetailInterface.openAttachment(actionContents.get(position).getContentID());
                }
            });
            // A tap on the inline PDF viewer always opens the fullscreen PDF, whatever the item
            // type.
            binding.inlinePdfViewer.setOnClickListener(view -> {
                if (clickTracking!=null){
                    clickTracking.clickedContentID = new int[]{contentID};
                    BackendManager.getInstance().postClickCount(clickTracking).enqueue(new SimpleCallbackObject());
                }
                mActionDetailInterface.openPdfFullscreen(actionContents.get(position));
            });

            // The menu is hidden only when sharing, downloading and bookmarking are all off.
            // INVISIBLE keeps its space in the layout, so the card does not shift.
            if(actionContents.get(position).getIsShareable() == 0 &&
                    actionContents.get(position).getIsDownloadable() == 0 &&
                    actionContents.get(position).getIsBookmarkable() == 0 )
            {
                binding.imgAttachmentMenu.setVisibility(View.INVISIBLE);
            } else {
                binding.imgAttachmentMenu.setVisibility(View.VISIBLE);
            }

            binding.imgAttachmentMenu.setOnClickListener(view -> {
                // The bookmark id is looked up at tap time, so it reflects bookmarks added after
                // the card was bound.
                int bookmarkID = FolderResources_Helper.bookmarkID(actionContents.get(position).getContentID(), db);
                actionDetailMenuOption.clickContentMenu(actionContents.get(position), bookmarkID, binding.imgAttachmentMenu);
            });

            // An item counts as a PDF if either flag says so, or if its display name contains
            // "PDF" or "pdf". A thumbnail URL that is null or the text "false" means there is no
            // thumbnail.
            if (actionContents.get(position).isPDF() || actionContents.get(position).isPDFCaptial() || actionContents.get(position).getContentName().contains("PDF") || actionContents.get(position).getContentName().contains("pdf")) {
                //set pdf thumbnail
                if (actionContents.get(position).getThumbnailUrl() != null && !actionContents.get(position).getThumbnailUrl().equals("false")) {
                    binding.inlineFileThumbnail.setVisibility(View.VISIBLE);
                    binding.inlineWebviewExcel.setVisibility(View.GONE);
                    binding.inlineWebview.setVisibility(View.GONE);
                    binding.inlinePdfLayout.setVisibility(View.GONE);
                    // Glide caches the decoded image on disk and shows a circular progress
                    // drawable until it loads.
                    Glide.with(binding.inlineFileThumbnail.getContext())
                            .load(actionContents.get(position).getThumbnailUrl())
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(GlideImageCache.showCircularProgressDrawable(binding.inlineFileThumbnail.getContext(), 2))
                            .into(binding.inlineFileThumbnail);
                } else {
                    // With no thumbnail, the document itself is streamed into the PDF viewer. The
                    // progress indicator is made visible here.
                    binding.inlineWebview.setVisibility(View.GONE);
                    binding.inlinePdfLayout.setVisibility(View.VISIBLE);


                    binding.inlinePdfViewer.setVisibility(View.VISIBLE);
                    binding.inlinePdfProgress.setVisibility(View.VISIBLE);
                    try {
                        // The viewer control is configured before opening the URL. A
                        // PDFNetException from either call is only printed, which leaves the
                        // viewer empty.
                        AppUtils.setupPDFViewCtrl(binding.inlinePdfViewer);
                        binding.inlinePdfViewer.openUrlAsync(actionContents.get(position).getContentUrl(), null, null, null);
                    } catch (PDFNetException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                //set thumbnail for doc, ppt, xls etc.
                if (actionContents.get(position).getThumbnailUrl() != null && !actionContents.get(position).getThumbnailUrl().equals("false")) {
                    binding.inlineFileThumbnail.setVisibility(View.VISIBLE);
                    binding.inlineWebviewExcel.setVisibility(View.GONE);
                    binding.inlineWebview.setVisibility(View.GONE);
                    binding.inlinePdfLayout.setVisibility(View.GONE);
                    Glide.with(binding.inlineFileThumbnail.getContext())
                            .load(actionContents.get(position).getThumbnailUrl())
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(GlideImageCache.showCircularProgressDrawable(binding.inlineFileThumbnail.getContext(), 2))
                            .into(binding.inlineFileThumbnail);
                } else
                {
                    // Both URLs start at a fixed page and stay there if building the viewer URL
                    // below fails.
                    String mURL = "http://www.google.ca";
                    String urlLive = "http://www.google.ca";
                    try {
                        // The content URL is percent-encoded so that it fits as the src query
                        // parameter of the embedded viewer. Any exception, such as a null URL,
                        // keeps the fallback.
                        urlLive = "https://view.officeapps.live.com/op/embed.aspx?embedded=true&src=" + URLEncoder.encode(actionContents.get(position).getContentUrl(), "utf-8");
                    } catch (Exception e) {}


                    String fileType1 = "";
                    String fileType2 = "";
                    try {
                        // These take the last five and four characters for the spreadsheet check.
                        // A name shorter than five characters, or a null name, throws here and
                        // leaves both empty. For example, "a.xls" gives "a.xls" and ".xls".
                        fileType1 = fileName.substring(fileName.length() - 5);
                        fileType2 = fileName.substring(fileName.length() - 4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // The match is case-sensitive, so ".XLSX" goes to the general office viewer
                    // branch instead.
                    if (fileType1.equals(".xlsx") || fileType2.equals(".xls")) {
                        //Load excel
                        binding.inlinePdfLayout.setVisibility(View.GONE);
                        binding.inlineWebview.setVisibility(View.GONE);
                        binding.inlineWebviewExcel.setVisibility(View.VISIBLE);
                        // Both WebView branches use the same settings. JavaScript is enabled for
                        // the viewer page, built-in zoom is on with its on-screen buttons hidden,
                        // and the page starts at 125 percent scale in a single-column layout.
                        WebSettings settings = binding.inlineWebviewExcel.getSettings();
                        settings.setAppCacheEnabled(true);
                        settings.setJavaScriptEnabled(true);
                        settings.setPluginState(WebSettings.PluginState.ON);
                        settings.setBuiltInZoomControls(true);
                        settings.setSupportZoom(true);
                        settings.setDisplayZoomControls(false);
                        settings.setLoadWithOverviewMode(false);
                        settings.setUseWideViewPort(false);
                        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        binding.inlineWebviewExcel.setInitialScale(125);
                        binding.inlineWebviewExcel.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                        binding.inlineWebviewExcel.loadUrl(urlLive);
                        // Setting a WebViewClient keeps link navigation inside this WebView
                        // instead of handing it to another app. Its onPageFinished does nothing.
                        binding.inlineWebviewExcel.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                            }
                        });

                    } else {
                        //load other file format using the online office viewer
                        try {
                            // Builds the same embedded viewer URL as above, into mURL, which this
                            // branch loads.
                            mURL = "https://view.officeapps.live.com/op/embed.aspx?embedded=true&src=" + URLEncoder.encode(actionContents.get(position).getContentUrl(), "utf-8");
                        } catch (Exception e) {}
                        binding.inlineWebview.setVisibility(View.VISIBLE);
                        binding.inlineWebviewExcel.setVisibility(View.GONE);
                        binding.inlinePdfLayout.setVisibility(View.GONE);
                        WebSettings settings = binding.inlineWebview.getSettings();
                        settings.setAppCacheEnabled(true);
                        settings.setJavaScriptEnabled(true);
                        settings.setPluginState(WebSettings.PluginState.ON);
                        settings.setBuiltInZoomControls(true);
                        settings.setSupportZoom(true);
                        settings.setDisplayZoomControls(false);
                        settings.setLoadWithOverviewMode(false);
                        settings.setUseWideViewPort(false);
                        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        binding.inlineWebview.setInitialScale(125);
                        binding.inlineWebview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                        binding.inlineWebview.loadUrl(mURL);
                        binding.inlineWebview.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                            }
                        });
                    }
                }
            }
            // Requests a garbage collection after each bind.
            System.gc();
        }

        /**
         * Repeats only the PDF branch of bindViews. Non-PDF cards are left as they were bound.
         */
        private void viewAttachedToWindow(int position) {
            if (actionContents.get(position).isPDF() || actionContents.get(position).isPDFCaptial() || actionContents.get(position).getContentName().contains("PDF") || actionContents.get(position).getContentName().contains("pdf")) {
                //set pdf thumbnail
                if (actionContents.get(position).getThumbnailUrl() != null && !actionContents.get(position).getThumbnailUrl().equals("false")) {
                    binding.inlineFileThumbnail.setVisibility(View.VISIBLE);
                    binding.inlineWebviewExcel.setVisibility(View.GONE);
                    binding.inlineWebview.setVisibility(View.GONE);
                    binding.inlinePdfLayout.setVisibility(View.GONE);
                    Glide.with(binding.inlineFileThumbnail.getContext())
                            .load(actionContents.get(position).getThumbnailUrl())
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(GlideImageCache.showCircularProgressDrawable(binding.inlineFileThumbnail.getContext(), 2))
                            .into(binding.inlineFileThumbnail);
                } else {
                    binding.inlineWebview.setVisibility(View.GONE);
                    binding.inlinePdfLayout.setVisibility(View.VISIBLE);


                    binding.inlinePdfViewer.setVisibility(View.VISIBLE);
                    binding.inlinePdfProgress.setVisibility(View.VISIBLE);
                    try {
                        AppUtils.setupPDFViewCtrl(binding.inlinePdfViewer);
                        binding.inlinePdfViewer.openUrlAsync(actionContents.get(position).getContentUrl(), null, null, null);
                    } catch (PDFNetException e) {
                        e.printStackTrace();
                    }
                }
            }
            System.gc();
        }
    }

}
