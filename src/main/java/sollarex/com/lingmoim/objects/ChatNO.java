/*
 * BaseNO response whose data is a list of ChatObjectNO; the constructor only forwards its
 * arguments.
 */
package sollarex.com.lingmoim.objects;

import java.util.ArrayList;

public class ChatNO extends BaseNO<ArrayList<ChatObjectNO>> {
    public ChatNO(Boolean status, String message, int code, ArrayList<ChatObjectNO> data) {
        super(status, message, code, data);
    }
}
