package io.sentry.android.replay.capture

/** A replay segment, as the capture strategy made it (obfuscated name); [j_2] is one that was created. */
abstract class l
