/*
 * Shows a section of text-home banners as a ViewPager of page views with indicator dots and a
 * timed auto-advance in banner style. bindView stores the TxtHomeBannerEntity, builds the page
 * views once and caches them on the entity, installs a fresh pager adapter, draws the dots and
 * calls setCurrentItem. The entity also holds the current position and a map of every container
 * that has hosted a page, so shared views can be detached before reuse. setCurrentItem posts
 * runnablePoint, which turns the page, and onPageSelected saves the position and calls
 * setCurrentItem again, looping until viewRecycled removes the callback.
 */
package com.soltetia.cartoon.adapter.viewholder.txt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ad.MultiBannerAdBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.txt.TxtHomeBannerEntity;
import com.soltetia.cartoon.fragments.home.BannerCommViewDescriptor;
import com.soltetia.cartoon.fragments.txt.TxtBannerCommView;

import java.util.ArrayList;

public class BannerHolder extends RecyclerView.ViewHolder{
    private boolean isBannerRoll;//是否正在滚动
    /**
     * This main-thread handler holds at most one pending auto-advance, because setCurrentItem
     * removes runnablePoint before posting it again.
     */
    private Handler handler=new Handler(Looper.getMainLooper());
    
    private View line;
    private View itemView;
    private RelativeLayout mBottomBg;
    private ViewPager mContentVp;
    private TextView mContentTv;
    private LinearLayout mPointLl;
    private TxtHomeBannerEntity mBannerSection;
    private MyPagerAdapter myPagerAdapter;
    /**
     * The same list is stored on the entity, so rebinding that entity reuses these view objects
     * instead of creating new ones.
     */
    public ArrayList<TxtBannerCommView> listViews;


    //banner自动切换
    Runnable runnablePoint = new Runnable() {
        @Override
        public void run() {
            // Moves to the page after the stored position, falling back to page 0 when
            // isIndexInRange rejects the next index, as from the last page. With a single page,
            // the target equals the current page, so no selection event fires and no further run
            // is posted.
            int currentItem = mBannerSection.getPosition()+1;
            currentItem= !StringUtils.isIndexInRange(currentItem,mBannerSection.getBannerEntities().size()) ? 0 : currentItem;
            //切换图片
            mContentVp.setCurrentItem(currentItem);
        }
    };

