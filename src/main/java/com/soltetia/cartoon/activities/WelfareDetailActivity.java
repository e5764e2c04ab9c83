/*
 * Shows one welfare task, looked up by the "id" intent extra, and walks the user through its
 * steps: claim the task, get and install an app, keep it open, then claim the reward.
 * getApplicationTaskDetail loads the task into taskDetailBean, and then fillView, setTaskStatus
 * and setWelfareValidTime build the screen. setTaskStatus recomputes welfareAppStatus through
 * WelfareStatusUtil, and the download button's click handler branches on that value. Network
 * callbacks, the download watcher and onResume all change taskDetailBean and then call
 * setTaskStatus and setResultActivity, so the result intent always matches the latest state. A
 * background thread counts validTime down once per second, and when it runs out the task goes back
 * to status 0.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetApplicationTaskDetailBean;
import com.soltetia.cartoon.bean.ReceiveTaskBean;
import com.soltetia.cartoon.common.dialog.VipPmLimitDialog;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.WelfareStatusUtil;
import com.soltetia.cartoon.module.download.MHRDownloadFileChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.download.MHRDownloadFileWatcher;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.WelfareMHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

public class WelfareDetailActivity extends BaseActivity {

    private ImageView                          mLeftIv;
    private TextView                           mTitleTv;
    private TextView                           mRightTv;
    private ViewPager mContentVp;
    private LinearLayout mPointLl;
    /**
     * The small dot views between the progress steps, grouped by step; setTaskProgress highlights
     * a whole group at once.
     */
    private View v_task1_1;
    private View v_task1_2;
    private View v_task1_3;
    private View v_task1_4;
    private View v_task2_1;
    private View v_task2_2;
    private View v_task2_3;
    private View v_task2_4;
    private View v_task3_1;
    private View v_task3_2;
    private View v_task3_3;
    private View v_task3_4;
    private TextView                           mValidTimeTv;
    private ImageView mIconIv;
    private TextView mNameTv;
    private TextView mInfoTv;
    private TextView mWelfareContentTv;
    private TextView mWelfareInfoTv;
    private TextView mTask1Tv;
    private TextView mTask2Tv;
    private TextView mTask3Tv;
    private TextView mTask4Tv;
    private TextView mDownloadTv;
    private TextView mAppInfoTv;

    private MyViewPagerAdapter pagerAdapter;
    private GetApplicationTaskDetailBean taskDetailBean;
    /**
     * Seconds left on the claimed task. It is volatile because the countdown thread reads it while
     * the UI thread decrements it.
     */
    private volatile long validTime;
    /**
     * Bumped by each new countdown. A countdown thread keeps running only while its captured
     * generation still equals this value.
     */
    private volatile int validTimeGeneration;
    private String id;
    /**
     * Last step drawn by setTaskProgress. Starting at -1 makes the first call always redraw.
     */
    private int  taskStatus= -1;
    /**
     * Set in onDestroy so that running countdown threads and their posted ticks stop at their next
     * check.
     */
    private boolean isDestroy =false;
    /**
     * Set after the task app is launched. onPause then stamps appClickTime and onResume measures
     * how long the user was away.
     */
    private boolean isAppOpenClick =false;

    /**
     * Backing list for both the pager pages and the dot indicator. It is refilled in fillView.
     */
    private ArrayList<String> imageUrls =new ArrayList<>();

    /**
     * One dialog reused for every message. getDialog resets its shared fields before each use.
     */
    private VipPmLimitDialog mDialog;

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare_detail;
    }

    @Override
    protected void initListener() {
        // Each call builds a new listener, and all of them dispatch on the clicked view's id, so
        // one method serves all three views.
        mLeftIv.setOnClickListener(getOnClickListener());
        mRightTv.setOnClickListener(getOnClickListener());
        mDownloadTv.setOnClickListener(getOnClickListener());
        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dot indicator in step with the page shown after each swipe.
                setPositionPoint(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initView() {
        mLeftIv= findViewById(R.id.iv_left);
        mTitleTv= findViewById(R.id.tv_title);
        mRightTv= findViewById(R.id.tv_right);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText(R.string.str_customer_service);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.str_welfare_hall);
        mLeftIv.setImageResource(R.drawable.icon_goback);

        mPointLl= findViewById(R.id.ll_point);

        v_task1_1= findViewById(R.id.v_task1_1);
        v_task1_2= findViewById(R.id.v_task1_2);
        v_task1_3= findViewById(R.id.v_task1_3);
        v_task1_4= findViewById(R.id.v_task1_4);
        v_task2_1= findViewById(R.id.v_task2_1);
        v_task2_2= findViewById(R.id.v_task2_2);
        v_task2_3= findViewById(R.id.v_task2_3);
        v_task2_4= findViewById(R.id.v_task2_4);
        v_task3_1= findViewById(R.id.v_task3_1);
        v_task3_2= findViewById(R.id.v_task3_2);
        v_task3_3= findViewById(R.id.v_task3_3);
        v_task3_4= findViewById(R.id.v_task3_4);

        mIconIv= findViewById(R.id.iv_icon);
        mNameTv= findViewById(R.id.tv_name);
        mInfoTv= findViewById(R.id.tv_info);
        mWelfareContentTv= findViewById(R.id.tv_welfare_content);
        mWelfareInfoTv= findViewById(R.id.tv_welfare_info);
        mTask1Tv= findViewById(R.id.tv_task1);
        mTask2Tv= findViewById(R.id.tv_task2);
        mTask3Tv= findViewById(R.id.tv_task3);
        mTask4Tv= findViewById(R.id.tv_task4);
        mDownloadTv= findViewById(R.id.tv_download);
        mAppInfoTv= findViewById(R.id.tv_app_info);
        mValidTimeTv= findViewById(R.id.tv_validTime);
        mContentVp= findViewById(R.id.vp_content);

        int width= ManhuarenApplication.getWidth();
        // The pager fills the screen width at a 164:375 aspect. Multiplying before the integer
        // division keeps precision: a width of 1080 gives 177120 / 375 = 472.
        int height= 164*width/(375);
        // The cast requires the pager's parent in the layout to be a RelativeLayout; otherwise it
        // throws a ClassCastException.
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) mContentVp.getLayoutParams();
        layoutParams.width= width;
        layoutParams.height= height;
        mContentVp.setLayoutParams(layoutParams);

        pagerAdapter =new MyViewPagerAdapter();
        mContentVp.setAdapter(pagerAdapter);

        // The id read here is reused by receiveTask, so it must be set before any request is made.
        id= getIntent().getStringExtra("id");
        getApplicationTaskDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set after super so countdown threads quit on their next loop check.
        isDestroy= true;
        // Paired with addWatcher in onResume, so download events reach this screen only while it
        // is alive.
        MHRDownloadFileManager.getInstance(this).removeWatcher(mhrDownloadFileWatcher);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Launching the app pauses this screen, so this time marks when the task app came to the
        // front.
        if(isAppOpenClick){
            appClickTime= System.currentTimeMillis();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isAppOpenClick){
            // Cleared first so that one return from the app is judged only once. A stay that is
            // too short needs another launch.
            isAppOpenClick= false;

            // the task counts as done only if the opened app stayed in front for openSecond seconds
            if(taskDetailBean==null||StringUtils.isBlank(taskDetailBean.getCode())
                    ||System.currentTimeMillis()-appClickTime<taskDetailBean.getOpenSecond()*1000){
                return;
            }
            taskCompleted(taskDetailBean.getCode());
        }
        MHRDownloadFileManager.getInstance(this).addWatcher(mhrDownloadFileWatcher);
    }


    /**
     * Clears the title, callback and confirm text that an earlier use may have left, such as a
     * callback that finishes the screen. Callers then set the content text and, if needed, a new
     * callback.
     */
    private void getDialog() {
        if(mDialog==null){
            mDialog =new VipPmLimitDialog(this);
        }
        mDialog.setTitleText("");
        mDialog.setConfirmText("确定");
        mDialog.setCallback(null);
    }

    @NonNull
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.iv_left) {
                    finish();

                } else if (i == R.id.tv_right) {
                    startActivity(new Intent(WelfareDetailActivity.this, WelfareCustomerServiceActivity.class));

                } else if (i == R.id.tv_download && taskDetailBean != null) {
                    // The status comes from the last setTaskStatus call. In this switch, 5 means
                    // the quota is full, 0 claim, 1 download, 3 open, 4 claim the reward, 6
                    // expired, 7 the app is already installed, and 8 done.
                    if (taskDetailBean.getWelfareAppStatus() == 5) {
                        getDialog();
                        mDialog.setContentText("任务名额已满，请选择其他任务");
                        mDialog.setCallback(new VipPmLimitDialog.Callback() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }

                            @Override
                            public void dismiss() {

                            }
                        });
                        mDialog.show();

                    } else if (taskDetailBean.getWelfareAppStatus() == 0) {
                        receiveTask();

                    } else if (taskDetailBean.getWelfareAppStatus() == 1) {
                        // A redirect page takes priority over the market redirect, and a direct
                        // download is used only when neither flag is 1.
                        if(taskDetailBean.getIsRedirectPage() == 1){
                            AppUtil.openBrowser(WelfareDetailActivity.this, StringUtils.toStringOrEmpty(taskDetailBean.getDownloadUrl()));
                        }else if (taskDetailBean.getIsRedirect() == 1) {//1 启动应用市场 0 直接下载安装
                            AppUtil.openUri(WelfareDetailActivity.this, "market://details?id=" + StringUtils.toStringOrEmpty(taskDetailBean.getPackageName()));

                        } else {
                            // The download is keyed by the task id, which is how the download
                            // watcher matches progress events to this task.
                            MHRDownloadFileManager.getInstance(WelfareDetailActivity.this).startDownload(taskDetailBean.getId(), taskDetailBean.getDownloadUrl());
                        }

                    } else if (taskDetailBean.getWelfareAppStatus() == 2) {

                    } else if (taskDetailBean.getWelfareAppStatus() == 3) {
                        AppUtil.launchApp(WelfareDetailActivity.this, taskDetailBean.getPackageName());
                        // The flag is set after launching so the next onPause and onResume pair
                        // can time the visit.
                        isAppOpenClick= true;

                    } else if (taskDetailBean.getWelfareAppStatus() == 4) {
                        receiveReward();

                    } else if (taskDetailBean.getWelfareAppStatus() == 6) {
                        getDialog();
                        mDialog.setContentText("任务已过期，请重新领取任务。");
                        mDialog.show();
                        // An expired task is reset locally to status 0, so the button shows claim
                        // again and the caller learns about it through the result intent.
                        taskDetailBean.setStatus(0);
                        setTaskStatus();
                        setResultActivity();

                    }else if (taskDetailBean.getWelfareAppStatus() == 7) {
                        getDialog();
                        mDialog.setContentText("您已安装任务应用，无法领取该任务");
                        mDialog.show();

                    }else if (taskDetailBean.getWelfareAppStatus() == 8) {
                        showToast("任务已经完成");

                    }
                }
            }
        };
    }

    /**
     * Needs the code obtained when the task was claimed. On result 0 the task moves to status 3
     * and the local completion mark saved by taskCompleted is cleared. The server's message is
     * toasted for every non-null result.
     */
    private void receiveReward() {
        if (taskDetailBean == null||StringUtils.isBlank(taskDetailBean.getCode())) {
            return;
        }
        showCircularProgress();
        MHRApiClient.receiveWelfareReward(taskDetailBean.getCode(), new WelfareMHRCallbackListener<ReceiveTaskBean>() {
            @Override
            public void onSuccess(ReceiveTaskBean result) {
                dismissCircularProgress();
                // A null result only hides the spinner and shows no message.
                if(result==null){
                    return;
                }
                if (result.getResult() == 0) {
                    taskDetailBean.setStatus(3);
                    setTaskStatus();
                    setResultActivity();
                    SaveSharedPerencesController.clearReceiveReward(taskDetailBean.getCode());
                }
                showToast(StringUtils.toStringOrEmpty(result.getMessage()));
            }

            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
                showToast("领取失败");
            }

            @Override
            public void onCustomException(String code, String message) {
                dismissCircularProgress();
                showToast("领取失败");
            }
        });
    }

    /**
     * Claims the task for the id from the intent. Result 0 starts the countdown and shows a dialog
     * whose confirm button goes on to the download step. Result 1 resets the task as expired, and
     * result 2 reports a full quota and closes the screen on confirm.
     */
    private void receiveTask() {
        MHRApiClient.receiveWelfareTask(id, new WelfareMHRCallbackListener<ReceiveTaskBean>() {
            @Override
            public void onPreExecute() {
                showCircularProgress();
                super.onPreExecute();
            }

            @Override
            public void onSuccess(ReceiveTaskBean result) {
                dismissCircularProgress();
                if(result!=null){
                    // The returned code is stored before the result is checked, so later reward
                    // and completion calls use it whatever the outcome.
                    taskDetailBean.setCode(result.getCode());
                    getDialog();
                    if(result.getResult()==0){
                        taskDetailBean.setStatus(1);
                        setTaskStatus();
                        setResultActivity();
                        // validTime is replaced before setWelfareValidTime, which bumps the
                        // generation so any older countdown stops.
                        validTime= result.getValidSecond();
                        setWelfareValidTime();
                        mDialog.setTitleText("任务领取成功");
                        mDialog.setCallback(new VipPmLimitDialog.Callback() {
                            @Override
                            public void onConfirm() {
                                if(taskDetailBean.getIsRedirectPage() == 1){
                                    AppUtil.openBrowser(WelfareDetailActivity.this, StringUtils.toStringOrEmpty(taskDetailBean.getDownloadUrl()));
                                }else if (taskDetailBean.getIsRedirect() == 1) {//1 启动应用市场 0 直接下载安装
                                    AppUtil.openUri(WelfareDetailActivity.this, "market://details?id=" + StringUtils.toStringOrEmpty(taskDetailBean.getPackageName()));

                                } else {
                                    // Inside the confirm handler, a direct download starts only if
                                    // the status recomputed by setTaskStatus is still 1.
                                    if(taskDetailBean.getWelfareAppStatus()==1){
                                        MHRDownloadFileManager.getInstance(WelfareDetailActivity.this).startDownload(taskDetailBean.getId(), taskDetailBean.getDownloadUrl());
                                    }else if(taskDetailBean.getWelfareAppStatus()==2){

                                    }else if(taskDetailBean.getWelfareAppStatus()==3){

                                    }
                                }
                            }

                            @Override
                            public void dismiss() {

                            }
                        });
                        // The formatted duration plus "内" ("within") fills the string resource.
                        // Newlines become <br/> because Html.fromHtml collapses raw line breaks.
                        mDialog.setContentText(Html.fromHtml(getString(R.string.str_w_receive, TimerUtil.formatDuration(result.getValidSecond())+"内").replace("\n", "<br/>")));
                        mDialog.show();

                    }else if(result.getResult()==1){
                        taskDetailBean.setStatus(0);
                        setTaskStatus();
                        setResultActivity();
                        mDialog.setContentText("任务已过期，请重新领取任务。");
                        mDialog.show();

                    }else if(result.getResult()==2){
                        mDialog.setContentText("任务名额已满，请选择其他任务");
                        mDialog.setCallback(new VipPmLimitDialog.Callback() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }

                            @Override
                            public void dismiss() {

                            }
                        });
                        mDialog.show();
                    }
                }
            }

            // Failures only hide the spinner; no message is shown and the status stays as it was.
            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
            }

            @Override
            public void onCustomException(String code, String message) {
                dismissCircularProgress();
            }
        });
    }

    /**
     * Runs on the UI thread with an already formatted time. When validTime has reached 0 it hides
     * the label, resets the task to status 0 and shows the expired dialog. It still sets the label
     * text afterwards.
     */
    private void runMain(String trim) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(validTime<=0){
                    mValidTimeTv.setVisibility(View.GONE);
                    getDialog();
                    taskDetailBean.setStatus(0);
                    setTaskStatus();
                    setResultActivity();
                    mDialog.setContentText("任务已过期，请重新领取任务。");
                    mDialog.show();
                }
                mValidTimeTv.setText(Html.fromHtml(getString(R.string.str_w_validTime, trim)));
            }
        });
    }

    /**
     * Listens for download and install events for this task. State 4 is shown as a percentage at
     * step 1, while states 6 and 9 trigger a full status recompute.
     */
    MHRDownloadFileWatcher mhrDownloadFileWatcher= new MHRDownloadFileWatcher() {
        @Override
        public void onInfoChanged(MHRDownloadFileChanger.DownFileInfo downFileInfo) {
            if(downFileInfo!=null&&taskDetailBean!=null&&StringUtils.equalsNullSafe(downFileInfo.getId(), taskDetailBean.getId())){
                if(downFileInfo.getDownloadState()==4){
                    mDownloadTv.setText("下载"+downFileInfo.getPercent()+"%");
                    setTaskProgress(1);

                }else if(downFileInfo.getDownloadState()==6){
                    setTaskStatus();

                }else if(downFileInfo.getDownloadState()==9){
                    setTaskStatus();
                }
            }
        }

        @Override
        public void onIdChanged(String id) {
            // The changed id is compared with the task's package name, not the task id. A claimed
            // task (status 1) jumps straight to the open step without asking WelfareStatusUtil.
            if(!StringUtils.isBlank(id)&&taskDetailBean!=null&&StringUtils.equalsNullSafe(id, taskDetailBean.getPackageName())){
                if(taskDetailBean.getStatus()==1){
                    taskDetailBean.setWelfareAppStatus(3);
                    setTaskProgress(3);
                    mDownloadTv.setText("打开应用");
                }else{
                    setTaskStatus();
                }
            }
        }
    };

    /**
     * Builds a new ImageView for each image URL when the pager asks for a page. Each page object
     * is its view, which is why isViewFromObject compares identity.
     */
    private class MyViewPagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view =new ImageView(WelfareDetailActivity.this);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toStringOrEmpty(imageUrls.get(position)), view, DisplayImageOptionsFactory.getBigPicOptions());
            // The index given here does not matter for display, because ViewPager lays out its
            // children by page position itself.
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }
    }

    private void fillView() {
        if(taskDetailBean==null){
            return;
        }

        // The list is cleared and refilled in place, because the adapter reads this same list
        // object.
        imageUrls.clear();
        if(!StringUtils.isListEmpty(taskDetailBean.getBigPics())){
            imageUrls.addAll(taskDetailBean.getBigPics());
        }
        pagerAdapter.notifyDataSetChanged();
        ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toStringOrEmpty(taskDetailBean.getIconUrl()), mIconIv, DisplayImageOptionsFactory.getIconOptions());
        mNameTv.setText(StringUtils.toStringOrEmpty(taskDetailBean.getName()));
        mInfoTv.setText(StringUtils.toStringOrEmpty(taskDetailBean.getTitle()));
        mWelfareContentTv.setText(StringUtils.toStringOrEmpty(taskDetailBean.getReward()));
        // Description and introduction are rendered as HTML only when they are non-blank;
        // otherwise the text from the layout stays.
        if(!StringUtils.isBlank(taskDetailBean.getDescription())){
            mWelfareInfoTv.setText(Html.fromHtml(taskDetailBean.getDescription()));
        }
        if(!StringUtils.isBlank(taskDetailBean.getIntroduce())){
            mAppInfoTv.setText(Html.fromHtml(taskDetailBean.getIntroduce()));
        }
        setTaskStatus();
    }

    /**
     * Adds one dot per image, each space_8 square with space_4 margins on both sides. The row is
     * hidden when there is a single image. An empty list returns early and leaves the current dots
     * untouched.
     */
    private void displayAdsPoints() {
        if (StringUtils.isListEmpty(imageUrls)) {
            return;
        }
        mPointLl.removeAllViews();
        for (int i = 0; i < imageUrls.size(); i++) {
            int with = (int) getResources().getDimension(R.dimen.space_8);
            int margin = (int) getResources().getDimension(R.dimen.space_4);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(with, with);
            params.setMargins(margin, 0, margin, 0);
            View view = new View(this);
            view.setBackgroundResource(R.mipmap.icon_white_point_normal);
            mPointLl.addView(view, params);
        }

        if (imageUrls.size() == 1) {
            mPointLl.setVisibility(View.GONE);
        } else {
            mPointLl.setVisibility(View.VISIBLE);
        }
        setPositionPoint(0);
    }

    /**
     * Resets every dot, then selects the one at position. A position past the last dot leaves all
     * of them unselected.
     */
    private void setPositionPoint(int position) {
        for (int i = 0; i < mPointLl.getChildCount(); i++) {
            mPointLl.getChildAt(i).setBackgroundResource(R.mipmap.icon_white_point_normal);
        }
        if (mPointLl.getChildAt(position) != null) {
            mPointLl.getChildAt(position).setBackgroundResource(R.mipmap.icon_white_point_select);
        }
    }

    /**
     * Any failure or a null result toasts and closes the screen. On success the countdown starts
     * before fillView, and the dots are built after the pager list is refilled.
     */
    private void getApplicationTaskDetail() {
        MHRApiClient.getWelfareTaskDetail(id, new WelfareMHRCallbackListener<GetApplicationTaskDetailBean>() {
            @Override
            public void onPreExecute() {
                showCircularProgress();
                super.onPreExecute();
            }

            @Override
            public void onSuccess(GetApplicationTaskDetailBean result) {
                dismissCircularProgress();
                if (result == null) {
                    showToast(R.string.str_http_error_out);
                    finish();
                    return;
                }
                taskDetailBean= result;
                validTime= result.getValidTime();
                setWelfareValidTime();
                fillView();
                displayAdsPoints();
            }

            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
                showToast(R.string.str_http_error_out);
                finish();
            }

            @Override
            public void onCustomException(String code, String message) {
                dismissCircularProgress();
                showToast(R.string.str_http_error_out);
                finish();
            }
        });
    }

    /**
     * Repeated calls for the same step, such as every progress event from the watcher, return
     * without redrawing. Values outside 1–4 only reset the four step labels.
     */
    private void setTaskProgress(int status) {
        if(taskStatus==status){
            return;
        }
        taskStatus= status;
        mTask1Tv.setBackgroundResource(R.drawable.bg_w_detail_round_unselected);
        mTask2Tv.setBackgroundResource(R.drawable.bg_w_detail_round_unselected);
        mTask3Tv.setBackgroundResource(R.drawable.bg_w_detail_round_unselected);
        mTask4Tv.setBackgroundResource(R.drawable.bg_w_detail_round_unselected);

        // falls through so that every earlier step is highlighted as well
        switch (status){
            case 4:
                mTask4Tv.setBackgroundResource(R.drawable.bg_w_detail_round_selected);

            case 3:
                mTask3Tv.setBackgroundResource(R.drawable.bg_w_detail_round_selected);
                v_task3_1.setBackgroundResource(R.drawable.bg_w_small_round_selected);
                v_task3_2.setBackgroundResource(R.drawable.bg_w_small_round_selected);
                v_task3_3.setBackgroundResource(R.drawable.bg_w_small_round_selected);
                v_task3_4.setBackgroundResource(R.drawable.bg_w_small_round_selected);

            case 2:
                mTask2Tv.setBackgroundResource(R.drawable.bg_w_detail_round_selected);
                v_task2_1.setBackgroundResource(R.drawable.bg_w_small_round_selected);
                v_task2_2.setBackgroundResource(R.drawable.bg_w_small_round_selected);
                v_task2_3.setBackgroundResource(R.drawable.bg_w_small_round_selected);
                v_task2_4.setBackgroundResource(R.drawable.bg_w_small_round_selected);

            case 1:
                mTask1Tv.setBackgroundResource(R.drawable.bg_w_detail_round_selected);
                v_task1_1.setBackgroundResource(R.drawable.bg_w_small_round_selected);
                v_task1_2.setBackgroundResource(R.drawable.bg_w_small_round_selected);
                v_task1_3.setBackgroundResource(R.drawable.bg_w_small_round_selected);
                v_task1_4.setBackgroundResource(R.drawable.bg_w_small_round_selected);
                break;
        }
    }

    /**
     * Requires taskDetailBean to be loaded. Status 5 is treated as expired: the task is reset to 0
     * and redrawn through the recursive call, after which the rest of this call repeats the same
     * computation for status 0.
     */
    private void setTaskStatus() {
        if(taskDetailBean.getStatus()==5){
            getDialog();
            mDialog.setConfirmText("确定");
            mDialog.setContentText("任务已过期，请重新领取任务。");
            mDialog.show();
            taskDetailBean.setStatus(0);
            setTaskStatus();
            setResultActivity();
        }
        // The status shown on the button is derived from the download URL, package name, task code
        // and server status, and is stored back on the bean so the click handler and the result
        // intent see it.
        int welfareStatus= WelfareStatusUtil.getWelfareStatus(this, taskDetailBean.getDownloadUrl(), taskDetailBean.getPackageName(), taskDetailBean.getCode(), taskDetailBean.getStatus());
        taskDetailBean.setWelfareAppStatus(welfareStatus);
        if(taskDetailBean.getWelfareAppStatus()==0){
            mDownloadTv.setText("领取任务");
            setTaskProgress(1);

        }else if(taskDetailBean.getWelfareAppStatus()==1){
            mDownloadTv.setText("下载应用");
            setTaskProgress(1);

        }else if(taskDetailBean.getWelfareAppStatus()==2){
            mDownloadTv.setText("安装应用");
            setTaskProgress(2);

        }else if(taskDetailBean.getWelfareAppStatus()==3){
            setTaskProgress(3);
            mDownloadTv.setText("打开应用");

        }else if(taskDetailBean.getWelfareAppStatus()==4){
            setTaskProgress(4);
            mDownloadTv.setText("领取奖励");

        }else if(taskDetailBean.getWelfareAppStatus()==5||taskDetailBean.getWelfareAppStatus()==7){
            mDownloadTv.setText("领取任务");
            setTaskProgress(1);

        }else if(taskDetailBean.getWelfareAppStatus()==8){
            mDownloadTv.setText("已完成");
            setTaskProgress(4);

        }else{
            mDownloadTv.setText("领取任务");
            setTaskProgress(1);
        }
    }

    /**
     * Every call replaces the pending result, so the caller receives the state from the last
     * change made before the screen finishes.
     */
    private void setResultActivity() {
        Intent intent= new Intent();
        intent.putExtra("code", taskDetailBean.getCode());
        intent.putExtra("id", taskDetailBean.getId());
        intent.putExtra("status", taskDetailBean.getStatus());
        intent.putExtra("welfareAppStatus", taskDetailBean.getWelfareAppStatus());
        setResult(RESULT_OK, intent);
    }

    private void setWelfareValidTime() {
        // Every call with time left starts a new counting thread and retires the earlier one.
        // validTime is in seconds and is only changed on the UI thread.
        if(validTime>0){
            final int generation= ++validTimeGeneration;
            // counts the remaining seconds down until the activity is destroyed or the time runs out
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // An interrupt during the sleep is swallowed, and the loop simply checks its
                    // conditions again.
                    while (!isDestroy&&generation==validTimeGeneration&&validTime>0){
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Rechecked on the UI thread because destruction, a newer
                                // countdown or expiry may have happened after this tick was
                                // posted. This keeps validTime from going below zero.
                                if(isDestroy||generation!=validTimeGeneration||validTime<=0){
                                    return;
                                }
                                validTime--;
                                String time= TimerUtil.formatSecondsOrMinutes(validTime);
                                if(!time.equals(mValidTimeTv.getText().toString())){
                                    runMain(time);
                                }
                            }
                        });
                    }
                }
            }).start();

            // The first value is shown immediately instead of waiting for the first tick.
            String time= TimerUtil.formatSecondsOrMinutes(validTime);
            mValidTimeTv.setText(Html.fromHtml(getString(R.string.str_w_validTime, time)));
            mValidTimeTv.setVisibility(View.VISIBLE);
        }else{
            mValidTimeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Millisecond timestamp taken in onPause after the app launch. onResume compares it with the
     * current time.
     */
    long appClickTime=0;
    private void taskCompleted(String code) {
        // The open status is stored locally only once the server has recorded the completion,
        // before setTaskStatus recomputes the status.
        MHRApiClient.reportWelfareTaskCompleted(code, new WelfareMHRCallbackListener() {
            @Override
            public void onSuccess(Object result) {
                SaveSharedPerencesController.setReceiveReward(code, 1);
                setTaskStatus();
                setResultActivity();
            }

            // On failure nothing is stored locally, and because isAppOpenClick was already
            // cleared, the user has to open the app again.
            @Override
            public void onFailure(HttpException e) {
                showToast(R.string.str_http_error_out);
            }

            @Override
            public void onCustomException(String code, String message) {
                showToast(R.string.str_http_error_out);
            }
        });
    }

}
