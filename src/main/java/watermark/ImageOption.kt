package watermark

import com.facebook.react.bridge.ReadableMap

/** The watermark image's options as JS sent them. */
class ImageOption(val options: ReadableMap)
