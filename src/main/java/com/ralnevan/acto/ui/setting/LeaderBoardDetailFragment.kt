/*
 * Shows a leaderboard of users ranked by one of three scores, picked from the options menu, plus a
 * footer with the rank and score of the user whose id is stored under "user_id". onCreateView asks
 * SettingsViewModel to fetch the board, passing this fragment as the SettingsInterface for
 * progress and failure callbacks, and observes its LiveData. Each non-null list goes to
 * setDataToListView, which sorts it, builds the adapter and fills the footer. Menu picks re-sort
 * the stored detailList into a new list, hand it to the adapter with the tab id, and refresh the
 * footer. currentTabTag is shared state: both the sort order and the score shown in rows and
 * footer depend on it.
 */
package com.ralnevan.acto.ui.setting

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ralnevan.acto.R
import com.ralnevan.acto.constants.GlobalConstants
import com.ralnevan.acto.constants.UserManagement
import com.ralnevan.acto.data.api.BackendManager
import com.ralnevan.acto.data.api.SimpleCallbackObject
import com.ralnevan.acto.data.models.LeaderBoardDetails
import com.ralnevan.acto.databinding.FragmentLeaderBoardBinding
import com.ralnevan.acto.databinding.ItemLeaderBoardDetailsBinding
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment
import com.ralnevan.acto.util.view.image.circular.CircularImageView
import com.ralnevan.acto.util.view.image.loader.ImageLoader
import com.ralnevan.acto.util.view.list.RecyclerViewItemDecoration
import com.ralnevan.acto.viewmodel.SettingsViewModel

import java.util.Collections

class LeaderBoardDetailFragment : BaseDeepFragment(), SettingsInterface {
    /**
     * Last list received from the LiveData. Menu sorting copies from it instead of fetching again.
     */
    private var detailList: List<LeaderBoardDetails> = ArrayList()
    /**
     * Holds a menu item id, not an index. The adapter and updateUserStatus treat 0, or any unknown
     * id, as the total score tab.
     */
    private var currentTabTag = R.id.filter_total_score
    private var bindingLeaderBoard: FragmentLeaderBoardBinding? = null
    /**
     * Throws if read outside the window between onCreateView and onDestroyView. The observer is
     * tied to viewLifecycleOwner, so list updates only arrive while the binding exists.
     */
    private val binding get() = bindingLeaderBoard!!

