/*
 * Fills a RecyclerView with a list of groups, each drawn as a label that shows the group name on a
 * tinted background. The adapter reads a name and color for each position and hands them to the
 * ViewHolder. The ViewHolder recolors the first layer of the label's layered background, using the
 * group's color or the theme color when the helper reports the color as null.
 */
package com.ralnevan.acto.ui.setting

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.data.models.Group
import com.ralnevan.acto.databinding.ItemProfileGroupBinding
import com.ralnevan.acto.util.common.StringDataHelper

/**
 * The list is kept by reference, so changes the caller makes to it appear only after the adapter
 * is notified.
 */
class AdapterGroup(private val mGroup: ArrayList<Group>) :
    RecyclerView.Adapter<AdapterGroup.ViewHolder>() {

    override fun getItemCount(): Int {
        return mGroup.size
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val grpname: String = mGroup[i].name
        val color: String = mGroup[i].color
        holder.bindViews(grpname, color)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val binding: ItemProfileGroupBinding = ItemProfileGroupBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )

        // The holder builds its own binding again from this root view.
        return ViewHolder(binding.root)
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val binding: ItemProfileGroupBinding = ItemProfileGroupBinding.bind(itemView)


        fun bindViews(groupName: String, color: String) {
            val background: Drawable = binding.fpGroupName.getBackground()
            // mutate gives this view its own drawable state, so tinting it does not recolor other
            // labels that share the same background resource.
            val layerDrawable: LayerDrawable = background.mutate() as LayerDrawable
            if (!StringDataHelper.isNull(color)) {
                val gradientDrawable: GradientDrawable =
                    layerDrawable.getDrawable(0) as GradientDrawable
                // parseColor accepts strings such as "#FF8800" and throws IllegalArgumentException
                // on text it cannot read.
                gradientDrawable.setColor(Color.parseColor(color))
                binding.fpGroupName.setTextColor(Color.WHITE)
            } else {
                val gradientDrawable: GradientDrawable =
                    layerDrawable.getDrawable(0) as GradientDrawable
                // The theme-color branch leaves the text color as it is.
                gradientDrawable.setColor(UserManagement.getThemeColor(binding.fpGroupName.getContext()))

            }
            binding.fpGroupName.setText(groupName)
        }

    }

}
