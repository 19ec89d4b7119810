package sollarex.com.lingmoim.objects;

import java.util.Date;

/**
 * A chat message as the server sends it; sender is true for the requesting user's own messages.
 */
public class ChatObjectNO {
    private int messageId;
    private Date timestamp;
    private Boolean sender;
    private String senderName;

    public int getMessageId() {
        return messageId;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public Boolean getSender() {
        return sender;
    }

    public String getSenderName() {
        return senderName;
    }
}
