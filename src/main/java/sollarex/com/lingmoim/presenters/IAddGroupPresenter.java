package sollarex.com.lingmoim.presenters;

import java.util.ArrayList;

/**
 * Create-group screen actions: load contacts and create a named group from member ids.
 */
public interface IAddGroupPresenter {
    void requestContacts();
    void addGroup(String name, ArrayList<Integer> members);
}
