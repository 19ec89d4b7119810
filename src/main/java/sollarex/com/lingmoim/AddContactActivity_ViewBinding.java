/*
 * Connects AddContactActivity to its layout: the constructor looks up the required name field and
 * save button in the source view. It stores the field on the target and gives the button a click
 * listener that forwards to btnSave_OnClicked. unbind undoes both and may run only once.
 */
package sollarex.com.lingmoim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddContactActivity_ViewBinding<T extends AddContactActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same save button.
   */
  private View view2131165227;

  @UiThread
  public AddContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'btnSave_OnClicked'");
    view2131165227 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
    // tap does not call btnSave_OnClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSave_OnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: the first unbind sets it to null, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContactName = null;

    view2131165227.setOnClickListener(null);
    view2131165227 = null;

    this.target = null;
  }
}
