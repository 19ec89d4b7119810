/*
 * Turns a list of contact groups into rows, each showing the group name with a remove icon. The
 * list is held by reference and swapped by setItems, which also tells the ListView to redraw. A
 * tap on a row's icon calls the owning view's removeContact with that row's name.
 */
package sollarex.com.lingmoim.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import sollarex.com.lingmoim.R;
import sollarex.com.lingmoim.objects.GroupBO;
import sollarex.com.lingmoim.views.IContactsView;

/**
 * List adapter for contacts, each a one-to-one group named by the contact's username. A row's
 * remove icon asks the view to remove that contact.
 */
public class ContactsAdapter extends BaseAdapter {
    private ArrayList<GroupBO> items;
    private LayoutInflater inflater;
    private IContactsView view;

    public ContactsAdapter(ArrayList<GroupBO> items, Activity activity, IContactsView view) {
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
        this.view = view;
    }

    public void setItems(ArrayList<GroupBO> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are the groups' own ids, not their positions.
        return items.get(i).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_contact, viewGroup, false);
        }
        final GroupBO contact = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(contact.getGroupName());
        // The listener is replaced on every bind and captures this row's contact, so a recycled
        // row removes the contact it now shows rather than the one it showed before.
        convertView.findViewById(R.id.iv_remove).setOnClickListener(v -> view.removeContact(contact.getGroupName()));
        return convertView;
    }
}
