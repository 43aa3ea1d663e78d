/*
 * Binds the layout_fragment_header layout: a root LinearLayout holding ten named views, namely
 * three plain border views, a FrameLayout, four image views, a RelativeLayout and a text view. It
 * can be inflated on its own, or bound to an existing header view, as ActivityVehicleOnMapBinding
 * and FragmentSingleVehicleBinding do. bind looks up the ten views one after another and throws as
 * soon as one is missing, so a returned binding has every field set.
 */
package ixronix.whereismyschoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixronix.whereismyschoolbus.R;

public final class LayoutFragmentHeaderBinding implements ViewBinding {
  /**
   * The header's root; when bound from an outer layout it is the view with id header, which must
   * therefore be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backLiveTracking;

  /**
   * The three border fields are typed as plain View, so callers get only View methods on them
   * without a cast.
   */
  @NonNull
  public final View borderLeft;

  @NonNull
  public final View borderRight;

  @NonNull
  public final View borderTop;

  @NonNull
  public final FrameLayout framMapLiveTracking;

  @NonNull
  public final ImageView normalMapLiveTracking;

  @NonNull
  public final ImageView refreshLiveMap;

  @NonNull
  public final ImageView sateliteMapLiveTracking;

  @NonNull
  public final RelativeLayout tackingLiveHeader;

  @NonNull
  public final TextView txtCurrentLocation;

  private LayoutFragmentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backLiveTracking, @NonNull View borderLeft, @NonNull View borderRight,
      @NonNull View borderTop, @NonNull FrameLayout framMapLiveTracking,
      @NonNull ImageView normalMapLiveTracking, @NonNull ImageView refreshLiveMap,
      @NonNull ImageView sateliteMapLiveTracking, @NonNull RelativeLayout tackingLiveHeader,
      @NonNull TextView txtCurrentLocation) {
    this.rootView = rootView;
    this.backLiveTracking = backLiveTracking;
    this.borderLeft = borderLeft;
    this.borderRight = borderRight;
    this.borderTop = borderTop;
    this.framMapLiveTracking = framMapLiveTracking;
    this.normalMapLiveTracking = normalMapLiveTracking;
    this.refreshLiveMap = refreshLiveMap;
    this.sateliteMapLiveTracking = sateliteMapLiveTracking;
    this.tackingLiveHeader = tackingLiveHeader;
    this.txtCurrentLocation = txtCurrentLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation rather than by LayoutInflater; it needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_fragment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentHeaderBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // The block is left by break at the first null lookup, carrying that lookup's id; for example,
    // with back_live_tracking and borderLeft found but borderRight absent, the error names
    // borderRight and the seven later lookups never run.
    missingId: {
      id = R.id.back_live_tracking;
      ImageView backLiveTracking = ViewBindings.findChildViewById(rootView, id);
      if (backLiveTracking == null) {
        break missingId;
      }

      id = R.id.borderLeft;
      View borderLeft = ViewBindings.findChildViewById(rootView, id);
      if (borderLeft == null) {
        break missingId;
      }

      id = R.id.borderRight;
      View borderRight = ViewBindings.findChildViewById(rootView, id);
      if (borderRight == null) {
        break missingId;
      }

      id = R.id.borderTop;
      View borderTop = ViewBindings.findChildViewById(rootView, id);
      if (borderTop == null) {
        break missingId;
      }

      id = R.id.framMapLiveTracking;
      FrameLayout framMapLiveTracking = ViewBindings.findChildViewById(rootView, id);
      if (framMapLiveTracking == null) {
        break missingId;
      }

      id = R.id.normalMapLiveTracking;
      ImageView normalMapLiveTracking = ViewBindings.findChildViewById(rootView, id);
      if (normalMapLiveTracking == null) {
        break missingId;
      }

      id = R.id.refreshLiveMap;
      ImageView refreshLiveMap = ViewBindings.findChildViewById(rootView, id);
      if (refreshLiveMap == null) {
        break missingId;
      }

      id = R.id.sateliteMapLiveTracking;
      ImageView sateliteMapLiveTracking = ViewBindings.findChildViewById(rootView, id);
      if (sateliteMapLiveTracking == null) {
        break missingId;
      }

      id = R.id.tacking_live_header;
      RelativeLayout tackingLiveHeader = ViewBindings.findChildViewById(rootView, id);
      if (tackingLiveHeader == null) {
        break missingId;
      }

      id = R.id.txt_current_location;
      TextView txtCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentLocation == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutFragmentHeaderBinding((LinearLayout) rootView, backLiveTracking, borderLeft,
          borderRight, borderTop, framMapLiveTracking, normalMapLiveTracking, refreshLiveMap,
          sateliteMapLiveTracking, tackingLiveHeader, txtCurrentLocation);
    }
    // The numeric id is turned into its full resource name so the message identifies the missing
    // view; an id the resources cannot resolve throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
