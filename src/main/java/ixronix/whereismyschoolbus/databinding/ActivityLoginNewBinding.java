/*
 * Gives typed access to the seventeen required views of the activity_login_new layout: edit texts
 * for the user name, password, mobile number and one-time code, the OTP and submit buttons, banner
 * and message text views, a terms checkbox, a password toggle image and an inner RelativeLayout
 * under a ScrollView root. inflate parses the layout and passes the root to bind, which looks up
 * each view by ID in alphabetical order of the ID names. The first lookup that comes back null
 * aborts binding with a NullPointerException naming that ID, so a returned binding has every field
 * set.
 */
package ixronix.whereismyschoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixronix.whereismyschoolbus.R;

public final class ActivityLoginNewBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot() and what the caller attaches or sets
   * as content.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A RelativeLayout found by ID among the root's descendants. It is a child view, separate from
   * the ScrollView root.
   */
  @NonNull
  public final RelativeLayout activityLogin;

  @NonNull
  public final Button btnOtp;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView customercareMessage;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final EditText etMobileNo;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final ImageView ivBus;

  /**
   * An image view that is only found and stored here. Any click handling on it is set up by the
   * code that uses this binding.
   */
  @NonNull
  public final ImageView ivTogglePassword;

  @NonNull
  public final TextView otpBanner;

  @NonNull
  public final TextView passwordBanner;

  /**
   * The binding only exposes the checkbox. Its checked state is read or changed by the caller.
   */
  @NonNull
  public final CheckBox termsConditions;

  @NonNull
  public final TextView tvOtpResendBanner;

  @NonNull
  public final TextView tvVersionInfo;

  @NonNull
  public final TextView usernameBanner;

  @NonNull
  public final EditText verifyOtp;

  /**
   * Private, so instances come only from bind after every view has been found. Each argument is
   * stored unchanged in the field of the same name.
   */
  private ActivityLoginNewBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout activityLogin, @NonNull Button btnOtp, @NonNull Button btnSubmit,
      @NonNull TextView customercareMessage, @NonNull TextView disclaimer,
      @NonNull EditText etMobileNo, @NonNull EditText etPassword, @NonNull EditText etUserName,
      @NonNull ImageView ivBus, @NonNull ImageView ivTogglePassword, @NonNull TextView otpBanner,
      @NonNull TextView passwordBanner, @NonNull CheckBox termsConditions,
      @NonNull TextView tvOtpResendBanner, @NonNull TextView tvVersionInfo,
      @NonNull TextView usernameBanner, @NonNull EditText verifyOtp) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.btnOtp = btnOtp;
    this.btnSubmit = btnSubmit;
    this.customercareMessage = customercareMessage;
    this.disclaimer = disclaimer;
    this.etMobileNo = etMobileNo;
    this.etPassword = etPassword;
    this.etUserName = etUserName;
    this.ivBus = ivBus;
    this.ivTogglePassword = ivTogglePassword;
    this.otpBanner = otpBanner;
    this.passwordBanner = passwordBanner;
    this.termsConditions = termsConditions;
    this.tvOtpResendBanner = tvOtpResendBanner;
    this.tvVersionInfo = tvVersionInfo;
    this.usernameBanner = usernameBanner;
    this.verifyOtp = verifyOtp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, leaving the caller to place getRoot() on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches while inflating, because inflate with attach true would return the parent
    // instead of this layout's root, which bind needs. The manual addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginNewBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, when a break leaves the block, it names the view that
    // was missing.
    int id;
    // With seventeen required lookups, a layout missing several of these IDs reports only the
    // earliest one in this alphabetical order, for example et_password before verify_otp.
    missingId: {
      id = R.id.activity_login;
      // ViewBindings.findChildViewById searches below the root, so the ScrollView's own ID would
      // not match here.
      RelativeLayout activityLogin = ViewBindings.findChildViewById(rootView, id);
      if (activityLogin == null) {
        break missingId;
      }

      id = R.id.btn_otp;
      Button btnOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnOtp == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.customercare_message;
      TextView customercareMessage = ViewBindings.findChildViewById(rootView, id);
      if (customercareMessage == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.et_mobile_no;
      EditText etMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNo == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.iv_bus;
      ImageView ivBus = ViewBindings.findChildViewById(rootView, id);
      if (ivBus == null) {
        break missingId;
      }

      // This ID is written in camel case, unlike the others, and the lookup order follows the ID
      // names as written.
      id = R.id.ivTogglePassword;
      ImageView ivTogglePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivTogglePassword == null) {
        break missingId;
      }

      id = R.id.otp_banner;
      TextView otpBanner = ViewBindings.findChildViewById(rootView, id);
      if (otpBanner == null) {
        break missingId;
      }

      id = R.id.password_banner;
      TextView passwordBanner = ViewBindings.findChildViewById(rootView, id);
      if (passwordBanner == null) {
        break missingId;
      }

      id = R.id.terms_conditions;
      CheckBox termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }

      id = R.id.tv_otp_resend_banner;
      TextView tvOtpResendBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpResendBanner == null) {
        break missingId;
      }

      id = R.id.tv_version_info;
      TextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      id = R.id.username_banner;
      TextView usernameBanner = ViewBindings.findChildViewById(rootView, id);
      if (usernameBanner == null) {
        break missingId;
      }

      id = R.id.verify_otp;
      // The last required lookup. Passing it means every view was found and the constructor below
      // can run.
      EditText verifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (verifyOtp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ScrollView, even
      // when every child was found.
      return new ActivityLoginNewBinding((ScrollView) rootView, activityLogin, btnOtp, btnSubmit,
          customercareMessage, disclaimer, etMobileNo, etPassword, etUserName, ivBus,
          ivTogglePassword, otpBanner, passwordBanner, termsConditions, tvOtpResendBanner,
          tvVersionInfo, usernameBanner, verifyOtp);
    }
    // Produces a name such as "ixronix.whereismyschoolbus:id/verify_otp" for the view whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers of bind never have
    // to handle a missing binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
