/*
 * Shows one moderated comment passed in the intent under "GetAuditedComment": the author's avatar,
 * nickname, relative time and area, the parsed text, and a row of pictures. init reads the extra,
 * initView fills the binding, and initListener wires the back button to finish.
 */
package com.soltetia.cartoon.module.admin;

import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.databinding.AdminActivityTopicDetailBinding;
import com.soltetia.cartoon.module.admin.bean.GetAuditedCommentBean;

/**
 * 管理员：已审核评论的详情（"GetAuditedComment"）——作者头像、昵称、时间、地区、正文与配图。
 */
public class AdminTopicDetailActivity extends BaseActivity {

    private AdminActivityTopicDetailBinding binding;
    private GetAuditedCommentBean.GetAuditedComment comment;

    @Override
    protected int getLayoutId() {
        return R.layout.admin_activity_topic_detail;
    }

    @Override
    protected View getLayoutView() {
        // Inflated once and reused, so repeated calls return the same root. initView and
        // initListener read binding, so they depend on getLayoutView having run first.
        if (binding == null) {
            binding = AdminActivityTopicDetailBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The value is null when the extra is absent; initView then sets up only the title bar.
        comment = (GetAuditedCommentBean.GetAuditedComment) getIntent().getSerializableExtra("GetAuditedComment");
    }

    @Override
    protected void initView() {
        binding.icTitle.ivLeft.setVisibility(View.VISIBLE);
        binding.icTitle.ivLeft.setImageResource(R.drawable.icon_goback);
        binding.icTitle.tvTitle.setVisibility(View.VISIBLE);
        binding.icTitle.tvTitle.setText(R.string.str_no_commen_title);
        if (comment == null) {
            return;
        }
        binding.ivLeftHead.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(comment.getUserPicUrl())));
        // The avatar view is given the author's user id.
        binding.ivLeftHead.setUserId(comment.getUserId());
        binding.tvLeftName.setText(StringUtils.toStringOrEmpty(comment.getUserNick()));
        // createTime is kept as a string and passed to TimerUtil.formatRelativeTime for display.
        binding.tvLeftTime.setText(TimerUtil.formatRelativeTime(comment.getCreateTime()));
        binding.tvUserTag.setText(StringUtils.toStringOrEmpty(comment.getArea()));
        binding.tvCenter.setText(ContentParser.buildSpannable(this, StringUtils.toStringOrEmpty(comment.getContent())));
        // Clearing the row first means running this again does not add the pictures twice.
        binding.llPics.removeAllViews();
        if (comment.getPictureUrls() != null) {
            // A square size of 100dp in pixels, with a right margin of one tenth of it. For
            // example, at density 3 that is 300px with a 30px margin.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
            // Each URL becomes its own image view, in list order.
            for (String url : comment.getPictureUrls()) {
                SimpleDraweeView pic = new SimpleDraweeView(this);
                pic.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(url)));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = size / 10;
                binding.llPics.addView(pic, params);
            }
        }
    }

    @Override
    protected void initListener() {
        binding.icTitle.ivLeft.setOnClickListener(v -> finish());
    }
}
