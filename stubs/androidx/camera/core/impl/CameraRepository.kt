// Stand-in for CameraX's androidx.camera.core.impl.CameraRepository (camera-core, AAR only); there
// is no camera host, so it holds no cameras, only the completer of its deinit future.
package androidx.camera.core.impl

import app.concurrent.FutureCompleter

class CameraRepository {
    private val lock = Any()

    /** Completed when the cameras are released. */
    var deinitCompleter: FutureCompleter? = null
        private set

    companion object {
        /** Keeps [completer] as [repository]'s deinit completer and gives the future's tag. */
        @JvmStatic
        fun b(repository: CameraRepository, completer: FutureCompleter): Any? {
            synchronized(repository.lock) {
                repository.deinitCompleter = completer
            }
            return "CameraRepository-deinit"
        }
    }
}
