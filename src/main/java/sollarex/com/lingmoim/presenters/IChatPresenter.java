package sollarex.com.lingmoim.presenters;

import java.util.Date;

import sollarex.com.lingmoim.objects.GroupBO;

/**
 * Chat screen actions: load a group's messages, add a received message, send, play audio, and
 * remove a message by its id.
 */
public interface IChatPresenter {
    void requestChat(GroupBO group);
    void receivedMessage(int messageId, String senderName, Date t);
    void sendMessage(String textMessage);
    void playChat(int id);
    void removeChat(int id);
}
