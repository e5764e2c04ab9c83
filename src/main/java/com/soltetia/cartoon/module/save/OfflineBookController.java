/*
 * Handles offline (downloaded) books: deleting their images, records, txt sections and book
 * folder, merging offline download progress into txt section lists, and listing or saving offline
 * books. When deletion is called on the main thread, it moves to an RxJava io() scheduler and
 * returns at once. When called from any other thread, it deletes inline. The offline list is
 * filled with reading history from the manga and txt history controllers for the current user.
 */
package com.soltetia.cartoon.module.save;

import android.os.Looper;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetTxtSectionBean;
import com.soltetia.cartoon.bean.MangaDownloadBean;
import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.bean.TxtDetailBean;
import com.soltetia.cartoon.common.utils.DataCleanManager;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.GetTxtDetailEntity;
import com.soltetia.cartoon.entity.GetTxtSectionEntity;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.module.download.DownloadBookChanger;
import com.soltetia.cartoon.module.manga.MangaDocumentFile;
import com.soltetia.cartoon.module.save.db.model.OfflineBookModel;
import com.soltetia.cartoon.module.save.db.model.OfflineMangaModel;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 离线漫画
 */
public class OfflineBookController {
    public static void deleteOfflineBooks(final ArrayList<Integer> bookIds) {
        // An id list that isListEmpty reports as empty does nothing, so no background task is
        // started.
        if (StringUtils.isListEmpty(bookIds)) {
            return;
        }
        // Looper.myLooper() equals the main looper only on the UI thread. There, file and database
        // deletion is pushed to Schedulers.io(). The subscription has no callbacks, so the caller
        // is not told when deletion finishes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Observable
                    .create(new Observable.OnSubscribe<String>() {
                        @Override
                        public void call(Subscriber<? super String> subscriber) {
                            deleteOfflineBooksSync(bookIds);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe();

            return;
        }

        deleteOfflineBookList(bookIds);
    }

    /**
     * 异步线程删除，禁止主线程
     */
    static void deleteOfflineBooksSync(ArrayList bookIds) {
        deleteOfflineBookList(bookIds);
    }

    private static void deleteOfflineBookList(ArrayList<Integer> bookIds) {
        // For each id, the images and offline rows are removed first, then the txt section data,
        // then the book directory given by DownloadBookChanger.
        for (int bookId : bookIds) {
            deleteOfflineBook(bookId);

            //清除小说离线数据
            TxtSectionController.clearSections(bookId);
            DataCleanManager.deleteFile(new File(DownloadBookChanger.getInstance().getBookPath(ManhuarenApplication.getInstance(), bookId)));
        }
    }

    private static void deleteOfflineBook(int bookId) {
        //清除图片
        ArrayList<String> paths = getOfflineImagePaths(bookId);
        // Image paths are read before the rows are deleted, because the paths come from the same
        // offline records that deleteOfflineManga removes next.
        MangaDocumentFile.deleteFiles(paths, bookId);

        //清除数据
        OfflineMangaModel.deleteOfflineManga(bookId, 1);
    }

    public static GetTxtSectionEntity toTxtSectionEntity(int bookId, GetTxtSectionBean sectionEntity) {
        if (sectionEntity != null) {
            GetTxtSectionEntity entity = new GetTxtSectionEntity(sectionEntity);
            applyOfflineStates(entity, bookId);
            return entity;
        }
        return null;
    }

    public static void applyOfflineState(int bookId, GetTxtDetailEntity txtCollectEntity) {
        if (txtCollectEntity != null) {
            // Wraps the detail's word list in a throwaway section entity so applyOfflineStates can
            // be reused; the entity itself is not returned.
            GetTxtSectionEntity sectionEntity = new GetTxtSectionEntity();
            sectionEntity.setBookWords(txtCollectEntity.getBookWords());
            applyOfflineStates(sectionEntity, bookId);
        }
    }

    public static void applyOfflineStates(GetTxtSectionEntity detailEntity, int bookId) {
        // Each offline section of the book is matched to the word entry with the same section id.
        // The section's current count, count and offline state are copied onto that entry,
        // stopping at the first match. For example, offline section 12 at curCount 30 of count 100
        // sets 30 and 100 on word entry 12. Entries with no matching offline section keep their
        // values.
        ArrayList<MangaSectionEntity> sections = OfflineMangaModel.getOfflineSections(bookId, 0);

        if (!StringUtils.isListEmpty(sections)) {
            for (MangaSectionEntity section : sections) {
                if (!StringUtils.isListEmpty(detailEntity.getBookWords())) {
                    for (TxtBookWordBean txtBookWordBean : detailEntity.getBookWords()) {
                        if (section.getSectionId() == txtBookWordBean.getSectionId()) {
                            txtBookWordBean.setCurCount(section.getCurCount());
                            txtBookWordBean.setCount(section.getCount());
                            txtBookWordBean.setOfflineState(section.getOfflineState());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取离线漫画的图片
     *
     * @param bookId 漫画ID
     * @return 图片的本地完整路径
     */
    public static ArrayList<String> getOfflineImagePaths(int bookId) {
        return OfflineMangaModel.getOfflinePaths(bookId, 1);
    }

    /**
     * 离线漫画列表
     */
    public static ArrayList<MangaDownloadBean> getOfflineBooks() {
        // Both history controllers fill read data into the same list for
        // UserInfoController.getUserId(), manga first and then txt.
        ArrayList<MangaDownloadBean> offlineBooks = OfflineBookModel.getOfflineBooks();
        ReadHisotryController.fillDownloadReadHistories(UserInfoController.getUserId(),offlineBooks);
        TxtReadHisotryController.fillDownloadReadHistories(UserInfoController.getUserId(),offlineBooks);
        return offlineBooks;
    }

    public static boolean removeOfflineBookIds(ArrayList<Integer> bookIds) {
        if (StringUtils.isListEmpty(bookIds)) {
            return false;
        }
        // Returns false for an empty id list without querying; otherwise it returns whatever
        // hasOfflineCartoon reports for these ids.
        return OfflineBookModel.hasOfflineCartoon(bookIds);
    }

    public static void updateOfflineBookPath(int bookId, String path, String originalId) {
        OfflineBookModel.saveOfflineCartoon(bookId, path, originalId, 1);
    }


    /**
     * 保存离线书籍
     */
    public static void saveOfflineBooks(ArrayList<TxtDetailBean> books) {

        OfflineBookModel.updateOfflineCartoons(books, 1);
    }
}
