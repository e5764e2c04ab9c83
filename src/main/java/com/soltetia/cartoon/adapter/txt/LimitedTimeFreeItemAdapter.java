/*
 * Shows the books of one free-reading period, each with cover, name, a combined author, word-count
 * and category line, content text and a collect toggle. Tapping the row opens the book's detail
 * page; tapping the icon flips the book's collected state. The icon's selected flag holds the
 * on-screen state. Bind sets it from the local collection store for the current user, and a tap
 * passes its inverse to collectBook, which redraws the icon, writes the change locally and then
 * starts an upload job.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.TxtCollectInfoBean;
import com.soltetia.cartoon.bean.txt.GetFreeBooksBean;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.TxtCollectController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.util.List;

public class LimitedTimeFreeItemAdapter extends RecyclerView.Adapter<LimitedTimeFreeItemAdapter.MyViewHolder> {

    private List<GetFreeBooksBean.FreeItem.Book> list;
    private Context context;

    public LimitedTimeFreeItemAdapter(Context context, List<GetFreeBooksBean.FreeItem.Book> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void notifyAdapter(List<GetFreeBooksBean.FreeItem.Book> list) {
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
        View view = LayoutInflater.from(context).inflate( R.layout.activity_txt_limited_time_free_item_item, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
         private SimpleDraweeView cover;
         private TextView name;
         private TextView describe;
         private TextView content;
         private ImageView collectIcon;
         /**
          * Replaced on each bind; both click listeners read it, so they act on the row currently
          * shown after recycling.
          */
         private GetFreeBooksBean.FreeItem.Book book;

        public MyViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_book_cover);
            name = itemView.findViewById(R.id.tv_book_name);
            describe = itemView.findViewById(R.id.tv_book_describe);
            content = itemView.findViewById(R.id.tv_book_content);
            collectIcon = itemView.findViewById(R.id.iv_collect);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == book) {
                        return;
                    }
                    TxtDetailActivity.intoActivity(context, book.getBookId());
                }
            });

            collectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // changeCollectIcon keeps the selected flag in step with the collected state,
                    // so its inverse is the state the user asked for; for example, a selected
                    // (collected) icon passes false and the book is removed from the collection.
                    collectBook(collectIcon, book, !v.isSelected());
                }
            });
        }

        public void bind(GetFreeBooksBean.FreeItem.Book item) {
            book = item;
            cover.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getBookPicimageUrl())));
            name.setText(StringUtils.toStringOrEmpty(item.getBookName()));
            content.setText(StringUtils.toStringOrEmpty(item.getBookContent()));
            describe.setText(StringUtils.toStringOrEmpty(item.getBookAuthor())
                    + " · " + StringUtils.toStringOrEmpty(item.getBookAllWords()) + " · " + StringUtils.toStringOrEmpty(item.getBookCategorys()));
            // The string id goes through parseIntSafe before the lookup in the local store.
            boolean isCollected = TxtCollectController.isTxtCollected(UserInfoController.getUserId(), StringUtils.parseIntSafe(item.getBookId()));
            changeCollectIcon(collectIcon, isCollected);
        }
    }

    /**
     * Sets the selected flag first because the click handler derives the next state from it. It
     * then shows the cancel-collect image for collected books and the collect image otherwise.
     */
    private void changeCollectIcon(ImageView collectIcon, boolean isCollected){
        collectIcon.setSelected(isCollected);
        int drawableId;
        Drawable drawable;
        if (isCollected) {
            drawableId = R.mipmap.icon_txt_free_limit_cancel_collect;
            drawable = ManhuarenApplication.getInstance().getResources().getDrawable(drawableId, ManhuarenApplication.getInstance().getTheme());
        } else {
            drawableId = R.mipmap.icon_txt_free_limit_collect;
            drawable = ManhuarenApplication.getInstance().getResources().getDrawable(drawableId, ManhuarenApplication.getInstance().getTheme());
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        collectIcon.setImageResource(drawableId);
    }

    /**
     * Order matters here: the icon changes first, then the local database is written, then the
     * upload job is started.
     */
    private void collectBook(ImageView collectIcon, GetFreeBooksBean.FreeItem.Book book, boolean isCollected) {
        // A null book, meaning a tap before any bind, leaves both the icon and the storage
        // unchanged.
        if (null == book) {
            return;
        }
        //1.更改本地收藏icon ui
        changeCollectIcon(collectIcon, isCollected);
        //2.保存收藏数据到本地数据库 并上传服务器
        if (isCollected) {
            // Collecting stores a full record built from the book, stamped with the synced clock
            // time in milliseconds as a string.
            TxtCollectInfoBean collectInfo = new TxtCollectInfoBean();
            collectInfo.setBookId(StringUtils.parseIntSafe(book.getBookId()));
            // The serialize field is filled from getBookIsOver.
            collectInfo.setBookIsSerialize(book.getBookIsOver());//书是否连载
            collectInfo.setBookCoverimageUrl(StringUtils.toStringOrEmpty(book.getBookPicimageUrl()));
            collectInfo.setBookName(StringUtils.toStringOrEmpty(book.getBookName()));
            collectInfo.setBookNewsectionTitle(StringUtils.toStringOrEmpty(book.getBookNewestContent()));
            collectInfo.setLastUpdateTimestamp(String.valueOf(SyncTimeUtil.getSyncedTimeMillis()));
            TxtCollectController.saveTxtCollectInfo(UserInfoController.getUserId(), collectInfo);
        } else {
            // Removing a book from the collection only flips the status of its existing record,
            // passing the id exactly as the book provides it.
            TxtCollectController.updateTxtCollectStatus(UserInfoController.getUserId(), book.getBookId(), false);
        }

        // Runs for both collecting and removing, so either change is scheduled for upload.
        JobSchedulerUtil.startUploadTask(context);//开始上传数据到服务器
    }
}
