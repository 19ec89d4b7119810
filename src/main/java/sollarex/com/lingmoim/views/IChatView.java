/*
 * Declares what a chat screen handles: connection and status text, send results, an audio level as
 * a float, chat lists, deleting a message by id, playing a file, and returning a temp directory
 * path.
 */
package sollarex.com.lingmoim.views;

import java.util.ArrayList;

import sollarex.com.lingmoim.objects.ChatBO;

public interface IChatView {

    void showStatus(String status);
    void onConnected();
    void sendResponse(String msg);
    void sendError(String error);
    void sendStatus(String status);
    void sendRMS(float val);
    void loadChats(ArrayList<ChatBO> chats);
    String getTempDir();
    void deleteMessage(int id);
    void playSound(String fileName);
}
