/*
 * Shows one ViltSession on a swipe-to-refresh screen, with its title, dates, report, join or
 * enroll button, handouts, instructors, prerequisites and pull-throughs. The session arrives
 * either as a parcel or as an id that is loaded through ActionPackViewModel. configDetails
 * re-binds every view each time data arrives: on first show, on swipe refresh and after a
 * successful enroll. The host activity must implement ActionPackFlowListener, which onAttach casts
 * before any view exists. Zoom setup and joining go through mListener, so they only happen when a
 * listener has been set. Certificate downloads use the system DownloadManager and one broadcast
 * receiver, which is registered on the activity and released in onDestroy.
 */
package com.ralnevan.acto.ui.vilt_detail

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.pedant.SweetAlert.SweetAlertDialog

import com.ralnevan.acto.R
import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.models.ActionContent
import com.ralnevan.acto.data.models.ActionPack
import com.ralnevan.acto.data.models.CategoryNode
import com.ralnevan.acto.data.models.CollectionResource
import com.ralnevan.acto.data.models.OnboardVideoDetails
import com.ralnevan.acto.data.models.ViltInstructors
import com.ralnevan.acto.data.models.ViltSession
import com.ralnevan.acto.databinding.FragmentViltDetailBinding
import com.ralnevan.acto.ui.action_pack.ViltAdapter
import com.ralnevan.acto.ui.action_pack_lesson_detail.AttachmentFullScreenFragment
import com.ralnevan.acto.ui.action_pack_lesson_detail.PdfFullscreenFragment
import com.ralnevan.acto.ui.main.ActoInterface
import com.ralnevan.acto.ui.main.LanguageSelectFragment
import com.ralnevan.acto.ui.main.MainActivity
import com.ralnevan.acto.ui.main.OnBoardVideoFragment
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment
import com.ralnevan.acto.util.view.SweetAlert
import com.ralnevan.acto.util.view.list.ScrollingLinearLayoutManager
import com.ralnevan.acto.viewmodel.ActionPackViewModel
import com.ralnevan.acto.viewmodel.UserOnBoardViewModel
import com.bumptech.glide.Glide

import java.io.File
import java.util.ArrayList
import java.util.Locale

import kotlin.jvm.JvmStatic

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber

class ViltDetailFragment : BaseDeepFragment(), LanguageSelectFragment.OnBoardVideoListener {

    /**
     * Set only by getInstanceByID or setViltListener. Every use goes through a safe call, so while
     * this is null, Zoom setup and Join clicks do nothing.
     */
    private var mListener: ViltAdapter.ViltFlowListener? = null
    private var fragmentViltDetailBinding: FragmentViltDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because the backing field is null.
     */
    private val binding get() = fragmentViltDetailBinding!!
    /**
     * Bundle.getInt yields 0 when the key is absent, so onViewCreated and the refresh listener
     * treat 0 the same as null: there is no id to load.
     */
    private var viltSessionID: Int? = null
    private var viltSession: ViltSession? = null
    private lateinit var actionPackFlowListener: ActoInterface.ActionPackFlowListener
    /**
     * Created lazily and scoped to this fragment, so enroll and reload requests share one
     * ViewModel instance.
     */
    private val actionPackViewModel: ActionPackViewModel by lazy {
        ViewModelProvider(this)[ActionPackViewModel::class.java]
    }
    private var mProgressDialog: SweetAlertDialog? = null

    private lateinit var userOnBoardViewModel: UserOnBoardViewModel
    /**
     * 0 means no language has been chosen yet. In that case the onboarding flow shows the language
     * picker before the video.
     */
    private var selectedLanguageID : Int? = 0

    /**
     * Id returned by the latest DownloadManager.enqueue. The receiver matches completion
     * broadcasts against it, so only the most recent download can open the downloads screen.
     */
    private var enqueue = 0L
    private var dm: DownloadManager? = null
    /**
     * Created on the first certificate download, registered on the activity, and unregistered in
     * onDestroy.
     */
    private var receiver: BroadcastReceiver? = null

    // Registered while the fragment is created: configDetails also runs after a refresh, when
    // registering is no longer allowed.
    private val requestPermissionLauncher =
            registerForActivityResult(
                    ActivityResultContracts.RequestPermission()
            ) { isGranted: Boolean ->
                if (isGranted) {
                    // Runs with the user's answer; a denial leaves Zoom uninitialized for this
                    // screen.
                    mListener?.initializeZoom(requireActivity())
                }
            }

