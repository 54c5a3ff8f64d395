/*
 * A no-argument function object that returns a provider value chosen by the integer kind fixed at
 * construction, so one class can supply many different providers. Some branches read a static
 * field and throw the value away, so that the read happens before the branch returns its result.
 * Other branches build a new object on every call. Branch 18 sizes a disk cache from the volume
 * that holds its directory.
 */
package app.adapter

import android.os.StatFs
import app.pool.BufferPool
import cache.DiskCache
import com.facebook.react.bridge.ModuleSpec
import com.facebook.react.uimanager.ReactYogaConfigProvider
import com.facebook.react.uimanager.YogaNodePool
import common.CommonDefaults
import common.CommonFactory
import common.CommonState
import content.ContentLocals
import errors.UnreachableStateException
import factory.FactoryBuilder
import fs.FileStores
import grid.IndexRanges
import host.HostDefaults
import host.HostLocals
import http.SharedClient as HttpClient
import imaging.ImageDefaults
import indexing.IndexHolder
import metrics.Dimensions
import model.ScreenModel
import network.NetworkClient
import ranges.RangeUtils as Clamping
import androidx.compose.runtime.snapshots.SnapshotStateObserver as StateObserver
import registry.ComponentRegistry as Registry
import schedulers.SchedulerDefaults
import scheduling.IoScheduler
import scope.ScopeLocals
import timing.TimeValue
import java.util.regex.Pattern

/**
 * Each kind maps to one provider value, and any kind not listed falls through to YogaNodePool.get().
 * Callers must cast the Any? result themselves.
 */
class ProviderFactory(@JvmField val kind: Int) : Function0<Any?> {
    /**
     * The switch runs on every invoke, so constructor branches such as 3, 9, 10 and 16 hand back a
     * new instance each time.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // start() is called before the observer is returned, so callers receive an observer
            // that has already been started.
            val observer = StateObserver(ActionFactory(2))
            observer.start()
            observer
        }
        1 -> {
            // Each view-manager name is paired with a spec wrapping a ModuleProvider of kind 15 or
            // 16, and the two-element array is passed on in that order.
            val pairs = arrayOf(
                Pair("RNGestureHandlerRootView", ModuleSpec.viewManagerSpec(ModuleProvider(15))),
                Pair("RNGestureHandlerButton", ModuleSpec.viewManagerSpec(ModuleProvider(16)))
            )
            kotlin.collections.N_2.f(pairs)
        }
        2 -> {
            // Read only so the holder class gets initialized.
            androidx.compose.foundation.c_2.a
            CommonDefaults.DEFAULT
        }
        3 -> CommonState()
        4 -> Unit
        5 -> {
            // The value read here is discarded, and the branch always yields true.
            Dimensions.defaultSize
            true
        }
        6 -> androidx.lifecycle.f0_2()
        7 -> {
            val builder = FactoryBuilder(0)
            val initializer = CommonFactory(27)
            // The CommonFactory(27) initializer is keyed by the ScreenModel class and registered
            // before build() is called.
            builder.addInitializer(kotlin.jvm.internal.J_2.a(ScreenModel::class.java), initializer)
            builder.build()
        }
        8 -> "PushBase_8.4.0_NavigationAction writeToParcel()"
        9 -> IndexHolder(0)
        10 -> Registry()
        11 -> "MoEReactBridge_MoEInitializer initialize() : Will try to initialize the sdk."
        12 -> "MoEReactBridge_MoEInitializer initialize() : "
        13 -> IndexRanges(intArrayOf(0), intArrayOf(0))
        // Matches one hyphen, slash or space, so splitting "a-b/c d" gives four parts.
        14 -> Pattern.compile("[-/ ]")
        15 -> {
            ContentLocals.local
            null
        }
        16 -> TimeValue(0L)
        17 -> TimeValue(0L)
        18 -> {
            val fileStore = FileStores.system
            SchedulerDefaults.defaultScheduler
            val scheduler = IoScheduler.INSTANCE
            val directory = FileStores.baseDirectory.resolve("coil3_disk_cache")
            // Stays at 10485760 bytes if mkdir, StatFs or the size maths throws, because the catch
            // leaves it unchanged.
            var minValue = 10485760L
            try {
                val file = directory.toFile()
                file.mkdir()
                // Example with 4096-byte blocks and 1,000,000 blocks: 2% is 81,920,000 bytes,
                // which lies inside the bounds and is kept, while a 100 MB volume gives 2 MB and
                // is raised to 10485760.
                val statFs = StatFs(file.absolutePath)
                val blockCountLong = statFs.blockCountLong
                // 2% of the volume, kept between 10 MB and 250 MB.
                minValue = Clamping.clamp(
                    (0.02 * (statFs.blockSizeLong * blockCountLong)).toLong(),
                    10485760L,
                    262144000L
                )
            } catch (unused: Exception) {
            }
            DiskCache(minValue, fileStore, directory, scheduler)
        }
        // error() throws IllegalStateException, so this kind never returns a value.
        19 -> error("CompositionLocal LocalSavedStateRegistryOwner not present")
        20 -> {
            ScopeLocals.local
            null
        }
        21 -> ImageDefaults.DEFAULT
        22 -> {
            val client = HttpClient()
            NetworkClient(client)
        }
        23 -> BufferPool(12)
        24 -> {
            // The throw that follows means this kind never returns normally.
            androidx.compose.runtime.u_2.d("Unexpected call to default provider")
            throw UnreachableStateException()
        }
        25 -> {
            // Yields the same scheduler that branch 18 passes to its disk cache.
            SchedulerDefaults.defaultScheduler
            IoScheduler.INSTANCE
        }
        26 -> {
            HostLocals.local
            null
        }
        27 -> HostDefaults.DEFAULT
        28 -> ReactYogaConfigProvider.get()
        else -> YogaNodePool.get()
    }
}
