/*
 * Describes one creative as it appears in an Ad's metaGroup list. Its fields cover title, brand
 * name, click url, description lists, icon and image url lists, material size, an index, type
 * codes, three key strings named for click, impression and conversion, and two notice url lists.
 * Each field is public with a getter and setter that return or assign it unchanged, so the bean
 * does no validation, copying or defaulting.
 */
package com.ad.model.bean.ad.ydt;

import java.io.Serializable;
import java.util.List;

public class MaterialMeta implements Serializable {
    public String adTitle;
    public String brandName;
    public String clickUrl;
    public String click_key;
    public String conversion_key;
    /**
     * creativeType and interactionType are ints that read 0 until set, and no constants for their
     * values are defined here, so any int is stored as given.
     */
    public int creativeType;
    public String currentIndex;
    /**
     * Every list setter stores the given reference itself, so the bean shares the list with
     * whoever supplied it, and a list never set is null rather than empty.
     */
    public List<String> descs;
    public List<String> iconUrls;
    public List<String> imageUrl;
    public String impression_key;
    public int interactionType;
    /**
     * currentIndex, materialHeight and materialWidth are strings, so a size such as "640" arrives
     * as text. A caller that needs a number must parse it and handle non-numeric or null values.
     */
    public String materialHeight;
    public String materialWidth;
    public List<String> winCNoticeUrls;
    public List<String> winNoticeUrls;

    public String getAdTitle() {
        return adTitle;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getClick_key() {
        return click_key;
    }

    public String getConversion_key() {
        return conversion_key;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public String getCurrentIndex() {
        return currentIndex;
    }

    public List<String> getDescs() {
        return descs;
    }

    public List<String> getIconUrls() {
        return iconUrls;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public String getImpression_key() {
        return impression_key;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public String getMaterialHeight() {
        return materialHeight;
    }

    public String getMaterialWidth() {
        return materialWidth;
    }

    public List<String> getWinCNoticeUrls() {
        return winCNoticeUrls;
    }

    public List<String> getWinNoticeUrls() {
        return winNoticeUrls;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setClick_key(String click_key) {
        this.click_key = click_key;
    }

    public void setConversion_key(String conversion_key) {
        this.conversion_key = conversion_key;
    }

    public void setCreativeType(int creativeType) {
        this.creativeType = creativeType;
    }

    public void setCurrentIndex(String currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setDescs(List<String> descs) {
        this.descs = descs;
    }

    public void setIconUrls(List<String> iconUrls) {
        this.iconUrls = iconUrls;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImpression_key(String impression_key) {
        this.impression_key = impression_key;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setMaterialHeight(String materialHeight) {
        this.materialHeight = materialHeight;
    }

    public void setMaterialWidth(String materialWidth) {
        this.materialWidth = materialWidth;
    }

    public void setWinCNoticeUrls(List<String> winCNoticeUrls) {
        this.winCNoticeUrls = winCNoticeUrls;
    }

    public void setWinNoticeUrls(List<String> winNoticeUrls) {
        this.winNoticeUrls = winNoticeUrls;
    }
}
