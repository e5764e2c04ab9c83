/*
 * Binds each reading-setting entry to a list row made of a label header with divider lines, a
 * content text, and either a toggle switch or a "more" arrow. Tapping a switch writes the flipped
 * value into the matching ReadConfig flag, records the click through ClickRecordUtil for most
 * settings, swaps the switch image and stores the new state back in the entity. Tapping a "more"
 * row only forwards the entity's content id to the listener. Which dividers appear depends on the
 * label value and on the row position compared with getCount().
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.entity.ReadSettingEntity;

/**
 * 阅读设置Adapter
 */
public class ReadSettingAdapter extends CommonAdapter<ReadSettingEntity>
{
    /**
     * Optional callback. Every call site checks it for null, so with no listener set the switch
     * settings are still written to ReadConfig and only the notifications are lost.
     */
    private IReadSettingListener	listener;

    public IReadSettingListener getListener()
    {
        return listener;
    }

    public void setListener( IReadSettingListener listener )
    {
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.lv_item_read_setting;
    }

    @Override
    protected void bindData( final ViewHolder holder, final ReadSettingEntity entity, final int position )
    {
        final View root = holder.getItemView();
        final TextView tvLabel = ( TextView ) holder.getViewById( R.id.tv_label );
        final TextView tvContent = ( TextView ) holder.getViewById( R.id.tv_content );
        final ImageView ivMore = ( ImageView ) holder.getViewById( R.id.iv_more );
        final ImageButton ibtnSwitch = ( ImageButton ) holder.getViewById( R.id.ibtn_switch );

        final View lineHead = holder.getViewById( R.id.line_head );
        final View lineAll = holder.getViewById( R.id.line_all );
        final View lineHalf = holder.getViewById( R.id.line_half );
        final View lineEnd = holder.getViewById( R.id.line_end );
        // Rows are recycled, so all four dividers are hidden first and each branch below turns on
        // only the ones it needs.
        lineHead.setVisibility( View.GONE );
        lineAll.setVisibility( View.GONE );
        lineHalf.setVisibility( View.GONE );
        lineEnd.setVisibility( View.GONE );

        // A positive label is used as a string resource id. The head divider is skipped for the
        // first row, so position 0 shows only the full divider.
        if ( entity.getLabel() > 0 )
        {
            if ( position > 0 )
            {
                lineHead.setVisibility( View.VISIBLE );
            }
            lineAll.setVisibility( View.VISIBLE );
            tvLabel.setVisibility( View.VISIBLE );
            // The tag stores the view's original pixel size, saved by the zero-label branch;
            // restoring it undoes a collapse left over from a recycled row.
            Object labelSize = tvLabel.getTag( R.id.tv_label );
            if ( labelSize instanceof Float )
            {
                tvLabel.setTextSize( TypedValue.COMPLEX_UNIT_PX, ( Float ) labelSize );
            }
            tvLabel.setText( entity.getLabel() );
        }
        else if ( entity.getLabel() == 0 )
        {
            if ( position > 0 )
            {
                lineHead.setVisibility( View.VISIBLE );
            }
            lineAll.setVisibility( View.VISIBLE );
            tvLabel.setVisibility( View.VISIBLE );
            // A zero label keeps the header's space and dividers but collapses the text. The
            // original size is saved only once, so a second collapse cannot overwrite it with 0.
            if ( tvLabel.getTag( R.id.tv_label ) == null )
            {
                tvLabel.setTag( R.id.tv_label, tvLabel.getTextSize() );
            }
            // The one-argument setTextSize uses scaled pixels, while the restore above uses raw
            // pixels because getTextSize returns pixels.
            tvLabel.setTextSize( 0 );
            tvLabel.setText( "" );
        }
        else
        {
            // A negative label means no header, and only the half divider is shown.
            tvLabel.setVisibility( View.GONE );
            lineHalf.setVisibility( View.VISIBLE );
        }

        // A content of 0 or less clears the text so a recycled row does not keep the previous
        // row's content.
        if ( entity.getContent() > 0 )
        {
            tvContent.setText( entity.getContent() );
        }
        else
        {
            tvContent.setText( "" );
        }
        SystemModeImageViewConfig.applyDefaultImageAlpha( holder.getContext(), ibtnSwitch );
        // For a switch the row itself gets no click listener, so only the button reacts. A
        // moreType other than 1 or 2 changes neither visibility nor listeners and keeps whatever
        // the recycled views had.
        if ( entity.getMoreType() == 1 )// 开关按钮
        {
            ibtnSwitch.setVisibility( View.VISIBLE );
            if ( entity.isSwitch() )
            {
                ibtnSwitch.setImageResource( R.mipmap.switch_open );
            }
            else
            {
                ibtnSwitch.setImageResource( R.mipmap.switch_close );
            }
            ibtnSwitch.setOnClickListener( createSwitchClickListener( ibtnSwitch, entity, holder.getContext() ) );
            root.setOnClickListener( null );
            ivMore.setVisibility( View.GONE );
        }
        else if ( entity.getMoreType() == 2 )// 更多
        {
            ivMore.setVisibility( View.VISIBLE );
            ibtnSwitch.setVisibility( View.GONE );
            root.setOnClickListener( createResetClickListener( entity ) );
            ibtnSwitch.setOnClickListener( null );
        }
        // Only the last row gets the end divider; with 5 items that is position 4.
        if ( position == getCount() - 1 )
        {// 最后一条
            lineEnd.setVisibility( View.VISIBLE );
        }
    }

