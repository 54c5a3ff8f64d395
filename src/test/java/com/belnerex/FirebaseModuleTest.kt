/*
 * Drives FirebaseModule and EncryptionModule as JS would, by looking them up as native modules on
 * reactHost(). A @Before clears ReactHostHolder before each test, and the firebase getter repeats
 * the lookup on every use instead of keeping one module. The tests cover decrypting AES text,
 * turning a new intent's extras into a JS event, the push token staying stable across a cleared
 * host, trace bookkeeping by key, and clearing the HTTP disk cache. Promise results are read back
 * through RecordingPromise.
 */
package com.belnerex

import android.content.Intent
import android.util.Base64
import app.util.HttpClientHolder
import core.SdkInstanceManager
import com.facebook.react.bridge.WritableNativeMap
import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import reacthost.ReactHostHolder

/** The calls JS makes on EncryptionModule and FirebaseModule, through the React host. */
@RunWith(RobolectricTestRunner::class)
class FirebaseModuleTest {
    @get:Rule
    val sdkWorkSettles = SdkWorkSettles()

    /**
     * Because this is a getter, a call made after the holder is cleared mid-test uses whatever
     * host reactHost() gives at that point.
     */
    private val firebase get() = reactHost().getNativeModule("Firebase") as FirebaseModule

    @Before
    fun newHost() {
        ReactHostHolder.reactHost = null
    }

    @Test
    fun decryptDataReadsValuesEncryptedWithTheModuleKey() {
        val key = SecretKeySpec(Base64.decode("emK9iTGfr5R0FZYawlsskZ==", Base64.DEFAULT), "AES")
        // The text is encrypted here with AES in ECB mode with PKCS5 padding, then Base64-encoded,
        // which is the form decrypt_data must read.
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
        fun encrypt(text: String) = Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.DEFAULT)
        assertNotNull(reactHost().getNativeModule("EncryptionModule"))
        assertEquals("hello", EncryptionModule.decrypt_data(encrypt("hello")))
        // The trailing space and newline are gone from the result, so decrypt_data trims what it
        // decrypts.
        assertEquals("Welcome back to Belnerex", EncryptionModule.decrypt_data(encrypt("Welcome back to Belnerex \n")))
        // Input that is not valid cipher text yields an empty string, not an exception.
        assertEquals("", EncryptionModule.decrypt_data("not encrypted"))
    }

    @Test
    fun newIntentWithExtrasEmitsTheFilteredDataToJs() {
        val host = reactHost()
        val events = host.currentReactContext.emittedEvents
        host.onNewIntent(
            Intent().putExtra("title", "Sale").putExtra("count", 3).putExtra("ids", intArrayOf(1, 2))
                .putExtra("tags", arrayOf("a", "b")).putExtra("mixed", arrayOf<Any>("a", 1)),
        )
        // An intent with no extras emits nothing, which is why exactly one event is expected.
        host.onNewIntent(Intent())
        println("Events: " + events.map { it.key + " " + (it.value as WritableNativeMap).toHashMap() })
        assertEquals(1, events.size)
        assertEquals("onNotificationTap", events[0].key)
        val data = (events[0].value as WritableNativeMap).toHashMap()["data"]
        // The array mixing a String and an Int is left out, while the int and String arrays arrive
        // as lists.
        assertEquals(mapOf("title" to "Sale", "count" to 3, "ids" to listOf(1, 2), "tags" to listOf("a", "b")), data)
    }

    @Test
    fun tokenIsTheSameOnEveryCall() {
        val first = RecordingPromise().also { firebase.receiveFirebaseTokenAndroid(it) }
        val second = RecordingPromise().also { firebase.receiveFirebaseTokenAndroid(it) }
        // Clearing the host makes the third call look the module up again, yet its token must
        // still match the first.
        ReactHostHolder.reactHost = null
        val afterRestart = RecordingPromise().also { firebase.receiveFirebaseTokenAndroid(it) }
        println("Token: ${first.value}")
        assertTrue((first.value as String).isNotEmpty())
        assertEquals(first.value, second.value)
        assertEquals(first.value, afterRestart.value)
    }

    @Test
    fun tracesAreKeptByKeyAndStoppedOnce() {
        firebase.startTrace("checkout", "k1")
        firebase.startTrace("login", "k2")
        assertEquals(setOf("k1", "k2"), FirebaseModule.traces.keys)
        firebase.stopTrace("k1")
        // Stopping k1 a second time, and stopping an unknown key, must neither throw nor touch k2.
        firebase.stopTrace("k1")
        firebase.stopTrace("unknown")
        assertEquals(setOf("k2"), FirebaseModule.traces.keys)
        // traces lives on FirebaseModule itself, so k2 is stopped to leave the map empty
        // afterwards.
        firebase.stopTrace("k2")
    }

    @Test
    fun clearHttpCacheEmptiesTheDiskCacheAndRejectsOnAFailure() {
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "http-cache").apply { mkdirs() }
        // A minimal DiskLruCache journal with one clean entry k backed by two files, k.0 and k.1.
        File(dir, "journal").writeText("libcore.io.DiskLruCache\n1\n201105\n2\n\nCLEAN k 1 1\n")
        File(dir, "k.0").writeText("a")
        File(dir, "k.1").writeText("b")
        val cleared = RecordingPromise().also { firebase.clearHttpCache(it) }
        assertEquals(true, cleared.value)
        assertNotNull(HttpClientHolder.client)
        assertFalse(File(dir, "k.0").exists())

        dir.deleteRecursively()
        // A plain file in place of the directory makes clearing fail, so the promise must be
        // rejected with code CLEAR_HTTP_CACHE.
        dir.writeText("a file where the cache directory should be")
        val failed = RecordingPromise().also { firebase.clearHttpCache(it) }
        assertEquals("CLEAR_HTTP_CACHE", failed.code)
    }
}
