/*
 * Limits an int parameter, field or property to the eight TRANSFORM_* constants so that lint can
 * flag other values; with SOURCE retention it has no runtime effect.
 */
package com.soltetia.cartoon.common.image

import androidx.annotation.IntDef

/**
 * loadImageWithListeners 的 transformType 取值（TRANSFORM_*）
 */
@IntDef(
    TRANSFORM_NONE, TRANSFORM_CIRCLE, TRANSFORM_CIRCLE_BORDER, TRANSFORM_ROUND_RECT_BORDER,
    TRANSFORM_CROP_ROUNDED, TRANSFORM_ROUNDED, TRANSFORM_BLUR, TRANSFORM_CROP_ROUNDED_BLUR
)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class TransformationType
