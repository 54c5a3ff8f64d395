// Stands in for io.sentry.android.core.SentryShakeDetector (sentry-android-core AAR): listens to the
// accelerometer and runs [listener] on a shake; [f] is the logger, [b] starts listening.
package io.sentry.android.core

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import io.sentry.ILogger
import io.sentry.SentryLevel
import kotlin.math.sqrt

class SentryShakeDetector(private val listener: Runnable) : SensorEventListener {
    @JvmField
    var f: ILogger? = null

    fun b(context: Context) {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        val accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (accelerometer == null) {
            f?.log(SentryLevel.WARNING, "Accelerometer is not available, shake detection is off.")
            return
        }
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = event.values
        // A shake is more than 2.7 g.
        if (sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH > 2.7f) listener.run()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
