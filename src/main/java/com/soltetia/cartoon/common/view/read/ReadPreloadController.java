/*
 * Static facade that forwards each call to ReadPreloadModel's static methods. Callers use it to
 * start, stop and observe preloading and to read the current page index and chapter id.
 */
package com.soltetia.cartoon.common.view.read;

import com.soltetia.cartoon.entity.ReadMangaEntity;

import java.util.ArrayList;

public class ReadPreloadController {
    public static int getCurrentIndex() {
        return ReadPreloadModel.getCurrentIndex();
    }

    public static void startPreload(ArrayList<ReadMangaEntity> list, int startIndex) {
        ReadPreloadModel.startPreload(list, startIndex);
    }

    public static void setPreloadListener(ReadPreloadModel.ReadPreloadListener listener) {
        ReadPreloadModel.setListener(listener);
    }

    public static void stopPreload() {
        ReadPreloadModel.stopPreload();
    }

    public static int getSectionId() {
        return ReadPreloadModel.getSectionId();
    }
}
