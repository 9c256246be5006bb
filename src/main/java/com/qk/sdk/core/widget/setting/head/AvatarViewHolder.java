/*
 * Binds an AvatarSettingItemBean to a row view. The constructor looks up the title text view and
 * the avatar image view once. Each bind loads the avatar URL through the shared ImageLoader, sets
 * the title, and installs a click handler that forwards to the item's listener.
 */
package com.qk.sdk.core.widget.setting.head;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.common.arch.loader.ImageLoader;
import com.qk.sdk.core.widget.setting.BaseSettingViewHolder;
import com.qk.sdk.login.R;

public class AvatarViewHolder extends BaseSettingViewHolder<AvatarSettingItemBean> {
    public final TextView titleView;
    public final ImageView avatarView;

    public AvatarViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        avatarView = itemView.findViewById(R.id.iv_avatar);
    }


    @Override
    public void bindData(Context context, final RecyclerView.ViewHolder holder, final AvatarSettingItemBean item, final int position) {
        super.bindData(context, holder, item, position);
        // Views are written on the holder passed in, not on this, so the bind is skipped when that
        // holder is of another type.
        if (holder instanceof AvatarViewHolder) {
            final AvatarViewHolder avatarHolder = (AvatarViewHolder) holder;
            ImageLoader.getInstance().loadImage(avatarHolder.avatarView, item.getAvatarUrl());
            avatarHolder.titleView.setText(item.getTitle());

            avatarHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so with a null listener the
                    // click does nothing.
                    if (item.clickListener != null) {
                        item.clickListener.onItemClick(position, avatarHolder, item);
                    }
                }
            });

        }
    }
}
