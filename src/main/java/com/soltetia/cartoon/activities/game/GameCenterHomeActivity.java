/*
 * Shows a list of games fetched from the server as raw JSON objects, opens a game's detail page on
 * tap, and links to the gift-pack center from the title bar. The games list is the single shared
 * data source: load refills it, the adapter reads it to draw rows, and the click handler reads it
 * to build the detail intent. load runs once from initView and again on each pull-to-refresh, and
 * rows are built in code rather than inflated from a layout.
 */
package com.soltetia.cartoon.activities.game;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.databinding.ActivityGameCenterHomeBinding;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏中心（原生页）：列出推荐游戏，点选进入游戏详情；右上角进入礼包中心。下拉刷新。
 */
public class GameCenterHomeActivity extends BaseActivity {

    private ActivityGameCenterHomeBinding binding;
    /**
     * Holds only non-null game objects in server order; adapter positions index straight into it.
     */
    private final List<JSONObject> games = new ArrayList<>();
    private GameListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_center_home;
    }

    @Override
    protected View getLayoutView() {
        if (binding == null) {
            binding = ActivityGameCenterHomeBinding.inflate(getLayoutInflater());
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
        binding.icTitle.tvTitle.setText(R.string.str_game_center);
        binding.icTitle.tvRight.setVisibility(View.VISIBLE);
        binding.icTitle.tvRight.setText(R.string.str_game_packet_center);
        mAdapter = new GameListAdapter();
        binding.lvGameHome.setAdapter(mAdapter);
        // The first load runs without the refresh spinner; later loads come from the pull gesture.
        load();
    }

    @Override
    protected void initListener() {
        binding.icTitle.ivLeft.setOnClickListener(v -> finish());
        binding.icTitle.tvRight.setOnClickListener(v -> startActivity(new Intent(this, GamePacketCenterActivity.class)));
        // The method reference lets a pull gesture reuse the same load, which also stops the
        // spinner when the request ends.
        binding.srlGameHome.setOnRefreshListener(this::load);
        binding.lvGameHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores any position outside the current list before indexing into it.
                if (position < 0 || position >= games.size()) {
                    return;
                }
                JSONObject game = games.get(position);
                Intent intent = new Intent(GameCenterHomeActivity.this, GameDetailActivity.class);
                // Only the id and name travel to the detail page; a missing field gives a null
                // extra.
                intent.putExtra("gameId", game.getString("gameId"));
                intent.putExtra("gameName", game.getString("gameName"));
                startActivity(intent);
            }
        });
    }

    /**
     * 返回体：{"games":[{gameId, gameName, gameIcon, gameInfo}]}
     */
    private void load() {
        MHRApiClient.getGameCenter(new MHRCallbackListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // The spinner is stopped on every path, so success, a server error and a failure
                // all end the refresh.
                binding.srlGameHome.setRefreshing(false);
                // Success replaces the whole list, so removed games disappear; an error leaves the
                // previous list on screen.
                games.clear();
                JSONArray array = result == null ? null : result.getJSONArray("games");
                if (array != null) {
                    for (int i = 0; i < array.size(); i++) {
                        // Null entries are skipped, so getView and the click handler can read
                        // every stored item without null checks.
                        if (array.getJSONObject(i) != null) {
                            games.add(array.getJSONObject(i));
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCustomException(String code, String message) {
                binding.srlGameHome.setRefreshing(false);
            }

            @Override
            public void onFailure(HttpException e) {
                binding.srlGameHome.setRefreshing(false);
            }
        });
    }

    private class GameListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return games.size();
        }

        @Override
        public Object getItem(int position) {
            return games.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, because items carry no stable ids here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row;
            // A new row is built only when there is no recycled view: a 56dp icon on the left and
            // a weighted text column holding the name at 15sp and the info at 12sp, with 12dp
            // padding and a 12dp gap between icon and text.
            if (convertView == null) {
                int pad = dp(12);
                LinearLayout layout = new LinearLayout(GameCenterHomeActivity.this);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER_VERTICAL);
                layout.setPadding(pad, pad, pad, pad);
                layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                row = new Row();
                row.icon = new SimpleDraweeView(GameCenterHomeActivity.this);
                layout.addView(row.icon, new LinearLayout.LayoutParams(dp(56), dp(56)));
                LinearLayout texts = new LinearLayout(GameCenterHomeActivity.this);
                texts.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                textParams.leftMargin = pad;
                layout.addView(texts, textParams);
                row.name = new TextView(GameCenterHomeActivity.this);
                row.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                texts.addView(row.name);
                row.info = new TextView(GameCenterHomeActivity.this);
                row.info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                texts.addView(row.info);
                // The Row holder is stored as the tag, so recycled rows reuse their child views
                // instead of looking them up again.
                layout.setTag(row);
                convertView = layout;
            } else {
                row = (Row) convertView.getTag();
            }
            JSONObject game = games.get(position);
            // Missing icon, name or info fields become empty strings, so a partial entry shows
            // blanks.
            row.icon.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(game.getString("gameIcon"))));
            row.name.setText(StringUtils.toStringOrEmpty(game.getString("gameName")));
            row.info.setText(StringUtils.toStringOrEmpty(game.getString("gameInfo")));
            return convertView;
        }

        private int dp(int value) {
            // Converts dp to pixels using the screen density and truncates the result; e.g. 12dp
            // at density 2.0 is 24px, and 56dp at density 1.5 is 84px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
        }
    }

    /**
     * View holder for one row; its fields are set once, when the row is built.
     */
    private static class Row {
        SimpleDraweeView icon;
        TextView name;
        TextView info;
    }
}
