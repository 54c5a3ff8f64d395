/*
 * Finds a font content provider from a system app that answers the load-emoji-font action and
 * wraps it in an emoji configuration. It also starts a background task on the main executor. The
 * font path runs query, then system-app filter, then signature lookup, then font request, and any
 * step that finds nothing yields null. The two start methods differ only in the task flag and in
 * whether push channels are created.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.provider.FontRequest
import app.push.messages.BackgroundTask
import app.push.messages.PermissionLogMessage
import emoji.EmojiConfig
import emoji.FontProviderApi28
import emoji.FontProviderLoader
import executors.MainExecutor
import logutil.LogHelper
import push2.PushHelper
import inapp.SdkCoreHelper

object EmojiInitializer {
    fun createEmojiFontProvider(context: Context): EmojiConfig? {
        // Android 9 and later get the API 28 helper; both helpers are built with the same
        // argument.
        val verifier: SdkCoreHelper = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            FontProviderApi28(10)
        } else {
            SdkCoreHelper(10)
        }

        val packageManager = context.packageManager
        Checks.notNull(packageManager, "Package manager required to locate emoji font provider")
        val queryIntent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
        val providers = packageManager.queryIntentContentProviders(queryIntent, 0)
        var providerInfo: ProviderInfo? = null
        for (resolveInfo in providers) {
            val info = resolveInfo.providerInfo ?: continue
            val applicationInfo = info.applicationInfo
            // Only providers whose owning app carries FLAG_SYSTEM are accepted; the first match
            // wins and later ones are ignored.
            if (applicationInfo != null && (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                providerInfo = info
                break
            }
        }

        val fontRequest = if (providerInfo == null) {
            null
        } else {
            try {
                // Each signature becomes one byte array, and the whole list is passed to the font
                // request as a single certificate set.
                val signatures =
                    verifier.getSignatures(packageManager, providerInfo.packageName)!!.flatMap { signature ->
                        listOf(signature.toByteArray())
                    }
                FontRequest(
                    providerInfo.authority,
                    providerInfo.packageName,
                    "emojicompat-emoji-font",
                    listOf(signatures)
                )
            } catch (exception: PackageManager.NameNotFoundException) {
                // A package that is gone between the query and the signature read is logged here
                // and produces no config instead of an exception.
                Log.wtf("emoji2.text.DefaultEmojiConfig", exception)
                null
            }
        }

        return fontRequest?.let { request ->
            EmojiConfig(FontProviderLoader(context, request))
        }
    }

    fun initializeAsync(context: Context, savedInstanceState: Bundle?) {
        try {
            LogHelper.print(0, null, null, PermissionLogMessage.PERMISSION_DENIED_TRACE_MESSAGE, 7)
            MainExecutor.executor().submit(
                BackgroundTask(context, false, savedInstanceState, 0)
            )
        } catch (throwable: Throwable) {
            LogHelper.print(1, throwable, null, PermissionLogMessage.PERMISSION_DENIED_RESULT_MESSAGE, 4)
        }
    }

    fun initializeAndRegister(context: Context, savedInstanceState: Bundle?) {
        try {
            LogHelper.print(0, null, null, PermissionLogMessage.PERMISSION_GRANTED_STATE_MESSAGE, 7)
            MainExecutor.executor().submit(
                BackgroundTask(context, true, savedInstanceState, 0)
            )
            // Double-checked creation: the second read inside the lock keeps two concurrent
            // callers from each creating a helper.
            val helper = PushHelper.instance
                ?: synchronized(PushHelper::class.java) {
                    PushHelper.instance ?: PushHelper(0).also { PushHelper.instance = it }
                }
            helper.createChannelsSafely(context)
        } catch (throwable: Throwable) {
            // Failures in task submission or channel setup are logged and swallowed, so callers
            // never see an exception.
            LogHelper.print(1, throwable, null, PermissionLogMessage.PERMISSION_GRANTED_TRACE_MESSAGE, 4)
        }
    }
}
