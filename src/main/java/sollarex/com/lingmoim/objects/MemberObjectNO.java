package sollarex.com.lingmoim.objects;

/**
 * A group member as the server sends it.
 */
public class MemberObjectNO {
    private int userId;
    private String username;

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }
}
