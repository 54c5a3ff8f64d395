package app.inapp.util

import android.content.Context
import repository.BaseRequest
import repository.InAppLocalRepository
import sdk.SdkInstance

/** Helpers of the in-app repository. */
object InAppUtils {
    /** What every in-app request of [sdkInstance] carries. */
    @JvmStatic
    fun buildBaseRequest(context: Context, sdkInstance: SdkInstance): BaseRequest =
        InAppLocalRepository(context, sdkInstance).baseRequest()

    /** The time now, in ms since the epoch. */
    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis()
}
