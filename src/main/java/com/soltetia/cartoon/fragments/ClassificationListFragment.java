/*
 * Shows one sub-category's comics or novels in a three-column grid and pages through them from the
 * server as the user scrolls. newInstance packs the filters into arguments, init reads them back,
 * initView attaches the adapter and requests the first page, and the scroll listener requests each
 * later page using the current item count as the offset. loadPage's callback appends rows to the
 * adapter's list, or replaces them when the offset is 0, and it updates hasMore and isLoading, the
 * two flags that decide whether another request may start. The scroll listener also reports scroll
 * direction to an optional listener, which the host uses for its title bar.
 */
package com.soltetia.cartoon.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.databinding.ItemDetailMangaBinding;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页的一个子分类：按子分类、排序、付费类型与连载状态筛选的漫画（或小说）列表，滑到底部加载下一页。
 */
public class ClassificationListFragment extends BaseFragment {

    /**
     * Page size sent with every request, and the test for the last page: a reply with at least
     * this many rows keeps hasMore true, while one with fewer clears it. For example, 21 rows
     * keeps paging and 15 rows stops it. With 3 columns, a full page is 7 rows.
     */
    private static final int PAGE_SIZE = 21;

    /**
     * These filters are set only from the arguments in init. The novel request sends
     * subCategoryId, subCategoryType and sort; the comic request also sends payType and status.
     */
    private int subCategoryId;
    private int subCategoryType;
    private int sort;
    private int payType;
    private int status;
    private boolean isNovel;

    private RecyclerView mRecyclerView;
    private final ListAdapter mAdapter = new ListAdapter();
    /**
     * isLoading is true from the start of a request until any of its callbacks runs, so a second
     * scroll to the bottom cannot start a duplicate request. hasMore is cleared by a short page
     * and is never set back to true in this class.
     */
    private boolean isLoading = false;
    private boolean hasMore = true;
    /**
     * Optional; while it is null, scroll direction is not reported.
     */
    private IOnSildeListener onSildeListener;

    /**
     * 列表上下滑动回调，用于分类页标题栏的显示与隐藏。
     */
    public interface IOnSildeListener {
        /**
         * @param showDown true 表示手指上推（列表向下滚动）
         */
        void onSilde(boolean showDown);
    }

