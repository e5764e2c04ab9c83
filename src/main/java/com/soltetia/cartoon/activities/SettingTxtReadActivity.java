/*
 * Shows the text-reader settings as a list of rows and saves each change the user makes. Each row
 * is a TxtReadSettingEntity holding a label string id, a view type and its current state, read
 * from SettingManager or TxtReadConfigUtil. The inner adapter draws each row according to its view
 * type and attaches click listeners. Those listeners write the new value back to its store and
 * update the entity, so a redrawn row shows the current value. When a "bookId" extra is present,
 * the auto-pay row's state is fetched from the server at start-up, and toggling that row sends the
 * new status back.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ModifyMangaAutoPayedBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.TxtReadSettingEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.txtread.manager.SettingManager;
import com.soltetia.cartoon.module.txtread.utils.TxtReadConfigUtil;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

public class SettingTxtReadActivity extends BaseActivity implements View.OnClickListener {

    private ListView mContentLv;
    private MyAdapter mAdpater;
    private ImageView mLeftIv;
    private TextView mTitleTv;
    /**
     * Stays -1 when the intent carries no "bookId" extra; the one-argument modifyBookAutoPayed
     * returns early on that value.
     */
    private int mBookId = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_setting_txt;
    }


    @Override
    protected void init(Bundle savedInstanceState) {

    }


    /**
     * The adapter must be set before initReadSettingData fills it. The auto-pay fetch comes last
     * because its success callback looks up the label5 row among the adapter's items and returns
     * early if the list is empty.
     */
    @Override
    protected void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_setting_txt_read));
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mContentLv = findViewById(R.id.lv_content);
        mContentLv.setBackgroundResource(R.color.color_6);
        mAdpater = new MyAdapter();
        mContentLv.setAdapter(mAdpater);
        Intent intent = getIntent();
        if (intent != null) {
            // getIntExtra falls back to -1 when the extra is absent.
            mBookId = intent.getIntExtra("bookId", -1);
        }
        initReadSettingData();
        modifyBookAutoPayed(mBookId);
    }


    /**
     * Six entities are built, but only three are added to the list. Their viewType values line up
     * with MyAdapter's constants: 0 is TYPE_SELECT, 1 is TYPE_SWITCH and 2 is TYPE_OPTIONS.
     */
    private void initReadSettingData() {
        ArrayList<TxtReadSettingEntity> settingEntities = new ArrayList<>();
        TxtReadSettingEntity settingEntity0 = new TxtReadSettingEntity();
        settingEntity0.setContentId(R.string.str_txt_read_setting_label0);
        settingEntity0.setViewType(0);
        settingEntity0.setSwitch(false);
        // leftModel is read only when a row is bound as TYPE_SELECT.
        settingEntity0.setLeftModel(SettingManager.isLeftModel());

        TxtReadSettingEntity settingEntity1 = new TxtReadSettingEntity();
        settingEntity1.setContentId(R.string.str_txt_read_setting_label1);
        settingEntity1.setViewType(1);
        settingEntity1.setSwitch(TxtReadConfigUtil.isVolumePageConfig());

        TxtReadSettingEntity settingEntity2 = new TxtReadSettingEntity();
        settingEntity2.setContentId(R.string.str_txt_read_setting_label2);
        settingEntity2.setViewType(1);
        settingEntity2.setSwitch(TxtReadConfigUtil.isShowStartBarConfig());

        TxtReadSettingEntity settingEntity3 = new TxtReadSettingEntity();
        settingEntity3.setContentId(R.string.str_txt_read_setting_label3);
        settingEntity3.setViewType(1);
        settingEntity3.setSwitch(TxtReadConfigUtil.isShowBottomInfo());

        TxtReadSettingEntity settingEntity4 = new TxtReadSettingEntity();
        settingEntity4.setContentId(R.string.str_txt_read_setting_label4);
        settingEntity4.setViewType(2);
        settingEntity4.setSwitch(false);
        // The stored time type is used as an index into ViewHolder2's five time views.
        settingEntity4.setTimeType(TxtReadConfigUtil.getScreenShutTimeType());

        TxtReadSettingEntity settingEntity5 = new TxtReadSettingEntity();
        settingEntity5.setContentId(R.string.str_txt_read_setting_label5);
        settingEntity5.setViewType(1);
        // Starts off; the server result from modifyBookAutoPayed(mBookId) may switch it on later.
        settingEntity5.setSwitch(false);


        // Only these three entries are shown
        settingEntities.add(settingEntity0);
        settingEntities.add(settingEntity3);
        settingEntities.add(settingEntity5);


        mAdpater.replaceItems(settingEntities);
    }


    private class MyAdapter extends AdapterBase<TxtReadSettingEntity> {
        public static final int TYPE_SELECT = 0;
        public static final int TYPE_SWITCH = 1;
        public static final int TYPE_OPTIONS = 2;


        /**
         * Must cover every value getItemViewType returns (0 to 2). ListView keeps recycled views
         * per type, so a recycled convertView always has the layout and tag holder of the same
         * type.
         */
        @Override
        public int getViewTypeCount() {
            return 3;
        }


        @Override
        public int getItemViewType(int position) {
            // With no items it returns a fixed type instead of indexing an empty list.
            if (StringUtils.isListEmpty(items)) {
                return TYPE_SWITCH;
            }
            return ((TxtReadSettingEntity) items.get(position)).getViewType();
        }


        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            // Only the holder matching this type is filled in below; the other two stay null and
            // are never touched.
            int type = getItemViewType(position);
            ViewHolder0 holder0 = null;
            ViewHolder1 holder1 = null;
            ViewHolder2 holder2 = null;
            if (convertView == null) {
                switch (type) {
                    case TYPE_SELECT:
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_txt_read_setting0, null);
                        holder0 = new ViewHolder0(convertView);
                        convertView.setTag(holder0);
                        break;
                    case TYPE_SWITCH:
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_txt_read_setting1, null);
                        holder1 = new ViewHolder1(convertView);
                        convertView.setTag(holder1);
                        break;
                    case TYPE_OPTIONS:
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_txt_read_setting2, null);
                        holder2 = new ViewHolder2(convertView);
                        convertView.setTag(holder2);
                        break;
                }
            } else {
                // The cast is valid because recycled views are handed back only to positions of
                // the same view type.
                switch (type) {
                    case TYPE_SELECT:
                        holder0 = (ViewHolder0) convertView.getTag();
                        break;
                    case TYPE_SWITCH:
                        holder1 = (ViewHolder1) convertView.getTag();
                        break;
                    case TYPE_OPTIONS:
                        holder2 = (ViewHolder2) convertView.getTag();
                        break;
                }
            }
            // The binding below runs for both new and recycled views, so every color, icon and
            // listener is reset here rather than carried over from whichever row last used the
            // view.
            final TxtReadSettingEntity entity = (TxtReadSettingEntity) getItem(position);
            switch (type) {
                case TYPE_SELECT:
                    holder0.getLabel().setText(ManhuarenApplication.getInstance().getString(entity.getContentId()));
                    // The chosen direction gets white text on the main-colored background; the
                    // other gets the outlined style.
                    if (entity.isLeftModel()) {
                        holder0.getLeftToRight().setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_white));
                        holder0.getLeftToRight().setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bg_colormain_radius8));
                        holder0.getRightToLeft().setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front2));
                        holder0.getRightToLeft().setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bgwhite_colorline_radius8));
                    } else {
                        holder0.getRightToLeft().setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_white));
                        holder0.getRightToLeft().setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bg_colormain_radius8));
                        holder0.getLeftToRight().setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front2));
                        holder0.getLeftToRight().setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bgwhite_colorline_radius8));
                    }
                    // Listeners are created fresh on each bind, so they capture this holder's
                    // current views.
                    holder0.getRightToLeft().setOnClickListener(createDirectionListener(false, holder0.getRightToLeft(), holder0.getLeftToRight()));
                    holder0.getLeftToRight().setOnClickListener(createDirectionListener(true, holder0.getRightToLeft(), holder0.getLeftToRight()));

                    break;
                case TYPE_SWITCH:
                    holder1.getLabel().setText(ManhuarenApplication.getInstance().getString(entity.getContentId()));
                    holder1.getSwitch().setImageResource(entity.isSwitch() ? R.mipmap.icon_switch_open : R.mipmap.icon_switch_close);
                    holder1.getSwitch().setOnClickListener(createSwitchListener(holder1.getSwitch(), entity));
                    break;
                case TYPE_OPTIONS:
                    holder2.getLabel().setText(ManhuarenApplication.getInstance().getString(entity.getContentId()));
                    // The highlight is applied only when timeType indexes an existing view. For
                    // example, 4 with five views passes, while 5 or more skips both the reset loop
                    // and the highlight.
                    if (holder2.getTimeViews() != null && holder2.getTimeViews().length > entity.getTimeType()) {
                        // Every view is first reset to the unselected style. Each view's listener
                        // receives its own index i as the time type to save.
                        for (int i = 0; i < holder2.getTimeViews().length; i++) {
                            TextView tv = holder2.getTimeViews()[i];
                            tv.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front2));
                            tv.setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bgwhite_colorline_radius8));
                            tv.setOnClickListener(createTimeOptionListener(i, tv, holder2.getTimeViews()));
                        }
                        holder2.getTimeViews()[entity.getTimeType()].setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_white));
                        holder2.getTimeViews()[entity.getTimeType()].setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bg_colormain_radius8));
                    }
                    break;
            }
            return convertView;
        }


        /**
         * Repeats the bind-time styling on the two buttons and saves the choice in SettingManager.
         */
        private View.OnClickListener createDirectionListener(final boolean leftModel, final TextView rightToLeft, final TextView leftToRight) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftModel) {
                        leftToRight.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_white));
                        leftToRight.setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bg_colormain_radius8));
                        rightToLeft.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front2));
                        rightToLeft.setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bgwhite_colorline_radius8));
                        SettingManager.setLeftModel(true);
                    } else {
                        rightToLeft.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_white));
                        rightToLeft.setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bg_colormain_radius8));
                        leftToRight.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front2));
                        leftToRight.setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bgwhite_colorline_radius8));
                        SettingManager.setLeftModel(false);
                    }
                    // Updating the entity makes later rebinds show the new choice rather than the
                    // value loaded at start-up, for example when scrolling or after
                    // notifyDataSetChanged from the auto-pay fetch.
                    for (TxtReadSettingEntity item : getItems()) {
                        if (item.getViewType() == TYPE_SELECT) {
                            item.setLeftModel(leftModel);
                        }
                    }
                }
            };
        }


        private View.OnClickListener createSwitchListener(final ImageView iv, final TxtReadSettingEntity entity) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current state is read from the entity, not the icon, and the label id
                    // decides which store receives the inverted value.
                    boolean isOpen = entity.isSwitch();
                    int contentId = entity.getContentId();
                    if (contentId == R.string.str_txt_read_setting_label1) {
                        TxtReadConfigUtil.setVolumePageConfig(!isOpen);
                    } else if (contentId == R.string.str_txt_read_setting_label2) {
                        TxtReadConfigUtil.setShowStartBarConfig(!isOpen);
                    } else if (contentId == R.string.str_txt_read_setting_label3) {
                        TxtReadConfigUtil.setShowBottomInfo(!isOpen);
                    } else if (contentId == R.string.str_txt_read_setting_label5) {
                        // Sends 1 when the switch is being turned on and 0 when turned off; for
                        // example, isOpen true sends 0.
                        modifyBookAutoPayed(mBookId, isOpen ? 0 : 1);
                    }
                    // The entity flips immediately, whatever the server later answers, because the
                    // request's callbacks do nothing.
                    entity.setSwitch(!isOpen);
                    // The icon uses the old value inverted, matching the entity's new state.
                    iv.setImageResource(isOpen ? R.mipmap.icon_switch_close : R.mipmap.icon_switch_open);
                }
            };
        }


        /**
         * Restyles the whole group so only the tapped view is highlighted. It then saves the index
         * and applies it to the system.
         */
        private View.OnClickListener createTimeOptionListener(final int type, final TextView currTv, final TextView[] texts) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TextView tv : texts) {
                        tv.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front2));
                        tv.setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bgwhite_colorline_radius8));
                    }
                    currTv.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_white));
                    currTv.setBackgroundDrawable(ContextCompat.getDrawable(SettingTxtReadActivity.this, R.drawable.bg_colormain_radius8));
                    TxtReadConfigUtil.setScreenShutTimeType(type);
                    selectScreenTimeout(type);
                }
            };
        }


        /**
         * Index 0 maps to 60000 ms (1 minute), 1 to 3 minutes, 2 to 5 minutes and 3 to 10 minutes.
         * Index 4 keeps the screen on through a window flag instead of the system setting, and any
         * other value does nothing.
         */
        private void selectScreenTimeout(int type) {
            if (type == 0) {
                writeScreenOffTimeout(60000);
            } else if (type == 1) {
                writeScreenOffTimeout(180000);
            } else if (type == 2) {
                writeScreenOffTimeout(300000);
            } else if (type == 3) {
                writeScreenOffTimeout(600000);
            } else if (type == 4) {
                // The flag affects only this activity's window.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }


        /**
         * On Android 6.0 and later, writing Settings.System needs the user-granted WRITE_SETTINGS
         * permission; without it a SecurityException is thrown. That exception is caught here, so
         * the caller has already saved the index while the system timeout stays unchanged.
         */
        private void writeScreenOffTimeout(int time) {
            try {
                android.provider.Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Holder for the direction row: a label and the left-to-right and right-to-left buttons.
         */
        private class ViewHolder0 {
            private TextView labelView;
            private TextView leftToRightView;
            private TextView rightToLeftView;


            public ViewHolder0(View view) {
                labelView = view.findViewById(R.id.tv_label);
                leftToRightView = view.findViewById(R.id.tv_left_to_right);
                rightToLeftView = view.findViewById(R.id.tv_right_to_left);
            }


            public TextView getLabel() {
                return labelView;
            }


            public TextView getLeftToRight() {
                return leftToRightView;
            }


            public TextView getRightToLeft() {
                return rightToLeftView;
            }
        }


        /**
         * Holder for an on/off row: a label and the switch icon.
         */
        private class ViewHolder1 {
            private TextView labelView;
            private ImageView switchView;


            public ViewHolder1(View view) {
                labelView = view.findViewById(R.id.tv_label);
                switchView = view.findViewById(R.id.iv_switch);
            }


            public TextView getLabel() {
                return labelView;
            }


            public ImageView getSwitch() {
                return switchView;
            }
        }


        /**
         * Holder for the screen-timeout row. The five time views are kept in a fixed order whose
         * index matches the type used by selectScreenTimeout.
         */
        private class ViewHolder2 {
            private TextView labelView;
            private TextView[] timeViews;


            public ViewHolder2(View view) {
                labelView = view.findViewById(R.id.tv_label);
                // This length of 5 is the bound checked before highlighting in getItemView.
                timeViews = new TextView[5];
                timeViews[0] = (TextView) view.findViewById(R.id.tv_time1);
                timeViews[1] = (TextView) view.findViewById(R.id.tv_time2);
                timeViews[2] = (TextView) view.findViewById(R.id.tv_time3);
                timeViews[3] = (TextView) view.findViewById(R.id.tv_time4);
                timeViews[4] = (TextView) view.findViewById(R.id.tv_time5);
            }


            public TextView getLabel() {
                return labelView;
            }


            public TextView[] getTimeViews() {
                return timeViews;
            }
        }

    }


    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(this);
    }


    /**
     * Only the back icon is handled; tapping it closes the screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }

    /**
     * Fetches the book's auto-pay status and applies it to the label5 row. A status of 1 means on
     * and any other value means off, after which the list is redrawn. On failure nothing happens
     * and the row keeps its current state.
     */
    public void  modifyBookAutoPayed(final int bookId) {
        if (bookId == -1) {
            return;
        }
        MHRApiClient.getBookAutoPayStatus(bookId, new MHRCallbackListener<ModifyMangaAutoPayedBean>() {
            @Override
            public void onSuccess(ModifyMangaAutoPayedBean bean) {
                // The response can arrive after the list was emptied or was never filled, so an
                // empty list is skipped.
                if (mAdpater == null || StringUtils.isListEmpty(mAdpater.getItems()))
                    return;
                for (TxtReadSettingEntity entity : mAdpater.getItems()) {
                    if(entity.getContentId() == R.string.str_txt_read_setting_label5){
                        // The loop stops at the first label5 row.
                        entity.setSwitch(bean.getStatus()==1);
                        break;
                    }
                }
                mAdpater.notifyDataSetChanged();
            }

            @Override
            public void onCustomException(String code, String msg) {

            }

            @Override
            public void onFailure(HttpException e) {

            }
        });
    }

    /**
     * Static and independent of the adapter: it only sends the new status. Its callbacks are
     * empty, so the switch state already set locally is never rolled back.
     */
    public static void modifyBookAutoPayed(int bookId, int status) {
        MHRApiClient.modifyBookAutoPayed(bookId, status, new MHRCallbackListener<ModifyMangaAutoPayedBean>() {
            @Override
            public void onSuccess(ModifyMangaAutoPayedBean bean) {

            }

            @Override
            public void onCustomException(String code, String msg) {

            }

            @Override
            public void onFailure(HttpException e) {

            }
        });
    }
}
