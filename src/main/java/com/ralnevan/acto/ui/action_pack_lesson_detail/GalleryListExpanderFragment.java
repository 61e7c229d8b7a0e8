/*
 * Shows a list of ActionContent images full screen in a horizontal RecyclerView, opening at the
 * requested position, and reports time spent on them. The four-argument getInstance puts position,
 * status id, the contents list and a theme colour into the arguments, which onCreateView hands to
 * AdapterPictureFullScreen. onResume sets startTime and a back-key listener that clears paused.
 * onPause reports the shared action total while paused is still true, and, when a status id was
 * supplied, turns the startTime interval into seconds for a bulk image record.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.data.models.TimeTrackingBulk;
import com.ralnevan.acto.data.models.TimeTrackingSimpleContent;
import com.ralnevan.acto.databinding.FragmentGalleryListExpanderBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.sensor.FullScreenRotationSensor;
import com.ralnevan.acto.util.view.list.ScrollingLinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GalleryListExpanderFragment extends BaseDeepFragment {

	public static final String IMAGE_POSITION = "image_position";
	private FragmentGalleryListExpanderBinding binding;
	private List<String> urlsAL;
	/**
	 * -1 means no bulk tracking in onPause. The single-argument getInstance omits
	 * "user_status_id", so onCreateView leaves this at -1.
	 */
	private int userActionStatusID = -1;
	/**
	 * Cleared only by the back-key listener and never set back, so the action-total report in
	 * onPause stops after a back press.
	 */
	private boolean paused = true;
	/**
	 * Set in onResume when empty; onPause clears it once its interval is measured, which happens
	 * only when a status id was supplied.
	 */
	private Calendar startTime;
	private ArrayList<ActionContent> actionContents;
	private int mThemeColorCode;

	/**
	 * Sets only the position, so onCreateView reads a null contents list and theme colour 0 and
	 * hands those to the adapter.
	 */
	public static GalleryListExpanderFragment getInstance(int position) {
		Bundle args = new Bundle();
		args.putInt(IMAGE_POSITION, position);

		GalleryListExpanderFragment galleryExpanderFragment = new GalleryListExpanderFragment();
		galleryExpanderFragment.setArguments(args);
		return galleryExpanderFragment;
	}

	/**
	 * @param position       position of the picture to show first
	 * @param userStatusId   user action status ID used for time tracking
	 * @param actionContents is a list of type ActionContent to load all Pictures from this list
	 * @param themeColor     theme color code
	 * @return A GalleryListExpanderFragment
	 */
	public static GalleryListExpanderFragment getInstance(int position, int userStatusId, ArrayList<ActionContent> actionContents, int themeColor) {
		Bundle args = new Bundle();
		args.putInt(IMAGE_POSITION, position);
		args.putInt("user_status_id", userStatusId);
		args.putSerializable("contents", actionContents);
		args.putInt("theme_color", themeColor);

		GalleryListExpanderFragment galleryExpanderFragment = new GalleryListExpanderFragment();
		galleryExpanderFragment.setArguments(args);
		return galleryExpanderFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentGalleryListExpanderBinding.inflate(inflater, container, false);
		super.hideActionBar();
		int position = requireArguments().getInt(IMAGE_POSITION);
		mThemeColorCode = requireArguments().getInt("theme_color");
		userActionStatusID = requireArguments().getInt("user_status_id", -1);
		// Unchecked cast: it relies on getInstance having stored an ArrayList of ActionContent
		// under "contents".
		actionContents = (ArrayList<ActionContent>) requireArguments().getSerializable("contents");

		// Lays the images out side by side horizontally, in list order.
		binding.fullScreenImagesView.setLayoutManager(new ScrollingLinearLayoutManager(this.getContext(), ScrollingLinearLayoutManager.HORIZONTAL, false));
		binding.fullScreenImagesView.setAdapter(new AdapterPictureFullScreen(getActivity(), actionContents, mThemeColorCode, userActionStatusID));
		binding.fullScreenImagesView.setHasFixedSize(true);

		// Jumps straight to the requested image without animating through the ones before it.
		binding.fullScreenImagesView.scrollToPosition(position);

		// Keeps up to 20 off-screen item views bound so swiping back to them does not rebind them.
		binding.fullScreenImagesView.setItemViewCacheSize(20);
		binding.fullScreenImagesView.setDrawingCacheEnabled(true);
		binding.fullScreenImagesView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

		return binding.getRoot();
	}

	public void setupContent(List<String> urls) {
		urlsAL = urls;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (startTime == null) {
			startTime = Calendar.getInstance();
		}
		requireView().setFocusableInTouchMode(true);
		requireView().requestFocus();
		requireView().setOnKeyListener((v, keyCode, event) -> {

			if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
				paused = false;
				requireActivity().onBackPressed();
				return true;
			} else {
				return false;
			}

		});

	}

	@Override
	public void onPause() {
		// Reports the shared "action_total_time_spent" against the stored "user_status_id" (each 0
		// when absent), then removes the total so the same amount is not sent twice.
		if (paused) {
			int totalActionTimeSpent = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("action_total_time_spent", 0);
			int actionStatusId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("user_status_id", 0);
			TimeTrackingSimpleContent timeTrackingSimpleContent2 = new TimeTrackingSimpleContent(actionStatusId);
			timeTrackingSimpleContent2.setTimeSpent(totalActionTimeSpent);
			timeTrackingSimpleContent2.setStartTime(null);
			BackendManager.getInstance()
					.postActionTimeSpent(timeTrackingSimpleContent2)
					.enqueue(new SimpleCallbackObject());
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.remove("action_total_time_spent");
			editor.apply();
		}
		if (userActionStatusID != -1) {
			Calendar endTime = Calendar.getInstance();
			int spentTime = 0;
			TimeTrackingBulk bulk = new TimeTrackingBulk(userActionStatusID, GlobalConstants.CONTENT_IMAGE);

			if (startTime != null & endTime != null) {
				// Whole seconds, truncated: 95,400 ms gives 95, while a stay under 1000 ms gives
				// 0, so nothing is posted though startTime is still cleared.
				long diffInMillSec = endTime.getTimeInMillis() - startTime.getTimeInMillis();
				long seconds = diffInMillSec / 1000;
				spentTime += seconds;
				bulk.setTimeSpent(spentTime);
				startTime = null;
			}

			// A zero total sends nothing; otherwise the same bulk record goes to both the bulk and
			// the action time endpoints.
			if (bulk.getTimeSpent() != 0) {
				BackendManager.getInstance().postBulkTimeSpent(bulk).enqueue(new SimpleCallbackObject());
				BackendManager.getInstance().postActionTimeSpent(bulk).enqueue(new SimpleCallbackObject());
				bulk.setTimeSpent(0);
		}
		}
		// Released on every pause, tracked or not, before super.onPause runs.
		FullScreenRotationSensor.release();
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Both calls only request a collection; the runtime decides whether one runs.
		Runtime.getRuntime().gc();
		System.gc();
	}

	@Override
	public void onDestroyView() {
		// Cleared so the field does not hold the destroyed view hierarchy.
		binding = null;
		super.onDestroyView();
	}

	@Override
	public String getToolbarTitle() {
		return "";
	}
}
