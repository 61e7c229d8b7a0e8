/*
 * Shows a home screen whose buttons, title, colours and images come from the server. Every
 * view-model result arrives through the single changeObserver. A screen payload goes to
 * setDataToRecyclerView, a resource payload to navigateToContentPage, and a notification payload
 * to navigateToActionPack. Button actions arrive through the CustomInterface methods:
 * deployContent either shows a description dialog or asks the view model to deploy, and on success
 * navigateToNextScreen picks a target by moduleId, entityId and entityType. The binding exists
 * only between onCreateView and onDestroyView, and a performance trace runs from view creation to
 * onPause.
 */
package com.ralnevan.acto.ui.custom_home_screen

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.pedant.SweetAlert.SweetAlertDialog
import com.ralnevan.acto.R
import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.models.CollectionResource
import com.ralnevan.acto.data.models.CustomHomeScreen
import com.ralnevan.acto.data.models.CustomHomeScreenButton
import com.ralnevan.acto.data.models.Events_Helper
import com.ralnevan.acto.data.models.UserNotification
import com.ralnevan.acto.databinding.FragmentCustomHomeScreenBinding
import com.ralnevan.acto.repository.CustomHomeViewRepo
import com.ralnevan.acto.ui.action_pack.MyActionPackFragment
import com.ralnevan.acto.ui.action_pack_lesson_detail.AttachmentFullScreenFragment
import com.ralnevan.acto.ui.action_pack_lesson_detail.AudioFragment
import com.ralnevan.acto.ui.action_pack_lesson_detail.GalleryExpanderFragment
import com.ralnevan.acto.ui.action_pack_lesson_detail.GeneralWebFragment
import com.ralnevan.acto.ui.action_pack_lesson_detail.PdfFullscreenFragment
import com.ralnevan.acto.ui.action_pack_lesson_detail.ScormFragment
import com.ralnevan.acto.ui.action_pack_lesson_detail.ThirdPartyLinkWebFragment
import com.ralnevan.acto.ui.action_pack_lesson_detail.VideoFragment
import com.ralnevan.acto.ui.action_pack_lesson_detail.YoutubePlayerFragment
import com.ralnevan.acto.ui.events.MyEventsFragment
import com.ralnevan.acto.ui.main.MainActivity
import com.ralnevan.acto.util.advancedcontroller.BaseRootFragment
import com.ralnevan.acto.util.offline.FileUtil
import com.ralnevan.acto.util.offline.GlideImageCache
import com.ralnevan.acto.util.view.SweetAlert
import com.ralnevan.acto.viewmodel.CustomHomeViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

/**
 * Implements CustomInterface itself, so it can be handed as the callback target to
 * CustomHomeScreenAdapter and to CustomHomeScreenDescription.
 */
class CustomHomeScreenFragment : BaseRootFragment(),CustomInterface {
    override fun getToolbarTitle(): String {
        return getString(R.string.custom_home_screen)
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it is created on first access
     * and the same instance serves every LiveData request below.
     */
    private val homeViewModel: CustomHomeViewModel by lazy {
        ViewModelProvider(this)[CustomHomeViewModel::class.java]
    }
    /**
     * Started in onCreateView and stopped in onPause; being lateinit, onPause relies on
     * onCreateView having run first.
     */
    private lateinit var myTrace : Trace
    private var bindingCustomHomeScreen: FragmentCustomHomeScreenBinding? = null
    /**
     * Non-null accessor valid only between onCreateView and onDestroyView; once onDestroyView
     * nulls the backing field, any access throws.
     */
    private val binding get() = bindingCustomHomeScreen!!
    private var mProgressDialog: SweetAlertDialog? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Short trace covering only inflation and observer setup; it is stopped just before the
        // view is returned.
        val trace = FirebasePerformance.startTrace("onCreateTrace")
        bindingCustomHomeScreen = FragmentCustomHomeScreenBinding.inflate(inflater, container, false)


        myTrace = FirebasePerformance.getInstance().newTrace("custom_home_screen_test_trace")
        myTrace.start()
        showProgress()
        activity?.invalidateOptionsMenu()
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, even while
        // the fragment itself lives on in the back stack.
        homeViewModel.getScreenLiveData().observe(viewLifecycleOwner, changeObserver)
        binding.swipeCustomScreen.setOnRefreshListener {

            // A pull-to-refresh asks for the screen LiveData again and attaches the same
            // changeObserver to it.
            homeViewModel.getScreenLiveData().observe(viewLifecycleOwner, changeObserver)

        }
        hideProgress()

        val view: View = binding.root

        trace.stop()
        return view
    }

