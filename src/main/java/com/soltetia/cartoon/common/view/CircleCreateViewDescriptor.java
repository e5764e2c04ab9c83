/*
 * Holds the values one CircleCreateView row is drawn from: callers fill it through the setters and
 * the view reads it through the getters in shouldRefresh, with itemType choosing which of the
 * other fields matter.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;

import java.util.ArrayList;

public class CircleCreateViewDescriptor implements BaseDescriptor {

    private int iconRes;// 图标
    private int lineType;// 为3时隐藏名称分割线
    private String title;// 主标题
    private String content;// 内容
    private String hint;// 提示文字
    /**
     * The view checks this against circleLabel to decide whether to show labels in place of the
     * text field.
     */
    private String labelKey;
    /**
     * Compared with circleRelevance for create rows; for MANGECONTENT_INTRODUCED, any non-empty
     * value makes the block clickable.
     */
    private String relevanceKey;

    /**
     * The view compares this by identity; null matches no branch, so only the title and icon are
     * applied.
     */
    private CircleCreateItem itemType;
    /**
     * A non-empty value makes an EXPRESSION_INTRODUCED row clickable and shows a more arrow.
     */
    private String extraText;
    /**
     * A non-empty value makes an INTRO_INTRODUCED row editable on tap.
     */
    private String introTag;
    /**
     * The view overwrites this with a fixed list when labelKey is circleLabel.
     */
    private ArrayList<String> labelList;
    private ArrayList<String> extraList;

    public enum CircleCreateItem {
        NORMAL,// 普通标题与内容
        EDITTEXT,// 编辑模式
        LABEL_CREATE,// 标签
        INTRO_CREATE,// 简介
        MANGECONTENT_CREATE,//关联漫画
        INTRO_INTRODUCED,// 简介展示
        MANGECONTENT_INTRODUCED,// 漫画关联
        EXPRESSION_INTRODUCED,// 表情包
        MEMBER_INTRODUCED,// 成员列表
    }

    public CircleCreateViewDescriptor(){}

    public CircleCreateItem getItemType() {
        return itemType;
    }

    public String getExtraText() {
        return extraText;
    }

    public String getHint() {
        return hint;
    }

    public String getIntroTag() {
        return introTag;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getLineType() {
        return lineType;
    }

    public String getTitle() {
        return title;
    }

    public String getLabelKey() {
        return labelKey;
    }

    public ArrayList<String> getLabelList() {
        return labelList;
    }

    public String getContent() {
        return content;
    }

    public String getRelevanceKey() {
        return relevanceKey;
    }

    public ArrayList<String> getExtraList() {
        return extraList;
    }

    public void setItemType(CircleCreateItem itemType) {
        this.itemType = itemType;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setIntroTag(String introTag) {
        this.introTag = introTag;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLabelKey(String labelKey) {
        this.labelKey = labelKey;
    }

    public void setLabelList(ArrayList<String> labelList) {
        this.labelList = labelList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRelevanceKey(String relevanceKey) {
        this.relevanceKey = relevanceKey;
    }

    public void setExtraList(ArrayList<String> extraList) {
        this.extraList = extraList;
    }
}
