/*
 * Supplies the pages of a vertical-swipe video pager. Each page is a black FrameLayout built in
 * code that holds a TikTokView control layer and serves as the player container. Its tag is a
 * ViewHolder with the page position and the controls. Praise taps, double taps, the bullet-comment
 * switch and the send button all go to one OnItemClickListener, together with the page position
 * and its CacheVideoBean. Form type 0 (the launch video) hides the complaint entry and the
 * right-hand bar. Data is only ever appended.
 */
package com.soltetia.cartoon.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.video.CacheVideoBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.video.M3u8CacheConfig;
import com.soltetia.cartoon.video.component.TikTokView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖滑视频的页面：每页一个播放器容器和控制层（TikTokView），页面的 tag 是它的 ViewHolder
 */
public class Tiktok2Adapter extends PagerAdapter {

    /**
     * 页面上的操作
     */
    public interface OnItemClickListener {
        /**
         * 点赞按钮：点赞或取消
         */
        void onPraiseClick(int position, CacheVideoBean bean);

        /**
         * 发弹幕
         */
        void onSendBarrage(TextView mMakeComplaintsAboutTv, RelativeLayout mSendBarrageLayoutRl, EditText mSendBarrageEt, String message);

        /**
         * 双击画面：点赞
         */
        void onDoubleClickPraise(int position, CacheVideoBean bean);

        /**
         * 弹幕开关
         */
        void onBarrageSwitchClick();
    }

    /**
     * 一页的 view
     */
    public static class ViewHolder {
        /**
         * 页的位置
         */
        public int position;
        /**
         * 弹幕开关图标
         */
        public ImageView barrageSwitchImage;
        /**
         * 控制层
         */
        public TikTokView tikTokView;
        /**
         * 吐槽入口、右侧按钮栏：开屏视频（类型 0）时隐藏
         */
        public View makeComplaintsView;
        public View rightBar;
        /**
         * 播放器容器
         */
        public FrameLayout playerContainer;
        public ImageView praiseImage;
        public TextView praiseText;
        public TextView title;
    }

    private final List<CacheVideoBean> mVideoBeans = new ArrayList<>();
    /**
     * Read only when a page is created, so a change through setFormType affects pages built later.
     * Pages that already exist keep their visibility.
     */
    private int mFormType;
    private OnItemClickListener mItemClickListener;
    private M3u8CacheConfig mM3u8CacheConfig;

    public Tiktok2Adapter(int formType) {
        mFormType = formType;
    }

    public void setFormType(int formType) {
        mFormType = formType;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setM3u8CacheConfig(M3u8CacheConfig m3u8CacheConfig) {
        mM3u8CacheConfig = m3u8CacheConfig;
    }

    public void addVideoData(List<CacheVideoBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // New items go after the existing ones, and notifyDataSetChanged updates the page count.
        // Pages already built are kept as they are.
        mVideoBeans.addAll(list);
        notifyDataSetChanged();
    }

    public CacheVideoBean getItem(int position) {
        // An out-of-range position gives null rather than an exception, unlike instantiateItem,
        // which reads the list directly.
        return position >= 0 && position < mVideoBeans.size() ? mVideoBeans.get(position) : null;
    }

    @Override
    public int getCount() {
        return mVideoBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so identity is the right match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        Context context = container.getContext();
        final CacheVideoBean item = mVideoBeans.get(position);
        final ViewHolder holder = new ViewHolder();
        FrameLayout page = new FrameLayout(context);
        page.setBackgroundColor(0xFF000000);
        // Stored once so the callbacks below report this page's index; it is not changed
        // afterwards.
        holder.position = position;
        holder.playerContainer = page;
        holder.tikTokView = new TikTokView(context);
        page.addView(holder.tikTokView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        holder.barrageSwitchImage = holder.tikTokView.controls.imgSwitch;
        holder.makeComplaintsView = holder.tikTokView.controls.tvMakeComplaintsAbout;
        holder.rightBar = holder.tikTokView.controls.relRight;
        holder.praiseImage = holder.tikTokView.controls.imgPraise;
        holder.praiseText = holder.tikTokView.controls.tvPraise;
        holder.title = holder.tikTokView.controls.tvTitle;
        holder.title.setText(StringUtils.toStringOrEmpty(item.getVideoName()));
        holder.barrageSwitchImage.setImageResource(R.mipmap.bullet_open);
        clickPraise(holder, item);
        // 开屏视频只看，不点赞不发弹幕
        int launchVisibility = mFormType == 0 ? View.GONE : View.VISIBLE;
        holder.makeComplaintsView.setVisibility(launchVisibility);
        holder.rightBar.setVisibility(launchVisibility);
        bindListeners(holder, item);
        // The holder is kept as the page's tag so it can be read back from the page view later.
        page.setTag(holder);
        container.addView(page);
        return page;
    }

    private void bindListeners(final ViewHolder holder, final CacheVideoBean item) {
        final TextView makeComplaints = holder.tikTokView.controls.tvMakeComplaintsAbout;
        final RelativeLayout sendLayout = holder.tikTokView.barrageInput.rlSendBarrageLayout;
        final EditText sendEt = holder.tikTokView.barrageInput.etSendBarrage;
        // The listener is looked up at click time, so one set after the page was built is still
        // used.
        holder.tikTokView.controls.rootPraise.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onPraiseClick(holder.position, item);
            }
        });
        holder.tikTokView.controls.rootSwitch.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onBarrageSwitchClick();
            }
        });
        // A double tap reports a praise through onDoubleClickPraise rather than onPraiseClick, so
        // the listener can tell the two gestures apart.
        holder.tikTokView.controls.loveView.setDblClick(() -> {
            if (mItemClickListener != null) {
                mItemClickListener.onDoubleClickPraise(holder.position, item);
            }
        });
        holder.tikTokView.controls.loveView.setOnClickListener(v -> {
            // While the bullet-comment input is open, a tap on the video closes it and brings back
            // the entry text instead of toggling playback.
            if (sendLayout.getVisibility() == View.VISIBLE) {
                makeComplaints.setVisibility(View.VISIBLE);
                sendLayout.setVisibility(View.GONE);
                return;
            }
            holder.tikTokView.togglePlay();
        });
        makeComplaints.setOnClickListener(v -> {
            makeComplaints.setVisibility(View.GONE);
            sendLayout.setVisibility(View.VISIBLE);
            // Focus moves to the input field so typing can start at once.
            sendEt.requestFocus();
        });
        holder.tikTokView.barrageInput.tvSendBarrage.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // The entry view, input layout and field are passed along with the text so the
                // listener can reset or hide them after sending.
                mItemClickListener.onSendBarrage(makeComplaints, sendLayout, sendEt, sendEt.getText().toString());
            }
        });
    }

    /**
     * 点赞数和爱心状态
     */
    public void clickPraise(ViewHolder holder, CacheVideoBean item) {
        // A missing holder or item leaves the page unchanged.
        if (holder == null || item == null) {
            return;
        }
        // Negative counts are shown as 0 before compact formatting.
        holder.praiseText.setText(StringUtils.formatCountCompact(Math.max(0, item.getThumbCount())));
        holder.praiseImage.setImageResource(item.getThumbed() ? R.mipmap.icon_praise_on : R.mipmap.icon_praise_off);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page is only detached here, and its holder goes with it as the tag.
        container.removeView((View) object);
    }
}
