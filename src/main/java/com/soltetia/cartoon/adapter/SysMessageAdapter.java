/*
 * Binds system-message rows for a list, showing a sender name that falls back to a system label, a
 * relative time, and a body taken from a JSON payload stored on each entity. The select-mode flag
 * is set from outside and read on every bind to show or hide each row's selection icon, whose
 * selected state mirrors the entity. For payloads of type "FeedbackReply" with a non-blank url,
 * bindData cuts the body to one line and shows a tappable append label. That label's listener from
 * createAdClickListener opens the url in MHRWebActivity.
 */
package com.soltetia.cartoon.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.entity.SysMessageEntitiy;

import org.json.JSONException;
import org.json.JSONObject;

public class SysMessageAdapter extends CommonAdapter<SysMessageEntitiy> {

    /**
     * Read only inside bindData, so rows already on screen keep their old icon visibility until
     * they are bound again after setSelectMode.
     */
    private boolean selectMode = false;

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.lv_sys_msg_item;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    @Override
    protected void bindData(ViewHolder holder, SysMessageEntitiy item, int position) {
        ImageView imgSelect = (ImageView) holder.getViewById(R.id.tv_select_all);
        SimpleDraweeView imgHead = (SimpleDraweeView) holder.getViewById(R.id.iv_head);
        TextView tvName = (TextView) holder.getViewById(R.id.tv_msg_name);
        TextView tvTime = (TextView) holder.getViewById(R.id.tv_msg_time);
        TextView tvContent = (TextView) holder.getViewById(R.id.tv_msg_content);
        TextView tvContentAd = (TextView) holder.getViewById(R.id.tv_content_append);
        View lineHalf = holder.getViewById(R.id.line_half);
        View lineAll = holder.getViewById(R.id.line_all);
        tvName.setText(StringUtils.emptyToDefault(item.getName(), holder.getContext().getResources().getString(R.string.str_system)));
        tvTime.setText(TimerUtil.formatRelativeTime(item.getCreateTime()));
        // Views are reused between rows, so every setting the FeedbackReply branch can change is
        // reset first; otherwise a recycled row would keep the single-line ellipsis and the
        // visible link. If the payload is blank or not valid JSON, the content stays empty.
        tvContent.setText("");
        tvContent.setSingleLine(false);
        tvContent.setEllipsize(null);
        tvContentAd.setOnClickListener(null);
        tvContentAd.setVisibility(View.GONE);
        if (!StringUtils.isBlank(item.getSysMsg())) {
            try {
                JSONObject mainJsonObject = new JSONObject(item.getSysMsg());
                // optString returns "" for a missing key, never null, so equals can be called on
                // type directly and a missing body shows as empty text.
                String url = mainJsonObject.optString("url");
                String content = mainJsonObject.optString("body");
                String type = mainJsonObject.optString("type");
                // Only FeedbackReply messages can get the link; every other type keeps the
                // multi-line, link-hidden state set above.
                if (type.equals("FeedbackReply")) {
                    if (!StringUtils.isBlank(url)) {
                        tvContent.setSingleLine(true);
                        tvContent.setEllipsize(TextUtils.TruncateAt.END);
                        tvContentAd.setVisibility(View.VISIBLE);
                        tvContentAd.setText(holder.getContext().getResources().getString(R.string.str_onclik_look));
                        tvContentAd.setOnClickListener(createAdClickListener(url));
                    } else {
                        tvContent.setSingleLine(false);
                        tvContent.setEllipsize(null);
                        tvContentAd.setOnClickListener(null);
                        tvContentAd.setVisibility(View.GONE);
                    }
                }
                // The content text is set for every parsed type, including FeedbackReply rows with
                // or without a url.
                tvContent.setText(ContentParser.parse(holder.getContext(), content));
                tvContent.setOnTouchListener(ContentParser.getTouchListener());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Only the last row shows the full-width line; with 5 items, position 4 gets lineAll and
        // positions 0 to 3 get lineHalf.
        if (position == getCount() - 1) {
            lineAll.setVisibility(View.VISIBLE);
            lineHalf.setVisibility(View.GONE);
        } else {
            lineAll.setVisibility(View.GONE);
            lineHalf.setVisibility(View.VISIBLE);
        }
        imgSelect.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        imgSelect.setSelected(item.isSelect());
        imgHead.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(item.getHeadUrl())));
    }

    /**
     * The url is captured per bind, so each row's label opens its own message's link; the id check
     * means only the append label reacts.
     */
    private View.OnClickListener createAdClickListener(final String url) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_content_append:
                        Intent intent = new Intent(v.getContext(), MHRWebActivity.class);
                        intent.putExtra("webType", 6);
                        intent.putExtra("webAdUrl", url);
                        v.getContext().startActivity(intent);
                        break;
                }
            }
        };
    }
}
