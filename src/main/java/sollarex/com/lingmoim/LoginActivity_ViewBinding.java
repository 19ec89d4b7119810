/*
 * Connects a LoginActivity to its layout. The username and password fields are looked up as
 * EditTexts and stored on the activity, and the login and forgot-password buttons get listeners
 * calling Login_OnClicked and ForgotPassword_OnClicked. The buttons are kept in fields so unbind
 * can remove their listeners; unbind also nulls both text fields and throws if it runs a second
 * time.
 */
package sollarex.com.lingmoim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the username and password fields onto a LoginActivity, and routes its two buttons.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View view2131099664;

  private View view2131099665;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and type-checks, throwing if either field is missing from
    // the layout or is not an EditText.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'Login_OnClicked'");
    view2131099664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Login_OnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgot_password, "method 'ForgotPassword_OnClicked'");
    view2131099665 = view;
    // Debounced, so a fast double tap opens one forgot-password screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ForgotPassword_OnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUsername = null;
    target.etPassword = null;

    view2131099664.setOnClickListener(null);
    view2131099664 = null;
    view2131099665.setOnClickListener(null);
    view2131099665 = null;

    this.target = null;
  }
}
