/*
 * Fills a chat row holder's view fields from an inflated row and clears them again. The
 * constructor looks each view up by id in the source view and assigns it to the target. unbind
 * nulls the same six fields and drops the target, so a second unbind fails.
 */
package sollarex.com.lingmoim.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sollarex.com.lingmoim.R;

public class ChatAdapter$ChatViewHolder_ViewBinding<T extends ChatAdapter.ChatViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatAdapter$ChatViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field name, if the row layout lacks that id or holds a
    // different view type there.
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_datetime, "field 'tvDateTime'", TextView.class);
    target.rlDirector = Utils.findRequiredViewAsType(source, R.id.rl_director, "field 'rlDirector'", RelativeLayout.class);
    target.llTopArea = Utils.findRequiredViewAsType(source, R.id.ll_top_area, "field 'llTopArea'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDateTime = null;
    target.rlDirector = null;
    target.llTopArea = null;
    target.tvName = null;
    target.ivClear = null;
    target.llMain = null;

    this.target = null;
  }
}
