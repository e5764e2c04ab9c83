/*
 * Runs the text reader's settings panel: brightness, font size, simplified or complex script, six
 * backgrounds, left or right hand mode and several buttons that only notify the host. initViews
 * binds the layout, tags the six background views 1 to 6, gives each clickable view its own
 * listener from createClickListener and restores saved state from SettingManager. Some clicks
 * change a setting here, store it in SettingManager, redraw the matching view and then notify the
 * optional Callback. Others are only forwarded to it. The hand-mode view's tag records whether the
 * current read model is page turning, and clicks on that view are refused while the tag is false.
 */
package com.soltetia.cartoon.module.txtread.readview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.txtread.manager.SettingManager;
import com.soltetia.cartoon.module.txtread.utils.TxtReadConfigUtil;

public class SettingView extends BaseCustomRlView {

    /**
     * Events sent to the host. onBackgroundChanged receives the 1-based background number taken
     * from the tapped view's tag.
     */
    public interface Callback {
        void onAutoReadClick();

        void onFontSizeMinus();

        void onFontSizePlus();

        void onTypefaceChanged(boolean isComplexStyle);

        void onPageTurningModeClick();

        void onSystemFontClick();

        void onBackgroundChanged(int bgId);

        void onLeftRightModelChanged(boolean isRightModel);

        void onMoreClick();
    }

    /**
     * May be null. Every call site checks it, so the panel still updates its own views and
     * settings without a host.
     */
    private Callback callback;

    private RelativeLayout brightnessProgressLayout;
    private ImageView brightnessMinusIcon;
    private SeekBar brightnessSeekBar;
    private ImageView brightnessPlusIcon;
    private TextView sizeMinusView;
    private TextView sizePlusView;
    private TextView typefaceView;
    /**
     * Six background thumbnails; the view at index i carries tag i + 1.
     */
    private ImageView[] bgImages;
    /**
     * The frames around the thumbnails. Only these get the selected background in updateTxtBg, and
     * index i matches background number i + 1.
     */
    private RelativeLayout[] bgLayouts;
    private ImageView followSystemBrightnessIcon;
    private TextView leftRightModelView;
    private TextView autoReadView;
    private TextView moreView;
    private TextView fontSizeView;

