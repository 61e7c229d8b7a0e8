/*
 * Fetches the picture-guide contents of one action and shows them as swipeable pages with an
 * indicator. The action id travels in the fragment arguments from getInstance to onCreateView,
 * which inflates the layout and starts the request in initUI while a loading dialog is shown. The
 * subscriber installs a pager adapter for each emitted list. On completion it dismisses the dialog
 * and attaches the indicator; on error it dismisses the dialog and shows an alert.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.app.ProgressDialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.ActionContent;
import com.ralnevan.acto.databinding.FragmentPicguideBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.image.loader.ImageLoader;

import java.util.List;

import rx.Subscriber;

/**
 * Screen that pages through the picture guide images of an action.
 */
public class PicGuideFragment extends BaseDeepFragment {

    private FragmentPicguideBinding binding;
    private int mActionID;
    private float mPageWidth;
    private ProgressDialog mProgressDialog;

    @Override
    public String getToolbarTitle() {
        return getString(R.string.image);
    }

    /**
     * Use this factory rather than the constructor, because onCreateView calls requireArguments,
     * which throws when no arguments were set.
     */
    public static PicGuideFragment getInstance(int actionID) {
        PicGuideFragment fragment = new PicGuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("actionID", actionID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentPicguideBinding.inflate(inflater, container, false);
        hideActionBar();

        Bundle args = requireArguments();
        // A missing key yields 0, which is then used as the action id for the request.
        mActionID = args.getInt("actionID", 0);
        initUI();
        return binding.getRoot();
    }

    /**
     * Initialize view and do network request calls
     */
    private void initUI() {

        int pageMargin = getResources().getDimensionPixelOffset(R.dimen.padding);
        binding.picguidePager.setPageMargin(pageMargin);

        // The 4-argument show creates an indeterminate dialog; both terminal callbacks of the
        // subscriber dismiss it.
        mProgressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.loading), true);
        bindObservableAndSubscribe(BackendManager.getInstance().getPicGuideActionContents(mActionID), getSubscriber());

        Point windowSize = new Point();
        requireActivity().getWindowManager().getDefaultDisplay().getSize(windowSize);
        mPageWidth = ((float) windowSize.x - pageMargin) / windowSize.x;
    }

    /**
     * Service subscriber which fetches all content appeared on the image screen
     */

    private Subscriber<List<ActionContent>> getSubscriber() {
        return new Subscriber<List<ActionContent>>() {
            @Override
            public void onCompleted() {
                mProgressDialog.dismiss();
                // Runs after onNext, so the pager already holds its adapter when the indicator is
                // attached.
                binding.picguideIndicator.setViewPager(binding.picguidePager);
            }

            @Override
            public void onError(Throwable e) {
                mProgressDialog.dismiss();
                SweetAlert.createSweetAlert(getActivity(), e);
            }

            @Override
            public void onNext(List<ActionContent> imageContents) {
                // A new adapter is built for each emitted list, replacing any earlier one.
                GuideAdapter adapter = new GuideAdapter(imageContents);
                binding.picguidePager.setAdapter(adapter);
            }
        };
    }

    @Override
    public void onStop() {
        super.onStop();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding releases the destroyed view hierarchy; a new binding is created in
        // the next onCreateView.
        binding = null;
        super.onDestroyView();
    }

    /**
     * Viewpager Adapter definition to bind an image
     */

    class GuideAdapter extends PagerAdapter {
        /**
         * The list shown, one page per item in list order.
         */
        List<ActionContent> imageContents;

        GuideAdapter(List<ActionContent> imageContents) {
            this.imageContents = imageContents;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.item_picguide, container, false);
            ImageView imageView = view.findViewById(R.id.picguide_image);
            TextView caption = view.findViewById(R.id.picguide_caption);
            ProgressBar progressBar = view.findViewById(R.id.today_ProgressBar);
            // The bar is made visible before loading and is handed to the image loader together
            // with the image view.
            progressBar.setVisibility(View.VISIBLE);

            ActionContent actionContent = imageContents.get(position);
            ImageLoader.loadImageRoundedCorners(actionContent.getContentUrl(), imageView, progressBar);
            caption.setText(actionContent.getCaption());

            // An empty listener still makes the image clickable, so taps on it are consumed by the
            // image.
            imageView.setOnClickListener(v -> {/*no action*/});

            // The page view itself is returned as the key, which isViewFromObject matches by
            // identity and destroyItem removes.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageContents.size();
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes the full pager width.
            return 1f;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as stale on notifyDataSetChanged, so the pager
            // recreates all pages.
            return POSITION_NONE;
        }
    }
}
