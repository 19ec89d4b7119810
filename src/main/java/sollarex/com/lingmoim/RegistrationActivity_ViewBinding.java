/*
 * Connects RegistrationActivity to its layout using Butter Knife. The constructor looks up five
 * EditText fields by id and wires the done and login views to the activity's click methods.
 * unbind() reverses both steps, and it may run only once per binding.
 */
package sollarex.com.lingmoim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegistrationActivity_ViewBinding<T extends RegistrationActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the done view so unbind() can detach its listener; view2131165273 does the same for the
   * login view.
   */
  private View view2131165223;

  private View view2131165273;

  @UiThread
  public RegistrationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the layout lacks this id or the view is
    // not an EditText, so the layout must contain all five ids.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.et_fullname, "field 'etFullName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'Done_OnClicked'");
    view2131165223 = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so Done_OnClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Done_OnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login, "method 'Login_OnClicked'");
    view2131165273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Login_OnClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUsername = null;
    target.etPassword = null;
    target.etFullName = null;
    target.etEmail = null;
    target.etPhone = null;

    // Removing the listeners stops the anonymous classes, which hold the activity, from keeping it
    // reachable through its views.
    view2131165223.setOnClickListener(null);
    view2131165223 = null;
    view2131165273.setOnClickListener(null);
    view2131165273 = null;

    this.target = null;
  }
}
