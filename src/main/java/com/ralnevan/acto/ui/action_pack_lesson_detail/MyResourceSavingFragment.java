/*
 * Lets the user pick one of their stored folders for a piece of action content or an action
 * content template, and toggle a bookmark for it in the root folder. Ids come in through the
 * arguments built by getInstance, folders are read from a local SQLite database and shown through
 * a folder-list adapter and a path adapter that hold references to each other, and navigation
 * comes back through clickSet. onViewCreated first loads folders from the database, then wires
 * pull-to-refresh, then fetches folders from the backend, stores each one locally and refreshes
 * the list in finishReloadData. currentFolder, currentFolderID, rootFolderID and downloadingData
 * are shared across these steps, and binding is nulled in onDestroyView, so asynchronous callbacks
 * check it before touching views.
 */
package com.ralnevan.acto.ui.action_pack_lesson_detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.data.models.Folder;
import com.ralnevan.acto.data.models.FolderResources;
import com.ralnevan.acto.data.models.FolderResources_Helper;
import com.ralnevan.acto.data.models.Folder_Helper;
import com.ralnevan.acto.databinding.FragmentMyResourcesSavingBinding;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.sensor.FullScreenRotationSensor;
import com.ralnevan.acto.util.view.SweetAlert;
import com.ralnevan.acto.util.view.list.ScrollingLinearLayoutManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

///A fragment class to save action list depending on bookmarked Id & content Id to save & all User's Folders

public class MyResourceSavingFragment extends BaseDeepFragment implements MyResourcesSavingAdapterPathFolder.CallbackFromCategory{

    /**
     * Folder whose children are listed. It stays null until initFolder picks the depth-0 folder or
     * clickSet sets it, and once set it survives reloads, so the user stays where they navigated.
     */
    private Folder currentFolder = null;
    private FragmentMyResourcesSavingBinding binding;
    /**
     * A list of lists: each emission of Folder_Helper.getObservableFolderList is appended here,
     * and the whole accumulated list is then re-emitted to getFolderSubscriber.
     */
    private ArrayList<ArrayList<Folder>> folderList;
    private MyResourcesSavingAdapterFolder folderAdapter;
    private MyResourcesSavingAdapterPathFolder spa;
    private ArrayList<Folder> childFolders;
    /**
     * Both stay -1 until initFolder reads the depth-0 folder, so isShowingRootFolder returns true
     * before any folder is loaded.
     */
    private int currentFolderID = -1, rootFolderID = -1;
    /**
     * Guards downloadData so a second refresh does not start another backend fetch while one is
     * still running.
     */
    private boolean downloadingData = false;
    private int bookmarked,bookmarkContentID,
            bookMarkContentTempID,contentId,actionContentTemplateID,userActionPackDownloadID;
    /**
     * Static, so every instance shares these values, and each onCreate recomputes them from the
     * current display metrics.
     */
    public static int dpSetDimensionInPx, dpSetMarginsInPx;
    private ActoInterface.ActionPackFlowListener mListener;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    /**
     * Opened once when the fragment is constructed and passed to every helper call, both on the
     * main thread and on background threads.
     */
    private SQLiteDatabase db = BackendManager.getInstance().openDatabase();

    /**
     * Android recreates fragments through this no-argument constructor, so every id travels in the
     * argument Bundle instead of constructor parameters.
     */
    public MyResourceSavingFragment(){
        setHasOptionsMenu(true);
    }

    /**
     * A zero content_ID or action_content_template_ID means "no such id", because onCreateView and
     * initFolder skip lookups when the value is 0.
     */
    public static MyResourceSavingFragment getInstance(int bookmark_id,int content_ID, int action_content_template_ID, int user_action_pack_download_id,int bookmarked){
        Bundle b = new Bundle();

        b.putInt("bookmark_id", bookmark_id);
        b.putInt("content_id", content_ID);
        b.putInt("action_content_template_id", action_content_template_ID);
        b.putInt("user_action_pack_download_id", user_action_pack_download_id);
        b.putInt("bookmarked",bookmarked);
        MyResourceSavingFragment instance = new MyResourceSavingFragment();
        instance.setArguments(b);
        return instance;
    }

