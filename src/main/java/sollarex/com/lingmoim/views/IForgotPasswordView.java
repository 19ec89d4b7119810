/*
 * Declares the forgotten-password flow's success and error callbacks, each with text.
 */
package sollarex.com.lingmoim.views;

public interface IForgotPasswordView {

    void onSuccess(String msg);
    void onError(String error);
}
