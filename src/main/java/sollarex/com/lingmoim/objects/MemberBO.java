/*
 * Copies the user id and username of a server-sent member into a new group member.
 */
package sollarex.com.lingmoim.objects;

/**
 * A group member.
 */
public class MemberBO {
    private int userId;
    private String username;

    public MemberBO(MemberObjectNO member) {
        this.userId = member.getUserId();
        this.username = member.getUsername();
    }
}
