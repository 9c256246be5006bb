/*
 * Holds one ad entry: string fields for key, logo, image, text, snippet, slot id, type and view
 * id, plus metaGroup, a list of MaterialMeta objects. Every field is public and also has a getter
 * and setter that only return or assign it, so both routes act the same. Nothing is validated or
 * defaulted, so unset strings and the list stay null.
 */
package com.ad.model.bean.ad.ydt;

import java.io.Serializable;
import java.util.List;

public class Ad implements Serializable {

    public String adKey;
    public String adlogo;
    public String adsimg;
    public String adtext;
    public String htmlSnippet;
    /**
     * setMetaGroup stores the caller's list reference itself, so later additions or removals made
     * through that list show up in getMetaGroup, and passing null leaves the group null.
     */
    public List<MaterialMeta> metaGroup;
    public String slotId;
    public String type;
    public String view_id;

    public String getAdKey() {
        return adKey;
    }

    public String getAdlogo() {
        return adlogo;
    }

    public String getAdsimg() {
        return adsimg;
    }

    public String getAdtext() {
        return adtext;
    }

    public String getHtmlSnippet() {
        return htmlSnippet;
    }

    public List<MaterialMeta> getMetaGroup() {
        return metaGroup;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getType() {
        return type;
    }

    public String getView_id() {
        return view_id;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public void setAdlogo(String adlogo) {
        this.adlogo = adlogo;
    }

    public void setAdsimg(String adsimg) {
        this.adsimg = adsimg;
    }

    public void setAdtext(String adtext) {
        this.adtext = adtext;
    }

    public void setHtmlSnippet(String htmlSnippet) {
        this.htmlSnippet = htmlSnippet;
    }

    public void setMetaGroup(List<MaterialMeta> metaGroup) {
        this.metaGroup = metaGroup;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setView_id(String view_id) {
        this.view_id = view_id;
    }
}
