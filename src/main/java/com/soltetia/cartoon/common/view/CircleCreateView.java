/*
 * Renders one row of a circle-creation or circle-detail screen from a CircleCreateViewDescriptor.
 * setDescriptor stores the descriptor, and shouldRefresh reads it and branches on its item type to
 * fill a label, a read-only text, an editable text, or a content strip of labels, avatars, images
 * or an inflated relevance block. Editable rows toggle between normalText and editText:
 * showNormalText and showEditText copy the text across and swap visibility, and
 * buildTextLayoutParams sizes either view by text length. createClickListener builds listeners
 * that act on the clicked view's id together with a captured item type, either toggling into edit
 * mode or starting CircleDetailLabelledActivity or RelevanceSearchActivity.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.CircleDetailLabelledActivity;
import com.soltetia.cartoon.activities.RelevanceSearchActivity;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.utils.ImageFileUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;

/**
 *  圈子的创建视图view(点击进入相对应的逻辑)
 */
public class CircleCreateView extends BaseCustomRlView {

    /**
     * Set only through setDescriptor, which ignores null; while it is null, shouldRefresh changes
     * nothing.
     */
    private CircleCreateViewDescriptor descriptor;

    private TextView labelView;
    private ImageView moreView;
    private TextView normalText;
    private EditText editText;
    /**
     * Created in initViews and used to inflate the relevance layout into contentLayout.
     */
    private LayoutInflater inflater;
    private LinearLayout contentLayout;
    private RelativeLayout itemLayout;
    private View lineUpView;

