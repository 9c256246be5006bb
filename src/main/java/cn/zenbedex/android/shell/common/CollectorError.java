package cn.zenbedex.android.shell.common;

/**
 * What made a probe fail, in the form it is reported: the error's class and message.
 */
public class CollectorError {
    public String type;
    public String message;

    public static CollectorError catchErr(Throwable err) {
        CollectorError error = new CollectorError();
        error.type = err.getClass().getName();
        error.message = err.getMessage();
        return error;
    }

    @Override
    public String toString() {
        return message == null ? type : type + ": " + message;
    }
}
