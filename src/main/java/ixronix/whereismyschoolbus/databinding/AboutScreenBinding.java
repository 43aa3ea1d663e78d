/*
 * Gives typed access to the views of the about_screen layout. Both inflate overloads parse the
 * layout and pass its root to bind, which looks up each of the nine required children by ID and
 * keeps them, with the LinearLayout root, in final fields. Lookup stops at the first child that
 * cannot be found and throws a NullPointerException that names that view's resource, so a binding
 * never holds a null view.
 */
package ixronix.whereismyschoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixronix.whereismyschoolbus.R;

public final class AboutScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView abouttext;

  @NonNull
  public final TextView bonus;

  @NonNull
  public final RelativeLayout btnContainer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final Button introBtn;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView versiontext;

  private AboutScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView abouttext,
      @NonNull TextView bonus, @NonNull RelativeLayout btnContainer,
      @NonNull RelativeLayout header, @NonNull ImageView imageView1, @NonNull Button introBtn,
      @NonNull ImageView logo, @NonNull Button okBtn, @NonNull TextView versiontext) {
    this.rootView = rootView;
    this.abouttext = abouttext;
    this.bonus = bonus;
    this.btnContainer = btnContainer;
    this.header = header;
    this.imageView1 = imageView1;
    this.introBtn = introBtn;
    this.logo = logo;
    this.okBtn = okBtn;
    this.versiontext = versiontext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind needs. Attaching is then done by hand, and passing true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.about_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutScreenBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the view
    // that was not found, for the error message.
    int id;
    // Each break leaves the block and skips the return, jumping straight to the error path.
    // Lookups run in a fixed order, so when several views are missing only the first one is
    // reported.
    missingId: {
      id = R.id.abouttext;
      // ViewBindings.findChildViewById searches among the root's descendants and returns null when
      // no view carries this ID.
      TextView abouttext = ViewBindings.findChildViewById(rootView, id);
      if (abouttext == null) {
        break missingId;
      }

      id = R.id.bonus;
      TextView bonus = ViewBindings.findChildViewById(rootView, id);
      if (bonus == null) {
        break missingId;
      }

      id = R.id.btn_container;
      RelativeLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.intro_btn;
      Button introBtn = ViewBindings.findChildViewById(rootView, id);
      if (introBtn == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.versiontext;
      TextView versiontext = ViewBindings.findChildViewById(rootView, id);
      if (versiontext == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // a different type.
      return new AboutScreenBinding((LinearLayout) rootView, abouttext, bonus, btnContainer, header,
          imageView1, introBtn, logo, okBtn, versiontext);
    }
    // getResourceName gives the full "package:type/name" form, for example
    // "ixronix.whereismyschoolbus:id/bonus" when the bonus view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
