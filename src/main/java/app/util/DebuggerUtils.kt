/*
 * Supports a debugger screen. It shares a plain-text summary of DebuggerInfo through a send
 * intent, finds the SDK instance named by a bundle's app id, and checks that instance against the
 * build type. It also formats a timestamp's UTC offset and throws for unknown serialized field
 * indices. shareDebuggerInfo builds its message body with formatDebuggerInfo, and it logs failures
 * instead of throwing them.
 */
package app.util

import android.content.Intent
import android.os.Bundle
import com.moengage.sdk.debugger.MoEDebuggerActivity
import debugger.DebuggerInfo
import debuglog.DebuggerLogMessages
import core.SdkInstanceManager
import logging.Logger as LogPrinter
import sdk.SdkInstance
import kotlinx.serialization.UnknownFieldException
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

fun shareDebuggerInfo(activity: MoEDebuggerActivity, debuggerInfo: DebuggerInfo) {
    try {
        val shareIntent =
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, debuggerInfo.title)
                .putExtra(Intent.EXTRA_TEXT, formatDebuggerInfo(debuggerInfo))
        // The activity is started only when some app can handle the intent. Otherwise the share
        // quietly does nothing.
        if (shareIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(shareIntent)
        }
    } catch (e: Throwable) {
        // Any Throwable is logged here and never reaches the caller.
        LogPrinter.print(1, e, null, DebuggerLogMessages.SHARE_FAILED, 4)
    }
}

/**
 * trimIndent strips the shared leading indentation, so each field starts its own line at column
 * zero.
 */
fun formatDebuggerInfo(debuggerInfo: DebuggerInfo): String = """
        Status: ${debuggerInfo.status}
        Log Level: ${debuggerInfo.logLevel}
        Start Time: ${debuggerInfo.startTime}
        End Time: ${debuggerInfo.endTime}
        Time Zone: ${debuggerInfo.timeZone}
        Workspace Id: ${debuggerInfo.workspaceId}
        SDK Environment: ${debuggerInfo.environment}
        Device Id: ${debuggerInfo.deviceId}
        Unique Id: ${debuggerInfo.uniqueId}
    """.trimIndent()

/**
 * Resolves the SDK instance for the app id in the bundle, without a trailing "_DEBUG".
 * Returns null if the app id is missing or no instance exists for it; throws if the
 * build type doesn't match the instance's environment.
 * */
fun Bundle?.resolveAccount(): SdkInstance? {
    if (this != null) {
        val appId = getString("appId")
        if (appId != null) {

            // When the id ends with "_DEBUG", it is cut at the first "_DEBUG". For example,
            // "ABC_DEBUG" becomes "ABC" and "A_DEBUG_DEBUG" becomes "A".
            val initConfig = appId.substring(
                startIndex = 0,
                endIndex =
                if (appId.endsWith("_DEBUG")) appId.indexOf(string = "_DEBUG") else appId.length,
            )
            val sdkInstance = SdkInstanceManager.getInstance(initConfig)
            if (sdkInstance == null) {
                LogPrinter.print(0, null, null, DebuggerLogMessages.INSTANCE_NOT_FOUND, 7)
                return null
            }

            // An id ending in "_DEBUG" must map to a test-environment instance, and any other id
            // to a live one. A mismatch throws UnsupportedOperationException instead of returning
            // null.
            val isDebugBuild = appId.endsWith("_DEBUG")
            val isAccountIntegrated = sdkInstance.instanceMeta.isTestEnvironment
            if (isDebugBuild && !isAccountIntegrated) {
                throw UnsupportedOperationException(
                    "Live Environment Integration cannot be verified in Debug Build",
                )
            }
            if (!isDebugBuild && isAccountIntegrated) {
                throw UnsupportedOperationException(
                    "Test Environment Integration cannot be verified in Release Build",
                )
            }

            return sdkInstance
        }
    }
    // Reached when the bundle is null or has no "appId" string.
    LogPrinter.print(0, null, null, DebuggerLogMessages.APP_ID_MISSING, 7)
    return null
}

fun Long.formatUtcOffset(timeZone: TimeZone): String {
    val offsetMillis = timeZone.getOffset(this)
    val hours =
        String.format(
            Locale.ENGLISH,
            "%02.0f",
            abs((offsetMillis / 3600000).toDouble()),
        )
    val minutes =
        String.format(
            Locale.ENGLISH,
            "%02.0f",
            abs((offsetMillis / 60000 % 60).toDouble()),
        )
    val sign = if (offsetMillis >= 0) "+" else "-"
    return "UTC $sign$hours:$minutes"
}

/**
 * Always throws and never returns normally.
 */
fun throwUnknownField(index: Int) {
    throw UnknownFieldException("An unknown field for index $index")
}
