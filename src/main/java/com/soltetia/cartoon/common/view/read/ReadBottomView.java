/*
 * The reader's bottom control bar, built in code from inflated rows. A chapter progress row, an
 * auto-read speed row and a brightness row share the top, and only one of them is shown at a time.
 * A row of mode buttons sits below them. Button taps become ReadBottomMode values sent to
 * IReadBottomListener, while seek bar moves report through IAutomaticReadListener and
 * IReadProgressListener. The chapter seek bar keeps its page offset in its tags, so setProgress or
 * updateProgress must run before getProgress and the range getters return anything but -1.
 * setFullScreenLayout can move the three top rows into the button row.
 */
package com.soltetia.cartoon.common.view.read;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseCustomLlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.impl.IAutomaticReadListener;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.AppUtilsKt;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.ReadMangaEntity;

import java.util.ArrayList;
import java.util.List;

public class ReadBottomView extends BaseCustomLlView{
    private LinearLayout bottomLayout;
    private View sectionProgressView;
    private SeekBar sectionSeekBar;
    private TextView progressText;
    private ImageView leftSectionView;
    private ImageView rightSectionView;
    private View automaticView;
    private SeekBar automaticSeekBar;
    private View brightnessView;
    private Button downloadButton;
    private Button sectionButton;
    private Button commentButton;
    private Button automaticButton;
    private Button setupButton;
    private Button brightnessButton;
    private IReadBottomListener bottomListener;
    private IAutomaticReadListener automaticListener;
    private IReadProgressListener progressListener;
    /**
     * Page count of the current chapter without ad slots, set by setProgress and used as the
     * denominator of the "n/total" label.
     */
    private int totalPages;
    /**
     * Current page as reported by the last updateProgress: the app's current read for local loads,
     * the server's otherwise.
     */
    private int slicePage = 0;
    /**
     * Ad slots placed before the current page, taken from the last setProgress and subtracted by
     * getRealProgress.
     */
    private int adCountAdded = 0;
    private boolean localLoad;
    /**
     * Private copy of the whole page list, indexed during drags by tag offset plus seek position
     * to find each page's ad count.
     */
    private final List<ReadMangaEntity> mangaList = new ArrayList<>();

    /**
     * Values passed to IReadBottomListener; GESTURE is bound to no button here, but
     * toggleGestureMode acts on it.
     */
    public enum ReadBottomMode {
        DOWNLOAD, //下载
        SECTION, //选章
        COMMENT, //评论
        AUTOMATIC, //自动漫画
        GESTURE, //手势
        SETUP, //设置
        LEFT_SECTION, //上一章
        RIGHT_SECTION, //下一章
        BRIGHTNESS //亮度调整
    }

    @Override
    protected int getLayoutId() {
        // No single layout: the rows are inflated and added one by one in initViews.
        return -1;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        // Holds no descriptor; setDescriptor ignores its argument.
        return null;
    }

    @Override
    public void setDescriptor(BaseDescriptor desc) {

    }

    @Override
    public boolean shouldRefresh() {
        return false;
    }

    public interface IReadBottomListener {
        void onModeSelected(ReadBottomMode mode);
    }

    public interface IReadProgressListener {
        void onProgressChanged(int seeReadLen, int progress);
    }

    public ReadBottomView(Context context) {
        super(context);
    }

    public ReadBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Flips the stored read mode between 1 and 2; any other stored value becomes 1, and modes
     * other than GESTURE are ignored.
     */
    public void toggleGestureMode(ReadBottomMode mode) {
        if (mode == ReadBottomMode.GESTURE) {
            if (1 == ReadConfig.getReadMode()) {
                ReadConfig.setReadMode(2);
            } else {
                ReadConfig.setReadMode(1);
            }
        }
    }

