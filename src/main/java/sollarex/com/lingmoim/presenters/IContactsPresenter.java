/*
 * Contract for a contacts presenter: loading contacts, choosing a group and handling a removed
 * contact.
 */
package sollarex.com.lingmoim.presenters;

import sollarex.com.lingmoim.objects.GroupBO;

public interface IContactsPresenter {
    void requestContacts();
    void selectGroup(GroupBO group);
    void removedContact(String username);
}
