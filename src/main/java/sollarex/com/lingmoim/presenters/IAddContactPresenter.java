/*
 * Single action of the add-contact screen: add a contact by name.
 */
package sollarex.com.lingmoim.presenters;

public interface IAddContactPresenter {
    void addContact(String contact);
}
