/*
 * Plays one audio track at a time in a service and keeps listening-time totals that it posts to a
 * backend. Each start command registers call, headphone and new-track listeners and requests audio
 * focus. The first start also builds the media session and prepares a player from the intent
 * extras. Preparation ends in onPrepared, which calls play on the session's transport controls;
 * the session callback then seeks, starts and posts the notification. Notification buttons are
 * PendingIntents back to this service, which handleIncomingActions turns into the same transport
 * controls. Play intervals are measured from startTime, added to the "audio_time_spent" preference
 * on pause, and posted by postTimeSpent on stop, swipe or notification removal.
 */
package com.ralnevan.acto.util.audio_controller;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.TimeTrackingSimpleContent;
import com.ralnevan.acto.ui.main.MainActivity;

import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own listener for player events and audio focus, so each MediaPlayer callback below
 * runs on this instance with the shared fields it mutates.
 */
public class AudioPlayerService extends IntentService implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener, AudioManager.OnAudioFocusChangeListener {
    //Binder given to clients
    private final IBinder iBinder = new AudioPlayerService.LocalBinder();
    /**
     * Reused across tracks: initMediaPlayer resets and re-prepares it rather than building a new
     * one, and only onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    private MediaSessionCompat mediaSession;
    private MediaControllerCompat.TransportControls transportControls;
    /**
     * Position in milliseconds that resumeMedia seeks to; it is set on pause, seeks and skips, and
     * set to the duration at completion or stop so the next play restarts from 0.
     */
    private int resumePosition;
    private AudioManager audioManager;
    private static final String TAG = "AudioPlayerService";

    /**
     * PLAY is set only when a transient focus loss pauses the player, and tells a later focus gain
     * to restart it.
     */
    private enum State {PLAY, PAUSE}

    private State playerState;
    /**
     * Notification buttons send these as intent actions to this service, and handleIncomingActions
     * compares them case-insensitively.
     */
    public static final String ACTION_PLAY = "com.ralnevan.acto.ACTION_PLAY";
    public static final String ACTION_PAUSE = "com.ralnevan.acto.ACTION_PAUSE";
    public static final String ACTION_PREVIOUS = "com.ralnevan.acto.ACTION_PREVIOUS";
    public static final String ACTION_NEXT = "com.ralnevan.acto.ACTION_NEXT";
    public static final String ACTION_STOP = "com.ralnevan.acto.ACTION_STOP";
    private MediaSessionManager mediaSessionManager;
    /**
     * The single id under which startForeground, notify and cancel all address the same
     * notification.
     */
    private static final int NOTIFICATION_ID = 100;
    private MediaNotificationManager mMediaNotificationManager;
    /**
     * The most recent track request; every re-preparation (after stop, on seek past the end, on
     * focus gain with no player, on a zero duration) reads its extras again.
     */
    private Intent newIntent;
    private WifiManager.WifiLock wifiLock;
    /**
     * Set from the player in onPrepared, so it stays at the previous track's value until a new
     * track finishes preparing.
     */
    public int mTotalDuration = 0;
    public Audio activeAudio; //an object of the currently playing audio
    private static final String NOTIFICATION_DELETED_ACTION = "NOTIFICATION_DELETED";
    private static final String NOTIFICATION_CLICK_ACTION = "NOTIFICATION_CLICK";
    /**
     * These are static, so their values are shared by every instance of the service in the process
     * and outlive a destroyed instance.
     */
    private static int currentTime;
    private static int durationTime;
    /**
     * Skip step in milliseconds used by forwardAudio and backwardAudio, so the next and previous
     * controls move 2 seconds within the track, not to another track.
     */
    private static int forwardTime = 2000;
    private static int backwardTime = 2000;
    /**
     * Id exposed through currentPlayingID(); 0 means nothing is playing, and it is cleared on
     * stop, unbind and destroy.
     */
    private static int currentPlayingId = 0;
    /**
     * 1 once playback has started, 0 after stop or when a play starts from the end.
     */
    private static int resumeFlag = 0;
    /**
     * stopped marks a stopped player that must be re-prepared before it can play again;
     * notificationRemoved and stopped each keep the other path from posting the same time twice.
     */
    private boolean paused = false, stopped = false, notificationRemoved = false, notificationSwiped = false;
    private Calendar startTime, stopTime;
    /**
     * Both in seconds; they are scratch values for the time total, which persists in the
     * "audio_time_spent" preference.
     */
    private int pausedTime = 0, timeSpent = 0;

