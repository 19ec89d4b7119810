/*
 * Request body for a password change, holding the old and new password that
 * ChangePasswordPresenter sets. The getters and setters do nothing beyond storing and returning
 * those two strings.
 */
package sollarex.com.lingmoim.presenters;

public class ChangePasswordRO {
    private String OldPassword;
    private String NewPassword;
    public String getOldPassword() {
        return OldPassword;
    }

    public void setOldPassword(String oldPassword) {
        OldPassword = oldPassword;
    }

    public String getNewPassword() {
        return NewPassword;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }
}
