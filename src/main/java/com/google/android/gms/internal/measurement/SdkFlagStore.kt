package com.google.android.gms.internal.measurement

/** Holds the supplier of the [SdkBooleanFlags] flag group; [instance] is the shared one. */
class SdkFlagStore {
    @JvmField
    val supplier = FlagSupplier(SdkBooleanFlags)

    companion object {
        @JvmField
        val instance = SdkFlagStore()
    }
}
