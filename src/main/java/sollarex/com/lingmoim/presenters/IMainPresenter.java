/*
 * Contract implemented by MainPresenter for fetching the auth token and for logging out.
 */
package sollarex.com.lingmoim.presenters;

public interface IMainPresenter {
    void requestToken();
    void requestLogout();
}
