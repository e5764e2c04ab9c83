/*
 * Shows a swipeable intro built from an image resource array, then leaves for the home screen
 * through the confirm button or through repeated dragging at the last page. initView builds the
 * pager and its adapter and installs the inset listener. initListener then attaches the page
 * listener, so it needs mIntroVp to be set first. Both exits go through skipIntro, which clears
 * the first-use flag, opens HomeActivity and finishes this activity.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.SystemBarStyle;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.ext.CommonExtKt;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.safedk.android.utils.Logger;

public class IntroActivity extends BaseActivity {

    private ViewPager mIntroVp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intro;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
    }

    @Override
    protected void initListener() {
        mIntroVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The counter lives in the anonymous listener, so it persists across callbacks and is
            // reset only after it triggers a skip.
            int swipeCount = 0;
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Repeated over-scrolling on the last page leaves the intro
                if (i == mIntroVp.getAdapter().getCount() - 1 && v == 0f && i1 == 0) {
                    swipeCount++;
                    // The test is strictly greater than 3, so the fourth qualifying callback calls
                    // skipIntro. Resetting the counter first stops later callbacks from firing the
                    // skip again.
                    if (swipeCount > 3) {
                        swipeCount = 0;
                        skipIntro();
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initView() {
        applyWindowInsetsListener();
        mIntroVp = findViewById(R.id.vp_intro);
        IntroAdapter adapter = new IntroAdapter();
        mIntroVp.setAdapter(adapter);
        findViewById(R.id.ll_confirm).setOnClickListener(view -> skipIntro());
    }

    @Override
    protected SystemBarStyle getNaviBarStyle() {
        return SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT);
    }

    @Override
    protected void initBgViewColor() {

    }

    @Override
    protected boolean isDarkTheme() {
        return false;
    }

    @Override
    protected boolean enableEdgeToEdgePreAndroid15() {
        return true;
    }

    @Override
    protected boolean needApplyWindowInsets() {
        return false;
    }

    /**
     * 统一处理系统状态栏和导航栏的边距，适配全面屏、挖孔屏、刘海屏和横竖屏
     */
    private void applyWindowInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.cl_intro_root), (v, windowInsets) -> {
            // System bars and the display cutout are combined, so a notch taller than the status
            // bar still pushes content down. Only the top inset becomes padding on the root.
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            v.setPadding(0, insets.top, 0, 0);

            View llConfirm = findViewById(R.id.ll_confirm);
            if (llConfirm != null) {
                ViewGroup.MarginLayoutParams marginParams = com.soltetia.cartoon.common.ext.AppExtKt.marginLayoutParams(llConfirm);
                if (marginParams != null) {
                    // The bottom inset goes to the confirm button's margin, plus 12dp converted to
                    // pixels. For example, a 48px navigation bar and 12dp at 2x density give 48 +
                    // 24 = 72px.
                    marginParams.bottomMargin = insets.bottom + ScreenUtils.dpToPx(12f);
                    llConfirm.setLayoutParams(marginParams);
                }
            }
            // Consuming the insets stops them from reaching child views, so they are not applied a
            // second time.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private class IntroAdapter extends PagerAdapter {

        /**
         * Holds drawable ids in array order, and the page count equals the array length. An entry
         * that is not a resource reads as 0.
         */
        private final int[] resourceIds;
        LayoutInflater inflater = getLayoutInflater();

        private IntroAdapter() {
            TypedArray typedArray = getResources().obtainTypedArray(R.array.intro_id_array);
            int size = typedArray.length();
            resourceIds = new int[size];
            for (int i = 0; i < size; i++) {
                resourceIds[i] = typedArray.getResourceId(i, 0);
            }
            // The ids are copied out before recycle, so the TypedArray is not read after it is
            // returned.
            typedArray.recycle();
        }

        @Override
        public int getCount() {
            return resourceIds.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The view is inflated with no parent, so its root layout params from XML are dropped.
            // ViewPager supplies its own when the view is added.
            ViewGroup view = (ViewGroup)inflater.inflate(R.layout.view_comm_image, null);
            ((ImageView)view.findViewById(R.id.iv_image_intro)).setImageResource(resourceIds[position]);

            container.addView(view, 0);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page view itself is the key that instantiateItem returns, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View)object);
        }
    }

    private void skipIntro() {
        // Stores false under this key to record that the intro was seen. Finishing afterwards
        // removes the intro from the back stack.
        SaveSharedPerencesController.putBoolean("firstuse_intro", false);
        safeStartActivity(this, new Intent(this, HomeActivity.class));
        finish();
    }

    // Logs the call and ignores a null intent
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
