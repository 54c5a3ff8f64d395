package telemetry

import android.os.IBinder
import binder.ServiceProxy

/** The telemetry logging service's proxy. */
class TelemetryServiceProxy(remote: IBinder) :
    ServiceProxy(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService")