    public CircleCreateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CircleCreateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleCreateView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_circle_create_item;
    }

    @Override
    protected void initViews(Context context) {
        inflater=LayoutInflater.from(context);
        labelView = findViewById(R.id.tv_label);
        moreView = findViewById(R.id.iv_more);
        normalText = (TextView) findViewById(R.id.tv_normal);
        editText = findViewById(R.id.et_normal);
        contentLayout = findViewById(R.id.ll_content);
        itemLayout = findViewById(R.id.rl_circle_item_layout);
        lineUpView = findViewById(R.id.v_name_line_up);
    }

    /**
     * Applies the whole descriptor to the child views in one pass and returns false in every case,
     * including when no descriptor is set. Title and icon are applied first, and only when
     * present; an icon resource of -1 means no left drawable.
     */
    @Override
    public boolean shouldRefresh() {
        if (this.descriptor == null){
            return false;
        }
        if (!StringUtils.isBlankObject(descriptor.getTitle())) {
            labelView.setText(descriptor.getTitle());
        }
        if (descriptor.getIconRes() != -1) {
            Drawable drawable = getResources().getDrawable(descriptor.getIconRes());
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            labelView.setCompoundDrawables(drawable, null, null, null);
        }
        // The same params object is given to both editText and normalText, so later height changes
        // made through buildTextLayoutParams, which edits editText's params, reach normalText too;
        // the fixed space_50 height is the single-line default.
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams)editText.getLayoutParams();
        relativeParams.height = (int) context.getResources().getDimension(R.dimen.space_50);
        editText.setLayoutParams(relativeParams);
        normalText.setLayoutParams(relativeParams);
        // 普通
        if ( descriptor.getItemType() == CircleCreateViewDescriptor.CircleCreateItem.NORMAL) {
            // NORMAL shows read-only text, with null content shown as empty, and hides the more
            // arrow.
            normalText.setText(StringUtils.toStringOrEmpty(descriptor.getContent()));
            normalText.setVisibility(VISIBLE);
            moreView.setVisibility(GONE);
         // 可编辑
        } else if (descriptor.getItemType() == CircleCreateViewDescriptor.CircleCreateItem.EDITTEXT) {
            editText.setText(StringUtils.toStringOrEmpty(descriptor.getContent()));
            editText.setHint(StringUtils.toStringOrEmpty(descriptor.getHint()));
            editText.setVisibility(VISIBLE);
            editText.setBackgroundColor(Color.WHITE);
            editText.setLayoutParams(buildTextLayoutParams(editText.getText().toString()));
            moreView.setVisibility(GONE);
            // 名称行末线
            if (descriptor.getLineType()== 3) {
                // A lineType of 3 hides the separator above the name; every other value shows it.
                lineUpView.setVisibility(GONE);
            } else {
                lineUpView.setVisibility(VISIBLE);
            }
            // 键盘
            final InputMethodManager systemService = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
            // On the keyboard's done action the keyboard is hidden and, only if the text is not
            // blank, the row switches to read-only display; returning true consumes the action,
            // while other actions fall through with false.
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            systemService.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            if (!StringUtils.isBlankObject(editText.getText())) {
                                showNormalText();
                            }
                            return true;
                        }
                    return false;
                }
            });
            // 标签创建
        } else if (descriptor.getItemType() == CircleCreateViewDescriptor.CircleCreateItem.LABEL_CREATE) {
            // 内容名称
            editText.setText(StringUtils.toStringOrEmpty(descriptor.getContent()));
            // The field is made non-focusable so a tap raises a click instead of opening the
            // keyboard, and that click starts CircleDetailLabelledActivity.
            editText.setHint(StringUtils.toStringOrEmpty(descriptor.getHint()));
            editText.setVisibility(VISIBLE);
            editText.setBackgroundColor(Color.WHITE);
            editText.setFocusable(false);
            editText.setOnClickListener(createClickListener(CircleCreateViewDescriptor.CircleCreateItem.LABEL_CREATE));
            // With the key circleLabel, a fixed two-entry list replaces any list already on the
            // descriptor, and the labels are drawn in contentLayout in place of the field.
            if (descriptor.getLabelKey() != null && descriptor.getLabelKey().equals("circleLabel")) {
                // 标签列表
                ArrayList<String> labelList = new ArrayList<>();
                labelList.add("原创");
                labelList.add("百合");
                descriptor.setLabelList(labelList);
                // 隐藏输入框,内容模块显示标签
                editText.setVisibility(GONE);
                contentLayout.setVisibility(VISIBLE);
                addLabelViews();
            }
            // 关联漫画创建
        } else if (descriptor.getItemType() == CircleCreateViewDescriptor.CircleCreateItem.MANGECONTENT_CREATE) {
            // 内容名称
            editText.setText(StringUtils.toStringOrEmpty(descriptor.getContent()));
            // The same non-focusable field is used here, but its click opens
            // RelevanceSearchActivity.
            editText.setHint(StringUtils.toStringOrEmpty(descriptor.getHint()));
            editText.setVisibility(VISIBLE);
            editText.setBackgroundColor(Color.WHITE);
            editText.setFocusable(false);
            editText.setOnClickListener(createClickListener(CircleCreateViewDescriptor.CircleCreateItem.MANGECONTENT_CREATE));
            // With the key circleRelevance, the field is replaced by one relevance block;
            // contentLayout is cleared first so repeated refreshes do not stack blocks, and a tap
            // on the strip also opens the search because the listener accepts the ll_content id
            // for this item.
            if (descriptor.getRelevanceKey() != null && descriptor.getRelevanceKey().equals("circleRelevance")) {
                // 隐藏输入框,内容模块显示关联漫画
                contentLayout.removeAllViews();
                editText.setVisibility(GONE);
                contentLayout.setVisibility(VISIBLE);
                // 关联漫画模块
                RelativeLayout relevanceLayout = (RelativeLayout) inflater.inflate(R.layout.view_relevance_manga, null);
                relevanceLayout.findViewById(R.id.iv_down_more).setVisibility(GONE);
                contentLayout.addView(relevanceLayout);
                contentLayout.setOnClickListener(createClickListener(CircleCreateViewDescriptor.CircleCreateItem.MANGECONTENT_CREATE));
            }
        } else if (descriptor.getItemType() == CircleCreateViewDescriptor.CircleCreateItem.MEMBER_INTRODUCED) {
            // 成员头像
            normalText.setText(" ");
            // normalText keeps its space as INVISIBLE rather than GONE, and the arrow switches to
            // the members icon.
            normalText.setVisibility(INVISIBLE);
            moreView.setImageResource(R.mipmap.icon_circle_members_more);
            // 获取设备宽度
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

            // Each avatar is a space_40 square sharing one params object. The count below fills
            // the screen width with such squares minus 4: a 1080 px screen with 120 px squares
            // gives 1080 / 120 - 4 = 5 avatars, and a result of zero or less adds none.
            ViewGroup.LayoutParams imgParams = new ViewGroup.LayoutParams((int)getResources().getDimension(R.dimen.space_40),
                    (int)getResources().getDimension(R.dimen.space_40));
            // 计算，图片个数
            int size = screenWidth / (int)getResources().getDimension(R.dimen.space_40) - 4;
            // Cleared before adding so repeated refreshes do not pile up avatars.
            contentLayout.removeAllViews();
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(imgParams);
                // 圆形头像
                Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_loading_default);
                // Every avatar decodes the same default resource and is cropped to a circle by
                // ImageFileUtil.
                imageView.setImageBitmap(ImageFileUtil.toCircleBitmap(mBitmap));
                contentLayout.addView(imageView);
            }

            contentLayout.setPadding((int)getResources().getDimension(R.dimen.space_5), 0, 0, 0);
            contentLayout.setVisibility(VISIBLE);
        } else if (descriptor.getItemType() == CircleCreateViewDescriptor.CircleCreateItem.EXPRESSION_INTRODUCED) {
            // 图片列表
            contentLayout.removeAllViews();
            // 内容名称置空
            normalText.setText(" ");
            // Three default images stand in for text. The more arrow and a click listener are set
            // only when extraText is non-empty, and are cleared otherwise.
            normalText.setVisibility(INVISIBLE);
            // 更多隐藏
            moreView.setVisibility(GONE);
            ViewGroup.LayoutParams imgParams = new ViewGroup.LayoutParams((int)getResources().getDimension(R.dimen.space_40),
                    (int)getResources().getDimension(R.dimen.space_40));
            for (int i = 0; i < 3; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(imgParams);
                Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_loading_default);
                imageView.setImageBitmap(mBitmap);
                contentLayout.addView(imageView);
            }
            contentLayout.setPadding((int)getResources().getDimension(R.dimen.space_5), 0, 0, 0);
            contentLayout.setVisibility(VISIBLE);
            if (descriptor.getExtraText() != null && !descriptor.getExtraText().equals("")){
                moreView.setVisibility(VISIBLE);
                contentLayout.setOnClickListener(createClickListener(CircleCreateViewDescriptor.CircleCreateItem.EXPRESSION_INTRODUCED));
            } else {
                moreView.setVisibility(GONE);
                contentLayout.setOnClickListener(null);
            }
        } else if (descriptor.getItemType() == CircleCreateViewDescriptor.CircleCreateItem.MANGECONTENT_INTRODUCED) {
            // 内容
            contentLayout.removeAllViews();
            // One relevance block is added after clearing. A non-empty relevanceKey shows the
            // arrow and reuses the MANGECONTENT_CREATE listener, so tapping the strip opens
            // RelevanceSearchActivity.
            contentLayout.setVisibility(VISIBLE);
            // 关联漫画
            RelativeLayout relevanceView = (RelativeLayout) inflater.inflate(R.layout.view_relevance_manga, null);
            relevanceView.findViewById(R.id.iv_down_more).setVisibility(GONE);
            contentLayout.addView(relevanceView);

            moreView.setVisibility(GONE);
            if (descriptor.getRelevanceKey() != null && !descriptor.getRelevanceKey().equals("")) {
                moreView.setVisibility(VISIBLE);
                contentLayout.setOnClickListener(createClickListener(CircleCreateViewDescriptor.CircleCreateItem.MANGECONTENT_CREATE));
            } else {
                moreView.setVisibility(GONE);
                contentLayout.setOnClickListener(null);
            }
        } else if (descriptor.getItemType() == CircleCreateViewDescriptor.CircleCreateItem.INTRO_INTRODUCED) {
            moreView.setVisibility(GONE);
            relativeParams.height = LayoutParams.WRAP_CONTENT;
            relativeParams.setMargins((int)getResources().getDimension(R.dimen.space_5),
                    (int)getResources().getDimension(R.dimen.space_5),
                    (int)getResources().getDimension(R.dimen.space_5),
                    (int)getResources().getDimension(R.dimen.space_5));
            normalText.setLayoutParams(buildTextLayoutParams(StringUtils.toStringOrEmpty(descriptor.getContent())));
            normalText.setTextSize(13);
            // 简介
            normalText.setVisibility(VISIBLE);
            // The content is staged in editText and copied to normalText. With a non-empty
            // introTag the text gets the framed background and a click that opens multi-line
            // editing; otherwise editText is hidden and normalText is left without background or
            // click.
            editText.setText(descriptor.getContent());
            if (descriptor.getIntroTag() != null && !descriptor.getIntroTag().equals("")) {
                normalText.setText(editText.getText());
                normalText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_circle_introduced_et));
                normalText.setOnClickListener(createClickListener(CircleCreateViewDescriptor.CircleCreateItem.INTRO_INTRODUCED));
            } else {
                normalText.setText(editText.getText());
                editText.setVisibility(GONE);
                normalText.setBackgroundDrawable(null);
                normalText.setOnClickListener(null);
            }
        }
        return false;
    }

    /**
     * 创建标签选择
     */
    private void addLabelViews() {
        // Rebuilds contentLayout from the descriptor's label list, one white 12 sp TextView per
        // entry, each with a fixed space_50 by space_20 size, a left icon, a space_10 left margin
        // and space_15 vertical margins; a null list leaves the layout empty.
        contentLayout.removeAllViews();
        if (descriptor.getLabelList() != null) {
            ArrayList<String> labelList = descriptor.getLabelList();
            for (String label : labelList) {
                TextView imageView = new TextView(context);
                imageView.setText(label);
                imageView.setHeight((int) getResources().getDimension(R.dimen.space_20));
                imageView.setWidth((int) getResources().getDimension(R.dimen.space_50));
                imageView.setBackgroundResource(R.drawable.bg_praise_btn);
                Drawable label_top = getResources().getDrawable(R.mipmap.icon_praise_on);
                label_top.setBounds(0, 0, label_top.getMinimumWidth(), label_top.getMinimumHeight());
                imageView.setCompoundDrawables(label_top, null, null, null);
                imageView.setPadding((int) getResources().getDimension(R.dimen.space_3), 0, 0, 0);
                imageView.setGravity(Gravity.CENTER);
                imageView.setTextColor(Color.WHITE);
                imageView.setTextSize(12);

                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParam.setMargins((int) getResources().getDimension(R.dimen.space_10),
                        (int) getResources().getDimension(R.dimen.space_15), 0,
                        (int) getResources().getDimension(R.dimen.space_15));
                imageView.setLayoutParams(layoutParam);
                contentLayout.addView(imageView);
            }
        }
    }

    /**
     * A non-null descriptor replaces the stored one and must be a CircleCreateViewDescriptor, or
     * the cast throws ClassCastException; null keeps the previous one.
     */
    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        if (descriptor != null) {
            this.descriptor = (CircleCreateViewDescriptor) descriptor;
        }
    }

    /**
     * Never returns null: with nothing stored it returns a new empty descriptor without keeping
     * it, so changes made to that object do not reach the view.
     */
    @Override
    public CircleCreateViewDescriptor getDescriptor() {
        return descriptor == null ? (new CircleCreateViewDescriptor()) : descriptor;
    }

    /**
     *  创建点击事件
     */
    private View.OnClickListener createClickListener(final CircleCreateViewDescriptor.CircleCreateItem item) {
        // The listener acts only when the clicked view's id and the captured item match one of the
        // pairs below, so one factory serves several views. tv_normal with EDITTEXT reopens
        // editing, et_normal with LABEL_CREATE opens the label screen, et_normal or ll_content
        // with MANGECONTENT_CREATE opens the relevance search, and tv_normal with INTRO_INTRODUCED
        // opens multi-line editing; other pairs do nothing.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int vID = view.getId();
                if (vID == R.id.tv_normal && item == CircleCreateViewDescriptor.CircleCreateItem.EDITTEXT) {
                    showEditText();
                } else if (vID == R.id.et_normal && item == CircleCreateViewDescriptor.CircleCreateItem.LABEL_CREATE) {
                    Intent intent =  new Intent(context, CircleDetailLabelledActivity.class);
                    context.startActivity(intent);
                } else if ( (vID == R.id.et_normal && item == CircleCreateViewDescriptor.CircleCreateItem.MANGECONTENT_CREATE)
                        || (vID == R.id.ll_content && item == CircleCreateViewDescriptor.CircleCreateItem.MANGECONTENT_CREATE)) {
                    Intent relevance = new Intent(context, RelevanceSearchActivity.class);
                    context.startActivity(relevance);
                } else if (vID == R.id.tv_normal && item == CircleCreateViewDescriptor.CircleCreateItem.INTRO_INTRODUCED) {
                    // Edit mode for the intro is multi-line, 13 sp and framed, with the same done
                    // behaviour as EDITTEXT rows. That behaviour returns the row to normalText,
                    // which then carries a click bound to EDITTEXT.
                    showEditText();
                    final InputMethodManager systemService = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                    editText.setBackgroundColor(Color.WHITE);
                    editText.setTextSize(13);
                    editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_circle_introduced_et));
                    editText.setSingleLine(false);
                    editText.setLayoutParams(buildTextLayoutParams(editText.getText().toString()));
                    editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                if (actionId == EditorInfo.IME_ACTION_DONE) {
                                    systemService.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                    if (!StringUtils.isBlankObject(editText.getText())) {
                                        showNormalText();
                                    }
                                    return true;
                                }
                            return false;
                        }
                    });
                }
            }
        };
    }

    /**
     * Moves the edited text into normalText, hides the editor, and binds the EDITTEXT listener so
     * a tap on the text calls showEditText again; together the two methods form the read/edit
     * toggle.
     */
    public void showNormalText() {
        editText.setCursorVisible(false);
        editText.setVisibility(GONE);
        normalText.setVisibility(VISIBLE);
        normalText.setText(editText.getText());
        normalText.setLayoutParams(buildTextLayoutParams(normalText.getText().toString()));
        normalText.setOnClickListener(createClickListener(CircleCreateViewDescriptor.CircleCreateItem.EDITTEXT));
    }

    /**
     * Copies the displayed text back into the editor and places the cursor after the last
     * character (position 3 for "abc"). It then restores focusability, which the create rows turn
     * off, before asking for focus.
     */
    public void showEditText() {
        editText.setCursorVisible(true);
        normalText.setVisibility(GONE);
        editText.setVisibility(VISIBLE);
        editText.setText(normalText.getText());
        editText.setLayoutParams(buildTextLayoutParams(editText.getText().toString()));
        Editable etext = editText.getEditableText();//获取EditText的文字
        int position= etext.toString().length();
        editText.setSelection(position);//将光标移至文字末尾
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * 单行/多行
     */
    private ViewGroup.LayoutParams buildTextLayoutParams(String normalText) {
        // Text longer than 36 characters, for example 40, gets wrap-content height so it can span
        // lines; 36 characters or fewer keep the fixed space_50 height. Both branches edit and
        // return editText's own params object, so the result applies to whichever view receives it
        // and to editText as well.
        ViewGroup.LayoutParams relativeParams;
        if (normalText.length() > 36) {
            relativeParams = editText.getLayoutParams();
            relativeParams.height = LayoutParams.WRAP_CONTENT;
        } else {
            relativeParams = editText.getLayoutParams();
            relativeParams.height = (int)context.getResources().getDimension(R.dimen.space_50);
        }
        return relativeParams;
    }

}
