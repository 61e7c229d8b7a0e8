/*
 * Shows a full-screen preview of a video or an image inside a deep fragment, chosen by the TYPE
 * argument. getInstance builds a video_pre preview whose confirm and cancel buttons stop the video
 * and replace the container with the fragment named by fragment_name. The new fragment receives
 * the notification id plus either the chosen video or a retake flag. initUI sets up the media
 * controller and registers FullScreenRotationSensor for video types, and onDetach releases it.
 * onPause pauses playback and resets the inherited timing fields.
 */
package com.ralnevan.acto.ui.messages;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ralnevan.acto.R;
import com.ralnevan.acto.databinding.FragmentImageExpanderBinding;
import com.ralnevan.acto.ui.events.EventForumCommentsFragment;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.sensor.FullScreenRotationSensor;
import com.ralnevan.acto.util.view.image.loader.ImageLoader;

import java.util.Objects;

public class MessageDetailPreview extends BaseDeepFragment {

    /**
     * Argument keys; NOTIFICATION_ID, VIDEO_NAME and SELECTED_URI are also reused as keys in the
     * bundle passed to the next fragment.
     */
    private static final String URL = "URL";
    private static final String TYPE = "TYPE";
    private static final String NOTIFICATION_ID = "notificationID";
    private static final String VIDEO_NAME = "video_name";
    private static final String SELECTED_URI = "selected_uri";
    private static final String FRAGMENT_NAME = "fragment_name";

    /**
     * Created in initUI for video types only; the prepared listener anchors it to the root view
     * once the video is ready.
     */
    private MediaController videoMediaController;
    private VideoView video_view_notification;
    private FragmentImageExpanderBinding binding;

    /**
     * Only TYPE "image" gives the image title; any other value, including the "video_pre" set by
     * getInstance, gives the video title. requireArguments throws if no arguments were set.
     */
    @Override
    public String getToolbarTitle() {
        if (Objects.equals(requireArguments().getString(TYPE), "image")) {
            return getString(R.string.image_comment);
        } else {
            return getString(R.string.video_comment);
        }
    }

