/*
 * Feeds a list view with game download rows and two header rows, choosing each row's kind from the
 * bean's type string and binding a matching view holder. Download rows read and write the bean's
 * install-state string ("4", "3", "6", "2", "0" or any other value). A click on a row's action
 * button runs handleBeanState to change that state and start, pause, install or open. It then runs
 * updateHolderState to redraw the row and persists the bean. Header counts come from the done list
 * of the GameDownloadMangaChanger singleton, so that list and the tail of this adapter's list must
 * stay in step. Deleting or resetting a row goes through resetAndRemove, which drops it by
 * position.
 */
package com.soltetia.cartoon.adapter.game;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GameDownloadNotificationBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.factory.GameDownloadFactory;
import com.soltetia.cartoon.common.image.ImagePipelineConfigFactory;
import com.soltetia.cartoon.common.utils.ApkErectionUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.download.GameDownloadMangaChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.save.GameDownloadController;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the row list plus helpers built from the constructor's context, and every click handler
 * below refers back to them.
 */
public class GameDownloadManageAdapter extends BaseAdapter {
    /**
     * The default empty list is kept only by the one-argument constructor. The other constructor
     * and setItems replace it.
     */
    private List<GameDownloadBean> beans = new ArrayList<GameDownloadBean>();;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Deletes downloaded APK files in resetAndRemove and launches installed apps by package name
     * in handleBeanState.
     */
    private ApkErectionUtil erectionUtil;
    /**
     * getItemViewType returns only 0, 1 or 2, which must stay below getViewTypeCount for the list
     * view to recycle rows correctly.
     */
    private static final int TYPE_BAR = 0;//标题
    private static final int TYPE_DOWNLOAD = 1;//正在下载
    private static final int TYPE_DONE = 2;//已完成
    private static final int TYPE_UNUSED = 3;//无用
    /**
     * Rewritten at the start of each getView call and read only within that same call.
     */
    private int viewType;

    public GameDownloadManageAdapter(Context mContext) {
        context = mContext;
        inflater = LayoutInflater.from(context);
        erectionUtil = new ApkErectionUtil(context);
    }

    /**
     * Adopts the given list without copying it. A null list makes getCount return 0, but getItem,
     * getItemViewType and getView index into it directly.
     */
    public GameDownloadManageAdapter(Context mContext, List<GameDownloadBean> items) {
        context = mContext;
        inflater = LayoutInflater.from(context);
        beans = items;
        erectionUtil = new ApkErectionUtil(context);
    }

    public List<GameDownloadBean> getItems() {
        return beans;
    }

    /**
     * The previous list, unless it is the given one, is emptied before the new one is adopted, so
     * a caller still holding it sees it cleared. The new list is used as given, not copied.
     */
    public void setItems(List<GameDownloadBean> items) {
        if (beans != null && beans != items) {
            beans.clear();
        }
        beans = items;
        notifyDataSetChanged();
    }

