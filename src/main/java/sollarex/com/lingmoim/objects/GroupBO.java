/*
 * Group model made of an id, a name and a MemberBO list. ContactsPresenter and GroupPresenter use
 * the copy constructor to turn each GroupObjectNO from the server into this form before handing it
 * to views and storage.
 */
package sollarex.com.lingmoim.objects;

import java.util.ArrayList;

public class GroupBO {
    private int id;
    private String groupName;
    private ArrayList<MemberBO> members;

    public GroupBO(int id, String groupName, ArrayList<MemberBO> members) {
        this.id = id;
        this.groupName = groupName;
        this.members = members;
    }

    /**
     * Copies the id and name, then builds a fresh MemberBO for each server member in the same
     * order. If the member list is null, the for-each loop throws a NullPointerException.
     */
    public GroupBO(GroupObjectNO group) {
        this.id = group.getGroupId();
        this.groupName = group.getGroupName();
        this.members = new ArrayList<MemberBO>();
        for (MemberObjectNO member : group.getMembers()) {
            this.members.add(new MemberBO(member));
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public ArrayList<MemberBO> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<MemberBO> members) {
        this.members = members;
    }
}
