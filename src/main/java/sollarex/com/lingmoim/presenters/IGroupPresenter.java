/*
 * Contract for a presenter that loads groups and reacts to a chosen group.
 */
package sollarex.com.lingmoim.presenters;

import sollarex.com.lingmoim.objects.GroupBO;

public interface IGroupPresenter {
    void requestGroups();
    void selectGroup(GroupBO group);
}
