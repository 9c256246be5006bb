/*
 * Base for parsers that turn an SDK ad object into AdSdkInfo. It provides helpers that read a
 * named entry from a Map, or a declared field by reflection, and that turn values into non-null
 * strings.
 */
package com.ad.vendor.parser;

import android.support.annotation.NonNull;

import com.ad.BoAdManager;
import com.ad.model.bean.ad.AdSdkInfo;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * 基础解析实现
 */
public abstract class BasicParser {


    /**
     *  返回解析后得到的信息
     */
    @NonNull
    public abstract AdSdkInfo getAdSdkInfo();

    /**
     * 获取object的对应key的值
     */
    public Object getValue(Object value, String key){
        Object resultValue = null;
        // A Map is looked up by key directly; a null key result and a missing key both return
        // null.
        if(value instanceof Map){
            return ((Map)value).get(key);
        }
        // 获取类的类型
        if(value != null){
            Class clz = value.getClass();
            try {
                // getDeclaredField sees only fields declared on the object's own class, so a key
                // naming an inherited field ends in the catch and yields null. setAccessible lets
                // private fields be read.
                Field field = clz.getDeclaredField(key);
                field.setAccessible(true);
                resultValue = field.get(value);
            } catch (Exception e) {
                // Failures are swallowed and return null; a stack trace is printed only when the
                // global debug flag is set.
                if(BoAdManager.getGlobalConfig().debug){
                    e.printStackTrace();
                }
            }
        }
        return resultValue;
    }

    public String toSafeString(Object obj){
        return obj == null ? "" : obj.toString();
    }
}
