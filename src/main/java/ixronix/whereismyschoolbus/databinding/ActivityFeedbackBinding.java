/*
 * Gives typed access to the views of the activity_feedback layout. Either inflate overload parses
 * the layout and hands the resulting root to bind. bind then finds the eight required child views
 * by ID, in alphabetical order of their IDs, and stores them with the RelativeLayout root in final
 * fields. If any one of them is absent, it throws a NullPointerException naming the first missing
 * ID instead of returning a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ixronix.whereismyschoolbus.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button activityLoginBtnSubmit;

  @NonNull
  public final ImageView backFeedback;

  @NonNull
  public final TextInputLayout etFeedback;

  @NonNull
  public final RelativeLayout feedbackHeader;

  @NonNull
  public final TextInputEditText textFeedback;

  @NonNull
  public final TextView txtCurrentLocation;

  @NonNull
  public final TextView txtFeedbackNavigation;

  @NonNull
  public final TextView txtTitle;

  private ActivityFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull Button activityLoginBtnSubmit, @NonNull ImageView backFeedback,
      @NonNull TextInputLayout etFeedback, @NonNull RelativeLayout feedbackHeader,
      @NonNull TextInputEditText textFeedback, @NonNull TextView txtCurrentLocation,
      @NonNull TextView txtFeedbackNavigation, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.activityLoginBtnSubmit = activityLoginBtnSubmit;
    this.backFeedback = backFeedback;
    this.etFeedback = etFeedback;
    this.feedbackHeader = feedbackHeader;
    this.textFeedback = textFeedback;
    this.txtCurrentLocation = txtCurrentLocation;
    this.txtFeedbackNavigation = txtFeedbackNavigation;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and with no parent, so the caller places getRoot() itself, usually
    // as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching because inflate with attach true would return the parent
    // rather than this layout's root. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Still holds the last ID tried when a break exits the block, which identifies the missing
    // view in the exception.
    int id;
    missingId: {
      id = R.id.activity_login_btn_submit;
      Button activityLoginBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginBtnSubmit == null) {
        break missingId;
      }

      id = R.id.back_feedback;
      ImageView backFeedback = ViewBindings.findChildViewById(rootView, id);
      if (backFeedback == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      // The outer Material text field container is bound separately from the edit text inside it,
      // which has its own ID and is looked up further down.
      TextInputLayout etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.feedback_header;
      RelativeLayout feedbackHeader = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHeader == null) {
        break missingId;
      }

      id = R.id.text_feedback;
      // Found by its own ID rather than through the container above, so both IDs must exist in the
      // layout.
      TextInputEditText textFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textFeedback == null) {
        break missingId;
      }

      id = R.id.txt_current_location;
      TextView txtCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentLocation == null) {
        break missingId;
      }

      id = R.id.txt_feedback_navigation;
      TextView txtFeedbackNavigation = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedbackNavigation == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only once all eight lookups have succeeded. The cast requires the layout's top
      // element to be a RelativeLayout.
      return new ActivityFeedbackBinding((RelativeLayout) rootView, activityLoginBtnSubmit,
          backFeedback, etFeedback, feedbackHeader, textFeedback, txtCurrentLocation,
          txtFeedbackNavigation, txtTitle);
    }
    // Produces a name such as "ixronix.whereismyschoolbus:id/txt_title" when that view is the
    // first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
