/*
 * Holds the state of one red-packet entry: a count, start and end times, a status code, a type
 * code and whether it has been opened, with itemType exposed through ItemTypeEntity. The bean does
 * not check its values against each other; for example, an endTime earlier than startTime is
 * stored exactly as given.
 */
package com.base.config.multiapps.bean.user;

import com.alpha.core.base.ItemTypeEntity;

public class RedPackBean implements ItemTypeEntity {
    public int count;
    public long endTime;
    public int status;
    public boolean opened;
    public int type;

    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Declared apart from the other fields but set and read like them. Like endTime it is a long,
     * and nothing here fixes its unit.
     */
    public long startTime;

    public int getCount() {
        return count;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }

    public boolean isOpened() {
        return opened;
    }

    public int getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }
}
