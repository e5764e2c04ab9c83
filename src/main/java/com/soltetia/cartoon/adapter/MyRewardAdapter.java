package com.soltetia.cartoon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.reward.MyRewardBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds reward records to a RecyclerView, one row per record with cover image, manga name, tags,
 * payment time and an amount with its coin label. addData appends records and clear empties the
 * list; both call notifyDataSetChanged so the view redraws. Each row's views are looked up once in
 * the ViewHolder constructor, and bind fills them from the record at that position.
 */
public class MyRewardAdapter extends RecyclerView.Adapter<MyRewardAdapter.ViewHolder> {
    private List<MyRewardBean.Reward> resultList = new ArrayList<>();

    /**
     * A null list is ignored and leaves the current rows untouched; otherwise the new records are
     * appended after the existing ones rather than replacing them.
     */
    public void addData(List<MyRewardBean.Reward> list) {
        if (null != list) {
            resultList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        resultList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (null == resultList) {
            return 0;
        } else {
            return resultList.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(resultList.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent for layout params but not attached, as RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_reward, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the row's child views so they are found once per created row, not on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView cover;
        private TextView mangaLabel;
        private TextView mangaName;
        private TextView dateTime;
        private TextView amount;
        private TextView typeLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_manga_cover);
            mangaName = itemView.findViewById(R.id.tv_manga_name);
            mangaLabel = itemView.findViewById(R.id.tv_manga_label);
            dateTime = itemView.findViewById(R.id.tv_datetime);
            amount = itemView.findViewById(R.id.tv_amount);
            typeLabel = itemView.findViewById(R.id.tv_type);
        }

        public void bind(MyRewardBean.Reward data) {
            cover.setImageURI(data.getMangaPicimageUrl());
            mangaName.setText(StringUtils.toStringOrEmpty(data.getMangaName()));
            mangaLabel.setText(StringUtils.toStringOrEmpty(data.getMangaTags()));
            dateTime.setText(StringUtils.toStringOrEmpty(data.getPayTime()));
            // Calling equals on the constant handles a null pay type, which falls to the else
            // branch; pay type "0" shows the manga coin amount with the first label, and any other
            // value shows the gift coin amount with the second label.
            if("0".equals(data.getPayType())){
                amount.setText(StringUtils.toStringOrEmpty(data.getMangaCoinAmount()));
                typeLabel.setText(StringUtils.toStringOrEmpty("次元币"));
            } else {
                amount.setText(StringUtils.toStringOrEmpty(data.getGiftCoinAmount()));
                typeLabel.setText(StringUtils.toStringOrEmpty("赠币"));
            }
        }
    }
}
