/*
 * Declares unlock outcomes: go to registration or main menu, or show an error.
 */
package sollarex.com.lingmoim.views;

public interface IUnlockView {

    void moveToRegistration();
    void moveToMainMenu();
    void ShowError(String error);
}
