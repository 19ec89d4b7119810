package sollarex.com.lingmoim.objects;

/**
 * A contact as the server sends it.
 */
public class ContactObjectNO {
    private int userId;
    private String username;

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }
}
