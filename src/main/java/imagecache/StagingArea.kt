package imagecache

import images.EncodedImage

/** The images on their way to the disk cache, by key, so reads can be served before the write ends. */
class StagingArea {
    private val images = HashMap<Any, EncodedImage>()

    @Synchronized
    fun put(key: Any, image: EncodedImage) {
        images[key] = image
    }

    @Synchronized
    fun get(key: Any): EncodedImage? = images[key]

    /** Removes [key] only while it still maps to [image]; true when it did. */
    @Synchronized
    fun remove(key: Any, image: EncodedImage): Boolean {
        if (images[key] !== image) return false
        images.remove(key)
        return true
    }
}