    /**
     * An error takes priority over any payload. Otherwise only the first non-null of
     * customHomeScreen, collectionResource and userNotification is handled, so a repo carrying
     * both a screen and a resource only refreshes the screen. A null repo does nothing.
     */
    private val changeObserver = Observer<CustomHomeViewRepo?> { repo ->

        when {
            repo?.error != null -> {
                onResponseFailure(repo.error!!)
                hideProgress()
            }
            repo != null && repo.error == null -> {

                when {
                    repo.customHomeScreen != null -> {
                        // The spinner is turned on here, and setDataToRecyclerView ends with
                        // hideProgress; both changes are posted, so they run in that order.
                        showRefreshCircle()
                        setDataToRecyclerView(repo.customHomeScreen!!)
                    }
                    repo.collectionResource != null -> {
                        navigateToContentPage(repo.collectionResource!!)
                    }
                    repo.userNotification != null -> {
                        // A notification response without a body is ignored.
                        if (repo.userNotification!!.body() != null) {
                            navigateToActionPack(repo.userNotification!!.body()!!)
                        }
                    }


                }
            }
        }
    }

    /**
     * Applies one screen response to every view. customHomeScreenButton must be non-null, or the
     * !! below throws after the portal link and title are already set.
     */
    private fun setDataToRecyclerView(homeScreenResponse: CustomHomeScreen) {


        UserManagement.getSharedPreferences(requireActivity()).let {
            // Only a non-blank link is stored, so a response without one keeps whatever link was
            // saved before; openPortal reads the link back later.
            if (homeScreenResponse.logoHyperLinkURL!=null && homeScreenResponse.logoHyperLinkURL!!.isNotBlank()){
                it.edit().putString("portal_link", homeScreenResponse.logoHyperLinkURL).apply()
            }
        }
        // A null or blank name falls back to the default custom home screen title.
        mToolbarListener.setThemeToolbar(
            if (!homeScreenResponse.name.isNullOrBlank()) {

                homeScreenResponse.name
            } else {
                getString(R.string.custom_home_screen)
            }
        )

        // This fragment is passed as the adapter's CustomInterface.
        val adapter = CustomHomeScreenAdapter(this, homeScreenResponse.customHomeScreenButton!!)
        binding.listViewMenus.adapter = adapter
        binding.listViewMenus.layoutManager = LinearLayoutManager(activity)
        binding.listViewMenus.isNestedScrollingEnabled = false


        // Any orientation other than portrait, including an undefined value, is laid out as
        // landscape.
        imageSetup(
            if (MainActivity.orientationMode==Configuration.ORIENTATION_PORTRAIT) {
                Configuration.ORIENTATION_PORTRAIT
            } else {
                Configuration.ORIENTATION_LANDSCAPE
            })


        // With a background URL, imgHeaderTop shows that URL and the hero view switches to
        // CENTER_INSIDE. Without one, imgHeaderTop is hidden and the hero view fills with
        // CENTER_CROP.
        if (homeScreenResponse.backgroundImageUrl!=null && homeScreenResponse.backgroundImageUrl!!.isNotBlank()) {
            with(binding) {
                presentImageLink(
                    true,
                    imgHeaderTop,
                    headerCustomScreen,
                    homeScreenResponse.backgroundImageUrl
                )
            }
        }else{
            with(binding) {
                presentImageLink(
                    false,
                    imgHeaderTop,
                    headerCustomScreen,
                    homeScreenResponse.backgroundImageUrl
                )
            }
        }

        // 🌈 handling background color
        val colorCode = if (homeScreenResponse.backgroundColor != null && homeScreenResponse.backgroundColor!!.isNotBlank()) {
            // Only the seven-character #RRGGBB form is parsed. For example, "#1A2B3C" gives that
            // colour, while "#FFF", "#801A2B3C" and a malformed "#GGGGGG" (through the caught
            // IllegalArgumentException) all give white.
            if (homeScreenResponse.backgroundColor != null && homeScreenResponse.backgroundColor!!.trim().length == 7)
                try { Color.parseColor(homeScreenResponse.backgroundColor!!.trim()) } catch (e: IllegalArgumentException) { Color.WHITE }
            else
                Color.WHITE
        } else Color.WHITE
        binding.layoutMainCustomHomeScreen.setBackgroundColor(colorCode)

        // Hero and logo load only for non-blank URLs; otherwise those views keep what the layout
        // or an earlier load put there.
        if (homeScreenResponse.heroImageUrl!=null && homeScreenResponse.heroImageUrl!!.isNotBlank()){
            loadImage(binding.headerCustomScreen,homeScreenResponse.heroImageUrl,1)
        }
        if (homeScreenResponse.logoImageUrl!=null && homeScreenResponse.logoImageUrl!!.isNotBlank()){
            loadImage(binding.footerCustomScreen,homeScreenResponse.logoImageUrl,2)
        }

        // The logo click opens the portal link saved above, or one saved by an earlier response.
        binding.footerCustomScreen.setOnClickListener { openPortal() }

        hideProgress()
    }

