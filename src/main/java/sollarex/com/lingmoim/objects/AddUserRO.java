/*
 * Holds the nine strings sent when a user is registered or updated; it has no getters, so it is
 * only read by serialising its fields.
 */
package sollarex.com.lingmoim.objects;

/**
 * Request body for registering or updating a user.
 */
public class AddUserRO {
    private String username;
    private String language;
    private String deviceToken;
    private String couponCode;
    private String email;
    private String fullName;
    private String password;
    private String phone;
    private String appName;

    /**
     * All nine parameters are strings, so passing them in the wrong order still compiles; the
     * order here matches the field order above.
     */
    public AddUserRO(String username, String language, String deviceToken, String couponCode, String email,
                     String fullName, String password, String phone, String appName) {
        this.username = username;
        this.language = language;
        this.deviceToken = deviceToken;
        this.couponCode = couponCode;
        this.email = email;
        this.fullName = fullName;
        this.password = password;
        this.phone = phone;
        this.appName = appName;
    }
}
