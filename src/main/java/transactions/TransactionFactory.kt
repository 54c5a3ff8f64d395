/*
 * Creates Android surface transactions, a new one on each call.
 */
package transactions

import android.view.SurfaceControl

/** Makes surface transactions. */
object TransactionFactory {
    /**
     * Nothing is cached here, so callers never share a transaction.
     */
    @JvmStatic
    fun newTransaction() = SurfaceControl.Transaction()
}
