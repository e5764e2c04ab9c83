package com.soltetia.cartoon.entity;

/**
 * An ad row of the ranking section of the modular home.
 */
public class ModularRankAdEntity extends HomeBaseEntity {
    private static final long serialVersionUID = 1L;

}
