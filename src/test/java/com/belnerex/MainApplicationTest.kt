/*
 * Checks what MainApplication's onCreate leaves once Robolectric has run it: the default SDK
 * instance with its react_native integration, a high-importance "default" notification channel and
 * an AppForegroundObserver on the process lifecycle. The first test then starts an activity and
 * moves the process lifecycle to STARTED, waiting on the log for the foreground job to complete.
 * The second test drains the instance and checks the SDK's initialisation through its state flag,
 * its log lines and its own channel.
 */
package com.belnerex

import android.app.Activity
import android.app.NotificationManager
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.util.SdkConstants
import core.SdkInstanceManager
import foreground.AppForegroundObserver
import inapp2.InAppLifecycleHolder
import instances.CacheManager
import integration.IntegrationStore
import model.IntegrationMeta
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Robolectric creates MainApplication from the manifest and runs its onCreate: the program's start. */
@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    @get:Rule
    val sdkWorkSettles = SdkWorkSettles()


    @Test
    fun startRegistersTheSdkInstanceTheChannelAndTheObservers() {
        // The cast holds because Robolectric builds the application class the manifest names.
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val instance = SdkInstanceManager.defaultInstance
        val channel = app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("default")
        val lifecycle = ProcessLifecycleOwner.get().lifecycle as ProcessLifecycleOwner.ProcessLifecycle
        println("SDK instance: ${instance?.instanceMeta?.instanceId?.let { "app id '$it'" }}, default=${instance?.instanceMeta?.isDefaultInstance}, integrations=${instance?.let { CacheManager.getCache(it).integrations }}")
        println("Notification channel: ${channel?.id} '${channel?.name}' importance=${channel?.importance}")
        println("Process lifecycle observers: ${lifecycle.observers.map { it.javaClass.simpleName }}")

        // onCreate's normal path: no catch block logged an error (the start's in-app sync, on the task thread,
        // may already have failed to reach the closed default port).
        assertTrue(ShadowLog.getLogs().none { it.type == Log.ERROR && it.throwable !is java.net.ConnectException })
        assertNotNull(instance)
        // The empty id resolves to the same object as defaultInstance, which is why the JS
        // payloads elsewhere send an empty appId.
        assertSame(instance, SdkInstanceManager.getInstance(""))
        assertTrue(CacheManager.getCache(instance!!).integrations.contains(IntegrationMeta("react_native", "11.2.2")))
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        assertTrue(lifecycle.observers.any { it is AppForegroundObserver })

        // The first activity starts the process; app open's job (StartupTask 1, on the background pool) keeps the in-app activity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The lifecycle is moved to STARTED by hand. The wait after it polls the log at most 100
        // times, 50 ms apart, for the foreground job's completion line.
        lifecycle.moveTo(Lifecycle.State.STARTED)
        assertTrue(SdkConstants.isInForeground)
        repeat(100) { if (ShadowLog.getLogs().none { it.msg.contains("onAppForeground() : Completed") }) Thread.sleep(50) }
        // After that job completes, the in-app holder must keep the activity built above.
        assertSame(activity, InAppLifecycleHolder.currentActivityOrNull())
    }

    @Test
    fun startRunsTheSdksInitialisation() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val instance = SdkInstanceManager.defaultInstance!!
        // Draining first means the initialisation queued at start has run before the flag and log
        // lines are read.
        drain(instance)

        assertTrue(IntegrationStore.getCoreState(instance).flags.isInitialised)
        val lines = ShadowLog.getLogs().map { it.msg }
        assertTrue(lines.any { it.contains("Core_CoreController initialiseSdk() : initialising the SDK") })
        assertTrue(lines.any { it.contains("Core_CoreController initialiseSdk() : syncing data") })
        assertNotNull(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("moe_default_channel"))
    }
}
