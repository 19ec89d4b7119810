package sollarex.com.lingmoim.views;

import java.util.ArrayList;

import sollarex.com.lingmoim.objects.ContactBO;

/**
 * addContact and removeContact identify entries by int position, not object.
 */
public interface IAddGroupView {

    void onSuccess(String message);
    void onError(String error);
    void addContact(int position);
    void removeContact(int position);
    void goBack();
    void loadContacts(ArrayList<ContactBO> contacts);
}
