/*
 * Lists reward quantities as "送N个" entries and colours every entry whose unit equals value. A tap
 * stores the adapter position, colours the tapped text, rebinds all rows and reports the position
 * to the optional listener.
 */
package com.soltetia.cartoon.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;

public class RewardUnitsAdapter extends RecyclerView.Adapter<RewardUnitsAdapter.ViewHolder>{

    private onUnitsClickListener onUnitsClickListener;

    /**
     * setUnits must be called before the list is laid out, because getItemCount reads its length.
     * Each element is cast to int when bound, so the elements must be Integer.
     */
    private Object[] units;

    public void setUnits(Object[] units) {
        this.units = units;
    }

    /**
     * Set on each tap and passed to the listener; highlighting does not use it.
     */
    private int mposition = -1; //选择的位置

    /**
     * The highlight is chosen by comparing each unit's value with this number, not by position.
     */
    private int value;

    public void setSelectPosition(int value){
        this.value = value;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return units.length;
    }

    public Object[] getUnits() {
        return units;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reward_units_layout, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.mListNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns -1 if the holder is no longer bound, and that value
                // is then passed to the listener.
                mposition = holder.getAdapterPosition();
                // The rebind that follows recolours every row from value, so a tapped row stays
                // highlighted only if its unit equals value, which changes only through
                // setSelectPosition.
                holder.mListNameText.setTextColor(Color.parseColor("#FF7224"));
                notifyDataSetChanged();
                if(onUnitsClickListener != null){
                    onUnitsClickListener.onUnitsClick(mposition);
                }

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A unit of 10 displays as "送10个".
        holder.mListNameText.setText("送"+units[position]+"个");

        if((int)units[position] == value){
            holder.mListNameText.setTextColor(Color.parseColor("#FF7224"));

        }else {
            holder.mListNameText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.TitleColor));

        }

    }



    /**
     * 子项ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mListNameText; //名字

        public ViewHolder(View itemView) {
            super(itemView);
            mListNameText=itemView.findViewById(R.id.tv_units_name);
        }
    }

    public interface onUnitsClickListener {
        void onUnitsClick(int position);
    }

    public void setOnUnitsClickListener(onUnitsClickListener onUnitsClickListener){
        this.onUnitsClickListener = onUnitsClickListener;
    }
}
