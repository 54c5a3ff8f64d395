package app.memory

import app.imaging.LoadedImage

/** A cached [image] with the [extras] it was stored with (such as "coil#is_sampled"). */
class CacheValue(val image: LoadedImage, val extras: Map<String, Any?>)
