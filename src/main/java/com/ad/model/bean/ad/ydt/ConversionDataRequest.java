/*
 * Reports one conversion step for a view, naming it by click_id, key and view_id and storing the
 * step number in state_id.
 */
package com.ad.model.bean.ad.ydt;

import java.io.Serializable;

public class ConversionDataRequest implements Serializable {

    /**
     * The STATE_ values run 1 to 3. state_id defaults to 0, which matches none of them, until
     * setState_id is called, and any other int is stored as well.
     */
    public static final int STATE_DOWNLOAD_START = 1;
    public static final int STATE_INSTALL_START = 2;
    public static final int STATE_INSTALL_FINISH = 3;

    public String click_id;
    public String key;
    public int state_id;
    public String view_id;

    public String getClick_id() {
        return click_id;
    }

    public String getKey() {
        return key;
    }

    public int getState_id() {
        return state_id;
    }

    public String getView_id() {
        return view_id;
    }

    public void setClick_id(String click_id) {
        this.click_id = click_id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setState_id(int state_id) {
        this.state_id = state_id;
    }

    public void setView_id(String view_id) {
        this.view_id = view_id;
    }
}
