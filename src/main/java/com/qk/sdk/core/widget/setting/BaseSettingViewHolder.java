package com.qk.sdk.core.widget.setting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alpha.core.base.BaseViewHolder;

/**
 * Holder of a setting row: a bind goes to bindData, which the row holders fill in.
 */
public class BaseSettingViewHolder<T extends SettingItemBean> extends BaseViewHolder<T> {

    public BaseSettingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(Context context, BaseViewHolder holder, T item, int position) {
        bindData(context, holder, item, position);
    }

    public void bindData(Context context, RecyclerView.ViewHolder holder, T item, int position) {
    }
}
