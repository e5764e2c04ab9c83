/*
 * Shows the locally recorded game downloads as one list whose rows are typed beans: a leading bar,
 * the downloads, then a trailing bar. The binding is inflated lazily in getLayoutView, and
 * initView only adjusts that shared layout by setting the title and hiding its ad, recommendation
 * and divider parts. onResume rebuilds the row list and a fresh adapter from the download records
 * each time the screen comes forward, so changes made elsewhere show up on return.
 */
package com.soltetia.cartoon.activities.game;

import android.os.Bundle;
import android.view.View;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.game.GameDownloadManageAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.databinding.ActivityGameDownloadManageBinding;
import com.soltetia.cartoon.module.save.GameDownloadController;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏下载管理：列出已记录的游戏下载（进行中、已完成、已安装），由适配器负责暂停、继续、安装与删除。
 * 回到本页时重新读取下载记录。
 */
public class GameDownloadManageActivity extends BaseActivity {

    private ActivityGameDownloadManageBinding binding;
    private GameDownloadManageAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_download_manage;
    }

    @Override
    protected View getLayoutView() {
        // Inflated only once; initView and initListener read this field, so they depend on this
        // method having created it first.
        if (binding == null) {
            binding = ActivityGameDownloadManageBinding.inflate(getLayoutInflater());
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
        binding.icTitle.tvTitle.setText(R.string.str_game_download_manage);
        binding.ivAdReplace.setVisibility(View.GONE);
        binding.llGameRecommend.setVisibility(View.GONE);
        binding.vLine4.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        binding.icTitle.ivLeft.setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the adapter's rows: the title bar ("0"), one row per recorded download ("2"), then the done bar
        List<GameDownloadBean> downloads = GameDownloadController.getAllGameDownloads();
        List<GameDownloadBean> rows = new ArrayList<>();
        rows.add(row("0"));
        for (GameDownloadBean bean : downloads) {
            bean.setType("2");
            rows.add(bean);
        }
        rows.add(row("1"));
        mAdapter = new GameDownloadManageAdapter(this, rows);
        binding.lvGame.setAdapter(mAdapter);
        // The count covers only the records, not the two bar rows: with 3 records the list holds 5
        // rows and the bar reads "(3)".
        binding.tvBar.setText(getString(R.string.str_game_download_ing) + "(" + downloads.size() + ")");
    }

    private static GameDownloadBean row(String type) {
        GameDownloadBean bar = new GameDownloadBean();
        bar.setType(type);
        return bar;
    }
}
