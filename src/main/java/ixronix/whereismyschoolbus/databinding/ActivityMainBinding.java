/*
 * Holds typed references to the views of the activity_main layout so callers can reach them
 * without repeated lookups. A binding is built either by inflating the layout through one of the
 * inflate overloads, which both end in bind, or by passing an already inflated root to bind
 * directly. bind resolves eight child views in a fixed order, stops at the first one that is
 * absent and throws with that view's resource name, so an instance exists only when every
 * reference is present.
 */
package ixronix.whereismyschoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ixronix.whereismyschoolbus.R;

/**
 * Fields are set once in the private constructor, so bind is the only way to obtain an instance.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind casts the supplied root to
   * RelativeLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddVehicle;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imglogout;

  @NonNull
  public final ImageView imgrefresh;

  @NonNull
  public final RecyclerView recyclerVehicleList;

  @NonNull
  public final RelativeLayout rlVehicleList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabAddVehicle, @NonNull ImageView imgInfo,
      @NonNull ImageView imglogout, @NonNull ImageView imgrefresh,
      @NonNull RecyclerView recyclerVehicleList, @NonNull RelativeLayout rlVehicleList,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.fabAddVehicle = fabAddVehicle;
    this.imgInfo = imgInfo;
    this.imglogout = imglogout;
    this.imgrefresh = imgrefresh;
    this.recyclerVehicleList = recyclerVehicleList;
    this.rlVehicleList = rlVehicleList;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container; the three-argument
    // overload supplies them when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout parameters for the root, but
    // attaching is done separately below; attachToParent true with a null parent fails at addView
    // with NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so an exception for a missing view is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // A null lookup breaks out of this labeled block, so the code after it runs only on failure;
    // for example, if fabAddVehicle is found but img_info is not, id still holds R.id.img_info
    // when the block exits and the five later lookups never run.
    missingId: {
      id = R.id.fabAddVehicle;
      FloatingActionButton fabAddVehicle = ViewBindings.findChildViewById(rootView, id);
      if (fabAddVehicle == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imglogout;
      ImageView imglogout = ViewBindings.findChildViewById(rootView, id);
      if (imglogout == null) {
        break missingId;
      }

      id = R.id.imgrefresh;
      ImageView imgrefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgrefresh == null) {
        break missingId;
      }

      id = R.id.recycler_vehicle_list;
      RecyclerView recyclerVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVehicleList == null) {
        break missingId;
      }

      id = R.id.rl_vehicleList;
      RelativeLayout rlVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (rlVehicleList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, matching the @NonNull fields.
      return new ActivityMainBinding((RelativeLayout) rootView, fabAddVehicle, imgInfo, imglogout,
          imgrefresh, recyclerVehicleList, rlVehicleList, toolbar, toolbarTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
