/*
 * Reads watermark image options from a bridge map: image settings, optional X and Y offsets kept
 * as strings, and a parsed position. Equality and hashing use only the source map.
 */
package watermark

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType

class WatermarkImageOptions(val options: ReadableMap?) {
    lateinit var imageOption: ImageOption
    var position: WatermarkPosition? = null
    var positionX: String? = null
    var positionY: String? = null

    /**
     * A null map leaves imageOption uninitialised, so reading it throws
     * UninitializedPropertyAccessException, and the other fields stay null.
     */
    init {
        options?.let { optionMap ->
            imageOption = ImageOption(optionMap)
            // A non-null map must contain a position map; otherwise !! throws
            // NullPointerException.
            val position = optionMap.getMap("position")!!
            // X is null when the key is absent. A string is kept as is, a number becomes its
            // Double text (5 gives "5.0"), and null or any other type gives "0". Y below is read
            // the same way.
            positionX = if (position.hasKey("X")) {
                position.getDynamic("X")?.let { dynamic ->
                    when (dynamic.type) {
                        ReadableType.String -> {
                            dynamic.asString() ?: "0"
                        }
                        ReadableType.Number -> {
                            dynamic.asDouble().toString()
                        }
                        else -> {
                            "0"
                        }
                    }
                } ?: "0"
            } else {
                null
            }
            positionY = if (position.hasKey("Y")) {
                position.getDynamic("Y")?.let { dynamic ->
                    when (dynamic.type) {
                        ReadableType.String -> {
                            dynamic.asString() ?: "0"
                        }
                        ReadableType.Number -> {
                            dynamic.asDouble().toString()
                        }
                        else -> {
                            "0"
                        }
                    }
                } ?: "0"
            } else {
                null
            }
            // The nested map's own position string, when present, is parsed by
            // WatermarkPosition.parsePosition; otherwise position stays null.
            this.position = position.getString("position")?.let {
                WatermarkPosition.parsePosition(it)
            }
        }
    }

    /**
     * Compares only the source maps, so derived fields are never consulted. Two instances built
     * from null maps are equal, and hashCode gives 0 for them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WatermarkImageOptions) return false
        return options == other.options
    }

    override fun hashCode(): Int {
        return options.hashCode()
    }

    override fun toString(): String {
        return "WatermarkImageOptions(options=$options)"
    }
}
