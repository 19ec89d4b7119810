/*
 * BaseNO response carrying a list of ContactObjectNO, which AddGroupPresenter reads when it loads
 * contacts for member selection.
 */
package sollarex.com.lingmoim.objects;

import java.util.ArrayList;

public class ContactsNO extends BaseNO<ArrayList<ContactObjectNO>> {
    public ContactsNO(Boolean status, String message, int code, ArrayList<ContactObjectNO> data) {
        super(status, message, code, data);
    }
}
