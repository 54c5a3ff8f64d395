/*
 * Checks that the application's React host is built once and then reused, and that it resolves
 * native modules and view managers by name. Before each test, ReactHostHolder.reactHost is
 * cleared.
 */
package com.belnerex

import app.ui.ExceptionHandlerFactory
import com.facebook.react.ReactPackageTurboModuleManagerDelegate
import com.facebook.react.bridge.JSBundleLoader
import com.facebook.react.defaults.DefaultComponentsRegistry
import com.facebook.react.defaults.DefaultReactHostDelegate
import com.facebook.react.fabric.ComponentFactory
import com.facebook.react.runtime.ReactHostImpl
import com.facebook.react.runtime.hermes.HermesInstance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reactnative.AppReactNativeHost
import reacthost.ReactHostHolder

/** The React host, built as the program builds it. */
internal fun reactHost(): ReactHostImpl = (RuntimeEnvironment.getApplication() as MainApplication).reactHost

@RunWith(RobolectricTestRunner::class)
class ReactHostTest {
    @get:Rule
    val sdkWorkSettles = SdkWorkSettles()

    @Before
    fun newHost() {
        ReactHostHolder.reactHost = null
    }

    @Test
    fun hostIsBuiltOnceAndServesModulesAndViewManagersByName() {
        val host = reactHost()
        // assertSame compares identity, so a second call must return the very object the first
        // built.
        assertSame(host, reactHost())
        val modules = listOf(
            "EncryptionModule", "Firebase", "MoEReactBridge", "ImageResizer", "RNSentry", "RNVectorIcons",
            "RNPermissions", "RNCImageCropPicker", "RNCAsyncStorage", "RNViewShot", "RNCImageEditor",
            "RNDatePicker", "RNCWebViewModule",
        )
        // This line only logs what each name resolves to. A missing module prints null here and
        // fails on the next line.
        println("Modules: " + modules.map { "$it=${host.getNativeModule(it)?.javaClass?.simpleName}" })
        // Each name must resolve to a module whose own name equals it.
        modules.forEach { assertEquals(it, host.getNativeModule(it)?.name) }
        assertNull(host.getNativeModule("RNGestureHandlerModule"))
        val viewManagers = listOf("RNSentryOnDrawReporter", "RNSentryReplayMask", "RNDatePicker", "RNCWebView")
        println("View managers: " + viewManagers.map { "$it=${host.createViewManager(it)?.javaClass?.simpleName}" })
        viewManagers.forEach { assertEquals(it, host.createViewManager(it)?.name) }
        // RNCImageEditor is served as a module above but must not be found as a view manager.
        assertNull(host.createViewManager("RNCImageEditor"))
    }
}
