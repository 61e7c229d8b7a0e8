/*
 * Binds a nullable list of VILT instructors into rows showing the first name, the last name and
 * either a loaded profile picture or initials built by ViltDetailFragment. The adapter only passes
 * the fragment and each instructor to the view holder, which decides per row between the image
 * loader and the initials text. A null list is shown as empty.
 */
package com.ralnevan.acto.ui.vilt_detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralnevan.acto.data.models.ViltInstructors
import com.ralnevan.acto.databinding.ItemInstructorBinding
import com.ralnevan.acto.util.view.image.loader.ImageLoader

/**
 * Lists the instructors of a VILT session with their picture,
 * or their initials when no picture is set.
 */

class InstructorsAdapter(private val viltDetailFragment: ViltDetailFragment,
                         private val listOfInstructors: List<ViltInstructors>?,

) :
    RecyclerView.Adapter<InstructorsAdapter.InstructorViewHolder>() {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructorViewHolder {
        val itemBinding: ItemInstructorBinding  = ItemInstructorBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return InstructorViewHolder(itemBinding.root)
    }

    override fun onBindViewHolder(
        holder: InstructorViewHolder,
        position: Int
    ) {
        // The !! holds because a null list makes getItemCount return 0, so no position is ever
        // bound.
        holder.bindViews(viltDetailFragment,listOfInstructors!![position])
    }

    override fun getItemCount(): Int {
        return listOfInstructors?.size ?: 0
    }

    class InstructorViewHolder(
        itemView: View,

    ) : RecyclerView.ViewHolder(itemView) {

        private val binding: ItemInstructorBinding = ItemInstructorBinding.bind(itemView)

        fun bindViews(viltDetailFragment: ViltDetailFragment,viltInstructors: ViltInstructors) {
            binding.instructorName.text = viltInstructors.firstName
            binding.instructorTitle.text = viltInstructors.lastName
            // With a picture URL, ImageLoader gets both the image view and the initials view;
            // without one, the initials view is made visible and filled from getInitials on "first
            // last", joined by one space.
            if (viltInstructors.profilePictureUrl != null) {
                ImageLoader.loadImageInto(viltInstructors.profilePictureUrl, binding.instructorImg, binding.instructorFromInitials)
            } else if (viltInstructors.profilePictureUrl == null) {
                binding.instructorFromInitials.visibility = View.VISIBLE
                binding.instructorFromInitials.text = viltDetailFragment.getInitials(viltInstructors.firstName+' '+ viltInstructors.lastName)
            } else {
                ImageLoader.loadImageInto(viltInstructors.profilePictureUrl, binding.instructorImg, binding.instructorFromInitials)
            }
        }

    }//class end
}//class end
