package measurement

import android.os.Bundle
import android.os.RemoteException
import com.google.android.gms.measurement.internal.zzr

/** The measurement service the client hands its data to; [version] is the service's version. */
interface MeasurementService {
    val version: Int

    @Throws(RemoteException::class)
    fun setCurrentScreen(screenName: String?, screenClass: String?, screenId: Long, packageName: String)

    @Throws(RemoteException::class)
    fun setConsent(appInfo: zzr)

    @Throws(RemoteException::class)
    fun setConsentSettings(settings: Bundle, appInfo: zzr)

    @Throws(RemoteException::class)
    fun getAppInstanceId(appInfo: zzr): String?
}
