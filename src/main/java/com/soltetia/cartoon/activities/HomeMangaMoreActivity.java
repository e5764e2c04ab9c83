/*
 * Pages through a home-section list of manga or novels and opens the detail page of a tapped item.
 * init picks the list API from LIST_APIS by type and sets the mode from isNovel. load requests 21
 * items starting at the adapter's current count. showPage turns the JSON into
 * HomeMangaMoreResultEntity rows and keeps itemIds in step with them. onLoadFailed falls back to
 * the cached first page when the list is empty. isLoading keeps one request in flight, and hasMore
 * stops bottom paging after a short page.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.MangaAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.databinding.ActivityHomeMangaMoreBinding;
import com.soltetia.cartoon.entity.HomeMangaMoreResultEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页模块的“更多”列表。"homeMangaType" 选择列表：0 最新上架，1 热门，2 完结，3 免费，4 新人礼包；
 * "isNovel" 为 true 时是小说列表。每页 21 部，滑到底部加载下一页，点选进入详情。
 */
public class HomeMangaMoreActivity extends BaseActivity {

    /** 各类型对应的列表接口（manga/ 或 book/ 下） */
    private static final String[] LIST_APIS = {
            "getNewMangas", "getHotMangas", "getOverMangas", "getFreeMangas", "getGiftMangas"
    };
    /**
     * A page with fewer rows than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 21;

    private ActivityHomeMangaMoreBinding binding;
    private MangaAdapter mAdapter;
    /** 与列表同序的作品 id，点选时打开对应详情 */
    private final List<Integer> itemIds = new ArrayList<>();
    /**
     * Index into LIST_APIS; it is also part of the cache key.
     */
    private int type;
    private boolean isNovel;
    private boolean isLoading = false;
    /**
     * Set by every showPage. While it is false, reaching the bottom loads nothing, so only a load
     * from offset 0 can set it again.
     */
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_manga_more;
    }

    @Override
    protected View getLayoutView() {
        // Inflated once so the views stay the same objects across calls.
        if (binding == null) {
            binding = ActivityHomeMangaMoreBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("homeMangaType", 0);
        // An out-of-range type falls back to 0, so LIST_APIS[type] cannot go out of bounds.
        if (type < 0 || type >= LIST_APIS.length) {
            type = 0;
        }
        isNovel = getIntent().getBooleanExtra("isNovel", false);
    }

    @Override
    protected void initView() {
        binding.icTitle.ivLeft.setVisibility(View.VISIBLE);
        binding.icTitle.ivLeft.setImageResource(R.drawable.icon_goback);
        binding.icTitle.tvTitle.setVisibility(View.VISIBLE);
        String title = getIntent().getStringExtra("mangaListTitle");
        binding.icTitle.tvTitle.setText(StringUtils.isBlank(title) ? getString(R.string.str_more) : title);
        binding.ivNoData.setVisibility(View.GONE);
        binding.viewRequestError.getRoot().setVisibility(View.GONE);
        mAdapter = new MangaAdapter(this, true, true, "homeMangaMore");
        binding.listview.setAdapter(mAdapter);
        load(true);
    }

    @Override
    protected void initListener() {
        binding.icTitle.ivLeft.setOnClickListener(v -> finish());
        binding.viewRequestError.btnAgainRequest.setOnClickListener(v -> load(true));
        mAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onBottomReached(int position) {
                // A report with position 0 is ignored, and the isLoading check inside load
                // prevents duplicate page requests.
                if (position > 0 && hasMore) {
                    load(false);
                }
            }
        });
        binding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // itemIds holds ids in the same order as the adapter rows, so position indexes it
                // directly. A missing id reads as 0 through getIntValue and opens nothing.
                if (position < 0 || position >= itemIds.size() || itemIds.get(position) <= 0) {
                    return;
                }
                if (isNovel) {
                    TxtDetailActivity.intoActivity(HomeMangaMoreActivity.this, itemIds.get(position));
                } else {
                    Intent intent = new Intent(HomeMangaMoreActivity.this, DetailActivity.class);
                    intent.putExtra("mangaId", itemIds.get(position).intValue());
                    startActivity(intent);
                }
            }
        });
    }

    private String cacheKey() {
        // For example, novels with type 2 use the book prefix followed by 2, so each list and mode
        // has its own cached first page.
        return (isNovel ? AppConfig.CacheObjectFileName.HOME_BOOK_MORE_CACHE_PREFIX
                : AppConfig.CacheObjectFileName.HOME_MANGA_MORE_CACHE_PREFIX) + type;
    }

    private void load(final boolean refresh) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The offset is the number of rows already shown, e.g. 42 after two full pages, or 0 on a
        // refresh.
        final int start = refresh ? 0 : mAdapter.getCount();
        MHRApiClient.getBookOrMangaList(isNovel, LIST_APIS[type], start, PAGE_SIZE, new MHRCallbackListener<JSONObject>() {
            @Override
            public void onAsyncPreSuccess(JSONObject result) {
                // Only first pages are cached, as a JSON string, for onLoadFailed to read back.
                if (refresh && result != null) {
                    saveCacheObject(result.toJSONString(), cacheKey());
                }
            }

            @Override
            public void onSuccess(JSONObject result) {
                isLoading = false;
                showPage(refresh, result);
            }

            @Override
            public void onCustomException(String code, String message) {
                // Both failure paths share onLoadFailed, which also clears isLoading.
                onLoadFailed();
            }

            @Override
            public void onFailure(HttpException e) {
                onLoadFailed();
            }
        });
    }

    private void onLoadFailed() {
        isLoading = false;
        // When rows are already shown, a failure leaves the list as it is and hasMore unchanged,
        // so the next bottom report retries the same page.
        if (mAdapter.getCount() == 0) {
            // 无网络时先显示上次缓存的首页
            Object cached = readCacheObject(cacheKey());
            if (cached instanceof String) {
                // The cached first page is shown as a refresh, so hasMore and the no-data image
                // follow it just as for a network result.
                showPage(true, JSON.parseObject((String) cached));
                return;
            }
            // With no cache, the list is hidden and the retry view is shown.
            binding.listview.setVisibility(View.GONE);
            binding.viewRequestError.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 返回体：{"mangas":[...]} 或 {"books":[...]}；小说条目的 book* 字段按漫画字段显示。
     */
    private void showPage(boolean refresh, JSONObject result) {
        // A null result or a missing array yields an empty page, which on a refresh clears the
        // list and shows the no-data image.
        JSONArray array = result == null ? null : result.getJSONArray(isNovel ? "books" : "mangas");
        List<HomeMangaMoreResultEntity> items = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject item = array.getJSONObject(i);
                if (item == null) {
                    continue;
                }
                // Novel rows are rewritten under the manga field names, e.g. bookName becomes
                // mangaName, so one entity and adapter serve both. The id is read before the item
                // is replaced.
                if (isNovel) {
                    JSONObject manga = new JSONObject();
                    manga.put("mangaName", item.getString("bookName"));
                    manga.put("mangaCoverimageUrl", item.getString("bookCoverimageUrl"));
                    manga.put("mangaIsOver", item.getIntValue("bookIsOver"));
                    manga.put("mangaNewestContent", item.getString("bookNewestContent"));
                    manga.put("mangaNewestTime", item.getString("bookNewestTime"));
                    ids.add(item.getIntValue("bookId"));
                    item = manga;
                } else {
                    ids.add(item.getIntValue("mangaId"));
                }
                // The entity has only getters, so its fields are filled directly.
                items.add(JSON.parseObject(item.toJSONString(), HomeMangaMoreResultEntity.class, Feature.SupportNonPublicField));
            }
        }
        // Counts only parsed rows, so skipped null entries also shorten the page, e.g. 20 rows out
        // of 21 ends paging.
        hasMore = items.size() >= PAGE_SIZE;
        binding.viewRequestError.getRoot().setVisibility(View.GONE);
        binding.listview.setVisibility(View.VISIBLE);
        // itemIds and the adapter are changed together, which keeps positions aligned.
        if (refresh) {
            itemIds.clear();
            itemIds.addAll(ids);
            mAdapter.replaceItems(items);
        } else {
            itemIds.addAll(ids);
            mAdapter.appendItems(items);
        }
        // The no-data image depends on the total row count, so an empty later page leaves it
        // hidden.
        binding.ivNoData.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