    /**
     * Receives the notification's delete and click broadcasts; it is registered in onCreate and
     * unregistered in onDestroy.
     */
    private MyBroadcastReceiver myBroadcastReceiver = new MyBroadcastReceiver();

    /**
     * IntentService needs a worker name, though onStartCommand handles intents without that
     * worker.
     */
    public AudioPlayerService() {
        super("AudioPlayerService");
    }

    public MediaPlayer getMediaPlayer(){
        return mediaPlayer;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public int getResumePosition() {
        return resumePosition;
    }

    public void setResumePosition(int resumePosition) {
        this.resumePosition = resumePosition;
    }

    public MediaSessionCompat getMediaSession() {
        return mediaSession;
    }

    public void setMediaSession(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    /**
     * Static so other components can ask which content is playing without binding to the service.
     */
    public static int currentPlayingID(){
        return currentPlayingId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both steps run once per service instance, before any start command, so the delete and
        // click broadcasts can be received from the first notification on.
        mMediaNotificationManager = new MediaNotificationManager(this);
        register_notification_actions();
    }

    private void register_notification_actions() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NOTIFICATION_DELETED_ACTION);
        intentFilter.addAction(NOTIFICATION_CLICK_ACTION);
        // Not exported, so only broadcasts from this app, such as the package-scoped one from
        // deleteIntent, reach it.
        registerReceiver(myBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.println(Log.WARN, "Audio", "Notification swiped");
            // A swipe or the cancel button posts the time so far; the pref flag is set first,
            // before posting. A click only reposts the notification in its paused form.
            switch (intent.getAction()) {
                case NOTIFICATION_DELETED_ACTION: // This handles the code to clear the notification
                    notificationSwiped = true;
                    PreferenceManager.getDefaultSharedPreferences(AudioPlayerService.this).edit().putBoolean(
                            "time_spent_not_posted", true).apply();
                    postTimeSpent();
                    break;
                case NOTIFICATION_CLICK_ACTION:
                    buildNotification(PlaybackStatus.PAUSED);
                    break;
            }

        }
    }