    public SettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.txtview_setting_view;
    }

    /**
     * Each call returns a new listener. All of them branch on the clicked view's id, so any
     * registered view may use one.
     */
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int viewId = v.getId();
                if (viewId == R.id.iv_bg1 || viewId == R.id.iv_bg2 || viewId == R.id.iv_bg3 || viewId == R.id.iv_bg4 || viewId == R.id.iv_bg5 || viewId == R.id.iv_bg6) {
                    if (v.getTag() != null) {
                        // The tag is an Integer from initViews, so toString then valueOf yields
                        // the same number; tapping iv_bg3 gives 3.
                        int id = Integer.valueOf(v.getTag().toString());
                        updateTxtBg(id);
                        if (callback != null) {
                            callback.onBackgroundChanged(id);
                        }
                    }
                } else if (viewId == R.id.tv_size_minus) {
                    if (callback != null) {
                        callback.onFontSizeMinus();
                    }
                } else if (viewId == R.id.tv_size_plus) {
                    if (callback != null) {
                        callback.onFontSizePlus();
                    }
                } else if (viewId == R.id.tv_left_right_model) {
                    // The tag holds whether the current read model allows switching hands
                    if (v.getTag() != null && !StringUtils.parseBoolean(v.getTag())) {
                        ToastUtils.showAppToast("左手模式仅支持左右翻页方式");
                        return;
                    }
                    // The new value is stored before applyLeftRightModel redraws the view and
                    // before the host is told, so both see the same value.
                    boolean isRightModel = SettingManager.isRightModel();
                    SettingManager.setRightModel(!isRightModel);
                    applyLeftRightModel(!isRightModel);
                    if (callback != null) {
                        callback.onLeftRightModelChanged(!isRightModel);
                    }
                } else if (viewId == R.id.tv_auto_read) {
                    if (callback != null) {
                        callback.onAutoReadClick();
                    }
                } else if (viewId == R.id.tv_more) {
                    if (callback != null) {
                        callback.onMoreClick();
                    }
                } else if (viewId == R.id.tv_typeface) {
                    if (typefaceView != null) {
                        // The current script is read from the label text instead of
                        // SettingManager. The label showing the complex-style string switches to
                        // simplified, and any other text switches to complex.
                        if (typefaceView.getText().toString().equals(ManhuarenApplication.getInstance().getString(R.string.str_txt_read_complex_style))) {
                            updateTextStyle(false);
                            SettingManager.setComplexStyle(false);
                            if (callback != null) {
                                callback.onTypefaceChanged(false);
                            }
                        } else {
                            updateTextStyle(true);
                            SettingManager.setComplexStyle(true);
                            if (callback != null) {
                                callback.onTypefaceChanged(true);
                            }
                        }
                    }
                } else if (viewId == R.id.tv_page_turning_mode) {
                    if (callback != null) {
                        callback.onPageTurningModeClick();
                    }
                } else if (viewId == R.id.ll_system_font_root) {
                    if (callback != null) {
                        callback.onSystemFontClick();
                    }
                } else if (viewId == R.id.ll_follow_system_brightness) {
                    // Toggles the follow-system flag. Turning it on reads the device brightness
                    // and applies it; turning it off reapplies the saved custom brightness. The
                    // icon changes in both cases, but brightness is applied only when the context
                    // is a BaseActivity.
                    boolean isFollowSystem = SettingManager.isFollowSystemBrightness();
                    if (!isFollowSystem) {
                        followSystemBrightnessIcon.setImageResource(R.mipmap.icon_txt_follow_system_brightness_selected);
                        if (context instanceof BaseActivity) {
                            // Holds SCREEN_BRIGHTNESS_MODE_MANUAL only until the read succeeds; if
                            // the setting is missing, that constant is passed on as the
                            // brightness.
                            int currentBrightness = android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
                            try {
                                currentBrightness = android.provider.Settings.System.getInt(
                                        context.getContentResolver(),
                                        android.provider.Settings.System.SCREEN_BRIGHTNESS
                                );
                            } catch (android.provider.Settings.SettingNotFoundException e) {
                                e.printStackTrace();
                            }
                            SettingManager.applySystemBrightness((BaseActivity) context, currentBrightness);
                        }
                    } else {
                        followSystemBrightnessIcon.setImageResource(R.mipmap.icon_txt_follow_system_brightness_unselected);
                        if (context instanceof BaseActivity) {
                            int savedBrightness = SettingManager.getCustomBrightness();
                            SettingManager.applyCustomBrightness((BaseActivity) context, savedBrightness);
                        }
                    }
                    // Stores the inverse of the value read at the start of this branch, after the
                    // brightness has been applied.
                    SettingManager.setFollowSystemBrightness(!isFollowSystem);
                }
            }
        };
    }

    /**
     * Expects a 1-based background number such as the tags 1 to 6. It clears every frame, then
     * highlights index backgroundId - 1, so 4 highlights bgLayouts[3]. Values of zero or less, or
     * a missing array, leave the frames untouched.
     */
    private void updateTxtBg(int backgroundId) {
        if (backgroundId > 0 && bgLayouts != null && bgLayouts.length != 0) {
            for (int i = 0; i < bgLayouts.length; i++) {
                bgLayouts[i].setBackgroundResource(0);
            }
            bgLayouts[backgroundId - 1].setBackgroundResource(R.mipmap.icon_txt_read_bg_selected);
        }
    }

    /**
     * A read model of 0 counts as page turning. In that case the hand icon uses the normal image
     * and color_line; otherwise it uses the unselect image and color_front4. The label text
     * depends only on isRightModel. The boolean stored as the tag is what the click handler
     * checks.
     */
    private void applyLeftRightModel(boolean isRightModel) {
        boolean isPageTurn = TxtReadConfigUtil.getReadModel() == 0;
        String text = ManhuarenApplication.getInstance().getString(isRightModel ? R.string.str_txt_read_right_model : R.string.str_txt_read_left_model);
        leftRightModelView.setText(text);

        if (isPageTurn) {
            // setCompoundDrawables uses the drawable's current bounds, so each drawable is sized
            // to its minimum width and height first.
            Drawable drawable = ContextCompat.getDrawable(context, isRightModel ? R.mipmap.icon_txt_read_right_model : R.mipmap.icon_txt_read_left_model);
            int width = drawable.getMinimumWidth();
            int height = drawable.getMinimumHeight();
            drawable.setBounds(0, 0, width, height);
            leftRightModelView.setCompoundDrawables(null, drawable, null, null);
            leftRightModelView.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_line));
        } else {
            Drawable drawable = ContextCompat.getDrawable(context, isRightModel ? R.mipmap.icon_txt_read_right_model_unselect : R.mipmap.icon_txt_read_left_model_unselect);
            int width = drawable.getMinimumWidth();
            int height = drawable.getMinimumHeight();
            drawable.setBounds(0, 0, width, height);
            leftRightModelView.setCompoundDrawables(null, drawable, null, null);
            leftRightModelView.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front4));
        }
        leftRightModelView.setTag(isPageTurn);
    }

    /**
     * Does nothing if typefaceView is not bound yet. Only the label changes here; the caller
     * stores the setting.
     */
    private void updateTextStyle(boolean isComplexStyle) {
        if (typefaceView == null) {
            return;
        }
        String text = isComplexStyle ?
                ManhuarenApplication.getInstance().getString(R.string.str_txt_read_complex_style) :
                ManhuarenApplication.getInstance().getString(R.string.str_txt_read_simplified_style);
        typefaceView.setText(text);
    }

    @Override
    protected void initViews(Context context) {
        brightnessProgressLayout = findViewById(R.id.rl_brightness_progress);
        brightnessMinusIcon = findViewById(R.id.iv_brightness_minus);
        brightnessSeekBar = findViewById(R.id.brightness_seek_bar);
        brightnessPlusIcon = findViewById(R.id.iv_brightness_plus);
        sizeMinusView = findViewById(R.id.tv_size_minus);
        // Both size buttons get the same fill, stroke colour and space_32 dimension from
        // resources.
        DrawViewUilt.setRoundedBackgroundWithStroke(sizeMinusView, context.getResources().getColor(R.color.white),
                context.getResources().getColor(R.color.color_333333), context.getResources().getDimension(R.dimen.space_32));
        sizePlusView = findViewById(R.id.tv_size_plus);
        DrawViewUilt.setRoundedBackgroundWithStroke(sizePlusView,
                context.getResources().getColor(R.color.white),
                context.getResources().getColor(R.color.color_333333), context.getResources().getDimension(R.dimen.space_32));
        typefaceView = findViewById(R.id.tv_typeface);
        TextView pageTurningModeView = findViewById(R.id.tv_page_turning_mode);
        bgImages = new ImageView[6];
        bgImages[0] = findViewById(R.id.iv_bg1);
        bgImages[1] = findViewById(R.id.iv_bg2);
        bgImages[2] = findViewById(R.id.iv_bg3);
        bgImages[3] = findViewById(R.id.iv_bg4);
        bgImages[4] = findViewById(R.id.iv_bg5);
        bgImages[5] = findViewById(R.id.iv_bg6);
        // Tags 1 to 6 are the background numbers that the click handler parses and passes to
        // updateTxtBg and the host.
        bgImages[0].setTag(1);
        bgImages[1].setTag(2);
        bgImages[2].setTag(3);
        bgImages[3].setTag(4);
        bgImages[4].setTag(5);
        bgImages[5].setTag(6);
        // Frames are tagged the same way as the thumbnails, but they get no click listener here.
        bgLayouts = new RelativeLayout[6];
        bgLayouts[0] = findViewById(R.id.rl_bg1_root);
        bgLayouts[1] = findViewById(R.id.rl_bg2_root);
        bgLayouts[2] = findViewById(R.id.rl_bg3_root);
        bgLayouts[3] = findViewById(R.id.rl_bg4_root);
        bgLayouts[4] = findViewById(R.id.rl_bg5_root);
        bgLayouts[5] = findViewById(R.id.rl_bg6_root);
        bgLayouts[0].setTag(1);
        bgLayouts[1].setTag(2);
        bgLayouts[2].setTag(3);
        bgLayouts[3].setTag(4);
        bgLayouts[4].setTag(5);
        bgLayouts[5].setTag(6);
        leftRightModelView = findViewById(R.id.tv_left_right_model);
        autoReadView = findViewById(R.id.tv_auto_read);
        moreView = findViewById(R.id.tv_more);

        // Restores the script label from the stored setting before any click can read it back.
        boolean isComplexStyle = SettingManager.isComplexStyle();
        updateTextStyle(isComplexStyle);

        // Every view gets its own listener instance, but all of them share the single id-based
        // dispatch.
        autoReadView.setOnClickListener(createClickListener());
        bgImages[0].setOnClickListener(createClickListener());
        bgImages[1].setOnClickListener(createClickListener());
        bgImages[2].setOnClickListener(createClickListener());
        bgImages[3].setOnClickListener(createClickListener());
        bgImages[4].setOnClickListener(createClickListener());
        bgImages[5].setOnClickListener(createClickListener());
        sizeMinusView.setOnClickListener(createClickListener());
        sizePlusView.setOnClickListener(createClickListener());
        leftRightModelView.setOnClickListener(createClickListener());
        moreView.setOnClickListener(createClickListener());
        typefaceView.setOnClickListener(createClickListener());
        pageTurningModeView.setOnClickListener(createClickListener());
        ((LinearLayout) findViewById(R.id.ll_system_font_root)).setOnClickListener(createClickListener());
        ((LinearLayout) findViewById(R.id.ll_follow_system_brightness)).setOnClickListener(createClickListener());
        followSystemBrightnessIcon = findViewById(R.id.iv_follow_system_brightness);
        fontSizeView = findViewById(R.id.tv_font_size);
        // Converts the stored font size into the value shown to the user
        fontSizeView.setText("" + ((SettingManager.getFontSize() - 33) / 5 * 2 + 12));

        // A progress change made by the user applies it as custom brightness and clears the
        // follow-system flag. Changes made from code do not take this path.
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                if (context instanceof BaseActivity) {
                    // seekBar.getProgress() here equals the progress argument, so the new value is
                    // applied as it changes.
                    SettingManager.applyCustomBrightness((BaseActivity) context, seekBar.getProgress());
                }
                followSystemBrightnessIcon.setImageResource(R.mipmap.icon_txt_follow_system_brightness_unselected);
                SettingManager.setFollowSystemBrightness(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The seek-bar listener is registered above, so setProgress here runs it with fromUser
        // false and the follow-system flag is not cleared at start-up.
        applyLeftRightModel(SettingManager.isRightModel());
        brightnessSeekBar.setProgress(SettingManager.getCustomBrightness());
        // Highlights the stored background; a stored value of zero or less leaves every frame
        // unselected.
        updateTxtBg(SettingManager.getReadBackground());
    }

    @Override
    public boolean shouldRefresh() {
        return false;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return null;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Applies the given brightness only while the follow-system flag is stored as true and
     * initViews has run; otherwise the call is ignored.
     */
    public void setCurrentScreenBrightness(int brightness) {
        if (followSystemBrightnessIcon != null && SettingManager.isFollowSystemBrightness()) {
            followSystemBrightnessIcon.setImageResource(R.mipmap.icon_txt_follow_system_brightness_selected);
            if (context instanceof BaseActivity) {
                SettingManager.applySystemBrightness((BaseActivity) context, brightness);
            }
        }
    }

    /**
     * Shows the value exactly as given, without the conversion used in initViews, so callers must
     * pass the size already in display form.
     */
    public void setFontSize(int size) {
        if (fontSizeView != null) {
            fontSizeView.setText("" + size);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            applyLeftRightModel(SettingManager.isRightModel());
        }
    }
}
