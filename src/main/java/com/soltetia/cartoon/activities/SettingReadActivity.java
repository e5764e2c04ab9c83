/*
 * Shows the reading-preferences list. initView builds ReadSettingEntity rows from the current
 * ReadConfig values and gives them to a ReadSettingAdapter, together with readSettingListener.
 * Switch rows start from the stored ReadConfig values. The adapter calls onSettingChanged, which
 * either opens ReadSettingActivity or resets the first-time reading tips. The back arrow finishes
 * the screen.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.ReadSettingAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.entity.ReadSettingEntity;

import java.util.ArrayList;

/**
 * 阅读设置
 */
public class SettingReadActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mLeftIv;
    private ListView mContentLv;
    private TextView mTitleTv;
    private ReadSettingAdapter readSettingAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_setting_read));
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mContentLv = findViewById(R.id.lv_content);
        mContentLv.setBackgroundResource(R.color.color_6);
        readSettingAdapter = new ReadSettingAdapter();
        // readSettingListener is a field initializer, so it already exists here when initView
        // hands it to the adapter.
        readSettingAdapter.setListener(readSettingListener);
        mContentLv.setAdapter(readSettingAdapter);
        initReadSettingData();
    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(this);
    }

    /**
     * Only the first row of each group gets a label: download, show and read. The list has eight
     * rows, or nine when AppUtil.hasNavigationBar() adds the steep-mode toggle after the
     * time/power row.
     */
    private void initReadSettingData() {
        ArrayList<ReadSettingEntity> list = new ArrayList<ReadSettingEntity>();
        ReadSettingEntity downloadEntity = new ReadSettingEntity();
        downloadEntity.setLabel(R.string.str_read_setting_alert_download);
        downloadEntity.setContent(R.string.str_setting_wifi);
        downloadEntity.setIsSwitch(ReadConfig.getDownloadConfig());
        list.add(downloadEntity);

        ReadSettingEntity updateEntity = new ReadSettingEntity();
        updateEntity.setContent(R.string.str_setting_update_remind);
        updateEntity.setIsSwitch(ReadConfig.getUpdateAlert());
        list.add(updateEntity);

        ReadSettingEntity statusBarEntity = new ReadSettingEntity();
        statusBarEntity.setLabel(R.string.str_read_setting_show);
        statusBarEntity.setContent(R.string.str_read_setting_status_bar);
        statusBarEntity.setIsSwitch(ReadConfig.getShowStartBar());
        list.add(statusBarEntity);

        ReadSettingEntity timePowerEntity = new ReadSettingEntity();
        timePowerEntity.setContent(R.string.str_read_setting_time_power);
        timePowerEntity.setIsSwitch(ReadConfig.getShowTimePower());
        list.add(timePowerEntity);

        // The steep-mode toggle is listed only on devices with a navigation bar. Elsewhere the
        // show group keeps its two rows.
        if (AppUtil.hasNavigationBar()) {
            ReadSettingEntity steepModeEntity = new ReadSettingEntity();
            steepModeEntity.setIsSwitch(ReadConfig.getSteepMode());
            steepModeEntity.setContent(R.string.str_read_setting_virtual_keyboard);
            list.add(steepModeEntity);
        }

        ReadSettingEntity sectionRemindEntity = new ReadSettingEntity();
        sectionRemindEntity.setLabel(R.string.str_read_setting_read);
        sectionRemindEntity.setContent(R.string.str_read_setting_section_remind);
        sectionRemindEntity.setIsSwitch(ReadConfig.getChapterAlert());
        list.add(sectionRemindEntity);

        ReadSettingEntity volumeEntity = new ReadSettingEntity();
        volumeEntity.setContent(R.string.str_read_setting_volume_page);
        volumeEntity.setIsSwitch(ReadConfig.getVolumePage());
        list.add(volumeEntity);

        ReadSettingEntity episodeEntity = new ReadSettingEntity();
        episodeEntity.setContent(R.string.str_read_setting_filter_episode);
        episodeEntity.setIsSwitch(ReadConfig.getFilterEpisode());
        list.add(episodeEntity);

        // Action row rather than a toggle: it has no switch value and moreType 2, and a tap on it
        // reaches onSettingChanged as str_read_setting_reset_remind.
        ReadSettingEntity resetEntity = new ReadSettingEntity();
        resetEntity.setContent(R.string.str_read_setting_reset_remind);
        resetEntity.setMoreType(2);
        list.add(resetEntity);

        // The list is cleared before appending, so a second call rebuilds the rows instead of
        // doubling them.
        readSettingAdapter.clearItems();
        readSettingAdapter.appendItems(list);
    }

    /**
     * Branches on the content string id. The boolean value is not used by either branch.
     */
    ReadSettingAdapter.IReadSettingListener readSettingListener = new ReadSettingAdapter.IReadSettingListener() {
        @Override
        public void onSettingChanged(int contentId, boolean value) {
            if (contentId == R.string.str_read_setting) {
                Intent intent = new Intent(SettingReadActivity.this, ReadSettingActivity.class);
                intent.putExtra("activityType", 1);
                startActivity(intent);
                ClickRecordUtil.recordReadSettingOpen(SettingReadActivity.this);
            } else if (contentId == R.string.str_read_setting_reset_remind) {
                ToastUtils.showResourceTypedToast(R.string.str_r_reset_remind, ToastUtils.ToastPersonType.SUCCEED);
                // Sets all three first-time tip flags, vertical, horizontal and left-right, back
                // to true after showing the success toast.
                ReadConfig.setTipFirstVertical(true);
                ReadConfig.setTipFirstHorizontal(true);
                ReadConfig.setTipFirstLeftRight(true);
                ClickRecordUtil.recordReadSettingResetRemind(SettingReadActivity.this);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener. It finishes the screen and then
        // records the back click.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                ClickRecordUtil.recordReadSettingBack(this);
                break;
        }
    }
}