    /**
     * Scoped to this fragment rather than its view, so the same ViewModel is kept when the view is
     * recreated.
     */
    private val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(this).get(SettingsViewModel::class.java)
    }
    lateinit var swipeLeaderBoardScreen: SwipeRefreshLayout
    lateinit var mainLayout: ConstraintLayout
    lateinit var listviewLeaderBoard: RecyclerView
    private var detailAdapter: LeaderBoardAdapter? = null
    lateinit var imgProfilePicture: CircularImageView
    lateinit var txtInitials: TextView
    lateinit var txtFullName: TextView
    lateinit var txtScore: TextView

    /**
     * Null emissions are ignored, so whatever list is already on screen stays.
     */
    private val changeObserver = Observer<List<LeaderBoardDetails>?>
    { t ->
        if (t != null) {
            setDataToListView(t)
        }
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.total_score)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingLeaderBoard = FragmentLeaderBoardBinding.inflate(inflater, container, false)
        showActionBar()
        // The fetch is started before observing. This works because LiveData hands its latest
        // value to an observer as soon as that observer becomes active.
        viewModel.getLeaderBoardApi(requireActivity(), this)
        viewModel.leaderBoardLiveData.observe(viewLifecycleOwner, changeObserver)
        // These lateinit views are copied from the binding and are replaced each time the view is
        // recreated.
        swipeLeaderBoardScreen = binding.swipeLeaderBoardScreen
        mainLayout = binding.mainLayout
        listviewLeaderBoard = binding.listviewLeaderBoard
        imgProfilePicture = binding.includeLayout.imgProfilePicture
        txtInitials = binding.includeLayout.txtInitials
        txtFullName = binding.includeLayout.txtFullName
        txtScore = binding.includeLayout.txtScore

        // Pulling to refresh only clears the spinner; it starts no new fetch.
        swipeLeaderBoardScreen.setOnRefreshListener {
            swipeLeaderBoardScreen.isRefreshing = false
        }

        return binding.root
    }

    /**
     * Rebuilds the list and the footer from a fresh list. A new layout manager and adapter are
     * created on each call.
     */
    private fun setDataToListView(leaderBoardDetails: List<LeaderBoardDetails>) {
        // Empty list: show the empty-state text and hide both the list and the footer.
        if (leaderBoardDetails.isEmpty()) {
            binding.txtLeaderBoardEmpty.visibility = View.VISIBLE
            listviewLeaderBoard.visibility = View.GONE
            binding.bottomLayout.visibility = View.GONE
        } else {
            binding.txtLeaderBoardEmpty.visibility = View.GONE
            listviewLeaderBoard.visibility = View.VISIBLE
            binding.bottomLayout.visibility = View.VISIBLE
            detailList = leaderBoardDetails
            // Collections.sort reorders this same list object in place, so detailList, which now
            // points to it, ends up in the current tab's score order as well.
            Collections.sort(leaderBoardDetails, when (currentTabTag) {
                R.id.filter_learning_score -> LeaderBoardDetails.userLearningScore
                R.id.filter_reinforcement_learning_score -> LeaderBoardDetails.userReinforsmentScore
                else -> LeaderBoardDetails.userTotalScore
            })
            listviewLeaderBoard.setHasFixedSize(true)
            listviewLeaderBoard.layoutManager = LinearLayoutManager(activity)
            listviewLeaderBoard.addItemDecoration(RecyclerViewItemDecoration(resources.getDrawable(R.drawable.divider_line, null)))
            detailAdapter = LeaderBoardAdapter(leaderBoardDetails, currentTabTag)
            listviewLeaderBoard.adapter = detailAdapter
            // Position of the stored user in the list, after it has been sorted by the current
            // tab. If no id is stored, 0 is used. If the user is not found, -1 is returned.
            val index = getIndex(leaderBoardDetails,
                UserManagement.getSharedPreferences(requireActivity()).getInt("user_id", 0)
            )
            // Runs after bottomLayout was set VISIBLE above, and hides it again when the user is
            // not in the list.
            updateUserStatus(leaderBoardDetails)
            if (index != -1) {
                // Without a profile picture, the header circle is tinted with the theme colour and
                // the initials are shown. Otherwise ImageLoader fills the image view and is also
                // given txtInitials.
                if (leaderBoardDetails[index].profilePicture == null) {
                    val layerDrawable = binding.includeLayout.frmHeader.background as LayerDrawable
                    val gradientDrawable = layerDrawable.findDrawableByLayerId(R.id.thumbnail_foreground) as GradientDrawable
                    gradientDrawable.setColor(UserManagement.getThemeColor(requireActivity()))
                    txtInitials.visibility = View.VISIBLE
                    imgProfilePicture.visibility = View.INVISIBLE
                    txtInitials.text = getInitials(leaderBoardDetails[index].initials)
                } else {
                    txtInitials.visibility = View.INVISIBLE
                    imgProfilePicture.visibility = View.VISIBLE
                    ImageLoader.loadImageInto(leaderBoardDetails[index].profilePicture, imgProfilePicture, txtInitials)
                }
            }
        }
        // Reached for both empty and non-empty lists, so the spinner stops either way.
        hideProgress()
    }

    override fun showProgress() {
        // post queues the change on the view's message queue instead of setting it at once.
        swipeLeaderBoardScreen.post { swipeLeaderBoardScreen.isRefreshing = true }
    }

    override fun hideProgress() {
        swipeLeaderBoardScreen.isRefreshing = false
    }

    /**
     * Only shows the throwable's message; the spinner state is left as it was.
     */
    override fun onResponseFailure(t: Throwable) {
        Toast.makeText(activity, t.message, Toast.LENGTH_LONG).show()
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        // Uses the total score title every time the menu is created, whatever currentTabTag holds.
        mToolbarListener.setThemeDeepToolbar(getString(R.string.total_score), this)
        inflater.inflate(R.menu.leader_board, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The first when re-sorts and redraws; the second stores the pick and retitles the toolbar.
     * Example: picking the learning tab sorts by userLearningScore, rows show learningScore, the
     * footer rank is recomputed in that order, and "current_tab_tag" stores the item id. Other
     * item ids fall through both blocks unchanged.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.filter_total_score -> {
                currentTabTag = item.itemId
                // sortedWith returns a new list and leaves detailList as it was. Passing
                // sortedList to updateUserStatus keeps the footer rank matching the row order.
                val sortedList = detailList.sortedWith(LeaderBoardDetails.userTotalScore)
                // detailAdapter is null until the first non-empty list arrives, so ?. skips the
                // update before then.
                detailAdapter?.updateList(sortedList, currentTabTag)
                // With no data the footer is already hidden, so it is not recalculated.
                if (detailList.isNotEmpty()) {
                    updateUserStatus(sortedList)
                }
            }
            R.id.filter_learning_score -> {
                currentTabTag = item.itemId
                val sortedList = detailList.sortedWith(LeaderBoardDetails.userLearningScore)
                detailAdapter?.updateList(sortedList, currentTabTag)
                if (detailList.isNotEmpty()) {
                    updateUserStatus(sortedList)
                }
            }
            R.id.filter_reinforcement_learning_score -> {
                currentTabTag = item.itemId
                val sortedList = detailList.sortedWith(LeaderBoardDetails.userReinforsmentScore)
                detailAdapter?.updateList(sortedList, currentTabTag)
                if (detailList.isNotEmpty()) {
                    updateUserStatus(sortedList)
                }
            }
        }
        when (item.itemId) {
            R.id.filter_total_score -> {
                // Written to the default SharedPreferences. apply saves the value in the
                // background without blocking.
                PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putInt("current_tab_tag", item.itemId).apply()
                mToolbarListener.setThemeDeepToolbar(getString(R.string.total_score), this)
            }
            R.id.filter_learning_score -> {
                PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putInt("current_tab_tag", item.itemId).apply()
                mToolbarListener.setThemeDeepToolbar(getString(R.string.learning_score), this)
            }
            R.id.filter_reinforcement_learning_score -> {
                PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putInt("current_tab_tag", item.itemId).apply()
                mToolbarListener.setThemeDeepToolbar(getString(R.string.reinforcement_learning_score), this)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sets the footer rank as bold "#" plus the 1-based position. Example: index 2 shows "#3", and
     * a missing user (-1) shows "#0" just before the footer is hidden.
     */
    private fun updateUserStatus(detailsArrayList: List<LeaderBoardDetails>) {
        val index =
            getIndex(detailsArrayList, UserManagement.getSharedPreferences(requireActivity()).getInt("user_id", 0))
        binding.includeLayout.txtItemCount.text = Html.fromHtml("<b>#</b>", 0)
        binding.includeLayout.txtItemCount.append(Html.fromHtml("<b>" + (index + 1) + "</b> ", 0))
        if (index != -1) {
            // The score field follows the same tab mapping as onBindViewHolder. The reinforcement
            // tab reads continuousLearningScore.
            if (currentTabTag == 0 || currentTabTag == R.id.filter_total_score) {
                txtScore.text = detailsArrayList[index].totalScore.toString()
            } else if (currentTabTag == R.id.filter_learning_score) {
                txtScore.text = detailsArrayList[index].learningScore.toString()
            } else if (currentTabTag == R.id.filter_reinforcement_learning_score) {
                txtScore.text = detailsArrayList[index].continuousLearningScore.toString()
            } else {
                txtScore.text = detailsArrayList[index].totalScore.toString()
            }
        } else {
            binding.bottomLayout.visibility = View.GONE
        }
    }

    /**
     * Linear scan that returns the first entry whose userID matches, or -1 when none does or the
     * list is empty.
     */
    private fun getIndex(list: List<LeaderBoardDetails>, userID: Int): Int {
        for (i in list.indices) {
            if (list[i].userID == userID) {
                return i
            }
        }
        return -1
    }

    override fun onPause() {
        super.onPause()
        // Reports the inherited timeSpent for this page. SimpleCallbackObject receives the async
        // result, and the counters are reset right after the call is queued.
        BackendManager.getInstance().postUserSession(activity, GlobalConstants.LEADERBOARD_PAGE_ID, "LeaderBoard Detail page", timeSpent)
            .enqueue(SimpleCallbackObject())
        startTime = null
        timeSpent = 0
    }

    override fun onDestroyView() {
        // Clearing the backing field drops the reference to the view hierarchy once the view is
        // gone.
        bindingLeaderBoard = null
        super.onDestroyView()
    }

    /**
     * Recyclerview adapter for leaderBoard list
     */
    inner class LeaderBoardAdapter(private var detailsArrayList: List<LeaderBoardDetails>, var currentTabTag: Int) : RecyclerView.Adapter<LeaderBoardAdapter.ViewHolder>() {

        /**
         * Counts the list set at construction or by the latest updateList.
         */
        override fun getItemCount(): Int {
            return detailsArrayList.size
        }

        /**
         * The row position doubles as the rank, so ranks follow the order of the list the adapter
         * holds. Only the score field changes with the tab.
         */
        override fun onBindViewHolder(holder: ViewHolder, i: Int) {
            if (currentTabTag == 0 || currentTabTag == R.id.filter_total_score) {
                holder.bindData(detailsArrayList[i].fullName, detailsArrayList[i].initials, detailsArrayList[i].profilePicture, i, detailsArrayList[i].totalScore)
            } else if (currentTabTag == R.id.filter_learning_score) {
                holder.bindData(detailsArrayList[i].fullName, detailsArrayList[i].initials, detailsArrayList[i].profilePicture, i, detailsArrayList[i].learningScore)
            } else if (currentTabTag == R.id.filter_reinforcement_learning_score) {
                holder.bindData(
                    detailsArrayList[i].fullName,
                    detailsArrayList[i].initials,
                    detailsArrayList[i].profilePicture,
                    i,
                    detailsArrayList[i].continuousLearningScore
                )
            } else {
                holder.bindData(detailsArrayList[i].fullName, detailsArrayList[i].initials, detailsArrayList[i].profilePicture, i, detailsArrayList[i].totalScore)
            }
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
            // Passes only the root view; ViewHolder binds it again to reach the child views.
            return ViewHolder(ItemLeaderBoardDetailsBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false).root)
        }

        /**
         * Swaps in a new list and tab together; notifyDataSetChanged rebinds every row, so the
         * rank numbers and scores follow the new order.
         */
        fun updateList(detailsArrayList: List<LeaderBoardDetails>, currentTabTag: Int) {
            this.detailsArrayList = detailsArrayList
            this.currentTabTag = currentTabTag
            notifyDataSetChanged()
        }

        /**
         * Class to hold view of recyclerview
         * Having attributes of recyclerview item
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Binds to the already inflated row view instead of inflating a new one.
             */
            private val bindingViewHolder: ItemLeaderBoardDetailsBinding = ItemLeaderBoardDetailsBinding.bind(itemView)
            /**
             * Sets visibility on both the image and the initials in every branch, because holders
             * are recycled and a reused row may still show the previous user's state.
             */
            fun bindData(fullName: String?, initials: String?, profilePicture: String?, position: Int, score: Int) {
                val imgProfilePicture: CircularImageView = bindingViewHolder.imgProfilePicture
                val txtInitials: TextView = bindingViewHolder.txtInitials
                bindingViewHolder.txtItemCount.text = Html.fromHtml("<b>#</b>", 0)
                bindingViewHolder.txtItemCount.append(Html.fromHtml("<b>" + (position + 1) + "</b> ", 0))
                if (profilePicture == null) {
                    // Finds the thumbnail_foreground layer by id and tints the GradientDrawable in
                    // place with the theme colour.
                    val layerDrawable = bindingViewHolder.frmHeader.background as LayerDrawable
                    val gradientDrawable = layerDrawable.findDrawableByLayerId(R.id.thumbnail_foreground) as GradientDrawable
                    gradientDrawable.setColor(UserManagement.getThemeColor(requireActivity()))
                    txtInitials.visibility = View.VISIBLE
                    imgProfilePicture.visibility = View.INVISIBLE
                    txtInitials.text = initials
                } else {
                    txtInitials.visibility = View.INVISIBLE
                    imgProfilePicture.visibility = View.VISIBLE
                    ImageLoader.loadImageInto(profilePicture, imgProfilePicture, txtInitials)
                }
                bindingViewHolder.txtFullName.text = fullName
                // The score arrives as an Int already chosen by onBindViewHolder for the current
                // tab.
                bindingViewHolder.txtScore.text = score.toString()
            }
        }
    }
}
