/*
 * Lays out chapter text into pages and paints them. Each chapter is split into PageInfoBean pages
 * whose lines fit the current font size, spacing and margins; the pages of all loaded chapters sit
 * in one list in reading order, with currentIndex marking the shown page and lastIndex the page
 * before the latest move, so a cancelled turn can return. Opening replaces the list, appending and
 * prepending add neighbouring chapters, and re-layout fills a separate pending list that then
 * replaces the old one while keeping the reading position. Running past either end asks the
 * listener for the neighbouring chapter, once per id.
 */
package com.soltetia.cartoon.module.txtread.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.module.txtread.bean.PageInfoBean;
import com.soltetia.cartoon.module.txtread.manager.SettingManager;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 小说排版与绘制：把章节正文按当前字号、行距和页面尺寸分成若干页（PageInfoBean，每页若干行），
 * 维护已加载章节的页列表和当前页，并把页面（背景、标题、正文、页码/时间/电量）画到 Canvas 上。
 * 翻到已加载内容的尽头时返回 LOADING_NEXT_PAGE / LOADING_PRE_PAGE，由阅读页通过监听加载相邻章节。
 * <p>
 * 阅读控件中有多套方法名指向同一操作（如 openChapter/openSection、appendChapter/setNextChapter），都在下面一并提供。
 */
public class PageFactory {

    private final int viewWidth;
    private int viewHeight;
    private int marginWidth;
    private int marginTop;
    private int bottomBarHeight;
    private int offsetRight;

    private int fontSize;
    private int lineSpace;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ArrayList<PageInfoBean> pages = new ArrayList<>();
    private ArrayList<PageInfoBean> pendingPages = new ArrayList<>();
    private int currentIndex;
    /**
     * Index before the most recent move; cancelPage returns to it.
     */
    private int lastIndex;
    private int chapterPosition;

    private Bitmap bgBitmap;
    private int theme;
    private int bgColor = 0xFFF5F0E6;
    private boolean simpleStyle = true;
    private boolean loading;
    private boolean showLightning;
    private int battery = 100;
    /**
     * Set when setBattery receives a different level and cleared whenever the bottom bar is drawn,
     * so isBatteryChanged tells whether the shown level is stale.
     */
    private boolean batteryChanged;
    private int degreesProgress;
    private String time = "";

    private OnReadStateChangeListener listener;
    /**
     * Ids already requested from the listener; Long.MIN_VALUE means none yet, so the first request
     * for any real id goes out.
     */
    private long requestedNextId = Long.MIN_VALUE;
    private long requestedPreId = Long.MIN_VALUE;

    public PageFactory(Context context, int height) {
        this.viewWidth = ScreenUtils.getScreenWidth();
        this.viewHeight = height > 0 ? height : ScreenUtils.getScreenHeight();
        this.marginWidth = ScreenUtils.dpToPx(16);
        this.marginTop = ScreenUtils.dpToPx(36);
        this.bottomBarHeight = ScreenUtils.dpToPx(28);
        setSize(SettingManager.getTextSize());
        titlePaint.setColor(0xFF999999);
        infoPaint.setColor(0xFF999999);
        infoPaint.setTextSize(ScreenUtils.dpToPx(11));
        titlePaint.setTextSize(ScreenUtils.dpToPx(12));
        textPaint.setColor(0xFF333333);
    }

    /* ───────────── 设置 ───────────── */

    public void setOnReadStateChangeListener(OnReadStateChangeListener listener) {
        this.listener = listener;
    }

    public void setSize(int size) {
        // A non-positive size falls back to 16dp; spacing defaults to half the size by integer
        // division, e.g. 43 gives 21.
        this.fontSize = size > 0 ? size : ScreenUtils.dpToPx(16);
        this.lineSpace = fontSize / 2;
        textPaint.setTextSize(fontSize);
    }

