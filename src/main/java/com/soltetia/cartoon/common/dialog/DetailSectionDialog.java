/*
 * Shows a manga's chapters in a dialog that slides in from the right, with one paged grid per
 * non-empty chapter list (words, rolls, episodes) and a tab strip above them. Callers call
 * setManga and may call setCurrentPage, setSectionViewListener or showForSection before showing
 * it. On show, loadSections fetches the lists from a one-hour cache or the network, then
 * setSectionsEntity and refreshSections build the pages, tabs and sort controls. In the online
 * type, a download listener is registered on show and removed on dismiss, and it updates progress
 * rows in place. sectionAdapters, orderButtons and the page index tie the tabs, pages and sort
 * toggle together.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.OfflineDetailActivity;
import com.soltetia.cartoon.adapter.BaseListAdapter;
import com.soltetia.cartoon.adapter.NoRemoveVpAdapter;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.SectionViewNewDescriptor;
import com.soltetia.cartoon.common.view.DetailSectionView;
import com.soltetia.cartoon.common.view.subview.AdsViewPager;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.GetSectionsEntity;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.module.download.DownloadEvent;
import com.soltetia.cartoon.module.download.DownloadListener;
import com.soltetia.cartoon.module.download.DownloadManager;
import com.soltetia.cartoon.module.http.SectionApi;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.save.CacheTimeStore;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.PayedSectionStore;
import com.soltetia.cartoon.module.save.SectionCache;
import com.soltetia.cartoon.module.save.SectionEntityCache;
import com.soltetia.cartoon.module.save.UserSession;
import com.brinotor.http.exception.HttpException;
import com.nineoldandroids.view.ViewHelper;
import tracking.ReadRecordTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Dialog showing the chapter list for a manga (detail page chapter section).
 */
public class DetailSectionDialog extends BaseDialog implements View.OnClickListener {


    // Type constants.
    public static final int TYPE_NORMAL = 0;
    /**
     * Also used as the sectionAdapters key and order-button tag for the words list.
     */
    public static final int TYPE_ONLINE = 1;

    // Layout mode constants.
    public static final int LAYOUT_SECTION_LIST = 0;
    /**
     * Any value other than LAYOUT_SECTION_LIST picks the dialog_r_section_new layout.
     */
    public static final int LAYOUT_SECTION_GRID = 1;

    // Dialog type: 0 = normal, 1 = download/offline.
    public int dialogType = TYPE_NORMAL;

    // Layout mode: 0 = dialog_d_sections layout, otherwise dialog_r_section_new layout.
    public int layoutType = LAYOUT_SECTION_LIST;

    /**
     * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000.
     */
    public static final long CACHE_VALID_MS = 60 * 60 * 1000L;

    /**
     * Stays -1 until setManga is called, and the show listener only loads sections when the id is
     * above 0.
     */
    private int mangaId = -1;
    private String mangaName;
    private String sourceName;
    /**
     * The section id passed to showForSection, which markReadSection looks up across the three
     * lists when the pages are built.
     */
    private int highlightSectionId = -1;

    private AdsViewPager viewPager;                     // ViewPager
    private NoRemoveVpAdapter pagerAdapter;             // use NoRemoveVpAdapter
    private ArrayList<View> pageViews;
    /**
     * Holds the visible tab labels in page order (words, rolls, episodes), so a page index from
     * the ViewPager is also an index here.
     */
    private ArrayList<TextView> tabs = new ArrayList<TextView>(); // tab list

    private GetSectionsEntity sectionsEntity;
    private ArrayList<TextView> orderButtons = new ArrayList<TextView>(); // ascending/descending toggle
    /**
     * Keyed by list kind: 1 for words, 0 for rolls, 2 for episodes. The same keys are used for the
     * order-button tags and for notifySectionAdapter.
     */
    private HashMap<Integer, SectionGridAdapter> sectionAdapters = new HashMap<Integer, SectionGridAdapter>();
    /**
     * Uses the same keys as sectionAdapters.
     */
    private HashMap<Integer, GridView> gridViews = new HashMap<>();

    /**
     * Set by applyWindowLayout. It is the pixel width the window is given, and onPageScrolled
     * scales the swipe offset by it.
     */
    private int dialogWidth = 0;


    private LinearLayout wordLayout, rollLayout, episodeLayout, contentLayout;
    /**
     * Width of one tab slot in pixels, measured after layout in refreshSections. It stays 0 until
     * that first post runs.
     */
    private int tabWidth;
    private TextView wordTab, rollTab, episodeTab;
    private View labelLine, dividerLine;
    private TextView sortText;
    private ImageView sortLeftIcon, sortRightIcon;

    /**
     * Index of the page whose sort state the sort controls show and toggle. It is also the index
     * into orderButtons.
     */
    private int selectedTab;

    /**
     * Page to open when pages are rebuilt. onPageSelected updates it, so a rebuild keeps the page
     * the user was on.
     */
    private int currentPage = 0;

    private boolean fullWidth;// 是否为全屏宽度

