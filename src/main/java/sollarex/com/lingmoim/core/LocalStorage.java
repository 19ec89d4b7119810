/*
 * Persists session and profile settings in one private SharedPreferences file, one key per value.
 * Every setter opens an editor, writes one key and commits. Every string getter returns an empty
 * string when its key was never written, so callers can't tell unset from set-to-empty. The chat
 * group is the only object value: it is stored as Gson JSON and parsed back on read. Locked is
 * stored as a boolean and reads as true until something sets it.
 */
package sollarex.com.lingmoim.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import sollarex.com.lingmoim.objects.GroupBO;

/**
 * Local storage - shared variables and application storage (settings)
 */
public class LocalStorage implements IStorage {
    /**
     * Name of the preference file; changing it starts from an empty store and leaves values saved
     * under the old name unread.
     */
    private static final String PREFERENCE_FILE = "T2YPref";

    /**
     * Keys inside the file; renaming any of them makes values saved under the old key unreachable
     * through these methods.
     */
    private static final String USERNAME = "username";
    private static final String FRIEND = "friend";
    private static final String LANGUAGE = "language";
    private static final String TOKEN = "token";
    private static final String GROUP = "group";
    private static final String DEVICE_TOKEN = "devicetoken";
    private static final String LOCKED = "locked";
    private static final String COUPON_CODE = "couponCode";
    private static final String PASSWORD = "password";
    private static final String FULL_NAME = "fullName";
    private static final String EMAIL = "email";
    private static final String DEVICE_TYPE = "deviceType";
    private static final String LAST_PURCHASE_DATE = "lastPurchaseDate";
    private static final String PHONE = "phone";

    private SharedPreferences preferences;
    private Gson gson;

    /**
     * Creates storage
     */
    public LocalStorage(IMApplication context) {
        // MODE_PRIVATE makes the file readable only by this app's own user id.
        this.preferences = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
        // One Gson instance serves both directions of the group conversion.
        this.gson= new Gson();
    }

    /**
     * Get username
     * @return username
     */
    public String getUsername() {
        return this.preferences.getString(USERNAME, "");
    }

    /**
     * Set username
     */
    public void setUsername(String login) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(USERNAME, login);
        // commit writes to storage synchronously on the calling thread, so the value is written
        // before the setter returns; every setter below follows the same pattern.
        editor.commit();
    }

    /**
     * Get friend
     */
    public String getFriend() {

        return this.preferences.getString(FRIEND, "");
    }

    public void setFriend(String friend) {

        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(FRIEND, friend);
        editor.commit();
    }

    public String getLanguage() {

        return this.preferences.getString(LANGUAGE, "");
    }

    public void setLanguage(String language) {

        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(LANGUAGE, language);
        editor.commit();
    }

    public String getToken() {

        return this.preferences.getString(TOKEN, "");
    }

    public void setToken(String token) {

        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(TOKEN, token);
        editor.commit();
    }

    @Override
    public GroupBO getGroup() {

        // A group that was never saved reads back as the empty default string.
        String savedGroup = this.preferences.getString(GROUP, "");
        if (savedGroup == "")
            return null;
        else
            return gson.fromJson(savedGroup, GroupBO.class);

    }

    @Override
    public void setGroup(GroupBO o) {
        SharedPreferences.Editor editor = this.preferences.edit();
        // The whole GroupBO is serialized to JSON, so getGroup returns a new object built from
        // that text, not the instance passed in here.
        editor.putString(GROUP, gson.toJson(o));
        editor.commit();
    }

    @Override
    public String getDeviceToken() {
        return this.preferences.getString(DEVICE_TOKEN, "");
    }

    @Override
    public void setDeviceToken(String token) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(DEVICE_TOKEN, token);
        editor.commit();
    }

    @Override
    public void setLocked(Boolean locked) {
        SharedPreferences.Editor editor = this.preferences.edit();
        // Unboxes the Boolean, so passing null throws before anything is written.
        editor.putBoolean(LOCKED, locked);
        editor.commit();
    }

    @Override
    public Boolean getLocked() {
        // Defaults to true, so a fresh install counts as locked until setLocked(false) is stored.
        return this.preferences.getBoolean(LOCKED, true);
    }

    public void setCouponCode(String couponCode) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(COUPON_CODE, couponCode);
        editor.commit();
    }

    public String getCouponCode() {
        return this.preferences.getString(COUPON_CODE, "");
    }

    public void setEmail(String email) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(EMAIL, email);
        editor.commit();
    }

    public String getEmail() {
        return this.preferences.getString(EMAIL, "");
    }

    public void setFullName(String fullName) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(FULL_NAME, fullName);
        editor.commit();
    }

    public String getFullName() {
        return this.preferences.getString(FULL_NAME, "");
    }

    public void setPassword(String password) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(PASSWORD, password);
        editor.commit();
    }

    public String getPassword() {
        return this.preferences.getString(PASSWORD, "");
    }

    public void setDeviceType(String deviceType) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(DEVICE_TYPE, deviceType);
        editor.commit();
    }

    public String getDeviceType() {
        return this.preferences.getString(DEVICE_TYPE, "");
    }

    public void setMonthlyPurchaseDate(String lastPurchaseDate) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(LAST_PURCHASE_DATE, lastPurchaseDate);
        editor.commit();
    }

    public String getMonthlyPurchaseDate() {
        return this.preferences.getString(LAST_PURCHASE_DATE, "");
    }

    /**
     * Sets phone
     */
    public void setPhone(String phone) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(PHONE, phone);
        editor.commit();
    }

    /**
     * Returns phone
     */
    public String getPhone() {
        return this.preferences.getString(PHONE, "");
    }
}
