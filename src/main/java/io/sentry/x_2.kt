package io.sentry

/** Sentry's envelope cache folder: [a] tells which file names in it are cached envelopes. */
internal class x_2 {
    fun a(name: String?): Boolean = name != null && name.endsWith(".envelope")
}