    /**
     * A play-new-audio broadcast swaps the track: the request is kept in newIntent and the player
     * is reset and prepared from its extras, which ends in onPrepared starting playback.
     */
    private BroadcastReceiver playNewAudio = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            newIntent = intent;
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }
            initMediaPlayer(intent);
        }
    };

    private void register_playNewAudio() {
        IntentFilter intentFilter = new IntentFilter("com.ralnevan.acto.PlayNewAudio");
        registerReceiver(playNewAudio, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }


    //Handle incoming phone calls
    private boolean ongoingCall;
    private PhoneStateListener phoneStateListener;
    private TelephonyManager telephonyManager;

    /**
     * Runs on every start command, so any listener from an earlier start is detached before a new
     * one replaces it; otherwise each call would pause and resume the player once per registered
     * listener.
     */
    private void callStateListener() {
        //Get the telephony manager
        telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        if(phoneStateListener != null){
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        //Start listening for PhoneState changes
            phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch (state){
                    //if at least one call exists or the phone is ringing
                    //pause the MediaPlayer
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    case TelephonyManager.CALL_STATE_RINGING:
                        if(mediaPlayer != null){
                            pauseMedia();
                            ongoingCall = true;
                        }
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        //Phone idle, start playing
                        if (mediaPlayer != null){
                            // ongoingCall is set only when the pause came from a call, so an idle
                            // state after an ordinary pause does not restart playback.
                            if(ongoingCall){
                                ongoingCall = false;
                                resumeMedia();
                            }
                        }
                        break;
                }
            }
        };
        //Register the listener with the telephony manager
        //Listen for changes to the device call state.
        telephonyManager.listen(phoneStateListener,  PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Pauses through pauseMedia when headphones unplug, so the play interval is saved and
     * resumePosition is captured.
     */
    private void registerBecomingNoisyReceiver(){
        //register after getting audio focus
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(becomingNoisyReceiver, intentFilter);
    }

    //Handle headphone connects & disconnects
    private BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent){
            //pause audio on ACTION_AUDIO_BECOMING_NOISY
            pauseMedia();
        }
    };

    /**
     * Each intent is handled here, on the main thread, rather than queued to the IntentService
     * worker, which stops the service once its queue is empty and so would release the player
     * while it prepares. The service runs until it is stopped.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: if the process is killed the service is not restarted with a null
        // intent.
        onHandleIntent(intent);
        return START_NOT_STICKY;
    }

    /**
     * The receivers and call listener are registered again on each start, while the session and
     * first player are built only once, guarded by mediaSessionManager.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        newIntent = intent;
        callStateListener();
        //ACTION_AUDIO_BECOMING_NOISY
        registerBecomingNoisyReceiver();
        //Listen for new play requests
        register_playNewAudio();
        //request audio focus
        if(!requestAudioFocus()){
            //could not gain focus
            stopSelf();
        }

        // mediaSessionManager is set only inside initMediaSession, so this branch runs on the
        // first start; later starts, such as notification button presses, skip straight to
        // handleIncomingActions.
        if(mediaSessionManager == null){
            try{
                initMediaSession();
                initMediaPlayer(intent);
            }catch (RemoteException e){
                e.printStackTrace();
                stopSelf();
            }
        }

        handleIncomingActions(intent);
    }

    //Handle incoming actions from notification
    private void handleIncomingActions(Intent playbackAction){
        // Intents with no action, such as a plain start, do nothing here. The others go through
        // transportControls to the session callback in initMediaSession, so a button press and a
        // media key take the same path.
        if(playbackAction == null || playbackAction.getAction() == null)
            return;

        String actionString = playbackAction.getAction();
        if(actionString.equalsIgnoreCase(ACTION_PLAY)){
            transportControls.play();
        }else if(actionString.equalsIgnoreCase(ACTION_PAUSE)){
            transportControls.pause();
        }else if(actionString.equalsIgnoreCase(ACTION_NEXT)){
            transportControls.skipToNext();
        }else if(actionString.equalsIgnoreCase(ACTION_PREVIOUS)){
            transportControls.skipToPrevious();
        }else if(actionString.equalsIgnoreCase(ACTION_STOP)){
            transportControls.stop();
        }
    }



    /**
     * The session must exist before handleIncomingActions and buildNotification run, since both
     * use its controls or token.
     */
    private void initMediaSession() throws RemoteException{
        if(mediaSessionManager != null) return;

        mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);

        //Create a new MediaSession

        mediaSession = new MediaSessionCompat(getApplicationContext(), "AudioPlayer");
        //Get MediaSession's TransportControls
        transportControls = mediaSession.getController().getTransportControls();
        //set MediaSession -> ready to receive media commands
        mediaSession.setActive(true);
        //Indicate that the mediaSession handles media buttons and callbacks from transportControls
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        //Attach Callback to receive MediaSession updates
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            // Reached from onPrepared and from the notification play button. It always requests
            // focus again before starting.
            @Override
            public void onPlay() {
                super.onPlay();
                requestAudioFocus();
                durationTime = mediaPlayer.getDuration();
                // A duration of 0 is taken to mean no track is loaded, so the track is prepared
                // again from newIntent and onPrepared calls play once more.
                if (durationTime == 0) {
                    initMediaPlayer(newIntent);
                } else {
                    //Get duration time of mediaPlayer
                    //if there is still reminder time play that time
                    //if not play from 0
                    currentTime = mediaPlayer.getCurrentPosition();
                    // Set to 1 on the first play and back to 0 when the track ends or is stopped.
                    if (resumeFlag == 0) {
                        resumeFlag = 1;
                    }


                    // Compared in whole seconds, so a position in the last second counts as the
                    // end: with duration 125400 ms and resumePosition 125000 ms both give 125, and
                    // playback restarts from 0.
                    if (TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration()) <= TimeUnit.MILLISECONDS.toSeconds(resumePosition)) {
                        resumePosition = 0;
                        resumeFlag = 0;
                    }
                    resumeMedia();
                    buildNotification(PlaybackStatus.PLAYING);
                }
            }

            // Pauses through pauseMedia so the listening interval is saved, then reposts the
            // notification with a play button.
            @Override
            public void onPause() {
                super.onPause();
                pauseMedia();
                buildNotification(PlaybackStatus.PAUSED);
            }

            // Skips 2 seconds within the current track; the notification icon then follows whether
            // the player is still running.
            @Override
            public void onSkipToNext() {
                super.onSkipToNext();
                forwardAudio();
                buildNotification(mediaPlayer.isPlaying() ? PlaybackStatus.PLAYING : PlaybackStatus.PAUSED);
            }

            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();
                backwardAudio();
                buildNotification(mediaPlayer.isPlaying() ? PlaybackStatus.PLAYING : PlaybackStatus.PAUSED);
            }

            // Setting resumePosition to the duration makes the next onPlay see the end and reset
            // it to 0. With stopped set, resumeMedia then prepares the track again.
            @Override
            public void onStop() {
                super.onStop();
                resumePosition = mediaPlayer.getDuration();
                stopMedia();
                buildNotification(PlaybackStatus.PAUSED);
            }

            // Only the base class is called, so a seek request through the session does not move
            // the player; seekAudio is the method that seeks.
            @Override
            public void onSeekTo(long position) {
                super.onSeekTo(position);
            }
        });
    }

    //Creates notification action
    private PendingIntent playbackIntentAction(int actionNumber, Bundle data){
        // The action number is also the PendingIntent request code, so each of the four buttons
        // keeps its own PendingIntent. FLAG_UPDATE_CURRENT swaps in the latest track extras.
        Intent playbackIntent = new Intent(this, AudioPlayerService.class);
        playbackIntent.putExtras(data);
        // 0 play, 1 pause, 2 next, 3 previous; any other number gets no intent and returns null.
        switch(actionNumber){
            case 0:
                //play
                playbackIntent.setAction(ACTION_PLAY);
                return PendingIntent.getService(this, actionNumber, playbackIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            case 1:
                //Pause
                playbackIntent.setAction(ACTION_PAUSE);
                return PendingIntent.getService(this, actionNumber, playbackIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            case 2:
                //Next track
                playbackIntent.setAction(ACTION_NEXT);
                return PendingIntent.getService(this, actionNumber, playbackIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            case 3:
                //Previous track
                playbackIntent.setAction(ACTION_PREVIOUS);
                return PendingIntent.getService(this, actionNumber, playbackIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            default:
                break;
        }
        return null;
    }

    /**
     * Reads the track extras, records them as activeAudio, then resets the player and starts
     * asynchronous preparation. Playback continues in onPrepared, or in onError if preparation
     * fails.
     */
    private void initMediaPlayer(Intent newIntent){
        try {
            String url = newIntent.getStringExtra("audioURL");
            // ".mp3" is stripped from the title, so the notification and the bundle built from
            // activeAudio carry the shortened name.
            String name = newIntent.getStringExtra("Name").replace(".mp3", "");
            int downloaded_status = newIntent.getIntExtra("download_status", 0);
            int content_id = newIntent.getIntExtra("content_id", 0);
            int user_status_id = newIntent.getIntExtra("user_status_id", 0);
            int action_content_template_id = newIntent.getIntExtra("action_content_template_id", 0);
            int type = newIntent.getIntExtra("type", 0);
            boolean new_audio = newIntent.getBooleanExtra("new_audio", false);

            activeAudio = new Audio(url, name, downloaded_status, content_id, user_status_id, action_content_template_id, type, new_audio);

            if (mediaPlayer == null)
                mediaPlayer = new MediaPlayer();

            //Set up MediaPlayer event listeners
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnInfoListener(this);
            //Reset so that the MediaPlayer is not pointing to another
            //data source
            mediaPlayer.reset();

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // download_status 0 treats the data as a path or URL string; any other value parses it
            // as a Uri resolved through this context.
            if (activeAudio.getIsDownloaded() == 0)
                mediaPlayer.setDataSource(activeAudio.getData());
            else
                mediaPlayer.setDataSource(this, Uri.parse(activeAudio.getData()));

            // Asynchronous, so this returns before the track is ready; the listeners set above
            // must be in place first.
            mediaPlayer.prepareAsync();

        } catch (IOException e) {
            // An I/O failure on the data source stops the service; any other exception is only
            // logged and leaves the service running.
            e.printStackTrace();
            stopSelf();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Gives in-process clients the running instance so they can call its public controls such as
     * seekAudio and removeNotification directly.
     */
    public class LocalBinder extends Binder {
        public AudioPlayerService getService(){
            //Return this instance of LocalService so clients can call public methods.
            return AudioPlayerService.this;
        }
    }

    /**
     * Does not start the player itself; it records which content is playing and announces it, and
     * the actual start happens in resumeMedia via onPlay.
     */
    private void playMedia(){
        Log.println(Log.WARN, "Audio", "Playing");
        if(!mediaPlayer.isPlaying()){
            // The content id wins; the action content template id is used only when the content id
            // is 0.
            if(activeAudio.getContentID() != 0)
                currentPlayingId = activeAudio.getContentID();
            else
                currentPlayingId = activeAudio.getActionContentTemplateID();
            sendBroadcast(new Intent("com.ralnevan.acto.PlayAudio"));
        }
    }

    /**
     * Called with focus already held. It can either start the player in place or prepare the track
     * again, which ends back in onPrepared.
     */
    public void resumeMedia(){
        Log.println(Log.WARN, "Audio", "Resumed");
        // Only set when no interval is open, so repeated resumes do not restart the count already
        // running.
        if(startTime == null)
            startTime = Calendar.getInstance();

        if(mediaPlayer == null)
            return;

        if(!mediaPlayer.isPlaying()) {
            // A stopped player cannot simply start again, so a stop that left resumePosition at 0
            // prepares the track anew instead of seeking.
            if(resumePosition == 0 && stopped) {
                mediaPlayer.reset();
                initMediaPlayer(newIntent);
            }else {
                //AudioFocus is already granted
                //Begin playback
                mediaPlayer.seekTo(resumePosition);
                mediaPlayer.start();
                sendBroadcast(new Intent("com.ralnevan.acto.ResumeAudio"));
            }
        }else{
            // An already playing track is still moved to resumePosition, which can jump it back to
            // the last saved position.
            mediaPlayer.seekTo(resumePosition);
            mediaPlayer.start();
        }
    }

    /**
     * Closes the open listening interval into the "audio_time_spent" total even when the player is
     * null or not playing, so the time is not lost.
     */
    private void pauseMedia(){
        Log.println(Log.WARN, "Audio", "Paused");
        timeSpent = 0;
        paused = true;
        stopTime = Calendar.getInstance();
        // Whole seconds since startTime: started at 10:00:00 and paused at 10:01:30 gives 90,
        // added to a stored 40 for a total of 130. No start time adds 0.
        timeSpent = startTime != null ? (int) ((stopTime.getTimeInMillis() - startTime.getTimeInMillis())
                / 1000) : 0;
        pausedTime = PreferenceManager.getDefaultSharedPreferences(this).getInt("audio_time_spent", 0);
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(
                "audio_time_spent", pausedTime + timeSpent).apply();

        // Clearing startTime means the next resumeMedia opens a fresh interval, so paused time is
        // never counted.
        startTime = stopTime = null;

        if(mediaPlayer == null)
            return;

        // resumePosition is captured only when the player was really running, so a second pause
        // keeps the first position.
        if(mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            resumePosition = mediaPlayer.getCurrentPosition();
            sendBroadcast(new Intent("com.ralnevan.acto.PauseAudio"));
        }
    }

    /**
     * Posts the time and clears the playing id and resume flag, then broadcasts the stop to the
     * app.
     */
    public void stopMedia(){
        stopped = true;
        // If removeNotification already posted the time, this skips posting it again.
        if(!notificationRemoved){
            Log.println(Log.WARN, "Audio", "Stopped");
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(
                    "time_spent_not_posted", true).apply();
            postTimeSpent();
        }

        if(mediaPlayer == null)
            return;

        if(mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
        // Cleared even if the player was not running, so currentPlayingID() reports nothing after
        // any stop.
        currentPlayingId = 0;
        resumeFlag = 0;
        sendBroadcast(new Intent("com.ralnevan.acto.StopAudio"));
    }

    /**
     * Uses the live position while playing, otherwise the saved one, so a paused track can also be
     * skipped.
     */
    public void forwardAudio() {
        int position;
        if(mediaPlayer.isPlaying()){
            position = mediaPlayer.getCurrentPosition();
        }else{
            position = resumePosition;
        }
        currentTime = position;
        durationTime = mediaPlayer.getDuration();
        // Refuses a skip past the end: at 59000 ms of a 60000 ms track, 61000 exceeds the duration
        // and only a toast is shown.
        if (currentTime + forwardTime <= durationTime) {
            currentTime += forwardTime;
            mediaPlayer.seekTo(currentTime);
            resumePosition = currentTime;
        } else {
            Toast.makeText(AudioPlayerService.this, "Can not jump forward ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same source of position as forwardAudio, moving 2 seconds back.
     */
    public void backwardAudio() {
        int position;
        if(mediaPlayer.isPlaying()){
            position = mediaPlayer.getCurrentPosition();
        }else{
            position = resumePosition;
        }
        currentTime = position;
        // The check is strict, so from exactly 2000 ms the result 0 is refused as well, as is any
        // position under 2 seconds.
        if (currentTime - backwardTime > 0) {
            currentTime -= backwardTime;
            mediaPlayer.seekTo(currentTime);
            resumePosition = currentTime;
        } else {
            Toast.makeText(AudioPlayerService.this, "Can not jump backward ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes a target in milliseconds, such as a client seek bar's progress.
     */
    public void seekAudio(int progress) {
        // When a stopped player sits at its end, the target is stored and the track prepared
        // again; onPrepared clears stopped, so resumeMedia seeks to that target and starts.
        if (TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration()) <= TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getCurrentPosition()) && stopped) {
            resumePosition = progress;
            initMediaPlayer(newIntent);
        } else {
            mediaPlayer.seekTo(progress);
            resumePosition = progress;
        }
    }

    /**
     * Uses the stream-type focus request for music with a permanent gain. The manager is kept so
     * removeAudioFocus can abandon the same request.
     */
    private boolean requestAudioFocus(){
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED){
            //focus gain
            return true;
        }

        //could not gain focus
        return false;
    }

    /**
     * Does nothing before API 26 or when no track is loaded. PLAYING makes the service foreground;
     * any other status leaves a plain notification.
     */
    public void buildNotification(PlaybackStatus playbackStatus){
        // The bundle repeats the extras initMediaPlayer reads, so tapping the notification opens
        // MainActivity with enough to request the same track again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (activeAudio != null) {
                Intent audioNotificationIntent = new Intent(this, MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("notificationTypeID", GlobalConstants.AUDIO_NOTIFICATION);
                bundle.putString("audioURL", activeAudio.getData());
                bundle.putString("Name", activeAudio.getTitle());
                bundle.putInt("user_status_id", activeAudio.getUserStatusID());
                bundle.putInt("content_id", activeAudio.getContentID());
                bundle.putInt("action_content_template_id", activeAudio.getActionContentTemplateID());
                bundle.putInt("type", activeAudio.getType());
                bundle.putInt("download_status", activeAudio.getIsDownloaded());
                audioNotificationIntent.putExtras(bundle);


                int notificationAction = 0;
                PendingIntent play_pauseAction = null;

                // The middle button toggles: while playing it shows pause and sends ACTION_PAUSE,
                // while paused it shows play and sends ACTION_PLAY. Any other status leaves icon 0
                // and no intent.
                if (playbackStatus == PlaybackStatus.PLAYING){
                    notificationAction = R.drawable.svg_pause;
                    play_pauseAction = playbackIntentAction(1, bundle);
                }else if (playbackStatus == PlaybackStatus.PAUSED){
                    notificationAction = R.drawable.svg_play;
                    play_pauseAction = playbackIntentAction(0, bundle);
                }

                Bitmap notificationAvatar = BitmapFactory.decodeResource(getResources(), R.drawable.notification_app_icon);

                // Compact view indices 0, 1, 2 follow the addAction order: previous, play/pause,
                // next. The same delete intent serves both the cancel button and a swipe.
                Notification notification = new NotificationCompat.Builder(this, getString(R.string.channel_audio_id))
                        .setShowWhen(false)
                        .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                                .setMediaSession(mediaSession.getSessionToken())
                                .setShowCancelButton(true)
                                .setShowActionsInCompactView(0, 1, 2)
                                .setCancelButtonIntent(deleteIntent()))
                        .setColor(ContextCompat.getColor(getApplicationContext(), R.color.charcoal_text))
                        .setLargeIcon(notificationAvatar)
                        .setSmallIcon(R.drawable.svg_audio)
                        .setContentTitle(activeAudio.getTitle())
                        .setContentInfo(activeAudio.getTitle())
                        .setSound(null)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setAutoCancel(true)
                        .addAction(R.drawable.svg_fast_backward, "previous", playbackIntentAction(3, bundle))
                        .addAction(notificationAction, "pause", play_pauseAction)
                        .addAction(R.drawable.svg_fast_forward, "next", playbackIntentAction(2, bundle))
                        .setContentIntent(clickIntent(audioNotificationIntent))
                        .setDeleteIntent(deleteIntent())
                        .build();

                notification.flags |= Notification.FLAG_AUTO_CANCEL;

                // Leaving the foreground with stopForeground(false) keeps the notification on
                // screen, and notify under the same id swaps in the paused form.
                if (playbackStatus == PlaybackStatus.PLAYING) {
                    startForeground(NOTIFICATION_ID, notification);
                } else {
                    stopForeground(false);
                    NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.notify(NOTIFICATION_ID, notification);
                }
            }
        }
    }

    /**
     * Opens the activity with request code 0, so each rebuild replaces the extras of the previous
     * click intent.
     */
    private PendingIntent clickIntent(Intent intent){
        intent.setAction(NOTIFICATION_CLICK_ACTION);
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent deleteIntent(){
        Intent intent = new Intent(NOTIFICATION_DELETED_ACTION);
        // Scoping the broadcast to this package lets the not-exported receiver registered in
        // onCreate receive it.
        intent.setPackage(getPackageName());
        return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Posts the time unless stopMedia already did, then cancels the notification.
     */
    public void removeNotification(){
        notificationRemoved = true;

        // stopMedia checks notificationRemoved and this checks stopped, so whichever runs first
        // posts the time and the other skips it.
        if (!stopped){
            Log.println(Log.WARN, "Audio", "Notification removed");
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(
                    "time_spent_not_posted", true).apply();

            postTimeSpent();
        }


        NotificationManager notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;
    }

    /**
     * Unbinding clears the counters and playing id but does not stop the player, so a started
     * service keeps playing.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        Log.println(Log.WARN, "Audio", "onUnbind triggered");
        timeSpent = 0;
        pausedTime = 0;
        currentPlayingId = 0;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timeSpent = 0;
        pausedTime = 0;
        mMediaNotificationManager.onDestroy();
        // The session is released here, not on unbind, since a started service plays on after
        // its clients unbind and its notification controls go through the session.
        mediaSession.release();
        // stopMedia runs before release because it queries the player, and it posts the time
        // unless the notification was already removed.
        if(mediaPlayer != null){
            stopMedia();
            mediaPlayer.release();
            currentPlayingId = 0;
        }

        // The notification is rebuilt paused and then cancelled by removeNotification below, so
        // none is left behind.
        buildNotification(PlaybackStatus.PAUSED);
        removeAudioFocus();

        //Disable the PhoneStateListener
        if(phoneStateListener != null){
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }

        removeNotification();

        //Unregister BroadcastReceivers
        try {
            // Inside try because unregistering a receiver that was never registered throws; the
            // start-time receivers are missing when no start command ran.
            unregisterReceiver(playNewAudio);
            unregisterReceiver(becomingNoisyReceiver);
            unregisterReceiver(myBroadcastReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * True only when a focus request was made and abandoning it was granted.
     */
    public boolean removeAudioFocus(){
        return (audioManager != null && AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
                audioManager.abandonAudioFocus(this));
    }

    /**
     * Clears stopped so resumeMedia seeks and starts instead of preparing again, then routes the
     * start through the session so onPlay takes focus, seeks and posts the notification.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.i("onPrepared", "onPrepared S");
        stopped = false;
        mTotalDuration = mp.getDuration();
        sendBroadcast(new Intent("com.ralnevan.acto.PreparedAudio"));

            playMedia();
            mediaSession.getController().getTransportControls().play();

    }

    /**
     * Only logs the error kind with its extra code.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        switch (what){
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                Log.d("MediaPlayer Error", "MEDIA ERROR NOT VALID FOR PROGRESSIVE PLAYBACK " + extra);
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Log.d("MediaPlayer Error", "MEDIA ERROR SERVER DIED " + extra);
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Log.d("MediaPlayer Error", "MEDIA ERROR UNKNOWN " + extra);
                break;
        }
        // Returning false makes MediaPlayer call onCompletion next, which stops playback and posts
        // the time unless already stopped.
        return false;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        //Invoked when the audio focus of the system is updated.
        switch (focusChange){
            // On gain, a missing player is built from newIntent; a player paused by a transient
            // loss is restarted; volume is restored from any ducking.
            case AudioManager.AUDIOFOCUS_GAIN:
                //resume playback
                if(mediaPlayer == null){
                    initMediaPlayer(newIntent);
                }else if(playerState == State.PLAY)
                {
                    if(!mediaPlayer.isPlaying())
                        mediaPlayer.start();
                    playerState = State.PAUSE;
                }
                mediaPlayer.setVolume(1.0f, 1.0f);
                break;
            // A permanent loss pauses through pauseMedia, so time and position are saved, and
            // shows the play button.
            case AudioManager.AUDIOFOCUS_LOSS:
                //lost focus for an unbounded amount of time:
                //pause playback
                pauseMedia();
                buildNotification(PlaybackStatus.PAUSED);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                //Lost focus for a short time, but it's ok to keep
                //mediaPlayer resources, but pause
                if(mediaPlayer.isPlaying()) {
                    // Paused directly, not through pauseMedia, so the listening interval stays
                    // open and resumePosition is not updated during a short loss.
                    mediaPlayer.pause();
                    playerState = State.PLAY;
                }
                break;
            // Ducks to 10% volume; the gain case restores full volume.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lost focus for a short time, but it's ok to keep
                //playing at an attenuated
                if(mediaPlayer.isPlaying())
                    mediaPlayer.setVolume(0.1f, 0.1f);
                break;
        }
    }

    /**
     * Called when MediaPlayer has completed a seek
     *
     * @param mp the MediaPlayer that issued the seek completion notification
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Keeps resumePosition in step with any finished seek, including those from seekAudio,
        // forwardAudio and backwardAudio.
        resumePosition = mp.getCurrentPosition();
    }

    /**
     * Called to update status in buffering a stream
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    /**
     * Returning false marks the info as not handled.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {

        //Invoked to communicate some type of  info
        return false;
    }

    /**
     * Called to indicate the completion of an audio file
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        //Invoked when playback of a media source has completed.
        if (stopped) {
            // A track already stopped through stopMedia is not stopped and posted a second time.
            return;
        } else {
            // Setting the position to the duration makes the next play restart from 0, through the
            // whole-second check in onPlay.
            resumePosition = mediaPlayer.getDuration();
            stopMedia();
            buildNotification(PlaybackStatus.PAUSED);
        }
    }

    /**
     * Picks the endpoint from the track's user status id and sends the total in whole seconds.
     * Example of the second branch: a stored 130 plus an interval open for 45 seconds posts 175.
     */
    private void postTimeSpent(){
        // After a pause followed by a swipe, the total accumulated in "audio_time_spent" is
        // posted. Otherwise that total plus the open interval since startTime is posted. The
        // interval is 0 when nothing is running.
        if(paused && notificationSwiped){
            timeSpent = PreferenceManager.getDefaultSharedPreferences(this).getInt("audio_time_spent", 0);
            paused = false;
            notificationSwiped = false;
        }else {
            stopTime = Calendar.getInstance();
            timeSpent = PreferenceManager.getDefaultSharedPreferences(this).getInt("audio_time_spent", 0)
                    + (startTime != null ? (int) ((stopTime.getTimeInMillis() - startTime.getTimeInMillis())
                    / 1000) : 0);
        }

        // The negative user status ids select the endpoint: -1 posts to collections by template
        // id, -2 to folders by content id, -3 to glossary by content id.
        if (activeAudio.getUserStatusID() == -1) {
            BackendManager.getInstance().postCollectionResourceTimeTracking(activeAudio.getActionContentTemplateID(),
                    timeSpent, 1).enqueue(new SimpleCallbackObject());
        } else if (activeAudio.getUserStatusID() == -2) {
            BackendManager.getInstance().postFolderResourceTimeTracking(activeAudio.getContentID(),
                    timeSpent, 1).enqueue(new SimpleCallbackObject());
        } else if (activeAudio.getUserStatusID() == -3){
            BackendManager.getInstance().postGlossaryResourceTimeTracking(activeAudio.getContentID(), timeSpent).enqueue(new SimpleCallbackObject());
        } else {
            // Other tracks post with the "user_status_id" preference rather than the track's own
            // id, and only when the total is non-zero; the total is also saved as
            // "resource_time_spent".
            TimeTrackingSimpleContent content = new TimeTrackingSimpleContent(PreferenceManager.getDefaultSharedPreferences(this).getInt("user_status_id", 0), activeAudio.getContentID());
            content.timeSpent = timeSpent;
            content.startTime = null;
            if(content.timeSpent != 0) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("resource_time_spent", content.timeSpent).apply();
                BackendManager.getInstance().postTimeSpent(content).enqueue(new SimpleCallbackObject());
            }
        }

        // Counters, the open interval and the stored total are cleared after every post, so each
        // second is sent once and the next session starts from 0.
        timeSpent = pausedTime = 0;
        //Removes timeSpent from the audio handling
        startTime = stopTime = null;
        PreferenceManager.getDefaultSharedPreferences(this).edit().remove("audio_time_spent").apply();
    }
}
