package sollarex.com.lingmoim.objects;

/**
 * Request body naming the user to add as a contact.
 */
public class AddContactRO {
    private String username;

    public AddContactRO(String username) {
        this.username = username;
    }
}
