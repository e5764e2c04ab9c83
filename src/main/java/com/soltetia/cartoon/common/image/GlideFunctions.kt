/*
 * Loads images into ImageViews through Glide, with an optional chain of bitmap transformations
 * picked by one of the TRANSFORM_* constants. Each entry point first turns its host argument
 * (fragment activity, activity, fragment, view or context) into a RequestManager via
 * getRequestManager. For any other host type, the call quietly does nothing.
 * loadImageWithListeners narrows the model to a String, Int or ByteArray and applies options from
 * buildOptions, which asks buildTransformation for the pipeline. It then adds a cross-fade and a
 * listener that forwards to the optional callbacks, and starts the load into the view. Clearing,
 * pausing and resuming go through the same host lookup.
 */
package com.soltetia.cartoon.common.image

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.ManhuarenApplication
import com.soltetia.cartoon.common.ext.dpToPx
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.io.Serializable

/* ──────────────────────────── Transform Types ──────────────────────────── */
const val TRANSFORM_NONE = 0
const val TRANSFORM_CIRCLE = 1
const val TRANSFORM_CIRCLE_BORDER = 2
const val TRANSFORM_ROUND_RECT_BORDER = 3
const val TRANSFORM_CROP_ROUNDED = 4
const val TRANSFORM_ROUNDED = 5
const val TRANSFORM_BLUR = 6
const val TRANSFORM_CROP_ROUNDED_BLUR = 7
/**
 * Callers that pass no transform type get no transformation at all.
 */
const val TRANSFORM_DEFAULT = TRANSFORM_NONE

/* ──────────────────────────── clearImage ──────────────────────────── */

fun clearImage(context: Any?, view: ImageView?) {
    // Nothing is cleared if the view is null or the context is not a supported host type.
    view?.let { getRequestManager(context)?.clear(it) }
}

/** Clears [view]; when no [context] is given the view itself is used to find the request manager. */
fun clearImageFromView(view: ImageView?, context: Any? = null) {
    // A context that is given but unsupported is not replaced by the view, so nothing is cleared
    // in that case.
    view?.let { (context ?: view).let { ctx -> getRequestManager(ctx)?.clear(it) } }
}

/* ──────────────────────────── Internal helpers ──────────────────────────── */

private fun buildOptions(
    transformType: Int,
    cornerRadius: Int,
    stroke: Float,
    @ColorRes borderColor: Int,
    roundCornerType: RoundedCornersTransformation.CornerType,
    blurRadius: Int,
    blurSampling: Int,
    errorId: Int,
    skipMemory: Boolean,
    wScale: Int?,
    hScale: Int?
): BaseRequestOptions<*> {
    // This is a var because override returns the options that the function goes on to use.
    // RESOURCE caching stores the already transformed bitmap on disk.
    var opts: BaseRequestOptions<*> =
        RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .skipMemoryCache(skipMemory)
            .error(errorId)

    // Type values outside the known constants also produce no transformation, because
    // buildTransformation returns null for them.
    if (transformType != TRANSFORM_NONE) {
        val transformation = buildTransformation(
            transformType, cornerRadius, stroke, borderColor,
            roundCornerType, blurRadius, blurSampling
        )
        if (transformation != null) opts.transform(transformation)
    }

    // Both sizes must be non-null. The public default hScale = wScale means that passing only
    // wScale = 200 gives an override of 200×200.
    if (wScale != null && hScale != null) opts = opts.override(wScale, hScale)
    return opts
}

private fun buildTransformation(
    transformType: Int,
    cornerRadius: Int,
    stroke: Float,
    @ColorRes borderColor: Int,
    roundCornerType: RoundedCornersTransformation.CornerType,
    blurRadius: Int,
    blurSampling: Int
): MultiTransformation<Bitmap>? {
    // Order in the list is the order of application. Cropping runs before rounding so the corners
    // are cut on the final frame. In CROP_ROUNDED_BLUR the blur then runs on the already rounded
    // image.
    val pipeline = mutableListOf<Transformation<Bitmap>>()
    when (transformType) {
        TRANSFORM_CROP_ROUNDED -> {
            pipeline += CenterCrop()
            pipeline += RoundedCornersTransformation(dpToPx(cornerRadius), 0, roundCornerType)
        }
        TRANSFORM_CIRCLE -> pipeline += CircleCrop()
        TRANSFORM_CIRCLE_BORDER -> {
            pipeline += CircleCrop()
            pipeline += GlideCircleBorderTransform(
                stroke,
                ContextCompat.getColor(ManhuarenApplication.getInstance(), borderColor)
            )
        }
        TRANSFORM_BLUR -> pipeline += BlurTransformation(blurRadius, blurSampling)
        TRANSFORM_CROP_ROUNDED_BLUR -> {
            pipeline += CenterCrop()
            pipeline += RoundedCornersTransformation(dpToPx(cornerRadius), 0, roundCornerType)
            pipeline += BlurTransformation(blurRadius, blurSampling)
        }
        TRANSFORM_ROUNDED -> pipeline += RoundedCornersTransformation(dpToPx(cornerRadius), 0, roundCornerType)
        // cornerRadius is passed here in raw units, not through dpToPx, because
        // GlideRoundRectBorderTransform multiplies it by the screen density itself.
        TRANSFORM_ROUND_RECT_BORDER -> {
            pipeline += CenterCrop()
            pipeline += GlideRoundRectBorderTransform(
                stroke,
                ContextCompat.getColor(ManhuarenApplication.getInstance(), borderColor),
                cornerRadius
            )
        }
    }
    // An empty pipeline, from an unmatched type, becomes null so that no transform is set.
    return if (pipeline.isNotEmpty()) MultiTransformation(pipeline) else null
}

