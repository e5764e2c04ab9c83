/*
 * Drives the reader's two right-side buttons: one switches the screen orientation and one switches
 * the reading mode. It holds the current orientation and the current and last mode numbers, and it
 * keeps the per-orientation mode values (1 or 2) in ReadConfig. toggleReadDirection only rewrites
 * ReadConfig, so callers must then call refreshButtons to repaint the icons and labels and, if
 * asked, report the mode to the listener. Button clicks go to the RightOnClickListener. The screen
 * switch is also throttled by TouchUtil and logged to analytics. setListener refreshes at once, so
 * the listener learns the current mode as soon as it is attached.
 */
package com.soltetia.cartoon.common.view.read;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.TouchUtil;

public class ReadRightModule implements View.OnClickListener{

    private Context context;
    private boolean isHorizontal;

    private View view;
    private Button screenButton;
    private Button modeButton;
    private int lastMode = 0; //上一次阅读模式
    private int curReadMode = 0;  //当前阅读模式
    private RightOnClickListener rightLister;
    /**
     * Set by a portrait toggle. The next refreshButtons pass with curReadMode 1 shows a toast
     * instead of calling onReadModeChanged, then clears it.
     */
    private boolean isToast;
    /**
     * Set by updateModeButton(true). The next portrait toggle then forces vertical mode 2 without
     * recording a click, and clears it.
     */
    private boolean is_subplan;

