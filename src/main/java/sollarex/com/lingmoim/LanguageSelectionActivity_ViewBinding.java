/*
 * Connects a LanguageSelectionActivity to its layout. The language list is looked up, cast to
 * ListView and stored on the activity, and its item clicks are forwarded with their position to
 * Languages_OnItemClicked. The list is also kept here so unbind can detach the listener; unbind
 * then clears the activity's field and throws on a second call.
 */
package sollarex.com.lingmoim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the language list onto a LanguageSelectionActivity; a picked row goes to Languages_OnItemClicked.
 */
public class LanguageSelectionActivity_ViewBinding<T extends LanguageSelectionActivity> implements Unbinder {
  protected T target;

  private View view2131099661;

  @UiThread
  public LanguageSelectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv_languages, "field 'lvLanguages' and method 'Languages_OnItemClicked'");
    // castView throws if the view under this id is not a ListView, so a layout change fails at
    // bind time.
    target.lvLanguages = Utils.castView(view, R.id.lv_languages, "field 'lvLanguages'", ListView.class);
    view2131099661 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.Languages_OnItemClicked(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvLanguages = null;

    ((AdapterView<?>) view2131099661).setOnItemClickListener(null);
    view2131099661 = null;

    this.target = null;
  }
}