    public BannerHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.myPagerAdapter = new MyPagerAdapter();
        line=itemView.findViewById(R.id.line);
        mBottomBg = itemView.findViewById(R.id.rl_bottom_bg);
        mContentVp = itemView.findViewById(R.id.vp_content);
        int screenWidth = ManhuarenApplication.getWidth();
        RelativeLayout.LayoutParams mMainVpLP = (RelativeLayout.LayoutParams) mContentVp.getLayoutParams();
        // The height keeps a 400:267 width-to-height ratio of the screen width; for example, a
        // 1080 px screen gives 1080*267/400 = 720 px after integer division.
        mMainVpLP.height = screenWidth * 267 / 400;
        mContentVp.setLayoutParams(mMainVpLP);
        mContentTv = itemView.findViewById(R.id.tv_content);
        mPointLl = itemView.findViewById(R.id.ll_point);
        //监听vp当前位置
        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float arg1, int i1) {
            }

            // Every page change, by swipe or by runnablePoint, saves the index on the entity so it
            // survives rebinding, then updates dots, title and the next advance.
            @Override
            public void onPageSelected(final int pos) {
                //更新当前位置
                mBannerSection.setPosition(pos);
                //banner滚动
                setCurrentItem();
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /* 底部的指示点 */
    private void displayAdsPoints() {
        // When isEmptyList reports no pages, the method returns and any earlier dots stay as they
        // were.
        if(StringUtils.isEmptyList(listViews)){
            return;
        }
        // Old dots are removed first because bindView can run again on the same holder. One
        // normal-state dot is then added per page, sized space_8 with space_4 side margins.
        mPointLl.removeAllViews();
        for (int i = 0; i < listViews.size(); i++) {
            int widthHeight = (int) itemView.getContext().getResources().getDimension(R.dimen.space_8);
            int leftAndRightMargin = (int) itemView.getContext().getResources().getDimension(R.dimen.space_4);
            LinearLayout.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(widthHeight, widthHeight);
            layoutParams.setMargins(leftAndRightMargin, 0, leftAndRightMargin, 0);
            View view = new View(itemView.getContext());
            view.setBackgroundResource(R.mipmap.icon_white_point_normal);

            mPointLl.addView(view, layoutParams);
        }

        if (!mBannerSection.isBanner() && listViews.size() == 1) {
            //如果不是滚动banner样式，并且只有一张图时，隐藏点
            mPointLl.setVisibility(View.GONE);
        } else {//否则显示点
            mPointLl.setVisibility(View.VISIBLE);
        }
    }


    private void loadBannerItemAds(final int position, ArrayList<TxtHomeBannerEntity.BannerEntity> mListAdses, final MultiBannerAdBean multiBannerAdBean) {
        if (multiBannerAdBean != null) {
            StringUtils.isIndexInRange(position, listViews.size());
        }
    }


    /*****************************
     * <p>
     * 更新当前指示点，banner滚动样式时延时切换到下一张
     */
    private void setCurrentItem() {
        //获取当前页位置
        final int position = mBannerSection.getPosition();
        // Dots and title are updated in both styles, but only banner style schedules the next
        // page.
        ArrayList<TxtHomeBannerEntity.BannerEntity> mListAdses = mBannerSection
                .getBannerEntities();
        //带动小点选中
        setPostionPoint(position,mListAdses);
        //banner和非banner分开处理
        if (!mBannerSection.isBanner()) {//非banner
            //获取当前位置的对象
            TxtHomeBannerEntity.BannerEntity mBannerEntity = mListAdses.get(position);
            MultiBannerAdBean multiBannerAdBean = mBannerEntity.getAd();
            //加载view对象
            loadBannerItemAds(position, mListAdses, multiBannerAdBean);
        } else {//banner滚动样式,开启滚动
            //移除banner滚动方法
            handler.removeCallbacks(runnablePoint);
            // The pending advance was removed just above, so only one is queued. A new one is
            // posted only when position indexes an existing entity, delayed by that entity's own
            // show duration in milliseconds.
            if (!StringUtils.isEmptyList(mListAdses)) {
                boolean bannerNotExcess = StringUtils.isIndexInRange(position, mListAdses.size());
                if (bannerNotExcess) {
                    //获取当前位置的对象
                    TxtHomeBannerEntity.BannerEntity mBannerEntity = mListAdses.get(position);
                    MultiBannerAdBean multiBannerAdBean = mBannerEntity.getAd();
                    //延时切换下一张
                    handler.postDelayed(runnablePoint, mBannerEntity.getShowDurationMillisecond());
                    //加载view对象
                    loadBannerItemAds(position, mListAdses, multiBannerAdBean);
                }
            }
        }
    }

    /**
     * Resets every dot to the normal image and marks the dot at the pager's current item as
     * selected. It then sets the title from the entity at position. This only runs when position
     * is inside the entity list, and any exception raised along the way is swallowed.
     */
    private void setPostionPoint(int position,ArrayList<TxtHomeBannerEntity.BannerEntity> mListAdses){
        try {
            if (!StringUtils.isEmptyList(mListAdses) && StringUtils.isIndexInRange(position, mListAdses.size())) {
                int count = mPointLl.getChildCount();
                //重置全部小点
                for (int i = 0; i < count; i++) {
                    mPointLl.getChildAt(i).setBackgroundResource(R.mipmap.icon_white_point_normal);
                }
                // 设置当前小点背景
                mPointLl.getChildAt(mContentVp.getCurrentItem()).setBackgroundResource(R.mipmap.icon_white_point_select);
                //banner的文字
                mContentTv.setText(mListAdses.get(position).getTitle());
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Pages are the cached view objects themselves, so isViewFromObject is a plain reference
     * comparison.
     */
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // A null list yields zero pages, as before bindView has built any.
            return listViews == null ? 0 : listViews.size();
        }

        /**
         * 判断视图是否与instantiateItem(ViewGroup, int)返回的对象对应
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (object);
        }

        //返回None让ViewPager每次刷新
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as gone on a data change, so all
            // pages are destroyed and instantiated again.
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * 销毁当前的位置。
         * object是instantiateitem(ViewGroup, int)方法返回的类型
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Out-of-range positions are ignored. Otherwise the view is removed from this
            // container and from every container recorded on the entity.
            if (!StringUtils.isEmptyList(listViews)
                    && StringUtils.isIndexInRange(position,listViews.size())) {
                container.removeView(listViews.get(position));
                removeViewParent(mBannerSection,listViews.get(position));
            }

        }

        public ArrayList<TxtBannerCommView> getListViews() {
            return listViews;
        }

        /**
         * 初始化当前位置的页面，把对应的view添加到ViewPager中
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A cached view may still be attached to a container from an earlier adapter or
            // holder. It is therefore detached from every recorded container and from this one
            // before being added, so it never ends up with two parents.
            TxtBannerCommView mCommView = listViews.get(position);
            removeViewParent(mBannerSection,mCommView);
            if (container != null) {
                container.removeView(mCommView);
                container.addView(mCommView);
            }
            // Each new container is recorded under the next key, the current map size (0, 1, 2 and
            // so on), so later detaches and rebinds can reach it.
            if (container != null && !mBannerSection.getContainer().containsValue(container)) {
                mBannerSection.getContainer().put((long) mBannerSection.getContainer().size(), container);
            }
            // refresh is called on every instantiation, not only when the view is first created.
            mCommView.refresh();
            return mCommView;
        }
    }
    
    //从所有容器中移除该view
    private void removeViewParent(TxtHomeBannerEntity mBannerSection,TxtBannerCommView txtBannerCommView){
        // A null entity makes this a no-op. Otherwise each recorded container is asked to drop the
        // view, whether or not it holds it.
        if(mBannerSection!=null){
            for (Long position : mBannerSection.getContainer().keySet()) {
                ViewGroup viewGroup=
                    mBannerSection.getContainer().get(position);
                viewGroup.removeView(txtBannerCommView);
            }
        }
    }


    public void bindView(Context mActivity, TxtHomeBannerEntity mBannerSection, int currentPosition, int realItemCount) {
        // Returns without touching the holder when the section is null or has no entities, so the
        // earlier binding and any pending advance stay as they were.
        if(mBannerSection==null||StringUtils.isEmptyList(mBannerSection.getBannerEntities())){
            return;
        }
        this.mBannerSection=mBannerSection;
        // Non-banner style centres the dots by passing 0 to clear ALIGN_PARENT_RIGHT, and banner
        // style aligns them right. Both styles hide the title and the divider line.
        if (!mBannerSection.isBanner()) {//根据section数据状态判断banner滚动
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) mPointLl.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mPointLl.setLayoutParams(layoutParams);
            mContentTv.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {//banner滚动样式
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) mPointLl.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mPointLl.setLayoutParams(layoutParams);
            mContentTv.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // The first bind of an entity builds one page view per banner entity and caches the list
        // on it; later binds take the cached list. Only banner style stores the manga id on each
        // descriptor.
        if(StringUtils.isEmptyList(mBannerSection.getListViews())){
            listViews = new ArrayList<TxtBannerCommView>();
            ArrayList<TxtHomeBannerEntity.BannerEntity> mBannerEntities = mBannerSection.getBannerEntities();
            for (final TxtHomeBannerEntity.BannerEntity mBannerEntity : mBannerEntities) {
                TxtBannerCommView mCommView = new TxtBannerCommView(itemView.getContext());
                BannerCommViewDescriptor mDescriptor = mCommView.getDescriptor();
                mDescriptor.setImageUrl(mBannerEntity.getImgUrl());
                if (mBannerSection.isBanner()) {
                    mDescriptor.setMangaId(mBannerEntity.getId());
                }else{
                    mCommView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
                mDescriptor.setNeedLoad(true);
                mCommView.setDescriptor(mDescriptor);
                listViews.add(mCommView);
            }
            // Before a new adapter is set, the pager and every recorded container drop all
            // children and the container map is cleared. This leaves cached views with no parent
            // from an earlier bind.
            mContentVp.removeAllViews();
            for (Long position : mBannerSection.getContainer().keySet()) {
                ViewGroup viewGroup = mBannerSection.getContainer().get(position);
                viewGroup.removeAllViews();
            }
            mBannerSection.getContainer().clear();
            this.myPagerAdapter = new MyPagerAdapter();
            mContentVp.setAdapter(this.myPagerAdapter);
            mBannerSection.setListViews(listViews);
        }else{
            listViews=mBannerSection.getListViews();
            mContentVp.removeAllViews();
            for (Long position : mBannerSection.getContainer().keySet()) {
                ViewGroup viewGroup = mBannerSection.getContainer().get(position);
                viewGroup.removeAllViews();
            }
            mBannerSection.getContainer().clear();

            this.myPagerAdapter = new MyPagerAdapter();
            mContentVp.setAdapter(this.myPagerAdapter);
        }
        //加载小点
        displayAdsPoints();
        // If the pager shows a different page from the stored position, dots and title are updated
        // first. setCurrentItem then schedules the advance. Moving the pager to the stored
        // position may fire onPageSelected, which removes that advance and posts a new one.
        if(mContentVp.getCurrentItem()!=mBannerSection.getPosition()){
            setPostionPoint(mBannerSection.getPosition(),mBannerSection.getBannerEntities());
        }
        setCurrentItem();
        mContentVp.setCurrentItem(mBannerSection.getPosition());
    }

    /**
     * 设置banner是否滚动播放
     * @param isBannerRoll
     */
    public void setBannerRoll(boolean isBannerRoll){
        // bindView must have run first, since setCurrentItem reads mBannerSection. true restarts
        // the advance from the stored position, and false cancels any pending one.
        this.isBannerRoll=isBannerRoll;
        if (isBannerRoll) {
            setCurrentItem();
        } else {
            viewRecycled();
        }
    }
    
    /**
     * Unlike setBannerRoll, this only stops the advance when given false and never starts it.
     */
    public void setBingBannerRoll(boolean isBannerRoll){
        this.isBannerRoll=isBannerRoll;
        if(!isBannerRoll){
            viewRecycled();
        }
    }
    
    public void viewRecycled() {
        // Removing the pending runnable breaks the runnablePoint and onPageSelected loop;
        // auto-advance stays stopped until setCurrentItem runs again.
        handler.removeCallbacks(runnablePoint);
    }
}