    /**
     * The passed view must contain btn_screen and btn_read_mode. This object becomes the click
     * listener of both buttons, and isH is the starting orientation.
     */
    public ReadRightModule(Context context, boolean isH,View view) {
        this.context = context;
        this.isHorizontal = isH;
        this.view = view;
        screenButton = view.findViewById(R.id.btn_screen);
        modeButton = view.findViewById(R.id.btn_read_mode);
        screenButton.setOnClickListener(this);
        modeButton.setOnClickListener(this);
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to its
     * minimum size. The icon goes in the top slot, above the text.
     */
    private void setButtonIcon(Button button, int id) {
        Drawable drawable = context.getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        button.setCompoundDrawables(null, drawable, null, null);
    }

    public interface RightOnClickListener {
        //当前阅读方向（横竖屏和阅读模式（左右双页、上下滚动）
        void onReadModeChanged(boolean isH,int readMode);
        void onReadModeButtonClick();
        /**
         * Receives the orientation as it is before the switch. It is called before the analytics
         * calls in onClick.
         */
        void onBeforeScreenSwitch(boolean isH);
    }

    /**
     * Repaints with listener notification on, so a change of orientation also reports the mode
     * that applies to the new orientation.
     */
    public void setHorizontalAndRefresh(boolean isH) {
        setHorizontal(isH);
        refreshButtons(true);
    }

    /**
     * Flips the stored mode of the current orientation between 1 and 2. For example, stored 2
     * becomes 1 and any other value becomes 2. Nothing is repainted or reported here.
     */
    public void toggleReadDirection() {
        if(!isHorizontal){
            isToast = true;
            // After the mode button was shown as left-right by updateModeButton, the toggle goes
            // straight to mode 2 whatever is stored.
            if(is_subplan){
                    ReadConfig.setVerticalReadMode(2);
                    is_subplan = false;
            } else {
                if (ReadConfig.getVerticalReadMode() == 2) {
                    ReadConfig.setVerticalReadMode(1);
                    ClickRecordUtil.recordModeOneClick(context,"竖屏");
                } else {
                    ReadConfig.setVerticalReadMode(2);
                    ClickRecordUtil.recordVerticalModeTwoClick(context);
                }
            }
        }else {
            if (ReadConfig.getHorizontalReadMode() == 2) {
                ReadConfig.setHorizontalReadMode(1);
                ClickRecordUtil.recordModeOneClick(context,"横屏");
            } else {
                ReadConfig.setHorizontalReadMode(2);
                ClickRecordUtil.recordHorizontalModeTwoClick(context,"横屏");
            }
        }
    }

    public int getLastMode(){
        return lastMode;
    }

    public int getReadMode(){
        return curReadMode;
    }
    public RightOnClickListener getListener(){
       return rightLister;
    }
    /**
     * isMoudleListener decides whether onReadModeChanged fires. Icons and text are always updated.
     * In portrait, curReadMode 1 takes priority and greys the mode button; otherwise the stored
     * vertical mode decides.
     */
    public void refreshButtons(boolean isMoudleListener) {
        if(!isHorizontal){//竖屏
            screenButton.setText(R.string.str_h_screen);
            setButtonIcon(screenButton,R.mipmap.read_h_screen);
            if (curReadMode == 1) {
                setButtonIcon(modeButton,R.mipmap.read_left_right_gray);
                modeButton.setTextColor(context.getResources().getColorStateList(R.color.color_3));
                modeButton.setText(R.string.str_read_left_right);
                // A pending toast takes the place of the listener call for this pass, and the flag
                // is cleared, so the next pass notifies again.
                if (isToast) {
                    ToastUtils.showResourceToast(R.string.str_read_vertical_manga);
                    isToast = false;
                } else {
                    if(isMoudleListener ){
                        if(rightLister!=null){
                            rightLister.onReadModeChanged(isHorizontal,1);
                        }
                    }
                }
            } else {
                modeButton.setTextColor(Color.WHITE);
                // Only 2 means top-bottom. Any other stored value, 0 included, is shown and
                // reported as mode 1.
                if (ReadConfig.getVerticalReadMode() == 2) {
                    setButtonIcon(modeButton,R.mipmap.read_top_bottom);
                    modeButton.setText(R.string.str_read_vertical);
                    if(isMoudleListener ){
                        if(rightLister!=null){
                            rightLister.onReadModeChanged(isHorizontal,2);
                        }
                    }
                } else {
                    setButtonIcon(modeButton,R.mipmap.read_left_right);
                    modeButton.setText(R.string.str_read_left_right);
                    if(isMoudleListener ){
                        if(rightLister!=null){
                            rightLister.onReadModeChanged(isHorizontal,1);
                        }
                    }
                }
            }
        }else {//横屏
            screenButton.setText(R.string.str_v_screen);
            setButtonIcon(screenButton,R.mipmap.read_v_screen);
            modeButton.setTextColor(Color.WHITE);
            // In landscape, curReadMode is ignored. Stored 2 shows the vertical layout and
            // anything else shows the slice layout, both reported through the listener.
            if(ReadConfig.getHorizontalReadMode() == 2){
                setButtonIcon(modeButton, R.mipmap.read_top_bottom);
                modeButton.setText(R.string.str_read_vertical);
                if(isMoudleListener ){
                    if(rightLister!=null){
                        rightLister.onReadModeChanged(isHorizontal,2);
                    }
                }
            }else {
                setButtonIcon(modeButton, R.mipmap.read_subplan);
                modeButton.setText(R.string.str_read_subplan);
                if(isMoudleListener) {
                    if (rightLister != null) {
                        rightLister.onReadModeChanged(isHorizontal, 1);
                    }
                }
            }
        }
    }

    /**
     * Repaints only the portrait mode button. It leaves ReadConfig and the listener alone, but it
     * remembers isSubplan for the next toggle. It does nothing in landscape.
     */
    public void updateModeButton(boolean isSubplan){
        if (isHorizontal) return;
        if (curReadMode == 1) {
            setButtonIcon(modeButton, R.mipmap.read_left_right_gray);
            modeButton.setTextColor(context.getResources().getColorStateList(R.color.color_3));
            modeButton.setText(R.string.str_read_left_right);
        } else {
            if(isSubplan){
                is_subplan = true;
                setButtonIcon(modeButton, R.mipmap.read_left_right);
                modeButton.setTextColor(Color.WHITE);
                modeButton.setText(R.string.str_read_left_right);
            }else {
                is_subplan = false;
                setButtonIcon(modeButton, R.mipmap.read_top_bottom);
                modeButton.setTextColor(Color.WHITE);
                modeButton.setText(R.string.str_read_vertical);
            }
        }
    }

    public boolean isHorizontal(){
        return isHorizontal;
    }

    public void setLastMode(int mode){
        lastMode = mode;
    }

    public void setHorizontal(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    public void setReadMode(int readMode){
        this.curReadMode  = readMode;
    }

    /**
     * The refresh right after assignment sends the new listener the mode currently in force.
     */
    public void setListener(RightOnClickListener listener){
        this.rightLister = listener;
        refreshButtons(true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The module does not change isHorizontal here. The listener does the switch, and the new
        // orientation comes back through setHorizontal or setHorizontalAndRefresh.
        if(R.id.btn_screen == id ) {//横竖切换
                if(TouchUtil.isClickAllowed()){
                    if(rightLister != null ){
                        rightLister.onBeforeScreenSwitch(isHorizontal);
                    }
                    if(isHorizontal){
                        // Code 1 is reported when leaving landscape for portrait, and 0 when
                        // leaving portrait.
                        DplusAdCountUtil.reportOrientationChange(view.getContext(),1);
                        ClickRecordUtil.recordToVerticalClick(view.getContext());
                    }else {
                        DplusAdCountUtil.reportOrientationChange(view.getContext(),0);
                        ClickRecordUtil.recordToHorizontalClick(view.getContext());
                    }
                }else {
                    // A click rejected by TouchUtil is logged and answered with a toast, and the
                    // listener is not called.
                    Logger.info("重复点击横竖屏切换");
                    ToastUtils.showDefaultToast(ManhuarenApplication.getInstance(),context.getResources().getString(R.string.str_no_executable));
                }
        }else if(R.id.btn_read_mode == id) {
            // This button changes nothing itself; the listener decides what the mode click does.
            if(rightLister != null ){
                rightLister.onReadModeButtonClick();
            }
        }
    }
}
