/*
 * Attaches ChatActivity to its layout: the chat list and title are found as required views. The
 * send view is looked up once, cast to RelativeLayout for btnSend, and given a touch listener that
 * forwards every event to Send_OnTouched. unbind clears all three fields and the listener, and
 * throws if called twice.
 */
package sollarex.com.lingmoim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  private View view2131165228;

  @UiThread
  public ChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lvChats = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'lvChats'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the touch handler, so a missing view's message names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'Send_OnTouched'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", RelativeLayout.class);
    view2131165228 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The activity's return value is passed through unchanged; returning true is what keeps
        // the later events of the gesture coming.
        return target.Send_OnTouched(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvChats = null;
    target.tvTitle = null;
    target.btnSend = null;

    view2131165228.setOnTouchListener(null);
    view2131165228 = null;

    this.target = null;
  }
}