    /**
     * Adds the rows in their given order. When the adapter's list is null nothing is added, but
     * observers are still notified.
     */
    public void appendItems(List<GameDownloadBean> items) {
        if (beans != null) {
            if (!StringUtils.isListEmpty(items)) {
                for (GameDownloadBean item : items) {
                    beans.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes and notifies only when position is below the list size. Any other position is
     * ignored silently.
     */
    public void removeItemAt(int position) {
        if (beans != null && beans.size() != 0 && beans.size() > position) {
            beans.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (beans != null) {
            return beans.size();
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Covers the three values getItemViewType can return, so header and download views are
        // never recycled into each other.
        return 3;
    }

    @Override
    public long getItemId(int pi) {
        // The id is the position itself, so ids shift whenever a row above is removed.
        return pi;
    }

    @Override
    public Object getItem(int pi) {
        return beans.get(pi);
    }

    /**
     * Type "0" maps to the top header and "2" to a download row. Any other value, including null,
     * maps to the completed-section header.
     */
    @Override
    public int getItemViewType(int position) {
        if ("0".equals(beans.get(position).getType())) {
            return TYPE_BAR;
        } else if ("2".equals(beans.get(position).getType())) {
            return TYPE_DOWNLOAD;
        }
        return TYPE_DONE;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GameDownloadBean bean = beans.get(position);
        final Resources resources = context.getResources();
        if (bean != null) {
            viewType = getItemViewType(position);
            if (viewType == TYPE_BAR) {
                BarHolder holder = null;
                // A fresh view is inflated only when none is recycled. Because recycling matches
                // view types, the tag cast in the else branch always finds this holder class.
                if (convertView == null) {
                    holder = new BarHolder();
                    convertView = inflater.inflate(R.layout.lv_game_item_bar, null);
                    holder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.rl_bar_title);
                    holder.hotCircleText = (TextView) convertView.findViewById(R.id.tv_hot_circle);
                    holder.moreText = (TextView) convertView.findViewById(R.id.tv_more);
                    convertView.setTag(holder);
                } else {
                    holder = (BarHolder) convertView.getTag();
                }
                // The count shown is total rows minus the done-list size minus 2. For example, 7
                // rows with 3 done give 7 - 3 - 2 = 2, shown as "下载管理（2）". At 0 or below, the
                // title layout is hidden.
                int size = getCount() - GameDownloadMangaChanger.getInstance().getDoneList().size() - 2;
                if (size > 0) {
                    holder.titleLayout.setVisibility(View.VISIBLE);
                    holder.hotCircleText.setText("下载管理（" + size + "）");
                } else {
                    holder.titleLayout.setVisibility(View.INVISIBLE);
                    holder.hotCircleText.setText("下载管理");
                }
                holder.moreText.setVisibility(View.INVISIBLE);
            } else if (viewType == TYPE_DOWNLOAD) {
                final GameDownloadHolder gh;
                if (convertView == null) {
                    gh = new GameDownloadHolder();
                    convertView = inflater.inflate(R.layout.lv_game_download_item, null);
                    gh.iconView = (SimpleDraweeView) convertView.findViewById(R.id.iv_left_head);
                    gh.progressAnimView = (SimpleDraweeView) convertView.findViewById(R.id.sdv_game_download_progress);
                    gh.titleText = (TextView) convertView.findViewById(R.id.tv_game_title);
                    gh.speedText = (TextView) convertView.findViewById(R.id.tv_download_internet_speed);
                    gh.progressText = (TextView) convertView.findViewById(R.id.tv_download_progress);
                    gh.sizeText = (TextView) convertView.findViewById(R.id.tv_download_size);
                    gh.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_game_download_progress);
                    gh.stopButton = (Button) convertView.findViewById(R.id.btn_download_stop);
                    gh.deleteButton = (ImageView) convertView.findViewById(R.id.btn_download_del);
                    gh.dividerView = convertView.findViewById(R.id.v_line);
                    gh.progressLayout = (RelativeLayout) convertView.findViewById(R.id.rl_progress);
                    convertView.setTag(gh);
                } else {
                    gh = (GameDownloadHolder) convertView.getTag();
                }
                gh.iconView.setImageURI(Uri.parse(StringUtils.toStringOrEmpty(bean.getGameIcon())));
                gh.titleText.setText(bean.getGameName());
                // A negative progress is clamped to 0 and written back into the bean, so -1
                // displays as "0%" and sets the bar to 0.
                if (bean.getProgress() < 0) {
                    bean.setProgress(0);
                }
                gh.progressText.setText(bean.getProgress() + "%");
                try {
                    // In state "6" the downloaded length is set to the total length, so both sides
                    // of the size text are equal. A null state or non-numeric lengths throw here
                    // and are caught below, leaving the size text blank.
                    if (bean.getApkIsInstalled().equals("6")) {
                        bean.setDownloadFileLength(bean.getFileLength());
                    }
                    gh.sizeText.setText(FileUtil.formatFileSize(Long.parseLong(bean.getDownloadFileLength())) + "/" + FileUtil.formatFileSize(Long.parseLong(bean.getFileLength())));
                } catch (Exception e) {
                    gh.sizeText.setText("");
                    Logger.errorException(e);
                }
                gh.progressBar.setProgress((int) bean.getProgress());
                // Loads the animated loading drawable through a resource URI and autoplays it.
                // updateHolderState makes it visible only in state "2", in place of the progress
                // bar.
                Uri uri = Uri.parse(ImagePipelineConfigFactory.RES_URI_PREFIX + R.drawable.icon_loading);
                // 创建控制器
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true)
                        .build();
                gh.progressAnimView.setController(controller);
                // Passing false keeps the current speed text in state "4". Only a click resets it
                // to "0 kb/s".
                updateHolderState(bean, resources, gh, false);
                // The state is changed first so the redraw shows the new state, and the bean is
                // persisted last. When handleBeanState opens the mobile-network dialog, the redraw
                // runs before the user answers and still shows the paused state.
                gh.stopButton.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        handleBeanState(bean, position);
                        updateHolderState(bean, resources, gh, true);
                        GameDownloadController.updateGameDownload(bean);
                    }
                });
                gh.deleteButton.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Asks for confirmation before removing. The cancel button only dismisses
                        // the dialog.
                        final SimpleDialog dialog = new SimpleDialog(context);
                        dialog.setMessageText(resources.getString(R.string.str_g_delete_file_dialog));
                        dialog.setLeftButton(resources.getString(R.string.str_cancel), resources.getColor(R.color.color_4), new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setRightButton(resources.getString(R.string.str_delete), resources.getColor(R.color.color_8), new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Uses the position captured when this row was bound. The row is
                                // removed from the list and manager sets first, then
                                // GameDownloadFactory deletes the download.
                                resetAndRemove(bean, position, false);
                                GameDownloadFactory.deleteDownload(context, bean, true);
                                dialog.dismiss();
                            }

                        });
                        dialog.show();
                    }
                });
            } else if (viewType == TYPE_DONE) {
                DoneBarHolder holder = null;
                if (convertView == null) {
                    holder = new DoneBarHolder();
                    convertView = inflater.inflate(R.layout.lv_game_item_bar, null);
                    holder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.rl_bar_title);
                    holder.hotCircleText = (TextView) convertView.findViewById(R.id.tv_hot_circle);
                    holder.moreText = (TextView) convertView.findViewById(R.id.tv_more);
                    holder.historyText = (TextView) convertView.findViewById(R.id.tv_history);
                    holder.installNoteIcon = (ImageView) convertView.findViewById(R.id.iv_game_install_note);
                    convertView.setTag(holder);
                } else {
                    holder = (DoneBarHolder) convertView.getTag();
                }
                // The completed header shows the done-list size, e.g. "已完成（3）", along with the
                // history link. When the list is empty, only the install-note icon stays visible.
                int size = GameDownloadMangaChanger.getInstance().getDoneList().size();
                if (size > 0) {
                    holder.installNoteIcon.setVisibility(View.GONE);
                    holder.hotCircleText.setVisibility(View.VISIBLE);
                    holder.hotCircleText.setText("已完成（" + size + "）");
                    holder.historyText.setVisibility(View.VISIBLE);
                    // Removes as many rows from the end of the list as the done list holds, for
                    // example rows 5 and 4 of 6 when two are done. Each removed bean is flagged as
                    // note-cleaned and persisted. The list must hold at least that many rows, and
                    // its tail must be the completed entries.
                    holder.historyText.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The size is read once before the loop, so shrinking the list inside
                            // the loop does not change the iteration count.
                            int size = GameDownloadMangaChanger.getInstance().getDoneList().size();
                            for (int i = 0; i < size; i++) {
                                GameDownloadBean bean = beans.get(beans.size() - 1);
                                if (bean != null) {
                                    bean.setIsInstalledNoteClean(true);
                                    GameDownloadController.updateGameDownload(bean);
                                }
                                beans.remove(beans.size() - 1);
                            }

                            notifyDataSetChanged();
                            // The done list is cleared only after the rows are gone, so the header
                            // recomputes to the empty case on the next bind.
                            GameDownloadMangaChanger.getInstance().clearDoneList();
                        }
                    });
                } else {
                    holder.installNoteIcon.setVisibility(View.VISIBLE);
                    holder.hotCircleText.setText("安装记录");
                    holder.hotCircleText.setVisibility(View.INVISIBLE);
                    holder.historyText.setVisibility(View.INVISIBLE);
                }
                holder.moreText.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Removes any downloaded APK and resets the bean to state "1", which handleBeanState treats as
     * "continue download". It then persists the bean and drops the row at position. With isReset
     * false, the running download is paused and the bean leaves the downloading set. With isReset
     * true, it leaves the done set instead.
     */
    public void resetAndRemove(GameDownloadBean bean, int position, boolean isReset) {
        erectionUtil.deleteApkFiles(bean, false);
        if (!isReset) {
            MHRDownloadFileManager.getInstance(context).pauseDownload(bean.getGameId());
            GameDownloadMangaChanger.getInstance().removeDownloading(bean);
        } else {
            GameDownloadMangaChanger.getInstance().removeDone(bean);
        }
        bean.setProgress(0);
        bean.setIsDownload(false);
        bean.setIsDownloadStop(false);
        bean.setIsInstalledRefresh(true);
        bean.setApkIsInstalled("1");
        GameDownloadController.updateGameDownload(bean);
        beans.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Redraws one download row from the bean's state string. Visibilities are restored first
     * because a recycled holder may still have views hidden from an earlier "0" or "2" state.
     * isClick only affects state "4", where it resets the speed text.
     */
    public void updateHolderState(GameDownloadBean bean, Resources mResources, GameDownloadHolder gh, boolean isClick) {
        if (gh == null || bean == null) {
            return;
        }
        gh.deleteButton.setVisibility(View.VISIBLE);
        gh.progressText.setVisibility(View.VISIBLE);
        gh.progressLayout.setVisibility(View.VISIBLE);
        gh.progressBar.setVisibility(View.VISIBLE);
        gh.progressAnimView.setVisibility(View.GONE);
        // State "4": the button offers to stop the download.
        if (bean.getApkIsInstalled().equals("4")) {
            if (isClick) {
                gh.speedText.setText("0 kb/s");
            }
            gh.stopButton.setText(StringUtils.toStringOrEmpty(mResources.getString(R.string.str_g_stop)));
            gh.stopButton.setBackgroundResource(R.mipmap.bg_g_download_stop);
            gh.stopButton.setTextColor(mResources.getColor(R.color.color_8));
        } else if (bean.getApkIsInstalled().equals("3")) {
            // 暂停
            gh.speedText.setText(StringUtils.toStringOrEmpty(mResources.getString(R.string.str_download_pause)));
            gh.stopButton.setText(StringUtils.toStringOrEmpty(mResources.getString(R.string.str_g_go_on)));
            gh.stopButton.setBackgroundResource(R.mipmap.bg_g_download_open);
            gh.stopButton.setTextColor(Color.WHITE);
        } else if (bean.getApkIsInstalled().equals("6")) {
            // 进度
            gh.progressText.setText("100%");
            gh.progressBar.setProgress(100);
            gh.speedText.setText(StringUtils.toStringOrEmpty(mResources.getString(R.string.str_g_download_already)));
            gh.stopButton.setText(StringUtils.toStringOrEmpty(mResources.getString(R.string.str_g_erection)));
            gh.stopButton.setBackgroundResource(R.mipmap.bg_g_download_install);
            gh.stopButton.setTextColor(Color.WHITE);
        } else if (bean.getApkIsInstalled().equals("2")) {
            // 安装中
            // 进度
            gh.progressText.setVisibility(View.GONE);
            gh.speedText.setText(StringUtils.toStringOrEmpty(mResources.getString(R.string.str_g_installations)));
            gh.stopButton.setText(StringUtils.toStringOrEmpty(mResources.getString(R.string.str_g_erection_ing_fit)));
            gh.stopButton.setBackgroundResource(R.mipmap.bg_g_download_install);
            gh.stopButton.setTextColor(Color.WHITE);
            gh.progressBar.setVisibility(View.GONE);
            gh.progressAnimView.setVisibility(View.VISIBLE);
        } else if (bean.getApkIsInstalled().equals("0")) {
            // 已安装
            gh.deleteButton.setVisibility(View.GONE);
            gh.progressLayout.setVisibility(View.GONE);
            gh.progressBar.setVisibility(View.GONE);
            gh.stopButton.setText(StringUtils.toStringOrEmpty(mResources.getString(R.string.str_g_open)));
            gh.stopButton.setBackgroundResource(R.mipmap.bg_g_download_open);
            gh.stopButton.setTextColor(Color.WHITE);
        } else {
            gh.speedText.setText(StringUtils.toStringOrEmpty(mResources.getString(R.string.str_download_pause)));
            gh.stopButton.setText(StringUtils.toStringOrEmpty(mResources.getString(R.string.str_g_go_on)));
            gh.stopButton.setBackgroundResource(R.mipmap.bg_g_download_stop);
            gh.stopButton.setTextColor(mResources.getColor(R.color.color_8));
        }
    }

    /**
     * Applies one click to the bean's state string. The "6", "2" and "0" branches do not persist
     * the bean themselves. The click handler in getView persists it after this returns. Network
     * checks apply only when resuming from "3". The final branch resumes without any check.
     */
    private void handleBeanState(final GameDownloadBean bean, final int position) {
        // Downloading "4" becomes paused "3", is persisted, and the transfer is paused through
        // GameDownloadFactory.
        if (bean.getApkIsInstalled().equals("4")) {
            // 点击下载中
            // 暂停下载
            bean.setIsDownload(false);
            bean.setIsDownloadStop(true);
            bean.setApkIsInstalled("3");
            GameDownloadController.updateGameDownload(bean);
            GameDownloadFactory.pauseDownload(context, bean);
        } else if (bean.getApkIsInstalled().equals("3")) {
            // With no connection a toast is shown and the state stays "3".
            if (AppUtil.isNetworkConnected(context) != true) {// 检查网络是否连接
                ToastUtils.showDefaultToast(context, StringUtils.toStringOrEmpty(context.getResources().getString(R.string.str_g_download_isnetwork_remind)));
                return;
            }
            // Network type 1 resumes at once. Any other connected type first asks for confirmation
            // in the dialog below.
            if (AppUtil.getNetworkType(context) == 1) {
                bean.setIsDownload(true);
                bean.setIsDownloadStop(false);
                bean.setApkIsInstalled("4");
                GameDownloadController.updateGameDownload(bean);
                // Resumes through GameDownloadFactory with a notification bean named after the
                // game, unlike the final branch, which calls the file manager directly.
                GameDownloadFactory.startDownload(context, bean.getGameId(), bean.getDownloadUrl(), new GameDownloadNotificationBean(bean.getGameName()));
                return;
            }
            final SimpleDialog dialog = new SimpleDialog(context);
            final Resources resources = context.getResources();
            dialog.setMessageText(StringUtils.toStringOrEmpty(resources.getString(R.string.str_g_download_network_remind)));
            dialog.setLeftButton(StringUtils.toStringOrEmpty(resources.getString(R.string.str_cancel)), resources.getColor(R.color.color_4), new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setRightButton(StringUtils.toStringOrEmpty(resources.getString(R.string.str_download)), resources.getColor(R.color.color_8), new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    bean.setIsDownload(true);
                    bean.setIsDownloadStop(false);
                    bean.setApkIsInstalled("4");
                    GameDownloadController.updateGameDownload(bean);
                    GameDownloadFactory.startDownload(context, bean.getGameId(), bean.getDownloadUrl(), new GameDownloadNotificationBean(bean.getGameName()));
                }

            });
            dialog.show();
        } else if (bean.getApkIsInstalled().equals("6")) {
            // 点击已下载
            // 安装
            bean.setIsDownload(false);
            bean.setIsDownloadStop(false);
            bean.setApkIsInstalled("2");
            bean.setIsInstalledRefresh(true);
            String apkPath = MHRDownloadFileManager.getInstance(context).getApkPath(bean.getDownloadUrl());
            File file = new File(StringUtils.toStringOrEmpty(apkPath));
            if (file.exists()) {
                // The install call uses the application-level manager instance, while the path
                // lookup uses this adapter's context.
                MHRDownloadFileManager.getInstance(ManhuarenApplication.getInstance()).installApk(file.getPath());
            } else {
                Logger.debug("file is null!");
            }
        } else if (bean.getApkIsInstalled().equals("2")) {
            // 点击安装中
            // 数据状态的更新
            bean.setIsDownload(false);
            bean.setIsDownloadStop(false);
            bean.setIsDownloadDone(false);
        } else if (bean.getApkIsInstalled().equals("0")) {
            // 点击已完成
            // 打开应用
            bean.setIsDownload(false);
            bean.setIsDownloadStop(false);
            bean.setApkIsInstalled("0");
            // If the app cannot be launched by package name, a toast is shown and the row is reset
            // and removed from the done set via resetAndRemove with isReset true.
            boolean isOpen = erectionUtil.launchAppByPackage(bean.getPackName());
            if (!isOpen) {
                ToastUtils.showDefaultToast(context, StringUtils.toStringOrEmpty(context.getResources().getString(R.string.str_g_again_download)));
                resetAndRemove(bean, position, true);
            }
        } else {
            // 继续下载
            bean.setIsDownload(true);
            bean.setIsDownloadStop(false);
            bean.setApkIsInstalled("4");
            GameDownloadController.updateGameDownload(bean);
            MHRDownloadFileManager.getInstance(context).startDownload(bean.getGameId(), bean.getDownloadUrl());
        }
    }

    /**
     * Holds views for the top header row, which is bound from the type "0" bean.
     */
    class BarHolder {
        RelativeLayout titleLayout;
        TextView hotCircleText;
        TextView moreText;
    }

    /**
     * Public because updateHolderState is public and takes this holder as a parameter. Each field
     * is set once from the inflated layout and reused on recycling.
     */
    public class GameDownloadHolder {
        public SimpleDraweeView iconView;
        public SimpleDraweeView progressAnimView;
        public TextView speedText;
        public TextView sizeText;
        public TextView titleText;
        public TextView progressText;
        public ProgressBar progressBar;
        public Button stopButton;
        public View dividerView;
        public ImageView deleteButton;
        public RelativeLayout progressLayout;
    }

    /**
     * Inflated from the same layout as BarHolder but kept as a separate type, so it also holds the
     * history link and install-note icon of the completed section.
     */
    class DoneBarHolder {
        RelativeLayout titleLayout;
        TextView hotCircleText;
        TextView moreText;
        TextView historyText;
        ImageView installNoteIcon;
    }
}
