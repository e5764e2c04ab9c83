/*
 * Shows search results as RecyclerView rows. Each TxtGetSearchBookBean.Result is bound to a holder
 * that sets the cover, name, content and author. It then rebuilds a row of category tags from the
 * space-separated category text. The click listener is attached once per holder and opens the
 * detail screen for the result last bound to it. notifyAdapter replaces the result list and
 * redraws all rows.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.txt.TxtGetSearchBookBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TxtSkipUtil;

import java.util.List;

public class TxtSearchAdapter extends RecyclerView.Adapter<TxtSearchAdapter.MyViewHolder> {

    /**
     * Kept by reference and read directly by getItemCount and onBindViewHolder, so it must not be
     * null.
     */
    private List<TxtGetSearchBookBean.Result> list;
    private Context context;

    public TxtSearchAdapter(Context context, List<TxtGetSearchBookBean.Result> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Swaps the list reference and triggers a full rebind of the visible rows.
     */
    public void notifyAdapter(List<TxtGetSearchBookBean.Result> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params from the XML are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_txt_search_item, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Updated on every bind, so the single listener set in the constructor follows the holder
         * as it is reused for other results.
         */
        private TxtGetSearchBookBean.Result result;

        private ImageView coverImage;
        private TextView nameView, contentView, authorView;
        private LinearLayout categoryLayout;

        public MyViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.iv_book_cover);
            nameView = view.findViewById(R.id.tv_book_name);
            contentView = view.findViewById(R.id.tv_book_content);
            authorView = view.findViewById(R.id.tv_book_author);
            categoryLayout = view.findViewById(R.id.ll_category_tag);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (result != null) {
                        TxtSkipUtil.openTxtDetailById(context, StringUtils.parseIntSafe(result.getBookId()));
                    }
                }
            });
        }

        public void bind(TxtGetSearchBookBean.Result result) {
            this.result = result;

            coverImage.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(result.getBookPicimageUrl())));
            nameView.setText(StringUtils.toStringOrEmpty(result.getBookName()));
            contentView.setText(StringUtils.toStringOrEmpty(result.getBookContent()));
            authorView.setText(StringUtils.toStringOrEmpty(result.getBookAuthor()));

            String category = StringUtils.toStringOrEmpty(result.getBookCategorys());
            // Holders are reused across positions, so the previous result's tags are removed
            // before new ones are added. Without this, tags would pile up as the list scrolls.
            categoryLayout.removeAllViews();
            if (!StringUtils.isBlank(category)) {
                // Splits on a single space, so "A B" gives two tags. Two spaces in a row produce
                // an empty string and so an empty tag.
                String[] strings = category.split(" ");
                for (String str : strings) {
                    TextView textView = new TextView(context);
                    // The padding and the margin below are raw pixel values. setTextSize(11) is in
                    // sp, the TextView default unit.
                    textView.setPadding(20,0,20,0);
                    textView.setText(StringUtils.toStringOrEmpty(str));
                    textView.setBackgroundResource(R.mipmap.icon_txt_read_rectangle);
                    textView.setTextSize(11);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(context.getResources().getColor(R.color.color_front2));


                    // Each tag wraps its text and sits 10 px to the right of the previous tag, or
                    // of the layout's start for the first tag.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(10, 0, 0, 0);
                    categoryLayout.addView(textView, params);
                }
            }
        }
    }
}
