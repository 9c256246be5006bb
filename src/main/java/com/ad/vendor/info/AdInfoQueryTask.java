/*
 * Writes a debug dump of an ad object. run reflects over the ad's fields into a nested map, stores
 * it on the AdDetailInfo, serializes the whole detail with Gson and writes it as a JSON file in
 * the app cache directory. collectFields recurses through object fields, lists and maps. One
 * records list is shared across the whole walk as a visited set. KSSDKUtils.toSdkInfo runs this
 * task on a new thread.
 */
package com.ad.vendor.info;

import android.app.Application;

import com.ad.BoAdManager;
import com.base.clog.Logger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdInfoQueryTask implements Runnable {

    public static final String TAG = AdInfoQueryTask.class.getName();

    public final AdDetailInfo detail;

    public AdInfoQueryTask(AdDetailInfo detail) {
        this.detail = detail;
    }

    @SuppressWarnings("unchecked")
    private void collectFields(HashMap<String, Object> out, Object ad, List<Object> records) {
        try {
            System.out.println();
            if (ad == null) return;
            Class clz = ad.getClass();
            if (clz == null) return;

            // only the fields declared by this class, inherited ones are not visited
            Field[] fields = clz.getDeclaredFields();
            for (Field field : fields) {
                if (field == null) continue;
                if (field.isEnumConstant()) continue;
                Class type;
                String className;
                String simpleName;
                Object obj;
                field.setAccessible(true);
                type = field.getType();
                className = type.getName();
                Logger.logDebug(TAG, detail.prefix + " type = " + field.getName() + " type name = " + className);
                obj = field.get(ad);
                // records is checked with contains, which uses equals. So a value equal to one
                // seen anywhere earlier in the walk is also skipped, such as a second field
                // holding Boolean.TRUE.
                if (records.contains(obj)) continue;
                if (obj == null) continue;
                if (obj instanceof Application) continue;
                simpleName = type.getSimpleName();
                // The filter uses the declared field type. A field declared as Object or as an
                // interface is therefore walked even when its value is an Android class.
                if (className.startsWith("com.ad") || className.startsWith("com.android") || className.startsWith("android"))
                    continue;
                records.add(obj);
                // simple values are stored directly; if reading one fails, it is walked as an object below
                try {
                    // A match on the declared type's simple name ends work on this field. Any
                    // other type falls through to the structural walk below.
                    switch (simpleName) {
                        case "String":
                            out.put(field.getName(), obj.toString());
                            continue;
                        case "boolean":
                        case "Boolean":
                            out.put(field.getName(), obj);
                            continue;
                        case "int":
                        case "Integer":
                            out.put(field.getName(), String.valueOf(obj));
                            continue;
                        case "long":
                        case "Long":
                            out.put(field.getName(), String.valueOf(obj));
                            continue;
                        case "double":
                        case "Double":
                            double d = (Double) obj;
                            out.put(field.getName(), String.valueOf(d));
                            continue;
                        case "float":
                        case "Float":
                            float f = (Float) obj;
                            out.put(field.getName(), String.valueOf(f));
                            continue;
                    }
                } catch (Throwable t) {
                    if (BoAdManager.getGlobalConfig().debug) {
                        t.printStackTrace();
                    }
                }
                // Array-typed fields are not added to out, although they stay in records.
                if (!type.isArray()) {
                    if (obj instanceof List) {
                        List arrayList = (List) obj;
                        // Each list element gets its own map, so a list of three objects becomes
                        // three maps in the same order. A null element becomes an empty map.
                        ArrayList<Object> out1 = new ArrayList<>();
                        for (Object item : arrayList) {
                            HashMap<String, Object> n = new HashMap<>();
                            out1.add(n);
                            collectFields(n, item, records);
                        }
                        out.put(field.getName(), out1);
                    } else if (obj instanceof Map) {
                        // Keys are turned into strings, and values are stored as they are without
                        // being walked, so Gson serializes them directly.
                        Map map = (Map) obj;
                        HashMap<String, Object> inner = new HashMap<>();
                        for (Object key : map.keySet()) {
                            inner.put(key.toString(), map.get(key));
                        }
                        out.put(field.getName(), inner);
                    } else {
                        // The nested map is put before recursing, so it appears even when the walk
                        // adds nothing to it.
                        HashMap<String, Object> n = new HashMap<>();
                        out.put(field.getName(), n);
                        collectFields(n, obj, records);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // Nothing is collected or written unless isInValidInfo returns true. Each run starts with
        // a new map and an empty visited list.
        if (detail.isInValidInfo()) {
            detail.map = new HashMap<>();
            collectFields(detail.map, detail.ad, new ArrayList<Object>());
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            String content = gson.toJson(detail);
            File dir = BoAdManager.getApplication().getCacheDir();
            SimpleDateFormat df = new SimpleDateFormat("MM-dd-HH-mm-ss");
            // The name is the prefix plus a month-day-hour-minute-second stamp. Two dumps with the
            // same prefix in the same second use one file, and the later write replaces it.
            File file = new File(dir, detail.prefix + "-" + df.format(new Date()) + ".json");
            try {
                file.createNewFile();
                FileWriter fw = new FileWriter(file);
                fw.write(content);
                fw.flush();
                fw.close();
            } catch (IOException e) {
            }
        }
    }
}
