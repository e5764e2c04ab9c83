/*
 * Shows a titled page whose body is a single ClassificationListFragment, chosen by a subcategory
 * type and id read from the launching intent. getLayoutView builds the layout in code, with the
 * title bar on top and a weighted container below for the fragment. initView then works out the
 * type and id and attaches the fragment to that container once.
 */
package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.databinding.ActivityMangaListBinding;
import com.soltetia.cartoon.databinding.LayoutTitleBinding;
import com.soltetia.cartoon.fragments.ClassificationListFragment;

/**
 * 按分类筛选出的漫画列表。入口两种：
 * 广告跳转带 "mangaListType"（分类类型）与 "mangaListId"（子分类 id）；
 * 筛选页带 "screenMangaList"：所选分类的 JSON 数组 [{type, subcategory:[id...]}]，按第一个所选子分类查询。
 * 列表本身由 ClassificationListFragment 加载与分页。
 */
public class MangaListActivity extends BaseActivity {

    private ActivityMangaListBinding binding;
    private LayoutTitleBinding titleBinding;
    private int listContainerId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manga_list;
    }

    @Override
    protected View getLayoutView() {
        // Builds the view only on the first call, and later calls return the same root. The title
        // bar is inserted at index 0 so it sits above the layout's own children. The container
        // gets height 0 with weight 1 so it takes whatever height is left.
        if (binding == null) {
            binding = ActivityMangaListBinding.inflate(getLayoutInflater());
            titleBinding = LayoutTitleBinding.inflate(getLayoutInflater(), binding.getRoot(), false);
            binding.getRoot().addView(titleBinding.getRoot(), 0);
            FrameLayout container = new FrameLayout(this);
            listContainerId = R.id.fragment_container;
            container.setId(listContainerId);
            binding.getRoot().addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        titleBinding.ivLeft.setVisibility(View.VISIBLE);
        titleBinding.ivLeft.setImageResource(R.drawable.icon_goback);
        titleBinding.tvTitle.setVisibility(View.VISIBLE);
        titleBinding.tvTitle.setText(StringUtils.toStringOrEmpty(getIntent().getStringExtra("mangaListTitle")));
        binding.cfvManga.setVisibility(View.GONE);
        binding.viewRequestError.getRoot().setVisibility(View.GONE);

        int subCategoryType = getIntent().getIntExtra("mangaListType", 0);
        int subCategoryId = getIntent().getIntExtra("mangaListId", 0);
        String screen = getIntent().getStringExtra("screenMangaList");
        // A non-blank screen extra overrides the ad extras. Its first selection always sets the
        // type, but the id changes only when that selection has a non-empty subcategory array. For
        // [{"type":3,"subcategory":[]}] the type becomes 3 and the id stays mangaListId.
        if (!StringUtils.isBlank(screen)) {
            JSONArray selections = JSON.parseArray(screen);
            if (selections != null && !selections.isEmpty()) {
                JSONObject first = selections.getJSONObject(0);
                subCategoryType = first.getIntValue("type");
                JSONArray subs = first.getJSONArray("subcategory");
                if (subs != null && !subs.isEmpty()) {
                    subCategoryId = subs.getIntValue(0);
                }
            }
        }
        // Skips the transaction when the container already holds a fragment, such as one the
        // fragment manager restored, so a second list is not stacked on top of it.
        if (getSupportFragmentManager().findFragmentById(listContainerId) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(listContainerId, ClassificationListFragment.newInstance(subCategoryId, subCategoryType, 0, 0, 0, false))
                    .commit();
        }
    }

    @Override
    protected void initListener() {
        titleBinding.ivLeft.setOnClickListener(v -> finish());
    }
}
