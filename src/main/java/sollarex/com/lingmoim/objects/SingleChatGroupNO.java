/*
 * BaseNO response holding one GroupObjectNO, which ChatPresenter reads for a group's messages.
 */
package sollarex.com.lingmoim.objects;

public class SingleChatGroupNO extends BaseNO<GroupObjectNO> {
    public SingleChatGroupNO(Boolean status, String message, int code, GroupObjectNO data) {
        super(status, message, code, data);
    }
}