    /**
     * Always sets TYPE to "video_pre", so a preview built here shows the confirm bar and
     * auto-plays the video at url. fragmentName picks the fragment the buttons go to next.
     */
    public static MessageDetailPreview getInstance(String url, int notification_id, String video_name, String selected_uri, String fragmentName) {
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putString(TYPE, "video_pre");
        args.putInt(NOTIFICATION_ID, notification_id);
        args.putString(VIDEO_NAME, video_name);
        args.putString(SELECTED_URI, selected_uri);
        args.putString(FRAGMENT_NAME, fragmentName);
        MessageDetailPreview f = new MessageDetailPreview();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentImageExpanderBinding.inflate(inflater, container, false);
        showActionBar();

        video_view_notification = binding.videoViewNotification;
        // These defaults only matter when arguments are absent; initUI needs arguments anyway,
        // since requireArguments throws without them.
        int notification_id = 0;
        String video_name = null;
        String selected_uri = null;
        String fragment_name = null;
        Bundle args = getArguments();
        if (args != null) {
            notification_id = args.getInt(NOTIFICATION_ID);
            video_name = args.getString(VIDEO_NAME);
            selected_uri = args.getString(SELECTED_URI);
            fragment_name = args.getString(FRAGMENT_NAME);
        }
        // initUI must run after video_view_notification is assigned above, since its video
        // branches use it.
        initUI();
        // Copies into effectively final locals because the click lambdas cannot capture variables
        // that were reassigned above.
        int finalNotification_id = notification_id;
        String finalVideo_name = video_name;
        String finalSelected_uri = selected_uri;
        String finalFragment_name = fragment_name;
        binding.btConfirm.setOnClickListener(v -> {
            // Replacing the prepared listener with one that stops the player keeps a video still
            // preparing from auto-starting after the user has chosen.
            video_view_notification.setOnPreparedListener(mp -> mp.stop());
            video_view_notification.setVisibility(View.GONE);
            MessageDetailFragment nextFrag = new MessageDetailFragment();
            MessageComposeFragment messageComposeFragment = new MessageComposeFragment();
            Bundle args1 = new Bundle();
            // The confirm bundle marks the choice as notification_video_confirm and carries the
            // chosen video name and URI.
            args1.putString("notification_video_null", "notification_video_confirm");
            args1.putInt(NOTIFICATION_ID, finalNotification_id);
            args1.putString(VIDEO_NAME, finalVideo_name);
            args1.putString(SELECTED_URI, finalSelected_uri);
            // Routing: "MessageDetailFragment" and "EventForumCommentsFragment" go to those
            // fragments, any other non-null name goes to MessageComposeFragment, and a null name
            // hides the video without leaving this screen.
            if (finalFragment_name != null) {
                if (finalFragment_name.equals("MessageDetailFragment")) {
                    nextFrag.setArguments(args1);
                    requireActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.grow_from_middle, R.anim.shrink_to_middle)
                            .replace(R.id.container, nextFrag)
                            .commit();

                } else if (finalFragment_name.equals("EventForumCommentsFragment")) {
                    EventForumCommentsFragment eventForumCommentsFragment = new EventForumCommentsFragment();
                    eventForumCommentsFragment.setArguments(args1);
                    requireActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.grow_from_middle, R.anim.shrink_to_middle)
                            .replace(R.id.container, eventForumCommentsFragment)
                            .commit();
                } else{
                    messageComposeFragment.setArguments(args1);
                    requireActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.grow_from_middle, R.anim.shrink_to_middle)
                            .replace(R.id.container, messageComposeFragment)
                            .commit();
                }
            }

        });
        int finalNotification_id1 = notification_id;
        String finalVideo_name1 = video_name;
        String finalSelected_uri1 = selected_uri;
        String finalFragment_name1 = fragment_name;
        binding.btCancel.setOnClickListener(v -> {
            video_view_notification.setOnPreparedListener(mp -> mp.stop());
            video_view_notification.setVisibility(View.GONE);
            MessageDetailFragment nextFrag = new MessageDetailFragment();
            MessageComposeFragment messageComposeFragment = new MessageComposeFragment();
            Bundle args12 = new Bundle();
            // Cancel sends notification_video_null and a retake flag with the notification id, but
            // no video name or URI.
            args12.putString("notification_video_null", "notification_video_null");
            args12.putInt(NOTIFICATION_ID, finalNotification_id1);
            args12.putString("retake", "retake");
            // Same routing by fragment name as the confirm button.
            if (finalFragment_name1 != null) {
                if (finalFragment_name1.equals("MessageDetailFragment")) {
                    nextFrag.setArguments(args12);
                    requireActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.grow_from_middle, R.anim.shrink_to_middle)
                            .replace(R.id.container, nextFrag)
                            .commit();

                } else if (finalFragment_name1.equals("EventForumCommentsFragment")) {
                    EventForumCommentsFragment eventForumCommentsFragment = new EventForumCommentsFragment();
                    eventForumCommentsFragment.setArguments(args12);
                    requireActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.grow_from_middle, R.anim.shrink_to_middle)
                            .replace(R.id.container, eventForumCommentsFragment)
                            .commit();
                } else{
                    messageComposeFragment.setArguments(args12);
                    requireActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.grow_from_middle, R.anim.shrink_to_middle)
                            .replace(R.id.container, messageComposeFragment)
                            .commit();
                }
            }

        });
        return binding.getRoot();
    }

    private void initUI() {
        String type = requireArguments().getString(TYPE);
        String url = requireArguments().getString(URL);

        // TYPE must be set, because switching on a null String throws NullPointerException.
        // "video_pre" also shows the confirm bar, "image" loads url into the image view with its
        // progress bar, and any other value plays url as video without the confirm bar.
        switch (type) {
            case "video_pre":
                binding.llConfirmLayout.setVisibility(View.VISIBLE);
                video_view_notification.setVisibility(View.VISIBLE);
                //hide image to show video
                binding.ieFullscreenImage.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the progress bar's space in the layout while
                // the video shows.
                binding.ieFullscreenProgressbar.setVisibility(View.INVISIBLE);
                //Create media controller
                videoMediaController = new MediaController(getActivity());
                video_view_notification.setVideoURI(Uri.parse(url));
                videoMediaController.setMediaPlayer(video_view_notification);
                video_view_notification.setMediaController(videoMediaController);
                video_view_notification.requestFocus();
                // The video starts only once prepared; the controller is anchored then so it
                // overlays the fragment root.
                video_view_notification.setOnPreparedListener(mp -> {
                    mp.start(); // Auto play video
                    videoMediaController.setAnchorView(binding.getRoot());
                });
                // Registered only for video types and released in onDetach.
                FullScreenRotationSensor.register(getActivity());
                break;
            case "image":
                video_view_notification.setVisibility(View.GONE);
                binding.ieFullscreenImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImageInto(url, binding.ieFullscreenImage, binding.ieFullscreenProgressbar);
                break;
            // Same as video_pre except the confirm bar keeps its layout visibility.
            default:
                video_view_notification.setVisibility(View.VISIBLE);
                //hide image to show video
                binding.ieFullscreenImage.setVisibility(View.GONE);
                binding.ieFullscreenProgressbar.setVisibility(View.INVISIBLE);
                //Create media controller
                videoMediaController = new MediaController(getActivity());
                video_view_notification.setVideoURI(Uri.parse(url));
                videoMediaController.setMediaPlayer(video_view_notification);
                video_view_notification.setMediaController(videoMediaController);
                video_view_notification.requestFocus();
                video_view_notification.setOnPreparedListener(mp -> {
                    mp.start(); // Auto play video
                    videoMediaController.setAnchorView(binding.getRoot());
                });
                FullScreenRotationSensor.register(getActivity());
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register call in initUI's video branches.
        FullScreenRotationSensor.release();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops playback when the fragment leaves the foreground; startTime and timeSpent
        // are inherited fields, cleared on every pause.
        video_view_notification.pause();
        startTime = null;
        timeSpent = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
        Runtime.getRuntime().gc();
        System.gc();
    }
}
