package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetHotCommentBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The hot comments of a manga or book, each tagged with the work id (0 for books).
 */
public class GetHotCommentEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<HotCommentEntity> comments;

    public GetHotCommentEntity(GetHotCommentBean bean, int mangaId) {
        if (bean == null || bean.getComments() == null) {
            return;
        }
        comments = new ArrayList<>();
        for (HotCommentEntity comment : bean.getComments()) {
            if (comment == null) {
                continue;
            }
            comment.setMangaId(mangaId);
            comments.add(comment);
        }
    }

    /**
     * Puts the ads of a placement into a comment list as ad rows (viewType 2). Positions are
     * 1-based and count comments only; they are sorted first, together with their ads, so the
     * given AdEntity is reordered in place. Positions past the number of ads are skipped, and an
     * ad whose place is at or past the end of the list is left out.
     */
    public static void adInsert(AdEntity ad, ArrayList<HotCommentEntity> comments, boolean isHotComment) {
        if (ad == null || ad.getAdIndexPosition() == null || ad.getAdIndexPosition().length == 0
                || ad.getAds() == null || ad.getAds().isEmpty() || comments == null || comments.isEmpty()) {
            return;
        }
        int[] positions = ad.getAdIndexPosition();
        ArrayList<AdEntity.Ad> ads = ad.getAds();
        for (int i = 0; i < positions.length; i++) {
            for (int j = i + 1; j < positions.length; j++) {
                if (positions[i] > positions[j]) {
                    int temp = positions[i];
                    positions[i] = positions[j];
                    positions[j] = temp;
                    if (i < ads.size() && j < ads.size()) {
                        AdEntity.Ad adTemp = ads.get(i);
                        ads.set(i, ads.get(j));
                        ads.set(j, adTemp);
                    }
                }
            }
        }
        int inserted = 0;
        for (int i = 0; i < positions.length && i < ads.size(); i++) {
            HotCommentEntity row = new HotCommentEntity();
            row.setAd(ads.get(i));
            row.setViewType(2);
            row.setHotComment(isHotComment);
            row.setRefreshIfReappear(ad.getRefreshIfReappear());
            int index = Math.max(positions[i] - 1, 0) + inserted;
            if (index < comments.size()) {
                comments.add(index, row);
            }
            inserted++;
        }
    }

    public ArrayList<HotCommentEntity> getComments() {
        return comments;
    }

    public void setComments(ArrayList<HotCommentEntity> comments) {
        this.comments = comments;
    }
}
