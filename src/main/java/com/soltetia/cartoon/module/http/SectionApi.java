/*
 * Single static shortcut that forwards a manga id and listener to MHRApiClient.getMangaSections.
 */
package com.soltetia.cartoon.module.http;

import com.brinotor.http.impl.ICallBackListener;

/**
 * 章节目录接口（GET v1/manga/getSections）
 */
public class SectionApi {

    private SectionApi() {
    }

    public static void requestSections(int mangaId, ICallBackListener l) {
        MHRApiClient.getMangaSections(mangaId, l);
    }
}
