package app.dispatch

import playback.MediaSourceList

/** Hears one media source's events for [parent], which hands them on to its collector. */
class ForwardingEventListener(val parent: MediaSourceList)
