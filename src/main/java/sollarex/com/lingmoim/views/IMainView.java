/*
 * Declares navigation callbacks for the main menu's destinations plus an error message.
 */
package sollarex.com.lingmoim.views;

public interface IMainView {

    void gotoChats();
    void gotoContacts();
    void gotoLanguageSelection();
    void gotoChangePassword();
    void onError(String message);
    void gotoLogin();
}
