package com.facebook.soloader

/** A native library load that failed for a reason the recovery found; [cause] is the original failure. */
class u_2(message: String, cause: Throwable?) : UnsatisfiedLinkError(message) {
    init {
        initCause(cause)
    }
}
