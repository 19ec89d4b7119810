/*
 * Connects a GroupActivity to its layout. The group list is looked up, cast to ListView and stored
 * on the activity; its item clicks go to Groups_OnItemClicked, and the add button's clicks go to
 * btnAdd_OnClicked. Both views are kept in fields so unbind can detach the listeners and drop the
 * references, and unbind throws if called again after clearing.
 */
package sollarex.com.lingmoim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the group list and add button onto a GroupActivity; a picked row goes to Groups_OnItemClicked.
 */
public class GroupActivity_ViewBinding<T extends GroupActivity> implements Unbinder {
  protected T target;

  private View view2131099658;

  private View view2131099660;

  @UiThread
  public GroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv_groups, "field 'lvGroups' and method 'Groups_OnItemClicked'");
    target.lvGroups = Utils.castView(view, R.id.lv_groups, "field 'lvGroups'", ListView.class);
    view2131099660 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position is passed on; GroupActivity looks the group up in its own list by
        // that index.
        target.Groups_OnItemClicked(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'btnAdd_OnClicked'");
    view2131099658 = view;
    // Debounced, so a quick double tap starts AddGroupActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAdd_OnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvGroups = null;

    view2131099658.setOnClickListener(null);
    view2131099658 = null;
    ((AdapterView<?>) view2131099660).setOnItemClickListener(null);
    view2131099660 = null;

    this.target = null;
  }
}