    @Override
    public String getToolbarTitle(){
        return getString(R.string.select_folder);
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        //We first define dp value here in the code
        //Desired portion for width on portrait layout
        final DisplayMetrics displayMetrics = requireContext().getResources().getDisplayMetrics();
        ///Width
        final float widthInPx = displayMetrics.widthPixels;
        //Height
        final float heightInPx = displayMetrics.heightPixels;
        //Desired size in DPs
        final float sizeInDPs = 225;
        // Calculate number of pixels for "sizeInDPs" in this device.
        final double desiredDimensionWithWidth = widthInPx / 2.7;
        final float scale = displayMetrics.density;
        final float desiredDimensionWithDensity = sizeInDPs * scale;
        // The size is the smallest of three candidates. For example, a 1080x1920 screen at density
        // 3 gives 1080/2.7 = 400, 225*3 = 675 and 1920/3 = 640, so the size is 400 px and the
        // margin is (int)(400*0.025) = 10 px.
        final float desiredDimensionWithHeight = heightInPx / 3f;
        //Get minimum size in PX to use
        dpSetDimensionInPx = (int) Math.min(desiredDimensionWithWidth, Math.min(desiredDimensionWithDensity, desiredDimensionWithHeight));
        ///Set Margins
        dpSetMarginsInPx = (int) (dpSetDimensionInPx*0.025);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The binding is created here and set back to null in onDestroyView, and every later use
        // of a view goes through it.
        binding = FragmentMyResourcesSavingBinding.inflate(inflater, container, false);
        showActionBar();
        //Get the app theme color
        String userActivityColor = UserManagement.getAppThemeColor(requireContext());
        // Color.parseColor throws IllegalArgumentException if the stored theme color is not a
        // recognised color string.
        int color = Color.parseColor(userActivityColor);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        Bundle arg  = requireArguments();
        bookmarked = arg.getInt("bookmarked");
        contentId = arg.getInt("content_id");
        actionContentTemplateID = arg.getInt("action_content_template_id");
        userActionPackDownloadID = arg.getInt("user_action_pack_download_id");
        bookmarkContentID = FolderResources_Helper.bookmarkID(contentId,db);// if saved return bookmarkID
        bookMarkContentTempID = FolderResources_Helper.bookmarkTempID(actionContentTemplateID,db);// if saved return bookmarkID
        ////We need to know the folder id of ,either contentID or content template ID to show if their marked with bookmark or not
        int folderID = Folder_Helper.getRootFolder(0,db).getId();
        ///Each time we open up the saving dialog we need to check if their's any folder id for both
        ///content id or content templateID so that we figure out if that positon should stay bookmarked or
        ///not
        if(bookmarked!=0){
            // When both ids are set, the template list replaces the content list. When neither is
            // set, the list stays null and no icon state is applied here.
            ArrayList<Integer>folderIDs = null;
            if(contentId!=0){
                folderIDs = FolderResources_Helper.getBookmarkFolderIDList(contentId,db);}
            if(actionContentTemplateID!=0){
                folderIDs = FolderResources_Helper.getBookmarkFolderTempIDList(actionContentTemplateID,db);
            }
            if(folderIDs!=null){
                // The icon shows as bookmarked only if the root folder is among the folders that
                // already hold this item.
                if(folderIDs.contains(folderID)){
                    setupBookmark(binding.includeLayout.imgBookmark,1);
                }else{
                    setupBookmark(binding.includeLayout.imgBookmark,0);
                }
            }
        }else{
            setupBookmark(binding.includeLayout.imgBookmark,0);
        }
        ///On toggle bookmark we call to save
        binding.includeLayout.imgBookmark.setOnClickListener(v->bookmarkToHome(folderID));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        // Local folders are shown first, then the refresh listener is set, then downloadData
        // fetches from the backend and refreshes the list from finishReloadData.
        loadCategory();
        initUI();
        downloadData();
        System.gc();
    }

