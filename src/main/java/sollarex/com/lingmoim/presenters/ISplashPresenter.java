/*
 * Contract implemented by SplashPresenter for choosing the first screen after start-up.
 */
package sollarex.com.lingmoim.presenters;

public interface ISplashPresenter {
    void moveNext();
}