    /**
     * Lets a fragment built with getInstance still get join and Zoom behaviour after construction.
     */
    fun setViltListener(listener: ViltAdapter.ViltFlowListener){
        mListener = listener
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.vilt_overview)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        fragmentViltDetailBinding =
                FragmentViltDetailBinding.inflate(inflater, container, false)
        showActionBar()
        userOnBoardViewModel = ViewModelProvider(this).get(UserOnBoardViewModel::class.java)
        // Called here, after the ViewModel is assigned, because the onboarding check needs it and
        // observes with viewLifecycleOwner.
        initializeOnBoardingVideo()

        viltSession = arguments?.getParcelable("vilt_session")
        viltSessionID = arguments?.getInt("vilt_session_id")

        return binding.root
    }

    private fun initializeOnBoardingVideo() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        selectedLanguageID = sharedPreferences.getInt("selected_language_id", 0)
        val currentUser = UserManagement.retrieveUserProfile(requireActivity()).userID

        // A null status is ignored. A status with viltOnBoarded 0 either plays the video right
        // away, when a language is stored, or asks for a language first, with this fragment as the
        // picker's listener.
        userOnBoardViewModel.getUserOnBoardedStatus(currentUser).observe(viewLifecycleOwner) {
            if (it == null) return@observe

            if (it.viltOnBoarded == 0) {
                if (selectedLanguageID != 0) {
                    showOnBoardVideo(requireActivity())
                } else {
                    val languageSelectFragment = LanguageSelectFragment()
                    languageSelectFragment.setOnBoardVideoListener(this)
                    languageSelectFragment.show(requireActivity().supportFragmentManager, null)
                    // Set after show so the picker can't be dismissed without a choice.
                    languageSelectFragment.isCancelable = false
                }
            }
        }
    }

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement
        // ActionPackFlowListener, because the cast is unchecked at compile time.
        actionPackFlowListener = context as ActoInterface.ActionPackFlowListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A parcelled session is shown directly without a network call. The spinner reset is
        // posted so it runs after the layout pass, when the swipe layout will accept it.
        if (viltSession != null) {
            // The enroll callback reloads the session by this id.
            viltSessionID = viltSession!!.id
            configDetails(viltSession!!)
            binding.swipeContainer.post {
                binding.swipeContainer.isRefreshing = false
            }
        } else if (viltSessionID != null && viltSessionID != 0) {
            refreshData(viltSessionID!!)

        }

        // A refresh always reloads by id, even when a parcel was given, so pulled-down data
        // replaces the parcelled copy.
        binding.swipeContainer.setOnRefreshListener {
            binding.swipeContainer.isRefreshing = true
            if (viltSession != null) {
                viltSessionID = viltSession!!.id
                refreshData(viltSessionID!!)
            } else if (viltSessionID != null && viltSessionID != 0) {
                refreshData(viltSessionID!!)
            }
        }

    }

    /**
     * Zoom is initialized first. On Android 12 (S) and newer it waits for BLUETOOTH_CONNECT; older
     * versions initialize directly. Because this runs on every reload, each refresh repeats the
     * permission check and re-binds all listeners and adapters.
     */
    private fun configDetails(viltSession: ViltSession) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                requestPermissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT)

            } else{
                mListener?.initializeZoom(requireActivity())
            }
        } else{
            mListener?.initializeZoom(requireActivity())
        }

        binding.viltDetailTitle.text = viltSession.name
        // startDate, endDate and timeZone must be non-null, or the !! throws before the rest of
        // the screen is bound.
        configDateAndTimeForVILT(binding.viltDetailDate, binding.viltDetailTime, viltSession.startDate!!, viltSession.endDate!!, viltSession.timeZone!!)

        binding.viltParticipantsLimit.text = viltSession.participantsLimit.toString()
        binding.viltDetailDescription.text = viltSession.description
        // reportGenerated must equal 1. A missing zoomMeeting makes the comparison false, which
        // hides both report rows.
        val hasReport = viltSession.zoomMeeting?.reportGenerated == 1
        if (hasReport) {
            configReport(viltSession)
        } else {
            binding.linearTimeSpentLayout.visibility = View.GONE
            binding.linearViltCertificateLayout.visibility = View.GONE
        }

        // All three flags must be present in the session data; a null one throws here.
        val isParticipant = viltSession.isParticipant!!
        val userCanJoin = viltSession.userCanJoin!!
        val sessionEventTime = viltSession.timeToLive!!
        configEnrollButton(isParticipant,userCanJoin,sessionEventTime,viltSession)

        val assets = viltSession.assets
        // assets, handouts and its template list must be non-null. An empty list leaves the
        // handouts RecyclerView without an adapter.
        val handoutsList = assets!!.handouts!!.actionContentTemplates
        if (handoutsList!!.size > 0) {
            initializeHandouts(binding.handoutsLayout.handoutsListView, binding.handoutsLayout.handoutsHeaderIndicator, handoutsList)
        }

        // Without an image URL, the image view is removed from the layout instead of showing an
        // empty frame.
        if (viltSession.imageURL != null) {
            Glide.with(binding.viltDetailImg.context).load(viltSession.imageURL).into(binding.viltDetailImg)
        } else {
            binding.viltDetailImg.visibility = View.GONE
        }
        val instructorsList = viltSession.instructors!!
        // Instructors must be non-null; an empty list leaves the instructor list unset.
        if (instructorsList.size > 0) initInstructors(instructorsList, binding.instructorLayout.viltInstuctorsRecyclerview)

        // A missing preReqs block skips the section. Its inner lists must be non-null when the
        // block is present. The false flag marks these items as prerequisites, and the matching
        // call below passes true for pull-throughs.
        val preReqs = assets.preReqs
        if (preReqs != null) {
            initSetsAndAPs(preReqs.learningSets!!, preReqs.actionPacks!!, binding.prerequisitesLayout.prerequisitesListView, binding.prerequisitesLayout.prerequisitesHeaderIndicator, false,sessionEventTime)
        }
        val pullThroughs = assets.pullThroughs
        if (pullThroughs != null) {
            initSetsAndAPs(pullThroughs.learningSets!!, pullThroughs.actionPacks!!, binding.pullthroughsLayout.pullthroughsListView, binding.pullthroughsLayout.pullthroughsHeaderIndicator, true,sessionEventTime)
        }


    }

    /**
     * Each report row is shown only when its own value exists. Example: a report with timeSpent
     * "45m" and no certificate shows the time row and hides the certificate row.
     */
    private fun configReport(viltSession: ViltSession) {
        val viltReport = viltSession.report
        if (viltReport != null) {
            if (viltReport.timeSpent != null) {
                binding.linearTimeSpentLayout.visibility = View.VISIBLE
                binding.viltTimeSpent.text = viltReport.timeSpent
            } else {
                binding.linearTimeSpentLayout.visibility = View.GONE
            }
            if (viltReport.certificate != null) {
                binding.linearViltCertificateLayout.visibility = View.VISIBLE
                // The URL is read again at click time from viltSession.report. The file is saved
                // as the localized certification string plus ".pdf".
                binding.viltCertificateDownload.setOnClickListener {
                    val certUrl = viltSession.report?.certificate
                    val certName = getString(R.string.certification)
                    downloadAttachment(certUrl, "$certName.pdf")
                }
            } else {
                binding.linearViltCertificateLayout.visibility = View.GONE
            }
        } else {
            binding.linearTimeSpentLayout.visibility = View.GONE
            binding.linearViltCertificateLayout.visibility = View.GONE
        }
    }

    /**
     * Chooses among three button states. A participant whose timeToLive equals the lowercased
     * "live" string gets an active Join. A participant at any other time gets a dimmed button at
     * alpha 0.4 with no click listener. A non-participant gets Enroll.
     */
    private fun configEnrollButton(isParticipant: Boolean, userCanJoin: Boolean, timeToLive: String, viltSession: ViltSession) {
        if (isParticipant) {
            binding.viltEnrollButton.text = getString(R.string.join)
            // The resource is lowercased with the default locale before comparing, so the server
            // value must already be lowercase to match.
            if (timeToLive == getString(R.string.live).lowercase(Locale.getDefault())) {
                binding.viltEnrollButton.isClickable = true
                binding.viltEnrollButton.alpha = 1F
                var isInstructor = false

                // The current user counts as an instructor when their profile email equals any
                // instructor's email. Every instructor must have a non-null email.
                val mInstructors = viltSession.instructors !!
                if (mInstructors.size > 0) {
                    val mIns:MutableList<String> = mutableListOf()
                    for (ins in mInstructors) {
                        mIns.add(ins.email!!)
                    }
                    if (mIns.contains(UserManagement.retrieveUserProfile(requireContext()).email)) {
                        isInstructor = true
                    }
                }

                binding.viltEnrollButton.setOnClickListener {
                    // Joining is blocked only when all three hold: the user may not join, is not
                    // an instructor, and is not the host. Example: userCanJoin false, not an
                    // instructor, host.isCurrentUser true, so the click falls through to
                    // onClickJoin.
                    if (!userCanJoin && !isInstructor) {
                        if (viltSession.host!!.isCurrentUser!!){
                            //current user is the host of the event and can join through the "Start" button
                        } else {
                            Toast.makeText(
                                    requireContext(),
                                    resources.getString(R.string.complete_prerequisites),
                                    Toast.LENGTH_LONG
                            ).show()
                            return@setOnClickListener
                        }
                    }

                    // Each flag defaults to false. getBoolean throws on a missing key, so flags
                    // read before the failing key keep their values and the rest stay false.
                    // Example: if "mute_upon_entry" is missing, joinBeforeHost is set and the
                    // other three stay false.
                    var permObject:JSONObject = JSONObject()
                    var joinBeforeHost = false
                    var muteUponEntry = false
                    var participantVideo = false
                    var hostVideo = false
                    var perm:String? = viltSession.permissions
                    if (!perm.isNullOrEmpty()) {
                        try {
                            permObject = JSONObject(perm)
                            //permissions
                            joinBeforeHost = permObject.getBoolean("join_before_host")
                            muteUponEntry = permObject.getBoolean("mute_upon_entry")
                            participantVideo = permObject.getBoolean("participant_video")
                            hostVideo = permObject.getBoolean("host_video")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }


                    //roles
                    //isCurrentUser true means the user is the host
                    mListener?.onClickJoin(requireActivity(),
                            viltSession.id!!,
                            viltSession.zoomMeeting!!.zoomMeetingId!!,
                            viltSession.zoomMeeting!!.meetingPassword!!,
                            joinBeforeHost,
                            muteUponEntry,
                            participantVideo,
                            hostVideo,
                            viltSession.host!!.isCurrentUser ?: false,
                            viltSession.host!!.zak ?: "",
                            true
                    )
                }
            } else {
                binding.viltEnrollButton.isClickable = false
                binding.viltEnrollButton.alpha = 0.4F
            }
        } else {
            // Enrolling shows a progress dialog and posts the registration. A response carrying
            // viltEnroll shows its message, reloads this session, and asks the activity to refresh
            // its action packs. A response without it only dismisses the dialog.
            binding.viltEnrollButton.text = getString(R.string.enroll)
            binding.viltEnrollButton.setOnClickListener {
                mProgressDialog = SweetAlert.createSweetProgress(requireActivity())
                actionPackViewModel.postViltUserRegister(viltSession.id)
                        .observe(viewLifecycleOwner) {
                            mProgressDialog?.dismiss()
                            it.run {
                                if (this.viltEnroll != null) {
                                    Toast.makeText(
                                            requireContext(),
                                            this.viltEnroll!!.message,
                                            Toast.LENGTH_LONG
                                    ).show()
                                    viltSessionID?.let { it1 ->
                                        refreshData(it1)
                                        actionPackFlowListener.refreshActionPacks(
                                                BackendManager.getInstance().openDatabase()
                                        )
                                    }
                                }
                            }

                        }

            }
        }

        // An ended session hides the whole card whatever the participant state. Unlike the "live"
        // check, this comparison does not lowercase the resource.
        if (timeToLive == getString(R.string.vilt_ended)) {
            binding.viltCardView.visibility = View.GONE
        }
    }

    /**
     * Instructors scroll horizontally; the adapter gets this fragment so its rows can call back
     * into it.
     */
    private fun initInstructors(instructorsList: ArrayList<ViltInstructors>, instructorsListView: RecyclerView) {
        val instructorsAdapter = InstructorsAdapter(this, instructorsList)
        instructorsListView.layoutManager =
                ScrollingLinearLayoutManager(requireContext(),
                        LinearLayoutManager.HORIZONTAL,
                        false)
        instructorsListView.adapter = instructorsAdapter
        instructorsAdapter.notifyDataSetChanged()
    }

    /**
     * Learning sets come first, then action packs, in one mixed list for PrerequisitesAdapter.
     * Example: 2 sets and 1 pack give 3 items, with the sets at positions 0–1 and the pack at 2.
     * openLayout is captured per call and starts true, so the first tap on the arrow collapses the
     * list.
     */
    private fun initSetsAndAPs(learningSetList: ArrayList<CategoryNode>, actionPackList: ArrayList<ActionPack>, prerequisitesListView: RecyclerView, prereqIndicator: ImageView, isPullThrough: Boolean, timeToLive:String) {
        var openLayout = true
        prereqIndicator.setOnClickListener {
            if (openLayout) {
                prerequisitesListView.visibility = View.GONE
                prereqIndicator.setImageResource(R.drawable.action_detail_arrow_side_close)
                openLayout = false
            } else {
                prerequisitesListView.visibility = View.VISIBLE
                prereqIndicator.setImageResource(R.drawable.action_detail_arrow_side_open)
                openLayout = true
            }
        }
        val sets_APs = ArrayList<Any>()
        if (learningSetList.size > 0) {
            for (set in learningSetList) {
                sets_APs.add(set)
            }
        }
        if (actionPackList.size > 0) {
            for (ap in actionPackList) {
                sets_APs.add(ap)
            }
        }
        // With no sets and no packs, no adapter is attached and the list stays empty.
        if (sets_APs.size > 0) {

            val prerequisitesAdapter = PrerequisitesAdapter(sets_APs, actionPackFlowListener, this, isPullThrough, timeToLive)
            prerequisitesListView.layoutManager = ScrollingLinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            prerequisitesListView.adapter = prerequisitesAdapter
            prerequisitesAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Works like the prerequisites section: a horizontal list whose header arrow toggles
     * visibility, starting expanded.
     */
    private fun initializeHandouts(handoutsListView: RecyclerView, handoutsHeaderIndicator: ImageView, handoutsList: ArrayList<CollectionResource>) {
        var openLayout = true
        val handoutsAdapter = HandoutsAdapter(handoutsList, this)
        handoutsListView.layoutManager = ScrollingLinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        handoutsListView.adapter = handoutsAdapter
        handoutsAdapter.notifyDataSetChanged()

        handoutsHeaderIndicator.setOnClickListener {
            if (openLayout) {
                handoutsListView.visibility = View.GONE
                handoutsHeaderIndicator.setImageResource(R.drawable.action_detail_arrow_side_close)
                openLayout = false
            } else {
                handoutsListView.visibility = View.VISIBLE
                handoutsHeaderIndicator.setImageResource(R.drawable.action_detail_arrow_side_open)
                openLayout = true
            }
        }
    }

    /**
     * Only a non-null result dismisses the progress dialog, re-binds the views through
     * configDetails and stops the refresh spinner. The result's viltSession must be non-null.
     */
    private fun refreshData(viltSessionID: Int) {
        mProgressDialog = SweetAlert.createSweetProgress(requireActivity())
        actionPackViewModel.getViltSessionByID(viltSessionID).observe(viewLifecycleOwner) {
            it.run {
                if (this != null) {
                    mProgressDialog?.dismiss()
                    configDetails(this.viltSession!!)
                    binding.swipeContainer.post {
                        binding.swipeContainer.isRefreshing = false
                    }
                }
            }

        }
    }

    /**
     * Loads the content through BackendManager and an Rx subscriber tied to this fragment. An
     * error shows an alert and moves to MainActivity's action pack list, so the host must be a
     * MainActivity. Content with a URL opens full screen; content without one navigates back.
     */
    fun openAttachment(contentID: Int) {
        val dialog = SweetAlert.createSweetProgress(context)
        bindObservableAndSubscribe(BackendManager.getInstance().getActionContent(contentID),
                object : Subscriber<ActionContent>() {
                    override fun onCompleted() {
                        dialog.dismiss()
                    }

                    override fun onError(e: Throwable) {
                        dialog.dismiss()
                        SweetAlert.createSweetAlert(activity, e)
                        (requireActivity() as MainActivity).openMyActionPacksFragment()
                    }

                    override fun onNext(actionContent: ActionContent?) {
                        if (null != actionContent) {
                            if (actionContent.contentUrl != null) {
                                openFragment(
                                        AttachmentFullScreenFragment.getInstance(
                                                actionContent, 1
                                        )
                                )
                            } else {
                                requireActivity().onBackPressed()
                            }
                        }
                    }
                })
    }


    fun openPdfFullscreen(content: ActionContent) {
        // Opens the PDF through the base class's fragment navigation.
        openFragment(PdfFullscreenFragment.getInstance(content))
    }

    override fun onDestroyView() {
        // Cleared before super so the binding getter cannot reach a destroyed view, and the old
        // view hierarchy can be garbage-collected.
        fragmentViltDetailBinding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Unregistered on the activity because it was registered there. It lives until onDestroy
        // rather than onDestroyView so an in-flight download can still report completion.
        receiver?.let { activity?.unregisterReceiver(it) }
        receiver = null
        super.onDestroy()
    }

    /**
     * Shows the entry at index 3 of the returned list, and nothing when there is none.
     * selectedLanguageID must be non-null here.
     */
    override fun showOnBoardVideo(fragmentActivity: FragmentActivity?) {
        userOnBoardViewModel.getOnBoardVideoUrl(selectedLanguageID!!).observe(viewLifecycleOwner) { viewPagerList ->
            if (viewPagerList.size < 4) return@observe
            // The cast throws if entry 3 is not an OnboardVideoDetails.
            val onBoardVideoDetails = viewPagerList[3] as OnboardVideoDetails
            // The display name is replaced with the VILT video string before the non-cancelable
            // dialog is shown.
            onBoardVideoDetails.videoName = getString(R.string.my_vilt_video_name)
            OnBoardVideoFragment.getInstance(onBoardVideoDetails, 3).let { onBoardVideoFragment ->
                onBoardVideoFragment.show(requireActivity().supportFragmentManager, null)
                onBoardVideoFragment.isCancelable = false

            }
        }
    }


    //This function is responsible for downloading the attachment from the url
    private fun downloadAttachment(mUrl: String?, mName: String) {
        // This is the same path the request writes to below. A file already there with this name
        // raises a warning instead of a second download.
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/ActoApp/" + mName
        val file = File(path)
        if (file.exists()) {
            showWarning(getString(R.string.attachment_exist))
        } else {
            // Built once per fragment; later downloads reuse it, and it reacts only to the id
            // stored in enqueue.
            if (receiver == null) {
                //call broadcast after download is Completed
                receiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        //check if the broadcast message is for our enqueued download
                        val action = intent.action
                        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
                            val query = DownloadManager.Query()
                            query.setFilterById(enqueue)
                            val c = dm!!.query(query)
                            if (c.moveToFirst()) {
                                val columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS)
                                // Only a successful download opens the downloads screen; failed
                                // ones end without any message here.
                                if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                                    openUserDownloads()
                                }
                            }
                            c.close()
                        }
                    }
                }
                requireActivity().registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            }
            try {
                // Allows Wi-Fi or mobile data but not roaming, lists the file in the system
                // downloads UI, and saves it under Downloads/ActoApp.
                dm = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val request = DownloadManager.Request(Uri.parse(mUrl))
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                request.setAllowedOverRoaming(false)
                request.setVisibleInDownloadsUi(true)
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/ActoApp/" + mName)
                request.setDescription(getString(R.string.app_name) + ": " + getString(R.string.attachment_download))
                request.setTitle(mName)
                // get download service and enqueue file
                enqueue = dm!!.enqueue(request)
            } catch (e: Exception) {
                // Any failure while building or enqueueing the request is logged and shown in an
                // alert, and enqueue keeps its previous id.
                e.printStackTrace()
                SweetAlert.createSweetAlert(activity, e)
            }
        }
    }

    /**
     * Opens the system's downloads list, where the finished certificate appears.
     */
    private fun openUserDownloads() {
        val intent = Intent()
        intent.action = DownloadManager.ACTION_VIEW_DOWNLOADS
        startActivity(intent)
    }

    companion object {
        /**
         * Carries the whole session as a parcel but no listener, so join and Zoom setup stay
         * inactive unless setViltListener is called.
         */
        fun getInstance(viltSession: ViltSession):
                ViltDetailFragment {
            return ViltDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("vilt_session", viltSession)
                }
            }
        }

        /**
         * A null id throws at the !!. The listener is stored in a field, not in the arguments, so
         * a fragment recreated by the system from its arguments alone has no listener.
         */
        @JvmStatic
        fun getInstanceByID(viltSessionID: Int?, listener: ViltAdapter.ViltFlowListener):
                ViltDetailFragment {
            return ViltDetailFragment().apply {
                mListener = listener
                arguments = Bundle().apply {
                    putInt("vilt_session_id", viltSessionID!!)
                }
            }
        }
    }
}
