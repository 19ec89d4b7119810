/*
 * Connects AddGroupActivity to its layout: the contact list and group-name field are looked up as
 * required views of those types and stored on the activity. The save button gets a debounced click
 * listener that calls Save_OnClicked. unbind clears the fields and the listener and may be called
 * only once.
 */
package sollarex.com.lingmoim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddGroupActivity_ViewBinding<T extends AddGroupActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener from the save button.
   */
  private View view2131165227;

  @UiThread
  public AddGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lvContacts = Utils.findRequiredViewAsType(source, R.id.lv_contacts, "field 'lvContacts'", ListView.class);
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'Save_OnClicked'");
    view2131165227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Save_OnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvContacts = null;
    target.etGroupName = null;

    view2131165227.setOnClickListener(null);
    view2131165227 = null;

    this.target = null;
  }
}
