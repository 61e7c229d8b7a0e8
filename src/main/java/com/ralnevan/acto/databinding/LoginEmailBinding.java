package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

/**
 * Binds the login_email layout under a ConstraintLayout root: an email field, three login buttons,
 * a next button, a separator view, a switch-domain text and an included logo block. bind resolves
 * each child by ID in field order. The included block is not stored as a raw View; it is passed to
 * LoginLogoDomainBinding.bind, so this binding also depends on that layout's own required
 * children. The inflate overloads feed bind, and the private constructor runs only after every
 * lookup succeeds.
 */
public final class LoginEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText flEmail;

  @NonNull
  public final Button flLoginActDirectory;

  @NonNull
  public final Button flLoginSf;

  @NonNull
  public final Button flLoginVeeva;

  @NonNull
  public final Button flNext;

  /**
   * Typed only as View, so no widget-specific methods are available through this field.
   */
  @NonNull
  public final View flOr;

  /**
   * This is a nested binding over the included layout, reached through includeLayout.getRoot() and
   * its own fields rather than by a separate ID lookup.
   */
  @NonNull
  public final LoginLogoDomainBinding includeLayout;

  @NonNull
  public final TextView switchDomain;

  private LoginEmailBinding(@NonNull ConstraintLayout rootView, @NonNull EditText flEmail,
      @NonNull Button flLoginActDirectory, @NonNull Button flLoginSf, @NonNull Button flLoginVeeva,
      @NonNull Button flNext, @NonNull View flOr, @NonNull LoginLogoDomainBinding includeLayout,
      @NonNull TextView switchDomain) {
    this.rootView = rootView;
    this.flEmail = flEmail;
    this.flLoginActDirectory = flLoginActDirectory;
    this.flLoginSf = flLoginSf;
    this.flLoginVeeva = flLoginVeeva;
    this.flNext = flNext;
    this.flOr = flOr;
    this.includeLayout = includeLayout;
    this.switchDomain = switchDomain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The parent, if any, only supplies layout params,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.login_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginEmailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Eight lookups run in order, and the first null stops the rest. If fl_login_sf is missing, id
    // holds that ID when the block is left, so fl_login_veeva onward is never checked.
    missingId: {
      id = R.id.fl_email;
      EditText flEmail = ViewBindings.findChildViewById(rootView, id);
      if (flEmail == null) {
        break missingId;
      }

      id = R.id.fl_login_act_directory;
      Button flLoginActDirectory = ViewBindings.findChildViewById(rootView, id);
      if (flLoginActDirectory == null) {
        break missingId;
      }

      id = R.id.fl_login_sf;
      Button flLoginSf = ViewBindings.findChildViewById(rootView, id);
      if (flLoginSf == null) {
        break missingId;
      }

      id = R.id.fl_login_veeva;
      Button flLoginVeeva = ViewBindings.findChildViewById(rootView, id);
      if (flLoginVeeva == null) {
        break missingId;
      }

      id = R.id.fl_next;
      Button flNext = ViewBindings.findChildViewById(rootView, id);
      if (flNext == null) {
        break missingId;
      }

      id = R.id.fl_or;
      View flOr = ViewBindings.findChildViewById(rootView, id);
      if (flOr == null) {
        break missingId;
      }

      id = R.id.includeLayout;
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // The nested bind runs before switch_domain is looked up. If a view is missing inside the
      // included layout, that inner ID is thrown from here, and the exception passes through
      // uncaught even if switch_domain is also missing.
      LoginLogoDomainBinding binding_includeLayout = LoginLogoDomainBinding.bind(includeLayout);

      id = R.id.switch_domain;
      TextView switchDomain = ViewBindings.findChildViewById(rootView, id);
      if (switchDomain == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. The nested binding is stored in place
      // of the included view.
      return new LoginEmailBinding((ConstraintLayout) rootView, flEmail, flLoginActDirectory,
          flLoginSf, flLoginVeeva, flNext, flOr, binding_includeLayout, switchDomain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
