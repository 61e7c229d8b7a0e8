/*
 * Binds a nullable list of handout resources into rows showing a name, a Glide-loaded thumbnail
 * and a file-type icon picked from the file name's extension. Each row's tap goes back to the
 * owning ViltDetailFragment, which supplies the MIME check, the online check and the navigation
 * used to open a PDF or another attachment full screen. A null list is shown as empty.
 */
package com.ralnevan.acto.ui.vilt_detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap

import androidx.recyclerview.widget.RecyclerView

import com.ralnevan.acto.R
import com.ralnevan.acto.data.models.CollectionResource
import com.ralnevan.acto.databinding.ItemHandoutsBinding
import com.ralnevan.acto.ui.action_pack_lesson_detail.AttachmentFullScreenFragment
import com.ralnevan.acto.ui.action_pack_lesson_detail.PdfFullscreenFragment
import com.ralnevan.acto.util.common.StringDataHelper
import com.bumptech.glide.Glide

/**
 * Lists the handouts of a VILT session with a file-type icon;
 * tapping a handout opens it full screen.
 */

class HandoutsAdapter(
    private val actionContentTemplates: List<CollectionResource>?,
    private val viltDetailFragment: ViltDetailFragment
) :
    RecyclerView.Adapter<HandoutsAdapter.HandoutsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HandoutsViewHolder {
        val itemBinding: ItemHandoutsBinding = ItemHandoutsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return HandoutsViewHolder(itemBinding.root)
    }

    override fun onBindViewHolder(
        holder: HandoutsViewHolder,
        position: Int
    ) {
        // The !! holds because a null list makes getItemCount return 0, so RecyclerView never asks
        // to bind a position.
        holder.bindViews(actionContentTemplates!![position], viltDetailFragment)

    }

    override fun getItemCount(): Int {
        return actionContentTemplates?.size ?: 0
    }

    class HandoutsViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Binds to the root inflated in onCreateViewHolder, so child views are looked up once per
         * holder rather than on every bind.
         */
        private val binding: ItemHandoutsBinding = ItemHandoutsBinding.bind(itemView)

        // MIME type for an extension, or the extension itself when the type is unknown.
        private fun mimeOf(extension: String): String =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: extension

        fun bindViews(collectionResource: CollectionResource, viltDetailFragment: ViltDetailFragment) {
            binding.handoutsTitle.text = collectionResource.contentName

            // fitCenter scales the thumbnail to fit inside the view while keeping its aspect
            // ratio.
            Glide.with(binding.handoutsThumbnail.context)
                .load(collectionResource.thumbnailUrl)
                .fitCenter()
                .into(binding.handoutsThumbnail)

            val fileName = collectionResource.contentFileName
            // Stays "" for a null file name, and getMimeTypeFromExtension can also return null;
            // neither value matches a branch of the icon choice below, so both show the default
            // icon.
            var mimeType: String? = ""
            if (!StringDataHelper.isNull(fileName)) {
                // Only a dot after the first character yields an extension: "notes.pdf" has its
                // last dot at index 5, giving "pdf", while ".pdf" (dot at 0) or "notes" gives "".
                val extension =
                    if (fileName.lastIndexOf('.') > 0) fileName.substring(fileName.lastIndexOf('.') + 1) else ""
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            }

            binding.inPictureLayout.setOnClickListener {
                // Only resources with contentTypeID 1 react to a tap; the type is looked up again
                // through the fragment rather than taken from mimeType above.
                if (collectionResource.contentTypeID ==1) {
                    val fileType: String? = viltDetailFragment.getFileMimeType(collectionResource.contentFileName)
                    if (!StringDataHelper.isNull(fileType)) {
                        // Both spellings of the PDF type open the PDF viewer, and any other
                        // non-null type opens the attachment screen with 2. While offline, neither
                        // screen opens.
                        if ((fileType == "application/pdf")||(fileType == "application/PDF")) {
                            if (viltDetailFragment.isOnline()) {
                                viltDetailFragment.openFragment(
                                    PdfFullscreenFragment.getInstance(
                                        collectionResource
                                    )
                                )
                            }
                        } else {
                            if (viltDetailFragment.isOnline()) {
                                viltDetailFragment.openFragment(
                                    AttachmentFullScreenFragment.getInstance(
                                        collectionResource,
                                        2
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // Branches are tried in order and the first match wins. The image and video cases go
            // through mimeOf, so a branch whose extension has no known type compares mimeType
            // against the extension text itself.
            binding.handoutsFileIcon.setImageResource(
                when (mimeType) {
                    "application/pdf" -> {
                        R.drawable.svg_file_pdf_new
                    }
                    "application/msword" -> {
                        R.drawable.svg_file_doc_new
                    }
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> {
                        R.drawable.svg_file_docx
                    }
                    "application/vnd.ms-powerpoint" -> {
                        R.drawable.svg_file_ppt_new
                    }
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> {
                        R.drawable.svg_file_pptx
                    }
                    "application/vnd.ms-excel" -> {
                        R.drawable.svg_file_xls_new
                    }
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> {
                        R.drawable.svg_file_xlsx
                    }
                    mimeOf("jpg") -> {
                        R.drawable.svg_image
                    }
                    mimeOf("jpeg") -> {
                        R.drawable.svg_image
                    }
                    mimeOf("gif") -> {
                        R.drawable.svg_image
                    }
                    mimeOf("png") -> {
                        R.drawable.svg_image
                    }
                    mimeOf("mp4") -> {
                        R.drawable.svg_videos
                    }
                    mimeOf("mov") -> {
                        R.drawable.svg_videos
                    }
                    mimeOf("avi") -> {
                        R.drawable.svg_videos
                    }
                    mimeOf("wmv") -> {
                        R.drawable.svg_videos
                    }
                    mimeOf("flv") -> {
                        R.drawable.svg_videos
                    }
                    else -> {
                        // Unmatched types, including "" and null, get the PDF icon.
                        R.drawable.svg_file_pdf_new
                    }
                }
            )
        }//fun end

    }//class end
}//class end
