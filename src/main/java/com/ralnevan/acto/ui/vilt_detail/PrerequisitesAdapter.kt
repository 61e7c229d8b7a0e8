/*
 * Shows a RecyclerView list of mixed items, where each entry is either a CategoryNode or an
 * ActionPack and is bound by type in the holder. Each row gets an icon, a thumbnail loaded with
 * Glide, an underlined title and a completion indicator. Tapping a category resolves a node
 * through Category_Helper and opens MyActionPackFragment through viltDetailFragment, clearing the
 * back stack. Tapping an action pack calls the flow listener's openOverview with the pack ID and
 * the ID of a download record that was looked up when the row was bound.
 */
package com.ralnevan.acto.ui.vilt_detail

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralnevan.acto.R
import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.models.ActionPack
import com.ralnevan.acto.data.models.CategoryNode
import com.ralnevan.acto.data.models.Category_Helper
import com.ralnevan.acto.data.models.UserActionPackDownload_Helper
import com.ralnevan.acto.databinding.ItemPrerequisitesBinding
import com.ralnevan.acto.ui.action_pack.MyActionPackFragment
import com.ralnevan.acto.ui.main.ActoInterface
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.util.ArrayList

/**
 * A null list is allowed and is treated as empty, both when counting rows and when binding.
 */
class PrerequisitesAdapter (
    private val list: ArrayList<Any>?,
    private val mListener: ActoInterface.ActionPackFlowListener,
    private val viltDetailFragment: ViltDetailFragment,
    private val isPullThrough:Boolean,
    private val timeToLive:String
    ): RecyclerView.Adapter<PrerequisitesAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemPrerequisitesBinding = ItemPrerequisitesBinding.bind(itemView)

        /**
         * The item arrives untyped and is dispatched with is-checks. An item of any other type
         * leaves the holder's views and click listener as they were from its last binding.
         */
        fun bindViews(item: Any, mListener: ActoInterface.ActionPackFlowListener,viltDetailFragment: ViltDetailFragment,isPullThrough:Boolean,timeToLive:String) {

            // This stays null unless one of the two branches matches, in which case the title
            // update at the end is skipped.
            var itemTitle:SpannableString? = null

            if (item is CategoryNode) {
                itemTitle = SpannableString(item.categoryName)
                binding.itemIcon.setImageResource(R.drawable.svg_action_pack_icon)

                // With no URL the thumbnail is cleared, so a reused holder shows no earlier
                // image. RESOURCE caches only the decoded, resized result, not the source.
                if(item.fullImageUrl!=null && item.fullImageUrl.isNotEmpty()){
                    Glide.with(binding.root.context).load(item.fullImageUrl).fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(binding.itemThumbnail)
                } else {
                    Glide.with(binding.root.context).clear(binding.itemThumbnail)
                    binding.itemThumbnail.setImageDrawable(null)
                }

                // The indicator is set on every bind, so a recycled row never keeps another item's
                // state.
                itemCompleteIndicator(item.isCompleted)

                // The listener is replaced on each bind. The category ID is resolved first and the
                // node is then fetched by that ID, both at tap time and each against a freshly
                // opened database.
                binding.root.setOnClickListener {
                    val subNode =  Category_Helper.getCategoryNodeFromID(Category_Helper.getCategorID(item.categoryID,
                        BackendManager.getInstance().openDatabase()),BackendManager.getInstance().openDatabase())
                    val fragment =
                        MyActionPackFragment(
                            subNode
                        )
                    viltDetailFragment.openFragmentClearBackStack(fragment)
                }
            } else if (item is ActionPack) {
                itemTitle = SpannableString(item.actionPackName)
                binding.itemIcon.setImageResource(R.drawable.svg_action_pack_icon_outline)
                // No disk cache strategy is set here, so Glide's default applies, unlike the
                // category branch.
                if(item.myActionPacksImageUrl!=null && item.myActionPacksImageUrl.isNotEmpty()){
                    Glide.with(binding.root.context).load(item.myActionPacksImageUrl).fitCenter().into(binding.itemThumbnail)
                } else {
                    Glide.with(binding.root.context).clear(binding.itemThumbnail)
                    binding.itemThumbnail.setImageDrawable(null)
                }

                // This lookup runs at bind time, so the click lambda captures the record as it was
                // then. If no record exists, taps on the row do nothing.
                val uapd = UserActionPackDownload_Helper.getUAPDByActionPackID(item.actionPackID, BackendManager.getInstance().openDatabase())
                itemCompleteIndicator(item.isCompleted)

                binding.root.setOnClickListener {
                    if (uapd != null) {
                        mListener.openOverview(
                            item.actionPackID,
                            uapd.id
                        )
                    }
                }
            }

            // The underline spans the whole title, for example 0 to 6 for a six-character name,
            // with no span flags.
            itemTitle?.let {
                it.setSpan(
                    UnderlineSpan(), 0, it.length, 0
                )
                binding.itemTitle.text = it
            }
        }

        /**
         * GONE rather than INVISIBLE frees the indicator's space when the item is not complete.
         */
        private fun itemCompleteIndicator(isComplete:Boolean){
            if(isComplete)
                binding.itemIndicator.visibility = View.VISIBLE
            else
                binding.itemIndicator.visibility = View.GONE
        }
    }

    /**
     * The row is inflated without attaching it, because RecyclerView adds it to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPrerequisitesBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding.root)
    }

    /**
     * With a null list nothing is bound, but getItemCount is then 0, so this call does not happen.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list?.let {
            val item = it.get(position)
            holder.bindViews(item,mListener,viltDetailFragment,isPullThrough, timeToLive)
        }
    }

    override fun getItemCount(): Int {
        return list?.size?:0
    }
}
