/*
 * BaseNO response with a String payload; the constructor only forwards its four values.
 */
package sollarex.com.lingmoim.objects;

public class LoginNO  extends BaseNO<String> {
    public LoginNO(Boolean status, String message, int code, String data){
        super(status, message, code, data);
    }
}
