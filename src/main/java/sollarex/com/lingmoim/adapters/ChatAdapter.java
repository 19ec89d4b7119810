/*
 * Shows chat messages in a list adapter and routes row taps back to a presenter. getView inflates
 * a row once, keeps its views in a ChatViewHolder stored as the row's tag, and rebinds them when
 * the row is reused. It also stamps the message id as the tag of the two tappable views. onClick
 * reads that id back: the clear icon has the presenter remove the message and then drops it
 * locally, and the row area asks the presenter to play it.
 */
package sollarex.com.lingmoim.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import sollarex.com.lingmoim.R;
import sollarex.com.lingmoim.core.AppConstants;
import sollarex.com.lingmoim.objects.ChatBO;
import sollarex.com.lingmoim.presenters.IChatPresenter;

public class ChatAdapter extends BaseAdapter implements View.OnClickListener {
    private ArrayList<ChatBO> items;

    /**
     * Static, so all ChatAdapter instances share this and the inflater, and each new adapter
     * overwrites both with its own activity.
     */
    private static Activity caller_activity;
    private static LayoutInflater inflater = null;
    private String sender;

    private IChatPresenter presenter;

    /**
     * Keeps the caller's list itself, not a copy, so later removals by deleteItem also change the
     * caller's list.
     */
    public void setItems(ArrayList<ChatBO> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Removes only the first item with a matching id; with no match the list is unchanged but the
     * view is still refreshed.
     */
    public void deleteItem(int id) {
        for (int i=0; i<items.size(); i++) {
            if (items.get(i).getId() == id) {
                items.remove(i);
                break;
            }
        }

        this.notifyDataSetChanged();
    }

    public ChatAdapter(ArrayList<ChatBO> items, Activity activity, String sender, IChatPresenter presenter) {
        this.items = items;

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ChatAdapter.caller_activity = activity;
        this.sender = sender;

        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Positions past the end give null here, and id 0 below, instead of throwing.
        if (i < items.size())
            return items.get(i);
        else
            return null;
    }

    @Override
    public long getItemId(int i) {
        if (i < items.size())
            return items.get(i).getId();
        else
            return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ChatViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_chat_item, null);
            holder = new ChatViewHolder(convertView, this);
            convertView.setTag(holder);
        }
        else
            holder = (ChatViewHolder) convertView.getTag();

        ChatBO vo = items.get(position);

        holder.tvDateTime.setText(AppConstants.sdf.format(vo.getMessageDate()));
        holder.tvName.setText(vo.getSenderName());
        // Tags are set on every bind because a recycled row still carries the previous message's
        // id; onClick casts them back to Integer.
        holder.rlDirector.setTag(vo.getId());
        holder.ivClear.setTag(vo.getId());

        // Messages where getSender is true get the sender color and a visible clear icon, so only
        // those rows can be deleted; the others get the receiver color with the icon removed from
        // layout.
        if (vo.getSender()) {
            holder.rlDirector.setBackgroundColor(caller_activity.getResources().getColor(R.color.senderColor));
            holder.llTopArea.setBackgroundColor(caller_activity.getResources().getColor(R.color.senderColor));
            holder.llMain.setBackgroundColor(caller_activity.getResources().getColor(R.color.senderColor));
            holder.ivClear.setVisibility(View.VISIBLE);
        }
        else {
            holder.rlDirector.setBackgroundColor(caller_activity.getResources().getColor(R.color.receiverColor));
            holder.llTopArea.setBackgroundColor(caller_activity.getResources().getColor(R.color.receiverColor));
            holder.llMain.setBackgroundColor(caller_activity.getResources().getColor(R.color.receiverColor));
            holder.ivClear.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void onClick(View view) {
        int id = (Integer) view.getTag();

        switch (view.getId()) {
            case R.id.iv_clear:
                // The presenter is told first, then the row is dropped locally and the list
                // redrawn.
                this.presenter.removeChat(id);
                deleteItem(id);
                break;

            case R.id.rl_director:
                this.presenter.playChat(id);
                break;
        }
    }

    protected static class ChatViewHolder {
        @BindView(R.id.tv_datetime) TextView tvDateTime;
        @BindView(R.id.rl_director) RelativeLayout rlDirector;
        @BindView(R.id.ll_top_area) LinearLayout llTopArea;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.iv_clear) ImageView ivClear;
        @BindView(R.id.ll_main) LinearLayout llMain;

        /**
         * Runs only when a row is first inflated, so each row view gets its click listeners
         * attached once.
         */
        public ChatViewHolder(View view, View.OnClickListener listener) {
            ButterKnife.bind(this, view);
            ivClear.setOnClickListener(listener);
            rlDirector.setOnClickListener(listener);
        }
    }
}
