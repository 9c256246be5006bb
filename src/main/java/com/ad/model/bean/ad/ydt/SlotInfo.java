/*
 * Gives a slot's id and its width and height as ints. Unset sizes read 0, an unset id reads null,
 * and the setters store any int, negatives included.
 */
package com.ad.model.bean.ad.ydt;

import java.io.Serializable;

/**
 * 广告位信息
 */

public class SlotInfo implements Serializable {

    /**
     * 广告位ID
     */
    public String slotId;

    /**
     * 广告位高
     */
    public int slotheight;

    /**
     * 广告位宽
     */
    public int slotwidth;

    public String getSlotId() {
        return slotId;
    }

    public int getSlotheight() {
        return slotheight;
    }

    public int getSlotwidth() {
        return slotwidth;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setSlotheight(int slotheight) {
        this.slotheight = slotheight;
    }

    public void setSlotwidth(int slotwidth) {
        this.slotwidth = slotwidth;
    }
}
