/*
 * BaseNO response whose payload is a single GroupObjectNO; the constructor forwards all four
 * values unchanged.
 */
package sollarex.com.lingmoim.objects;

public class AddGroupNO extends BaseNO<GroupObjectNO> {
    public AddGroupNO(Boolean status, String message, int code, GroupObjectNO data) {
        super(status, message, code, data);
    }
}