    //We use parent db rather than opening db and loading folder list
    private void loadCategory(){
        // Resetting here means a refresh rebuilds the list. Each emission is added on the main
        // thread and the whole list is re-emitted, so after a second emission initFolder runs once
        // for the first list and once for the second.
        folderList = new ArrayList<>();
        Folder_Helper.getObservableFolderList(db,1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(items->{
            folderList.add(items);
            bindObservableAndSubscribe(Observable.from(folderList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()), getFolderSubscriber());
        });
    }

    //Starting point on initialising all our default folders id,title and other assests
    private Subscriber<ArrayList<Folder>> getFolderSubscriber(){
        // Each emitted folder list is passed to initFolder, and completion and errors are not
        // acted on.
        return new Subscriber<ArrayList<Folder>>(){
            @Override
            public void onNext(ArrayList<Folder> folders){
                initFolder(folders);
            }
            @Override
            public void onCompleted(){

            }
            @Override
            public void onError(Throwable e){

            }
        };
    }

    ///Toggles the bookmark and saves or deletes it in background
    private void bookmarkToHome(int rootFolderID){
        // The tag written by setupBookmark holds the current state: 1 flips to 0, and any other
        // value flips to 1.
        int bookMarked = (Integer)binding.includeLayout.imgBookmark.getTag();
        if(bookMarked==1){
            bookMarked = 0;
        }else{
            bookMarked = 1;
        }
        SharedPreferences sharedPref = UserManagement.getSharedPreferences(requireActivity());
        // If no user_id is stored, 0 is sent as the user id.
        int userID = sharedPref.getInt("user_id",0);
        // The icon changes before any database or network work finishes. On a failed save, onError
        // sets it back to not bookmarked.
        setupBookmark(binding.includeLayout.imgBookmark, bookMarked);
        // The content branch runs only when there is no template id, and the template branch runs
        // otherwise.
        if(bookMarked==0){
            ///We have to know where to delete from,from content ID or content template ID
            if(actionContentTemplateID==0){
                ///Delete from local db and endpoint
                int pkid = FolderResources_Helper.bookmarkID(contentId,rootFolderID,db);
                FolderResources_Helper.deleteContentBoorkmarkRecord(pkid,db);
                BackendManager.getInstance().patchUserActionContentBookmark(pkid).enqueue(new SimpleCallbackObject());
            }else{
                int pkT_ID = FolderResources_Helper.bookmarkTempID(actionContentTemplateID,rootFolderID,db);
                FolderResources_Helper.deleteContentBoorkmarkRecord(pkT_ID,db);
                BackendManager.getInstance().patchUserActionContentBookmark(pkT_ID).enqueue(new SimpleCallbackObject());
            }
        }else{
            ///Push to remote endpoint save here
            BackendManager.getInstance().postUserActionContentBookmark(contentId, actionContentTemplateID,userID,userActionPackDownloadID,rootFolderID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber<FolderResources>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onError(Throwable e) {
                            // After the request fails the fragment may already be detached or its
                            // view destroyed, so both the activity and the binding are checked
                            // before the UI is touched.
                            Activity activity = getActivity();
                            if(activity!=null){
                                activity.runOnUiThread(() -> {
                                    if(binding!=null){
                                        setupBookmark(binding.includeLayout.imgBookmark,0);
                                    }
                                    SweetAlert.createSweetAlert(activity, e);
                                });
                            }
                        }
                        @Override
                        public void onNext(FolderResources folderContent) {
                            // The local row is written only from the record the server returns,
                            // and on a new thread rather than the main thread. onError restores
                            // the icon on the main thread and shows an alert.
                            if(folderContent!=null) {
                                //Save Folder resource here
                                FolderResources_Helper.insertUserActionContentBookmarks(folderContent, db);
                            }
                        }
                    });
        }
    }

    //Set tag for img bookmark
    private void setupBookmark(ImageView img, int bookMarked){
        // The tag is the only record of bookmark state that bookmarkToHome reads back. Any value
        // other than 1 shows the not-bookmarked icon.
        img.setTag(bookMarked);
        if(bookMarked==1) {
            img.setImageResource(R.drawable.svg_action_content_bookmarked);
        } else {
            img.setImageResource(R.drawable.svg_action_content_not_bookmarked);
        }
    }

