/*
 * Gives typed access to the views of the activity_login layout, whose root is a ScrollView. The
 * inflate overloads parse the layout and send its root to bind. bind finds six required children
 * by ID in a fixed order: the password and user name edit texts, their Material text field
 * containers, the submit button and an image. It stores them in final fields and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package ixronix.whereismyschoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ixronix.whereismyschoolbus.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText activityLoginEtPassword;

  @NonNull
  public final EditText activityLoginEtUserName;

  @NonNull
  public final Button activityLoginSubmit;

  @NonNull
  public final TextInputLayout activityLoginTilPassword;

  @NonNull
  public final TextInputLayout activityLoginTilUserName;

  @NonNull
  public final ImageView bus;

  private ActivityLoginBinding(@NonNull ScrollView rootView,
      @NonNull EditText activityLoginEtPassword, @NonNull EditText activityLoginEtUserName,
      @NonNull Button activityLoginSubmit, @NonNull TextInputLayout activityLoginTilPassword,
      @NonNull TextInputLayout activityLoginTilUserName, @NonNull ImageView bus) {
    this.rootView = rootView;
    this.activityLoginEtPassword = activityLoginEtPassword;
    this.activityLoginEtUserName = activityLoginEtUserName;
    this.activityLoginSubmit = activityLoginSubmit;
    this.activityLoginTilPassword = activityLoginTilPassword;
    this.activityLoginTilUserName = activityLoginTilUserName;
    this.bus = bus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached view tree, so the caller is responsible for placing getRoot() on
    // screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root that bind
    // expects. With attachToParent true the view is then added manually, which throws if parent is
    // null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress so that, after a break, the exception can name that
    // view.
    int id;
    missingId: {
      id = R.id.activity_login_et_password;
      // ViewBindings.findChildViewById searches the views below the root and returns null when
      // none has this ID, which leads to the break.
      EditText activityLoginEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginEtPassword == null) {
        break missingId;
      }

      id = R.id.activity_login_et_user_name;
      EditText activityLoginEtUserName = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginEtUserName == null) {
        break missingId;
      }

      id = R.id.activity_login_submit;
      Button activityLoginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginSubmit == null) {
        break missingId;
      }

      id = R.id.activity_login_til_password;
      // The container and the edit text it wraps are separate required views, each found by its
      // own ID.
      TextInputLayout activityLoginTilPassword = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginTilPassword == null) {
        break missingId;
      }

      id = R.id.activity_login_til_user_name;
      TextInputLayout activityLoginTilUserName = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginTilUserName == null) {
        break missingId;
      }

      id = R.id.bus;
      ImageView bus = ViewBindings.findChildViewById(rootView, id);
      if (bus == null) {
        break missingId;
      }

      // Runs only when all six lookups returned views. The root is cast to ScrollView, which fails
      // with ClassCastException for any other top element.
      return new ActivityLoginBinding((ScrollView) rootView, activityLoginEtPassword,
          activityLoginEtUserName, activityLoginSubmit, activityLoginTilPassword,
          activityLoginTilUserName, bus);
    }
    // The message carries the full resource name, for example "ixronix.whereismyschoolbus:id/bus"
    // when that image is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
