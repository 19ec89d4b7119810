/*
 * BaseNO response with a String payload; the constructor only forwards its four values.
 */
package sollarex.com.lingmoim.objects;

public class AuthTokenNO extends BaseNO<String> {
    public AuthTokenNO(Boolean status, String message, int code, String data) {
        super(status, message, code, data);
    }
}
