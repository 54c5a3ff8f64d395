package helpers

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.internal.util.e_2
import io.sentry.react.h_2
import java.io.ByteArrayOutputStream

/** Screenshots of the current activity for error reports. */
object ScreenshotUtils {
    /** Draws the activity's decor view into a bitmap; null when it has no size or drawing fails. */
    @JvmStatic
    fun takeScreenshot(activity: Activity, threadChecker: e_2, logger: ILogger, buildInfo: h_2.BuildInfo): Bitmap? {
        val view = activity.window?.decorView ?: return null
        if (view.width <= 0 || view.height <= 0) {
            logger.log(SentryLevel.DEBUG, "View's width and height is zeroed, not taking screenshot.")
            return null
        }
        return try {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            bitmap
        } catch (e: Throwable) {
            logger.log(SentryLevel.ERROR, "Taking screenshot failed.", e)
            null
        }
    }

    /** The bitmap as PNG bytes; null for a null bitmap or when compressing fails. */
    @JvmStatic
    fun compressBitmap(bitmap: Bitmap?, logger: ILogger): ByteArray? {
        if (bitmap == null) return null
        return try {
            ByteArrayOutputStream().use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, out)
                bitmap.recycle()
                out.toByteArray().takeIf { it.isNotEmpty() }
            }
        } catch (e: Throwable) {
            logger.log(SentryLevel.ERROR, "Compressing bitmap failed.", e)
            null
        }
    }
}
