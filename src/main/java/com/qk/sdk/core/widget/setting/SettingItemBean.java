package com.qk.sdk.core.widget.setting;

import com.alpha.core.base.ItemTypeEntity;

/**
 * One row of a setting list: its item type picks the row's layout and holder in
 * SettingListAdapter.
 */
public class SettingItemBean implements ItemTypeEntity {

    public int itemType;
    public OnSettingItemClickListener clickListener;

    public SettingItemBean(SettingBuilder builder) {
        this.itemType = builder.itemType;
        this.clickListener = builder.clickListener;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
