package reactnative

import android.app.Application
import app.bridge.NativeModulePackage
import com.belnerex.AppPackage
import com.facebook.react.ReactPackage

/** The app's React Native setup: which packages its host serves. */
class AppReactNativeHost(val application: Application) {

    /** The app's own package, then one NativeModulePackage for each library type (0 to 10). */
    fun getPackages(): List<ReactPackage> =
        listOf<ReactPackage>(AppPackage()) + (0..10).map { NativeModulePackage(it) }
}
