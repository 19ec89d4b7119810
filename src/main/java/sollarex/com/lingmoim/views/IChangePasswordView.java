/*
 * Declares the two outcomes of a password change, each carrying a message.
 */
package sollarex.com.lingmoim.views;

public interface IChangePasswordView {

    void changePasswordSuccess(String message);

    void changePasswordFailed(String message);
}
