package com.soltetia.cartoon.entity;

import java.util.ArrayList;

/**
 * A manga or novel row of the modular home: one, two or three works by itemType.
 */
public class ModularMangaEntity extends HomeBaseEntity {
    private static final long serialVersionUID = 1L;

    private ArrayList<ModularMangaSectionEntity> mangaSectionEntities;

    public ModularMangaEntity() {
    }

    public ArrayList<ModularMangaSectionEntity> getMangaSectionEntities() {
        return mangaSectionEntities;
    }

    public void setMangaSectionEntities(ArrayList<ModularMangaSectionEntity> mangaSectionEntities) {
        this.mangaSectionEntities = mangaSectionEntities;
    }

}