    /**
     * The keys written here must match the keys init reads back.
     */
    public static ClassificationListFragment newInstance(int subCategoryId, int subCategoryType, int sort,
                                                         int payType, int status, boolean isNovel) {
        ClassificationListFragment fragment = new ClassificationListFragment();
        Bundle args = new Bundle();
        args.putInt("subCategoryId", subCategoryId);
        args.putInt("subCategoryType", subCategoryType);
        args.putInt("sort", sort);
        args.putInt("payType", payType);
        args.putInt("status", status);
        args.putBoolean("isNovel", isNovel);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnSildeListener(IOnSildeListener listener) {
        this.onSildeListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_view;
    }

    @Override
    protected void init() {
        // With no arguments, every filter stays 0 and isNovel stays false, so the comic list is
        // requested.
        Bundle args = getArguments();
        if (args != null) {
            subCategoryId = args.getInt("subCategoryId");
            subCategoryType = args.getInt("subCategoryType");
            sort = args.getInt("sort");
            payType = args.getInt("payType");
            status = args.getInt("status");
            isNovel = args.getBoolean("isNovel");
        }
    }

    @Override
    protected void initView(View viewRoot) {
        mRecyclerView = (RecyclerView) viewRoot;
        // Three cards per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is a final field, so its rows live as long as the fragment instance. If the
        // view is rebuilt while the instance survives, rows already loaded are shown again instead
        // of being requested again.
        if (mAdapter.getItemCount() == 0) {
            loadPage(0);
        }
    }

    @Override
    protected void initListeners() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 is passed as showDown. A dy of 0 is skipped because it carries no
                // direction.
                if (onSildeListener != null && dy != 0) {
                    onSildeListener.onSilde(dy > 0);
                }
                // 距底部不足一行时加载下一页
                if (dy > 0 && !recyclerView.canScrollVertically(1) && hasMore && !isLoading) {
                    // The offset is the number of items already shown: after two full pages there
                    // are 42 items, so the next request starts at 42.
                    loadPage(mAdapter.getItemCount());
                }
            }
        });
    }

    private void loadPage(final int start) {
        // Set before the request goes out, so scroll events that arrive during the call do not
        // start another load.
        isLoading = true;
        MHRCallbackListener<CategoryListBean> listener = new MHRCallbackListener<CategoryListBean>() {
            @Override
            public void onSuccess(CategoryListBean bean) {
                isLoading = false;
                // Novels are read from books and comics from mangas. A null bean or a null list is
                // treated as an empty page, which then clears hasMore.
                List<CategoryItem> items = bean == null ? null : (isNovel ? bean.getBooks() : bean.getMangas());
                if (items == null) {
                    items = new ArrayList<>();
                }
                hasMore = items.size() >= PAGE_SIZE;
                // An offset of 0 means a first load, so any rows from before are replaced rather
                // than added to.
                if (start == 0) {
                    mAdapter.items.clear();
                }
                mAdapter.items.addAll(items);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCustomException(String code, String message) {
                // Errors only clear isLoading and leave hasMore unchanged, so the next scroll to
                // the bottom asks for the same offset again.
                isLoading = false;
            }

            @Override
            public void onFailure(HttpException e) {
                isLoading = false;
            }
        };
        if (isNovel) {
            MHRApiClient.getBookCategoryBookList(start, PAGE_SIZE, subCategoryId, subCategoryType, sort, listener);
        } else {
            MHRApiClient.getCategoryMangas(start, PAGE_SIZE, subCategoryId, subCategoryType, sort, payType, status, listener);
        }
    }

    private void openItem(CategoryItem item) {
        // A click can arrive after the fragment has left its activity, and getActivity then
        // returns null.
        if (getActivity() == null || item == null) {
            return;
        }
        if (isNovel) {
            TxtDetailActivity.intoActivity(getActivity(), item.getBookId());
        } else {
            // The comic detail screen receives the id under the "mangaId" extra.
            Intent intent = new Intent(getActivity(), DetailActivity.class);
            intent.putExtra("mangaId", item.getMangaId());
            startActivity(intent);
        }
    }

    /**
     * Keeps the rows in the order the server returned them. loadPage changes items directly and
     * then calls notifyDataSetChanged.
     */
    private class ListAdapter extends RecyclerView.Adapter<ItemHolder> {
        final List<CategoryItem> items = new ArrayList<>();

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(ItemDetailMangaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            final CategoryItem item = items.get(position);
            // Reads the book fields or the manga fields depending on isNovel, and passes them
            // through StringUtils.toStringOrEmpty before display.
            String name = isNovel ? item.getBookName() : item.getMangaName();
            String cover = isNovel ? item.getBookCoverimageUrl() : item.getMangaCoverimageUrl();
            int isOver = isNovel ? item.getBookIsOver() : item.getMangaIsOver();
            holder.binding.tvCartoonName.setText(StringUtils.toStringOrEmpty(name));
            holder.binding.ivCartoonPic.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(cover)));
            // Only a value of 1 shows the ivIsOver view; any other value hides it.
            holder.binding.ivIsOver.setVisibility(isOver == 1 ? View.VISIBLE : View.GONE);
            // The click listener is set on every bind, so a recycled holder opens the item it now
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openItem(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        final ItemDetailMangaBinding binding;

        ItemHolder(ItemDetailMangaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * manga/getCategoryMangas 与 book/getCategoryBooks 的返回：mangas 或 books 列表。
     */
    public static class CategoryListBean {
        private int total;
        private List<CategoryItem> mangas;
        private List<CategoryItem> books;

        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        public List<CategoryItem> getMangas() { return mangas; }
        public void setMangas(List<CategoryItem> mangas) { this.mangas = mangas; }
        public List<CategoryItem> getBooks() { return books; }
        public void setBooks(List<CategoryItem> books) { this.books = books; }
    }

    /**
     * One row type for both kinds of content: the fragment reads only the manga fields or only the
     * book fields, depending on isNovel.
     */
    public static class CategoryItem {
        private int mangaId;
        private String mangaName;
        private String mangaCoverimageUrl;
        private int mangaIsOver;
        private int bookId;
        private String bookName;
        private String bookCoverimageUrl;
        private int bookIsOver;

        public int getMangaId() { return mangaId; }
        public void setMangaId(int mangaId) { this.mangaId = mangaId; }
        public String getMangaName() { return mangaName; }
        public void setMangaName(String mangaName) { this.mangaName = mangaName; }
        public String getMangaCoverimageUrl() { return mangaCoverimageUrl; }
        public void setMangaCoverimageUrl(String mangaCoverimageUrl) { this.mangaCoverimageUrl = mangaCoverimageUrl; }
        public int getMangaIsOver() { return mangaIsOver; }
        public void setMangaIsOver(int mangaIsOver) { this.mangaIsOver = mangaIsOver; }
        public int getBookId() { return bookId; }
        public void setBookId(int bookId) { this.bookId = bookId; }
        public String getBookName() { return bookName; }
        public void setBookName(String bookName) { this.bookName = bookName; }
        public String getBookCoverimageUrl() { return bookCoverimageUrl; }
        public void setBookCoverimageUrl(String bookCoverimageUrl) { this.bookCoverimageUrl = bookCoverimageUrl; }
        public int getBookIsOver() { return bookIsOver; }
        public void setBookIsOver(int bookIsOver) { this.bookIsOver = bookIsOver; }
    }
}
