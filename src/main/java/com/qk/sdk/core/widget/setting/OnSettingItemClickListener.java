/*
 * Callback for a clicked setting row, given its position, view holder and bean.
 */
package com.qk.sdk.core.widget.setting;

import com.alpha.core.base.BaseViewHolder;
import com.alpha.core.base.ItemTypeEntity;

public interface OnSettingItemClickListener {

    void onItemClick(int itemPosition, BaseViewHolder holder, ItemTypeEntity bean);
}
