/*
 * Shows a list of SettingItemBean rows and maps each row's item type code to a layout and a view
 * holder class, which the base adapter creates for that row.
 */
package com.qk.sdk.core.widget.setting;

import android.content.Context;

import com.alpha.core.base.BaseAdapter;
import com.qk.sdk.core.widget.setting.head.AvatarViewHolder;
import com.qk.sdk.core.widget.setting.head.NameViewHolder;
import com.qk.sdk.core.widget.setting.simple.SimpleTitleViewHolder;
import com.qk.sdk.core.widget.setting.switcher.SwitcherViewHolder;
import com.qk.sdk.login.R;

import java.util.List;

/**
 * The setting list: text (1000), switch (1001), avatar (1002) and name (1003) rows.
 */
public class SettingListAdapter extends BaseAdapter<SettingItemBean, BaseSettingViewHolder> {

    public SettingListAdapter(Context context, List<SettingItemBean> entities) {
        super(context, entities);
        // Rows are matched to these registrations by SettingItemBean.getItemType, so a bean's
        // itemType must be one of these four codes to get a layout here.
        registerViewHolder(1000, R.layout.lo_item_setting_text, SimpleTitleViewHolder.class);
        registerViewHolder(1001, R.layout.lo_item_setting_switch, SwitcherViewHolder.class);
        registerViewHolder(1002, R.layout.lo_item_setting_avatar, AvatarViewHolder.class);
        registerViewHolder(1003, R.layout.lo_item_setting_name, NameViewHolder.class);
    }

    /**
     * Returns the base adapter's entity list, which holds the setting rows.
     */
    public List<SettingItemBean> getData() {
        return getEntities();
    }
}
