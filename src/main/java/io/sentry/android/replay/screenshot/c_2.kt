package io.sentry.android.replay.screenshot

/** The scale from the screen to the recording: [c] across, [d] down. */
class ScaleConfig(@JvmField val c: Float, @JvmField val d: Float)

/** Takes screenshots for the replay at the scale [d]. */
class c_2(@JvmField val d: ScaleConfig)
