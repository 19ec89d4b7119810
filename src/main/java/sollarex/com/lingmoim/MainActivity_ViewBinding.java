/*
 * Connects a MainActivity's menu buttons to its methods. Each of the five buttons is looked up in
 * the layout, kept in its own field and given a debounced click listener that calls one method on
 * the activity. No activity fields are set, so unbind only detaches and forgets the five buttons,
 * then clears the target; a later unbind throws.
 */
package sollarex.com.lingmoim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Routes the main menu buttons onto a MainActivity.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View view2131099666;

  private View view2131099667;

  private View view2131099668;

  private View view2131099669;

  private View view2131099670;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the missing method, if a button id is absent, so every one
    // of the five buttons must exist in the layout for binding to succeed.
    view = Utils.findRequiredView(source, R.id.btn_chats, "method 'gotoChats'");
    view2131099666 = view;
    // The debouncing listener ignores a repeat click until the main thread has processed the
    // current one, which keeps a double tap from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoChats();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contacts, "method 'gotoContacts'");
    view2131099667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoContacts();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_language, "method 'gotoLanguageSelection'");
    view2131099668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLanguageSelection();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'gotoChangePassword'");
    view2131099669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'Logout_OnClicked'");
    view2131099670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Logout_OnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This null check makes a repeated unbind fail with a clear message instead of calling
    // setOnClickListener on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131099666.setOnClickListener(null);
    view2131099666 = null;
    view2131099667.setOnClickListener(null);
    view2131099667 = null;
    view2131099668.setOnClickListener(null);
    view2131099668 = null;
    view2131099669.setOnClickListener(null);
    view2131099669 = null;
    view2131099670.setOnClickListener(null);
    view2131099670 = null;

    this.target = null;
  }
}
