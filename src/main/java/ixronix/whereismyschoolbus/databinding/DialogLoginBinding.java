/*
 * Binds the views of the dialog_login layout: four text inputs, two buttons, two image views, a
 * RelativeLayout and four text views. inflate builds the view tree from that layout and passes the
 * root to bind; bind resolves thirteen children in a fixed order and either returns a binding
 * holding all of them or throws naming the first one it could not find. Since bind never returns
 * with a field unset, callers can use every field without null checks.
 */
package ixronix.whereismyschoolbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixronix.whereismyschoolbus.R;

public final class DialogLoginBinding implements ViewBinding {
  /**
   * Root of the layout as passed to bind; it must be a LinearLayout or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addPassword;

  @NonNull
  public final EditText addUserName;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button dialogBtnGetOtp;

  @NonNull
  public final Button dialogBtnSubmit;

  @NonNull
  public final ImageView dialogIvTogglePassword;

  /**
   * A RelativeLayout found under the root by the id dialog_login; it is not the root itself, which
   * is held separately in rootView.
   */
  @NonNull
  public final RelativeLayout dialogLogin;

  @NonNull
  public final EditText dialogMobileNo;

  @NonNull
  public final TextView dialogOtpBanner;

  @NonNull
  public final TextView dialogPasswordBanner;

  @NonNull
  public final TextView dialogTvOtpResendBanner;

  @NonNull
  public final TextView dialogUsernameBanner;

  @NonNull
  public final EditText dialogVerifyOtp;

  private DialogLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText addPassword,
      @NonNull EditText addUserName, @NonNull ImageView btnClose,
      @NonNull Button dialogBtnGetOtp, @NonNull Button dialogBtnSubmit,
      @NonNull ImageView dialogIvTogglePassword, @NonNull RelativeLayout dialogLogin,
      @NonNull EditText dialogMobileNo, @NonNull TextView dialogOtpBanner,
      @NonNull TextView dialogPasswordBanner, @NonNull TextView dialogTvOtpResendBanner,
      @NonNull TextView dialogUsernameBanner, @NonNull EditText dialogVerifyOtp) {
    this.rootView = rootView;
    this.addPassword = addPassword;
    this.addUserName = addUserName;
    this.btnClose = btnClose;
    this.dialogBtnGetOtp = dialogBtnGetOtp;
    this.dialogBtnSubmit = dialogBtnSubmit;
    this.dialogIvTogglePassword = dialogIvTogglePassword;
    this.dialogLogin = dialogLogin;
    this.dialogMobileNo = dialogMobileNo;
    this.dialogOtpBanner = dialogOtpBanner;
    this.dialogPasswordBanner = dialogPasswordBanner;
    this.dialogTvOtpResendBanner = dialogTvOtpResendBanner;
    this.dialogUsernameBanner = dialogUsernameBanner;
    this.dialogVerifyOtp = dialogVerifyOtp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the root then has no layout parameters
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to LayoutInflater so attaching is controlled only by the check below;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if a view is missing the exception is thrown after root
    // was already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks to the code after this block with id set to the view just searched
    // for; for example, if add_password and add_user_name are found but btnClose is not, the error
    // names btnClose and none of the later ids are looked up.
    missingId: {
      id = R.id.add_password;
      EditText addPassword = ViewBindings.findChildViewById(rootView, id);
      if (addPassword == null) {
        break missingId;
      }

      id = R.id.add_user_name;
      EditText addUserName = ViewBindings.findChildViewById(rootView, id);
      if (addUserName == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dialog_btn_get_otp;
      Button dialogBtnGetOtp = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnGetOtp == null) {
        break missingId;
      }

      id = R.id.dialog_btn_submit;
      Button dialogBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnSubmit == null) {
        break missingId;
      }

      id = R.id.dialogIvTogglePassword;
      ImageView dialogIvTogglePassword = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvTogglePassword == null) {
        break missingId;
      }

      id = R.id.dialog_login;
      RelativeLayout dialogLogin = ViewBindings.findChildViewById(rootView, id);
      if (dialogLogin == null) {
        break missingId;
      }

      id = R.id.dialog_mobile_no;
      EditText dialogMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (dialogMobileNo == null) {
        break missingId;
      }

      id = R.id.dialog_otp_banner;
      TextView dialogOtpBanner = ViewBindings.findChildViewById(rootView, id);
      if (dialogOtpBanner == null) {
        break missingId;
      }

      id = R.id.dialog_password_banner;
      TextView dialogPasswordBanner = ViewBindings.findChildViewById(rootView, id);
      if (dialogPasswordBanner == null) {
        break missingId;
      }

      id = R.id.dialog_tv_otp_resend_banner;
      TextView dialogTvOtpResendBanner = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvOtpResendBanner == null) {
        break missingId;
      }

      id = R.id.dialog_username_banner;
      TextView dialogUsernameBanner = ViewBindings.findChildViewById(rootView, id);
      if (dialogUsernameBanner == null) {
        break missingId;
      }

      id = R.id.dialog_verify_otp;
      EditText dialogVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (dialogVerifyOtp == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null.
      return new DialogLoginBinding((LinearLayout) rootView, addPassword, addUserName, btnClose,
          dialogBtnGetOtp, dialogBtnSubmit, dialogIvTogglePassword, dialogLogin, dialogMobileNo,
          dialogOtpBanner, dialogPasswordBanner, dialogTvOtpResendBanner, dialogUsernameBanner,
          dialogVerifyOtp);
    }
    // getResourceName expands the numeric id into a full resource name for the message, and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
