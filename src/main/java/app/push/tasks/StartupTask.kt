/*
 * Runs one startup or lifecycle job picked by taskId: a push token refresh, the foreground and
 * background sequences, a profile write moved onto its own thread, a one-time app-locale sync, or,
 * for any other id, batch jobs queued on every registered SDK instance. Jobs 1 and 2 share
 * AppStateHandler.lock, and job 3 exists only to run job 4 off the calling thread.
 */
package app.push.tasks

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.F_2
import androidx.appcompat.app.o_2
import androidx.appcompat.app.p_2
import androidx.appcompat.app.s_2
import app.jobs.Job
import app.push.APP_OPEN_FAILED
import app.push.PushModuleLogMessage
import app.util.PushRegistration
import app.util.SdkConstants
import appstate.AppStateHandler
import appstate.AppStateLogMessage
import com.moengage.core.internal.push.PushManager
import core.inapp.InAppHandlerLoader
import executors.InlineExecutor
import inapp2.InAppBackgroundTask
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import locales.LocaleSet
import locales.PlatformLocales
import logutil.LogHelper
import profiles.ProfileWriter
import pushamp.PushAmpHolder as PushAmpLoader
import core.SdkInstanceManager as IntegrationRegistry
import session.BatchLogMessage
import session.SessionHandler
import storage.LocaleStorage

/**
 * Runs one of several startup jobs, chosen by [taskId].
 */
class StartupTask(val context: Context, val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                LogHelper.print(0, null, null, StartupLogMessage.TOKEN_REFRESH, 7)
                PushRegistration.refreshPushToken(context)
            }

            1 -> {
                // Both lifecycle jobs hold the same lock and re-read isInForeground inside it, so
                // the two sequences never interleave and a job whose state flipped before it ran
                // does nothing.
                synchronized(AppStateHandler.lock) {
                    if (SdkConstants.isInForeground) {
                        LogHelper.print(0, null, null, AppStateLogMessage.FOREGROUND_START, 7)
                        SessionHandler.onForeground(context)
                        // If one of these three calls throws, the later ones in the block are
                        // skipped, but the module initialisation below still runs because it sits
                        // outside the try.
                        try {
                            // Each of b, c and d is used only when non-null.
                            PushManager.b?.onAppOpen(context)
                            PushManager.c?.registerForPushToken(context)
                            PushManager.d?.onAppOpen(context)
                        } catch (t: Throwable) {
                            LogHelper.print(1, t, null, PushModuleLogMessage.APP_OPEN_FAILED, 4)
                        }
                        PushManager.c?.initialiseModule(context)
                        PushAmpLoader.handler?.initialiseModule(context)
                        LogHelper.print(0, null, null, AppStateLogMessage.FOREGROUND_END, 7)
                    }
                }
            }

            2 -> {
                synchronized(AppStateHandler.lock) {
                    if (!SdkConstants.isInForeground) {
                        LogHelper.print(0, null, null, AppStateLogMessage.BACKGROUND_START, 7)
                        SessionHandler.onBackground(context)
                        AppStateHandler.onAppBackground(context)
                        InAppHandlerLoader.shutdown(context)
                        LogHelper.print(0, null, null, AppStateLogMessage.BACKGROUND_END, 7)
                    }
                }
            }

            3 -> {
                // Core size 0, at most one thread and zero keep-alive mean the queued task runs on
                // a fresh worker that exits once the queue is empty, so no thread stays alive
                // afterwards.
                ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>()).execute(StartupTask(context, 4))
            }

            4 -> {
                val executor = InlineExecutor(0)
                // Called with a new InlineExecutor and the empty callback; when reached through
                // job 3 this runs on that worker thread.
                ProfileWriter.writeProfile(context, executor, ProfileWriter.EMPTY_CALLBACK, false)
            }

            5 -> {
                // Pushes the stored app locales to the framework once, then enables the metadata holder service.
                val sdkInt = Build.VERSION.SDK_INT
                // TIRAMISU is API 33; on older levels the whole sync is skipped but the assignment
                // to s_2.x below still runs.
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    val componentName = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    val componentEnabledSetting = context.packageManager.getComponentEnabledSetting(componentName)
                    // Any state other than explicitly enabled, including the default, triggers the
                    // sync; enabling the component at the end is what keeps later runs from
                    // repeating it.
                    if (componentEnabledSetting != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        val requestedLocales: LocaleSet
                        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                            var localeManager: Any? = null
                            // Takes the locale service from the first live reference whose m0 is
                            // non-null; cleared references are skipped, and if none qualifies the
                            // requested set is empty.
                            for (delegateReference in s_2.y) {
                                val delegate = (delegateReference as WeakReference<*>).get() as s_2? ?: continue
                                val delegateContext = (delegate as F_2).m0
                                if (delegateContext != null) {
                                    localeManager = delegateContext.getSystemService("locale")
                                    break
                                }
                            }
                            requestedLocales = if (localeManager != null) {
                                val localeList = p_2.a(localeManager)
                                LocaleSet(PlatformLocales(localeList))
                            } else {
                                LocaleSet.EMPTY
                            }
                        } else {
                            requestedLocales = s_2.i ?: LocaleSet.EMPTY
                        }
                        // Stored locales are written back only when nothing is requested yet, so
                        // locales already set through the service are never replaced.
                        if (requestedLocales.impl.localeList.isEmpty()) {
                            val storedLocales = LocaleStorage.readLocales(context)
                            val localeManager = context.getSystemService("locale")
                            if (localeManager != null) {
                                p_2.b(localeManager, o_2.a(storedLocales))
                            }
                        }
                        // DONT_KILL_APP keeps the process running through the component state
                        // change.
                        context.packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
                    }
                }
                // Set on every run, whatever the API level or component state.
                s_2.x = true
            }

            else -> {
                try {
                    LogHelper.print(0, null, null, BatchLogMessage.FLUSH_START, 7)
                    // One try covers the loop, so a failure submitting to one instance leaves
                    // later instances without a job, logged once as a flush failure.
                    val instances = IntegrationRegistry.getInstances().values
                    for (instance in instances) {
                        instance.taskHandler.submit(
                            Job(
                                "BATCH_DATA",
                                true,
                                InAppBackgroundTask(instance, context, 5),
                            ),
                        )
                    }
                } catch (t: Throwable) {
                    LogHelper.print(1, t, null, BatchLogMessage.FLUSH_FAILED, 4)
                }
            }
        }
    }
}
