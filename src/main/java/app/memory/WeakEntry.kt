package app.memory

import app.imaging.LoadedImage
import java.lang.ref.WeakReference

/** An image held weakly, with its extras. */
class WeakEntry(val imageRef: WeakReference<LoadedImage>, val extras: Map<String, Any?>)
