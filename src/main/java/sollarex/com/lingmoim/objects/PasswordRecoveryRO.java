package sollarex.com.lingmoim.objects;

/**
 * Request body for sending a forgotten password to an e-mail address.
 */
public class PasswordRecoveryRO {
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
