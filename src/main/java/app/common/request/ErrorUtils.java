/*
 * Serves as the exception for a result whose code is not 0, carrying the server's message and
 * code. It also turns any Throwable into the text shown to the user. message and getErrorMessage
 * give the same text as getMessage.
 */
package app.common.request;

import java.io.IOException;

/**
 * 接口返回非 0 的 code 时抛出的错误，也负责把各种错误转成提示文字。
 */
public class ErrorUtils extends Exception {

    private final int code;

    public ErrorUtils(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * 连不上、超时、连接中断等网络错误（不是服务器返回的错误码）。
     */
    public static boolean isNetworkError(Throwable throwable) {
        return throwable instanceof IOException;
    }

    public static String getMessage(Throwable throwable) {
        // Network failures are tested first so they get the network text. An ErrorUtils shows the
        // server's message, and anything else, such as a parsing error, gets the generic text.
        if (isNetworkError(throwable)) {
            return "网络连接失败，请检查网络";
        }
        if (throwable instanceof ErrorUtils) {
            return throwable.getMessage();
        }
        return "请求失败";
    }

    public static String message(Throwable throwable) {
        return getMessage(throwable);
    }

    public static String getErrorMessage(Throwable throwable) {
        return getMessage(throwable);
    }
}
