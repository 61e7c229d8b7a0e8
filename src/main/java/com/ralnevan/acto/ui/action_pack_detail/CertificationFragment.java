/*
 * Shows a certification PDF inside the fragment and lets the user share it or save a copy through
 * the system DownloadManager. getInstance packs the certification's ids, URL and stored path into
 * arguments that onCreateView reads back. onViewCreated then either opens the stored file or
 * starts a private fetch through FileDownloadTask, whose callbacks hide the progress bar and open
 * the result. The shared field file links both routes to sharing. A broadcast receiver, created on
 * the first save request, watches for the copy to finish and is unregistered in onDestroyView.
 */
package com.ralnevan.acto.ui.action_pack_detail;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.UserCertificationStatus;
import com.ralnevan.acto.databinding.FragmentCertificationBinding;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.common.StringDataHelper;
import com.ralnevan.acto.util.fileUtil.FileDownloadInterface;
import com.ralnevan.acto.util.fileUtil.FileDownloadTask;
import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.utils.AppUtils;

import java.io.File;
import java.io.FileNotFoundException;

public class CertificationFragment extends BaseDeepFragment implements FileDownloadInterface {
    private FragmentCertificationBinding binding;
    /**
     * Passed to FileDownloadTask together with the certification type when the file has to be
     * fetched.
     */
    private int mCertificationStatusId;
    /**
     * Only used to build the title of the system download request, e.g. "Certification 42" for id
     * 42.
     */
    private int mUserDownloadID;
    /**
     * Remote address used both by the private fetch and by the DownloadManager request.
     */
    private String mUrl;
    /**
     * May be null or point to a file that is gone; onViewCreated downloads in either case.
     */
    private String mFilePath;
    /**
     * The PDF shown on screen, set from mFilePath or by downloadCompleted; sharing does nothing
     * until it is set.
     */
    public File file;
    private DownloadManager dm;
    /**
     * Id returned by DownloadManager.enqueue; the completion receiver checks the status of this
     * id, so a second save request replaces the download it watches.
     */
    private long enqueue;
    /**
     * Created on the first save request and registered on the activity; onDestroyView unregisters
     * it and sets it back to null.
     */
    private BroadcastReceiver receiver;

    public CertificationFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle keys written here must match the ones onCreateView reads, or the fields get
     * default values.
     */
    public static CertificationFragment getInstance(UserCertificationStatus certificationStatus) {
        Bundle bundle = new Bundle();
        bundle.putInt("userActionPackDownloadID", certificationStatus.getUserActionPackDownloadID());
        bundle.putString("localFilePath", certificationStatus.getLocalFilePath());
        bundle.putString("Url", certificationStatus.getContentUrl());
        bundle.putInt("id", certificationStatus.getId());
        CertificationFragment fragment = new CertificationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCertificationBinding.inflate(inflater, container, false);
        setHasOptionsMenu(true);
        showActionBar();

        // requireArguments throws if the fragment was created without an argument bundle.
        mUserDownloadID = requireArguments().getInt("userActionPackDownloadID");
        mUrl = requireArguments().getString("Url");
        mFilePath = requireArguments().getString("localFilePath");
        mCertificationStatusId = requireArguments().getInt("id");
        // Registers only when a receiver object already exists on this instance;
        // downloadToUsersDownloads registers the ones it creates itself.
        if (receiver != null) {
            requireActivity().registerReceiver(
                    receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            );
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        configToolbar();
        // hide progress bar
        binding.certificationProgressBar.setVisibility(View.GONE);
        if (StringDataHelper.isNull(mFilePath)) {
            // Download the file
            downloadPrivately();
        } else {
            // Visualize the file with PDFTron
            file = new File(mFilePath);
            // A stored path whose file no longer exists falls back to a fresh download.
            if (file.exists()) {
                // Visualize the file with PDFTron
                try {
                    openFileUri(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Download the file
                downloadPrivately();
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }

    public void downloadPrivately() {
        // show progress bar
        binding.certificationProgressBar.setVisibility(View.VISIBLE);
        // Results come back through downloadCompleted or downloadError, which can run after the
        // view is destroyed, hence their binding checks.
        new FileDownloadTask(getContext(), CertificationFragment.this, FileDownloadTask.TYPE_CERTIFICATION, mCertificationStatusId, 0).execute(mUrl);
    }

    private void downloadToUsersDownloads() {
        // The receiver is created and registered once per view, so repeated save taps reuse it
        // instead of registering it again.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    //check if the broadcast message is a download completion
                    String action = intent.getAction();
                    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                        // The id carried by the broadcast is read, but the status check below uses
                        // the stored enqueue id.
                        long referenceId = intent.getLongExtra(
                                DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                        //now check the status of our enqueued download
                        DownloadManager.Query q = new DownloadManager.Query();
                        // Filters by the stored enqueue id, so the status read below belongs to
                        // the latest save request.
                        q.setFilterById(enqueue);
                        Cursor c = dm.query(q);
                        // Only a successful download opens the system Downloads screen; any other
                        // status does nothing.
                        if (c.moveToFirst()) {
                            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            if (DownloadManager.STATUS_SUCCESSFUL == status) {
                                // call open downloads from user's downloads
                                openUserDownloads();
                            }
                        }
                        c.close();
                    }
                }
            };
            requireActivity().registerReceiver(
                    receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            );
        }
        dm = (DownloadManager) requireActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mUrl));
        // With Wi-Fi only and no roaming, the copy stays pending on mobile data until Wi-Fi is
        // available.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);
        // Keeps the saved copy listed in the system Downloads screen that openUserDownloads later
        // opens.
        request.setVisibleInDownloadsUi(true);
        request.setDescription(getString(R.string.app_name) + ": " + getString(R.string.certification_download));
        request.setTitle(getString(R.string.certification) + " " + mUserDownloadID);
        enqueue = dm.enqueue(request);

    }

