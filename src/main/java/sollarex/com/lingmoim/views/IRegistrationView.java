/*
 * Declares registration outcome callbacks and a move to the login screen.
 */
package sollarex.com.lingmoim.views;

public interface IRegistrationView {
    void RegistrationFailed(String error);
    void RegistrationSuccess();
    void moveToLogin();
}
