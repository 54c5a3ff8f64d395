/*
 * Reflective property reference to Timestamp.seconds. Its get casts the receiver to Timestamp, so
 * any other receiver throws, and returns the long value boxed, matching the J in its descriptor.
 */
package app.bridge2

import com.google.firebase.Timestamp
import kotlin.jvm.internal.PropertyReference1Impl

class TimestampSecondsAccessor(
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int
) : PropertyReference1Impl(
	owner,
	name,
	signature,
	flags
) {
	override fun get(receiver: Any?): Any {
		return (receiver as Timestamp).seconds
	}

	companion object {
		@JvmField
		val secondsAccessor = TimestampSecondsAccessor(
			Timestamp::class.java,
			"seconds",
			"getSeconds()J",
			0
		)
	}
}
