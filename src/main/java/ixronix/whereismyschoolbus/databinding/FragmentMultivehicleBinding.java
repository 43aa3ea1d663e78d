/*
 * Binds the fragment_multivehicle layout, which exposes only its root view and no named children.
 * inflate builds the view and bind wraps it after a null check.
 */
package ixronix.whereismyschoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ixronix.whereismyschoolbus.R;

public final class FragmentMultivehicleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentMultivehicleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultivehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied to the root and it
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultivehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_multivehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultivehicleBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is bind's only guard on input; the root
    // must also be a FrameLayout or the cast below throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMultivehicleBinding((FrameLayout) rootView);
  }
}
