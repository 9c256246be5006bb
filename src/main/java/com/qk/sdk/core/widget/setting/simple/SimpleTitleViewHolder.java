/*
 * Renders a SimpleTextSettingItemBean as a single title line. The constructor finds the title
 * view, and each bind shows the bean's text and makes a row click call the item's listener with
 * the position given at bind time.
 */
package com.qk.sdk.core.widget.setting.simple;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qk.sdk.core.widget.setting.BaseSettingViewHolder;
import com.qk.sdk.login.R;

public class SimpleTitleViewHolder extends BaseSettingViewHolder<SimpleTextSettingItemBean> {
    public TextView titleView;

    public SimpleTitleViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(Context context, final RecyclerView.ViewHolder holder, final SimpleTextSettingItemBean item, final int position) {
        super.bindData(context, holder, item, position);
        // Only a holder of this type has a titleView to write into, so any other holder is left as
        // the base bind set it.
        if (holder instanceof SimpleTitleViewHolder) {
            final SimpleTitleViewHolder titleHolder = (SimpleTitleViewHolder) holder;
            titleHolder.titleView.setText(item.text);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.clickListener != null)
                        item.clickListener.onItemClick(position, titleHolder, item);
                }
            });
        }
    }
}
