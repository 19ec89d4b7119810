package sollarex.com.lingmoim.views;

import java.util.ArrayList;

import sollarex.com.lingmoim.objects.ContactBO;

/**
 * addContact and removeContact identify a contact by its user id, not by object.
 */
public interface IAddGroupView {

    void onSuccess(String message);
    void onError(String error);
    void addContact(int id);
    void removeContact(int id);
    void goBack();
    void loadContacts(ArrayList<ContactBO> contacts);
}
