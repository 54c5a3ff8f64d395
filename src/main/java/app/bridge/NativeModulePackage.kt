/*
 * Acts as several React Native packages in one class, where the constructor's type code decides
 * which third-party native modules and view managers it exposes. Each override switches on type.
 * getModule builds a module only when the requested name matches the single name tied to that
 * type. createNativeModules and createViewManagers return lists directly for a few types and defer
 * to ModulePackageBase otherwise. getReactModuleInfoProvider supplies the module metadata. For
 * type 9, sharedContext is overwritten with the React context each time the module or view manager
 * is created, so it holds the most recent one.
 */
package app.bridge

import app.react.GeneratedModuleInfoProvider
import app.react.base.ModulePackageBase
import app.react.info.ReactModuleInfoProviderStub
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.facebook.react.turbomodule.core.interfaces.TurboModule
import com.facebook.react.uimanager.ViewManager
import com.henninghall.date_picker.DatePickerManager
import com.henninghall.date_picker.DatePickerModule
import com.moengage.react.MoEReactBridge
import com.oblador.vectoricons.VectorIconsModule
import com.reactnative.ivpusic.imagepicker.PickerModule
import com.reactnativecommunity.asyncstorage.AsyncStorageModule
import com.reactnativecommunity.imageeditor.ImageEditorModule
import com.reactnativecommunity.webview.RNCWebViewManager
import com.reactnativecommunity.webview.RNCWebViewModule
import com.reactnativeimageresizer.ImageResizerModule
import com.zoontek.rnpermissions.RNPermissionsModule
import fr.greweb.reactnativeviewshot.RNViewShotModule
import io.sentry.react.RNSentryModule
import io.sentry.react.RNSentryOnDrawReporterManager
import io.sentry.react.replay.RNSentryReplayMaskManager
import io.sentry.react.replay.RNSentryReplayUnmaskManager
import java.util.Arrays
import java.util.Collections

/**
 * The branches cover type values 0 to 10. In getModule and getReactModuleInfoProvider, any value
 * not listed is handled like 10, the web view case.
 */
class NativeModulePackage(val type: Int) : ModulePackageBase() {
  
  companion object {
    // Context handed to the date picker package when its modules or views are created.
    @JvmField
    var sharedContext: ReactApplicationContext? = null
  }
  
  /**
   * Only types 5, 7 and 9 list a module here. For example, type 7 yields a one-element list with
   * RNViewShotModule, while type 0 falls through to the base class.
   */
  override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule?> =
    when (type) {
      5 -> mutableListOf<NativeModule?>(PickerModule(reactContext))
      7 -> mutableListOf<NativeModule?>(RNViewShotModule(reactContext))
      9 -> mutableListOf<NativeModule?>(DatePickerModule(reactContext))
      else -> super.createNativeModules(reactContext)
    }
  
  override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>?> =
    when (type) {
      // Type 2 returns a read-only list of three Sentry view managers, so adding to or removing
      // from it throws UnsupportedOperationException.
      2 ->
        Collections.unmodifiableList(
          mutableListOf<ViewManager<*, *>?>(
            RNSentryOnDrawReporterManager(reactContext),
            RNSentryReplayMaskManager(),
            RNSentryReplayUnmaskManager(),
          ),
        )
      
      // Type 6 exposes no view managers, and the returned empty list is immutable.
      6 -> Collections.emptyList()
      9 -> {
        sharedContext = reactContext
        // Arrays.asList gives a fixed-size list, so elements can be replaced but none added.
        Arrays.asList<ViewManager<*, *>?>(DatePickerManager())
      }
      
      10 -> mutableListOf<ViewManager<*, *>?>(RNCWebViewManager())
      else -> super.createViewManagers(reactContext)
    }
  
