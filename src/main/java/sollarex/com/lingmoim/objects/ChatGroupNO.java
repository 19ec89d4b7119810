/*
 * BaseNO response carrying a list of GroupObjectNO, which ContactsPresenter and GroupPresenter
 * read from GetGroups.
 */
package sollarex.com.lingmoim.objects;

import java.util.ArrayList;

public class ChatGroupNO extends BaseNO<ArrayList<GroupObjectNO>> {
    public ChatGroupNO(Boolean status, String message, int code, ArrayList<GroupObjectNO> data) {
        super(status, message, code, data);
    }
}
