package io.sentry.android.core

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import androidx.camera.core.impl.utils.a_2
import com.belnerex.SdkWorkSettles
import delivery.Transport
import delivery.TransportContext
import delivery.TransportRuntime
import io.sentry.Sentry
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import sending.ReportQueue

/**
 * The crash reporter's branches of V_2. Nothing in the running program (MainApplication's start, the
 * React host, the RNSentry module) initialises Sentry, creates the shake integration or a report queue,
 * so they are joined here as their callers join them.
 */
@RunWith(RobolectricTestRunner::class)
class V_2Test {
    @get:Rule
    val sdkWorkSettles = SdkWorkSettles()

    private val options = SentryAndroidOptions()

    // Sentry needs a DSN; it names this test's own server, which nothing here sends to.
    private val server = MockWebServer()

    @Before
    fun initSentry() {
        server.start()
        options.dsn = server.url("/1").newBuilder().username("key").build().toString()
        // The feedback dialog reads its close handler from the current scopes' options.
        Sentry.init(options)
    }

    @After
    fun closeSentry() {
        Sentry.close()
        server.shutdown()
    }

    private fun shakeDetectorFor(activity: Activity): Pair<FeedbackShakeIntegration, SentryShakeDetector> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        lateinit var integration: FeedbackShakeIntegration
        // As the integration joins them: a shake runs V_2's code 0 on the UI thread over the activity.
        val detector = SentryShakeDetector { activity.runOnUiThread(V_2(0, integration, activity)) }
        integration = FeedbackShakeIntegration(app, options, detector)
        return integration to detector
    }

    private fun shake(detector: SentryShakeDetector) {
        val sensorManager = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)!!
        val event = SensorEventBuilder.newBuilder()
            .setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!)
            .setValues(floatArrayOf(0f, 0f, 40f))
            .build()
        // Through the sensor manager once the listener is installed, else straight to the detector.
        if (shadowOf(sensorManager).hasListener(detector)) shadowOf(sensorManager).sendSensorEventToListeners(event)
        else detector.onSensorChanged(event)
    }

    @Test
    fun eachShakeOpensOneFeedbackDialog() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val (integration, detector) = shakeDetectorFor(activity)
        val closes = AtomicInteger()
        val appHandler = Runnable { closes.incrementAndGet() }
        options.feedbackOptions.onFormClose = appHandler

        // a_2's default branch installs the shake listener with the options' logger.
        a_2(29, integration, options).run()
        assertSame(options.logger, detector.f)
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)).hasListener(detector))

        shake(detector)
        shake(detector)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertTrue(integration.w)

        // Closing the dialog resets the integration and runs the app's own close handler once.
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, closes.get())
        assertFalse(integration.w)
        assertSame(appHandler, options.feedbackOptions.onFormClose)

        shake(detector)
        assertEquals(2, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun aShakeOverAFinishingActivityOpensNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val (integration, detector) = shakeDetectorFor(activity)
        activity.finish()
        shake(detector)
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
        assertFalse(integration.w)
        assertEquals(null, options.feedbackOptions.onFormClose)
    }

    @Test
    fun flushSendsTheQueuedReportsAndReleasesTheWaiter() {
        val transport = Transport(TransportContext("crash-reports-t4"))
        val report = "report-1"
        transport.send(report)
        val latch = CountDownLatch(1)
        V_2(23, ReportQueue(transport), latch).run()
        assertEquals(listOf<Any>(report), TransportRuntime.getInstance().uploader.sent.filter { it == report })
        assertEquals(0L, latch.count)
    }
}
