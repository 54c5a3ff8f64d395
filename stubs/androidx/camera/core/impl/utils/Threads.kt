// Stand-in for CameraX's androidx.camera.core.impl.utils.Threads (camera-core, AAR only).
package androidx.camera.core.impl.utils

import java.util.concurrent.CountDownLatch

object Threads {
    /** Runs [runnable], then lets the waiting caller on through [latch]. */
    @JvmStatic
    fun a(runnable: Runnable?, latch: CountDownLatch?) {
        runnable!!.run()
        latch!!.countDown()
    }
}
