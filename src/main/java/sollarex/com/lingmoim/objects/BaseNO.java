/*
 * Generic response wrapper: getData gives the call's payload typed by T, while status and message
 * say whether the call worked and why.
 */
package sollarex.com.lingmoim.objects;

/**
 * Common server response: status, message, code and the call's data.
 */
public class BaseNO<T> {
    private Boolean status;
    private String message;
    private int code;
    private T data;

    public BaseNO(Boolean status, String message, int code, T data) {
        this.status = status;
        this.message = message;
        this.code = code;
        this.data = data;
    }

    /**
     * status is a boxed Boolean, so it is null when the response has no status, and unboxing it
     * then throws.
     */
    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
