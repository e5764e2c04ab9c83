/*
 * Lists the sections of a manga, opened through intoActivity with a manga id and a book id in the
 * intent. initView builds a header with cover and name above the list, hides the list, reads the
 * extras and, when a manga id is present, requests the detail. The success callback fills the
 * header and the adapter and only then shows the list. Tapping a row opens the reader, a web page
 * or an app, depending on the section type.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.HadPaySectionAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetOffShelfMangaDeatilBean;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.read.ReadPatternUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HadPaySectionActivity extends BaseActivity {

    private ImageView mLeftIv;

    private TextView mTitleTv;

    private ListView mListView;
    private HadPaySectionAdapter mAdapter;

    private RecycledImageView mCoverIv;
    private TextView mNameTv;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * -1 marks an id missing from the intent; with no manga id no request is made and the list
     * stays hidden.
     */
    private int mMangaId = -1;
    private int mBookId = -1;

    /**
     * Does nothing when the context is null. The extra keys here must match the ones read in
     * initView.
     */
    public static void intoActivity(Context mContext ,int mangaId ,int bookId){
        if (mContext == null) return;
        Intent intent = new Intent(mContext, HadPaySectionActivity.class);
        intent.putExtra("mangaId",mangaId);
        intent.putExtra("bookId",bookId);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_had_pay_section;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header added in initView takes list position 0, so the adapter index is one
                // less. Tapping the first section at position 1 gives index 0.
                int trueIndex = position - 1;

                if (mAdapter != null && mAdapter.getItem(trueIndex) != null){
                    GetOffShelfMangaDeatilBean.Section section = mAdapter.getItem(trueIndex);
                    // Types 0 and 1 open the reader with the manga id and the section id. Types 4
                    // and 5 hand the section URL to ReadPatternUtil, and type 4 also passes the
                    // name shown in the header. Any other type does nothing.
                    if (section.getSectionType() == 0 || section.getSectionType() == 1){
                        //漫画
                        Intent intent = new Intent();
                        intent.setClass(HadPaySectionActivity.this, ReadActivity.class);
                        intent.putExtra("mangaId", mMangaId);
                        intent.putExtra("sectionId",section.getSectionId());
                        startActivity(intent);
                    }

                    if (section.getSectionType() == 4) {
                        ReadPatternUtil.openWebPageOrApp(HadPaySectionActivity.this, StringUtils.toStringOrEmpty(mNameTv.getText()), section.getSectionUrl(), false, "");
                    } else if (section.getSectionType() == 5) {
                        ReadPatternUtil.openAppOrUrl(HadPaySectionActivity.this, section.getSectionUrl(), false, "");
                    }
                }

            }
        });
    }

    @Override
    protected void initView() {
        mTitleTv = findViewById(R.id.tv_title);
        mLeftIv = findViewById(R.id.iv_left);

        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);

        mTitleTv.setText(getString(R.string.str_title_had_pay));
        mTitleTv.getPaint().setFakeBoldText(true);
        mLeftIv.setImageResource(R.drawable.icon_goback);

        mListView = findViewById(R.id.listview);

        View mheadView = LayoutInflater.from(HadPaySectionActivity.this).inflate(R.layout.headview_had_pay_section, null);
        mCoverIv = mheadView.findViewById(R.id.iv_cover);
        mNameTv = mheadView.findViewById(R.id.tv_name);

        mListView.addHeaderView(mheadView);

        mAdapter = new HadPaySectionAdapter();
        mListView.setAdapter(mAdapter);

        // Stays invisible until the detail arrives, so the header is not shown blank. On a null
        // response, an error or a failure it is never made visible.
        mListView.setVisibility(View.INVISIBLE);

        Intent intent = getIntent();
        mMangaId = intent.getIntExtra("mangaId",-1);
        mBookId = intent.getIntExtra("bookId",-1);

        if (mMangaId != -1){
            getOffShelfMangaDeatil(mMangaId);
        }

    }

    private void getOffShelfMangaDeatil(int mangaId){
        MHRApiClient.getOffShelfMangaDetail(mangaId, new MHRCallbackListener<GetOffShelfMangaDeatilBean>() {
            @Override
            public void onSuccess(GetOffShelfMangaDeatilBean response) {
                if (response == null) return;

                // Cover and name are written before the list is shown, and the sections replace
                // whatever the adapter held.
                imageLoader.displayImage(StringUtils.toStringOrEmpty(response.getMangaCoverimageUrl()), mCoverIv, DisplayImageOptionsFactory.getCoverOptions());
                mNameTv.setText(StringUtils.toStringOrEmpty(response.getMangaName()));
                if (mAdapter != null){
                    mAdapter.replaceItems(response.getMangaSections());
                }

                mListView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCustomException(String errorCode, String errorMsg) {

            }

            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onOver() {

            }
        });
    }

}
