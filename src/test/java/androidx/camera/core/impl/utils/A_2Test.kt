/*
 * Drives ReactInstanceManager's context creation under Robolectric: each request gets init params
 * from params, whose executor factory can hold the creating thread on a latch or throw, and
 * awaitContext polls until a new context shows up. The first test holds one creation open and
 * makes a second request while it runs. It then lets the first finish and runs the main looper so
 * the request kept for later is created too. The second test checks that a failing creation is
 * reported through the manager's exception lambda and leaves no thread or context behind.
 */
package androidx.camera.core.impl.utils

import android.os.Looper
import com.belnerex.SdkWorkSettles
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.JSBundleLoader
import com.facebook.react.bridge.JavaScriptExecutor
import com.facebook.react.bridge.JavaScriptExecutorFactory
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * a_2's codes 18 and 19, as the bridge host joins them: nothing in the running program reaches them
 * (MainApplication's React host is the bridgeless ReactHostImpl), so the host is driven directly.
 */
@RunWith(RobolectricTestRunner::class)
class A_2Test {
    @get:Rule
    val sdkWorkSettles = SdkWorkSettles()

    private val errors = CopyOnWriteArrayList<Exception>()
    /**
     * Each exception the manager hands to this lambda is collected in errors, which both tests
     * compare at the end.
     */
    private val manager = ReactInstanceManager(RuntimeEnvironment.getApplication()) { errors.add(it) }

    /**
     * The default latch has count 0, so await returns at once; fail makes create() throw the
     * message the failure test matches.
     */
    private fun params(fail: Boolean = false, startWhen: CountDownLatch = CountDownLatch(0)) = ReactInstanceManager.ReactContextInitParams(
        object : JavaScriptExecutorFactory {
            override fun create(): JavaScriptExecutor {
                // The await keeps the creating thread inside create(), so the first creation is
                // still running when the second request arrives; the 5-second bound stops a latch
                // that is never counted down from hanging the test.
                startWhen.await(5, TimeUnit.SECONDS)
                if (fail) throw IllegalStateException("no JS engine")
                return object : JavaScriptExecutor() {
                    override fun getName() = "test"
                }
            }

            override fun startSamplingProfiler() {}

            override fun stopSamplingProfiler(filename: String) {}
        },
        JSBundleLoader.createAssetLoader(RuntimeEnvironment.getApplication(), "assets://index.android.bundle", true),
    )

    /**
     * Polls every 10 ms for up to 5 s until a context exists and is not the same object as
     * previous: null waits for any context, the first context waits for its replacement. On
     * timeout it just returns and the asserts that follow fail.
     */
    private fun awaitContext(previous: Any?) {
        val end = System.currentTimeMillis() + 5000
        while ((manager.currentReactContext == null || manager.currentReactContext === previous) && System.currentTimeMillis() < end) {
            Thread.sleep(10)
        }
    }

    @Test
    fun contextIsCreatedSetUpAndTheRequestMadeMeanwhileFollows() {
        val secondAsked = CountDownLatch(1)
        manager.runCreateReactContextOnNewThread(params(startWhen = secondAsked))
        val first = manager.createReactContextThread
        // Asked for while the first is being created: kept for later.
        val later = params()
        manager.runCreateReactContextOnNewThread(later)
        assertSame(later, manager.pendingReactContextInitParams)
        assertSame(first, manager.createReactContextThread)
        secondAsked.countDown()
        first!!.join(5000)
        awaitContext(null)
        val firstContext = manager.currentReactContext
        assertNotNull(firstContext)

        // The listener posted to the UI thread creates the one asked for meanwhile.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(manager.pendingReactContextInitParams)
        // currentReactContext stays the first context until the second creation finishes, hence
        // waiting for a different object.
        awaitContext(firstContext)
        assertNotSame(firstContext, manager.currentReactContext)
        assertNotNull(manager.currentReactContext)
        assertEquals(emptyList<Exception>(), errors)
    }

    @Test
    fun aFailedCreationIsReportedAndLetsTheNextTry() {
        manager.runCreateReactContextOnNewThread(params(fail = true))
        // Waits for the failing thread to end before the state it leaves is checked.
        manager.createReactContextThread?.join(5000)
        assertEquals("no JS engine", errors.single().message)
        assertFalse(manager.hasStartedCreatingInitialContext)
        assertNull(manager.createReactContextThread)
        assertNull(manager.currentReactContext)
    }
}
