/*
 * Base for one native command: the constructor flag tells JSBridge.execute whether to call
 * handleRequest directly and return its result, or to post it to the UI thread and return an empty
 * string.
 */
package com.braratra.jsbridge.bridges;

/**
 * 描述:JS接口中功能函数声明
 */
public abstract class NativeFunctionForJS {
    public boolean runOnUiThread = false;

    /**
     * 构造函数中判断是否需要在主线程上运行NativeFunctionForJS
     */
    public NativeFunctionForJS(boolean uiThread) {
        runOnUiThread = uiThread;
    }

    /**
     * 处理JS调用的Native功能
     *
     * @param requestJsonString 函数请求参数
     * @param callbackId        函数回调ID
     */
    public abstract Object handleRequest(String requestJsonString, long callbackId);

    public boolean isRunOnUiThread() {
        return runOnUiThread;
    }
}
