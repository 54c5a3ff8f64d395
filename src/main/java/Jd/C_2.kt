package Jd

import Id.e_2

/**
 * A video nudge whose video failed to load, built by [a]; TaskRunnable kind 15 takes its layout
 * off the screen and records the failure.
 */
class C_2(@JvmField val a: e_2)
