/*
 * Holds two tunables for scanning apps, a timeout in milliseconds defaulting to 30000 and a page
 * size of 20 apps, each exposed through getters and setters.
 */
package com.base.config.multiapps.bean.config;

public class ScanApp {
    /**
     * 扫描App超时时间，默认30s
     */
    public int timeoutMillis = 30 * 1000;
    /**
     * 读取App的数量，默认20个
     */
    public int pageSize = 20;

    public int getPageSize() {
        return pageSize;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
