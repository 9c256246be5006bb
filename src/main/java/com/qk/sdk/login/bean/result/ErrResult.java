package com.qk.sdk.login.bean.result;

/**
 * A failed request: type tells which one (0 SMS, 1 image captcha, 2 its check, 3 one-click login,
 * 4 guest login, 5 phone login, 6 bind), code and message what failed. errorCode and errorMessage
 * hold the same code and message.
 */
public class ErrResult {
    public int type;
    public int code;
    public String message;
    public int errorCode;
    public String errorMessage;

    public ErrResult(int code, String message) {
        this.code = errorCode = code;
        this.message = errorMessage = message;
    }

    public ErrResult(int type, int code, String message) {
        this(code, message);
        this.type = type;
    }
}
