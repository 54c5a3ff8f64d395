/*
 * Builds an AsyncImagePainter, gives it a request and starts PainterCollectLambda on a background
 * coroutine, then swaps in newer requests and waits for the painter's state to reflect each one.
 * show writes the request and sends snapshot apply notifications so the collector sees the change.
 * awaitState polls until the state is of the wanted type and passes a check. The collector is
 * cancelled at the end, because runBlocking otherwise waits for its child forever.
 */
package app.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.snapshots.Snapshot
import app.request.LoadRequest
import app.size.Scale
import app.sizing.SizePrecision
import coil.compose.AsyncImagePainter
import com.belnerex.SdkWorkSettles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import layout.ScaleModes
import loader.ImageLoaderBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import request.LoadError
import request.LoadRequestBuilder
import request.LoadSuccess
import java.io.File

/** A painter collecting its requests (PainterCollectLambda) loads each newest one (PainterStateLambda) into its state. */
@RunWith(RobolectricTestRunner::class)
class PainterLoadTest {
    @get:Rule
    val sdkWorkSettles = SdkWorkSettles()

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun painterShowsTheImageOfEachRequestItIsGiven() = runBlocking {
        val painter = AsyncImagePainter()
        painter.u0.value = ImageLoaderBuilder(context).build()
        painter.p0 = ScaleModes.fit
        // The success drawable wraps this very bitmap (assertSame), so a bitmap given as data is
        // used as it is.
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        painter.request = LoadRequestBuilder(context).apply { data = bitmap }.build()
        // Launched as a child of runBlocking on the Default dispatcher, so it runs alongside the
        // polling below.
        val collecting = launch(Dispatchers.Default) { PainterCollectLambda(painter).invoke(this) }

        // The options the request left open come from the painter: its target and size, its fit
        // scale, and an inexact size.
        var success = awaitState<AsyncImagePainter.State.Success>(painter)
        assertSame(bitmap, (success.painter as BitmapDrawable).bitmap)
        var loaded = (success.result as LoadSuccess).request
        assertTrue(loaded.target is inapp2.TaggedHolder && loaded.sizeSource is app.adapter.TaggedHolder)
        assertEquals(Scale.FIT, loaded.scaleType)
        assertEquals(SizePrecision.INEXACT, loaded.precision)

        // A newer request, with the scale and precision it set itself, from a file model.
        val file = File(context.cacheDir, "image.png")
        // A 20 x 10 PNG, so the decoded size tells this load apart from the 40 x 30 one.
        file.outputStream().use { Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        show(painter, LoadRequestBuilder(context).apply { data = file; scaleType = Scale.FILL; precision = SizePrecision.EXACT }.build())
        // The state stays the earlier Success until the new load lands, so this waits for a
        // different result.
        success = awaitState(painter) { it.result != success.result }
        val drawable = success.painter as BitmapDrawable
        assertEquals(20 to 10, drawable.bitmap.width to drawable.bitmap.height)
        loaded = (success.result as LoadSuccess).request
        assertEquals(Scale.FILL, loaded.scaleType)
        assertEquals(SizePrecision.EXACT, loaded.precision)

        // A file that is not there ends in the error state, with no drawable to show.
        show(painter, LoadRequestBuilder(context).apply { data = File(context.cacheDir, "missing.png") }.build())
        val error = awaitState<AsyncImagePainter.State.Error>(painter)
        assertNull(error.painter)
        // The missing file surfaces as FileNotFoundException inside the LoadError.
        assertTrue((error.result as LoadError).throwable is java.io.FileNotFoundException)
        collecting.cancel()
    }

    private fun show(painter: AsyncImagePainter, request: LoadRequest) {
        painter.request = request
        // The write happens outside any composition; sending apply notifications tells the
        // snapshot observers about it, which is how the collecting coroutine learns of the new
        // request.
        Snapshot.sendApplyNotifications()
    }

    private suspend inline fun <reified S : AsyncImagePainter.State> awaitState(
        painter: AsyncImagePainter,
        crossinline done: (S) -> Boolean = { true },
    ): S = withTimeout(10_000) {
        // Checks every 10 ms; the reified S makes the type check possible, and withTimeout throws
        // after 10 s if the state never matches.
        while (painter.state.let { it !is S || !done(it) }) delay(10)
        painter.state as S
    }
}
