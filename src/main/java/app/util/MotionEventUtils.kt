/*
 * Holds two independent helpers. tiltFromEvent turns a stylus event's tilt and orientation axes
 * into tilt angles about X and Y, in whole degrees. readMetadata walks a big-endian table
 * directory in a mapped buffer and finds the table tagged SFNT_TAG_METADATA. It then searches that
 * table's entries for either language-data tag and returns a BufferMetadata that points at a
 * little-endian root table. Both methods work on their own, with no shared state.
 */
package app.util

import android.view.MotionEvent
import app.gesture.PointerTilt
import metadata.BufferMetadata
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

object MotionEventUtils {

    /**
     * Only pointer 0 is read, for both pressure and orientation.
     */
    fun tiltFromEvent(event: MotionEvent): PointerTilt {
        val altitude = event.getAxisValue(MotionEvent.AXIS_TILT)

        val theta =
            PI / 2 - altitude // altitude angle in radians, PI/2 when the tool is perpendicular to the surface
        val pressure = event.getPressure(/* pointerIndex = */ 0).toDouble()
        // compute 0 to 2PI angle:
        val phi = (event.getOrientation(/* pointerIndex = */ 0) + PI / 2).mod(2 * PI)
        var tiltX = 0.0
        var tiltY = 0.0
        // Near-zero theta would make tan(theta) nearly zero, so instead of dividing, each
        // component snaps to ±PI/2 by direction. phi on an axis sets one component, and phi
        // strictly inside a quadrant sets both. A negative theta also takes this branch.
        if (theta < 1.0e-9) {
            if (phi < 1.0e-9 || abs(phi - 2 * PI) < 1.0e-9) {
                tiltX = PI / 2
            }
            if (abs(phi - PI / 2) < 1.0e-9) {
                tiltY = PI / 2
            }
            if (abs(phi - PI) < 1.0e-9) {
                tiltX = -PI / 2
            }
            if (abs(phi - 3 * PI / 2) < 1.0e-9) {
                tiltY = -PI / 2
            }
            // These pairs cover the angles strictly between the axes, one quadrant each.
            if (phi > 1.0e-9 && phi < PI / 2 - 1.0e-9) {
                tiltX = PI / 2
                tiltY = PI / 2
            }
            if (phi > PI / 2 + 1.0e-9 && phi < PI - 1.0e-9) {
                tiltX = -PI / 2
                tiltY = PI / 2
            }
            if (phi > PI + 1.0e-9 && phi < 3 * PI / 2 - 1.0e-9) {
                tiltX = -PI / 2
                tiltY = -PI / 2
            }
            if (phi > 3 * PI / 2 + 1.0e-9 && phi < 2 * PI - 1.0e-9) {
                tiltX = PI / 2
                tiltY = -PI / 2
            }
        } else {
            // For example, theta = PI/4 makes tant 1. With phi = 0 this gives atan(1) = 45° for
            // tiltX and 0° for tiltY.
            val tant = tan(theta)
            tiltX = atan(cos(phi) / tant)
            tiltY = atan(sin(phi) / tant)
        }

        // convert to degrees:
        tiltX = Math.rint(tiltX * (180 / PI))
        // Math.rint rounds to the nearest whole degree, with halves going to the even value.
        tiltY = Math.rint(tiltY * (180 / PI))

        // The tilts are in degrees, while theta and phi stay in radians.
        return PointerTilt(
            tiltX,
            tiltY,
            theta,
            phi,
            pressure,
        )
    }

    @Throws(IOException::class)
    fun readMetadata(mappedByteBuffer: MappedByteBuffer): BufferMetadata {
        // duplicate() gives an independent position and order over the same bytes, so the caller's
        // buffer position is left untouched.
        val byteBuf = mappedByteBuffer.duplicate()
        byteBuf.order(ByteOrder.BIG_ENDIAN)
        (byteBuf as Buffer).position(byteBuf.position() + 4) // file header

        // The count is read as an unsigned 16-bit value, and more than 100 is rejected.
        val numTables = byteBuf.short.toInt() and UShort.MAX_VALUE.toInt()
        if (numTables > 100) { throw IOException("Cannot read metadata.") }

        (byteBuf as Buffer).position(byteBuf.position() + 6)
        // -1 means not found. Each non-matching 16-byte record (tag, checksum, offset, length)
        // resets it, so after the loop it holds a value only if the tag matched.
        var offset: Long = -1L
        for (i in 0 until numTables) {
            val id = byteBuf.int
            (byteBuf as Buffer).position(byteBuf.position() + 4) // checksum
            offset = byteBuf.int.toLong() and UInt.MAX_VALUE.toLong()
            (byteBuf as Buffer).position(byteBuf.position() + 4) // length

            if (SFNT_TAG_METADATA == id) {
                break
            }
            offset = -1L
        }
        if (offset != -1L) {
            // The skip is relative to the current position, so the buffer lands on the table's
            // absolute offset.
            val skip = (offset - byteBuf.position()).toInt()
            (byteBuf as Buffer).position(byteBuf.position() + skip)

            (byteBuf as Buffer).position(byteBuf.position() + 12)
            // After a 12-byte table header, the entry count is read as unsigned 32-bit. Each entry
            // is 12 bytes: tag, data offset, and one int that is skipped.
            val count = byteBuf.int.toLong() and UInt.MAX_VALUE.toLong()
            for (i in 0 until count) {
                val tag = byteBuf.int
                val dataOffset = byteBuf.int.toLong() and UInt.MAX_VALUE.toLong()
                byteBuf.int
                // dataOffset is relative to the table's own start, which is why offset is added to
                // it.
                if (METADATA_TAG_LANGUAGE_DATA == tag || METADATA_TAG_LANGUAGE_DATA_DRM == tag) {
                    (byteBuf as Buffer).position((offset + dataOffset).toInt())
                    val meta = BufferMetadata()

                    // Only the returned data is little-endian, while every directory field above
                    // is read big-endian.
                    byteBuf.order(ByteOrder.LITTLE_ENDIAN)

                    // root table position, then its vtable position and the vtable size
                    val tableOffset = byteBuf.position() + byteBuf.getInt(byteBuf.position())
                    // The stored buffer keeps this position and little-endian order for later
                    // reads through meta.
                    meta.buffer = byteBuf
                    meta.start = tableOffset
                    meta.offset = tableOffset - byteBuf.getInt(tableOffset)
                    meta.count = (meta.buffer as ByteBuffer).getShort(meta.offset)
                    return meta
                }
            }
        }
        // Reached when no directory record or no entry carries a wanted tag.
        throw IOException("Cannot read metadata.")
    }

    /**
     * Tags are compared as raw big-endian 32-bit ints read from the buffer.
     */
    private const val SFNT_TAG_METADATA = 0x6D657461
    private const val METADATA_TAG_LANGUAGE_DATA = 0x456D6A69
    private const val METADATA_TAG_LANGUAGE_DATA_DRM = 0x656D6A69
}