    /**
     * Applies the new width rule to the window at once, not only on the next rebuild.
     */
    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
        applyWindowLayout();
    }

    private int unusedCount;
    private DetailSectionView.SectionViewClick sectionViewListener;
    /*******************两种类型******************/
    public DetailSectionDialog(Context context) {
        // Uses the base dialog style with no explicit layout, so getLayoutId falls back to the
        // list layout.
        super(context, R.style.dialogStyle);
    }

    /**
     * Picks the layout from dialogLayout, stores both modes and then sizes the window.
     * applyLayoutMode reads dividerLine, so it depends on initView having looked up the views
     * first.
     */
    public DetailSectionDialog(Context context, int dialogLayout, int type) {
        super(context, R.style.dialogStyle, dialogLayout == LAYOUT_SECTION_LIST ? R.layout.dialog_d_sections : R.layout.dialog_r_section_new);
        this.dialogType = type;// dialog类型
        this.layoutType = dialogLayout;// 布局类型
        applyLayoutMode();
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * BaseDialog hands the constructor's layout argument in here: the three-argument constructor
     * passes a layout resource, the one-argument one passes 0, which gets the list layout.
     */
    @Override
    protected int getLayoutId(int dialogStyle) {
        return dialogStyle != 0 ? dialogStyle : R.layout.dialog_d_sections;
    }

    protected int getPosition(int position) {
        return position;
    }


    /**
     * Splits the screen width, or dialogWidth for a full-width grid layout, evenly among the
     * visible tabs. The division is done on ints before widening: 1080 / 3 gives 360. With no tabs
     * it returns 0.
     */
    private float getTabWidth() {
        if (tabs != null && tabs.size() > 0) {
            if (layoutType == LAYOUT_SECTION_LIST) {
                return ManhuarenApplication.getScreenWidth() / tabs.size();
            } else {
                if (fullWidth) {
                    return dialogWidth / tabs.size();
                } else {
                    return ManhuarenApplication.getScreenWidth() / tabs.size();
                }
            }
        } else {
            return 0;
        }
    }

    /**
     * Requests the chapter lists for a manga. The callback checks cache age, can return the cached
     * bean before the request, stores each raw response with a fresh timestamp, converts beans to
     * entities off the UI thread, and hands the result to refreshSections.
     */
    private void loadSections(final int mangaId) {
        SectionApi.requestSections(mangaId, new MHRCallbackListener<GetSectionsBean>() {
            // A field of this listener, so the counts from every onAsyncCustomData call on the
            // same request add up rather than reset.
            int currentCount = 0;

            // Reports whether the saved copy is older than CACHE_VALID_MS. Math.abs also treats a
            // saved time more than an hour in the future as stale, for example after the clock was
            // set back.
            @Override
            public boolean onAsyncIsNetWork() {
                long lastUpdate = CacheTimeStore.getLastUpdateTime(mangaId);
                return Math.abs(System.currentTimeMillis() - lastUpdate) > CACHE_VALID_MS;
            }

            // Saves the raw response and stamps the time, which is the value onAsyncIsNetWork
            // compares against on the next open.
            @Override
            public void onAsyncPreOriginal(String original) {
                SectionCache.put(mangaId, original);
                CacheTimeStore.setLastUpdateTime(mangaId, System.currentTimeMillis());
            }

            // Receives the converted entity. It replaces the dialog's data and rebuilds or
            // refreshes the pages, so it runs once for a cached result and again for a network
            // result when both arrive.
            @Override
            public void onCustomData(Object data, boolean isCache) {
                if (data == null) {
                    return;
                }
                GetSectionsEntity getSectionsEntity = (GetSectionsEntity) data;
                DetailSectionDialog.this.setSectionsEntity(getSectionsEntity);
                DetailSectionDialog.this.refreshSections();
            }

            // Converts the bean through SectionEntityCache for this manga, then counts sections in
            // all three lists. A null bean or null conversion yields null, which onCustomData
            // ignores.
            @Override
            public GetSectionsEntity onAsyncCustomData(GetSectionsBean entity, boolean isCache) {
                if (entity == null) {
                    return null;
                }
                GetSectionsEntity getSectionsEntity = SectionEntityCache.toEntity(mangaId, entity);
                if (getSectionsEntity != null) {
                    getCurrentCount(getSectionsEntity.getMangaWords());
                    getCurrentCount(getSectionsEntity.getMangaRolls());
                    getCurrentCount(getSectionsEntity.getMangaEpisode());
                }
                return getSectionsEntity;
            }

            // Counts only sections whose offline state is neither cancelled nor finished. A null
            // or empty list adds nothing.
            private void getCurrentCount(ArrayList<MangaSectionEntity> entitys) {
                if (entitys != null && entitys.size() > 0) {
                    for (MangaSectionEntity mangaSectionEntity : entitys) {
                        if (mangaSectionEntity.getOfflineState() != AppConfig.DownloadState.STATE_CANCELLED && mangaSectionEntity.getOfflineState() != OfflineMangaController.STATE_FINISHED) {
                            this.currentCount++;
                        }
                    }
                }
            }

            // Keeps the paid-section set in step with the source of the data. For a result flagged
            // as cache, the bean's paid list is applied and saved for the current user. Otherwise
            // the ids saved earlier for this user and manga are loaded and applied.
            @Override
            public void onSuccess(GetSectionsBean entity, boolean isCache) {
                if (entity == null) {
                    return;
                }

                if (isCache) {
                    MangaSectionClickController.setPaidSections(entity.getPayedList(), mangaId);
                    PayedSectionStore.save(UserSession.getUserId(), mangaId, entity.getPayedList());
                } else {
                    // The store keeps section ids; the cache is keyed by the id as a string with
                    // value 1, the same form markSectionPaid writes.
                    java.util.HashMap<String, Integer> stored = new java.util.HashMap<>();
                    // A null result from the store leaves the map empty, so the controller is then
                    // given no paid sections for this manga.
                    java.util.List<Integer> storedIds = PayedSectionStore.load(UserSession.getUserId(), mangaId);
                    if (storedIds != null) {
                        for (Integer sectionId : storedIds) {
                            if (sectionId != null) {
                                stored.put(sectionId + "", 1);
                            }
                        }
                    }
                    MangaSectionClickController.setPaidSections(stored, mangaId);
                }
            }

            @Override
            public void onFailure(HttpException e) {

            }

            // Returns the bean last saved by onAsyncPreOriginal for this manga, or whatever
            // SectionCache holds when nothing was saved.
            @Override
            public GetSectionsBean onAsyncPreRequest() {
                return SectionCache.get(mangaId);
            }

            // Shows the server's error text as a failure toast. The error code is not used.
            @Override
            public void onCustomException(String noShowErrorCode, String errorMessage) {
                ToastUtils.showToast(
                        StringUtils.getErrorMessage(errorMessage),
                        ToastUtils.ToastPersonType.FAILURE
                );
            }
        });
    }

    /**
     * Shows a tab for each non-empty list and tags each tab's layout with the page index that
     * onClick passes to the ViewPager. tabs is rebuilt in words, rolls, episodes order, which is
     * the same order refreshSections adds the pages.
     */
    private void showTabs(GetSectionsEntity getSectionsEntity) {// 显示tab
        if (getSectionsEntity == null || tabs == null) {
            return;
        }

        int count = 0;
        // Tabs for lists that became empty are removed from the list here, but their views keep
        // whatever visibility they had before.
        tabs.clear();
        if (getSectionsEntity.getMangaWords() != null && getSectionsEntity.getMangaWords().size() > 0) {
            wordTab.setText(context.getString(R.string.str_d_word));
            wordTab.setVisibility(View.VISIBLE);
            wordLayout.setTag(count);
            wordLayout.setVisibility(View.VISIBLE);
            tabs.add(wordTab);
            count++;
        }

        if (getSectionsEntity.getMangaRolls() != null && getSectionsEntity.getMangaRolls().size() > 0) {
            rollTab.setText(context.getString(R.string.str_d_roll));
            rollTab.setVisibility(View.VISIBLE);
            rollLayout.setTag(count);
            rollLayout.setVisibility(View.VISIBLE);
            count++;
            tabs.add(rollTab);
        }

        if (getSectionsEntity.getMangaEpisode() != null && getSectionsEntity.getMangaEpisode().size() > 0) {
            episodeTab.setText(context.getString(R.string.str_d_episode));
            episodeTab.setVisibility(View.VISIBLE);
            episodeLayout.setTag(count + 1);
            episodeLayout.setVisibility(View.VISIBLE);
            tabs.add(episodeTab);
        }

        // currentPage must be below the number of shown tabs, or get throws.
        if (tabs.size() > 0) {
            selectTab(tabs.get(currentPage));// 默认
        }
    }

    /**
     * True when at least one section has the newest flag set to 1. A null or empty list counts as
     * none.
     */
    private boolean hasNewestSection(ArrayList<MangaSectionEntity> sectionEntities) {
        if (StringUtils.isEmpty(sectionEntities)) {
            return false;
        }
        for (MangaSectionEntity sectionEntity : sectionEntities) {
            if (sectionEntity.getSectionIsNewest() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the sort label and the left and right arrows for the increase state.
     * setOrderDecreaseIcons is its mirror.
     */
    private void setOrderIncreaseIcons() {
        sortText.setText(R.string.str_md_order_increase);
        sortLeftIcon.setImageResource(R.mipmap.icon_sort_left_black);
        sortRightIcon.setImageResource(R.mipmap.icon_sort_right_gray);
    }

    private void setOrderDecreaseIcons() {
        sortText.setText(R.string.str_md_order_decrease);
        sortLeftIcon.setImageResource(R.mipmap.icon_sort_left_gray);
        sortRightIcon.setImageResource(R.mipmap.icon_sort_right_black);
    }

    /**
     * Sizes the window, then sets the divider for the dialog type. Both known types hide it, and
     * other type values leave it as the layout has it.
     */
    private void applyLayoutMode() {
        applyWindowLayout();
        if (dialogType == TYPE_NORMAL) {
            dividerLine.setVisibility(View.GONE);
        } else if (TYPE_ONLINE == dialogType) {
            dividerLine.setVisibility(View.GONE);
        }
    }

    /**
     * Docks the window to the right edge at full height. Its width is 948/1125 of the screen
     * width, for example 1080 * 948 / 1125 = 910 in integer maths.
     */
    private void applyWindowLayout() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(R.style.dialogRightAnimStyle);
        dialogWindow.setGravity(Gravity.RIGHT);
        int screenWidth = ManhuarenApplication.getScreenWidth();
        int screenHeight = ManhuarenApplication.getScreenHeight();
        // For a full-width dialog on a landscape screen, the shorter side is used instead. On
        // 2340x1080 the width then comes from 1080, giving 910 rather than 2340 * 948 / 1125 =
        // 1971.
        if (fullWidth &&
                screenWidth >= screenHeight) {
            screenWidth = screenHeight;
        }
        dialogWidth = screenWidth * 948 / 1125;
        p.width = dialogWidth;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT; // height
        dialogWindow.setAttributes(p);
    }

    /**
     * Returns the index of the first entry with isRead == 0, in the adapter's current order. It
     * returns 0 when there is no such entry or no adapter, which scrolls to the top.
     */
    private int findFirstUnread(SectionGridAdapter adapter) {
        if (adapter == null) {
            return 0;
        }
        for (int i = 0; i < adapter.getList().size(); i++) {
            MangaSectionEntity sectionEntity = adapter.getList().get(i);

            if (sectionEntity != null && sectionEntity.getIsRead() == 0) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Looks up highlightSectionId in words, then rolls, then episodes, and returns the
     * sectionAdapters key of the first list that holds it: 1, 0 or 2. A null entity returns 1.
     * When no list holds the id, it returns 2. refreshSections uses the result to choose the
     * single grid that scrolls to its first unread entry.
     */
    private int markReadSection(GetSectionsEntity getSectionsEntity) {
        boolean found = false;
        if (getSectionsEntity == null) {
            return 1;
        }
        if (!StringUtils.isEmpty(getSectionsEntity.getMangaWords())) {
            found = markSectionRead(getSectionsEntity.getMangaWords(), highlightSectionId);
            if (found) {
                return 1;
            }
        }

        if (!StringUtils.isEmpty(getSectionsEntity.getMangaRolls())) {
            found = markSectionRead(getSectionsEntity.getMangaRolls(), highlightSectionId);
            if (found) {
                return 0;
            }
        }

        if (!StringUtils.isEmpty(getSectionsEntity.getMangaEpisode())) {
            found = markSectionRead(getSectionsEntity.getMangaEpisode(), highlightSectionId);
            if (found) {
                return 2;
            }
        }

        return 2;

    }

    /**
     * Clears the selected state on every tab and sets it on v. When no tabs are shown, nothing
     * changes.
     */
    private void selectTab(View v) {
        if (tabs != null && tabs.size() > 0) {
            for (TextView img : tabs) {
                img.setSelected(false);
            }
            v.setSelected(true);
        }
    }

    /**
     * Makes v a sort toggle for the current page. The sort label and both arrows are each bound to
     * it, so a tap on any of them flips the same state.
     */
    private void bindOrderButton(View v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderButtons is filled in page order and each button's tag is its list's
                // sectionAdapters key. So the selected page finds its adapter through its button,
                // for example page 0 with words shown gives tag 1 and the words adapter.
                SectionGridAdapter sectionAdapter = sectionAdapters.get(orderButtons.get(selectedTab).getTag());
                ArrayList<MangaSectionEntity> sectionEntities = sectionAdapter.getList();

                // Reverses the adapter's list in place, so each tap flips between the two orders
                // without re-sorting.
                Collections.reverse(sectionEntities);
                sectionAdapter.notifyDataSetChanged();

                // The current state is read back from the label text. The page's hidden order
                // button stores the new text, and onPageSelected copies it back when the user
                // returns to that page.
                if (getContext().getResources().getString(R.string.str_md_order_increase).equals(sortText.getText().toString())) {
                    orderButtons.get(selectedTab).setText(R.string.str_md_order_decrease);
                    setOrderDecreaseIcons();
                } else {
                    orderButtons.get(selectedTab).setText(R.string.str_md_order_increase);
                    setOrderIncreaseIcons();
                }
            }
        });
    }

    /**
     * Sets isRead to 0 on the first entry whose id equals sectionId and stops there. It returns
     * whether any entry matched.
     */
    private boolean markSectionRead(ArrayList<MangaSectionEntity> list, int sectionId) {
        boolean flag = false;
        for (int i = 0; i < list.size(); i++) {
            MangaSectionEntity entity = list.get(i);
            if (entity.getSectionId() == sectionId) {
                entity.setIsRead(0);
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Only the list layout shows the update mark, and only when some section in the list is
     * newest. Every other case clears the tab's compound drawables.
     */
    private void setTabUpdateIcon(ArrayList<MangaSectionEntity> list, TextView textView) {
        if (LAYOUT_SECTION_LIST == layoutType && hasNewestSection(list)) {
            try {
                Drawable update;
                // The themed getDrawable overload exists from API 21 only, so older devices use
                // the untheemed one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    update = context.getResources().getDrawable(R.mipmap.icon_d_update, context.getTheme());
                } else {
                    update = context.getResources().getDrawable(R.mipmap.icon_d_update);
                }

                // setCompoundDrawables draws using the drawable's own bounds, so bounds must be
                // set first. A failure while loading leaves the tab's drawables as they were.
                update.setBounds(0, 0, update.getMinimumWidth(), update.getMinimumHeight());
                textView.setCompoundDrawables(null, null, update, null);
            } catch (Exception e) {
            }

        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    //--------公共方法-------

    public int getDownCount() {
        // Reads the entity that SectionEntityCache holds for mangaId, not the dialog's
        // sectionsEntity.
        GetSectionsEntity entity = SectionEntityCache.getEntity(mangaId);
        return entity.getDownCount();
    }

    public int getMangaId() {
        return mangaId;
    }

    public boolean isFullWidth() {
        return fullWidth;
    }

    /**
     * type is a sectionAdapters key: 1 words, 0 rolls, 2 episodes. Keys with no adapter are
     * ignored.
     */
    public void notifySectionAdapter(int type) {// 通知刷新
        if (sectionAdapters.get(type) != null) {
            sectionAdapters.get(type).notifyDataSetChanged();
        }
    }

    /**
     * 刷新显示章节
     */
    public void refreshSections() {

        // Does nothing until setSectionsEntity has supplied data, which usually happens in the
        // loadSections callback.
        if (sectionsEntity == null) {
            return;
        }
        boolean flag = true;
        // section type whose list scrolls to the first unread chapter
        int firstType = 1;
        // firstType keeps its default of 1 (words) unless a normal dialog finds highlightSectionId
        // in a list.
        if (layoutType == LAYOUT_SECTION_GRID
                || layoutType == LAYOUT_SECTION_LIST) {
            if (dialogType == TYPE_NORMAL) {
                firstType = markReadSection(sectionsEntity);
            }
        }
        // An online dialog that already has adapters swaps the new lists into the existing grids
        // and keeps the pager, tabs and sort state. The first online load and every normal-dialog
        // load rebuild the pages below.
        if (dialogType == TYPE_ONLINE) {
            if (sectionAdapters != null && sectionAdapters.size() > 0) {
                // 更新章节数据
                if (sectionsEntity.getMangaWords() != null && sectionsEntity.getMangaWords().size() > 0) {
                    SectionGridAdapter adapter = sectionAdapters.get(TYPE_ONLINE);
                    if (adapter != null) {
                        adapter.setList(sectionsEntity.getMangaWords());
                        adapter.notifyDataSetChanged();
                    }
                }
                if (sectionsEntity.getMangaRolls() != null && sectionsEntity.getMangaRolls().size() > 0) {
                    SectionGridAdapter adapter = sectionAdapters.get(TYPE_NORMAL);
                    if (adapter != null) {
                        adapter.setList(sectionsEntity.getMangaRolls());
                        adapter.notifyDataSetChanged();
                    }
                }

                if (sectionsEntity.getMangaEpisode() != null && sectionsEntity.getMangaEpisode().size() > 0) {
                    SectionGridAdapter adapter = sectionAdapters.get(2);
                    if (adapter != null) {
                        adapter.setList(sectionsEntity.getMangaEpisode());
                        adapter.notifyDataSetChanged();
                    }
                }

                // This indexes tabs by the pager's page, so the pager and tabs must hold the same
                // number of pages.
                if (viewPager != null) {
                    selectTab(tabs.get(viewPager.getCurrentItem()));
                }

                // 不刷新整个View
                flag = false;
            }
        }

        // Builds one page per non-empty list in words, rolls, episodes order, each with its own
        // grid, adapter and hidden order button. It then installs the pages in the pager and lays
        // out the tabs.
        if (flag) {
            getLayoutInflater();
            LayoutInflater inflater = LayoutInflater.from(context);

            // New pages replace the old ones. sectionAdapters and gridViews entries are
            // overwritten by key, so a list that became empty keeps its old adapter in the map.
            pageViews = new ArrayList<View>();

            // Each new page starts in reversed order, so the shared sort label starts in the
            // decrease state to match.
            setOrderDecreaseIcons();
            // Cleared so that index i in orderButtons is page i of this build.
            orderButtons.clear();

            if (sectionsEntity.getMangaWords() != null && sectionsEntity.getMangaWords().size() > 0) {
                View v = inflater.inflate(R.layout.gv_single_layout, null);
                v.findViewById(R.id.rl_sectionlist_head).setVisibility(View.GONE);

                GridView gridView = v.findViewById(R.id.my_gridview);
                TextView orderButton = v.findViewById(R.id.tv_order_btn);
                // Key 1 matches the word list's tag in orderButtons and the value markReadSection
                // returns for a hit in words.
                SectionGridAdapter sectionAdapter = new SectionGridAdapter(1, gridView);
                gridViews.put(1, gridView);
                sectionAdapters.put(TYPE_ONLINE, sectionAdapter);

                sectionAdapter.setList(sectionsEntity.getMangaWords());
                // Reverses the list the adapter holds, so the grid shows the list in the opposite
                // order to how it arrived.
                Collections.reverse(sectionAdapter.getList());
                gridView.setAdapter(sectionAdapter);
                //scroll to first unread
                if (firstType == 1) {
                    gridView.setSelection(findFirstUnread(sectionAdapter));
                }
                orderButton.setTag(1);
                orderButtons.add(orderButton);
                pageViews.add(v);
                setTabUpdateIcon(sectionsEntity.getMangaWords(), wordTab);
            }

            if (sectionsEntity.getMangaRolls() != null && sectionsEntity.getMangaRolls().size() > 0) {
                View v = inflater.inflate(R.layout.gv_single_layout, null);
                v.findViewById(R.id.rl_sectionlist_head).setVisibility(View.GONE);

                GridView gridView = v.findViewById(R.id.my_gridview);
                TextView orderButton = v.findViewById(R.id.tv_order_btn);
                SectionGridAdapter sectionAdapter = new SectionGridAdapter(0, gridView);
                gridViews.put(0, gridView);
                sectionAdapters.put(TYPE_NORMAL, sectionAdapter);

                sectionAdapter.setList(sectionsEntity.getMangaRolls());
                Collections.reverse(sectionAdapter.getList());
                gridView.setAdapter(sectionAdapter);
                //scroll to first unread
                if (firstType == 0) {
                    gridView.setSelection(findFirstUnread(sectionAdapter));
                }
                orderButton.setTag(TYPE_NORMAL);
                orderButtons.add(orderButton);
                pageViews.add(v);
                setTabUpdateIcon(sectionsEntity.getMangaRolls(), rollTab);
            }

            if (sectionsEntity.getMangaEpisode() != null && sectionsEntity.getMangaEpisode().size() > 0) {
                View v = inflater.inflate(R.layout.gv_single_layout, null);
                v.findViewById(R.id.rl_sectionlist_head).setVisibility(View.GONE);

                GridView gridView = v.findViewById(R.id.my_gridview);
                TextView orderButton = v.findViewById(R.id.tv_order_btn);
                SectionGridAdapter sectionAdapter = new SectionGridAdapter(2, gridView);
                gridViews.put(2, gridView);
                sectionAdapters.put(2, sectionAdapter);

                sectionAdapter.setList(sectionsEntity.getMangaEpisode());
                Collections.reverse(sectionAdapter.getList());
                gridView.setAdapter(sectionAdapter);
                //scroll to first unread
                if (firstType == 2) {
                    gridView.setSelection(findFirstUnread(sectionAdapter));
                }
                orderButton.setTag(2);
                orderButtons.add(orderButton);
                pageViews.add(v);
                setTabUpdateIcon(sectionsEntity.getMangaEpisode(), episodeTab);
            }

            // The adapter is made once and reused across rebuilds, with only its page list
            // replaced.
            if (pagerAdapter == null) {
                pagerAdapter = new NoRemoveVpAdapter();
            }
            // Taken before setCurrentItem, which may trigger onPageSelected and overwrite it with
            // the same index.
            selectedTab = currentPage;
            pagerAdapter.setListViews(pageViews);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(currentPage);
            showTabs(sectionsEntity);
            labelLine.setVisibility(View.VISIBLE);
            // Widths are 0 until the views are laid out, so the underline is placed in a post.
            // With a 900 px row and 3 pages, tabWidth is 300. A 60 px underline on page 1 then
            // sits at 150 - 30 + 300 = 420.
            labelLine.post(new Runnable() {
                @Override
                public void run() {
                    if (orderButtons.size() > 0) {
                        tabWidth = contentLayout.getWidth() / orderButtons.size();
                        ViewHelper.setTranslationX(labelLine, tabWidth / 2 - labelLine.getWidth() / 2 + (tabWidth) * selectedTab);

                    }

                }
            });
        }

    }

    /**
     * 设置当前标签页
     */
    public void setCurrentPage(int currentPage) {
        // Read only by the next rebuild in refreshSections. It must be below the number of
        // non-empty lists, or showTabs will fail.
        this.currentPage = currentPage;
    }

    /**
     * 设置当前正面数据
     */
    public void setSectionsEntity(GetSectionsEntity sectionsEntity) {
        this.sectionsEntity = sectionsEntity;
    }

    /**
     * 设置Dialog类型
     */
    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }


    /**
     * Row clicks are forwarded to this listener. When it is null, rows get no click handler from
     * this dialog.
     */
    public void setSectionViewListener(DetailSectionView.SectionViewClick sectionViewListener) {
        this.sectionViewListener = sectionViewListener;
    }

// view and event

    @Override
    protected void initData() {
        // order toggle buttons
        bindOrderButton(sortText);
        bindOrderButton(sortLeftIcon);
        bindOrderButton(sortRightIcon);
        // Each tab layout's tag, set in showTabs, is the page index that onClick moves the pager
        // to.
        wordLayout.setOnClickListener(this);
        rollLayout.setOnClickListener(this);
        episodeLayout.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                // i2 is the swipe offset in pixels. It is scaled from dialog width to tab width,
                // so the underline follows the finger. With tabWidth 300, dialogWidth 910 and
                // offset 455, j is 150, half a tab past page i.
                if (v != 0) {
                    int j = i2 * tabWidth / dialogWidth;
                    ViewHelper.setTranslationX(labelLine, tabWidth / 2 - labelLine.getWidth() / 2 + (j + tabWidth * i));
                } else {
                    ViewHelper.setTranslationX(labelLine, tabWidth / 2 - labelLine.getWidth() / 2 + tabWidth * i);
                }
            }

            @Override
            public void onPageSelected(int i) {
                // Both indices follow the page, so a rebuild reopens this page and the sort toggle
                // acts on it.
                selectedTab = i;
                currentPage = i;
                // Guards against a page index beyond the shown tabs.
                if (tabs != null && tabs.size() > 0 && tabs.size() > i) {
                    selectTab(tabs.get(i));

                    // The shared sort label takes this page's saved text, and the arrows follow
                    // whether that text is the increase string.
                    sortText.setText(orderButtons.get(i).getText());
                    if (getContext().getResources().getString(R.string.str_md_order_increase).equals(sortText.getText().toString())) {
                        sortLeftIcon.setImageResource(R.mipmap.icon_sort_left_black);
                        sortRightIcon.setImageResource(R.mipmap.icon_sort_right_gray);
                    } else {
                        sortLeftIcon.setImageResource(R.mipmap.icon_sort_left_gray);
                        sortRightIcon.setImageResource(R.mipmap.icon_sort_right_black);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });


    }

    @Override
    protected void initView() {
        // initData reads these views, so this must run first.
        viewPager = findViewById(R.id.vp_container);
        contentLayout = findViewById(R.id.ll_content);
        wordLayout = findViewById(R.id.ll_word);
        rollLayout = findViewById(R.id.ll_roll);
        episodeLayout = findViewById(R.id.ll_episode);
        wordTab = findViewById(R.id.rb_word);
        rollTab = findViewById(R.id.rb_roll);
        episodeTab = findViewById(R.id.rb_episode);
        dividerLine = findViewById(R.id.line);
        sortText = findViewById(R.id.tv_sort);
        sortLeftIcon = findViewById(R.id.iv_sort_left);
        sortRightIcon = findViewById(R.id.iv_sort_right);
        labelLine = findViewById(R.id.v_label_line);
        // Passing null still installs this class's wrappers, so download listening and section
        // loading run on show and dismiss even when a caller never sets listeners.
        setOnShowListener(null);
        setOnDismissListener(null);
    }

    /**
     * The display name defaults to the manga name until setSourceName changes it. The read tracker
     * reports that name.
     */
    public void setManga(int mangaId, String mangaName) {
        this.mangaId = mangaId;
        this.mangaName = mangaName;
        this.sourceName = mangaName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * The id takes effect when the loaded pages are built, which is when markReadSection looks it
     * up.
     */
    public void showForSection(int sectionId) {
        this.highlightSectionId = sectionId;
        show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_word || id == R.id.ll_roll || id == R.id.ll_episode) {
            if (v.getTag() == null) {
                return;
            }
            // The tag is the page index from showTabs. Tab layouts that were never shown have no
            // tag and are ignored by the check above.
            final int tag = Integer.valueOf(v.getTag().toString());
            viewPager.setCurrentItem(tag);
            if (id == R.id.ll_word) {
                selectTab(wordTab);
            } else if (id == R.id.ll_roll) {
                selectTab(rollTab);
            } else if (id == R.id.ll_episode) {
                selectTab(episodeTab);
            }
        } else if (id == R.id.tv_download) {
            // Closes this dialog before opening the offline detail screen, with the manga id and
            // name as extras.
            dismiss();
            Intent intent = new Intent(getContext(), OfflineDetailActivity.class);
            intent.putExtra("mangaId", mangaId);
            intent.putExtra("mangaName", mangaName);
            getContext().startActivity(intent);
        }
    }

    /**
     * Binds one list's sections to its grid. sectionType is the list kind, so row views know which
     * list they belong to. gridView lets refreshItem redraw a single visible row.
     */
    private class SectionGridAdapter extends BaseListAdapter<MangaSectionEntity> {

        private int sectionType = 0;
        private GridView gridView;

        public SectionGridAdapter(int type,GridView gridView) {
            this.gridView=gridView;
            this.sectionType = type;
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            // cache
            SectionViewHolder sectionViewHolder;

            // Reuses a recycled row view and its holder when the grid supplies one, and inflates a
            // new one otherwise.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gv_item_d_section, null);
                sectionViewHolder = new SectionViewHolder(convertView);
                convertView.setTag(sectionViewHolder);
            } else {
                sectionViewHolder = (SectionViewHolder) convertView.getTag();
            }

            final MangaSectionEntity sectionEntity = getItem(position);
            bindSectionView(position, sectionViewHolder, sectionEntity);
            // record the first display of a section in a normal dialog
            if (!sectionEntity.isShow()) {
                // Only normal dialogs record, and setIsShow marks the entity, so each section is
                // reported once per entity however often its row is redrawn. Online dialogs leave
                // the flag false.
                if (DetailSectionDialog.this.dialogType == TYPE_NORMAL) {
                    ReadRecordTracker.recordRead(
                            DetailSectionDialog.this.context,
                            DetailSectionDialog.this.sourceName,
                            sectionEntity.getSectionName()
                    );
                    sectionEntity.setIsShow(true);
                }
            }
            return convertView;
        }

        /**
         * Pushes the section, manga id, list kind, position and a style code into the row view's
         * descriptor and asks it to redraw.
         */
        private void bindSectionView(final int position, SectionViewHolder holder, final MangaSectionEntity sectionEntity) {
            SectionViewNewDescriptor descriptor = holder.sectionView.getDescriptor();
            descriptor.setSectionEntity(sectionEntity);
            descriptor.setMangaId(mangaId);
            descriptor.setLayoutType(0);
            // Style codes by layout and dialog type: list and normal 10, list and online 11, grid
            // and normal 12, grid and online 13.
            descriptor.setStyle(layoutType == LAYOUT_SECTION_LIST ?
                    (dialogType == TYPE_NORMAL ? 10 : 11)
                    :
                    (dialogType == TYPE_NORMAL ? 12 : 13)
            );
            descriptor.setSectionType(this.sectionType);
            descriptor.setPosition(position);
            holder.sectionView.setDescriptor(descriptor);
            holder.sectionView.shouldRefresh();
            // Long clicks are ignored, and only short clicks reach the dialog's listener.
            if (sectionViewListener != null) {
                holder.sectionView.setSectionViewClick(new DetailSectionView.SectionViewClick() {
                    @Override
                    public void onSectionClick(MangaSectionEntity mangaSectionEntity, int mangaId, int offlineShow) {
                        sectionViewListener.onSectionClick(mangaSectionEntity,mangaId,offlineShow);
                    }

                    @Override
                    public void onSectionLongClick(MangaSectionEntity mangaSectionEntity, int mangaId, int offlineShow) {

                    }
                });
            }
        }

        /**
         * Redraws one row without notifying the whole adapter. The adapter position is turned into
         * a child index: with the first visible item at 20, position 23 is child 3. Rows off
         * screen are skipped and pick up the new data when the grid next binds them.
         */
        public void refreshItem(int itemPos, MangaSectionEntity updatedItem) {
            if (gridView == null) {
                return;
            }
            int visibleItemPos = itemPos - gridView.getFirstVisiblePosition();
            View itemView;

            if (visibleItemPos >= 0 && visibleItemPos < gridView.getChildCount()) {
                itemView = gridView.getChildAt(visibleItemPos);
                if (itemView == null) {
                    return;
                }
                SectionViewHolder holder = (SectionViewHolder) itemView.getTag();
                bindSectionView(itemPos, holder, updatedItem);
            }
        }

        private class SectionViewHolder {
            private DetailSectionView sectionView;
            public SectionViewHolder(View converView) {
                this.sectionView = converView.findViewById(R.id.sectionview);
            }
        }
    }

    // download listener

    DownloadListener downloadListener = new DownloadListener() {
        // Applies download progress for this manga to every matching row. Count, state and current
        // count are copied into the entity and the visible row is redrawn. Events for other manga
        // or with no data are dropped.
        @Override
        public void onProgress(DownloadEvent.Progress progress) {
            if (progress == null) {
                return;
            }
            int mId = progress.mangaId;
            if (mangaId != mId) {
                return;
            }
            int sectionId = progress.sectionId;
            int offlineState = progress.offlineState;
            int count = progress.count;
            int curCount = progress.curCount;
            // Walks every list's adapter, because the same section id may appear in more than one
            // list.
            for (Map.Entry entry : DetailSectionDialog.this.sectionAdapters.entrySet()) {
                SectionGridAdapter sectionAdapter = (SectionGridAdapter) entry.getValue();
                if (sectionAdapter == null) {
                    continue;
                }
                ArrayList<MangaSectionEntity> list = sectionAdapter.getList();
                for (int n = 0; n < list.size(); n++) {
                    MangaSectionEntity sectionEntity = sectionAdapter.getItem(n);
                    if (sectionId == sectionEntity.getSectionId()) {
                        sectionEntity.setCount(count);
                        sectionEntity.setOfflineState(offlineState);
                        sectionEntity.setCurCount(curCount);
                        sectionAdapter.refreshItem(n, sectionEntity);// 更新数据
                        // A dialog that is not online stops at the first match. An online dialog
                        // keeps scanning the other entries and lists.
                        if (TYPE_ONLINE != dialogType) return;
                    }
                }
            }
        }
    };


    @Override
    public void setOnDismissListener(final DialogInterface.OnDismissListener listener) {
        // Wraps the caller's listener so that an online dialog always stops receiving download
        // events on dismiss before the caller is told.
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Keyed on the type at dismiss time, so changing the type while the dialog is open
                // can leave the listener registered.
                if (DetailSectionDialog.this.dialogType == TYPE_ONLINE) {
                    DownloadManager.getInstance(ManhuarenApplication.getInstance()).unregisterListener(downloadListener);
                }
                if (listener != null) {
                    listener.onDismiss(dialog);
                }
            }
        });
    }

    @Override
    public void setOnShowListener(final DialogInterface.OnShowListener listener) {
        // Wraps the caller's listener. On each show, an online dialog starts listening for
        // downloads and a dialog with a manga id loads its sections, before the caller's listener
        // runs.
        super.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (DetailSectionDialog.this.dialogType == TYPE_ONLINE) {
                    DownloadManager.getInstance(ManhuarenApplication.getInstance()).registerListener(downloadListener);
                }
                // -1, the default, and any id of 0 or less skip the load, leaving the pages as
                // they were.
                if (DetailSectionDialog.this.mangaId > 0) {
                    loadSections(DetailSectionDialog.this.mangaId);
                }
                if (listener != null) {
                    listener.onShow(dialog);
                }
            }
        });
    }

    @Override
    public void show() {
        // Both branches hide the divider, so it is hidden before every show.
        if (TYPE_ONLINE == dialogType) {
            dividerLine.setVisibility(View.GONE);
        } else {
            dividerLine.setVisibility(View.GONE);
        }
        // 刷新显示
        for (Map.Entry entry : this.sectionAdapters.entrySet()) {
            // Redraws every existing grid with its current entities before the window appears, for
            // example after rows changed while the dialog was hidden.
            if (entry.getValue() == null)
                continue;
            SectionGridAdapter adapter = (SectionGridAdapter) entry.getValue();
            if (adapter == null)
                continue;
            adapter.notifyDataSetChanged();
        }
        // The show listener runs after this and starts the download listener and section load.
        super.show();
    }
}
