/*
 * Keeps its own copy of the font entries, builds each row in code rather than from a layout file,
 * and reports taps to one optional listener. setList replaces the copy and redraws every row. Each
 * bind sets the name text and decides the divider for that position.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.entity.txt.SelectFontEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说阅读“选择字体”列表。每个条目的 id 就是其名称的字符串资源，行文字由它取得；
 * 除最后一行外每行下方有一条分隔线。
 */
public class SelectFontAdapter extends RecyclerView.Adapter<SelectFontAdapter.FontHolder> {

    public interface OnItemClickListener {
        void onItemClick(SelectFontEntity entity);
    }

    private final Context context;
    private final List<SelectFontEntity> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public SelectFontAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<SelectFontEntity> fonts) {
        // Copies the incoming list instead of keeping it, so caller changes after setList do not
        // reach the adapter; null leaves it empty.
        list.clear();
        if (fonts != null) {
            list.addAll(fonts);
        }
        // A full refresh is needed because whether the old last row shows a divider depends on the
        // list size.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public FontHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is 48dp high with 16dp side padding, which at density 3.0 is 144px high with
        // 48px padding.
        int height = dp(48);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER_VERTICAL);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        name.setPadding(dp(16), 0, dp(16), 0);
        row.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        View line = new View(context);
        // ARGB colour: black with alpha 0x1A, about 10% opacity.
        line.setBackgroundColor(0x1A000000);
        // The divider is 1 pixel, not 1dp, so it stays a hairline on every density.
        row.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return new FontHolder(row, name, line);
    }

    @Override
    public void onBindViewHolder(@NonNull FontHolder holder, int position) {
        final SelectFontEntity entity = list.get(position);
        // getId must be a valid string resource id, or getString throws
        // Resources.NotFoundException.
        holder.name.setText(context.getString(entity.getId()));
        // Set on every bind because holders are recycled: with 3 fonts, positions 0 and 1 show the
        // line and position 2 hides it.
        holder.line.setVisibility(position < list.size() - 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so a listener set after binding still
                // takes effect.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(entity);
                }
            }
        });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    static class FontHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final View line;

        FontHolder(View itemView, TextView name, View line) {
            super(itemView);
            this.name = name;
            this.line = line;
        }
    }
}
