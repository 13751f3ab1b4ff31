/*
 * Binds the fifteen views LoginActivity reads onto its fields, after the base class has bound the
 * loading overlay. They range from the email and password inputs and their bordered frames to the
 * Google and Apple sign-in controls. Every lookup is required, so a layout missing any of these
 * ids fails when the activity binds rather than later. unbind clears the same fields and then lets
 * the base class clear the overlay; a second unbind throws.
 */
package com.zaldarix.android.sevenpunches;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.zaldarix.android.sevenpunches.views.BorderedCardView;
import com.willowtreeapps.signinwithapplebutton.view.SignInWithAppleButton;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each call checks the view's class as well as its presence. A view of another class under the
    // same id throws, with the field name in the message.
    target.loginTitleText = Utils.findRequiredViewAsType(source, R.id.login_form_title, "field 'loginTitleText'", TextView.class);
    target.loginSubtitleText = Utils.findRequiredViewAsType(source, R.id.login_form_subtitle, "field 'loginSubtitleText'", TextView.class);
    // signInButton is bound as a TextView, so the layout may use any TextView subclass for it.
    target.signInButton = Utils.findRequiredViewAsType(source, R.id.sign_in_button, "field 'signInButton'", TextView.class);
    target.loginForm = Utils.findRequiredViewAsType(source, R.id.login_form, "field 'loginForm'", ConstraintLayout.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.login_email, "field 'emailInput'", EditText.class);
    // Both input frames must be BorderedCardView instances; a plain card under these ids fails the
    // type check.
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.login_email_layout, "field 'emailLayout'", BorderedCardView.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'passwordInput'", EditText.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.login_password_layout, "field 'passwordLayout'", BorderedCardView.class);
    target.lastLocationLayout = Utils.findRequiredViewAsType(source, R.id.login_last_location_layout, "field 'lastLocationLayout'", ConstraintLayout.class);
    target.locationText = Utils.findRequiredViewAsType(source, R.id.login_location_text, "field 'locationText'", TextView.class);
    target.companyText = Utils.findRequiredViewAsType(source, R.id.login_company_text, "field 'companyText'", TextView.class);
    target.googleLoginDivider = Utils.findRequiredViewAsType(source, R.id.google_login_divider, "field 'googleLoginDivider'", ConstraintLayout.class);
    // Bound as a CardView, so the view under google_auth_button_layout must be one.
    target.googleSignInButton = Utils.findRequiredViewAsType(source, R.id.google_auth_button_layout, "field 'googleSignInButton'", CardView.class);
    // This lookup is untyped and returns a plain View, so any view class passes under this id.
    target.appleAuthButtonLayout = Utils.findRequiredView(source, R.id.apple_auth_button_layout, "field 'appleAuthButtonLayout'");
    target.appleSignInButton = Utils.findRequiredViewAsType(source, R.id.apple_auth_button, "field 'appleSignInButton'", SignInWithAppleButton.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling the target right after this check makes a repeated unbind throw instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginTitleText = null;
    target.loginSubtitleText = null;
    target.signInButton = null;
    target.loginForm = null;
    target.emailInput = null;
    target.emailLayout = null;
    target.passwordInput = null;
    target.passwordLayout = null;
    target.lastLocationLayout = null;
    target.locationText = null;
    target.companyText = null;
    target.googleLoginDivider = null;
    target.googleSignInButton = null;
    target.appleAuthButtonLayout = null;
    target.appleSignInButton = null;

    // The base class clears the overlay and its own target after these fields.
    super.unbind();
  }
}
