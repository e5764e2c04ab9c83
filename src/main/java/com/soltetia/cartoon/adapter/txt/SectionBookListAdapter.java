/*
 * Section book lists reuse TxtBookListAdapter with their own row layout and showContent true, so
 * each row also looks up and fills the intro text.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.txt.TxtGetSectionBookListBean;

import java.util.List;

/**
 * 小说专栏书单列表适配器
 */
public class SectionBookListAdapter extends TxtBookListAdapter<TxtGetSectionBookListBean.Book> {

    public SectionBookListAdapter(Context context, List<TxtGetSectionBookListBean.Book> list) {
        super(context, list, R.layout.activity_txt_section_book_list_item, true);
    }
}
