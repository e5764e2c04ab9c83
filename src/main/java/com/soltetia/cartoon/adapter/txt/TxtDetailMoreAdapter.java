/*
 * Feeds a RecyclerView with a list of TxtAuthorBooks, inflating an item_txtdetail_more row per
 * item and passing each item, its position and the adapter's context to
 * TxtDetailMoreViewHolder.bingView for display. The list reference is shared with callers: append
 * swaps in the caller's own list, and getList hands the held list back directly.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.txt.TxtAuthorBooks;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;

public class TxtDetailMoreAdapter extends RecyclerView.Adapter<TxtDetailMoreViewHolder> {

    private Context mContext;
    private ArrayList<TxtAuthorBooks> mAuthorBooks;

    public TxtDetailMoreAdapter(Context context) {
        this.mContext = context;
        this.mAuthorBooks = new ArrayList<>();
    }

    /**
     * Despite the name, replaces the held list with nList itself rather than adding to it, so
     * later changes the caller makes to that list show through; a null list is ignored and the old
     * items stay.
     */
    public void append(ArrayList<TxtAuthorBooks> nList) {
        if (nList == null) {
            return;
        }
        this.mAuthorBooks = nList;
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place without calling notifyDataSetChanged, so the RecyclerView only
     * learns of it on a later notify.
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

    public ArrayList<TxtAuthorBooks> getList() {
        return this.mAuthorBooks;
    }

    @Override
    public void onBindViewHolder(@NonNull TxtDetailMoreViewHolder txtDetailMoreViewHolder, int position) {
        Logger.error("onBindViewHolder position " + position);
        txtDetailMoreViewHolder.bingView(mContext, position, this.mAuthorBooks.get(position));
    }

    @NonNull
    @Override
    public TxtDetailMoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TxtDetailMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_txtdetail_more, parent, false));
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