/**
 * Branch order matters: FragmentActivity is tested before Activity, and Context comes last because
 * an Activity is also a Context. Anything unmatched yields null, which every caller treats as "do
 * nothing".
 */
private fun getRequestManager(p: Any?): RequestManager? = when (p) {
    is FragmentActivity -> Glide.with(p)
    is Activity        -> Glide.with(p)
    is Fragment        -> Glide.with(p)
    is View            -> Glide.with(p)
    is Context         -> Glide.with(p)
    else               -> null
}

/* ──────────────────────────── loadImage overloads ──────────────────────────── */

@JvmOverloads
fun loadImageWithListeners(
    context: Any?,
    url: Any?,
    view: ImageView?,
    @TransformationType transformType: Int = TRANSFORM_NONE,
    cornerRadius: Int = 8,
    stroke: Float = 0f,
    @ColorRes borderColor: Int = R.color.color_f4f4f4,
    roundCornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL,
    @IntRange(from = 1, to = 25) blurRadius: Int = 10,
    blurSampling: Int = 1,
    @DrawableRes errorDrawableId: Int = R.drawable.icon_loading_error,
    skipMemoryCache: Boolean = false,
    wScale: Int? = null,
    hScale: Int? = wScale,
    onResourceReady: ((Drawable, Any, Target<Drawable>?, DataSource, Boolean) -> Unit)? = null,
    onLoadFailed: ((GlideException?, Any?, Target<Drawable>, Boolean) -> Unit)? = null
) {
    // Only these three model types are kept. Any other url, such as a Uri or File, is handed to
    // Glide as a null model.
    val load: Serializable? = when (url) {
        is String    -> url
        is Int       -> url
        is ByteArray -> url
        else         -> null
    }

    // Without a usable host, the function returns before any request is built or any view is
    // touched.
    val manager = getRequestManager(context) ?: return
    val builder = manager.load(load)
        ?.apply(
            buildOptions(
                transformType, cornerRadius, stroke, borderColor,
                roundCornerType, blurRadius, blurSampling,
                errorDrawableId, skipMemoryCache, wScale, hScale
            )
        )
        ?.transition(DrawableTransitionOptions.withCrossFade())
        ?.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide go on with its normal handling, such as showing the
                // error drawable. The callback only observes the result.
                onLoadFailed?.invoke(e, model, target, isFirstResource)
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide set the resource on the target itself, with the
                // cross-fade, after the callback runs.
                onResourceReady?.invoke(resource, model, target, dataSource, isFirstResource)
                return false
            }
        })
    // The request is only started when there is a view to load into.
    if (view != null && builder != null) builder.into(view)
}

/**
 * Repeats the parameter defaults explicitly, except that hScale is null directly instead of
 * mirroring wScale. The result is the same because wScale is null too.
 */
fun loadDefaultImage(context: Any?, url: Any?, view: ImageView?) =
    loadImageWithListeners(
        context, url, view,
        transformType = TRANSFORM_NONE,
        cornerRadius = 8,
        stroke = 0f,
        borderColor = R.color.color_f4f4f4,
        roundCornerType = RoundedCornersTransformation.CornerType.ALL,
        blurRadius = 10,
        blurSampling = 1,
        errorDrawableId = R.drawable.icon_loading_error,
        skipMemoryCache = false,
        wScale = null,
        hScale = null
    )

/* ──────────────────────────── pause / resume ──────────────────────────── */

fun pauseLoading(any: Any?) {
    // Pauses every request of the host's RequestManager. Pass the same host to resumeLoading to
    // restart them.
    getRequestManager(any)?.pauseRequests()
}

fun resumeLoading(any: Any?) {
    getRequestManager(any)?.resumeRequests()
}
