package moduleinstall

import android.os.Binder
import android.os.Parcel
import tasks.TaskSource

/**
 * The binder the service answers on; [kind] 0 completes [taskSource] with the availability the
 * reply carries (a status code, 0 for success).
 */
class InstallCallbackStub(@JvmField val kind: Int, @JvmField val taskSource: TaskSource) : Binder() {
    init {
        attachInterface(null, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks")
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        data.enforceInterface("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks")
        val status = data.readInt()
        if (status == 0) {
            taskSource.setResult(null)
        } else {
            taskSource.setException(IllegalStateException("Module install failed: $status"))
        }
        return true
    }
}
