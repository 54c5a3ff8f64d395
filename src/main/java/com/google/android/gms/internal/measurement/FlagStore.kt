package com.google.android.gms.internal.measurement

/** Holds the supplier of the [BooleanFlags] flag group; [instance] is the shared one. */
class FlagStore {
    @JvmField
    val supplier = FlagSupplier(BooleanFlags)

    companion object {
        @JvmField
        val instance = FlagStore()
    }
}
