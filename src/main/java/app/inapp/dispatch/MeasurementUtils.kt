package app.inapp.dispatch

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.os.ext.SdkExtensions
import android.text.TextUtils
import base.HostedComponent
import com.google.android.gms.internal.measurement.Z2_2
import java.util.concurrent.atomic.AtomicLong

/** Checks and values the measurement service shares: names, permissions, components, ids. */
class MeasurementUtils(host: MeasurementHost) : HostedComponent(host) {
    /** A random id drawn at start-up. */
    @JvmField
    val randomId = AtomicLong()

    /**
     * Whether [name] is a valid [kind] name: a letter, then letters, digits or underscores, at most
     * 40 characters. An invalid name is logged.
     */
    fun isValidName(kind: String, name: String?): Boolean {
        val logger = (host as MeasurementHost).logger
        if (name == null) {
            logger.error.logValue(kind, "Name is required and can't be null. Type")
            return false
        }
        if (name.isEmpty() || !Character.isLetter(name.codePointAt(0))) {
            logger.error.logValues(kind, name, "Name must start with a letter. Type, name")
            return false
        }
        if (!name.all { it.isLetterOrDigit() || it == '_' }) {
            logger.error.logValues(kind, name, "Name must consist of letters, digits or _ (underscores). Type, name")
            return false
        }
        if (name.length > 40) {
            logger.error.logValues(kind, name, "Name is too long. Type, name")
            return false
        }
        return true
    }

    /** Whether [appId] is the app set for debug-mode logging. */
    fun isDebugApp(appId: String?, debugAppId: String?): Boolean =
        !TextUtils.isEmpty(debugAppId) && debugAppId == appId

    /** 1 when the device's ad services can take trigger registrations, else 0. */
    fun getTriggerMode(): Long {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return 0L
        return if (SdkExtensions.getExtensionVersion(AD_SERVICES_EXTENSION) >= 4) 1L else 0L
    }

    fun hasPermission(permission: String): Boolean =
        (host as MeasurementHost).context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    /** Sends [value] to [callback] under "r". */
    fun returnLongResult(callback: Z2_2, value: Long) {
        val bundle = Bundle()
        bundle.putLong("r", value)
        try {
            callback.w(bundle)
        } catch (e: RemoteException) {
            (host as MeasurementHost).logger.error.logValue(e, "Error returning long value to wrapper")
        }
    }

    companion object {
        private const val AD_SERVICES_EXTENSION = 1_000_000

        /** Whether the app declares the measurement receiver, enabled. */
        @JvmStatic
        fun isReceiverEnabled(context: Context): Boolean = try {
            context.packageManager.getReceiverInfo(
                ComponentName(context, "com.google.android.gms.measurement.AppMeasurementReceiver"), 0,
            ).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        /** Whether the app declares the measurement service, enabled. */
        @JvmStatic
        fun isServiceEnabled(context: Context): Boolean = try {
            context.packageManager.getServiceInfo(
                ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"), 0,
            ).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
