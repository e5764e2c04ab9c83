/*
 * Carries one laid-out page of a text book: the character range it covers (beginPos to endPos),
 * the lines drawn on it, the width and height it was laid out for, its page number and total, and
 * the book, section and volume it belongs to. Every field is plain state set and read through
 * accessors, and no method checks or derives any value.
 */
package com.soltetia.cartoon.module.txtread.bean;

import java.io.Serializable;
import java.util.Vector;

public class PageInfoBean implements Serializable {
    /**
     * Fixed so that serialized pages stay readable after recompiling; changing it makes instances
     * serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -4160799708856239593L;

    // 分页位置
    private int position;
    // 内容起始位置
    private long beginPos;
    // 内容结束位置
    private long endPos;
    // 排版时的高
    private int txtNeedHeight;
    // 当前bookId
    private int bookId;
    private long bookSectionId;
    private String bookName;
    private String bookSectionName;
    private String bookVolumeName;
    // 每页内容
    private Vector<String> lines;
    // 排版时的宽
    private int txtNeedWidth;
    private int pageNum;
    /** 总页码 */
    private int totalPageNum;

    /**
     * Stays -1 until setPreviousId is called, while nextId below starts at -2, so the two unset
     * defaults never match each other.
     */
    private long previousId = -1;
    private long nextId = -2;

    private String title;

    public long getBeginPos() {
        return beginPos;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public long getBookSectionId() {
        return bookSectionId;
    }

    public String getBookSectionName() {
        return bookSectionName;
    }

    public String getBookVolumeName() {
        return bookVolumeName;
    }

    public long getEndPos() {
        return endPos;
    }

    /**
     * Returns the stored Vector itself, so edits made by the caller change this page's lines; it
     * is null until setLines is called.
     */
    public Vector<String> getLines() {
        return lines;
    }

    public long getNextId() {
        return nextId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPosition() {
        return position;
    }

    public long getPreviousId() {
        return previousId;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public int getTxtNeedHeight() {
        return txtNeedHeight;
    }

    public int getTxtNeedWidth() {
        return txtNeedWidth;
    }

    public void setBeginPos(long beginPos) {
        this.beginPos = beginPos;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookSectionId(long bookSectionId) {
        this.bookSectionId = bookSectionId;
    }

    public void setBookSectionName(String bookSectionName) {
        this.bookSectionName = bookSectionName;
    }

    public void setBookVolumeName(String bookVolumeName) {
        this.bookVolumeName = bookVolumeName;
    }

    public void setEndPos(long endPos) {
        this.endPos = endPos;
    }

    /**
     * Keeps the caller's Vector by reference rather than copying it; since Vector is Serializable,
     * the lines are written out with the page when it is serialized.
     */
    public void setLines(Vector<String> lines) {
        this.lines = lines;
    }

    public void setNextId(long nextId) {
        this.nextId = nextId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPreviousId(long previousId) {
        this.previousId = previousId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPageNum(int totalPageNum) {
        this.totalPageNum = totalPageNum;
    }

    public void setTxtNeedHeight(int txtNeedHeight) {
        this.txtNeedHeight = txtNeedHeight;
    }

    public void setTxtNeedWidth(int txtNeedWidth) {
        this.txtNeedWidth = txtNeedWidth;
    }

    @Override
    public String toString() {
        // Prints only the character range and page number; the lines and book details are left
        // out.
        return "PageInfoBean{" +
                "beginPos=" + beginPos +
                ", endPos=" + endPos +
                ", pageNum=" + pageNum +
                '}';
    }
}
