/*
 * Binds the event agenda layout, whose LinearLayout root holds a TabHost with its framework tab
 * widget and content frame, two LinearLayouts and two RecyclerViews, three images, and a bottom
 * layout with a finalize button. inflate creates the tree and hands the root to bind. bind looks
 * up twelve ids in a fixed order, mixing app ids with two android.R ids, and throws naming the
 * first one not found, so a returned instance has every field set.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

public final class FragmentEventAgendaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView agendaList;

  @NonNull
  public final LinearLayout agendaTab;

  @NonNull
  public final LinearLayout bottomLayoutAgenda;

  @NonNull
  public final Button btnFinalize;

  @NonNull
  public final ImageView imgFirstCicle;

  @NonNull
  public final ImageView imgSecondCicle;

  @NonNull
  public final ImageView imgThirdCicle;

  @NonNull
  public final RecyclerView myAgendaList;

  @NonNull
  public final LinearLayout myAgendaTab;

  @NonNull
  public final TabHost tabHost;

  /**
   * Holds the view with the framework id android.R.id.tabcontent, the FrameLayout that
   * TabHost.setup looks for to hold tab contents.
   */
  @NonNull
  public final FrameLayout tabcontent;

  /**
   * Holds the view with the framework id android.R.id.tabs, the TabWidget that TabHost.setup
   * requires for the tab indicators.
   */
  @NonNull
  public final TabWidget tabs;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has found.
   */
  private FragmentEventAgendaBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView agendaList, @NonNull LinearLayout agendaTab,
      @NonNull LinearLayout bottomLayoutAgenda, @NonNull Button btnFinalize,
      @NonNull ImageView imgFirstCicle, @NonNull ImageView imgSecondCicle,
      @NonNull ImageView imgThirdCicle, @NonNull RecyclerView myAgendaList,
      @NonNull LinearLayout myAgendaTab, @NonNull TabHost tabHost, @NonNull FrameLayout tabcontent,
      @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.agendaList = agendaList;
    this.agendaTab = agendaTab;
    this.bottomLayoutAgenda = bottomLayoutAgenda;
    this.btnFinalize = btnFinalize;
    this.imgFirstCicle = imgFirstCicle;
    this.imgSecondCicle = imgSecondCicle;
    this.imgThirdCicle = imgThirdCicle;
    this.myAgendaList = myAgendaList;
    this.myAgendaTab = myAgendaTab;
    this.tabHost = tabHost;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventAgendaBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root unattached, with no parent to derive LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the LinearLayout root that bind casts; the parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_event_agenda, parent, false);
    // With no parent, a true flag makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventAgendaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order, so with both agenda_list and tabs absent the error names
      // agenda_list.
      id = R.id.agenda_list;
      RecyclerView agendaList = ViewBindings.findChildViewById(rootView, id);
      if (agendaList == null) {
        break missingId;
      }

      id = R.id.agendaTab;
      LinearLayout agendaTab = ViewBindings.findChildViewById(rootView, id);
      if (agendaTab == null) {
        break missingId;
      }

      id = R.id.bottomLayoutAgenda;
      LinearLayout bottomLayoutAgenda = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutAgenda == null) {
        break missingId;
      }

      id = R.id.btnFinalize;
      Button btnFinalize = ViewBindings.findChildViewById(rootView, id);
      if (btnFinalize == null) {
        break missingId;
      }

      id = R.id.imgFirstCicle;
      ImageView imgFirstCicle = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstCicle == null) {
        break missingId;
      }

      id = R.id.imgSecondCicle;
      ImageView imgSecondCicle = ViewBindings.findChildViewById(rootView, id);
      if (imgSecondCicle == null) {
        break missingId;
      }

      id = R.id.imgThirdCicle;
      ImageView imgThirdCicle = ViewBindings.findChildViewById(rootView, id);
      if (imgThirdCicle == null) {
        break missingId;
      }

      id = R.id.my_agenda_list;
      RecyclerView myAgendaList = ViewBindings.findChildViewById(rootView, id);
      if (myAgendaList == null) {
        break missingId;
      }

      id = R.id.myAgendaTab;
      LinearLayout myAgendaTab = ViewBindings.findChildViewById(rootView, id);
      if (myAgendaTab == null) {
        break missingId;
      }

      id = R.id.tabHost;
      TabHost tabHost = ViewBindings.findChildViewById(rootView, id);
      if (tabHost == null) {
        break missingId;
      }

      // Taken from android.R rather than the app's R: the layout gives these views the framework
      // ids that TabHost relies on.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new FragmentEventAgendaBinding((LinearLayout) rootView, agendaList, agendaTab,
          bottomLayoutAgenda, btnFinalize, imgFirstCicle, imgSecondCicle, imgThirdCicle,
          myAgendaList, myAgendaTab, tabHost, tabcontent, tabs);
    }
    // For the framework ids the package part is android, e.g. "android:id/tabs" when the TabWidget
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
