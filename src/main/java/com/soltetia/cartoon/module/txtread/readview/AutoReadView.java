/*
 * Control panel for automatic reading that inflates txtview_auto_read_read and wires up a back
 * button and a speed seek bar. Both are reported through the Callback passed to setCallback. Each
 * speed change is stored with SettingManager.saveAutoSpeed before the callback hears of it, and
 * initViews restores the stored speed as its last step.
 */
package com.soltetia.cartoon.module.txtread.readview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.module.txtread.manager.SettingManager;

public class AutoReadView extends BaseCustomRlView {
    private TextView backView;
    private SeekBar speedSeekBar;
    private Callback callback;


    public AutoReadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoReadView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.txtview_auto_read_read;
    }

    @Override
    protected void initViews(Context context) {
        backView = findViewById(R.id.tv_back_auto_read);
        backView.setOnClickListener(handleBackOnClickListener());
        speedSeekBar=findViewById(R.id.speed_seek_bar);
        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires for user drags and for programmatic setProgress alike, because
                // fromUser is not checked, so the stored speed always follows the bar.
                SettingManager.saveAutoSpeed(seekBar.getProgress());
                if(callback!=null){
                    callback.onSpeedChanged(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Runs after the listener is attached. A stored speed that differs from the bar's current
        // progress therefore passes through onProgressChanged, which saves it again and notifies
        // callback if one is already set.
        speedSeekBar.setProgress(SettingManager.getAutoSpeed());
    }

    private OnClickListener handleBackOnClickListener(){
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch only matches the back view, the one view given this listener.
                switch (v.getId()){
                    case R.id.tv_back_auto_read:
                        if(callback!=null){
                            callback.onBackClick();
                        }
                        break;
                }
            }
        };
    }

    /**
     * Both events are null-checked, so until a Callback is set, speed changes are only saved and
     * back clicks do nothing.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
    public interface Callback{
        void onBackClick();
        void onSpeedChanged(int speed);
    }

    @Override
    public BaseDescriptor getDescriptor() {
        // No descriptor is held: this always returns null and setDescriptor ignores its argument.
        return null;
    }

    @Override
    public boolean shouldRefresh() {
        return false;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {

    }

    public void setCurSelectModel(int readmodelposition) {

    }
}
