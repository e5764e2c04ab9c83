/*
 * Shows the chapter list of one text book, with a label for the last-read chapter and an icon that
 * flips the list order. initView builds the adapter and starts getTxtSection. On success the
 * response is stored, wrapped in mSectionEntity and passed to initSectionList, which uses the
 * stored read history to highlight a chapter and set the order icon. The icon's tag holds the
 * order state that initSectionList, orderUp/orderDown and the click listener all share. onResume
 * re-applies the history once a list has loaded, and tapping the label scrolls to the read
 * position.
 */
package com.soltetia.cartoon.activities.txt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.txt.TxtDetailSetionAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetTxtSectionBean;
import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.TxtDSectionView;
import com.soltetia.cartoon.entity.GetTxtSectionEntity;
import com.soltetia.cartoon.entity.TxtReadhistoryInfoEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.TxtPaySectionController;
import com.soltetia.cartoon.module.save.TxtReadHisotryController;
import com.soltetia.cartoon.module.save.TxtSectionController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.BookSectionClickController;
import com.brinotor.http.exception.HttpException;

public class TxtDetailSectionActivity extends BaseActivity {

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private TextView mSectionName;
    private ImageView mRightIv;
    private RecyclerView mRecyclerView;

    private TxtDetailSetionAdapter mMoreAdapter;

    /**
     * Null until the first successful section response, so onResume skips the history refresh
     * before any list has loaded.
     */
    private GetTxtSectionEntity mSectionEntity;

