package com.alpha.core.base;

/**
 * A row of a BaseAdapter: its item type picks the layout and view holder registered for it.
 */
public interface ItemTypeEntity {

    int getItemType();

    void setItemType(int itemType);
}