    public void openAndroidShareDialog() {
        // file is assigned in onViewCreated when a stored path was given, or when the private
        // download completes. Without it, sharing does nothing.
        if (file == null) {
            return;
        }
        // The authority must match a FileProvider declared for the app; the read-permission flag
        // below lets the chosen app open this content URI.
        Uri uri = FileProvider.getUriForFile(requireContext(), "com.ralnevan.acto.fileprovider", file);
        Intent intentShareFile = new Intent(Intent.ACTION_SEND);
        intentShareFile.setType("application/pdf");
        intentShareFile.putExtra(Intent.EXTRA_STREAM, uri);
        intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intentShareFile, getString(R.string.certification)));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.download_share_options, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Both actions still fall through to super, so the returned value always comes from the
        // base class.
        switch (item.getItemId()) {
            case R.id.action_share:
                openAndroidShareDialog();
                break;
            case R.id.action_download:
                downloadToUsersDownloads();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the system list of downloads rather than the file itself.
     */
    private void openUserDownloads() {
        Intent intent = new Intent();
        intent.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        startActivity(intent);
    }

    @Override
    public void configToolbar() {
        super.configToolbar();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.certification);
    }

    @Override
    public void downloadCompleted(File file) {
        // The file is kept even if the view is gone, so the field still points to it; the viewer
        // is only touched while binding exists.
        this.file = file;
        if (binding == null) {
            return;
        }
        // hide progress bar
        binding.certificationProgressBar.setVisibility(View.GONE);
        // Visualize the file with PDFTron
        try {
            openFileUri(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void downloadError() {
        // Only the progress bar is hidden; no message is shown and file keeps its previous value.
        if (binding == null) {
            return;
        }
        // hide progress bar
        binding.certificationProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void updateProgress(int progress) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the time spent on this page on each pause, then resets the inherited timer
        // fields so the next visit starts counting from zero.
        BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.CERTIFICATION_PAGE_ID, "Certification page", timeSpent).enqueue(new SimpleCallbackObject());
        startTime = null;
        timeSpent = 0;
    }

    /**
     * Sets up the PDFTron viewer, opens the file as a file URI with no password and hides the
     * progress bar once the document has loaded; failures to open are only logged.
     */
    private void openFileUri(File file) {
        try {
            AppUtils.setupPDFViewCtrl(binding.certificationPdfView);
            binding.certificationPdfView.openPDFUri(Uri.fromFile(file), null);
            binding.certificationPdfView.addDocumentLoadListener(() -> binding.certificationProgressBar.setVisibility(View.GONE));
        } catch (PDFNetException | FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // binding is cleared first so that late download callbacks see null and return early.
        binding = null;
        super.onDestroyView();
        // Unregistering here pairs with the registration in downloadToUsersDownloads; the receiver
        // is nulled so a new view creates a fresh one.
        if (receiver != null) {
            requireActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
