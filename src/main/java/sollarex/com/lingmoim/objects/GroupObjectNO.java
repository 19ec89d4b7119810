package sollarex.com.lingmoim.objects;

import java.util.ArrayList;

/**
 * A chat group as the server sends it, with its members and, where asked for, its last messages.
 */
public class GroupObjectNO {
    private int groupId;
    private String groupName;
    private ArrayList<MemberObjectNO> members;
    private ArrayList<ChatObjectNO> messages;

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public ArrayList<MemberObjectNO> getMembers() {
        return members;
    }

    public ArrayList<ChatObjectNO> getMessages() {
        return messages;
    }
}
