/*
 * Shows a titled screen with two tabs, each a GiftFragment built for its index and paged through a
 * ViewPager. initView finds the views, reuses any page fragment the fragment manager already holds
 * for the pager, hands the list to BaseFragmentPagerAdapter and links the TabLayout to the pager.
 * initListener wires the back button and so needs initView to have run first.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.BaseFragmentPagerAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.fragments.GiftFragment;

import java.util.ArrayList;
import java.util.List;

public class GiftActivity extends BaseActivity {
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private TabLayout mTabLayout;
    private BaseFragmentPagerAdapter mPagerAdapter;
    private ViewPager mViewPager;

    /**
     * Tab labels by page index; the loops below use a fixed count of 2, so this array must hold at
     * least two entries.
     */
    private String[] tabs = {"今日礼物", "每周礼物"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        // mLeftIv is assigned only in initView, so this call needs initView to have run before it.
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);

        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText("礼物");

        mLeftIv.setImageResource(R.drawable.icon_goback);

        mTabLayout = findViewById(R.id.tablayout);
        mViewPager = findViewById(R.id.viewPager);
        for (int i = 0; i < 2; i++) {
            mTabLayout.addTab(mTabLayout.newTab());
            Fragment gf = instantiateFragment(mViewPager, i, GiftFragment.newInstance(i));
            fragments.add(gf);
        }
        mPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 2 keeps both pages alive while either is shown, so switching tabs does not
        // rebuild a page.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager rebuilds the tabs from the adapter and drops the ones added above, so
        // the labels can only be set after it.
        for (int i = 0; i < 2; i++) {
            mTabLayout.getTabAt(i).setText(tabs[i]);
        }
    }

    private Fragment instantiateFragment(ViewPager container, int position, Fragment defaultFragment) {
        // Builds the tag that androidx FragmentPagerAdapter gives each page it adds. After the
        // activity is recreated the manager still holds those pages, and returning them keeps a
        // second fragment from being made for the same position.
        final String name = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(name);
        if (fragment != null) {
            return fragment;
        }
        return defaultFragment;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GiftActivity.class);
        context.startActivity(intent);
    }


}
