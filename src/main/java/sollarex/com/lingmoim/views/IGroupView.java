/*
 * Declares callbacks for a group list: loading the groups, picking one, and reporting an error.
 */
package sollarex.com.lingmoim.views;

import java.util.ArrayList;

import sollarex.com.lingmoim.objects.GroupBO;

public interface IGroupView {

    void loadGroups(ArrayList<GroupBO> groups);
    void groupSelected(GroupBO group);
    void onError(String error);
}
