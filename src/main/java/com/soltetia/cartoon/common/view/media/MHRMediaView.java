/*
 * Hosts a video player with a controller bar holding play/pause, a seek bar, time labels and a
 * full-screen toggle. These are inflated from view_media_controller in onFinishInflate. Callers
 * start playback with playVideo or startPlayback; both show a confirm dialog when
 * AppUtil.getNetworkType returns something other than 1 or -1 and mobileAllowed is false.
 * onPrepared records the duration and starts a Timer whose task posts WHAT_PROGRESS every 500 ms
 * to VideoHandler, which runs updateProgress on the UI thread. While playing, an accelerometer
 * listener sends angles to ChangeOrientationHandler, which sets the Activity's orientation and
 * resizes this view. Completion, errors and suspendPlayback all reset through stopPlayback.
 */
package com.soltetia.cartoon.common.view.media;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.CircularProgress;

import java.util.Timer;
import java.util.TimerTask;

public class MHRMediaView extends FrameLayout implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    /**
     * Message code that progressTask sends and VideoHandler matches.
     */
    private static final int WHAT_PROGRESS = 8888;

    /**
     * Cast to Activity in initViews and in the orientation methods, so it must be an Activity.
     */
    private Context context;

    private FrameLayout viewBox;

    private CommonVideoView videoView;

    private LinearLayout pauseButton, screenStatusButton;
    private LinearLayout controllerLayout;

    private ImageView screenStatusImage, playImage, pauseImage;
    private TextView currentTimeText, totalTimeText;
    private SeekBar seekBar;
    private CircularProgress progressBar;

    // 是否预览完成
    private boolean previewDone;
    // 视频播放状态，0、在线播放，1、暂停，2、挂起
    private int playState = 0;
    // 全屏、小屏状态
    private int orientationMode = 0;
    // 是否允许移动网络播放
    private boolean mobileAllowed;

    /**
     * durationMs is set in onPrepared and is 0 before that, so seek math gives 0 ms. A
     * normalScreenHeight of 0 makes setNormalScreen fall back to space_232.
     */
    private int durationMs, normalScreenHeight;

    /**
     * The seek bar works in percent; onPrepared sets its max to this value.
     */
    private static final int MAX_PROGRESS = 100;

    private Timer progressTimer = new Timer();

    /**
     * TimerTask runs on the Timer's background thread, so it only sends a message and leaves all
     * view work to the handler.
     */
    private TimerTask progressTask = new TimerTask() {
        @Override
        public void run() {
            // 向Handler发消息，更新UI
            videoHandler.sendEmptyMessage(WHAT_PROGRESS);
        }
    };

    private OnTouchListener createSeekTouchListener() {
        return new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the seek bar cannot be dragged until the
                // 2-second preview has finished.
                return !previewDone;
            }
        };
    }

    private VideoHandler videoHandler;

    private ChangeOrientationHandler orientationHandler;

    private void showController() {
        controllerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Unregistering the sensor stops rotation switching while paused. playState 1 is the paused
     * state that togglePlayback checks.
     */
    private void pausePlayback() {
        sensorManager.unregisterListener(orientationListener);
        playState = 1;
        videoView.pause();
        pauseImage.setImageResource(R.mipmap.icon_media_play);
        playImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * State 0 pauses. State 1 resumes through startPlayback, which runs the network check. State 2
     * replays from the start using the Uri saved in the video view's tag.
     */
    private void togglePlayback() {
        if (playState == 0) {
            pausePlayback();
        } else if (playState == 1) {
            startPlayback();
        } else if (playState == 2 && videoView.getTag() != null) {
            playVideo((Uri) videoView.getTag());
        }
    }

    /**
     * A type of 0 starts the given Uri and 1 resumes; any other type only records the choice.
     * Choosing yes sets mobileAllowed, so later network checks on this view skip the dialog.
     */
    private void showNetworkDialog( final int type, final Uri uri) {
        final SimpleDialog dialog = new SimpleDialog(context);
        dialog.setMessageText(StringUtils.toStringOrEmpty(getResources().getString(R.string.str_media_network_error)));
        dialog.setRightButton(StringUtils.toStringOrEmpty(getResources().getString(R.string.str_yes)),
                getResources().getColor(R.color.color_8), new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (type == 0) {
                            startVideo(uri,true);
                        } else if (type == 1) {
                            resumePlayback(true);
                        }
                        mobileAllowed = true;
                    }
                });
        dialog.setLeftButton(StringUtils.toStringOrEmpty(getResources().getString(R.string.str_no)),
                getResources().getColor(R.color.color_8), new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        mobileAllowed = false;
                    }
                });
        dialog.show();
    }

    /**
     * Each call returns a new listener that dispatches by view id. The play overlay and the pause
     * button share the toggle.
     */
    private OnClickListener createClickListener() {
        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.video_play_img) {
                    togglePlayback();
                } else if (id == R.id.video_pause_btn) {
                    togglePlayback();
                } else if (id == R.id.viewBox) {
                    if (controllerLayout.getVisibility() == View.VISIBLE) {
                        hideController();
                    } else {
                        showController();
                    }
                } else if (id == R.id.screen_status_btn) {
                    toggleScreenOrientation();
                }
            }
        };
    }

    private SensorManager sensorManager;
    /**
     * 重力感应器
     */
    private Sensor orientationSensor;
    /**
     * 重力感应监听者
     */
    private OrientationSensorListener orientationListener;

    private void hideController() {
        controllerLayout.setVisibility(View.GONE);
    }

    /**
     * Truncates to whole seconds, so 125000 ms becomes 125 s, which gives {2, 5}.
     */
    private int[] toMinutesSeconds(int timeMillis) {
        int[] minuteSeconds = new int[2];
        int seconds = timeMillis / 1000;
        minuteSeconds[0] = seconds / 60;
        minuteSeconds[1] = seconds % 60;
        return minuteSeconds;
    }

    private void bindListeners() {
        pauseButton.setOnClickListener(createClickListener());
        viewBox.setOnClickListener(createClickListener());
        screenStatusButton.setOnClickListener(createClickListener());
        playImage.setOnClickListener(createClickListener());
        seekBar.setOnSeekBarChangeListener(createSeekListener());
        seekBar.setOnTouchListener(createSeekTouchListener());
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
    }

    /**
     * A static nested class holding the owner explicitly. Its Handler is bound to the thread that
     * creates it, which here is the thread running inflation.
     */
    static class VideoHandler extends Handler {
        MHRMediaView owner;

        VideoHandler(MHRMediaView mediaView) {
            owner = mediaView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_PROGRESS:
                    owner.updateProgress();
                    break;
                default:
                    break;
            }
        }
    }

    private void initViews() {
        // Inflated without a root, then attached with addView at the end, after the listeners are
        // bound.
        View mediaView = LayoutInflater.from(context).inflate(R.layout.view_media_controller, null);
        viewBox = mediaView.findViewById(R.id.viewBox);
        videoView = mediaView.findViewById(R.id.video_view);
        pauseButton = mediaView.findViewById(R.id.video_pause_btn);
        screenStatusButton = mediaView.findViewById(R.id.screen_status_btn);
        controllerLayout = mediaView.findViewById(R.id.video_controller_layout);
        screenStatusImage = mediaView.findViewById(R.id.screen_status_img);
        currentTimeText = mediaView.findViewById(R.id.video_cur_time);
        totalTimeText = mediaView.findViewById(R.id.video_total_time);
        seekBar = mediaView.findViewById(R.id.video_seek_bar);
        playImage = mediaView.findViewById(R.id.video_play_img);
        pauseImage = mediaView.findViewById(R.id.video_pause_img);
        progressBar = mediaView.findViewById(R.id.progressbar);
        videoHandler = new VideoHandler(this);

        // Throws ClassCastException if this view was inflated with a non-Activity context.
        orientationHandler = new ChangeOrientationHandler((Activity) context, this);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        orientationListener = new OrientationSensorListener(orientationHandler);
        // 先隐藏底部controller
        hideController();
        //绑定事件
        bindListeners();
        addView(mediaView);
    }

    private SeekBar.OnSeekBarChangeListener createSeekListener() {

        return new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar bar, int progress,
                                          boolean fromUser) {
                // Converts percent to ms, then to mm:ss. With a 90000 ms duration and progress 50
                // this gives 45000 ms, shown as 00:45. Any progress above 0 hides the loading
                // spinner.
                int[] ms = toMinutesSeconds(durationMs * progress / MAX_PROGRESS);
                if (progress > 0) {
                    progressBar.setVisibility(View.GONE);
                }
                currentTimeText.setText(String.format("%02d:%02d",
                        Math.round(ms[0]), Math.round(ms[1])));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Pausing during the drag stops playback from moving the thumb under the finger.
                videoView.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Multiplies before dividing to keep precision: 50 * 90000 / 100 = 45000 ms.
                // startPlayback may show the network dialog instead of resuming.
                int progress = seekBar.getProgress() * durationMs / MAX_PROGRESS;
                videoView.seekTo(progress);
                startPlayback();
            }
        };
    }

    public MHRMediaView(Context context) {
        this(context, null);
    }

    public MHRMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MHRMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Forces portrait at normal size, notifies the title listener, stops the sensor and hides the
     * whole view. It also clears playState and the preview flag and rewinds the seek bar. A null
     * or empty uri keeps whatever tag was saved before, so state 2 can still replay it.
     */
    public void stopPlayback(Uri uri) {
        ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setNormalScreen();
        if (titleListener != null) {
            titleListener.onUpdate();
        }
        sensorManager.unregisterListener(orientationListener);
        this.setVisibility(View.GONE);
        playState = 0;
        previewDone = false;
        // An opaque background covers the video again; updateProgress makes it transparent once
        // the preview ends.
        videoView.getBackground().setAlpha(255);
        playImage.setVisibility(View.VISIBLE);
        pauseImage.setImageResource(R.mipmap.icon_media_play);
        progressBar.setVisibility(View.GONE);

        hideController();
        if (uri != null && !"".equals(uri.toString())) {
            videoView.setTag(uri);
        }
        videoView.seekTo(0);
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
    }

    public void startPlayback() {
        if (AppUtil.getNetworkType(context) != 1
                && AppUtil.getNetworkType(context) != -1 && !mobileAllowed) {
            showNetworkDialog(1,null);
            return;
        }
        // Passing true makes resumePlayback actually start the video and update the controller.
        resumePlayback(true);
    }

    /**
     * Always registers the sensor and shows the view. Only when the flag is true does it set state
     * 0, start playback and switch the icons to playing.
     */
    public void resumePlayback(boolean showController) {
        sensorManager.registerListener(orientationListener, orientationSensor,
                SensorManager.SENSOR_DELAY_UI);
        this.setVisibility(View.VISIBLE);
        if (showController) {
            playState = 0;
            videoView.start();
            progressBar.setVisibility(View.VISIBLE);
            playImage.setVisibility(View.INVISIBLE);
            pauseImage.setImageResource(R.mipmap.icon_media_pause);
            showController();
        }
    }

    public void setFullScreen() {
        orientationMode = 1;
        screenStatusImage.setImageResource(R.mipmap.icon_media_skirt);
        // Replaces the layout params with MATCH_PARENT in both directions. requestLayout makes
        // CommonVideoView re-measure to the new size.
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        videoView.requestLayout();
    }

    public void setNormalScreen() {
        orientationMode = 0;
        screenStatusImage.setImageResource(R.mipmap.icon_media_full);
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                normalScreenHeight > 0 ? normalScreenHeight : ((int) getResources().getDimension(R.dimen.space_232))));
        videoView.requestLayout();
    }

    public void playVideo(Uri uri) {
        if (AppUtil.getNetworkType(context) != 1
                && AppUtil.getNetworkType(context) != -1 && !mobileAllowed) {
            showNetworkDialog(0,uri);
            return;
        }
        startVideo(uri,true);
    }

    /**
     * The UI switches to the playing state before the Uri check. With a null or empty Uri, the
     * sensor stays registered and the spinner visible, and only a toast is shown.
     */
    public void startVideo(Uri uri, boolean showController) {
        sensorManager.registerListener(orientationListener, orientationSensor, SensorManager.SENSOR_DELAY_UI);
        this.setVisibility(View.VISIBLE);
        if (showController) {
            playState = 0;
            progressBar.setVisibility(View.VISIBLE);
            playImage.setVisibility(View.INVISIBLE);
            pauseImage.setImageResource(R.mipmap.icon_media_pause);
            showController();
            if (uri == null || "".equals(uri.toString())) {
                ToastUtils.showDefaultToast(context, StringUtils.toStringOrEmpty(getResources().getString(R.string.str_media_data_error)));
                return;
            }
            // The tag keeps the Uri so togglePlayback can replay it from the suspended state.
            videoView.setTag(uri);
            videoView.setVideoURI(uri);
            videoView.start();
            videoView.requestFocus();
        }
    }

    /**
     * Runs every 500 ms. The first time the position passes 2000 ms while playing, the video
     * restarts from 0, the cover background becomes transparent and previewDone is set. From then
     * on the seek bar tracks the position.
     */
    public void updateProgress() {
        if (videoView.isPlaying()) {
            if (!previewDone && videoView.getCurrentPosition() > 2000) {
                videoView.pause();
                videoView.seekTo(0);
                videoView.start();
                videoView.getBackground().setAlpha(0);
                previewDone = true;
            }
            if (durationMs > 0 && previewDone) {
                // Integer percent: position 30000 of a 120000 ms duration gives 25.
                seekBar.setProgress(videoView.getCurrentPosition() * 100 / durationMs);
            }
            // Buffer progress is shown only once the spinner has been hidden, either by seek
            // progress above 0 or by a pause.
            if (progressBar.getVisibility() == View.GONE && videoView.getBufferPercentage() > 0) {
                seekBar.setSecondaryProgress(videoView.getBufferPercentage());
            }
        }
    }

    /**
     * Returns orientationMode, where 0 is normal and 1 is full screen. getVideoType returns
     * playState.
     */
    public int getVideoTag() {
        return orientationMode;
    }

    public int getVideoType() {
        return playState;
    }

    /**
     * Turns accelerometer readings into a device rotation angle from 0 to 359, or -1 when the
     * angle can't be trusted. It sends the result as arg1 of message 888.
     */
    class OrientationSensorListener implements SensorEventListener {
        public static final int ORIENT_INVALID = -1;
        private static final int ORIENT_PORTRAIT = 0;
        private static final int ORIENT_LANDSCAPE = ORIENT_PORTRAIT + 1;
        private static final int ORIENT_REVERSE = ORIENT_LANDSCAPE + 1;

        private Handler handler; // 用于实现横竖屏切换的handler

        public OrientationSensorListener(Handler handler) {
            super();
            this.handler = handler;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            int orientation = ORIENT_INVALID;
            int angle = 0;
            float[] values = event.values;
            float x = -values[0], y = -values[1], z = -values[2];
            float magnitude = x * x + y * y;
            // Don't trust the angle if the magnitude is small compared to the z
            // value
            if (magnitude * 4.0F >= z * z) { // 根据重力数值来判断屏幕方向
                // Degrees per radian.
                float oneEightyOverPi = 57.29577957855f;
                float angleRad = (float) Math.atan2(-y, x);
                // Held upright in portrait, the raw y is about +9.8, so atan2(9.8, 0) gives 90
                // degrees and the angle becomes 0.
                angle = 90 - Math.round(angleRad * oneEightyOverPi);
                // Normalises the angle into the range 0 to 359.
                while (angle >= 360) {
                    angle -= 360;
                }
                while (angle < 0) {
                    angle += 360;
                }
                orientation = angle;
            }
            if (handler != null) {
                // An angle of -1 is still sent, but it matches no range in the handler, so nothing
                // changes.
                handler.obtainMessage(888, orientation, 0).sendToTarget();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Shows the total time as the current time before stopPlayback resets the rest.
        currentTimeText.setText(totalTimeText.getText());
        stopPlayback(null);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        stopPlayback(null);
        ToastUtils.showDefaultToast(context, StringUtils.toStringOrEmpty(getResources().getString(R.string.str_media_error)));
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only when this view comes from XML inflation; a view built in code alone never
        // creates its children.
        initViews();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // When suspended, the prepare event is ignored, so the video does not start on its own.
        if (playState != 2) {
            durationMs = videoView.getDuration();
            int[] ms = toMinutesSeconds(durationMs);
            totalTimeText.setText(String.format("%02d:%02d", ms[0], ms[1]));
            seekBar.setMax(MAX_PROGRESS);
            startPlayback();
            try {
                if (progressTimer != null) {
                    // A TimerTask can be scheduled only once, and a cancelled Timer rejects new
                    // tasks. Either case throws IllegalStateException, which is swallowed, so a
                    // second prepare keeps the existing schedule.
                    progressTimer.schedule(progressTask, 0, 500);
                }
            } catch (IllegalStateException e) {

            }
        }
    }

    /**
     * stopPlayback sets playState to 0, so state 2 must be assigned after it.
     */
    public void suspendPlayback() {
        stopPlayback(null);
        videoView.pause();
        playState = 2;
    }

    @Override
    public void setBackground(Drawable drawable) {
        // Does nothing until inflation has created videoView, or when drawable is null. The
        // drawable goes to the video view, not to this frame.
        if (videoView == null || drawable == null) {
            return;
        }
        videoView.setBackgroundDrawable(drawable);
    }

    /**
     * Maps the sensor angle to an orientation using open ranges. Near 90 it chooses reverse
     * landscape with full screen, near 180 reverse portrait, near 270 landscape and near 0
     * portrait. Exact values 0, 45, 135, 225 and 315 change nothing.
     */
    static class ChangeOrientationHandler extends Handler {

        private Activity activity;
        private MHRMediaView owner;

        public ChangeOrientationHandler(Activity _activity, MHRMediaView owner) {
            this.activity = _activity;
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 888) {
                int orientation = msg.arg1;
               if (orientation > 45&&orientation <135) {
				   activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				   owner.setFullScreen();
			   }else if (orientation > 135 && orientation < 225){
				   activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
				   owner.setNormalScreen();
			   }else if (orientation >225 && orientation <315){
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					owner.setFullScreen();
				}else if ((orientation > 315 && orientation <360) || (orientation > 0 && orientation <45)){
				   activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				   owner.setNormalScreen();
			   }

            }
            super.handleMessage(msg);
        }

    }

    /**
     * Takes effect on the next setNormalScreen call; it does not resize the view by itself.
     */
    public void setNormalScreenHeight(int height) {
        this.normalScreenHeight = height;
    }

    /**
     * Called from stopPlayback after the view returns to normal size.
     */
    private UpdateMediaTitleListener titleListener;

    public void setUpdateMediaTitleListener(UpdateMediaTitleListener listener) {
        this.titleListener = listener;
    }

    public interface UpdateMediaTitleListener {
        void onUpdate();
    }


    /**
     * Stops the sensor so it cannot override the manual choice, then flips the mode. After 6 s it
     * turns the sensor back on, but only if playback is still in state 0.
     */
    public void toggleScreenOrientation() {
        sensorManager.unregisterListener(orientationListener);
        if (orientationMode == 1) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setNormalScreen();
        } else {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setFullScreen();
        }
        screenStatusImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playState == 0) {
                    sensorManager.registerListener(orientationListener, orientationSensor,
                            SensorManager.SENSOR_DELAY_UI);
                }
            }
        }, 6000);
    }
    /**
     * After this the field is null, so onPrepared skips scheduling and progress updates stop for
     * good on this view.
     */
    public void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }


}
