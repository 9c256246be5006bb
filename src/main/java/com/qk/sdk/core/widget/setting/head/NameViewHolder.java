/*
 * Binds a NameSettingItemBean to a row with two text views, one for the title and one for the
 * name, both found once in the constructor. Each bind writes the bean's current title and name, so
 * a value changed through the bean's setters appears on the next bind. Each bind also replaces the
 * row's click handler with one that forwards to the item listener.
 */
package com.qk.sdk.core.widget.setting.head;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qk.sdk.core.widget.setting.BaseSettingViewHolder;
import com.qk.sdk.login.R;

public class NameViewHolder extends BaseSettingViewHolder<NameSettingItemBean> {
    public final TextView titleView;
    public final TextView nameView;

    public NameViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        nameView = itemView.findViewById(R.id.tv_name);
    }

    @Override
    public void bindData(Context context, final RecyclerView.ViewHolder holder, final NameSettingItemBean item, final int position) {
        super.bindData(context, holder, item, position);
        if (holder instanceof NameViewHolder) {
            final NameViewHolder nameHolder = (NameViewHolder)holder;
            nameHolder.titleView.setText(item.getTitle());
            nameHolder.nameView.setText(item.getName());
            nameHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click does nothing when the item has no listener.
                    if (item.clickListener != null) {
                        item.clickListener.onItemClick(position, nameHolder, item);
                    }
                }
            });
        }
    }
}
