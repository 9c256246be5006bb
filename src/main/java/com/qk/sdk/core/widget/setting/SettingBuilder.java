package com.qk.sdk.core.widget.setting;

/**
 * Base of the row builders; B is the builder itself (self), so the setters chain.
 */
public abstract class SettingBuilder<T extends SettingItemBean, B> {

    public B self;
    public int itemType;
    public OnSettingItemClickListener clickListener;

    public B setItemType(int itemType) {
        this.itemType = itemType;
        return self;
    }

    public B setOnItemClickListener(OnSettingItemClickListener clickListener) {
        this.clickListener = clickListener;
        return self;
    }

    public abstract T build();
}
