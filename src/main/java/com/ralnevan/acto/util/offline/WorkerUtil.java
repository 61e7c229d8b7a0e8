/*
 * Queues file downloads as WorkManager jobs run by DownloadWorker and passes their progress to one
 * registered WorkUpdateListener. Job state arrives through WorkInfo LiveData observed against the
 * calling activity. Percentage progress arrives as PROGRESS_UPDATE_ACTION broadcasts, caught by an
 * inner receiver that is registered on the activity's resume and unregistered on its pause. The
 * activity, listener and receiver are fields shared by both start methods and the lifecycle
 * callbacks. Events that fire while no listener is set are dropped.
 */
package com.ralnevan.acto.util.offline;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lifecycle observer, so the two annotated methods below follow the activity passed to
 * startOneTimeWork.
 */
public class WorkerUtil implements LifecycleObserver {
    public static final String PROGRESS_UPDATE_ACTION = "ProgressUpdateAction";
    /**
     * Both are false, so work has no idle or charging requirement unless these package-visible
     * flags are changed before a start method builds its requests.
     */
    boolean iSRequiresDeviceIdle = false;
    boolean isRequiresCharging = false;

    /**
     * Builds new constraints from the two flags on each call, and every request made by the start
     * methods uses them.
     */
    public Constraints getDefaultConstraints()
    {
        Constraints constraints = new Constraints.Builder()
                .setRequiresDeviceIdle(iSRequiresDeviceIdle)
                .setRequiresCharging(isRequiresCharging)
                .build();
        return constraints;
    }



    /**
     * Replaces any earlier listener. There is only one, shared by all work started here and by the
     * progress receiver.
     */
    public void registerUpdates(WorkUpdateListener workUpdateListener) {
        this.workUpdateListener = workUpdateListener;

    }

    /**
     * Callbacks come from LiveData observers and the receiver on the main thread. onWorkStarted
     * fires on ENQUEUED, and in batch mode also on each tag update while some work is unfinished.
     */
    public interface WorkUpdateListener {

        void onProgressUpdate(int perc);

        void onWorkStarted();

        void onWorkComplete(Data outputData);

        void onAllWorkComplete();
    }

    /**
     * Null whenever no receiver is registered; registerBroadcast checks it to avoid registering
     * twice.
     */
    private MyBroadcastReceiver receiver;
    /**
     * Set by each start method and used to register and unregister the receiver.
     */
    private Activity context;
    private WorkUpdateListener workUpdateListener;

    public WorkerUtil() {

    }

    // Runs a single download and listens for progress broadcasts while it runs
    public void startOneTimeWork(FragmentActivity context, Data data) {

        this.context = context;
        if (context != null) {
            // Adding an observer to an already resumed lifecycle replays events up to ON_RESUME,
            // which calls registerBroadcast. The direct call below then returns early because the
            // receiver is already set.
            context.getLifecycle().addObserver(this);
        }

        registerBroadcast();

        OneTimeWorkRequest oneTimeWorkRequest1 = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                .setConstraints(getDefaultConstraints())
                .setInputData(data).build();

        //calling worker class
        WorkManager.getInstance(context).enqueue(oneTimeWorkRequest1);

        // The observer is bound to the activity, so updates pause while it is stopped and end when
        // it is destroyed. States other than ENQUEUED and SUCCEEDED, such as FAILED or CANCELLED,
        // reach no callback.
        WorkManager.getInstance(context).getWorkInfoByIdLiveData(oneTimeWorkRequest1.getId())
                .observe(context, workInfo -> {
                    if (workInfo != null) {
                        switch (workInfo.getState()) {
                            case  ENQUEUED: {
                                //  it is enque you can show wating
                                if (workUpdateListener != null) {
                                    workUpdateListener.onWorkStarted();

                                }
                                break;
                            }
                            case RUNNING: {
                                break;
                            }


                            case SUCCEEDED: {

                                if (workUpdateListener != null) {
                                    workUpdateListener.onWorkComplete(workInfo.getOutputData());
                                    // After the work has succeeded the receiver is unregistered.
                                    // Because this object still observes the lifecycle, the next
                                    // ON_RESUME registers it again.
                                    unregisterBroadcast();
                                }
                                break;
                            }
                        }
                    }
                });


    }

