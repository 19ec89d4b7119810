/*
 * Connects a ForgotPasswordActivity to its layout. The e-mail field is looked up, type-checked as
 * an EditText and stored on the activity, and the send button gets a listener that calls
 * Send_OnClicked. unbind clears the field and the button's listener; a second call finds no target
 * and throws.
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
 * Binds the e-mail field and send button onto a ForgotPasswordActivity.
 */
public class ForgotPasswordActivity_ViewBinding<T extends ForgotPasswordActivity> implements Unbinder {
  protected T target;

  private View view2131099657;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'Send_OnClicked'");
    view2131099657 = view;
    // The debouncing listener drops further clicks until the main thread has finished handling the
    // current one, so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Send_OnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etEmail = null;

    view2131099657.setOnClickListener(null);
    view2131099657 = null;

    this.target = null;
  }
}
