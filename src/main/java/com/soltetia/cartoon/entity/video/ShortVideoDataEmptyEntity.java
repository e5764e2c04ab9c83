/*
 * An item with no fields of its own that only hands its base constructor the fixed value 10.
 */
package com.soltetia.cartoon.entity.video;

public final class ShortVideoDataEmptyEntity extends ShortVideoHomeBaseEntity {

    public ShortVideoDataEmptyEntity() {
        super(10);
    }
}