    // Runs several downloads tagged with the collection or folder id and reports when all are finished
    public void startBatchWork(FragmentActivity context, ArrayList<Data> dataArrayList) {
        this.context = context;
        List<OneTimeWorkRequest> works = new ArrayList<>();

        // Every request in the batch shares one tag, taken from the first item only. COLLECTION_ID
        // wins over Folder_ID, and with neither present the tag stays the empty string. Example: a
        // first item with COLLECTION_ID 12 and Folder_ID 4 gives the tag "12".
        String tagName = "";
        if (dataArrayList != null && !dataArrayList.isEmpty()) {
            int collectionId = dataArrayList.get(0).getInt("COLLECTION_ID", -1);
            int folderId = dataArrayList.get(0).getInt("Folder_ID", -1);
            if (collectionId != -1) {
                tagName = String.valueOf(collectionId);
            } else if (folderId != -1) {
                tagName = String.valueOf(folderId);
            }
        }

        for (Data data : dataArrayList) {
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                    .setConstraints(getDefaultConstraints())
                    .setInputData(data)
                    .addTag(tagName)
                    .build();
            works.add(request);
            // Reports each item's queueing and success. This method registers no progress receiver
            // itself, so onProgressUpdate only arrives if one is already registered.
            WorkManager.getInstance(context).getWorkInfoByIdLiveData(request.getId()).observe(context, workInfo -> {
                if (workInfo != null) {
                    switch (workInfo.getState()) {
                        case ENQUEUED:
                            //  it is enque you can show wating
                            if (workUpdateListener != null) {
                                workUpdateListener.onWorkStarted();
                            }
                            break;
                        case SUCCEEDED:
                            if (workUpdateListener != null) {
                                workUpdateListener.onWorkComplete(workInfo.getOutputData());
                            }

                            break;
                        case RUNNING:
                            break;
                    }

                }
            });

        }

        // All requests are queued in one call, after their observers are attached.
        WorkManager.getInstance(context).enqueue(works);
        // Effectively final copy so the lambda below can log the tag.
        String lastTagName = tagName;
        // The tag query returns every job WorkManager still keeps with this tag, including jobs
        // from earlier batches with the same id.
        WorkManager.getInstance(context).getWorkInfosByTagLiveData(tagName)
                .observe(context, workInfos -> {
                    // isFinished is true for SUCCEEDED, FAILED and CANCELLED, so failed items
                    // count as done. An empty list leaves allFinished true.
                    boolean allFinished = true;
                    for (WorkInfo workInfo : workInfos) {
                        if (!workInfo.getState().isFinished()) {
                            allFinished = false;
                        }
                    }
                    // Runs on every change to any tagged job. Example: with three jobs, two
                    // succeeded and one running, the result is onWorkStarted; once all three
                    // finish, it is onAllWorkComplete.
                    if (workUpdateListener != null) if (allFinished) {
                        Log.e("all work done ", lastTagName);
                        workUpdateListener.onAllWorkComplete();
                    } else {
                        workUpdateListener.onWorkStarted();
                    }
                });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void registerBroadcast() {
        Log.e("onResume called", "registerBroadcast");
        try {

            // Makes registration idempotent, since this runs both on ON_RESUME and directly from
            // startOneTimeWork.
            if (receiver != null) {
                return;
            }
            receiver = new MyBroadcastReceiver();
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
            context.registerReceiver(receiver, new IntentFilter(PROGRESS_UPDATE_ACTION), Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            // A failed registration, such as with no context set, leaves receiver null so the next
            // call tries again.
            receiver = null;
            e.printStackTrace();
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void unregisterBroadcast() {
        Log.e("onPause called", "unregisterBroadcast");

        try {
            // Any exception, such as for a receiver that is not registered, is caught and printed.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared in every case so the next ON_RESUME registers a new receiver.
        receiver = null;
    }

    /**
     * Inner, non-static class so it can read the outer listener field.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "Progress" extra is reported as 0.
            if (workUpdateListener != null)
                workUpdateListener.onProgressUpdate(intent.getIntExtra("Progress", 0));
        }
    }

}