    /**
     * backgroundImage is the hero view, headerCustomScreen: only its scale type changes here,
     * while the URL is loaded into imgHeaderTop.
     */
    private fun presentImageLink(
        hasBackgroundLink:Boolean,
        imgHeaderTop: ImageView,
        backgroundImage: ImageView,
        url: String?
    ) {

        if (hasBackgroundLink) {
            imgHeaderTop.visibility = View.VISIBLE
            backgroundImage.scaleType=ImageView.ScaleType.CENTER_INSIDE

            loadImage(imgHeaderTop, url, 1)
        } else {
            // INVISIBLE rather than GONE, so the constraint sizes set in imageSetup still reserve
            // the header's space.
            imgHeaderTop.visibility = View.INVISIBLE
            backgroundImage.scaleType=ImageView.ScaleType.CENTER_CROP

        }
    }

    /**
     * type is passed only to the placeholder factory. The view's context must be an
     * AppCompatActivity or the cast throws. RESOURCE caching writes the decoded image to disk
     * rather than the original download.
     */
    private fun loadImage(imageView: ImageView, img_url: String?, type: Int) {
        Glide.with(imageView.context as AppCompatActivity).load(img_url)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(GlideImageCache.showCircularProgressDrawable(imageView.context, type)).into(imageView)
    }

    override fun showProgress() {
        // The dialog is kept in a field so that hideProgress and onResume can dismiss it later.
        mProgressDialog = SweetAlert.createSweetProgress(activity)
    }

    override fun showRefreshCircle() {

        // Posting runs the change on the UI thread after the current work, in the same queue as
        // the reset in hideProgress, so their relative order is kept.
        with(binding.swipeCustomScreen) {
            post {
                isRefreshing = true
            }
        }
    }

    /**
     * Dismisses the dialog but keeps the reference, so later calls and onResume dismiss that same
     * dialog again. The spinner reset is posted in the same way as in showRefreshCircle.
     */
    override fun hideProgress() {
        if (mProgressDialog != null)
            mProgressDialog!!.dismiss()
        with(binding.swipeCustomScreen) {
            post {
                isRefreshing = false
            }
        }

    }