  /**
   * The result is null whenever moduleName differs from the one name for this type. For example,
   * asking for "RNSentry" returns null on a type 4 package but RNSentryModule on a type 2 package.
   */
  override fun getModule(
    moduleName: String,
    reactContext: ReactApplicationContext,
  ): NativeModule? =
    when (type) {
      0 ->
        if (moduleName == "MoEReactBridge") {
          MoEReactBridge(reactContext)
        } else {
          null
        }
      
      1 ->
        if (moduleName == "ImageResizer") {
          ImageResizerModule(reactContext)
        } else {
          null
        }
      
      2 ->
        if ("RNSentry".equals(moduleName)) {
          RNSentryModule(reactContext)
        } else {
          null
        }
      
      3 ->
        if (moduleName == "RNVectorIcons") {
          VectorIconsModule(reactContext)
        } else {
          null
        }
      
      4 ->
        if (moduleName == "RNPermissions") {
          RNPermissionsModule(reactContext)
        } else {
          null
        }
      
      5 ->
        if (moduleName == "RNCImageCropPicker") {
          PickerModule(reactContext)
        } else {
          null
        }
      
      6 ->
        if (moduleName == "RNCAsyncStorage") {
          AsyncStorageModule(reactContext)
        } else {
          null
        }
      
      7 ->
        if (moduleName == "RNViewShot") {
          RNViewShotModule(reactContext)
        } else {
          null
        }
      
      8 ->
        if (moduleName == "RNCImageEditor") {
          ImageEditorModule(reactContext)
        } else {
          null
        }
      
      9 ->
        if (moduleName == "RNDatePicker") {
          sharedContext = reactContext
          DatePickerModule(reactContext)
        } else {
          null
        }
      
      else ->
        if (moduleName == "RNCWebViewModule") {
          // Reached for type 10 and for any type value not matched above.
          RNCWebViewModule(reactContext)
        } else {
          null
        }
    }
  
  /**
   * Most types pass a fixed argument to GeneratedModuleInfoProvider. Types 6, 8 and 9 build or
   * stub their provider differently.
   */
  override fun getReactModuleInfoProvider(): ReactModuleInfoProvider =
    when (type) {
      0 -> GeneratedModuleInfoProvider(2)
      1 -> GeneratedModuleInfoProvider(3)
      2 -> GeneratedModuleInfoProvider(5)
      3 -> GeneratedModuleInfoProvider(6)
      4 -> GeneratedModuleInfoProvider(7)
      5 -> GeneratedModuleInfoProvider(8)
      6 ->
        // Prefer the annotation-generated provider; fall back when it was not generated.
        try {
          // The provider class is looked up by name at run time, and newInstance calls its
          // no-argument constructor.
          Class
            .forName("com.reactnativecommunity.asyncstorage.AsyncStoragePackage\$\$ReactModuleInfoProvider")
            .newInstance() as ReactModuleInfoProvider
        } catch (e: ClassNotFoundException) {
          // A missing class is tolerated by returning a stub. A class that exists but cannot be
          // instantiated or accessed is rethrown as a RuntimeException that keeps the cause.
          ReactModuleInfoProviderStub(0)
        } catch (e: InstantiationException) {
          throw RuntimeException(
            "No ReactModuleInfoProvider for com.reactnativecommunity.asyncstorage.AsyncStoragePackage\$\$ReactModuleInfoProvider",
            e,
          )
        } catch (e: IllegalAccessException) {
          throw RuntimeException(
            "No ReactModuleInfoProvider for com.reactnativecommunity.asyncstorage.AsyncStoragePackage\$\$ReactModuleInfoProvider",
            e,
          )
        }
      
      7 -> GeneratedModuleInfoProvider(9)
      8 -> {
        // The metadata is built by reading the @ReactModule annotation on ImageEditorModule.
        // Without that annotation the map stays empty.
        val classes = arrayOf<Class<*>>(ImageEditorModule::class.java)
        val moduleInfos = HashMap<String, ReactModuleInfo>()
        val moduleClass = classes[0]
        val annotation = moduleClass.getAnnotation(ReactModule::class.java)
        if (annotation != null) {
          // The entry is keyed by the annotation's name. The third argument is fixed to true, and
          // the last is true only if the class implements TurboModule.
          moduleInfos[annotation.name] =
            ReactModuleInfo(
              annotation.name,
              moduleClass.name,
              true,
              annotation.needsEagerInit,
              annotation.hasConstants,
              annotation.isCxxModule,
              TurboModule::class.java.isAssignableFrom(moduleClass),
            )
        }
        com.swmansion.reanimated.c_2(moduleInfos, 1)
      }
      
      9 -> ReactModuleInfoProviderStub(2)
      
      else -> GeneratedModuleInfoProvider(10)
    }
  
  /**
   * For type 6 this returns null, whereas createViewManagers returns an empty list for the same
   * type.
   */
  override fun getViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>?>? =
    when (type) {
      6 -> null
      else -> super.getViewManagers(reactContext)
    }
}
