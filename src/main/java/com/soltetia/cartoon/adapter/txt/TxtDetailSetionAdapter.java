/*
 * Builds the flat row list for a book's sections from a GetTxtSectionEntity, inserting a title row
 * before each run of sections that starts a new volume sort. Each row is passed to
 * TxtDetailSectionViewHolder together with the entity and the current section id. The adapter
 * tracks mReadPos, the row index of the current reading section, which setCurrentSectionId and
 * reverse recompute. It reports through ViewRead when that row is attached or recycled.
 * setDetailEntity needs to come before setCurrentSectionId, since the latter does nothing on an
 * empty list.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.GetTxtSectionEntity;

import java.util.ArrayList;
import java.util.Collections;

public class TxtDetailSetionAdapter extends RecyclerView.Adapter<TxtDetailSectionViewHolder> {

    private Context mContext;
    private ArrayList<TxtBookWordBean> mAuthorBooks;
    private long mCurrentSectionId;//阅读章节
    /**
     * Starts at -2, which matches no adapter position. It is only overwritten when a matching row
     * is found, so a failed search keeps the earlier value.
     */
    private int mReadPos=-2;
    private GetTxtSectionEntity mDetailEntity;
    private ViewRead mViewRead;

    public TxtDetailSetionAdapter(Context context) {
        this.mContext = context;
        this.mAuthorBooks = new ArrayList<>();
    }


    /**
     * Empties the rows in place without notifying the RecyclerView.
     */
    public void clear() {
        if (StringUtils.isListEmpty(this.mAuthorBooks)) {
            return;
        }
        this.mAuthorBooks.clear();
    }

    @Override
    public int getItemCount() {
        if (StringUtils.isListEmpty(this.mAuthorBooks)) {
            return 0;
        }
        return this.mAuthorBooks.size();
    }

    public ArrayList<TxtBookWordBean> getList() {
        return this.mAuthorBooks;
    }

    @Override
    public void onBindViewHolder(@NonNull TxtDetailSectionViewHolder txtDetailMoreViewHolder, int position) {
        txtDetailMoreViewHolder.bingView(mContext, mCurrentSectionId, mDetailEntity, this.mAuthorBooks.get(position));
    }

    @NonNull
    @Override
    public TxtDetailSectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TxtDetailSectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_txt_section, parent, false));
    }

    /**
     * Every position is its own view type, so a holder is only reused for the same row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * On an empty list the id is not even stored. All rows are scanned, and if several match, the
     * last index wins.
     */
    public void setCurrentSectionId(long currentSectionId) {
        if(!StringUtils.isListEmpty(this.mAuthorBooks)){
            this.mCurrentSectionId = currentSectionId;
            for (int i = 0; i < mAuthorBooks.size(); i++) {
                TxtBookWordBean bookWordBean = mAuthorBooks.get(i);
                if(mCurrentSectionId == bookWordBean.getSectionId()){
                    mReadPos=i;
                    Logger.error("=========== "+mReadPos+" "+mCurrentSectionId+" "+bookWordBean.getSectionId());
                }
            }
        }
    }

    /**
     * Input rows that already carry a title name are dropped. For the rest, a title row named
     * after the volume (or 正文卷 when the name is empty) is inserted whenever the volume sort
     * differs from the previous kept section's. For example, sorts 1,1,2 give title, s, s, title,
     * s. Because lastVolumeSort starts at -1, a first volume with sort -1 gets no title row.
     * mReadPos is not recomputed here.
     */
    public void setDetailEntity(GetTxtSectionEntity entity) {
        if (entity == null) {
            return;
        }
        mDetailEntity = entity;
        if(mAuthorBooks == null){
            mAuthorBooks=new ArrayList<>();
        }
        mAuthorBooks.clear();
        ArrayList<TxtBookWordBean> bookWordBeanArrayList = mDetailEntity.getBookWords();
        int lastVolumeSort = -1;
        for (int i = 0; i < bookWordBeanArrayList.size(); i++) {
            TxtBookWordBean wordBean = bookWordBeanArrayList.get(i);
            if(StringUtils.isBlank(wordBean.getTitleName())){
                if (lastVolumeSort !=  wordBean.getVolumeSort()) {
                    TxtBookWordBean wordBean1 = new TxtBookWordBean();
                    wordBean1.setTitleName(StringUtils.emptyToDefault(wordBean.getVolumeName(), "正文卷"));
                    lastVolumeSort = wordBean.getVolumeSort();
                    mAuthorBooks.add(wordBean1);
                }
                mAuthorBooks.add(wordBean);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * After reversing, each title row comes after its sections instead of before them, and
     * mReadPos is recomputed for the new order.
     */
    public void reverse() {
        if (mAuthorBooks == null) {
            return;
        }
        Collections.reverse(mAuthorBooks);
        for (int i = 0; i < mAuthorBooks.size(); i++) {
            TxtBookWordBean wordBean = mAuthorBooks.get(i);
            if(mCurrentSectionId == wordBean.getSectionId()){
                mReadPos=i;
                Logger.error("=========== "+mReadPos+" "+mCurrentSectionId+" "+wordBean.getSectionId());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull TxtDetailSectionViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Fires only when the attached holder's position equals mReadPos, so nothing is reported
        // while mReadPos is still -2.
        if(mReadPos==holder.getAdapterPosition()&&mViewRead!=null) {
            Logger.error("onViewAttachedToWindow "+mReadPos);
            mViewRead.onVisibilityChanged(true);
        }
    }

    @Override
    public void onViewRecycled(@NonNull TxtDetailSectionViewHolder holder) {
        super.onViewRecycled(holder);
        // Reports false when the current reading row's holder is recycled, compared by the same
        // position test.
        if(mReadPos==holder.getAdapterPosition()&&mViewRead!=null) {
            Logger.error("onViewRecycled "+mReadPos);
            mViewRead.onVisibilityChanged(false);
        }
    }

    public void setViewRead(ViewRead read) {
        this.mViewRead=read;
    }

    public int getReadPos() {
        return mReadPos;
    }

    public interface ViewRead{
        void onVisibilityChanged(boolean visibility);
    }
}
