/*
 * Shows a vertical list of zones. Each row holds the zone name, a link that opens the category
 * listing filtered by the zone's category id, and a nested vertical RecyclerView of the zone's
 * books backed by a new TxtOverItemAdapter on each bind.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.decoration.LinearSpacesItemDecoration;
import com.soltetia.cartoon.bean.txt.GetOverBena;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TxtSkipUtil;
import com.soltetia.cartoon.config.AppConfig;

import java.util.List;

public class TxtOverAdapter extends RecyclerView.Adapter<TxtOverAdapter.MyViewHolder>{


    private Context mContext;

    private List<GetOverBena.OverZone> list;



    public TxtOverAdapter(Context context,List<GetOverBena.OverZone> list){
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the given list reference as is and redraws every row.
     */
    public void notifyAdapter(List<GetOverBena.OverZone> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        GetOverBena.OverZone overZone = list.get(position);
        holder.bind(overZone,position);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_txt_over_item,parent,false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView zoneNameView;
        private TextView moreView;

        private GetOverBena.OverZone zone;
        private RecyclerView recyclerView;
        /**
         * Captured once at construction, so a holder reused at a later position can return to its
         * layout's own padding.
         */
        private int[] zoneNamePadding;
        private int[] morePadding;
        public MyViewHolder(View itemView) {
            super(itemView);
            zoneNameView = itemView.findViewById(R.id.tv_zone_name);
            moreView = itemView.findViewById(R.id.tv_more);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            zoneNamePadding = new int[]{zoneNameView.getPaddingLeft(), zoneNameView.getPaddingTop(), zoneNameView.getPaddingRight(), zoneNameView.getPaddingBottom()};
            morePadding = new int[]{moreView.getPaddingLeft(), moreView.getPaddingTop(), moreView.getPaddingRight(), moreView.getPaddingBottom()};
        }

        public void bind(GetOverBena.OverZone overZone,int position){
            this.zone = overZone;
            // The first row gets a space_26 top padding and no bottom padding. Other positions
            // restore the captured padding, since a holder bound at position 0 may be reused
            // elsewhere.
            if(position==0){
                zoneNameView.setPadding(0, (int) mContext.getResources().getDimension(R.dimen.space_26),0,0);
                moreView.setPadding((int) mContext.getResources().getDimension(R.dimen.space_15), (int) mContext.getResources().getDimension(R.dimen.space_26), (int) mContext.getResources().getDimension(R.dimen.space_15),0);
            }else{
                zoneNameView.setPadding(zoneNamePadding[0], zoneNamePadding[1], zoneNamePadding[2], zoneNamePadding[3]);
                moreView.setPadding(morePadding[0], morePadding[1], morePadding[2], morePadding[3]);
            }
            zoneNameView.setText(StringUtils.toStringOrEmpty(overZone.getZoneName()));
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(overZone!=null){
                        TxtSkipUtil.openTxtAllClassifyFiltered(mContext, StringUtils.toStringOrEmpty(overZone.getZoneCategoryId()),2, AppConfig.TxtChannelType.currentChannelType);
                    }
                }
            });
            LinearLayoutManager manager = new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false);
            recyclerView.setLayoutManager(manager);
            // The nested RecyclerView keeps its decorations across binds, so adding one on every
            // bind would stack the spacing; the check adds it only once per holder.
            if (recyclerView.getItemDecorationCount()<1) {
                recyclerView.addItemDecoration(new LinearSpacesItemDecoration(0, 0, (int) mContext.getResources().getDimension(R.dimen.space_17),(int) mContext.getResources().getDimension(R.dimen.space_15)));
            }
            recyclerView.setLayoutManager(manager);
            // A fresh item adapter replaces the nested list's contents with this zone's books on
            // every bind.
            TxtOverItemAdapter overItemAdapter = new TxtOverItemAdapter(mContext,overZone.getBooks());
            recyclerView.setAdapter(overItemAdapter);

        }

    }

}
