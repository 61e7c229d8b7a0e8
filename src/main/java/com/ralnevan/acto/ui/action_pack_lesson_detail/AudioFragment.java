/*
 * Fragment that shows an audio player for a lesson item and drives playback in AudioPlayerService.
 * Its arguments Bundle holds the URL, name, ids and flags, and is also handed to the service as
 * intent extras. The path is: onCreateView auto-clicks play, which binds the service;
 * onServiceConnected starts it and either broadcasts a load request or syncs the UI with what is
 * already playing. The service answers with broadcasts, received between onResume and onPause,
 * that switch the play icon and start a 500 ms handler loop moving the seek bar and elapsed-time
 * text. The static time fields are shared by every instance, and onPause posts time tracking
 * chosen by a stored user_status_id.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.ralnevan.acto.R;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.TimeTrackingSimpleContent;
import com.ralnevan.acto.databinding.FragmentAudioBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.audio_controller.AudioPlayerService;
import com.ralnevan.acto.util.audio_controller.PlaybackStatus;
import com.ralnevan.acto.util.sensor.FullScreenRotationSensor;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class AudioFragment extends BaseDeepFragment {
    // Broadcast detection action
    public static final String Broadcast_PLAY_NEW_AUDIO = "com.ralnevan.acto.PlayNewAudio";
    /**
     * The five actions from here down are the ones registerPlayerActions listens for;
     * PLAY_NEW_AUDIO above is only sent, to ask the service to load audioURl.
     */
    public static final String Broadcast_PREPARED_AUDIO = "com.ralnevan.acto.PreparedAudio";
    public static final String Broadcast_PAUSE_AUDIO = "com.ralnevan.acto.PauseAudio";
    public static final String Broadcast_RESUME_AUDIO = "com.ralnevan.acto.ResumeAudio";
    public static final String Broadcast_STOP_AUDIO = "com.ralnevan.acto.StopAudio";
    public static final String Broadcast_PLAY_AUDIO = "com.ralnevan.acto.PlayAudio";

    /**
     * True from onServiceConnected until disconnection or onDestroy; playAudio uses it to choose
     * between binding the service and sending it transport commands.
     */
    private boolean serviceBound = false;

    private int downloadStatus;

    private FragmentAudioBinding binding;
    private String audioURl;
    private String name;
    private int contentID;
    private int actionContentTemplateID;
    private int type;
    private int userStatusID;
    private static int fTime = 2000, bTime = 2000;
    /**
     * Read in onServiceConnected: true broadcasts a load request for audioURl, false keeps the
     * service's current MediaPlayer and only syncs the UI to it.
     */
    private boolean newAudio = true;

    private boolean shouldStop = true;
    /**
     * While the user drags the seek bar, the timer and updateSeekBarTime skip setProgress so the
     * thumb is not pulled back under the finger.
     */
    private boolean mIsTracking = false;

    private boolean paused = true;

    // Playback times in milliseconds; oTime marks whether the seek bar max is set
    private static int oTime = 0, sTime = 0, eTime = 0;

    /**
     * Set only in onServiceConnected, so it is null until the first connection; mediaPlayer is a
     * cached copy that updateSeekBarTime refreshes from it.
     */
    private AudioPlayerService player;
    private MediaPlayer mediaPlayer;

    private Activity context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for sending broadcasts, starting and binding the service and registering the
        // receiver.
        this.context = activity;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

