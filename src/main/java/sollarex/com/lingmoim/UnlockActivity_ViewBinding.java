/*
 * Connects UnlockActivity to its layout using Butter Knife. It binds the code field and routes
 * taps on the verify button to Verify_OnClicked, and unbind() clears both, once only.
 */
package sollarex.com.lingmoim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UnlockActivity_ViewBinding<T extends UnlockActivity> implements Unbinder {
  protected T target;

  private View view2131165231;

  @UiThread
  public UnlockActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no et_unlock_code or the view is not an EditText.
    target.etUnlock = Utils.findRequiredViewAsType(source, R.id.et_unlock_code, "field 'etUnlock'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_verify, "method 'Verify_OnClicked'");
    view2131165231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Verify_OnClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUnlock = null;

    view2131165231.setOnClickListener(null);
    view2131165231 = null;

    this.target = null;
  }
}