    /**
     * 创建开关按钮点击事件
     */
    @NonNull
    private View.OnClickListener createSwitchClickListener( final ImageButton ibtnSwitch,
            final ReadSettingEntity entity, final Context context )
    {
        // The old state is read when the click happens, not when the row is bound, so repeated
        // taps alternate. The local isSwitch keeps the old value through every step, and the
        // entity is updated last.
        return new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                int content = entity.getContent();
                boolean isSwitch = entity.isSwitch();
                // The content string id selects which ReadConfig flag to write. Only night mode
                // notifies the listener, and night mode and remove-animations are not recorded by
                // ClickRecordUtil. An id matching no branch writes nothing, but the image and
                // entity state still flip.
                if ( content == R.string.str_read_setting_night_mode )
                {
                    ReadConfig.setShowNightMode( !isSwitch );
                    if ( listener != null )
                    {
                        listener.onSettingChanged( R.string.str_read_setting_night_mode, !isSwitch );
                    }
                }
                else if ( content == R.string.str_read_setting_status_bar )
                {
                    ReadConfig.setShowStartBar( !isSwitch );
                    ClickRecordUtil.recordStatusBarSetting( context, !isSwitch );
                }
                else if ( content == R.string.str_read_setting_bottom_info )
                {
                    ReadConfig.setShowSection( !isSwitch );
                    ClickRecordUtil.recordBottomInfoSetting( context, !isSwitch );
                }
                else if ( content == R.string.str_read_setting_virtual_keyboard )
                {
                    ReadConfig.setSteepMode( !isSwitch );
                    ClickRecordUtil.recordVirtualKeyboardSetting( context, !isSwitch );
                }
                else if ( content == R.string.str_read_setting_scrawl_function )
                {
                    ReadConfig.setShowScrawl( !isSwitch );
                    ClickRecordUtil.recordScrawlSetting( context, !isSwitch );
                }
                else if ( content == R.string.str_read_setting_section_remind )
                {
                    ReadConfig.setChapterAlert( !isSwitch );
                    ClickRecordUtil.recordSectionRemindSetting( context, !isSwitch );
                }
                else if ( content == R.string.str_read_setting_volume_page )
                {
                    ReadConfig.setVolumePage( !isSwitch );
                    ClickRecordUtil.recordVolumePageSetting( context, !isSwitch );
                }
                else if ( content == R.string.str_read_setting_filter_episode )
                {
                    ReadConfig.setFilterEpisode( !isSwitch );
                    ClickRecordUtil.recordFilterEpisodeSetting( context, !isSwitch );
                }
                else if ( content == R.string.str_read_setting_left_right )
                {
                    ReadConfig.setClipWhite( !isSwitch );
                    ClickRecordUtil.recordLeftRightSetting( context, !isSwitch );
                }
                else if ( content == R.string.str_setting_update_remind )
                {
                    ReadConfig.setUpdateAlert( !isSwitch );
                    ClickRecordUtil.recordUpdateRemindSetting( context, !isSwitch );
                }
                else if ( content == R.string.str_setting_wifi )
                {
                    ReadConfig.setDownloadConfig( !isSwitch );
                    ClickRecordUtil.recordWifiSetting( context, !isSwitch );
                }
                else if ( content == R.string.str_read_setting_time_power )
                {
                    ReadConfig.setShowTimePower( !isSwitch );
                    ClickRecordUtil.recordTimePowerSetting( context, !isSwitch );
                }
                else if ( content == R.string.str_read_setting_remove_animations )
                {
                    ReadConfig.setRemoveAnimations( !isSwitch );
                }
                // The image shows the new state: a switch that was on now shows the closed image.
                if ( isSwitch )
                {
                    ibtnSwitch.setImageResource( R.mipmap.switch_close );
                }
                else
                {
                    ibtnSwitch.setImageResource( R.mipmap.switch_open );
                }
                // Writing the state back to the entity makes later rebinds and the next tap see
                // the new value.
                entity.setIsSwitch( !isSwitch );
            }
        };
    }

    /**
     * 创建item点击事件
     */
    @NonNull
    private View.OnClickListener createResetClickListener( final ReadSettingEntity entity )
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // Both branches pass the entity's content id with false, so the reset-remind row
                // reports the same values that the other branch would.
                int content = entity.getContent();
                if ( content == R.string.str_read_setting_reset_remind )// 重新提示
                {
                    if ( listener != null )
                    {
                        listener.onSettingChanged( R.string.str_read_setting_reset_remind, false );
                    }
                }
                else
                {// 其他
                    if ( listener != null )
                    {
                        listener.onSettingChanged( content, false );
                    }
                }
            }
        };
    }

    /**
     * 阅读设置监听
     */
    public interface IReadSettingListener
    {
        /**
         * 设置改变监听
         * 
         * @param content
         * @param isSwitch
         */
        void onSettingChanged( int content, boolean isSwitch );
    }
}
