/*
 * Shows a list of rank books in a three-column grid. newInstance stores the list in the fragment
 * arguments, and onCreate reads it back into rankList. onViewCreated then finds the RecyclerView,
 * sets the grid, and attaches a RankSectionAdapter over that list.
 */
package com.soltetia.cartoon.fragments.txt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.GridSpacingItemDecoration;
import com.soltetia.cartoon.adapter.txt.RankSectionAdapter;
import com.soltetia.cartoon.bean.txt.TxtHomeRankSectionBean;

import java.io.Serializable;
import java.util.List;

public class TxtRankListFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private List<TxtHomeRankSectionBean.Item.RankBook> rankList;

    private void initData() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(layoutManager);
        // Adds the spacing decoration only when the RecyclerView has none, so a repeated initData
        // call does not stack a second spacing.
        if (mRecyclerView.getItemDecorationCount() < 1) {
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, (int) getActivity().getResources().getDimension(R.dimen.space_13), false));
        }
        RankSectionAdapter rankSectionAdapter = new RankSectionAdapter(getActivity(), rankList);
        mRecyclerView.setAdapter(rankSectionAdapter);
    }

    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        initData();
    }

    /**
     * The list is stored under "rankList" as a Serializable. The cast fails at runtime if the
     * given List implementation is not Serializable.
     */
    public static TxtRankListFragment newInstance(List<TxtHomeRankSectionBean.Item.RankBook> rankList) {
        TxtRankListFragment fragment = new TxtRankListFragment();
        Bundle args = new Bundle();
        args.putSerializable("rankList", (Serializable) rankList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments rankList stays null, and the adapter is then built over null.
        if (getArguments() != null) {
            rankList = (List<TxtHomeRankSectionBean.Item.RankBook>) getArguments().getSerializable("rankList");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_txt_home_rank_section_item, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView has inflated the layout, because initView looks up recycler_view
        // in it.
        initView(view);
    }
}
