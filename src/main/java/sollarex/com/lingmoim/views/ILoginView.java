/*
 * Declares the login result callbacks; only failure carries a message.
 */
package sollarex.com.lingmoim.views;

public interface ILoginView {
    void onLoginSuccess();
    void onLoginFailure(String error);
}
