/*
 * Holds the four values of a login request; the constructor sets each one, and the class has no
 * getters or setters.
 */
package sollarex.com.lingmoim.objects;

/**
 * Request body for logging in.
 */
public class LoginRO {
    private String username;
    private String password;
    private String deviceToken;
    private String appName;

    public LoginRO(String username, String password, String deviceToken, String appName) {
        this.username = username;
        this.password = password;
        this.deviceToken = deviceToken;
        this.appName = appName;
    }
}
