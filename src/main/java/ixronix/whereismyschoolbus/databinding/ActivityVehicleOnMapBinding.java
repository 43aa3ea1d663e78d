/*
 * Binds the activity_vehicle_on_map layout, whose only named child is a header view that is itself
 * bound through LayoutFragmentHeaderBinding. Both inflate overloads hand off to bind, which finds
 * the header, binds its ten child views and wraps both in this object.
 */
package ixronix.whereismyschoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixronix.whereismyschoolbus.R;

public final class ActivityVehicleOnMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the header; its views are reached as fields of this object rather than of
   * the outer binding.
   */
  @NonNull
  public final LayoutFragmentHeaderBinding header;

  private ActivityVehicleOnMapBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutFragmentHeaderBinding header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleOnMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleOnMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vehicle_on_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleOnMapBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.header;
      // Looked up as a plain View because the nested binding, not this class, casts it and checks
      // its children.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // A view missing inside the header makes this call throw with that view's name, before the
      // outer binding is created.
      LayoutFragmentHeaderBinding binding_header = LayoutFragmentHeaderBinding.bind(header);

      return new ActivityVehicleOnMapBinding((LinearLayout) rootView, binding_header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