    /** 字号与行距 */
    public void setSizeAndLineSpace(int size, int interval) {
        setSize(size);
        // A non-positive interval keeps the half-size spacing set by setSize.
        if (interval > 0) {
            lineSpace = interval;
        }
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setBgBitmap(Bitmap bitmap) {
        this.bgBitmap = bitmap;
    }

    public void setTextColor(int theme, int color) {
        this.theme = theme;
        textPaint.setColor(color);
    }

    public void setPageStyle(int style) {
        this.theme = style;
    }

    public void setTextSimpleStyle(boolean simple) {
        this.simpleStyle = simple;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setBattery(int level) {
        batteryChanged = level != battery;
        battery = level;
    }

    public boolean isBatteryChanged() {
        return batteryChanged;
    }

    public void setDegreesProgress(int progress) {
        this.degreesProgress = progress;
    }

    public void setShowLightning(boolean show) {
        this.showLightning = show;
    }

    public void setTime(String time) {
        this.time = time == null ? "" : time;
    }

    /** 右侧留白与底部信息栏高度变化（如刘海屏/导航栏） */
    public void updateLayout(int offsetRight, int bottomHeight) {
        // Negative insets clamp to 0 and a non-positive height keeps the previous one; both affect
        // only chapters paginated afterwards, since existing pages keep their lines.
        this.offsetRight = Math.max(0, offsetRight);
        if (bottomHeight > 0) {
            this.bottomBarHeight = bottomHeight;
        }
    }

    /** 记录要恢复到的章节位置（重新排版后定位用） */
    public void setChapterPosition(int chapterPosition) {
        this.chapterPosition = chapterPosition;
    }

    /* ───────────── 排版 ───────────── */

    private int contentWidth() {
        // E.g. 1080 − 2 × 48 = 984 px at 3× density with no inset.
        return viewWidth - marginWidth * 2 - offsetRight;
    }

    private int linesPerPage() {
        int contentHeight = viewHeight - marginTop - bottomBarHeight;
        // Adding one lineSpace counts the last line without a trailing gap: 1808 px of content
        // height, size 43 and spacing 21 give (1808 + 21) / 64 = 28 lines. At least one line is
        // always returned.
        return Math.max(1, (contentHeight + lineSpace) / (fontSize + lineSpace));
    }

    /** 把一章正文分页 */
    private ArrayList<PageInfoBean> paginate(GetTxtReadBean chapter) {
        ArrayList<PageInfoBean> result = new ArrayList<>();
        if (chapter == null) return result;
        String content = chapter.getBookSectionContent() == null ? "" : chapter.getBookSectionContent();
        int width = contentWidth();
        int perPage = linesPerPage();
        Vector<String> lines = new Vector<>();
        long pageBegin = 0;
        long pos = 0;
        // Line endings are normalised first, so offsets count characters of the normalised text;
        // each paragraph advances pos by its untrimmed length plus one for the newline.
        String[] paragraphs = content.replace("\r\n", "\n").split("\n");
        for (String raw : paragraphs) {
            String paragraph = raw.trim();
            long paraStart = pos;
            pos += raw.length() + 1;
            // Blank paragraphs produce no lines but still advance pos.
            if (paragraph.isEmpty()) continue;
            // The two ideographic spaces are part of the measured text and of start.
            paragraph = "\u3000\u3000" + paragraph;
            int start = 0;
            while (start < paragraph.length()) {
                // breakText gives how many characters fit in the width; forcing at least 1 keeps
                // the loop advancing even when one character is wider than the line.
                int count = textPaint.breakText(paragraph, start, paragraph.length(), true, width, null);
                if (count <= 0) count = 1;
                lines.add(paragraph.substring(start, start + count));
                start += count;
                // A page closes as soon as it holds perPage lines, even mid-paragraph; its end
                // offset is start capped at the raw paragraph length so it never passes this
                // paragraph, and the next page begins there.
                if (lines.size() >= perPage) {
                    result.add(newPage(chapter, lines, pageBegin, paraStart + Math.min(start, raw.length())));
                    pageBegin = paraStart + Math.min(start, raw.length());
                    lines = new Vector<>();
                }
            }
        }
        // The remainder becomes the last page, and an empty page is added when there was no text,
        // so any non-null chapter yields at least one page.
        if (!lines.isEmpty() || result.isEmpty()) {
            result.add(newPage(chapter, lines, pageBegin, pos));
        }
        for (int i = 0; i < result.size(); i++) {
            // Page numbers and totals are 1-based and per chapter, unlike the list-wide position
            // set by renumber.
            result.get(i).setPageNum(i + 1);
            result.get(i).setTotalPageNum(result.size());
        }
        return result;
    }

    private PageInfoBean newPage(GetTxtReadBean chapter, Vector<String> lines, long begin, long end) {
        PageInfoBean page = new PageInfoBean();
        page.setLines(lines);
        page.setBeginPos(begin);
        page.setEndPos(end);
        page.setBookId(chapter.getBookId());
        page.setBookName(chapter.getBookName());
        page.setBookSectionId(chapter.getBookSectionId());
        page.setBookSectionName(chapter.getBookSectionName());
        page.setTitle(chapter.getBookSectionName());
        page.setNextId(chapter.getNextId());
        page.setPreviousId(chapter.getPreviousId());
        page.setTxtNeedWidth(contentWidth());
        page.setTxtNeedHeight(viewHeight);
        return page;
    }

    /**
     * position is the index in the combined list across chapters, so this reruns after every
     * insert or replace.
     */
    private void renumber() {
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setPosition(i);
        }
    }

    private boolean containsChapter(long sectionId) {
        for (PageInfoBean p : pages) {
            if (p.getBookSectionId() == sectionId) return true;
        }
        return false;
    }

    /* ───────────── 打开 / 追加章节 ───────────── */

    /**
     * 只显示这一章，从第一页开始；返回 1 成功，0 没有内容
     */
    public int openChapter(GetTxtReadBean chapter) {
        if (chapter == null) return 0;
        pages = paginate(chapter);
        renumber();
        currentIndex = 0;
        lastIndex = 0;
        requestedNextId = Long.MIN_VALUE;
        requestedPreId = Long.MIN_VALUE;
        notifyPageChanged();
        // paginate returns at least one page for a non-null chapter, so 0 comes only from the null
        // check.
        return pages.isEmpty() ? 0 : 1;
    }

    public int openSection(GetTxtReadBean chapter) {
        return openChapter(chapter);
    }

    public void setCurrentChapter(GetTxtReadBean chapter) {
        openChapter(chapter);
    }

    /** 下一章接在后面 */
    public void appendChapter(GetTxtReadBean chapter) {
        // Skips a chapter already in the list, so a repeated load callback doesn't duplicate
        // pages; clearing requestedNextId lets the new chapter's end request its own successor.
        if (chapter == null || containsChapter(chapter.getBookSectionId())) return;
        pages.addAll(paginate(chapter));
        renumber();
        requestedNextId = Long.MIN_VALUE;
    }

    public void addSectionAfter(GetTxtReadBean chapter) {
        appendChapter(chapter);
    }

    public void setNextChapter(GetTxtReadBean chapter) {
        appendChapter(chapter);
    }

    /** 上一章插在前面，当前页保持不变 */
    public void updateChapter(GetTxtReadBean chapter) {
        if (chapter == null || containsChapter(chapter.getBookSectionId())) return;
        ArrayList<PageInfoBean> before = paginate(chapter);
        pages.addAll(0, before);
        // Shifting by the inserted count keeps the same page shown, e.g. index 2 plus 12 new pages
        // becomes 14. lastIndex is made equal so cancelPage has nothing to undo, because the old
        // value would now point into the inserted chapter.
        currentIndex += before.size();
        lastIndex = currentIndex;
        renumber();
        requestedPreId = Long.MIN_VALUE;
    }

    public void addSectionBefore(GetTxtReadBean chapter) {
        updateChapter(chapter);
    }

    /**
     * 按加载类型加入章节：上一章插在前面，下一章/预加载接在后面，其余情况只显示这一章
     */
    public int loadSection(GetTxtReadBean chapter, int loadType) {
        if (chapter == null) return 0;
        // loadType is compared with HttpReadStatus ordinals: 0 or an empty list opens the chapter
        // alone, 1 prepends, and 2, 3 or any other value appends.
        if (pages.isEmpty() || loadType == HttpReadStatus.NOTHING.ordinal()) {
            return openChapter(chapter);
        }
        if (loadType == HttpReadStatus.PRE_SECTION_LOADING.ordinal()) {
            updateChapter(chapter);
        } else {
            appendChapter(chapter);
        }
        return 1;
    }

    public int loadChapter(GetTxtReadBean chapter, int loadType) {
        return loadSection(chapter, loadType);
    }

    public int loadChapter(GetTxtReadBean chapter, boolean isNext) {
        if (chapter == null) return 0;
        if (isNext) {
            appendChapter(chapter);
        } else {
            updateChapter(chapter);
        }
        return 1;
    }

    /* ───────────── 重新排版（字号变化） ───────────── */

    /** 开始重新排版：返回一个空的页列表，之后逐章 paginateChapter，最后 setPageList */
    public ArrayList<PageInfoBean> calculatePageList() {
        // The caller gets the pending list itself, so pages added by paginateChapter appear in
        // that same object, which is then handed to setPageList.
        pendingPages = new ArrayList<>();
        return pendingPages;
    }

    public ArrayList<PageInfoBean> repaginate() {
        return calculatePageList();
    }

    public void paginateChapter(GetTxtReadBean chapter) {
        if (chapter != null) {
            pendingPages.addAll(paginate(chapter));
        }
    }

    public void paginateSection(GetTxtReadBean chapter) {
        paginateChapter(chapter);
    }

    /**
     * 用新的页列表替换（按章节 id 排序），并定位到原来阅读位置所在的页；返回新的当前页下标
     */
    public int applyPageList(ArrayList<PageInfoBean> list) {
        // The reading position is captured before the swap as the shown page's section id and
        // begin offset.
        PageInfoBean old = getCurrentPage();
        long sectionId = old != null ? old.getBookSectionId() : -1;
        long begin = old != null ? old.getBeginPos() : 0;
        pages = list != null ? list : new ArrayList<PageInfoBean>();
        renumber();
        currentIndex = 0;
        // The last page of that section whose begin is at or before the old begin wins, i.e. the
        // page containing it: new begins 0, 900 and 1800 with an old begin of 1200 select the page
        // at 900. If the section is absent, the first page is shown.
        for (int i = 0; i < pages.size(); i++) {
            PageInfoBean p = pages.get(i);
            if (p.getBookSectionId() == sectionId && p.getBeginPos() <= begin) {
                currentIndex = i;
            }
        }
        lastIndex = currentIndex;
        notifyPageChanged();
        return currentIndex;
    }

    public void setPageList(ArrayList<PageInfoBean> list) {
        applyPageList(list);
    }

    public void showPageList(ArrayList<PageInfoBean> list) {
        applyPageList(list);
    }

    public void setPages(ArrayList<PageInfoBean> list) {
        applyPageList(list);
    }

    public ArrayList<PageInfoBean> getPageList() {
        // Returns the live list, so changes by the caller change the factory's pages.
        return pages;
    }

    /* ───────────── 翻页 ───────────── */

    public PageInfoBean getCurrentPage() {
        return currentIndex >= 0 && currentIndex < pages.size() ? pages.get(currentIndex) : null;
    }

    public PageInfoBean getCurrentPageInfo() {
        return getCurrentPage();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentPage(int index) {
        // Out-of-range and unchanged indexes are ignored; otherwise the old index is kept for
        // cancelPage and the listener is told.
        if (index >= 0 && index < pages.size() && index != currentIndex) {
            lastIndex = currentIndex;
            currentIndex = index;
            notifyPageChanged();
        }
    }

    /** 定位到某章的第 position 页 */
    public void setPosition(int position, long sectionId) {
        for (int i = 0; i < pages.size(); i++) {
            PageInfoBean p = pages.get(i);
            // position is 0-based within the chapter, so it is compared with the 1-based page
            // number minus one.
            if (p.getBookSectionId() == sectionId && p.getPageNum() - 1 == position) {
                setCurrentPage(i);
                return;
            }
        }
    }

    public void jumpToPage(int position, long sectionId) {
        setPosition(position, sectionId);
    }

    public BookStatus nextPage() {
        if (currentIndex + 1 < pages.size()) {
            lastIndex = currentIndex;
            currentIndex++;
            notifyPageChanged();
            return BookStatus.LOAD_SUCCESS;
        }
        // At the last page the index stays and nothing is requested here; the caller asks for the
        // next chapter through loadNextPage.
        return BookStatus.LOADING_NEXT_PAGE;
    }

    public BookStatus prePage() {
        if (currentIndex > 0) {
            lastIndex = currentIndex;
            currentIndex--;
            notifyPageChanged();
            return BookStatus.LOAD_SUCCESS;
        }
        PageInfoBean page = getCurrentPage();
        // previousId 为 -1 时阅读页提示没有上一章
        if (page != null && requestedPreId != page.getPreviousId()) {
            requestedPreId = page.getPreviousId();
            if (listener != null) listener.onPreSection(page.getPreviousId());
        }
        return BookStatus.LOADING_PRE_PAGE;
    }

    public void prevPage() {
        prePage();
    }

    /** 撤销上一次翻页（翻页手势取消时） */
    public void cancelPage() {
        // Only one step is undone: after two moves lastIndex holds the index before the second
        // one.
        if (lastIndex >= 0 && lastIndex < pages.size() && lastIndex != currentIndex) {
            currentIndex = lastIndex;
            notifyPageChanged();
        }
    }

    /** 已读到最后一页：请求加载下一章（同一章只请求一次） */
    public void loadNextPage() {
        PageInfoBean page = getCurrentPage();
        // nextId 为 -2 时阅读页提示没有下一章
        if (page != null && requestedNextId != page.getNextId()) {
            requestedNextId = page.getNextId();
            if (listener != null) listener.onNextSection(page.getNextId());
        }
    }

    public void requestNextPage() {
        loadNextPage();
    }

    private void notifyPageChanged() {
        PageInfoBean page = getCurrentPage();
        if (listener != null && page != null) {
            listener.onPageChanged(page);
            // Page number and total are those of the current chapter, not of the combined list.
            listener.onChapterPagesChanged(page.getTotalPageNum(), page.getPageNum());
        }
    }

    /* ───────────── 绘制 ───────────── */

    private void drawBackground(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR); // the page bitmap is reused: the last page's text goes first (theme 0's background is transparent)
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            canvas.drawBitmap(bgBitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        } else {
            canvas.drawColor(bgColor);
        }
    }

    /** 画当前页：背景、章节标题、正文、底部信息栏 */
    public void drawPage(Canvas canvas) {
        if (canvas == null) return;
        drawBackground(canvas);
        PageInfoBean page = getCurrentPage();
        // While loading is set the placeholder replaces the page even if one exists; with no page
        // and no loading an empty string is drawn. The bottom bar is drawn either way.
        if (page == null || loading) {
            String text = loading ? "加载中…" : "";
            canvas.drawText(text, (viewWidth - textPaint.measureText(text)) / 2f, viewHeight / 2f, textPaint);
            drawBottomBar(canvas);
            return;
        }
        String title = page.getTitle() == null ? "" : page.getTitle();
        // The title baseline sits 12dp above the top margin, in the band above the text.
        canvas.drawText(title, marginWidth, marginTop - ScreenUtils.dpToPx(12), titlePaint);
        drawLines(canvas, page.getLines());
        drawBottomBar(canvas);
    }

    /** 只画正文行（滚动模式中每页单独绘制） */
    public void drawPage(Canvas canvas, Vector<String> lines) {
        drawLines(canvas, lines);
    }

    public void drawLines(Canvas canvas, Vector<String> lines) {
        if (canvas == null || lines == null) return;
        // Baselines start one font size below the top margin and step by fontSize + lineSpace, the
        // pitch linesPerPage uses, e.g. 151, 215, 279 for margin 108, size 43, spacing 21.
        float y = marginTop + fontSize;
        for (String line : lines) {
            canvas.drawText(line, marginWidth, y, textPaint);
            y += fontSize + lineSpace;
        }
    }

    /** 底部信息栏：页码、阅读进度、时间、电量（充电时加"⚡"） */
    public void drawBottomBar(Canvas canvas) {
        if (canvas == null) return;
        // E.g. 2000 − 84 / 3 = 1972 for an 84 px bar.
        float y = viewHeight - bottomBarHeight / 3f;
        PageInfoBean page = getCurrentPage();
        String left = page != null ? page.getPageNum() + "/" + page.getTotalPageNum() : "";
        if (degreesProgress > 0) {
            left += "  " + degreesProgress + "%";
        }
        canvas.drawText(left, marginWidth, y, infoPaint);
        String right = time + "  " + battery + "%" + (showLightning ? "⚡" : "");
        // The right text is measured so it ends at the right margin, left of any inset.
        canvas.drawText(right, viewWidth - marginWidth - offsetRight - infoPaint.measureText(right), y, infoPaint);
        batteryChanged = false;
    }

    public void release() {
        pages = new ArrayList<>();
        pendingPages = new ArrayList<>();
        // Only the reference is dropped; the bitmap came in through setBgBitmap and isn't recycled
        // here.
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap = null;
        }
    }
}
