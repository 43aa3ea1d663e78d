/*
 * Wraps the inflated tracking_live layout so callers reach its views through typed final fields
 * instead of repeated id lookups. Both inflate overloads end in bind. bind looks up each required
 * view under the root in a fixed order. It stops at the first absent one and throws, naming its
 * id; otherwise it hands all of them to the private constructor. A returned binding therefore
 * holds a reference for every field, fixed at construction, and its root must be a RelativeLayout
 * because bind casts it to one.
 */
package ixronix.whereismyschoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixronix.whereismyschoolbus.R;
import ixronix.whereismyschoolbus.ui.activity.CustomNestedScrollView;

public final class TrackingLiveBinding implements ViewBinding {
  /**
   * The view passed to bind, kept after its cast to RelativeLayout; it is the only view here not
   * found by id, and getRoot is its only way out.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View rather than a widget subclass, so any view class under Status_color
   * satisfies the lookup without a cast failure.
   */
  @NonNull
  public final View StatusColor;

  @NonNull
  public final TextView ValueAC;

  @NonNull
  public final TextView ValueDateTime;

  @NonNull
  public final TextView ValueEngine;

  @NonNull
  public final TextView ValueLatLong;

  @NonNull
  public final TextView ValueLocation;

  @NonNull
  public final TextView ValueRegn;

  @NonNull
  public final TextView ValueSpeed;

  @NonNull
  public final TextView ValueStatus;

  @NonNull
  public final TextView ValueVehiclename;

  @NonNull
  public final ImageView backLiveTracking;

  @NonNull
  public final View borderLeft;

  @NonNull
  public final View borderRight;

  @NonNull
  public final View borderTop;

  /**
   * Typed as the app's own CustomNestedScrollView, so the layout must declare that class or a
   * subclass under bottomSheet.
   */
  @NonNull
  public final CustomNestedScrollView bottomSheet;

  @NonNull
  public final FrameLayout framMapLiveTracking;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TableLayout infoTable;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final View mapTouchInterceptor;

  /**
   * Only the container view is held; any fragment placed inside it is not part of this binding.
   */
  @NonNull
  public final FragmentContainerView mapTracking;

  @NonNull
  public final ImageView normalMapLiveTracking;

  @NonNull
  public final ImageView refreshLiveMap;

  @NonNull
  public final TableRow rowAC;

  @NonNull
  public final TableRow rowStickerNumber;

  @NonNull
  public final ImageView sateliteMapLiveTracking;

  @NonNull
  public final RelativeLayout tackingLiveHeader;

  @NonNull
  public final TextView textAC;

  @NonNull
  public final TextView textDatetime;

  @NonNull
  public final TextView textEngine;

  @NonNull
  public final TextView textLatLong;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textRegn;

  @NonNull
  public final TextView textSpeed;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textStickerNumber;

  @NonNull
  public final TextView textVehiclename;

  @NonNull
  public final TextView txtCurrentLocation;

  @NonNull
  public final TextView valueStickerNumber;

  @NonNull
  public final LinearLayout webcamContainer;

