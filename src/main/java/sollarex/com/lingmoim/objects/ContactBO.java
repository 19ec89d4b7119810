package sollarex.com.lingmoim.objects;

/**
 * A contact that can be picked for a new group.
 */
public class ContactBO {
    private int userId;
    private String username;

    public ContactBO(int userId, String username) {
        this.userId = userId;
        this.username = username;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }
}
