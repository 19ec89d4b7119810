/*
 * Attaches ChangePasswordActivity to its layout: both password fields are found as required
 * EditText views and set on the activity. The update button gets a debounced click listener that
 * calls btnUpdatePassword_OnClicked. unbind nulls the fields and removes the listener; a second
 * call throws because target was already cleared.
 */
package sollarex.com.lingmoim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the update button.
   */
  private View view2131165230;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_oldPassword, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_newPassword, "field 'etNewPassword'", EditText.class);
    // Must use the same id as the activity's @OnClick; if the layout lacks that view, the lookup
    // throws with a message naming btnUpdatePassword_OnClicked.
    view = Utils.findRequiredView(source, R.id.btn_updatePassowrd, "method 'btnUpdatePassword_OnClicked'");
    view2131165230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnUpdatePassword_OnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOldPassword = null;
    target.etNewPassword = null;

    view2131165230.setOnClickListener(null);
    view2131165230 = null;

    this.target = null;
  }
}
