/*
 * Lists the gift packs the current user has claimed, in pages of PAGE_SIZE records. load(true)
 * runs at startup and on pull-to-refresh and replaces the list; load(false), triggered when the
 * adapter reports its bottom, appends the next page. The isLoading flag keeps only one request in
 * flight, and hasMore stops paging once a short page arrives. Every callback clears both the flag
 * and the refresh spinner, so the list can be reloaded after an error.
 */
package com.soltetia.cartoon.activities.game;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.game.GamePacketNotesAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.databinding.ActivityGamePacketNotesBinding;
import com.soltetia.cartoon.entity.GamePacketNotesEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的礼包：领取过的游戏礼包及其激活码。下拉刷新，滑到底部加载更多。
 */
public class GamePacketNotesActivity extends BaseActivity {

    private static final int PAGE_SIZE = 20;

    private ActivityGamePacketNotesBinding binding;
    private GamePacketNotesAdapter mAdapter;
    /**
     * Set before a request is sent and cleared in each of its callbacks; while it is true, further
     * load calls are dropped.
     */
    private boolean isLoading = false;
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_packet_notes;
    }

    @Override
    protected View getLayoutView() {
        if (binding == null) {
            binding = ActivityGamePacketNotesBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        binding.icTitle.ivLeft.setVisibility(View.VISIBLE);
        binding.icTitle.ivLeft.setImageResource(R.drawable.icon_goback);
        binding.icTitle.tvTitle.setVisibility(View.VISIBLE);
        binding.icTitle.tvTitle.setText(R.string.str_self_achievement);
        binding.includeNotesBar.getRoot().setVisibility(View.GONE);
        binding.includeNotesGame.getRoot().setVisibility(View.GONE);
        binding.llBottomItem.setVisibility(View.GONE);
        mAdapter = new GamePacketNotesAdapter();
        binding.lvGamePacketNotes.setAdapter(mAdapter);
        load(true);
    }

    @Override
    protected void initListener() {
        binding.icTitle.ivLeft.setOnClickListener(v -> finish());
        binding.srlGamePacketNotes.setOnRefreshListener(() -> load(true));
        mAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onBottomReached(int position) {
                // Position 0 means the list is empty, so no page is requested; paging also stops
                // once a short page has set hasMore to false.
                if (position > 0 && hasMore) {
                    load(false);
                }
            }
        });
    }

    private void load(final boolean refresh) {
        if (isLoading) {
            // A pull-to-refresh that arrives while a page is loading only stops the spinner.
            binding.srlGamePacketNotes.setRefreshing(false);
            return;
        }
        isLoading = true;
        // The next page starts at the number of rows already shown: with 40 rows, the request asks
        // for records from 40 onwards.
        int start = refresh ? 0 : mAdapter.getCount();
        MHRApiClient.getGameGiftRecords(start, PAGE_SIZE, UserInfoController.getUserId(), new MHRCallbackListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                isLoading = false;
                binding.srlGamePacketNotes.setRefreshing(false);
                JSONArray array = result == null ? null : result.getJSONArray("result");
                List<GamePacketNotesEntity> list = array == null ? new ArrayList<GamePacketNotesEntity>()
                        : array.toJavaList(GamePacketNotesEntity.class);
                // A full page of 20 means more may follow, while a page of 12 ends paging until
                // the next refresh recomputes the flag.
                hasMore = list.size() >= PAGE_SIZE;
                if (refresh) {
                    mAdapter.replaceItems(list);
                } else {
                    mAdapter.appendItems(list);
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                // On error, the rows already shown and hasMore stay as they were.
                isLoading = false;
                binding.srlGamePacketNotes.setRefreshing(false);
            }

            @Override
            public void onFailure(HttpException e) {
                isLoading = false;
                binding.srlGamePacketNotes.setRefreshing(false);
            }
        });
    }
}
