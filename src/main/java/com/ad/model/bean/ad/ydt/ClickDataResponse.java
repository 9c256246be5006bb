/*
 * Pairs a url with a view_id; both are public strings with pass-through accessors and stay null
 * until set.
 */
package com.ad.model.bean.ad.ydt;

import java.io.Serializable;

public class ClickDataResponse implements Serializable{

    public String url;
    public String view_id;

    public String getUrl() {
        return url;
    }

    public String getView_id() {
        return view_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setView_id(String view_id) {
        this.view_id = view_id;
    }
}
