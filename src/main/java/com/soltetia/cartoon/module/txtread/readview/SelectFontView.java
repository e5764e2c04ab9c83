/*
 * Presents a vertical list of four font choices in a RecyclerView and receives row clicks from its
 * adapter. initViews binds the list and its layout manager, then builds the entries, and each
 * entry takes both its display name and its id from the same string resource. A host can register
 * a Callback through setCallback, whose method carries a font id.
 */
package com.soltetia.cartoon.module.txtread.readview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.txt.SelectFontAdapter;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.txt.SelectFontEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectFontView extends BaseCustomRlView implements SelectFontAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private SelectFontAdapter adapter;

    /**
     * Reports a chosen font by id; the ids given to the list entries are string resource ids, not
     * positions.
     */
    public interface Callback {
        void onFontSelected(int fontId);
    }

    /**
     * Set through setCallback and may stay null.
     */
    private Callback callback;

    public SelectFontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SelectFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectFontView(Context context) {
        super(context);
    }

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getId();
            }
        };
    }

    /**
     * Needs recyclerView to be bound already, which is why initViews calls it last. The adapter is
     * attached while still empty and gets the four entries only through setList at the end. Each
     * id equals the resource used for the name, so the first entry has id R.string.system_font.
     */
    private void initFontList() {
        List<SelectFontEntity> fontList = new ArrayList<>();

        adapter = new SelectFontAdapter(context);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        SelectFontEntity systemFont = new SelectFontEntity();
        systemFont.setName(context.getString(R.string.system_font));
        systemFont.setId(R.string.system_font);
        systemFont.setShowBottomLine(true);

        SelectFontEntity qiHei = new SelectFontEntity();
        qiHei.setName(context.getString(R.string.qi_hei));
        qiHei.setId(R.string.qi_hei);
        qiHei.setShowBottomLine(true);

        SelectFontEntity songShu = new SelectFontEntity();
        songShu.setName(context.getString(R.string.song_shu));
        songShu.setId(R.string.song_shu);
        songShu.setShowBottomLine(true);

        // Only this last entry turns its bottom line off; the three entries above it keep theirs.
        SelectFontEntity kaiTi = new SelectFontEntity();
        kaiTi.setName(context.getString(R.string.kai_ti));
        kaiTi.setId(R.string.kai_ti);
        kaiTi.setShowBottomLine(false);

        // The order of these adds is the order of the rows on screen.
        fontList.add(systemFont);
        fontList.add(qiHei);
        fontList.add(songShu);
        fontList.add(kaiTi);

        adapter.setList(fontList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.txtview_system_font;
    }

    @Override
    protected void initViews(Context context) {
        // The layout manager is created with its default vertical orientation before the list is
        // filled.
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        initFontList();
    }

    /**
     * No descriptor is kept, so this always returns null and setDescriptor ignores its argument.
     */
    @Override
    public BaseDescriptor getDescriptor() {
        return null;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
    }

    @Override
    public boolean shouldRefresh() {
        return false;
    }

    @Override
    public void onItemClick(SelectFontEntity entity) {
        // A null entity is ignored, and nothing further happens for it.
        if (entity == null) {
            return;
        }

        entity.getId();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

}