    //Starting point on rendering folder data
    private void initFolder(ArrayList<Folder> folderList){
        final Bundle bundle = requireArguments();
        // Arguments are read again with a default of 0. If both ids are set, the template lookup
        // replaces the content lookup, and folderID stays 0 if neither is set.
        int mContentId = bundle.getInt("content_id", 0);
        int mActionContentTemplateId = bundle.getInt("action_content_template_id", 0);
        int folderID = 0;
        if(mContentId!=0){
            folderID = FolderResources_Helper.folderID(mContentId,db);
        }
        if(mActionContentTemplateId!=0){
            folderID = FolderResources_Helper.folderIDForContentTemplate(mActionContentTemplateId,db);
        }
        SharedPreferences sharedPref = UserManagement.getSharedPreferences(requireActivity());
        int userId = sharedPref.getInt("user_id", 0);

        // Both adapters are created anew on every call and replace the previous ones. They share
        // the same title view.
        spa = new MyResourcesSavingAdapterPathFolder(this, folderList, binding.fndFolderTitle);
        folderAdapter = new MyResourcesSavingAdapterFolder(this, folderList,db,folderID,Color.parseColor("#EEEE88"),binding.fndFolderTitle,bookmarked,mContentId,mActionContentTemplateId,userActionPackDownloadID,userId);
        //Do the defualt initialisations
        binding.fndFolderView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), StaggeredGridLayoutManager.VERTICAL,false));
        //Set folder adapter for view
        binding.fndFolderView.setAdapter(folderAdapter);
        binding.fndFolderPathView.setLayoutManager(new ScrollingLinearLayoutManager(getContext(), StaggeredGridLayoutManager.HORIZONTAL, false));
        binding.fndFolderPathView.setAdapter(spa);
        // Each adapter gets a reference to the other, so both must exist before either link is
        // set.
        spa.setFolderAdapter(folderAdapter);
        folderAdapter.setMyResourcesSavingAdapterPathFolder(spa);
        // On the first call currentFolder is still null, so this is skipped. On later calls it
        // restores the folder the user navigated to, unless that folder is the root.
        if(currentFolder!=null&&!(currentFolder.getId() == rootFolderID)){
            spa.updateSetPath(currentFolder);
            folderAdapter.updateChildFolders(currentFolder,getFilteredChildFolders(currentFolder));
        }
        //Do the defualt initialisations
        Observable.from(folderList).map(folder -> folder)
                .filter(folder -> folder.depth == 0)
                .subscribe(x -> binding.imgAddFolder.setOnClickListener(v -> showFolderDialog(userId)));

        // If several folders have depth 0, the last one sets rootFolderID. currentFolder is only
        // filled in when null, so a reload does not pull the user back to the root.
        Observable.from(folderList).map(folder -> folder)
                .filter(folder -> folder.depth == 0)
                .subscribe(rootFolder -> {
                    rootFolderID = rootFolder.getId();
                    if (!(currentFolder != null)) {
                        currentFolderID = rootFolder.getId();
                        currentFolder = Folder_Helper.getCurrentFolder(currentFolderID,db);
                    }
                });
    }

    private void initUI(){
        //Pull to refresh reloads the folders
        binding.swipeContainer.setOnRefreshListener(() -> {
            binding.swipeContainer.setRefreshing(true);
            downloadData();
            loadCategory();
        });
    }

    public void downloadData(){
        // The spinner is turned on even when a fetch is already running, and finishReloadData
        // turns it off.
        binding.swipeContainer.setRefreshing(true);
        // The flag and the spinner are reset once the asynchronous folder fetch inside
        // completeReloadData finishes or fails, and the flag also when the view goes.
        if(!downloadingData){
            downloadingData = true;
            binding.fndFolderLayout.setVisibility(View.VISIBLE);
            completeReloadData();
        }
    }

    public void completeReloadData(){
        // The fetch is asynchronous, so this returns before any folder is stored.
        fetchAllUserFolders();
    }

    private void finishReloadData(){
        // The flag is cleared before the binding check, so a fetch that ends after the view is
        // gone does not block fetches from a new view.
        downloadingData = false;
        if(binding==null){
            return;
        }
        binding.swipeContainer.setRefreshing(false);
        // Both adapters are set together in initFolder, so the second check only runs once the
        // path adapter exists. With no adapter or an empty path, the list is rebuilt from the
        // database. Otherwise only the current folder's children are refreshed.
        if((binding.fndFolderView.getAdapter()==null)||(binding.fndFolderPathView.getAdapter().getItemCount()==0)){
            loadCategory();
        }else{
            folderAdapter.updateChildFolders(currentFolder,getFilteredChildFolders(currentFolder));
        }
    }

    public boolean isShowingRootFolder(){
        // Before initFolder has run, both values are -1, so this reports true.
        return currentFolderID == rootFolderID;
    }

    @Override
    public void clickSetFromSearch(final Folder currentFolder){
    }

    @Override
    public void clickSet(Folder currentFolder) {
        // A null folder still replaces currentFolder, but currentFolderID keeps its last value.
        this.currentFolder = currentFolder;
        if(currentFolder !=null){
          currentFolderID = currentFolder.getId();
        }
        folderAdapter.updateChildFolders(currentFolder, getFilteredChildFolders(currentFolder));
        SharedPreferences sharedPref = UserManagement.getSharedPreferences(requireActivity());
        int userId = sharedPref.getInt("user_id", 0);
        // New folders are created under currentFolderID, which is read when Create is pressed, so
        // after this call they go into the folder just opened.
        binding.imgAddFolder.setOnClickListener(v -> showFolderDialog(userId));
    };

    ///Collects the child folders of the given parent folder
    public ArrayList<Folder> getFilteredChildFolders(Folder parentFolder){
        // The shared childFolders field is replaced on each call. Observable.from is subscribed
        // with no scheduler, so the list is complete when it is returned. For example, a parent
        // with three children returns three folders.
        childFolders = new ArrayList<>();
        Observable <Folder> folders = Observable.from(Folder_Helper.getChildFolders(parentFolder.getId(), db, 1));
        folders.filter(x-> true).subscribe(items->{
            childFolders.add(items);
        });
        return childFolders;
    }

    //Show folder name dialog
    private void showFolderDialog(final int userId) {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.user_resources_add_folder, null);
        final EditText textFolderName = (EditText) dialogView.findViewById(R.id.textFolderName);
        final LinearLayout btnCreate = (LinearLayout) dialogView.findViewById(R.id.btnCreate);
        LinearLayout btnCancel = (LinearLayout) dialogView.findViewById(R.id.btnCancel);
        builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_Alert);
        // The dialog cannot be cancelled from outside, so it closes only through Cancel or through
        // Create with a valid name.
        builder.setCancelable(false);
        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.show();
        textFolderName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Create is enabled on any text change, and nothing here disables it again.
                btnCreate.setEnabled(true);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btnCreate.setOnClickListener(v -> {
            String strName = textFolderName.getText().toString();
            // The name must contain at least one non-whitespace character, so "   " is rejected.
            // The untrimmed text is what gets sent.
            if (!strName.equals(null) && !strName.equals("") && strName.trim().length() >= 1) {
                // The new folder is created under currentFolderID, which is still -1 if initFolder
                // has not picked a folder.
                BackendManager.getInstance().postCreatedFolderName(userId, currentFolderID, textFolderName.getText().toString()).enqueue(new Callback<Folder>() {
                    @Override
                    public void onResponse(Call<Folder> call, Response<Folder> response) {
                        if (response.isSuccessful()) {
                            // The new folder is stored locally before the binding check, so the
                            // database gets it even if the view has been destroyed.
                            Folder_Helper.insertUserActionContentFolder(response.body(),db);
                            if (binding == null) {
                                return;
                            }
                            // The list is rebuilt here, and loadCategory then resets and rebuilds
                            // it again. downloadData also re-fetches from the backend unless a
                            // fetch is already running.
                            folderList = new ArrayList<>();
                            Folder_Helper.getObservableFolderList(db,1)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(items->{
                                folderList.add(items);
                                bindObservableAndSubscribe(Observable.from(folderList)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread()), getFolderSubscriber());
                            });
                            loadCategory();
                            downloadData();
                        }
                    }

                    @Override
                    public void onFailure(Call<Folder> call, Throwable t) {
                        if (getActivity() != null) {
                            SweetAlert.createSweetAlert(getActivity(), t);
                        }
                    }
                });
                // The dialog closes as soon as the request is queued, without waiting for the
                // response.
                alertDialog.dismiss();
            } else {
                // For an empty or blank name, the warning is shown and the folder dialog stays
                // open.
                SweetAlert.createSweetWarningMessage(getActivity(), getString(R.string.user_error), getString(R.string.enter_folder_name)).setConfirmText(getString(R.string.ok)).setConfirmClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss()).show();
            }
        });
        btnCancel.setOnClickListener(v -> alertDialog.dismiss());
    }

    ///All assets with endpoints
    private void fetchAllUserFolders() {
        // The server list is split into single folders, and each is inserted into the database
        // before the switch to the main thread. Only the terminal events matter to getSubscriber.
        bindObservableAndSubscribe(BackendManager.getInstance().getUserActionContentFolders()
                .flatMap(folders -> Observable.from(folders))
                .doOnNext(folder -> {
                    Folder_Helper.insertUserActionContentFolder(folder,db);
                })
                .observeOn(AndroidSchedulers.mainThread()), getSubscriber());
    }

    private Subscriber getSubscriber() {
        return new Subscriber() {
            @Override
            public void onCompleted() {
                // Completion and error both end in finishReloadData, which clears downloadingData
                // and stops the spinner.
                finishReloadData();
            }

            @Override
            public void onError(Throwable e) {
                SweetAlert.createSweetAlert(getActivity(), e);
                finishReloadData();
            }

            @Override
            public void onNext(Object o) {
            }
        };
    }

    @Override
    public void onDestroy() {
        BackendManager.getInstance().fetchAllFolders();
        BackendManager.getInstance().fetchAllFolderContents();
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast throws ClassCastException if the host activity does not implement
        // ActoInterface.ActionPackFlowListener.
        mListener = (ActoInterface.ActionPackFlowListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        FullScreenRotationSensor.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onDestroyView() {
        // Async callbacks check for a null binding after this point. downloadingData is cleared so
        // a recreated view can start a fetch.
        binding = null;
        downloadingData = false;
        super.onDestroyView();
    }
}
