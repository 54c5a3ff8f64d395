package imageloader

import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache
import app.inapp4.InAppManager
import java.io.File

/**
 * Makes a cache of the image loader [owner] builds, on first use: kind 0 the memory cache (an
 * eighth of the heap, counted in KiB), kind 1 the disk cache directory. Sits beside
 * InAppManager, whose type it takes.
 */
class LoaderLazyInitializer(private val owner: InAppManager, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> object : LruCache<Any, Any>((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()) {
            override fun sizeOf(key: Any, value: Any): Int =
                ((value as? Bitmap)?.byteCount?.div(1024) ?: 0).coerceAtLeast(1)
        }
        else -> File((owner.first as Context).cacheDir, "image_cache").apply { mkdirs() }
    }
}
