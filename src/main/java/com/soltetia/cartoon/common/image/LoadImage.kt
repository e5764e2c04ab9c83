/*
 * Maps a simpler parameter set onto loadImageWithListeners. The transform type, radius and corner
 * type pass straight through, while the three drawable parameters collapse into the single error
 * drawable that call accepts. placeholder wins, then placeDrawableRes, then errorResId. For
 * example, with only placeDrawableRes given, that drawable becomes the error image. None of these
 * entry points sets a separate loading image.
 */
package com.soltetia.cartoon.common.image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.soltetia.cartoon.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/*
 * loadImageWithListeners 的简写：context 可以是 Activity、Fragment、View 或 Context，
 * 也可以作为接收者（activity.loadImage(url, view)）。
 */

/**
 * @param transType TRANSFORM_* 变换类型
 * @param radius 圆角（dp）
 * @param errorResId 加载失败显示的图片
 * @param placeholder / placeDrawableRes 指定时作为加载失败的默认图
 */
fun loadImage(
    context: Any?,
    url: Any?,
    target: ImageView?,
    @TransformationType transType: Int = TRANSFORM_NONE,
    radius: Int = 8,
    @DrawableRes errorResId: Int = R.drawable.icon_loading_error,
    @DrawableRes placeholder: Int? = null,
    @DrawableRes placeDrawableRes: Int? = null,
    cornersTransformation: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL
) = loadImageWithListeners(
    context, url, target,
    transformType = transType,
    cornerRadius = radius,
    roundCornerType = cornersTransformation,
    errorDrawableId = placeholder ?: placeDrawableRes ?: errorResId
)

/**
 * Renamed because this extension would otherwise compile to a static loadImage with the same
 * parameter list as the top-level function. The receiver is passed on as the context.
 */
@JvmName("loadImageFrom")
fun Any?.loadImage(
    url: Any?,
    target: ImageView?,
    @TransformationType transType: Int = TRANSFORM_NONE,
    radius: Int = 8,
    @DrawableRes errorResId: Int = R.drawable.icon_loading_error,
    @DrawableRes placeholder: Int? = null,
    @DrawableRes placeDrawableRes: Int? = null,
    cornersTransformation: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL
) = loadImage(this, url, target, transType, radius, errorResId, placeholder, placeDrawableRes, cornersTransformation)

/** Receiver form of clearImageFromView: `imageView.clearImageFromView()` or `iv.clearImageFromView(ctx)`. */
@JvmName("clearImageOf")
fun ImageView?.clearImageFromView(context: Any? = null) = clearImageFromView(this, context)

/**
 * Receiver form of loadImageWithListeners, the receiver standing for its context argument:
 * `imageView.loadImageWithListeners(url, imageView, TRANSFORM_ROUND, 0)`.
 */
@JvmName("loadImageWithListenersFrom")
fun Any?.loadImageWithListeners(
    url: Any?,
    view: ImageView?,
    @TransformationType transformType: Int = TRANSFORM_NONE,
    cornerRadius: Int = 8,
    @DrawableRes errorDrawableId: Int = R.drawable.icon_loading_error
) = loadImageWithListeners(
    this, url, view,
    transformType = transformType,
    cornerRadius = cornerRadius,
    errorDrawableId = errorDrawableId
)
