package messages

import android.view.AttachedSurfaceControl
import android.view.SurfaceControl

/** Surface calls of newer API levels. */
object SurfaceCompat {
    /** Applies [transaction] with the next frame [surfaceControl] draws. */
    @JvmStatic
    fun applyTransactionOnDraw(surfaceControl: AttachedSurfaceControl, transaction: SurfaceControl.Transaction) {
        surfaceControl.applyTransactionOnDraw(transaction)
    }
}
