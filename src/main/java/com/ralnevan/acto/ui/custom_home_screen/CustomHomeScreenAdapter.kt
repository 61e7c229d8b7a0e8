/*
 * Shows a list of CustomHomeScreenButton models in a RecyclerView, one styled cell per button.
 * onCreateViewHolder inflates the item layout, onBindViewHolder takes the button at the given
 * position, and bindViews applies its colors, label and shape drawable. A tap passes the button to
 * the CustomInterface given to the constructor, through deployContent. A null list counts as an
 * empty one.
 */
package com.ralnevan.acto.ui.custom_home_screen

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnevan.acto.R
import com.ralnevan.acto.data.models.CustomHomeScreenButton
import com.ralnevan.acto.databinding.ItemCustomHomeScreenBinding
import com.google.android.material.shape.MaterialShapeDrawable

class CustomHomeScreenAdapter(
    private val mainView: CustomInterface,
    private val homeScreenButtons: List<CustomHomeScreenButton>?
) :
    RecyclerView.Adapter<CustomHomeScreenAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created once per holder and reused each time the holder is bound to
         * another button.
         */
        val binding = ItemCustomHomeScreenBinding.bind(itemView)

        @SuppressLint("ClickableViewAccessibility")
        fun bindViews(customHomeScreenButton: CustomHomeScreenButton) {
            // Only 7-character values such as "#1A2B3C" are parsed and anything else becomes gray,
            // or white for the text so that it shows on the gray. A null color also falls back.
            binding.txtMenuName.setBackgroundColor(
                if (customHomeScreenButton.backgorundColor?.isNotBlank() == true && customHomeScreenButton.backgorundColor?.trim()?.length == 7) try {
                    // A 7-character value such as "#GGGGGG" passes the length check, but
                    // parseColor throws IllegalArgumentException, so the catch turns it gray.
                    Color.parseColor(customHomeScreenButton.backgorundColor.orEmpty().trim())
                } catch (e: IllegalArgumentException) { Color.GRAY } else Color.GRAY
            )
            binding.txtMenuName.setTextColor(
                if (customHomeScreenButton.textColor?.isNotBlank() == true && customHomeScreenButton.textColor?.trim()?.length == 7)
                    try { Color.parseColor(customHomeScreenButton.textColor.orEmpty().trim()) } catch (e: IllegalArgumentException) { Color.WHITE }
                else Color.WHITE
            )
            // A blank or null label falls back to the string resource.
            binding.txtMenuName.text =
                if (customHomeScreenButton.label?.isNotBlank() == true) customHomeScreenButton.label.toString()
                else binding.txtMenuName.context.getString(R.string.custom_button)
            // The listener is set again on every bind, so a recycled view passes along the button
            // it currently shows.
            binding.txtMenuName.setOnClickListener {
                mainView.deployContent(customHomeScreenButton)
            }

            MaterialShapeDrawable()
                .setStrokeWidth(binding.layoutCustomItem!!.resources.getDimension(R.dimen.padding))

            // 1 = square, 2 = round, 3 = hive
            binding.layoutCustomItem!!.setBackgroundResource(
                when(customHomeScreenButton.buttonTypeId){
                    // Any id outside 1 to 3, including null, falls to the square drawable in the
                    // else branch.
                    1 -> R.drawable.bg_custom_square
                    2 -> R.drawable.bg_custom_round
                    3 -> R.drawable.bg_custom_hive
                    else -> R.drawable.bg_custom_square
                }
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemCustomHomeScreenBinding =
            ItemCustomHomeScreenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This runs only when getItemCount returned a positive count, which requires a non-null
        // list.
        val customHomeScreenButton: CustomHomeScreenButton = homeScreenButtons!![position]
        holder.bindViews(customHomeScreenButton)
    }

    override fun getItemCount(): Int {
        // With a null list the count is 0, so the RecyclerView never asks to bind a position.
        return homeScreenButtons?.size ?: 0
    }
}
