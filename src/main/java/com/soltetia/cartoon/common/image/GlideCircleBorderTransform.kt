/*
 * A Glide bitmap transformation that crops the loaded image to a centred square, paints it as a
 * filled circle, and strokes a border of the given width and colour over its edge. The border
 * settings feed equals, hashCode and the disk cache key together. The requested output size is not
 * used; the result's side depends only on the source's shorter edge and the border width.
 */
package com.soltetia.cartoon.common.image

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.io.UnsupportedEncodingException
import java.security.MessageDigest

/**
 * @Description 圆形描边
 */
class GlideCircleBorderTransform(width: Float, color: Int) : BitmapTransformation() {
    private val borderPaint: Paint
    private var borderWidth: Float
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        try {
            // The key joins ID, the float width and the colour int; e.g. width 3.0 and colour -1
            // add the text "3.0_-1".
            messageDigest.update((ID + borderWidth + "_" + borderPaint.color).toByteArray(charset("UTF-8")))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * Instances compare equal and share a disk cache key only when width and color match.
     * Border settings therefore separate cached results.
     */
    override fun equals(other: Any?): Boolean {
        return other is GlideCircleBorderTransform && other.borderWidth == borderWidth && other.borderPaint.color == borderPaint.color
    }

    override fun hashCode(): Int {
        return 31 * (31 * -1048349684 + borderWidth.hashCode()) + borderPaint.color
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return createCircleBitmap(pool, toTransform)!!
    }

    private fun createCircleBitmap(pool: BitmapPool, source: Bitmap?): Bitmap? {
        if (source == null) return null
        val size = Math.min(source.width, source.height).toFloat()
        // The side trims half the border from the shorter edge; e.g. a 400x300 source with a 6 px
        // border gives len 297, cropped from (51, 1).
        val len = (size - borderWidth / 2).toInt()
        val squared = Bitmap.createBitmap(source, (source.width - len) / 2, (source.height - len) / 2, len, len)
        // A pooled bitmap of the right size is reused when there is one; otherwise a new one is
        // allocated.
        var result = pool.get(len, len, Bitmap.Config.ARGB_8888)
        if (result == null) {
            result = Bitmap.createBitmap(len, len, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(result!!)
        val paint = Paint()
        paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val r = len / 2f
        canvas.drawCircle(r, r, r, paint)
        // The border circle is inset by half the stroke width, so the stroke, which is centred on
        // its path, stays inside the bitmap edge.
        canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint)
        return result
    }

    companion object {
        private const val ID = "com.etechs.eyee.utils.image.GlideCircleBorderTransform"
        private const val DEFAULT_BORDER_WIDTH = 1f
    }

    init {
        // Width is taken as dp, converted with the system display density, and floored at
        // DEFAULT_BORDER_WIDTH px; e.g. width 2 at density 3 gives 6 px, and width 0 gives 1 px.
        borderWidth = Math.max(DEFAULT_BORDER_WIDTH, Resources.getSystem().displayMetrics.density * width)
        borderPaint = Paint()
        borderPaint.isDither = true
        borderPaint.isAntiAlias = true
        borderPaint.color = color
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth
    }
}
