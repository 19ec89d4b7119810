package sollarex.com.lingmoim.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.HashSet;

import sollarex.com.lingmoim.R;
import sollarex.com.lingmoim.objects.ContactBO;
import sollarex.com.lingmoim.views.IAddGroupView;

/**
 * List adapter of contacts to pick for a new group. Ticking a contact hands its user id to the
 * view's addContact, unticking to removeContact.
 */
public class ContactsSelectionAdapter extends BaseAdapter {
    private ArrayList<ContactBO> items;
    private LayoutInflater inflater;
    private IAddGroupView view;
    /**
     * User ids ticked so far, so a recycled row shows its own contact's state.
     */
    private HashSet<Integer> selected = new HashSet<>();

    public ContactsSelectionAdapter(ArrayList<ContactBO> items, Activity activity, IAddGroupView view) {
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
        this.view = view;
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
        return items.get(i).getUserId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_contact_selection, viewGroup, false);
        }
        final ContactBO contact = items.get(position);
        CheckBox cbContact = (CheckBox) convertView;
        // The listener is cleared first, so restoring a recycled row's state reports nothing.
        cbContact.setOnCheckedChangeListener(null);
        cbContact.setText(contact.getUsername());
        cbContact.setChecked(selected.contains(contact.getUserId()));
        cbContact.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                selected.add(contact.getUserId());
                view.addContact(contact.getUserId());
            } else {
                selected.remove(contact.getUserId());
                view.removeContact(contact.getUserId());
            }
        });
        return convertView;
    }
}
