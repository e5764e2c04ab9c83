/*
 * Holds the ReadMangaEntity for one SliceItemView. setEntity returns this, so a descriptor can be
 * built and filled in one expression.
 */
package com.soltetia.cartoon.common.view.read;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.ReadMangaEntity;

/**
 * <p>
 * 分镜阅读描述
 */
public class SliceItemViewDescriptor implements BaseDescriptor{




    /**
     * 图片对应实体类
     */
    private ReadMangaEntity entity;


    public ReadMangaEntity getEntity() {
        return entity;
    }


    public SliceItemViewDescriptor setEntity(ReadMangaEntity entity) {
        this.entity = entity;
        return this;
    }
}
