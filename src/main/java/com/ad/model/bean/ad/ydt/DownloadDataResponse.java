/*
 * Wraps an int result code ret, which defaults to 0, and a nested Data object carrying two
 * strings.
 */
package com.ad.model.bean.ad.ydt;

import java.io.Serializable;

public class DownloadDataResponse implements Serializable {

    public Data data;
    public int ret;

    public Data getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * Data is static nested, so it can be built without a response. data stays null until setData
     * runs, so calling getData().getPrimary() on a fresh response throws NullPointerException.
     */
    public static class Data {

        public String primary;
        public String secondary;

        public String getPrimary() {
            return primary;
        }

        public String getSecondary() {
            return secondary;
        }

        public void setPrimary(String primary) {
            this.primary = primary;
        }

        public void setSecondary(String secondary) {
            this.secondary = secondary;
        }
    }
}
