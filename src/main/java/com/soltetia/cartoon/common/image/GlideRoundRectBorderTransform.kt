/*
 * A Glide BitmapTransformation that redraws the source bitmap inside a rounded rectangle and then
 * strokes a coloured border along the same outline. Stroke width and corner radius arrive in dp
 * and are converted with the system display density. The cache key and equals/hashCode all use the
 * same three values: stroke width, colour and pixel radius. As a result, Glide reuses a
 * transformed bitmap only when all three match.
 */
package com.soltetia.cartoon.common.image

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import kotlin.math.max

class GlideRoundRectBorderTransform(
    strokeWidth: Float,
    strokeColor: Int,
    cornerRadius: Int
) : BitmapTransformation() {

    /**
     * The stroke is never thinner than 1 px. For example, 0 dp gives 1 px, and 2 dp at density 3
     * gives 6 px.
     */
    private val strokeWidth: Float = max(
        DEFAULT_STROKE_WIDTH,
        strokeWidth * Resources.getSystem().displayMetrics.density
    )
    /**
     * For example, a radius of 8 at density 3 becomes 24 px.
     */
    private val cornerRadiusPx: Float = cornerRadius * Resources.getSystem().displayMetrics.density
    private val borderPaint: Paint? = Paint().apply {
        isDither = true
        isAntiAlias = true
        color = strokeColor
        style = Paint.Style.STROKE
        setStrokeWidth(this@GlideRoundRectBorderTransform.strokeWidth)
    }

    companion object {
        private const val DEFAULT_STROKE_WIDTH = 1.0f
        private const val ID = "com.etechs.eyee.utils.image.GlideRoundRectBorderTransform"
    }

    private fun createBorderedBitmap(pool: BitmapPool, source: Bitmap?): Bitmap? {
        if (source == null) return null
        val w = source.width
        val h = source.height
        // The output has the source's size. Glide's outWidth and outHeight are not used.
        val out = pool.get(w, h, Bitmap.Config.ARGB_8888)
        out.setHasAlpha(true)
        val canvas = Canvas(out)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        // Inset by half the stroke so the border is drawn fully inside the bitmap
        val inset = strokeWidth / 2
        // With a 6 px stroke the rect runs from 3 to w−3, so the stroke's outer edge meets the
        // bitmap edge.
        val rectInset = RectF(inset, inset, w - inset, h - inset)

        // Filling through the shader paints the image only inside the rounded rect, so the corners
        // stay transparent. The border is drawn afterwards so it sits on top.
        canvas.drawRoundRect(rectInset, cornerRadiusPx, cornerRadiusPx, paint)
        if (borderPaint != null) {
            canvas.drawRoundRect(rectInset, cornerRadiusPx, cornerRadiusPx, borderPaint)
        }

        return out
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        try {
            // The key must change with every field that equals compares. Otherwise cached results
            // for different borders would be treated as the same.
            messageDigest.update(
                (ID + strokeWidth + "|" + borderPaint?.color + "|" + cornerRadiusPx)
                    .toByteArray(charset("UTF-8"))
            )
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Glide supplies a non-null bitmap here, so the helper's null branch is not taken.
        return createBorderedBitmap(pool, toTransform)!!
    }

    override fun equals(other: Any?): Boolean = other is GlideRoundRectBorderTransform &&
        other.strokeWidth == strokeWidth &&
        other.borderPaint?.color == borderPaint?.color &&
        other.cornerRadiusPx == cornerRadiusPx

    /**
     * Mixes the same three values that equals compares, so equal transforms give equal hashes.
     */
    override fun hashCode(): Int =
        31 * (31 * (31 * -518706734 + strokeWidth.hashCode()) + (borderPaint?.color ?: 0)) +
            cornerRadiusPx.hashCode()
}
