/*
 * Binds the views of the fragment_my_resources layout: a ConstraintLayout holding layouts, image
 * views, an included search layout, a grid, two RecyclerViews, a swipe container and text views.
 * Either inflate overload leads to bind, which resolves the twenty required children by ID in a
 * fixed order. It turns the included layout into a nested LayoutSearchBinding and passes all of
 * the children, with the root, to the private constructor. A failed lookup ends in a
 * NullPointerException carrying the resource name of the first absent view, so a binding is only
 * ever returned complete.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.list.ExpandedGridView;

public final class FragmentMyResourcesBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose ConstraintLayout return type matches the cast made in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout fndFolderLayout;

  @NonNull
  public final LinearLayout fndFolderPathLayout;

  @NonNull
  public final LinearLayout fndResourcesLayout;

  @NonNull
  public final ImageView imgAddFolder;

  @NonNull
  public final ImageView imgDownloadRootFolder;

  @NonNull
  public final ImageView imgHome;

  @NonNull
  public final ImageView imgSortRecData;

  /**
   * imgSortRecData1, imgSortRecView1 and txtContentType1 each bind their own ID, separate from the
   * field of the same name without the suffix.
   */
  @NonNull
  public final ImageView imgSortRecData1;

  @NonNull
  public final ImageView imgSortRecView;

  @NonNull
  public final ImageView imgSortRecView1;

  /**
   * Holds a nested binding: the view with the includeLayout ID is wrapped by
   * LayoutSearchBinding.bind instead of being stored directly.
   */
  @NonNull
  public final LayoutSearchBinding includeLayout;

  @NonNull
  public final CardView layoutSearch;

  @NonNull
  public final TextView messageEmpty;

  /**
   * Declared as ExpandedGridView, so the view with this ID has to be of that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ExpandedGridView myResourceList;

  /**
   * myResourceRecyclerView and pathRecyclerView share the RecyclerView type, so only the ID
   * decides which view lands in each field.
   */
  @NonNull
  public final RecyclerView myResourceRecyclerView;

  @NonNull
  public final RecyclerView pathRecyclerView;

  /**
   * Typed as SwipeRefreshLayout, so callers can use its refresh API directly without casting.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView txtContentType;

  @NonNull
  public final TextView txtContentType1;

  @NonNull
  public final TextView txtResourceType;

  /**
   * Private, so only bind creates instances. Several adjacent parameters share a type, such as the
   * four consecutive ImageView parameters and the trailing TextViews, so the positional call in
   * bind must keep the same order or views end up in the wrong fields without a compile error.
   */
  private FragmentMyResourcesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout fndFolderLayout, @NonNull LinearLayout fndFolderPathLayout,
      @NonNull LinearLayout fndResourcesLayout, @NonNull ImageView imgAddFolder,
      @NonNull ImageView imgDownloadRootFolder, @NonNull ImageView imgHome,
      @NonNull ImageView imgSortRecData, @NonNull ImageView imgSortRecData1,
      @NonNull ImageView imgSortRecView, @NonNull ImageView imgSortRecView1,
      @NonNull LayoutSearchBinding includeLayout, @NonNull CardView layoutSearch,
      @NonNull TextView messageEmpty, @NonNull ExpandedGridView myResourceList,
      @NonNull RecyclerView myResourceRecyclerView, @NonNull RecyclerView pathRecyclerView,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView txtContentType,
      @NonNull TextView txtContentType1, @NonNull TextView txtResourceType) {
    this.rootView = rootView;
    this.fndFolderLayout = fndFolderLayout;
    this.fndFolderPathLayout = fndFolderPathLayout;
    this.fndResourcesLayout = fndResourcesLayout;
    this.imgAddFolder = imgAddFolder;
    this.imgDownloadRootFolder = imgDownloadRootFolder;
    this.imgHome = imgHome;
    this.imgSortRecData = imgSortRecData;
    this.imgSortRecData1 = imgSortRecData1;
    this.imgSortRecView = imgSortRecView;
    this.imgSortRecView1 = imgSortRecView1;
    this.includeLayout = includeLayout;
    this.layoutSearch = layoutSearch;
    this.messageEmpty = messageEmpty;
    this.myResourceList = myResourceList;
    this.myResourceRecyclerView = myResourceRecyclerView;
    this.pathRecyclerView = pathRecyclerView;
    this.swipeContainer = swipeContainer;
    this.txtContentType = txtContentType;
    this.txtContentType1 = txtContentType1;
    this.txtResourceType = txtResourceType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred: the inflater gets false, so the parent only supplies layout params,
    // and addView then runs when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyResourcesBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    // Any failed lookup leaves id at that lookup's ID and jumps past the return. For example, if
    // fnd_folder_layout exists but fnd_folder_path_layout does not, the block exits on the second
    // lookup with id equal to R.id.fnd_folder_path_layout.
    missingId: {
      id = R.id.fnd_folder_layout;
      RelativeLayout fndFolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (fndFolderLayout == null) {
        break missingId;
      }

      id = R.id.fnd_folder_path_layout;
      LinearLayout fndFolderPathLayout = ViewBindings.findChildViewById(rootView, id);
      if (fndFolderPathLayout == null) {
        break missingId;
      }

      id = R.id.fnd_resources_layout;
      LinearLayout fndResourcesLayout = ViewBindings.findChildViewById(rootView, id);
      if (fndResourcesLayout == null) {
        break missingId;
      }

      id = R.id.imgAddFolder;
      ImageView imgAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (imgAddFolder == null) {
        break missingId;
      }

      id = R.id.imgDownloadRootFolder;
      ImageView imgDownloadRootFolder = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloadRootFolder == null) {
        break missingId;
      }

      id = R.id.imgHome;
      ImageView imgHome = ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.imgSortRecData;
      ImageView imgSortRecData = ViewBindings.findChildViewById(rootView, id);
      if (imgSortRecData == null) {
        break missingId;
      }

      id = R.id.imgSortRecData1;
      ImageView imgSortRecData1 = ViewBindings.findChildViewById(rootView, id);
      if (imgSortRecData1 == null) {
        break missingId;
      }

      id = R.id.imgSortRecView;
      ImageView imgSortRecView = ViewBindings.findChildViewById(rootView, id);
      if (imgSortRecView == null) {
        break missingId;
      }

      id = R.id.imgSortRecView1;
      ImageView imgSortRecView1 = ViewBindings.findChildViewById(rootView, id);
      if (imgSortRecView1 == null) {
        break missingId;
      }

      id = R.id.includeLayout;
      // Fetched as a plain View because it is handed to LayoutSearchBinding.bind below rather than
      // stored.
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // The nested binding is built here, before layoutSearch and the later lookups run.
      LayoutSearchBinding binding_includeLayout = LayoutSearchBinding.bind(includeLayout);

      // layoutSearch is a CardView looked up separately from includeLayout, so both must be
      // present even though they are stored in different fields.
      id = R.id.layoutSearch;
      CardView layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.message_empty;
      TextView messageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (messageEmpty == null) {
        break missingId;
      }

      id = R.id.my_resource_list;
      ExpandedGridView myResourceList = ViewBindings.findChildViewById(rootView, id);
      if (myResourceList == null) {
        break missingId;
      }

      id = R.id.myResourceRecyclerView;
      RecyclerView myResourceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myResourceRecyclerView == null) {
        break missingId;
      }

      id = R.id.pathRecyclerView;
      RecyclerView pathRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pathRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.txtContentType;
      TextView txtContentType = ViewBindings.findChildViewById(rootView, id);
      if (txtContentType == null) {
        break missingId;
      }

      id = R.id.txtContentType1;
      TextView txtContentType1 = ViewBindings.findChildViewById(rootView, id);
      if (txtContentType1 == null) {
        break missingId;
      }

      id = R.id.txtResourceType;
      TextView txtResourceType = ViewBindings.findChildViewById(rootView, id);
      if (txtResourceType == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the ConstraintLayout cast is the last
      // requirement on rootView.
      return new FragmentMyResourcesBinding((ConstraintLayout) rootView, fndFolderLayout,
          fndFolderPathLayout, fndResourcesLayout, imgAddFolder, imgDownloadRootFolder, imgHome,
          imgSortRecData, imgSortRecData1, imgSortRecView, imgSortRecView1, binding_includeLayout,
          layoutSearch, messageEmpty, myResourceList, myResourceRecyclerView, pathRecyclerView,
          swipeContainer, txtContentType, txtContentType1, txtResourceType);
    }
    // Resolves the remembered id to a name such as com.ralnevan.acto:id/fnd_folder_path_layout for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
