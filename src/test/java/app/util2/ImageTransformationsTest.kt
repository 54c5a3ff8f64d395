package app.util2

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import app.imaging.BitmapLoadedImage
import app.imaging.DrawableLoadedImage
import app.size.Scale
import app.size.Size
import app.sizing.SizePrecision
import com.belnerex.SdkWorkSettles
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * What ImageTransformations does with a loaded image: nothing without transformations or for a
 * drawable that may not become a bitmap; a listed transformation cannot be applied in this app.
 */
@RunWith(RobolectricTestRunner::class)
class ImageTransformationsTest {
    @get:Rule
    val sdkWorkSettles = SdkWorkSettles()

    private val context = RuntimeEnvironment.getApplication()
    private val size = c5.n_2(context, Size.ORIGINAL, Scale.FIT, SizePrecision.INEXACT)
    private val transformations = mapOf(c5.i_2.a.name to listOf<Any>("grayscale"))

    @Test
    fun resultPassesThroughUnlessATransformationIsListed() = runBlocking {
        val bitmapResult = U4.a_2(BitmapLoadedImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)), false, "memory", "key")
        assertSame(bitmapResult, ImageTransformations.applyTransformations(bitmapResult, c5.g_2(context), size, Q4.g_2()))

        // A colour drawable is left as it is when it may not be drawn into a bitmap.
        val colorResult = U4.a_2(DrawableLoadedImage(ColorDrawable(0xff00ff00.toInt())), false, null, null)
        val noConversion = c5.g_2(context, transformations + (c5.i_2.f.name to false))
        assertSame(colorResult, ImageTransformations.applyTransformations(colorResult, noConversion, size, Q4.g_2()))

        // The app has no transformation type, so a listed one fails its cast, for a bitmap and for a converted drawable.
        for (result in listOf(bitmapResult, colorResult)) {
            assertThrows(ClassCastException::class.java) {
                runBlocking { ImageTransformations.applyTransformations(result, c5.g_2(context, transformations), size, Q4.g_2()) }
            }
        }
    }
}