    /**
     * The throwable's message is appended directly after the connection_error text.
     */
    override fun onResponseFailure(throwable: Throwable?) {
        Toast.makeText(
            activity, resources.getString(R.string.connection_error) + throwable?.message,
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Hands off to a new MainActivity with notificationTypeID 6, the action pack id, and the
     * notification body's id as userActionPackDownloadID.
     */
    private fun navigateToActionPack(body: UserNotification) {

        val bundle = Bundle()
        val intent = Intent(activity, MainActivity::class.java)
        bundle.putInt("notificationTypeID", 6)
        bundle.putInt("action_pack_id", body.actionPackID)
        bundle.putInt("userActionPackDownloadID", body.id)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun openPortal() {

            // A missing or empty link opens nothing.
            if (!UserManagement.getPortalLink(requireActivity()).isNullOrEmpty()) {
                // getInstance is called on a fresh BHPortalFragment to build the instance that is
                // actually opened, with the link read again.
                val fragment = BHPortalFragment()
                openFragmentWithoutbackStack(fragment.getInstance(UserManagement.getPortalLink(requireActivity())))
            }

    }

    /**
     * Chooses a viewer by contentTypeID: 1 is a file (PDF or other attachment), 2/9/14 video, 3
     * audio, 4 gallery, 6 YouTube, 7 SCORM, and 11/12/13 Dropbox, Google Drive and Box links. Any
     * other id opens nothing.
     */
    override fun navigateToContentPage(collectionResource: CollectionResource) {


        when (collectionResource.contentTypeID) {
            1 -> {
                val path = collectionResource.contentFileName

                val mimeType = getFileMimeType(path)

                // Both spellings of the PDF type go to the PDF viewer; any other result opens the
                // generic attachment viewer with mode 2.
                if (mimeType == "application/pdf" || mimeType == "application/PDF") {
                    openFragmentWithoutbackStack(PdfFullscreenFragment.getInstance(collectionResource))
                } else {
                    openFragmentWithoutbackStack(AttachmentFullScreenFragment.getInstance(collectionResource, 2))
                }
            }
            2, 9, 14 -> {
                openFragmentWithoutbackStack(VideoFragment.getInstance(collectionResource))
            }
            3 -> {
                openFragmentWithoutbackStack(
                    AudioFragment.getInstance(
                        collectionResource.contentUrl,
                        collectionResource.contentName,
                        -1,
                        0,
                        collectionResource.id,
                        1,
                        0,
                        true,
                        false
                    )
                )
            }

            4 -> {
                openFragmentWithoutbackStack(GalleryExpanderFragment.getInstance(collectionResource, 0))
            }
            6 -> {
                collectionResource.contentUrl = collectionResource.contentUrl.replace("https://www.youtube.com/embed/", "")
                collectionResource.contentUrl = collectionResource.contentUrl.replace("?hd=1&rel=0&autohide=1&showinfo=0", "")
                openFragmentWithoutbackStack(YoutubePlayerFragment.getInstance(collectionResource))
            }
            7 -> {
                // The SCORM viewer also receives the app's collection file path from FileUtil.
                openFragmentWithoutbackStack(ScormFragment.getInstance(collectionResource, FileUtil.getCollectionFilePath(requireActivity()), 0))
            }
            13, 11, 12 -> {
                when (collectionResource.contentTypeID) {
                    11 -> {
                        openFragmentWithoutbackStack(
                            ThirdPartyLinkWebFragment.getInstance(
                                collectionResource,
                                ThirdPartyLinkWebFragment.URL_DROPBOX
                            )
                        )
                    }
                    12 -> {
                        openFragmentWithoutbackStack(
                            ThirdPartyLinkWebFragment.getInstance(
                                collectionResource,
                                ThirdPartyLinkWebFragment.URL_GOOGLE_DRIVE
                            )
                        )
                    }
                    13 -> {
                        openFragmentWithoutbackStack(
                            ThirdPartyLinkWebFragment.getInstance(
                                collectionResource,
                                ThirdPartyLinkWebFragment.URL_BOX
                            )
                        )
                    }
                    else -> {
                        openFragmentWithoutbackStack(
                            GeneralWebFragment.getInstance(
                                collectionResource,
                                false
                            )
                        )
                    }
                }
            }
        }
    }


    /**
     * Routes a button by moduleId: 0 with entityId 0 is an external web link, 1 is collections and
     * resources, 2 is categories and action packs, 3 is events. Other moduleIds, and moduleId 0
     * with a non-zero entityId, do nothing.
     */
    override fun navigateToNextScreen(customHomeScreenButton: CustomHomeScreenButton) {

        val bundle = Bundle()
        val intent = Intent(activity, MainActivity::class.java)

        if (customHomeScreenButton.moduleId==0 && customHomeScreenButton.entityId == 0) {

            // Builds a resource only for GeneralWebFragment, carrying the button's URL and id and
            // the default screen title as its name.
            val collectionResource = CollectionResource()
            collectionResource.apply {

                contentUrl = customHomeScreenButton.externalUrl
                contentName = getString(R.string.custom_home_screen)
                userStatusId = 12
                id =customHomeScreenButton.id
                userDownloadId=customHomeScreenButton.id
                scenarioId=customHomeScreenButton.id
                notificationCommentId = customHomeScreenButton.id

            }
            openFragmentWithoutbackStack(
                GeneralWebFragment.getInstance(
                    collectionResource,
                    false
                )
            )

       } else if (customHomeScreenButton.moduleId == 1) {

            // A non-blank type other than "collection" goes through the view model, and only
            // action_content_template with a non-zero entityId does anything. Its result reaches
            // navigateToContentPage through the collectionResource branch of changeObserver. A
            // collection, null or blank type falls to the else.
            if (customHomeScreenButton.entityType != "collection" && customHomeScreenButton.entityType !=null && customHomeScreenButton.entityType!!.isNotBlank()) {

                if (customHomeScreenButton.entityId != 0 && customHomeScreenButton.entityType == "action_content_template")
                    homeViewModel.getResourceLiveData(customHomeScreenButton.entityId).observe(this,changeObserver)

            } else {

                    // Collections are fetched before MainActivity starts with notificationTypeID
                    // 19 and the collection id, even when entityId is 0.
                    BackendManager.getInstance().fetchAllCollectionsAndResources()

                    bundle.putInt("notificationTypeID", 19)
                   bundle.putInt("collection_id",customHomeScreenButton.entityId)
                    intent.putExtras(bundle)
                    startActivity(intent)

            }

        } else if (customHomeScreenButton.moduleId == 2) {
            // && binds tighter than ||, so this tests entityId != 0 or a non-blank entityType.
            // Only when both are missing does MyActionPackFragment open. A non-zero id with an
            // unknown type, or a type with id 0, does nothing.
            if (customHomeScreenButton.entityId != 0 || customHomeScreenButton.entityType !=null && customHomeScreenButton.entityType!!.isNotBlank()){
                if(customHomeScreenButton.entityId != 0 && customHomeScreenButton.entityType == "category") {
                    bundle.putInt("notificationTypeID",16)
                    bundle.putInt("category_id",customHomeScreenButton.entityId)
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else if (customHomeScreenButton.entityId != 0 && customHomeScreenButton.entityType == "action_pack") {


                    // If the emitted repo carries a userNotification with a body, changeObserver
                    // passes it to navigateToActionPack.
                    homeViewModel.getActionPackLiveData(customHomeScreenButton.entityId.toString()).observe(this,changeObserver)

                }

            }
            else{
                openSideNavFragment(MyActionPackFragment())
            }
        } else if (customHomeScreenButton.moduleId == 3) {
            // Events are fetched for every moduleId 3 button before either branch. A zero entityId
            // with a non-blank entityType fetches and opens nothing else.
            Events_Helper.fetchAllEvents()
            if (customHomeScreenButton.entityId != 0){
                bundle.putInt("notificationTypeID",17)
                bundle.putInt("event_id",customHomeScreenButton.entityId)
                intent.putExtras(bundle)
                startActivity(intent)
            }else if(customHomeScreenButton.entityId == 0 && (customHomeScreenButton.entityType ==null || customHomeScreenButton.entityType!!.isBlank())){
                openSideNavFragment(MyEventsFragment())
            }
        }
    }

    /**
     * A non-blank description shows CustomHomeScreenDescription and gives it this fragment and the
     * button. Otherwise the view model deploys the button by id, and only a deployMessage of
     * exactly "success" continues to navigateToNextScreen.
     */
    override fun deployContent(customHomeScreenButton: CustomHomeScreenButton) {
        if (customHomeScreenButton?.description!=null && customHomeScreenButton.description!!.isNotBlank()) {
            val customHomeScreenDescription = CustomHomeScreenDescription()
            customHomeScreenDescription.show(
                activity?.supportFragmentManager!!,
                "CustomHomeScreenDescription"
            )
            // The listener is set right after show(), whose fragment transaction is committed
            // asynchronously, so it is in place before the dialog is created.
            customHomeScreenDescription.setListener(this,customHomeScreenButton)
        }else{
            homeViewModel.getDeployLiveData(customHomeScreenButton?.id!!).observe(this) { repo ->
                repo.let {

                    if (it.deployMessage != "success") {
                        // Any other message, including a differently cased "Success", is shown as
                        // an info popup instead of navigating.
                        showDeployWarning(it.deployMessage.toString())
                    } else {
                        navigateToNextScreen(customHomeScreenButton!!)
                    }
                }
            }
        }
    }

    override fun showDeployWarning(message: String) {
        super.showSweetInfo(message)
    }

    override fun onResume() {
        super.onResume()
        // Dismisses any progress dialog left over from showProgress.
        if (mProgressDialog != null)
            mProgressDialog!!.dismiss()

        // Focus in touch mode is needed for the root view to receive hardware key events through
        // the listener below.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        // Releasing the back key shows the exit popup
        view?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                showExitPopup()
                // Only the release is consumed; every other key event is left to normal handling.
                true
            } else false
        }
    }

    /**
     * Re-applies the constraint sizes for the new orientation on the existing views; any
     * non-portrait value maps to landscape.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        imageSetup(
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                Configuration.ORIENTATION_LANDSCAPE
            } else {
                Configuration.ORIENTATION_PORTRAIT
            })

    }

    /**
     * Clones the current constraints so that only the listed ratios and percentages change.
     * "H,a:b" derives height from width: a 1080px-wide imgHeaderTop is 607.5px tall in portrait
     * (16:9) and 337.5px in landscape (16:5). Landscape also narrows the hero and footer from 70%
     * to 50% of the width. Other orientation values change nothing.
     */
    private fun imageSetup(
        orientation: Int) {


        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.layoutMainCustomHomeScreen)
        val headerCustomScreenId = binding.headerCustomScreen.id
        val footerCustomScreenId = binding.footerCustomScreen.id
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                constraintSet.setDimensionRatio(binding.imgHeaderTop.id, "H,16:9")

                constraintSet.setDimensionRatio(headerCustomScreenId, "H,14:7")
                constraintSet.constrainPercentWidth(headerCustomScreenId, 0.7f)
                constraintSet.constrainPercentHeight(headerCustomScreenId, 0.7f)

                constraintSet.setDimensionRatio(footerCustomScreenId, "H,14:9")
                constraintSet.constrainPercentWidth(footerCustomScreenId, 0.7f)

                constraintSet.applyTo(binding.layoutMainCustomHomeScreen)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                constraintSet.setDimensionRatio(binding.imgHeaderTop.id, "H,16:5")

                constraintSet.setDimensionRatio(headerCustomScreenId, "H,10:6")
                constraintSet.constrainPercentWidth(headerCustomScreenId, 0.5f)
                constraintSet.constrainPercentHeight(headerCustomScreenId, 0.5f)

                constraintSet.setDimensionRatio(footerCustomScreenId, "H,10:5")
                constraintSet.constrainPercentWidth(footerCustomScreenId, 0.5f)

                constraintSet.applyTo(binding.layoutMainCustomHomeScreen)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Ends the screen trace, so it spans from view creation to the first pause.
        myTrace.stop()
    }

    override fun onDestroyView() {
        // Cleared before super; from here until the next onCreateView, the binding getter throws.
        bindingCustomHomeScreen = null
        super.onDestroyView()
    }

}
