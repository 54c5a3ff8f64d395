/*
 * Supplies the fixed log text used when push token processing in FcmController throws; every kind
 * returns the same string.
 */
package app.push.tasks

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class TokenLogSupplier(val controller: FcmController, val kind: Int) : Lambda<String>(0), Function0<String> {

    override fun invoke(): String {
        return when (kind) {
            0 -> "FCM_7.3.0_FcmController processToken() : "
            else -> "FCM_7.3.0_FcmController processToken() : "
        }
    }
}
