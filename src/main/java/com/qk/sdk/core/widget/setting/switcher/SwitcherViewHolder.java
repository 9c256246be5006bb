/*
 * Shows a SwitcherSettingItemBean on a row. The constructor finds the Switch once, and each bind
 * sets it to the bean's checked state and routes row clicks to the item listener.
 */
package com.qk.sdk.core.widget.setting.switcher;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import com.qk.sdk.core.widget.setting.BaseSettingViewHolder;
import com.qk.sdk.login.R;

public class SwitcherViewHolder extends BaseSettingViewHolder<SwitcherSettingItemBean> {
    public Switch switcher;

    public SwitcherViewHolder(View itemView) {
        super(itemView);
        switcher = itemView.findViewById(R.id.sw_switcher);
    }

    @Override
    public void bindData(Context context, final RecyclerView.ViewHolder holder, final SwitcherSettingItemBean item, final int position) {
        super.bindData(context, holder, item, position);
        if (holder instanceof SwitcherViewHolder) {
            final SwitcherViewHolder switcherHolder = (SwitcherViewHolder) holder;
            // The switch mirrors item.checked at bind time, so a later bind restores whatever
            // state the bean holds then.
            switcherHolder.switcher.setChecked(item.checked);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the whole row, not a change listener on the switch, is what
                    // reaches the item's callback, and only when one is set.
                    if (item.clickListener != null) {
                        item.clickListener.onItemClick(position, switcherHolder, item);
                    }
                }
            });
        }
    }
}
