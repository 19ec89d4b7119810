package sollarex.com.lingmoim.objects;

import java.util.Date;

/**
 * A new-message event: the message id, the sender's username and when it was sent.
 */
public class ChatMO {
    private int messageId;
    private String sender;
    private Date timestamp;

    public int getMessageId() {
        return messageId;
    }

    public String getSender() {
        return sender;
    }

    public Date getTimestamp() {
        return timestamp;
    }
}
