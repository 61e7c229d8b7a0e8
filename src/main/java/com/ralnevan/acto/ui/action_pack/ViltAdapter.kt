/*
 * Shows a list of ViltSession items as cards, one per RecyclerView row, with a Join button. For
 * each row it fills in the name, the instructors' first names, an image and the schedule, and
 * hands the date and time formatting to MyActionPackFragment.configDateAndTimeForVILT. Meeting
 * flags are read from a JSON string of permissions. Both a tap on the card and a tap on Join go
 * out through ViltFlowListener. setViltFlowListener must be called before the first row is bound,
 * because binding requires the listener.
 */
package com.ralnevan.acto.ui.action_pack

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralnevan.acto.R
import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.data.models.ViltSession
import com.ralnevan.acto.databinding.ItemViltBinding
import com.bumptech.glide.Glide
import org.json.JSONException
import org.json.JSONObject

/**
 * A null session list is treated as empty, so the adapter shows zero rows.
 */
class ViltAdapter(
    private val myActionPackFragment: MyActionPackFragment,
    private val listOfViltSessions: List<ViltSession>?
) :
    RecyclerView.Adapter<ViltAdapter.ViltViewHolder>() {
    /**
     * Stays null until setViltFlowListener is called; onBindViewHolder dereferences it with !!.
     */
    private var listener: ViltFlowListener? = null

    fun setViltFlowListener(mListener: ViltFlowListener) {
        listener = mListener
    }

    class ViltViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemViltBinding = ItemViltBinding.bind(itemView)

        fun bindViews(
            myActionPackFragment: MyActionPackFragment,
            viltSession: ViltSession,
            viltFlowListener: ViltFlowListener
        ) {
            // Falls back to the R.string.vilt text when the name is null or blank.
            binding.viltName.text =
                viltSession.name.takeIf { it?.isNotBlank() == true } ?: binding.root.resources.getString(
                    R.string.vilt
                )

            var isInstructor = false
            // Cleared first because holders are recycled; without this, a session with no
            // instructors would show the names from the row bound before it.
            binding.viltSpeakers.text = ""
            if (viltSession.instructors!!.size > 0) {
                val firstNameList = mutableListOf<String>()
                val emailList = mutableListOf<String>()
                for (instructor in viltSession.instructors!!) {
                    // An instructor is added only when both the first name and the email are
                    // present, so one with a null email adds no name either.
                    if (instructor.firstName != null && instructor.email != null) {
                        firstNameList.add(instructor.firstName!!)
                        emailList.add(instructor.email!!)
                    }
                }
                // Exact, case-sensitive string match between the signed-in profile email and the
                // instructor emails.
                if (emailList.contains(UserManagement.retrieveUserProfile(itemView.context).email)) {
                    isInstructor = true
                }
                // Uses joinToString's default ", " separator, so first names "A" and "B" become
                // "A, B".
                val allInstructorsString = firstNameList.joinToString {
                    it
                }
                binding.viltSpeakers.text = allInstructorsString
            }

            if (viltSession.imageURL != null) {
                Glide.with(binding.viltImg.context).load(viltSession.imageURL).into(binding.viltImg)
            } else {
                Glide.with(binding.viltImg.context)
                    .load(binding.root.context.resources.getDrawable(R.drawable.onboarding_background, null))
                    .into(binding.viltImg)
            }

            // configure the date and time
            val date: TextView = binding.viltDate
            val time: TextView = binding.viltTime

            // startDate, endDate and timeZone must all be non-null when binding.
            val startTime = viltSession.startDate!!
            val endTime = viltSession.endDate!!
            val timeZone = viltSession.timeZone!!

            myActionPackFragment.configDateAndTimeForVILT(date, time, startTime, endTime, timeZone)

            // Each flag defaults to false. If the permissions string is null or empty, parsing is
            // skipped. If a key is missing, getBoolean throws partway: flags read before that key
            // keep their parsed values and the rest stay false.
            var isJoinBeforeHostAllowed = false
            var isMuteUponEntryAllowed = false
            var isParticipantVideoAllowed = false
            var isHostVideoAllowed = false

            if (viltSession.permissions != null && viltSession.permissions!!.isNotEmpty() == true) {
                try {
                    val zoomPermissions = JSONObject(viltSession.permissions!!)
                    isJoinBeforeHostAllowed = zoomPermissions.getBoolean("join_before_host")
                    isMuteUponEntryAllowed = zoomPermissions.getBoolean("mute_upon_entry")
                    isParticipantVideoAllowed = zoomPermissions.getBoolean("participant_video")
                    isHostVideoAllowed = zoomPermissions.getBoolean("host_video")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            val isParticipant = viltSession.isParticipant!!
            val userCanJoin = viltSession.userCanJoin!!
            // host must be non-null. A null isCurrentUser counts as not host, and a missing zak
            // becomes an empty string.
            val isHost = if (viltSession.host!!.isCurrentUser != null) viltSession.host!!.isCurrentUser!! else false
            val zak = if (viltSession.host!!.zak != null) viltSession.host!!.zak!! else ""

            // Text of button "Join", clickability of button, and click listener
            setJoinButton(viltFlowListener, viltSession, isParticipant, userCanJoin, isJoinBeforeHostAllowed, isMuteUponEntryAllowed, isParticipantVideoAllowed, isHostVideoAllowed, isInstructor, isHost, zak)

            // OnClickListener
            binding.root.setOnClickListener {
                viltFlowListener.pushViltDetail(viltSession)
            }
        }

        /**
         * Sets the status label and the Join button from the session's timeToLive. The live layout
         * is used only for participants whose session is live.
         */
        private fun setJoinButton(
            flowListener: ViltFlowListener,
            viltSession: ViltSession,
            isParticipant: Boolean,
            userCanJoin: Boolean,
            joinBeforeHost: Boolean,
            muteUponEntry: Boolean,
            participantVideo: Boolean,
            hostVideo: Boolean,
            isInstructor: Boolean,
            isHost: Boolean,
            zak: String,
        ) {

            // Compares timeToLive against the text of a string resource, so the result depends on
            // that resource's value.
            if (isParticipant && viltSession.timeToLive == binding.root.context.resources.getString(
                    R.string.vilt_live
                )
            ) {
                // Set the text to "Live" and change its color to red
                binding.viltTimeRemaining.text = binding.root.resources.getString(R.string.live)
                binding.viltTimeRemaining.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zm_ic_red_dot, 0, 0, 0)
                binding.viltTimeRemaining.setTextColor(ContextCompat.getColor(binding.root.context, R.color.red))

                // Set the "Join" button to be clickable
                binding.viltButtonJoin.isClickable = true
                // Full opacity marks the button as active; the non-live branch dims it to 0.4.
                binding.viltButtonJoin.alpha = 1F

                // Set the OnClickListener for the button
                binding.viltButtonJoin.setOnClickListener {
                    // Opens the detail view first, then tries to join, so both happen on one tap.
                    flowListener.pushViltDetail(viltSession)
                   // Any of the three rights is enough to join. Otherwise the user sees a toast
                   // about completing prerequisites.
                   if (userCanJoin || isInstructor || isHost) {
                        // zoomMeeting, its meeting id and its password must be non-null at click
                        // time. The final true marks the join as coming from this list.
                        flowListener.onClickJoin(
                            binding.root.context,
                            viltSession.id,
                            viltSession.zoomMeeting!!.zoomMeetingId!!,
                            viltSession.zoomMeeting!!.meetingPassword!!,
                            joinBeforeHost,
                            muteUponEntry,
                            participantVideo,
                            hostVideo,
                            isHost,
                            zak,
                            true
                        )
                    } else {
                        Toast.makeText(binding.root.context, binding.root.resources.getString(
                            R.string.complete_prerequisites), Toast.LENGTH_LONG).show()

                    }
                }
            } else {
                // Set condition otherwise
                binding.viltTimeRemaining.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0) // Remove the icon
                // Resets the icon and color set by the live branch, since this holder may have
                // shown a live session before.
                binding.viltTimeRemaining.setTextColor(ContextCompat.getColor(binding.root.context, R.color.charcoal_text))

                // Set remaining time if the vilt is ended, then 'Vilt Completed' else the time
                if (viltSession.timeToLive == binding.root.context.getString(R.string.vilt_ended)) {
                    // Vilt is completed
                    binding.viltTimeRemaining.text = binding.root.context.getString(R.string.vilt_completed)
                } else {
                    binding.viltTimeRemaining.text = viltSession.timeToLive
                }

                // Set the "Join" button to be non-clickable
                binding.viltButtonJoin.isClickable = false
                // Dimmed to match the non-clickable state.
                binding.viltButtonJoin.alpha = 0.4F
            }
        }

    }

    /**
     * Inflates with attachToRoot false; the holder binds to the root view again on its own.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViltViewHolder {
        val view =
            ItemViltBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        return ViltViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViltViewHolder, position: Int) {
        // Both the list and the listener are forced non-null here.
        holder.bindViews(myActionPackFragment,listOfViltSessions!![position], listener!!)
    }

    override fun getItemCount(): Int {
        // Returns 0 when the list is null.
        return listOfViltSessions?.size ?: 0
    }


    /**
     * Implemented by the host screen. Only pushViltDetail and onClickJoin are called in this
     * adapter.
     */
    interface ViltFlowListener {
        fun pushViltDetail(viltSession: ViltSession)
        fun onClickJoin(
            context: Context,
            id: Int,
            meetingId: String,
            password: String,
            joinBeforeHost: Boolean,
            muteUponEntry: Boolean,
            participantVideo: Boolean,
            hostVideo: Boolean,
            isHost: Boolean,
            zak: String,
            isFromVilt: Boolean,
        )

        fun initializeZoom(context: Context)
    }

}
