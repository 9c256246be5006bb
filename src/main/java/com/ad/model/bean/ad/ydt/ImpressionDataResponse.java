/*
 * Holds a list of url strings for one view_id; setUrls keeps the caller's list reference, so later
 * edits to that list appear through getUrls.
 */
package com.ad.model.bean.ad.ydt;

import java.io.Serializable;
import java.util.List;

public class ImpressionDataResponse implements Serializable {

    public List<String> urls;
    public String view_id;

    public List<String> getUrls() {
        return urls;
    }

    public String getView_id() {
        return view_id;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public void setView_id(String view_id) {
        this.view_id = view_id;
    }
}
