// Stands in for React Native's com.facebook.react.runtime.ReactHostImpl (react-android AAR), the host
// that runs the JS bundle. No JS runs under the JVM: it creates the packages' modules once, serves
// them and their view managers by name, and routes new intents to the activity-event listeners.
package com.facebook.react.runtime

import android.content.Context
import android.content.Intent
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.defaults.DefaultReactHostDelegate
import com.facebook.react.fabric.ComponentFactory
import com.facebook.react.uimanager.ViewManager

class ReactHostImpl(
  context: Context,
  private val delegate: DefaultReactHostDelegate,
  val componentFactory: ComponentFactory,
) {
  private val reactContext = ReactApplicationContext(context)
  private val nativeModules = LinkedHashMap<String, NativeModule>()

  init {
    for (reactPackage in delegate.reactPackages) {
      try {
        reactPackage.createNativeModules(reactContext).filterNotNull().forEach { nativeModules[it.name] = it }
      } catch (e: Exception) {
        delegate.exceptionHandler(e)
      }
    }
  }

  /** The context the modules were created with; it keeps what they emit to JS. */
  val currentReactContext: ReactContext
    get() = reactContext

  /** The module JS knows as [nativeModuleName], or null. */
  fun getNativeModule(nativeModuleName: String): NativeModule? = nativeModules[nativeModuleName]

  /** A new view manager for the component [viewManagerName], or null. */
  fun createViewManager(viewManagerName: String): ViewManager<*, *>? =
    delegate.reactPackages.firstNotNullOfOrNull { reactPackage ->
      reactPackage.createViewManagers(reactContext).firstOrNull { it?.name == viewManagerName }
    }

  fun onNewIntent(intent: Intent) {
    reactContext.onNewIntent(null, intent)
  }
}
