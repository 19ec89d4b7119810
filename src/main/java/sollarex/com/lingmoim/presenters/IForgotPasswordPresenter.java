/*
 * Package-private contract with one method that takes an email address for the forgot-password
 * flow.
 */
package sollarex.com.lingmoim.presenters;

interface IForgotPasswordPresenter {
    void EmailPassword(String email);
}
