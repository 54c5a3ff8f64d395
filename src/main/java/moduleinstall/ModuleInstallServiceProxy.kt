package moduleinstall

import android.os.IBinder
import binder.ServiceProxy

/** The module install service's proxy. */
class ModuleInstallServiceProxy(remote: IBinder) :
    ServiceProxy(remote, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService")
