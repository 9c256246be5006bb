package cn.jiguang.verifysdk.api;

/**
 * Stand-in (stubs/jg) for JiGuang's one-click login SDK: the answer of loginAuth, code 6000 with
 * the login token as content, or another code with the reason.
 */
public interface VerifyListener {

    void onResult(int code, String content, String operator);
}
