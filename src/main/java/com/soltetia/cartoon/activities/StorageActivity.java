/*
 * Lets the user browse storage, starting from the app-writable directory of each storage volume,
 * and pick a folder, which is then saved as the download path. showRoots builds the top-level
 * list, the storage view handles browsing below it, and onBackPressed walks back up one level at a
 * time using the view's current path. Whichever entry mode opened the screen, a selection writes
 * the same setting and returns it to the caller before finishing.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.StorageViewDescriptor;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.databinding.ActivityStorageBinding;
import com.soltetia.cartoon.module.save.SavePropertiesController;

import java.io.File;
import java.util.ArrayList;

/**
 * 存储目录选择。设置页两种入口：
 * "storageTypeDownloadDirectory" 选择漫画下载目录（结果带回设置页）；
 * "storageTypeFindManga" 选择存放已下载漫画的目录，之后按该目录读取本地漫画。
 * 首页列出本机可用的存储根目录，点进后逐级浏览，确认即选中当前目录。
 */
public class StorageActivity extends BaseActivity {

    public static final String TYPE_DOWNLOAD_DIRECTORY = "storageTypeDownloadDirectory";
    public static final String TYPE_FIND_MANGA = "storageTypeFindManga";

    private ActivityStorageBinding binding;
    private String storageType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_storage;
    }

    @Override
    protected View getLayoutView() {
        if (binding == null) {
            binding = ActivityStorageBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The extra only changes the tip text in initView; a missing or unknown value shows the
        // download-directory tip.
        storageType = getIntent().getStringExtra("storageType");
    }

    @Override
    protected void initView() {
        if (TYPE_FIND_MANGA.equals(storageType)) {
            binding.tvTip.setText(R.string.str_setting_find_manga);
        } else {
            binding.tvTip.setText(R.string.str_setting_download_directory);
        }
        showRoots();
    }

    /**
     * 顶层：本机各存储卷上本应用可写的目录。前 mode 项显示“内置/外置”提示。
     */
    private void showRoots() {
        ArrayList<String> roots = new ArrayList<>();
        // getExternalFilesDirs gives one entry per volume and may hold null for a volume that is
        // not available, so null entries are skipped.
        File[] dirs = getExternalFilesDirs(null);
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir != null) {
                    roots.add(dir.getAbsolutePath());
                }
            }
        }
        // If no external volume is usable, the app's internal files directory is offered, so the
        // list is never empty.
        if (roots.isEmpty()) {
            roots.add(getFilesDir().getAbsolutePath());
        }
        StorageViewDescriptor descriptor = new StorageViewDescriptor();
        descriptor.setPath(getString(R.string.str_home));
        descriptor.setFolders(roots);
        // Mode equals the number of roots, so every root entry gets the internal/external hint.
        descriptor.setMode(roots.size());
        binding.svStorage.setDescriptor(descriptor);
        binding.svStorage.shouldRefresh();
    }

    @Override
    protected void initListener() {
        binding.svStorage.setStorageResultListener((result, path) -> {
            // Any result other than a selection is ignored, and the screen stays open.
            if (result != com.soltetia.cartoon.common.view.StorageView.IStorageResultListener.RESULT_SELECT) {
                return;
            }
            // The saved path always ends with a separator, e.g. "/storage/a/files" becomes
            // "/storage/a/files/", so callers can append file names directly.
            String directory = path.endsWith(File.separator) ? path : path + File.separator;
            // 两种入口都把所选目录作为下载目录保存：下载写入该目录，本地漫画也从该目录读取。
            AppConfig.downloadPath = directory;
            SavePropertiesController.putString(AppConfig.AppSetup.DOWNLOAD_PATH_CONFIG_KEY, directory);
            ToastUtils.showAppToast(directory);
            Intent data = new Intent();
            data.putExtra("resultDownloadDirectory", directory);
            // The request-code constant is reused as the result code, so the settings page has to
            // check for that value.
            setResult(SettingActivity.REQUEST_CODE_DOWNLOAD_DIRECTORY, data);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // 在子目录中时先返回上一级；在某个存储根目录时回到顶层列表；在顶层时退出
        String current = binding.svStorage.getCurrentPath();
        // Only a path containing a separator is treated as a directory to step back from; any
        // other path falls through to the default back handling.
        if (current.contains(File.separator)) {
            boolean atRoot = false;
            File[] dirs = getExternalFilesDirs(null);
            if (dirs != null) {
                // A path equal to one of the volume directories counts as a root; going up from it
                // would leave the app's writable directory, so back returns to the root list
                // instead.
                for (File dir : dirs) {
                    if (dir != null && dir.getAbsolutePath().equals(current)) {
                        atRoot = true;
                    }
                }
            }
            File parent = new File(current).getParentFile();
            if (atRoot || parent == null) {
                showRoots();
            } else {
                // Otherwise the current descriptor is reused with its path moved to the parent,
                // and the view is refreshed to list that parent.
                StorageViewDescriptor descriptor = (StorageViewDescriptor) binding.svStorage.getDescriptor();
                descriptor.setPath(parent.getAbsolutePath());
                binding.svStorage.setDescriptor(descriptor);
                binding.svStorage.shouldRefresh();
            }
            return;
        }
        super.onBackPressed();
    }
}
