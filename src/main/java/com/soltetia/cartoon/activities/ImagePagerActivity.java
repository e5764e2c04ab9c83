/*
 * Shows a set of images in a swipe pager with a position label and can save the current image to
 * the gallery. initData reads an ImagePagerBean under "imagePager", builds ImagePagerAdapter from
 * it and keeps the bean's position in step with the selected page. The start page comes from the
 * bean unless saved state holds STATE_POSITION. onSaveInstanceState writes that value, and
 * initData reads it through mSavedInstanceState, which init stores. Saving takes the Bitmap kept
 * as the tag of the adapter's primary view and names the PNG after the MD5 of that page's URL.
 */
package com.soltetia.cartoon.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.ImagePagerAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.ImagePagerBean;
import com.soltetia.cartoon.common.utils.FileUtilsKt;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.view.PipelineDrawablePager;

import java.security.MessageDigest;

import org.jetbrains.annotations.NotNull;

public class ImagePagerActivity extends BaseActivity {
    private PipelineDrawablePager mImagePagerVp;
    private TextView mIndicatorTv;
    private TextView mSaveTv;
    /**
     * Kept from init for initData, so init must run before initView for a restored position to
     * take effect.
     */
    private Bundle mSavedInstanceState;
    private final String STATE_POSITION = "state_position";


    @Override
    protected void init(Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
        //不能滑动
        setSwipeBackEnable(false);

    }

    /***
     * 计算字符串的MD5摘要
     *
     * @param pwd 要计算摘要的字符串
     * @return 返回十六进制的摘要字符串
     */
    public static String MD5(String pwd) {
        MessageDigest md = null;
        try {
            // 使用MD5创建MessageDigest对象
            md = MessageDigest.getInstance("MD5");
        } catch (Exception ex) {
            System.out.println(ex.toString());
            ex.printStackTrace();
            return "";
        }
        // Each char is narrowed to its low 8 bits, so characters above 0xFF are not hashed by
        // their full values.
        char[] charArray = pwd.toCharArray();
        byte[] byteArray = new byte[charArray.length];
        for (int i = 0; i < charArray.length; i++) {
            byteArray[i] = (byte) charArray[i];
        }
        byte[] md5Bytes = md.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking gives 0 to 255 instead of a negative int. Values under 16 get a leading 0,
            // so each byte becomes two hex digits; for example, 0x0A gives "0a", and a full digest
            // gives 32 characters.
            int val = ((int) md5Bytes[i]) & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    @Override
    protected void initListener() {
        mSaveTv.setOnClickListener(v -> {
            int currentItem = mImagePagerVp.getCurrentItem();
            ImagePagerAdapter imagePagerAdapter = (ImagePagerAdapter) mImagePagerVp.getAdapter();
            View primaryItem = imagePagerAdapter.getPrimaryItem();
            // Returns without saving when there is no primary view or it carries no tag.
            if (primaryItem == null || primaryItem.getTag() == null) {
                return;
            }
            Bitmap tag = (Bitmap) primaryItem.getTag();
            saveImage(tag, currentItem);
        });
    }

    @Override
    protected void initView() {
        mImagePagerVp = findViewById(R.id.vp_image_pager);
        mIndicatorTv = findViewById(R.id.tv_indicator);
        mSaveTv = findViewById(R.id.tv_save);
        initData();
    }

    private void initData() {
        ImagePagerBean pagerBean = (ImagePagerBean) getIntent().getSerializableExtra("imagePager");
        // With no bean, the pager gets no adapter and the indicator keeps its layout text.
        if (pagerBean == null) {
            Logger.error("imagePagerBean is null!");
            return;
        }
        //游戏页面屏蔽掉保存功能
        if (pagerBean.isGamePage()) {
            mSaveTv.setVisibility(View.GONE);
        }
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(this, pagerBean);
        mImagePagerVp.setAdapter(imagePagerAdapter);
        // The label uses one-based positions: with p at 0 and 5 pages, the format receives 1 and
        // 5.
        mIndicatorTv.setText(getString(R.string.str_viewpager_indicator, pagerBean.getP() + 1,
                mImagePagerVp.getAdapter().getCount()));
        mImagePagerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                String positionString =
                        getString(R.string.str_viewpager_indicator, position + 1, mImagePagerVp.getAdapter().getCount());
                mIndicatorTv.setText(positionString);
                // Writing the position back keeps the bean in step with the page on screen.
                pagerBean.setP(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A saved position overrides the one passed in the intent.
        if (mSavedInstanceState != null) {
            int position = mSavedInstanceState.getInt(STATE_POSITION);
            pagerBean.setP(position);
        }
        mImagePagerVp.setCurrentItem(pagerBean.getP());
    }

    /**
     * 保存图片
     */
    private void saveImage(Bitmap picBitmap, int currentItem) {
        // The same URL always gives the same file name, which is its digest plus ".png".
        String fileName = MD5(((ImagePagerAdapter) mImagePagerVp.getAdapter()).getUrl(currentItem)) + ".png";
        FileUtilsKt.saveBitmapToGallery(this, picBitmap, fileName, "image/png", Bitmap.CompressFormat.PNG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSavedInstanceState != null) {
            mSavedInstanceState = null;
        }
    }

    /**
     * viewpager页面保存当前位置
     */
    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        int currentItem = mImagePagerVp.getCurrentItem();
        // initData reads this value back through mSavedInstanceState when the activity is
        // recreated.
        outState.putInt(STATE_POSITION, currentItem);
    }

}
