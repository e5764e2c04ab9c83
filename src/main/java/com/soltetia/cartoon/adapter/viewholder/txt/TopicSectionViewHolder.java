/*
 * Binds the topic section as a horizontal list: each bind creates a new layout manager and a new
 * TopicSectionAdapter from the bean's items, and the first bind also adds item spacing.
 */
package com.soltetia.cartoon.adapter.viewholder.txt;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.decoration.SpacesItemDecoration;
import com.soltetia.cartoon.adapter.txt.TopicSectionAdapter;
import com.soltetia.cartoon.bean.txt.TxtHomeTopicSectionBean;

import java.util.List;

public class TopicSectionViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView mTopicSectionRecyclerView;
    private Context context;

    public TopicSectionViewHolder(@NonNull View itemView) {
        super(itemView);
        mTopicSectionRecyclerView = itemView.findViewById(R.id.recycler_topic_section);
    }

    public void bindView(Context context, TxtHomeTopicSectionBean bean) {
        this.context = context;
        List<TxtHomeTopicSectionBean.Item> items = bean.getItems();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mTopicSectionRecyclerView.setLayoutManager(layoutManager);
        // Recycled holders rebind many times; the count check adds the SpacesItemDecoration, built
        // from space_9 and 0, only on the first bind so decorations do not stack.
        if (mTopicSectionRecyclerView.getItemDecorationCount() < 1) {
            int specingHor = (int) context.getResources().getDimension(R.dimen.space_9);
            mTopicSectionRecyclerView.addItemDecoration(new SpacesItemDecoration(specingHor, 0));
        }


        // Replaces any adapter left from a previous bind.
        TopicSectionAdapter topicSectionAdapter = new TopicSectionAdapter(context, items);
        mTopicSectionRecyclerView.setAdapter(topicSectionAdapter);

    }
}
