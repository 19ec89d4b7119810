/*
 * Declares the four destinations a splash screen can go to, none taking arguments.
 */
package sollarex.com.lingmoim.views;

public interface ISplashView {

    void gotoChat();
    void gotoRegistration();
    void gotoUnlock();
    void gotoMainMenu();
}
