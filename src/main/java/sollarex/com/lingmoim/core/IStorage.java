package sollarex.com.lingmoim.core;

import sollarex.com.lingmoim.objects.GroupBO;

/**
 * Shared variables and methods declaration
 */
public interface IStorage {
    /**
     * Set Username
     * @param username String
     */
    public void setUsername(String username);

    /**
     * Get Username
     */
    public String getUsername();

    /**
     * Set Friend
     * @param friend String
     */
    public void setFriend(String friend);

    /**
     * Get Friend
     * @return String
     */
    public String getFriend();

    /**
     * Set Language
     * @param lang String
     */
    public void setLanguage(String lang);

    /**
     * Get Language
     * @return String
     */
    public String getLanguage();

    /**
     * Set Token
     * @param token String
     */
    public void setToken(String token);

    /**
     * Get Token
     * @return String
     */
    public String getToken();

    /**
     * Set group
     * @param group GroupBO
     */
    public void setGroup(GroupBO group);

    /**
     * Get group
     * @return GroupBO
     */
    public GroupBO getGroup();

    /**
     * set device token
     */
    public void setDeviceToken(String token);

    /**
     * Get device token
     */
    String getDeviceToken();

    /**
     * set locks
     */
    public void setLocked(Boolean locked);

    /**
     * Get locked
     */
    Boolean getLocked();


    /**
     * Set coupon code
     */
    public void setCouponCode(String coupon);

    /**
     * Get Coupon Code
     */
    String getCouponCode();

    /**
     * Profile values for the account. In LocalStorage each getter below returns an empty string
     * when nothing has been stored.
     */
    void setEmail(String email);

    String getEmail();

    void setFullName(String fullName);

    String getFullName();

    void setPassword(String password);

    String getPassword();

    void setDeviceType(String deviceType);

    String getDeviceType();

    /**
     * The date is kept as a plain string, and no parsing or validation happens in storage.
     */
    void setMonthlyPurchaseDate(String lastPurchaseDate);

    String getMonthlyPurchaseDate();

    /**
     * The phone number is stored as given, with no formatting applied.
     */
    void setPhone(String phone);

    String getPhone();
}
