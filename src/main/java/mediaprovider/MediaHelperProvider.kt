package mediaprovider

import media.MediaHelper

/** Hands out the registered [MediaHelper]. */
class MediaHelperProvider(val mediaHelper: MediaHelper?) {
    fun get(): MediaHelper? = mediaHelper
}