    /**
     * Local loads go through setProgress, which also sets the label, ad offset and range; server
     * loads only set the offset and range, so the label keeps its old text.
     */
    public void updateProgress(boolean isLocalLoad, ReadMangaEntity mangaEntity, int loadType, int adCount) {
        if (mangaEntity == null) {
            return;
        }

        if (isLocalLoad) {
            setProgress(mangaEntity);
            slicePage = mangaEntity.getAppCurRead();
        } else {
            // The untagged tag holds this chapter's first page offset; clearing the original tag
            // stops getProgress from using a value left by an earlier local load.
            sectionSeekBar.setTag(mangaEntity.getSeeReadLen());
            sectionSeekBar.setTag(R.id.tag_read_original, null);
            slicePage = mangaEntity.getServerCurRead();
            // A server chapter of 20 pages gives a seek range of 0..19 with no ad slots.
            sectionSeekBar.setMax(mangaEntity.getServerReadCount() - 1);
            sectionSeekBar.setProgress(mangaEntity.getServerCurRead());
        }
    }

    /**
     * Only left, right and bottom are applied; the top padding is always 0. The null check covers
     * calls made before initViews.
     */
    public void setContainerPadding(int left, int right, int bottom) {
        if (bottomLayout != null) {
            bottomLayout.setPadding(left, 0, right, bottom);
        }
    }

    /**
     * Order matters: the speed and brightness rows must exist before their init methods,
     * setAutomaticState needs all three rows and the automatic button, and bindListeners must come
     * last because it walks the children added here. Afterwards there are four children, which
     * setFullScreenLayout counts.
     */
    @Override
    @SuppressLint("InflateParams")
    protected void initViews(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);

        // 第一行
        sectionProgressView = inflater.inflate(R.layout.view_read_section_progress, null);
        sectionSeekBar = sectionProgressView.findViewById(R.id.sb_progress);
        progressText = sectionProgressView.findViewById(R.id.tv_progress);
        leftSectionView = sectionProgressView.findViewById(R.id.iv_read_section_left);
        rightSectionView = sectionProgressView.findViewById(R.id.iv_read_section_right);
        addView(sectionProgressView);

        automaticView = inflater.inflate(R.layout.view_read_bottom_automatic, null);
        automaticView.setVisibility(View.GONE);
        initAutomaticView();
        addView(automaticView);

        brightnessView = inflater.inflate(R.layout.view_brightness, null);
        brightnessView.setVisibility(View.GONE);
        initBrightnessView();
        addView(brightnessView);

        // 第二行
        bottomLayout = (LinearLayout) inflater.inflate(R.layout.view_read_bottom, null);
        downloadButton = bottomLayout.findViewById(R.id.btn_b_download);
        sectionButton = bottomLayout.findViewById(R.id.btn_b_section);
        commentButton = bottomLayout.findViewById(R.id.btn_b_comment);
        automaticButton = bottomLayout.findViewById(R.id.btn_b_automatic);
        setupButton = bottomLayout.findViewById(R.id.btn_b_setup);
        brightnessButton = bottomLayout.findViewById(R.id.btn_b_brightness);
        addView(bottomLayout);

        // Starts with the progress row shown, the other two hidden and the automatic button
        // showing its start label.
        setAutomaticState(false);

