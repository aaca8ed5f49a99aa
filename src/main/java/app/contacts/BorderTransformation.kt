/*
 * Glide transformation that crops the image to a circle, then strokes a ring over its edge.
 * equals, hashCode and the disk cache key all depend only on the width and colour, so equal
 * settings share cached results.
 */
package app.contacts

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * A member's round picture with a thin ring of the given width (px) and colour around it, as the
 * chat lists show them.
 */
class BorderTransformation(private val borderSize: Int, private val borderColor: Int) : BitmapTransformation() {
    companion object {
        private const val ID = "app.contacts.BorderTransformation"
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = borderSize.toFloat()
            color = borderColor
        }
        // The stroke is centred on its path, so the circle is drawn half a border inside the edge:
        // on a 100 px crop with border 4, radius 50 becomes 48 and the ring covers 46 to 50.
        val radius = minOf(circle.width, circle.height) / 2f
        Canvas(circle).drawCircle(circle.width / 2f, circle.height / 2f, radius - borderSize / 2f, paint)
        return circle
    }

    override fun equals(other: Any?) =
        other is BorderTransformation && other.borderSize == borderSize && other.borderColor == borderColor

    override fun hashCode() = (ID.hashCode() * 31 + borderSize) * 31 + borderColor

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
        // Eight bytes, the two ints in order, follow the class's ID, so a change to either value
        // gives a different key.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderSize).putInt(borderColor).array())
    }
}
