/*
 * Contract implemented by LoginPresenter, taking the entered username and password.
 */
package sollarex.com.lingmoim.presenters;

public interface ILoginPresenter {
    void requestLogin(String username, String password);
}
