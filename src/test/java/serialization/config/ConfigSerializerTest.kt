package serialization.config

import android.app.Activity
import android.location.Location
import com.belnerex.SdkWorkSettles
import config.InAppConfig
import config.ScreenNameTrackingConfig
import config.TrackingOptOutConfig
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import model.GeoLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SDK's in-app and tracking opt-out configs written as JSON by ConfigSerializer, and read back. */
@RunWith(RobolectricTestRunner::class)
class ConfigSerializerTest {
    @get:Rule
    val sdkWorkSettles = SdkWorkSettles()

    private class OptedOutActivity : Activity()

    private val optedOut = OptedOutActivity::class.java.name

    @Test
    fun configsWriteTheirElementsAndReadBackAsDefaults() {
        val inApp = Json.encodeToString(ConfigSerializer(1), InAppConfig(setOf(OptedOutActivity::class.java)))
        assertEquals("""{"optOutActivities":["$optedOut"],"isShowInAppInNewActivityEnabled":false}""", inApp)

        val tracking = TrackingOptOutConfig(false, setOf(OptedOutActivity::class.java, Activity::class.java), ScreenNameTrackingConfig())
        assertEquals(
            """{"isCarrierTrackingEnabled":true,"isDeviceAttributeTrackingEnabled":false,""" +
                """"optOutActivities":["$optedOut","android.app.Activity"],"screenNameTrackingConfig":{}}""",
            Json.encodeToString(ConfigSerializer(2), tracking),
        )

        // A Location keeps only its coordinates; other values go out as JSON.
        val location = Location("gps").apply { latitude = 12.5; longitude = 77.6 }
        assertEquals(Json.encodeToString(GeoLocation.serializer(), GeoLocation(12.5, 77.6)), Json.encodeToString(ConfigSerializer(0), location))
        assertEquals("""{"a":[1,"b"]}""", Json.encodeToString(ConfigSerializer(0), mapOf("a" to listOf(1, "b"))))

        // Reading never looks at the input, an unknown field included: a parsed tree gives back the
        // defaults, while the string reader refuses the object left unread.
        val text = """{"optOutActivities":["$optedOut"],"unknown":1}"""
        val read = Json.decodeFromJsonElement(ConfigSerializer(1), Json.parseToJsonElement(text)) as InAppConfig
        assertTrue(read.optOutActivities.isEmpty())
        assertThrows(SerializationException::class.java) { Json.decodeFromString(ConfigSerializer(1), text) }
        val readTracking = Json.decodeFromJsonElement(ConfigSerializer(2), Json.parseToJsonElement("""{"mystery":false}""")) as TrackingOptOutConfig
        assertTrue(readTracking.isDeviceAttributeTrackingEnabled)
    }
}