  /**
   * Private, so bind is the only caller, and every argument has already passed bind's null check,
   * which is what keeps the NonNull fields true. Many parameters share a type, most of them
   * TextView, so a swapped argument would still compile but wire a field to the wrong view; the
   * order must match bind's call exactly.
   */
  private TrackingLiveBinding(@NonNull RelativeLayout rootView, @NonNull View StatusColor,
      @NonNull TextView ValueAC, @NonNull TextView ValueDateTime, @NonNull TextView ValueEngine,
      @NonNull TextView ValueLatLong, @NonNull TextView ValueLocation, @NonNull TextView ValueRegn,
      @NonNull TextView ValueSpeed, @NonNull TextView ValueStatus, @NonNull TextView ValueVehiclename,
      @NonNull ImageView backLiveTracking, @NonNull View borderLeft, @NonNull View borderRight,
      @NonNull View borderTop, @NonNull CustomNestedScrollView bottomSheet,
      @NonNull FrameLayout framMapLiveTracking, @NonNull LinearLayout info,
      @NonNull TableLayout infoTable, @NonNull FrameLayout mapContainer,
      @NonNull View mapTouchInterceptor, @NonNull FragmentContainerView mapTracking,
      @NonNull ImageView normalMapLiveTracking, @NonNull ImageView refreshLiveMap,
      @NonNull TableRow rowAC, @NonNull TableRow rowStickerNumber,
      @NonNull ImageView sateliteMapLiveTracking, @NonNull RelativeLayout tackingLiveHeader,
      @NonNull TextView textAC, @NonNull TextView textDatetime, @NonNull TextView textEngine,
      @NonNull TextView textLatLong, @NonNull TextView textLocation, @NonNull TextView textRegn,
      @NonNull TextView textSpeed, @NonNull TextView textStatus,
      @NonNull TextView textStickerNumber, @NonNull TextView textVehiclename,
      @NonNull TextView txtCurrentLocation, @NonNull TextView valueStickerNumber,
      @NonNull LinearLayout webcamContainer) {
    // Plain reference assignments, so each field points at a view that lives inside the root's
    // hierarchy rather than a separate view.
    this.rootView = rootView;
    this.StatusColor = StatusColor;
    this.ValueAC = ValueAC;
    this.ValueDateTime = ValueDateTime;
    this.ValueEngine = ValueEngine;
    this.ValueLatLong = ValueLatLong;
    this.ValueLocation = ValueLocation;
    this.ValueRegn = ValueRegn;
    this.ValueSpeed = ValueSpeed;
    this.ValueStatus = ValueStatus;
    this.ValueVehiclename = ValueVehiclename;
    this.backLiveTracking = backLiveTracking;
    this.borderLeft = borderLeft;
    this.borderRight = borderRight;
    this.borderTop = borderTop;
    this.bottomSheet = bottomSheet;
    this.framMapLiveTracking = framMapLiveTracking;
    this.info = info;
    this.infoTable = infoTable;
    this.mapContainer = mapContainer;
    this.mapTouchInterceptor = mapTouchInterceptor;
    this.mapTracking = mapTracking;
    this.normalMapLiveTracking = normalMapLiveTracking;
    this.refreshLiveMap = refreshLiveMap;
    this.rowAC = rowAC;
    this.rowStickerNumber = rowStickerNumber;
    this.sateliteMapLiveTracking = sateliteMapLiveTracking;
    this.tackingLiveHeader = tackingLiveHeader;
    this.textAC = textAC;
    this.textDatetime = textDatetime;
    this.textEngine = textEngine;
    this.textLatLong = textLatLong;
    this.textLocation = textLocation;
    this.textRegn = textRegn;
    this.textSpeed = textSpeed;
    this.textStatus = textStatus;
    this.textStickerNumber = textStickerNumber;
    this.textVehiclename = textVehiclename;
    this.txtCurrentLocation = txtCurrentLocation;
    this.valueStickerNumber = valueStickerNumber;
    this.webcamContainer = webcamContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout
    // attributes take effect only once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always inflating with attach false lets the inflater build LayoutParams
    // for that parent type from the root's layout attributes without adding the view; adding is
    // done explicitly below.
    View root = inflater.inflate(R.layout.tracking_live, parent, false);
    // attachToParent true needs a non-null parent; with null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Lookups run in the fixed order below, each searching beneath rootView. For example, if
   * Status_color and Value_AC are found but Value_dateTime is absent, id still holds
   * R.id.Value_dateTime at the break, and that is the name reported even if later ids are missing
   * too.
   */
  @NonNull
  public static TrackingLiveBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    // The labeled block is only a jump target: break skips the constructor call and lands on the
    // throw below. id needs no initial value because it is assigned before every break, which the
    // compiler's definite-assignment check accepts.
    missingId: {
      id = R.id.Status_color;
      // findChildViewById is generic, so assigning its result to a typed local inserts a cast. A
      // view found under the right id but of another class throws ClassCastException instead of
      // being reported as missing.
      View StatusColor = ViewBindings.findChildViewById(rootView, id);
      if (StatusColor == null) {
        break missingId;
      }

      id = R.id.Value_AC;
      TextView ValueAC = ViewBindings.findChildViewById(rootView, id);
      if (ValueAC == null) {
        break missingId;
      }

      id = R.id.Value_dateTime;
      TextView ValueDateTime = ViewBindings.findChildViewById(rootView, id);
      if (ValueDateTime == null) {
        break missingId;
      }

      id = R.id.Value_engine;
      TextView ValueEngine = ViewBindings.findChildViewById(rootView, id);
      if (ValueEngine == null) {
        break missingId;
      }

      id = R.id.Value_latLong;
      TextView ValueLatLong = ViewBindings.findChildViewById(rootView, id);
      if (ValueLatLong == null) {
        break missingId;
      }

      id = R.id.Value_location;
      TextView ValueLocation = ViewBindings.findChildViewById(rootView, id);
      if (ValueLocation == null) {
        break missingId;
      }

      id = R.id.Value_regn;
      TextView ValueRegn = ViewBindings.findChildViewById(rootView, id);
      if (ValueRegn == null) {
        break missingId;
      }

      id = R.id.Value_speed;
      TextView ValueSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ValueSpeed == null) {
        break missingId;
      }

      id = R.id.Value_status;
      TextView ValueStatus = ViewBindings.findChildViewById(rootView, id);
      if (ValueStatus == null) {
        break missingId;
      }

      id = R.id.Value_vehiclename;
      TextView ValueVehiclename = ViewBindings.findChildViewById(rootView, id);
      if (ValueVehiclename == null) {
        break missingId;
      }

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

      id = R.id.bottomSheet;
      CustomNestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.framMapLiveTracking;
      FrameLayout framMapLiveTracking = ViewBindings.findChildViewById(rootView, id);
      if (framMapLiveTracking == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.infoTable;
      TableLayout infoTable = ViewBindings.findChildViewById(rootView, id);
      if (infoTable == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapTouchInterceptor;
      View mapTouchInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (mapTouchInterceptor == null) {
        break missingId;
      }

      // A FragmentContainerView is required here; finding some other view class under map_tracking
      // fails the cast on assignment.
      id = R.id.map_tracking;
      FragmentContainerView mapTracking = ViewBindings.findChildViewById(rootView, id);
      if (mapTracking == null) {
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

      id = R.id.row_AC;
      TableRow rowAC = ViewBindings.findChildViewById(rootView, id);
      if (rowAC == null) {
        break missingId;
      }

      id = R.id.row_stickerNumber;
      TableRow rowStickerNumber = ViewBindings.findChildViewById(rootView, id);
      if (rowStickerNumber == null) {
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

      id = R.id.text_AC;
      TextView textAC = ViewBindings.findChildViewById(rootView, id);
      if (textAC == null) {
        break missingId;
      }

      id = R.id.text_datetime;
      TextView textDatetime = ViewBindings.findChildViewById(rootView, id);
      if (textDatetime == null) {
        break missingId;
      }

      id = R.id.text_engine;
      TextView textEngine = ViewBindings.findChildViewById(rootView, id);
      if (textEngine == null) {
        break missingId;
      }

      id = R.id.text_latLong;
      TextView textLatLong = ViewBindings.findChildViewById(rootView, id);
      if (textLatLong == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.text_regn;
      TextView textRegn = ViewBindings.findChildViewById(rootView, id);
      if (textRegn == null) {
        break missingId;
      }

      id = R.id.text_speed;
      TextView textSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textSpeed == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_stickerNumber;
      TextView textStickerNumber = ViewBindings.findChildViewById(rootView, id);
      if (textStickerNumber == null) {
        break missingId;
      }

      id = R.id.text_vehiclename;
      TextView textVehiclename = ViewBindings.findChildViewById(rootView, id);
      if (textVehiclename == null) {
        break missingId;
      }

      id = R.id.txt_current_location;
      TextView txtCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentLocation == null) {
        break missingId;
      }

      id = R.id.value_stickerNumber;
      TextView valueStickerNumber = ViewBindings.findChildViewById(rootView, id);
      if (valueStickerNumber == null) {
        break missingId;
      }

      id = R.id.webcamContainer;
      LinearLayout webcamContainer = ViewBindings.findChildViewById(rootView, id);
      if (webcamContainer == null) {
        break missingId;
      }

      // Succeeds only when rootView itself is a RelativeLayout; otherwise the cast throws
      // ClassCastException even though every child was found. Arguments follow the constructor's
      // parameter order one for one.
      return new TrackingLiveBinding((RelativeLayout) rootView, StatusColor, ValueAC, ValueDateTime,
          ValueEngine, ValueLatLong, ValueLocation, ValueRegn, ValueSpeed, ValueStatus,
          ValueVehiclename, backLiveTracking, borderLeft, borderRight, borderTop, bottomSheet,
          framMapLiveTracking, info, infoTable, mapContainer, mapTouchInterceptor, mapTracking,
          normalMapLiveTracking, refreshLiveMap, rowAC, rowStickerNumber, sateliteMapLiveTracking,
          tackingLiveHeader, textAC, textDatetime, textEngine, textLatLong, textLocation, textRegn,
          textSpeed, textStatus, textStickerNumber, textVehiclename, txtCurrentLocation,
          valueStickerNumber, webcamContainer);
    }
    // Turns the numeric id into its full resource name for the message, e.g.
    // "ixronix.whereismyschoolbus:id/Status_color".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id is the lookup that failed. The String local shares its
    // name with the block label, which compiles because Java keeps labels and variables in
    // separate namespaces. A missing view therefore reaches callers of bind and both inflate
    // overloads as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
