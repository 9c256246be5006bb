package com.alpha.core.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * View holder of a BaseAdapter row. BaseAdapter creates it by its public (View) constructor.
 */
public abstract class BaseViewHolder<T extends ItemTypeEntity> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(Context context, BaseViewHolder holder, T item, int position);

    /**
     * Partial rebind with payloads; by default the whole row is bound again.
     */
    public void onBindPayloads(Context context, BaseViewHolder holder, T item, int position, List<Object> payloads) {
        onBind(context, holder, item, position);
    }
}
