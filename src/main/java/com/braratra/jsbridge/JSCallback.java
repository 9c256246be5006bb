/*
 * Keeps a static registry from numeric ids to callback records, so native code can later call back
 * into page JavaScript. create parses a JSON object that maps event names to JS function names,
 * registers the record under a fresh id and removes it when the lifecycle owner reaches
 * ON_DESTROY. invokeCallback looks up the id, maps the event name to a function name and runs that
 * function on the WebView as a javascript: URL, with the argument serialized to JSON.
 */
package com.braratra.jsbridge;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class JSCallback implements LifecycleObserver {
    public static final String TAG = "JSCallback";
    public static Map<Long,JSCallback> callbacks = new HashMap<>();
    /**
     * Ids start at 1 and only increase, so 0 and INVALID_ID never name a registered callback.
     */
    public static long nextId = 1;
    public static final long INVALID_ID = -1;
    public Map<String,String> callbackNames;
    public long callbackId;
    /**
     * Held weakly, so a registered callback does not keep the WebView alive. Once the WebView is
     * collected, invokeCallback does nothing for this id.
     */
    public WeakReference<WebView> webViewRef;

    public JSCallback(WebView webView,String callbacksSchema,LifecycleOwner lifecycleOwner){
        callbackId = nextId++;
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        callbackNames = gson.fromJson(callbacksSchema,new TypeToken<Map<String,String >>(){}.getType());
        webViewRef = new WeakReference<WebView>(webView);
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    public static long create(WebView webView,String callbacksSchema,LifecycleOwner lifecycleOwner){
        try {
            JSCallback jsCallback = null;
            // An empty schema, or a schema that fails to parse, returns INVALID_ID and registers
            // nothing.
            if (!TextUtils.isEmpty(callbacksSchema)) {
                jsCallback = new JSCallback(webView, callbacksSchema, lifecycleOwner);
                callbacks.put(jsCallback.getCallbackId(), jsCallback);
                return jsCallback.getCallbackId();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return INVALID_ID;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        Log.i("LOG_TAG","onDestroy " + getCallbackId());
        // After this the id no longer resolves, so later invokeCallback calls for it are silently
        // ignored.
        callbacks.remove(getCallbackId());
    }

    public long getCallbackId() {
        return callbackId;
    }

    public static void invokeCallback(long callbackId,String callbackName,Object request){
        JSCallback jsCallback = callbacks.get(callbackId);
        if (jsCallback != null){
            if (jsCallback.callbackNames != null){
                String jsMethodName = jsCallback.callbackNames.get(callbackName);
                if (!TextUtils.isEmpty(jsMethodName)){
                    WebView webView = jsCallback.webViewRef.get();
                    if (webView != null){
                        // Example: with the map {"success":"onLogin"}, name "success" and request
                        // "abc", this loads javascript:onLogin("abc"). An unknown name, a null map
                        // or an empty function name loads nothing.
                        String toLoadScript = "javascript:"+jsMethodName+"("+new Gson().toJson(request)+")";
                        Log.i(TAG,"toLoadScript = " + toLoadScript);
                        webView.loadUrl(toLoadScript);
                    }
                }
            }
        }
    }
}