    /**
     * Defaults to -1, the same default used when reading the "bookId" extra, so a launch without
     * that extra requests sections and looks up history for book -1.
     */
    private int mBookId = -1;//传进来是谁就是谁
    private String mBookName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txt_detail_section;
    }

    @Override
    protected boolean isTransparency() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The flag is a static field on BookSectionClickController shared across screens; it is
        // cleared here and again in both sectionClickListener callbacks.
        BookSectionClickController.isRequesting = false;
        mBookId = getIntent().getIntExtra("bookId", -1);
    }

    @Override
    protected void initListener() {
        mRightIv.setOnClickListener(v -> {
            // The tag is 1 after orderDown and 0 after orderUp. Until one of them has run the tap
            // is ignored, and each tap swaps to the other state.
            if (mRightIv.getTag() == null) {
                return;
            }
            if (((Integer) mRightIv.getTag()) == 1) {
                orderUp();
            } else {
                orderDown();
            }
            mSectionName.setVisibility(View.VISIBLE);
            // The adapter order is flipped on every handled tap, matching the icon swap above; the
            // label is shown again because setViewRead may have hidden it.
            mMoreAdapter.reverse();

        });
        mLeftIv.setOnClickListener(v -> finish());
        mSectionName.setOnClickListener(v -> onScroller());
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void initView() {
        mLeftIv = findViewById(R.id.iv_left);
        mLeftIv.setVisibility(View.VISIBLE);
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mSectionName = findViewById(R.id.tv_section_name);
        mRightIv = findViewById(R.id.iv_right);
        mRightIv.setVisibility(View.VISIBLE);
        mBookId = getIntent().getIntExtra("bookId", -1);
        mBookName = getIntent().getStringExtra("bookname");
        mTitleTv.setText(StringUtils.toStringOrEmpty(mBookName));
        mRecyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mMoreAdapter = new TxtDetailSetionAdapter(this);
        mRecyclerView.setAdapter(mMoreAdapter);
        // The adapter's flag drives the label: true makes mSectionName invisible while keeping its
        // layout space, and false shows it.
        mMoreAdapter.setViewRead(isVisibility -> {
            if (isVisibility) {
                mSectionName.setVisibility(View.INVISIBLE);
            } else {
                mSectionName.setVisibility(View.VISIBLE);
            }
        });
        //请求网络
        getTxtSection(mBookId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new launch, and mBookId is updated so
        // onResume reads history for the new book.
        setIntent(intent);
        mBookId = getIntent().getIntExtra("bookId", -1);
        mBookName = getIntent().getStringExtra("bookname");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a load has set mSectionEntity; it re-reads stored history so the
        // highlighted chapter and the label text (name, two spaces, then >) reflect anything read
        // since the list was built.
        if (mSectionEntity != null) {
            TxtReadhistoryInfoEntity mTxtReadhistoryInfoEntity = TxtReadHisotryController.getReadHistory(UserInfoController.getUserId(), mBookId);
            if (mTxtReadhistoryInfoEntity != null) {
                mMoreAdapter.setCurrentSectionId(mTxtReadhistoryInfoEntity.getSectionId());
                mMoreAdapter.notifyDataSetChanged();
                mSectionName.setText(mTxtReadhistoryInfoEntity.getSectionName() + "  >");
            }
        }
    }

    /**
     * Called from onSuccess. With history it marks the current chapter, shows its name, reverses
     * the adapter and sets tag 0 through orderUp; without history it only sets the data and sets
     * tag 1 through orderDown. So, with history, the first tap on the icon runs orderDown and
     * reverses the list back.
     */
    private void initSectionList(GetTxtSectionEntity mSectionEntity) {
        if (mSectionEntity == null) {
            return;
        }
        //获取本地阅读历史
        TxtReadhistoryInfoEntity mTxtReadhistoryInfoEntity = TxtReadHisotryController.getReadHistory(UserInfoController.getUserId(), mBookId);
        //没有阅读历史默认升序
        if (mTxtReadhistoryInfoEntity != null) {
            mMoreAdapter.setCurrentSectionId(mTxtReadhistoryInfoEntity.getSectionId());
            mMoreAdapter.setDetailEntity(mSectionEntity);
            mSectionName.setText(mTxtReadhistoryInfoEntity.getSectionName() + "  >");
            mSectionName.setVisibility(View.VISIBLE);
            mMoreAdapter.reverse();
            orderUp();
        } else {
            mMoreAdapter.setDetailEntity(mSectionEntity);
            orderDown();
        }
    }

    /**
     * A null context returns without starting anything; the "bookId" and "bookname" keys must
     * match those read in initView and onNewIntent.
     */
    public static void intoActivity(Context context, int bookId, String bookName) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TxtDetailSectionActivity.class);
        intent.putExtra("bookId", bookId).putExtra("bookname", bookName);
        context.startActivity(intent);
    }

    /**
     * Scrolls to the adapter's read position, but only when getReadPos returns a value above -2.
     */
    private void onScroller() {
        if (mRecyclerView != null) {
            int index = mMoreAdapter.getReadPos();
            if (index > -2) {
                mRecyclerView.scrollToPosition(index);
            }
        }

    }

    public void getTxtSection(final int book_id) {
        MHRApiClient.getBookSections(book_id, new MHRCallbackListener<GetTxtSectionBean>() {
            boolean isNet = true;
            String version = "";

            @Override
            public GetTxtSectionBean onAsyncPreRequest() {
                // Reads the sections TxtSectionController holds for this book and keeps their
                // detail version as a string, empty when none is stored.
                GetTxtSectionBean entity = TxtSectionController.getSections(book_id);
                if (entity != null) {
                    version = StringUtils.toStringOrEmpty(entity.getBookDetailVersion());
                }
                return entity;
            }


            @Override
            public void onCustomException(String resultCode, String resultMsg) {
                // Errors are only logged; the list keeps what it showed and mSectionEntity is left
                // as it was.
                Logger.debug(StringUtils.toStringOrEmpty(resultMsg));
            }

            @Override
            public void onFailure(HttpException e) {
                Logger.debug(StringUtils.toStringOrEmpty(e.toString()));
            }

            @Override
            public void onSuccess(GetTxtSectionBean dataBean, boolean fromCache) {
                // A null body is ignored. Otherwise the sections are stored for the book, the paid
                // list goes to BookSectionClickController and is saved under the login user id,
                // and the response is wrapped with its book id before the list is built.
                if (dataBean == null) {
                    return;
                }
                TxtSectionController.saveSections(book_id, dataBean);
                BookSectionClickController.updatePurchasedSections(dataBean.getPayedList(), book_id);
                TxtPaySectionController.savePayedSections(UserInfoController.getLoginUserId(), book_id, dataBean.getPayedList());
                mSectionEntity = new GetTxtSectionEntity(dataBean);
                mSectionEntity.setBookId(book_id);
                initSectionList(mSectionEntity);
            }
        });
    }

    /**
     * Tag 1 pairs with the down icon; the next handled tap runs orderUp.
     */
    private void orderDown() {
        mRightIv.setTag(1);
        mRightIv.setImageResource(R.mipmap.txt_detail_setion_down);
    }

    /**
     * Tag 0 pairs with the up icon; the next handled tap runs orderDown.
     */
    private void orderUp() {
        mRightIv.setTag(0);
        mRightIv.setImageResource(R.mipmap.txt_detail_setion_up);
    }

    /**
     * Forwards a tapped chapter to BookSectionClickController.checkSectionAccess with this
     * activity, sectionClickListener and the go-to-login toast text from application resources.
     */
    private TxtDSectionView.Callback sectionViewCallback = new TxtDSectionView.Callback() {

        @Override
        public void onSectionClick(int bookId, TxtBookWordBean sectionEntity) {
            BookSectionClickController.checkSectionAccess(TxtDetailSectionActivity.this, bookId, sectionEntity, sectionClickListener,
                    ManhuarenApplication.getInstance().getString(R.string.str_pay_go_login_toast1));
        }
    };

    /**
     * Both callbacks only clear the static isRequesting flag; no screen state changes here.
     */
    BookSectionClickController.BookSectionClickListener sectionClickListener = new BookSectionClickController.BookSectionClickListener() {
        @Override
        public void onSectionUnlocked(TxtBookWordBean sectionEntity) {
            BookSectionClickController.isRequesting = false;

        }

        @Override
        public void onDismiss() {
            BookSectionClickController.isRequesting = false;
        }
    };
}
