/*
 * Picks the start screen from stored state alone, without any network call.
 */
package sollarex.com.lingmoim.presenters;

import sollarex.com.lingmoim.core.IStorage;
import sollarex.com.lingmoim.views.ISplashView;

public class SplashPresenter implements ISplashPresenter {
    private ISplashView view;
    private IStorage storage;

    public SplashPresenter(ISplashView view, IStorage storage){
        this.view = view;
        this.storage = storage;
    }

    @Override
    public void moveNext() {
        // Order matters: a locked app goes to unlock even when a username is set. A registered
        // user with no stored group goes to the main menu, and one with a group goes to chat.
        if(this.storage.getLocked()){
            this.view.gotoUnlock();
        } else if("".equals(this.storage.getUsername())){
            this.view.gotoRegistration();
        } else if(this.storage.getGroup() == null){
            this.view.gotoMainMenu();
        } else {
            this.view.gotoChat();
        }
    }
}