        bindListeners();
    }

    /**
     * The seek bar is 0-based and the stored speed 1-based: progress 0 means speed 1.
     */
    public int getAutomatic() {
        return automaticSeekBar.getProgress() + 1;
    }

    /**
     * Absolute page index: the tag offset plus the seek position, with a positive original offset
     * taking precedence. Tag 40 and progress 5 give 45; with an original tag of 38 they give 43.
     * Returns -1 before any offset is set.
     */
    public int getProgress() {
        if (null != sectionSeekBar && null != sectionSeekBar.getTag()) {
            int seeReadLen = StringUtils.parseIntSafe(sectionSeekBar.getTag());
            if (sectionSeekBar.getTag(R.id.tag_read_original) != null) {
                int seeOriginalLen = StringUtils.parseIntSafe(sectionSeekBar.getTag(R.id.tag_read_original));
                if (seeOriginalLen > 0) {
                    seeReadLen = seeOriginalLen;
                }
            }
            return seeReadLen + sectionSeekBar.getProgress();
        } else {
            return -1;
        }
    }

    /**
     * Removes the ad slots counted before the current page: 45 with 2 ad slots gives 43.
     */
    public int getRealProgress() {
        return getProgress() - adCountAdded;
    }

    public String getSectionProgress() {
        if (progressText == null) {
            return "";
        }
        return progressText.getText().toString();
    }

    /**
     * Seek range end, or -1 before any offset is set.
     */
    public int getShowMax() {
        if (null != sectionSeekBar && null != sectionSeekBar.getTag()) {
            return sectionSeekBar.getMax();
        } else {
            return -1;
        }
    }

    /**
     * Absolute index of the last seek position, offset plus max; unlike getProgress it ignores the
     * original offset tag.
     */
    public int getShowMaxProgress() {
        if (null != sectionSeekBar && null != sectionSeekBar.getTag()) {
            int seeReadLen = StringUtils.parseIntSafe(sectionSeekBar.getTag());
            return seeReadLen + sectionSeekBar.getMax();
        } else {
            return -1;
        }
    }

    public int getShowProgress() {
        if (null != sectionSeekBar && null != sectionSeekBar.getTag()) {
            return sectionSeekBar.getProgress();
        } else {
            return -1;
        }
    }

    public int getSlicePage() {
        return slicePage;
    }

    /**
     * Running shows only the speed row and puts the stop label on the button. Both states use the
     * same icon; only the text changes.
     */
    public void setAutomaticState(boolean running) {
        if (running) {
            sectionProgressView.setVisibility(View.GONE);
            brightnessView.setVisibility(View.GONE);
            automaticView.setVisibility(View.VISIBLE);
            setButtonIconAndText(automaticButton, R.mipmap.read_automatic_start, R.string.str_b_automatic_stop);
        } else {
            sectionProgressView.setVisibility(View.VISIBLE);
            automaticView.setVisibility(View.GONE);
            brightnessView.setVisibility(View.GONE);
            setButtonIconAndText(automaticButton, R.mipmap.read_automatic_start, R.string.str_b_automatic_start);
        }
    }

    /**
     * Shows only the brightness row; setAutomaticState is what brings the progress row back.
     */
    public void showBrightnessPanel() {
        sectionProgressView.setVisibility(View.GONE);
        automaticView.setVisibility(View.GONE);
        brightnessView.setVisibility(View.VISIBLE);
    }

    /**
     * Only readMode decides the result. Mode 2 hides the automatic button and closes the speed
     * row; any other mode shows the button.
     */
    public void updateAutomaticButton(boolean isAutoRead, int readMode) {
        if (isAutoRead) {
            if (readMode == 2) {
                automaticButton.setVisibility(View.GONE);
                setAutomaticState(false);
            } else {
                automaticButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (readMode == 2) {
                automaticButton.setVisibility(View.GONE);
                setAutomaticState(false);
            } else {
                automaticButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The child count serves as the layout state. Four children means the rows are still here; one
     * means they were moved into the button row. A repeated call with the same value does nothing.
     */
    public void setFullScreenLayout(boolean screenLayoutIsFull) {
        if (screenLayoutIsFull) {
            if (getChildCount() > 1) {
                // A view can have only one parent, so each row is removed before it is added
                // elsewhere.
                removeView(sectionProgressView);
                removeView(automaticView);
                removeView(brightnessView);
                // The width is the longer screen side scaled by 564/1334, rounded down: 1334 gives
                // 564 and 2400 gives 1014.
                int width = Math.max(ManhuarenApplication.getScreenWidth(), ManhuarenApplication.getScreenHeight()) * 564/1334;
                LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;

                sectionProgressView.setLayoutParams(params);
                // Each row is inserted at index 0, so the button row ends up with brightness,
                // speed and progress ahead of its buttons.
                bottomLayout.addView(sectionProgressView, 0);
                automaticView.setLayoutParams(params);
                bottomLayout.addView(automaticView, 0);
                brightnessView.setLayoutParams(params);
                bottomLayout.addView(brightnessView, 0);
            }
        } else {
            // Rows are put back at index 0 in turn, giving the order brightness, speed, progress,
            // then the button row.
            if (getChildCount() < 2) {
                bottomLayout.removeView(sectionProgressView);
                bottomLayout.removeView(automaticView);
                bottomLayout.removeView(brightnessView);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;

                sectionProgressView.setLayoutParams(params);
                automaticView.setLayoutParams(params);
                brightnessView.setLayoutParams(params);
                addView(sectionProgressView, 0);
                addView(automaticView, 0);
                addView(brightnessView, 0);
            }
        }
    }

    public void setAutomaticReadListener(IAutomaticReadListener listener) {
        automaticListener = listener;
    }

    /**
     * Range and position include ad slots, but the label does not. With 20 pages and 2 ads the
     * range is 0..21; page 5 with 1 ad before it sits at position 5 and reads "5/20".
     */
    public void setProgress(ReadMangaEntity entity) {
        if (entity == null) {
            return;
        }
        // The original offset is stored first, so getProgress can prefer it over the plain offset
        // set next.
        sectionSeekBar.setTag(R.id.tag_read_original, entity.getSeeOriginalReadLen());
        sectionSeekBar.setTag(entity.getSeeReadLen());
        int adCount = entity.getInterPageAdCount();
        sectionSeekBar.setMax(entity.getAppReadCount() - 1 + adCount);
        adCountAdded = entity.getAdCountAdded();
        int progress = entity.getAppCurRead() - 1 + adCountAdded;
        Logger.warn("setProgress, curRead: " + entity.getAppCurRead()
                + ", adCountAdded: " + adCountAdded
                + ", progress: " + progress
                + ", adCount: " + adCount);
        sectionSeekBar.setProgress(progress);
        totalPages = entity.getAppReadCount();
        String progressTextValue = entity.getAppCurRead() + "/" + totalPages;
        Logger.info("setProgress, progressText: " + progressTextValue);
        progressText.setText(progressTextValue);
        // Load types 3 and 4 count as local; updateProgress's server branch leaves this flag
        // unchanged.
        localLoad = entity.getLoadType() == 3 || entity.getLoadType() == 4;
    }

    public void setReadBottomListener(IReadBottomListener listener) {
        bottomListener = listener;
    }

    public void setReadProgressListener(IReadProgressListener listener) {
        progressListener = listener;
    }

    /**
     * Null check for calls made before initViews.
     */
    public void setSecondaryProgress(int secondaryProgress) {
        if (sectionSeekBar != null) {
            sectionSeekBar.setSecondaryProgress(secondaryProgress);
        }
    }

    /**
     * Copies the entries so later changes to the caller's list are not seen; null keeps the
     * previous list.
     */
    public void setTotalMangaList(List<ReadMangaEntity> totalMangaList) {
        if (null != totalMangaList) {
            Logger.warn("setTotalMangaList, list: " + totalMangaList.size());
            mangaList.clear();
            mangaList.addAll(totalMangaList);
        }
    }

    public void reset() {

    }

    /**
     * The seek bar is positioned before bindListeners adds its change listener, so setting it here
     * neither saves the speed nor notifies anyone. Both step buttons share one listener that tells
     * them apart by view id.
     */
    private void initAutomaticView() {
        TextView addBtn = automaticView.findViewById(R.id.tv_automatic_add_btn);
        TextView minusBtn = automaticView.findViewById(R.id.tv_automatic_minus_btn);

        automaticSeekBar = automaticView.findViewById(R.id.sb_automatic_progress);
        automaticSeekBar.setProgress(ReadConfig.getReadAutoTime() - 1);

        addBtn.setOnClickListener(getOnClickListener());
        minusBtn.setOnClickListener(getOnClickListener());
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setButtonIconAndText(Button btn, int resId, int strId){
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's own
        // minimum size. A strId of -1 keeps the current text.
        Drawable iconDrawable = context.getResources().getDrawable(resId);
        iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
        btn.setCompoundDrawables(null, iconDrawable, null, null);
        if (-1 != strId) {
            btn.setText(strId);
        }
    }

    /**
     * The checkbox is ticked before its listener is attached, so the initial state does not run
     * onFollowSystemChanged.
     */
    private void initBrightnessView() {
        SeekBar brightnessSeekBar = brightnessView.findViewById(R.id.sb_brightness_progress);
        brightnessSeekBar.setMax(100);

        int recentProgress = ReadConfig.getBrightnessSetting();
        Logger.info("recentProgress: " + recentProgress);
        boolean followSystem = ReadConfig.getBrightnessFollowSystem();
        SeekBar progressBar = brightnessSeekBar;
        CheckBox checkboxFollowSystem = brightnessView.findViewById(R.id.cb_follow_system);
        checkboxFollowSystem.setChecked(followSystem);
        checkboxFollowSystem.setOnCheckedChangeListener((compoundButton, b) -> onFollowSystemChanged(progressBar, compoundButton, b));
        // A stored value of 0 or more is shown and applied, unless follow-system is on, in which
        // case the window goes back to system brightness. A negative value falls back to showing
        // the system level.
        if (recentProgress >= 0) {
            brightnessSeekBar.setProgress(recentProgress);
            if (followSystem) {
                AppUtilsKt.resetWindowBrightness((BaseActivity) context);
            } else {
                ReadUtil.setBrightness((BaseActivity) context, recentProgress);
            }
        } else {
            float systemBrightnessRatio = AppUtilsKt.getSystemBrightnessFloat(context);
            // A system ratio of 0.42 shows as 42; a ratio of -1 would give -100, so it is replaced
            // with 50 below.
            int progress = (int) (systemBrightnessRatio * 100);
            Logger.warn("systemBrightnessRatio: " + systemBrightnessRatio + ", progress: " + progress);
            if (systemBrightnessRatio == -1) {
                progress = 50;
            }
            // Values outside 0..100 leave the bar where it is.
            if (progress >= 0 && progress <= 100) {
                brightnessSeekBar.setProgress(progress);
            }
        }

        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger.debug("onProgressChanged, progress: " + progress);
                // Only user drags change the brightness, so the setProgress calls above do not.
                // Unticking the box runs onFollowSystemChanged, which stores the change.
                if (fromUser) {
                    checkboxFollowSystem.setChecked(false);
                    ReadUtil.setBrightness((BaseActivity) context, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Stores the choice. Ticking hands the brightness back to the system; unticking applies the
     * bar's current value again.
     */
    private void onFollowSystemChanged(SeekBar progressBar, CompoundButton buttonView, boolean isChecked) {
        ReadConfig.setBrightnessFollowSystem(isChecked);
        if (isChecked) {
            AppUtilsKt.resetWindowBrightness((BaseActivity) context);
        } else {
            ReadUtil.setBrightness((BaseActivity) context, progressBar.getProgress());
        }
    }

    /**
     * Must run after every row is added. Each top-level row gets a listener that returns true, so
     * touches its inner views leave unhandled are consumed there and go no further.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        View.OnTouchListener overTouchListener = (View v, MotionEvent event) -> true;
        for (int i = 0; i < getChildCount(); i ++) {
            getChildAt(i).setOnTouchListener(overTouchListener);
        }

        // While the bar is being dragged, changes are not saved; the final value is saved and sent
        // once on release. Step-button changes go through at once: progress 4 saves and sends
        // speed 5.
        automaticSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private boolean isDragging = false;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!isDragging) {
                    int time = progress + 1;
                    ReadConfig.setReadAutoTime(time);
                    if (null != automaticListener) {
                        automaticListener.onAutomaticRead(time);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isDragging = false;
                ReadConfig.setReadAutoTime(seekBar.getProgress() + 1);
                if (null != automaticListener) {
                    automaticListener.onAutomaticRead(seekBar.getProgress() + 1);
                }
            }
        });

        sectionSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    String progressTextValue;
                    // Tag offset plus seek position indexes mangaList. The label removes that
                    // page's preceding ads: position 6 with 2 ads reads "5/20", while a position
                    // below the ad count reads position+1.
                    int realProgress = StringUtils.parseIntSafe(seekBar.getTag()) + progress;
                    if (realProgress >= 0 && realProgress < mangaList.size()) {
                        ReadMangaEntity entity = mangaList.get(realProgress);
                        progressTextValue = (progress >= entity.getAdCountAdded() ? progress - entity.getAdCountAdded() + 1 : progress + 1) + "/" + totalPages;
                        Logger.debug("onProgressChanged, curRead: " + entity.getAppCurRead() + ", realProgress: " + realProgress + ", progress: " + progress + ", adCountAdded: " + entity.getAdCountAdded()+ ", progressText: " + progressTextValue);
                    } else {
                        progressTextValue = progress + 1 + "/" + totalPages;
                        Logger.error("onProgressChanged, progressText: " + progressTextValue);
                    }
                    progressText.setText(progressTextValue);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Sends the raw offset and seek position on release, ads included, and only once an
            // offset is set; acting on them is left to the listener.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null != progressListener && null != seekBar.getTag()) {
                    Logger.warn("onStopTrackingTouch, seeReadLen: " + seekBar.getTag() + ", progress: " + seekBar.getProgress());
                    progressListener.onProgressChanged(StringUtils.parseIntSafe(seekBar.getTag()), seekBar.getProgress());
                }
            }
        });

        downloadButton.setOnClickListener(getModeClickListener(ReadBottomMode.DOWNLOAD));
        sectionButton.setOnClickListener(getModeClickListener(ReadBottomMode.SECTION));
        commentButton.setOnClickListener(getModeClickListener(ReadBottomMode.COMMENT));
        automaticButton.setOnClickListener(getModeClickListener(ReadBottomMode.AUTOMATIC));
        setupButton.setOnClickListener(getModeClickListener(ReadBottomMode.SETUP));
        brightnessButton.setOnClickListener(getModeClickListener(ReadBottomMode.BRIGHTNESS));
        leftSectionView.setOnClickListener(getModeClickListener(ReadBottomMode.LEFT_SECTION));
        rightSectionView.setOnClickListener(getModeClickListener(ReadBottomMode.RIGHT_SECTION));
    }

    @NonNull
    private View.OnClickListener getModeClickListener(ReadBottomMode mode) {
        return (View v) -> onModeClicked(mode, v);
    }

    @NonNull
    private View.OnClickListener getOnClickListener() {
        return (View v) -> onAutomaticStepClicked(v);
    }

    /**
     * Taps are dropped when no listener is registered.
     */
    private void onModeClicked(ReadBottomMode mode, View v) {
        if (bottomListener != null) {
            bottomListener.onModeSelected(mode);
        }
    }

    /**
     * Steps the speed bar by one; SeekBar clamps the value to its range. The change listener then
     * saves and sends the new speed because no drag is in progress.
     */
    private void onAutomaticStepClicked(View v) {
        if (v.getId() == R.id.tv_automatic_add_btn) {
            automaticSeekBar.setProgress(automaticSeekBar.getProgress() + 1);
            ClickRecordUtil.recordAutomaticAddClick(v.getContext());
        } else if (v.getId() == R.id.tv_automatic_minus_btn) {
            automaticSeekBar.setProgress(automaticSeekBar.getProgress() - 1);
            ClickRecordUtil.recordAutomaticMinusClick(v.getContext());
        }
    }

    /**
     * Reflects the last setProgress; false until it runs.
     */
    public boolean isLocalLoad() {
        return localLoad;
    }
}
