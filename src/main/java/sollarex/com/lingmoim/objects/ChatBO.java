package sollarex.com.lingmoim.objects;

import java.util.Date;

/**
 * A chat message shown in the chat; sender is true for the user's own messages.
 */
public class ChatBO {
    private int id;
    private Date messageDate;
    private Boolean sender;
    private String senderName;

    public ChatBO(int id, Date messageDate, Boolean sender, String senderName) {
        this.id = id;
        this.messageDate = messageDate;
        this.sender = sender;
        this.senderName = senderName;
    }

    public int getId() {
        return id;
    }

    public Date getMessageDate() {
        return messageDate;
    }

    public Boolean getSender() {
        return sender;
    }

    public String getSenderName() {
        return senderName;
    }
}
