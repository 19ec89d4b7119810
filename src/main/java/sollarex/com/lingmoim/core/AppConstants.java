package sollarex.com.lingmoim.core;

import java.text.SimpleDateFormat;

/**
 * Common constants, accessible globally
 */
public class AppConstants {
    /**
     * The internal application name
     */
    public static final String APP_INFO = "lingmoim";
    /**
     * Extra key for the selected contact id
     */
    public static final String EXTRA_SELECTED_CONTACT_ID = "extraSelectedContactId";
    /**
     * The notification channel that pushes are shown in
     */
    public static final String NOTIFICATION_CHANNEL_ID = "myNotificationChannelId";
    /**
     * Shown when the server answers with an error status, so the reply has no body
     */
    public static final String NO_VALID_RESPONSE = "Unable to get valid response from server.";

    /**
     * Day, month, hour, minute and second are unpadded, and the year prints in full.
     * SimpleDateFormat is not thread-safe, yet this instance is shared.
     */
    public static final SimpleDateFormat sdf = new SimpleDateFormat("E, d-M-y 'at' H:m:s");
    public static final SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
}
