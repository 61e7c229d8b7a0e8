package com.ralnevan.acto.ui.my_resources;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.UserManagement;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.models.Collection;
import com.ralnevan.acto.data.models.CollectionResourceDownload;
import com.ralnevan.acto.data.models.Collection_Helper;
import com.ralnevan.acto.data.models.Folder;
import com.ralnevan.acto.data.models.FolderResourcesDownload;
import com.ralnevan.acto.databinding.FragmentMyResourcesBinding;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ShareAttachmentFragment;
import com.ralnevan.acto.ui.main.ActoInterface;
import com.ralnevan.acto.ui.main.LanguageSelectFragment;
import com.ralnevan.acto.util.advancedcontroller.BaseRootFragment;
import com.ralnevan.acto.util.view.list.ExpandedGridView;
import com.ralnevan.acto.viewmodel.LessonDetailViewModel;
import com.ralnevan.acto.viewmodel.MyResourcesViewModel;
import com.ralnevan.acto.viewmodel.UserOnBoardViewModel;
import java.util.ArrayList;

/*
 * My Resources screen: browses collections and folders, with search controls.
 */
public class MyResourcesFragment extends BaseRootFragment implements MyResourcesInterface, ShareAttachmentFragment.ShareAttachmentListener,
        FoldersPathAdapter.CallbackFromCategory, CollectionsPathAdapter.CallbackFromCollection, ActoInterface.AudioSearchListener, LanguageSelectFragment.OnBoardVideoListener,
        TextView.OnEditorActionListener, TextWatcher {

    private FragmentMyResourcesBinding binding;
    ExpandedGridView listResource;
    ImageView imgSortRecView, imgHome, imgSortRecData, imgAddFolder, imgDownloadRootFolder, imgSortRecView1, imgSortRecData1;
    RecyclerView pathRecyclerView, myResourceRecyclerView;
    LinearLayout resourcesPathLayout, resourceHeader;
    TextView txtResourceType, txtContentType, txtContentType1, emptyTextView;
    RelativeLayout folderLayout;
    SwipeRefreshLayout swipeContainer;
    private CollectionResourcesCursorAdapter collectionResourcesCursorAdapter;
    private FolderResourcesCursorAdapter folderResourcesCursorAdapter;
    private Folder currentFolder;
    private Folder parentFolder;
    private CollectionsAdapter collectionsAdapter;
    private FoldersAdapter foldersAdapter;
    /**
     * -1 means no folder or collection has been selected yet; the Collection constructor sets only
     * currentCollectionID.
     */
    private int currentFolderID = -1, rootFolderID = -1, currentCollectionID = -1, rootCollectionID = -1;
    private int foldersAudioCount, foldersVideoCount, collectionAudioCount, collectionsVideoCount,
            currentTab, foldersScormCount, collectionScormCount, foldersAttachmentCount, collectionsAttachmentCount, selectedLanguageId;
    private UserOnBoardViewModel userOnBoardViewModel;
    private boolean createFolder, updateFolder, downloadingData;
    private String permission;
    private ArrayList<Collection> collectionList1;
    private ArrayList<Folder> folderList1;
    private ArrayList<ArrayList<Folder>> folderList;
    private ArrayList<ArrayList<Collection>> collectionList;
    private FoldersPathAdapter foldersPathAdapter;
    private CollectionsPathAdapter collectionsPathAdapter;
    private int pathLayoutHeight = 0;
    private LessonDetailViewModel lessonDetailViewModel;
    private MyResourcesViewModel myResourcesViewModel;
    private AlertDialog alertDialog;
    private long enqueue;
    private AlertDialog.Builder builder;
    private DownloadManager dm;
    private int selectedViewMode = 2;
    private int selectedDataMode = 1;
    private MenuItem downloadCollection;
    private int downloadedStatus;
    private Collection currentCollection, rootCollection;
    private BroadcastReceiver receiver;

    private Menu menu;
    private ArrayList<FolderResourcesDownload> folderResourcesDownloadsList;
    private ArrayList<CollectionResourceDownload> resourceDownloadsList;
    /**
     * Field initializers run before any constructor body, so the database is already open when the
     * Collection constructor below looks the collection up.
     */
    private SQLiteDatabase db = BackendManager.getInstance().openDatabase();
    private String currentQueryText = "";
    private String searchedTerm;
    /**
     * The screen starts on the collections tab, so the toolbar title starts as collections.
     */
    private int currentTabTag = R.id.filter_collections;

    EditText searchEditText;

    public MyResourcesFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * This constructor does not call setHasOptionsMenu itself; onCreate sets it for both
     * constructors.
     */
    public MyResourcesFragment(Collection collection) {
        // With a null collection, currentCollection stays null and currentCollectionID stays -1.
        if (collection != null) {
            // The collection is reloaded from the database by its id rather than kept as passed,
            // while the id comes from the argument.
            this.currentCollection = Collection_Helper.getCollectionFromID(collection.getId(), db);
            currentCollectionID = collection.getId();
        }
    }

    @Override
    public String getToolbarTitle() {
        // currentTabTag may hold either the filter view id or a plain tab index (0 for
        // collections, 1 for folders); any other value falls back to collections.
        if (currentTabTag == R.id.filter_collections || currentTabTag == 0){
            return getString(R.string.collections);
        } else if (currentTabTag == R.id.filter_folders || currentTabTag == 1) {
            return getString(R.string.folders);
        } else {
            return getString(R.string.collections);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus, or its key listener never receives the
        // back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Only ACTION_UP is handled, so one back press navigates one level and not twice (down
            // and up).
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                navigateToParentCollectionOrFolder();
                // Returning true consumes the back press, so the host does not also pop this
                // fragment.
                return true;
            }
            return false;
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        lessonDetailViewModel = new ViewModelProvider(this).get(LessonDetailViewModel.class);
        myResourcesViewModel = new ViewModelProvider(this).get(MyResourcesViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with no parent and attachToParent false leaves attaching the root to the
        // fragment manager.
        binding = FragmentMyResourcesBinding.inflate(inflater, null, false);

        showActionBar();

        bindViews();
        bindSearchViews();
        // Color.parseColor throws IllegalArgumentException if the stored theme colour string
        // cannot be parsed.
        int color = Color.parseColor(UserManagement.getAppThemeColor(requireContext()));

        final GradientDrawable drawable = new GradientDrawable();

        drawable.setColor(color);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // 0 is the default when no language has been stored, and onboarding then asks for a
        // language first.
        selectedLanguageId = sharedPreferences.getInt("selected_language_id", 0);

        userOnBoardViewModel = new ViewModelProvider(this).get(UserOnBoardViewModel.class);

        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not add duplicate observers.
        userOnBoardViewModel.getUserOnBoardedStatus(UserManagement.retrieveUserProfile(requireActivity()).getUserID()).observe(this.getViewLifecycleOwner(), user -> {
            // Onboarding runs only while the user's My Resources onboarded flag is 0.
            if (user != null && user.getMyResourcesOnboarded() == 0) {
                if (selectedLanguageId == 0) {
                    LanguageSelectFragment fragment = new LanguageSelectFragment();
                    fragment.setOnBoardVideoListener(this);
                    fragment.show(requireActivity().getSupportFragmentManager(), null);
                    // The language picker cannot be dismissed by back or by touching outside, so a
                    // language must be chosen.
                    fragment.setCancelable(false);
                } else {
                    showOnBoardVideo(getActivity());
                }
            }

        });

        permission = UserManagement.getUserMyResourcesPermission(requireActivity());

        return  binding.getRoot();
    }

    private void bindViews() {
        pathRecyclerView = binding.pathRecyclerView;
        myResourceRecyclerView = binding.myResourceRecyclerView;
        resourcesPathLayout = binding.fndFolderPathLayout;
        folderLayout = binding.fndFolderLayout;
        txtResourceType = binding.txtResourceType;
        txtContentType = binding.txtContentType;
        txtContentType1 = binding.txtContentType1;
        imgSortRecView = binding.imgSortRecView;
        imgSortRecView1 = binding.imgSortRecView1;
        imgSortRecData = binding.imgSortRecData;
        imgSortRecData1 = binding.imgSortRecData1;
        imgAddFolder = binding.imgAddFolder;
        imgDownloadRootFolder = binding.imgDownloadRootFolder;
        resourceHeader = binding.fndResourcesLayout;
        imgHome = binding.imgHome;
        listResource = binding.myResourceList;
        swipeContainer = binding.swipeContainer;
        emptyTextView = binding.messageEmpty;
    }

    private void bindSearchViews() {
        searchEditText = binding.includeLayout.searchEditText;
        binding.includeLayout.searchEditText.setOnEditorActionListener(this);
        binding.includeLayout.searchEditText.addTextChangedListener(this);
        binding.includeLayout.searchEditText.setHint(getResources().getString(R.string.search));
        binding.includeLayout.btnBack.setOnClickListener(view -> closeSearch());
        binding.includeLayout.btnCleanView.setOnClickListener(view -> clearSearch());
        binding.includeLayout.btnVoiceSearch.setOnClickListener(view -> startVoiceSearch());
    }

}
