/*
 * Fills one home-page book section card: a header with the section title and an optional more
 * link, a highlighted top book built from the first item, and a two-column grid of the remaining
 * items. bindView stores the section, context and tab id in fields that the header click listener
 * reads later. It then fills the top card, calls bookTags for its two tag chips, and hands a deep
 * copy of the item list, minus its first entry, to BookSectionSplicingAdapter. Because a
 * RecyclerView reuses holders, each bind replaces the top-book listener, tags, layout manager and
 * adapter rather than relying on earlier state.
 */
package com.soltetia.cartoon.adapter.viewholder.txt;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.GridSpacingItemDecoration;
import com.soltetia.cartoon.adapter.txt.BookSectionSplicingAdapter;
import com.soltetia.cartoon.bean.txt.TxtHomeBookSectionBean;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TxtSkipUtil;
import com.soltetia.cartoon.common.view.CustomFlowLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class BookSectionSplicingViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout mTitleRootRl;
    private RelativeLayout mTopBookRootRl;
    private TextView mBookSectionTitleTv;
    private TextView mBookSectionMoreTitleTv;
    private RecyclerView mBookSectionRecyclerView;
    private SimpleDraweeView mTopBookCoverIv;
    private TextView mTopBookName;
    private TextView mTopBookDescribeTv;
    private TextView mTopBookContentTv;
    private CustomFlowLayout mTopBookFlowLayout;
    private Context context;
    private TxtHomeBookSectionBean mBookSection;
    private int id;

    public BookSectionSplicingViewHolder(@NonNull View itemView) {
        super(itemView);
        mTitleRootRl = itemView.findViewById(R.id.rl_title_root);
        // The header listener is attached once, but it reads mBookSection, context and id at click
        // time, so it uses the values from the latest bindView; before the first bind mBookSection
        // is null and a click does nothing.
        mTitleRootRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBookSection != null) {
                    TxtSkipUtil.openTxtByType(context, mBookSection.getMoreType(), StringUtils.toStringOrEmpty(mBookSection.getTitle()), id);
                }
            }
        });
        mBookSectionTitleTv = itemView.findViewById(R.id.tv_book_section_title);
        mBookSectionMoreTitleTv = itemView.findViewById(R.id.tv_book_section_more_title);
        mTopBookRootRl = itemView.findViewById(R.id.rl_top_book_root);
        mTopBookCoverIv = itemView.findViewById(R.id.iv_top_book_cover);
        mTopBookName = itemView.findViewById(R.id.tv_top_book_name);
        mTopBookDescribeTv = itemView.findViewById(R.id.tv_top_book_describe);
        mTopBookContentTv = itemView.findViewById(R.id.tv_top_book_content);
        mTopBookFlowLayout = itemView.findViewById(R.id.top_book_flow_layout);
        mBookSectionRecyclerView = itemView.findViewById(R.id.recycler_book_section);
    }


    /**
     * Expects a section with at least one item, since the top card reads items.get(0) without a
     * size check; an empty list throws IndexOutOfBoundsException.
     */
    public void bindView(Context context, TxtHomeBookSectionBean bookSection, int tab) {
        this.id = tab;
        this.context = context;
        this.mBookSection = bookSection;
        List<TxtHomeBookSectionBean.Item> items = bookSection.getItems();
        mBookSectionTitleTv.setText(StringUtils.toStringOrEmpty(bookSection.getTitle()));
        // A blank more-title leaves the view's existing text in place rather than clearing it.
        if (!StringUtils.isBlank(bookSection.getMoreTitle())) {
            mBookSectionMoreTitleTv.setText(StringUtils.toStringOrEmpty(bookSection.getMoreTitle()));
        }
        // Only showMore == 1 shows the more link and lets the header take clicks; any other value
        // hides the link and disables the header click.
        if (bookSection.getShowMore() == 1) {
            mBookSectionMoreTitleTv.setVisibility(View.VISIBLE);
            mTitleRootRl.setClickable(true);
        } else {
            mBookSectionMoreTitleTv.setVisibility(View.GONE);
            mTitleRootRl.setClickable(false);
        }
        mTopBookCoverIv.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(items.get(0).getBookPicimageUrl())));
        // This listener reads items.get(0) from the bean's own list at click time, which is why
        // the grid below works on a copy instead of removing the top book from this list; it opens
        // the detail page only for a positive book id.
        mTopBookRootRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items.get(0) != null && items.get(0).getBookId() > 0) {
                    TxtSkipUtil.openTxtDetail(context, items.get(0).getBookId());
                }
            }
        });
        TxtHomeBookSectionBean.Item topBook = items.get(0);
        mTopBookName.setText(StringUtils.toStringOrEmpty(topBook.getBookName()));
        mTopBookDescribeTv.setText(StringUtils.toStringOrEmpty(topBook.getBookAuthor()) + " · " + StringUtils.toStringOrEmpty(topBook.getBookAllWords()));
        mTopBookContentTv.setText(StringUtils.toStringOrEmpty(topBook.getBookContent()));
        bookTags(topBook.getBookCategorys(), topBook.getBookIsOver(),mTopBookFlowLayout);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        mBookSectionRecyclerView.setLayoutManager(layoutManager);
        // The spacing decoration is added only once; without this check each rebind of a reused
        // holder would stack another decoration and widen the gaps.
        if (mBookSectionRecyclerView.getItemDecorationCount() < 1) {
            mBookSectionRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, (int) context.getResources().getDimension(R.dimen.space_19), false));
        }
        // With a single item, only the top card is filled and the grid's adapter is cleared.
        if (items.size() >= 2) {
            // Deep copy, so removing the top book does not shift the list the top-book listener
            // indexes. Example: items A, B, C give a copy [A, B, C]; after remove(0) the grid
            // shows B and C in one row while the top card keeps A.
            List<TxtHomeBookSectionBean.Item> itemList = depCopy(items);
            itemList.remove(0);
            BookSectionSplicingAdapter bookSectionSplicingAdapter = new BookSectionSplicingAdapter(context, itemList);
            mBookSectionRecyclerView.setAdapter(bookSectionSplicingAdapter);
        } else {
            // Clearing the adapter keeps a reused holder from showing the grid of a previously
            // bound section.
            mBookSectionRecyclerView.setAdapter(null);
        }
    }

    /**
     * 书籍标签
     *
     * @param bookCategorys
     * @param flexboxLayout
     */
    public void bookTags(String bookCategorys, final int isOver, CustomFlowLayout flexboxLayout) {
        // Clears chips left from a previous bind so a reused holder shows only this book's tags.
        flexboxLayout.removeAllViews();
        // The list always holds exactly two labels: the category string, then a status label
        // chosen by isOver, the finished label for 1 and the ongoing label for any other value.
        List<String> list = new ArrayList<>();
        list.add(bookCategorys);
        if (isOver == 1) {
            list.add("已完结");
        } else {
            list.add("连载中");
        }
        // With exactly two entries the i < 2 check always passes; index 0 gets the color_D4F1FF
        // fill with color_32BBFD stroke and text, and index 1 the color_FFE0C7 fill with
        // color_FF5A0F stroke and text.
        for (int i = 0; i < list.size(); i++) {
            if (i < 2) {
                // Inflated with the flow layout as parent but not attached, so layout params come
                // from the parent while addView below does the attaching.
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.fragment_txt_home_book_section_splicing_flow_tv, flexboxLayout, false);
                if (i == 0) {
                    DrawViewUilt.setRoundedBackgroundWithStroke(textView, context.getResources().getColor(R.color.color_D4F1FF),
                            context.getResources().getColor(R.color.color_32BBFD), context.getResources().getDimension(R.dimen.space_11));
                    textView.setTextColor(context.getResources().getColor(R.color.color_32BBFD));
                } else if (i == 1) {
                    DrawViewUilt.setRoundedBackgroundWithStroke(textView, context.getResources().getColor(R.color.color_FFE0C7),
                            context.getResources().getColor(R.color.color_FF5A0F), context.getResources().getDimension(R.dimen.space_11));
                    textView.setTextColor(context.getResources().getColor(R.color.color_FF5A0F));
                }
                textView.setText(list.get(i));
                String title = textView.getText().toString();
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                flexboxLayout.addView(textView);
            }
        }
    }

    //深度复制
    @SuppressWarnings("unchecked")
    public <T> List<T> depCopy(List<T> src) {
        // Copies by serializing the whole list to a byte array and reading it back, so the list
        // and every element must be Serializable; the result shares no objects with src.
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            return (List<T>) in.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException or ClassNotFoundException, whose stack trace has been
        // printed.
        return null;
    }


}
