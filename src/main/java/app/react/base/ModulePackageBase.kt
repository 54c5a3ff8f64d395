package app.react.base

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.facebook.react.uimanager.ViewManager

/**
 * A package whose modules are created by name: each module its info provider names is made by
 * getModule. Its view managers are the ones getViewManagers gives, none when that is null.
 */
abstract class ModulePackageBase : ReactPackage {
    abstract fun getModule(moduleName: String, reactContext: ReactApplicationContext): NativeModule?

    abstract fun getReactModuleInfoProvider(): ReactModuleInfoProvider

    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule?> =
        getReactModuleInfoProvider().reactModuleInfos.keys.mapTo(ArrayList()) { getModule(it, reactContext) }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>?> =
        getViewManagers(reactContext) ?: ArrayList()

    open fun getViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>?>? = ArrayList()
}
