/*
 * Binds the tracking_vehiclelist_row layout. Both inflate overloads create its views and end in
 * bind. bind finds each required child under the RelativeLayout root in a fixed order. It throws a
 * NullPointerException naming the first missing id, or otherwise builds a binding whose final
 * fields hold every one of those views, so a failure from either inflate overload comes out of
 * bind.
 */
package ixronix.whereismyschoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixronix.whereismyschoolbus.R;

public final class TrackingVehiclelistRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView Date;

  @NonNull
  public final TextView ModelNo;

  /**
   * Plain View, so any view class under Status_color satisfies the lookup; the same id also
   * appears in tracking_live, where that binding looks it up on its own root.
   */
  @NonNull
  public final View StatusColor;

  @NonNull
  public final Button btntracking;

  /**
   * Must be the androidx CardView class under card_view, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView glob;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout vehicleDescriptions;

  @NonNull
  public final ImageView vehicleImage;

  @NonNull
  public final TextView vehicleLocation;

  @NonNull
  public final TextView vehicleStatus;

  /**
   * Only bind calls this, after checking each argument for null; several parameters share a type,
   * so the order must match bind's call to keep each field wired to its own view.
   */
  private TrackingVehiclelistRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView Date,
      @NonNull TextView ModelNo, @NonNull View StatusColor, @NonNull Button btntracking,
      @NonNull CardView cardView, @NonNull ImageView glob, @NonNull RelativeLayout mainLayout,
      @NonNull RelativeLayout vehicleDescriptions, @NonNull ImageView vehicleImage,
      @NonNull TextView vehicleLocation, @NonNull TextView vehicleStatus) {
    this.rootView = rootView;
    this.Date = Date;
    this.ModelNo = ModelNo;
    this.StatusColor = StatusColor;
    this.btntracking = btntracking;
    this.cardView = cardView;
    this.glob = glob;
    this.mainLayout = mainLayout;
    this.vehicleDescriptions = vehicleDescriptions;
    this.vehicleImage = vehicleImage;
    this.vehicleLocation = vehicleLocation;
    this.vehicleStatus = vehicleStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingVehiclelistRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingVehiclelistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so LayoutParams can be built; attaching is left to the addView below,
    // which throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.tracking_vehiclelist_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed lookup leaves the root already attached to parent.
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported when several are missing. Only the first one is
   * named, e.g. "ixronix.whereismyschoolbus:id/Date".
   */
  @NonNull
  public static TrackingVehiclelistRowBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.Date;
      TextView Date = ViewBindings.findChildViewById(rootView, id);
      if (Date == null) {
        // For example, with Date and Model_No found but Status_color missing, the break leaves id
        // at R.id.Status_color and skips every later lookup.
        break missingId;
      }

      id = R.id.Model_No;
      TextView ModelNo = ViewBindings.findChildViewById(rootView, id);
      if (ModelNo == null) {
        break missingId;
      }

      id = R.id.Status_color;
      View StatusColor = ViewBindings.findChildViewById(rootView, id);
      if (StatusColor == null) {
        break missingId;
      }

      id = R.id.btntracking;
      Button btntracking = ViewBindings.findChildViewById(rootView, id);
      if (btntracking == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.glob;
      ImageView glob = ViewBindings.findChildViewById(rootView, id);
      if (glob == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.vehicleDescriptions;
      RelativeLayout vehicleDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDescriptions == null) {
        break missingId;
      }

      id = R.id.vehicle_Image;
      ImageView vehicleImage = ViewBindings.findChildViewById(rootView, id);
      if (vehicleImage == null) {
        break missingId;
      }

      id = R.id.vehicle_Location;
      TextView vehicleLocation = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLocation == null) {
        break missingId;
      }

      id = R.id.vehicleStatus;
      TextView vehicleStatus = ViewBindings.findChildViewById(rootView, id);
      if (vehicleStatus == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout; otherwise this cast throws ClassCastException
      // after all children were found.
      return new TrackingVehiclelistRowBinding((RelativeLayout) rootView, Date, ModelNo,
          StatusColor, btntracking, cardView, glob, mainLayout, vehicleDescriptions, vehicleImage,
          vehicleLocation, vehicleStatus);
    }
    // Reached only through a break, so id is the lookup that failed; getResourceName turns it into
    // the package:type/name form shown above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
