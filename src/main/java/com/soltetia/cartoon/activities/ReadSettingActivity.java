/*
 * Shows reading options as rows in one ListView through ReadSettingAdapter, built once in initView
 * from the current ReadConfig values. Which rows appear depends on the "activityType" intent extra
 * and on whether the device has a navigation bar while full-screen mode is off. The adapter
 * reports changes to readSettingListener, which acts only for the reset-remind row. The back arrow
 * finishes the activity and records the click.
 */
package com.soltetia.cartoon.activities;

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
 * 设置页面
 */
@Deprecated
public class ReadSettingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private ListView mContentLv;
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
        mTitleTv.setText(getString(R.string.str_read_setting));
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mContentLv = findViewById(R.id.lv_content);
        mContentLv.setBackgroundResource(R.color.color_6);
        readSettingAdapter = new ReadSettingAdapter();
        readSettingAdapter.setListener(readSettingListener);
        mContentLv.setAdapter(readSettingAdapter);
        initReadSettingData();
    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_left){
            finish();
            ClickRecordUtil.recordReadSettingBack(ReadSettingActivity.this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Matches on the string resource id passed by the adapter; any other typeResId is ignored
     * here.
     */
    ReadSettingAdapter.IReadSettingListener readSettingListener = new ReadSettingAdapter.IReadSettingListener() {
        @Override
        public void onSettingChanged(int typeResId,boolean isOn) {
            if(typeResId == R.string.str_read_setting_reset_remind){
                ToastUtils.showToast(R.string.str_r_reset_remind, ToastUtils.ToastPersonType.SUCCEED);
                // Sets all three ReadConfig tip-first flags back to true together, after showing a
                // success toast.
                ReadConfig.setTipFirstVertical(true);
                ReadConfig.setTipFirstHorizontal(true);
                ReadConfig.setTipFirstLeftRight(true);
                ClickRecordUtil.recordReadSettingResetRemind(ReadSettingActivity.this);
            }
        }
    };

    private void initReadSettingData() {
        ArrayList<ReadSettingEntity> settingList = new ArrayList<>();
        // Defaults to 0 when the extra is missing. With 0, the night-mode row is added and carries
        // the "show" label; with 1, the night-mode row is left out and the status-bar row carries
        // that label; any other value leaves out night mode and gives neither row a label.
        int pageFrom = getIntent().getIntExtra("activityType",0);
        if(pageFrom == 0){
            ReadSettingEntity dayNightModeTypeEntity = new ReadSettingEntity();
            dayNightModeTypeEntity.setLabel(R.string.str_read_setting_show);
            dayNightModeTypeEntity.setContent(R.string.str_read_setting_night_mode);
            dayNightModeTypeEntity.setIsSwitch(ReadConfig.getShowNightMode());
            settingList.add(dayNightModeTypeEntity);
        }
        ReadSettingEntity statusBarTypeEntity = new ReadSettingEntity();
        if(pageFrom == 1){
            statusBarTypeEntity.setLabel(R.string.str_read_setting_show);
        }
        statusBarTypeEntity.setContent(R.string.str_read_setting_status_bar);
        statusBarTypeEntity.setIsSwitch(ReadConfig.getShowStartBar());
        settingList.add(statusBarTypeEntity);
        ReadSettingEntity sectionTypeEntity = new ReadSettingEntity();
        sectionTypeEntity.setContent(R.string.str_read_setting_bottom_info);
        sectionTypeEntity.setIsSwitch(ReadConfig.getShowSection());
        settingList.add(sectionTypeEntity);
        boolean isFullScreen = ReadConfig.getModeScreen();
        // The virtual-key row is added only when a navigation bar exists and full-screen mode is
        // off, so the row count can differ between devices.
        if(AppUtil.hasNavigationBar()&&!isFullScreen) {
            ReadSettingEntity virtualKeyEntity  = new ReadSettingEntity();
            virtualKeyEntity.setIsSwitch(ReadConfig.getSteepMode());
            virtualKeyEntity.setContent(R.string.str_read_setting_virtual_keyboard);
            settingList.add(virtualKeyEntity);
        }
        ReadSettingEntity functionTypeEntity = new ReadSettingEntity();
        functionTypeEntity.setIsSwitch(ReadConfig.getShowScrawl());
        functionTypeEntity.setContent(R.string.str_read_setting_scrawl_function);
        settingList.add(functionTypeEntity);
        ReadSettingEntity resetRemindEntity = new ReadSettingEntity();
        // Only rows given setLabel carry a label; here the chapter-alert row gets the "read"
        // label.
        resetRemindEntity.setLabel(R.string.str_read_setting_read);
        resetRemindEntity.setContent(R.string.str_read_setting_section_remind);
        resetRemindEntity.setIsSwitch(ReadConfig.getChapterAlert());
        settingList.add(resetRemindEntity);
        ReadSettingEntity formatChapterTypeEntity = new ReadSettingEntity();
        formatChapterTypeEntity.setContent(R.string.str_read_setting_volume_page);
        formatChapterTypeEntity.setIsSwitch(ReadConfig.getVolumePage());
        settingList.add(formatChapterTypeEntity);

        ReadSettingEntity filterEpisodeTypeEntity = new ReadSettingEntity();
        filterEpisodeTypeEntity.setContent(R.string.str_read_setting_filter_episode);
        filterEpisodeTypeEntity.setIsSwitch(ReadConfig.getFilterEpisode());
        settingList.add(filterEpisodeTypeEntity);

        ReadSettingEntity removeAnimationsTypeEntity = new ReadSettingEntity();
        removeAnimationsTypeEntity.setContent(R.string.str_read_setting_remove_animations);
        removeAnimationsTypeEntity.setIsSwitch(ReadConfig.getRemoveAnimations());
        settingList.add(removeAnimationsTypeEntity);

        ReadSettingEntity recoverRemindEntity = new ReadSettingEntity();
        recoverRemindEntity.setContent(R.string.str_read_setting_reset_remind);
        // Unlike the other rows, this one gets moreType 2 and no switch state; it is the row the
        // listener reacts to.
        recoverRemindEntity.setMoreType(2);
        settingList.add(recoverRemindEntity);
        // Clearing first means a repeat call replaces the rows instead of adding duplicates.
        readSettingAdapter.clearItems();
        readSettingAdapter.appendItems(settingList);
    }
}
