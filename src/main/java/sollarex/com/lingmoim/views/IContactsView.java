package sollarex.com.lingmoim.views;

import java.util.ArrayList;

import sollarex.com.lingmoim.objects.GroupBO;

/**
 * removeContact takes the contact's username, while contacts load as GroupBO entries.
 */
public interface IContactsView {

    void loadContacts(ArrayList<GroupBO> contacts);
    void groupSelected(GroupBO group);
    void gotoAddContacts();
    void onError(String error);
    void removeContact(String username);
}
