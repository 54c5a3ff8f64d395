/*
 * Checks the debugger screen's account lookup and its share action under Robolectric. screen
 * builds and sets up MoEDebuggerActivity with an appId extra, and resolveAccount on that
 * activity's extras gives back the SDK instance. infoFor runs the same lookup through
 * DebuggerViewModelFactory and fills a DebuggerInfo whose workspace id, environment and time zone
 * come from that instance and a fixed instant. The share test first shows that nothing starts
 * while no activity accepts text/plain, then registers one and reads back each started intent. The
 * second test covers a missing bundle, an unknown id and an id whose build form does not match.
 */
package app.util

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.belnerex.SdkWorkSettles
import com.moengage.sdk.debugger.MoEDebuggerActivity
import core.SdkInstanceManager
import debugger.DebuggerInfo
import debugger.DebuggerLogger
import debugger.DebuggerViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

/** The debugger screen shares the details of the instance MainApplication registered, as its view model holds it. */
@RunWith(RobolectricTestRunner::class)
class DebuggerUtilsTest {
    @get:Rule
    val sdkWorkSettles = SdkWorkSettles()

    /**
     * The !! makes the test class fail on construction when no default instance is registered.
     */
    private val instance = SdkInstanceManager.defaultInstance!!
    private val appId = instance.instanceMeta.instanceId

    private fun screen(appId: String) = Robolectric.buildActivity(
        MoEDebuggerActivity::class.java, Intent().putExtras(Bundle().apply { putString("appId", appId) }),
    ).setup().get()

    private fun infoFor(activity: MoEDebuggerActivity, zone: String): DebuggerInfo {
        val account = DebuggerViewModelFactory(0, activity.intent.extras.resolveAccount()!!, activity)
            .create(DebuggerLogger::class.java).sdkInstance
        val environment = if (account.instanceMeta.isTestEnvironment) "TEST" else "LIVE"
        // The fixed instant keeps the offset text steady. At that instant Asia/Kolkata gives "UTC
        // +05:30" and America/St_Johns, in standard time, gives "UTC -03:30", as the loop below
        // expects.
        val timeZone = 1_700_000_000_000L.formatUtcOffset(TimeZone.getTimeZone(zone))
        return DebuggerInfo("Debugger", "Enabled", "VERBOSE", "14 Nov 2023 22:13", "14 Nov 2023 23:13", timeZone, account.instanceMeta.instanceId, environment, "device-1", "user-1")
    }

    @Test
    fun shareStartsTheShareIntentWithTheFormattedDetails() {
        val activity = screen(appId)
        // The lookup must return the very instance object that the registry holds.
        assertSame(instance, activity.intent.extras.resolveAccount())
        val environment = if (instance.instanceMeta.isTestEnvironment) "TEST" else "LIVE"

        // No app takes plain text yet: nothing starts, nothing is thrown.
        shareDebuggerInfo(activity, infoFor(activity, "Asia/Kolkata"))
        assertNull(shadowOf(activity).nextStartedActivity)

        val share = ComponentName("com.example.share", "com.example.share.ShareActivity")
        // Both the activity and an ACTION_SEND filter with the default category and the text/plain
        // type are needed for the share intent to resolve.
        shadowOf(activity.packageManager).addActivityIfNotPresent(share)
        shadowOf(activity.packageManager).addIntentFilterForActivity(
            share, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/plain") },
        )
        // Each pass takes the next started intent, so each share must start exactly one activity.
        // The expected text lists the fields in this fixed order, separated by single newlines.
        for ((zone, offset) in listOf("Asia/Kolkata" to "UTC +05:30", "America/St_Johns" to "UTC -03:30")) {
            shareDebuggerInfo(activity, infoFor(activity, zone))
            val sent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_SEND, sent.action)
            assertEquals("text/plain", sent.type)
            assertEquals("Debugger", sent.getStringExtra(Intent.EXTRA_SUBJECT))
            assertEquals(
                "Status: Enabled\nLog Level: VERBOSE\nStart Time: 14 Nov 2023 22:13\nEnd Time: 14 Nov 2023 23:13\n" +
                    "Time Zone: $offset\nWorkspace Id: $appId\nSDK Environment: $environment\nDevice Id: device-1\nUnique Id: user-1",
                sent.getStringExtra(Intent.EXTRA_TEXT),
            )
        }
    }

    @Test
    fun aScreenForAnUnknownOrMismatchedAccountResolvesNone() {
        assertNull(screen("no-such-app").intent.extras.resolveAccount())
        assertNull((null as Bundle?).resolveAccount())
        // Picks the id form that does not match the instance's environment: the bare id for a
        // test-environment instance, otherwise the id with "_DEBUG". Resolving it must throw
        // rather than return null.
        val wrongBuild = if (instance.instanceMeta.isTestEnvironment) appId else appId + "_DEBUG"
        // runCatching keeps the throw as a value, so its exact class can be compared; a subclass
        // would fail the check.
        val error = runCatching { screen(wrongBuild).intent.extras.resolveAccount() }.exceptionOrNull()
        assertEquals(UnsupportedOperationException::class.java, error?.javaClass)
    }
}
