package com.alpha.core.base;

import android.content.Context;
import android.view.View;

/**
 * Holder of the empty view (layout_item_empty): it shows nothing and binds nothing.
 */
public class EmptyViewHolder extends BaseViewHolder<ItemTypeEntity> {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(Context context, BaseViewHolder holder, ItemTypeEntity item, int position) {
    }
}
