/*
 * Request body for creating a group, made of a name and a list of MemberRO entries.
 * AddGroupPresenter builds it from plain member ids through the array constructor.
 */
package sollarex.com.lingmoim.objects;

import java.util.ArrayList;

public class AddGroupRO {
    private String groupName;
    private ArrayList<MemberRO> members;

    /**
     * Keeps the given list object itself, so later changes to that list show up here.
     */
    public AddGroupRO(String groupName, ArrayList<MemberRO> members) {
        this.groupName = groupName;
        this.members = members;
    }

    /**
     * Wraps each id in its own MemberRO in array order. For example, {3, 7} gives two members and
     * an empty array gives an empty list.
     */
    public AddGroupRO(String groupName, Integer[] members) {
        this.groupName = groupName;
        this.members = new ArrayList<MemberRO>();
        for (Integer mem : members) {
            this.members.add(new MemberRO(mem));
        }
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public ArrayList<MemberRO> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<MemberRO> members) {
        this.members = members;
    }
}
