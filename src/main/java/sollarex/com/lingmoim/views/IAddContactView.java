/*
 * Declares an add-contact screen's callbacks: go back, success message, error text.
 */
package sollarex.com.lingmoim.views;

public interface IAddContactView {

    void goBack();
    void onSuccess(String message);
    void onError(String error);
}
