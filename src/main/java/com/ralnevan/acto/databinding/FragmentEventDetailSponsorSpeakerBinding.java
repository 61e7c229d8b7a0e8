/*
 * Gives typed, final references to the views of the fragment_event_detail_sponsor_speaker layout,
 * whose root is a LinearLayout. inflate inflates the layout, adds it to the parent only when asked
 * and passes it to bind. bind finds eight children by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find; otherwise it builds the object.
 * layoutSpeakerSponsor is not looked up: it is the root view, so it and getRoot refer to one
 * object.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;
import com.ralnevan.acto.util.view.image.circular.CircularImageView;

public final class FragmentEventDetailSponsorSpeakerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView agendaList;

  @NonNull
  public final CircularImageView imgEventSponsor;

  /**
   * Same object as rootView; bind assigns it from the root cast, not from a lookup.
   */
  @NonNull
  public final LinearLayout layoutSpeakerSponsor;

  @NonNull
  public final TextView txtSpeakerCompany;

  @NonNull
  public final TextView txtSpeakerDetail;

  @NonNull
  public final TextView txtSpeakerSponsorDetail;

  @NonNull
  public final TextView txtSpeakerSponsorName;

  @NonNull
  public final TextView txtSponsorDetail;

  @NonNull
  public final TextView txtinitials;

  private FragmentEventDetailSponsorSpeakerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView agendaList, @NonNull CircularImageView imgEventSponsor,
      @NonNull LinearLayout layoutSpeakerSponsor, @NonNull TextView txtSpeakerCompany,
      @NonNull TextView txtSpeakerDetail, @NonNull TextView txtSpeakerSponsorDetail,
      @NonNull TextView txtSpeakerSponsorName, @NonNull TextView txtSponsorDetail,
      @NonNull TextView txtinitials) {
    this.rootView = rootView;
    this.agendaList = agendaList;
    this.imgEventSponsor = imgEventSponsor;
    this.layoutSpeakerSponsor = layoutSpeakerSponsor;
    this.txtSpeakerCompany = txtSpeakerCompany;
    this.txtSpeakerDetail = txtSpeakerDetail;
    this.txtSpeakerSponsorDetail = txtSpeakerSponsorDetail;
    this.txtSpeakerSponsorName = txtSpeakerSponsorName;
    this.txtSponsorDetail = txtSponsorDetail;
    this.txtinitials = txtinitials;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailSponsorSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since parent.addView is then called on it
   * directly.
   */
  @NonNull
  public static FragmentEventDetailSponsorSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the LinearLayout root itself, which bind
    // casts, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_event_detail_sponsor_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes bind throw after the root may already have been added to parent, and it
    // stays there.
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailSponsorSpeakerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // agenda_list is checked first, so it is the id reported whenever it is missing, whatever
      // else is absent.
      id = R.id.agenda_list;
      RecyclerView agendaList = ViewBindings.findChildViewById(rootView, id);
      if (agendaList == null) {
        break missingId;
      }

      id = R.id.imgEventSponsor;
      CircularImageView imgEventSponsor = ViewBindings.findChildViewById(rootView, id);
      if (imgEventSponsor == null) {
        break missingId;
      }

      // The root cast sits after two lookups: a missing agenda_list or imgEventSponsor is reported
      // before a wrong root type could raise ClassCastException here.
      LinearLayout layoutSpeakerSponsor = (LinearLayout) rootView;

      id = R.id.txtSpeakerCompany;
      TextView txtSpeakerCompany = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeakerCompany == null) {
        break missingId;
      }

      id = R.id.txtSpeakerDetail;
      TextView txtSpeakerDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeakerDetail == null) {
        break missingId;
      }

      id = R.id.txtSpeakerSponsorDetail;
      TextView txtSpeakerSponsorDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeakerSponsorDetail == null) {
        break missingId;
      }

      id = R.id.txtSpeakerSponsorName;
      TextView txtSpeakerSponsorName = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeakerSponsorName == null) {
        break missingId;
      }

      id = R.id.txtSponsorDetail;
      TextView txtSponsorDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtSponsorDetail == null) {
        break missingId;
      }

      id = R.id.txtinitials;
      TextView txtinitials = ViewBindings.findChildViewById(rootView, id);
      if (txtinitials == null) {
        break missingId;
      }

      // The root is cast again for rootView; together with layoutSpeakerSponsor this passes the
      // same LinearLayout twice.
      return new FragmentEventDetailSponsorSpeakerBinding((LinearLayout) rootView, agendaList,
          imgEventSponsor, layoutSpeakerSponsor, txtSpeakerCompany, txtSpeakerDetail,
          txtSpeakerSponsorDetail, txtSpeakerSponsorName, txtSponsorDetail, txtinitials);
    }
    // Turns the failed id into its resource name for the message; an id unknown to these resources
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
