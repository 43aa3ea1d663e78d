/*
 * Binds the tracking_live_messege layout, whose LinearLayout root exposes no child views, so the
 * binding only hands back that root.
 */
package ixronix.whereismyschoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ixronix.whereismyschoolbus.R;

public final class TrackingLiveMessegeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TrackingLiveMessegeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingLiveMessegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingLiveMessegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only; attaching happens in the addView below, which throws when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.tracking_live_messege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackingLiveMessegeBinding bind(@NonNull View rootView) {
    // With no ids to check, only a null root is rejected here; a root that is not a LinearLayout
    // fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TrackingLiveMessegeBinding((LinearLayout) rootView);
  }
}
