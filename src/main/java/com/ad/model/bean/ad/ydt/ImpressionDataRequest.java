/*
 * Names one impression report by a key and a view_id, both public strings that stay null until set
 * and are stored without checks.
 */
package com.ad.model.bean.ad.ydt;

import java.io.Serializable;

public class ImpressionDataRequest implements Serializable{

    public String key;
    public String view_id;

    public String getKey() {
        return key;
    }

    public String getView_id() {
        return view_id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setView_id(String view_id) {
        this.view_id = view_id;
    }
}
