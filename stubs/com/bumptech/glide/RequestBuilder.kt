// Stand-in for com.bumptech.glide.RequestBuilder (Glide 4, an AAR): load, transform and
// into(ImageView). The model (a Bitmap, a File, a path or a byte array) is decoded on the calling
// thread, the bitmap transformations are applied in order and the result is set on the view.
package com.bumptech.glide

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.io.File

class RequestBuilder<T>(val requestManager: RequestManager, val transcodeClass: Class<T>) {
    private var model: Any? = null
    private val transformations = ArrayList<Transformation<Bitmap>>()

    fun load(model: Any?): RequestBuilder<T> {
        this.model = model
        return this
    }

    fun transform(transformation: Transformation<Bitmap>): RequestBuilder<T> {
        transformations.add(transformation)
        return this
    }

    /** Like Glide, must be called on the main thread. */
    fun into(view: ImageView): ImageView {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalArgumentException("You must call this method on the main thread")
        }
        var bitmap = decode(model) ?: return view
        val width = if (view.width > 0) view.width else bitmap.width
        val height = if (view.height > 0) view.height else bitmap.height
        for (transformation in transformations) {
            if (transformation is BitmapTransformation) {
                bitmap = transformation.transform(requestManager.context, pool, bitmap, width, height)
            }
        }
        view.setImageBitmap(bitmap)
        return view
    }

    private fun decode(source: Any?): Bitmap? = when (source) {
        null -> null
        is Bitmap -> source
        is File -> BitmapFactory.decodeFile(source.absolutePath)
        is String -> BitmapFactory.decodeFile(source)
        is ByteArray -> BitmapFactory.decodeByteArray(source, 0, source.size)
        else -> throw IllegalArgumentException("Unsupported model: ${source.javaClass.name}")
    }

    private companion object {
        val pool = object : BitmapPool {
            override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap =
                Bitmap.createBitmap(width, height, config)
        }
    }
}
