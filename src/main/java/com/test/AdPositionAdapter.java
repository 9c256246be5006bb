/*
 * Binds the AdPosition list owned by AdPositionActivity to rows showing the code, the value and a
 * checked icon. The list is held by reference, so the activity adds and removes entries and calls
 * the notify methods itself. Tapping a row flips that entry's checked flag in place and redraws
 * only its icon. It then reports the bound position to the optional listener.
 */
package com.test;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvabex.core.R;

import java.util.List;

public class AdPositionAdapter extends RecyclerView.Adapter<AdPositionAdapter.AdPositionViewHolder> {

    public List<AdPosition> positions;
    public OnItemClickListener onItemClickListener;

    class AdPositionViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkImage;
        public TextView codeText;
        public TextView valueText;

        public AdPositionViewHolder(View itemView) {
            super(itemView);
            codeText = (TextView) itemView.findViewById(R.id.tv_code);
            valueText = (TextView) itemView.findViewById(R.id.tv_value);
            checkImage = (ImageView) itemView.findViewById(R.id.iv_check);
        }
    }

    public AdPositionAdapter(List<AdPosition> positions) {
        this.positions = positions;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        if (null != positions) {
            return positions.size();
        }
        return 0;
    }

    @Override
    public AdPositionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.ad_recylerview_item, parent, false);
        return new AdPositionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdPositionViewHolder holder, final int position) {
        // Both position and adPosition are captured at bind time, and the click handler below uses
        // these captured values.
        final AdPosition adPosition = positions.get(position);
        holder.codeText.setText(adPosition.getCode());
        holder.valueText.setText(adPosition.getValue());
        holder.checkImage.setImageResource(adPosition.isChecked() ? R.drawable.select_true : R.drawable.select_false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes the shared object directly, so deleteChecked and Save see the new flag
                // without any notify call.
                adPosition.setChecked(!adPosition.isChecked());
                holder.checkImage.setImageResource(adPosition.isChecked() ? R.drawable.select_true : R.drawable.select_false);
                if(null != onItemClickListener){
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
