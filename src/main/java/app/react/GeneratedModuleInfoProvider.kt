/*
 * Supplies React Native module metadata as a single-entry map keyed by module name, with
 * providerIndex choosing the module. Index 0 reads its values from the gesture-handler module's
 * ReactModule annotation. Indices 1 to 9 use fixed values, and any other index returns the web
 * view module entry. Each call builds a new map.
 */
package app.react

import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.swmansion.gesturehandler.react.RNGestureHandlerModule
import java.util.HashMap

class GeneratedModuleInfoProvider(
    val providerIndex: Int,
) : ReactModuleInfoProvider {
    /**
     * Some entries pass six values and others pass seven, so they use different ReactModuleInfo
     * constructors. The booleans are positional and must keep the constructor's order.
     */
    override fun getReactModuleInfos(): Map<String, ReactModuleInfo> = when (providerIndex) {
        0 -> mapOf(
            Pair("RNGestureHandlerModule", info()),
        )
        1 -> HashMap<String, ReactModuleInfo>().apply {
            put("RNSModule", ReactModuleInfo("RNSModule", "RNSModule", false, false, true, false, false))
        }
        2 -> HashMap<String, ReactModuleInfo>().apply {
            put("MoEReactBridge", ReactModuleInfo("MoEReactBridge", "MoEReactBridge", false, false, true, false, false))
        }
        3 -> HashMap<String, ReactModuleInfo>().apply {
            put("ImageResizer", ReactModuleInfo("ImageResizer", "ImageResizer", false, false, true, false, false))
        }
        4 -> HashMap<String, ReactModuleInfo>().apply {
            put("ReactNativeBlobUtil", ReactModuleInfo("ReactNativeBlobUtil", "ReactNativeBlobUtil", false, false, false, false))
        }
        5 -> HashMap<String, ReactModuleInfo>().apply {
            put("RNSentry", ReactModuleInfo("RNSentry", "RNSentry", false, false, true, false, false))
        }
        6 -> HashMap<String, ReactModuleInfo>().apply {
            put("RNVectorIcons", ReactModuleInfo("RNVectorIcons", "RNVectorIcons", false, false, false, false, false))
        }
        7 -> HashMap<String, ReactModuleInfo>().apply {
            put("RNPermissions", ReactModuleInfo("RNPermissions", "RNPermissions", false, false, true, false, false))
        }
        8 -> HashMap<String, ReactModuleInfo>().apply {
            put("RNCImageCropPicker", ReactModuleInfo("RNCImageCropPicker", "RNCImageCropPicker", false, false, false, false))
        }
        9 -> HashMap<String, ReactModuleInfo>().apply {
            put("RNViewShot", ReactModuleInfo("RNViewShot", "RNViewShot", false, false, false, false))
        }
        else -> HashMap<String, ReactModuleInfo>().apply {
            put("RNCWebViewModule", ReactModuleInfo("RNCWebViewModule", "RNCWebViewModule", false, false, true, false, false))
        }
    }

    private fun info(): ReactModuleInfo {
        // The !! throws NullPointerException if RNGestureHandlerModule lacks the @ReactModule
        // annotation.
        val annotation = RNGestureHandlerModule::class.java.getAnnotation(ReactModule::class.java)!!
        // The name and flags come from the annotation and the class name from reflection. The last
        // argument is always true.
        return ReactModuleInfo(
            annotation.name,
            RNGestureHandlerModule::class.java.name,
            annotation.canOverrideExistingModule,
            annotation.needsEagerInit,
            annotation.isCxxModule,
            true,
        )
    }
}