/**
 *  instance method to get an instance of the class
 *  Includes setting up the Bundle
 * */
    public static AudioFragment getInstance(String audioUrl,
                                      String audioName,
                                      int userStatusId,
                                      int contentId,
                                      int actionContentTemplateId,
                                      int type,
                                      int downloadStatus,
                                      boolean newAudio,
                                      boolean shouldStop
    ) {
        AudioFragment fragment = new AudioFragment();

        Bundle bundle = new Bundle();
        bundle.putString("Name", audioName);
        bundle.putString("audioURL", audioUrl);
        bundle.putInt("user_status_id", userStatusId);
        bundle.putInt("content_id", contentId);
        bundle.putInt("action_content_template_id", actionContentTemplateId);
        bundle.putInt("type", type);
        bundle.putInt("download_status", downloadStatus);
        bundle.putBoolean("new_audio", newAudio);
        bundle.putBoolean("should_stop", shouldStop);
        // oTime is static and shared with any earlier instance, so it is cleared here; the new
        // fragment's first updateSeekBarTime then sets the seek bar max to the new track's
        // duration.
        AudioFragment.oTime = 0;
        // The same Bundle is later copied into the service intents and broadcasts, so its keys
        // must match what the service reads.
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentAudioBinding.inflate(inflater, container, false);
        hideActionBar();

        // Missing int keys fall back to -1 and missing strings to null.
        audioURl = requireArguments().getString("audioURL");
        name = requireArguments().getString("Name");
        contentID = requireArguments().getInt("content_id", -1);
        actionContentTemplateID = requireArguments().getInt("action_content_template_id", -1);
        type = requireArguments().getInt("type", -1);
        downloadStatus = requireArguments().getInt("download_status",-1);

        newAudio = requireArguments().getBoolean("new_audio", false);

        shouldStop = requireArguments().getBoolean("should_stop", false);

        userStatusID = requireArguments().getInt("user_status_id", -1);

        binding.txtAudioFileName.setText(name);

        binding.btnPlay.setOnClickListener(v -> playAudio());

        binding.btnForward.setOnClickListener(v -> forwardAudio());

        binding.btnBackward.setOnClickListener(v -> backwardAudio());


        // Set BarVisiblity to False while Auto playing
        binding.sBar.setEnabled(false);

        // disable the btnPlay we can wait the MediaController to enable it
        binding.btnPlay.setEnabled(false);
        // Half alpha marks the disabled state; it goes back to full in updatePlayerState and on
        // PLAY or RESUME broadcasts, but not on PREPARED.
        binding.btnPlay.setAlpha((float) 0.5);

        // This code will automatically start playing the audio on opening the activity
        binding.btnPlay.performClick();

        // seek bar settings
        binding.sBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // There is no seeking inside onProgressChanged, so a drag seeks only when it
                // starts and when it ends, and the position at release wins.
                mIsTracking = true;
                seekAudio(seekBar.getProgress());
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mIsTracking = false;
                seekAudio(seekBar.getProgress());
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the bound flag is saved; the connection itself does not survive recreation.
        outState.putBoolean("serviceStatus", serviceBound);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState!=null){
            // A recreated instance has player null, so it comes back unbound and the next play tap
            // binds again.
            serviceBound = savedInstanceState.getBoolean("serviceStatus") && player != null;
        }
    }


    /**
     * Service Connection to bind the AudioPlayerService
     * */
    private ServiceConnection connectionService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only for a service in the same process that returns its LocalBinder.
            AudioPlayerService.LocalBinder binder = (AudioPlayerService.LocalBinder) service;
            player = binder.getService();
            // Resume position, active audio and total duration are cleared on every connection,
            // even when newAudio is false.
            player.setResumePosition(0);
            player.activeAudio = null;
            player.mTotalDuration = 0;
            mediaPlayer = player.getMediaPlayer();
            serviceBound = true;

            Intent playerIntent = new Intent(context, AudioPlayerService.class);
            playerIntent.putExtras(getArguments() != null ? getArguments() : new Bundle());
            // Starting the service as well as binding it keeps it running after onDestroy unbinds,
            // since a started service survives losing its clients.
            context.startService(playerIntent);

            if (newAudio) {
                // The service loads the URL from this broadcast; progress comes back as the
                // PREPARED and PLAY broadcasts handled in playerRececiver.
                Intent broadcastIntent = new Intent(Broadcast_PLAY_NEW_AUDIO);
                broadcastIntent.putExtra("audioURL", audioURl);
                broadcastIntent.putExtras(getArguments() != null ? getArguments() : new Bundle());
                context.sendBroadcast(broadcastIntent);
            } else {
                mediaPlayer = player.getMediaPlayer();
                updatePlayerState();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared; player keeps its last reference.
            serviceBound = false;
        }
    };

    /**
     * Function to update MediaPlayer state and behaviour
     * */
    private void updatePlayerState() {
        // This local shadows the cached field, so the null check here does not refresh the field.
        MediaPlayer mediaPlayer = player.getMediaPlayer();

        if (mediaPlayer!=null){
            binding.btnPlay.setEnabled(true);
            binding.btnPlay.setAlpha((float) 1.0);
            // Clearing oTime makes updateSeekBarTime set the seek bar max to the current duration
            // again.
            oTime = 0;
            updateSeekBarTime();
            if (mediaPlayer.isPlaying()) {
                binding.btnPlay.setImageResource(0);
                binding.btnPlay.setImageResource(R.drawable.svg_pause);
            } else {
                // updateSeekBarTime has just posted the timer, so it is removed again here for a
                // stopped player.
                pauseAudio();
                handler.removeCallbacks(UpdateAudioTime);
            }
        } else {
            // With no MediaPlayer the play icon is shown and times and progress drop to zero.
            stopAudio();
            resetViews();
        }
    }


    /**
     * The no-argument Handler uses the Looper of the thread creating the fragment, the main
     * thread, so the runnable may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Reads the cached mediaPlayer field, not the service's current one, so updateSeekBarTime must
     * have refreshed it first.
     */
    private Runnable UpdateAudioTime = new Runnable() {
        @Override
        public void run() {
            int curr = 0, total = 0;

            try {
                // On IllegalStateException curr and total stay 0 and sTime keeps its previous
                // value.
                curr = mediaPlayer.getCurrentPosition();
                total = mediaPlayer.getDuration();
                sTime = curr;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

                // Example: sTime 125000 gives toMinutes 2 and toSeconds 125 - 120 = 5, shown as "2
                // min, 5 sec".
                binding.txtStartTime.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(sTime),
                        TimeUnit.MILLISECONDS.toSeconds(sTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(sTime))
                ));
            if (!mIsTracking){
                binding.sBar.setProgress(sTime);
            }
            // keep updating while the current second is before the last one
            if (((int) TimeUnit.MILLISECONDS.toSeconds(total) - (int) TimeUnit.MILLISECONDS.toSeconds(curr)) > 0 ) {
                handler.postDelayed(this, 500);
            } else {
                stopAudio();
                // removeCallbacks drops every pending post of this runnable, including extra ones
                // queued by other updateSeekBarTime calls.
                handler.removeCallbacks(this);
            }
        }
    };

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Play button click
     * */
    private void playAudio() {

        // Three cases: bound with a player toggles through the media session, bound without one
        // asks for a fresh load, and unbound binds first, with the rest done in
        // onServiceConnected.
        if (serviceBound) {
            MediaPlayer mediaPlayer = player.getMediaPlayer();
            if (mediaPlayer!=null){
                if (mediaPlayer.isPlaying()) {
                    // The service does the actual pause or play and reports back with a broadcast
                    // that updates the icon.
                    player.getMediaSession().getController().getTransportControls().pause();
                } else {
                    player.getMediaSession().getController().getTransportControls().play();
                }
            } else {
                Intent broadcastIntent = new Intent(Broadcast_PLAY_NEW_AUDIO);
                broadcastIntent.putExtra("audioURL", audioURl);
                broadcastIntent.putExtras(getArguments() != null ? getArguments() : new Bundle());
                context.sendBroadcast(broadcastIntent);
            }
        } else {
            Intent playerIntent = new Intent(context, AudioPlayerService.class);
            playerIntent.putExtras(getArguments() != null ? getArguments() : new Bundle());
            // BIND_AUTO_CREATE creates the service if needed; onServiceConnected follows
            // asynchronously on the main thread.
            context.bindService(playerIntent, connectionService, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Stops playback and shows the play icon
     * */
    private void stopAudio() {
        binding.btnPlay.setImageResource(0);
        binding.btnPlay.setImageResource(R.drawable.svg_play);

        // The play icon is set before this check, so it is shown even when no player exists.
        if (mediaPlayer == null) return;
        try {
            // isPlaying on a released player throws IllegalStateException, which is caught so only
            // the icon changes.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                player.getMediaSession().getController().getTransportControls().stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only the icon; the service pauses the player itself.
     */
    private void pauseAudio() {
        binding.btnPlay.setImageResource(0);
        binding.btnPlay.setImageResource(R.drawable.svg_play);
    }

    /**
     * Seeks to the SeekBar position
     * */
    private void seekAudio (int progress) {
        // The seek bar max is the duration in milliseconds, so progress maps directly to a seekTo
        // position; updateSeekBarTime then needs player and its MediaPlayer to be non-null.
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(progress);
        }
        updateSeekBarTime();
    }

    /**
     * Forward button click
     * */
    private void forwardAudio() {
        // The skip length is chosen inside the service.
        if (player!=null){
            player.forwardAudio();
        }
        if (player != null && player.getMediaPlayer() != null)
            updateSeekBarTime();
        // A skip also enables play in case PREPARED has not yet arrived.
        if (!binding.btnPlay.isEnabled())
            binding.btnPlay.setEnabled(true);
    }

    /**
     * Backward button click
     * */
    private void backwardAudio() {
        if (player!=null){
            player.backwardAudio();
        }
        if (player != null && player.getMediaPlayer() != null)
            updateSeekBarTime();
        if (!binding.btnPlay.isEnabled())
            binding.btnPlay.setEnabled(true);
    }


    private BroadcastReceiver playerRececiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Runs on the main thread; it is registered only between onResume and onPause, while
            // binding is still set.
            switch (action) {
                // Enables play and the seek bar, but the half alpha stays until a PLAY or RESUME
                // broadcast.
                case Broadcast_PREPARED_AUDIO:
                    binding.btnPlay.setEnabled(true);
                    binding.sBar.setEnabled(true);
                    break;
                case Broadcast_PLAY_AUDIO:
                case Broadcast_RESUME_AUDIO:
                    // Ignored while unbound, because updateSeekBarTime reads from player.
                    if (serviceBound) {
                        oTime = 0;
                        binding.btnPlay.setEnabled(true);
                        binding.btnPlay.setAlpha((float) 1.0);
                        binding.btnPlay.setImageResource(0);
                        binding.btnPlay.setImageResource(R.drawable.svg_pause);
                        updateSeekBarTime();
                    }
                    break;
                case Broadcast_PAUSE_AUDIO:
                    pauseAudio();
                    handler.removeCallbacks(UpdateAudioTime);
                    break;
                case Broadcast_STOP_AUDIO:
                    stopAudio();
                    handler.removeCallbacks(UpdateAudioTime);
                    break;
            }
        }


    };

    private void registerPlayerActions() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Broadcast_PREPARED_AUDIO);
        intentFilter.addAction(Broadcast_PLAY_AUDIO);
        intentFilter.addAction(Broadcast_PAUSE_AUDIO);
        intentFilter.addAction(Broadcast_RESUME_AUDIO);
        intentFilter.addAction(Broadcast_STOP_AUDIO);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        this.context.registerReceiver(this.playerRececiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void unregisterPlayerActions() {
        // Paired with registerPlayerActions, since onPause always follows onResume; unregistering
        // a receiver that is not registered throws IllegalArgumentException.
        this.context.unregisterReceiver(this.playerRececiver);
    }

    /**
     * Function to update time on seekBar simultaneously
     * */
    private void updateSeekBarTime() {
        // Refreshes the cached field that the UpdateAudioTime runnable reads.
        mediaPlayer = player.getMediaPlayer();
        eTime = mediaPlayer.getDuration();
        if (mediaPlayer.isPlaying()) {
            sTime = mediaPlayer.getCurrentPosition();
        } else {
            // When not playing, the service's stored resume position stands in for the player
            // position.
            sTime = player.getResumePosition();
        }
        // The max is set once after each oTime reset, by getInstance, updatePlayerState, PLAY or
        // RESUME broadcasts and resetViews, and oTime is 1 after that.
        if (oTime == 0) {
            binding.sBar.setMax(eTime);
            oTime = 1;
        }

        binding.txtAudioFileTime.setText(String.format("%d min, %d sec",
                TimeUnit.MILLISECONDS.toMinutes(eTime),
                TimeUnit.MILLISECONDS.toSeconds(eTime) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(eTime))
        ));
        binding.txtStartTime.setText(String.format("%d min, %d sec",
                TimeUnit.MILLISECONDS.toMinutes(sTime),
                TimeUnit.MILLISECONDS.toSeconds(sTime) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(sTime))
        ));
        if (!mIsTracking){
            binding.sBar.setProgress(sTime);
        }
        // Each call posts one more copy of the timer, which then reposts itself every 500 ms.
        handler.postDelayed(UpdateAudioTime, 500);
    }

    private void resetViews() {
        // Clears the static times shared by all instances, so the next updateSeekBarTime sets the
        // seek bar max again.
        oTime = eTime = sTime = 0;
        binding.sBar.setProgress(0);
        binding.txtAudioFileTime.setText(String.format("%d min, %d sec", 0, 0));
        binding.txtStartTime.setText(String.format("%d min, %d sec", 0, 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Broadcasts sent while paused were missed, so a bound fragment resyncs from the player on
        // resume.
        registerPlayerActions();
        if (serviceBound) updatePlayerState();
        // Set only when null, so later resumes keep the first value.
        if (startTime == null) startTime = Calendar.getInstance();
        // The root view must be focusable and focused for its key listener to receive the back
        // key.
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        requireView().setOnKeyListener(( v, keyCode, event) -> {
            // Acting only on ACTION_UP handles each press once; returning true consumes it,
            // because makeToStopAudio calls onBackPressed itself.
            if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK){
                paused = false;
                if (shouldStop) {
                    makeToStopAudio();
                } else {
                    makeToStopAudio();
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Stops media in the service, shows and then removes the notification, gives up audio focus
     * and resets the MediaPlayer to its idle state before leaving the screen.
     */
    private void makeToStopAudio(){
        if (player != null) {
            player.stopMedia();
            player.buildNotification(PlaybackStatus.PAUSED);
            player.removeAudioFocus();
            player.removeNotification();
            if (player.getMediaPlayer() != null) player.getMediaPlayer().reset();
        }

        // leave the screen
        requireActivity().onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is stopped before the receiver goes, so nothing updates views while the
        // fragment is not resumed.
        handler.removeCallbacks(UpdateAudioTime);
        unregisterPlayerActions();
        // Tracking runs only while the time_spent_not_posted preference is false.
        if (!PreferenceManager.getDefaultSharedPreferences(requireActivity()).getBoolean("time_spent_not_posted", false)) {
            // The id is read from default preferences rather than from the arguments; -1, -2 and
            // -3 select the collection, folder and glossary endpoints.
            int userStatusId = PreferenceManager.getDefaultSharedPreferences(requireActivity()).getInt("user_status_id", 0);
            if( userStatusId == -1) {
                // Collection time is posted against the template id, while folder and glossary use
                // contentID.
                BackendManager.getInstance().postCollectionResourceTimeTracking(actionContentTemplateID, timeSpent, 1).enqueue(new SimpleCallbackObject<>());
            } else if( userStatusId == -2) {
                BackendManager.getInstance().postFolderResourceTimeTracking(contentID, timeSpent, 1).enqueue(new SimpleCallbackObject<>());
            } else if( userStatusId == -3) {
                BackendManager.getInstance().postGlossaryResourceTimeTracking(contentID, timeSpent).enqueue(new SimpleCallbackObject<>());
            } else {
                // For any other id the time comes from the audio_time_spent preference and is
                // posted, and copied to resource_time_spent, only when it is not zero.
                TimeTrackingSimpleContent content = new TimeTrackingSimpleContent(userStatusId, contentID);
                content.timeSpent = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("audio_time_spent", 0);
                content.startTime = null;
                if(content.timeSpent != 0) {
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("resource_time_spent", content.timeSpent).apply();
                    BackendManager.getInstance().postTimeSpent(content).enqueue(new SimpleCallbackObject<>());
                }
            }
            // Removed after each pass so the same audio time is not posted again on a later pause.
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().remove("audio_time_spent").apply();
        }
        FullScreenRotationSensor.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onDestroy() {
        // player is set only after a connection, so this skips unbinding a connection that never
        // bound, which would throw IllegalArgumentException.
        if (player != null) {
            context.unbindService(connectionService);
            serviceBound = false;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // binding is valid only between onCreateView and onDestroyView; the timer and receiver are
        // already stopped in onPause.
        binding = null;
        super.onDestroyView();
    }
}
