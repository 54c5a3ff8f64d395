package nativeobservers

/** Hears native library loads. */
interface LoadObserver
