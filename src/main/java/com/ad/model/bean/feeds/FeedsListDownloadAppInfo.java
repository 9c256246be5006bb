/*
 * Describes the downloadable app behind an ad: name, version, md5, package name, size (kept as a
 * String) and a deep link. Several URLs appear twice, as a single String and as a List (dsUrl and
 * dsul, dfUrl and dful, sfUrl and sful), and dpul is a list with no single-string partner. Every
 * field is public and has a plain getter and setter with no checks, so any of them may be null
 * after parsing.
 */
package com.ad.model.bean.feeds;

import java.io.Serializable;
import java.util.List;

public class FeedsListDownloadAppInfo implements Serializable {
    public static final long serialVersionUID = 7797028933783868977L;
    public String name;
    public String version;
    public String md5;
    public String dsUrl;
    public String dfUrl;
    /**
     * Stored as text, so no unit or numeric parsing is applied here.
     */
    public String size;
    public String pkgName;

    public List<String> getSful() {
        return sful;
    }

    public String getName() {
        return name;
    }

    public String sfUrl;
    /**
     * List fields are returned and stored by reference, so callers share one list with this
     * object.
     */
    public List<String> sful;
    public String deepLink;
    public List<String> dpul;
    public List<String> dsul;
    public List<String> dful;

    public List<String> getDpul() {
        return dpul;
    }

    public List<String> getDsul() {
        return dsul;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getDfUrl() {
        return dfUrl;
    }

    public List<String> getDful() {
        return dful;
    }

    public String getDsUrl() {
        return dsUrl;
    }

    public String getMd5() {
        return md5;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getVersion() {
        return version;
    }

    public String getSfUrl() {
        return sfUrl;
    }

    public String getSize() {
        return size;
    }


    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setDfUrl(String dfUrl) {
        this.dfUrl = dfUrl;
    }

    public void setDful(List<String> dful) {
        this.dful = dful;
    }

    public void setDpul(List<String> dpul) {
        this.dpul = dpul;
    }

    public void setDsUrl(String dsUrl) {
        this.dsUrl = dsUrl;
    }

    public void setDsul(List<String> dsul) {
        this.dsul = dsul;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setSfUrl(String sfUrl) {
        this.sfUrl = sfUrl;
    }

    public void setSful(List<String> sful) {
        this.sful = sful;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
